/*
 * A bottom popup menu with two text buttons. The first shows the caller's text, calls the listener
 * and closes. The second opens the feedback page through the ARouter route "/rn/page", passing
 * fixed route, module and button strings, and then closes. The activity window is dimmed to alpha
 * 0.7 as soon as the popup is constructed, and the dismiss listener restores it to 1.0.
 */
package com.syderen.meetting;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sk.weichat.R;

public class MeetPopupWindow extends PopupWindow {


    public MeetPopupWindow(final FragmentActivity context,  OnClickListener listener, String text) {
        super(context);

        // The layout is inflated with no parent, so its root layout params are not applied; the
        // wrap-content width and height set below decide the size.
        final View view = ((LayoutInflater)  context.getSystemService("layout_inflater")).inflate(R.layout.popup_meet, null);
        TextView close = (TextView) view.findViewById(R.id.tv_close);
        close.setText(text);

        // The listener is called before dismiss, so the caller's action runs while the popup is
        // still open; the listener is only dereferenced on tap.
        close.setOnClickListener((v) -> {
            listener.onClick1();
            dismiss();
        });
        TextView feedback = (TextView) view.findViewById(R.id.tv_report_issue);
        feedback.setText("投诉与反馈");
        feedback.setOnClickListener((v) -> {
            ARouter.getInstance().build("/rn/page").withString("routePath", "/feedback/commit").withString("moduleName", "会议").withString("modulePath", "投诉按钮").navigation();
            dismiss();
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.Buttom_Popwindow);
        // Colour 0 is a fully transparent background, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0));
        // dim the activity while the popup is shown
        final WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.7F;
        context.getWindow().setAttributes(lp);
        // Runs on every way the popup closes (either button, an outside touch or back), so the
        // dimming is always undone.
        this.setOnDismissListener(new OnDismissListener() {
            public void onDismiss() {
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1.0F;
                context.getWindow().setAttributes(lp);
            }
        });
    }


    /**
     * The callback for the first button, called just before the popup dismisses itself.
     */
    interface OnClickListener{
        void onClick1();
    }

}
