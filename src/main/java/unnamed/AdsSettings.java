package unnamed;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AdsSettings {

    public static final class Config {
        private static final Config INSTANCE = new Config();

        public AdRequest2 interstitialCallback;
        /** The switches that are on, each the arguments of {@link AdUtils#isEnabled}. */
        public final Set<List<String>> switches = new HashSet<>();

        public static Config getInstance() {
            return INSTANCE;
        }
    }
}
