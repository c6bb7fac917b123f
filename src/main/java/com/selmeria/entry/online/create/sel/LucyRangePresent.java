/*
 * Supplies the organizations for the range list and holds the checked set. When the current org is
 * a bloc, it fetches the bloc's orgs by blocId and replaces the list on success. Otherwise it
 * shows a single entry for the current org. The view is told to refresh once the list has changed.
 */
package com.selmeria.entry.online.create.sel;

import android.content.Context;

import com.selmeria.bean.OrgInfoBean;
import com.selmeria.entry.online.create.sel.model.OrgBean;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class LucyRangePresent {
    private LucyRangeView lucyRangeView;
    private List<OrgBean> mOrgBeans=new ArrayList<>();
    private LinkedHashSet<OrgBean> mCheckSet=new LinkedHashSet<>();

    public LucyRangePresent(LucyRangeView lucyRangeView) {
        this.lucyRangeView = lucyRangeView;
    }

    public void fetchData(){
        if(OrgInfoBean.getInstance().isBloc()){
            Map<String,Object> params=new HashMap<>();
            params.put("blocId",OrgInfoBean.getInstance().getOrgId());
            HttpManager.doGet("ideal-new-org/api/org/structure/blocListView", params, new RxCallback((Context) lucyRangeView,false) {
                @Override
                public void onSuccess(RxResult result) {
                    if(result.isSuccess()){
                        // The list reference is replaced; the adapter reads through getOrgBeans,
                        // so it sees the new list.
                        mOrgBeans = result.getList(OrgBean[].class);
                        lucyRangeView.refreshOrgInfo();
                    }else{
                        lucyRangeView.showMessage(result.getMessage());
                    }
                }

                @Override
                public void onError(int code, String message) {
                    lucyRangeView.showMessage(message);
                }
            });

        }else{
            OrgBean orgBean=new OrgBean();
            orgBean.name=OrgInfoBean.getInstance().getName();
            orgBean.orgId=OrgInfoBean.getInstance().getOrgId();
            // Each call appends one more entry for the current org.
            mOrgBeans.add(orgBean);
            lucyRangeView.refreshOrgInfo();
        }
    }

    public LinkedHashSet<OrgBean> getCheckSet() {
        return mCheckSet;
    }

    /**
     * Replaces the reference; the activity's checkbox listeners then edit this same object, which
     * is also what getCheckSet returns.
     */
    public void setCheckSet(LinkedHashSet<OrgBean> checkSet) {
        mCheckSet = checkSet;
    }

    public List<OrgBean> getOrgBeans() {
        return mOrgBeans;
    }
}
