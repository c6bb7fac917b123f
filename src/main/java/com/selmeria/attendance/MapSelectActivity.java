/*
 * Locates the device through the shared LocationHelper and collects each distinct address into a
 * newest-first list. The list shows the entries whose address matches the search text. The locate
 * button asks for a position again, and each request gets a new action id; only results carrying
 * the latest id are used. A tapped row ends the screen with RESULT_OK and a place built from its
 * address (passed twice), the current city label text and its coordinates.
 */
package com.selmeria.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.utils.LocationHelper;
import com.selmeria.map.MapHelper;
import com.selmeria.map.entity.LocationData;
import com.selmeria.map.entity.POIInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a place from the positions located on this screen and returns it as its callers read it:
 * a POIInfo under "PoiInfo" (address, city shown, position). The search box filters the list.
 */
@Route(path = "/attendance/activity_map_select")
public class MapSelectActivity extends BaseNActivity implements LocationHelper.GLocationListener {

    /**
     * Passed as the tag with each location request.
     */
    private static final String TAG = "MapSelectActivity";

    private TextView mCityTv;
    private EditText mSearchEt;
    private ListView mListView;
    private ArrayAdapter<String> mAdapter;
    /**
     * mAllPlaces holds every distinct address located so far. mShownPlaces is the filtered subset,
     * in the same order as the rows in mAdapter, so a row position indexes into it.
     */
    private final List<LocationData> mAllPlaces = new ArrayList<>();
    private final List<LocationData> mShownPlaces = new ArrayList<>();
    private LocationHelper mLocationHelper;
    private int mLocationActionId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_map_select;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.select_address));
        mCityTv = findViewById(R.id.city_select);
        mSearchEt = findViewById(R.id.searchkey);
        mListView = findViewById(R.id.map_list);
        findViewById(R.id.iv_point).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestLocation();
            }
        });
        // Rows show plain address strings, while the matching LocationData objects are kept in
        // mShownPlaces.
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LocationData place = mShownPlaces.get(position);
                Intent result = new Intent();
                // The city comes from the label, so it is the city last located, or the layout's
                // initial text if no city has arrived yet.
                result.putExtra("PoiInfo", new POIInfo(place.getAddrStr(), place.getAddrStr(), mCityTv.getText().toString(),
                        new MapHelper.LatLng(place.getLatitude(), place.getLongitude())));
                setResult(RESULT_OK, result);
                finish();
            }
        });
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters again on every edit, with no delay.
                showPlaces();
            }
        });
        mLocationHelper = LocationHelper.getInstance();
        requestLocation();
    }

    private void requestLocation() {
        // A fresh id for each request lets onLocatedSuccess drop answers that belong to earlier
        // requests.
        mLocationActionId = LocationHelper.nextActionId();
        mLocationHelper.addGLocationListener(this, mLocationActionId);
        mLocationHelper.requestLocation(mLocationActionId, TAG);
    }

    @Override
    public void onLocatedSuccess(LocationData locationData, int actionId) {
        // Results for any other id, such as an earlier request, are ignored, as is a null result.
        if (actionId != mLocationActionId || locationData == null) {
            return;
        }
        // An invalid position shows an error and changes neither the city nor the list.
        if (!LocationHelper.isLatLngValid(locationData.getLatitude(), locationData.getLongitude())) {
            showToast(R.string.location_error);
            return;
        }
        if (!TextUtils.isEmpty(locationData.getCity())) {
            mCityTv.setText(locationData.getCity());
        }
        // A result without an address still updates the city and refreshes the list, but is not
        // added to it. An address that is already listed is not added again, so repeated locating
        // at one spot keeps a single row.
        if (!TextUtils.isEmpty(locationData.getAddrStr()) && !contains(locationData)) {
            // Inserted at the front, so the latest position becomes the top row.
            mAllPlaces.add(0, locationData);
        }
        showPlaces();
    }

    /**
     * Compares by address text only, so two positions with the same address count as one place.
     */
    private boolean contains(LocationData data) {
        for (LocationData place : mAllPlaces) {
            if (TextUtils.equals(place.getAddrStr(), data.getAddrStr())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the places whose address contains the search text (all of them for an empty text).
     */
    private void showPlaces() {
        String key = mSearchEt.getText().toString().trim();
        mShownPlaces.clear();
        List<String> names = new ArrayList<>();
        for (LocationData place : mAllPlaces) {
            // Every listed place has a non-empty address, so contains never runs on null. Matching
            // is a case-sensitive substring check. For example, the key "Rd" keeps "Main Rd 5" but
            // not "main rd".
            if (TextUtils.isEmpty(key) || place.getAddrStr().contains(key)) {
                mShownPlaces.add(place);
                names.add(place.getAddrStr());
            }
        }
        // The adapter's list is replaced by names, so row i always corresponds to mShownPlaces
        // entry i.
        mAdapter.clear();
        mAdapter.addAll(names);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the listener registered under the most recent request id.
        mLocationHelper.removeGLocationListener(mLocationActionId);
        super.onDestroy();
    }
}
