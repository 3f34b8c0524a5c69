/*
 * Builds one row per Model, choosing the design1 layout (thumbnail and title) or the design layout
 * (adding a description and line images) from the flag on every getView call. Each row has a
 * favorite and a share checkbox, both tagged with the row position and both sending changes to
 * onCheckedChanged, which dispatches by view id. A favorite change adds to or removes from
 * aryCompare, then rewrites the whole list to preferences. A share change opens a chooser with the
 * entry's watch link.
 */
package com.VelnoLix;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Rows for a Model list. The layout follows mApp.isdesignlistadapter, and favorites live in
 * mApp.aryCompare and persist as JSON in default SharedPreferences.
 */
public class ListAdpter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {

    private ArrayList<Model> ArySearch;
    Context context;
    ArrayList<Model> arrayList;
    myApp mApp;
    /**
     * Each getView call overwrites these with the row it is building, so they hold only the most
     * recently built row's boxes.
     */
    CheckBox checkFav;
    CheckBox checkShare;

    public ListAdpter(Context c, ArrayList<Model> arylist) {
        context = c;
        arrayList = arylist;
        // The cast requires the context to be a myApp instance, which is why callers pass the
        // application context.
        mApp = ((myApp) context);
    }

    @Override
    public int getCount() {
        // The count follows arrayList, which refreshListItem can replace.
        return arrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call; the recycled view argument is not reused.
        LayoutInflater inflater = LayoutInflater.from(context);
        Model model1 = arrayList.get(i);
        View view1;
        if (mApp.isdesignlistadapter) {
            view1 = inflater.inflate(R.layout.design1, viewGroup, false);
            ImageView imgThumb;
            imgThumb = (ImageView) view1.findViewById(R.id.imgthumb);
            String imgUrl = "https://img.youtube.com/vi/" + model1.id + "/0.jpg";
            if (!imgUrl.isEmpty()) {
                Picasso.with(context)
                        .load(imgUrl)
                        .placeholder(R.drawable.video_thumb)
                        .fit()
                        .error(R.drawable.thm)
                        .into(imgThumb);
            }
            TextView txt1 = (TextView) view1.findViewById(R.id.txttitle);
            txt1.setText(model1.name);
            checkFav = (CheckBox) view1.findViewById(R.id.btnCheckFav);
            // The listener is attached before the setChecked calls below. Restoring a checked
            // state therefore runs setCheckFav, which sets the " Favorited" label and rewrites the
            // saved list. setChecked fires only when the state actually changes.
            checkFav.setOnCheckedChangeListener(this);
            // The tag is the index into arrayList that setCheckFav and shareSms read back; it
            // stays valid only while arrayList is unchanged.
            checkFav.setTag(i);
            checkShare = (CheckBox) view1.findViewById(R.id.btnCheckShare);
            checkShare.setOnCheckedChangeListener(this);
            checkShare.setTag(i);


        } else {

            view1 = inflater.inflate(R.layout.design, viewGroup, false);
            ImageView imgThumb, imgfline, imglline;
            imgThumb = (ImageView) view1.findViewById(R.id.imgthumb);
            imgfline = (ImageView) view1.findViewById(R.id.imageFirstline);
            imglline = (ImageView) view1.findViewById(R.id.imagelastLine);
            imgfline.setImageResource(R.drawable.linebg);
            imglline.setImageResource(R.drawable.linebg);
            String imgUrl = "https://img.youtube.com/vi/" + model1.id + "/0.jpg";
            if (!imgUrl.isEmpty()) {
                Picasso.with(context)
                        .load(imgUrl)
                        .placeholder(R.drawable.video_thumb)
                        .fit()
                        .error(R.drawable.thm)
                        .into(imgThumb);
            }
            TextView txt1 = (TextView) view1.findViewById(R.id.txttitle);
            txt1.setText(model1.name);
            TextView txt2 = (TextView) view1.findViewById(R.id.txtDesc);
            txt2.setText(model1.Desc);
            checkFav = (CheckBox) view1.findViewById(R.id.btnCheckFav);
            checkFav.setOnCheckedChangeListener(this);
            checkFav.setTag(i);
            checkShare = (CheckBox) view1.findViewById(R.id.btnCheckShare);
            checkShare.setOnCheckedChangeListener(this);
            checkShare.setTag(i);
        }
        // contains compares with Model's equals, so a favorite matches only if equals treats the
        // two objects as equal.
        if (mApp.aryCompare.contains(model1)) {
            System.out.println("Data Exist(s) in scroll");
            checkFav.setChecked(true);
        } else {
            checkFav.setChecked(false);
        }
        return view1;
    }

    public void refreshListItem(ArrayList<Model> videoDatas) {
        arrayList = videoDatas;
        // notifyDataSetChanged makes the ListView call getView again for the visible rows.
        notifyDataSetChanged();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Both layouts use the same checkbox ids, so one dispatch serves either design.
        if (compoundButton.getId() == R.id.btnCheckFav) {
            setCheckFav(compoundButton, isChecked);
        } else if (compoundButton.getId() == R.id.btnCheckShare) {
            Log.d("Share", "smsmsmsmsmsmsms");
            // This runs on every state change of the share box, so unchecking it opens the chooser
            // as well.
            shareSms(compoundButton);
        }

    }

    void setCheckFav(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            compoundButton.setText(" Favorited");
            Model model1 = arrayList.get((int) compoundButton.getTag());
            // The contains check keeps aryCompare free of duplicates when a row is re-bound with
            // its box already checked.
            if (mApp.aryCompare.contains(model1)) {
                System.out.println("Data Exist(s)");
            } else {
                System.out.println("Not Exist(s)");
                mApp.aryCompare.add(model1);
            }
        } else {
            compoundButton.setText(" Favorite");
            Model model1 = arrayList.get((int) compoundButton.getTag());
            // indexOf uses Model's equals, the same test getView uses to restore the checked
            // state.
            int mainPosition = mApp.aryCompare.indexOf(model1);
            Log.d("Postion", "" + mainPosition);
            mApp.aryCompare.remove(mainPosition);
            // The list is redrawn after a removal only while mApp.tabfav is set.
            if (mApp.tabfav) {
                notifyDataSetChanged();
            }
        }
        // The whole aryCompare is serialized after every add or remove, so two favorites are saved
        // as a JSON array of two objects under "PrefFavAryList"; commit writes it synchronously.
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(mApp.aryCompare);
        editor.putString("PrefFavAryList", json);
        editor.commit();
    }

    void shareSms(final CompoundButton compoundButton) {
        final Model model1 = arrayList.get((int) compoundButton.getTag());
        String shareApp = context.getString(R.string.shareApp);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.setType("text/plain");
        // An id of abc gives watch?v=abc, and the shareApp string follows on a second line.
        String strShare = "https://www.youtube.com/watch?v=" + model1.id;
        shareIntent.putExtra(Intent.EXTRA_TEXT, strShare + "\nApp: " + shareApp);
        Intent new_intent = Intent.createChooser(shareIntent, "Share via");
        // The context here is the application context, and starting an activity from a
        // non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        new_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(new_intent);
    }
}
