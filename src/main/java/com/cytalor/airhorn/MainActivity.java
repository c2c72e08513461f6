/*
 * Plays looping sounds from twelve toggle buttons and runs a frame animation while any of them
 * sounds. It also loads an interstitial ad, which is shown as soon as it loads. onCreate wires
 * each toggle to its own listener and MediaPlayer field. Checking a toggle creates, loops and
 * starts that player and starts the shared animation; unchecking releases it through the matching
 * stopPlaying method and then calls stopAnimationIfSilent. The player fields are the shared state:
 * a null field means that toggle holds no player, which is what both the release methods and the
 * silence check test. frameAnimation is assigned in onCreate before any listener is registered,
 * since every listener uses it.
 */
package com.cytalor.airhorn;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {

    /**
     * Ad unit id given to the interstitial in onCreate.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * view is the image whose background holds the frame animation, set up in onCreate.
     */
    ImageView view, view1;
    /**
     * Shared by all twelve listeners: any check starts it, and it stops only when
     * stopAnimationIfSilent finds every player field null.
     */
    AnimationDrawable frameAnimation;
    MediaPlayer ses;
    int sayi = 1;
    /**
     * Kept as fields; each one is built in onCreate and registered on its own button there.
     */
    private CompoundButton.OnCheckedChangeListener toggle1Listener, toggle2Listener,
            toggle3Listener, toggle4Listener, toggle5Listener, toggle6Listener,
            toggle7Listener, toggle8Listener, toggle9Listener, toggle10Listener,
            toggle11Listener, toggle12Listener;
    /**
     * Each field is non-null from its toggle's check until that toggle is unchecked, or until
     * onBackPressed or onDestroy releases every player.
     */
    private MediaPlayer mp1, mp2, mp3, mp4, mp5, mp6, mp7, mp8, mp9, mp10, mp11, mp12;
    /**
     * Created and loaded in onCreate, so each recreation of the activity requests a new ad.
     */
    private InterstitialAd interstitialAd;

    /**
     * Stops and frees the player, then nulls the field so that later calls do nothing. For
     * example, onBackPressed releases mp1, and the onDestroy that follows finds mp1 null and skips
     * it. The other stopPlaying methods repeat this for their own field.
     */
    private void stopPlaying1() {
        if (mp1 != null) {
            mp1.stop();
            // A released player can't be used again, which is why a check always creates a fresh
            // one.
            mp1.release();
            mp1 = null;
        }
    }

    private void stopPlaying2() {
        if (mp2 != null) {
            mp2.stop();
            mp2.release();
            mp2 = null;
        }
    }

    private void stopPlaying3() {
        if (mp3 != null) {
            mp3.stop();
            mp3.release();
            mp3 = null;
        }
    }

    private void stopPlaying4() {
        if (mp4 != null) {
            mp4.stop();
            mp4.release();
            mp4 = null;
        }
    }

    private void stopPlaying5() {
        if (mp5 != null) {
            mp5.stop();
            mp5.release();
            mp5 = null;
        }
    }

    private void stopPlaying6() {
        if (mp6 != null) {
            mp6.stop();
            mp6.release();
            mp6 = null;
        }
    }

    private void stopPlaying7() {
        if (mp7 != null) {
            mp7.stop();
            mp7.release();
            mp7 = null;
        }
    }

    private void stopPlaying8() {
        if (mp8 != null) {
            mp8.stop();
            mp8.release();
            mp8 = null;
        }
    }

    private void stopPlaying9() {
        if (mp9 != null) {
            mp9.stop();
            mp9.release();
            mp9 = null;
        }
    }

    private void stopPlaying10() {
        if (mp10 != null) {
            mp10.stop();
            mp10.release();
            mp10 = null;
        }
    }

    private void stopPlaying11() {
        if (mp11 != null) {
            mp11.stop();
            mp11.release();
            mp11 = null;
        }
    }

    private void stopPlaying12() {
        if (mp12 != null) {
            mp12.stop();
            mp12.release();
            mp12 = null;
        }
    }

    /**
     * Stops the shared animation once every player is released, so it runs while any sound loops.
     */
    private void stopAnimationIfSilent() {
        // Example: with toggles 1 and 5 on, unchecking toggle 1 leaves mp5 set, so the animation
        // keeps running. Unchecking toggle 5 next makes all twelve fields null, and the animation
        // stops.
        if (mp1 == null && mp2 == null && mp3 == null && mp4 == null && mp5 == null && mp6 == null
                && mp7 == null && mp8 == null && mp9 == null && mp10 == null && mp11 == null
                && mp12 == null) {
            frameAnimation.stop();
        }
    }

    @Override
    public void onBackPressed() {
        // Every player is released before super finishes the activity, so no sound keeps looping
        // after the screen closes.
        stopPlaying1();
        stopPlaying2();
        stopPlaying3();
        stopPlaying4();
        stopPlaying5();
        stopPlaying6();
        stopPlaying7();
        stopPlaying8();
        stopPlaying9();
        stopPlaying10();
        stopPlaying11();
        stopPlaying12();

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // A rotation or the system also destroys the activity, so the players are released here as
        // well. A toggle left on is checked again when the activity is recreated, which plays its
        // sound anew.
        stopPlaying1();
        stopPlaying2();
        stopPlaying3();
        stopPlaying4();
        stopPlaying5();
        stopPlaying6();
        stopPlaying7();
        stopPlaying8();
        stopPlaying9();
        stopPlaying10();
        stopPlaying11();
        stopPlaying12();
        super.onDestroy();
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The ad is created and its load requested before the views are wired, and this runs again
        // each time onCreate does.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AD_UNIT_ID);

        // DEVICE_ID_EMULATOR makes any emulator receive test ads rather than live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR) // all emulators
                .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
                .build();

        // Initiate a request to load an ad.
        interstitialAd.loadAd(adRequest);

        // Show the ad after it has loaded.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("", "onAdLoaded");
                // The isLoaded check guards show. Because show is called from the load callback,
                // the ad appears as soon as it arrives, without any user action.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // getErrorReason turns the numeric code into readable text before it is logged;
                // the load is not retried here.
                Log.d("", "onAdFailedToLoad: " + getErrorReason(errorCode));
            }
        });


        view = findViewById(R.id.imageView1);
        // The drawable set as background must be an AnimationDrawable, or the cast on the next
        // line throws ClassCastException.
        view.setBackgroundResource(R.drawable.freq);
        frameAnimation = (AnimationDrawable) view.getBackground();

        // Each button is found by id; if an id is missing from the layout, findViewById returns
        // null and the later setOnCheckedChangeListener call on it throws.
        final ToggleButton toggleButton1 = findViewById(R.id.toggleButton1);
        final ToggleButton toggleButton2 = findViewById(R.id.toggleButton2);
        final ToggleButton toggleButton3 = findViewById(R.id.toggleButton3);
        final ToggleButton toggleButton4 = findViewById(R.id.toggleButton4);
        final ToggleButton toggleButton5 = findViewById(R.id.toggleButton5);
        final ToggleButton toggleButton6 = findViewById(R.id.toggleButton6);
        final ToggleButton toggleButton7 = findViewById(R.id.toggleButton7);
        final ToggleButton toggleButton8 = findViewById(R.id.toggleButton8);
        final ToggleButton toggleButton9 = findViewById(R.id.toggleButton9);
        final ToggleButton toggleButton10 = findViewById(R.id.toggleButton10);
        final ToggleButton toggleButton11 = findViewById(R.id.toggleButton11);
        final ToggleButton toggleButton12 = findViewById(R.id.toggleButton12);

        toggle1Listener = new ToggleButton.OnCheckedChangeListener() {
            public void onCheckedChanged(
                    CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // A new player is created on every check, since unchecking releases the old
                    // one and nulls the field.
                    mp1 = MediaPlayer.create(MainActivity.this, R.raw.s2);

                    mp1.setLooping(true);
                    mp1.start();
                    // Every check starts the animation, so it runs no matter which toggle was
                    // turned on first.
                    frameAnimation.start();


                } else {
                    // The shared animation stops only once no other toggle is looping its sound.
                    stopPlaying1();
                    stopAnimationIfSilent();

                }
            }
        };

        // Once registered, every later change of the check state reaches this listener, including
        // a state restored after recreation.
        toggleButton1.setOnCheckedChangeListener(toggle1Listener);

        toggle2Listener = new ToggleButton.OnCheckedChangeListener() {
            public void onCheckedChanged(
                    CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Toggle 2 loads R.raw.s1 and toggle 1 loads R.raw.s2, so the button number
                    // and the resource number differ for these two.
                    mp2 = MediaPlayer.create(MainActivity.this, R.raw.s1);

                    mp2.setLooping(true);
                    mp2.start();
                    frameAnimation.start();
                } else {
                    stopPlaying2();
                    stopAnimationIfSilent();

                }
            }
        };

        toggleButton2.setOnCheckedChangeListener(toggle2Listener);

        toggle3Listener = new ToggleButton.OnCheckedChangeListener() {
            public void onCheckedChanged(
                    CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Toggles 3 to 12 follow the toggle 1 pattern, each with its own player field
                    // and raw resource.
                    mp3 = MediaPlayer.create(MainActivity.this, R.raw.s3);
                    mp3.setLooping(true);
                    mp3.start();

                    frameAnimation.start();


                    frameAnimation.start();


                } else {
                    stopPlaying3();
                    stopAnimationIfSilent();

                }
            }
        };

        toggleButton3.setOnCheckedChangeListener(toggle3Listener);

        toggle4Listener = new ToggleButton.OnCheckedChangeListener() {
            public void onCheckedChanged(
                    CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp4 = MediaPlayer.create(MainActivity.this, R.raw.s4);

                    mp4.setLooping(true);
                    mp4.start();
                    frameAnimation.start();
                } else {
                    stopPlaying4();
                    // Unchecking removes only this toggle's player; the animation survives while
                    // any of the other eleven fields is still set.
                    stopAnimationIfSilent();

                }
            }
        };

        toggleButton4.setOnCheckedChangeListener(toggle4Listener);

        toggle5Listener = new ToggleButton.OnCheckedChangeListener() {
            public void onCheckedChanged(
                    CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp5 = MediaPlayer.create(MainActivity.this, R.raw.s5);
                    mp5.setLooping(true);
                    mp5.start();
                    frameAnimation.start();


                    frameAnimation.start();
                } else {
                    stopPlaying5();
                    stopAnimationIfSilent();

                }
            }
        };

        toggleButton5.setOnCheckedChangeListener(toggle5Listener);

        toggle6Listener = new ToggleButton.OnCheckedChangeListener() {
            public void onCheckedChanged(
                    CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp6 = MediaPlayer.create(MainActivity.this, R.raw.s6);
                    mp6.setLooping(true);
                    mp6.start();
                    frameAnimation.start();
                } else {
                    // stopPlaying6 is a no-op if mp6 is already null, for example after
                    // onBackPressed released it.
                    stopPlaying6();
                    stopAnimationIfSilent();

                }
            }
        };

        toggleButton6.setOnCheckedChangeListener(toggle6Listener);

        toggle7Listener = new ToggleButton.OnCheckedChangeListener() {
            public void onCheckedChanged(
                    CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp7 = MediaPlayer.create(MainActivity.this, R.raw.s7);
                    mp7.setLooping(true);
                    mp7.start();

                    frameAnimation.start();


                    frameAnimation.start();
                } else {
                    stopPlaying7();
                    stopAnimationIfSilent();

                }
            }
        };

        toggleButton7.setOnCheckedChangeListener(toggle7Listener);

        toggle8Listener = new ToggleButton.OnCheckedChangeListener() {
            public void onCheckedChanged(
                    CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp8 = MediaPlayer.create(MainActivity.this, R.raw.s8);
                    mp8.setLooping(true);
                    mp8.start();
                    frameAnimation.start();


                } else {
                    stopPlaying8();
                    // The silence check runs after the release, so mp8 is already null when the
                    // twelve fields are tested.
                    stopAnimationIfSilent();

                }
            }
        };

        toggleButton8.setOnCheckedChangeListener(toggle8Listener);

        toggle9Listener = new ToggleButton.OnCheckedChangeListener() {
            public void onCheckedChanged(
                    CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp9 = MediaPlayer.create(MainActivity.this, R.raw.s9);
                    mp9.setLooping(true);
                    mp9.start();
                    frameAnimation.start();


                    frameAnimation.start();
                } else {
                    stopPlaying9();
                    stopAnimationIfSilent();

                }
            }
        };

        toggleButton9.setOnCheckedChangeListener(toggle9Listener);

        toggle10Listener = new ToggleButton.OnCheckedChangeListener() {
            public void onCheckedChanged(
                    CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // mp10 is replaced here, and stopPlaying10 later stops and releases whatever
                    // player this assignment stored.
                    mp10 = MediaPlayer.create(MainActivity.this, R.raw.s10);
                    mp10.setLooping(true);
                    mp10.start();
                    frameAnimation.start();
                } else {
                    stopPlaying10();
                    stopAnimationIfSilent();

                }
            }
        };

        toggleButton10.setOnCheckedChangeListener(toggle10Listener);

        toggle11Listener = new ToggleButton.OnCheckedChangeListener() {
            public void onCheckedChanged(
                    CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp11 = MediaPlayer.create(MainActivity.this, R.raw.s11);

                    mp11.setLooping(true);
                    mp11.start();
                    frameAnimation.start();
                } else {
                    stopPlaying11();
                    stopAnimationIfSilent();

                }
            }
        };

        toggleButton11.setOnCheckedChangeListener(toggle11Listener);

        toggle12Listener = new ToggleButton.OnCheckedChangeListener() {
            public void onCheckedChanged(
                    CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // mp12 is one of the twelve fields tested in stopAnimationIfSilent, so it
                    // keeps the animation running while it is set.
                    mp12 = MediaPlayer.create(MainActivity.this, R.raw.s12);

                    mp12.setLooping(true);
                    mp12.start();
                    frameAnimation.start();
                } else {
                    stopPlaying12();
                    stopAnimationIfSilent();

                }
            }
        };

        // This is the last registration; from here on, playback changes come from these listeners
        // and from onBackPressed and onDestroy.
        toggleButton12.setOnCheckedChangeListener(toggle12Listener);


    }

    private String getErrorReason(int errorCode) {
        String errorReason = "";
        // Maps the four AdRequest error codes handled here to short text. For example,
        // ERROR_CODE_NO_FILL yields "No fill", and any other code falls to the default and gives
        // "Unknown error".
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
            default:
                errorReason = "Unknown error";
        }
        return errorReason;
    }

    /**
     * Shows the interstitial ad if it has loaded.
     */
    public void showInterstitial(View view) {
        // Show the ad if it's ready. Otherwise log it.
        if (interstitialAd.isLoaded()) {
            // The View parameter matches the signature that a layout's onClick attribute calls;
            // inside this method it hides the view field.
            interstitialAd.show();
        } else {
            Log.d(" ", "Interstitial ad was not ready to be shown.");

        }
    }
}
