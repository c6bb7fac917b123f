/*
 * Holds one shared instance that posts a form request for the user's journal post list and shows
 * any error message as a toast.
 */
package com.selmeria.affair;

import android.content.Context;

import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class AffairManager {
    private static AffairManager mAffairManager;
    public  static  AffairManager getInstance(){
        // Created lazily on the first call and reused afterwards.
        if (mAffairManager == null){
            mAffairManager= new AffairManager();
        }
        return mAffairManager;
    }

    public void getJournalMyPostList(Context context){
        Map<String, String> params = new HashMap<>();
        // Sent as the string "true" because the form parameters are all strings.
        params.put("ifAll", String.valueOf(true));
        HttpManager.doPostForm("ideal-new-org/api/org/journal/myPostList", params, new RxCallback(context,false) {

            @Override
            public void onSuccess(RxResult result) {
                result.isSuccess();
            }

            @Override
            public void onError(int errno, String errmsg) {
                // Shows the server's error text as given, using the context captured from the
                // method argument.
                ToastUtil.showToast(context, errmsg);
            }
        });
    }
}
