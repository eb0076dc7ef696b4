package com.evvonex.im.bean.circle;

/**
 * The count of the praises of a share.
 */
public class PraiseStatisticBean {
}
