/*
 * Starts the app: restores the saved favourites, starts loading both interstitial ads, shows a
 * spinner and passes the configured API URL to MyLib. The JSON reply fills the shared lists in
 * mApp. aryList holds every entry and aryCompare holds the ones matching a favourite. When the
 * lists are built, on failure, or when the reply cannot be parsed, it dismisses the spinner, opens
 * Home and finishes itself. Home therefore always starts after the MyLib callback, never before
 * it.
 */
package com.VelnoLix;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mylibrary.MyLib;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends AppCompatActivity {
    private final int SPLASH_DISPLAY_LENGTH = 1000;
    private ImageView imgicon;
    myApp mApp;
    /**
     * Static so both MyLib callbacks can reach it. It is shown in onCreate and dismissed on each
     * path out of callApinewLib.
     */
    private static ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mApp=(myApp) getApplicationContext();
        imgicon=(ImageView)findViewById(R.id.imgIcon);
        imgicon.setImageResource(R.mipmap.ic_launcher);

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // get the saved favourites list
        Gson gson = new Gson();
        // The default is null when nothing has been saved yet. Gson then returns null for aryFav,
        // which the check below replaces with an empty list.
        String json = sharedPrefs.getString("PrefFavAryList", null);
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds Model objects
        // rather than plain maps.
        Type type = new TypeToken<ArrayList<Model>>() {
        }.getType();
        mApp.aryFav = gson.fromJson(json, type);
        Constans.mApp.loadInterAd();
        Constans.mApp.floadInterAd();

        // This guarantees a non-null aryFav before onSuccess loops over it with size().
        if (mApp.aryFav == null) {
            mApp.aryFav = new ArrayList<>();
        }

// Not cancellable, so the user cannot dismiss the spinner while waiting on MyLib.
progressDialog=new ProgressDialog(Splash.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setProgress(0);
        progressDialog.show();
        callApinewLib();
    }

    void callApinewLib() {
        final String url1 = getString(R.string.ApiUrlLib);
        // Only spaces are encoded, so "a b" becomes "a%20b". Every other character is passed
        // through as is.
        String url = url1.replace(" ", "%20");
        new MyLib(getApplicationContext(), url, new MyLib.MyListener() {

            @Override
            public void onFail(String res) {
                // Also reached from onSuccess when parsing fails. Home then opens with whatever
                // the shared lists hold at that moment.
                progressDialog.dismiss();
                Intent mainIntent = new Intent(Splash.this, Home.class);
                Splash.this.startActivity(mainIntent);
                Splash.this.finish();
            }

            @Override
            public void onSuccess(String res) {
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // A missing or non-array "data" key throws JSONException, which ends in
                    // onFail.
                    JSONArray ary = jsonObject.getJSONArray("data");
                    Log.d("ary count --- ", "" + ary.length());
                    // A launch in the same process loads the lists afresh.
                    mApp.aryList.clear();
                    mApp.aryCompare.clear();
                    // Every item goes into aryList. Items whose id matches a saved favourite are
                    // also added to aryCompare, in feed order. Both lists hold the same Model
                    // objects, which lets the list screen map a favourite row back with indexOf.
                    for (int i = 0; i < ary.length(); i++) {

                        Model model = new Model();
                        JSONObject jsnobj = ary.getJSONObject(i);
                        model.name = jsnobj.getString("name");
                        // The "url" field serves as the id, and favourites are matched against
                        // that id.
                        model.id = jsnobj.getString("url");
                        model.Desc = jsnobj.getString("description");


                        for (int aa = 0; aa < mApp.aryFav.size(); aa++) {
                            Model model3 = mApp.aryFav.get(aa);

                            if (model3.id.equals(model.id)) {
                                Log.d("Exist in Fav","==========");
                                mApp.aryCompare.add(model);
                                // Stop at the first match, so an item enters aryCompare once even
                                // if favourites hold duplicates.
                                break;
                            } else {
                                Log.d("not Exist in Fav","=======");

                            }

                        }
                        // Added after the favourite check, so aryList keeps feed order and row i
                        // is item i.
                        mApp.aryList.add(model);
                    }
                    progressDialog.dismiss();
                    Intent mainIntent = new Intent(Splash.this, Home.class);
                    Splash.this.startActivity(mainIntent);
                    Splash.this.finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Lists were cleared before the loop, so a failure partway leaves aryList
                    // holding only the items parsed before the bad one.
                    onFail(res);
                }
            }
        });
    }


}
