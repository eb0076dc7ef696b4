package com.evvonex.im.bean.circle;

public interface CommentBaseListener {


    /**
     * final on parameters of an abstract method does not bind implementations.
     */
    public void doComment( final CommentBaseListener commentBaseListener, int x, final PraiseUserBean chosen,
                           final CommentCenterBean bbs);





}
