package com.draderex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Not a test: the app's start on this machine (README, "Start the app"). Launches the manifest's launcher
 * activity with the manifest's application, as a phone's launcher does, follows every activity it starts and
 * prints the screen that ends up showing: its activity and visible texts (and those of a sheet or dialog on it).
 * With -Dstart.email and -Dstart.password it then logs in on that screen, confirms the OTP the stand-in logged
 * and prints where that ends. Run through surefire (-Dtest=Start) with the backend stand-in up.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launcher: " + launcher.getComponent().getClassName() + ", application: "
                + app.getClass().getName());
        start(launcher);
        settle();
        print();

        String email = System.getProperty("start.email");
        String password = System.getProperty("start.password");
        if (email == null || password == null) return;
        Activity login = top();
        ((EditText) login.findViewById(R.id.etEmail)).setText(email);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        settle();
        Activity otp = top();
        if (otp.findViewById(R.id.otp1) == null) { print(); return; }
        String code = StandIn.lastOtp(email);
        int[] boxes = {R.id.otp1, R.id.otp2, R.id.otp3, R.id.otp4, R.id.otp5, R.id.otp6};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) otp.findViewById(boxes[i])).setText(String.valueOf(code.charAt(i)));
        }
        settle();
        print();
    }

    // ── Following the activities ─────────────────────────────────

    private void start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> c : running) end(c);
            running.clear();
        } else if (!running.isEmpty()) {
            running.get(running.size() - 1).pause().stop();
        }
        running.add(Robolectric.buildActivity(cls, intent).setup());
    }

    /** Runs the app (its clock and the stand-in's answers) until no activity has been started for 6 s of its time. */
    private void settle() throws ClassNotFoundException {
        long quietMs = 0;
        long end = System.currentTimeMillis() + 60_000;
        while (quietMs < 6_000 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(10); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
            quietMs += 100;
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() == null) continue;   // a browser, dialer, ...: not this app
                start(next);
                quietMs = 0;
            }
            for (int i = running.size() - 1; i >= 0; i--) {
                if (running.get(i).get().isFinishing()) {
                    end(running.remove(i));
                    if (i == running.size() && i > 0) running.get(i - 1).restart().resume();
                }
            }
        }
    }

    private static void end(ActivityController<? extends Activity> c) {
        try { c.pause().stop().destroy(); } catch (RuntimeException alreadyGone) { /* finished on its own */ }
    }

    private Activity top() {
        return running.get(running.size() - 1).get();
    }

    // ── Printing the screen ──────────────────────────────────────

    private void print() {
        if (running.isEmpty()) { System.out.println("no screen is showing"); return; }
        Activity a = top();
        System.out.println("screen: " + a.getClass().getName());
        texts(a.getWindow().getDecorView(), "  ");
        Dialog sheet = null;
        if (a instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                Dialog d = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
                if (d != null && d.isShowing()) {
                    System.out.println("  on it: " + f.getClass().getName());
                    texts(d.getWindow().getDecorView(), "    ");
                    sheet = d;
                }
            }
        }
        Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != sheet && dialog.isShowing() && dialog.getOwnerActivity() == a) {
            System.out.println("  dialog:");
            texts(dialog.getWindow().getDecorView(), "    ");
        }
    }

    private static void texts(View v, String indent) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.toString().trim().length() > 0) {
                System.out.println(indent + (v instanceof EditText ? "[" + s + "]" : s.toString().trim()));
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), indent);
        }
    }
}
