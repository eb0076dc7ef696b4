/*
 * Single-method callback whose doUpdate receives an untyped Object that implementors must cast.
 */
package com.evvonex.im.bean.circle;

public interface ShareBaseListener {

	public void doUpdate(Object obj);
}
