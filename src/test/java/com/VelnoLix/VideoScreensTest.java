/*
 * Tests DetailList and Details, starting from the third feed video (aryList position 2), which is
 * opened from the list. DetailList shows that video above the whole list. Its play button opens
 * Details with the player fragment. Its rows and thumbnail open further screens by aryList
 * position.
 */
package com.VelnoLix;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoScreensTest extends AppTest {
    DetailList detailList;

    @Before
    public void openTheThirdVideo() throws Exception {
        serveFeed();
        ListView rows = openList().findViewById(R.id.listview);
        rows.performItemClick(rows.getChildAt(2), 2, 0);
        // The row's context is the MainActivity that handled the click, so open can read the
        // intent it started.
        detailList = open((MainActivity) rows.getContext());
    }

    @Test
    public void detailListShowsTheVideoAboveTheWholeList() {
        assertEquals("Guitar Chords for Beginners", ((TextView) detailList.findViewById(R.id.txtviewtitle)).getText().toString());
        assertEquals("Guitar Chords for Beginners", detailList.getSupportActionBar().getTitle().toString());
        assertNotNull(((ImageView) detailList.findViewById(R.id.imgbtnthmb)).getDrawable());
        ListView rows = detailList.findViewById(R.id.listview);
        assertEquals(4, rows.getAdapter().getCount());
        assertEquals("A quick tomato and basil pasta.",
                ((TextView) rows.getChildAt(1).findViewById(R.id.txtDesc)).getText().toString());
    }

    /**
     * Details is started only after the looper idles. The test reads the loaded video id as the
     * text of frameYouTube's first child.
     */
    @Test
    public void playButtonOpensDetailsThatPlaysTheVideo() {
        detailList.findViewById(R.id.imgplay).performClick();
        assertNull(shadowOf(detailList).peekNextStartedActivity());
        Details details = open(detailList);
        assertEquals("Guitar Chords for Beginners", details.getSupportActionBar().getTitle().toString());
        assertEquals("Four chords and a strumming pattern.", ((TextView) details.findViewById(R.id.txtTitle)).getText().toString());
        TextView player = (TextView) ((ViewGroup) details.findViewById(R.id.frameYouTube)).getChildAt(0);
        assertEquals("gU6mN7oP8qR", player.getText().toString());
    }

    /**
     * next consumes each intent. Row 0 passes position 0, and the thumbnail passes the shown
     * video's own position, 2.
     */
    @Test
    public void aRowOpensDetailsForThatVideo() {
        ListView rows = detailList.findViewById(R.id.listview);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertEquals(0, next(detailList).getIntExtra("Position", -1));
        detailList.findViewById(R.id.imgbtnthmb).performClick();
        assertEquals(2, next(detailList).getIntExtra("Position", -1));
    }

    /**
     * The listener is set before loadVideo so the play event is caught. Idling runs the posted
     * playback callbacks. destroy must stop playback and report pause and then stop, in that
     * order.
     */
    @Test
    public void playerFragmentReportsPlayPauseStopAndDestroyReleases() {
        detailList.findViewById(R.id.imgplay).performClick();
        Details details = open(detailList);
        CustomYoutubeFragment player = (CustomYoutubeFragment) details.getSupportFragmentManager().findFragmentById(R.id.frameYouTube);
        final List<String> events = new ArrayList<>();
        player.setPlayPauseListener(new CustomYoutubeFragment.CustomYoutubePlayerView() {
            public void onYoutubePause() { events.add("pause"); }
            public void onYoutubePlay() { events.add("play"); }
            public void onYoutubeStop() { events.add("stop"); }
        });
        player.getYoutubePlayer().loadVideo("pS3gH4iJ5kL");
        idle();
        assertTrue(player.getYoutubePlayer().isPlaying());
        player.destroy();
        assertFalse(player.getYoutubePlayer().isPlaying());
        assertEquals("[play, pause, stop]", events.toString());
    }

    /**
     * Pressing Up (android.R.id.home) on each screen finishes that screen.
     */
    @Test
    public void upFinishesDetailListAndDetails() {
        detailList.findViewById(R.id.imgplay).performClick();
        Details details = open(detailList);
        shadowOf(details).clickMenuItem(android.R.id.home);
        assertTrue(details.isFinishing());
        shadowOf(detailList).clickMenuItem(android.R.id.home);
        assertTrue(detailList.isFinishing());
    }
}
