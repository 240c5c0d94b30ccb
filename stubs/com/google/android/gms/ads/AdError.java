// Stand-in for the ad service's SDK (not served here).
package com.google.android.gms.ads;

public class AdError {
}
