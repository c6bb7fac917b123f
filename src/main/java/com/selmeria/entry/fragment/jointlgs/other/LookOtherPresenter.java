/*
 * Holds the state and server calls for choosing colleagues. It fetches the organisation tree
 * together with the people already chosen on the server. Drill-down uses two parallel stacks, one
 * of row lists and one of crumb labels. The current selection is a list, plus a map of id to lock
 * flag. Submit compares the selection with the ids chosen at load time. The stack top is empty
 * until fetchAllColleagues succeeds, so getTopList needs that fetch to complete first.
 */
package com.selmeria.entry.fragment.jointlgs.other;

import android.content.Context;
import android.text.TextUtils;

import com.selmeria.common.utils.JsonUtil;
import com.selmeria.entry.fragment.jointlgs.model.HomeSetBean;
import com.selmeria.entry.fragment.jointlgs.model.OtherPeopleList;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Stack;

public class LookOtherPresenter {
    private LookOtherView mLookOtherView;
    /**
     * The root list from the server; search results are built from it, and clearing the search
     * restores it.
     */
    private List<OtherPeopleList.SubListBean> mOriginalSelListBeans;
    private List<OtherPeopleList.SubListBean> mSelectMemberList = new ArrayList<>();
    /**
     * Key is the member id, and presence means selected. The value is true only for entries loaded
     * with check status 2, which the activity uses to lock disabled rows.
     */
    private LinkedHashMap<String, Boolean> mCheckedCache = new LinkedHashMap<>();
    /**
     * Ids already chosen on the server when the page loaded; the baseline that submit diffs
     * against.
     */
    private HashSet<String> mHasSetCache = new HashSet<>();
    /**
     * Parallel to mStrStackNavi: entry i is the row list shown under crumb i, and the bottom entry
     * is the root.
     */
    private Stack<List<OtherPeopleList.SubListBean>> mSubListStackNavi = new Stack<>();
    private Stack<String> mStrStackNavi = new Stack<>();

    public LookOtherPresenter(LookOtherView lookOtherView) {
        mLookOtherView = lookOtherView;
        // The root crumb is pushed here, so the fetch later pushes only the list.
        mStrStackNavi.push("全部");
    }

    public int getSelectedSize() {
        return mSelectMemberList.size();
    }

    public List<OtherPeopleList.SubListBean> getTopList() {
        // Stack.peek throws EmptyStackException if no list has been pushed yet.
        return mSubListStackNavi.peek();
    }

    public void naviToDeep(int position) {
        // The position refers to the list currently shown; a null child list is replaced so that
        // drilling into a leaf shows an empty level.
        OtherPeopleList.SubListBean sub = getTopList().get(position);
        if (sub.getChildren() == null) {
            sub.setChildren(new ArrayList<>());
        }
        pushNavi(TextUtils.isEmpty(sub.getName()) ? "" : sub.getName(), sub.getChildren());
        mLookOtherView.refreshUI();
    }

    private void pushNavi(String text, List<OtherPeopleList.SubListBean> subListBeanList) {
        // fetchAllColleagues passes null text because the constructor already pushed the root
        // crumb. An empty name still pushes a crumb, so the two stacks stay the same size.
        mSubListStackNavi.push(subListBeanList);
        if (text != null) {
            mStrStackNavi.push(text);
        }
    }

    public void backToNavi(int position) {
        // Pops every level above the tapped crumb. For example, with 4 levels and position 1,
        // backCount is 2, which leaves levels 0 and 1.
        int backCount = mSubListStackNavi.size() - 1 - position;
        for (int i = 0; i < backCount; i++) {
            mSubListStackNavi.pop();
            mStrStackNavi.pop();
        }
        mLookOtherView.refreshUI();
    }


