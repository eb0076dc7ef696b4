package com.evvonex.im.bean.circle;

/**
 * Which comments of which share to fetch.
 */
public class CommentCenterParam {
}
