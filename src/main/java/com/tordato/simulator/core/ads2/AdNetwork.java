/*
 * Defines an abstract ad-network base plus a no-op subclass whose lifecycle hooks do nothing and
 * whose showIfReady always returns false.
 */
package com.tordato.simulator.core.ads2;

import android.app.Activity;

public abstract class AdNetwork {

    public static class NoOpAdNetwork extends AdNetwork {

        public void initialize(Activity activity) {

        }

        public boolean showIfReady() {
            return false;
        }

        public void onStart(Activity activity) {

        }

        public void onStop(Activity activity) {

        }

        public void grantReward(Activity activity) {

        }
    }
}
