/*
 * Header view showing a post name and an identity line; both setters write text into views looked
 * up once in the constructor, so they can be called any number of times afterwards.
 */
package com.syderen.attendance.view.schedule;

import android.content.Context;
import android.widget.TextView;

import com.selmeria.attendance.R;
import com.selmeria.base.ViewContainer;

/**
 * 岗位
 */
public class HeaderPostView extends ViewContainer {

    TextView tvPostName;
    TextView tv_identity_info;

    @Override
    protected int getLayoutResource() {
        return R.layout.view_header_post;
    }


    public HeaderPostView(Context context) {
        super(context);
        tvPostName = rootView.findViewById(R.id.tv_post_name);
        tv_identity_info = rootView.findViewById(R.id.tv_identity_info);
    }

    public void setPostName(String postName) {
        tvPostName.setText(postName);
    }

    public void setIdentifyInfo(String text) {
        tv_identity_info.setText(text);
    }
}
