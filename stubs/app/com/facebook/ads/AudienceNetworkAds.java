/* Stand-in (stubs/) for the other ad network, which is not served; no network is called. */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
