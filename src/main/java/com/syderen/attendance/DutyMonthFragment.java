/*
 * Shows one month of attendance statistics for the user from UserInfoBean: a ring chart of planned
 * and attended minutes, six category totals, four expandable lists of dated periods, and an
 * optional list of time at other organisations. The selected month is held in
 * mCurrentYear/mCurrentMonth and, formatted, in mCurrentSelectYearMonth. loadAttendStat picks the
 * organisation to query, getOrgList resolves it for group accounts, and loadAttend fetches the
 * month and passes the result to updateUI. oldOrgId and oldDate record the last successful
 * request, so repeated resume or visibility events for the same organisation and month do not
 * refetch.
 */
package com.syderen.attendance;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syderen.attendance.adapter.OtherOrgsAttendTimeAdapter;
import com.syderen.attendance.bean.AttendMonthStatBean;
import com.syderen.attendance.bean.AttendStatPeriodBean;
import com.syderen.attendance.bean.UserMonthAttendStatisticsDTOBean;
import com.selmeria.attendance.R;
import com.selmeria.bean.OrgInfoBean;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.base.BaseFragment;
import com.selmeria.common.entity.Company;
import com.selmeria.common.fragment.YearMonthPickerDialogFragment;
import com.selmeria.common.gwy.bean.DutyOrgBean;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.utils.Util;
import com.selmeria.common.view.CircleImageView;
import com.selmeria.common.view.DateUtil;
import com.selmeria.common.view.DddRingChartView;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.DateHelper;
import com.selmeria.utils.LogX;
import com.selmeria.widget.GLPopAdapter;
import com.selmeria.widget.GLPopWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the picker listener so onTimePicked receives the chosen month, and
 * View.OnClickListener so one onClick handles the four expand arrows.
 */
public class DutyMonthFragment extends BaseFragment implements YearMonthPickerDialogFragment.TimePickerListener, View.OnClickListener {
    private static final String TAG = DutyMonthFragment.class.getSimpleName();

    private TextView mTvTitleDate;

    private String mOrgPortrait = "";

    ScrollView scroll_view;
    /**
     * Ring chart filled by updateUserMonthAttendStatistics with one centre value and three
     * coloured segments.
     */
    DddRingChartView mAttendanceStatRcv;

    RelativeLayout rl_company_logo;
    CircleImageView crv_company_logo;
    TextView tv_company_name;



    /**
     * Each numbered group is one statistic row: tv_descN holds the formatted total and
     * iv_show_dataN toggles the hidden tv_date_dataN list of periods; groups 5 and 6 have a total
     * and an arrow view but no period list.
     */
    TextView tv_desc;
    ImageView iv_show_data;
    TextView tv_date_data;
    TextView tv_desc2;
    ImageView iv_show_data2;
    TextView tv_date_data2;
    TextView tv_desc3;
    ImageView iv_show_data3;
    TextView tv_date_data3;

    TextView tv_desc4;
    ImageView iv_show_data4;
    TextView tv_date_data4;


    TextView tv_desc5;
    ImageView iv_show_data5;

    TextView tv_desc6;
    ImageView iv_show_data6;

    RelativeLayout rl_title_data;
    RelativeLayout rl_title_data2;
    RelativeLayout rl_title_data3;
    RelativeLayout rl_title_data4;
    RelativeLayout rl_title_data5;
    RelativeLayout rl_title_data6;
    private LinearLayout layoutOtherCompany;
    private ImageView ivShowOtherCompany;
    private RecyclerView rvList;

    /**
     * Selected year and 1-based month, January being 1; init and setTitleDate keep them in step
     * with the title text.
     */
    public int mCurrentYear;
    public int mCurrentMonth;

    boolean isFirstInit = true;

    /**
     * Organisations returned by getOrgList; showOrgListSelect does nothing while this is null.
     */
    List<DutyOrgBean> orgList;
    /**
     * Snapshot of the OrgInfoBean singleton taken when the org list last loaded; loadAttendStat
     * compares its org id with the current one to decide whether the list must be fetched again.
     */
    OrgInfoBean curOrgInfoBean;


