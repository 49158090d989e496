/*
 * Supplies WifiListAdapter's three injected fields. The parent-type injector runs first. The
 * network store, dialog helper and ad manager fields are then set from their providers, with one
 * get call each per injection. The adapter's constructor relies on the ad manager field being set
 * once injection returns.
 */
package com.tordato.simulator.core.adapter;

import android.support.v7.widget.RecyclerView;

import com.tordato.simulator.core.ads.AdManager;
import com.tordato.simulator.core.ui.DialogHelper;
import com.tordato.simulator.core.ui.PreferencesStore;

public final class WifiListAdapter_MembersInjector implements dagger.MembersInjector<WifiListAdapter> {
    private final dagger.MembersInjector<RecyclerView.Adapter<WifiListAdapter.WifiViewHolder>> superInjector;
    private final javax.inject.Provider<PreferencesStore> networkStoreProvider;
    private final javax.inject.Provider<DialogHelper> dialogHelperProvider;
    private final javax.inject.Provider<AdManager> adManagerProvider;

    /**
     * Null arguments are caught by these asserts only when assertions are enabled; otherwise the
     * first injectMembers call fails instead.
     */
    public WifiListAdapter_MembersInjector(dagger.MembersInjector<RecyclerView.Adapter<WifiListAdapter.WifiViewHolder>> superInjector, javax.inject.Provider<PreferencesStore> networkStoreProvider, javax.inject.Provider<DialogHelper> dialogHelperProvider, javax.inject.Provider<AdManager> adManagerProvider) {
        assert superInjector != null;
        this.superInjector = superInjector;
        assert networkStoreProvider != null;
        this.networkStoreProvider = networkStoreProvider;
        assert dialogHelperProvider != null;
        this.dialogHelperProvider = dialogHelperProvider;
        assert adManagerProvider != null;
        this.adManagerProvider = adManagerProvider;
    }

    public static dagger.MembersInjector<WifiListAdapter> create(dagger.MembersInjector<RecyclerView.Adapter<WifiListAdapter.WifiViewHolder>> superInjector, javax.inject.Provider<PreferencesStore> networkStoreProvider, javax.inject.Provider<DialogHelper> dialogHelperProvider, javax.inject.Provider<AdManager> adManagerProvider) {
        return new WifiListAdapter_MembersInjector(superInjector, networkStoreProvider, dialogHelperProvider, adManagerProvider);
    }

    @Override
    public void injectMembers(WifiListAdapter instance) {
        // A null adapter is refused before any provider's get is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Any members of the RecyclerView.Adapter supertype are injected before the adapter's
            // own three fields.
            superInjector.injectMembers(instance);
            instance.networkStore = networkStoreProvider.get();
            instance.dialogHelper = dialogHelperProvider.get();
            instance.adManager = adManagerProvider.get();
        }
    }
}
