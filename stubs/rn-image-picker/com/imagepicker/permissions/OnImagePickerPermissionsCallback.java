// Stand-in for react-native-image-picker: lets the hosting activity take the picker's permission listener.
package com.imagepicker.permissions;

import com.facebook.react.modules.core.PermissionListener;

public interface OnImagePickerPermissionsCallback {
    void setPermissionListener(PermissionListener listener);
}
