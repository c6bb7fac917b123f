package com.selmeria.affair.approve;
import android.text.TextUtils;
import android.widget.TextView;
import com.google.gson.Gson;
import com.selmeria.affair.entity.CopyDelivery;
import com.selmeria.affair.entity.DispatchUnit;
import com.selmeria.affair.entity.FileListForAffairBean;
import com.selmeria.affair.entity.IDispatchUnit;
import com.selmeria.affair.entity.InvokeJason;
import com.selmeria.affair.entity.MainDelivery;
import com.selmeria.affair.entity.NormalAffairBean;
import com.selmeria.affair.entity.OrgSelectedBean;
import com.selmeria.affair.entity.OutsideAffairBean;
import com.selmeria.affair.entity.PostObject;
import com.selmeria.affair.entity.RedAffairBean;
import com.selmeria.affair.entity.ReportDelivery;
import com.selmeria.affair.entity.Sub;
import com.selmeria.affair.entity.TextAffairBean;
import com.selmeria.affair.entity.Users;
import com.selmeria.base.BaseActivity;
import com.selmeria.common.entity.Attachment;
import com.selmeria.http.GsonUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.litesuits.http.data.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 事务审批
 */

public class TransactionApprovalActivity extends BaseActivity {


    /**
     * Dispatch units chosen for outside affairs. When this list has entries, they replace
     * mDispatchUnitMoreList on submit.
     */
    private final List<DispatchUnit> mStepList1 = new ArrayList<>();
  /**
   * Current recipient selections for the red-header groups: report, main, copy and post object. An
   * empty list means the matching saved snapshot is sent instead.
   */
  private final List<Sub> reportList = new ArrayList<>();
  private final List<Sub> maintList = new ArrayList<>();
  private final List<Sub> copyList = new ArrayList<>();
  private final List<Sub> objectList = new ArrayList<>();
  private final List<OrgSelectedBean> list = new ArrayList<>();
  /**
   * Sent as jsealIds with every submit, whatever the type.
   */
  private final List<Integer> listjs = new ArrayList<>();
    /**
     * Saved recipients restored when a selection is empty. The unnumbered set backs reportList,
     * set 1 backs maintList, set 2 backs copyList and set 3 backs objectList.
     */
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
    /**
     * Kept across submits. It is cleared only when mStepList1 has entries.
     */
    private final List<IDispatchUnit> mDispatchUnitMoreList = new ArrayList<>();
    /**
     * Seal, title and remark views read for types 0, 4 and 5.
     */
    private TextView tv_seal_num, tv_seal_name, tv_seal_reason, tv_remark, tv_doc_tittle;

    /**
     * step_id is sent as fileAffairStepId. outsideFile and redOnlineFile are the stored files kept
     * when no new attachment is given.
     */
    String step_id, outsideFile, redOnlineFile;

    private OutsideAffairBean outsideAffairBean;
    /**
     * Source of the shared request fields and of the outside-affair data string.
     */
    private TextAffairBean bean;
    RedAffairBean redAffairBean;
    private NormalAffairBean normalAffairBean;


    //外出
    private TextView tv_seal_name_new_metting, tv_seal_reason_new_metting, tv_metting_remark;
    /**
     * tv_doc_tittle_two supplies the title for every involveType of an outside affair.
     */
    private TextView tv_seal_num_new_metting, tv_doc_tittle_two;
    private TextView tv_will_accompany_time, tv_meeting_location;


    private TextView tv_seal_num_new, tv_seal_name_new, tv_seal_reason_new;

    private TextView tv_company_remark;

    /**
     * Seal views read only for involveType 204.
     */
    private TextView tv_seal_num_new_last_new, tv_seal_name_new_last_new, tv_seal_reason_new_last_new;


    /**
     * Enterprise scale text, turned into a scale code for involveType 204.
     */
    private TextView tv_enterprise_size;

    /**
     * Work-hour system and remark views read only for involveType 205.
     */
    private TextView tv_working_hour_system, tv_working_hour_system_remark;

    private TextView tv_red_seal_num_work, tv_red_seal_name_work, tv_red_seal_reason_work;

    /**
     * Seal and remark views read for involveType 206 and 207.
     */
    private TextView tv_red_seal_num_money, tv_red_seal_name_money, tv_red_seal_reason_money, tv_company_name_three_remark_money;


