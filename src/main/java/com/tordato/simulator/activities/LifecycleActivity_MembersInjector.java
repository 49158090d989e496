/*
 * Supplies LifecycleActivity's presenter field. The stored BaseActivity injector fills the
 * inherited fields first, and then the presenter provider's get result is assigned. A null
 * activity is refused with a NullPointerException, and the constructor's asserts reject null
 * arguments only when assertions are enabled.
 */
package com.tordato.simulator.activities;

import com.tordato.simulator.core.ui.OffersManager;

public final class LifecycleActivity_MembersInjector implements dagger.MembersInjector<LifecycleActivity> {
    private final dagger.MembersInjector<BaseActivity> superInjector;
    private final javax.inject.Provider<OffersManager> presenterProvider;

    public LifecycleActivity_MembersInjector(dagger.MembersInjector<BaseActivity> superInjector, javax.inject.Provider<OffersManager> presenterProvider) {
        assert superInjector != null;
        this.superInjector = superInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<LifecycleActivity> create(dagger.MembersInjector<BaseActivity> superInjector, javax.inject.Provider<OffersManager> presenterProvider) {
        return new LifecycleActivity_MembersInjector(superInjector, presenterProvider);
    }

    @Override
    public void injectMembers(LifecycleActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Running the parent injector first means the settings store, navigator, helpers and
            // ad manager are all set before the presenter.
            superInjector.injectMembers(instance);
            instance.presenter = presenterProvider.get();
        }
    }
}
