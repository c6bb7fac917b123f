/*
 * Inflates a subclass's layout as soon as it is built and hands the resulting view out through
 * getRootView, with a reusable toast helper.
 */
package com.selmeria.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * 模块视图容器，一般用作activity视图分块
 */

public abstract class ViewContainer {
    protected Context context;
    protected ViewGroup parent;
    protected View rootView;
    Toast mToast;

    public ViewContainer(Context context){
        this.context=context;
        init();
    }


    public ViewContainer(Context context,ViewGroup parent){
        this.context=context;
        this.parent=parent;
        init();
    }

    /**
     * Runs from the constructor, so getLayoutResource must not read subclass fields, which are not
     * yet set. With a parent, inflation uses its layout params but does not attach, so the caller
     * adds rootView; without one, the layout root's params are dropped.
     */
    protected void init() {
        if(parent==null)
          rootView = LayoutInflater.from(context).inflate(getLayoutResource(),null);
        else{
            rootView = LayoutInflater.from(context).inflate(getLayoutResource(),parent,false);
        }
    }
    public void showToast(String msg){
        if (mToast == null) {
            mToast = Toast.makeText(context,msg, Toast.LENGTH_SHORT);
        }
        mToast.setText(msg);
        mToast.show();
    }


    /**
     * 内容区域布局id
     */
    protected abstract int getLayoutResource();

    /**
     * 根视图
     */
    public View getRootView() {
        return rootView;
    }


}
