package media.suhov.pomodorotimer.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

/**
 * The app's one banner: loaded into a screen's container once, then shown during breaks and
 * hidden in work mode.
 */
public class AdManager {

    private static AdManager instance;

    private AdView bannerAdView;

    private AdManager() {
    }

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void initialize(Context context) {
        MobileAds.initialize(context);
    }

    /**
     * A container that already holds the banner keeps it; a new one gets a new banner.
     */
    public void loadBannerAd(Activity activity, FrameLayout container) {
        if (bannerAdView != null && bannerAdView.getParent() == container) {
            return;
        }
        bannerAdView = new AdView(activity);
        container.addView(bannerAdView);
        bannerAdView.loadAd(new AdRequest.Builder().build());
    }

    public void showBannerAd() {
        if (bannerAdView != null) {
            bannerAdView.setVisibility(View.VISIBLE);
        }
    }

    public void hideBannerAd() {
        if (bannerAdView != null) {
            bannerAdView.setVisibility(View.GONE);
        }
    }
}
