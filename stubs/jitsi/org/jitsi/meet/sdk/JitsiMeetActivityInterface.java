// Stand-in for the Jitsi Meet SDK (a React Native and WebRTC conference on a phone): accepts the calls and reports nothing; no conference is joined and no event is broadcast. The interface of an activity hosting a conference view.
package org.jitsi.meet.sdk;

import androidx.core.app.ActivityCompat;

import com.facebook.react.modules.core.PermissionListener;

public interface JitsiMeetActivityInterface extends ActivityCompat.OnRequestPermissionsResultCallback {
    void requestPermissions(String[] permissions, int requestCode, PermissionListener listener);
}
