/*
 * Runs the app's start-up path under Robolectric and follows it screen by screen. It starts the
 * StubServer on port 8686, builds the launcher activity from the package's launch intent, and
 * keeps building whichever activity the current one starts until one starts nothing within 100
 * polling rounds. While polling it may tap the privacy dialog's agree button once. The last
 * screen, or a dialog showing over it, is printed as text and drawn to a bitmap with native
 * graphics, and the server stops in finally even when a step throws.
 */
package com.quarenix.zhishu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): does the host's part of starting the app, with Robolectric as
 * the host and the backend stand-in on loopback. App.onCreate runs first; then the activity that
 * the manifest names as launcher, and each activity it starts in turn. -Dconsent=agree taps 同意
 * on the privacy dialog. It prints the texts of the screen it reaches and saves target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(8686);
        try {
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
            Activity activity = null;
            boolean agreed = false;
            while (intent != null) {
                // Loads the class named in the intent and runs the whole create-to-resume
                // lifecycle with that intent, as the system would deliver it.
                activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
                // The condition both bounds the wait and stores the next started intent: it stops
                // early once one appears, which the outer loop then builds, or after 100 rounds
                // with intent null, which ends the outer loop.
                for (int i = 0; i < 100 && (intent = shadowOf(activity).getNextStartedActivity()) == null; i++) {
                    // Each round advances the main looper by 50 ms and sleeps 20 ms of real time,
                    // so replies from the server's threads can arrive and their posted work can
                    // run.
                    shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
                    Thread.sleep(20);
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    // agreed turns true only when performClick found a click listener, so the tap
                    // is tried again on later rounds until one runs and never repeated after that.
                    if (!agreed && "agree".equals(System.getProperty("consent")) && dialog != null && dialog.isShowing()) {
                        View agree = dialog.findViewById(R.id.dialog_agree);
                        if (agree != null) agreed = agree.performClick();
                    }
                }
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A showing dialog is taken over the activity, since it covers the screen a user would
            // see.
            View screen = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                    : activity.getWindow().getDecorView();
            System.out.println("Screen: " + activity.getClass().getSimpleName() + (screen != activity.getWindow().getDecorView() ? " (dialog)" : ""));
            printTexts(screen);
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            new File("target").mkdirs();
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // Skips a hidden or gone view together with its whole subtree, so none of its texts are
        // printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
