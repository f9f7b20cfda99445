/*
 * Robolectric tests that point the config base URL preference at a MockWebServer and start the
 * app's launch activity with a stub MediaStore provider. They then send connectivity broadcasts
 * and check the AdsUtility statics and toasts that result. AdsTest.reset runs before and after
 * each test so those statics do not leak between tests.
 */
package com.zallavex.saxvideoplayer.hdvideoplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import app.ads.AdsUtility;

import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexFolderActivity;

import media.MediaIndexProvider;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The ad config, fetched when a connectivity change with a network reaches the app's start screen. */
@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {
    private final MockWebServer server = new MockWebServer();
    private Activity screen;

    @Before
    public void open() throws Exception {
        AdsTest.reset();
        server.start();
        Context app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("config_base_url", server.url("/").toString()).commit();
        // Registers MediaIndexProvider under the MediaStore authority so the folder screen's media
        // queries get answers.
        Robolectric.setupContentProvider(MediaIndexProvider.class, MediaStore.AUTHORITY);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        screen = Robolectric.buildActivity(ZallavexFolderActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void close() throws Exception {
        AdsTest.reset();
        server.shutdown();
    }

    /** Sends the connectivity change and waits for the config callback on the main thread. */
    private void connect() throws Exception {
        screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // The HTTP call finishes off the main thread, so this polls every 10 ms, up to 500 times
        // (5 s), until the callback is posted. The final idle then runs it.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void successAppliesIdsAndDisplayAdAndCreatesFacebookInterstitial() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"success\":true,\"data\":{\"banner\":\"b\","
                + "\"fbBanner\":\"fb\",\"popUp\":\"p\",\"fbPopUp\":\"fp\",\"mnative\":\"n\","
                + "\"fbnative\":\"fn\",\"displayAd\":\"Admob\"}}"));
        connect();
        // The recorded path shows what ads.json resolved to against the base URL.
        assertEquals("/ads.json", server.takeRequest().getPath());
        // Each id is expected in its own AdsUtility field, checked together as one joined string.
        assertEquals("b fb p fp n fn Admob", String.join(" ", AdsUtility.bannerId, AdsUtility.fbBannerId,
                AdsUtility.popUpId, AdsUtility.fbPopUpId, AdsUtility.nativeId, AdsUtility.fbNativeId,
                AdsUtility.displayAd));
        // A successful config is expected to create the Facebook interstitial.
        assertNotNull(AdsUtility.interstitialAd);
    }

    @Test
    public void nullBodyOrFalseSuccessChangeNothingAndFailureToasts() throws Exception {
        // A 500 reply and a reply with success false must both leave displayAd at the reset value
        // "None" and show no toast.
        server.enqueue(new MockResponse().setResponseCode(500));
        connect();
        server.enqueue(new MockResponse().setBody("{\"success\":false,\"data\":{\"displayAd\":\"Admob\"}}"));
        connect();
        assertEquals("None", AdsUtility.displayAd);
        assertNull(AdsUtility.interstitialAd);
        assertNull(ShadowToast.getLatestToast());

        // With the server down the call fails outright, which is expected to show the connection
        // toast and still leave displayAd unchanged.
        server.shutdown();
        connect();
        assertEquals("Cannot connect to Server!", ShadowToast.getTextOfLatestToast());
        assertEquals("None", AdsUtility.displayAd);
    }

    @Test
    public void noNetworkFetchesNothing() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The test expects a null active network to stop the fetch, so the server records no
        // request.
        shadowOf(cm).setActiveNetworkInfo(null);
        screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, server.getRequestCount());
    }
}
