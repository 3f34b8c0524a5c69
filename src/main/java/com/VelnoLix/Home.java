/*
 * Start screen of the app. Start goes to MainActivity through the same alternating interstitial
 * logic as DetailList and shares its counter. More, Rate Us and the privacy text open URLs from
 * string resources, and Share sends the shareApp string through a chooser. A Facebook native ad is
 * requested in onCreate, and its views are built only when the load callback arrives. Back opens
 * an exit dialog, which offers a store review link, instead of closing the screen directly.
 */
package com.VelnoLix;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class Home extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout btnStart;
    private LinearLayout btnMore;
    private LinearLayout btnRateUs;
    private LinearLayout btnShare;
    private TextView txtPP;
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer;
    private LinearLayout adView;

    /**
     * Silences lint's WrongViewCast check for the LinearLayout casts below; a cast still throws at
     * runtime if the layout declares a different view type.
     */
    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        btnStart = (LinearLayout) findViewById(R.id.btnStart);
        btnShare = (LinearLayout) findViewById(R.id.btnShare);
        btnMore = (LinearLayout) findViewById(R.id.btnMore);
        btnRateUs = (LinearLayout) findViewById(R.id.btnRateUs);
        txtPP = (TextView) findViewById(R.id.txtviewpp);
        btnStart.setOnClickListener(this);
        btnRateUs.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnMore.setOnClickListener(this);
        txtPP.setOnClickListener(this);
        // The request starts here, but nothing is added to the screen until onAdLoaded runs.
        showNativeAd();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back alone never finishes the activity; only the dialog's Yes
        // does.
        dialogExit();
    }

    public void dialogExit() {
        // A fresh dialog is built on every Back press; No only dismisses it and leaves the screen
        // open.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.exit_dialog_layout);

        TextView tvDialogNo = (TextView) dialog.findViewById(R.id.tvDialogNo);
        TextView tvDialogYes = (TextView) dialog.findViewById(R.id.tvDialogYes);
        TextView tvDialogReview = (TextView) dialog.findViewById(R.id.tvDialogReview);
        tvDialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tvDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The dialog is dismissed first so its window closes while the activity is still
                // alive.
                finish();
            }
        });

        tvDialogReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String appPackageName = Home.this.getPackageName();
                // The market: scheme goes to an installed store app; when nothing handles it,
                // ActivityNotFoundException is caught and the same page opens as an https URL
                // instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the fields set in onCreate; a click from any other
        // view does nothing.
        if (view == btnStart) {
            adShow();
        } else if (view == btnMore) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            String moreapp = getString(R.string.moreApp);
            i.setData(Uri.parse(moreapp));
            startActivity(i);
        } else if (view == btnRateUs) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            String shareApp = getString(R.string.shareApp);
            i.setData(Uri.parse(shareApp));
            startActivity(i);
        } else if (view == btnShare) {
            String shareApp = getString(R.string.shareApp);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareApp);
            Intent new_intent = Intent.createChooser(shareIntent, "Share via");
            // The chooser intent needs its own flag; the flag on shareIntent does not carry over
            // to the wrapper.
            new_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(new_intent);
        } else if (view == txtPP) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            String privacy = getString(R.string.privacy);
            i.setData(Uri.parse(privacy));
            startActivity(i);
        }
    }

    /**
     * Unlike DetailList's version, this passes no extras.
     */
    public void callListing() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    private void showNativeAd() {
        // The placement id comes from the FBNativeAd string resource.
        nativeAd = new NativeAd(this, getString(R.string.FBNativeAd));
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // A failed load is only logged, so the container stays empty.
                Log.d("Demo : ", error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("Demo : ", "onAdLoaded");
                // Any earlier registration is cleared before the views are registered again at the
                // end of this callback.
                if (nativeAd != null) {
                    nativeAd.unregisterView();
                }
                nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
                LayoutInflater inflater = LayoutInflater.from(Home.this);
                // Inflating with attachToRoot false takes layout params from the container without
                // adding the view; addView then appends it, so every load adds one more ad view.
                adView = (LinearLayout) inflater.inflate(R.layout.layout, nativeAdContainer, false);
                nativeAdContainer.addView(adView);
                ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                // The SDK helper downloads the icon and sets it on the ImageView.
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);
                nativeAdMedia.setNativeAd(nativeAd);
                LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
                // The AdChoices badge goes into a separate container in the activity layout,
                // outside the inflated ad view.
                AdChoicesView adChoicesView = new AdChoicesView(Home.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);
                // Only the title and the call-to-action button are made clickable; registration is
                // against the whole container.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("Demo : ", "onAdClicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Loading is asynchronous, and the listener above receives the result.
        nativeAd.loadAd();
    }


    /**
     * Same alternation as DetailList.adShow on the shared adcounterGlobal: an even count tries
     * mInterstitialAd and an odd count tries fInterstitialAd, and in either case callListing runs
     * after dismissal or at once if no ad is loaded.
     */
    private void adShow() {
        Constans.mApp.adcounterGlobal++;
        Log.e("counter====", "" + Constans.mApp.adcounterGlobal);
        if (Constans.mApp.adcounterGlobal % 2 == 0) {
            if (Constans.mApp.mInterstitialAd.isLoaded()) {
                Constans.mApp.showInterstitial();
                // Fully qualified because com.facebook.ads.AdListener is the imported AdListener
                // in this file.
                Constans.mApp.mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // The next interstitial is requested before MainActivity opens, so one can
                        // be ready for a later even count.
                        Constans.mApp.loadInterAd();
                        callListing();
                    }
                });
            } else {
                callListing();
            }
        } else {
            if (Constans.mApp.fInterstitialAd.isAdLoaded()) {
                Constans.mApp.fshowInterstitial();
                Constans.mApp.fInterstitialAd.setAdListener(new AbstractAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        super.onAdLoaded(ad);
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        super.onInterstitialDisplayed(ad);
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);
                        // Reloads the Facebook interstitial for the next odd count, then opens
                        // MainActivity.
                        Constans.mApp.floadInterAd();
                        callListing();
                    }
                });
            } else {
                callListing();
            }
        }
    }
}
