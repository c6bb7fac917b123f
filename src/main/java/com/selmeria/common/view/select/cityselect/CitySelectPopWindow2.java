/*
 * Shows the same three-wheel bottom popup as CitySelectPopWindow, but fed by a caller-supplied
 * tree of BaseCityNode instead of the database. The wheels show the labels of the top-level nodes,
 * of the children of the chosen top node, and of the children of the chosen second-level node.
 * Choosing in an upper wheel rebuilds the lower label lists and resets them to index 0. Only
 * indices are tracked, and the confirm button walks the tree by mSheng, mShi and mQu to find the
 * nodes it passes to SelectCallback.
 */
package com.selmeria.common.view.select.cityselect;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmeria.common.R;
import com.selmeria.common.view.LoopScrollListener;
import com.selmeria.common.view.LoopView;

import java.util.ArrayList;
import java.util.List;

public class CitySelectPopWindow2 {

    PopupWindow popupWindow;
    View rootView;

    RelativeLayout rl_top;

    LoopView lv_sheng;
    LoopView lv_shi;
    LoopView lv_qu;

    /**
     * Label lists shown by the wheels, index-aligned with the child lists they come from.
     */
    List<String> listSheng = new ArrayList<>();
    List<String> listShi = new ArrayList<>();
    List<String> listQu = new ArrayList<>();

    /**
     * Path of the current choice through the tree, one index per level. All start at 0 to match
     * the first-entry preload in init.
     */
    private int mSheng;
    private int mShi;
    private int mQu;
    SelectCallback mCallback;

    private Activity mActivity;

    List<BaseCityNode> listData = new ArrayList<>();

    public CitySelectPopWindow2(Activity activity, List<BaseCityNode> listCityNode, SelectCallback callback) {

        init(activity, listCityNode, callback);
    }

    private void init(Activity activity, List<BaseCityNode> listCityNode, SelectCallback callback) {

        // With null or empty data no views or popup are created, so popupWindow stays null and
        // showPopupWindow and dismiss do nothing.
        if (listCityNode == null || listCityNode.size() == 0){
            return;
        }
        this.mActivity = activity;
        this.mCallback = callback;
        this.listData = listCityNode;

        rootView = LayoutInflater.from(mActivity).inflate(R.layout.layout_dialog_city_select, null);

        TextView tv_left = rootView.findViewById(R.id.tv_left);
        TextView tv_right = rootView.findViewById(R.id.tv_right);

        lv_sheng = rootView.findViewById(R.id.lv_sheng);
        lv_shi = rootView.findViewById(R.id.lv_shi);
        lv_qu = rootView.findViewById(R.id.lv_qu);

        listSheng = getNameList(listData);
        // Preload by following first children so each wheel has data at once; a level with no
        // children leaves the levels below it empty.
        List<BaseCityNode> list = listData.get(0).get_childrenList();
        if (list != null && list.size() > 0){
            listShi = getNameList(list);
            List<BaseCityNode> listqu = list.get(0).get_childrenList();
            if (listqu != null && listqu.size() > 0){
                listQu = getNameList(listqu);
            }
        }
        lv_sheng.setDataList(listSheng);
        lv_sheng.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {

                // On a change, mShi and mQu return to 0 and both lower lists are rebuilt from the
                // new top node's first child. For example, index 2 shows the children of
                // listData.get(2) and the children of that node's child 0.
                if (mSheng != item){
                    mSheng = item;
                    mShi = 0;
                    mQu = 0;

                    List<BaseCityNode> list = listData.get(mSheng).get_childrenList();
                    listShi = new ArrayList<>();
                    listQu = new ArrayList<>();
                    if (list != null && list.size() > 0){
                        listShi = getNameList(list);
                        List<BaseCityNode> listqu = list.get(0).get_childrenList();
                        if (listqu != null && listqu.size() > 0){
                            listQu = getNameList(listqu);
                        }
                    }
                    lv_shi.setDataList(listShi);
                    lv_shi.setInitPosition(0);

                    lv_qu.setDataList(listQu);
                    lv_qu.setInitPosition(0);
                }
            }
        });

        lv_shi.setDataList(listShi);
        lv_shi.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                if (mShi != item){
                    mShi = item;
                    mQu = 0;
                    // The second-level list is re-read from the current top node, so mShi indexes
                    // the same list the second wheel shows.
                    List<BaseCityNode> list = listData.get(mSheng).get_childrenList();
                    listQu = new ArrayList<>();
                    if (list != null && list.size() > 0){
                        List<BaseCityNode> quNodes = null;
                        quNodes = list.get(mShi).get_childrenList();
                        if (quNodes != null && quNodes.size() > 0){
                            listQu = getNameList(quNodes);
                        }
                    }

                    lv_qu.setDataList(listQu);
                    lv_qu.setInitPosition(0);
                }
            }
        });

        lv_qu.setDataList(listQu);
        lv_qu.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                // No list reload is needed at the last level; the index is read when confirming.
                mQu = item;
            }
        });

        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setFocusable(true);

        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each step checks nulls and bounds before indexing, so a level without a matching
                // child ends the walk and passes null for that level and every deeper one. For
                // example, with mSheng 1 and a top node with no children, the callback gets (node
                // 1, null, null). If the top index is out of range, no callback is made, yet the
                // popup is still dismissed.
                if (listData != null && listData.size() > mSheng){
                    BaseCityNode shengNote = listData.get(mSheng);
                    if (shengNote != null && shengNote.get_childrenList() != null && shengNote.get_childrenList().size() > mShi){
                        BaseCityNode shiNote = shengNote.get_childrenList().get(mShi);
                        if (shiNote != null && shiNote.get_childrenList() != null && shiNote.get_childrenList().size() > mQu){
                            BaseCityNode quNote = shiNote.get_childrenList().get(mQu);
                            callback(shengNote, shiNote, quNote);
                        } else {
                            callback(shengNote, shiNote, null);
                        }
                    } else {
                        callback(shengNote, null, null);
                    }
                }
                popupWindow.dismiss();
            }
        });

        setOutsideTouchable(true);
    }

    private void callback(BaseCityNode shengNote, BaseCityNode shiNote, BaseCityNode quNote) {

        if (mCallback != null){
            mCallback.callback(shengNote, shiNote, quNote);
        }
    }

    /**
     * Collects get_label of each node in order; null or empty input yields an empty list.
     */
    public List<String> getNameList(List<BaseCityNode> listCityNode){

        List<String> list = new ArrayList<>();

        if (listCityNode != null && listCityNode.size() > 0){
            for (BaseCityNode cityNote : listCityNode){
                list.add(cityNote.get_label());
            }
        }
        return list;
    }

    /**
     * A tap on the root view itself closes the popup; false adds nothing.
     */
    public void setOutsideTouchable(boolean touchable){
        if (touchable) {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }
    }

    /**
     * Anchors at the bottom of the window that holds showPosition, with zero offset.
     */
    public void showPopupWindow(View showPosition){

        if (popupWindow != null){

            popupWindow.showAtLocation(showPosition, Gravity.BOTTOM, 0 , 0);
        }
    }
    public void dismiss(){

        if (popupWindow != null){
            popupWindow.dismiss();
        }
    }

    /**
     * Receives the chosen nodes from the top level down; deeper arguments may be null when the
     * confirm walk stops early.
     */
    public interface SelectCallback<T extends BaseCityNode>{
        void callback(T shengNote, T shiNote, T quNote);
    }
}
