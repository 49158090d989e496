/*
 * The start: runs the app under Robolectric, which plays the device and no more. The application
 * comes from the manifest; the MAIN/LAUNCHER activity opens; every activity or service that the app
 * starts is resolved through the manifest and run as Android would, and after each step the screen
 * that stays open is printed (texts, buttons, list rows, a dialog), with new toasts,
 * notifications, alarms and the log lines of the stand-ins, the offerwall and the tracking SDK.
 *
 * Arguments, in order:
 *   wifi=SSID,LEVEL,CAPABILITIES  a result of the device's Wi-Fi scan, e.g. wifi=Home,-45,[WPA2-PSK-CCMP][ESS]
 *   tap=ID                        taps the view with that id name (a dialog's buttons: button1, button2)
 *   row=N                         taps row N of the list
 *   back, home                    the Back key, the toolbar's home item
 *   launch                        taps the app's icon again
 *   alarm                         the due alarm goes off
 *   notification                  taps the latest notification
 *   boot                          the device has rebooted (BOOT_COMPLETED)
 *   referrer=TEXT                 the store's INSTALL_REFERRER broadcast after install
 */
package com.tordato.simulator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Runs under the Robolectric runner so that the application and manifest are set up before run
 * starts. The single test method drives every step. The stack and the shown counters live on this
 * one instance, so each show prints only what is new since the step before.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers in the order their activities opened; the last entry is the top screen. Only
     * open adds entries and only close removes them.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Snapshot taken when this instance is built, before any step runs. settle ignores these
     * threads, so only threads started later count as the app's work.
     */
    private final Set<Thread> deviceThreads = new HashSet<>(Thread.getAllStackTraces().keySet());
    /**
     * Each of these three counts how many items of a growing list (log lines, toasts,
     * notifications) show has already printed.
     */
    private int logsShown;
    private int toastsShown;
    private int notificationsShown;
    /**
     * The alarm list as text, exactly as last printed. show compares against it so that an
     * unchanged schedule is not printed again.
     */
    private String alarmsShown = "";

    /**
     * JUnit calls the test method with no parameters, so the arguments reach run through a system
     * property. The exit code is 0 only when that test succeeded.
     */
    public static void main(String[] args) {
        // Joined with newlines, so an argument that itself holds a newline becomes two steps in
        // run.
        System.setProperty("launch.args", String.join("\n", args));
        Result result = new JUnitCore().run(Request.method(Launcher.class, "run"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // With no arguments the property is "", which splits into one empty string; the next line
        // removes it.
        List<String> commands = new ArrayList<>(Arrays.asList(System.getProperty("launch.args", "").split("\n")));
        commands.removeIf(String::isEmpty);
        List<ScanResult> scan = new ArrayList<>();
        // First pass: every wifi= argument is collected, wherever it stands, so the scan is in
        // place before the app is launched.
        for (String command : commands) {
            if (command.startsWith("wifi=")) {
                // The limit of 3 keeps commas inside the capabilities. For example
                // "Home,-45,[WPA2-PSK-CCMP][ESS]" gives SSID Home, level -45 and capabilities
                // "[WPA2-PSK-CCMP][ESS]". Fewer than three parts, or a level that is not an
                // integer, throws.
                String[] parts = command.substring(5).split(",", 3);
                ScanResult result = new ScanResult();
                result.SSID = parts[0];
                result.level = Integer.parseInt(parts[1]);
                result.capabilities = parts[2];
                scan.add(result);
            }
        }
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(scan);
        // Same ANDROID_ID that TrackingTest sets before its tests.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2b8c0d41e9a7b3");
        // Under Robolectric, startActivity only records the intent. follow picks it up and opens
        // it through open.
        app.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        follow();
        show("launch");
        // Second pass: every other step runs in argument order, and each one is followed by follow
        // and show.
        for (String command : commands) {
            if (!command.startsWith("wifi=")) {
                act(command);
                follow();
                show(command);
            }
        }
    }

    /**
     * Acts on the top activity. top is null when no screen is open; the steps that need a screen
     * throw at once.
     */
    private void act(String command) throws Exception {
        Activity top = stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
        // Text after the first '='. For steps without '=', indexOf is -1, so value is the whole
        // step, and those steps do not use it.
        String value = command.substring(command.indexOf('=') + 1);
        // tap is left out of this check because it can still reach a showing dialog when no screen
        // is open. If it finds no view, it throws below.
        if (top == null && (command.startsWith("row=") || command.equals("back") || command.equals("home"))) {
            throw new IllegalStateException(command + ": no screen is open");
        }
        if (command.startsWith("tap=")) {
            View view = null;
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Looks in the app's ids first, then in the "android" package, where a dialog's
            // button1 and button2 are defined.
            int id = app.getResources().getIdentifier(value, "id", app.getPackageName());
            id = id != 0 ? id : app.getResources().getIdentifier(value, "id", "android");
            // A showing dialog is searched before the activity, so its buttons are reached even
            // when the screen under it has a view with the same id.
            if (dialog != null && dialog.isShowing()) {
                view = dialog.findViewById(id);
            }
            if (view == null && top != null) {
                view = top.findViewById(id);
            }
            if (view == null) {
                throw new IllegalArgumentException("no view " + value + " on this screen");
            }
            view.performClick();
        } else if (command.startsWith("row=")) {
            // Uses the first RecyclerView found depth-first. N is an adapter position counted from
            // 0. A screen without a list, or a row that is not laid out, makes this line throw
            // NullPointerException.
            RecyclerView list = (RecyclerView) find(top.getWindow().getDecorView(), RecyclerView.class);
            list.findViewHolderForAdapterPosition(Integer.parseInt(value)).itemView.performClick();
        } else if (command.equals("back")) {
            // When the activity finishes, follow's finishing scan closes it.
            top.onBackPressed();
        } else if (command.equals("home")) {
            shadowOf(top).clickMenuItem(android.R.id.home);
        } else if (command.equals("alarm")) {
            ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
            alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        } else if (command.equals("notification")) {
            List<Notification> posted = notifications();
            // The last posted notification counts as the latest. Sending its PendingIntent records
            // a start that follow then runs. When nothing is posted, this throws.
            posted.get(posted.size() - 1).contentIntent.send();
        } else if (command.equals("launch")) {
            app.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        } else if (command.equals("boot")) {
            app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        } else if (command.startsWith("referrer=")) {
            // Limited to this app's package so that only the app's own receivers get the referrer.
            app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                    .setPackage(app.getPackageName()).putExtra("referrer", value));
        } else {
            throw new IllegalArgumentException("unknown step " + command);
        }
    }

    /** Runs what the app has started until nothing more is started or finished. */
    private void follow() throws Exception {
        // A started service or activity can start or finish others, so the loop repeats until a
        // pass changes nothing. Each pass settles first, handles at most one service intent and
        // one activity intent, and then closes every finishing activity.
        boolean changed = true;
        while (changed) {
            settle();
            changed = false;
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                runService(service);
                changed = true;
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                open(next);
                changed = true;
            }
            // Scans from the top down, so removing index i does not shift the entries still to be
            // checked below it.
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    close(i);
                    changed = true;
                }
            }
        }
    }

    /**
     * If the new activity finishes inside onCreate, it is destroyed, the one below is resumed, and
     * nothing is pushed. Otherwise the order is the same as on a device: the old activity pauses,
     * the new one resumes, then the old one stops.
     */
    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            below.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
        if (controller.get().isFinishing()) {
            controller.destroy();
            if (below != null) {
                below.resume();
            }
            return;
        }
        controller.start().postCreate(null).resume().visible();
        stack.add(controller);
        if (below != null) {
            below.stop();
        }
    }

    /**
     * The stack is already one shorter, so index == size means the closed activity was the top
     * one. It pauses, the one beneath restarts and resumes, and then it stops. An activity that
     * was not on top was already stopped when it was covered, so it is only destroyed.
     */
    private void close(int index) {
        ActivityController<? extends Activity> controller = stack.remove(index);
        if (index == stack.size()) {
            controller.pause();
            if (index > 0) {
                stack.get(index - 1).restart().resume();
            }
            controller.stop();
        }
        controller.destroy();
    }

    @SuppressWarnings("unchecked")
    private void runService(Intent intent) throws Exception {
        ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        Class<? extends Service> type = (Class<? extends Service>) Class.forName(info.serviceInfo.name);
        ServiceController<? extends Service> controller = Robolectric.buildService(type, intent).create().startCommand(0, 1);
        for (int i = 0; i < 300 && !shadowOf(controller.get()).isStoppedBySelf(); i++) {
            settle();
            Thread.sleep(100);
        }
        controller.destroy();
        System.out.println("service " + type.getSimpleName() + " ran");
    }

    /** Lets the UI thread run while the app's own worker threads are busy (not idle in a pool). */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            boolean working = false;
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                working |= thread.isAlive() && !deviceThreads.contains(thread) && !thread.isDaemon()
                        && !(thread instanceof HandlerThread) && thread.getState() != Thread.State.WAITING;
            }
            if (!working) {
                // Runs whatever the finished threads posted to the UI thread.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            Thread.sleep(100);
        }
    }

    /**
     * Prints the top activity and a showing dialog. Toasts, notifications, alarms and filtered log
     * lines are printed only past what earlier steps already printed.
     */
    private void show(String step) {
        StringBuilder out = new StringBuilder("== after " + step + ": ");
        if (stack.isEmpty()) {
            out.append("no screen open\n");
        } else {
            Activity top = stack.get(stack.size() - 1).get();
            out.append(top.getClass().getSimpleName()).append('\n');
            describe(top.getWindow().getDecorView(), out);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("  -- dialog --\n");
            describe(dialog.getWindow().getDecorView(), out);
        }
        // When several toasts appear in one step, only the latest text is printed, but the count
        // skips all of them next time.
        if (ShadowToast.shownToastCount() > toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            out.append("  toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        List<Notification> posted = notifications();
        // Each unprinted notification gives its title and big text. A missing extra prints as
        // "null".
        for (; notificationsShown < posted.size(); notificationsShown++) {
            Notification n = posted.get(notificationsShown);
            out.append("  notification: ").append(n.extras.getCharSequence(Notification.EXTRA_TITLE))
                    .append(" | ").append(n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT)).append('\n');
        }
        StringBuilder alarms = new StringBuilder();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // Integer division in hours: a 90-minute interval prints "1 h", and a one-shot alarm
            // with interval 0 prints "0 h".
            alarms.append("  alarm: first at ").append(new Date(alarm.getTriggerAtMs()))
                    .append(", then every ").append(alarm.getIntervalMs() / 3600000).append(" h\n");
        }
        // Reprinted as a whole only when the text changed. An emptied schedule prints nothing, but
        // it resets the stored text.
        if (!alarms.toString().equals(alarmsShown)) {
            alarmsShown = alarms.toString();
            out.append(alarmsShown);
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logsShown < logs.size(); logsShown++) {
            ShadowLog.LogItem log = logs.get(logsShown);
            // Non-matching log lines are still counted by logsShown, so they are never looked at
            // again.
            if (log.tag.equals("StandIn") || log.tag.startsWith("TAPJOY") || log.tag.startsWith("AppsFlyer") || log.tag.equals("MobiTracking")) {
                out.append("  log ").append(log.tag).append(": ").append(log.msg).append('\n');
            }
        }
        System.out.print(out);
    }

    /**
     * Visits visible views depth-first; an invisible or gone view hides its whole subtree. A
     * RecyclerView gives one line per attached child, which covers laid-out rows only. A Button
     * with an id is prefixed with its id name, the same name tap= looks up, such as button1 in a
     * dialog.
     */
    private void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof RecyclerView) {
            ViewGroup list = (ViewGroup) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                StringBuilder row = new StringBuilder();
                rowText(list.getChildAt(i), row);
                out.append("  row ").append(i).append(':').append(row).append('\n');
            }
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(view instanceof Button && view.getId() != View.NO_ID ? "  [" + app.getResources().getResourceEntryName(view.getId()) + "] " : "  ")
                    .append(((TextView) view).getText().toString().trim().replace("\n", "\n  ")).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Joins a row's texts and image resource names in child order. Visibility is not checked here.
     */
    private void rowText(View view, StringBuilder row) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            int icon = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            row.append(" (").append(app.getResources().getResourceEntryName(icon)).append(')');
        } else if (view instanceof TextView) {
            row.append(' ').append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                rowText(((ViewGroup) view).getChildAt(i), row);
            }
        }
    }

    /**
     * Depth-first in child order, and the view itself counts. Returns the first match, or null.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * act treats the last entry of this list as the latest notification.
     */
    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }
}
