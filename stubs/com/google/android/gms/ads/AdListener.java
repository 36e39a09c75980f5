package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: the stand-in never
 * loads an ad, so no callback is ever made.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
