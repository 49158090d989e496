package com.tordato.simulator.core.ui;

import android.app.Activity;

import com.tordato.simulator.core.ads2.AdNetwork;
import com.tordato.simulator.core.ads2.TapjoyAdNetwork;

/**
 * Application-wide offerwall. LifecycleActivity calls each method at the moment of the same name;
 * each is handed to the network call that fits that moment.
 */
public class OffersManager {
    private static OffersManager instance;

    private final AdNetwork.NoOpAdNetwork network = new TapjoyAdNetwork();

    public static synchronized OffersManager getInstance() {
        if (instance == null) {
            instance = new OffersManager();
        }
        return instance;
    }

    public void init(Activity activity) {
        network.initialize(activity);
    }

    public void start(Activity activity) {
        network.onStart(activity);
    }

    public void stop(Activity activity) {
        network.onStop(activity);
    }

    /** The user is back, so the earned currency is spent. */
    public void resume(Activity activity) {
        network.grantReward(activity);
    }

    /** The network has nothing to do at a pause. */
    public void pause() {
    }

    /** Shows the offerwall when its content is ready. */
    public void showOffers() {
        network.showIfReady();
    }
}
