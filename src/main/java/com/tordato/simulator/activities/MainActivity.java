/*
 * Home screen that shows a banner ad and an HTML-formatted offers label. Its two buttons go
 * through one click handler.
 */
package com.tordato.simulator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdView;
import com.tordato.simulator.R;
import com.tordato.simulator.core.ui.OffersManager;

public class MainActivity extends LifecycleActivity {

    @BindView(R.id.text_offers)
    TextView mOffersText;

    /**
     * One method serves both buttons, chosen by view id. Offers opens the offer list; search
     * starts, with an animation, the activity named by the activity_networks string.
     */
    @OnClick({R.id.button_offers, R.id.button_search})
    public void buttons(View v) {
        switch (v.getId()) {
            case R.id.button_offers:
                OffersManager.getInstance().showOffers();
                break;
            case R.id.button_search:
                navigator.startWithAnimation(this, v, new Intent(getString(R.string.activity_networks)), false);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_networks);
        ButterKnife.bind(this);
        adManager.loadBanner((AdView) findViewById(R.id.ad_view));
        // fromHtml renders the markup in the action_offers string instead of showing it as plain
        // text.
        mOffersText.setText(Html.fromHtml(getString(R.string.action_offers)));
    }
}
