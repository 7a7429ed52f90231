/*
 * Runs the banner, interstitial and rewarded video adapters once each, through load and then
 * destroy or show, as the mediation host would. Their listeners print every call to standard
 * output. It asserts nothing, and its output shows the order of callbacks for each ad type. All
 * three adapters share one activity and one AdData.
 */
package examples;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.adapters.custom.kidoz.KidozCustomBanner;
import com.ironsource.adapters.custom.kidoz.KidozCustomInterstitial;
import com.ironsource.adapters.custom.kidoz.KidozCustomRewardedVideo;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener;
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener;
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.model.NetworkSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

/** Drives the three ad adapters as the mediation host would, printing what their listeners hear. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersExample {

    /**
     * Builds a Proxy for any listener interface; each call becomes one printed line made of the
     * name, the method and its arguments.
     */
    private static <T> T printing(Class<T> type, String name) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            StringBuilder line = new StringBuilder(name + ": " + method.getName());
            // A method with no arguments gets null args, which is replaced by an empty array so
            // the loop runs zero times.
            for (Object arg : args == null ? new Object[0] : args) {
                // Layout params print as pixel width by height with a fixed "centred" label, since
                // gravity is not read. Views print as their simple class name, and anything else
                // prints through its toString.
                line.append(' ').append(arg instanceof FrameLayout.LayoutParams
                        ? ((FrameLayout.LayoutParams) arg).width + "x" + ((FrameLayout.LayoutParams) arg).height + " px, centred"
                        : arg instanceof View ? arg.getClass().getSimpleName() : arg);
            }
            System.out.println(line);
            return null;
        }));
    }

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdData adData = new AdData();

        KidozCustomBanner banner = new KidozCustomBanner(new NetworkSettings());
        banner.loadAd(adData, activity, new ISBannerSize(), printing(BannerAdListener.class, "banner"));
        // Destroying straight after the load puts any close callback lines before the "banner
        // destroyed" line.
        banner.destroyAd(adData);
        System.out.println("banner destroyed");

        KidozCustomInterstitial interstitial = new KidozCustomInterstitial(new NetworkSettings());
        interstitial.loadAd(adData, activity, printing(InterstitialAdListener.class, "interstitial load"));
        // Availability is printed between load and show, so the output shows whether loading had
        // finished before show runs.
        System.out.println("interstitial available: " + interstitial.isAdAvailable(adData));
        // The show listener is a separate printer, so its lines are labelled apart from the load
        // lines.
        interstitial.showAd(adData, printing(InterstitialAdListener.class, "interstitial show"));

        KidozCustomRewardedVideo rewardedVideo = new KidozCustomRewardedVideo(new NetworkSettings());
        rewardedVideo.loadAd(adData, activity, printing(RewardedVideoAdListener.class, "rewarded load"));
        System.out.println("rewarded available: " + rewardedVideo.isAdAvailable(adData));
        rewardedVideo.showAd(adData, printing(RewardedVideoAdListener.class, "rewarded show"));
    }
}
