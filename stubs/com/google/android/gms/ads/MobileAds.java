// Stand-in for the Google Mobile Ads SDK, which this build cannot fetch: it serves no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /** The real SDK starts its ad network here; the stand-in has none to start. */
    public static void initialize(Context context) {
    }
}
