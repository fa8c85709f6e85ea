// Stand-in for Google Mobile Ads' MobileAds: an ad service, not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
    }
}
