package com.VelnoLix;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The video list screen that Home's Start opens; its layout holds VideoListFragment.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
