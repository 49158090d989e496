package com.tordato.simulator.core.ui;

import android.app.Activity;

import com.tordato.simulator.core.ads2.AdNetwork;
import com.tordato.simulator.core.ads2.TapjoyAdNetwork;

/**
 * Application-wide offerwall. LifecycleActivity names its calls after its own moments (pause at
 * onStart, resume at onStop, destroy at onResume, reset at onPause); each is handed to the network
 * call that fits the moment it is made at.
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

    /** Called at onStart. */
    public void pause(Activity activity) {
        network.onStart(activity);
    }

    /** Called at onStop. */
    public void resume(Activity activity) {
        network.onStop(activity);
    }

    /** Called at onResume: the user is back, so the earned currency is spent. */
    public void destroy(Activity activity) {
        network.grantReward(activity);
    }

    /** Called at onPause; the network has nothing to do then. */
    public void reset() {
    }

    /** Shows the offerwall when its content is ready. */
    public void showOffers() {
        network.showIfReady();
    }
}
