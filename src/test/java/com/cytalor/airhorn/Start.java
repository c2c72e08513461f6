/*
 * Helpers shared with MainActivityTest, plus a run test that launches the app by hand from Maven.
 * decodeMedia has to run before any player is given a data source, because ShadowMediaPlayer needs
 * media info for each source. The run test installs it, builds the launcher activity, clicks the
 * toggles named in the toggles property, lets queued main-looper work finish, and then draws the
 * window into a PNG. NATIVE graphics mode lets the draw produce real pixels.
 */
package com.cytalor.airhorn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ToggleButton;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the app as a device would: `mvn test -Dtest=Start -Dtoggles=1,5` launches the manifest's
 * launcher activity, taps the given toggles, prints the app's log and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /** Stands in for a device's decoder: every sound is a second long and ready at once. */
    static void decodeMedia() {
        // The provider is static on ShadowMediaPlayer and ignores the source, so every player
        // created later gets the same info.
        ShadowMediaPlayer.setMediaInfoProvider(
                (DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Builds the activity that the manifest names as launcher, from its launch intent. */
    static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // and the next line then throws NullPointerException.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, postCreate, resume and visible, so its
        // views and its ad load have run by the time it returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The toggle with the given number, toggleButton1 to toggleButton12. */
    static ToggleButton toggle(Activity activity, int number) {
        // For example, 5 looks up "toggleButton5". A name that doesn't exist gives 0 from
        // getIdentifier, and no toggle is found.
        return activity.findViewById(activity.getResources().getIdentifier(
                "toggleButton" + number, "id", activity.getPackageName()));
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        decodeMedia();
        Activity activity = launch();
        // "1,5" splits into "1" and "5". The default empty string splits into one empty item,
        // which the check below skips. A non-number throws NumberFormatException.
        for (String number : System.getProperty("toggles", "").split(",")) {
            if (!number.trim().isEmpty()) {
                toggle(activity, Integer.parseInt(number.trim())).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        // createBitmap throws IllegalArgumentException if the decor view has not been laid out to
        // a nonzero size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so this fails with FileNotFoundException
        // if target does not exist there.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so Android ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }
}
