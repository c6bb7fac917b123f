package com.selmeria.entry.fragment.jointlgs.paround;

import android.content.Context;

import com.selmeria.entry.fragment.jointlgs.model.JointLocationBean;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the colleagues near a member (attend/home/getPeopleNearBy). The position is the latest fix
 * of the team map, which JointLgsPresenter writes into latitude and longitude.
 */
public class PeopleAroundPresenter {

    /** Latitude of the latest team-map fix, as text; null until the map has located itself. */
    public static String latitude;
    /** Longitude of the latest team-map fix, as text; null until the map has located itself. */
    public static String longitude;

    private final PeopleAroundActivity mView;
    private List<JointLocationBean> mPeople = new ArrayList<>();

    public PeopleAroundPresenter(PeopleAroundActivity view) {
        mView = view;
    }

    /** Asks the server for the people near the member with this user id. */
    public void fetchPeopleAround(String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        if (latitude != null && longitude != null) {
            params.put("latitude", latitude);
            params.put("longitude", longitude);
        }
        HttpManager.doGet("ideal-new-attend/api/attend/home/getPeopleNearBy", params,
                new RxCallback((Context) mView, false) {
                    @Override
                    public void onSuccess(RxResult result) {
                        if (result.isSuccess()) {
                            List<JointLocationBean> list = result.getList(JointLocationBean[].class);
                            mPeople = list == null ? new ArrayList<>() : list;
                            mView.refreshUI();
                        } else {
                            mView.showMessage(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        mView.showMessage(message);
                    }
                });
    }

    public List<JointLocationBean> getPeople() {
        return mPeople;
    }
}
