/*
 * Provider that builds a new store on every get(): ModernStore on API 21 and above, LegacyStore
 * below, each fed from the injected context, database, cache and preferences providers.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * 根据系统版本构造相应的实例
 */
public final class SdkAwareFactory implements ItemCallback4 {
    public final Provider<Context> contextProvider;
    public final Provider<Database> databaseProvider;
    public final Provider<Cache> cacheProvider;
    public final Provider<Preferences> preferencesProvider;

    public SdkAwareFactory(Provider<Context> contextProvider,
                         Provider<Database> databaseProvider,
                         Provider<Cache> cacheProvider,
                         Provider<Preferences> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.databaseProvider = databaseProvider;
        this.cacheProvider = cacheProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override public Object get() {
        // All four providers are queried on each call, even though only LegacyStore takes the
        // preferences.
        Context context = contextProvider.get();
        Database database = databaseProvider.get();
        Cache cache = cacheProvider.get();
        Preferences preferences = preferencesProvider.get();
        // For example SDK_INT 19 takes the LegacyStore branch with preferences as the third
        // argument, while SDK_INT 21 or higher takes ModernStore.
        Object store = Build.VERSION.SDK_INT >= 21
                ? new ModernStore(context, database, cache)
                : new LegacyStore(context, database, preferences, cache);
        ImageLoaderUtils.requireNonNull(store,
                "Cannot return null from a non-@Nullable @Provides method");
        return store;
    }
}
