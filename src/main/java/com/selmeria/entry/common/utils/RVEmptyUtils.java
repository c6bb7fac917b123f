/*
 * Builds an empty-state view for a list and sets its message from an int type code.
 */
package com.selmeria.entry.common.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selmeria.affair.R;

public class RVEmptyUtils {

    public static View getView(Activity activity, int type) {
        // Inflated with no parent, so the root's layout params are not applied until the caller
        // attaches the view somewhere.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.layout_empty, null);
        TextView tvText = inflate.findViewById(R.id.tv_msg);
        // Codes 0 to 9 each pick a message; any other code, including negative ones, shows the
        // general no-information text.
        switch (type) {
            case 0:
                tvText.setText("暂无组织群");
                break;
            case 1:
                tvText.setText("暂无自建群");
                break;
            case 2:
                tvText.setText("暂无收藏");
                break;
            case 3:
                tvText.setText("暂无工作组");
                break;
            case 4:
                tvText.setText("暂无会议群");
                break;
            case 5:
                tvText.setText("暂无公司群");
                break;
            case 6:
                tvText.setText("暂无部门群");
                break;
            case 7:
                tvText.setText("暂无临时组");
                break;
            case 8:
                tvText.setText("暂无机构群");
                break;
            case 9:
                tvText.setText("暂无部门分管群");
                break;
            default:
                tvText.setText("暂无信息");
                break;
        }
        return inflate;
    }

}
