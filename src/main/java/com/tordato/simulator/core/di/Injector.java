package com.tordato.simulator.core.di;

import com.tordato.simulator.activities.BaseActivity;
import com.tordato.simulator.activities.LifecycleActivity;
import com.tordato.simulator.core.adapter.WifiListAdapter;

/**
 * The application component: fills the injected fields of activities and the list adapter.
 */
public interface Injector {
    void inject(BaseActivity activity);

    void inject(LifecycleActivity activity);

    void inject(WifiListAdapter adapter);
}
