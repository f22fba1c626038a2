/*
 * Checks the process-wide ServiceRegistry. dispatch hands the very same config object to the
 * handler registered for a key and returns 1. It returns 2 for an unregistered key and 3 for an
 * empty one. When a key is registered twice, the first handler is kept.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServiceRegistryTest {
    /**
     * getInstance gives one shared registry, so registrations made by one test stay in place for
     * the next; the tests use different keys.
     */
    private final ServiceRegistry registry = ServiceRegistry.getInstance();
    private final List<ServiceRegistry.ServiceConfig> handled = new ArrayList<>();

    @Test
    public void dispatchHandsTheConfigToTheRegisteredHandler() {
        ServiceRegistry.ServiceConfig config = new ServiceRegistry.ServiceConfig(Service.class);
        registry.register("sync", handled::add);
        assertEquals(1, registry.dispatch("sync", config));
        assertSame(config, handled.get(0));
    }

    @Test
    public void unknownAndEmptyKeysAndSecondRegistrations() {
        ServiceRegistry.ServiceConfig config = new ServiceRegistry.ServiceConfig(Service.class, true);
        assertEquals(2, registry.dispatch("unknown", config));
        assertEquals(3, registry.dispatch("", config));
        registry.register("upload", handled::add);
        registry.register("upload", c -> handled.add(null));
        registry.dispatch("upload", config);
        assertEquals(1, handled.size());
        assertSame(config, handled.get(0));
    }
}
