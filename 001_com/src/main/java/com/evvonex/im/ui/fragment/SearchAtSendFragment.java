/*
 * Runs the same group mention search and list as its parent, with the search type fixed at 1.
 */
package com.evvonex.im.ui.fragment;

public class SearchAtSendFragment extends SearchAtReceiveFragment {

    public SearchAtSendFragment() {
    }

    public SearchAtSendFragment(long groupId) {
        super(groupId);
    }

    private long groupId;

    @Override
    protected byte setSearchType(byte type) {
        return 1;
    }
}
