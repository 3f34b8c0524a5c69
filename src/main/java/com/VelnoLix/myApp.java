/*
 * Holds app-wide state shared by the screens: the favourites, compare and full Model lists, the
 * favourites-tab flag, the tap counter, and one Google and one Facebook interstitial. Each load
 * method creates a new ad object and requests it. The show methods act only when an ad has loaded.
 */
package com.VelnoLix;

import android.app.Application;
import android.content.Context;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

public class myApp extends Application {
    public static Context context;
    public boolean isdesignlistadapter;
    public ArrayList<Model> aryFav = new ArrayList<>();
    public ArrayList<Model> aryCompare = new ArrayList<>();
    public ArrayList<Model> aryList = new ArrayList<>();
    public com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    public InterstitialAd fInterstitialAd;
    public int adcounterGlobal;
    public boolean tabfav;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();

    }


    public void loadInterAd() {
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();
        // A new object on every call, so listeners set on the previous ad do not carry over.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        mInterstitialAd.loadAd(adRequest);
    }

    public void floadInterAd() {
        fInterstitialAd = new com.facebook.ads.InterstitialAd(this, this.getString(R.string.interstitial_full_screen_facebook));
        fInterstitialAd.loadAd();

    }

    /**
     * Does nothing when the ad is not loaded yet.
     */
    public void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    public void fshowInterstitial() {
        if (fInterstitialAd.isAdLoaded()) {
            fInterstitialAd.show();
        }
    }

}
