/*
 * Holds the chosen star name and the last fetched summary for the star card, and loads that
 * summary over HTTP. The name comes from the parameter cache entry "app_007" and falls back to the
 * first of twelve fixed names. prepare fills the display list and the map from display name to
 * request key. getStarDetail sends the mapped key, stores the result and then calls partRefresh on
 * the schedule presenter. A call made after a user choice also shows progress and writes the name
 * back to the cache on success.
 */
package com.selmeria.entry.fragment.schedule.convert.star;

import android.text.TextUtils;

import com.selmeria.entry.fragment.schedule.ScheduleItemSaveHelper;
import com.selmeria.entry.fragment.schedule.SchedulePresenter;
import com.selmeria.entry.fragment.schedule.model.StarSummaryModel;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StarPresenter {

    private String mCurrentSelStar = "白羊座";
    private List<String> mStars = new ArrayList<>();
    private HashMap<String, String> mStarMap = new HashMap<>();
    private SchedulePresenter mSchedulePresenter;
    private StarSummaryModel mStarSummaryModel;

    public StarPresenter(SchedulePresenter schedulePresenter) {
        mSchedulePresenter = schedulePresenter;

        // The field default is overwritten here; a missing or empty cached value falls back to the
        // same first name.
        mCurrentSelStar = ScheduleItemSaveHelper.getInstance().getParamCache().get("app_007");
        if (TextUtils.isEmpty(mCurrentSelStar)) {
            mCurrentSelStar = "白羊座";
        }

        prepare();
    }

    /**
     * List order gives the order of cells in the selection grid: twelve names fill three rows of
     * four. The map turns each display name into the value sent as the star parameter.
     */
    private void prepare() {
        mStars.add("白羊座");
        mStars.add("金牛座");
        mStars.add("双子座");
        mStars.add("巨蟹座");
        mStars.add("狮子座");
        mStars.add("处女座");
        mStars.add("天秤座");
        mStars.add("天蝎座");
        mStars.add("射手座");
        mStars.add("摩羯座");
        mStars.add("水瓶座");
        mStars.add("双鱼座");

        mStarMap.put("白羊座", "baiyang");
        mStarMap.put("金牛座", "jinniu");
        mStarMap.put("双子座", "shuangzi");
        mStarMap.put("巨蟹座", "juxie");
        mStarMap.put("狮子座", "shizi");
        mStarMap.put("处女座", "chunv");
        mStarMap.put("天秤座", "tiancheng");
        mStarMap.put("天蝎座", "tianxie");
        mStarMap.put("射手座", "sheshou");
        mStarMap.put("摩羯座", "mojie");
        mStarMap.put("水瓶座", "shuiping");
        mStarMap.put("双鱼座", "shuangyu");

    }

    /**
     * fromSel marks a call made after the user confirms a choice. Only then is a progress dialog
     * shown, dismissed on both success and error, and the name saved. A name that is not in the
     * map sends null as the parameter.
     */
    public void getStarDetail(final boolean fromSel) {
        if (fromSel) {
            mSchedulePresenter.getScheduleView().showProgress("正在加载中...");
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("star", mStarMap.get(mCurrentSelStar));

        HttpManager.doGet("ideal-new-user/api/user/third/getStarInfo", map, new RxCallback(mSchedulePresenter.getScheduleView().getContext(), false) {
            @Override
            public void onSuccess(RxResult result) {
                if (fromSel) {
                    mSchedulePresenter.getScheduleView().dismissProgress();
                }
                if (result.isSuccess()) {
                    // The summary is stored before partRefresh runs, so anything reading
                    // getStarSummary during that refresh sees the new data.
                    mStarSummaryModel = result.getData(StarSummaryModel.class);

                    mSchedulePresenter.partRefresh(5, false);

                    // Because the name is saved only after success, a failed request leaves the
                    // cache holding the earlier name while this object already holds the new one.
                    if (fromSel) {
                        ScheduleItemSaveHelper.getInstance().saveUserLayoutParams(mSchedulePresenter.getScheduleView().getContext(), "app_007", mCurrentSelStar);
                    }
                } else {
                    mSchedulePresenter.getScheduleView().showMessage(result.getMessage());
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (fromSel) {
                    mSchedulePresenter.getScheduleView().dismissProgress();
                }
                mSchedulePresenter.getScheduleView().showMessage(msg);
            }
        });
    }

    public String getCurrentSelStar() {
        return mCurrentSelStar;
    }


    public StarSummaryModel getStarSummary() {
        return mStarSummaryModel;
    }

    public List<String> getStars() {
        return mStars;
    }

    public void setCurrentSelStar(String star) {
        mCurrentSelStar = star;
    }
}
