package com.evvonex.im.vo;

/**
 * The animated (GIF) expressions of the old chat: their names, as a message body carries them,
 * and their raw resources, in the same order. The tree holds no GIF expression art, so none are
 * known.
 */
public class Expressions {
    public static final String[] gifExpressionNameall = {};
    public static final int[] gifExpressionIdsall = {};
}
