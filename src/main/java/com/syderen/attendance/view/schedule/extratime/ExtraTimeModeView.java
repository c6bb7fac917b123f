/*
 * Hosts a schedule editor where the user picks an attendance mode, one or more time-range child
 * views, a start/attendance address and, for mode type 3, an end address plus an optional
 * outside-schedule panel. Group settings come in through setmAttendGroupSetBean, which builds the
 * mode list. Picking a mode rebuilds the child views through addSchedule and updateViews. Map
 * picks leave through startActivityForResult and come back through setMapPointInfoBean.
 * getScheduleValue then checks everything and assembles one SchduleComposeBean, returning null on
 * the first missing piece. listModeView is the shared state that the child callbacks and the range
 * checks read.
 */
package com.syderen.attendance.view.schedule.extratime;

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
import com.syderen.attendance.view.schedule.OnClickScheduleMode;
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

public class ExtraTimeModeView extends ViewContainer {
    private Context mContext;
    AttendModeBean mSelectAttendMode;
    LinearLayout ll_schedule_list;
    LinearLayout ll_attend_container;
    TextView tv_add_attend;
    TextView tv_attend_mode;
    FrameLayout fl_add_attend;
    /**
     * Attendance modes offered in the picker, one per type in the group settings; it is only
     * non-empty after a non-null group bean with types has been set.
     */
    List<AttendModeBean> mModeList = new ArrayList<>();
    TextView tv_address;
    ImageView iv_clear_text;
    /**
     * Start or attendance address; null means none is chosen, which getScheduleValue rejects
     * unless the mode type is 4.
     */
    MapPointInfoBean mapPointInfoBean;
    AttendGroupSetBean mAttendGroupSetBean;
    LinearLayout ll_out_schedule;
    TextView tv_address2;
    ImageView iv_clear_text2;
    /**
     * End address, used only when the mode type is 3.
     */
    MapPointInfoBean mapPointInfoBean2;
    CheckBox cb_out_schedule;
    LinearLayout ll_container_out_schedule;
    ExtraTimeModeOutView viewScheduleModeOutView;

    /**
     * Live child views, in display order; updateViews sets each child's id to its index here.
     */
    public ArrayList<ExtraTimeModeChildView> listModeView = new ArrayList<>();
    //选择地址map
    public static final int MAP_REQUEST_CODE = 101;
    //第二个选择地址map
    public static final int MAP_REQUEST_CODE_2 = 102;
    /**
     * Children whose start and end times addSchedule copies into new children when it rebuilds the
     * list after a mode change; empty means addSchedule adds one blank child.
     */
    ArrayList<ExtraTimeModeChildView> listSaveModeView = new ArrayList<>();


    @Override
    protected int getLayoutResource() {
        return R.layout.view_schedule_compose_mode;
    }

