/*
 * Connects to Tapjoy, keeps an offerwall placement loaded, and spends the user's whole virtual
 * currency balance when a reward is granted. A successful connect requests the offerwall, and each
 * show or dismiss requests another. The placement field is shared between the request callback and
 * showIfReady, so nothing shows until a request succeeds. onStart and onStop forward activity
 * lifecycle events to the SDK.
 */
package com.tordato.simulator.core.ads2;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJSpendCurrencyListener;
import com.tapjoy.Tapjoy;
import com.tordato.simulator.core.DeviceUtils;

import java.util.Hashtable;

public class TapjoyAdNetwork extends AdNetwork.NoOpAdNetwork {

    /**
     * initialize puts the same two keys on every call, so a retry overwrites them rather than
     * adding entries.
     */
    private Hashtable<String, Object> tapjoyOptions = new Hashtable<>();
    /**
     * Null until the first offerwall request succeeds; each later successful request replaces it.
     */
    private TJPlacement placement;

    private void loadOfferwall(final Context context) {
        TJPlacement t = new TJPlacement(context, "offerwall", new TJPlacementListener() {
            @Override
            public void onRequestSuccess(TJPlacement tjPlacement) {
                // Stored on request success, possibly before content is ready, which is why
                // showIfReady also checks isContentReady.
                placement = tjPlacement;
            }

            @Override
            public void onRequestFailure(TJPlacement tjPlacement, TJError tjError) {
                Log.d("TAPJOY!!", "onRequestFailure: ");
            }

            @Override
            public void onContentReady(TJPlacement tjPlacement) {
                Log.d("TAPJOY!!", "onContentReady: ");
            }

            @Override
            public void onContentShow(TJPlacement tjPlacement) {
                Log.d("TAPJOY!!", "onContentShow");
                // Requests a fresh offerwall as soon as one is shown, so a later showIfReady has
                // new content.
                loadOfferwall(context);
            }

            @Override
            public void onContentDismiss(TJPlacement tjPlacement) {
                Log.d("TAPJOY!!", "onContentDismiss: ");
                // Dismiss requests again too, so one show followed by a dismiss starts two
                // requests.
                loadOfferwall(context);
            }

            @Override
            public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s) {
                Log.d("TAPJOY!!", "onPurchaseRequest: ");
            }

            @Override
            public void onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s, int i) {
                Log.d("TAPJOY!!", "onRewardRequest: ");
            }
        });
        t.requestContent();
    }

    @Override
    public void initialize(final Activity activity) {
        tapjoyOptions.put("TJC_OPTION_ENABLE_LOGGING", "false");
        // Uses the device's Android ID from DeviceUtils as the Tapjoy user ID.
        tapjoyOptions.put("TJC_OPTION_USER_ID", DeviceUtils.getAndroidId(activity));
        Tapjoy.connect(activity.getApplicationContext(),
                "YOUR_TAPJOY_SDK_KEY", tapjoyOptions,
                new TJConnectListener() {
                    @Override
                    public void onConnectSuccess() {
                        Log.d("TAPJOY!!", "onConnectSuccess");
                        loadOfferwall(activity);
                    }
                    @Override
                    public void onConnectFailure() {
                        // Reruns the whole initialize sequence with the same activity, immediately
                        // and for as long as connection keeps failing.
                        initialize(activity);
                    }
                });
    }

    @Override
    public boolean showIfReady() {
        boolean showed = false;
        // Returns false while no placement has loaded or its content is not ready; otherwise shows
        // it and returns true.
        if(placement != null && placement.isContentReady()) {
            placement.showContent();
            showed = true;
        }
        return showed;
    }

    @Override
    public void onStart(Activity activity) {
        Tapjoy.onActivityStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        Tapjoy.onActivityStop(activity);
    }

    @Override
    public void grantReward(Activity activity) {
        // Spends the whole current balance
        Tapjoy.getCurrencyBalance(new TJGetCurrencyBalanceListener() {
            @Override
            public void onGetCurrencyBalanceResponse(final String currencyName, final int amount) {
                Log.d("TAPJOY!!", "balance " + currencyName + " " + amount);
                Tapjoy.spendCurrency( amount, new TJSpendCurrencyListener() {
                    @Override
                    public void onSpendCurrencyResponse(String currencyName, int amount1) {
                        // Logs the balance read earlier, not amount1 from this response.
                        Log.d("TAPJOY", "REWARD " + amount);
                    }

                    @Override
                    public void onSpendCurrencyResponseFailure(String error) {
                    }
                });
            }

            @Override
            public void onGetCurrencyBalanceResponseFailure(String s) {

            }
        });
    }
}
