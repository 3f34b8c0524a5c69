/*
 * Exercises the video list opened by openList over a four-item feed: row checkboxes for
 * favouriting and sharing, the favourites radio tab, the search action, and row taps that start
 * DetailList. openTheList builds a fresh list before each test. The helpers box, tap and
 * openSearch reach into the row views and the menu, and saved reads the favourites JSON stored
 * under "PrefFavAryList". Through tap, the tests check that the Position extra indexes app.aryList
 * whatever filter the list shows.
 */
package com.VelnoLix;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.view.menu.ActionMenuItemView;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoListTest extends AppTest {
    MainActivity list;
    ListView rows;

    @Before
    public void openTheList() throws Exception {
        serveFeed();
        list = openList();
        rows = list.findViewById(R.id.listview);
    }

    @Test
    public void listsEveryVideoWithItsBoxes() {
        assertEquals(4, rows.getAdapter().getCount());
        assertEquals("Pasta in Ten Minutes", ((TextView) box(1, R.id.txttitle)).getText().toString());
        // Labels carry a leading space; " Favorite" is the unchecked text, and it becomes "
        // Favorited" once the box is checked.
        assertEquals(" Favorite", box(1, R.id.btnCheckFav).getText().toString());
        assertEquals(" Share", box(1, R.id.btnCheckShare).getText().toString());
    }

    @Test
    public void favoriteBoxAddsAndRemovesInEitherListAndSaves() {
        box(1, R.id.btnCheckFav).performClick();
        assertEquals(" Favorited", box(1, R.id.btnCheckFav).getText().toString());
        // A click puts the aryList object itself into aryCompare and writes the favourites to
        // preferences straight away.
        assertSame(app.aryList.get(1), app.aryCompare.get(0));
        assertTrue(saved().contains("pS3gH4iJ5kL"));

        list.findViewById(R.id.radioFavSms).performClick();
        idle();
        // The favourites tab shows only aryCompare, here the single Pasta item.
        assertEquals(1, rows.getAdapter().getCount());
        // Unchecking inside the favourites tab removes the item from aryCompare and from the shown
        // rows, and rewrites the saved value as an empty JSON array.
        box(0, R.id.btnCheckFav).performClick();
        assertTrue(app.aryCompare.isEmpty());
        assertEquals(0, rows.getAdapter().getCount());
        assertEquals("[]", saved());
    }

    @Test
    public void favouritesTabWithNoneSaysSoAndKeepsAll() {
        list.findViewById(R.id.radioFavSms).performClick();
        // With no favourites the tab only shows a toast, the list keeps all four rows, and row 1
        // still opens position 1.
        assertEquals("No Videos Found in Favorited", ShadowToast.getTextOfLatestToast());
        assertEquals(4, rows.getAdapter().getCount());
        assertEquals(1, tap(1));
    }

    @Test
    public void searchFiltersNamesIgnoringCaseAndClosingShowsAll() {
        SearchView search = openSearch();
        // Matching ignores case, so "YOGA" finds two names. A submitted query (true) filters just
        // as typed text does, and collapsing the action view brings all four rows back.
        search.setQuery("YOGA", false);
        assertEquals(2, rows.getAdapter().getCount());
        search.setQuery("guitar", true);
        assertEquals(1, rows.getAdapter().getCount());
        search.setQuery("no such video", false);
        assertEquals(0, rows.getAdapter().getCount());
        searchItem.collapseActionView();
        assertEquals(4, rows.getAdapter().getCount());
    }

    @Test
    public void shareBoxSharesTheVideoLinkAndTheApp() {
        box(1, R.id.btnCheckShare).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        // The shared text is the watch link built from the item id, then a newline, then the
        // shareApp string.
        assertEquals("https://www.youtube.com/watch?v=pS3gH4iJ5kL\nApp: " + app.getString(R.string.shareApp),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aRowOpensDetailListAtItsAryListPositionInEachList() {
        // In the unfiltered list a row index equals its aryList position.
        assertEquals(2, tap(2));

        box(3, R.id.btnCheckFav).performClick();
        list.findViewById(R.id.radioFavSms).performClick();
        idle();
        // Row 3 is now the only favourite, so row 0 of the tab maps back to position 3.
        assertEquals(3, tap(0));

        openSearch().setQuery("yoga", false);
        idle();
        // The yoga search gives two rows, and the second is aryList item 3. After coming back from
        // DetailList the same two rows and the same mapping remain.
        assertEquals(3, tap(1));
        comeBack(list);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals(3, tap(1));

        searchItem.collapseActionView();
        assertEquals(4, rows.getAdapter().getCount());
        assertEquals(2, tap(2));
    }

    MenuItem searchItem;

    /**
     * Keeps the menu item in searchItem so tests can collapse it later; clicking the toolbar
     * button expands the SearchView that is returned.
     */
    SearchView openSearch() {
        ActionMenuItemView button = list.findViewById(R.id.action_search);
        searchItem = button.getItemData();
        button.performClick();
        return (SearchView) searchItem.getActionView();
    }

    /**
     * Row numbers are child indexes of the ListView, so they reach only rows that are currently
     * laid out.
     */
    TextView box(int row, int id) {
        return (TextView) rows.getChildAt(row).findViewById(id);
    }

    int tap(int row) {
        // The intent is read through next(list) after checking that the list's shadow holds no
        // started activity; a missing Position extra gives -1.
        rows.performItemClick(rows.getChildAt(row), row, 0);
        assertNull(shadowOf(list).peekNextStartedActivity());
        Intent intent = next(list);
        assertEquals(DetailList.class.getName(), intent.getComponent().getClassName());
        return intent.getIntExtra("Position", -1);
    }

    String saved() {
        // Null when no favourites have been written yet.
        return PreferenceManager.getDefaultSharedPreferences(app).getString("PrefFavAryList", null);
    }
}
