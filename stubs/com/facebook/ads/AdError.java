// Stand-in for the Facebook Audience Network load error.
package com.facebook.ads;

public final class AdError {
    public static final AdError NO_FILL = new AdError();
}
