/*
 * Checks the screens around the game under Robolectric: the launcher and how-to screens with the
 * native ad that AdLoader posts to the main looper, the hidden ad frame on no fill, a launcher
 * whose ad loader fails to build, and the path from launcher to how-to to the game activity, whose
 * view starts at state 3 and holds a timer only while resumed.
 */
package com.talvitia.skyfighter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.internal.ads.Nba;
import com.talvitia.skyfighter.ui.GameplayView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class ScreensTest {

    /**
     * AdLoader's noFill is static, so it and Nba's flag are reset after every test, keeping later
     * tests on the normal path.
     */
    @After
    public void fill() {
        AdLoader.setNoFill(false);
        Nba.setBuildFails(false);
    }

    @Test
    public void launcherShowsPlayTextAndHouseAd() {
        LauncherActivity activity = Robolectric.setupActivity(LauncherActivity.class);
        // AdLoader answers through a post to the main looper, so the ad checks below need this
        // idle first.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        TextView play = activity.findViewById(R.id.txt_play_game);
        assertEquals(0xFFD2691E, play.getCurrentTextColor());
        assertNotNull(play.getTypeface());

        ViewGroup frame = activity.findViewById(R.id.ad_frame);
        UnifiedNativeAdView ad = (UnifiedNativeAdView) frame.getChildAt(0);
        // The headline is the app's label, which AdLoader uses, and the call to action is "Play".
        assertEquals("Sky Fighter", ((TextView) ad.getHeadlineView()).getText().toString());
        assertEquals("Play", ((TextView) ad.getCallToActionView()).getText().toString());
        assertEquals(View.VISIBLE, ad.getCallToActionView().getVisibility());
        // Assets the ad leaves out are hidden with INVISIBLE, which keeps their layout space,
        // while the icon is GONE and takes none.
        assertEquals(View.INVISIBLE, ad.getBodyView().getVisibility());
        assertEquals(View.INVISIBLE, ad.getPriceView().getVisibility());
        assertEquals(View.INVISIBLE, ad.getStoreView().getVisibility());
        assertEquals(View.INVISIBLE, ad.getStarRatingView().getVisibility());
        assertEquals(View.INVISIBLE, ad.getAdvertiserView().getVisibility());
        assertEquals(View.GONE, ad.getIconView().getVisibility());
        // The static getter must give the same ad that the activity keeps.
        assertEquals(activity.nativeAd, LauncherActivity.getNativeAd(activity));
    }

    @Test
    public void noFillHidesTheAdFrame() {
        AdLoader.setNoFill(true);
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        HowToPlayActivity howTo = Robolectric.setupActivity(HowToPlayActivity.class);
        // One idle delivers the no-fill answers to both screens.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(View.GONE, launcher.findViewById(R.id.ad_frame).getVisibility());
        assertEquals(View.GONE, howTo.findViewById(R.id.ad_frame).getVisibility());
    }

    @Test
    public void loaderThatFailsToBuildLeavesTheLauncherWithoutAnAd() {
        Nba.setBuildFails(true);
        LauncherActivity activity = Robolectric.setupActivity(LauncherActivity.class);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The failed build leaves the frame without a child, and the launcher still styles its
        // play text.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.ad_frame)).getChildCount());
        assertEquals(0xFFD2691E, activity.playGameText.getCurrentTextColor());
    }

    @Test
    public void playThenStartOpensTheGame() {
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        launcher.findViewById(R.id.txt_play_game).performClick();
        // Robolectric only records the started intent, so the test builds HowToPlayActivity from
        // it next.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(HowToPlayActivity.class.getName(), next.getComponent().getClassName());

        HowToPlayActivity howTo = Robolectric.buildActivity(HowToPlayActivity.class, next).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(howTo.getString(R.string.how_to_play_1), howTo.sampleText.getText().toString());
        assertEquals(howTo.getString(R.string.how_to_play_2), howTo.sampleText1.getText().toString());
        assertEquals(howTo.getString(R.string.how_to_play_3), howTo.sampleText2.getText().toString());
        assertEquals(0xFFD2691E, howTo.startPlayText.getCurrentTextColor());
        ViewGroup frame = howTo.findViewById(R.id.ad_frame);
        assertTrue(frame.getChildAt(0) instanceof UnifiedNativeAdView);

        howTo.startPlayText.performClick();
        Intent game = shadowOf(howTo).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, game).setup();
        GameplayView view = main.get().gameplayView;
        assertEquals(view, ((ViewGroup) main.get().findViewById(android.R.id.content)).getChildAt(0));
        // A fresh game opens at state 3, the title state that GameplayTest's crash test returns
        // to.
        assertEquals(3, view.gameState.getGameState());
        // setup resumes the activity and a timer exists; pause sets it to null.
        assertNotNull(view.timer);
        main.pause();
        assertNull(view.timer);
        // Drawing the paused view must not throw.
        view.draw(new Canvas(Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888)));
        main.stop().destroy();
    }
}
