package com.evnerel.shoppingmall;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.evnerel.shoppingmall";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.2";
  public static final String APP_CODE = "YOUR_APP_CODE";
  public static final String APP_KEY_PREFIX = "YOUR_APP_KEY";
  public static final String APP_SECRET = "YOUR_APP_SECRET";
}
