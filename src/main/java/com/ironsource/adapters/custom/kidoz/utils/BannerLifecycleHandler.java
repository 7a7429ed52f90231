/*
 * Bridges a KidozBannerView to the mediation BannerAdListener. loadAd creates the view on the
 * activity's UI thread, registers this object as its callback and starts loading, and the SDK
 * callbacks are then forwarded to the listener. On success the view is handed over with a fixed
 * 320x50 dp, centred frame layout. closeAd, also on the UI thread, closes the view and drops the
 * view and activity references, after which runOnUiThread does nothing, so it relies on loadAd
 * having created the view.
 */
package com.ironsource.adapters.custom.kidoz.utils;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.ironsource.adapters.custom.kidoz.KidozCustomBanner;
import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;
import com.cymevia.general.utils.ScreenUtils;

import net.kidoz.ads.banner.KidozBannerAdCallback;
import net.kidoz.ads.banner.KidozBannerView;
import net.kidoz.sdk.KidozError;

public class BannerLifecycleHandler implements KidozBannerAdCallback {

    protected final String TAG = KidozCustomBanner.TAG;
    private Activity mActivity;
    private final BannerAdListener mIronSourceListener;
    KidozBannerView bannerView;

    public BannerLifecycleHandler(Activity activity, BannerAdListener listener) {
        this.mIronSourceListener = listener;
        this.mActivity = activity;
    }

    /**
     * Posts work to the activity's UI thread; once mActivity is null the runnable is dropped
     * without running.
     */
    private void runOnUiThread(Runnable runnable){
        if(mActivity != null){
            mActivity.runOnUiThread(runnable);
        }
    }

    public void closeAd(){
        Log.d(TAG, "closeAd");
        runOnUiThread(() -> {
            bannerView.close();
            // Clearing both references lets them be garbage-collected and turns any later
            // runOnUiThread call into a no-op.
            bannerView = null;
            mActivity = null;
        });

    }

    public void loadAd(){
        Log.d(TAG, "loadAd");

        runOnUiThread(() -> {
            bannerView = new KidozBannerView(mActivity);
            // Prepares the layout without displaying it; display is left to whoever receives the
            // view in onAdLoaded.
            bannerView.setLayoutWithoutShowing();

            bannerView.setBannerCallback(this);
            bannerView.load();
        });

    }

    //<editor-fold defaultstate="collapsed" desc="============ KidozBannerAdCallback Methods ============">
    @Override
    public void onAdClosed() {
        // Close and impression events are only logged, not forwarded.
        Log.d(TAG, "Banner onAdClosed");
    }

    @Override
    public void onAdFailedToLoad(KidozError error) {
        Log.d(TAG, "onAdFailedToLoad::" + error.toString());
        // Only code 10404 maps to no fill, everything else to internal, as for interstitials.
        mIronSourceListener.onAdLoadFailed(error.getCode() == 10404 ? AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL : AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, error.getCode(), error.getMessage());
    }

    @Override
    public void onAdFailedToShow(KidozError error) {
        Log.d(TAG, "onAdFailedToShow::" + error.toString());
        // Unlike the fullscreen handlers, the SDK's own code and message are passed through.
        mIronSourceListener.onAdShowFailed(error.getCode(), error.getMessage());
    }

    @Override
    public void onAdImpression() {
        Log.d(TAG, "onAdImpression");
    }

    @Override
    public void onAdLoaded() {
        Log.d(TAG, "onAdLoaded");
        // Size is fixed at 320x50 dp, converted to pixels, regardless of the requested banner
        // size.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int)ScreenUtils.convertDpToPixel(320), (int) ScreenUtils.convertDpToPixel(50));
        layoutParams.gravity = Gravity.CENTER;
        mIronSourceListener.onAdLoadSuccess(bannerView, layoutParams);
    }

    @Override
    public void onAdShown() {
        Log.d(TAG, "onAdShown");
        mIronSourceListener.onAdOpened();
    }

    //</editor-fold>
}
