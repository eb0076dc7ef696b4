/*
 * Conference settings: a theme string and the list of member IDs, each stored by a plain setter;
 * the list is kept by reference, not copied.
 */
package com.evvonex.imsdk.extbean;

import java.util.List;

public class SetConference {
    private String conferTheme;
    private List<Long> members;

    public String getConferTheme() {
        return conferTheme;
    }

    public void setConferTheme(String conferTheme) {
        this.conferTheme = conferTheme;
    }

    public List<Long> getMembers() {
        return members;
    }

    public void setMembers(List<Long> members) {
        this.members = members;
    }
}
