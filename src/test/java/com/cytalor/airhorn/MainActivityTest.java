/*
 * Robolectric tests that start the app's launcher activity through Start and check its board
 * animation, its twelve toggles and their looping sounds, the release of media players on back and
 * on rotation, and the interstitial ad's log output. Before each test, setUp installs the fake
 * decoder and records every MediaPlayer in creation order, so lastPlayer returns the player that
 * the latest click created. Ad outcomes are read back from ShadowLog messages. disconnect clears
 * the active network before launch, which makes the stub InterstitialAd report a network error
 * instead of loading.
 */
package com.cytalor.airhorn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.cytalor.airhorn.Start.toggle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A fresh list for each test, because JUnit builds a new instance per test method; filled in
     * creation order by the listener set in setUp.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        Start.decodeMedia();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    private static AnimationDrawable animation(Activity activity) {
        return (AnimationDrawable) activity.findViewById(R.id.imageView1).getBackground();
    }

    private MediaPlayer lastPlayer() {
        // Throws IndexOutOfBoundsException if no player has been created yet, so call it only
        // after a click that starts a sound.
        return players.get(players.size() - 1);
    }

    private static boolean released(MediaPlayer player) {
        // A player reaches END only after release(), so this checks that the app released it, not
        // merely stopped it.
        return shadowOf(player).getState() == ShadowMediaPlayer.State.END;
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static void disconnect() {
        // With a null active network, the stub's loadAd sees no connection. It reads this when
        // loadAd is called, so this must run before launch.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
    }

    @Test
    public void launchShowsBoardAndInterstitial() throws Exception {
        Activity activity = Start.launch();
        assertEquals(R.drawable.freq, shadowOf(animation(activity)).getCreatedFromResId());
        for (int number = 1; number <= 12; number++) {
            assertFalse(toggle(activity, number).isChecked());
        }
        assertTrue(logged("onAdLoaded"));
        assertTrue(logged("Showing test interstitial"));
    }

    @Test
    public void eachToggleLoopsItsSoundUntilTurnedOff() throws Exception {
        Activity activity = Start.launch();
        // Toggles 1 and 2 map to s2 and s1 in that order: toggle 2 reads sounds[1], which is
        // R.raw.s2 swapped for R.raw.s1.
        int[] sounds = {R.raw.s2, R.raw.s1, R.raw.s3, R.raw.s4, R.raw.s5, R.raw.s6,
                R.raw.s7, R.raw.s8, R.raw.s9, R.raw.s10, R.raw.s11, R.raw.s12};
        for (int number = 1; number <= 12; number++) {
            toggle(activity, number).performClick();
            MediaPlayer player = lastPlayer();
            assertEquals("toggle " + number, sounds[number - 1], shadowOf(player).getSourceResId());
            assertTrue(player.isLooping() && player.isPlaying());
            assertTrue(animation(activity).isRunning());

            // Each toggle is turned off before the next is turned on, so only one sound plays at a
            // time in this loop.
            toggle(activity, number).performClick();
            assertFalse(animation(activity).isRunning());
            assertTrue("toggle " + number, released(player));
        }

        // With two sounds on, turning toggle 1 off must release only its own player and leave
        // toggle 2's playing.
        toggle(activity, 1).performClick();
        MediaPlayer first = lastPlayer();
        toggle(activity, 2).performClick();
        MediaPlayer second = lastPlayer();
        toggle(activity, 1).performClick();
        assertTrue(released(first));
        assertTrue(second.isPlaying());
    }

    @Test
    public void backReleasesPlayersThenFinishes() throws Exception {
        Activity activity = Start.launch();
        toggle(activity, 3).performClick();
        MediaPlayer third = lastPlayer();
        toggle(activity, 12).performClick();
        MediaPlayer twelfth = lastPlayer();

        activity.onBackPressed();

        assertTrue(released(third) && released(twelfth));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rotationReleasesOldPlayersAndRestartsSound() throws Exception {
        Activity activity = Start.launch();
        toggle(activity, 4).performClick();
        MediaPlayer before = lastPlayer();

        // recreate destroys the old activity. Idling the main looper runs the work it posts, and
        // only then is the new player expected to exist.
        activity.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(released(before));
        // The recreated activity is expected to create a new player for toggle 4 and start it, not
        // to reuse the released one.
        assertTrue(lastPlayer() != before && lastPlayer().isPlaying());
    }

    @Test
    public void imageTapWithNoAdLogsNotReady() throws Exception {
        disconnect();
        Activity activity = Start.launch();
        activity.findViewById(R.id.imageView1).performClick();
        // The ad load failed, so the app is expected to log this instead of showing an ad.
        assertTrue(logged("Interstitial ad was not ready to be shown."));
    }

    @Test
    public void adFailureLogsReasonAndShowsNoAd() throws Exception {
        disconnect();
        Start.launch();
        assertTrue(logged("Network Error"));
        // The stub's show() logs this text only after a successful load, so its absence shows that
        // the app never showed an ad.
        assertFalse(logged("Showing test interstitial"));
    }
}
