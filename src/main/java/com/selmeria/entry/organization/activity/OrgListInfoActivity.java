/*
 * Shows the members of one chat room, fetched from the server in a single request, sorted by
 * NameInfoBean's natural order, and listed in a RecyclerView with a letter index bar for jumping.
 * The launch extras are read in onCreate before initView and initData, since both use them.
 * getMemberList runs last: its callback fills the shared nameInfoBeans list that the adapter
 * already holds. When showChoose is false, tapping a member opens a chat and a copy action puts
 * the phone number on the clipboard; when true, taps toggle each member's chosen flag. The search
 * row opens OrgListMemberSearchActivity for the same room.
 */
package com.selmeria.entry.organization.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.entry.gwy.R;
import com.selmeria.entry.organization.adapter.OrgListInfoNewAdapter;
import com.selmeria.entry.organization.bean.NameInfoBean;
import com.selmeria.entry.organization.view.CopyClickPopWindow;
import com.selmeria.entry.organization.view.QuickIndexBar;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.DensityUtil;
import com.selmeria.utils.ToastUtil;
import com.litesuits.http.data.TypeToken;
import com.sk.weichat.IMsdkMain;
import com.sk.weichat.MyApplication;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.message.ChatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 群组成员列表
 */
public class OrgListInfoActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView rv_org_list;
    private OrgListInfoNewAdapter newAdapter;

    private LinearLayout lin_org_search;
    private TextView tv_org_name_1,tv_org_name_2;

    private TextView tv_title, tv_back,tv_hint_guide;
    private QuickIndexBar  quick_index;

    private String orgName,roomId;
    /**
     * Also picks the title in initView and which set of adapter listeners initData installs.
     */
    private boolean showChoose;//判断是否有选择联系人 默认关闭
    // 1001集团群  1002公司群   1003部门群   1004大部门群
    private int category;

    /**
     * The adapter is given this same list instance, so it must be changed in place (add, sort,
     * setChoose) and never reassigned, or the adapter would keep showing the old list.
     */
    private List<NameInfoBean> nameInfoBeans=new ArrayList<>();

    /**
     * Both overloads put the same four extras; their keys must match the ones read in onCreate.
     */
    public static void jumpToOrgListActivity(Activity activity,String orgName,int category,String roomId,boolean showChoose) {
        Intent intent = new Intent(activity, OrgListInfoActivity.class);
        intent.putExtra("orgName",orgName);
        intent.putExtra("category",category);
        intent.putExtra("showChoose",showChoose);
        intent.putExtra("roomId",roomId);
        activity.startActivity(intent);
    }
    public static void jumpToOrgListActivity(Context context,String orgName,int category,String roomId,boolean showChoose) {
        Intent intent = new Intent(context, OrgListInfoActivity.class);
        intent.putExtra("orgName",orgName);
        intent.putExtra("category",category);
        intent.putExtra("showChoose",showChoose);
        intent.putExtra("roomId",roomId);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_list);
        orgName=getIntent().getStringExtra("orgName");
        roomId=getIntent().getStringExtra("roomId");
        // A missing category reads as 0, which initData shows as the self-built group label.
        category=getIntent().getIntExtra("category",0);
        showChoose=getIntent().getBooleanExtra("showChoose",false);
        // initView must run first: initData sets text on views it finds and attaches the adapter
        // to rv_org_list.
        initView();
        initData();
        //网络请求-------群成员信息
        getMemberList();
    }

    /**
     * @description 初始化View
     */
    private void initView() {
        rv_org_list = (RecyclerView) findViewById(R.id.rv_org_list);
        rv_org_list.setLayoutManager(new LinearLayoutManager(this));
        lin_org_search = (LinearLayout) findViewById(R.id.lin_org_search);
        tv_org_name_1 = (TextView) findViewById(R.id.tv_org_name_1);
        tv_org_name_2 = (TextView) findViewById(R.id.tv_org_name_2);

        quick_index = (QuickIndexBar) this.findViewById(R.id.quick_index);
        tv_hint_guide=(TextView)this.findViewById(R.id.tv_hint_guide);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_back = (TextView) findViewById(R.id.tv_back);
        if (showChoose){
            tv_title.setText("选择联系人");
        }else {
            tv_title.setText("群成员");
        }
        tv_back.setOnClickListener(this);
        lin_org_search.setOnClickListener(this);

        // Jumps to the first member whose pinyin starts with the touched letter; the bubble text
        // shows the letter even when no member matches.
        quick_index.setOnLettChangeListener(new QuickIndexBar.OnLettChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                tv_hint_guide.setVisibility(View.VISIBLE);
                tv_hint_guide.setText(letter);
                // Linear scan, stopping at the first match. For example, letter "M" over pinyins
                // ["an", "ma", "mo"] scrolls to index 1; with no match the list does not move.
                for (int i=0;i<nameInfoBeans.size();i++){
                    if (("" + nameInfoBeans.get(i).pinyin.charAt(0)).equals(letter)){
                        rv_org_list.getLayoutManager().scrollToPosition(i);
                        break;
                    }
                }
            }

            @Override
            public void onResert() {
                // Called when the touch on the bar ends; hides the letter bubble and clears the
                // bar's background.
                tv_hint_guide.setVisibility(View.GONE);
                quick_index.setBackgroundColor(Color.TRANSPARENT);
            }
        });
    }

    /**
     * @description 初始化数据
     */
    private void initData() {
        // A category not listed here leaves tv_org_name_1 with whatever text the layout gives it.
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
        }
        tv_org_name_2.setText(orgName);

        // The list is still empty here; getMemberList fills it later and calls
        // notifyDataSetChanged.
        newAdapter = new OrgListInfoNewAdapter(this,nameInfoBeans,showChoose);
        rv_org_list.setAdapter(newAdapter);
        //是否有选择联系人界面----
        if (!showChoose) {
            //item---点击事件
            newAdapter.setOnClickItemListener(new OrgListInfoNewAdapter.OnClickItemListener() {
                @Override
                public void itemClick(NameInfoBean nameInfoBean) {
                    // The member's numeric skUserId is turned into a String by concatenation, both
                    // here and in the lookup below, so the keys match.
                    IMsdkMain.createOrUpdateNewFriend(UserInfoBean.getInstance().getSkUserId(),nameInfoBean.getSkUserId()+"",nameInfoBean.getNickname());
                    // Looks up the friend just stored under the member's skUserId before opening
                    // the chat.
                    Friend friend = FriendDao.getInstance().getFriend(MyApplication.getInstance().getSkUserId(), nameInfoBean.getSkUserId()+"");
                    // If no friend is found, nothing is saved and the chat intent carries a null
                    // "friend" extra.
                    if (friend!=null){
                        // Sets the member's id as userId and saves the record again before it is
                        // handed to the chat.
                        friend.setUserId(nameInfoBean.getSkUserId()+"");
                        FriendDao.getInstance().createOrUpdateFriend(friend);
                    }
                    Intent intent = new Intent(OrgListInfoActivity.this, ChatActivity.class);
                    intent.putExtra("friend",friend);
                    intent.putExtra("isserch",true);
                    mContext.startActivity(intent);
                }
            });
            //复制手机号---点击事件
            newAdapter.setOnCopyClickListener(new OrgListInfoNewAdapter.OnCopyClickListener() {
                @Override
                public void clickCopy(View v, String phone) {
                    CopyClickPopWindow popWindow = new CopyClickPopWindow(OrgListInfoActivity.this);
                    // Places the popup relative to the tapped view. x = popup width + 60dp; y =
                    // -(popup height + 1.5 × view height), which lifts it above the row. For
                    // example, width 200px and 60dp = 180px at density 3 gives x = 380; height
                    // 100px and a 40px row give y = -160.
                    PopupWindowCompat.showAsDropDown(
                            popWindow,
                            v,Math.abs(popWindow.getContentView().getMeasuredWidth())+ DensityUtil.dip2px(OrgListInfoActivity.this,60),
                            (int) -(popWindow.getContentView().getMeasuredHeight() + v.getHeight() * 1.5),
                            Gravity.START);
                    //复制手机号
                    popWindow.setClickCopyDataListener(new CopyClickPopWindow.ClickCopyDataListener() {
                        @Override
                        public void clickCopy() {
                            // Closes the popup before copying, so it does not stay open after the
                            // action.
                            if (popWindow!=null && popWindow.isShowing()){
                                popWindow.dismiss();
                            }

                            ClipboardManager cmb = (ClipboardManager) OrgListInfoActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setText(phone);
                            ToastUtil.showToast(OrgListInfoActivity.this,"已为您复制手机号到剪切板");
                        }
                    });

                }
            });
        }else {
            //item---点击事件
            newAdapter.setOnChooseItemClickListener(new OrgListInfoNewAdapter.OnChooseItemClickListener() {
                @Override
                public void clickItem(int position,NameInfoBean nameInfoBean) {
                    // Flips the chosen flag on the list element at position, then redraws the
                    // whole list so the adapter shows the new state.
                    if (nameInfoBean.isChoose()){
                        nameInfoBeans.get(position).setChoose(false);
                    }else {
                        nameInfoBeans.get(position).setChoose(true);
                    }
                    newAdapter.notifyDataSetChanged();
                }
            });
        }
    }
    /**
     * @description 点击事件

     */
    @Override
    public void onClick(View view) {
        // Only the back button and the search row are registered with this listener.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
                //群成员搜索
            case R.id.lin_org_search:
                OrgListMemberSearchActivity.jumpToOrgListMemberSearchActivity(OrgListInfoActivity.this,roomId);
                break;
        }
    }

    /**
     * 网络请求-------显示群成员信息
     * 不分页
     */
    private void getMemberList() {
        Map<String, String> params = new HashMap<>();
        // The token comes from coreManager, which is provided by BaseActivity.
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        //默认是第一页
        params.put("pageIndex", "1");
        // pageSize 100000 with pageIndex 1 asks for every member in one page, so no paging is
        // done.
        params.put("pageSize", "100000");
        params.put("roomId",roomId);
        HttpManager.doPostForm("ideal-new-imapi/api/getMember", params, new RxCallback(this,true) {

            @Override
            public void onSuccess(RxResult result) {
                // Parses result.data as a JSON array of NameInfoBean.
                List<NameInfoBean> nameInfoBeanList = new Gson().fromJson(result.data, new TypeToken<List<NameInfoBean>>() {
                }.getType());
                // Copies only gwyUserId, nickname, phone, skUserId and sex into new beans; any
                // other fields in the response are dropped. It appends without clearing, so it
                // relies on this method running only once, from onCreate.
                for (int i=0;i<nameInfoBeanList.size();i++){
                    //数据适配
                    nameInfoBeans.add(new NameInfoBean(nameInfoBeanList.get(i).getGwyUserId(),nameInfoBeanList.get(i).getNickname(),
                            nameInfoBeanList.get(i).getPhone(),nameInfoBeanList.get(i).getSkUserId(),nameInfoBeanList.get(i).getSex()));
                }
                // Sorts once after all members are added, then refreshes the adapter once.
                Collections.sort(nameInfoBeans);
                newAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the server message is shown and the list stays empty.
                ToastUtil.showToast(OrgListInfoActivity.this,msg);
            }
        });
    }

}
