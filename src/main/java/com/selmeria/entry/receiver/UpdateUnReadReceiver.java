package com.selmeria.entry.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selmeria.entry.MainActivity;
import com.sk.weichat.broadcast.MsgBroadcast;

/**
 * Keeps the unread badge of the main screen in step with the message broadcasts: a count update
 * adds ("operation" 0) or subtracts the extra "count"; a reset or a new-friend request recounts
 * from the database.
 */
public class UpdateUnReadReceiver extends BroadcastReceiver {

    private final MainActivity mMainActivity;

    public UpdateUnReadReceiver(MainActivity mainActivity) {
        mMainActivity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (MsgBroadcast.ACTION_MSG_NUM_UPDATE.equals(action)) {
            mMainActivity.msg_num_update(intent.getIntExtra("operation", 0), intent.getIntExtra("count", 0));
        } else if (MsgBroadcast.ACTION_MSG_NUM_RESET.equals(action)
                || MsgBroadcast.ACTION_MSG_NUM_UPDATE_NEW_FRIEND.equals(action)) {
            mMainActivity.msg_num_reset();
        }
    }
}
