package com.evvonex.im.bean.circle;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the comments and praises on the user's shares.
 */
public class CommentRecordPage {

    @SerializedName("content")
    private List<CommentRecord> recordLst = new ArrayList<>();

    public List<CommentRecord> getRecordLst() {
        return recordLst;
    }
}
