package com.allarel.couplepets;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.allarel.couplepets";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ylxqzmcwStore";
  public static final int VERSION_CODE = 79;
  public static final String VERSION_NAME = "1.43.02";
  
    public static final String MESSAGE = "Base Apk";
    public static final String BUGLY_ID = "YOUR_BUGLY_APP_ID";
    public static final String TINKER_ID = "1.43.02";
    public static final String FLAVOR_promote = "store";
    public static final String FLAVOR_type = "ylxqzmcw";
  
  public static final String PLATFORM = "all";
  public static final int tgPlatform = 0;
}
