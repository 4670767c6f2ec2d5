// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): no ad ever fills.
package com.google.android.gms.ads.initialization;

/** What an SDK start reports; the stand-in's carries nothing. */
public class InitializationStatus {
}