    public void fetchAllColleagues() {
        // The view is cast to Context, so the view passed to the constructor must also be a
        // Context, as the activity is.
        HttpManager.doGet("ideal-new-org/api/org/home/getAll", new HashMap<>(), new RxCallback((Context) mLookOtherView, false) {
            @Override
            public void onSuccess(RxResult rxResult) {
                if (rxResult.isSuccess()) {
                    OtherPeopleList otherPeopleList = rxResult.getData(OtherPeopleList.class);
                    mOriginalSelListBeans = otherPeopleList.getSubList();
                    pushNavi(null, mOriginalSelListBeans);

                    List<OtherPeopleList.SetListBean> setList = otherPeopleList.getSetList();
                    if (setList != null && !setList.isEmpty()) {
                        for (OtherPeopleList.SetListBean setLoc : setList) {
                            mHasSetCache.add(setLoc.getUserId());
                            // Each preset member is added to the baseline set, to the checked map
                            // (flag true when check status is 2), and to the selection as a new
                            // type-1, not-disabled bean.
                            mCheckedCache.put(setLoc.getUserId(), setLoc.getCheckStatus() == 2);
                            OtherPeopleList.SubListBean subListBean = new OtherPeopleList.SubListBean();
                            subListBean.setId(setLoc.getUserId());
                            subListBean.setChildren(null);
                            subListBean.setType(1);
                            subListBean.setDisabled(0);
                            subListBean.setName(setLoc.getUserName());
                            subListBean.setLogo(setLoc.getLogo());
                            mSelectMemberList.add(subListBean);
                        }
                    }

                    mLookOtherView.refreshUI();
                } else {
                    mLookOtherView.showMessage(rxResult.getMessage());
                }
            }

            @Override
            public void onError(int i, String s) {
                mLookOtherView.showMessage(s);
            }
        });
    }


    public void searchAll(String origText) {
        if (TextUtils.isEmpty(origText)) {
            // Both branches reset the two stacks to a single root level.
            mSubListStackNavi.clear();
            mStrStackNavi.clear();
            mSubListStackNavi.push(mOriginalSelListBeans);
            mStrStackNavi.push("全部");
            mLookOtherView.refreshUI();
        } else {
            mSubListStackNavi.clear();
            mStrStackNavi.clear();
            List<OtherPeopleList.SubListBean> ret = new ArrayList<OtherPeopleList.SubListBean>();
            // Produces a flat list of matching people from the whole tree, shown as one level.
            filerList(origText, ret, mOriginalSelListBeans);
            mSubListStackNavi.push(ret);
            mStrStackNavi.push("全部");
            mLookOtherView.refreshUI();
        }
    }

    public void filerList(String text, List<OtherPeopleList.SubListBean> ret, List<OtherPeopleList.SubListBean> originalSelListBeans) {
        if (originalSelListBeans == null) {
            return;
        }
        for (OtherPeopleList.SubListBean subListBean : originalSelListBeans) {
            // A name matches by case-sensitive substring. A matching person is added without
            // descending further; any other node with children is searched recursively, and
            // ret.contains relies on the bean's equals to skip duplicates.
            if (subListBean.getType() == 1 && !TextUtils.isEmpty(subListBean.getName()) && subListBean.getName().contains(text)) {
                if (!ret.contains(subListBean)) {
                    ret.add(subListBean);
                }
            } else if (subListBean.getChildren() != null && !subListBean.getChildren().isEmpty()) {
                filerList(text, ret, subListBean.getChildren());
            }
        }

    }


    public void submit() {
        mLookOtherView.showProgress("正在设置中...");
        HomeSetBean homeSetBean = new HomeSetBean();
        HashSet<String> selectKey = new HashSet<>();
        // Builds the diff against the load-time baseline. For example, with baseline {a, b} and
        // selection {b, c}, the add list is [c] and the delete list is [a]; b is sent in neither.
        for (OtherPeopleList.SubListBean subListBean : mSelectMemberList) {
            if (mHasSetCache.contains(subListBean.getId())) {
                // 已设置过，不必再次设置，跳过
                selectKey.add(subListBean.getId());
            } else {
                // 本次新增设置
                homeSetBean.getAddList().add(subListBean.getId());
            }
        }

        for (String s : mHasSetCache) {
            if (selectKey.contains(s)) {
                // 已设置
            } else {
                homeSetBean.getDelList().add(s);
            }
        }
        HttpManager.doPostJson("ideal-new-org/api/org/home/set", JsonUtil.getInstance().object2Json(homeSetBean), new RxCallback((Context) mLookOtherView, false) {
            @Override
            public void onSuccess(RxResult rxResult) {
                // Progress is dismissed on every outcome; the page closes only when the server
                // reports success.
                mLookOtherView.dismissProgress();
                if (rxResult.isSuccess()) {
                    mLookOtherView.showMessage("设置成功");
                    mLookOtherView.closePage();
                } else {
                    mLookOtherView.showMessage(rxResult.getMessage());
                }
            }

            @Override
            public void onError(int i, String s) {
                mLookOtherView.dismissProgress();
                mLookOtherView.showMessage(s);
            }
        });
    }

    /**
     * Returns the live map; the activity adds and removes entries on it directly.
     */
    public HashMap<String, Boolean> getCheckedCache() {
        return mCheckedCache;
    }

    public List<OtherPeopleList.SubListBean> getSelectMemberList() {
        return mSelectMemberList;
    }

    public Stack<String> getStrStackNavi() {
        return mStrStackNavi;
    }
}
