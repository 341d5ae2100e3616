package com.raldatia.magicwater;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
