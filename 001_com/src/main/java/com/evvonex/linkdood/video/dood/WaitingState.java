/*
 * Remembers one peer id and reports whether a sender id matches it exactly.
 */
package com.evvonex.linkdood.video.dood;

class WaitingState {

    private String peerId;
    public WaitingState(String peerid){
        this.peerId = peerid;
    }

    public boolean isWaittingFor(String fromId) {
        return  fromId.equals(peerId);
    }
}
