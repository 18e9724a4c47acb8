// Stand-in for Google Mobile Ads' AdMob adapter (an ad service, not rebuilt here): only its class
// is named, as the key of a request's network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
