package com.evvonex.im.utils;

import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.Conversation;

import java.util.List;

/**
 * A conversation as the contact selection lists it: the kind of partner, its text, and the
 * partner or the subgroups' conversations.
 */
public class Cv {
    public boolean isEntUser;
    public boolean isGroup;
    public String MesgStr;
    public BuddyShow buddy;
    public List<Conversation> subConvs;
}
