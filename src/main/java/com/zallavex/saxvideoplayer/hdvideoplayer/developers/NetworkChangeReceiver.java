/*
 * On each broadcast with a network available, builds a Retrofit client for the configured base URL
 * and enqueues the ads.json request. The result goes to AdConfigCallback on the main thread.
 */
package com.zallavex.saxvideoplayer.hdvideoplayer.developers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

import app.ads.AdConfigCallback;
import app.ads.AdsUtility;

import com.zallavex.saxvideoplayer.hdvideoplayer.R;
import com.zallavex.saxvideoplayer.hdvideoplayer.developers.api.ConfigService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * On a connectivity change with a network, fetches the ad config from the base URL setting
 * (key "config_base_url", default R.string.config_base_url); the callback runs on the main thread.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    public static final String BASE_URL_KEY = "config_base_url";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without a network, no client or request is built.
        if (!AdsUtility.isNetworkAvailable(context))
            return;
        // Read on every broadcast, so a changed setting applies to the next one. Retrofit requires
        // this base URL to end with "/", and ads.json resolves against it.
        String baseUrl = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(BASE_URL_KEY, context.getString(R.string.config_base_url));
        new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .build()
                .create(ConfigService.class)
                .getConfig()
                .enqueue(new AdConfigCallback(this, context));
    }
}
