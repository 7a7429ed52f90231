package net.kidoz.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

/** STAND-IN for the ad network's SDK (an ad service, not rebuilt here): a banner view that loads at once and draws nothing. */
public class KidozBannerView extends FrameLayout {
    private KidozBannerAdCallback callback;

    public KidozBannerView(Context context) {
        super(context);
    }

    /** The view is laid out by whoever adds it; it shows nothing of its own. */
    public void setLayoutWithoutShowing() {
    }

    public void setBannerCallback(KidozBannerAdCallback callback) {
        this.callback = callback;
    }

    /**
     * Reports loaded at once, not after a network load.
     */
    public void load() {
        callback.onAdLoaded();
    }

    public void close() {
        callback.onAdClosed();
    }
}
