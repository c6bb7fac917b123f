/*
 * Builds a schedule-composition form from an attendance group setup. The group's type ids become a
 * mode list, and the user picks a mode from a popup. The view then keeps a list of
 * ScheduleModeChildView time-slot rows plus up to two map-picked addresses. Address fields launch
 * AttendanceEditMapActivity for a result, and the host hands the pick back through
 * setMapPointInfoBean, routed by request code. listModeView is the shared state: addSchedule
 * appends rows, updateViews renders and renumbers them, and getScheduleValue or getNoValidValue
 * collect them into a SchduleComposeBean. Mode type 3 adds an end address and an optional
 * out-schedule subview, and type 4 leaves out the start address.
 */
package com.syderen.attendance.view.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.attendance.bean.AttendGroupSetBean;
import com.syderen.attendance.bean.AttendHabit;
import com.syderen.attendance.bean.AttendModeBean;
import com.syderen.attendance.bean.TimeChangeBean;
import com.syderen.attendance.view.schedule.entity.MapPointInfoBean;
import com.syderen.attendance.view.schedule.entity.SchduleComposeBean;
import com.selmeria.attendance.AttendanceEditMapActivity;
import com.selmeria.attendance.R;
import com.selmeria.base.ViewContainer;
import com.selmeria.common.utils.LocationHelper;
import com.selmeria.map.MapHelper;
import com.selmeria.utils.DateHelper;
import com.selmeria.utils.KeyBoardHelper;
import com.selmeria.widget.GLPopAdapter;
import com.selmeria.widget.GLPopWindow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 排班模式View
 */
public class ScheduleModeView extends ViewContainer {

    /**
     * Request codes tell setMapPointInfoBean which field a map result is for: this one fills the
     * start address and MAP_REQUEST_CODE_2 fills the end address.
     */
    public static final int MAP_REQUEST_CODE = 101;
    public static final int MAP_REQUEST_CODE_2 = 102;

    LinearLayout ll_schedule_list;
    LinearLayout ll_attend_container;
    TextView tv_add_attend;
    TextView tv_attend_mode;
    FrameLayout fl_add_attend;

    TextView tv_address;
    ImageView iv_clear_text;


    LinearLayout ll_out_schedule;
    TextView tv_address2;
    ImageView iv_clear_text2;
    CheckBox cb_out_schedule;
    LinearLayout ll_container_out_schedule;
    LinearLayout ll_location;
    //外勤排班
    ScheduleModeOutView viewScheduleModeOutView;

    //未排班提示
    LinearLayout view_tips;
    TextView tvTips;

    private Context mContext;

    /**
     * Currently chosen mode; null until setmAttendGroupSetBean or setAttendHabit sets it, and both
     * save getters refuse to build while it is null.
     */
    AttendModeBean mSelectAttendMode;
    /**
     * Start point (mapPointInfoBean) and end point (mapPointInfoBean2); null means nothing chosen,
     * which is the state the clear icons restore.
     */
    MapPointInfoBean mapPointInfoBean;
    MapPointInfoBean mapPointInfoBean2;
    /**
     * One AttendModeBean per type id from the group setup, in the same order, so a popup position
     * indexes straight into it; stays empty when the setup has no types.
     */
    List<AttendModeBean> mModeList = new ArrayList<>();
    //考勤组设置
    AttendGroupSetBean mAttendGroupSetBean;
    /**
     * Live slot rows in display order; after updateViews each row's id equals its index.
     * listSaveModeView below is a snapshot that modeSelect takes so addSchedule can rebuild the
     * same hours and minutes under a newly chosen mode type.
     */
    public ArrayList<ScheduleModeChildView> listModeView = new ArrayList<>();
    //保存时间
    ArrayList<ScheduleModeChildView> listSaveModeView = new ArrayList<>();

