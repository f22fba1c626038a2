/*
 * Maps string keys to ConfigHandler callbacks in one process-wide registry and forwards a
 * ServiceConfig to the handler registered under a key. Registration keeps the first handler for a
 * key, and dispatch reports the result as an int code. ServiceConfig carries either a periodic
 * setup or an exact setup, depending on which constructor built it.
 */
package unnamed;

import android.app.Service;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class ServiceRegistry {
    public static final String PRIMARY_KEY = Strings.get("");
    public static final String SECONDARY_KEY = Strings.get("");
    public static final String TERTIARY_KEY = Strings.get("");
    /**
     * Each key holds one handler. Empty keys are never stored.
     */
    private Map<String, ConfigHandler> services = new HashMap<>();

    private ServiceRegistry() {
    }

    /**
     * The holder class is initialized on first use, so the single instance is created lazily.
     */
    public static ServiceRegistry getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns 3 when the key is null or empty, 2 when no handler is registered, and 1 after the
     * handler runs. A handler that throws propagates its exception with no code.
     */
    public final int dispatch(String serviceKey, ServiceConfig config) {
        if (TextUtils.isEmpty(serviceKey)) {
            DebugLog.warn(Strings.get("") + serviceKey);
            return 3;
        }

        ConfigHandler handler = services.get(serviceKey);
        if (handler == null) {
            DebugLog.warn(Strings.get("") + serviceKey);
            return 2;
        }

        handler.handle(config);

        return 1;
    }

    public final void register(String serviceKey, ConfigHandler configHandler) {
        // A duplicate key is refused, so the first registered handler stays and later ones are
        // dropped with a warning.
        if (services.containsKey(serviceKey)) {
            DebugLog.warn(Strings.get("") + serviceKey);
            return;
        }
        // TextUtils.isEmpty is true for null as well as "", so a null key is also rejected here.
        if (TextUtils.isEmpty(serviceKey)) {
            DebugLog.warn(Strings.get("") + serviceKey);
            return;
        }
        services.put(serviceKey, configHandler);
    }

    public interface ConfigHandler {
        void handle(ServiceConfig serviceConfig);
    }

    public static final class ServiceConfig {
        int jobId;
        Class<? extends Service> serviceClass;
        Class<? extends Service> exactServiceClass;
        long intervalMillis;
        long flexMillis;
        boolean exact;

        /**
         * This constructor sets only the exact class and flag. jobId, intervals and serviceClass
         * keep their defaults of zero and null.
         */
        public ServiceConfig(Class<? extends Service> clazz, boolean isExact) {
            exactServiceClass = clazz;
            exact = isExact;
        }

        public ServiceConfig(Class<? extends Service> clazz) {
            jobId = 1014;
            serviceClass = clazz;
            // 15 × 60 × 1000 = 900000 ms (15 minutes). The flex of 30 × 1000 = 30000 ms is 30
            // seconds.
            intervalMillis = 15 * 60 * 1000;
            flexMillis = 30 * 1000;
        }
    }

    static final class InstanceHolder {
        private static ServiceRegistry INSTANCE = new ServiceRegistry();
    }

}
