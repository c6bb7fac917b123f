/*
 * Lets the user tick organizations and returns them to the caller, starting from a set passed in
 * as a serializable extra. LucyRangePresent loads the org list and holds the checked set; the
 * adapter reads both, and each checkbox edits that set directly. Confirm returns TYPE_ORG with the
 * set, while the other button returns TYPE_ANY with no set.
 */
package com.selmeria.entry.online.create.sel;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.common.base.BaseNActivity;
import com.selmeria.entry.gwy.R;
import com.selmeria.entry.online.create.sel.model.OrgBean;

import java.util.LinkedHashSet;

/**
 * 抽奖范围选择
 */
public class LucyRangeActivity extends BaseNActivity implements LucyRangeView {
    /**
     * Values stored under RESULT_TYPE; only a TYPE_ORG result carries RESULT_ORG_INFO.
     */
    public static final int TYPE_ANY = 0;
    public static final int TYPE_ORG = 1;

    public static final String EXTRA_SELECTED = "EXTRA_SELECTED";
    public static final String RESULT_TYPE = "RESULT_TYPE";
    public static final String RESULT_ORG_INFO = "RESULT_ORG_INFO";

    ListView lvCompanyChoose;
    private LucyRangePresent mLucyRangePresent;
    private OrgAdaptor mOrgAdaptor;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_lucy_range;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lvCompanyChoose = (ListView) findViewById(R.id.lv_company_choose);
        setTitle("抽奖范围");

        mLucyRangePresent = new LucyRangePresent(this);
        // The caller must pass EXTRA_SELECTED, because the checkbox listeners add to and remove
        // from this set directly.
        mLucyRangePresent.setCheckSet((LinkedHashSet<OrgBean>) getIntent().getSerializableExtra(EXTRA_SELECTED));
        mOrgAdaptor = new OrgAdaptor();
        lvCompanyChoose.setAdapter(mOrgAdaptor);
        // Runs after the adapter is attached, so refreshOrgInfo always has an adapter to notify.
        mLucyRangePresent.fetchData();
        findViewById(R.id.btn_confirm).setOnClickListener(view -> {
            Intent i = new Intent();
            // The checked set is returned as a Serializable extra, in the order the boxes were
            // ticked.
            i.putExtra(RESULT_ORG_INFO, mLucyRangePresent.getCheckSet());
            i.putExtra(RESULT_TYPE, TYPE_ORG);
            setResult(RESULT_OK, i);
            finish();
        });

        findViewById(R.id.btn_any).setOnClickListener(view -> {
            Intent i = new Intent();
            i.putExtra(RESULT_TYPE, TYPE_ANY);
            setResult(RESULT_OK, i);
            finish();
        });
    }

    @Override
    public void dismissProgress() {
        dismissDialog();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void refreshOrgInfo() {
        mOrgAdaptor.notifyDataSetChanged();
    }

    /**
     * Rows come from the presenter's current list on each call, so a replaced list shows after
     * notifyDataSetChanged.
     */
    public class OrgAdaptor extends BaseAdapter {
        @Override
        public int getCount() {
            return mLucyRangePresent.getOrgBeans().size();
        }

        @Override
        public OrgBean getItem(int i) {
            return mLucyRangePresent.getOrgBeans().get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_online_sel_org, null);
                holder = new ViewHolder(view);
                view.setTag(holder);

            } else {
                holder = (ViewHolder) view.getTag();
            }
            OrgBean orgBean = getItem(i);
            holder.tvCompanyName.setText(orgBean.name);
            // A recycled row still holds the previous row's listener, so it is replaced before
            // setChecked below. Otherwise setChecked would add or remove the wrong org. With the
            // new listener, setChecked only re-applies what the set already contains.
            holder.cbCompany.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        mLucyRangePresent.getCheckSet().add(orgBean);
                    } else {
                        mLucyRangePresent.getCheckSet().remove(orgBean);
                    }
                }
            });
            holder.cbCompany.setChecked(mLucyRangePresent.getCheckSet().contains(orgBean));
            // The anonymous listener needs an effectively final copy, because holder is assigned
            // in two branches.
            ViewHolder finalViewHolder = holder;
            // Tapping anywhere on the row toggles the checkbox, which updates the set through the
            // listener above.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finalViewHolder.cbCompany.setChecked(!finalViewHolder.cbCompany.isChecked());
                }
            });
            return view;
        }

        public class ViewHolder {

            CheckBox cbCompany;
            TextView tvCompanyName;

            public ViewHolder(View view) {
                cbCompany = (CheckBox) view.findViewById(R.id.cb_company);
                tvCompanyName = (TextView) view.findViewById(R.id.tv_company_name);
            }
        }
    }

}
