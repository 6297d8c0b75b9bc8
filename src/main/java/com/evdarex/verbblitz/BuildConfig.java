package com.evdarex.verbblitz;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.evdarex.verbsblitzwelsh";
  public static final String FLAVOR = "welsh";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "1.5.7";
}
