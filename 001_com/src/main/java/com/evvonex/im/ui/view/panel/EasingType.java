/*
 * Picks the bounce curve BounceInterpolator applies: IN, OUT or both combined.
 */
package com.evvonex.im.ui.view.panel;

public class EasingType {
  public enum Type {
    IN,
    OUT,
    INOUT;
  }
}
