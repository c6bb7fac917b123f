/*
 * Shows a two-button confirmation dialog for affair actions. Each public action method only
 * supplies its own fixed question and forwards the listener to setGLDialog.
 */
package com.selmeria.affair;

import android.content.Context;

import com.selmeria.widget.GLDialog;

public class AffairDialogUtil {
    /**
     * The prompt asks the user to confirm starting the affair; the other methods differ only in
     * the verb of the question.
     */
    public static void startAffair(Context context, GLDialog.OnClickListener ocl){
        setGLDialog(context,"确定发起该事务么？",ocl);
    }
    public static void tempSaveAffair(Context context, GLDialog.OnClickListener ocl){
        setGLDialog(context,"确定暂存该事务么？",ocl);
    }

    /**
     * 取消事务
     */
    public static void closeAffair(Context context, GLDialog.OnClickListener ocl){
        setGLDialog(context,"确定取消该事务么？",ocl);
    }

    /**
     * 同意事务
     */
    public static void agreeAffair(Context context, GLDialog.OnClickListener ocl){
        setGLDialog(context,"确定同意该事务么？",ocl);
    }

    /**
     * 退回事务
     */
    public static void backAffair(Context context, GLDialog.OnClickListener ocl){
        setGLDialog(context,"确定退回该事务么？",ocl);
    }

    /**
     * 拒绝事务
     */
    public static void refuseAffair(Context context, GLDialog.OnClickListener ocl){
        setGLDialog(context,"确定拒绝该事务么？",ocl);
    }


    //构造提示对话框
    public static void setGLDialog(Context context,String msg,GLDialog.OnClickListener ocl) {
        // The caller's listener goes on the right-hand confirm button only; the left cancel button
        // gets a null listener, so declining runs none of the caller's code.
        GLDialog.build(context)
                .setTitle("提醒")
                .setMsg(msg)
                .setLeftButton("取消", null)
                .setRightButton("确定", ocl)
                .show();
    }
}
