// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry here serves. No ad network is
// reachable, so no ad ever loads.
package com.google.android.gms.ads;

public class AdError {
}
