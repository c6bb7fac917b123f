/*
 * Collects the first step of an outreach information form and writes the answers into an
 * OutReachFillInfoBean that the caller passes to the constructor. The layout is inflated once and
 * cached. initViews binds the widgets, pre-fills name, phone and ID card from the UserInfoBean
 * singleton, then lets updateUI overwrite the widgets from the bean. Each selector (pop-up list,
 * date dialog, region picker, or a server-loaded multi-select) stores its chosen code in the bean
 * and its label in a text view as soon as the user picks. checkStep copies the typed text into the
 * bean and validates the fields in a fixed order, stopping at the first gap with a toast; the bean
 * must be set before any selector or checkStep runs.
 */
package com.syderen.contacts.fragment.outreach;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syderen.contacts.bean.OutReachFillInfoBean;
import com.syderen.contacts.bean.TsjkzkBean;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.base.BaseFragment;
import com.selmeria.common.entity.CityIdBean;
import com.selmeria.common.fragment.DateDialogFragment;
import com.selmeria.common.view.select.cityselect.CitySelectPopWindow;
import com.selmeria.common.view.select.multipleselect.DefaultMultipleItemBean;
import com.selmeria.common.view.select.multipleselect.MultipleSelectDialog;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.DateHelper;
import com.selmeria.widget.GLItemDefaultBean;
import com.selmeria.widget.GLPopAdapter;
import com.selmeria.widget.GLPopWindow;
import com.sk.weichat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 信息补充 Fragment 分步骤：1
 */
