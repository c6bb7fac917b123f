/*
 * Shows one bookkeeping voucher. The voucher id comes from the launching intent and is posted to
 * the voucher detail endpoint. A successful, non-null response is kept in mData, and showView then
 * fills the header text views and a list of detail rows. showView reads the views found in
 * initView, so those lookups must have run before a response arrives.
 */
package com.selmeria.affair.paycompany;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.affair.ConvertUpMoney;
import com.selmeria.affair.R;
import com.selmeria.affair.entity.BookKeepingDetail;
import com.selmeria.affair.paycompany.adapter.BookkeepingAdapter;
import com.selmeria.base.BaseActivity;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 记账凭证详情
 */
public class BookKeepingDetailActivity extends BaseActivity {
    private TextView mTvTime;
    private TextView mTvUnit;
    private TextView mTvNo;
    private TextView mTvAll;
    private TextView mTvPerson;
    private RecyclerView mRv;

    private String mVoucherId;

    private BookkeepingAdapter mAdapter;

    /**
     * Set only from a successful detail response, and showView reads every displayed value from
     * it.
     */
    private BookKeepingDetail mData;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bookkeeping;
    }

    @Override
    protected void initView() {
        setTitle("记账凭证详情页");

        mTvTime = findViewById(R.id.tv_time);
        mTvUnit = findViewById(R.id.tv_unit);
        mTvNo = findViewById(R.id.tv_no);
        mTvAll = findViewById(R.id.tv_all);
        mTvPerson = findViewById(R.id.tv_person);
        mRv = findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData() {
        mVoucherId = getIntent().getStringExtra("voucherId");
        // When the intent has no "voucherId" extra, no request is made and the screen stays blank.
        if (!TextUtils.isEmpty(mVoucherId)) {
            Map<String, Object> map = new HashMap<>();
            map.put("voucherId", mVoucherId);
            HttpManager.doPostJson("ideal-new-journal/api/journal/voucher/detail", map, new RxCallback(this, true) {
                @Override
                public void onSuccess(RxResult result) {
                    if (result.isSuccess()) {
                        mData = result.getData(BookKeepingDetail.class);
                        // A successful response with no parsable data leaves the screen unfilled
                        // and shows no message.
                        if (mData == null)
                            return;
                        showView();
                    } else
                        showToast(result.getMessage());
                }

                @Override
                public void onError(int code, String message) {
                    showToast(message);
                }
            });
        }
    }

    private void showView() {
        mTvTime.setText(mData.getDate());
        mTvUnit.setText(mData.getOrgName());
        mTvNo.setText(String.format("记字第%s号", mData.getCode()));
        // The loan amount appears twice: once converted by ConvertUpMoney.toChinese into
        // capital-number form, and once as it stands.
        String text = String.format("合计(大写): %s  (小写):%s", ConvertUpMoney.toChinese(mData.getLoanAmount()), mData.getLoanAmount());
        mTvAll.setText(text);

        mTvPerson.setText(String.format("制单人：%s", mData.getPreparation()));

        // The layout manager and adapter are created only here, on a successful load, rather than
        // in initView.
        mRv.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new BookkeepingAdapter();
        mRv.setAdapter(mAdapter);

        // The voucher's detail rows become the adapter's list, replacing anything it held.
        mAdapter.setNewInstance(mData.getDetailList());
    }


}
