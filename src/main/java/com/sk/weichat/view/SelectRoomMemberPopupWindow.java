package com.sk.weichat.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.bean.RoomMember;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of group members to mention after "@" is typed. The group's owner (role 1) and
 * managers (role 2) also get "@全体成员" at the top. Picking a row closes the list.
 */
public class SelectRoomMemberPopupWindow extends PopupWindow {
    private final Activity mActivity;

    public SelectRoomMemberPopupWindow(Activity activity, SendMember sendMember, List<RoomMember> members, int role) {
        super(LayoutInflater.from(activity).inflate(R.layout.im_popup_select_list, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mActivity = activity;
        setBackgroundDrawable(new ColorDrawable(0));
        View root = getContentView();
        root.<TextView>findViewById(R.id.title_tv).setText(R.string.im_select_member_title);
        root.findViewById(R.id.confirm_btn).setVisibility(View.GONE);
        root.findViewById(R.id.cancel_btn).setOnClickListener(v -> dismiss());

        final boolean canAtEveryone = role == 1 || role == 2;
        final String everyone = activity.getString(R.string.im_at_everyone);
        List<String> names = new ArrayList<>();
        if (canAtEveryone) {
            names.add(everyone);
        }
        for (RoomMember member : members) {
            names.add(member.getUserName());
        }
        ListView listView = root.findViewById(R.id.list_view);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (canAtEveryone && position == 0) {
                sendMember.sendEveryOne(everyone + " ");
            } else {
                sendMember.sendAtContent(members.get(canAtEveryone ? position - 1 : position));
            }
        });
    }

    /** Shows the list at the bottom of the activity's window. */
    public void show() {
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /** Receives the pick. */
    public interface SendMember {
        /** A member was picked. */
        void sendAtContent(RoomMember roomMember);

        /** "@全体成员" was picked; content is its text. */
        void sendEveryOne(String content);
    }
}
