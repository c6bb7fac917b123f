/*
 * Builds the schedule form for one attendance group: it picks an attendance mode, keeps a list of
 * DispatchModeChildView time slots, holds start and end map addresses and, for type 3, an optional
 * outside-duty section. setmAttendGroupSetBean should run first, because it fills the mode list
 * from the bean's types and, when there is exactly one type, selects it and adds the first slot;
 * the date-check box and the mode popup both use that bean. Picking a mode or tapping add goes
 * through addSchedule, which appends or rebuilds slots in listModeView, and then updateViews
 * renumbers and redraws them. Map picks come back through setMapPointInfoBean by request code, and
 * getScheduleValue validates everything and either builds a SchduleComposeBean or returns null.
 */
package com.syderen.attendance.view.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.attendance.bean.AttendGroupSetBean;
import com.syderen.attendance.bean.AttendModeBean;
import com.syderen.attendance.bean.TimeChangeBean;
import com.syderen.attendance.view.schedule.entity.MapPointInfoBean;
import com.syderen.attendance.view.schedule.entity.SchduleComposeBean;
import com.selmeria.attendance.AttendanceEditMapActivity;
import com.selmeria.attendance.R;
import com.selmeria.base.ViewContainer;
import com.selmeria.common.utils.LocationHelper;
import com.selmeria.map.MapHelper;
import com.selmeria.utils.KeyBoardHelper;
import com.selmeria.widget.GLPopAdapter;
import com.selmeria.widget.GLPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *   第一种类型，就是一个时间段
 *   第二种情况，是外勤打卡，增加了位置的选择
 *   第三种情况，多次打卡的时间的添加
 *
 *   注意：
 *   attendanceType:0.固定时间打卡,1.无固定时间打卡,2.计件工资(弹性),3.外勤打卡 ,4.自由打卡 （一天多次打卡），必须传递
 */
public class DispatchModeView extends ViewContainer {
    //模式选择
    List<AttendModeBean> mModeList = new ArrayList<>();
    //所有的添加的时间view
    public ArrayList<DispatchModeChildView> listModeView = new ArrayList<>();

    private Context mContext;
    /**
     * Set by setmAttendGroupSetBean. The date-check box writes isCheckOfficeTime into it, its
     * office location seeds the default addresses and the map start points, and it is handed to
     * every slot and to the outside-duty view.
     */
    AttendGroupSetBean mAttendGroupSetBean;
    //模式选择
    AttendModeBean mSelectAttendMode;
    //保存要显示的控件
    ArrayList<DispatchModeChildView> listSaveModeView = new ArrayList<>();
    //所有的地图点
    MapPointInfoBean mapPointInfoBean;

    /**
     * Request codes for the start-address and end-address map pickers; setMapPointInfoBean matches
     * on the same values to decide which address a returned point fills.
     */
    public static final int MAP_REQUEST_CODE = 0x65;
    public static final int MAP_REQUEST_CODE_2 = 0x66;

    //所有的步骤，包括外勤打卡的
    LinearLayout ll_schedule_list;
    //考勤模式view的添加
    LinearLayout ll_attend_container;
    TextView tv_add_attend;
    //选择考勤模式
    TextView tv_attend_mode;
    //添加时间
    FrameLayout fl_add_attend;
    //考勤地址
    TextView tv_address;
    /**
     * Clear button for the start address. It is shown after a map pick, or after a mode change
     * that leaves text in the field, and it hides itself when tapped.
     */
    ImageView iv_clear_text;
    //日期不需校验
    CheckBox checkbox_select;
    //外勤打卡的模式选择盒子
    LinearLayout ll_out_schedule;
    //外勤地址和考勤地址选择
    LinearLayout ll_location;
    //外勤地址
    TextView tv_address2;
    ImageView iv_clear_text2;
    /**
     * End address used by type 3. It stays null until it is set, and getScheduleValue rejects type
     * 3 while it is null.
     */
    MapPointInfoBean mapPointInfoBean2;
    //外勤打卡模式开关
    CheckBox cb_out_schedule;
    //外勤打卡的选择模式容器
    LinearLayout ll_container_out_schedule;
    //外勤打卡父控件
    DispatchModeOutView viewScheduleModeOutView;

    @Override
    protected int getLayoutResource() {
        return R.layout.view_dispatch_compose_mode;
    }

