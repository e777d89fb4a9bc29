package gov.torreria.traffic.etraffic;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "gov.torreria.traffic.etraffic";
  public static final int VERSION_CODE = 189;
  public static final String VERSION_NAME = "2.0.54";
  public static final boolean IS_LANTERN_EDITION = false;
  public static final String FLAVOR = "regularEdition";
}
