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
public final class BaseActivityInjector implements a.a_2<BaseActivity> {
    private final a.a_2<android.support.v7.app.c> superInjector;
    private final b.a.a_2<PreferencesStore> networkStoreProvider;
    private final b.a.a_2<AnimationHelper> settingsStoreProvider;
    private final b.a.a_2<DialogHelper> credentialStoreProvider;
    private final b.a.a_2<AppSingleton> passwordStoreProvider;
    private final b.a.a_2<AdManager> adManagerProvider;

    public BaseActivityInjector(a.a_2<android.support.v7.app.c> superInjector,
                                b.a.a_2<PreferencesStore> networkStoreProvider,
                                b.a.a_2<AnimationHelper> settingsStoreProvider,
                                b.a.a_2<DialogHelper> credentialStoreProvider,
                                b.a.a_2<AppSingleton> passwordStoreProvider,
                                b.a.a_2<AdManager> adManagerProvider) {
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

    public static a.a_2<BaseActivity> create(a.a_2<android.support.v7.app.c> superInjector, b.a.a_2<PreferencesStore> networkStoreProvider, b.a.a_2<AnimationHelper> settingsStoreProvider, b.a.a_2<DialogHelper> credentialStoreProvider, b.a.a_2<AppSingleton> passwordStoreProvider, b.a.a_2<AdManager> adManagerProvider) {
        return new BaseActivityInjector(superInjector, networkStoreProvider, settingsStoreProvider, credentialStoreProvider, passwordStoreProvider, adManagerProvider);
    }

    @Override
    public void a(BaseActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Superclass members are injected first, so this class's fields are set after anything
            // the superclass injector writes.
            superInjector.a(instance);
            // Each provider is queried once per injected instance; whether that yields a shared or
            // fresh object depends on the provider.
            instance.settingsStore = networkStoreProvider.b();
            instance.navigator = settingsStoreProvider.b();
            instance.dialogHelper = credentialStoreProvider.b();
            instance.appHelper = passwordStoreProvider.b();
            instance.adManager = adManagerProvider.b();
        }
    }
}