    /**
     * Binds every widget from rootView and wires its listeners. The context must be an Activity,
     * because the map handlers cast it to one to start the picker.
     */
    public DispatchModeView(final Context context) {
        super(context);
        mContext = context;
        //所有控件的控制
        ll_schedule_list = rootView.findViewById(R.id.ll_schedule_list);
        ll_attend_container = rootView.findViewById(R.id.ll_attend_container);
        tv_add_attend = rootView.findViewById(R.id.tv_add_attend);
        tv_attend_mode = rootView.findViewById(R.id.tv_attend_mode);
        fl_add_attend = rootView.findViewById(R.id.fl_add_attend);
        tv_address = rootView.findViewById(R.id.tv_address);
        iv_clear_text = rootView.findViewById(R.id.iv_clear_address);
        checkbox_select = rootView.findViewById(R.id.checkbox_select);
        // Checked means the office-time check is skipped, so the bean stores the inverse. This
        // needs setmAttendGroupSetBean to have run before the box is toggled.
        checkbox_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //去掉效验
                mAttendGroupSetBean.isCheckOfficeTime = !isChecked;
            }
        });
        ll_out_schedule = rootView.findViewById(R.id.ll_out_schedule);
        ll_location = rootView.findViewById(R.id.ll_location);
        tv_address2 = rootView.findViewById(R.id.tv_address2);
        iv_clear_text2 = rootView.findViewById(R.id.iv_clear_address2);
        cb_out_schedule = rootView.findViewById(R.id.cb_out_schedule);
        ll_container_out_schedule = rootView.findViewById(R.id.ll_container_out_schedule);

        tv_attend_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard, if it is shown, before the mode popup opens.
                if (KeyBoardHelper.isShowing(mContext)) {
                    KeyBoardHelper.hideKeyBoard(mContext);
                }
                modeSelect();
            }
        });

        tv_add_attend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the saved list makes addSchedule take its single-slot branch, so one
                // new default slot is appended to the existing slots instead of the saved slots
                // being rebuilt.
                listSaveModeView.clear();
                addSchedule();
            }
        });

        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentMap = new Intent(context, AttendanceEditMapActivity.class);
                // The picker opens at the last picked start point. Failing that, it opens at the
                // group's office start location if LocationHelper.isLatLngValid accepts those
                // coordinates; otherwise it gets no extras.
                if (mapPointInfoBean != null) {
                    intentMap.putExtra("lat_lng", mapPointInfoBean.getLatLng());
                    intentMap.putExtra("address", mapPointInfoBean.getAddress());
                }else {
                    if (mAttendGroupSetBean != null && mAttendGroupSetBean.getAttendOfficeLocation() != null) {
                        double latitude = mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationLatitude();
                        double longitude = mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationLongitude();
                        if (LocationHelper.isLatLngValid(latitude, longitude)) {
                            intentMap.putExtra("lat_lng", new MapHelper.LatLng(latitude, longitude));
                            intentMap.putExtra("address", mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationName());
                        }
                    }
                }
                ((Activity)context).startActivityForResult(intentMap, MAP_REQUEST_CODE);
            }
        });
        // Works like the start-address handler, but it seeds from mapPointInfoBean2 (still falling
        // back to the office start location) and uses MAP_REQUEST_CODE_2, so the result fills the
        // end address.
        tv_address2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentMap = new Intent(context, AttendanceEditMapActivity.class);
                if (mapPointInfoBean2 != null) {
                    intentMap.putExtra("lat_lng",mapPointInfoBean2.getLatLng());
                    intentMap.putExtra("address", mapPointInfoBean2.getAddress());
                }else {
                    if (mAttendGroupSetBean != null && mAttendGroupSetBean.getAttendOfficeLocation() != null) {
                        double latitude = mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationLatitude();
                        double longitude = mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationLongitude();
                        if (LocationHelper.isLatLngValid(latitude, longitude)) {
                            intentMap.putExtra("lat_lng", new MapHelper.LatLng(latitude, longitude));
                            intentMap.putExtra("address", mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationName());
                        }
                    }
                }
                ((Activity)context).startActivityForResult(intentMap, MAP_REQUEST_CODE_2);
            }
        });

        // Clearing drops the stored point as well as the text, so getScheduleValue asks for a
        // start address again unless the mode is type 4.
        iv_clear_text.setOnClickListener(v -> {
            tv_address.setText("");
            mapPointInfoBean = null;
            iv_clear_text.setVisibility(View.GONE);
        });

        // Clears the end address; type 3 then fails validation until a new end point is picked.
        iv_clear_text2.setOnClickListener(v -> {
            tv_address2.setText("");
            mapPointInfoBean2 = null;
            iv_clear_text2.setVisibility(View.GONE);
        });

        cb_out_schedule.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each check builds a new DispatchModeOutView, so values entered before unchecking
                // are replaced. Unchecking only hides the container: viewScheduleModeOutView stays
                // set, but getScheduleValue reads it only while the box is checked.
                if (isChecked) {
                    ll_container_out_schedule.setVisibility(View.VISIBLE);
                    initOutScheduleMode();
                } else {
                    ll_container_out_schedule.setVisibility(View.GONE);
                }
            }
        });
    }

    //初始化外勤打卡模式
    private void initOutScheduleMode() {
        // Removing the old views first keeps at most one outside-duty view in the container, and
        // each check starts it fresh.
        ll_container_out_schedule.removeAllViews();
        // Built with this view and the current group bean. A later setmAttendGroupSetBean call
        // does not pass the new bean to it.
        viewScheduleModeOutView = new DispatchModeOutView(context, this, mAttendGroupSetBean);
        ll_container_out_schedule.addView(viewScheduleModeOutView.getRootView());
    }

    //自动默认显示刚进来的那一条,一般有仨种模式1.就是是第一个或者第二个 2.就是二个打卡时间  3.第四个 外勤打卡
    public void setmAttendGroupSetBean(AttendGroupSetBean attendGroupSetBean) {
        mAttendGroupSetBean = attendGroupSetBean;
        // A null bean or an empty type list leaves an empty mode list, so modeSelect then only
        // shows a toast and no popup.
        if (mAttendGroupSetBean != null && mAttendGroupSetBean.getTypes() != null && mAttendGroupSetBean.getTypes().size() > 0) {
            mModeList = new ArrayList<>();
            // Each type code becomes one AttendModeBean, in the bean's order, with duplicates
            // kept.
            for (int type : mAttendGroupSetBean.getTypes()) {
                //保存传递进来的可用考勤类型
                mModeList.add(new AttendModeBean(type));
            }
            
            //直接使用，外层已经去处理好的
            if (mModeList.size() ==1){
                // With a single mode it is selected here, and the same layout steps as the popup
                // callback run. The difference is that listModeView is cleared without first being
                // copied into listSaveModeView.
                mSelectAttendMode = mModeList.get(0);
                if (mSelectAttendMode != null) {
                tv_attend_mode.setText(mSelectAttendMode.getShowName());
                // 之前加的，恢复显示即可
                ll_schedule_list.setVisibility(View.VISIBLE);
                listModeView.clear();

                // Type 3 shows the outside-duty switch and both address fields, labelled as start
                // and end. Type 4 hides the address row and marks the start address as optional.
                // Every other type shows a single required address.
                if (mSelectAttendMode.getType() == 3) {
                    ll_out_schedule.setVisibility(View.VISIBLE);
                    ll_location.setVisibility(View.VISIBLE);
                    tv_address.setHint("请选择起始地址");
                    tv_address2.setHint("请选择结束地址");
                } else {
                    ll_out_schedule.setVisibility(View.GONE);
                    //如果是第四种类型，考勤地址可选填
                    if (mSelectAttendMode.getType() == 4){
                        ll_location.setVisibility(View.GONE);
                        tv_address.setHint("请选择考勤地址(选填)");
                    }else {
                        ll_location.setVisibility(View.VISIBLE);
                        tv_address.setHint("请选择考勤地址");
                    }
                }

                //第一次选择，获取一个默认的，后面如果有修改，也是一样的逻辑
                // 之前选择了第外勤打卡的，不会出现这个错误，只会是第一次进入的默认值
                if (mAttendGroupSetBean.getAttendOfficeLocation() != null && !TextUtils.isEmpty(mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationName())) {
                    // Fills both start and end with the office start location when that location
                    // has a name. The clear icons are not touched here, unlike in the popup path.
                    String address = mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationName();
                    MapHelper.LatLng latLng = new MapHelper.LatLng(mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationLatitude(), mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationLongitude());
                    //直接设置控件和值
                    tv_address.setText(address);
                    tv_address2.setText(address);
                    mapPointInfoBean = new MapPointInfoBean(address, latLng);
                    mapPointInfoBean2 = new MapPointInfoBean(address, latLng);
                }
                // Adds one default slot when listSaveModeView is empty; otherwise it rebuilds the
                // saved slots under the selected mode.
                addSchedule();
                }
            }

            // This runs for any non-empty type list, even when several modes leave nothing
            // selected, so existing slots get the new bean.
            if (listModeView != null && listModeView.size() > 0) {
                for (DispatchModeChildView dispatchModeChildView : listModeView) {
                    dispatchModeChildView.setmAttendGroupSetBean(mAttendGroupSetBean);
                }
            }
        } else {
            // Only the mode list is reset; the selected mode, the slots and the addresses are
            // kept.
            mModeList = new ArrayList<>();
        }
    }

    //目的是：最终修改地址生效和显示，外勤打卡的地址的显示
    public void setMapPointInfoBean(int request_code, MapPointInfoBean bean) {
        // Routes a map result by request code, checking the codes in this order, so a code equal
        // to one of the first two never reaches the outside-duty branch. The first two branches
        // need a non-null bean, and any other code is ignored.
        if (request_code == MAP_REQUEST_CODE_2) {
            // 设置值
            mapPointInfoBean2 = bean;
            tv_address2.setText(bean.getAddress());
            iv_clear_text2.setVisibility(View.VISIBLE);
        } else if (request_code == MAP_REQUEST_CODE) {
            //第一个值的设置和显示设置
            mapPointInfoBean = bean;
            tv_address.setText(bean.getAddress());
            iv_clear_text.setVisibility(View.VISIBLE);
        } else if (request_code == DispatchModeOutChildView.MAP_REQUEST_CODE) {
            // Outside-duty picks are forwarded only after that section has been created by
            // checking the switch.
            if (viewScheduleModeOutView != null){
                viewScheduleModeOutView.setMapSelect(bean);
            }
        }
    }

    //考勤模式改变
    private void modeSelect() {
        // An empty mode list means no type arrived from setmAttendGroupSetBean, so a toast is
        // shown instead of the popup.
        if (mModeList == null || mModeList.size() == 0) {
            showToast("请选择岗位");
            return;
        }
        GLPopWindow glPopWindow = new GLPopWindow((Activity) context, mModeList, new GLPopAdapter.GLPopCallback() {
            //选择是第几个
            @Override
            public void callback(int position) {
                // position indexes mModeList, the same list handed to the popup.
                mSelectAttendMode = mModeList.get(position);
                if (mSelectAttendMode != null) {
                    tv_attend_mode.setText(mSelectAttendMode.getShowName());
                    // 之前加的，恢复显示即可
                    ll_schedule_list.setVisibility(View.VISIBLE);
                    // Snapshots the current slots before clearing them, so addSchedule can rebuild
                    // each one with the new mode's type and the same start and end hour and
                    // minute. For example, slots 9:00-12:00 and 13:00-18:00 become two new child
                    // views with those same times.
                    listSaveModeView = new ArrayList<>(listModeView);
                    listModeView.clear();

                    if (mSelectAttendMode.getType() == 3) {
                        ll_out_schedule.setVisibility(View.VISIBLE);
                        ll_location.setVisibility(View.VISIBLE);
                        tv_address.setHint("请选择起始地址");
                        tv_address2.setHint("请选择结束地址");
                    } else {
                        ll_out_schedule.setVisibility(View.GONE);
                        //如果是第四种类型，考勤地址为选填
                        if (mSelectAttendMode.getType() == 4){
                            ll_location.setVisibility(View.GONE);
                            tv_address.setHint("请选择考勤地址(选填)");
                        }else {
                            ll_location.setVisibility(View.VISIBLE);
                            tv_address.setHint("请选择考勤地址");
                        }
                    }

                    // Every mode change resets both addresses to the office start location when
                    // that location has a name, replacing any point picked earlier. When it has no
                    // name, the earlier picks stay.
                    if (mAttendGroupSetBean.getAttendOfficeLocation() != null && !TextUtils.isEmpty(mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationName())) {
                        String address = mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationName();
                        MapHelper.LatLng latLng = new MapHelper.LatLng(mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationLatitude(), mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationLongitude());
                        //直接设置控件和值
                        tv_address.setText(address);
                        tv_address2.setText(address);
                        mapPointInfoBean = new MapPointInfoBean(address, latLng);
                        mapPointInfoBean2 = new MapPointInfoBean(address, latLng);
                    }

                    // The clear icons follow whatever text is now in the fields, whether it came
                    // from the office location or from an earlier pick.
                    if (!TextUtils.isEmpty(tv_address.getText().toString()))
                    iv_clear_text.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(tv_address2.getText().toString()))
                    iv_clear_text2.setVisibility(View.VISIBLE);

                    addSchedule();
                }
            }
        });

        glPopWindow.showPopupWindow(tv_attend_mode);
    }

    //添加一个打卡时间段,要把保存的都恢复了
    private void addSchedule() {
        // A non-empty saved list rebuilds every saved slot under the selected type and appends
        // each to listModeView; an empty list appends one slot with default times. Both branches
        // need mSelectAttendMode to be set. After a rebuild the saved list stays filled, and the
        // add handler clears it or the popup replaces it before the next call.
        if (listSaveModeView.size() > 0) {
            for (DispatchModeChildView childView : listSaveModeView) {
                DispatchModeChildView scheduleMode1View = new DispatchModeChildView(context, DispatchModeView.this, mSelectAttendMode.getType(), childView.startHour, childView.startMinute, childView.endHour, childView.endMinute);
                //保存是否第一次限定
                scheduleMode1View.setmAttendGroupSetBean(mAttendGroupSetBean);
                scheduleMode1View.setOnClick(new OnClickScheduleMode() {
                    @Override
                    public void onDelete() {
                        // Deleting is refused with a toast when it would leave no slot.
                        if (listModeView.size() > 1) {
                            // updateViews sets each child's id to its list index, so getId is the
                            // slot's current position and remove takes it as an index. The
                            // following updateViews call renumbers the remaining slots.
                            listModeView.remove(scheduleMode1View.getId());
                            updateViews();
                        } else if (listModeView.size() == 1) {
                            showToast("至少添加一个时段");
                        }
                    }

                    @Override
                    public void onMapSelect() {
                    }
                });
                listModeView.add(scheduleMode1View);
            }
        } else {
            // A new slot gets the current group bean and the same delete rule as rebuilt slots.
            DispatchModeChildView scheduleMode1View = new DispatchModeChildView(context, DispatchModeView.this, mSelectAttendMode.getType());
            scheduleMode1View.setmAttendGroupSetBean(mAttendGroupSetBean);
            scheduleMode1View.setOnClick(new OnClickScheduleMode() {
                @Override
                public void onDelete() {
                    if (listModeView.size() > 1) {
                        listModeView.remove(scheduleMode1View.getId());
                        updateViews();
                    } else if (listModeView.size() == 1) {
                        showToast("至少添加一个时段");
                    }
                }

                @Override
                public void onMapSelect() {
                }
            });
            listSaveModeView.clear();
            listModeView.add(scheduleMode1View);
        }
        // Redraws the slots after every add, whichever branch ran.
        updateViews();
    }

    //更新展示
    private void updateViews() {
        //刷新内容与上次一刀切
        EventBus.getDefault().post(new TimeChangeBean(true));

        // Posts a TimeChangeBean on the default EventBus first, then rebuilds the container from
        // scratch in list order.
        ll_attend_container.removeAllViews();
        for (int i = 0; i < listModeView.size(); i++) {
            DispatchModeChildView childView = listModeView.get(i);
            // Ids become the positions 0 to n-1, which the delete handlers rely on when removing a
            // slot.
            childView.setId(i);
            // A lone slot loses its delete button, so the last slot cannot be removed from the UI.
            if (listModeView.size() == 1) {
                childView.hideDeleteBtn();
            } else {
                childView.showDeleteBtn();
            }
            ll_attend_container.addView(childView.getRootView());
        }
    }

    //获取所有的选择的时间段
    public ArrayList<SchduleComposeBean.TimeDTOSBean> getSelectTime() {
        // Returns null as soon as any slot has no selected time, and an empty list when there are
        // no slots.
        ArrayList<SchduleComposeBean.TimeDTOSBean> list = new ArrayList<>();
        for (DispatchModeChildView childView : listModeView) {
            //动态添加的界面，会出现没弹出去但是白屏，要设置默认时间的，就不需要
            if (childView.getSelectTime() == null) {
                return null;
            }
            list.add(childView.getSelectTime());
        }
        return list;
    }

    public SchduleComposeBean getScheduleValue() {
        // Validation stops at the first failure and returns null, in this order: mode, each slot's
        // time, the start address unless the type is 4, and then for type 3 the end address and
        // the outside-duty list. The slot and outside-duty failures show no toast here.
        if (mSelectAttendMode == null) {
            showToast("请选择考勤模式");
            return null;
        }

        SchduleComposeBean schduleComposeBean = new SchduleComposeBean();
        // The mode's type code is sent as the model id.
        schduleComposeBean.setAttendModelId(mSelectAttendMode.getType());
        ArrayList<SchduleComposeBean.TimeDTOSBean> dtosBeans = new ArrayList<>();
        for (DispatchModeChildView childView : listModeView) {
            //动态添加的界面，会出现没弹出去但是白屏，要设置默认时间的，就不需要
            if (childView.getSchduleTime() == null) {
                return null;
            }
            dtosBeans.add(childView.getSchduleTime());
        }
        schduleComposeBean.setTimeDTOS(dtosBeans);

        //第四种就只需要时间段，其它的都不需要
        if (mSelectAttendMode.getType() != 4) {
            // Coordinates are sent as text through String.valueOf; a latitude of 31.2 becomes
            // "31.2".
            if (mapPointInfoBean != null) {
                schduleComposeBean.setStartLocationName(mapPointInfoBean.getAddress());
                schduleComposeBean.setStartLocationLatitude(String.valueOf(mapPointInfoBean.getLatLng().latitude));
                schduleComposeBean.setStartLocationLongitude(String.valueOf(mapPointInfoBean.getLatLng().longitude));
            } else {
                showToast("请选择考勤地址");
                return null;
            }
        }

        // Type 3 also needs an end address. The outside-duty list is added only if that view was
        // created and the outside-duty switch is on.
        if (mSelectAttendMode.getType() == 3) {
            if (mapPointInfoBean2 != null) {
                schduleComposeBean.setEndLocationName(mapPointInfoBean2.getAddress());
                schduleComposeBean.setEndLocationLatitude(String.valueOf(mapPointInfoBean2.getLatLng().latitude));
                schduleComposeBean.setEndLocationLongitude(String.valueOf(mapPointInfoBean2.getLatLng().longitude));
            } else {
                showToast("请选择结束地址");
                return null;
            }

            // When the switch is off, the outside-duty fields are left unset, even if a view
            // exists from an earlier check.
            if (viewScheduleModeOutView != null && cb_out_schedule.isChecked()) {
                schduleComposeBean.setOutsideType(viewScheduleModeOutView.getOutsideType());
                List<SchduleComposeBean.AttendApplyScheduleOutsideDTOListBean> outsideDTOListBeans = viewScheduleModeOutView.getScheduleValueList();
                // A null outside-duty list makes the whole result null.
                if (outsideDTOListBeans == null) {
                    //中间已经有了提示了
                    return null;
                }
                schduleComposeBean.setAttendApplyScheduleOutsideDTOList(outsideDTOListBeans);
            }
        }
        return schduleComposeBean;
    }

    //是否在一个时间范围
    public boolean isInScheduleTimesRange(int startHour, int endHour) {
        // Returns true as soon as one slot's isInTimeRange accepts startHour, and also endHour
        // unless endHour is 0. Both hours must be accepted by the same slot, not by two different
        // ones.
        for (DispatchModeChildView child : listModeView) {
            //没有结束时间时只看开始时间，否则开始和结束时间都在同一时段内才算重叠
            if (endHour == 0) {
                if (child.isInTimeRange(startHour)) {
                    return true;
                }
            } else {
                if (child.isInTimeRange(startHour) && child.isInTimeRange(endHour)) {
                    return true;
                }
            }
        }

        // No slots, or no slot accepting the hours, gives false.
        return false;
    }

    //是否重复的时间范围
    public boolean isInRepeatTimesRange(int id, int startTime, int endTime) {
        // A slot matches only when its start differs from startTime, its end differs from endTime,
        // and id lies strictly between its start and end. With a slot 8-12, (id 10, start 9, end
        // 11) matches, but (id 10, start 8, end 11) does not, because the start equals 8.
        if (listModeView.size() > 0) {
            for (DispatchModeChildView child : listModeView) {
                //除了第一个不等的，然后再判断是否真正的差距
                if (startTime != child.getStartTime() && endTime != child.getEndTime() && child.getStartTime() < id && id < child.getEndTime()) {
                    return true;
                }
            }
        }

        // An empty slot list always gives false.
        return false;
    }

    /**
     * Returns the bean last passed to setmAttendGroupSetBean, or null before the first call.
     */
    public AttendGroupSetBean getmAttendGroupSetBean() {
        return mAttendGroupSetBean;
    }
}
