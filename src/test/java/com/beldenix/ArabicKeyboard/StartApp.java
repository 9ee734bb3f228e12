/*
 * A single test runs the launcher Splaish_Act twice. Each time it advances the looper seven
 * seconds so the splash starts its next screen, builds that screen from the captured intent, and
 * renders both screens to PNG through png(). It then binds the keyboard through KeyboardHarness
 * with INPUT_LANGUAGE 0, types, sends key code -15, types again, and snapshots the keyboard root
 * before and after. Results go to standard output and target/.
 */
package com.beldenix.ArabicKeyboard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.beldenix.ArabicKeyboard.New_Acts.Splaish_Act;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host, Robolectric (README: mvn -B test -Dtest=StartApp): the launcher runs
 * on a first and a later start, the keyboard is bound to a text field and typed on, and a PNG of
 * each screen and of the keyboard is written to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Both launches run in one test and so share stored preferences; the second run sees
        // whatever the first stored, which is what sets the two starts apart.
        launch("first-start");
        launch("later-start");

        KeyboardHarness.setPreference("INPUT_LANGUAGE", 0);
        KeyboardHarness keyboard = new KeyboardHarness(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_DONE);
        png(keyboard.service.inputRootLayout, "keyboard-arabic");
        // The escaped text is Arabic letters followed by a space.
        keyboard.type("\u0645\u0631\u062d\u0628\u0627 ");
        keyboard.selectionChanged();
        keyboard.keys(-15);
        png(keyboard.service.inputRootLayout, "keyboard-english");
        keyboard.type("hello");
        System.out.println("The field holds: " + keyboard.text());
    }

    /** Starts the launcher activity, lets it reach its next screen, and shows that screen. */
    private void launch(String name) throws Exception {
        Activity splash = Robolectric.buildActivity(Splaish_Act.class).setup().get();
        png(splash.getWindow().getDecorView(), name + "-splash");
        // Seven seconds of looper time lets the splash's delayed navigation run. If nothing was
        // started by then, next is null and the next line throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println(name + ": " + splash.getClass().getSimpleName() + " -> " + next.getComponent().getShortClassName());
        // Class.forName with asSubclass builds whichever activity the splash chose, and passes the
        // same intent so its extras reach that screen.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        // Runs work the new screen posted during setup, so the snapshot shows the settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        png(screen.getWindow().getDecorView(), name + "-" + screen.getClass().getSimpleName());
    }

    private static void png(View view, String name) throws Exception {
        // A view that has not been laid out has width 0. It is measured to the exact screen width
        // with unbounded height, so it wraps its content, then laid out at that size so the bitmap
        // below gets non-zero dimensions.
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(
                    view.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Real drawing into the bitmap depends on the class's NATIVE graphics mode.
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if target
        // does not exist.
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file);
    }
}
