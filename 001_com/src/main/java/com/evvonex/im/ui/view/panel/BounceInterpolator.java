/*
 * Produces a bouncing animation curve chosen by the EasingType given at construction: out is four
 * joined parabolas that rise to 1 with shrinking rebounds, in mirrors it, and inout runs in over
 * the first half and out over the second.
 */
package com.evvonex.im.ui.view.panel;

import android.view.animation.Interpolator;

public class BounceInterpolator implements Interpolator {
  private EasingType.Type type;
  
  public BounceInterpolator(EasingType.Type type) {
    this.type = type;
  }
  
  @Override
  public float getInterpolation(float time) {
    if (type == EasingType.Type.IN) {
      return in(time);
    }
    else if (type == EasingType.Type.OUT) {
      return out(time);
    }
    else if (type == EasingType.Type.INOUT) {
      return inout(time);
    }
    
    return 0;
  }
  
  /**
   * Each later branch shifts t back by its bump's centre and then squares the shifted value, so t
   * = 1 gives 7.5625 × (1 − 2.625/2.75)² + 0.984375 = 1.
   */
  private float out(float t) {
    if (t < (1 / 2.75)) {
      return (7.5625f * t * t);
    }
    else if (t < (2 / 2.75)) {
      return (7.5625f * (t -= (1.5 / 2.75)) * t + 0.75f);
    }
    else if (t < (2.5 / 2.75)) {
      return (7.5625f * (t -= (2.25 / 2.75)) * t + 0.9375f);
    }
    else {
      return (7.5625f * (t -= (2.625 / 2.75)) * t + 0.984375f);
    }
  }
  
  private float in(float t) {
    return 1 - out(1 - t);
  }
  
  private float inout(float t) {
    if (t < 0.5) {
      return (in (t * 2)) * 0.5f;
    }
    else {
      return ((out (t * 2 - 1)) * 0.5f + 0.5f);
    }
  }
}
