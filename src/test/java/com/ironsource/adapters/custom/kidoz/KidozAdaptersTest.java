/*
 * Drives the three Kidoz mediation adapters and their lifecycle handlers under Robolectric, using
 * listener interfaces built with java.lang.reflect.Proxy. Each listener call is logged to heard as
 * "name.method[args]" and its arguments are kept in lastArgs, so a test can check both the order
 * of callbacks and what was passed. The xhdpi qualifier sets the display density to 2, which the
 * banner size check relies on. The error test feeds KidozError values straight into each handler
 * to pin how network codes map to mediation error types.
 */
package com.ironsource.adapters.custom.kidoz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.ironsource.adapters.custom.kidoz.utils.BannerLifecycleHandler;
import com.ironsource.adapters.custom.kidoz.utils.InterstitialLifecycleHandler;
import com.ironsource.adapters.custom.kidoz.utils.RewardedLifecycleHandler;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener;
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener;
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.model.NetworkSettings;

import net.kidoz.ads.banner.KidozBannerView;
import net.kidoz.sdk.KidozError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class KidozAdaptersTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own activity, AdData
     * and heard list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AdData adData = new AdData();
    private final List<String> heard = new ArrayList<>();
    /**
     * This holds only the latest call's arguments, which is why the banner test reads it right
     * after loadAd.
     */
    private Object[] lastArgs;

    /** A listener that records each call as "name.method[args]". */
    private <T> T listener(Class<T> type, String name) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // A null args array means a method with no arguments, logged by name alone, as in
            // "show.onAdOpened".
            heard.add(name + "." + method.getName() + (args == null ? "" : Arrays.toString(args)));
            lastArgs = args;
            return null;
        }));
    }

    @Test
    public void bannerLoadsCentredAt320By50DpAndDestroyCloses() {
        KidozCustomBanner banner = new KidozCustomBanner(new NetworkSettings());
        banner.loadAd(adData, activity, new ISBannerSize(), listener(BannerAdListener.class, "load"));
        // Argument 0 of the load success is the banner view, and argument 1 is its layout params.
        assertTrue(lastArgs[0] instanceof KidozBannerView);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) lastArgs[1];
        // At xhdpi density 2, a 320 by 50 dp banner gives 320 × 2 = 640 by 50 × 2 = 100 pixels.
        assertEquals(640, params.width);
        assertEquals(100, params.height);
        assertEquals(Gravity.CENTER, params.gravity);

        banner.destroyAd(adData);
        // The close is checked through ShadowLog, which captures android.util.Log output under the
        // adapter's tag.
        assertTrue(ShadowLog.getLogsForTag(KidozCustomBanner.TAG).stream().anyMatch(log -> log.msg.equals("Banner onAdClosed")));
    }

    @Test
    public void interstitialLoadsThenShowsAndCloses() {
        KidozCustomInterstitial interstitial = new KidozCustomInterstitial(new NetworkSettings());
        // No handler exists before loadAd, so availability is false.
        assertFalse(interstitial.isAdAvailable(adData));
        interstitial.loadAd(adData, activity, listener(InterstitialAdListener.class, "load"));
        // Availability is checked straight after loadAd, with no looper pumping in between.
        assertTrue(interstitial.isAdAvailable(adData));

        interstitial.showAd(adData, listener(InterstitialAdListener.class, "show"));
        // The load listener hears only the load success; open and close go to the listener passed
        // to showAd.
        assertEquals(Arrays.asList("load.onAdLoadSuccess", "show.onAdOpened", "show.onAdClosed"), heard);
    }

    @Test
    public void rewardedVideoLoadsThenShowsRewardsAndCloses() {
        KidozCustomRewardedVideo rewardedVideo = new KidozCustomRewardedVideo(new NetworkSettings());
        assertFalse(rewardedVideo.isAdAvailable(adData));
        rewardedVideo.loadAd(adData, activity, listener(RewardedVideoAdListener.class, "load"));
        assertTrue(rewardedVideo.isAdAvailable(adData));

        rewardedVideo.showAd(adData, listener(RewardedVideoAdListener.class, "show"));
        // The reward is expected between open and close, all on the show listener.
        assertEquals(Arrays.asList("load.onAdLoadSuccess", "show.onAdOpened", "show.onAdRewarded", "show.onAdClosed"), heard);
    }

    @Test
    public void networkErrorsMapToMediationErrors() {
        // In the expected calls below, 10404 maps to no fill and any other code, such as 500, maps
        // to internal.
        KidozError noFill = new KidozError(10404, "no ad");
        KidozError other = new KidozError(500, "server down");

        InterstitialLifecycleHandler interstitial = new InterstitialLifecycleHandler(listener(InterstitialAdListener.class, "i"));
        interstitial.onAdFailedToLoad(noFill);
        interstitial.onAdFailedToLoad(other);
        // With a null ad, the show failure is reported as 1039 plus the error object itself, so
        // the expected text embeds other's toString.
        interstitial.onAdFailedToShow(null, other);

        RewardedLifecycleHandler rewarded = new RewardedLifecycleHandler(listener(RewardedVideoAdListener.class, "r"));
        rewarded.onAdFailedToLoad(noFill);
        rewarded.onAdFailedToLoad(other);
        rewarded.onAdFailedToShow(null, other);

        BannerLifecycleHandler banner = new BannerLifecycleHandler(activity, listener(BannerAdListener.class, "b"));
        banner.onAdFailedToLoad(other);
        // The banner is given only the non-no-fill error, and its show failure carries the
        // network's own code and message instead of 1039.
        banner.onAdFailedToShow(other);

        assertEquals(Arrays.asList(
                "i.onAdLoadFailed[ADAPTER_ERROR_TYPE_NO_FILL, 10404, no ad]",
                "i.onAdLoadFailed[ADAPTER_ERROR_TYPE_INTERNAL, 500, server down]",
                "i.onAdShowFailed[1039, " + other + "]",
                "r.onAdLoadFailed[ADAPTER_ERROR_TYPE_NO_FILL, 10404, no ad]",
                "r.onAdLoadFailed[ADAPTER_ERROR_TYPE_INTERNAL, 500, server down]",
                "r.onAdShowFailed[1039, " + other + "]",
                "b.onAdLoadFailed[ADAPTER_ERROR_TYPE_INTERNAL, 500, server down]",
                "b.onAdShowFailed[500, server down]"), heard);
    }
}
