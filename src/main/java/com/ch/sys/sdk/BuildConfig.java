package com.ch.sys.sdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final boolean LOG_DEBUG = Boolean.parseBoolean("true");
  public static final boolean SHOW_GREETINGS = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.ch.sys.sdk";
  public static final String BUILD_TYPE = "debug";
}
