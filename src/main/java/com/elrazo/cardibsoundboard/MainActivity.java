/*
 * Plays one short sound per tapped button and swaps the image between two drawables while it
 * plays. onCreate builds two parallel vectors, button view ids and raw sound ids, matched by
 * position. btnClick finds the sound by the tapped button's index, highlights the button and
 * starts a fresh MediaPlayer. The completion listener undoes the highlight and image swap, and
 * every fifth finished sound opens DonateActivity, which the donate menu item also opens.
 */
package com.elrazo.cardibsoundboard;

import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.Arrays;
import java.util.Vector;

public class MainActivity extends AppCompatActivity {
    ImageView cardiView;
    MediaPlayer mp;

    AdView mAdView;

    /**
     * switchCardi flips this on each call, and each played sound calls it twice, so it ends back
     * where it began.
     */
    boolean open = true;     // Cardi is open
    int counter = 0;

    /**
     * Kept so the completion listener can restore the highlighted button's look.
     */
    Button currentView;

    Vector<Integer> btnIds;
    Vector<Integer> rawIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Get cardi view
        cardiView = findViewById(R.id.cardiview);
        mp = new MediaPlayer();

        // Ads init
        mAdView = findViewById(R.id.adView);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Populate button IDs
        Integer[] btns =
                {R.id.bababtn, R.id.chewbtn, R.id.ehebtn, R.id.hahabtn, R.id.mmewbtn, R.id.eowbtn,
                        R.id.sumbtn, R.id.okrbtn, R.id.ykwisbtn, R.id.mmbtn, R.id.mhebtn, R.id.yeahbtn};

        // Populate sound raw IDs
        Integer[] raws =
                {R.raw.babr, R.raw.chew, R.raw.eheh, R.raw.haha, R.raw.mew, R.raw.eow,
                        R.raw.ssal, R.raw.okr, R.raw.ykwis, R.raw.mhm, R.raw.meheh, R.raw.yeeeah};

        // Index i of btnIds pairs with index i of rawIds, so both arrays must keep the same length
        // and order.
        btnIds = new Vector<>(Arrays.asList(btns));
        rawIds = new Vector<>(Arrays.asList(raws));

        // Set volume control to music; i.e. media stream
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    public void btnClick(View v) {
        // If something is already playing, exit
        if (mp.isPlaying()) return;

        switchCardi();

        currentView = (Button) v;
        currentView.setBackground(getResources().getDrawable(R.drawable.black_bubble));
        currentView.setTextColor(getResources().getColor(R.color.colorAccent));

        // A view id missing from btnIds gives index -1, and get(-1) throws.
        int resId = rawIds.get(btnIds.indexOf(v.getId()));
        // The previous player is released before a new one is created for this sound, so one
        // player at a time holds audio resources.
        mp.release();
        mp = MediaPlayer.create(this, resId);
        mp.start();
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                switchCardi();
                mediaPlayer.reset();

                if (currentView != null) {
                    currentView.setBackground(getResources().getDrawable(R.drawable.bubble));
                    currentView.setTextColor(Color.BLACK);
                }

                // Counts finished sounds across taps; when it reaches 5, 10 and so on, the donate
                // screen opens.
                counter++;
                if (counter % 5 == 0) {
                    startActivity(new Intent(getBaseContext(), DonateActivity.class));
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.topbar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.action_donate:
                startActivity(new Intent(this, DonateActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    void switchCardi() {
        cardiView.setImageResource(open ? R.drawable.cardi_closed : R.drawable.cardi_open);
        open = !open;
    }
}
