/*
 * Base activity that binds an OffersManager to its lifecycle. The presenter stays null until
 * onCreate has run super and then the component's inject, after which init is called. Pause,
 * resume, start and stop are forwarded to the presenter, with stop sent before the parent's onStop
 * instead of after it.
 */
package com.tordato.simulator.activities;

import android.os.Bundle;

import com.tordato.simulator.core.WiFiGeneratorActivity;
import com.tordato.simulator.core.ui.OffersManager;

public abstract class LifecycleActivity extends BaseActivity {

    OffersManager presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WiFiGeneratorActivity.getComponent().inject(this);
        presenter.init(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.start(this);
    }

    @Override
    protected void onStop() {
        presenter.stop(this);
        super.onStop();
    }
}
