/*
 * Drives a full start of the app under Robolectric, with native graphics on a 360x720 dp xhdpi
 * screen, against a StubServer that is stopped in finally. It builds the launcher activity,
 * accepts the agreement dialog, and follows the intent the splash started into MainActivity. It
 * then lets the main looper and background requests run for a while. Finally it prints the visible
 * texts of the agreement, the main window and each dialog still showing, and renders the main
 * window into a PNG under target.
 */
package com.ralrorex.ball;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrorex.ball.activity.MainActivity;
import com.ralrorex.ball.dialog.ConfirmAgreeDialog;
import com.ralrorex.ball.module.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

/**
 * The app's start as its host runs it (`mvn test -Dtest=StartApp`): the backend replacement, then
 * the launcher activity, the agreement, the main screen. Prints the texts on screen and saves
 * target/start-app.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        try {
            System.out.println("stubs/server: " + server.baseUrl + " (ball.server)");
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            ConfirmAgreeDialog agreement = (ConfirmAgreeDialog) ShadowDialog.getLatestDialog();
            print("agreement", agreement.getWindow().getDecorView());
            agreement.ok.performClick();
            // 600 ms of test clock lets the splash's delayed jump run, so the started intent is
            // there to read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertNotNull(next);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // the start's requests (version, popups) run in the background
            for (int i = 0; i < 30; i++) {
                // Each round runs 100 ms of looper time and sleeps 20 ms of real time. The sleep
                // lets background requests finish and post; the idling runs what they posted.
                // Thirty rounds give 3 s of test clock.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            View root = main.getWindow().getDecorView();
            print("main", root);
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    print(dialog.getClass().getSimpleName(), dialog.getWindow().getDecorView());
                }
            }
            // The bitmap takes the laid-out window's size under the configured qualifiers, so the
            // root must have gone through layout in setup.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/start-app.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument of 100 has no effect on it.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + file.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void print(String screen, View root) {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("[" + screen + "]" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden view, or one with no part on screen, is skipped together with its whole
        // subtree, so only what a user could see is printed.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty texts are left out; each kept text goes on its own indented line after the
        // screen's name in brackets.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
