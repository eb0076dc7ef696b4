package com.evvonex.im;

public final class Manifest {
  public static final class permission {
    /**
     * Permission name scoped under the com.evvonex.im package prefix.
     */
    public static final String MIPUSH_RECEIVE = "com.evvonex.im.permission.MIPUSH_RECEIVE";
  }
}
