/*
 * Shared base for the app's activities. It wraps the context for Calligraphy fonts, injects
 * helpers from the application component in onCreate, and prepares a loading dialog that cannot be
 * cancelled. It also forwards pause, resume and destroy to the ad manager. Back and the toolbar's
 * home item both go back with a slide animation.
 */
package com.tordato.simulator.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.tordato.simulator.R;
import com.tordato.simulator.core.WiFiGeneratorActivity;
import com.tordato.simulator.core.ads.AdManager;
import com.tordato.simulator.core.ui.AnimationHelper;
import com.tordato.simulator.core.ui.AppSingleton;
import com.tordato.simulator.core.ui.DialogHelper;
import com.tordato.simulator.core.ui.PreferencesStore;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends AppCompatActivity {

    protected final String tag = "StartActivity";
    /**
     * This class never assigns these helper fields itself. Subclasses use them after
     * super.onCreate, which runs the component's inject call.
     */
    AnimationHelper navigator;
    DialogHelper dialogHelper;
    AppSingleton appHelper;
    AdManager adManager;
    PreferencesStore settingsStore;
    protected ProgressDialog progressDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context is wrapped in attachBaseContext, before any view is inflated, so Calligraphy
        // can apply custom fonts to the inflated text views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WiFiGeneratorActivity.getComponent().inject(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.msg_loader));
        progressDialog.setCancelable(false);
    }

    @Override
    protected void onDestroy() {
        adManager.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        // Ads pause before the activity pauses and resume after it resumes, mirroring each other.
        adManager.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adManager.resume();
    }
}
