package com.evvonex.im.bean.circle;

/**
 * Whose praises to fetch.
 */
public class UserPraiseParam {
}
