/*
 * Fills the injectable fields of a BaseActivity from six providers. The constructor or create
 * stores one injector for the inherited members and five providers. injectMembers first hands the
 * instance to the inherited injector. It then assigns the settings store, navigator, dialog
 * helper, app helper and ad manager fields in that order, calling each provider's get once per
 * injection. No per-activity state is kept, so one injector can serve any number of activities.
 */
package com.tordato.simulator.activities;

import com.tordato.simulator.core.ads.AdManager;
import com.tordato.simulator.core.ui.AnimationHelper;
import com.tordato.simulator.core.ui.AppSingleton;
import com.tordato.simulator.core.ui.DialogHelper;
import com.tordato.simulator.core.ui.PreferencesStore;

public final class BaseActivityInjector implements dagger.MembersInjector<BaseActivity> {
    private final dagger.MembersInjector<android.support.v7.app.AppCompatActivity> superInjector;
    private final javax.inject.Provider<PreferencesStore> settingsStoreProvider;
    private final javax.inject.Provider<AnimationHelper> navigatorProvider;
    private final javax.inject.Provider<DialogHelper> dialogHelperProvider;
    private final javax.inject.Provider<AppSingleton> appHelperProvider;
    private final javax.inject.Provider<AdManager> adManagerProvider;

    /**
     * Each argument is checked with an assert, so a null is rejected here only when assertions are
     * enabled; otherwise it surfaces later as a NullPointerException inside injectMembers.
     */
    public BaseActivityInjector(dagger.MembersInjector<android.support.v7.app.AppCompatActivity> superInjector,
                                javax.inject.Provider<PreferencesStore> settingsStoreProvider,
                                javax.inject.Provider<AnimationHelper> navigatorProvider,
                                javax.inject.Provider<DialogHelper> dialogHelperProvider,
                                javax.inject.Provider<AppSingleton> appHelperProvider,
                                javax.inject.Provider<AdManager> adManagerProvider) {
        assert superInjector != null;
        this.superInjector = superInjector;
        assert settingsStoreProvider != null;
        this.settingsStoreProvider = settingsStoreProvider;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert dialogHelperProvider != null;
        this.dialogHelperProvider = dialogHelperProvider;
        assert appHelperProvider != null;
        this.appHelperProvider = appHelperProvider;
        assert adManagerProvider != null;
        this.adManagerProvider = adManagerProvider;
    }

    /**
     * Static factory that forwards all six arguments to the constructor in the same order.
     */
    public static dagger.MembersInjector<BaseActivity> create(dagger.MembersInjector<android.support.v7.app.AppCompatActivity> superInjector, javax.inject.Provider<PreferencesStore> settingsStoreProvider, javax.inject.Provider<AnimationHelper> navigatorProvider, javax.inject.Provider<DialogHelper> dialogHelperProvider, javax.inject.Provider<AppSingleton> appHelperProvider, javax.inject.Provider<AdManager> adManagerProvider) {
        return new BaseActivityInjector(superInjector, settingsStoreProvider, navigatorProvider, dialogHelperProvider, appHelperProvider, adManagerProvider);
    }

    @Override
    public void injectMembers(BaseActivity instance) {
        // A null activity is refused with an explicit exception before any provider's get is
        // called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Inherited AppCompatActivity members are injected first, so the subclass fields below
            // are assigned only after the parent injector has run.
            superInjector.injectMembers(instance);
            instance.settingsStore = settingsStoreProvider.get();
            instance.navigator = navigatorProvider.get();
            instance.dialogHelper = dialogHelperProvider.get();
            instance.appHelper = appHelperProvider.get();
            instance.adManager = adManagerProvider.get();
        }
    }
}
