package com.galdarix.uhome.gaswaterheater;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.galdarix.uhome.gasboiler";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "qq";
  public static final int VERSION_CODE = 2018020901;
  public static final String VERSION_NAME = "01.10.18020901";
  public static final String TARGET = "product";
}