    /**
     * Month sent as yearMonth in the request, in the form DateHelper.getFormatDate returns;
     * compared with oldDate to skip repeat loads.
     */
    public String mCurrentSelectYearMonth = "";

    /**
     * Set in onCreate so that a visibility hint arriving before the fragment is created does not
     * start a load.
     */
    boolean isCreate = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreate = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attendance_month, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loads only when the fragment is both shown and flagged visible to the user; the cache
        // check in loadAttend stops repeated resumes from refetching the same month.
        if (isVisible() && getUserVisibleHint()) {
            loadAttendStat();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads when the fragment becomes visible, but only after onCreate has run.
        if (isCreate && isVisibleToUser) {
            loadAttendStat();
        }
    }


    /**
     * Binds views and listeners, then calls init, which reads mTvTitleDate; binding must therefore
     * come before init.
     */
    public void initView(View view) {
        scroll_view = view.findViewById(R.id.scroll_view);
        mTvTitleDate = view.findViewById(R.id.tv_title_date);
        mAttendanceStatRcv = view.findViewById(R.id.attendance_stat_rcv);
        rl_company_logo = view.findViewById(R.id.rl_company_logo);
        tv_company_name = view.findViewById(R.id.tv_company_name);
        crv_company_logo = view.findViewById(R.id.crv_company_logo);



        tv_desc = view.findViewById(R.id.tv_desc);

        iv_show_data = view.findViewById(R.id.iv_show_data);
        tv_date_data = view.findViewById(R.id.tv_date_data);
        rl_title_data = view.findViewById(R.id.rl_title_data);




        tv_desc2 = view.findViewById(R.id.tv_desc2);

        iv_show_data2 = view.findViewById(R.id.iv_show_data2);
        tv_date_data2 = view.findViewById(R.id.tv_date_data2);
        rl_title_data2 = view.findViewById(R.id.rl_title_data2);



        tv_desc3 = view.findViewById(R.id.tv_desc3);

        iv_show_data3 = view.findViewById(R.id.iv_show_data3);
        tv_date_data3 = view.findViewById(R.id.tv_date_data3);
        rl_title_data3 = view.findViewById(R.id.rl_title_data3);




        tv_desc4 = view.findViewById(R.id.tv_desc4);

        iv_show_data4 = view.findViewById(R.id.iv_show_data4);
        tv_date_data4 = view.findViewById(R.id.tv_date_data4);
        rl_title_data4 = view.findViewById(R.id.rl_title_data4);



        rl_title_data5 = view.findViewById(R.id.rl_title_data5);

        tv_desc5 = view.findViewById(R.id.tv_desc5);
        iv_show_data5 = view.findViewById(R.id.iv_show_data5);


        rl_title_data6 = view.findViewById(R.id.rl_title_data6);
        tv_desc6 = view.findViewById(R.id.tv_desc6);
        iv_show_data6 = view.findViewById(R.id.iv_show_data6);
        ivShowOtherCompany = view.findViewById(R.id.iv_show_other_company);
        rvList = view.findViewById(R.id.rv_list);
        layoutOtherCompany = view.findViewById(R.id.layout_other_company);



        // Only the first four arrows are wired to onClick, matching the four rows that have a
        // period list.
        iv_show_data.setOnClickListener(this);
        iv_show_data2.setOnClickListener(this);
        iv_show_data3.setOnClickListener(this);
        iv_show_data4.setOnClickListener(this);


        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mTvTitleDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showYearMonthPickerDialog(v);
            }
        });

        rl_company_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOrgListSelect();
            }
        });
        init();

        // Passing false skips the load branch of setUserVisibleHint and records the hint as not
        // visible.
        setUserVisibleHint(false);
    }

    public void init() {

        // Calendar.MONTH is zero-based, so one is added: in March it returns 2 and mCurrentMonth
        // becomes 3.
        Calendar calendar = Calendar.getInstance();
        mCurrentYear = calendar.get(Calendar.YEAR);
        mCurrentMonth = calendar.get(Calendar.MONTH) + 1;

        String date = String.format(getResources().getString(R.string.year_month), mCurrentYear, mCurrentMonth);
        mTvTitleDate.setText(date);

        // The formatted month must be stored before loadAttendStat, because loadAttend both sends
        // it and caches it.
        mCurrentSelectYearMonth = getFormatDate();
        loadAttendStat();
    }


    /**
     * Updates only the year, month and title; callers set mCurrentSelectYearMonth and trigger the
     * reload themselves.
     */
    public void setTitleDate(int year, int month) {
        mCurrentYear = year;
        mCurrentMonth = month;
        String date = String.format(this.getResources().getString(R.string.year_month), mCurrentYear, mCurrentMonth);
        mTvTitleDate.setText(date);
    }

    public String getFormatDate() {
        return DateHelper.getFormatDate(mCurrentYear, mCurrentMonth);
    }



    /**
     * Passes the current year and month as arguments so the picker opens on them; the chosen
     * values come back through onTimePicked.
     */
    public void showYearMonthPickerDialog(View v) {
        YearMonthPickerDialogFragment dialogFragment = new YearMonthPickerDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("year", mCurrentYear);
        bundle.putInt("month", mCurrentMonth);
        dialogFragment.setArguments(bundle);
        dialogFragment.setListener(this);
        dialogFragment.show(getFragmentManager(), "");
    }

    @Override
    public void onTimePicked(int year, int month) {
        setTitleDate(year, month);
        mCurrentSelectYearMonth = DateHelper.getFormatDate(mCurrentYear, mCurrentMonth);
        updateStatUI(DateHelper.getFormatDate(year, month));
    }

    public void updateStatUI(String date) {
        mCurrentSelectYearMonth = date;
        loadAttendStat();
    }


    /**
     * For a group account (isBloc) the org list is fetched again when there is no snapshot, its
     * org id is empty, the current org id differs from it, or nothing has loaded yet (oldOrgId
     * empty); otherwise the last loaded org is queried again. A non-group account hides the org
     * selector and queries its own org id.
     */
    private void loadAttendStat() {
        if (OrgInfoBean.getInstance().isBloc()) {
            if (curOrgInfoBean == null || TextUtils.isEmpty(curOrgInfoBean.getOrgId()) || !curOrgInfoBean.getOrgId().equals(OrgInfoBean.getInstance().getOrgId()) || TextUtils.isEmpty(oldOrgId)) {
                getOrgList();
            } else {
                LogX.e("loadAttendStat 集团无变化");
                loadAttend(oldOrgId);
            }
        } else {
            rl_company_logo.setVisibility(View.GONE);
            loadAttend(OrgInfoBean.getInstance().getOrgId());
        }
    }

    /**
     * Fetches the organisations available to the user. On success the first one is loaded, and the
     * selector header shows its name and logo only when there are at least two to choose from; an
     * empty or missing list falls back to the current org id. On error the server message, if any,
     * is shown as a toast while the activity is attached.
     */
    public void getOrgList() {
        HashMap<String, Object> map = new HashMap<>();
        HttpManager.doGet("ideal-new-org/api/common/user/orgList", map, new RxCallback(getActivity(), true) {
            @Override
            public void onSuccess(RxResult info) {
                curOrgInfoBean = OrgInfoBean.getInstance();
                LogUtils.d(TAG, info.data);
                orgList = info.getList(DutyOrgBean[].class);
                if (orgList != null && orgList.size() > 0) {
                    DutyOrgBean bean = orgList.get(0);
                    loadAttend(bean.getOrgId());
                    if (orgList.size() == 1) {
                        rl_company_logo.setVisibility(View.GONE);
                    } else {
                        rl_company_logo.setVisibility(View.VISIBLE);
                        tv_company_name.setText(bean.getOrgShortName());
                        // Company.defaultLogo builds a drawable from the short name, used as the
                        // placeholder while the logo URL loads.
                        Drawable drawable = Company.defaultLogo(bean.getOrgShortName());
                        Glide.with(getActivity()).load(bean.getLogo()).placeholder(drawable).into(crv_company_logo);
                    }
                } else {
                    rl_company_logo.setVisibility(View.GONE);
                    loadAttend(OrgInfoBean.getInstance().getOrgId());
                }

            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.i(TAG, msg);
                if (!TextUtils.isEmpty(msg) && getActivity() != null) {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Opens a popup listing orgList, anchored to the window's decor view; picking entry x loads
     * that organisation for the selected month and shows its name and logo in the header.
     */
    public void showOrgListSelect() {
        if (orgList != null) {
            GLPopWindow window = new GLPopWindow(getActivity(), orgList,
                    new GLPopAdapter.GLPopCallback() {
                        @Override
                        public void callback(int x) {
                            DutyOrgBean datasBean = orgList.get(x);
                            loadAttend(datasBean.getOrgId());

                            tv_company_name.setText(datasBean.getOrgShortName());
                            Drawable drawable = Company.defaultLogo(datasBean.getOrgShortName());
                            Glide.with(getActivity()).load(datasBean.getLogo()).placeholder(drawable).into(crv_company_logo);
                            rl_company_logo.setVisibility(View.VISIBLE);
                        }
                    });

            window.showPopupWindow(getActivity().getWindow().getDecorView());
        }

    }

    /**
     * Org id and month of the last successful load; only loadAttend's onSuccess writes them, so a
     * failed request leaves the previous pair and a retry still goes through.
     */
    String oldOrgId;
    String oldDate;

    /**
     * Requests the month summary for orgId, the current user and mCurrentSelectYearMonth, unless
     * that org and month were the last to load. Example: after a success for org A in month M, a
     * resume calls loadAttend(A) and returns early; picking another month changes
     * mCurrentSelectYearMonth, the check fails and a request is sent.
     */
    private void loadAttend(String orgId) {
        if (!TextUtils.isEmpty(oldOrgId) && !TextUtils.isEmpty(oldDate) && oldOrgId.equals(orgId) && oldDate.equals(mCurrentSelectYearMonth)) {
            LogX.e("loadAttend 无需刷新");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("orgId", orgId);
        map.put("userId", UserInfoBean.getInstance().getUserId());
        map.put("yearMonth", mCurrentSelectYearMonth);
        HttpManager.doGet("ideal-new-attend/api/app/getUserMonthAttend", map, new RxCallback(getActivity(), false) {
            @Override
            public void onSuccess(RxResult info) {
                oldOrgId = orgId;
                oldDate = mCurrentSelectYearMonth;
                LogUtils.d(TAG, info.data);
                AttendMonthStatBean bean = info.getData(AttendMonthStatBean.class);
                updateUI(bean);
                // Scrolls back to the top so the newly loaded chart is in view.
                scroll_view.smoothScrollTo(0, 0);
            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.i(TAG, msg);
                if (!TextUtils.isEmpty(msg) && getActivity() != null) {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Expanded state of the other-organisations list; it survives reloads, so a new month shows
     * the list the way the user left it.
     */
    boolean showCompany = false;

    /**
     * Fills the chart and totals, then for each of the four period lists shows the arrow only when
     * the list has entries, collapses the text, resets the arrow to down and fills the text with
     * formatData. A null bean leaves the previous data on screen.
     */
    private void updateUI(AttendMonthStatBean bean) {
        if (bean == null) return;
        updateUserMonthAttendStatistics(bean.getUserMonthAttendStatisticsDTO());
        if (Util.isEmpty(bean.getFactOvertimeList())) {
            // INVISIBLE keeps the arrow's space in the layout, so rows line up whether or not a
            // list exists.
            iv_show_data.setVisibility(View.INVISIBLE);
        } else {
            iv_show_data.setVisibility(View.VISIBLE);
        }
        tv_date_data.setVisibility(View.GONE);
        iv_show_data.setImageResource(R.drawable.icon_arrow_down);
        tv_date_data.setText(formatData(bean.getFactOvertimeList()));

        if (Util.isEmpty(bean.getAbsenteeismList())) {
            iv_show_data2.setVisibility(View.INVISIBLE);
        } else {
            iv_show_data2.setVisibility(View.VISIBLE);
        }
        tv_date_data2.setVisibility(View.GONE);
        iv_show_data2.setImageResource(R.drawable.icon_arrow_down);
        tv_date_data2.setText(formatData(bean.getAbsenteeismList()));

        if (Util.isEmpty(bean.getApproveAbsenceList())) {
            iv_show_data3.setVisibility(View.INVISIBLE);
        } else {
            iv_show_data3.setVisibility(View.VISIBLE);
        }
        tv_date_data3.setVisibility(View.GONE);
        iv_show_data3.setImageResource(R.drawable.icon_arrow_down);
        tv_date_data3.setText(formatData(bean.getApproveAbsenceList()));

        if (Util.isEmpty(bean.getAskForLeaveList())) {
            iv_show_data4.setVisibility(View.INVISIBLE);
        } else {
            iv_show_data4.setVisibility(View.VISIBLE);
        }
        tv_date_data4.setVisibility(View.GONE);
        iv_show_data4.setImageResource(R.drawable.icon_arrow_down);
        tv_date_data4.setText(formatData(bean.getAskForLeaveList()));
        // The other-organisations section appears only when the statistics DTO carries a non-empty
        // list.
        if (bean.getUserMonthAttendStatisticsDTO() != null && bean.getUserMonthAttendStatisticsDTO().getOtherOrgsAttendTimeList() != null && !bean.getUserMonthAttendStatisticsDTO().getOtherOrgsAttendTimeList().isEmpty()) {
            layoutOtherCompany.setVisibility(View.VISIBLE);
            // Set again on every successful load; each tap flips showCompany and updates the
            // list's visibility and arrow to match.
            ivShowOtherCompany.setOnClickListener(v -> {
                showCompany = !showCompany;
                if (showCompany) {
                    rvList.setVisibility(View.VISIBLE);
                    ivShowOtherCompany.setImageResource(R.drawable.icon_arrow_down);
                } else {
                    rvList.setVisibility(View.GONE);
                    ivShowOtherCompany.setImageResource(R.drawable.icon_arrow_right);
                }

            });
            // A new layout manager and adapter are built on each load, with a freshly inflated
            // header row above the entries.
            rvList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            OtherOrgsAttendTimeAdapter adapter = new OtherOrgsAttendTimeAdapter(bean.getUserMonthAttendStatisticsDTO().getOtherOrgsAttendTimeList());
            adapter.setHeaderView(View.inflate(getContext(), R.layout.attend_item_other_org_attend, null));
            rvList.setAdapter(adapter);
            // Applies the remembered expanded state to the newly built list.
            if (showCompany) {
                rvList.setVisibility(View.VISIBLE);
                ivShowOtherCompany.setImageResource(R.drawable.icon_arrow_down);
            } else {
                rvList.setVisibility(View.GONE);
                ivShowOtherCompany.setImageResource(R.drawable.icon_arrow_right);
            }
        } else {
            layoutOtherCompany.setVisibility(View.GONE);
        }
    }


    /**
     * The centre of the ring shows the planned total minutes; the three segments, in fixed
     * colours, take the remaining-plan, attend-total and fact-attend-total minutes. The six row
     * totals are also minutes, converted for display by DateHelper.getMinterToHour. A null bean
     * leaves the chart and totals unchanged.
     */
    private void updateUserMonthAttendStatistics(UserMonthAttendStatisticsDTOBean bean) {
        if (bean == null) return;

        DddRingChartView.DddSelectedRing centerRing = new DddRingChartView.DddSelectedRing("应出勤", bean.getPlanAttendTotalMinute());
        List<DddRingChartView.DddSelectedRing> listData = new ArrayList<>();
        listData.add(new DddRingChartView.DddSelectedRing("未排班", DddRingChartView.color_1, bean.getRemainingPlanMinute()));
        listData.add(new DddRingChartView.DddSelectedRing("已排班", DddRingChartView.color_2, bean.getAttendTotalMinute()));
        listData.add(new DddRingChartView.DddSelectedRing("实出勤", DddRingChartView.color_3, bean.getFactAttendTotalMinute()));
        mAttendanceStatRcv.updateData(centerRing, listData);

        tv_desc.setText(DateHelper.getMinterToHour(bean.getFactOvertimeTotalMinute()));
        tv_desc2.setText(DateHelper.getMinterToHour(bean.getAbsenteeismTotalMinute()));
        tv_desc3.setText(DateHelper.getMinterToHour(bean.getAbsenceTotalMinute()));
        tv_desc4.setText(DateHelper.getMinterToHour(bean.getAskForLeaveMinute()));
        tv_desc5.setText(DateHelper.getMinterToHour(bean.getOtherActualWorkMinute()));
        tv_desc6.setText(DateHelper.getMinterToHour(bean.getOtherAddWorkMinute()));
    }


    /**
     * Builds one line per period: date, four spaces, start-end, sixteen spaces, then the duration
     * from DateUtil.formatTime. An empty list returns an empty string, so at least one newline
     * exists when lastIndexOf runs. Example: two periods give "d1    s1-e1 ... t1\nd2    s2-e2 ...
     * t2" with the trailing newline removed.
     */
    public String formatData(List<AttendStatPeriodBean> list) {
        if (Util.isEmpty(list)) return "";
        StringBuilder sb = new StringBuilder();
        for (AttendStatPeriodBean bean : list) {
            sb.append(bean.getAttendDate()).append("    ").append(bean.getStartTime()).append("-").append(bean.getEndTime()).append("                ").append(DateUtil.formatTime(bean.getTotalMinute()));
            sb.append("\n");
        }
        // Removes only the last newline, so lines stay separated without a blank line at the end.
        int position = sb.lastIndexOf("\n");
        sb.deleteCharAt(position);
        return sb.toString();
    }

    /**
     * Each of the four arrows toggles its period text: visible becomes GONE with a down arrow, any
     * other state becomes VISIBLE with an up arrow. updateUI collapses all four again after every
     * load.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_show_data) {
            if (tv_date_data.getVisibility() == View.VISIBLE) {
                tv_date_data.setVisibility(View.GONE);
                iv_show_data.setImageResource(R.drawable.icon_arrow_down);
            } else {
                tv_date_data.setVisibility(View.VISIBLE);
                iv_show_data.setImageResource(R.drawable.icon_arrow_up);
            }

        } else if (i == R.id.iv_show_data2) {
            if (tv_date_data2.getVisibility() == View.VISIBLE) {
                tv_date_data2.setVisibility(View.GONE);
                iv_show_data2.setImageResource(R.drawable.icon_arrow_down);
            } else {
                tv_date_data2.setVisibility(View.VISIBLE);
                iv_show_data2.setImageResource(R.drawable.icon_arrow_up);
            }

        } else if (i == R.id.iv_show_data3) {
            if (tv_date_data3.getVisibility() == View.VISIBLE) {
                tv_date_data3.setVisibility(View.GONE);
                iv_show_data3.setImageResource(R.drawable.icon_arrow_down);
            } else {
                tv_date_data3.setVisibility(View.VISIBLE);
                iv_show_data3.setImageResource(R.drawable.icon_arrow_up);
            }

        } else if (i == R.id.iv_show_data4) {
            if (tv_date_data4.getVisibility() == View.VISIBLE) {
                tv_date_data4.setVisibility(View.GONE);
                iv_show_data4.setImageResource(R.drawable.icon_arrow_down);
            } else {
                tv_date_data4.setVisibility(View.VISIBLE);
                iv_show_data4.setImageResource(R.drawable.icon_arrow_up);
            }

        }
    }
}
