package com.tordato.simulator.activities;

import com.tordato.simulator.core.ui.OffersManager;

/**
 * Sets LifecycleActivity's presenter after delegating the BaseActivity fields to the superclass
 * injector.
 */
public final class LifecycleActivity_MembersInjector implements a.a_2<LifecycleActivity> {
    private final a.a_2<BaseActivity> superInjector;
    private final b.a.a_2<OffersManager> presenterProvider;

    public LifecycleActivity_MembersInjector(a.a_2<BaseActivity> superInjector, b.a.a_2<OffersManager> presenterProvider) {
        assert superInjector != null;
        this.superInjector = superInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static a.a_2<LifecycleActivity> create(a.a_2<BaseActivity> superInjector, b.a.a_2<OffersManager> presenterProvider) {
        return new LifecycleActivity_MembersInjector(superInjector, presenterProvider);
    }

    @Override
    public void a(LifecycleActivity instance) {
        // A null instance fails immediately with a message rather than partway through injection.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Base fields are filled before presenter, matching the class hierarchy order.
            superInjector.a(instance);
            instance.presenter = presenterProvider.b();
        }
    }
}
