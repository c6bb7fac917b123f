/*
 * Base for one tab view. Construction inflates the subclass's layout, gives it an equal-width slot
 * in a horizontal LinearLayout and passes it to initView. The tab also holds its tag and an
 * optional fragment, which the tab managers read.
 */
package com.selmeria.frame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

public abstract class TabUI {

    protected  String tabTag;
    protected Context context;
    protected ViewGroup parent;

    protected View rootView;

    protected Fragment fragment;

    /**
     * init runs inside this constructor, so a subclass's own fields are still unset when
     * getTabLayoutResID and initView are called.
     */
    public TabUI(Context context,String tabTag) {
        this.context=context;
        this.tabTag=tabTag;
        this.init();
    }

    public TabUI(ViewGroup parent,String tabTag) {
        this.parent=parent;
        this.context= parent.getContext();

        this.tabTag=tabTag;
        this.init();

    }

    protected abstract int getTabLayoutResID();

    protected void init( ) {

        if(parent ==null ){
            rootView = (View) LayoutInflater.from(context).inflate(getTabLayoutResID(), null);
        }else {
            rootView = (View) LayoutInflater.from(context).inflate(getTabLayoutResID(), parent, false);
        }
        // Width 0 with weight 1 splits the row evenly, so four tabs each take a quarter. These
        // params replace whatever inflation gave the view.
        rootView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,1));
        initView(rootView);
    }

    public abstract void initView(View view);


    protected void setOnClickListener(View.OnClickListener listener){
        rootView.setOnClickListener(listener);
    }

    /**
     * Both tab managers skip a tab whose fragment is still null, so a fragment must be bound
     * before the tab is selected.
     */
    public  void  bindFragment(Fragment fragment){
        this.fragment=fragment;
    }



    public Fragment getFragment() {
        return fragment;
    }

    protected View getRootView() {
        return rootView;
    }


    public abstract void onChecked(boolean isChecked) ;

    public String getTabTag() {
        return tabTag;
    }

}
