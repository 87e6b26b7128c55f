/*
 * Serves as a property delegate that builds a PreferenceStore on the first getValue and returns
 * that same instance on every later call. Building the store takes the application context, asks
 * the provider for a migrations list and wraps those migrations in one MigrationRunner
 * initializer. It then assembles a LocalDataStore from a file producer, that initializer, text
 * resources and the given scope. A volatile read outside the lock, followed by a second check
 * inside it, makes only one thread build the store.
 */
package app.binding;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import checks.NullChecks;

import coroutines.Scope;

import datastore.FileProducer;
import datastore.PreferenceStore;

import java.util.List;

import app.loader.FragmentArgs;

import properties.ViewBindingProperty;

import resources.TextResources;

import support.LocalDataStore;
import support.MigrationRunner;

import types.Property;

// Lazily creates the preferences store once, guarded by double-checked locking.
public final class SessionSettingsDelegate implements ViewBindingProperty {
    /**
     * It is volatile so a thread on the unlocked fast path sees a fully published store.
     */
    public volatile PreferenceStore cachedSettings;
    public final String fileName;
    public final Function1 migrationsProvider;
    /**
     * This is a per-instance monitor, so separate delegates never block each other.
     */
    public final Object lock;
    public final Scope scope;


    public SessionSettingsDelegate(Function1 function1, Scope scope) {
        this.fileName = "firebase_session_settings";
        this.migrationsProvider = function1;
        this.scope = scope;
        this.lock = new Object();
    }

    @Override
    public final Object getValue(Object object, Property property) {
        Context context = (Context) object;
        NullChecks.checkNotNullParameter("property", property);
        PreferenceStore settings = this.cachedSettings;
        // Fast path: once the store exists, calls skip the lock entirely.
        if (settings == null) {
            synchronized (this.lock) {
                // Re-checked under the lock, because another thread may have built the store after
                // the first check.
                if (this.cachedSettings == null) {
                    // The store captures the application context rather than the caller's context.
                    Context applicationContext = context.getApplicationContext();
                    Function1 provider = this.migrationsProvider;
                    NullChecks.checkNotNullExpression("applicationContext", applicationContext);
                    // The provider runs only once, on first creation, and is given the application
                    // context.
                    List migrations = (List) provider.invoke(applicationContext);
                    Scope storeScope = this.scope;
                    PreferencesDataStoreTask produceFile = new PreferencesDataStoreTask(applicationContext, 0, this);
                    NullChecks.checkNotNullParameter("migrations", migrations);
                    NullChecks.checkNotNullParameter("scope", storeScope);
                    FileProducer fileProducer = new FileProducer(produceFile, 0);
                    TextResources resources = new TextResources();
                    List initializers = FragmentArgs.listOf(new MigrationRunner(migrations, null));
                    LocalDataStore store = new LocalDataStore(fileProducer, initializers, resources, storeScope);
                    this.cachedSettings = new PreferenceStore(store);
                }
                // Read again under the lock, so a thread that lost the race returns the store the
                // winning thread built.
                settings = this.cachedSettings;
                NullChecks.checkNotNull(settings);
            }
        }
        return settings;
    }
}
