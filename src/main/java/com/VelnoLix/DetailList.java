/*
 * Shows one entry of Constans.mApp.aryList, chosen by the intent's "Position" extra, with its
 * YouTube thumbnail and title above a list of every entry. Tapping the thumbnail, the play button
 * or a row sets value and calls adShow. adShow advances the app-wide adcounterGlobal and picks one
 * of two interstitials by its parity. callListing opens Details for value once the shown ad is
 * dismissed, or at once when that interstitial is not loaded. The adapter reads
 * mApp.isdesignlistadapter, so onCreate clears that flag before building it.
 */
package com.VelnoLix;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.google.android.gms.ads.AdListener;
import com.squareup.picasso.Picasso;

public class DetailList extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ImageView imgbigline, imgPlay;
    private ImageView imgvideothumb;
    private TextView txtviewtitle;
    private ListView lstview;
    ListAdpter adapter;
    int value;
    Model model1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_list);
        imgbigline = (ImageView) findViewById(R.id.imgbigline);
        imgPlay = (ImageView) findViewById(R.id.imgplay);
        imgvideothumb = (ImageView) findViewById(R.id.imgbtnthmb);
        txtviewtitle = (TextView) findViewById(R.id.txtviewtitle);
        lstview = (ListView) findViewById(R.id.listview);
        lstview.setOnItemClickListener(this);
        imgvideothumb.setOnClickListener(this);
        imgPlay.setOnClickListener(this);
        imgbigline.setImageResource(R.drawable.bigline);
        imgPlay.setImageResource(R.drawable.play);
        imgvideothumb.setImageResource(R.drawable.video_thumb);
        // getInt returns 0 when the key is absent, but getExtras() must not be null; the number
        // indexes aryList, so it has to lie between 0 and size minus one.
        value = getIntent().getExtras().getInt("Position");
        model1 = Constans.mApp.aryList.get(value);
        txtviewtitle.setText(model1.name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(model1.name);
        // ListAdpter reads this flag on every getView call, so clearing it before the adapter
        // exists selects the design layout, which has the description and line images.
        Constans.mApp.isdesignlistadapter = false;
        String imgUrl = "https://img.youtube.com/vi/" + model1.id + "/0.jpg";
        if (!imgUrl.isEmpty()) {
            Picasso.with(getApplicationContext())
                    .load(imgUrl)
                    .placeholder(R.drawable.video_thumb)
                    .fit()
                    .error(R.drawable.video_thumb)
                    .into(imgvideothumb);
        }
        // ListAdpter casts its context to myApp, so it is handed the application context rather
        // than this activity.
        adapter = new ListAdpter(getApplicationContext(), Constans.mApp.aryList);
        lstview.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilding on every resume redraws the rows, so the favorite boxes match the current
        // aryCompare.
        ListAdpter adapter = new ListAdpter(getApplicationContext(), Constans.mApp.aryList);
        lstview.invalidateViews();
        lstview.setAdapter(adapter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true tells the support library that the Up press was handled.
        finish();
        return true;
    }

    /**
     * The thumbnail and play button open the video shown here: value is set back to the intent's
     * position, which a row tap may have overwritten.
     */
    @Override
    public void onClick(View view) {
        value = getIntent().getExtras().getInt("Position");
        adShow();

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The adapter wraps the whole aryList, so the row index is also the entry's position in
        // aryList.
        value = i;
        adShow();
    }

    /**
     * value is read when this runs, which on the ad paths is the moment the ad is dismissed.
     */
    public void callListing() {
        Intent intent = new Intent(this, Details.class);
        intent.putExtra("Position", value);
        startActivity(intent);
    }

    private void adShow() {
        // The counter lives on mApp and Home's adShow increments it too, so the alternation spans
        // both screens: 3 becomes 4 and takes the mInterstitialAd branch, and the next tap, 5,
        // takes the fInterstitialAd branch.
        Constans.mApp.adcounterGlobal++;
        Log.e("counter====", "" + Constans.mApp.adcounterGlobal);
        if (Constans.mApp.adcounterGlobal % 2 == 0) {
            if (Constans.mApp.mInterstitialAd.isLoaded()) {
                Constans.mApp.showInterstitial();
                // Navigation waits for onAdClosed; the other callbacks do nothing.
                Constans.mApp.mInterstitialAd.setAdListener(new AdListener() {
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
                        // A new interstitial is requested before navigating so one can be ready
                        // for the next even count.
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
                        // The Facebook interstitial is reloaded here for the next odd count, then
                        // Details opens.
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
