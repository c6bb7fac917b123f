/*
 * A TabUI whose layout_bottom_tab view holds an icon and a label; onChecked redraws both from the
 * colour and image pairs stored by setColor and setImage.
 */
package com.selmeria.frame;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BottomTabUI extends TabUI {
    public ImageView iv_bottom_tab_first;
    public TextView tv_bottom_tab_first;
    /**
     * These stay 0 until setColor and setImage are called, which gives transparent text and no
     * background image.
     */
    int checkColor;
    int unCheckColor;
    int checkImage;
    int unCheckImage;
    protected String name;

    /**
     * The super constructor has already inflated the view and run initView before name is stored
     * here; name is first read in onChecked.
     */
    public BottomTabUI(Context context, String tabTag,String name) {
        super(context, tabTag);

        this.name=name;
    }

    @Override
    protected int getTabLayoutResID() {
        return R.layout.layout_bottom_tab;
    }

    public void initView(View view) {
        iv_bottom_tab_first=   view.findViewById(R.id.iv_bottom_tab);
        tv_bottom_tab_first=   view.findViewById(R.id.tv_bottom_tab);
    }

    @Override
    public void onChecked(boolean isChecked) {
        // The name is applied here rather than in initView, because name is still null while
        // initView runs.
        tv_bottom_tab_first.setText(name);
        if(isChecked){
            iv_bottom_tab_first.setBackgroundResource(checkImage);
            tv_bottom_tab_first.setTextColor(checkColor);
        }else {
            iv_bottom_tab_first.setBackgroundResource(unCheckImage);
            tv_bottom_tab_first.setTextColor(unCheckColor);
        }
    }

    public void setColor(int check,int unCheck){
        this.checkColor=check;
        this.unCheckColor=unCheck;
    }

    public void setImage(int check,int unCheckImage) {
        this.checkImage=check;
        this.unCheckImage=unCheckImage;
    }
}
