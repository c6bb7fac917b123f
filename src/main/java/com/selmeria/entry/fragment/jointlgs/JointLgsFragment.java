/*
 * Shows group members' reported locations on a map, with a five-column avatar grid and a slide-up
 * detail panel for the selected member. The map is either a Tencent or a Baidu map view, picked
 * from MapConfig when the view is built. JointLgsPresenter holds the member list, location list,
 * self location, search filter and the selected sk user id that decides which marker is
 * highlighted. JointDetailPresenter holds the selected member and that member's detail. The view
 * callbacks, such as notifyDataChanged, updateOverlays and refreshWithDetail, redraw the grid, the
 * markers and the panel from that state. Lifecycle callbacks forward to whichever map view exists,
 * and refreshUI does nothing until initView has finished.
 */
package com.selmeria.entry.fragment.jointlgs;

import android.Manifest.permission;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syderen.attendance.AttendHelper;
import com.syderen.attendance.activity.command.my.InstructionManagementActivity;
import com.selmeria.base.BaseFragment;
import com.selmeria.bean.FreeApplyScheduleDTO;
import com.selmeria.bean.LoginInfoBean;
import com.selmeria.bean.OrgInfoBean;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.entity.DayAttendDetailBean;
import com.selmeria.common.entity.DayAttendInfoBean;
import com.selmeria.common.entity.UserPostBean;
import com.selmeria.common.step.StepAttendHelper;
import com.selmeria.common.utils.DensityUtil;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.view.IOSDialog;
import com.selmeria.entry.common.MoodSettingUtils;
import com.selmeria.entry.entity.MyAllPostListBean;
import com.selmeria.entry.fragment.jointlgs.detail.JointDetailPresenter;
import com.selmeria.entry.fragment.jointlgs.detail.JointDetailView;
import com.selmeria.entry.fragment.jointlgs.model.JointLocationBean;
import com.selmeria.entry.fragment.jointlgs.model.JointMemberBean;
import com.selmeria.entry.fragment.jointlgs.model.JointScheduleBean;
import com.selmeria.entry.fragment.jointlgs.view.JointBottomLayout;
import com.selmeria.entry.gwy.R;
import com.selmeria.http.GsonUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.map.MapConfig;
import com.selmeria.map.MapHelper;
import com.selmeria.map.MapType;
import com.selmeria.utils.PermissionUtil;
import com.selmeria.utils.ResourceUtil;
import com.selmeria.utils.ToastUtil;
import com.selmeria.utils.ViewUtils;
import com.sk.weichat.IMsdkMain;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.event.CMDReceivedEvent;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.ui.message.ChatActivity;
import com.sk.weichat.util.TimeUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Both presenters are created in onCreate with this fragment as their view, so they already exist
 * when initView wires the listeners that call them and reads the member list.
 */
public class JointLgsFragment extends BaseFragment implements JointLgsView, JointDetailView {

    /**
     * Source of the member list, the location list, the self location, a member cache keyed by sk
     * user id and the selected sk user id; addOverlay draws nothing while that id is empty, and
     * onDestroy destroys the presenter.
     */
    private JointLgsPresenter mJointLgsPresenter;
    /**
     * Holds the member chosen from the grid or from a marker, and that member's detail; several
     * panel buttons check the member for null and do nothing without one.
     */
    private JointDetailPresenter mJointDetailPresenter;
    /**
     * Created in onCreate, before any view exists, so initView can attach it to the grid and seed
     * it at once.
     */
    private JointGroupMemberAdaptor mJointGroupMemberAdaptor;

    /**
     * Zoom used by every camera move in this class; the seek bar and the radio group only ever set
     * 15, 12 or 8, and animateMapStatus and setMapStatus reuse whatever value was set last.
     */
    private float mZoomLevel = 15;

    /**
     * Created lazily by refreshAttends, so it stays null until a member detail has been shown
     * once.
     */
    private AttendAdaptor mAttendAdaptor;

    /**
     * Set at the very end of initView and cleared in onDestroy; refreshUI does nothing while it is
     * false, so a visibility change before the views exist starts no fetch.
     */
    boolean isInitFragment = false;

    /**
     * Context from the constructor or, when that was null, from onAttach; initView adds a map view
     * only when it is set, and animateToSelf also requires it.
     */
    private Context mContext;

    /**
     * Built once by showMoodSettingDialog and reused on later calls; closeMoodSettingPage
     * dismisses it when it exists.
     */
    private AlertDialog mMoodSettingDialog;

    /**
     * view start
     */
    ImageView ivMapTools;
    /**
     * At most one of the two map views is created in initView; most map helpers check these fields
     * for null, while the zoom listeners choose by MapConfig's map type instead.
     */
    com.tencent.tencentmap.mapsdk.maps.MapView jointMapTencent;    //地图
    MapView jointMapBaidu;    //地图

    RecyclerView rvJointMembers;

    ImageView ivLocate;

    EditText etJointSearch;

    /**
     * Bottom container that hosts both the member grid and the detail panel; its expand, detail-up
     * and detail-shown states are read by the avatar click and by refreshUI.
     */
    JointBottomLayout jblContainer;
    RadioGroup rgZoom;

    ImageView ivDetailBack;
    ImageView ivMemberHeader;
    TextView tvName;
    TextView tvJDetailTrace;
    ImageView ivMood;
    TextView tvJDetailStep;
    TextView tvRoster;
    TextView tvInstruction;
    TextView tvTask;
    TextView tvMoodSetting;
    TextView tvAttendTask;
    TextView tvTalk;
    RecyclerView rvAttends;
    LinearLayout llJointStars;
    TextView tvJointPoints;
    TextView tvJDetailLookAround;
    TextView tvLookAttend;
    TextView tv_look_other_navi;
    TextView tvApplyFree;
    /**
     * view end
     */
    TextView tvAttendAddress;

    /**
     * The context passed here decides whether initView builds a map view. A fragment recreated by
     * the system takes the context it is attached to.
     */
    public JointLgsFragment(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Public no-argument constructor for the framework's fragment recreation; mContext stays null
     * until onAttach fills it.
     */
    public JointLgsFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context handed to the constructor takes precedence over the attached one; the attached
        // context is used only as a fallback.
        if (mContext == null) {
            mContext = context;
        }
    }

    /**
     * 获得本碎片的实例
     */
    public static JointLgsFragment newInstance(Context mContext) {
        // The arguments bundle is empty; the only state passed in is the constructor context.
        Bundle args = new Bundle();
        JointLgsFragment fragment = new JointLgsFragment(mContext);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_joint_logistics;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenters are built before initView, which immediately reads the member list and
        // sets listeners that call into both of them.
        super.onCreate(savedInstanceState);
        mJointLgsPresenter = new JointLgsPresenter(this);
        mJointDetailPresenter = new JointDetailPresenter(this);

        // The grid adapter exists before its RecyclerView, so initView only has to attach it.
        mJointGroupMemberAdaptor = new JointGroupMemberAdaptor();
    }


