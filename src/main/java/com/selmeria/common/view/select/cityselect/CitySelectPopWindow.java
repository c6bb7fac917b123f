/*
 * Shows a bottom popup with three linked LoopView wheels filled from CityDataUtil. The first wheel
 * lists the rows under the root parent id, the second the children of the chosen first-wheel row,
 * and the third the children of the chosen second-wheel row. Choosing in an upper wheel reloads
 * the lower lists from the database and resets them to their first entry. The selectSheng,
 * selectShi and selectQu fields follow the current choice, and the right button passes them to
 * SelectCallback before dismissing the popup.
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
import com.selmeria.common.entity.CityIdBean;
import com.selmeria.common.view.LoopScrollListener;
import com.selmeria.common.view.LoopView;

import java.util.ArrayList;
import java.util.List;

public class CitySelectPopWindow {

    PopupWindow popupWindow;
    View rootView;

    RelativeLayout rl_top;

    LoopView lv_sheng;
    LoopView lv_shi;
    LoopView lv_qu;

    /**
     * Index of the current choice in each wheel. They start at 0 to match the first entries
     * preselected in init, so a first-wheel selection of index 0 right after opening does not
     * reload.
     */
    private int mSheng;
    private int mShi;
    private int mQu;
    SelectCallback mCallback;

    private Activity mActivity;

    /**
     * Each bean list and its name list stay index-aligned, so a wheel index picks the bean at the
     * same position.
     */
    List<CityIdBean> listSheng = new ArrayList<>();
    List<CityIdBean> listShi = new ArrayList<>();
    List<CityIdBean> listQu = new ArrayList<>();
    List<String> listNameSheng = new ArrayList<>();
    List<String> listNameShi = new ArrayList<>();
    List<String> listNameQu = new ArrayList<>();
    /**
     * Current choices handed to the callback; each is null when its level has no rows.
     */
    CityIdBean selectSheng;
    CityIdBean selectShi;
    CityIdBean selectQu;

    public CitySelectPopWindow(Activity activity, SelectCallback callback) {

        init(activity, callback);
    }

    private void init(Activity activity, SelectCallback callback) {

        this.mActivity = activity;
        this.mCallback = callback;

        rootView = LayoutInflater.from(mActivity).inflate(R.layout.layout_dialog_city_select, null);

        TextView tv_left = rootView.findViewById(R.id.tv_left);
        TextView tv_right = rootView.findViewById(R.id.tv_right);

        lv_sheng = rootView.findViewById(R.id.lv_sheng);
        lv_shi = rootView.findViewById(R.id.lv_shi);
        lv_qu = rootView.findViewById(R.id.lv_qu);

        // Preload the chain of first entries so all three wheels show data before any scroll. A
        // level with no rows leaves its lower levels empty and their selections null.
        listSheng = CityDataUtil.getShengList();
        listNameSheng = getNameList(listSheng);

        if (listSheng != null && listSheng.size() > 0){
            selectSheng = listSheng.get(0);
            listShi = CityDataUtil.getCityListByParentId(selectSheng.getId());
            listNameShi = getNameList(listShi);
            if (listShi != null && listShi.size() > 0){
                selectShi = listShi.get(0);
                listQu = CityDataUtil.getCityListByParentId(selectShi.getId());
                listNameQu = getNameList(listQu);
                if (listQu != null && listQu.size() > 0){
                    selectQu = listQu.get(0);
                }
            }
        }
        lv_sheng.setDataList(listNameSheng);
        lv_sheng.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {

                // Only a real change reloads. The lower levels are cleared first, so a first-wheel
                // row without children leaves selectShi and selectQu null and both lower wheels
                // empty. Otherwise they are refilled from the first child; e.g. choosing index 3
                // loads the children of listSheng.get(3) and preselects their index 0.
                if (mSheng != item){
                    mSheng = item;
                    mShi = 0;
                    selectSheng = listSheng.get(mSheng);
                    listShi = CityDataUtil.getCityListByParentId(selectSheng.getId());
                    listNameShi = getNameList(listShi);
                    selectShi = null;
                    selectQu = null;
                    listQu = new ArrayList<>();
                    listNameQu = new ArrayList<>();
                    if (listShi != null && listShi.size() > 0){
                        selectShi = listShi.get(0);
                        listQu = CityDataUtil.getCityListByParentId(selectShi.getId());
                        listNameQu = getNameList(listQu);
                        if (listQu != null && listQu.size() > 0){
                            selectQu = listQu.get(0);
                        }
                    }
                    // setInitPosition(0) moves each lower wheel back to its first entry, so the
                    // visible position matches selectShi and selectQu.
                    lv_shi.setDataList(listNameShi);
                    lv_shi.setInitPosition(0);

                    lv_qu.setDataList(listNameQu);
                    lv_qu.setInitPosition(0);
                }
            }
        });

        lv_shi.setDataList(listNameShi);
        lv_shi.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                // Same pattern one level down: the third wheel is reloaded from the chosen
                // second-wheel row and preselected at its first entry.
                if (mShi != item){
                    mShi = item;
                    selectShi = listShi.get(mShi);
                    listQu = CityDataUtil.getCityListByParentId(selectShi.getId());
                    listNameQu = getNameList(listQu);
                    selectQu = null;
                    if (listQu != null && listQu.size() > 0){
                        selectQu = listQu.get(0);
                    }
                    lv_qu.setDataList(listNameQu);
                    lv_qu.setInitPosition(0);
                }
            }
        });

        lv_qu.setDataList(listNameQu);
        lv_qu.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                // The third wheel has no lower level, so its choice is only recorded.
                mQu = item;
                selectQu = listQu.get(mQu);
            }
        });

        // Full width and content height; focusable so it takes input while shown.
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setFocusable(true);

        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Confirm reports the current choices, which may include nulls, and then closes the popup.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback(selectSheng, selectShi, selectQu);
                popupWindow.dismiss();
            }
        });

        setOutsideTouchable(true);
    }

    private void callback(CityIdBean shengNote, CityIdBean shiNote, CityIdBean quNote) {

        if (mCallback != null){
            mCallback.callback(shengNote, shiNote, quNote);
        }
    }

    /**
     * Maps beans to their names in the same order; null or empty input yields an empty list.
     */
    public List<String> getNameList(List<CityIdBean> listCityNode){

        List<String> list = new ArrayList<>();

        if (listCityNode != null && listCityNode.size() > 0){
            for (CityIdBean cityNote : listCityNode){
                list.add(cityNote.getName());
            }
        }
        return list;
    }

    /**
     * A tap on the root view itself dismisses the popup. Passing false adds no listener and leaves
     * any earlier one in place.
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
     * Anchors at the bottom of the window that holds showPosition, with no offset.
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

    public interface SelectCallback{
        void callback(CityIdBean shengNote, CityIdBean shiNote, CityIdBean quNote);
    }
}
