package com.dallevo.wiiwork.utilslibrary;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dallevo.wiiwork.utilslibrary";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 62;
  public static final String VERSION_NAME = "2.1.0";
}
