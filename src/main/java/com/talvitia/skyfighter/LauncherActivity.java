/*
 * Runs the launch screen: onCreate makes the window full screen with no title, then styles a play
 * prompt and attaches a click listener to it. It opens a private preferences file and keeps both
 * it and an editor in fields, but writes nothing itself. It also requests one native ad through a
 * loader built with listener objects that are each given this activity. The loaded ad lives in
 * nativeAd, which the static accessors expose, and populateAdView fills a UnifiedNativeAdView from
 * that stored ad, so nativeAd must be set first.
 */
package com.talvitia.skyfighter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import app.ui.listeners.LauncherAdListener;
import app.ui.listeners.LauncherNativeAdListener;
import app.ui.listeners.PlayGameClickListener;
import app.util.Utils;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.internal.ads.Gba;
import com.google.android.gms.internal.ads.Nba;
import com.google.android.gms.internal.ads.X;
import com.google.android.gms.internal.ads.db;
import com.google.android.gms.internal.ads.he;
import com.google.android.gms.internal.ads.jba;
import com.google.android.gms.internal.ads.mb;

public class LauncherActivity extends Activity {
    /**
     * Assigned in onCreate only after the layout has been set.
     */
    public TextView playGameText = null;

    /**
     * Taken once from prefs in onCreate; any edits made through it persist only after apply or
     * commit is called.
     */
    public SharedPreferences.Editor prefsEditor = null;

    /**
     * Never assigned in this class, so it stays null unless other code sets it.
     */
    public Intent intent = null;


    /**
     * Opened in onCreate; null before that runs.
     */
    public SharedPreferences prefs = null;

    /**
     * Null until setNativeAd stores an ad; populateAdView dereferences it.
     */
    public UnifiedNativeAd nativeAd;

    // Fills the view from the stored native ad; the ad argument is not read.
    public final void populateAdView(UnifiedNativeAd ad, UnifiedNativeAdView view) {
        // Asset views must be registered before the getters below can return them; a missing id
        // leaves a getter returning null.
        view.setMediaView(view.findViewById(R.id.ad_media));

        // Set other ad assets.
        view.setHeadlineView(view.findViewById(R.id.ad_headline));
        view.setBodyView(view.findViewById(R.id.ad_body));
        view.setCallToActionView(view.findViewById(R.id.ad_call_to_action));
        view.setIconView(view.findViewById(R.id.ad_app_icon));
        view.setPriceView(view.findViewById(R.id.ad_price));
        view.setStarRatingView(view.findViewById(R.id.ad_stars));
        view.setStoreView(view.findViewById(R.id.ad_store));
        view.setAdvertiserView(view.findViewById(R.id.ad_advertiser));


        // Always hidden with GONE, even when the ad has a price.
        view.findViewById(R.id.ad_lay_price).setVisibility(View.GONE);
        ((TextView) view.getHeadlineView()).setText(nativeAd.getHeadline());
        view.getMediaView().setMediaContent(nativeAd.getMediaContent());


        // Hide each optional asset the ad does not have.
        if (nativeAd.getBody() == null) {
            view.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            view.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) view.getBodyView()).setText(nativeAd.getBody());
        }

        // Missing text assets use INVISIBLE, which keeps their space in the layout.
        if (nativeAd.getCallToAction() == null) {
            view.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            view.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) view.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // Requires the stored ad to be an instance of db; a missing icon uses GONE, so its slot
        // collapses.
        if (((db) nativeAd).icon == null) {
            view.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) view.getIconView()).setImageDrawable(((db) nativeAd).icon.drawable);
            view.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            view.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            view.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) view.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            view.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            view.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) view.getStoreView()).setText(nativeAd.getStore());
        }

        // The Double rating is narrowed to float, e.g. 3.5 becomes 3.5f.
        if (nativeAd.getStarRating() == null) {
            view.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) view.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            view.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            view.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) view.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            view.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Register the populated view with the ad.
        view.setNativeAd(nativeAd);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both window calls come before setContentView, because requestWindowFeature throws
        // AndroidRuntimeException once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);

        String adNativeID = getResources().getString(R.string.ads_splash_screen_banner);

        // Build the native ad loader and request an ad.
        Utils.checkNotNull(this, "context cannot be null");
        // Each builder step below catches RemoteException on its own, so a failure is logged and
        // the following steps continue.
        Nba adLoaderBuilder = Gba.a.c.a(this, adNativeID, new he());
        LauncherNativeAdListener nativeAdListener = new LauncherNativeAdListener(this);
        try {
            adLoaderBuilder.a(new mb(nativeAdListener));
        } catch (RemoteException e) {
            Utils.logWarning("Failed to add google native ad listener", e);
        }
        // Videos start muted; these options are passed to the builder next.
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.startMuted = true;
        VideoOptions videoOptions = videoOptionsBuilder.build();

        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.videoOptions = videoOptions;
        NativeAdOptions adOptions = adOptionsBuilder.build();
        try {
            adLoaderBuilder.a(new X(adOptions));
        } catch (RemoteException e) {
            Utils.logWarning("Failed to specify native ad options", e);
        }
        LauncherAdListener adListener = new LauncherAdListener(this);
        try {
            adLoaderBuilder.a(new jba(adListener));
        } catch (RemoteException e) {
            Utils.logWarning("Failed to set AdListener.", e);
        }
        AdLoader adLoader;
        try {
            // On failure adLoader is null and the request is skipped, while the prompt setup still
            // runs.
            adLoader = new AdLoader(this, adLoaderBuilder.ea());
        } catch (RemoteException e) {
            Utils.logError("Failed to build AdLoader.", e);
            adLoader = null;
        }
        if (adLoader != null) {
            adLoader.loadAd(new AdRequest.Builder().build());
        }



        // Opens a private preferences file named "prefs_name", which is created on first write if
        // absent.
        prefs = getSharedPreferences("prefs_name", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Throws a RuntimeException if this font asset is missing.
        Typeface typeFaceExpand = Typeface.createFromAsset(getResources().getAssets(), "fonts/ghostclanexpand.ttf");

        playGameText = findViewById(R.id.txt_play_game);
        playGameText.setTypeface(typeFaceExpand);
        // An opaque ARGB literal, matching the start prompt in HowToPlayActivity.
        playGameText.setTextColor(0xFFD2691E);
        // The listener is given this activity as its only argument.
        playGameText.setOnClickListener(new PlayGameClickListener(this));


    }



    /**
     * Static, taking the activity explicitly, so code holding only a reference can read the stored
     * ad.
     */
    public static UnifiedNativeAd getNativeAd(LauncherActivity activity) {
        return activity.nativeAd;
    }

    /**
     * Returns the assigned ad, so the store and a use can share one expression.
     */
    public static UnifiedNativeAd setNativeAd(LauncherActivity activity, UnifiedNativeAd ad) {
        return activity.nativeAd = ad;
    }

    /**
     * populateAdView uses nativeAd, so an ad must have been stored through setNativeAd before this
     * is called.
     */
    public static void bindAdView(LauncherActivity activity, UnifiedNativeAd ad, UnifiedNativeAdView view) {
        activity.populateAdView(ad, view);
    }
}
