package com.evvonex.im.utils.searchtool;

import com.evvonex.imsdk.model.Contact;
import com.evvonex.imsdk.model.Member;
import com.evvonex.imsdk.model.TinyGroup;

/**
 * A row of a sorted pick list: a contact, a group or a group member, with its sort letter and
 * pinyin key.
 */
public class SearchContentSortModel {
    public String sortLetters;
    public String sortKey;
    public Contact buddy;
    public TinyGroup groupInfo;
    public Member groupMember;
}
