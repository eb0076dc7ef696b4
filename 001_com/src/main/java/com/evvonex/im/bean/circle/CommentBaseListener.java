/*
 * Callback type with one method, doComment, which takes a listener, a list position, a reply user
 * and the comment data.
 */
package com.evvonex.im.bean.circle;

public interface CommentBaseListener {


    public void doComment( final CommentBaseListener commentBaseListener, int position, final PraiseUserBean replyUser,
                           final CommentCenterBean commentCenterBean);





}
