/*
 * Opens the system document picker as soon as the activity is created, turns the returned URI into
 * a path with SKFileUtils.getPath, and broadcasts that path under the action constant in the extra
 * "data". onCreate leads to gotoPicSelect. onActivityResult handles only the reply carrying
 * request code 7 and finishes the activity after it, whether or not a file was chosen.
 */
package com.selmeria.entry.work.rn;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.selmeria.affair.R;
import com.selmeria.common.base.BaseActivity;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.utils.SKFileUtils;

public class SelectFileActivity extends BaseActivity  {

    private static final int REQUEST_CODE_SELECT_FILE=7;
    /**
     * Receivers must register for this exact action string to get the picked path.
     */
    public static final String action="gwy.rn.select.file.broadcast.action";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {

      Intent intent=getIntent();
      if(intent!=null){
          // The "params" extra is only logged here; nothing else in this class reads it.
          LogUtils.e("SelectFileActivity", "---params:"+intent.getStringExtra("params") );
      }

        gotoPicSelect();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode==REQUEST_CODE_SELECT_FILE){

            if(data!=null){
                String path = SKFileUtils.getPath(this,data.getData());
                Log.e("selectfile", "conversionFile: "+path );


                if(path!=null){

                    Intent intent=new Intent(action);
                    intent.putExtra("data",path);
                    sendBroadcast(intent);
                }

            }
            // This also runs on cancel, when data is null, so a cancelled pick closes the activity
            // without sending a broadcast.
            finish();
        }
    }

    private void gotoPicSelect() {

        Intent photoPickerIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        photoPickerIntent.setType("*/*");
        photoPickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(photoPickerIntent,REQUEST_CODE_SELECT_FILE);
        overridePendingTransition(R.anim.in_right, R.anim.out_left);

    }

    protected int getContentViewId() {
        return com.selmeria.entry.gwy.R.layout.rn_activity_file_select;
    }
}
