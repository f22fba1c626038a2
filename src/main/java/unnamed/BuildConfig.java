package unnamed;

public final class BuildConfig {

    public static final boolean DEBUG = false;

    public static final String FLAVOR = "";
    public static final String INSTALL_REFERRER_PACKAGE = "com.android.installreferrer";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
    public static final String BUILD_TYPE = "release";
}
