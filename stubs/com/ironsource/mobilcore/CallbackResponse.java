// Stand-in for MobileCore's interstitial callback.
package com.ironsource.mobilcore;

public interface CallbackResponse {
    enum TYPE {
        INTERSTITIAL_NOT_SHOWN
    }

    void onConfirmation(TYPE type);
}
