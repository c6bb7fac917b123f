package com.selmeria.affair.approve;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import com.google.gson.Gson;
import com.selmeria.affair.R;
import com.selmeria.affair.entity.CopyDelivery;
import com.selmeria.affair.entity.FileForSeeBean;
import com.selmeria.affair.entity.FileListForAffairBean;
import com.selmeria.affair.entity.MainDelivery;
import com.selmeria.affair.entity.NormalAffairBean;
import com.selmeria.affair.entity.OrgSelectedBean;
import com.selmeria.affair.entity.OutsideAffairBean;
import com.selmeria.affair.entity.PostObject;
import com.selmeria.affair.entity.RedAffairBean;
import com.selmeria.affair.entity.ReportDelivery;
import com.selmeria.affair.entity.SealListBean;
import com.selmeria.affair.entity.SealTransactionsBean;
import com.selmeria.affair.entity.TextAffairBean;
import com.selmeria.affair.entity.Users;
import com.selmeria.base.BaseActivity;
import com.selmeria.common.entity.Attachment;
import com.selmeria.common.fragment.FileSelectFragment;
import com.selmeria.http.GsonUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.widget.GLPopWindow;
import com.litesuits.http.data.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the approval details of one file affair step. The layout and title are chosen by the file
 * type returned from the server.
 */
public class TransactionApprovalActivity extends BaseActivity {


    private RelativeLayout layout_select_type_last11;
    private int status;
    private RelativeLayout layout_select_type_last9;
    private RelativeLayout layout_select_type_last10;
    /**
     * 文件类型 0表示通用文件 1表示外来文件 2红头文件 4行政类文件 5技术类文件
     */
    private int type;
    private TextView tv_doc_tittle_last;
    private TextView tv_apply_org;
    private TextView tv_apply_name;
    private TextView tv_working_hour_system;
    private TextView tv_enterprise_size;
    private TextView tv_papper_type;
    private TextView tv_effective_time;
    private TextView tv_sent_to;
    private TextView tv_make_a_copy_for;
    private TextView tv_main_delivery;
    private TextView tv_submitted;
    private TextView tv_approval_method;
    private TextView tv_red_remark;
    private TextView tv_red_required_seal;
    private TextView tv_red_seal_name;
    private TextView tv_red_seal_reason;
    private TextView tv_red_seal_num;

    String step_id;

    private final List<OrgSelectedBean> list = new ArrayList<>();

    private final ArrayList<Attachment> picList = new ArrayList<>();
    private final ArrayList<Attachment> picListNew = new ArrayList<>();
    private LinearLayout type_1;
    private LinearLayout type_2;
    private LinearLayout type_3;
    private LinearLayout ll_time;
    private final List<Users> oldUsers1 = new ArrayList<>();
    private final List<Users> oldOrgs1 = new ArrayList<>();
    private final List<Users> oldDepts1 = new ArrayList<>();
    private final List<Users> oldUsers2 = new ArrayList<>();
    private final List<Users> oldOrgs2 = new ArrayList<>();
    private final List<Users> oldUsers = new ArrayList<>();
    private final List<Users> oldOrgs = new ArrayList<>();
    private final List<Users> oldDepts = new ArrayList<>();
    private final List<Users> oldDepts2 = new ArrayList<>();
    private final List<Users> oldUsers3 = new ArrayList<>();
    private final List<Users> oldOrgs3 = new ArrayList<>();
    private final List<Users> oldDepts3 = new ArrayList<>();
    private final List<Integer> listjs = new ArrayList<>();

    /**
     * Shows a picker over data. Choosing an item writes its show name to the enterprise size row
     * for type 1 or to the working hour row for type 2. Other types ignore the choice.
     */
    private void showPopuWindow(List<OrgSelectedBean> data, View v, final int type) {
        GLPopWindow gLPopWindow = new GLPopWindow(this, data, pos -> {
            if (type == 1) {//企业规模
                tv_enterprise_size.setText(data.get(pos).getShowName());
            } else if (type == 2) {//工时制度
                tv_working_hour_system.setText(data.get(pos).getShowName());
            }
        });
        gLPopWindow.showPopupWindow(v);
    }

