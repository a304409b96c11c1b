/* Stand-in (stubs/) for the other ad network, which is not served; no network is called. */
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceId) {
    }
}
