/*
 * isEnabled is true only when its three arguments, as a list in that order, are among the switches
 * of the shared AdsSettings.Config.
 */
package unnamed;

import java.util.Arrays;

public final class AdUtils {
    private static final AdUtils INSTANCE = new AdUtils();

    public static AdUtils getInstance() {
        return INSTANCE;
    }

    public static boolean isEnabled(String feature, String adNetwork, String option) {
        return AdsSettings.Config.getInstance().switches.contains(Arrays.asList(feature, adNetwork, option));
    }
}