    /**
     * Binds the widgets and wires their listeners only; no mode is chosen and no slot row exists
     * until setmAttendGroupSetBean or setAttendHabit runs.
     */
    public ScheduleModeView(Context context) {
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
        ll_location = rootView.findViewById(R.id.ll_location);
        view_tips = rootView.findViewById(R.id.view_tips);
        //未排班提示
        tvTips = rootView.findViewById(R.id.tv_tips);

        tv_attend_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The soft keyboard is dismissed before the mode popup opens, which is anchored to
                // tv_attend_mode.
                if (KeyBoardHelper.isShowing(mContext)) {
                    KeyBoardHelper.hideKeyBoard(mContext);
                }

                modeSelect();

            }
        });

        tv_add_attend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the snapshot sends addSchedule down its blank-row branch, so this
                // appends exactly one new empty slot instead of re-cloning rows left over from a
                // previous mode switch.
                listSaveModeView.clear();
                addSchedule();
            }
        });

        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Seeds the map screen with the current start point if there is one; otherwise it
                // uses the group's office start location, but only when
                // LocationHelper.isLatLngValid accepts its coordinates. With neither, the activity
                // opens with no extras.
                Intent it=new Intent(context,AttendanceEditMapActivity.class);
                if(mapPointInfoBean != null){
                    it.putExtra("lat_lng", mapPointInfoBean.getLatLng());
                    it.putExtra("address", mapPointInfoBean.getAddress());
                } else if (mAttendGroupSetBean != null && mAttendGroupSetBean.getAttendOfficeLocation() != null) {
                    double lat = mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationLatitude();
                    double lng = mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationLongitude();
                    if(LocationHelper.isLatLngValid(lat, lng)){
                        it.putExtra("lat_lng", new MapHelper.LatLng(lat, lng) );
                        it.putExtra("address", mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationName());
                    }
                }
                ((Activity) context).startActivityForResult(it,MAP_REQUEST_CODE);

            }
        });

        tv_address2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same seeding as the start field but using mapPointInfoBean2; when no end point
                // exists yet, it falls back to the office start location, because the setup
                // supplies only a start location.
                Intent it=new Intent(context,AttendanceEditMapActivity.class);
                if(mapPointInfoBean2 != null){
                    it.putExtra("lat_lng", mapPointInfoBean2.getLatLng());
                    it.putExtra("address", mapPointInfoBean2.getAddress());
                } else if (mAttendGroupSetBean != null && mAttendGroupSetBean.getAttendOfficeLocation() != null) {
                    double lat = mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationLatitude();
                    double lng = mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationLongitude();
                    if(LocationHelper.isLatLngValid(lat, lng)){
                        it.putExtra("lat_lng", new MapHelper.LatLng(lat, lng) );
                        it.putExtra("address", mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationName());
                    }
                }
                ((Activity) context).startActivityForResult(it,MAP_REQUEST_CODE_2);

            }
        });
        //清空选择
        iv_clear_text.setOnClickListener(view -> {
            // After this clear, getScheduleValue rejects saving for every mode except type 4 until
            // a new start point is picked.
            tv_address.setText("");
            mapPointInfoBean = null;
            iv_clear_text.setVisibility(View.GONE);
        });

        iv_clear_text2.setOnClickListener(view -> {
            // Clearing the end point makes getScheduleValue fail for mode type 3 until a new end
            // point is chosen.
            tv_address2.setText("");
            mapPointInfoBean2 = null;
            iv_clear_text2.setVisibility(View.GONE);
        });

        //外勤打卡
        cb_out_schedule.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    ll_container_out_schedule.setVisibility(View.VISIBLE);
                    // Each check builds a fresh out-schedule view and drops any earlier entries.
                    // Unchecking hides the container and drops viewScheduleModeOutView, so no
                    // out-schedule values are read.
                    initOutScheduleMode();
                } else {
                    ll_container_out_schedule.setVisibility(View.GONE);
                    viewScheduleModeOutView = null;
                }
            }
        });

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.view_schedule_compose_mode;
    }

    /**
     * Rebuilds mModeList from the setup's type ids, selects the first mode, applies that mode's
     * visibility rules, prefills both addresses from the office location, and replaces the rows
     * through addSchedule. With a null setup or no type ids, only the mode list is emptied: the
     * selected mode, rows and addresses keep their earlier values, and modeSelect will then show
     * its toast.
     */
    public void setmAttendGroupSetBean(AttendGroupSetBean attendGroupSetBean) {
        this.mAttendGroupSetBean = attendGroupSetBean;
        // Tips are visible by default; only the type 3 branch below hides them.
        view_tips.setVisibility(View.VISIBLE);
        if (mAttendGroupSetBean != null
                && mAttendGroupSetBean.getTypes() != null && mAttendGroupSetBean.getTypes().size() > 0) {
            mModeList = new ArrayList<>();
            for (int typeId : mAttendGroupSetBean.getTypes()) {
                mModeList.add(new AttendModeBean(typeId));
            }
            // Always true here, because the loop above ran over at least one type id.
            if(mModeList.size() >= 1){
                mSelectAttendMode = mModeList.get(0);
                if (mSelectAttendMode != null) {
                    tv_attend_mode.setText(mSelectAttendMode.getShowName());
                    ll_schedule_list.setVisibility(View.VISIBLE);
                    // Only listModeView is cleared, not listSaveModeView, so if an earlier
                    // modeSelect left a snapshot, addSchedule below recreates those slots instead
                    // of adding one blank row.
                    listModeView.clear();
                    // Type 3 shows the out-schedule section and both address rows with start and
                    // end hints; type 4 hides the location row and uses an optional-address hint;
                    // every other type shows the location row with the plain address hint.
                    if (mSelectAttendMode.getType() == 3) {
                        ll_out_schedule.setVisibility(View.VISIBLE);
                        ll_location.setVisibility(View.VISIBLE);
                        tv_address.setHint("请选择起始地址");
                        tv_address2.setHint("请选择结束地址");
                        view_tips.setVisibility(View.GONE);
                    } else {
                        ll_out_schedule.setVisibility(View.GONE);
                        if (mSelectAttendMode.getType() == 4) {
                            ll_location.setVisibility(View.GONE);
                            tv_address.setHint("请选择考勤地址(选填)");
                        } else {
                            ll_location.setVisibility(View.VISIBLE);
                            tv_address.setHint("请选择考勤地址");
                        }
                    }
                    // Prefills only when the office location has a non-empty name, and then gives
                    // start and end the same point; otherwise any earlier picks stay in place.
                    if (mAttendGroupSetBean.getAttendOfficeLocation() != null
                            && !TextUtils.isEmpty(
                            mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationName())) {
                        String address = mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationName();
                        MapHelper.LatLng latLng = new MapHelper.LatLng(mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationLatitude(),
                                mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationLongitude());
                        tv_address.setText(address);
                        tv_address2.setText(address);
                        mapPointInfoBean = new MapPointInfoBean(address, latLng);
                        mapPointInfoBean2 = new MapPointInfoBean(address, latLng);
                        iv_clear_text.setVisibility(View.VISIBLE);
                        iv_clear_text2.setVisibility(View.VISIBLE);
                    }
                    addSchedule();
                }
            }
            // addSchedule already gave each new row the setup, so this loop passes it to the same
            // rows a second time.
            if (listModeView != null && listModeView.size() > 0) {
                for (ScheduleModeChildView scheduleModeChildView : listModeView) {
                    scheduleModeChildView.setmAttendGroupSetBean(attendGroupSetBean);
                }
            }
        }else {
            // A null setup or an empty type list leaves no selectable modes.
            mModeList = new ArrayList<>();
        }
    }

    /**
     * Applies a saved habit only when its mode id appears among the mModeList types, so
     * setmAttendGroupSetBean has to run first; otherwise the call does nothing. It then rebuilds
     * the rows and writes the habit's HH:mm times into the first row.
     */
    public void setAttendHabit(AttendHabit attendHabit) {
        // Example: with setup types [1, 3], a habit with mode id 3 is applied and one with id 4 is
        // ignored.
        if (hasModeId(mModeList, attendHabit.getAttendModelId())) {
            mSelectAttendMode = new AttendModeBean(attendHabit.getAttendModelId());
            tv_attend_mode.setText(mSelectAttendMode.getShowName());
            ll_schedule_list.setVisibility(View.VISIBLE);
            listModeView.clear();
            addSchedule();

            // Both times are parsed as soon as either string is non-empty; "09:30" sets hour 9 and
            // minute 30 on the row.
            if (!TextUtils.isEmpty(attendHabit.getStartTime())
                    || !TextUtils.isEmpty(attendHabit.getEndTime())) {
                Date startDate = DateHelper.formatDateString("HH:mm", attendHabit.getStartTime());
                Date endDate = DateHelper.formatDateString("HH:mm", attendHabit.getEndTime());
                // Index 0 exists because addSchedule always leaves at least one row, whichever
                // branch it takes.
                listModeView.get(0).setStartTime(startDate.getHours(), startDate.getMinutes());
                listModeView.get(0).setEndTime(endDate.getHours(), endDate.getMinutes());
            }
            // Re-renders after the time edit, which also posts another TimeChangeBean.
            updateViews();

            // Tips are reset to visible; the type 3 branch hides them again just below.
            view_tips.setVisibility(View.VISIBLE);

            if (mSelectAttendMode.getType() == 3) {
                ll_out_schedule.setVisibility(View.VISIBLE);
                ll_location.setVisibility(View.VISIBLE);
                tv_address.setHint("请选择起始地址");
                tv_address2.setHint("请选择结束地址");
                view_tips.setVisibility(View.GONE);
            } else {
                ll_out_schedule.setVisibility(View.GONE);
                if (mSelectAttendMode.getType() == 4) {
                    ll_location.setVisibility(View.GONE);
                    tv_address.setHint("请选择考勤地址(选填)");
                } else {
                    ll_location.setVisibility(View.VISIBLE);
                    tv_address.setHint("请选择考勤地址");
                }
            }
            // The start address is replaced only when the habit carries a name; otherwise the
            // office prefill from setmAttendGroupSetBean stays.
            if (attendHabit.getStartLocationName() != null && !TextUtils.isEmpty(attendHabit.getStartLocationName())) {
                String address = attendHabit.getStartLocationName();
                MapHelper.LatLng latLng = new MapHelper.LatLng(attendHabit.getStartLocationLatitude(),
                        attendHabit.getStartLocationLongitude());
                tv_address.setText(address);
                if (!TextUtils.isEmpty(address)) {
                    mapPointInfoBean = new MapPointInfoBean(address, latLng);
                }
                if (!TextUtils.isEmpty(tv_address.getText().toString())) {
                    iv_clear_text.setVisibility(View.VISIBLE);
                }
            }
            // The end address follows the same rule, using the habit's end fields.
            if (attendHabit.getEndLocationName() != null && !TextUtils.isEmpty(attendHabit.getEndLocationName())) {
                String address = attendHabit.getEndLocationName();
                MapHelper.LatLng latLng = new MapHelper.LatLng(attendHabit.getEndLocationLatitude(),
                        attendHabit.getEndLocationLongitude());
                tv_address2.setText(address);
                if (!TextUtils.isEmpty(address)) {
                    mapPointInfoBean2 = new MapPointInfoBean(address, latLng);
                }
                if (!TextUtils.isEmpty(tv_address2.getText().toString())) {
                    iv_clear_text2.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Linear scan that matches the id against each bean's type; returns false for a null or empty
     * list.
     */
    private boolean hasModeId(List<AttendModeBean> list, int id) {
        if (list == null || list.isEmpty()) {
            return false;
        } else {
            for (AttendModeBean bean : list) {
                if (bean.getType() == id) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 考勤地点返回值
     *
     * @param mapPointInfoBean
     */
    public void setMapPointInfoBean(int requestCode, MapPointInfoBean mapPointInfoBean) {
        // Routes a map pick by request code: MAP_REQUEST_CODE_2 fills the end address and
        // MAP_REQUEST_CODE fills the start address. The out-schedule child's code is forwarded to
        // the out view, and that pick is dropped when the checkbox is unchecked. The first two
        // branches dereference the bean, so it must not be null there; any other code is ignored.
        if (requestCode == MAP_REQUEST_CODE_2) {
            this.mapPointInfoBean2 = mapPointInfoBean;
            tv_address2.setText(mapPointInfoBean.getAddress());
            iv_clear_text2.setVisibility(View.VISIBLE);
        } else if (requestCode == MAP_REQUEST_CODE) {
            this.mapPointInfoBean = mapPointInfoBean;
            tv_address.setText(mapPointInfoBean.getAddress());
            iv_clear_text.setVisibility(View.VISIBLE);
        } else if (requestCode == ScheduleModeOutChildView.MAP_REQUEST_CODE) {
            if (viewScheduleModeOutView != null) {
                viewScheduleModeOutView.setMapSelect(mapPointInfoBean);
            }
        }

    }

    /**
     * Opens the mode popup. Picking a mode snapshots the current rows, resets the visibility rules
     * and addresses, and rebuilds the rows under the new type.
     */
    private void modeSelect() {
        // Guard that also protects the callback: mModeList is only non-empty after
        // setmAttendGroupSetBean received a non-null setup, so mAttendGroupSetBean is set whenever
        // the popup can open.
        if (mModeList == null || mModeList.size() == 0) {
            showToast("请选择岗位");
            return;
        }
        new GLPopWindow((Activity) context, mModeList, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int position) {
                mSelectAttendMode = mModeList.get(position);
                if (mSelectAttendMode != null) {
                    tv_attend_mode.setText(mSelectAttendMode.getShowName());

                    ll_schedule_list.setVisibility(View.VISIBLE);
                    // The snapshot lets the time slots survive a mode change. Example: rows
                    // 09:00–12:00 and 13:00–18:00 become two new rows with the same times under
                    // the new type.
                    listSaveModeView = new ArrayList<>(listModeView);
                    listModeView.clear();
                    // Tips are visible by default; type 3 hides them below.
                    view_tips.setVisibility(View.VISIBLE);
                    //是否是外勤打卡
                    if (mSelectAttendMode.getType() == 3) {
                        ll_out_schedule.setVisibility(View.VISIBLE);
                        ll_location.setVisibility(View.VISIBLE);
                        tv_address.setHint("请选择起始地址");
                        tv_address2.setHint("请选择结束地址");
                        view_tips.setVisibility(View.GONE);
                    } else {
                        ll_out_schedule.setVisibility(View.GONE);
                        if (mSelectAttendMode.getType() == 4) {
                            ll_location.setVisibility(View.GONE);
                            tv_address.setHint("请选择考勤地址(选填)");
                        } else {
                            ll_location.setVisibility(View.VISIBLE);
                            tv_address.setHint("请选择考勤地址");
                        }
                    }

                    // A named office location overwrites both chosen points on every mode switch;
                    // without one, earlier picks and their text stay.
                    if (mAttendGroupSetBean.getAttendOfficeLocation() != null
                            && !TextUtils.isEmpty(
                            mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationName())) {
                        String address = mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationName();
                        MapHelper.LatLng latLng = new MapHelper.LatLng(mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationLatitude(),
                                mAttendGroupSetBean.getAttendOfficeLocation().getStartLocationLongitude());
                        tv_address.setText(address);
                        tv_address2.setText(address);
                        mapPointInfoBean = new MapPointInfoBean(address, latLng);
                        mapPointInfoBean2 = new MapPointInfoBean(address, latLng);
                    }

                    // Clear icons follow whatever address text remains, including picks kept from
                    // before the switch.
                    if (!TextUtils.isEmpty(tv_address.getText().toString())) {
                        iv_clear_text.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(tv_address2.getText().toString())) {
                        iv_clear_text2.setVisibility(View.VISIBLE);
                    }
                    addSchedule();

                }
            }
        }).showPopupWindow(tv_attend_mode);
    }

    /**
     * Two paths. With a snapshot, one new row per saved row is appended, copying its start and end
     * hour and minute under the current type; the snapshot is kept, so callers that want a single
     * blank row clear it first. Without a snapshot, one blank row is appended. Either way,
     * mSelectAttendMode must already be set.
     */
    private void addSchedule() {
        if (listSaveModeView.size() > 0) {
            for (ScheduleModeChildView schedule : listSaveModeView) {
                ScheduleModeChildView scheduleMode1View = new ScheduleModeChildView(context,
                        ScheduleModeView.this, mSelectAttendMode.getType(), schedule.startHour,
                        schedule.startMinute, schedule.endHour, schedule.endMinute);
                scheduleMode1View.setmAttendGroupSetBean(mAttendGroupSetBean);
                scheduleMode1View.setOnClick(new OnClickScheduleMode() {
                    @Override
                    public void onMapSelect() {

                    }

                    @Override
                    public void onDelete() {
                        // Deletion depends on getId matching the position stamped by updateViews.
                        // Example: with three rows, deleting the one with id 1 leaves two rows,
                        // renumbered to 0 and 1. The last remaining row cannot be deleted; a toast
                        // appears instead.
                        if (listModeView.size() > 1) {
                            listModeView.remove(scheduleMode1View.getId());
                            updateViews();
                        } else if (listModeView.size() == 1) {
                            showToast("至少添加一个时段");
                        }
                    }
                });
                listModeView.add(scheduleMode1View);
            }
        } else {
            ScheduleModeChildView scheduleMode1View = new ScheduleModeChildView(context,
                    ScheduleModeView.this, mSelectAttendMode.getType());
            scheduleMode1View.setmAttendGroupSetBean(mAttendGroupSetBean);
            scheduleMode1View.setOnClick(new OnClickScheduleMode() {
                @Override
                public void onMapSelect() {
                }
                @Override
                public void onDelete() {
                    if (listModeView.size() > 1) {
                        listModeView.remove(scheduleMode1View.getId());
                        updateViews();
                    } else if (listModeView.size() == 1) {
                        showToast("至少添加一个时段");
                    }
                }
            });
            // The blank-row path also discards any snapshot.
            listSaveModeView.clear();
            listModeView.add(scheduleMode1View);
        }
        // Re-render so the new rows appear and get their ids.
        updateViews();
    }

    /**
     * Each render posts TimeChangeBean(true) on the default EventBus so subscribers can react to
     * slot changes. The container is then rebuilt from scratch, ids are renumbered 0 to n-1, and
     * the delete button shows only when there is more than one row.
     */
    private void updateViews() {
        //通知时段变化
        EventBus.getDefault().post(new TimeChangeBean(true));
        ll_attend_container.removeAllViews();
        for (int i = 0; i < listModeView.size(); i++) {
            ScheduleModeChildView view = listModeView.get(i);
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
     * All or nothing: returns null as soon as any row has no selection, and an empty list when
     * there are no rows.
     */
    public ArrayList<SchduleComposeBean.TimeDTOSBean> getSelectTime() {
        ArrayList<SchduleComposeBean.TimeDTOSBean> timeDTOList = new ArrayList<>();
        for (ScheduleModeChildView schedule : listModeView) {
            if (schedule.getSelectTime() == null) {
                return null;
            }
            timeDTOList.add(schedule.getSelectTime());
        }
        return timeDTOList;
    }


    /**
     * Lenient form of the save: calls getSchduleTime with false and does not require addresses; a
     * missing point is simply left unset on the bean. Returns null when no mode is chosen or when
     * any row yields null.
     */
    public SchduleComposeBean getNoValidValue() {
        if (mSelectAttendMode == null) {
            showToast("请选择考勤模式");
            return null;
        }
        SchduleComposeBean bean = new SchduleComposeBean();
        bean.setAttendModelId(mSelectAttendMode.getType());
        ArrayList<SchduleComposeBean.TimeDTOSBean> timeDTOList = new ArrayList<>();
        for (ScheduleModeChildView schedule : listModeView) {
            if (schedule.getSchduleTime(false) == null) {
                return null;
            }
            timeDTOList.add(schedule.getSchduleTime(false));
        }
        bean.setTimeDTOS(timeDTOList);
        // Start location is written for every mode except type 4.
        if (mSelectAttendMode.getType() != 4) {
            if (mapPointInfoBean != null) {
                bean.setStartLocationName(mapPointInfoBean.getAddress());
                bean.setStartLocationLatitude(
                        String.valueOf(mapPointInfoBean.getLatLng().latitude));
                bean.setStartLocationLongitude(
                        String.valueOf(mapPointInfoBean.getLatLng().longitude));
            }
        }

        // End location and out-schedule data are collected only for type 3.
        if (mSelectAttendMode.getType() == 3) {
            if (mapPointInfoBean2 != null) {
                bean.setEndLocationName(mapPointInfoBean2.getAddress());
                bean.setEndLocationLatitude(
                        String.valueOf(mapPointInfoBean2.getLatLng().latitude));
                bean.setEndLocationLongitude(
                        String.valueOf(mapPointInfoBean2.getLatLng().longitude));
            }
            // The out view exists only while the out-schedule checkbox is checked.
            if (viewScheduleModeOutView != null) {
                bean.setOutsideType(viewScheduleModeOutView.getOutsideType());
                List<SchduleComposeBean.AttendApplyScheduleOutsideDTOListBean> scheduleValueList = viewScheduleModeOutView.getScheduleValueList();
                bean.setAttendApplyScheduleOutsideDTOList(scheduleValueList);
            }
        }
        return bean;
    }


    //保存
    public SchduleComposeBean getScheduleValue() {
        // Strict form used for saving. It calls getSchduleTime with true and requires a start
        // point unless the type is 4, plus an end point for type 3. When the out view is present,
        // its list must also be non-null. Each failure returns null, and the address checks also
        // show a toast.
        if (mSelectAttendMode == null) {
            showToast("请选择考勤模式");
            return null;
        }
        SchduleComposeBean bean = new SchduleComposeBean();
        bean.setAttendModelId(mSelectAttendMode.getType());
        ArrayList<SchduleComposeBean.TimeDTOSBean> timeDTOList = new ArrayList<>();
        for (ScheduleModeChildView schedule : listModeView) {
            if (schedule.getSchduleTime(true) == null) {
                return null;
            }
            timeDTOList.add(schedule.getSchduleTime(true));
        }
        bean.setTimeDTOS(timeDTOList);
        if (mSelectAttendMode.getType() != 4) {
            // Example: type 1 with no start point gives a toast and null; type 4 skips this check
            // entirely.
            if (mapPointInfoBean == null) {
                showToast("请选择考勤地址");
                return null;
            }
            bean.setStartLocationName(mapPointInfoBean.getAddress());
            bean.setStartLocationLatitude(
                    String.valueOf(mapPointInfoBean.getLatLng().latitude));
            bean.setStartLocationLongitude(
                    String.valueOf(mapPointInfoBean.getLatLng().longitude));
        }

        if (mSelectAttendMode.getType() == 3) {

            // Only type 3 needs the end point, and it fails here with its own toast.
            if (mapPointInfoBean2 == null) {
                showToast("请选择结束地址");
                return null;
            }
            bean.setEndLocationName(mapPointInfoBean2.getAddress());
            bean.setEndLocationLatitude(
                    String.valueOf(mapPointInfoBean2.getLatLng().latitude));
            bean.setEndLocationLongitude(
                    String.valueOf(mapPointInfoBean2.getLatLng().longitude));

            if (viewScheduleModeOutView != null) {
                bean.setOutsideType(viewScheduleModeOutView.getOutsideType());
                List<SchduleComposeBean.AttendApplyScheduleOutsideDTOListBean> scheduleValueList = viewScheduleModeOutView.getScheduleValueList();
                // A null list from the out view aborts the save without a toast from this class.
                if (scheduleValueList == null) {
                    return null;
                }
                bean.setAttendApplyScheduleOutsideDTOList(scheduleValueList);
            }

        }
        return bean;
    }

    /**
     * A new out view replaces the old one on every check, so entries from an earlier check are
     * lost.
     */
    private void initOutScheduleMode() {
        ll_container_out_schedule.removeAllViews();
        viewScheduleModeOutView = new ScheduleModeOutView(context, this, mAttendGroupSetBean);
        ll_container_out_schedule.addView(viewScheduleModeOutView.getRootView());
    }

    /**
     * 班次时间是否在排班时间范围内
     *
     * @param target
     * @return
     */
    public boolean isInScheduleTimesRange(int target, int targetEnd) {
        // True when a single row contains target and, unless targetEnd is 0, also targetEnd; 0
        // means only the start is tested. Both ends must fall in the same row: target in one row
        // and targetEnd in another returns false.
        for (ScheduleModeChildView s : listModeView) {
            if (targetEnd == 0) {
                if (s.isInTimeRange(target)) {
                    return true;
                }
            } else {
                if (s.isInTimeRange(target) && s.isInTimeRange(targetEnd)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 时间是否在排班的其他区间内
     *
     * @param time      : 需要判断的时间
     * @param startTime : 本次班次开始时间
     * @param endTime   : 本次班次结束时间
     * @return
     */
    public boolean isInRepeatTimesRange(int time, int startTime, int endTime) {
        // True when time lies strictly inside some other row. A row counts as other only when both
        // its start and its end differ from the given ones. Example: with rows 9–12 and 13–18, the
        // call (14, 9, 12) is true, (13, 9, 12) is false because bounds are excluded, and (10, 9,
        // 12) is false because the 9–12 row is skipped.
        if (listModeView.size() > 0) {
            for (ScheduleModeChildView v : listModeView) {
                if (startTime != v.getStartTime() && endTime != v.getEndTime()
                        && v.getStartTime() < time && time < v.getEndTime()) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Only tvTips is toggled here, while view_tips stays under the mode logic. Empty or null text
     * hides the label; otherwise the schedule is shown in green under a fixed caption, rendered as
     * HTML.
     */
    public void setCalValidView(String schedule) {
        if (TextUtils.isEmpty(schedule)) {
            tvTips.setVisibility(View.GONE);
        } else {
            if (view_tips != null && tvTips != null) {
                tvTips.setVisibility(View.VISIBLE);
                String src1 = "实际排班（排除已排派班和休息时间）：<br/> ";
                String src2 = "<font size=12 color=\"#29A144\">" + schedule + "</font>";
                tvTips.setText(Html.fromHtml(src1 + src2));
            }
        }
    }

    public AttendGroupSetBean getmAttendGroupSetBean() {
        return mAttendGroupSetBean;
    }

}
