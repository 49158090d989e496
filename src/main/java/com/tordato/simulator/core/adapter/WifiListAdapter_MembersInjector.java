package com.tordato.simulator.core.adapter;

import android.support.v7.widget.RecyclerView;

import com.tordato.simulator.core.ads.AdManager;
import com.tordato.simulator.core.ui.DialogHelper;
import com.tordato.simulator.core.ui.PreferencesStore;

/**
 * Fills WifiListAdapter's store, dialog helper and ad manager fields after the superclass injector
 * runs.
 */
public final class WifiListAdapter_MembersInjector implements a.a_2<WifiListAdapter> {
    private final a.a_2<RecyclerView.Adapter<WifiListAdapter.WifiViewHolder>> superInjector;
    private final b.a.a_2<PreferencesStore> networkStoreProvider;
    private final b.a.a_2<DialogHelper> credentialStoreProvider;
    private final b.a.a_2<AdManager> adManagerProvider;

    /**
     * Providers are checked only through asserts; with assertions disabled a null provider is
     * stored and fails on first injection.
     */
    public WifiListAdapter_MembersInjector(a.a_2<RecyclerView.Adapter<WifiListAdapter.WifiViewHolder>> superInjector, b.a.a_2<PreferencesStore> networkStoreProvider, b.a.a_2<DialogHelper> credentialStoreProvider, b.a.a_2<AdManager> adManagerProvider) {
        assert superInjector != null;
        this.superInjector = superInjector;
        assert networkStoreProvider != null;
        this.networkStoreProvider = networkStoreProvider;
        assert credentialStoreProvider != null;
        this.credentialStoreProvider = credentialStoreProvider;
        assert adManagerProvider != null;
        this.adManagerProvider = adManagerProvider;
    }

    public static a.a_2<WifiListAdapter> create(a.a_2<RecyclerView.Adapter<WifiListAdapter.WifiViewHolder>> superInjector, b.a.a_2<PreferencesStore> networkStoreProvider, b.a.a_2<DialogHelper> credentialStoreProvider, b.a.a_2<AdManager> adManagerProvider) {
        return new WifiListAdapter_MembersInjector(superInjector, networkStoreProvider, credentialStoreProvider, adManagerProvider);
    }

    /**
     * Called from the adapter's constructor, so these fields are set before the constructor
     * continues.
     */
    @Override
    public void a(WifiListAdapter instance) {
        // Rejects a null adapter before touching any provider.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Superclass injection comes first, and the three fields are then assigned in
            // declaration order.
            superInjector.a(instance);
            instance.networkStore = networkStoreProvider.b();
            instance.credentialStore = credentialStoreProvider.b();
            instance.adManager = adManagerProvider.b();
        }
    }
}
