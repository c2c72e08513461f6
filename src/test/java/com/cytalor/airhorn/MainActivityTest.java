package com.cytalor.airhorn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        Start.decodeMedia();
    }

    private static ToggleButton toggle(Activity activity, int number) {
        return activity.findViewById(activity.getResources().getIdentifier(
                "toggleButton" + number, "id", activity.getPackageName()));
    }

    private static AnimationDrawable animation(Activity activity) {
        return (AnimationDrawable) activity.findViewById(R.id.imageView1).getBackground();
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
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
}
