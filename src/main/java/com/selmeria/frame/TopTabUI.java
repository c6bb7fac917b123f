/*
 * A TabUI built from the title and divider in layout_top_tab; onChecked sets the title and colours
 * both from the pairs given to setColor and setColorDivider.
 */
package com.selmeria.frame;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class TopTabUI  extends TabUI{

    public TextView tv_top_tab;
    public View view_divid_top;

    int checkColor;
    int unCheckColor;

    /**
     * A value of 0 means "follow the text colour": after only setColor(red, grey), the divider is
     * red when checked and grey otherwise.
     */
    int checkColorDivider;
    int unCheckColorDivider;

    protected String name;

    /**
     * The super constructor has already inflated the view and run initView, so name is still null
     * there and is applied in onChecked instead.
     */
    public TopTabUI(Context context, String tabTag, String name) {
        super(context, tabTag);
        this.name=name;
    }


    @Override
    protected int getTabLayoutResID() {
        return R.layout.layout_top_tab;
    }



    public void initView(View view) {
        tv_top_tab=   view.findViewById(R.id.tv_top_tab);
        view_divid_top=   view.findViewById(R.id.view_divid_top);
    }

    @Override
    public void onChecked(boolean isChecked) {
        tv_top_tab.setText(name);
        if(isChecked){
            tv_top_tab.setTextColor(checkColor);
            if(checkColorDivider == 0){
                view_divid_top.setBackgroundColor(checkColor);
            }else {
                view_divid_top.setBackgroundColor(checkColorDivider);
            }

        }else {
            tv_top_tab.setTextColor(unCheckColor);
            if(unCheckColorDivider==0){
                view_divid_top.setBackgroundColor(unCheckColor);
            }else {
                view_divid_top.setBackgroundColor(unCheckColorDivider);
            }

        }
    }


    public void setColor(int check,int unCheck){
        this.checkColor=check;
        this.unCheckColor=unCheck;
    }

    public void setColorDivider(int check,int unCheck){
        this.checkColorDivider=check;
        this.unCheckColorDivider=unCheck;

    }

}
