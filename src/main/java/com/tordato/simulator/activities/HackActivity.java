/*
 * Plays a simulated hacking sequence for a chosen network, then shows a generated password.
 * onCreate builds the password, saves it for the SSID passed in the intent, and starts a
 * background thread. That thread reveals the script one line per second through the UI thread,
 * then opens a dialog. Its buttons either leave or copy the password, and both finish after an
 * interstitial ad. Back presses are ignored.
 */
package com.tordato.simulator.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tordato.simulator.R;

import java.util.Locale;
import java.util.Random;
import java.util.UUID;

public class HackActivity extends BaseActivity {

    @BindView(R.id.text_code)
    TextView mHackingText;

    private Random random = new Random();
    private String[] lines;

    void leaveHacking(DialogInterface unused, int i) {
        adManager.showInterstitialWithCallback(FinishCallback.create(this));
    }

    /**
     * Runs off the UI thread and posts the accumulated text at each step. A six-line script
     * therefore takes about six seconds before the dialog appears.
     */
    void animateAndShowPassword(String generatedString) {
        String code = "";
        for (String line : lines) {
            try {
                code += line + "\n";
                runOnUiThread(ConnectRunnable.create(this, code));
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        settingsStore.setErasable(false);
        dialogHelper.showButtonsDialog(this, R.string.aleret_congratulation,
                String.format(Locale.ENGLISH, "Password generated: %s", generatedString),
                R.string.alert_ok,
                R.string.action_copy_to_clipboard,
                DialogDismissListener.create(this),
                DialogCopyListener.create(this, generatedString));
    }

    void copyToClipboard(String generatedString, DialogInterface dialogInterface, int i) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Generated password", generatedString);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, R.string.msg_copied_to_clipboard, Toast.LENGTH_LONG).show();
        adManager.showInterstitialWithCallback(FinishCallbackAlt.create(this));
    }

    void setHackingText(String code) {
        mHackingText.setText(code);
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hack);
        ButterKnife.bind(this);
        adManager.initInterstitial("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        String networkName = getIntent().getStringExtra("ssid");
        // A UUID without hyphens is 32 uppercase hex characters. Characters from 6 up to an end of
        // 14 to 18 are taken, so the password is 8 to 12 characters long, lowercased; randomNum 14
        // gives 8 characters.
        String generatedString = UUID.randomUUID().toString().toUpperCase().replaceAll("-", "");
        int randomNum = random.nextInt(5) + 14;
        String generatedString2 = generatedString.substring(6, randomNum).toLowerCase();
        // Turn a few random characters to upper case
        for (int i = 0; i < 3; i++) {
            char[] password = generatedString2.toCharArray();
            // The index covers all but the last two characters. replaceFirst uppercases the first
            // occurrence of that character, which may come before index. Digits stay the same, so
            // fewer than three letters may end up uppercase.
            int index = random.nextInt(password.length - 2);
            generatedString2 = generatedString2.replaceFirst(generatedString2.substring(index, index + 1),
                    generatedString2.substring(index, index + 1).toUpperCase());
        }
        settingsStore.savePasswordFor(networkName, generatedString2);
        lines = getString(R.string.text_code, networkName).split("\n");
        new Thread(UnlockRunnable.create(this, generatedString2)).start();
    }
}
