/*
 * Robolectric tests drive MainActivity and DonateActivity through their views and menus. Each test
 * gets a fresh main activity, gives every raw clip a one-second length, then taps buttons or menu
 * items and checks the picture, button styling, the current MediaPlayer and the next started
 * activity. finishClip must run before a tap is meant to start a new clip.
 */
package com.elrazo.cardibsoundboard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.widget.Button;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SoundboardTest {
    /**
     * A new instance is built per test, so no test sees another's activity state; this field is
     * set before the initializer block below reads it.
     */
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    {
        // Robolectric plays no audio: each clip is given one second.
        for (int raw : main.rawIds) {
            // MediaInfo(1000, 0) gives a 1000 ms duration and no preparation delay for the clip at
            // this android.resource URI.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                    + main.getPackageName() + "/" + raw), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }

    int picture() {
        // Reads back which drawable resource the picture view was last given.
        return shadowOf(main.cardiView.getDrawable()).getCreatedFromResId();
    }

    void tap(int button) {
        main.findViewById(button).performClick();
    }

    void finishClip() {
        // Two seconds passes the one-second clip, so the completion callback runs on the main
        // looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    void assertDonateOpened() {
        // getNextStartedActivity hands back and clears the queued intent, so a second call would
        // not see it again.
        assertEquals(DonateActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainScreenOpens() {
        assertEquals(R.drawable.cardi_open, picture());
        for (int id : main.btnIds) {
            assertNotEquals("", ((Button) main.findViewById(id)).getText());
        }
        assertNotNull(main.mAdView);
        assertEquals("Donate", shadowOf(main).getOptionsMenu().findItem(R.id.action_donate).getTitle());
        assertEquals(android.media.AudioManager.STREAM_MUSIC, main.getVolumeControlStream());
    }

    @Test
    public void tapPlaysItsClipAndIgnoresTapsUntilItEnds() {
        Button baba = main.findViewById(R.id.bababtn);
        tap(R.id.bababtn);
        MediaPlayer playing = main.mp;
        assertEquals(R.raw.babr, shadowOf(playing).getSourceResId());
        assertEquals(R.drawable.cardi_closed, picture());
        assertEquals(R.drawable.black_bubble, shadowOf(baba.getBackground()).getCreatedFromResId());
        assertEquals(main.getColor(R.color.colorAccent), baba.getCurrentTextColor());
        tap(R.id.chewbtn);
        // The same player object shows the tap during playback was ignored.
        assertSame(playing, main.mp);
        assertEquals(R.drawable.cardi_closed, picture());

        finishClip();
        assertEquals(R.drawable.cardi_open, picture());
        assertEquals(R.drawable.bubble, shadowOf(baba.getBackground()).getCreatedFromResId());
        assertEquals(Color.BLACK, baba.getCurrentTextColor());
        tap(R.id.chewbtn);
        assertEquals(R.raw.chew, shadowOf(main.mp).getSourceResId());
        // Starting a new clip moves the previous player to END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
    }

    @Test
    public void fifthFinishedClipOpensDonate() {
        // Checking before each tap proves Donate opens only after the fifth clip ends.
        for (int clip = 1; clip <= 5; clip++) {
            assertNull(shadowOf(main).getNextStartedActivity());
            tap(R.id.hahabtn);
            finishClip();
        }
        assertDonateOpened();
    }

    @Test
    public void donateItemOpensDonate() {
        shadowOf(main).clickMenuItem(R.id.action_donate);
        assertDonateOpened();
    }

    @Test
    public void donateShowsUpArrowThatClosesIt() {
        DonateActivity donate = Robolectric.buildActivity(DonateActivity.class).setup().get();
        assertNotNull(donate.mAdView);
        // A nonzero result of the bitwise and means the up arrow is on.
        assertNotEquals(0, donate.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        shadowOf(donate).clickMenuItem(android.R.id.home);
        assertTrue(donate.isFinishing());
    }
}