    public ExtraTimeModeView(Context context) {
        super(context);
        mContext = context;
        ll_schedule_list = rootView.findViewById(R.id.ll_schedule_list);
        ll_attend_container = rootView.findViewById(R.id.ll_attend_container);
        tv_add_attend = rootView.findViewById(R.id.tv_add_attend);
        tv_attend_mode = rootView.findViewById(R.id.tv_attend_mode);
        fl_add_attend = rootView.findViewById(R.id.fl_add_attend);
        tv_address = rootView.findViewById(R.id.tv_address);
        iv_clear_text = rootView.findViewById(R.id.iv_clear_address);
        ll_out_schedule = rootView.findViewById(R.id.ll_out_schedule);
        tv_address2 = rootView.findViewById(R.id.tv_address2);
        iv_clear_text2 = rootView.findViewById(R.id.iv_clear_address2);
        cb_out_schedule = rootView.findViewById(R.id.cb_out_schedule);
        ll_container_out_schedule = rootView.findViewById(R.id.ll_container_out_schedule);

        // The keyboard is hidden first so it does not cover the popup opened by modeSelect.
        tv_attend_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (KeyBoardHelper.isShowing(mContext)) {
                    KeyBoardHelper.hideKeyBoard(mContext);
                }
                modeSelect();
            }
        });
        tv_add_attend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the saved list makes addSchedule take its blank-child branch, so this
                // button appends one new empty time range instead of copying existing ones.
                listSaveModeView.clear();
                addSchedule();
            }
        });
        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the already chosen point or, failing that, at the group's
                // office start location when its coordinates pass LocationHelper.isLatLngValid;
                // otherwise it gets no extras. context must be an Activity for the cast below, and
                // the result comes back to that Activity under MAP_REQUEST_CODE.
                Intent intentMap = new Intent(context, AttendanceEditMapActivity.class);
                if (mapPointInfoBean != null) {
                    intentMap.putExtra("lat_lng", mapPointInfoBean.getLatLng());
                    intentMap.putExtra("address", mapPointInfoBean.getAddress());
                } else {
                    if (mAttendGroupSetBean != null && mAttendGroupSetBean.getAttendOfficeLocation() != null) {
                        double latitude = mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationLatitude();
                        double longitude = mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationLongitude();
                        if (LocationHelper.isLatLngValid(latitude, longitude)) {
                            intentMap.putExtra("lat_lng", new MapHelper.LatLng(latitude, longitude));
                            intentMap.putExtra("address", mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationName());
                        }
                    }
                }
                ((Activity) context).startActivityForResult(intentMap, MAP_REQUEST_CODE);
            }
        });
        tv_address2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the first address picker, but it pre-fills from the end point and uses
                // MAP_REQUEST_CODE_2, so the result is routed to the end address in
                // setMapPointInfoBean.
                Intent intentMap = new Intent(context, AttendanceEditMapActivity.class);
                if (mapPointInfoBean2 != null) {
                    intentMap.putExtra("lat_lng", mapPointInfoBean2.getLatLng());
                    intentMap.putExtra("address", mapPointInfoBean2.getAddress());
                } else {
                    if (mAttendGroupSetBean != null && mAttendGroupSetBean.getAttendOfficeLocation() != null) {
                        double latitude = mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationLatitude();
                        double longitude = mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationLongitude();
                        if (LocationHelper.isLatLngValid(latitude, longitude)) {
                            intentMap.putExtra("lat_lng", new MapHelper.LatLng(latitude, longitude));
                            intentMap.putExtra("address", mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationName());
                        }
                    }
                }
                ((Activity) context).startActivityForResult(intentMap, MAP_REQUEST_CODE_2);
            }
        });
        iv_clear_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_address.setText("");
                mapPointInfoBean = null;
                iv_clear_text.setVisibility(View.GONE);
            }
        });
        iv_clear_text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_address2.setText("");
                mapPointInfoBean2 = null;
                iv_clear_text2.setVisibility(View.GONE);
            }
        });
        // Each check calls initOutScheduleMode, which builds a fresh outside-schedule view and
        // drops entries from any earlier one; unchecking only hides the panel, and
        // getScheduleValue then ignores it.
        cb_out_schedule.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ll_container_out_schedule.setVisibility(View.VISIBLE);
                    initOutScheduleMode();
                } else {
                    ll_container_out_schedule.setVisibility(View.GONE);
                }
            }
        });

    }

    public void setmAttendGroupSetBean(AttendGroupSetBean mAttendGroupSetBean) {
        this.mAttendGroupSetBean = mAttendGroupSetBean;

        // A null bean or an empty type list leaves an empty mode list, so modeSelect can only show
        // its toast.
        if (mAttendGroupSetBean != null && mAttendGroupSetBean.getTypes() != null && mAttendGroupSetBean.getTypes().size() > 0) {
            mModeList = new ArrayList<>();
            for (int type : mAttendGroupSetBean.getTypes()) {
                mModeList.add(new AttendModeBean(type));
            }
            // With exactly one type there is nothing to choose, so that mode is selected at once,
            // the address hints and office address are applied, and one blank time range is added;
            // with two or more types the user must pick through modeSelect.
            if (mModeList.size() == 1) {
                mSelectAttendMode = mModeList.get(0);
                if (mSelectAttendMode != null) {
                    tv_attend_mode.setText(mSelectAttendMode.getShowName());
                    ll_schedule_list.setVisibility(View.VISIBLE);
                    listModeView.clear();

                    // Type 3 shows the outside panel and asks for start and end addresses; type 4
                    // gets an optional-address hint; any other type gets a plain address hint.
                    if (mSelectAttendMode.getType() == 3) {
                        ll_out_schedule.setVisibility(View.VISIBLE);
                        tv_address.setHint("请选择起始地址");
                        tv_address2.setHint("请选择结束地址");
                    } else {
                        ll_out_schedule.setVisibility(View.GONE);
                        if (mSelectAttendMode.getType() == 4) {
                            tv_address.setHint("请选择考勤地址(选填)");
                        } else {
                            tv_address.setHint("请选择考勤地址");
                        }
                    }
                    // The office start location, when it has a name, pre-fills both addresses so
                    // the user need not open the map.
                    if (mAttendGroupSetBean.getAttendOfficeLocation() != null && !TextUtils.isEmpty(mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationName())) {
                        String name = mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationName();
                        MapHelper.LatLng latLng = new MapHelper.LatLng(mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationLatitude(), mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationLongitude());
                        tv_address.setText(name);
                        tv_address2.setText(name);
                        mapPointInfoBean = new MapPointInfoBean(name, latLng);
                        mapPointInfoBean2 = new MapPointInfoBean(name, latLng);
                    }
                    addSchedule();
                }
            }
            // Pushes the new group settings into every existing child, including ones built before
            // this call.
            if (listModeView != null && listModeView.size() > 0) {
                for (ExtraTimeModeChildView extraTimeModeChildView : listModeView) {
                    extraTimeModeChildView.setmAttendGroupSetBean(mAttendGroupSetBean);
                }
            }
        } else {
            mModeList = new ArrayList<>();
        }
    }

    /**
     * Routes a map result by request code: 102 sets the end address, 101 the start address, and
     * the outside child's code is forwarded to the outside view if one exists. For the first two
     * codes the point must be non-null, since its address is read at once.
     */
    public void setMapPointInfoBean(int request, MapPointInfoBean mapPointInfoBean) {
        if (request == MAP_REQUEST_CODE_2) {
            mapPointInfoBean2 = mapPointInfoBean;
            tv_address2.setText(mapPointInfoBean.getAddress());
            iv_clear_text2.setVisibility(View.VISIBLE);
        } else if (request == MAP_REQUEST_CODE) {
            this.mapPointInfoBean = mapPointInfoBean;
            tv_address.setText(mapPointInfoBean.getAddress());
            iv_clear_text.setVisibility(View.VISIBLE);
        } else if (request == ExtraTimeModeOutChildView.MAP_REQUEST_CODE) {
            if (viewScheduleModeOutView != null) {
                viewScheduleModeOutView.setMapSelect(mapPointInfoBean);
            }
        }
    }

    /**
     * Opens a popup listing mModeList; choosing an entry switches the mode and rebuilds the time
     * ranges.
     */
    private void modeSelect() {
        if (mModeList == null || mModeList.size() == 0) {
            showToast("请选择岗位");
            return;
        }
        GLPopWindow popWindow = new GLPopWindow((Activity) this.context, mModeList, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int position) {
                mSelectAttendMode = mModeList.get(position);
                if (mSelectAttendMode != null) {
                    tv_attend_mode.setText(mSelectAttendMode.getShowName());
                    ll_schedule_list.setVisibility(View.VISIBLE);

                    // The current ranges are saved before listModeView is cleared, so addSchedule
                    // can rebuild them under the new type. For example, ranges 09:00–12:00 and
                    // 13:00–18:00 come back as two new children with the same hours and minutes.
                    listSaveModeView = new ArrayList<>(listModeView);
                    listModeView.clear();
                    if (mSelectAttendMode.getType() == 3) {
                        ll_out_schedule.setVisibility(View.VISIBLE);
                        tv_address.setHint("请选择起始地址");
                        tv_address2.setHint("请选择结束地址");
                    } else {
                        ll_out_schedule.setVisibility(View.GONE);
                        if (mSelectAttendMode.getType() == 4) {
                            tv_address.setHint("请选择考勤地址(选填)");
                        } else {
                            tv_address.setHint("请选择考勤地址");
                        }
                    }
                    // mAttendGroupSetBean is not null-checked here; mModeList is only filled from
                    // a non-null bean, so the popup could not have offered this entry without one.
                    if (mAttendGroupSetBean.getAttendOfficeLocation() != null && !TextUtils.isEmpty(mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationName())) {
                        String name = mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationName();
                        MapHelper.LatLng latLng = new MapHelper.LatLng(mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationLatitude(), mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationLongitude());
                        tv_address.setText(name);
                        tv_address2.setText(name);
                        mapPointInfoBean = new MapPointInfoBean(name, latLng);
                        mapPointInfoBean2 = new MapPointInfoBean(name, latLng);
                    }
                    if (!TextUtils.isEmpty(tv_address.getText().toString())) {
                        iv_clear_text.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(tv_address2.getText().toString())) {
                        iv_clear_text2.setVisibility(View.VISIBLE);
                    }
                    addSchedule();
                }
            }
        });
        popWindow.showPopupWindow(tv_attend_mode);


    }

    /**
     * 添加排班上去
     */
    private void addSchedule() {
        // Copies each saved child's startHour, startMinute, endHour and endMinute into a new child
        // of the currently selected type. mSelectAttendMode must be set before this runs.
        if (listSaveModeView.size() > 0) {
            for (ExtraTimeModeChildView extraTimeModeChildView : listSaveModeView) {
                ExtraTimeModeChildView scheduleMode1View = new ExtraTimeModeChildView(context, this, mSelectAttendMode.getType(), extraTimeModeChildView.startHour,
                        extraTimeModeChildView.startMinute, extraTimeModeChildView.endHour, extraTimeModeChildView.endMinute);
                scheduleMode1View.setmAttendGroupSetBean(mAttendGroupSetBean);
                scheduleMode1View.setOnClick(new OnClickScheduleMode() {
                    @Override
                    public void onDelete() {
                        // Deleting is refused while only one range remains, so the list never
                        // drops to zero through this callback.
                        if (listModeView.size() > 1) {
                            // updateViews set this child's id to its current index, and it
                            // renumbers after every change. Deleting the middle of ids 0, 1 and 2
                            // therefore leaves two children renumbered 0 and 1.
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
            // No saved ranges, so one blank child is appended to whatever listModeView already
            // holds.
            ExtraTimeModeChildView scheduleMode1View = new ExtraTimeModeChildView(context, this, mSelectAttendMode.getType());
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
        updateViews();
    }

    /**
     * Posts a TimeChangeBean event, then re-adds every child in list order. The delete button is
     * hidden when exactly one child remains.
     */
    private void updateViews() {
        EventBus.getDefault().post(new TimeChangeBean(true));
        ll_attend_container.removeAllViews();
        for (int i = 0; i < listModeView.size(); i++) {
            ExtraTimeModeChildView view = listModeView.get(i);
            view.setId(i);
            if (listModeView.size() == 1) {
                view.hideDeleteBtn();
            } else {
                view.showDeleteBtn();
            }
            ll_attend_container.addView(view.getRootView());
        }
    }

    /**
     * 获取选择时间
     */

    public ArrayList<SchduleComposeBean.TimeDTOSBean> getSelectTime() {
        // All-or-nothing: if any child returns null, the whole result is null instead of a partial
        // list. An empty listModeView gives an empty list.
        ArrayList<SchduleComposeBean.TimeDTOSBean> list = new ArrayList<>();
        for (ExtraTimeModeChildView scheduleModeChildView : listModeView) {
            if (scheduleModeChildView.getSelectTime() == null) {
                return null;
            } else {
                list.add(scheduleModeChildView.getSelectTime());
            }
        }
        return list;
    }


    /**
     * Checks in order: mode chosen, every child's time, the start address (optional only for type
     * 4), then for type 3 the end address and the outside entries. A toast names some failures,
     * and the first failure returns null.
     */
    public SchduleComposeBean getScheduleValue() {
        if (mSelectAttendMode == null) {
            showToast("请选择考勤模式");
            return null;
        }
        SchduleComposeBean scheduleComposeBean = new SchduleComposeBean();
        scheduleComposeBean.setAttendModelId(mSelectAttendMode.getType());
        ArrayList<SchduleComposeBean.TimeDTOSBean> timeDTOSBeans = new ArrayList<>();
        for (ExtraTimeModeChildView view : listModeView) {
            // A null child time aborts the whole result; no toast is shown here.
            if (view.getSchduleTime() == null) {
                return null;
            } else {
                timeDTOSBeans.add(view.getSchduleTime());
            }
        }
        scheduleComposeBean.setTimeDTOS(timeDTOSBeans);
        // Type 4 fills the start location only when one was chosen. Latitude and longitude are
        // stored as strings from String.valueOf of the doubles.
        if (mSelectAttendMode.getType() == 4) {
            if (mapPointInfoBean != null) {
                scheduleComposeBean.setStartLocationName(mapPointInfoBean.getAddress());
                scheduleComposeBean.setStartLocationLatitude(String.valueOf(mapPointInfoBean.getLatLng().latitude));
                scheduleComposeBean.setStartLocationLongitude(String.valueOf(mapPointInfoBean.getLatLng().longitude));
            }
        } else {
            if (mapPointInfoBean == null) {
                showToast("请选择考勤地址");
                return null;
            } else {
                scheduleComposeBean.setStartLocationName(mapPointInfoBean.getAddress());
                scheduleComposeBean.setStartLocationLatitude(String.valueOf(mapPointInfoBean.getLatLng().latitude));
                scheduleComposeBean.setStartLocationLongitude(String.valueOf(mapPointInfoBean.getLatLng().longitude));
            }
        }
        // Mode type 3 also needs an end address, plus the outside-schedule entries when that view
        // exists and its box is checked.
        if (mSelectAttendMode.getType() == 3) {
            if (mapPointInfoBean2 == null) {
                showToast("请选择结束地址");
                return null;
            } else {
                scheduleComposeBean.setEndLocationName(mapPointInfoBean2.getAddress());
                scheduleComposeBean.setEndLocationLatitude(String.valueOf(mapPointInfoBean2.getLatLng().latitude));
                scheduleComposeBean.setEndLocationLongitude(String.valueOf(mapPointInfoBean2.getLatLng().longitude));
                // The outside entries are sent only when the panel exists and its box is still
                // checked. A null list from that view aborts the whole result.
                if (viewScheduleModeOutView != null && cb_out_schedule.isChecked()) {
                    scheduleComposeBean.setOutsideType(viewScheduleModeOutView.getOutsideType());
                    List<SchduleComposeBean.AttendApplyScheduleOutsideDTOListBean> list = viewScheduleModeOutView.getScheduleValueList();
                    if (list == null) {
                        return null;
                    } else {
                        scheduleComposeBean.setAttendApplyScheduleOutsideDTOList(list);
                    }
                }
            }
        }
        return scheduleComposeBean;
    }

    /**
     * Replaces any previous outside view with a new one built from the current group settings.
     */
    private void initOutScheduleMode() {
        ll_container_out_schedule.removeAllViews();
        viewScheduleModeOutView = new ExtraTimeModeOutView(context, this, mAttendGroupSetBean);
        ll_container_out_schedule.addView(viewScheduleModeOutView.getRootView());
    }


    /**
     * 判断时间是否有交集 通过改变的开始时间和结束时间
     */

    public boolean isInScheduleTimesRange(int startTime, int endTime) {
        // An endTime of 0 means only the start is tested against each child. Otherwise both ends
        // must fall inside the same child's range. For example, with one child covering 540 to
        // 720, start 600 and end 0 returns true, while start 600 and end 800 returns false unless
        // another child covers both.
        for (ExtraTimeModeChildView view : listModeView) {
            if (endTime == 0) {
                if (view.isInTimeRange(startTime)) {
                    return true;
                }
            } else {
                if (view.isInTimeRange(startTime) && view.isInTimeRange(endTime)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Children whose start equals startTime or whose end equals endTime are skipped as the range
     * being edited. The check is then whether currentStartTime lies strictly inside any other
     * child's range. With another child spanning 540 to 720, a currentStartTime of 600 returns
     * true, but 540 returns false because both bounds are exclusive.
     */
    public boolean isInRepeatTimesRange(int currentStartTime, int startTime, int endTime) {

        if (listModeView.size() > 0) {
            for (ExtraTimeModeChildView view : listModeView) {
                if (startTime == view.getStartTime() || endTime == view.getEndTime()) {
                    continue;
                } else {
                    if (view.getStartTime() < currentStartTime && currentStartTime < view.getEndTime()) {
                        return true;
                    }
                }

            }
        }
        return false;
    }

    public AttendGroupSetBean getmAttendGroupSetBean() {
        return mAttendGroupSetBean;
    }
}
