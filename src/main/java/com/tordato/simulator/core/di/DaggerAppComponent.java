/*
 * Wires one members injector per injectable type when the component is built, and each inject call
 * hands its target to the matching one. The injectors hold method references to AppModule, so
 * providers run at every injection: per-call helpers are new for each target, while AppSingleton
 * and OffersManager stay shared.
 */
package com.tordato.simulator.core.di;

import com.tordato.simulator.activities.BaseActivity;
import com.tordato.simulator.activities.BaseActivityInjector;
import com.tordato.simulator.activities.LifecycleActivity;
import com.tordato.simulator.activities.LifecycleActivity_MembersInjector;
import com.tordato.simulator.core.adapter.WifiListAdapter;
import com.tordato.simulator.core.adapter.WifiListAdapter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

/**
 * Joins the members injectors to AppModule's providers. The framework supertypes have nothing to
 * inject, so their injectors do nothing.
 */
public final class DaggerAppComponent implements Injector {
    private final MembersInjector<BaseActivity> baseActivityMembersInjector;
    private final MembersInjector<LifecycleActivity> lifecycleActivityMembersInjector;
    private final MembersInjector<WifiListAdapter> wifiListAdapterMembersInjector;

    private DaggerAppComponent(AppModule module) {
        baseActivityMembersInjector = BaseActivityInjector.create(MembersInjectors.noOp(),
                module::providePreferencesStore, module::provideAnimationHelper,
                module::provideDialogHelper, module::provideAppSingleton, module::provideAdManager);
        // Wraps the BaseActivity injector, so a LifecycleActivity gets every base field plus the
        // OffersManager.
        lifecycleActivityMembersInjector = LifecycleActivity_MembersInjector.create(
                baseActivityMembersInjector, module::provideOffersManager);
        // The adapter takes only the store, the dialog helper and the ad manager, each from a
        // fresh provider call.
        wifiListAdapterMembersInjector = WifiListAdapter_MembersInjector.create(MembersInjectors.noOp(),
                module::providePreferencesStore, module::provideDialogHelper, module::provideAdManager);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(BaseActivity activity) {
        baseActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(LifecycleActivity activity) {
        lifecycleActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(WifiListAdapter adapter) {
        wifiListAdapterMembersInjector.injectMembers(adapter);
    }

    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        /**
         * Must be called before build. With no module set, build fails, because a bound method
         * reference on a null module throws NullPointerException.
         */
        public Builder appModule(AppModule appModule) {
            this.appModule = appModule;
            return this;
        }

        public Injector build() {
            return new DaggerAppComponent(appModule);
        }
    }
}
