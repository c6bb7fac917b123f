/*
 * Shows a wrap-content popup inflated from pop_phone_copy, whose copy label forwards taps to a
 * listener. setClickCopyDataListener must be called before the popup is shown, because the click
 * handler calls the listener without a null check. The host decides what to copy and whether to
 * dismiss.
 */
package com.selmeria.entry.organization.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmeria.entry.gwy.R;

public class CopyClickPopWindow extends PopupWindow {

    private Context mContext;
    private TextView tv_copy_phone;
    ClickCopyDataListener clickCopyDataListener;

    public CopyClickPopWindow(Context context) {
        super(context);
        this.mContext = context;
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null, fully transparent background is set along with outside touch and focus, so
        // taps outside the popup or the back key dismiss it.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Inflating with a null root drops the layout root's own layout params, so the popup size
        // comes only from the wrap-content settings above.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_phone_copy, null, false);
        setContentView(contentView);

        //复制
        tv_copy_phone = (TextView) contentView.findViewById(R.id.tv_copy_phone);
        tv_copy_phone.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View view) {
                                                  // Throws if no listener has been set yet; the popup
                                                  // itself does not dismiss after the callback.
                                                  clickCopyDataListener.clickCopy();
                                              }
                                          }
        );
    }

    public void setClickCopyDataListener(ClickCopyDataListener clickCopyDataListener) {
        this.clickCopyDataListener=clickCopyDataListener;
    }

    /**
     * Callback the host implements to perform the copy when the label is tapped.
     */
    public interface ClickCopyDataListener{
        public void clickCopy();
    }
}