    /**
     * 获取文件事务审批信息
     */
    private void requestFileAffairApproveInfo() {
        Map<String, Object> mapLogin = new HashMap<>();
        // step_id must be set before this request, because it is sent as fileAffairStepId.
        mapLogin.put("fileAffairStepId", step_id);

        HttpManager.doPost("ideal-new-journal/api/journal/fileAffair/approveInfo"
                , mapLogin
                , new RxCallback(this, false) {

                    @Override
                    public void onSuccess(RxResult rxResult) {
                        // type and status are taken from this response, and the nested data string
                        // is parsed again according to type.
                        bean = new Gson().fromJson(rxResult.data, TextAffairBean.class);
                        type = bean.getType();
                        status = bean.getStatus();
                        // The type picks which of the three layouts is shown: 0, 4 and 5 use
                        // type_1, 1 uses type_2 and 2 uses type_3. For any other type the title,
                        // layouts and lists stay as they were.
                        if (type == 0 || type == 4 || type == 5) {
                            if (type == 4) {
                                setTitle("行政类文件");
                            } else if (type == 0) {
                                setTitle("通用文件");
                            } else if (type == 5) {
                                setTitle("技术文件");
                            }
                            normalAffairBean = new Gson().fromJson(bean.getData(), NormalAffairBean.class);
                            List<FileListForAffairBean> fileListForAffairBeans = GsonUtil.buildGson().fromJson(normalAffairBean.getFileList()
                                    , new TypeToken<List<FileListForAffairBean>>() {
                                    }.getType());

                            type_1.setVisibility(View.VISIBLE);
                            type_2.setVisibility(View.GONE);
                            type_3.setVisibility(View.GONE);
                            // picList is cleared before it is rebuilt, so a reload never keeps the
                            // previous file.
                            picList.clear();
                            if (fileListForAffairBeans != null && !fileListForAffairBeans.isEmpty()) {
                                List<FileListForAffairBean> fileList = fileListForAffairBeans;
                                // Only the first entry of the file list becomes the original file.
                                // Its name is the last path segment of the URL, so
                                // ".../docs/plan.pdf" gives "plan.pdf". The size is passed as 0.
                                if (fileList.get(0).getFileUrl() != null) {
                                    String tempUrl = fileList.get(0).getFileUrl();
                                    String attname = Uri.parse(tempUrl).getLastPathSegment();
                                    Attachment att = new Attachment(attname, tempUrl, 0L);
                                    picList.add(att);
                                }
                            }
                            List<FileForSeeBean> attachments = GsonUtil.buildGson().fromJson(normalAffairBean.getAttachments()
                                    , new TypeToken<List<FileForSeeBean>>() {
                                    }.getType());
                            // Every attachment is copied with its own name and URL, and the size
                            // is passed as 0.
                            picListNew.clear();

                            if (attachments != null && attachments.size() > 0) {
                                for (FileForSeeBean attachment : attachments) {
                                    String tempUrl = attachment.getFileUrl();
                                    String attname = attachment.getFileName();
                                    Attachment att = new Attachment(attname, tempUrl, 0L);
                                    picListNew.add(att);
                                }
                            }
                            // The two pickers fill separate containers, the attachment list in
                            // attachment_layout_new and the original file in attachment_layout.
                            // Both lists must be rebuilt before these calls because they are put
                            // into the fragment arguments.
                            initDocSelectForFile();
                            initDocSelect();
                            reflashNormalView();

                        } else if (type == 1) {
                            setTitle("外来文件");
                            outsideAffairBean = new Gson().fromJson(bean.getData(), OutsideAffairBean.class);
                            type_1.setVisibility(View.GONE);
                            type_2.setVisibility(View.VISIBLE);
                            type_3.setVisibility(View.GONE);
                            picList.clear();
                            if (outsideAffairBean.getOnlineFile() != null) {
                                String onlineFile = outsideAffairBean.getOnlineFile();
                                // The online file URL is kept in outsideFile as well as shown as
                                // the only entry in picList.
                                outsideFile = onlineFile;
                                String attname = Uri.parse(onlineFile).getLastPathSegment();
                                Attachment att = new Attachment(attname, onlineFile, 0L);
                                picList.add(att);
                            }
                            initDocSelect();
                            reflashOutSideView();
                        } else if (type == 2) {
                            setTitle("红头文件");
                            redAffairBean = new Gson().fromJson(bean.getData(), RedAffairBean.class);
                            type_1.setVisibility(View.GONE);
                            type_2.setVisibility(View.GONE);
                            type_3.setVisibility(View.VISIBLE);
                            picList.clear();
                            if (redAffairBean.getOnlineFile() != null) {
                                String onlineFile = redAffairBean.getOnlineFile();
                                // The online file URL is kept in redOnlineFile as well as shown as
                                // the only entry in picList.
                                redOnlineFile = onlineFile;
                                String attname = Uri.parse(onlineFile).getLastPathSegment();
                                Attachment att = new Attachment(attname, onlineFile, 0L);
                                picList.add(att);
                            }
                            initDocSelect();
                            reflashRedView();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        showToast(errorMessage);
                    }
                });
    }

    private FileSelectFragment fileSelectFragment;


    /**
     * Shows the original file in attachment_layout with a limit of one file. It replaces whatever
     * fragment is already in that container. Because it is added to the back stack, every load
     * adds one more back stack entry. The fragment is kept in a field.
     */
    private void initDocSelect() {
        fileSelectFragment = new FileSelectFragment();
        fileSelectFragment.setmMaxCount(1);
        Bundle args = new Bundle();

        args.putString("name", "原文件");
        args.putInt("mode", 2);
        args.putInt("type", 1);
        args.putParcelableArrayList("attachment_list", picList);
        fileSelectFragment.setArguments(args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.attachment_layout, fileSelectFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }


    /**
     * Shows the extra attachments in attachment_layout_new with a limit of five. Unlike
     * initDocSelect, this fragment is only held locally.
     */
    private void initDocSelectForFile() {
        FileSelectFragment fileSelectFragment = new FileSelectFragment();
        fileSelectFragment.setmMaxCount(5);
        Bundle args = new Bundle();

        args.putInt("mode", 2);
        args.putInt("type", 2);
        args.putParcelableArrayList("attachment_list", picListNew);
        fileSelectFragment.setArguments(args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.attachment_layout_new, fileSelectFragment);
        transaction.addToBackStack(null);
        transaction.commit();


    }

    RedAffairBean redAffairBean;

    /**
     * Fills the red-header layout from bean and redAffairBean, so both must be loaded first. Each
     * delivery group arrives as a JSON string and is parsed here.
     */
    private void reflashRedView() {
        tv_apply_name.setText(bean.getLaunchUserName());
        tv_apply_org.setText(bean.getLaunchOrgName() + "-" + bean.getLaunchDepartmentName() + "-" + bean.getLaunchPostName());
        // The time row is hidden for red-header files.
        ll_time.setVisibility(View.GONE);
        //文件标题
        tv_doc_tittle_last.setText(bean.getTitle());
        //文件类型
        tv_papper_type.setText(bean.getFileTypeName());
        //生效时间
        tv_effective_time.setText(redAffairBean.getEffectTime());

        String object = redAffairBean.getReportDelivery();
        ReportDelivery mainDeliveryBean = GsonUtil.buildGson().fromJson(object, ReportDelivery.class);

        List<Users> users = mainDeliveryBean.getUsers();
        List<Users> orgs = mainDeliveryBean.getOrgs();
        List<Users> depts = mainDeliveryBean.getDepts();

        // The old lists hold the users, orgs and depts currently shown. They are cleared before
        // refilling so that repeated loads do not duplicate entries.
        oldUsers.clear();
        oldOrgs.clear();
        oldDepts.clear();

        //呈报文件对象
        int size = users.size();
        // One string builds up across users, orgs and depts, so the row shows all three joined by
        // slashes. For example, users [A], orgs [B, C] and no depts give "A/B/C". Each later
        // setText overwrites the one before, so only the full string remains.
        String showStr = "";
        if (size > 0 && users != null) {
            for (int i = 0; i < users.size(); i++) {
                if (TextUtils.isEmpty(showStr)) {
                    showStr = users.get(i).getName();
                } else {
                    showStr = showStr + "/" + users.get(i).getName();
                }
            }
            tv_submitted.setText(showStr);
        } else {
            tv_submitted.setText("");
        }
        if (orgs.size() > 0 && orgs != null) {
            for (int i = 0; i < orgs.size(); i++) {
                if (TextUtils.isEmpty(showStr)) {
                    showStr = orgs.get(i).getName();
                } else {
                    showStr = showStr + "/" + orgs.get(i).getName();
                }
            }
            tv_submitted.setText(showStr);
        } else {
            tv_submitted.setText(showStr);
        }
        if (depts.size() > 0 && depts != null) {
            for (int i = 0; i < depts.size(); i++) {
                if (TextUtils.isEmpty(showStr)) {
                    showStr = depts.get(i).getName();
                } else {
                    showStr = showStr + "/" + depts.get(i).getName();
                }
            }
            tv_submitted.setText(showStr);
        } else {
            tv_submitted.setText(showStr);
        }

        oldUsers.addAll(users);
        oldOrgs.addAll(orgs);
        oldDepts.addAll(depts);


        // The main delivery selection is stored the same way as the report delivery.
        oldUsers1.clear();
        oldOrgs1.clear();
        oldDepts1.clear();
        //主送收文对象
        String mainDelivery = redAffairBean.getMainDelivery();
        MainDelivery deliveryBean = GsonUtil.buildGson().fromJson(mainDelivery, MainDelivery.class);

        List<Users> users1 = deliveryBean.getUsers();
        List<Users> orgs1 = deliveryBean.getOrgs();
        List<Users> depts1 = deliveryBean.getDepts();

        // Main delivery uses the same joining as the submitted row: users, then orgs, then depts,
        // all in one slash-separated line.
        String showStr1 = "";
        if (users1.size() > 0 && users1 != null) {
            for (int i = 0; i < users1.size(); i++) {
                if (TextUtils.isEmpty(showStr1)) {
                    showStr1 = users1.get(i).getName();
                } else {
                    showStr1 = showStr1 + "/" + users1.get(i).getName();
                }
            }
            tv_main_delivery.setText(showStr1);
        } else {
            tv_main_delivery.setText("");
        }
        if (orgs1.size() > 0 && orgs1 != null) {
            for (int i = 0; i < orgs1.size(); i++) {
                if (TextUtils.isEmpty(showStr1)) {
                    showStr1 = orgs1.get(i).getName();
                } else {
                    showStr1 = showStr1 + "/" + orgs1.get(i).getName();
                }
            }
            tv_main_delivery.setText(showStr1);
        } else {
            tv_main_delivery.setText(showStr1);
        }
        if (depts1.size() > 0 && depts1 != null) {
            for (int i = 0; i < depts1.size(); i++) {
                if (TextUtils.isEmpty(showStr1)) {
                    showStr1 = depts1.get(i).getName();
                } else {
                    showStr1 = showStr1 + "/" + depts1.get(i).getName();
                }
            }
            tv_main_delivery.setText(showStr1);
        } else {
            tv_main_delivery.setText(showStr1);
        }

        oldUsers1.addAll(users1);
        oldOrgs1.addAll(orgs1);
        oldDepts1.addAll(depts1);


        // The copy delivery selection is stored the same way as the report delivery.
        oldUsers2.clear();
        oldOrgs2.clear();
        oldDepts2.clear();
        //抄送收文对象
        String copyDelivery = redAffairBean.getCopyDelivery();
        CopyDelivery deliveryCopy = GsonUtil.buildGson().fromJson(copyDelivery, CopyDelivery.class);

        List<Users> users2 = deliveryCopy.getUsers();
        List<Users> orgs2 = deliveryCopy.getOrgs();
        List<Users> depts2 = deliveryCopy.getDepts();

        // Copy delivery joins users, orgs and depts in that order into one slash-separated line.
        String showStr2 = "";
        if (users2.size() > 0 && users2 != null) {
            for (int i = 0; i < users2.size(); i++) {
                if (TextUtils.isEmpty(showStr2)) {
                    showStr2 = users2.get(i).getName();
                } else {
                    showStr2 = showStr2 + "/" + users2.get(i).getName();
                }
            }
            tv_make_a_copy_for.setText(showStr2);
        } else {
            tv_make_a_copy_for.setText("");
        }
        if (orgs2.size() > 0 && orgs2 != null) {
            for (int i = 0; i < orgs2.size(); i++) {
                if (TextUtils.isEmpty(showStr2)) {
                    showStr2 = orgs2.get(i).getName();
                } else {
                    showStr2 = showStr2 + "/" + orgs2.get(i).getName();
                }
            }
            tv_make_a_copy_for.setText(showStr2);
        } else {
            tv_make_a_copy_for.setText(showStr2);
        }
        if (depts2.size() > 0 && depts2 != null) {
            for (int i = 0; i < depts2.size(); i++) {
                if (TextUtils.isEmpty(showStr2)) {
                    showStr2 = depts2.get(i).getName();
                } else {
                    showStr2 = showStr2 + "/" + depts2.get(i).getName();
                }
            }
            tv_make_a_copy_for.setText(showStr2);
        } else {
            tv_make_a_copy_for.setText(showStr2);
        }

        oldUsers2.addAll(users2);
        oldOrgs2.addAll(orgs2);
        oldDepts2.addAll(depts2);
        //发文对象
        oldUsers3.clear();
        oldOrgs3.clear();
        oldDepts3.clear();
        String postObject = redAffairBean.getPostObject();
        PostObject deliveryPost = GsonUtil.buildGson().fromJson(postObject, PostObject.class);

        List<Users> users3 = deliveryPost.getUsers();
        List<Users> orgs3 = deliveryPost.getOrgs();
        List<Users> depts3 = deliveryPost.getDepts();

        // The post object joins users, orgs and depts in that order into one slash-separated line.
        String showStr3 = "";
        if (users3.size() > 0 && users3 != null) {
            for (int i = 0; i < users3.size(); i++) {
                if (TextUtils.isEmpty(showStr3)) {
                    showStr3 = users3.get(i).getName();
                } else {
                    showStr3 = showStr3 + "/" + users3.get(i).getName();
                }
            }
            tv_sent_to.setText(showStr3);
        } else {
            tv_sent_to.setText("");
        }
        if (orgs3.size() > 0 && orgs3 != null) {
            for (int i = 0; i < orgs3.size(); i++) {
                if (TextUtils.isEmpty(showStr3)) {
                    showStr3 = orgs3.get(i).getName();
                } else {
                    showStr3 = showStr3 + "/" + orgs3.get(i).getName();
                }
            }
            tv_sent_to.setText(showStr3);
        } else {
            tv_sent_to.setText(showStr3);
        }
        if (depts3.size() > 0 && depts3 != null) {
            for (int i = 0; i < depts3.size(); i++) {
                if (TextUtils.isEmpty(showStr3)) {
                    showStr3 = depts3.get(i).getName();
                } else {
                    showStr3 = showStr3 + "/" + depts3.get(i).getName();
                }
            }
            tv_sent_to.setText(showStr3);
        } else {
            tv_sent_to.setText(showStr3);
        }

        oldUsers3.addAll(users3);
        oldOrgs3.addAll(orgs3);
        oldDepts3.addAll(depts3);

        // Approval ways 0 to 3 each map to a label. Any other value leaves the previous text in
        // place.
        int approveWay = redAffairBean.getApproveWay();
        if (approveWay == 0) {
            tv_approval_method.setText("上级审批");
        } else if (approveWay == 1) {
            tv_approval_method.setText("总经理审批");
        } else if (approveWay == 2) {
            tv_approval_method.setText("法人审批");
        } else if (approveWay == 3) {
            tv_approval_method.setText("集团审批");
        }
        tv_red_remark.setText(bean.getRemark());

        // 红头所需印章
        List<SealListBean> mSealList = bean.getSealList();

        // Seal names are joined with slashes in list order, so seals X and Y show as "X/Y".
        listjs.clear();
        if (mSealList.size() > 0) {
            boolean isJs = false;
            int jid = 0;
            String showStr4 = "";
            for (int i = 0; i < mSealList.size(); i++) {
                // Seal type 10 marks a joint seal. If several seals have type 10, jid keeps the id
                // of the last one.
                if (mSealList.get(i).getSealType() == 10) {
                    isJs = true;
                    jid = mSealList.get(i).getId();
                }

                // listjs collects the id of every required seal, not only joint ones, in list
                // order. It is cleared first so a reload does not add the ids again.
                listjs.add(mSealList.get(i).getId());

                if (TextUtils.isEmpty(showStr4)) {
                    showStr4 = mSealList.get(i).getSealName();
                } else {
                    showStr4 = showStr4 + "/" + mSealList.get(i).getSealName();
                }
            }
            //印章类型为10的是联署章

            tv_red_required_seal.setText(showStr4);

            // The three seal detail rows are visible only when a joint seal is among the required
            // seals, and are hidden in every other case.
            if (isJs) {
                layout_select_type_last11.setVisibility(View.VISIBLE);//文件所需印章是联署章 就显示 否则不显示
                layout_select_type_last9.setVisibility(View.VISIBLE);
                layout_select_type_last10.setVisibility(View.VISIBLE);

                List<SealTransactionsBean> mList = bean.getSealTransactions();
                // Returning here leaves the seal name, reason and count texts as they were, while
                // the three rows are already visible.
                if (mList == null || mList.isEmpty()) {
                    return;
                }
                for (int j = 0; j < mList.size(); j++) {
                    // The transaction is matched to the joint seal through its jseal id. If
                    // several match, the last one's values stay on screen.
                    if (jid == mList.get(j).getJsealId()) {
                        tv_red_seal_name.setText(mList.get(j).getSealName());
                        tv_red_seal_reason.setText(mList.get(j).getSealReason());
                        tv_red_seal_num.setText(mList.get(j).getSealCount() + "");
                    }
                }
            } else {
                layout_select_type_last11.setVisibility(View.GONE);//文件所需印章是联署章 就显示 否则不显示
                layout_select_type_last9.setVisibility(View.GONE);
                layout_select_type_last10.setVisibility(View.GONE);
            }
        } else {
            layout_select_type_last11.setVisibility(View.GONE);//文件所需印章是联署章 就显示 否则不显示
            layout_select_type_last9.setVisibility(View.GONE);
            layout_select_type_last10.setVisibility(View.GONE);
        }

    }

    private NormalAffairBean normalAffairBean;
    private OutsideAffairBean outsideAffairBean;
    private TextAffairBean bean;
    String outsideFile;
    String redOnlineFile;
}
