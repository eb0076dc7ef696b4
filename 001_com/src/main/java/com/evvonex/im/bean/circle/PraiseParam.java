package com.evvonex.im.bean.circle;

/**
 * Which praises of which share to fetch.
 */
public class PraiseParam {
}
