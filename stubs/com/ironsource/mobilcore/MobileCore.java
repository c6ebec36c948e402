// Stand-in for the MobileCore ad SDK: no ad server is reached here, so an interstitial never shows and
// the callback is told so on the main thread.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class MobileCore {
    public enum LOG_TYPE { PRODUCTION }

    public enum AD_UNITS { ALL_UNITS }

    public enum AD_UNIT_SHOW_TRIGGER { APP_START, BUTTON_CLICK, APP_EXIT }

    public static void init(Activity activity, String hash, LOG_TYPE logType, AD_UNITS... units) {
    }

    public static void showInterstitial(Activity activity, AD_UNIT_SHOW_TRIGGER trigger, final CallbackResponse callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                callback.onConfirmation(CallbackResponse.TYPE.INTERSTITIAL_NOT_SHOWN);
            }
        });
    }
}
