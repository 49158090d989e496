/*
 * Shows networks as rows with a signal icon, the name, and either a stored password, a mask or the
 * word FREE, and routes row taps. Tapping a row whose password is stored, or an open network,
 * opens a dialog whose button shows an interstitial ad. Tapping a locked network with no stored
 * password starts the hack screen, passing the network name as the ssid extra. The store, dialog
 * helper and ad manager are injected in the constructor.
 */
package com.tordato.simulator.core.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordato.simulator.R;
import com.tordato.simulator.core.WiFiGeneratorActivity;
import com.tordato.simulator.core.ads.AdManager;
import com.tordato.simulator.core.model.Network;
import com.tordato.simulator.core.ui.DialogHelper;
import com.tordato.simulator.core.ui.PreferencesStore;

import java.util.ArrayList;
import java.util.List;

public class WifiListAdapter extends RecyclerView.Adapter<WifiListAdapter.WifiViewHolder> {

    PreferencesStore networkStore;
    DialogHelper dialogHelper;
    AdManager adManager;

    private Context context;
    private List<Network> networks;

    public WifiListAdapter(Context context, List<Network> networks) {
        // Injection must run before the next line, because adManager stays null until the
        // component fills it.
        WiFiGeneratorActivity.getComponent().inject(this);
        adManager.initInterstitial("YOUR_AD_UNIT_ID");
        this.context = context;
        // The list is copied, so later changes to the caller's list change neither the rows nor
        // getItemCount.
        this.networks = new ArrayList<>(networks);
    }

    @Override
    public WifiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(WifiViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return networks.size();
    }

    public void bindItem(WifiViewHolder holder, int position) {
        // Weaker signal (lower dBm) picks a higher-numbered icon
        int signal = networks.get(position).getSignal();
        // Example: a signal of -70 fails the -80 test and passes the -65 test, giving
        // wifi_small_3. A signal of -50 passes no test, since -50 is not below -50, so it gives
        // wifi_small.
        holder.statusIcon.setImageResource(signal < -80 ? R.drawable.wifi_small_4 :
                signal < -65 ? R.drawable.wifi_small_3 : signal < -50 ? R.drawable.wifi_small_2 : R.drawable.wifi_small);
        holder.ssidText.setText(networks.get(position).getSsid());
        // When the store reports erasable, any stored password is ignored and the row counts as
        // not unlocked, both for display and for the tap handler that captures this value.
        final String password = networkStore.isErasable() ? null : networkStore.getPasswordFor(networks.get(position).getSsid());
        if (password != null) {
            holder.passwordText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            holder.passwordText.setText(password);
        } else {
            // With no stored password, locked networks show nine asterisks in white and open
            // networks show FREE in the accent colour.
            holder.passwordText.setTextColor(context.getResources().getColor(networks.get(position).isLocked() ? android.R.color.white : R.color.colorAccent));
            holder.passwordText.setText(networks.get(position).isLocked() ? "*********" : "FREE");
        }

        // The listener captures this bind's position and password. It casts context to Activity,
        // so the adapter must be built with an Activity context or a tap throws
        // ClassCastException.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (password != null) {
                    dialogHelper.showSimpleDialog((Activity) context, "Sorry",
                            "You have already unlocked this network before.",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    onUnlockedDialogClick(dialog, which);
                                }
                            });
                } else {
                    if (networks.get(position).isLocked()) {
                        // The intent is addressed by an action string read from resources, not by
                        // a class, and carries the tapped network's name under the key ssid.
                        context.startActivity(new Intent(context.getString(R.string.activity_hack))
                                .putExtra("ssid", networks.get(position).getSsid()));
                    } else {
                        dialogHelper.showSimpleDialog((Activity) context, "Sorry", "Current network is free.",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        onFreeNetworkDialogClick(dialog, which);
                                    }
                                });
                    }
                }
            }
        });
    }

    /**
     * Both dialog handlers ignore which button was pressed and always request the interstitial set
     * up in the constructor.
     */
    private void onFreeNetworkDialogClick(DialogInterface dialog, int which) {
        adManager.showInterstitial();
    }

    private void onUnlockedDialogClick(DialogInterface dialog, int which) {
        adManager.showInterstitial();
    }

    public WifiViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wifi, parent, false);
        return new WifiViewHolder(v);
    }

    class WifiViewHolder extends RecyclerView.ViewHolder {

        ImageView statusIcon;
        TextView ssidText;
        TextView passwordText;

        public WifiViewHolder(View view) {
            super(view);
            statusIcon = (ImageView) view.findViewById(R.id.image_status);
            ssidText = (TextView) view.findViewById(R.id.text_ssid);
            passwordText = (TextView) view.findViewById(R.id.text_password);
        }
    }
}