public class OutReachFillInfoFragment1 extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "OutReachFillInfoFragment1";

    /**
     * Root view kept across onCreateView calls, so the bound widgets and anything typed survive
     * when the fragment's view is recreated.
     */
    View viewMain;
    EditText etName;//姓名
    EditText etPhone;//电话
    EditText etIdCard;//身份证
    EditText etNameOld;//曾用名
    EditText etHomeTown;//籍贯
    TextView tv_minzu;//民族
    TextView tv_address_ssq;//现在住址-省市区
    EditText etAddress;//地址
    EditText etQfjg;//签发机关
    TextView tv_sfzyxq_start;//身份证有效期-起始
    TextView tv_sfzyxq_end;//身份证有效期-截至
    TextView tv_zzmm;//政治面貌：1.中共党员；2.团员；3.群众；4.民主党派
    TextView tv_hkxz;//户口性质：1.农村；2.城镇
    TextView tv_hkszd_ssq;//户口所在地-省市区
    EditText etHkszd;//户口所在地
    TextView tv_xjtzz_ssq;//现家庭住址-省市区
    EditText etXjtzz;//现家庭住址
    TextView tv_hyzk;//婚育状况：1.已婚；2.未婚；3.离异
    TextView tv_syzk;//生育状况
    TextView tv_jszdj;//驾驶证等级
    EditText etJsdabh;//驾驶档案编号
    TextView tv_xuexing;//血型
    TextView tv_tsjkzk;//干警特殊健康状况（可多选）
    EditText etXqtc;//兴趣特长
    /**
     * Items for the multi-select health dialog. They are built from the server response the first
     * time the dialog is shown and reused after that, so every later dialog works on the same item
     * objects.
     */
    List<DefaultMultipleItemBean> listTsjkzk = new ArrayList<>();
    /**
     * Form model owned by the caller. Selectors write into it immediately, and checkStep adds the
     * typed fields; it is mutated in place, never copied.
     */
    OutReachFillInfoBean mOutReachFillInfoBean;

    /**
     * With this constructor the bean stays null, so updateUI returns without filling anything.
     */
    public OutReachFillInfoFragment1() {
    }

    public OutReachFillInfoFragment1(OutReachFillInfoBean outReachFillInfoBean) {
        mOutReachFillInfoBean = outReachFillInfoBean;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A View can have only one parent, so on a repeated call the cached root is detached from
        // its previous container before it is returned again.
        if (viewMain != null) {
            ViewGroup parent = (ViewGroup) viewMain.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        } else {
            // Inflated without attaching to the container, because the fragment manager adds the
            // returned view itself; widget binding happens only here, once.
            viewMain = inflater.inflate(R.layout.gwy_fragment_out_reach_fill_info_1, container, false);
            initViews(viewMain);
        }
        return viewMain;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Binds every widget and registers this fragment as the click handler for the 13 selector text
     * views. The EditTexts are plain inputs that only checkStep reads.
     */
    private void initViews(View view) {
        etName = view.findViewById(R.id.et_name);
        etPhone = view.findViewById(R.id.et_phone);
        etIdCard = view.findViewById(R.id.et_id_card);
        etNameOld = view.findViewById(R.id.et_name_old);
        etHomeTown = view.findViewById(R.id.et_home_town);
        tv_minzu = view.findViewById(R.id.tv_minzu);
        tv_address_ssq = view.findViewById(R.id.tv_address_ssq);
        etAddress = view.findViewById(R.id.et_address);
        etQfjg = view.findViewById(R.id.et_qfjg);
        tv_sfzyxq_start = view.findViewById(R.id.tv_sfzyxq_start);
        tv_sfzyxq_end = view.findViewById(R.id.tv_sfzyxq_end);
        tv_zzmm = view.findViewById(R.id.tv_zzmm);
        tv_hkxz = view.findViewById(R.id.tv_hkxz);
        tv_hkszd_ssq = view.findViewById(R.id.tv_hkszd_ssq);
        etHkszd = view.findViewById(R.id.et_hkszd);
        tv_xjtzz_ssq = view.findViewById(R.id.tv_xjtzz_ssq);
        etXjtzz = view.findViewById(R.id.et_xjtzz);
        tv_hyzk = view.findViewById(R.id.tv_hyzk);
        tv_syzk = view.findViewById(R.id.tv_syzk);
        tv_jszdj = view.findViewById(R.id.tv_jszdj);
        etJsdabh = view.findViewById(R.id.et_jsdabh);
        tv_xuexing = view.findViewById(R.id.tv_xuexing);
        tv_tsjkzk = view.findViewById(R.id.tv_tsjkzk);
        etXqtc = view.findViewById(R.id.et_xqtc);

        tv_minzu.setOnClickListener(this);
        tv_sfzyxq_start.setOnClickListener(this);
        tv_sfzyxq_end.setOnClickListener(this);
        tv_zzmm.setOnClickListener(this);
        tv_hkxz.setOnClickListener(this);
        tv_hyzk.setOnClickListener(this);
        tv_syzk.setOnClickListener(this);
        tv_jszdj.setOnClickListener(this);
        tv_xuexing.setOnClickListener(this);
        tv_tsjkzk.setOnClickListener(this);
        tv_address_ssq.setOnClickListener(this);
        tv_hkszd_ssq.setOnClickListener(this);
        tv_xjtzz_ssq.setOnClickListener(this);

        // Profile values go in first. updateUI runs afterwards, so when a bean is present its name
        // replaces the profile name in etName.
        UserInfoBean userInfoBean = UserInfoBean.getInstance();
        etName.setText(userInfoBean.getUserName());
        etPhone.setText(userInfoBean.getPhoneId());
        etIdCard.setText(userInfoBean.getIdCard());
        updateUI();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. The three region rows share selectAddressSsq and differ only in
        // type: 1 is the current address, 2 the household registration place, 3 the current home
        // address.
        int id = v.getId();
        if (id == R.id.tv_minzu) {
            minzu();
        } else if (id == R.id.tv_sfzyxq_start) {
            sfzyxq_start();
        } else if (id == R.id.tv_sfzyxq_end) {
            sfzyxq_end();
        } else if (id == R.id.tv_zzmm) {
            zzmm();
        } else if (id == R.id.tv_hkxz) {
            hkxz();
        } else if (id == R.id.tv_hyzk) {
            hyzk();
        } else if (id == R.id.tv_syzk) {
            syzk();
        } else if (id == R.id.tv_jszdj) {
            jszdj();
        } else if (id == R.id.tv_xuexing) {
            xuexing();
        } else if (id == R.id.tv_tsjkzk) {
            tsjkzk();
        } else if (id == R.id.tv_address_ssq) {
            selectAddressSsq(1);
        } else if (id == R.id.tv_hkszd_ssq) {
            selectAddressSsq(2);
        } else if (id == R.id.tv_xjtzz_ssq) {
            selectAddressSsq(3);
        }

    }

    /**
     * Opens the province/city/district picker. The callback writes the id and the name of each
     * level into whichever triple of bean fields the type selects, and shows the names joined with
     * "/", for example "P/C/D".
     */
    private void selectAddressSsq(int type) {
        CitySelectPopWindow mPopWindow = new CitySelectPopWindow(getActivity(), new CitySelectPopWindow.SelectCallback() {
            @Override
            public void callback(CityIdBean provinceItem, CityIdBean cityItem, CityIdBean districtItem) {
                // checkStep later tests these three names for emptiness, so a region counts as
                // chosen only after this callback has run for that type.
                String text = provinceItem.getName() + "/" + cityItem.getName() + "/" + districtItem.getName();
                if (type == 1) {
                    mOutReachFillInfoBean.setNowAddressProvince(provinceItem.getId());
                    mOutReachFillInfoBean.setNowAddressProvinceName(provinceItem.getName());
                    mOutReachFillInfoBean.setNowAddressCity(cityItem.getId());
                    mOutReachFillInfoBean.setNowAddressCityName(cityItem.getName());
                    mOutReachFillInfoBean.setNowAddressDistrict(districtItem.getId());
                    mOutReachFillInfoBean.setNowAddressDistrictName(districtItem.getName());
                    tv_address_ssq.setText(text);
                } else if (type == 2) {
                    mOutReachFillInfoBean.setAddressProvince(provinceItem.getId());
                    mOutReachFillInfoBean.setAddressProvinceName(provinceItem.getName());
                    mOutReachFillInfoBean.setAddressCity(cityItem.getId());
                    mOutReachFillInfoBean.setAddressCityName(cityItem.getName());
                    mOutReachFillInfoBean.setAddressDistrict(districtItem.getId());
                    mOutReachFillInfoBean.setAddressDistrictName(districtItem.getName());
                    tv_hkszd_ssq.setText(text);
                } else if (type == 3) {
                    mOutReachFillInfoBean.setNowHouseAddressProvince(provinceItem.getId());
                    mOutReachFillInfoBean.setNowHouseAddressProvinceName(provinceItem.getName());
                    mOutReachFillInfoBean.setNowHouseAddressCity(cityItem.getId());
                    mOutReachFillInfoBean.setNowHouseAddressCityName(cityItem.getName());
                    mOutReachFillInfoBean.setNowHouseAddressDistrict(districtItem.getId());
                    mOutReachFillInfoBean.setNowHouseAddressDistrictName(districtItem.getName());
                    tv_xjtzz_ssq.setText(text);
                }
            }
        });
        mPopWindow.showPopupWindow(tv_address_ssq);
    }

    /**
     * Cached health-status response. It stays null until the first successful fetch, so the first
     * tap triggers a network request and later taps reuse the result.
     */
    private TsjkzkBean mTsjkzkBean;

    //干警特殊健康状况（可多选）
    private void tsjkzk() {
        // Either fetches the options, with getTsjkzkData showing the dialog once they arrive, or
        // opens the dialog straight from the cache.
        if (mTsjkzkBean == null) {
            getTsjkzkData();
        } else {
            showTsjkzk(mTsjkzkBean);
        }
    }

    /**
     * Returns silently when the response or its disease list is null. Items are built only while
     * the list is empty, so reopening the dialog never adds duplicates.
     */
    private void showTsjkzk(TsjkzkBean tsjkzkBean) {
        if (tsjkzkBean==null || tsjkzkBean.getDiseaseList()==null){
            return;
        }
        if (listTsjkzk.size() == 0) {
            for (TsjkzkBean.DiseaseListBean zk : tsjkzkBean.getDiseaseList()) {
                listTsjkzk.add(new DefaultMultipleItemBean(zk.getDiseaseName(), zk.getDiseaseCode()));
            }
        }
        MultipleSelectDialog mMultipleSelectDialog = new MultipleSelectDialog(getActivity(), listTsjkzk, new MultipleSelectDialog.SelectCallback() {
            @Override
            public void callback(List listData, List selectList) {
                // Joins the selected labels with commas in selection order and collects their ids
                // through Integer.valueOf. For example, picking labels X and Y with ids 3 and 7
                // gives the text "X,Y" and the list [3, 7].
                String text = "";
                List<Integer> mIntegers = new ArrayList<>();
                for (Object sl : selectList) {
                    if (sl instanceof DefaultMultipleItemBean) {
                        DefaultMultipleItemBean slTemp = (DefaultMultipleItemBean) sl;
                        String temp = slTemp.get_label();
                        if (!TextUtils.isEmpty(text)) {
                            temp = text + "," + temp;
                        }
                        mIntegers.add(Integer.valueOf(slTemp.getId()));
                        text = temp;
                    }
                }
                // Each confirmation replaces both the text and the whole disease set; an empty
                // selection leaves empty text and an empty list.
                tv_tsjkzk.setText(text);
                mOutReachFillInfoBean.setDiseaseSet(mIntegers);
            }
        });
        mMultipleSelectDialog.showDialog();
    }

    //获取干警特殊健康状况选项
    private void getTsjkzkData() {
        // Sends a GET request with no parameters. On success the response is cached and the dialog
        // opens at once.
        HttpManager.doGet("ideal-new-user/api/user/diseaseAndImproperProfession", new HashMap(), new RxCallback(getActivity(), true) {
            @Override
            public void onSuccess(RxResult data) {
                mTsjkzkBean = data.getData(TsjkzkBean.class);
                showTsjkzk(mTsjkzkBean);
            }

            // Errors are ignored, so no dialog appears and the cache stays null; the next tap
            // retries the request.
            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * Blood type is stored as its display text rather than as a numeric code, so updateUI can show
     * it back directly.
     */
    private void xuexing() {//血型
        List list = new ArrayList<>();
        list.add(new GLItemDefaultBean("O"));
        list.add(new GLItemDefaultBean("AB"));
        list.add(new GLItemDefaultBean("A"));
        list.add(new GLItemDefaultBean("B"));
        list.add(new GLItemDefaultBean("RH"));
        GLPopWindow popWindow = new GLPopWindow(getActivity(), list, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int position) {
                GLItemDefaultBean item = (GLItemDefaultBean) list.get(position);
                tv_xuexing.setText(item.getShowName());
                mOutReachFillInfoBean.setBloodType(item.getShowName());
            }
        });
        popWindow.showPopupWindow(tv_xuexing);
    }

    /**
     * Licence classes offered in the picker. "无" is the first entry; when it is chosen, checkStep
     * does not ask for the driving archive number.
     */
    String[] array_jszdj = {"无", "A1", "A2", "A3", "B1", "B2", "C1", "C2", "C3", "C4", "D", "E", "F", "M", "N", "P"};

    private void jszdj() {//驾驶证等级
        List list = new ArrayList<>();
        for (int i = 0; i < array_jszdj.length; i++) {
            // Key and label are the same string, so the bean stores the class text itself, for
            // example "C1".
            list.add(new GLItemDefaultBean(array_jszdj[i], array_jszdj[i]));
        }

        GLPopWindow popWindow = new GLPopWindow(getActivity(), list, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int position) {
                GLItemDefaultBean item = (GLItemDefaultBean) list.get(position);
                tv_jszdj.setText(item.getShowName());
                mOutReachFillInfoBean.setDrivingLevel(item.getKey());
            }
        });
        popWindow.showPopupWindow(tv_jszdj);
    }

    /**
     * Labels indexed by code minus 1, used by updateUI to turn a stored bearCode back into text.
     * The order must match the codes in syzk: 1 is 已育, 2 is 未育.
     */
    private final static String[] DATA_SYZK = new String[]{"已育", "未育"};
    private void syzk() {//生育状况
        List list = new ArrayList<>();
        list.add(new GLItemDefaultBean("已育", 1));
        list.add(new GLItemDefaultBean("未育", 2));
        GLPopWindow popWindow = new GLPopWindow(getActivity(), list, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int position) {
                GLItemDefaultBean item = (GLItemDefaultBean) list.get(position);
                tv_syzk.setText(item.getShowName());
                mOutReachFillInfoBean.setBearCode(item.getId());
            }
        });
        popWindow.showPopupWindow(tv_syzk);
    }

    /**
     * Labels indexed by maritalCode minus 1, in the same order as the codes 1 to 3 that hyzk
     * assigns.
     */
    private final static String[] DATA_HYZK = new String[]{"已婚", "未婚", "离异"};

    //婚育状况：1.已婚；2.未婚；3.离异
    private void hyzk() {//婚育状况
        List list = new ArrayList<>();
        list.add(new GLItemDefaultBean("已婚", 1));
        list.add(new GLItemDefaultBean("未婚", 2));
        list.add(new GLItemDefaultBean("离异", 3));
        GLPopWindow popWindow = new GLPopWindow(getActivity(), list, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int position) {
                GLItemDefaultBean item = (GLItemDefaultBean) list.get(position);
                tv_hyzk.setText(item.getShowName());
                mOutReachFillInfoBean.setMaritalCode(item.getId());
            }
        });
        popWindow.showPopupWindow(tv_hyzk);
    }

    /**
     * Labels indexed by householdCode minus 1, matching codes 1 and 2 in hkxz.
     */
    private final static String[] DATA_HKXZ = new String[]{"农村", "城镇"};

    //户口性质：1.农村；2.城镇
    private void hkxz() {//户口性质
        List list = new ArrayList<>();
        list.add(new GLItemDefaultBean("农村", 1));
        list.add(new GLItemDefaultBean("城镇", 2));
        GLPopWindow popWindow = new GLPopWindow(getActivity(), list, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int position) {
                GLItemDefaultBean item = (GLItemDefaultBean) list.get(position);
                tv_hkxz.setText(item.getShowName());
                mOutReachFillInfoBean.setHouseholdCode(item.getId());
            }
        });
        popWindow.showPopupWindow(tv_hkxz);
    }

    /**
     * Labels indexed by politicsCode minus 1, matching codes 1 to 4 in zzmm.
     */
    private final static String[] DATA_ZZMM = new String[]{"中共党员", "团员", "群众", "民主党派"};

    //政治面貌：1.中共党员；2.团员；3.群众；4.民主党派
    private void zzmm() {//政治面貌
        List list = new ArrayList<>();
        list.add(new GLItemDefaultBean("中共党员", 1));
        list.add(new GLItemDefaultBean("团员", 2));
        list.add(new GLItemDefaultBean("群众", 3));
        list.add(new GLItemDefaultBean("民主党派", 4));
        GLPopWindow popWindow = new GLPopWindow(getActivity(), list, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int position) {
                GLItemDefaultBean item = (GLItemDefaultBean) list.get(position);
                tv_zzmm.setText(item.getShowName());
                mOutReachFillInfoBean.setPoliticsCode(item.getId());
            }
        });
        popWindow.showPopupWindow(tv_zzmm);
    }

    /**
     * Opens a date dialog for the ID card start date, passing select_mode 1 through the arguments.
     * The listener is attached right after show and is called only when the user picks a date.
     */
    private void sfzyxq_start() {
        DateDialogFragment dialogFragment = new DateDialogFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("select_mode", 1);
        dialogFragment.setArguments(mBundle);
        dialogFragment.show(getChildFragmentManager(), "TAG");
        dialogFragment.setListener(new DateDialogFragment.SelectDateListener() {
            @Override
            public void onDateItemSelected(long dateMillis) {
                // A start date is rejected only when an end date is already set and the pick is
                // not strictly earlier than it. With no end yet (0), any start is accepted; with
                // end 1000, picking 1000 is rejected.
                if (mOutReachFillInfoBean.getIdCardDateEnd() != 0 &&
                        dateMillis >= mOutReachFillInfoBean.getIdCardDateEnd()) {
                    showToast("开始时间不能小于结束时间");
                    return;
                }
                tv_sfzyxq_start.setText(DateHelper.formatDate("yyyy-MM-dd", dateMillis));
                mOutReachFillInfoBean.setIdCardDateStart(dateMillis);
            }
        });
    }


    private void sfzyxq_end() {
        DateDialogFragment dialogFragment = new DateDialogFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("select_mode", 1);
        dialogFragment.setArguments(mBundle);
        dialogFragment.show(getChildFragmentManager(), "TAG");
        dialogFragment.setListener(new DateDialogFragment.SelectDateListener() {
            @Override
            public void onDateItemSelected(long dateMillis) {
                // The end date must be strictly later than the stored start. While the start is
                // unset (0), any positive millisecond value passes.
                if (dateMillis <= mOutReachFillInfoBean.getIdCardDateStart()) {
                    showToast("结束时间不能小于开始时间");
                    return;
                }
                tv_sfzyxq_end.setText(DateHelper.formatDate("yyyy-MM-dd", dateMillis));
                mOutReachFillInfoBean.setIdCardDateEnd(dateMillis);
            }
        });
    }

    /**
     * Nation code is the array index plus 1, for example 汉族 is 1 and 回族 is 4. updateUI relies on
     * this order to show a stored code.
     */
    private static final String[] NATIONS = new String[]{"汉族", "蒙古族", "回族", "藏族", "维吾尔族", "苗族", "彝族", "壮族", "布依族", "朝鲜族", "满族", "侗族", "瑶族", "白族", "土家族", "哈尼族", "哈萨克族", "傣族", "黎族", "傈僳族", "佤族", "畲族", "高山族", "拉祜族", "水族", "东乡族", "纳西族", "景颇族", "柯尔克孜族", "土族", "达斡尔族", "仫佬族", "羌族", "布朗族", "撒拉族", "毛难族", "仡佬族", "锡伯族", "阿昌族", "普米族", "塔吉克族", "怒族", "乌孜别克族", "俄罗斯族", "鄂温克族", "崩龙族", "保安族", "裕固族", "京族", "塔塔尔族", "独龙族", "鄂伦春族", "赫哲族", "门巴族", "珞巴族", "基诺族"};

    private void minzu() {
        final List list = new ArrayList<>();
        for (int i = 0; i < NATIONS.length; i++) {
            // Codes start at 1 so that 0 keeps meaning "not chosen", which is the value checkStep
            // tests for.
            list.add(new GLItemDefaultBean(NATIONS[i], i + 1));
        }
        GLPopWindow popWindow = new GLPopWindow(getActivity(), list, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int position) {
                GLItemDefaultBean item = (GLItemDefaultBean) list.get(position);
                tv_minzu.setText(item.getShowName());
                mOutReachFillInfoBean.setNation(item.getId());
            }
        });
        popWindow.showPopupWindow(tv_minzu);
    }

    /**
     * Refills the widgets from the bean. Coded fields are shown only when their code falls inside
     * the checked range, and dates only when they are positive. The three region labels are always
     * written, and Java string concatenation turns a null name into the text "null".
     */
    public void updateUI() {
        if (mOutReachFillInfoBean == null) {
            return;
        }
        etName.setText(mOutReachFillInfoBean.getName());//姓名
        etNameOld.setText(mOutReachFillInfoBean.getHisName());//曾用名
        etHomeTown.setText(mOutReachFillInfoBean.getNativePlace());//籍贯
        // For example, nation 4 shows NATIONS[3], which is 回族. A value of 0, or one past the
        // array, leaves the text as it is.
        if (mOutReachFillInfoBean.getNation() > 0 && mOutReachFillInfoBean.getNation() <= NATIONS.length) {
            tv_minzu.setText(NATIONS[mOutReachFillInfoBean.getNation() - 1]);//民族
        }
        String nowAddress = mOutReachFillInfoBean.getNowAddressProvinceName() + "/" + mOutReachFillInfoBean.getNowAddressCityName() + "/" + mOutReachFillInfoBean.getNowAddressDistrictName();
        tv_address_ssq.setText(nowAddress);//现在住址-省市区
        etAddress.setText(mOutReachFillInfoBean.getNowAddress());//地址
        etQfjg.setText(mOutReachFillInfoBean.getIssuancePlace());//签发机关
        if (mOutReachFillInfoBean.getIdCardDateStart() > 0) {
            tv_sfzyxq_start.setText(DateHelper.formatDate("yyyy-MM-dd", mOutReachFillInfoBean.getIdCardDateStart()));//身份证有效期-起始
        }
        if (mOutReachFillInfoBean.getIdCardDateEnd() > 0) {
            tv_sfzyxq_end.setText(DateHelper.formatDate("yyyy-MM-dd", mOutReachFillInfoBean.getIdCardDateEnd()));//身份证有效期-截至
        }
        // Politics code 3 shows DATA_ZZMM[2], which is 群众.
        if (mOutReachFillInfoBean.getPoliticsCode() > 0 && mOutReachFillInfoBean.getPoliticsCode() <= DATA_ZZMM.length) {
            tv_zzmm.setText(DATA_ZZMM[mOutReachFillInfoBean.getPoliticsCode() - 1]);//政治面貌：1.中共党员；2.团员；3.群众；4.民主党派
        }
        if (mOutReachFillInfoBean.getHouseholdCode() > 0 && mOutReachFillInfoBean.getHouseholdCode() < DATA_ZZMM.length) {
            tv_hkxz.setText(DATA_HKXZ[mOutReachFillInfoBean.getHouseholdCode() - 1]);//户口性质：1.农村；2.城镇
        }
        String addressTemp = mOutReachFillInfoBean.getAddressProvinceName() + "/" + mOutReachFillInfoBean.getAddressCityName() + "/" + mOutReachFillInfoBean.getAddressDistrictName();
        tv_hkszd_ssq.setText(addressTemp);//户口所在地-省市区
        etHkszd.setText(mOutReachFillInfoBean.getAddressDesc());//户口所在地
        String nowHouseAddress = mOutReachFillInfoBean.getNowHouseAddressProvinceName() + "/" + mOutReachFillInfoBean.getNowHouseAddressCityName() + "/" + mOutReachFillInfoBean.getNowHouseAddressDistrictName();
        tv_xjtzz_ssq.setText(nowHouseAddress);//现家庭住址-省市区
        etXjtzz.setText(mOutReachFillInfoBean.getNowHouseAddress());//现家庭住址
        if (mOutReachFillInfoBean.getMaritalCode() > 0 && mOutReachFillInfoBean.getMaritalCode() < DATA_ZZMM.length) {
            tv_hyzk.setText(DATA_HYZK[mOutReachFillInfoBean.getMaritalCode() - 1]);//婚育状况：1.已婚；2.未婚；3.离异
        }
        if (mOutReachFillInfoBean.getBearCode() > 0 && mOutReachFillInfoBean.getBearCode() < DATA_ZZMM.length) {
            tv_syzk.setText(DATA_SYZK[mOutReachFillInfoBean.getBearCode() - 1]);//生育状态1：已育 2：未育
        }
        // Driving level and blood type are stored as display strings, so they are shown without
        // any lookup.
        tv_jszdj.setText(mOutReachFillInfoBean.getDrivingLevel());//驾驶证等级
        etJsdabh.setText(mOutReachFillInfoBean.getDrivingCode());//驾驶档案编号
        tv_xuexing.setText(mOutReachFillInfoBean.getBloodType());//血型
        etXqtc.setText(mOutReachFillInfoBean.getInterest());//兴趣特长
    }

    /**
     * Returns true only when every required field is present. Checks run in the order the toasts
     * appear and stop at the first failure. Fields written before that failure stay in the bean.
     * The health status is optional.
     */
    public boolean checkStep() {
        // User id and name are always taken from the profile singleton, so the text in the name
        // box is not read here.
        mOutReachFillInfoBean.setUserId(UserInfoBean.getInstance().getUserId());

        mOutReachFillInfoBean.setName(UserInfoBean.getInstance().getUserName());

        String hisName = etNameOld.getText().toString().trim();
        mOutReachFillInfoBean.setHisName(hisName);//曾用名 非必填

        String nativePlace = etHomeTown.getText().toString().trim();
        if (TextUtils.isEmpty(nativePlace)) {
            showToast("请输入籍贯");
            return false;
        }
        mOutReachFillInfoBean.setNativePlace(nativePlace);//籍贯

        // A code of 0 means the selector was never used, because every picker assigns codes
        // starting at 1.
        if (mOutReachFillInfoBean.getNation() == 0) {
            showToast("请选择民族");
            return false;
        }

        String nowAddress = etAddress.getText().toString().trim();
        // Region names reach the bean only through the region picker. All three names and the
        // typed detail text are required before the address is stored.
        if (TextUtils.isEmpty(mOutReachFillInfoBean.getNowAddressProvinceName()) ||
                TextUtils.isEmpty(mOutReachFillInfoBean.getNowAddressCityName()) ||
                TextUtils.isEmpty(mOutReachFillInfoBean.getNowAddressDistrictName()) ||
                TextUtils.isEmpty(nowAddress)) {
            showToast("请补充完整：住址");
            return false;
        }
        mOutReachFillInfoBean.setNowAddress(nowAddress);//现在住址

        String issuancePlace = etQfjg.getText().toString().trim();
        if (TextUtils.isEmpty(issuancePlace)) {
            showToast("请输入签发机关");
            return false;
        }
        mOutReachFillInfoBean.setIssuancePlace(issuancePlace);//签发机关

        // Both dates are required here; their order was already enforced when each one was picked.
        if (mOutReachFillInfoBean.getIdCardDateStart() == 0 ||
                mOutReachFillInfoBean.getIdCardDateEnd() == 0) {
            showToast("请选择身份证有效期");
            return false;
        }

        if (mOutReachFillInfoBean.getPoliticsCode() == 0) {
            showToast("请选择政治面貌");
            return false;
        }

        if (mOutReachFillInfoBean.getHouseholdCode() == 0) {
            showToast("请选择户口性质");
            return false;
        }

        String addressDesc = etHkszd.getText().toString().trim();
        if (TextUtils.isEmpty(mOutReachFillInfoBean.getAddressProvinceName()) ||
                TextUtils.isEmpty(mOutReachFillInfoBean.getAddressCityName()) ||
                TextUtils.isEmpty(mOutReachFillInfoBean.getAddressDistrictName()) ||
                TextUtils.isEmpty(addressDesc)) {
            showToast("请补充完整：户口所在地");
            return false;
        }
        mOutReachFillInfoBean.setAddressDesc(addressDesc);//户口所在地

        String nowHouseAddress = etXjtzz.getText().toString().trim();
        if (TextUtils.isEmpty(mOutReachFillInfoBean.getNowHouseAddressProvinceName()) ||
                TextUtils.isEmpty(mOutReachFillInfoBean.getNowHouseAddressCityName()) ||
                TextUtils.isEmpty(mOutReachFillInfoBean.getNowHouseAddressDistrictName()) ||
                TextUtils.isEmpty(nowHouseAddress)) {
            showToast("请补充完整：现家庭住址");
            return false;
        }
        mOutReachFillInfoBean.setNowHouseAddress(nowHouseAddress);//现家庭住址

        if (mOutReachFillInfoBean.getMaritalCode() == 0) {
            showToast("请选择婚姻状况");
            return false;
        }

        if (mOutReachFillInfoBean.getBearCode() == 0) {
            showToast("请选择生育状况");
            return false;
        }

        if (TextUtils.isEmpty(mOutReachFillInfoBean.getDrivingLevel())) {
            showToast("请选择驾驶证等级");
            return false;
        }

        // The archive number is required and stored only when a real licence class is chosen. With
        // "无", the bean's drivingCode is left as it was.
        if (!"无".equals(mOutReachFillInfoBean.getDrivingLevel())) {
            String jsdabh = etJsdabh.getText().toString().trim();
            if (TextUtils.isEmpty(jsdabh)) {
                showToast("请输入驾驶证档案号");
                return false;
            }
            mOutReachFillInfoBean.setDrivingCode(jsdabh);//驾驶档案编号
        }

        //tv_tsjkzk;//干警特殊健康状况（可多选）非必填

        String xqtc = etXqtc.getText().toString().trim();
        // Interests are required, unlike the former name, which is stored even when it is empty.
        if (TextUtils.isEmpty(xqtc)) {
            showToast("请输入兴趣特长");
            return false;
        }
        mOutReachFillInfoBean.setInterest(xqtc);//兴趣特长

        return true;
    }
}
