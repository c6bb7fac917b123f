/*
 * Shows the private meeting rooms, each row giving the host name, the user's request status and a
 * matching action button. The presenter owns the data. A pull to refresh, including the automatic
 * one at the end of onCreate, calls fetchPrivateList, and the presenter calls back through
 * PrivateMeetListView to stop the spinner, redraw or show messages. The adapter keeps no list of
 * its own but reads the presenter's current list on every call, so notifyDataSetChanged is enough
 * to show a replaced list.
 */
package com.syderen.meetting.proom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syderen.meetting.proom.model.PrivateMeetModel;
import com.selmeria.common.base.BaseNActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sk.weichat.R;

public class PrivateMeetListActivity extends BaseNActivity implements PrivateMeetListView {

    RefreshLayout refreshLayout;
    ListView lvPrivateMeetList;
    private PrivateMeetListAdaptor mPrivateMeetListAdaptor;

    private PrivateMeetListPresenter mPMeetListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
        lvPrivateMeetList = (ListView) findViewById(R.id.lv_private_meet_list);
        // The presenter must exist before the adapter is used, because getCount reads its list.
        // That list starts empty, so no rows appear until the first fetch returns.
        mPMeetListPresenter = new PrivateMeetListPresenter(this);
        setTitle("会客厅");
        mPrivateMeetListAdaptor = new PrivateMeetListAdaptor();
        lvPrivateMeetList.setAdapter(mPrivateMeetListAdaptor);
        // The whole list arrives in one request with no paging parameters, so only pull-to-refresh
        // is enabled.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPMeetListPresenter.fetchPrivateList();
            }
        });

        // Fires the refresh listener at once, so the first load happens without the user pulling.
        refreshLayout.autoRefresh();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_private_meet_list;
    }

    @Override
    public void dismissProgress() {
        dismissDialog();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * The presenter calls this on both success and failure, so the spinner always stops.
     */
    @Override
    public void finishRefresh(boolean success) {
        refreshLayout.finishRefresh(success);
    }

    @Override
    public void refreshList() {
        mPrivateMeetListAdaptor.notifyDataSetChanged();
    }


    /**
     * 申请的状态  0可申请  1审核中  2可进入  3已拒绝
     */
    public class PrivateMeetListAdaptor extends BaseAdapter {

        @Override
        public int getCount() {
            return mPMeetListPresenter.getPrivateMeetModels().size();
        }

        @Override
        public PrivateMeetModel getItem(int position) {
            return mPMeetListPresenter.getPrivateMeetModels().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled: a view is inflated only when none is offered, and its ViewHolder
            // is kept in the tag so later calls skip the view lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(PrivateMeetListActivity.this.getBaseContext()).inflate(R.layout.item_private_meet, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            PrivateMeetModel privateMeetModel = getItem(position);

            viewHolder.tvName.setText(privateMeetModel.getHost().getName());

            // Codes follow the adapter's comment: 0 and 2 show the button, while 1 and 3 hide it.
            // Each case sets the button's visibility because a recycled row may still carry
            // another status's settings.
            switch (privateMeetModel.getPersonStatus()) {
                case 0:
                    viewHolder.tvStatus.setText("可申请");
                    viewHolder.btnApply.setVisibility(View.VISIBLE);
                    viewHolder.btnApply.setText("申请");
                    // A new listener replaces whatever the recycled row had, so the click applies
                    // to this row's model; the presenter asks for confirmation before sending.
                    viewHolder.btnApply.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            mPMeetListPresenter.apply(privateMeetModel);
                        }
                    });
                    break;
                case 1:
                    viewHolder.tvStatus.setText("审核中");
                    viewHolder.btnApply.setVisibility(View.GONE);
                    break;

                case 2:
                    viewHolder.btnApply.setVisibility(View.VISIBLE);
                    viewHolder.tvStatus.setText("可进入");
                    viewHolder.btnApply.setText("进入");
                    viewHolder.btnApply.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the same route and arguments that PrivateMeetHelper.check opens
                            // after its status check.
                            ARouter.getInstance().build("/meet/calling")
                                    .withInt("mCallType",
                                            4)
                                    .withString("meetingId", privateMeetModel.getId())
                                    .navigation();
                        }
                    });
                    break;
                case 3:
                    viewHolder.tvStatus.setText("已拒绝");
                    viewHolder.btnApply.setVisibility(View.GONE);
                    break;
            }
            return convertView;
        }

        /**
         * Caches the three child views of an inflated row so findViewById runs once per row.
         */
        public class ViewHolder {
            TextView tvName;
            TextView tvStatus;
            Button btnApply;

            public ViewHolder(View view) {
                tvName = (TextView) view.findViewById(R.id.tv_name);
                tvStatus = (TextView) view.findViewById(R.id.tv_status);
                btnApply = (Button) view.findViewById(R.id.btn_apply);
            }
        }
    }


}