    /**
     * Seal and remark views shared by involveType 2, 3, 201 to 203 and 208 to 219.
     */
    private TextView tv_red_seal_num_money_other, tv_red_seal_name_money_other, tv_red_seal_reason_money_other, tv_company_name_three_remark_money_other;

    //红头
    private TextView tv_doc_tittle_last, tv_red_seal_name, tv_red_seal_num, tv_red_seal_reason, tv_red_remark;
    /**
     * Effective time sent for red-header affairs.
     */
    private TextView tv_effective_time;

    /**
     * Builds the editAndApprove request from the loaded affair and the on-screen fields, then
     * posts it. type picks the payload: 0, 4 and 5 send normalAffairBean, 1 sends
     * outsideAffairBean and 2 sends redAffairBean. Any other type gets no data, seal, title or
     * remark, only the shared fields added after the branches. Only the first entry of fileList is
     * ever used. A non-empty fileList replaces the stored file; an empty one keeps the stored
     * file.
     */
    private void requestSubmit(ArrayList<Attachment>fileList, int type) {
      Map<String, Object> params = new HashMap<>();
      List<Users> userlist;
      List<Users> orglist;
      List<Users> deptlist;
      if (type == 0 || type == 4 || type == 5) {//普通
        List<FileListForAffairBean> list = GsonUtil.buildGson().fromJson(normalAffairBean.getFileList(), new TypeToken<List<FileListForAffairBean>>() {
        }.getType());
        List<FileListForAffairBean> list1 = new ArrayList<>();
        list1.clear();
        if (fileList.size() > 0) {
          FileListForAffairBean bean = new FileListForAffairBean();
          bean.setFileUrl(fileList.get(0).fileUrl);
          list1.add(bean);
        } else {
          // The parsed list can be null, for instance from an empty file-list string. It then
          // counts as having no stored file, and an empty list is sent.
          if (list != null) {
            if (list.size() > 0) {
              list1.add(list.get(0));
            }
          }
        }
        // The file list sent holds at most one entry. Example: if the stored list has three files
        // and fileList is empty, only the first stored file is sent. If one file was uploaded,
        // only that upload is sent and all three stored files are dropped.
        String affairFileString = GsonUtil.buildGson().toJson(list1);
        // normalAffairBean is changed in place before the request goes out. A second submit after
        // a failure parses this trimmed list, not the original one.
        normalAffairBean.setFileList(affairFileString);
        params.put("data", GsonUtil.buildGson().toJson(normalAffairBean));
        params.put("sealCount", tv_seal_num.getText().toString());
        params.put("sealName", tv_seal_name.getText().toString());
        params.put("sealReason", tv_seal_reason.getText().toString());
        params.put("title", tv_doc_tittle.getText().toString());
        params.put("remark", tv_remark.getText().toString());
      } else if (type == 1) {//外出
        // outsideAffairBean is parsed afresh from bean.getData() on every call, so changes to an
        // earlier instance never reach the request. Every value sent comes from the data string,
        // the file arguments and the views.
        outsideAffairBean = new Gson().fromJson(bean.getData(), OutsideAffairBean.class);
        // An involveType outside the codes handled below adds nothing to params here, so only the
        // shared fields are sent.
        int involveType = outsideAffairBean.getInvolveType();
        if (involveType == 0) {
          InvokeJason jason = GsonUtil.buildGson().fromJson(outsideAffairBean.getInvolveJson(), InvokeJason.class);
          if (jason != null) {
            // The views are filled from the parsed JSON before being read back below, so the
            // meeting time and address sent are the parsed values. A null value comes back as an
            // empty string, because TextView shows null text as empty.
            tv_will_accompany_time.setText(jason.getMeetingTime());
            tv_meeting_location.setText(jason.getMeetingAddress());
          }
          jason.setMeetingTime(tv_will_accompany_time.getText().toString());
          jason.setMeetingAddress(tv_meeting_location.getText().toString());
          String involveJson = GsonUtil.buildGson().toJson(jason);
          outsideAffairBean.setInvolveJson(involveJson);
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          // The dispatch list is rebuilt only when mStepList1 has entries. When mStepList1 is
          // empty, whatever mDispatchUnitMoreList already holds is serialized unchanged: nothing
          // at first, or the units from an earlier submit.
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          // Each unit carries only the code and name of its DispatchUnit. The list is stored in
          // the bean as a JSON string, not as a nested array.
          String string = GsonUtil.buildGson().toJson(mDispatchUnitMoreList);
          outsideAffairBean.setDispatchUnitList(string);
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_seal_num_new_metting.getText().toString());
          params.put("sealName", tv_seal_name_new_metting.getText().toString());
          params.put("sealReason", tv_seal_reason_new_metting.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_metting_remark.getText().toString());
        } else if (involveType == 1) {
          // involveType 1 reads the seal views ending in _new and always sends an empty remark.
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          String string = GsonUtil.buildGson().toJson(mDispatchUnitMoreList);
          outsideAffairBean.setDispatchUnitList(string);
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_seal_num_new.getText().toString());
          params.put("sealName", tv_seal_name_new.getText().toString());
          params.put("sealReason", tv_seal_reason_new.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", "");
        } else if (involveType == 2) {
          // involveType 2, 3, 201 to 203 and 208 to 219 all read the same _money_other seal,
          // reason and remark views. Only the involveType already stored in the data tells them
          // apart.
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          String string = GsonUtil.buildGson().toJson(mDispatchUnitMoreList);
          outsideAffairBean.setDispatchUnitList(string);
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_red_seal_num_money_other.getText().toString());
          params.put("sealName", tv_red_seal_name_money_other.getText().toString());
          params.put("sealReason", tv_red_seal_reason_money_other.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_company_name_three_remark_money_other.getText().toString());
        } else if (involveType == 3) {
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          String string = GsonUtil.buildGson().toJson(mDispatchUnitMoreList);
          outsideAffairBean.setDispatchUnitList(string);
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_red_seal_num_money_other.getText().toString());
          params.put("sealName", tv_red_seal_name_money_other.getText().toString());
          params.put("sealReason", tv_red_seal_reason_money_other.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_company_name_three_remark_money_other.getText().toString());
        } else if (involveType == 201) {
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          String string = GsonUtil.buildGson().toJson(mDispatchUnitMoreList);
          outsideAffairBean.setDispatchUnitList(string);
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_red_seal_num_money_other.getText().toString());
          params.put("sealName", tv_red_seal_name_money_other.getText().toString());
          params.put("sealReason", tv_red_seal_reason_money_other.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_company_name_three_remark_money_other.getText().toString());
        } else if (involveType == 202) {
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          String string = GsonUtil.buildGson().toJson(mDispatchUnitMoreList);
          outsideAffairBean.setDispatchUnitList(string);
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_red_seal_num_money_other.getText().toString());
          params.put("sealName", tv_red_seal_name_money_other.getText().toString());
          params.put("sealReason", tv_red_seal_reason_money_other.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_company_name_three_remark_money_other.getText().toString());
        } else if (involveType == 203) {
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          String string = GsonUtil.buildGson().toJson(mDispatchUnitMoreList);
          outsideAffairBean.setDispatchUnitList(string);
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_red_seal_num_money_other.getText().toString());
          params.put("sealName", tv_red_seal_name_money_other.getText().toString());
          params.put("sealReason", tv_red_seal_reason_money_other.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_company_name_three_remark_money_other.getText().toString());
        } else if (involveType == 204) {
          // involveType 204 also rewrites the enterprise scale inside the involve JSON. It takes
          // its seal fields from the _last_new views and its remark from tv_company_remark.
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }

          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          String string = GsonUtil.buildGson().toJson(mDispatchUnitMoreList);
          outsideAffairBean.setDispatchUnitList(string);
          // The involve JSON is parsed again from the bean here, so every other field in it is
          // kept and only the scale is replaced.
          InvokeJason jason = GsonUtil.buildGson().fromJson(outsideAffairBean.getInvolveJson(), InvokeJason.class);
          // Scale codes: "小微" gives 0, "规模" gives 1, "大型" keeps the default 2, and any other text,
          // empty included, gives -1.
          int enter_scale = 2;
          String s = tv_enterprise_size.getText().toString();
          if (TextUtils.equals("小微", s)) {
            enter_scale = 0;
          } else if (TextUtils.equals("规模", s)) {
            enter_scale = 1;
          } else if (!TextUtils.equals("大型", s)) {
            enter_scale = -1;
          }
          jason.setEnterpriseScale(enter_scale);
          String dataNewEnBei = GsonUtil.buildGson().toJson(jason);
          outsideAffairBean.setInvolveJson(dataNewEnBei);
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_seal_num_new_last_new.getText().toString());
          params.put("sealName", tv_seal_name_new_last_new.getText().toString());
          params.put("sealReason", tv_seal_reason_new_last_new.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_company_remark.getText().toString());
        } else if (involveType == 205) {
          // involveType 205 writes a work-time flag into the involve JSON and reads the _work seal
          // views.
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }

          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          String string = GsonUtil.buildGson().toJson(mDispatchUnitMoreList);
          outsideAffairBean.setDispatchUnitList(string);
          // The flag is 1 only when the view text is exactly "标准工时制". Any other text, empty
          // included, gives 0.
          int workmode = 0;
          String s = tv_working_hour_system.getText().toString();
          if (TextUtils.equals(s, "标准工时制")) {
            workmode = 1;
          } else if (!TextUtils.equals(s, "标准工时制")) {
            workmode = 0;
          }
          // As with 204, the rest of the involve JSON is kept and only the work time is replaced.
          InvokeJason jason = GsonUtil.buildGson().fromJson(outsideAffairBean.getInvolveJson(), InvokeJason.class);
          jason.setWorkTime(workmode);
          String dataWorkSystem = GsonUtil.buildGson().toJson(jason);
          outsideAffairBean.setInvolveJson(dataWorkSystem);
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_red_seal_num_work.getText().toString());
          params.put("sealName", tv_red_seal_name_work.getText().toString());
          params.put("sealReason", tv_red_seal_reason_work.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_working_hour_system_remark.getText().toString());
        } else if (involveType == 206) {
          // involveType 206 and 207 read the _money views, not the _money_other views used by most
          // other codes.
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          String string = GsonUtil.buildGson().toJson(mDispatchUnitMoreList);
          outsideAffairBean.setDispatchUnitList(string);
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_red_seal_num_money.getText().toString());
          params.put("sealName", tv_red_seal_name_money.getText().toString());
          params.put("sealReason", tv_red_seal_reason_money.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_company_name_three_remark_money.getText().toString());
        } else if (involveType == 207) {
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          String string = GsonUtil.buildGson().toJson(mDispatchUnitMoreList);
          outsideAffairBean.setDispatchUnitList(string);
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_red_seal_num_money.getText().toString());
          params.put("sealName", tv_red_seal_name_money.getText().toString());
          params.put("sealReason", tv_red_seal_reason_money.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_company_name_three_remark_money.getText().toString());
        } else if (involveType == 208) {
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          String string = GsonUtil.buildGson().toJson(mDispatchUnitMoreList);
          outsideAffairBean.setDispatchUnitList(string);
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_red_seal_num_money_other.getText().toString());
          params.put("sealName", tv_red_seal_name_money_other.getText().toString());
          params.put("sealReason", tv_red_seal_reason_money_other.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_company_name_three_remark_money_other.getText().toString());
        } else if (involveType == 209) {
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          String string = GsonUtil.buildGson().toJson(mDispatchUnitMoreList);
          outsideAffairBean.setDispatchUnitList(string);
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_red_seal_num_money_other.getText().toString());
          params.put("sealName", tv_red_seal_name_money_other.getText().toString());
          params.put("sealReason", tv_red_seal_reason_money_other.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_company_name_three_remark_money_other.getText().toString());
        } else if (involveType == 210) {
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          String string = GsonUtil.buildGson().toJson(mDispatchUnitMoreList);
          outsideAffairBean.setDispatchUnitList(string);
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_red_seal_num_money_other.getText().toString());
          params.put("sealName", tv_red_seal_name_money_other.getText().toString());
          params.put("sealReason", tv_red_seal_reason_money_other.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_company_name_three_remark_money_other.getText().toString());
        } else if (involveType == 211) {
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          String string = GsonUtil.buildGson().toJson(mDispatchUnitMoreList);
          outsideAffairBean.setDispatchUnitList(string);
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_red_seal_num_money_other.getText().toString());
          params.put("sealName", tv_red_seal_name_money_other.getText().toString());
          params.put("sealReason", tv_red_seal_reason_money_other.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_company_name_three_remark_money_other.getText().toString());
        } else if (involveType == 212) {
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          String string = GsonUtil.buildGson().toJson(mDispatchUnitMoreList);
          outsideAffairBean.setDispatchUnitList(string);
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_red_seal_num_money_other.getText().toString());
          params.put("sealName", tv_red_seal_name_money_other.getText().toString());
          params.put("sealReason", tv_red_seal_reason_money_other.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_company_name_three_remark_money_other.getText().toString());
        } else if (involveType == 213) {
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          String string = GsonUtil.buildGson().toJson(mDispatchUnitMoreList);
          outsideAffairBean.setDispatchUnitList(string);
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_red_seal_num_money_other.getText().toString());
          params.put("sealName", tv_red_seal_name_money_other.getText().toString());
          params.put("sealReason", tv_red_seal_reason_money_other.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_company_name_three_remark_money_other.getText().toString());
        } else if (involveType == 214) {
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          String string = GsonUtil.buildGson().toJson(mDispatchUnitMoreList);
          outsideAffairBean.setDispatchUnitList(string);
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_red_seal_num_money_other.getText().toString());
          params.put("sealName", tv_red_seal_name_money_other.getText().toString());
          params.put("sealReason", tv_red_seal_reason_money_other.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_company_name_three_remark_money_other.getText().toString());
        } else if (involveType == 215) {
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          String string = GsonUtil.buildGson().toJson(mDispatchUnitMoreList);
          outsideAffairBean.setDispatchUnitList(string);
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_red_seal_num_money_other.getText().toString());
          params.put("sealName", tv_red_seal_name_money_other.getText().toString());
          params.put("sealReason", tv_red_seal_reason_money_other.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_company_name_three_remark_money_other.getText().toString());
        } else if (involveType == 216) {
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          String string = GsonUtil.buildGson().toJson(mDispatchUnitMoreList);
          outsideAffairBean.setDispatchUnitList(string);
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_red_seal_num_money_other.getText().toString());
          params.put("sealName", tv_red_seal_name_money_other.getText().toString());
          params.put("sealReason", tv_red_seal_reason_money_other.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_company_name_three_remark_money_other.getText().toString());
        } else if (involveType == 217) {
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          String string = GsonUtil.buildGson().toJson(mDispatchUnitMoreList);
          outsideAffairBean.setDispatchUnitList(string);
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_red_seal_num_money_other.getText().toString());
          params.put("sealName", tv_red_seal_name_money_other.getText().toString());
          params.put("sealReason", tv_red_seal_reason_money_other.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_company_name_three_remark_money_other.getText().toString());
        } else if (involveType == 218) {
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          String string = GsonUtil.buildGson().toJson(mDispatchUnitMoreList);
          outsideAffairBean.setDispatchUnitList(string);
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_red_seal_num_money_other.getText().toString());
          params.put("sealName", tv_red_seal_name_money_other.getText().toString());
          params.put("sealReason", tv_red_seal_reason_money_other.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_company_name_three_remark_money_other.getText().toString());
        } else if (involveType == 219) {
          if (fileList.size() > 0) {
            outsideAffairBean.setOnlineFile(fileList.get(0).fileUrl);
          } else {
            outsideAffairBean.setOnlineFile(outsideFile);
          }
          if (mStepList1.size() > 0) {
            mDispatchUnitMoreList.clear();
            for (int i = 0; i < mStepList1.size(); i++) {
              IDispatchUnit dispatchUnit = new IDispatchUnit(mStepList1.get(i).getCode(), mStepList1.get(i).getName());
              mDispatchUnitMoreList.add(dispatchUnit);
            }
          }
          String string = GsonUtil.buildGson().toJson(mDispatchUnitMoreList);
          outsideAffairBean.setDispatchUnitList(string);
          params.put("data", GsonUtil.buildGson().toJson(outsideAffairBean));
          params.put("sealCount", tv_red_seal_num_money_other.getText().toString());
          params.put("sealName", tv_red_seal_name_money_other.getText().toString());
          params.put("sealReason", tv_red_seal_reason_money_other.getText().toString());
          params.put("title", tv_doc_tittle_two.getText().toString());
          params.put("remark", tv_company_name_three_remark_money_other.getText().toString());
        }

      } else if (type == 2) {//红头
        // The red-header affair keeps its stored online file unless a file was uploaded.
        if (fileList.size() > 0) {
          redAffairBean.setOnlineFile(fileList.get(0).fileUrl);
        } else {
          redAffairBean.setOnlineFile(redOnlineFile);
        }
        // The effective time sent is whatever text the view holds, with no parsing or checking
        // here.
        redAffairBean.setEffectTime(tv_effective_time.getText().toString());
        // The four recipient groups below follow one rule. The group's JSON is parsed and its
        // user, org and dept lists are cleared in place. They are then refilled from the current
        // selection (reportList, maintList, copyList or objectList). When that selection is empty,
        // they are refilled from the group's saved snapshot: the unnumbered old lists, then sets
        // 1, 2 and 3.
        ReportDelivery delivery = GsonUtil.buildGson().fromJson(redAffairBean.getReportDelivery(), ReportDelivery.class);
        userlist = delivery.getUsers();
        orglist = delivery.getOrgs();
        deptlist = delivery.getDepts();
        if (reportList.size() > 0) {
          userlist.clear();
          orglist.clear();
          deptlist.clear();
          for (int i = 0; i < reportList.size(); i++) {
            Sub sub = reportList.get(i);
            int type1 = sub.getType();
            // Sub type 0 goes to the org list, 1 to the user list and 2 to the dept list; any
            // other type is dropped. Example: a selection of one type-1 entry and two type-2
            // entries sends one user, two depts and no orgs, whatever the group held before.
            if (type1 == 0) {
              Users users = new Users();
              users.setId(sub.getId());
              users.setName(sub.getName());
              users.setValue(sub.getValue());
              orglist.add(users);
            } else if (type1 == 1) {
              Users users = new Users();
              users.setId(sub.getId());
              users.setName(sub.getName());
              users.setValue(sub.getValue());
              userlist.add(users);
            } else if (type1 == 2) {
              Users users = new Users();
              users.setId(sub.getId());
              users.setName(sub.getName());
              users.setValue(sub.getValue());
              deptlist.add(users);
            }
          }
        } else {
          userlist.clear();
          orglist.clear();
          deptlist.clear();
          userlist.addAll(oldUsers);
          orglist.addAll(oldOrgs);
          deptlist.addAll(oldDepts);
        }
        delivery.setUsers(userlist);
        delivery.setOrgs(orglist);
        delivery.setDepts(deptlist);
        String string = GsonUtil.buildGson().toJson(delivery);
        // The rewritten group is stored back into redAffairBean as a JSON string, so the bean
        // already holds the new recipients even if the request later fails.
        redAffairBean.setReportDelivery(string);
        MainDelivery delivery1 = GsonUtil.buildGson().fromJson(redAffairBean.getMainDelivery(), MainDelivery.class);
        userlist = delivery1.getUsers();
        orglist = delivery1.getOrgs();
        deptlist = delivery1.getDepts();
        // maintList feeds the main delivery and falls back to the snapshot set numbered 1.
        if (maintList.size() > 0) {
          userlist.clear();
          orglist.clear();
          deptlist.clear();

          for (int i = 0; i < maintList.size(); i++) {
            Sub sub = maintList.get(i);
            int type1 = sub.getType();
            if (type1 == 0) {
              Users users = new Users();
              users.setId(sub.getId());
              users.setName(sub.getName());
              users.setValue(sub.getValue());
              orglist.add(users);
            } else if (type1 == 1) {
              Users users = new Users();
              users.setId(sub.getId());
              users.setName(sub.getName());
              users.setValue(sub.getValue());
              userlist.add(users);
            } else if (type1 == 2) {
              Users users = new Users();
              users.setId(sub.getId());
              users.setName(sub.getName());
              users.setValue(sub.getValue());
              deptlist.add(users);
            }
          }


        } else {
          userlist.clear();
          orglist.clear();
          deptlist.clear();
          userlist.addAll(oldUsers1);
          orglist.addAll(oldOrgs1);
          deptlist.addAll(oldDepts1);
        }
        delivery1.setUsers(userlist);
        delivery1.setOrgs(orglist);
        delivery1.setDepts(deptlist);
        String string1 = GsonUtil.buildGson().toJson(delivery1);
        redAffairBean.setMainDelivery(string1);
        CopyDelivery delivery2 = GsonUtil.buildGson().fromJson(redAffairBean.getCopyDelivery(), CopyDelivery.class);
        deptlist = delivery2.getDepts();
        userlist = delivery2.getUsers();
        orglist = delivery2.getOrgs();
        // copyList feeds the copy delivery and falls back to the snapshot set numbered 2.
        if (copyList.size() > 0) {
          userlist.clear();
          orglist.clear();
          deptlist.clear();
          for (int i = 0; i < copyList.size(); i++) {

            Sub sub = copyList.get(i);
            int type1 = sub.getType();
            if (type1 == 0) {
              Users users = new Users();
              users.setId(sub.getId());
              users.setName(sub.getName());
              users.setValue(sub.getValue());
              orglist.add(users);
            } else if (type1 == 1) {
              Users users = new Users();
              users.setId(sub.getId());
              users.setName(sub.getName());
              users.setValue(sub.getValue());
              userlist.add(users);
            } else if (type1 == 2) {
              Users users = new Users();
              users.setId(sub.getId());
              users.setName(sub.getName());
              users.setValue(sub.getValue());
              deptlist.add(users);
            }
          }
        } else {
          userlist.clear();
          orglist.clear();
          deptlist.clear();
          userlist.addAll(oldUsers2);
          orglist.addAll(oldOrgs2);
          deptlist.addAll(oldDepts2);
        }
        delivery2.setDepts(deptlist);
        delivery2.setUsers(userlist);
        delivery2.setOrgs(orglist);
        String string2 = GsonUtil.buildGson().toJson(delivery2);
        redAffairBean.setCopyDelivery(string2);
        PostObject postObject = GsonUtil.buildGson().fromJson(redAffairBean.getPostObject(), PostObject.class);
        userlist = postObject.getUsers();
        orglist = postObject.getOrgs();
        deptlist = postObject.getDepts();
        // objectList feeds the post object and falls back to the snapshot set numbered 3.
        if (objectList.size() > 0) {
          userlist.clear();
          orglist.clear();
          deptlist.clear();
          for (int i = 0; i < objectList.size(); i++) {
            Sub sub = objectList.get(i);
            int type1 = sub.getType();
            if (type1 == 0) {
              Users users = new Users();
              users.setId(sub.getId());
              users.setName(sub.getName());
              users.setValue(sub.getValue());
              orglist.add(users);
            } else if (type1 == 1) {
              Users users = new Users();
              users.setId(sub.getId());
              users.setName(sub.getName());
              users.setValue(sub.getValue());
              userlist.add(users);
            } else if (type1 == 2) {
              Users users = new Users();
              users.setId(sub.getId());
              users.setName(sub.getName());
              users.setValue(sub.getValue());
              deptlist.add(users);
            }
          }
        } else {
          userlist.clear();
          orglist.clear();
          deptlist.clear();
          userlist.addAll(oldUsers3);
          orglist.addAll(oldOrgs3);
          deptlist.addAll(oldDepts3);
        }
        postObject.setUsers(userlist);
        postObject.setOrgs(orglist);
        postObject.setDepts(deptlist);
        String poststr = GsonUtil.buildGson().toJson(postObject);
        redAffairBean.setPostObject(poststr);
        // data carries the whole red-header bean, with all four recipient groups re-encoded as
        // JSON strings inside it.
        params.put("data", GsonUtil.buildGson().toJson(redAffairBean));
        params.put("sealCount", tv_red_seal_num.getText().toString());
        params.put("sealName", tv_red_seal_name.getText().toString());
        params.put("sealReason", tv_red_seal_reason.getText().toString());
        params.put("title", tv_doc_tittle_last.getText().toString());
        params.put("remark", tv_red_remark.getText().toString());
      }
      // These shared fields are added for every type and all come from bean, so bean has to be
      // loaded even for the normal and red-header paths.
      params.put("fileAffairId", bean.getFileAffairId());
      params.put("fileAffairStepId", step_id);
      params.put("fileType", bean.getFileType());
      params.put("filename", bean.getFileTypeName());
      // listjs is put in as it stands under jsealIds, even when it is empty.
      params.put("jsealIds", listjs);
      params.put("launchPostId", bean.getLaunchPostId());
      params.put("type", bean.getType());
      // On success the screen closes. On error only the message is shown: the screen stays open
      // and nothing is reset, so a resubmit starts from the beans as changed above.
      HttpManager.doPost("ideal-new-journal/api/journal/fileAffair/editAndApprove", params, new RxCallback<RxResult>(TransactionApprovalActivity.this, false) {
        @Override
        public void onSuccess(RxResult jsonResult) {
          showToast("审批成功！");
          finish();
        }

        @Override
        public void onError(final int errorCode, final String errorMsg) {
          showToast(errorMsg);
        }
      });
    }

  @Override
  protected void initView() {

  }

  @Override
  protected void initData() {

  }


}
