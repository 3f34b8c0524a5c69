/*
 * Lists the shared Model entries with two radio tabs, All and Favourites, plus a search action.
 * The adapter shown comes from aryList, aryCompare or arySearch. isSearch and Constans.mApp.tabfav
 * record which one, so onItemClick can turn a row position into an index in aryList, kept in
 * retval. Each tap goes through adShow. It shows a Google interstitial on even tap counts and a
 * Facebook one on odd counts, then starts DetailList with that index. The detail screen opens once
 * the ad is dismissed, or at once when no ad is loaded.
 */
package com.VelnoLix;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.google.android.gms.ads.AdListener;

import java.util.ArrayList;

public class VideoListFragment extends Fragment implements AdapterView.OnItemClickListener, SearchView.OnQueryTextListener {

    SearchView searchView;
    private ListView listView;
    private ImageView imgBg;
    /**
     * Result of the latest filter. It is null until the first query, and row taps index into it
     * while isSearch is set.
     */
    ArrayList<Model> arySearch;
    /**
     * Built over aryList in onCreateView and reattached by onResume and by favoriteVideos when
     * there are no favourites. Other methods build local adapters that shadow this field.
     */
    ListAdpter adapter;
    /**
     * Set when the search action expands and cleared when it collapses. While set, row positions
     * refer to arySearch.
     */
    boolean isSearch;
    private RadioGroup radioGroup1;
    View view1, view2;
    RadioButton radioAllSms, radioFavSms;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_videolist, container, false);
        setHasOptionsMenu(true);
        isSearch = false;
        listView = (ListView) view.findViewById(R.id.listview);
        radioGroup1 = (RadioGroup) view.findViewById(R.id.radioGroup1);
        view1 = view.findViewById(R.id.view1);
        view2 = view.findViewById(R.id.view2);
        radioAllSms = (RadioButton) view.findViewById(R.id.radioAllSms);
        radioFavSms = (RadioButton) view.findViewById(R.id.radioFavSms);
        listView.setOnItemClickListener(this);
        // The screen opens on the All tab, so taps index aryList directly.
        Constans.mApp.tabfav = false;
        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Also fires when check() is called with a different id, so programmatic selection
                // runs the same list swap.
                switch (checkedId) {
                    case R.id.radioAllSms:
                        Constans.mApp.tabfav = false;
                        view1.setVisibility(View.VISIBLE);
                        view2.setVisibility(View.INVISIBLE);
                        radioFavSms.setTextColor(getResources().getColor(R.color.lowwhite));
                        radioAllSms.setTextColor(getResources().getColor(R.color.white));
                        AllVideos();
                        break;
                    case R.id.radioFavSms:
                        Constans.mApp.tabfav = true;
                        view2.setVisibility(View.VISIBLE);
                        view1.setVisibility(View.INVISIBLE);
                        radioAllSms.setTextColor(getResources().getColor(R.color.lowwhite));
                        radioFavSms.setTextColor(getResources().getColor(R.color.white));
                        favoriteVideos();
                        break;
                }
            }
        });
        Log.d("arry list count =====", "" + Constans.mApp.aryList.size());

        adapter = new ListAdpter(getActivity().getApplicationContext(), Constans.mApp.aryList);
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Constans.mApp.isdesignlistadapter = true;

        // radioId is the checked button's position among the group's children. Index 0 takes the
        // All branch and any other value takes the Favourites branch.
        int id = radioGroup1.getCheckedRadioButtonId();
        View radioButton = this.getView().findViewById(id);
        int radioId = radioGroup1.indexOfChild(radioButton);
        Log.d("asdasasdas", String.valueOf(radioId));
        // While searching, the filtered list is reattached and the method returns before the tab
        // logic.
        if (isSearch == true) {

            ListAdpter adapter = new ListAdpter(getActivity().getApplicationContext(), arySearch);
            listView.invalidateViews();
            listView.setAdapter(adapter);
            // The search results stay, since row taps index arySearch while isSearch is set.
            return;

        } else {
            if (radioId == 0) {

                AllVideos();
                radioGroup1.check(R.id.radioAllSms);
            } else {
                favoriteVideos();
                radioGroup1.check(R.id.radioFavSms);

            }
        }
        // Unless a search is showing, the screen then ends on the All tab with the field adapter.
        // check() fires the change listener only if the selection actually changes.
        radioGroup1.check(R.id.radioAllSms);
        Constans.mApp.tabfav = false;
        AllVideos();
        listView.invalidateViews();
        listView.setAdapter(adapter);

    }

    private boolean onNavigateUp() {
        getActivity().finish();
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_search, menu);
        final MenuItem item = menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(item);
        searchView.setOnQueryTextListener(this);

        MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {

                // The field adapter is given the full aryList again.
                adapter.refreshListItem(Constans.mApp.aryList);
                isSearch = false;
                // The full list shows again, so the All tab is selected and tabfav cleared.
                radioGroup1.check(R.id.radioAllSms);
                return true;

            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Only the flag changes here. arySearch fills on the first query change.
                isSearch = true;
                return true;
            }

        });
    }

    /**
     * Position in aryList for DetailList. It is set in onItemClick and read by callListing, which
     * may run later, after an ad closes.
     */
    int retval;

    @Override
    public void onItemClick(AdapterView<?> lstview, View view, int i, long l) {
        Log.e("dddd", "ggg");
        if (isSearch == true) {
            // filter returns elements of aryList itself, so indexOf finds the entry there.
            // Example: aryList [A,B,C] with only C matching gives arySearch [C]; a tap on row 0
            // gives retval 2.
            Model model = arySearch.get(i);
            retval = Constans.mApp.aryList.indexOf(model);
            adShow();

        } else {
            if (Constans.mApp.tabfav) {
                // aryCompare holds the same Model objects as aryList. If aryList is [A,B,C] and
                // aryCompare is [B,C], row 1 maps to retval 2.
                Model model = Constans.mApp.aryCompare.get(i);
                retval = Constans.mApp.aryList.indexOf(model);
                adShow();
            } else {
                // On the All tab the adapter is over aryList, so the row position is already the
                // index.
                retval=i;
                adShow();
            }
        }
    }

    void AllVideos() {
        Constans.mApp.tabfav = false;
        ListAdpter adapter = new ListAdpter(getActivity().getApplicationContext(), Constans.mApp.aryList);
        listView.invalidateViews();
        listView.setAdapter(adapter);


    }

    void favoriteVideos() {

        Constans.mApp.tabfav = true;
        // With favourites present, the tab shows aryCompare and tabfav stays true, so taps go
        // through the mapping above.
        if (Constans.mApp.aryCompare.size() > 0) {
            ListAdpter adapter = new ListAdpter(getActivity().getApplicationContext(), Constans.mApp.aryCompare);
            listView.invalidateViews();
            listView.setAdapter(adapter);
        } else {
            // With no favourites, the field adapter over aryList is shown again, and row taps index
            // aryList.
            Constans.mApp.tabfav = false;
            Toast.makeText(getActivity(), "No Videos Found in Favorited", Toast.LENGTH_SHORT).show();
            listView.invalidateViews();
            listView.setAdapter(adapter);
        }

    }

    public void callListing() {

        Intent i = new Intent(getActivity(), DetailList.class);
        // DetailList receives an index into aryList, never a position in a filtered list.
        i.putExtra("Position", retval);
        startActivity(i);

    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        // Same filtering as the text-change handler. clearFocus drops focus from the search field
        // after submit.
        arySearch = filter(Constans.mApp.aryList, query);
        ListAdpter adapter = new ListAdpter(getActivity().getApplicationContext(), arySearch);
        listView.invalidateViews();
        listView.setAdapter(adapter);
        searchView.clearFocus();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {

        // Runs on each edit, so the list follows typing. An empty query matches every name, since
        // contains("") is true.
        arySearch = filter(Constans.mApp.aryList, query);

        ListAdpter adapter = new ListAdpter(getActivity().getApplicationContext(), arySearch);
        listView.invalidateViews();
        listView.setAdapter(adapter);
        return true;
    }

    private ArrayList<Model> filter(ArrayList<Model> models, String query) {
        // Both sides are lowercased, so "Cat" matches a name such as "my cat".
        query = query.toLowerCase();
        final ArrayList<Model> filteredModelList = new ArrayList<>();
        for (Model model : models) {
            final String text = model.name.toLowerCase();
            if (text.contains(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

    private void adShow() {
        // The counter lives in the application object, so it keeps counting across fragment
        // instances. The first tap gives 1 and takes the Facebook branch; the second gives 2 and
        // takes the Google branch.
        Constans.mApp.adcounterGlobal++;
        Log.e("counter====", Constans.mApp.adcounterGlobal + "");
        if (Constans.mApp.adcounterGlobal % 2 == 0) {
            if (Constans.mApp.mInterstitialAd.isLoaded()) {
                Constans.mApp.showInterstitial();
                // The listener goes on the ad just shown. When it closes, a fresh ad is requested
                // and only then does DetailList open.
                Constans.mApp.mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }

                    @Override
                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Constans.mApp.loadInterAd();
                        callListing();
                    }
                });
            } else {
                // No Google ad is ready, so the detail screen opens without waiting.
                callListing();
            }
        } else {
            if (Constans.mApp.fInterstitialAd.isAdLoaded()) {
                Constans.mApp.fshowInterstitial();

                Constans.mApp.fInterstitialAd.setAdListener(new AbstractAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        super.onAdLoaded(ad);
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        super.onInterstitialDisplayed(ad);
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);
                        // floadInterAd swaps in a new Facebook ad object for the next odd tap
                        // before the detail screen opens.
                        Constans.mApp.floadInterAd();
                        callListing();
                    }
                });
            } else {
                callListing();
            }
        }
    }
}
