package com.TalmeVo.FourColorsMultiplayer;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.TalmeVo.FourColorsMultiplayer";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 301030;
  public static final String VERSION_NAME = "1.03";
}
