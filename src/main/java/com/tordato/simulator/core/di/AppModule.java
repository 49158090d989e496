/*
 * Supplies what DaggerAppComponent injects. The preference store, animation helper, dialog helper
 * and ad manager are built new on each call. provideAppSingleton returns the one instance this
 * module holds, and provideOffersManager returns the process-wide OffersManager.
 */
package com.tordato.simulator.core.di;

import android.app.Application;

import com.tordato.simulator.core.ads.AdManager;
import com.tordato.simulator.core.ui.AnimationHelper;
import com.tordato.simulator.core.ui.AppSingleton;
import com.tordato.simulator.core.ui.DialogHelper;
import com.tordato.simulator.core.ui.OffersManager;
import com.tordato.simulator.core.ui.PreferencesStore;

/**
 * Provides the helpers that the component injects. Each call makes a new helper, except the
 * application-wide AppSingleton and OffersManager.
 */
public class AppModule {
    private final Application application;
    /**
     * One per module, so it is shared application-wide only while a single AppModule is in use.
     */
    private final AppSingleton appSingleton = new AppSingleton();

    public AppModule(Application application) {
        this.application = application;
    }

    /**
     * Each store is new but reads the same "settings" preferences, so all of them see the same
     * values.
     */
    PreferencesStore providePreferencesStore() {
        return new PreferencesStore(application);
    }

    AnimationHelper provideAnimationHelper() {
        return new AnimationHelper();
    }

    DialogHelper provideDialogHelper() {
        return new DialogHelper();
    }

    AppSingleton provideAppSingleton() {
        return appSingleton;
    }

    AdManager provideAdManager() {
        return new AdManager(application);
    }

    OffersManager provideOffersManager() {
        return OffersManager.getInstance();
    }
}
