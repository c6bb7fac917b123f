/*
 * Lists the form categories of one level of a category tree and lets the user step into deeper
 * levels. gotoActivity packs the titles, the category id and the org, dept and post ids into the
 * Intent, and onCreate reads them back before it builds the views. updateData fills the breadcrumb
 * labels and swaps in the adapter's list from mWorkStartFormSelectBean. Tapping an entry that is
 * not type 1 starts another instance of this activity one level down, with the same three ids. A
 * type 1 entry builds a JSON object of its form id and those ids, then returns.
 */
package com.selmeria.entry.work;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.base.ReuseAdapter;
import com.selmeria.common.base.ViewHolder;
import com.selmeria.entry.entity.WorkBreadcrumbBean;
import com.selmeria.entry.entity.WorkFormCategorieBean;
import com.selmeria.entry.entity.WorkStartFormSelectBean;
import com.selmeria.entry.gwy.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkStartSelectActivity extends BaseNActivity {

    TextView tv_work_type_tips, tv_work_types;
    ListView listview_work_select;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_work_start_select;
    }

    WorkStartFormSelectBean mWorkStartFormSelectBean;
    List<WorkFormCategorieBean> listData = new ArrayList<>();

    /**
     * Built as a field initializer, before onCreate runs. The row listeners read title and the
     * three ids only when a row is tapped, so they see the values taken from the Intent.
     */
    ReuseAdapter mReuseAdapter = new ReuseAdapter<WorkFormCategorieBean>(this, R.layout.item_work_start_select, listData) {
        @Override
        public void convert(int position, final WorkFormCategorieBean bean, ViewHolder holder) {
            ImageView iv_work_icon = (ImageView) holder.getView(R.id.iv_work_icon);
            TextView tv_work_name = (TextView) holder.getView(R.id.tv_work_name);
            ImageView iv_arrow_right = (ImageView) holder.getView(com.selmeria.affair.R.id.iv_arrow_right);
            tv_work_name.setText(bean.getName());
            // Type 1 rows get no arrow and a different icon; tapping them does not open a deeper
            // level.
            if (bean.getType() == 1) {//流程
                iv_arrow_right.setVisibility(View.GONE);
                iv_work_icon.setImageResource(com.selmeria.affair.R.mipmap.icon_new);
            } else {
                iv_arrow_right.setVisibility(View.VISIBLE);
                iv_work_icon.setImageResource(R.drawable.ic_file_new);
            }

            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getType() == 1) {//流程
                        JSONObject params = new JSONObject();
                        try {
                            params.put("formId", bean.getId());
                            params.put("orgId", orgId);
                            params.put("deptId", deptId);
                            params.put("postId", postId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return;
                    }

                    // The current title becomes the next screen's parentTitle, the entry's name
                    // its title and the entry's id its categoryId. For example, under "Forms",
                    // tapping "Leave" with id 7 opens a screen titled "Leave" whose parentTitle is
                    // "Forms".
                    gotoActivity(WorkStartSelectActivity.this, title, bean.getName(), bean.getId(), orgId, deptId, postId);
                }
            });
        }
    };

    String title;//标题
    String parentTitle;
    String categoryId;
    /**
     * gotoActivity passes these on unchanged from level to level, so the deepest level still has
     * them.
     */
    String orgId, deptId, postId;//这三个参数固定提供给子流程使用，父级可以不使用

    /**
     * 跳转页面
     *
     * @param activity
     * @param parentTitle
     * @param title
     * @param categoryId
     */
    public static void gotoActivity(Activity activity, String parentTitle, String title,
                                    String categoryId, String orgId, String deptId, String postId) {
        Intent intent = new Intent(activity, WorkStartSelectActivity.class);
        intent.putExtra("parentTitle", parentTitle);
        intent.putExtra("title", title);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("orgId", orgId);
        intent.putExtra("deptId", deptId);
        intent.putExtra("postId", postId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras missing from the Intent come back as null, so title may be null here.
        if (getIntent() != null) {
            parentTitle = getIntent().getStringExtra("parentTitle");
            title = getIntent().getStringExtra("title");
            categoryId = getIntent().getStringExtra("categoryId");
            orgId = getIntent().getStringExtra("orgId");
            deptId = getIntent().getStringExtra("deptId");
            postId = getIntent().getStringExtra("postId");
        }
        initView();
    }

    private void initView() {
        tv_work_type_tips = (TextView) findViewById(R.id.tv_work_type_tips);
        tv_work_types = (TextView) findViewById(R.id.tv_work_types);
        listview_work_select = (ListView) findViewById(R.id.listview_work_select);
        listview_work_select.setAdapter(mReuseAdapter);
        setPreTitle("");
        setTitle(title);
        getListData();

    }

    private void updateData() {
        // There is nothing to show until the bean is set.
        if (mWorkStartFormSelectBean == null)
            return;

        //面包屑
        List breadcrumbs = mWorkStartFormSelectBean.getBreadcrumbs();
        if (breadcrumbs != null && breadcrumbs.size() > 0) {
            WorkBreadcrumbBean firstBean = (WorkBreadcrumbBean) breadcrumbs.get(0);

            // The first breadcrumb goes in the tips label with a trailing separator, and the rest
            // are joined in the second label. For [A, B, C] the labels read "A > " and "B > C";
            // with one breadcrumb the second label becomes empty.
            tv_work_type_tips.setText(firstBean.getCategoryName() + " > ");
            //第一个不要
            String type = "";
            for (int i = 1; i < breadcrumbs.size(); i++) {
                WorkBreadcrumbBean bean = (WorkBreadcrumbBean) breadcrumbs.get(i);
                if (TextUtils.isEmpty(type)) {
                    type += bean.getCategoryName();
                } else {
                    type += " > " + bean.getCategoryName();
                }
            }
            tv_work_types.setText(type);
        }
        //表单类别或者流程
        listData = mWorkStartFormSelectBean.getFormCategories();
        // setList takes an ArrayList, so getFormCategories must return one or the cast fails. The
        // notify call then redraws the rows.
        mReuseAdapter.setList((ArrayList) listData);
        mReuseAdapter.notifyDataSetChanged();
    }

    private void getListData() {
    }
}
