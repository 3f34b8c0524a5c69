/*
 * Exposes the application object, cast to myApp, through one static field that the activities
 * read.
 */
package com.VelnoLix;

import android.support.v7.app.AppCompatActivity;

public class Constans extends AppCompatActivity {


    public static myApp mApp = (myApp) myApp.context;
}
