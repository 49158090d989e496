/*
 * Application class that builds the app-wide injection component and initializes the font, ad and
 * attribution libraries when the process starts. The component lives in a static field set only in
 * onCreate, so getComponent returns null if it is called before then.
 */
package com.tordato.simulator.core;

import android.app.Application;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.ads.MobileAds;
import com.tordato.simulator.R;
import com.tordato.simulator.core.di.AppModule;
import com.tordato.simulator.core.di.DaggerAppComponent;
import com.tordato.simulator.core.di.Injector;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class WiFiGeneratorActivity extends Application {
    private static Injector component;

    public static synchronized Injector getComponent() {
        return component;
    }

    protected Injector createComponent() {
        return DaggerAppComponent.builder().appModule(new AppModule(this)).build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before anything calls getComponent. createComponent can be overridden to
        // supply a different component.
        component = createComponent();
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
        MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");
        AppsFlyerLib.getInstance().startTracking(this, "YOUR_APPSFLYER_DEV_KEY");
    }
}
