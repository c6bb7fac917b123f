package com.selmeria.affair.approve;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.selmeria.affair.entity.OrgSelectedBean;
import com.selmeria.affair.entity.Prosecutions;
import com.selmeria.affair.entity.SealListBean;
import com.selmeria.affair.entity.SealTransactionsBean;
import com.selmeria.affair.entity.TextAffairBean;
import com.selmeria.base.BaseActivity;
import com.selmeria.common.entity.Attachment;
import com.selmeria.common.fragment.FileSelectFragment;
import com.selmeria.common.utils.OnFileCallBack;
import com.selmeria.common.utils.UploadUtils;
import com.selmeria.http.GsonUtil;
import com.litesuits.http.data.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class TransactionApprovalActivity extends BaseActivity {

	private TextAffairBean bean;
	private TextView tv_apply_name;// 申请人
	private TextView tv_apply_org;// 申请部门
	private TextView tv_apply_time;// 申请时间
	private TextView tv_remark;// 申请理由
	private TextView tv_doc_tittle;// 公文标题
	private RelativeLayout layout_select_type4;// 印章名称
	private RelativeLayout layout_select_type5;// 印章事由
	private RelativeLayout layout_select_type6;
	private TextView tv_seal_reason;
	private TextView tv_seal_name; // 印章名称
	private TextView tv_seal;// 选择印章
	private TextView tv_seal_num;// 印章份数
	private TextView tv_metting_remark; // 安排日程
	private TextView tv_company_remark;// 企业简介
	private TextView tv_working_hour_system_remark; // 工作时制
	private TextView tv_red_remark;
	private TextView tv_company_name_three_remark_money_other;
	private TextView tv_company_name_three_remark_money;

	private FileSelectFragment fileSelectFragment;
	private final List<OrgSelectedBean> list = new ArrayList<OrgSelectedBean>();
	private final List<Integer> listjs = new ArrayList<Integer>();

	private String getInvolveTarget(String targets) {
		String mun = "";
		List<Prosecutions> newlist = GsonUtil.buildGson().fromJson(targets,
				new TypeToken<List<Prosecutions>>() {
				}.getType());
		for (int i = 0; i < newlist.size(); i++) {
			// Joins names with "、", e.g. "A" and "B" give "A、B". An empty first name is replaced
			// by the next name with no separator.
			if (TextUtils.isEmpty(mun)) {
				mun = newlist.get(i).getName();
			} else {
				mun = mun + "、" + newlist.get(i).getName();
			}
		}
		return mun;
	}

	private void reflashNormalView() {

		tv_apply_name.setText(bean.getLaunchUserName());
		tv_apply_org.setText(bean.getLaunchOrgName() + "-"
				+ bean.getLaunchDepartmentName() + "-"
				+ bean.getLaunchPostName());
		// Shows the time of the last entry in the step list, so the step list must not be empty.
		tv_apply_time.setText(bean.getStepList()
				.get(bean.getStepList().size() - 1).getTime());
		tv_doc_tittle.setText(bean.getTitle());
		tv_remark.setText(bean.getRemark());
		List<SealListBean> sealList = bean.getSealList();
		// Cleared first so that repeated refreshes do not pile up ids from earlier calls.
		listjs.clear();
		String name = "";
		boolean b = false;
		int jSealId = 0;
		if (sealList.size() > 0) {
			for (int i = 0; i < sealList.size(); i++) {
				// Only a type-10 seal turns on the three extra rows. If several seals are type 10,
				// the last one's id is used for the match below.
				if (sealList.get(i).getSealType() == 10) {
					jSealId = sealList.get(i).getId();
					b = true;
				}
				// Collects every seal id in list order, whatever its type.
				listjs.add(sealList.get(i).getId());
				// Joins seal names with "/", e.g. names "A" and "B" give "A/B".
				if (TextUtils.isEmpty(name)) {
					name = sealList.get(i).getSealName();
				} else {
					name = name + "/" + sealList.get(i).getSealName();
				}
			}
			tv_seal.setText(name);
			if (b) {
				layout_select_type4.setVisibility(View.VISIBLE);
				layout_select_type5.setVisibility(View.VISIBLE);
				layout_select_type6.setVisibility(View.VISIBLE);
				List<SealTransactionsBean> sealTransactions = bean
						.getSealTransactions();
				if (sealTransactions != null && sealTransactions.size() > 0) {
					for (int i = 0; i < sealTransactions.size(); i++) {
						// If several transactions carry the same seal id, the last match wins.
						if (jSealId == sealTransactions.get(i).getJsealId()) {
							tv_seal_name.setText(sealTransactions.get(i)
									.getSealName());
							tv_seal_reason.setText(sealTransactions.get(i)
									.getSealReason());
							// The count is turned into a String because setText(int) would be read
							// as a string resource id.
							tv_seal_num.setText(sealTransactions.get(i)
									.getSealCount() + "");
						}
					}
				}
			} else {
				layout_select_type4.setVisibility(View.GONE);
				layout_select_type5.setVisibility(View.GONE);
				layout_select_type6.setVisibility(View.GONE);
			}
		} else {
			// An empty seal list hides the extra rows just like a list without a type-10 seal.
			layout_select_type4.setVisibility(View.GONE);
			layout_select_type5.setVisibility(View.GONE);
			layout_select_type6.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Every branch below reads the "remarkBack" extra and requires result code 1122.
		if (data == null) {
			return;
		}
		String back = data.getStringExtra("remarkBack");
		if (requestCode == 5566 && resultCode == 1122) {
			tv_remark.setText(back);
		} else if (requestCode == 7788 && resultCode == 1122) {// 印章印章事由
			tv_seal_reason.setText(back);
		} else if (requestCode == 1111 && resultCode == 1122) {
			tv_metting_remark.setText(back);
		} else if (requestCode == 2222 && resultCode == 1122) {
			tv_company_remark.setText(back);
		} else if (requestCode == 3333 && resultCode == 1122) {
			tv_working_hour_system_remark.setText(back);
		} else if (requestCode == 4444 && resultCode == 1122) {
			tv_red_remark.setText(back);
		} else if (requestCode == 1234 && resultCode == 1122) {
			tv_company_name_three_remark_money_other.setText(back);
		} else if (requestCode == 5678 && resultCode == 1122) {
			tv_company_name_three_remark_money.setText(back);
		}
	}

	/**
	 * 附件上传
	 */
	private void uploadFile(final int type) {
		if (fileSelectFragment == null) {
			showToast("数据异常或不支持此类型");
			return;
		}
		UploadUtils.uploadAttach(this, fileSelectFragment,
				new OnFileCallBack() {
					@Override
					public void callBack(ArrayList<Attachment> attachmentPahts) {
						// Submission waits until the upload callback has run, and passes the
						// upload type through.
						requestSubmit(attachmentPahts, type);// 上传结束 提交数据
					}
				});
	}

}
