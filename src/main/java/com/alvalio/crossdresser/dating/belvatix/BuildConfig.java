package com.alvalio.crossdresser.dating.belvatix;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String APPLICATION_ID = "com.alvalio.crossdresser.dating.belvatix";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "product";

  public static final int ENV_TYPE = 3;

  public static final int VERSION_CODE = 1630;

  public static final String VERSION_NAME = "1.6.0";
}
