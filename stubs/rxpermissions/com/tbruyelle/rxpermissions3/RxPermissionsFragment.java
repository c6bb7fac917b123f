// Stand-in for RxPermissions (not served by a registry): the invisible fragment that receives the
// answer to a permission request.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/** Asks the system for permissions and reports whether all were granted. */
public class RxPermissionsFragment extends Fragment {
    private static final int REQUEST_CODE_BASE = 42;
    private final Map<Integer, Callback> pending = new HashMap<>();
    private int nextCode = REQUEST_CODE_BASE;

    /** Answer of one request. */
    interface Callback {
        void onResult(boolean allGranted);
    }

    @SuppressWarnings("deprecation")
    void request(String[] permissions, Callback callback) {
        int code = nextCode++;
        pending.put(code, callback);
        requestPermissions(permissions, code);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Callback callback = pending.remove(requestCode);
        if (callback == null) {
            return;
        }
        boolean all = grantResults.length == permissions.length;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                all = false;
            }
        }
        callback.onResult(all);
    }
}
