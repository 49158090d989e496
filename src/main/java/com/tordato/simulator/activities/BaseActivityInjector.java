package com.tordato.simulator.activities;

import com.tordato.simulator.core.ads.AdManager;
import com.tordato.simulator.core.ui.AnimationHelper;
import com.tordato.simulator.core.ui.AppSingleton;
import com.tordato.simulator.core.ui.DialogHelper;
import com.tordato.simulator.core.ui.PreferencesStore;

/**
 * Fills BaseActivity's injected fields from the providers given at construction; one instance can
 * inject any number of activities.
 */
public final class BaseActivityInjector implements dagger.MembersInjector<BaseActivity> {
    private final dagger.MembersInjector<android.support.v7.app.AppCompatActivity> superInjector;
    private final javax.inject.Provider<PreferencesStore> networkStoreProvider;
    private final javax.inject.Provider<AnimationHelper> settingsStoreProvider;
    private final javax.inject.Provider<DialogHelper> credentialStoreProvider;
    private final javax.inject.Provider<AppSingleton> passwordStoreProvider;
    private final javax.inject.Provider<AdManager> adManagerProvider;

    public BaseActivityInjector(dagger.MembersInjector<android.support.v7.app.AppCompatActivity> superInjector,
                                javax.inject.Provider<PreferencesStore> networkStoreProvider,
                                javax.inject.Provider<AnimationHelper> settingsStoreProvider,
                                javax.inject.Provider<DialogHelper> credentialStoreProvider,
                                javax.inject.Provider<AppSingleton> passwordStoreProvider,
                                javax.inject.Provider<AdManager> adManagerProvider) {
        // The asserts only run when assertions are enabled, so a null provider otherwise surfaces
        // later as a NullPointerException inside the injection method.
        assert superInjector != null;
        this.superInjector = superInjector;
        assert networkStoreProvider != null;
        this.networkStoreProvider = networkStoreProvider;
        assert settingsStoreProvider != null;
        this.settingsStoreProvider = settingsStoreProvider;
        assert credentialStoreProvider != null;
        this.credentialStoreProvider = credentialStoreProvider;
        assert passwordStoreProvider != null;
        this.passwordStoreProvider = passwordStoreProvider;
        assert adManagerProvider != null;
        this.adManagerProvider = adManagerProvider;
    }

    public static dagger.MembersInjector<BaseActivity> create(dagger.MembersInjector<android.support.v7.app.AppCompatActivity> superInjector, javax.inject.Provider<PreferencesStore> networkStoreProvider, javax.inject.Provider<AnimationHelper> settingsStoreProvider, javax.inject.Provider<DialogHelper> credentialStoreProvider, javax.inject.Provider<AppSingleton> passwordStoreProvider, javax.inject.Provider<AdManager> adManagerProvider) {
        return new BaseActivityInjector(superInjector, networkStoreProvider, settingsStoreProvider, credentialStoreProvider, passwordStoreProvider, adManagerProvider);
    }

    @Override
    public void injectMembers(BaseActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Superclass members are injected first, so this class's fields are set after anything
            // the superclass injector writes.
            superInjector.injectMembers(instance);
            // Each provider is queried once per injected instance; whether that yields a shared or
            // fresh object depends on the provider.
            instance.settingsStore = networkStoreProvider.get();
            instance.navigator = settingsStoreProvider.get();
            instance.dialogHelper = credentialStoreProvider.get();
            instance.appHelper = passwordStoreProvider.get();
            instance.adManager = adManagerProvider.get();
        }
    }
}