    @Override
    public void initView(View rootView) {
        ivMapTools = rootView.findViewById(R.id.iv_map_tools);        //地图
        rvJointMembers = rootView.findViewById(R.id.rv_joint_members);        //底部成员
        ivLocate = rootView.findViewById(R.id.iv_locate);        //底部定位图标
        etJointSearch = rootView.findViewById(R.id.et_joint_search);        //底部搜索
        jblContainer = rootView.findViewById(R.id.jbl_container);        //底部布局的容器

        rgZoom = rootView.findViewById(R.id.rg_zoom);        //缩放级别

        /**
         * 人物详情
         */
        ivDetailBack = rootView.findViewById(R.id.iv_detail_back);
        ivMemberHeader = rootView.findViewById(R.id.iv_member_header);
        tvName = rootView.findViewById(R.id.tv_name);
        tvJDetailTrace = rootView.findViewById(R.id.tv_j_detail_trace);
        ivMood = rootView.findViewById(R.id.iv_mood);
        tvJDetailStep = rootView.findViewById(R.id.tv_j_detail_step);
        tvRoster = rootView.findViewById(R.id.tv_roster);
        tvInstruction = rootView.findViewById(R.id.tv_instruction);
        tvTask = rootView.findViewById(R.id.tv_task);
        tvMoodSetting = rootView.findViewById(R.id.tv_mood_setting);
        tvAttendTask = rootView.findViewById(R.id.tv_attend_task);
        tvTalk = rootView.findViewById(R.id.tv_talk);
        rvAttends = rootView.findViewById(R.id.rv_attends);
        tvAttendAddress=rootView.findViewById(R.id.tv_attend_address);
        llJointStars = rootView.findViewById(R.id.ll_joint_stars);
        tvJointPoints = rootView.findViewById(R.id.tv_joint_points);
        tvJDetailLookAround = rootView.findViewById(R.id.tv_j_detail_look_around);
        tvLookAttend = rootView.findViewById(R.id.tv_j_detail_look_attend);
        tv_look_other_navi = rootView.findViewById(R.id.tv_look_other_navi);
        tvApplyFree = rootView.findViewById(R.id.tv_apply_free);

        FrameLayout fl_layout_map = rootView.findViewById(R.id.fl_layout_map);
        // Without a context no map view is added, and the null-checking helpers below then skip
        // all map work.
        if ((mContext != null)) {
            // Only the Tencent type builds a Tencent map; every other map type falls through to
            // the Baidu branch.
            if (MapConfig.INSTANCE.getMapType() == MapType.TENCENT) {
                jointMapTencent = new com.tencent.tencentmap.mapsdk.maps.MapView(mContext);
                fl_layout_map.addView(jointMapTencent);
            } else {
                //初始化地图
                BaiduMapOptions options = new BaiduMapOptions();
                // Zoom is driven only by the seek bar and the zoom radio group, so the SDK's own
                // on-map controls are hidden.
                options.zoomControlsEnabled(false);//设置缩放按钮控件是否显示
                options.scaleControlEnabled(false);//比例尺
                jointMapBaidu = new MapView(requireContext(), options);
                fl_layout_map.addView(jointMapBaidu);
            }
        }

        // Opens the /joint/other route with no extras; it does not depend on the selected member.
        tv_look_other_navi.setOnClickListener(v -> {
            ARouter.getInstance().build("/joint/other").navigation(mActivity);
        });

        // Stays hidden until getAttendForApplyFree finds a day attendance entry with status 1 and
        // attend mode 4, which AttendAdaptor labels as free mode.
        tvApplyFree.setVisibility(View.GONE);

        // Asks the server for the posts the current user manages; a non-empty list sets IS_MANAGER
        // for the statistics screen. The screen opens for the selected member, or for the current
        // user when none is selected, and a failed request does nothing.
        rootView.findViewById(R.id.tv_look_statistical).setOnClickListener(v -> {

            // Returns early when ViewUtils.isFastClick reports a repeated tap, so a quick double
            // tap does not start two requests.
            if (ViewUtils.isFastClick()) {
                return;
            }
            //获取职务列表
            Map<String, Object> params = new HashMap<>();
            HttpManager.doGet("ideal-new-org/api/org/attend/getMyAllManagePostList", params, new RxCallback(mActivity, false) {
                @Override
                public void onSuccess(RxResult result) {
                    List<MyAllPostListBean> myAllPostListBeans = result.getList(MyAllPostListBean[].class);
                    boolean isManger = myAllPostListBeans != null && !myAllPostListBeans.isEmpty();
                    if (mJointDetailPresenter.getCurrentJointMember() != null) {
                        ARouter.getInstance().build("/statistical/main").withBoolean("IS_MANAGER", isManger).withString("userId", mJointDetailPresenter.getCurrentJointMember().getUserId()).navigation(getActivity());
                    } else {
                        ARouter.getInstance().build("/statistical/main").withString("userId", UserInfoBean.getInstance().getUserId()).withBoolean("IS_MANAGER", isManger).navigation(getActivity());
                    }
                }

                @Override
                public void onError(int errCode, String errMsg) {

                }
            });

        });

        // Same manager check as the statistics button, but only when a member is selected, and a
        // failure shows the server message. The member is read again when the response arrives, so
        // a member switched while the request runs is the one opened.
        tvLookAttend.setOnClickListener(v -> {
            if (mJointDetailPresenter.getCurrentJointMember() != null) {
                //获取职务列表
                Map<String, Object> params = new HashMap<>();
                HttpManager.doGet("ideal-new-org/api/org/attend/getMyAllManagePostList", params, new RxCallback(mActivity, false) {
                    @Override
                    public void onSuccess(RxResult result) {
                        List<MyAllPostListBean> myAllPostListBeans = result.getList(MyAllPostListBean[].class);
                        boolean isManger = myAllPostListBeans != null && !myAllPostListBeans.isEmpty();
                        ARouter.getInstance().build("/statistical/main").withBoolean("IS_MANAGER", isManger)
                                .withString("userId", mJointDetailPresenter.getCurrentJointMember().getUserId()).navigation(getActivity());
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        showToast(errMsg);
                    }
                });
            }
        });

        // Opens the track list for the selected member's user id; nothing happens when no member
        // is selected.
        tvJDetailTrace.setOnClickListener(v -> {
            if (mJointDetailPresenter.getCurrentJointMember() != null) {
                ARouter.getInstance().build("/attendance/track/list").withString("EXTRA_USER_ID", mJointDetailPresenter.getCurrentJointMember().getUserId()).navigation(getActivity());
            }
        });

        // The action follows the label refreshWithDetail last set on this button: scoring for
        // another member, or leave requests for self. refreshWithDetail sets only those two
        // labels; the mood setting case opens the mood dialog, and any other text does nothing.
        tvMoodSetting.setOnClickListener(v -> {
            switch ("" + tvMoodSetting.getText()) {
                case "评分":
                    // The grade flag is checked again here, since the scoring label is the same
                    // text whether grading is allowed or not.
                    if (mJointDetailPresenter.getCurrentJointUserDetail().getIfGrade()) {
                        ARouter.getInstance().build("/joint/attend/evaluateNew").withString("subUserId", mJointDetailPresenter.getCurrentJointMember().getUserId()).withString("skUserId", mJointDetailPresenter.getCurrentJointMember().getSkUserId()).withString("name", mJointDetailPresenter.getCurrentJointMember().getUserName()).navigation(mActivity);
                    } else {
                        ToastUtil.showToast(mActivity, "暂时无法评分");
                    }
                    break;
                case "心情设置":
                    showMoodSettingDialog();
                    break;
                case "请销假":
                    //跳转至请假页面
                    ARouter.getInstance().build("/affair/activity_ask_leave_main").navigation();
                    break;
            }
        });

        // Opens the look-around screen for the selected member; nothing happens when no member is
        // selected.
        tvJDetailLookAround.setOnClickListener(v -> {
            if (mJointDetailPresenter.getCurrentJointMember() != null) {
                ARouter.getInstance().build("/joint/paround").withString("EXTRA_USER_ID", mJointDetailPresenter.getCurrentJointMember().getUserId()).navigation(mActivity);
            }
        });

        tvInstruction.setOnClickListener(v -> {
            // Routing depends on a server call, so the decision is made in
            // requestMyAllPostListForInstruction once the post list arrives.
            requestMyAllPostListForInstruction();
        });

        tvTask.setOnClickListener(v -> {
            // Routing depends on a server call, so the decision is made in requestMyAllPostList
            // once the post list arrives.
            requestMyAllPostList();
        });

        // Acts on the label set by refreshWithDetail: cancel temporary viewing after a
        // confirmation dialog, scheduling for self, or dispatch for another member who shares a
        // department.
        tvRoster.setOnClickListener(v -> {
            String rosterStatus = "" + tvRoster.getText();
            switch (rosterStatus) {
                case "取消查看":
                    new IOSDialog.Builder(mActivity).setMessage("确定取消临时查看吗？").setCancelable(false).setPositiveButton("确定", (dialog, which) -> {
                        // cancelLook in the detail presenter runs only after the user confirms;
                        // the negative button just closes the dialog.
                        mJointDetailPresenter.cancelLook();
                        dialog.dismiss();
                    }).setNegativeButton("取消", (dialog, which) -> {
                    }).show();
                    break;
                case "排班":
                    ARouter.getInstance().build("/gwyattend/activity_attend_schedule_apply").navigation();
                    break;
                case "派班":
                    // Dispatch needs both the member and the detail; the member's shared
                    // department id wins, and the detail's department id is used only when that is
                    // empty. Example: sameDepartmentId "" and departmentId "d1" give deptId "d1".
                    if (mJointDetailPresenter.getCurrentJointUserDetail() != null && mJointDetailPresenter.getCurrentJointMember() != null) {
                        String deptId;
                        if (!TextUtils.isEmpty(mJointDetailPresenter.getCurrentJointMember().getSameDepartmentId())) {
                            deptId = mJointDetailPresenter.getCurrentJointMember().getSameDepartmentId();
                        } else {
                            deptId = mJointDetailPresenter.getCurrentJointUserDetail().getDepartmentId();
                        }
                        ARouter.getInstance().build("/gwyattend/activity_attend_dispatch").withString("deptId", deptId).withString("subUserId", mJointDetailPresenter.getCurrentJointUserDetail().getUserId()).navigation();
                    }
                    break;
            }
        });


        // For self this opens department evaluation with the detail's ifDepartment value as the
        // type; for another member it opens a chat with that member's IM account.
        tvTalk.setOnClickListener(v -> {
            if (mJointDetailPresenter.getCurrentJointMember() == null) {
                return;
            }
            if (mJointDetailPresenter.getCurrentJointMember().isMy()) {
                //进入部门考评
                if (mJointDetailPresenter.getCurrentJointUserDetail() != null) {
                    ARouter.getInstance().build("/joint/attend/evaluateDeptNew").withInt("type", mJointDetailPresenter.getCurrentJointUserDetail().getIfDepartment()).navigation();
                }

            } else {
                //进入指定聊天页
                IMsdkMain.createOrUpdateNewFriend(UserInfoBean.getInstance().getSkUserId(), mJointDetailPresenter.getCurrentJointMember().getSkUserId(), mJointDetailPresenter.getCurrentJointMember().getUserName());
                // The friend is read back after createOrUpdateNewFriend, its user id is set to the
                // member's sk user id, and it is saved again before being passed to ChatActivity.
                Friend friend = FriendDao.getInstance().getFriend(UserInfoBean.getInstance().getSkUserId(), mJointDetailPresenter.getCurrentJointMember().getSkUserId());
                if (friend != null) {
                    friend.setUserId(mJointDetailPresenter.getCurrentJointMember().getSkUserId());
                    FriendDao.getInstance().createOrUpdateFriend(friend);
                }
                Intent intent = new Intent(mActivity, ChatActivity.class);
                intent.putExtra("friend", friend);
                intent.putExtra("isserch", true);
                startActivity(intent);
            }
        });

        // Fetches the member's post list and looks for the post whose id equals the member's post
        // id; when several match, the last one wins.
        tvAttendTask.setOnClickListener(v -> {
            JointMemberBean bean = mJointDetailPresenter.getCurrentJointMember();
            if (bean != null) {   // 需要有请求岗位接口
                Map<String, Object> map = new HashMap<>();
                map.put("userId", bean.getUserId());
                HttpManager.doGet("ideal-new-org/api/org/home/subUserPostList", map, new RxCallback(mActivity, false) {
                    @Override
                    public void onSuccess(RxResult result) {
                        List<UserPostBean> postBeans = result.getList(UserPostBean[].class);
                        UserPostBean targetPost = null;
                        for (UserPostBean postBean : postBeans) {
                            if (TextUtils.equals(postBean.getPostId(), bean.getPostId())) {
                                targetPost = postBean;
                            }
                        }
                        // Without a matching post the task screen is not opened and a refusal
                        // toast is shown instead.
                        if (targetPost != null) {
                            ARouter.getInstance().build("/gwyattend/activity_attend_send_task").withParcelable("User_Post", targetPost).withString("userId", bean.getUserId()).withString("userName", bean.getUserName()).navigation();
                        } else {
                            showToast("不能对此属员派任务");
                        }
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        showToast(errMsg);
                    }
                });

            }
        });

        ivDetailBack.setOnClickListener(v -> {
            // Only the panel is hidden; the selected member stays current in the detail presenter.
            jblContainer.showJDetail(false);
        });


        AppCompatSeekBar seekbar_zoom = rootView.findViewById(R.id.seekbar_zoom);
        TextView tv_level_500m = rootView.findViewById(R.id.tv_level_500m);
        TextView tv_level_5km = rootView.findViewById(R.id.tv_level_5km);
        TextView tv_level_50km = rootView.findViewById(R.id.tv_level_50km);
        // Only the release matters: the thumb is snapped and the zoom applied in
        // onStopTrackingTouch, while drag updates are ignored.
        seekbar_zoom.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the thumb snaps to one of three stops: below 30 goes to 0 with zoom
                // 15, above 70 goes to 100 with zoom 8, and 30 through 70 goes to 50 with zoom 12.
                // Example: released at 72 gives progress 100, zoom 8 and the 50 km label in blue.
                if (seekBar.getProgress() < 30) {
                    seekBar.setProgress(0);
                    tv_level_500m.setTextColor(getResources().getColor(R.color.blue_color));
                    tv_level_5km.setTextColor(getResources().getColor(R.color.color_black_333333));
                    tv_level_50km.setTextColor(getResources().getColor(R.color.color_black_333333));
                    mZoomLevel = 15;
                } else if (seekBar.getProgress() > 70) {
                    seekBar.setProgress(100);
                    tv_level_500m.setTextColor(getResources().getColor(R.color.color_black_333333));
                    tv_level_5km.setTextColor(getResources().getColor(R.color.color_black_333333));
                    tv_level_50km.setTextColor(getResources().getColor(R.color.blue_color));
                    mZoomLevel = 8;
                } else {
                    mZoomLevel = 12;
                    seekBar.setProgress(50);
                    tv_level_500m.setTextColor(getResources().getColor(R.color.color_black_333333));
                    tv_level_5km.setTextColor(getResources().getColor(R.color.blue_color));
                    tv_level_50km.setTextColor(getResources().getColor(R.color.color_black_333333));
                }
                // The configured map type, not a null check, decides which map is zoomed here.
                if (MapConfig.INSTANCE.getMapType() == MapType.BAIDU) {
                    jointMapBaidu.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(mZoomLevel));
                }
                if (MapConfig.INSTANCE.getMapType() == MapType.TENCENT) {
                    jointMapTencent.getMap().animateCamera(CameraUpdateFactory.zoomTo(mZoomLevel));
                }
            }
        });

        rgZoom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each radio id maps to the same zoom as the matching seek bar stop; an unknown id
                // keeps the previous zoom, which is then applied again.
                switch (checkedId) {
                    case R.id.rb_50_km:
                        mZoomLevel = 8;
                        break;
                    case R.id.rb_500_m:
                        mZoomLevel = 15;
                        break;
                    case R.id.rb_5_km:
                        mZoomLevel = 12;
                        break;
                }
                if (MapConfig.INSTANCE.getMapType() == MapType.BAIDU) {
                    jointMapBaidu.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(mZoomLevel));
                }
                if (MapConfig.INSTANCE.getMapType() == MapType.TENCENT) {
                    jointMapTencent.getMap().animateCamera(CameraUpdateFactory.zoomTo(mZoomLevel));
                }
            }
        });

        etJointSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every change with the whole current text, not only after editing
                // ends.
                mJointLgsPresenter.filter("" + s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        FrameLayout llMapControl = rootView.findViewById(R.id.ll_map_control);
        ivMapTools.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fades the control panel to full opacity and makes it visible once the fade ends,
                // closing the detail panel at the same moment.
                llMapControl.animate().alpha(1).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        llMapControl.setVisibility(View.VISIBLE);
                        jblContainer.showJDetail(false);
                    }
                }).start();
            }
        });

        // Closing only hides the panel; its alpha stays at 1, so later opens fade from 1 to 1.
        rootView.findViewById(R.id.iv_close_map_tools).setOnClickListener(v -> llMapControl.setVisibility(View.GONE));


        /**
         * 底部成员列表添加适配器
         */
        rvJointMembers.setLayoutManager(new GridLayoutManager(mActivity, 5));
        rvJointMembers.setAdapter(mJointGroupMemberAdaptor);
        // The grid is seeded with whatever list the presenter already holds, which the next line
        // allows to be null.
        mJointGroupMemberAdaptor.setList(mJointLgsPresenter.getJointMemberBeans());
        // Expansion is allowed only with more than five members, matching the five columns: six
        // members need a second row, five fit in one.
        jblContainer.setEnableExpand(mJointLgsPresenter.getJointMemberBeans() != null && mJointLgsPresenter.getJointMemberBeans().size() > 5);
        /**
         * 底部成员点击
         */
        mJointGroupMemberAdaptor.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped member becomes current in the detail presenter even when not
                // attending; only attending members go on to move the map.
                JointMemberBean bean = (JointMemberBean) adapter.getData().get(position);
                mJointDetailPresenter.selectCurrentJointMember(bean);
                if (!bean.getIfAttend()) {
                    return;
                }
                //查找位置信息,并将自己置为当前
                if (mJointLgsPresenter.getJointLocationBeans() != null && !mJointLgsPresenter.getJointLocationBeans().isEmpty()) {
                    for (JointLocationBean jlb : mJointLgsPresenter.getJointLocationBeans()) {
                        if (jlb.getUserId().equals(bean.getUserId()) && jlb.getDutyStatus() != 1) {
                            //跟新定位点绘制
                            mJointLgsPresenter.setCurrentSelectSKUserId("" + jlb.getSkUserId());
                            updateOverlays(false);
                            //隐藏详情
                            jblContainer.doJMemberAnimate(false);
                            // Latitude and longitude arrive as strings and are parsed here before
                            // the pan.
                            MapHelper.LatLng latLng = new MapHelper.LatLng(Double.parseDouble(jlb.getLatitude()), Double.parseDouble(jlb.getLongitude()));

                            animateMapStatus(latLng);
                            return;
                        }
                    }
                }
                showMessage("未采集到点");
            }
        });

        /**
         * 定位点击
         */
        ivLocate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With fine location already granted, the dialog is skipped and the same redraw,
                // locate and fetch steps as after a grant run at once.
                boolean havePermission = ContextCompat.checkSelfPermission(getActivity(), permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                if (!havePermission) {
                    new IOSDialog.Builder(getActivity()).setTitle("提醒").setMessage("定位功能需要设置定位权限允许").setPositiveButton("去设置", (dialog, which) -> {
                        dialog.dismiss();
                        RxPermissions rxPermissions;
                        // On Android 10 (Q), background location is requested together with fine
                        // location; from 11 (R) on, that combined request is refused, so only fine
                        // location is asked for. On grant, the markers are redrawn centred on self,
                        // then self is located and member locations are fetched. On denial, the
                        // user is offered the app settings.
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                            rxPermissions = new RxPermissions(getActivity());
                            rxPermissions.request(permission.ACCESS_FINE_LOCATION, permission.ACCESS_BACKGROUND_LOCATION).subscribe(granted -> {
                                if (granted) {
                                    updateOverlays(true);
                                    mJointLgsPresenter.locateSelf();
                                    mJointLgsPresenter.fetchMemberLocList();
                                } else {
                                    new IOSDialog.Builder(getActivity()).setTitle("提醒").setMessage("定位权限未开启可能导致踩点异常或者请求权限异常").setPositiveButton("去设置", (dialog1, which1) -> {
                                        dialog1.dismiss();
                                        PermissionUtil.startApplicationDetailsSettings(getActivity(), 0);
                                    }).setNegativeButton("取消", (dialog12, which12) -> dialog12.dismiss()).create().show();
                                }
                            });
                        } else {
                            rxPermissions = new RxPermissions(getActivity());

                            rxPermissions.request(permission.ACCESS_FINE_LOCATION).subscribe(granted -> {
                                if (granted) {
                                    //权限申请返回
                                    updateOverlays(true);
                                    mJointLgsPresenter.locateSelf();
                                    mJointLgsPresenter.fetchMemberLocList();
                                } else {
                                    new IOSDialog.Builder(getActivity()).setTitle("提醒").setMessage("定位权限未开启可能导致踩点异常或者请求权限异常").setPositiveButton("去设置", (dialog1, which1) -> {
                                        dialog1.dismiss();
                                        PermissionUtil.startApplicationDetailsSettings(getActivity(), 0);
                                    }).setNegativeButton("取消", (dialog12, which12) -> dialog12.dismiss()).create().show();
                                }
                            });
                        }
                    }).setNegativeButton("取消", (dialog1, which1) -> dialog1.dismiss()).create().show();
                } else {
                    // Markers are redrawn from current state first; the new self location and
                    // member locations are then requested.
                    updateOverlays(true);
                    mJointLgsPresenter.locateSelf();
                    mJointLgsPresenter.fetchMemberLocList();
                }
            }
        });

        jblContainer.setOnBottomLayoutListener(new JointBottomLayout.OnBottomLayoutListener() {
            @Override
            public void onMemberChange(boolean isUp) {
                // Grid items redraw each time the member row moves, so the own-item notify dot
                // follows the row state.
                mJointGroupMemberAdaptor.setUp(isUp);
            }
        });

        ivMemberHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the avatar raises the detail panel only when it is not already up.
                if (!jblContainer.isDetailUp()) {
                    jblContainer.doJDetailAnimate(true);
                }
            }
        });
        // Fetches the member list once all views exist; the init flag is set afterwards, so
        // refreshUI can run from now on.
        refreshUIActual();
        isInitFragment = true;
    }

    /**
     * Routes the instruction button on two facts: whether the current user manages any post, and
     * whether the selected member is the current user. Self opens instruction management, with the
     * managementlayer flag when managing posts; another member gets the send-command screen when
     * the user manages posts, otherwise the button is disabled.
     */
    private void requestMyAllPostListForInstruction() {
        //获取职务列表
        Map<String, Object> params = new HashMap<>();
        HttpManager.doGet("ideal-new-org/api/org/attend/getMyAllManagePostList", params, new RxCallback(getActivity(), false) {
            @Override
            public void onSuccess(RxResult result) {
                List<MyAllPostListBean> myAllPostListBeans = result.getList(MyAllPostListBean[].class);
                boolean mySelf = UserInfoBean.getInstance().getUserId().equals(mJointDetailPresenter.getCurrentJointMember().getUserId());
                if (myAllPostListBeans == null || myAllPostListBeans.isEmpty()) {
                    if (mySelf) {
                        Intent intent = new Intent(getActivity(), InstructionManagementActivity.class);
                        startActivity(intent);
                    } else {
                        tvInstruction.setEnabled(false);
                    }
                } else {
                    //派发工作指令
                    if (mySelf) {
                        Intent intent = new Intent(getActivity(), InstructionManagementActivity.class);
                        intent.putExtra("managementlayer",true);
                        startActivity(intent);
                    } else {
                        ARouter.getInstance()
                                .build("/gwyattend/activity_attend_send_new_command")
                                .withString("skUserId", mJointDetailPresenter.getCurrentJointMember().getSkUserId())
                                .withString("userId", mJointDetailPresenter.getCurrentJointMember().getUserId())
                                .withString("userName", mJointDetailPresenter.getCurrentJointMember().getUserName())
                                .navigation(mActivity);
                    }
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                showToast("获取岗位失败！");
            }
        });
    }

    /**
     * Routes the task button on the same two facts: self opens the own task list with isManager
     * matching whether managed posts exist, adding the user name when they do; another member
     * opens task creation only when the user manages posts, otherwise nothing happens.
     */
    private void requestMyAllPostList() {
        //获取职务列表
        Map<String, Object> params = new HashMap<>();
        HttpManager.doGet("ideal-new-org/api/org/attend/getMyAllManagePostList", params, new RxCallback(getActivity(), false) {
            @Override
            public void onSuccess(RxResult result) {
                List<MyAllPostListBean> myAllPostListBeans = result.getList(MyAllPostListBean[].class);
                boolean mySelf = UserInfoBean.getInstance().getUserId().equals(mJointDetailPresenter.getCurrentJointMember().getUserId());
                if (myAllPostListBeans == null || myAllPostListBeans.isEmpty()) {
                    if (mySelf) {
                        ARouter.getInstance().build("/gwyattend/activity_task_my_task_list").withBoolean("isManager", false).navigation(mActivity);
                    }
                } else {
                    if (mySelf) {
                        ARouter.getInstance().build("/gwyattend/activity_task_my_task_list").withString("userName", mJointDetailPresenter.getCurrentJointMember().getUserName()).withBoolean("isManager", true).navigation(mActivity);
                    } else {
                        ARouter.getInstance().build("/gwyattend/activity_task_create_new").withInt("type", 1).withString("subUserId", mJointDetailPresenter.getCurrentJointMember().getUserId()).navigation(getActivity());
                    }
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                showToast("获取岗位失败！");
            }
        });
    }


    /**
     * Shows name and avatar of the selected member; the rest of the panel is filled later by
     * refreshWithDetail.
     */
    @Override
    public void resetBasicInfo() {
        if (mJointDetailPresenter.getCurrentJointMember() != null) {
            tvName.setText(mJointDetailPresenter.getCurrentJointMember().getUserName());
            AvatarHelper.getInstance().displayAvatar(mJointDetailPresenter.getCurrentJointMember().getUserName(), mJointDetailPresenter.getCurrentJointMember().getSkUserId(), ivMemberHeader, true, true);
        }
    }

    /**
     * Rebuilds the detail panel from the selected member and their detail: mood, step count, each
     * action button's label, icon, color and enabled state, attend address, stars and shifts. The
     * click handlers in initView read these labels back to choose their action, and self and other
     * members get different button sets.
     */
    @Override
    public void refreshWithDetail() {
        // An empty emoji falls back to the gwkaixin drawable; otherwise the emoji string itself is
        // used as the drawable name.
        if (TextUtils.isEmpty(mJointDetailPresenter.getCurrentJointUserDetail().getEmoji())) {
            ivMood.setVisibility(View.VISIBLE);
            ivMood.setImageResource(ResourceUtil.getDrawableResByName(mActivity, "gwkaixin"));
        } else {
            ivMood.setVisibility(View.VISIBLE);
            ivMood.setImageResource(ResourceUtil.getDrawableResByName(mActivity, mJointDetailPresenter.getCurrentJointUserDetail().getEmoji()));
        }

        // The listener is set on every refresh; showMoodSettingDialog itself returns at once for
        // anyone but the logged-in user.
        ivMood.setOnClickListener(v -> {
            if (ViewUtils.isFastClick()) {
                return;
            }
            showMoodSettingDialog();
        });

        // Own steps come from the local step counter; another member's steps come from the
        // detail's attendance count.
        if (TextUtils.equals(mJointDetailPresenter.getCurrentJointUserDetail().getUserId(), UserInfoBean.getInstance().getUserId())) {
            tvJDetailStep.setText("出勤步数 " + StepAttendHelper.getInstance().getStepToday());
        } else {
            tvJDetailStep.setText("出勤步数 " + mJointDetailPresenter.getCurrentJointUserDetail().getAttendanceNum());
        }

        boolean lookSelf = UserInfoBean.getInstance().getUserId().equals(mJointDetailPresenter.getCurrentJointMember().getUserId());
        if (lookSelf) {
            tvRoster.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_j_detail_roster), null, null);
            tvRoster.setText("排班");
            tvRoster.setEnabled(true);
            tvRoster.setTextColor(getResources().getColor(R.color.color_black_666666));
        } else {
            // Another member gets dispatch only when the detail allows dispatch and the member
            // shares a department; otherwise the label is cancel viewing, enabled for every member
            // type except 3.
            boolean sameDP = mJointDetailPresenter.getCurrentJointMember() != null && !TextUtils.isEmpty(mJointDetailPresenter.getCurrentJointMember().getSameDepartmentId());
            if (!mJointDetailPresenter.getCurrentJointUserDetail().getIfDispatch() || !sameDP) {
                if (mJointDetailPresenter.getCurrentJointMember().getType() == 3) {
                    tvRoster.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_j_detail_cancel_unlook), null, null);
                    tvRoster.setText("取消查看");
                    tvRoster.setTextColor(getResources().getColor(R.color.color_c6c6c6));
                    tvRoster.setEnabled(false);
                } else {
                    tvRoster.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_j_detail_cancel_look), null, null);
                    tvRoster.setTextColor(getResources().getColor(R.color.color_black_666666));
                    tvRoster.setText("取消查看");
                    tvRoster.setEnabled(true);
                }
            } else {
                tvRoster.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_j_detail_dispatch), null, null);
                tvRoster.setText("派班");
                tvRoster.setTextColor(getResources().getColor(R.color.color_black_666666));
                tvRoster.setEnabled(true);
            }
        }

        if (lookSelf) {
            tvInstruction.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_j_detail_instruction_puppor), null, null);
            tvInstruction.setTextColor(getResources().getColor(R.color.color_black_666666));
            tvInstruction.setEnabled(true);
            tvInstruction.setText("指令管理");
        } else if (mJointDetailPresenter.getCurrentJointUserDetail().getIfInstruction() && !lookSelf) {
            tvInstruction.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_j_detail_instruction_green), null, null);
            tvInstruction.setTextColor(getResources().getColor(R.color.color_black_666666));
            tvInstruction.setEnabled(true);
            tvInstruction.setText("指令");
        } else if (!mJointDetailPresenter.getCurrentJointUserDetail().getIfInstruction() && !lookSelf) {
            tvInstruction.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_j_detail_instruction_dark_new), null, null);
            tvInstruction.setTextColor(getResources().getColor(R.color.color_c6c6c6));
            tvInstruction.setEnabled(false);
            tvInstruction.setText("指令");
        }

        if (lookSelf) {
            tvMoodSetting.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_j_detail_ask_leave), null, null);
            tvMoodSetting.setTextColor(getResources().getColor(R.color.color_black_666666));
            tvMoodSetting.setText("请销假");
            tvMoodSetting.setVisibility(View.VISIBLE);
            tvMoodSetting.setEnabled(true);
        } else {
            // For another member the scoring label is always shown; the grade flag decides only
            // its icon, color and enabled state.
            if (mJointDetailPresenter.getCurrentJointUserDetail().getIfGrade()) {
                tvMoodSetting.setVisibility(View.VISIBLE);
                tvMoodSetting.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_j_detail_score), null, null);
                tvMoodSetting.setText("评分");
                tvMoodSetting.setTextColor(getResources().getColor(R.color.color_black_666666));
                tvMoodSetting.setEnabled(true);
            } else {
                tvMoodSetting.setVisibility(View.VISIBLE);
                tvMoodSetting.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_j_detail_score_dark), null, null);
                tvMoodSetting.setText("评分");
                tvMoodSetting.setTextColor(getResources().getColor(R.color.color_c6c6c6));
                tvMoodSetting.setEnabled(false);
            }
        }
        // Both branches hide this button; only its icon, color and enabled state differ with the
        // task flag.
        if (mJointDetailPresenter.getCurrentJointUserDetail().isIfTask() && !lookSelf) {
            tvAttendTask.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_j_detail_task_blue), null, null);
            tvAttendTask.setTextColor(getResources().getColor(R.color.color_black_666666));
            tvAttendTask.setEnabled(true);
            tvAttendTask.setVisibility(View.GONE);
        } else {
            tvAttendTask.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_j_detail_task_dark), null, null);
            tvAttendTask.setTextColor(getResources().getColor(R.color.color_c6c6c6));
            tvAttendTask.setEnabled(false);
            tvAttendTask.setVisibility(View.GONE);
        }

        if (lookSelf) {
            // For self, ifDepartment values 4 and 0 disable department evaluation; any other value
            // enables it and is passed as the type extra on click.
            if (mJointDetailPresenter.getCurrentJointUserDetail().getIfDepartment() == 4 || mJointDetailPresenter.getCurrentJointUserDetail().getIfDepartment() == 0) {
                tvTalk.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_j_detail_score_dark_new), null, null);
                tvTalk.setTextColor(getResources().getColor(R.color.color_black_666666));
                tvTalk.setEnabled(false);
                tvTalk.setText("部门考评");
            } else {
                tvTalk.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_j_detail_score_new), null, null);
                tvTalk.setTextColor(getResources().getColor(R.color.color_black_666666));
                tvTalk.setEnabled(true);
                tvTalk.setText("部门考评");
            }
        } else {
            tvTalk.setText("消息");
            if (mJointDetailPresenter.getCurrentJointUserDetail().getIfChat()) {
                tvTalk.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_j_detail_talk), null, null);
                tvTalk.setTextColor(getResources().getColor(R.color.color_black_666666));
                tvTalk.setEnabled(true);
            } else {
                tvTalk.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_j_detail_talk_dark), null, null);
                tvTalk.setTextColor(getResources().getColor(R.color.color_c6c6c6));
                tvTalk.setEnabled(false);
            }
        }

        // Only when the first shift has type 0, shown as in progress by AttendAdaptor, is the
        // collected address shown; a missing location or duty status 1 shows the no-point text.
        // Any other non-zero duty status with a location turns the text red. Example: dutyStatus 2
        // with an address shows it in red.
        List<JointScheduleBean> scheduleList = mJointDetailPresenter.getCurrentJointUserDetail().getScheduleList();
        if (scheduleList != null && !scheduleList.isEmpty()) {
            if (scheduleList.get(0).getType() == 0) {
                JointLocationBean jointLocationBean = mJointLgsPresenter.getAddressBySkUserId(mJointDetailPresenter.getCurrentJointMember().getSkUserId());
                if (jointLocationBean==null||jointLocationBean.getDutyStatus() == 1) {
                    tvAttendAddress.setText("无采点信息");
                } else {
                    tvAttendAddress.setText(jointLocationBean.getAddress()!= null?jointLocationBean.getAddress():"");
                }
                if (jointLocationBean!= null && jointLocationBean.getDutyStatus()!= 0) tvAttendAddress.setTextColor(getResources().getColor(R.color.color_0xE64545));
                else tvAttendAddress.setTextColor(getResources().getColor(R.color.color_80000000));
            }else{
                tvAttendAddress.setText("非出勤时段");
                tvAttendAddress.setTextColor(getResources().getColor(R.color.color_80000000));
            }
        }else{
            tvAttendAddress.setText("非出勤时段");
            tvAttendAddress.setTextColor(getResources().getColor(R.color.color_80000000));
        }

        // Self always gets an enabled task management button; for another member the task flag
        // decides the label's enabled state and icon.
        if (lookSelf) {
            tvTask.setText("任务管理");
            tvTask.setEnabled(true);
            tvTask.setTextColor(getResources().getColor(R.color.color_black_666666));
            tvTask.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_j_detail_task_blue), null, null);
        } else {
            if (mJointDetailPresenter.getCurrentJointUserDetail().isIfTask() && !lookSelf) {
                tvTask.setText("任务");
                tvTask.setEnabled(true);
                tvTask.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_j_detail_task_blue), null, null);
                tvTask.setTextColor(getResources().getColor(R.color.color_black_666666));
            } else if (!mJointDetailPresenter.getCurrentJointUserDetail().isIfTask() && !lookSelf) {
                tvTask.setText("任务");
                tvTask.setEnabled(false);
                tvTask.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_j_detail_task_dark_new), null, null);
                tvTask.setTextColor(getResources().getColor(R.color.color_c6c6c6));
            }
        }

        // Stars and shifts are refreshed last from the same detail object.
        refreshJstPoints(mJointDetailPresenter.getCurrentJointUserDetail().getScore());
        refreshAttends();
    }

    @Override
    public void closeMoodSettingPage() {
        // Does nothing if the mood dialog was never built.
        if (mMoodSettingDialog!= null) mMoodSettingDialog.dismiss();
    }

    private void refreshAttends() {
        // The adapter and its empty view are built once; later calls reload the list and attach
        // the adapter to a recreated view. The click listener is replaced on every call.
        if (mAttendAdaptor == null) {
            mAttendAdaptor = new AttendAdaptor(R.layout.item_joint_attend_summary);
            View emptyView = getLayoutInflater().inflate(R.layout.item_joint_attend_summary, null);
            TextView tvSummary = emptyView.findViewById(R.id.tv_summary);
            tvSummary.setText("今日无班次");
            mAttendAdaptor.setEmptyView(emptyView);
        }
        // The adapter and layout manager are attached only when the list does not already show
        // this adapter, such as after the view was recreated.
        if (rvAttends.getAdapter() != mAttendAdaptor) {
            rvAttends.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
            rvAttends.setAdapter(mAttendAdaptor);
        }
        mAttendAdaptor.refresh();
        mAttendAdaptor.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens today's footprint for attending members only; others get a no-schedule
                // toast.
                if (mJointDetailPresenter.getCurrentJointMember().getIfAttend()) {
                    //跳转轨迹
                    ARouter.getInstance().build("/attendance/activity_footprint").withString("date_or_time", TimeUtils.s_format.format(new Date())).withString("where_from_footpoint", "from_day_attendance").withString("user_id", mJointDetailPresenter.getCurrentJointUserDetail().getUserId()).withString("sk_user_id", mJointDetailPresenter.getCurrentJointUserDetail().getSkUserId()).withString("name", mJointDetailPresenter.getCurrentJointUserDetail().getUserName()).withString("url", mJointDetailPresenter.getCurrentJointMember().getUserPortrait()).navigation();
                } else {
                    showMessage("当日无排班");
                }
            }
        });
    }

    /**
     * Shows the score text and a row of six star views, the first few of them selected.
     */
    private void refreshJstPoints(int score) {
        tvJointPoints.setText(score + "分");
        //计算星星数量
        int stars = score / 25 + (score % 25 > 0 ? 1 : 0);
        llJointStars.removeAllViews();
        for (int i = 0; i < 6; i++) {
            ImageView starImage = new ImageView(getActivity());
            starImage.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dp2px(getActivity(), 11), DensityUtil.dp2px(getActivity(), 11)));
            starImage.setImageResource(R.drawable.select_jst_score);
            starImage.setSelected(i < stars);
            llJointStars.addView(starImage);
        }
    }

    @Override
    public void showJDetail(boolean show) {
        jblContainer.showJDetail(show);
    }

    @Override
    public void cancelLook() {
        // After temporary viewing is cancelled the panel closes and the member list is fetched
        // again.
        showJDetail(false);
        refreshUIActual();
    }

    /**
     * 底部成员列表
     *
     * @param list
     */
    @Override
    public void notifyDataChanged(List<JointMemberBean> list) {
        // Uses the same more-than-five rule as initView to allow the member row to expand.
        mJointGroupMemberAdaptor.setList(list);
        jblContainer.setEnableExpand(list.size() > 5);
    }


    /**
     * 更新地图标记
     * 更新标记就是删除废点,改变当前人物,并且移动中心店
     *
     * @param animate 是否移动到自己的位置
     */
    @Override
    public void updateOverlays(boolean animate) {
        // All markers are cleared and rebuilt, since added markers are not tracked one by one. The
        // self marker is then added whether or not a self location exists; addOverlay returns at
        // once for a null location. A map released with the view is skipped.
        if (jointMapBaidu != null) {
            jointMapBaidu.getMap().clear();
        }
        if (jointMapTencent != null) {
            jointMapTencent.getMap().clearAllOverlays();
        }

        /**
         * 将自己置为中心点
         */
        if (mJointLgsPresenter.getSelfLocation() != null && animate) {
            // Recentring runs before any marker is added; the markers themselves appear later, as
            // each avatar finishes loading.
            animateToSelf();
        }
        //不管有没有集合,都去定位自己
        addOverlay(mJointLgsPresenter.getSelfLocation(), true, null);

        if (mJointLgsPresenter.getJointLocationBeans() != null && !mJointLgsPresenter.getJointLocationBeans().isEmpty()) {
            for (JointLocationBean bean : mJointLgsPresenter.getJointLocationBeans()) {
                // Locations with duty status 1 get no marker, the same rule the grid click uses
                // when searching for a location.
                if (bean.getDutyStatus() == 1) {
                    continue;
                }
                // Coordinates are parsed from strings for each location.
                addOverlay(new MapHelper.LatLng(Double.parseDouble(bean.getLatitude()), Double.parseDouble(bean.getLongitude())), false, bean);
            }
        }
    }

    @Override
    public void updateMyself() {
        // Only requests a new self location; markers are not redrawn here.
        mJointLgsPresenter.locateSelf();
    }

    /**
     * 将自己置于屏幕中心
     */
    private void animateToSelf() {
        // Skipped when no context was ever known or the fragment is not attached.
        if ((mContext != null) && (getContext() != null)) {
            if ((jointMapBaidu != null) && (jointMapBaidu.getContext() != null)) {
                if (jointMapBaidu.getMap().getProjection() != null) {
                    LatLng midLatLng = new LatLng(mJointLgsPresenter.getSelfLocation().getLatitude(), mJointLgsPresenter.getSelfLocation().getLongitude());

                    Point mapCenterPoint = jointMapBaidu.getMap().getProjection().toScreenLocation(midLatLng);

                    // Pans only when self is too close to an edge: within 200 px of the top, left
                    // or right, or within 500 px of the bottom. Example: on a 2340 px tall
                    // display, y 1900 is above 1840 and pans, y 1000 does not.
                    if (mapCenterPoint != null && (mapCenterPoint.y < 200 || mapCenterPoint.y > DensityUtil.getDisplayHeight(mActivity) - 500 || mapCenterPoint.x < 200 || mapCenterPoint.x > DensityUtil.getDisplayWidth(mActivity) - 200 || jointMapBaidu.getMap().getMapStatus() == null)) {
                        //当图片没有合适位置的时候修正
                        animateMapStatus(mJointLgsPresenter.getSelfLocation());
                    }
                } else if (jointMapBaidu.getMap().getMapStatus() == null) {
                    // Without a projection the map jumps to self without animation, and only when
                    // it has no map status yet.
                    setMapStatus(mJointLgsPresenter.getSelfLocation());
                }
            }

            if (jointMapTencent != null) {
                if (jointMapTencent.getMap().getProjection() != null) {
                    com.tencent.tencentmap.mapsdk.maps.model.LatLng latLng = new com.tencent.tencentmap.mapsdk.maps.model.LatLng(mJointLgsPresenter.getSelfLocation().getLatitude(), mJointLgsPresenter.getSelfLocation().getLongitude());
                    Point mapCenterPoint = jointMapTencent.getMap().getProjection().toScreenLocation(latLng);

                    // Same edge margins as the Baidu branch, checked against the Tencent
                    // projection and camera position.
                    if (mapCenterPoint.y < 200 || mapCenterPoint.y > DensityUtil.getDisplayHeight(mActivity) - 500 || mapCenterPoint.x < 200 || mapCenterPoint.x > DensityUtil.getDisplayWidth(mActivity) - 200 || jointMapTencent.getMap().getCameraPosition() == null) {
                        //当图片没有合适位置的时候修正
                        animateMapStatus(mJointLgsPresenter.getSelfLocation());
                    }
                } else if (jointMapTencent.getMap().getCameraPosition() == null) {
                    setMapStatus(mJointLgsPresenter.getSelfLocation());
                }
            }
        }
    }

    /**
     * 底部成员适配器
     */
    private class JointGroupMemberAdaptor extends BaseQuickAdapter<JointMemberBean, BaseViewHolder> {
        /**
         * True while the member row is raised; setUp changes it and convert reads it.
         */
        boolean isUp = false;

        public JointGroupMemberAdaptor() {
            super(R.layout.item_jgs_member);
        }

        public void setUp(boolean up) {
            this.isUp = up;
            // Every item is redrawn because the notify dot on each item depends on this flag.
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder holder, JointMemberBean item) {
            // The notify dot shows only on the user's own item, and only while the row is down.
            if (!isUp && item.isMy()) {
                holder.getView(R.id.view_notify).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.view_notify).setVisibility(View.GONE);
            }

            AvatarHelper.getInstance().displayAvatar(item.getUserPortrait(), item.getUserName(), item.getSkUserId(), holder.getView(R.id.iv_header), true, true);
            holder.setText(R.id.tv_name, item.getUserName());
            boolean hasTag = false;

            // Tag priority: the type tag first, then the instruction flag replaces it, then duty
            // status 1 or 2 replaces both; with none of them the tag is hidden. Example: type 2
            // with the instruction flag and duty status 2 shows the red alert.
            switch (item.getType()) {
                case 1:
                    if (item.getIfAttend()) {
                        holder.setImageResource(R.id.iv_tag, R.drawable.icon_cong);
                    } else {
                        holder.setImageResource(R.id.iv_tag, R.drawable.icon_cong_dark);
                    }
                    holder.setVisible(R.id.iv_tag, true);
                    hasTag = true;
                    break;
                case 2:
                    if (item.getIfAttend()) {
                        holder.setImageResource(R.id.iv_tag, R.drawable.icon_tong);
                    } else {
                        holder.setImageResource(R.id.iv_tag, R.drawable.icon_tong_dark);
                    }
                    holder.setVisible(R.id.iv_tag, true);
                    hasTag = true;
                    break;
                case 3:
                    if (item.getIfAttend()) {
                        holder.setImageResource(R.id.iv_tag, R.drawable.icon_bu);
                    } else {
                        holder.setImageResource(R.id.iv_tag, R.drawable.icon_bu_dark);
                    }
                    holder.setVisible(R.id.iv_tag, true);
                    hasTag = true;
                    break;
            }
            if (item.getIfInstruction()) {
                holder.setImageResource(R.id.iv_tag, R.drawable.icon_flag_green);
                holder.setVisible(R.id.iv_tag, true);
                hasTag = true;
            }

            switch (item.getDutyStatus()) {
                case 1:
                    holder.setImageResource(R.id.iv_tag, R.drawable.icon_alert_black);
                    holder.setVisible(R.id.iv_tag, true);
                    break;
                case 2:
                    holder.setImageResource(R.id.iv_tag, R.drawable.icon_alert_red);
                    holder.setVisible(R.id.iv_tag, true);
                    break;
                default:
                    if (!hasTag) {
                        holder.setVisible(R.id.iv_tag, false);
                    }
                    break;
            }
            // Members who are not attending are drawn at 70 percent opacity.
            if (item.getIfAttend()) {
                holder.getView(R.id.tv_name).setAlpha(1f);
                holder.getView(R.id.iv_header).setAlpha(1f);
            } else {
                holder.getView(R.id.tv_name).setAlpha(0.7f);
                holder.getView(R.id.iv_header).setAlpha(0.7f);
            }
        }
    }

    /**
     * 在地图上添加标记
     *
     * @param latLng
     * @param isMyself
     */
    public void addOverlay(MapHelper.LatLng latLng, boolean isMyself, JointLocationBean jointLocationBean) {
        // A null location draws nothing, which lets updateOverlays pass the self location without
        // checking it.
        if (latLng == null) {
            return;
        }
        // No marker at all, self included, is drawn until some sk user id has been selected.
        if (TextUtils.isEmpty(mJointLgsPresenter.getCurrentSelectSKUserId())) {
            return;
        }
        // The user's own entry in the location list is skipped, since self is drawn from the self
        // location instead.
        if (jointLocationBean != null && jointLocationBean.getUserId().equals(UserInfoBean.getInstance().getUserId())) {
            return;
        }
        //绘制标记,标记样式为人,上面有个人像,点击后查看人的详情
        //inflate 一个view
        View itemView = LayoutInflater.from(mActivity).inflate(R.layout.layout_lgs_overlay, null);
        ImageView ivBg = itemView.findViewById(R.id.iv_loc_bg);
        ImageView ivHead = itemView.findViewById(R.id.iv_head);
        boolean isTop = false;
        // For another member the location bean supplies the sk user id, so it must be non-null
        // when isMyself is false.
        String finalSkUserId = isMyself ? UserInfoBean.getInstance().getSkUserId() : jointLocationBean.getSkUserId() + "";
        // The marker of the selected sk user id gets the selected background and is raised above
        // the others.
        if (mJointLgsPresenter.getCurrentSelectSKUserId().equals(finalSkUserId)) {
            ivBg.setImageResource(R.drawable.icon_lgs_loc_selected);
            isTop = true;
        } else {
            ivBg.setImageResource(R.drawable.icon_lgs_loc_unselected);
        }

        String nickName = isMyself ? UserInfoBean.getInstance().getUserName() : jointLocationBean.getUserName();
        boolean male = isMyself ? UserInfoBean.getInstance().getSex() == 0 : jointLocationBean.getSex() == 0;
        final boolean isMale = male;
        final boolean _isTop = isTop;
        String url = isMyself ? UserInfoBean.getInstance().getPortraitUrl() : jointLocationBean.getUserPortrait();
        // The marker is added only from the load callbacks, so markers appear one by one in load
        // order; on failure the generated circle avatar is used instead. The image is
        // circle-cropped at 80 by 80.
        Glide.with(mActivity.getApplicationContext()).load(url).placeholder(AvatarHelper.getInstance().getBMCircle(mActivity, nickName, male)).circleCrop().override(80, 80).into(new CustomViewTarget<View, Drawable>(ivHead) {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                ivHead.setImageDrawable(AvatarHelper.getInstance().getBMCircle(mActivity, nickName, isMale));
                addOverlayActual(latLng, itemView, finalSkUserId, _isTop);
            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                ivHead.setImageDrawable(resource);
                addOverlayActual(latLng, itemView, finalSkUserId, _isTop);
            }

            @Override
            protected void onResourceCleared(Drawable placeholder) {

            }
        });
    }

    /**
     * The inflated view is turned into a bitmap icon here, after its avatar has been set. The sk
     * user id is stored on the marker; each add replaces the map's single click listener, which
     * reads the id from whichever marker was clicked and selects that member in both presenters.
     */
    private void addOverlayActual(MapHelper.LatLng latLng, View itemView, String selectSkUserId, boolean isTop) {
        if (jointMapBaidu != null) {
            LatLng ll = new LatLng(latLng.getLatitude(), latLng.getLongitude());
            MarkerOptions markerOptionsBaidu = new MarkerOptions().position(ll).icon(BitmapDescriptorFactory.fromView(itemView));
            Marker marker = (Marker) jointMapBaidu.getMap().addOverlay(markerOptionsBaidu);
            if (marker != null) {
                Bundle extraInfo = new Bundle();
                extraInfo.putString("selectSkUserId", selectSkUserId);
                marker.setExtraInfo(extraInfo);
                // Raises the selected member's marker above overlapping markers.
                if (isTop) marker.setToTop();
                jointMapBaidu.getMap().setOnMarkerClickListener(marker1 -> {
                    String selectedSkId = "" + marker1.getExtraInfo().get("selectSkUserId");
                    mJointLgsPresenter.setCurrentSelectSKUserId(selectedSkId);
                    mJointDetailPresenter.selectCurrentJointMember(mJointLgsPresenter.getJointMemberCache().get(selectedSkId));
                    return false;
                });
            }
        }
        if (jointMapTencent != null) {
            // 定义Maker坐标点

            com.tencent.tencentmap.mapsdk.maps.model.LatLng ll = new com.tencent.tencentmap.mapsdk.maps.model.LatLng(latLng.getLatitude(), latLng.getLongitude());
            // The same id bundle is stored as the Tencent marker's tag, and its click listener
            // reads it back.
            com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions markerOptions = new com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions(ll).icon(com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory.fromView(itemView)).position(ll);
            com.tencent.tencentmap.mapsdk.maps.model.Marker marker2 = jointMapTencent.getMap().addMarker(markerOptions);
            Bundle extraInfo2 = new Bundle();
            extraInfo2.putString("selectSkUserId", selectSkUserId);
            marker2.setTag(extraInfo2);
            jointMapTencent.getMap().setOnMarkerClickListener(marker1 -> {
                String selectedSkId = "" + ((Bundle) marker1.getTag()).get("selectSkUserId");
                mJointLgsPresenter.setCurrentSelectSKUserId(selectedSkId);
                mJointDetailPresenter.selectCurrentJointMember(mJointLgsPresenter.getJointMemberCache().get(selectedSkId));
                return false;
            });
        }
    }

    /**
     * @param latLng
     */
    private void animateMapStatus(MapHelper.LatLng latLng) {
        // Animated move to the point at the current zoom; setMapStatus below does the same move
        // without animation.
        if (jointMapBaidu != null) {
            jointMapBaidu.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(latLng.getLatitude(), latLng.getLongitude())).zoom(mZoomLevel).build()));
        }

        if (jointMapTencent != null) {
            jointMapTencent.getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(new com.tencent.tencentmap.mapsdk.maps.model.LatLng(latLng.getLatitude(), latLng.getLongitude()), mZoomLevel));
        }
    }

    private void setMapStatus(MapHelper.LatLng latLng) {
        if (jointMapBaidu != null) {
            jointMapBaidu.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(latLng.getLatitude(), latLng.getLongitude())).zoom(mZoomLevel).build()));
        }

        if (jointMapTencent != null) {
            jointMapTencent.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new com.tencent.tencentmap.mapsdk.maps.model.LatLng(latLng.getLatitude(), latLng.getLongitude()), mZoomLevel));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming visible triggers refreshUI, which also checks this hint before doing anything.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshUI();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d("JointLgs", "onResume: ");
        // Map views are resumed before the refresh so that redrawn markers land on a running map.
        if (jointMapBaidu != null) {
            jointMapBaidu.onResume();
        }
        if (jointMapTencent != null) {
            jointMapTencent.onResume();
        }
        refreshUI();
    }

    private void refreshUI() {
        // Runs only when the fragment is visible and initView has finished; it refetches members,
        // the open detail and today's shifts for the free apply button.
        if (getUserVisibleHint() && isInitFragment) {
            refreshUIActual();
            if (jblContainer.isShowDetail()) {
                //刷新人员视图
                mJointDetailPresenter.fetchUserDetail();
            }
            getAttendForApplyFree();
        }
    }

    private void getAttendForApplyFree() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("orgId", OrgInfoBean.getInstance().getOrgId());
        maps.put("userId", UserInfoBean.getInstance().getUserId());
        // Uses a plain Retrofit callback, so failures are only printed and the button keeps its
        // last state.
        HttpManager.doGet("ideal-new-attend/api/app/getDayAttendList", maps, new Callback<RxResult>() {
            @Override
            public void onResponse(Call<RxResult> call, Response<RxResult> response) {
                if (!response.isSuccessful()) return;
                if (response.body() == null) return;
                // The data field of the body is parsed into the day attendance detail.
                DayAttendDetailBean df = GsonUtil.buildGson().fromJson(response.body().data, DayAttendDetailBean.class);
                boolean freeDay = false;
                if (df != null && df.getAttendDateTimeDTOList() != null) {
                    for (DayAttendInfoBean a : df.getAttendDateTimeDTOList()) {
                        // One entry with status 1 and attend mode 4 is enough to show the free
                        // apply button.
                        if (a.getStatus() == 1 && a.attendModelId == 4) {
                            freeDay = true;
                            break;
                        }
                    }
                }
                if (freeDay) {
                    tvApplyFree.setVisibility(View.VISIBLE);
                    tvApplyFree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AttendHelper.goToAttendApplyFree(new AttendHelper.AttendCallBack() {
                                @Override
                                public void onSuccess(FreeApplyScheduleDTO freeApplyScheduleDTO) {
                                    // A schedule id is required; an empty one opens nothing.
                                    if (!TextUtils.isEmpty(freeApplyScheduleDTO.getScheduleId())) {
                                        ARouter.getInstance().build("/attendance/view/apply_matter").withString("scheduleId", freeApplyScheduleDTO.getScheduleId()).navigation();
                                    }
                                }

                                @Override
                                public void onFail(String errorMsg) {
                                    showToast(errorMsg);
                                }
                            });
                        }
                    });
                } else {
                    tvApplyFree.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<RxResult> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private void refreshUIActual() {
        LogUtils.d(getClass().getSimpleName(), "refreshUIActual");
        //刷新列表
        mJointLgsPresenter.fetchMemberList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Map views are paused with the fragment, matching onResume.
        if (jointMapBaidu != null) {
            jointMapBaidu.onPause();
        }
        if (jointMapTencent != null) {
            jointMapTencent.onPause();
        }
    }


    @Override
    public void onDestroyView() {
        // Maps are destroyed and nulled here, so later calls such as updateOverlays skip them and
        // onDestroy finds nothing left to release.
        if (jointMapBaidu != null) {
            jointMapBaidu.getMap().clear();
            jointMapBaidu.onDestroy();
            jointMapBaidu = null;
        }
        if (jointMapTencent != null) {
            jointMapTencent.getMap().clearAllOverlays();
            jointMapTencent.onDestroy();
            jointMapTencent = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the maps only if onDestroyView has not already nulled them.
        if (jointMapBaidu != null) {
            jointMapBaidu.getMap().clear();
            jointMapBaidu.onDestroy();
        }
        if (jointMapTencent != null) {
            jointMapTencent.getMap().clearAllOverlays();
            jointMapTencent.onDestroy();
        }
        // The presenter is destroyed and the init flag cleared, so refreshUI does nothing
        // afterwards.
        mJointLgsPresenter.destroy();
        isInitFragment = false;
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.showToast(mActivity, msg);
    }

    /**
     * Shows the selected member's shifts as one summary line each, collapsed to the first shift
     * until its expand icon is tapped.
     */
    private class AttendAdaptor extends BaseQuickAdapter<JointScheduleBean, BaseViewHolder> {

        /**
         * Shared by all rows; only the first row shows the icon that toggles it.
         */
        private boolean isExpand = false;

        public AttendAdaptor(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, JointScheduleBean item) {
            TextView summary = holder.getView(R.id.tv_summary);
            StringBuilder sb = new StringBuilder();
            // Shift type 0, 1 and 2 give the in-progress, not-started and ended labels; an ended
            // shift with an exception turns red.
            switch (item.getType()) {
                case 0:
                    summary.setTextColor(Color.parseColor("#53A200"));
                    sb.append("进行中");
                    break;
                case 1:
                    summary.setTextColor(Color.parseColor("#80000000"));
                    sb.append("未开始");
                    break;
                case 2:
                    summary.setTextColor(Color.parseColor("#80000000"));
                    sb.append("已结束");
                    if (item.getException()) {
                        summary.setTextColor(getResources().getColor(R.color.color_0xE64545));
                    }
                    break;
            }
            sb.append(" 丨 ");
            // Attend mode ids 1 to 4 map to check-in, breakpoint, field and free mode labels;
            // other ids add no mode text.
            switch (item.getAttendModelId()) {
                case 1:
                    sb.append("打卡模式");
                    break;
                case 2:
                    sb.append("断点模式");
                    break;
                case 3:
                    sb.append("外勤模式");
                    break;
                case 4:
                    sb.append("自由模式");
                    break;
            }
            sb.append(" 丨 ");
            String timeDuring = item.getStartTime() + "~" + item.getEndTime();
            sb.append(timeDuring);

            summary.setText(sb.toString());

            ImageView ivExpand = holder.getView(R.id.iv_expand);
            int position = holder.getBindingAdapterPosition();
            // Only the first row carries the expand icon, which toggles the flag and reloads the
            // list.
            if (position == 0) {
                ivExpand.setVisibility(View.VISIBLE);
                ivExpand.setImageResource(isExpand ? R.drawable.icon_j_attend_expand : R.drawable.icon_j_attend_n_expand);
                ivExpand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isExpand = !isExpand;
                        refresh();
                    }
                });
            } else {
                ivExpand.setVisibility(View.GONE);
            }
        }

        /**
         * Collapsed shows only the first shift through subList(0, 1); a null or empty list is
         * passed through so the empty view appears. Example: 3 shifts show 1 row collapsed and 3
         * after a tap.
         */
        public void refresh() {
            if (!isExpand) {
                if (mJointDetailPresenter.getCurrentJointUserDetail().getScheduleList() == null || mJointDetailPresenter.getCurrentJointUserDetail().getScheduleList().isEmpty()) {
                    mAttendAdaptor.setList(mJointDetailPresenter.getCurrentJointUserDetail().getScheduleList());
                } else {
                    mAttendAdaptor.setList(mJointDetailPresenter.getCurrentJointUserDetail().getScheduleList().subList(0, 1));
                }
            } else {
                mAttendAdaptor.setList(mJointDetailPresenter.getCurrentJointUserDetail().getScheduleList());
            }
        }

        public boolean isExpand() {
            return isExpand;
        }
    }


    /**
     * Compares against LoginInfoBean's user id, so only the logged-in user's own panel can open
     * the dialog. The first call builds the dialog through MoodSettingUtils without calling show
     * here; later calls show it if hidden. Picking an emoji sends it with remoteSetMood.
     */
    public void showMoodSettingDialog() {
        /**
         * 判断是否是自己
         */
        if (!TextUtils.equals(mJointDetailPresenter.getCurrentJointUserDetail().getUserId(), LoginInfoBean.getInstance().getUserId())) {
            return;
        }
        if (mMoodSettingDialog == null) {
            mMoodSettingDialog = MoodSettingUtils.INSTANCE.setMoodDialog(mActivity, new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    String emoji = (String) adapter.getData().get(position);
                    mJointDetailPresenter.remoteSetMood(emoji);
                }
            });
        } else {
            if (!mMoodSettingDialog.isShowing()) {
                mMoodSettingDialog.show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCMDReceived(CMDReceivedEvent event) {
        // Any received command event refreshes the screen, but only while the fragment is visible;
        // EventBus delivers it on the main thread.
        if (isVisible()) {
            refreshUI();
        }
    }
}
