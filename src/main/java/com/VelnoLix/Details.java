/*
 * Shows the description of the aryList entry chosen by the "Position" extra, titles the action bar
 * with the entry's name, and plays its video in a CustomYoutubeFragment placed in frameYouTube.
 */
package com.VelnoLix;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class Details extends AppCompatActivity {
    myApp mApp;
    Model model1;
    TextView txtTitle;
    int value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        mApp = ((myApp) getApplicationContext());
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        value = getIntent().getExtras().getInt("Position");
        model1 = mApp.aryList.get(value);
        txtTitle.setText(model1.Desc);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(model1.name);
        setYoutubeVideo();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private void setYoutubeVideo() {

        // The entry's id goes to newInstance and is later handed to loadVideo. init is called
        // right after commit, which schedules the transaction rather than running it immediately.
        CustomYoutubeFragment youtubePlayerFragment = CustomYoutubeFragment.newInstance(model1.id);
        getSupportFragmentManager().beginTransaction().add(R.id.frameYouTube, youtubePlayerFragment).commit();
        youtubePlayerFragment.init();
    }

}
