package com.evvonex.im_thrift;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
