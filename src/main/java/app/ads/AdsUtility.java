/*
 * Shared ad state and helpers for two ad networks. Static fields hold the unit ids and the
 * displayAd choice that AdConfigCallback fills in, the adState counter, the AdMob and Facebook
 * interstitials, and the activity and intent that a Facebook interstitial's dismissal will launch.
 * AdGateActivity and the full-screen callbacks read and write these fields. Each banner and native
 * loader tries one network and, on a load error, appends an ad from the other network to the same
 * layout; that fallback ad gets no further fallback. populateNativeAdView and bindFacebookNativeAd
 * fill the native layouts.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;

import c6.bl2;
import c6.ho2;
import c6.ko2;
import c6.le;
import c6.ne;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.zallavex.saxvideoplayer.hdvideoplayer.R;

import java.util.ArrayList;

public class AdsUtility {
    static final String TAG = "SampleStudio_AdsUtility";

    public static boolean adsEnabled = true;
    /**
     * AdConfigCallback replaces the unit ids as a group on a successful response; until then they
     * keep these initial values.
     */
    public static String bannerId = "";
    public static String popUpId = "";
    public static String nativeId = "";
    public static String fbBannerId = "";
    public static String fbPopUpId = "";
    public static String fbNativeId = "";
    /**
     * launchWithAd tests this by substring, "Facebook" before "Admob", so a value holding both
     * picks Facebook, and "None" or anything else launches without an ad. AdGateActivity skips
     * preloading when this is null.
     */
    public static String displayAd = "None";

    public static int adState = 0; // 0 -> next launch shows an interstitial, 1 and 2 -> the next launches skip it
    public static com.google.android.gms.ads.interstitial.InterstitialAd loadingAd = null; // This is the Admob ad
    public static InterstitialAd interstitialAd = null; // facebook ad

    /**
     * launchWithAd sets these before a Facebook interstitial is shown, and
     * FacebookInterstitialListener reads them to start the intent when that ad is dismissed. Each
     * launchWithAd call overwrites both.
     */
    public static Activity pendingActivity = null;
    public static Intent pendingIntent = null;

    /**
     * Common launch step for the ad callbacks, with the same enter1/enter2 animation pair that
     * AdGateActivity applies inline.
     */
    public static void startWithTransition(Activity activity, Intent intent) {
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.enter1, R.anim.enter2);
    }

    /**
     * Adds an AdMob banner for bannerId to layout straight away. A Facebook banner for fbBannerId
     * is appended after it only if the AdMob banner fails to load, and that Facebook banner's own
     * errors are ignored.
     */
    public static void loadAdmobBanner(Activity activity, LinearLayout layout) {
        com.google.android.gms.ads.AdView adView;

        // Ad size
        adView = new com.google.android.gms.ads.AdView(activity);
        adView.setAdUnitId(bannerId);
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);

        // Ad request
        final AdRequest.Builder builder = new AdRequest.Builder();
        final AdRequest adRequest = new AdRequest(builder);

        // Add the AdView to the view hierarchy
        adView.loadAd(adRequest);
        layout.addView(adView);

        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadError) {
                // Admob banner failed, show a Facebook banner instead
                AdView view = new AdView(activity, fbBannerId, AdSize.BANNER_HEIGHT_50);
                AdListener listener = new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {}

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                };

                view.loadAd(view.buildLoadAdConfig()
                        .withAdListener(listener)
                        .build());

                layout.addView(view);
            }
        });
    }

    /**
     * Binds a loaded AdMob native ad to adView. It registers child views by id as the ad's asset
     * slots, fills each slot from the ad, and then hands the ad to the view. The layout must
     * supply TextViews for headline, body, price, store and advertiser, a Button for the call to
     * action, an ImageView icon and a RatingBar for stars, or the casts below throw
     * ClassCastException.
     */
    public static void populateNativeAdView(com.google.android.gms.ads.nativead.NativeAd nativeAd, NativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));


        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // Text assets are read from the loaded ad; a failed remote call leaves them null.
        le ad = (le) nativeAd;
        String headline;
        try {
            headline = ad.a_4.a();
        } catch (RemoteException e) {
            f5.a.d2("", e);
            headline = null;
        }
        ((TextView) adView.getHeadlineView()).setText(headline);

        String body;
        try {
            body = ad.a_4.b();
        } catch (RemoteException e) {
            f5.a.d2("", e);
            body = null;
        }
        ((TextView) adView.getBodyView()).setText(body);

        String callToAction;
        try {
            callToAction = ad.a_4.c();
        } catch (RemoteException e) {
            f5.a.d2("", e);
            callToAction = null;
        }
        ((Button) adView.getCallToActionView()).setText(callToAction);

        // A missing icon uses GONE, which frees its space, whereas the other optional assets below
        // use INVISIBLE and keep their space in the layout.
        if (ad.c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    ad.c.b_3);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        String price;
        try {
            price = ad.a_4.k();
        } catch (RemoteException e) {
            f5.a.d2("", e);
            price = null;
        }
        // The first read only decides visibility; the text shown comes from a second read, which
        // is null if that second remote call fails.
        if (price == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            String priceText;
            try {
                priceText = ad.a_4.k();
            } catch (RemoteException e) {
                f5.a.d2("", e);
                priceText = null;
            }
            ((TextView) adView.getPriceView()).setText(priceText);
        }

        String store;
        try {
            store = ad.a_4.o();
        } catch (RemoteException e) {
            f5.a.d2("", e);
            store = null;
        }
        // Same two-read pattern as price: visibility comes from the first read and the text from
        // the second.
        if (store == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            String storeText;
            try {
                storeText = ad.a_4.o();
            } catch (RemoteException e) {
                f5.a.d2("", e);
                storeText = null;
            }
            ((TextView) adView.getStoreView()).setText(storeText);
        }

        // getStarRating() is read twice, once for the null check and once for the rating value.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        String advertiser;
        try {
            advertiser = ad.a_4.n();
        } catch (RemoteException e) {
            f5.a.d2("", e);
            advertiser = null;
        }
        // Unlike price and store, the text is set before the view is made visible, and
        // advertiserText starts null, so a failed second read clears the text.
        if (advertiser == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            String advertiserText = null;
            try {
                advertiserText = ad.a_4.n();
            } catch (RemoteException e) {
                f5.a.d2("", e);
            }
            ((TextView) adView.getAdvertiserView()).setText(advertiserText);
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called after every slot is assigned and filled, to attach the ad object to this view.
        adView.setNativeAd(nativeAd);
    }

    /**
     * withNativeAdOptions runs twice. The default-built options go first, and adOptions, with
     * startMuted false, goes last.
     */
    public static void loadAdmobNative(Activity activity, LinearLayout layout) {
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.startMuted = false;
        VideoOptions videoOptions = videoOptionsBuilder.build();
        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.videoOptions = videoOptions;
        NativeAdOptions adOptions = adOptionsBuilder.build();

        AdLoader.Builder builder = new AdLoader.Builder(activity, nativeId);

        AdmobNativeListener onUnifiedNativeAdLoadedListener = new AdmobNativeListener(activity, layout);

        // A RemoteException while attaching the listener is logged, and building and loading still
        // go on.
        try {
            builder.b.O5(new ne(onUnifiedNativeAdLoadedListener));
        } catch (RemoteException e) {
            f5.a.i2("Failed to add google native ad listener", e);
        }

        NativeAdOptions.Builder adOptionsBuilder1 = new NativeAdOptions.Builder();
        adOptionsBuilder1.videoOptions = new VideoOptions.Builder().build();

        builder.withNativeAdOptions(adOptionsBuilder1.build());

        // On an AdMob failure the error is logged and a Facebook native ad for fbNativeId is
        // requested. A new NativeAdLayout is appended to layout and bound only when that ad loads;
        // a Facebook error adds nothing.
        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadError) {
                Log.e(TAG, "onAdFailedToLoad: " + loadError.toString());
                NativeAd nativeAd = new NativeAd(activity, fbNativeId);
                NativeAdListener listener = new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        // Media has been downloaded
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Ad loaded callback
                        NativeAdLayout nativeAdLayout = new NativeAdLayout(activity);
                        layout.addView(nativeAdLayout);
                        bindFacebookNativeAd(nativeAd, nativeAdLayout, activity);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                };
                nativeAd.loadAd(
                        nativeAd.buildLoadAdConfig()
                                .withAdListener(listener)
                                .build());
            }
        });

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.build();

        ko2 ktBuilder = new ko2();
        ktBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        ho2 adRequest = new ho2(ktBuilder);

        // A RemoteException while sending the request is only logged, and no fallback is tried
        // from this path.
        try {
            adLoader.b.i1(bl2.a(adLoader.a_4, adRequest));
        } catch (RemoteException e) {
            f5.a.d2("Failed to load ad.", e);
        }
    }

    /**
     * Mirror of loadAdmobBanner: a Facebook banner for fbBannerId is added to layout at once, and
     * on a Facebook error an AdMob banner for bannerId is appended after it. That AdMob banner has
     * no listener, so nothing further happens if it also fails.
     */
    public static void loadFacebookBanner(Activity activity, LinearLayout layout) {
        AdView adView = new AdView(activity, fbBannerId, AdSize.BANNER_HEIGHT_50);
        AdListener listener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                com.google.android.gms.ads.AdView adView;

                // Ad size
                adView = new com.google.android.gms.ads.AdView(activity);
                adView.setAdUnitId(bannerId);
                adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);

                // Ad request
                final AdRequest.Builder builder = new AdRequest.Builder();
                final AdRequest adRequest = new AdRequest(builder);

                // Add the AdView to the view hierarchy
                adView.loadAd(adRequest);
                layout.addView(adView);
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        adView.loadAd(adView.buildLoadAdConfig()
                .withAdListener(listener)
                .build());

        // Added before the load result is known, so this view stays in layout even when the
        // fallback runs.
        layout.addView(adView);
    }

    /**
     * Inflates the Facebook native layout into nativeAdLayout, fills its text views from nativeAd
     * and registers the views for interaction. Both callers in this class run it from onAdLoaded,
     * after the ad's assets are available.
     */
    public static void bindFacebookNativeAd(NativeAd nativeAd, NativeAdLayout nativeAdLayout, Activity activity) {
        // Drops any earlier view registration of this ad before the new views are registered at
        // the end.
        nativeAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated without attaching, then added with explicit full-width, wrap-content
        // parameters.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.ad_layoutfb, nativeAdLayout, false);
        nativeAdLayout.addView(adView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, nativeAdLayout);
        // Clearing first leaves exactly one AdOptionsView in the container, at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        com.facebook.ads.MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space when the ad has no call to action;
        // its text is set either way.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Title and call to action respond to clicks
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // The media and icon views are passed for the SDK to render into, and only the title and
        // call-to-action views are registered as clickable.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * True only when there is an active network that reports itself connected; with no active
     * network, getActiveNetworkInfo returns null and the result is false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager mgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return mgr.getActiveNetworkInfo() != null
                && mgr.getActiveNetworkInfo().isConnected();
    }

    /**
     * Mirror of loadAdmobNative. It requests a Facebook native ad for fbNativeId first and, on
     * success, binds it into a new NativeAdLayout appended to layout. On error it builds an AdMob
     * native loader for nativeId with FallbackNativeListener.
     */
    public static void loadFacebookNative(Activity activity, LinearLayout layout) {
        NativeAd nativeAd = new NativeAd(activity, fbNativeId);
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Media has been downloaded
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback: fall back to an Admob native ad
                VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
                // Same option setup as loadAdmobNative: default options first, then adOptions with
                // startMuted false passed last.
                videoOptionsBuilder.startMuted = false;
                VideoOptions videoOptions = videoOptionsBuilder.build();
                NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
                adOptionsBuilder.videoOptions = videoOptions;
                NativeAdOptions adOptions = adOptionsBuilder.build();

                AdLoader.Builder builder = new AdLoader.Builder(activity, nativeId);

                FallbackNativeListener onUnifiedNativeAdLoadedListener = new FallbackNativeListener(activity, layout);

                try {
                    builder.b.O5(new ne(onUnifiedNativeAdLoadedListener));
                } catch (RemoteException e) {
                    f5.a.i2("Failed to add google native ad listener", e);
                }

                NativeAdOptions.Builder adOptionsBuilder1 = new NativeAdOptions.Builder();
                adOptionsBuilder1.videoOptions = new VideoOptions.Builder().build();

                builder.withNativeAdOptions(adOptionsBuilder1.build());

                // The fallback's failure listener is empty, so layout gets nothing if AdMob also
                // fails.
                builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadError) {

                    }
                });

                builder.withNativeAdOptions(adOptions);

                AdLoader adLoader = builder.build();

                ko2 ktBuilder = new ko2();
                ktBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                ho2 adRequest = new ho2(ktBuilder);

                // As in loadAdmobNative, a RemoteException while sending the request is only
                // logged.
                try {
                    adLoader.b.i1(bl2.a(adLoader.a_4, adRequest));
                } catch (RemoteException e) {
                    f5.a.d2("Failed to load ad.", e);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                NativeAdLayout nativeAdLayout = new NativeAdLayout(activity);
                // Added to layout before binding, so the inflated ad view goes into a container
                // that is already attached.
                layout.addView(nativeAdLayout);
                bindFacebookNativeAd(nativeAd, nativeAdLayout, activity);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        // The load starts at once; the callbacks above run later and touch layout only from
        // onAdLoaded or from the AdMob fallback.
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(listener)
                        .build());
    }
}
