// Stand-in for the ad service's SDK (not served here): nothing is initialised, the listener is told at once.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public interface InitializationStatus {
    }

    public interface OnInitializationCompleteListener {
        void onInitializationComplete(InitializationStatus status);
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
