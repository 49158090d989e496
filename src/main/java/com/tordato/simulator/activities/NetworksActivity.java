/*
 * Lists nearby Wi-Fi networks in a RecyclerView with a banner ad. On each onResume it requests a
 * scan, reads the scan results the WifiManager currently holds, maps them to Network items and
 * sets a new adapter over the refreshed list.
 */
package com.tordato.simulator.activities;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.tordato.simulator.R;
import com.tordato.simulator.core.adapter.WifiListAdapter;

import java.util.ArrayList;
import java.util.List;

public class NetworksActivity extends BaseActivity {
    @BindView(R.id.recycler_view_networks)
    RecyclerView mNetworksRecyclerView;
    private WifiManager wifiManager;
    private List<ScanResult> scanResults;
    private List<com.tordato.simulator.core.model.Network> networks = new ArrayList<>();

    /**
     * startScan only requests a new scan, and getScanResults returns the results already held. A
     * visit can therefore show older results or an empty list.
     */
    public List<com.tordato.simulator.core.model.Network> scanNetworks() {
        List<com.tordato.simulator.core.model.Network> networks = new ArrayList<>();
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager.startScan();
        scanResults = wifiManager.getScanResults();
        for (ScanResult sr : scanResults) {
            // A network counts as secured unless its capabilities string is exactly "[ESS]"; for
            // example, "[WPA2-PSK-CCMP][ESS]" yields true.
            networks.add(new com.tordato.simulator.core.model.Network(sr.SSID, sr.level, !sr.capabilities.equals("[ESS]")));
        }
        return networks;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_networks2);
        ButterKnife.bind(this);
        adManager.loadBanner((AdView) findViewById(R.id.ad_view));
        mNetworksRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The field list is cleared and refilled in place, while a new adapter is created each
        // time.
        networks.clear();
        networks.addAll(scanNetworks());
        mNetworksRecyclerView.setAdapter(new WifiListAdapter(this, networks));
        Log.d(tag, "onResume: size=" + networks.size());
    }
}
