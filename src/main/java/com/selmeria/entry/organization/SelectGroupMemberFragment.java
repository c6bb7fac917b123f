/*
 * Shows the members of one group chat as a checkable list so they can be picked as forward
 * targets. Each row's choose flag is kept in step with the shared
 * SelectMenberBean.selectMemberList. initView wires the views, builds the adapter and snapshots
 * the already selected ids, then requests the member list. The response becomes fresh NameInfoBean
 * rows whose flags come from that snapshot, and the list is then sorted. Row taps, the select-all
 * event and SelectTransmitMemberBean events all change the flags; taps and select-all also edit
 * the shared list and ask the hosting TransmitSelectChatActivity, to which the activity is cast
 * without a check, to refresh.
 */
package com.selmeria.entry.organization;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selmeria.base.BaseFragment;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.entry.gwy.R;
import com.selmeria.entry.organization.adapter.OrgListInfoNewAdapter;
import com.selmeria.entry.organization.bean.NameInfoBean;
import com.selmeria.entry.organization.bean.SelectMenberBean;
import com.selmeria.entry.organization.view.QuickIndexBar;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.ToastUtil;
import com.sk.weichat.bean.SelectTransmitMemberBean;
import com.sk.weichat.ui.base.CoreManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectGroupMemberFragment extends BaseFragment {
    private boolean showChoose;
    private OrgListInfoNewAdapter newAdapter;
    /**
     * Rows backing the adapter. The adapter, the index bar and both event handlers read this same
     * list, and getMemberList appends to it.
     */
    private List<NameInfoBean> nameInfoBeans=new ArrayList<>();
    private RecyclerView rv_org_list;
    NameInfoBean nameInfoBean;
    private String roomId,orgName;
    private TextView tv_org_name_1,tv_org_name_2,tv_hint_guide;
    /**
     * Holds the ids from the shared selection list as they were when initData ran. Later changes
     * to the shared list do not reach it, so only members chosen before this screen opened start
     * checked.
     */
    List<String> ids;
    private QuickIndexBar quick_index;
    TransmitSelectChatActivity selectChatActivity;
    private int category;

    /**
     * Values are set directly on the fields; the arguments bundle is left empty.
     */
    public static SelectGroupMemberFragment newInstance(int category,int selectType,String roomId,String orgName,boolean showChoose) {
        Bundle args = new Bundle();
        SelectGroupMemberFragment fragment = new SelectGroupMemberFragment();
        fragment.orgName=orgName;
        fragment.category=category;
        fragment.roomId =roomId;
        fragment.showChoose=showChoose;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View rootView) {
        selectChatActivity=(TransmitSelectChatActivity)getActivity();
        initRV(rootView);
        // initData must run before getMemberList because the response handler uses newAdapter and
        // ids, both created there.
        initData();
        getMemberList();
    }

    private void initRV(View rootView) {
        rv_org_list=(RecyclerView)rootView.findViewById(R.id.rv_org_list);
        rv_org_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        tv_org_name_1=(TextView)rootView.findViewById(R.id.tv_org_name_1);
        tv_org_name_2=(TextView)rootView.findViewById(R.id.tv_org_name_2);
        tv_hint_guide=(TextView)rootView.findViewById(com.selmeria.affair.R.id.tv_hint_guide);
        quick_index=(QuickIndexBar)rootView.findViewById(com.selmeria.affair.R.id.quick_index);
        quick_index.setOnLettChangeListener(new QuickIndexBar.OnLettChangeListener() {
            
            @Override
            public void onResert() {
                tv_hint_guide.setVisibility(View.GONE);
                quick_index.setBackgroundColor(Color.TRANSPARENT);

            }

            @Override
            public void onLetterChange(String letter) {
                tv_hint_guide.setVisibility(View.VISIBLE);
                tv_hint_guide.setText(letter);
                //滚动到首字母对应的第一项
                for (int i = 0; i <nameInfoBeans.size() ; i++) {
                    // Takes the first row, in current list order, whose pinyin starts with the
                    // letter. If no row matches, the list does not move.
                    if((nameInfoBeans.get(i).pinyin.charAt(0)+"").equals(letter)){
                        rv_org_list.getLayoutManager().scrollToPosition(i);
                        break;
                    }

                }
            }
        });
    }

    private void initData() {
        // The category code picks the header label. Any code not listed leaves the first header
        // text as the layout set it.
        switch (category){
            case 0:
                tv_org_name_1.setText("自建群");
                break;
            case 1001:
                tv_org_name_1.setText("集团群");
                break;
            case 1002:
                tv_org_name_1.setText("公司群");
                break;
            case 1003:
                tv_org_name_1.setText("部门群");
                break;
            case 1004:
                tv_org_name_1.setText("大部门群");
                break;
            case 1011:
                tv_org_name_1.setText("工作组群");
                break;

        }
        tv_org_name_2.setText(orgName);
        newAdapter = new OrgListInfoNewAdapter(getActivity(),nameInfoBeans,showChoose);
        rv_org_list.setAdapter(newAdapter);
        newAdapter.setOnChooseItemClickListener(new OrgListInfoNewAdapter.OnChooseItemClickListener() {
            @Override
            public void clickItem(int position, NameInfoBean nameInfoBean) {
                // Flips the flag on the stored row, then toggles the shared list the same way: the
                // new bean is removed if an equal one is already there and added otherwise.
                // Matching therefore relies on SelectTransmitMemberBean's equals.
                nameInfoBeans.get(position).setChoose(!nameInfoBean.isChoose());
                newAdapter.notifyDataSetChanged();

                SelectTransmitMemberBean selectMember=new SelectTransmitMemberBean();
                selectMember.name=nameInfoBean.getNickname();
                selectMember.roomFlag=0;
                // Both id and avater carry the user's skUserId as a string; for example, skUserId
                // 42 gives id "42". handlerEvent and the preset in getMemberList match rows on
                // that same string.
                selectMember.id=nameInfoBean.getSkUserId()+"";
                selectMember.isGroup=false;
                selectMember.gwyUserId=nameInfoBean.getGwyUserId();
                selectMember.avater=nameInfoBean.getSkUserId()+"";
                if (SelectMenberBean.selectMemberList.size() >0 && SelectMenberBean.selectMemberList.contains(selectMember)){
                    SelectMenberBean.selectMemberList.remove(selectMember);
                }else{
                    SelectMenberBean.selectMemberList.add(selectMember);
                }
                // The activity refreshes its bottom bar from the shared list and receives the
                // toggled member.
                selectChatActivity.updateBottomView();
                selectChatActivity.updateCurrentChatStatus(selectMember);


            }
        });
        ids = new ArrayList<>();
        for (SelectTransmitMemberBean nameInfoBean : SelectMenberBean.selectMemberList) {
            ids.add(nameInfoBean.id);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(SelectAllMemberEvent message) {

        //直接全选,并且是永远选
        for (int i = 0; i <nameInfoBeans.size() ; i++) {
            NameInfoBean nameInfoBean = nameInfoBeans.get(i);
            // Rows whose skUserId equals the signed-in user's are skipped, and if
            // UserInfoBean.getInstance() is null no row is selected at all. Rows are only ever set
            // to chosen here, never cleared.
            if(UserInfoBean.getInstance() != null && !(nameInfoBean.getSkUserId()+"").equals(UserInfoBean.getInstance().getSkUserId())
            ){
                nameInfoBeans.get(i).setChoose(true);
                SelectTransmitMemberBean selectMember=new SelectTransmitMemberBean();
                selectMember.name=nameInfoBean.getNickname();
                selectMember.roomFlag=0;
                selectMember.id=nameInfoBean.getSkUserId()+"";
                selectMember.isGroup=false;
                selectMember.gwyUserId=nameInfoBean.getGwyUserId();
                selectMember.avater=nameInfoBean.getSkUserId()+"";
                if (SelectMenberBean.selectMemberList.size() >0 && !SelectMenberBean.selectMemberList.contains(selectMember)){
                    //防止重复添加
                    SelectMenberBean.selectMemberList.add(selectMember);

                }else if(SelectMenberBean.selectMemberList.size() == 0){

                    // An empty shared list is replaced with a new ArrayList before the first add;
                    // later rows then go through the contains check above.
                    SelectMenberBean.selectMemberList=new ArrayList<>();
                    SelectMenberBean.selectMemberList.add(selectMember);
                }

            }
        }
        selectChatActivity.updateBottomView();

        newAdapter.notifyDataSetChanged();

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEvent(SelectTransmitMemberBean member) {
        // Toggles rather than sets, so each event flips the matching row once; an id matching no
        // row changes nothing.
        for (int i = 0; i < nameInfoBeans.size(); i++) {
            NameInfoBean nameInfo =  nameInfoBeans.get(i);
            if(member.id.equals(nameInfo.getSkUserId()+"")){
                nameInfo.setChoose(!nameInfo.isChoose());
            }

        }
        newAdapter.notifyDataSetChanged();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
    private void getMemberList(){
        final Map<String,String> map=new HashMap<>();
        map.put("access_token", CoreManager.getSelfStatus(getActivity()).accessToken);
        map.put("pageIndex", "1");
        // Page 1 with a page size of 100000 asks for the whole member list in one request.
        map.put("pageSize", "100000");
        map.put("roomId", roomId);
        HttpManager.doPostForm("ideal-new-imapi/api/getMember",map,new RxCallback(getActivity(), true) {
            @Override
            public void onSuccess(RxResult result) {
                String data2 = result.data;
                // This local list shadows the field. Rows are parsed from result.data as a JSON
                // array and then copied into the field one by one.
                List<NameInfoBean> nameInfoBeans =  new Gson().fromJson(data2,new TypeToken<List<NameInfoBean>>(){}.getType());
                //组装列表,这一步会得到最终列表
                for (int i = 0; i <nameInfoBeans.size() ; i++) {
                    nameInfoBean = new NameInfoBean(nameInfoBeans.get(i).getGwyUserId(), nameInfoBeans.get(i).getNickname(),nameInfoBeans.get(i).getPhone(),nameInfoBeans.get(i).getSkUserId(),nameInfoBeans.get(i).getSex());
                    // A row starts checked when its skUserId string is in ids; for example, ids
                    // ["42"] checks the row with skUserId 42.
                    nameInfoBean.setChoose(ids.contains(nameInfoBeans.get(i).getSkUserId()+""));
                    SelectGroupMemberFragment.this.nameInfoBeans.add(nameInfoBean);
                }
                // Sorted by NameInfoBean's natural ordering, which sets the order the index bar
                // searches.
                Collections.sort(SelectGroupMemberFragment.this.nameInfoBeans);

                newAdapter.notifyDataSetChanged();

            }


            @Override
            public void onError(int errorNo, String strMsg) {
                ToastUtil.showToast(getActivity(),strMsg);

            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_group_member;
    }
}
