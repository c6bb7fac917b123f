/*
 * Loads the affair list for AffairSummaryFragment with one JSON POST and hands the result to the
 * view. It holds the current list, which starts empty, and replaces it only when a successful
 * response carries at least one item; then it calls notifyDataChanged. It is registered with
 * ScheduleItemSaveHelper when built, so that helper's onRefresh also triggers a reload.
 */
package com.selmeria.entry.fragment.schedule.upcoming.trivia.view.affair;

import com.selmeria.bean.OrgInfoBean;
import com.selmeria.entry.fragment.schedule.ScheduleItemSaveHelper;
import com.selmeria.entry.fragment.schedule.upcoming.trivia.view.affair.model.AffairSModel;
import com.selmeria.entry.fragment.schedule.upcoming.trivia.view.affair.model.AffairSResultModel;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AffairSummaryPresenter implements ScheduleItemSaveHelper.OnRefreshListener {

    /**
     * This reference is replaced as a whole and never changed in place, so readers must go through
     * getAffairSModels again after a change.
     */
    private List<AffairSModel>      mAffairSModels;
    private AffairSummaryView       mAffairSummaryView;

    public AffairSummaryPresenter(AffairSummaryView affairSummaryView){
        mAffairSummaryView = affairSummaryView;
        mAffairSModels = new ArrayList<>();
        // Whoever owns the presenter must remove this registration when done, as the fragment does
        // in onDestroy.
        ScheduleItemSaveHelper.getInstance().addRefreshListener(this);
    }

    public void fetchData(){
        // With no org ids, no request is sent and the view is not told anything.
        if(OrgInfoBean.getInstance().getOrgIds() == null || OrgInfoBean.getInstance().getOrgIds().isEmpty()){
            return;
        }
        Map<String,Object> params = new HashMap<>();
        params.put("currentPage",1);
        // Page 1 with a size of 90000 asks for the whole history in a single response.
        params.put("pageSize",90000);
        HttpManager.doPostJson("ideal-new-journal/api/journal/affair/getHistoryAffairList", params, new RxCallback(mAffairSummaryView.getContext(),false) {
            @Override
            public void onSuccess(RxResult result) {
                if(result.isSuccess()){
                    AffairSResultModel affairSResultModel = result.getData(AffairSResultModel.class);
                    // A null or empty list keeps the earlier rows and skips the view update.
                    if(affairSResultModel.getList() != null && !affairSResultModel.getList().isEmpty()){
                        mAffairSModels = affairSResultModel.getList();
                        mAffairSummaryView.notifyDataChanged();
                    }
                }else {
                    // A reply that arrives but is not a success shows the server's message.
                    mAffairSummaryView.showMessage(result.getMessage());
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                mAffairSummaryView.showMessage(errorMessage);
            }
        });
    }

    @Override
    public void onRefresh() {
        fetchData();
    }

    public List<AffairSModel> getAffairSModels() {
        return mAffairSModels;
    }
}
