// Stand-in for the Facebook Audience Network settings; test devices mean nothing where no ad server is reached.
package com.facebook.ads;

public final class AdSettings {
    public static void addTestDevice(String device) {
    }
}
