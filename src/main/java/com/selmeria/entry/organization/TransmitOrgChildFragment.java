/*
 * Lists one kind of group chat as rows that can be ticked as forward targets, unless the selection
 * type turns picking off. Rows arrive through update, which the parent calls after loading
 * contacts. A row starts checked when its jid or id is already in the shared
 * SelectMenberBean.selectMemberList. Tapping a row toggles both its check and its entry in that
 * shared list, while the arrow opens the member picker for that group through the hosting
 * TransmitSelectChatActivity.
 */
package com.selmeria.entry.organization;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.syderen.contacts.bean.ContactRoomBean;
import com.selmeria.common.base.BaseLazyFragment;
import com.selmeria.entry.common.utils.RVEmptyUtils;
import com.selmeria.entry.organization.adapter.OrgListAdapter;
import com.selmeria.entry.organization.bean.SelectMenberBean;
import com.sk.weichat.R;
import com.sk.weichat.bean.SelectTransmitMemberBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransmitOrgChildFragment extends BaseLazyFragment {
 /**
  * Type code given by the parent; here it only chooses the empty view.
  */
 int type=0;
 List<ContactRoomBean> mList;
 OrgListAdapter mAdapter;
 SelectTransmitMemberBean selectMember;
 int selectType=-1;
 boolean isCanSelect=true;
 View rootView=null;
 RecyclerView rv;

 public static TransmitOrgChildFragment newInstance(int selectType,int type) {
  Bundle args = new Bundle();
  TransmitOrgChildFragment fragment = new TransmitOrgChildFragment();
  fragment.type=type;
  fragment.selectType=selectType;
  fragment.setArguments(args);
  return fragment;
 }

 @Override
 protected void initData() {

 }

 @Override
 public void initView(View rootView) {
  this.rootView=rootView;
  rv=(RecyclerView)rootView.findViewById(R.id.rv);
  // Select types -1, 1 and 3 turn off row checks in the adapter, and the item click listener
  // returns early for the same three values.
  if(selectType==-1||selectType==1||selectType==3){
   isCanSelect=false;
  }
  initRV();
 }

 private void initRV() {
  mList = new ArrayList<>();
  mAdapter = new OrgListAdapter(mList,isCanSelect);
  rv.setLayoutManager(new LinearLayoutManager(getActivity()));
  rv.setAdapter(mAdapter);
  mAdapter.setOnItemClickListener(new OnItemClickListener() {
   @Override
   public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    //直接叉选中
    if(selectType==-1||selectType==1||selectType==3){

     return;
    }
      ContactRoomBean contactRoomBean = mList.get(position);
    contactRoomBean.setChecked(!contactRoomBean.isChecked());
     selectMember=new SelectTransmitMemberBean();
     selectMember.name=contactRoomBean.getName();
     // Group entries use the room jid as id and the room id as avater, and carry the room category
     // in roomFlag. For that reason handlerEvent and update accept a match on either value.
     selectMember.roomFlag=contactRoomBean.getCategory();
     selectMember.id=contactRoomBean.getJid();
     selectMember.isGroup=true;
     selectMember.avater=contactRoomBean.getId();
     // The same toggle as in the member list: an equal bean already present is removed, otherwise
     // the new one is added.
     if (SelectMenberBean.selectMemberList.size() >0 && SelectMenberBean.selectMemberList.contains(selectMember)){
      SelectMenberBean.selectMemberList.remove(selectMember);
     }else{
      SelectMenberBean.selectMemberList.add(selectMember);
     }

    mAdapter.notifyItemChanged(position);
    TransmitSelectChatActivity activity = (TransmitSelectChatActivity) getActivity();
    activity.updateBottomView();
    activity.updateCurrentChatStatus(selectMember);

   }
  });
  mAdapter.addChildClickViewIds(com.selmeria.affair.R.id.iv_arrow_right);
  mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
   @Override
   public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    int id = view.getId();
    if(id == com.selmeria.affair.R.id.iv_arrow_right){
     goToSelectChatActivity(position);

    }
   }
  });
  mAdapter.setEmptyView(RVEmptyUtils.getView(getActivity(), type));
 }

 private void goToSelectChatActivity(int position) {
  ContactRoomBean  contactRoomBean = mList.get(position);
  TransmitSelectChatActivity activity=(TransmitSelectChatActivity) getActivity();
  // Passes the room's category, id and name with showChoose true, so the member list opened for
  // this group shows its check boxes.
  activity.showSelectGroupMember(contactRoomBean.getCategory(),selectType,contactRoomBean.getId(),contactRoomBean.getName(),true);


 }

 @Subscribe(threadMode = ThreadMode.MAIN)
 public void handlerEvent(SelectTransmitMemberBean per) {
  Log.i(TAG, "handlerEvent: ");
  for (int i = 0; i < mList.size(); i++) {
   ContactRoomBean room =  mList.get(i);
   if(per.id.equals(room.getId())||per.id.equals(room.getJid())){
    // Flips each room whose id or jid equals the event id. A room matching on both is still
    // flipped only once per event.
    room.setChecked(!room.isChecked());
   }
   
  }
  mAdapter.notifyDataSetChanged();
 }

 @Override
 protected boolean isRegisterEventBus() {
  return true;
 }

 @Override
 public void onDestroy() {
  super.onDestroy();

 }

 public void update(ArrayList<ContactRoomBean> list) {
  // The given list replaces mList, so position lookups in the click handlers now index into it.
  this.mList=list;
  mAdapter.setList(mList);
  if(SelectMenberBean.selectMemberList.size()>0){
   List<String> ids=new ArrayList<>();
   for (SelectTransmitMemberBean selectOrgMemberBean : SelectMenberBean.selectMemberList) {
    ids.add(selectOrgMemberBean.id);
   }

   // Only sets checks, never clears them. For example, with selection ids ["r1"] a room with jid
   // "r1" is checked and every other room keeps its current flag.
   for (ContactRoomBean contactRoomBean : mList) {
    if(ids.contains(contactRoomBean.getJid())||ids.contains(contactRoomBean.getId())){
     contactRoomBean.setChecked(true);

    }
   }
  }
  mAdapter.notifyDataSetChanged();
 }

 @Override
 public int getLayoutId() {
  return com.selmeria.entry.gwy.R.layout.fragment_org_child;
 }



}
