/*
 * Tests Home, the screen Splash opens once the local feed server has answered. Each test starts
 * from a newly launched Home with stubs/feed.json served. The ad stubs post their load, display
 * and dismiss callbacks to the main looper. A test therefore controls when those callbacks fire by
 * whether it idles the looper. peekNextStartedActivity neither idles nor consumes the intent,
 * while next and open idle first.
 */
package com.VelnoLix;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {
    Home home;

    @Before
    public void openHome() throws Exception {
        serveFeed();
        home = (Home) launch();
    }

    /**
     * Start must not open the list synchronously, because the null peek shows nothing was started
     * before idling. open then idles, which lets the ad's display and dismiss run and start
     * MainActivity. A different fInterstitialAd object afterwards shows the app replaced the shown
     * ad. The four rows come from stubs/feed.json.
     */
    @Test
    public void startShowsTheLoadedFacebookAdThenOpensTheList() {
        Object shown = app.fInterstitialAd;
        home.findViewById(R.id.btnStart).performClick();
        assertNull(shadowOf(home).peekNextStartedActivity());
        MainActivity list = open(home);
        assertNotSame(shown, app.fInterstitialAd);
        assertEquals(4, ((ListView) list.findViewById(R.id.listview)).getAdapter().getCount());
    }

    /**
     * Setting the counter to 1 before the click sends Start to the Google interstitial. After
     * idling, the list is started and mInterstitialAd has been replaced.
     */
    @Test
    public void anEvenCountTriesTheGoogleAd() {
        app.adcounterGlobal = 1;
        Object shown = app.mInterstitialAd;
        home.findViewById(R.id.btnStart).performClick();
        assertNull(shadowOf(home).peekNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next(home).getComponent().getClassName());
        assertNotSame(shown, app.mInterstitialAd);
    }

    /**
     * Nothing idles the main looper between loadInterAd and the click, so a load posted through
     * the ad stub has not finished yet. The test relies on this to take the not-loaded path, where
     * the list intent is recorded with no idling.
     */
    @Test
    public void withTheAdNotLoadedTheListOpensAtOnce() {
        app.loadInterAd();
        app.adcounterGlobal = 1;
        home.findViewById(R.id.btnStart).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void linkButtonsOpenTheirPages() {
        assertOpens(R.id.btnMore, home.getString(R.string.moreApp));
        assertOpens(R.id.btnRateUs, home.getString(R.string.shareApp));
        assertOpens(R.id.txtviewpp, home.getString(R.string.privacy));
    }

    @Test
    public void shareSendsTheAppLinkThroughAChooser() {
        home.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(home.getString(R.string.shareApp), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * No closes the dialog and Home stays open. Review starts the market link but leaves the same
     * dialog showing, which is why Yes can still be clicked on it and then finish Home.
     */
    @Test
    public void exitDialogNoStaysReviewOpensTheMarketYesFinishes() {
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvDialogNo).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvDialogReview).performClick();
        assertEquals("market://details?id=com.VelnoLix", shadowOf(home).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.tvDialogYes).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(home.isFinishing());
    }

    /**
     * With checkActivities on, Robolectric refuses to start an intent that nothing resolves. Only
     * the web URL is given a resolver here, so the market link fails and Home must fall back to
     * the Play web page.
     */
    @Test
    public void reviewOpensTheWebPageWithoutAMarket() {
        String web = "https://play.google.com/store/apps/details?id=com.VelnoLix";
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogReview).performClick();
        assertEquals(web, shadowOf(home).getNextStartedActivity().getDataString());
    }

    /**
     * launch has already idled the looper, so the native ad's posted onAdLoaded has run. The ad
     * layout fills the container as its single child, and an AdChoices view sits in its own
     * container.
     */
    @Test
    public void nativeAdFillsItsContainer() {
        ViewGroup container = home.findViewById(R.id.native_ad_container);
        assertEquals(1, container.getChildCount());
        assertNotNull(container.findViewById(R.id.native_ad_call_to_action));
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.ad_choices_container)).getChildCount());
    }

    /**
     * getNextStartedActivity consumes the intent it returns. Calling this helper several times in
     * one test therefore checks each button's own intent.
     */
    void assertOpens(int button, String link) {
        home.findViewById(button).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(link, intent.getDataString());
    }
}
