/*
 * Mutable holder for STUN and TURN server endpoints and an account and password pair, filled
 * through setters and read through getters. Ports are kept as strings, not numbers.
 */
package com.evvonex.linkdood.video;

public class P2PServerInfo {
    private String stunAddr;
    private String stunPort;
    private String turnAddr;
    private String turnPort;
    private String account;
    private String password;

    /**
     * All fields start as null until their setters run.
     */
    public P2PServerInfo() {
    }

    public String getStunAddr() {
        return stunAddr;
    }

    public void setStunAddr(String stunAddr) {
        this.stunAddr = stunAddr;
    }

    public String getStunPort() {
        return stunPort;
    }

    public void setStunPort(String stunPort) {
        this.stunPort = stunPort;
    }

    public String getTurnAddr() {
        return turnAddr;
    }

    public void setTurnAddr(String turnAddr) {
        this.turnAddr = turnAddr;
    }

    public String getTurnPort() {
        return turnPort;
    }

    public void setTurnPort(String turnPort) {
        this.turnPort = turnPort;
    }

    public String getAccount() {

        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {

        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        // The text includes only the four address and port fields, so account and password never
        // appear in it.
        return "P2PServerInfo{" +
                "stunAddr='" + stunAddr + '\'' +
                ", stunPort='" + stunPort + '\'' +
                ", turnAddr='" + turnAddr + '\'' +
                ", turnPort='" + turnPort + '\'' +
                '}';
    }
}
