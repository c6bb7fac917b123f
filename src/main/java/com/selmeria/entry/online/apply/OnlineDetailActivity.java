package com.selmeria.entry.online.apply;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.entry.gwy.R;
import com.selmeria.glide.GlideRoundTransform;

public class OnlineDetailActivity extends BaseNActivity implements OnlineDetailView{


    ImageView iv_cover_show;
    TextView tv_online_title;
    TextView tv_online_type;
    TextView tv_online_range;
    TextView tv_online_content;
    TextView tv_online_begin_time;
    TextView tv_online_end_time;
    TextView tv_host_name;


    TextView tv_status;
    ConstraintLayout cl_bottom;
    Button btn_refuse;
    Button btn_accept;



    private OnlineDetailPresenter mOnlineDetailPresenter;

    @Override
    protected int getContentViewId() {

        return R.layout.activity_online_detail;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mOnlineDetailPresenter = new OnlineDetailPresenter(this,getIntent().getIntExtra(OnlineDetailPresenter.EXTRA_ONLINE_DETAIL_TYPE,OnlineDetailPresenter.TYPE_ONLINE_DETAIL_APPLY),getIntent().getStringExtra(OnlineDetailPresenter.EXTRA_ONLINE_DETAIL_ID));

        iv_cover_show = findViewById(R.id.iv_cover_show);
        tv_online_title = findViewById(R.id.tv_online_title);

        tv_online_type = findViewById(R.id.tv_online_type);
        tv_online_range = findViewById(R.id.tv_online_range);
        tv_online_content = findViewById(R.id.tv_online_content);
        tv_online_begin_time = findViewById(R.id.tv_online_begin_time);
        tv_online_end_time = findViewById(R.id.tv_online_end_time);
        tv_host_name = findViewById(R.id.tv_host_name);
        tv_status = findViewById(R.id.tv_status);
        btn_refuse = findViewById(R.id.btn_refuse);
        btn_accept = findViewById(R.id.btn_accept);

        cl_bottom = findViewById(R.id.cl_bottom);

        initView();
        mOnlineDetailPresenter.fetchDetail();

    }


    @Override
    public void refreshUI() {


        if (mOnlineDetailPresenter.isApply()) {

            cl_bottom.setVisibility(View.VISIBLE);
            btn_refuse.setVisibility(View.VISIBLE);
            btn_accept.setVisibility(View.VISIBLE);
            tv_status.setVisibility(View.GONE);
            setTitle(mOnlineDetailPresenter.getOnlineRecord().getOrganizer().getName() + "的直播申请");
            btn_refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mOnlineDetailPresenter.refuse();
                }
            });

            btn_accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mOnlineDetailPresenter.accept();
                }
            });
        } else {

            tv_status.setVisibility(mOnlineDetailPresenter.isAudience() ? View.GONE : View.VISIBLE);
            btn_refuse.setVisibility(View.GONE);
            btn_accept.setVisibility(View.VISIBLE);
            btn_accept.setTextColor(Color.parseColor("#FFFFFF"));
            btn_accept.setBackgroundResource(R.drawable.shape_btn_accept_bg);
            if (mOnlineDetailPresenter.getOnlineRecord().getApplyResult() == 1) {
                if (mOnlineDetailPresenter.getOnlineRecord().getStatus() == 0) {
                    cl_bottom.setVisibility(View.VISIBLE);
                    btn_accept.setText((mOnlineDetailPresenter.isAudience()) ? "进入直播" : "开始直播");
                    btn_accept.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (mOnlineDetailPresenter.isAudience()) {
                                mOnlineDetailPresenter.goBroadcast();

                            } else {
                                mOnlineDetailPresenter.broadcast();

                            }
                        }
                    });
                } else if (mOnlineDetailPresenter.getOnlineRecord().getStatus() == 1) {
                    cl_bottom.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(mOnlineDetailPresenter.getOnlineRecord().getStartTime())) {
                        btn_accept.setText("直播已结束");
                        btn_accept.setTextColor(Color.parseColor("#99A2AD"));
                        btn_accept.setBackgroundResource(R.drawable.shape_btn_online_finish_bg);
                        btn_accept.setOnClickListener(null);
                    } else {
                        btn_accept.setText("查看回放");
                        btn_accept.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                showMessage("暂未开放");
                            }
                        });
                    }
                } else {
                    btn_accept.setText("直播即将开始");
                    btn_accept.setTextColor(Color.parseColor("#99A2AD"));
                    btn_accept.setBackgroundResource(R.drawable.shape_btn_online_finish_bg);
                    btn_accept.setOnClickListener(null);
                }

            } else {
                cl_bottom.setVisibility(View.GONE);
            }

            switch (mOnlineDetailPresenter.getOnlineRecord().getApplyResult()) {
                case 0:
                    tv_status.setText("审批中");
                    tv_status.setBackgroundResource(R.drawable.shape_online_detail_status_bg);
                    break;
                case 1:
                    tv_status.setText("已通过");
                    tv_status.setBackgroundResource(R.drawable.shape_online_detail_status_agree_bg);
                    break;
                case 2:
                    tv_status.setText("已拒绝");
                    tv_status.setBackgroundResource(R.drawable.shape_online_detail_status_refuse_bg);
                    break;
                case 3:
                    tv_status.setText("已终止");
                    tv_status.setBackgroundResource(R.drawable.shape_online_detail_status_refuse_bg);
                    break;
                default:
                    break;
            }


        }

        MultiTransformation multi = new MultiTransformation(new CenterCrop(), new GlideRoundTransform(this, 8));
        Glide.with(this).load(mOnlineDetailPresenter.getOnlineRecord().getCoverUrl()).placeholder(R.drawable.icon_online_detail_placeholder).transform(multi).into(iv_cover_show);
        tv_online_title.setText(mOnlineDetailPresenter.getOnlineRecord().getName());
        tv_online_type.setText("直播类型：" + mOnlineDetailPresenter.getOnlineRecord().getTypeName());
        int i = 0;
        if (mOnlineDetailPresenter.getOnlineRecord().getSelectOrgNames() != null && mOnlineDetailPresenter.getOnlineRecord().getSelectOrgNames().size() != 0) {
            StringBuilder sb = new StringBuilder();
            for (String orgName : mOnlineDetailPresenter.getOnlineRecord().getSelectOrgNames()) {
                if (i == mOnlineDetailPresenter.getOnlineRecord().getSelectOrgNames().size() - 1) {
                    sb.append(orgName);
                } else {
                    sb.append(orgName + ",");
                }
                i++;
            }
            tv_online_range.setText("抽奖范围：" + sb.toString());
        } else {
            tv_online_range.setText("抽奖范围：不限");
        }
        tv_online_content.setText(mOnlineDetailPresenter.getOnlineRecord().getTopic());
        tv_online_begin_time.setText("开始时间：" + mOnlineDetailPresenter.getOnlineRecord().getApplyBeginTime());
        tv_online_end_time.setText("结束时间：" + mOnlineDetailPresenter.getOnlineRecord().getApplyEndTime());
        tv_host_name.setText("直播主持：" + mOnlineDetailPresenter.getOnlineRecord().getOrganizer().getName());
    }

    private void initView() {

        tv_status.setVisibility(View.GONE);
        if (mOnlineDetailPresenter.isApply()) {
            setTitle("直播申请");

        } else {
            setTitle("直播详情");
        }


        cl_bottom.setVisibility(View.GONE);

    }

    @Override
    public void closePage() {

        finish();
    }

    @Override
    public void showMessage(String message) {

        showToast(message);

    }

    @Override
    public void dismissProgress() {

        dismissDialog();
    }


}
