/*
 * Tests the startup path. Each test serves a feed with serveFeed, or serves none, then launches
 * and checks that the app reaches Home with app.aryList and app.aryCompare filled as expected.
 * Favourites saved as JSON under "PrefFavAryList" are matched to feed items by id, so a saved
 * entry whose id has no feed item is dropped.
 */
package com.VelnoLix;

import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.ListView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class SplashTest extends AppTest {

    @Test
    public void loadsEveryFeedItemThenOpensHome() throws Exception {
        serveFeed();
        assertTrue(launch() instanceof Home);
        assertEquals(4, app.aryList.size());
        Model first = app.aryList.get(0);
        assertEquals("Morning Yoga Flow", first.name);
        assertEquals("yT0aB1cD2eF", first.id);
        assertEquals("Twenty minutes of gentle stretching.", first.Desc);
    }

    @Test
    public void opensHomeWhenTheFeedIsUnreachable() throws Exception {
        // No serveFeed call here, so the feed cannot be reached; launching must still land on
        // Home, with an empty list.
        assertTrue(launch() instanceof Home);
        assertTrue(app.aryList.isEmpty());
    }

    @Test
    public void opensHomeWhenTheFeedLacksAField() throws Exception {
        // The only item has a name and no other field; the test asks only that Home still opens.
        serveFeed("{\"data\":[{\"name\":\"No url\"}]}".getBytes());
        assertTrue(launch() instanceof Home);
    }

    @Test
    public void launchingAgainLoadsTheFeedOnce() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("PrefFavAryList", "[{\"id\":\"pS3gH4iJ5kL\"}]").commit();
        serveFeed();
        launch();
        // A second launch must not add the feed again: the list stays at four items and the one
        // saved favourite is matched once.
        launch();
        assertEquals(4, app.aryList.size());
        assertEquals(1, app.aryCompare.size());
        // assertSame checks identity, so the favourite must be the feed's own second item, not an
        // object built from the saved JSON.
        assertSame(app.aryList.get(1), app.aryCompare.get(0));
    }

    @Test
    public void savedFavouritesComeBackAsFavorited() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("PrefFavAryList", "[{\"name\":\"Pasta\",\"id\":\"pS3gH4iJ5kL\"},{\"id\":\"gone\"}]").commit();
        serveFeed();
        ListView rows = openList().findViewById(R.id.listview);
        // The "gone" id matches no feed item, so only the Pasta entry survives.
        assertEquals(1, app.aryCompare.size());
        assertSame(app.aryList.get(1), app.aryCompare.get(0));
        CheckBox favorite = rows.getChildAt(1).findViewById(R.id.btnCheckFav);
        assertTrue(favorite.isChecked());
        // The leading space is part of the expected label.
        assertEquals(" Favorited", favorite.getText().toString());
        assertFalse(((CheckBox) rows.getChildAt(0).findViewById(R.id.btnCheckFav)).isChecked());
    }
}
