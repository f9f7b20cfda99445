/*
 * Robolectric tests of AdGateActivity.launchWithAd, which may show an interstitial before starting
 * the next screen, plus the banner and native ad views and ElevationOverlayConfig. AdsUtility's
 * static fields hold the ad choice, the loaded ad and a launch counter. reset() restores them
 * before and after each test, and AdConfigTest uses it too. Fake Admob ads keep their content
 * callback so a test can dismiss a shown ad, or make it fail, by hand.
 */
package com.zallavex.saxvideoplayer.hdvideoplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import app.ads.AdGateActivity;
import app.ads.AdmobNativeListener;
import app.ads.AdsUtility;
import app.theme.ElevationOverlayConfig;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexFolderActivity;
import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexVideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import model.VideoItem;

/** The navigation gate, the banner and native ad loaders, and the theme's elevation overlay. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private AdGateActivity screen;
    /**
     * The content callback the latest fake ad was given; calling it simulates the ad closing or
     * failing to show.
     */
    private FullScreenContentCallback shown;

    /**
     * Package-private so AdConfigTest can share it; "None" and 0 are the values every test starts
     * from.
     */
    static void reset() {
        AdsUtility.displayAd = "None";
        AdsUtility.adState = 0;
        AdsUtility.loadingAd = null;
        AdsUtility.interstitialAd = null;
    }

    @Before
    public void open() {
        reset();
        screen = Robolectric.buildActivity(AdGateActivity.class).setup().get();
    }

    @After
    public void close() {
        reset();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches a marked intent; true when it was started with the enter animations. */
    private boolean launch(String mark) {
        // The intent's action serves only as a mark, so the started intent can be recognised.
        screen.launchWithAd(new Intent(mark));
        ShadowActivity s = shadowOf((Activity) screen);
        // getNextStartedActivity removes the intent it returns, so each check sees only activities
        // started since the previous check.
        Intent next = s.getNextStartedActivity();
        // False when nothing was started, when the intent differs, or when the enter1 animation
        // was not set.
        return next != null && mark.equals(next.getAction()) && s.getPendingTransitionEnterAnimationResourceId() == R.anim.enter1;
    }

    /** An Admob interstitial that is shown at once: keeps the content callback it is given. */
    private void holdAdmobAd() {
        // show does nothing, so navigation waits until the test calls the kept callback.
        AdsUtility.loadingAd = new com.google.android.gms.ads.interstitial.InterstitialAd() {
            public void setFullScreenContentCallback(FullScreenContentCallback callback) { shown = callback; }
            public void show(Activity activity) {}
        };
    }

    @Test
    public void launchWithAdNavigatesForEachDisplayAdAsNoAdFills() {
        // With displayAd "None", the launch starts the next screen at once.
        assertTrue(launch("none"));
        AdsUtility.displayAd = "Admob";
        AdsUtility.interstitialAd = new InterstitialAd(screen, "fp");
        // A fresh gate is built with Admob chosen, and the main looper is idled; the test expects
        // no Admob interstitial to be loading afterwards.
        screen = Robolectric.buildActivity(AdGateActivity.class).setup().get();
        idle();
        assertNull(AdsUtility.loadingAd);
        assertTrue(launch("admob"));
        AdsUtility.displayAd = "Facebook";
        assertTrue(launch("facebook"));
        // Launches that showed no ad leave the counter at 0.
        assertEquals(0, AdsUtility.adState);
    }

    @Test
    public void shownAdNavigatesOnDismissThenTwoLaunchesSkipAds() {
        AdsUtility.interstitialAd = new InterstitialAd(screen, "fp");
        for (String displayAd : new String[]{"Admob", "Facebook"}) {
            AdsUtility.displayAd = displayAd;
            // In both modes the held Admob ad is shown first, so launch returns false until the
            // dismissal.
            holdAdmobAd();
            assertFalse(launch("shown"));
            shown.onAdDismissedFullScreenContent();
            assertNull(AdsUtility.loadingAd);
            // After one shown ad the counter is 1. The next two launches skip ads even with one
            // held, taking the counter from 1 to 2 and then back to 0.
            assertEquals(1, AdsUtility.adState);
            assertEquals("shown", shadowOf((Activity) screen).getNextStartedActivity().getAction());
            holdAdmobAd();
            assertTrue(launch("skip1"));
            assertEquals(2, AdsUtility.adState);
            assertTrue(launch("skip2"));
            assertEquals(0, AdsUtility.adState);
        }
        // The loop leaves displayAd at "Facebook". A failed show must still start the waiting
        // intent, drop the ad and reset the counter.
        holdAdmobAd();
        launch("failed");
        shown.onAdFailedToShowFullScreenContent(new AdError("show failed"));
        assertEquals("failed", shadowOf((Activity) screen).getNextStartedActivity().getAction());
        assertNull(AdsUtility.loadingAd);
        assertEquals(0, AdsUtility.adState);
    }

    @Test
    public void screensAddBannerFallbacksAndKeepNativesEmptyWhenNothingFills() {
        Intent videos = new Intent(screen, ZallavexVideoActivity.class)
                .putParcelableArrayListExtra("videos", new ArrayList<VideoItem>())
                .putExtra("folder_path", Environment.getExternalStorageDirectory().getPath());
        for (String displayAd : new String[]{"Admob", "Facebook"}) {
            AdsUtility.displayAd = displayAd;
            LinearLayout banner = Robolectric.buildActivity(ZallavexVideoActivity.class, videos).setup().get()
                    .findViewById(R.id.video_banner);
            ZallavexFolderActivity folder = Robolectric.buildActivity(ZallavexFolderActivity.class).setup().get();
            idle();
            // The banner container holds two ad views, checked by class and in order.
            List<Class<?>> shown = Arrays.asList(banner.getChildAt(0).getClass(), banner.getChildAt(1).getClass());
            // Admob mode puts Google's AdView first and Facebook's second; Facebook mode reverses
            // them.
            assertEquals(displayAd.equals("Admob") ? Arrays.asList(com.google.android.gms.ads.AdView.class, AdView.class)
                    : Arrays.asList(AdView.class, com.google.android.gms.ads.AdView.class), shown);
            // With no ad filled, the folder screen's native container stays empty.
            assertEquals(0, folder.nativeAdContainer.getChildCount());
        }
    }

    @Test
    public void loadedAdmobNativeFillsAdLayoutAndHidesMissingAssets() {
        LinearLayout layout = new LinearLayout(screen);
        c6.le.Assets assets = new c6.le.Assets() {
            public String a() { return "Headline"; }
            public String b() { return "Body"; }
            public String c() { return "Install"; }
            public String k() { return null; }
            public String o() { return "Store"; }
            public String n() { return null; }
        };
        // The first ad passes null for its second and third arguments, and the second passes an
        // image and 4.5. Each ad adds one view to layout, in that order.
        new AdmobNativeListener(screen, layout).onNativeAdLoaded(new c6.le(assets, null, null));
        new AdmobNativeListener(screen, layout).onNativeAdLoaded(new c6.le(assets, new com.google.android.gms.ads.nativead.NativeAd.Image(null), 4.5));
        View ad = layout.getChildAt(0), rated = layout.getChildAt(1);
        assertEquals("Headline", ((TextView) ad.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Install", ((TextView) ad.findViewById(R.id.ad_call_to_action)).getText().toString());
        assertEquals("Store", ((TextView) ad.findViewById(R.id.ad_store)).getText().toString());
        // GONE removes the icon's space, while the other missing assets are expected INVISIBLE and
        // keep their space.
        assertEquals(View.GONE, ad.findViewById(R.id.ad_app_icon).getVisibility());
        assertEquals(View.INVISIBLE, ad.findViewById(R.id.ad_price).getVisibility());
        assertEquals(View.INVISIBLE, ad.findViewById(R.id.ad_stars).getVisibility());
        assertEquals(View.INVISIBLE, ad.findViewById(R.id.ad_advertiser).getVisibility());
        assertEquals(View.VISIBLE, rated.findViewById(R.id.ad_app_icon).getVisibility());
        assertEquals(4.5f, ((RatingBar) rated.findViewById(R.id.ad_stars)).getRating(), 0f);
    }

    @Test
    public void facebookNativeBindsItsLayout() {
        NativeAdLayout layout = new NativeAdLayout(screen);
        // The ad here never loads; binding it is expected to add an AdOptionsView to the choices
        // container and leave the call-to-action hidden.
        AdsUtility.bindFacebookNativeAd(new NativeAd(screen, "fn"), layout, screen);
        LinearLayout choices = layout.findViewById(R.id.ad_choices_container);
        assertTrue(choices.getChildAt(0) instanceof AdOptionsView);
        assertEquals(View.INVISIBLE, layout.findViewById(R.id.native_ad_call_to_action).getVisibility());
    }

    @Test
    public void elevationOverlayReadsTheAppTheme() {
        // Reads the gate activity's theme; the expected flag and ARGB colors are the values the
        // app theme sets.
        ElevationOverlayConfig config = new ElevationOverlayConfig(screen);
        assertTrue(config.enabled);
        assertEquals(0xFF212121, config.overlayColor);
        assertEquals(0xFFFAFAFA, config.surfaceColor);
    }
}
