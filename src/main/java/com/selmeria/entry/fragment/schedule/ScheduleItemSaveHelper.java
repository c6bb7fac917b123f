/*
 * Singleton shared by the schedule screens that caches layout parameters keyed by layout code and
 * keeps a list of refresh listeners. saveUserLayoutParams posts one item to the server and updates
 * the cache only after a successful reply. SchedulePresenter also fills the cache whenever layouts
 * load. Listeners are called in registration order, and clear empties both the cache and the
 * listener list.
 */
package com.selmeria.entry.fragment.schedule;

import android.content.Context;
import android.util.ArrayMap;

import com.selmeria.common.utils.JsonUtil;
import com.selmeria.entry.fragment.model.ItemSaveModel;
import com.selmeria.entry.fragment.schedule.upcoming.trivia.upcoming.TUpcomingPresenter;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;

import java.util.ArrayList;
import java.util.List;

public class ScheduleItemSaveHelper {

    /**
     * Created on the first getInstance call and then reused for the rest of the process.
     */
    private static ScheduleItemSaveHelper sScheduleItemSaveHelper;

    /**
     * Maps a layout code to its latest parameter string.
     */
    private ArrayMap<String, String> mLayoutParamCache = new ArrayMap<>();

    private List<OnRefreshListener> mOnRefreshListeners = new ArrayList<>();

    public static int sContainerHeight;

    private ScheduleItemSaveHelper() {

    }

    public static ScheduleItemSaveHelper getInstance() {
        if (sScheduleItemSaveHelper == null) {
            sScheduleItemSaveHelper = new ScheduleItemSaveHelper();
        }
        return sScheduleItemSaveHelper;
    }

    /**
     * Wraps the single code and parameter pair in a one-element request list. On an error, or on a
     * reply that is not a success, the cache keeps its old value.
     */
    public void saveUserLayoutParams(Context context, final String layoutCode, final String layoutParams) {
        ItemSaveModel itemSaveModel = new ItemSaveModel();
        List<ItemSaveModel.ItemModel> list = new ArrayList<>();
        ItemSaveModel.ItemModel itemModel = new ItemSaveModel.ItemModel();
        itemModel.setBizParam(layoutParams);
        itemModel.setLayoutCode(layoutCode);
        list.add(itemModel);
        itemSaveModel.setBaseLayoutUserBizParamList(list);
        HttpManager.doPostJson("ideal-new-user/api/user/layout/saveUserBizParam", JsonUtil.getInstance().object2Json(itemSaveModel),
                new RxCallback(context, false) {
                    @Override
                    public void onSuccess(RxResult rxResult) {
                        if (rxResult.isSuccess()) {
                            mLayoutParamCache.put(layoutCode, layoutParams);
                        }
                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                });
    }

    /**
     * After this call, listeners must register again to receive notifications.
     */
    public void clear() {
        mLayoutParamCache.clear();
        mOnRefreshListeners.clear();
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public void addRefreshListener(OnRefreshListener onRefreshListener) {
        mOnRefreshListeners.add(onRefreshListener);
    }

    public void removeRefreshListener(OnRefreshListener onRefreshListener) {
        mOnRefreshListeners.remove(onRefreshListener);
    }

    /**
     * Calls every registered listener in the order it was added.
     */
    public void notifyRefresh() {
        for (OnRefreshListener refreshListener : mOnRefreshListeners) {
            refreshListener.onRefresh();
        }
    }

    /**
     * Same loop as notifyRefresh, but only listeners that are TUpcomingPresenter instances are
     * called.
     */
    public void notifyTUpcoming() {
        for (OnRefreshListener refreshListener : mOnRefreshListeners) {
            if (refreshListener instanceof TUpcomingPresenter) {
                refreshListener.onRefresh();
            }
        }
    }

    /**
     * Returns the live map rather than a copy, so callers' writes change the cache directly.
     */
    public ArrayMap<String, String> getParamCache() {
        return mLayoutParamCache;
    }
}
