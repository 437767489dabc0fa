/*
 * Supplies NotificationChannels to the dependency graph from a NotificationManager provider. get()
 * and newInstance both call the NotificationChannels constructor directly. The only difference is
 * whether the manager comes from the stored provider or from the caller.
 */
package app.push;

import android.app.NotificationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Produces NotificationChannels. There is no scope and no qualifier, so each get call creates a
 * new instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationChannelsFactory implements Factory<NotificationChannels> {
    /**
     * The one dependency. How long the manager lives and whether it is shared is decided by
     * whoever built this provider.
     */
    public final Provider<NotificationManager> managerProvider;

    public NotificationChannelsFactory(Provider<NotificationManager> managerProvider) {
        this.managerProvider = managerProvider;
    }

    @Override
    public NotificationChannels get() {
        // The NotificationManager is fetched from its provider on every call, never cached in this
        // factory.
        NotificationManager manager = this.managerProvider.get();
        return new NotificationChannels(manager);
    }

    /**
     * Same result as calling the constructor with the same provider.
     */
    public static NotificationChannelsFactory create(Provider<NotificationManager> managerProvider) {
        return new NotificationChannelsFactory(managerProvider);
    }

    /**
     * Wraps the javax.inject provider. The result is otherwise identical to create.
     */
    public static NotificationChannelsFactory createFromJavax(javax.inject.Provider<NotificationManager> managerProvider) {
        return new NotificationChannelsFactory(Providers.asDaggerProvider(managerProvider));
    }

    /**
     * Takes a manager the caller already has and skips the provider, for use outside the graph.
     */
    public static NotificationChannels newInstance(NotificationManager manager) {
        return new NotificationChannels(manager);
    }
}
