/*
 * Gives each transport backend name one shared instance. The first request looks up the name's
 * factory, builds the backend with the configured application context and clocks, and caches it.
 * Later requests return the cached object.
 */
package transport.backend;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackend;

import app.data.BackendFactoryRegistry;

import java.util.HashMap;

/**
 * Caches transport backends by name, creating each one from its registered factory on first use.
 */
public final class BackendRegistry {
    /**
     * Maps backend name to its created backend. Only the synchronized getBackend reads or writes
     * it.
     */
    public final HashMap backends;
    public final BackendFactoryRegistry factoryRegistry;
    public final BackendConfig config;

    public BackendRegistry(Context context, BackendConfig config) {
        BackendFactoryRegistry factoryRegistry = new BackendFactoryRegistry(context, 22);
        this.backends = new HashMap<>();
        this.factoryRegistry = factoryRegistry;
        this.config = config;
    }

    /**
     * Synchronized, so concurrent first requests for one name create a single backend.
     */
    public final synchronized TransportBackend getBackend(String str) {
        if (backends.containsKey(str)) {
            return (TransportBackend) backends.get(str);
        }
        CctBackendFactory backendFactory = factoryRegistry.getFactory(str);
        // An unknown name returns null and caches nothing, so a later call looks the factory up
        // again.
        if (backendFactory == null) {
            return null;
        }

        // Each backend gets its own context that carries its name together with the shared
        // application context, wall clock and monotonic clock.
        BackendCreationContext creationContext = new BackendCreationContext(this.config.applicationContext, this.config.wallClock, this.config.monotonicClock, str);
        TransportBackend create = backendFactory.create(creationContext);

        backends.put(str, create);
        return create;
    }
}
