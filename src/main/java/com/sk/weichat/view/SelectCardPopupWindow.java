/*
 * Builds a popup from the shared select-list layout that lists one-to-one partners taken from the
 * logged-in user's recent chats, with several rows checkable at once. FriendDao supplies the
 * recent entries. Entries with a non-zero room flag and the user's own entry are filtered out. The
 * names shown are built at the same indexes as the kept friends. Confirm maps the checked
 * positions back to friends, closes the popup and calls sendCardS only when at least one is
 * checked.
 */
package com.sk.weichat.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.ui.base.CoreManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks contact cards to send: the user's recent one-to-one chat partners, several at once.
 */
public class SelectCardPopupWindow extends PopupWindow {

    public SelectCardPopupWindow(Activity activity, SendCardS sendCardS) {
        super(LayoutInflater.from(activity).inflate(R.layout.im_popup_select_list, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // shows.
        setBackgroundDrawable(new ColorDrawable(0));
        View root = getContentView();
        root.<TextView>findViewById(R.id.title_tv).setText(R.string.im_select_card_title);

        final List<Friend> friends = new ArrayList<>();
        String ownerId = CoreManager.getUserId();
        // With no logged-in user id no query runs, the list stays empty and the empty text is
        // shown.
        List<Friend> recent = ownerId == null ? null : FriendDao.getInstance().getNearlyFriendMsg(ownerId);
        if (recent != null) {
            for (Friend friend : recent) {
                // ownerId is non-null here, because recent is only non-null when ownerId was.
                if (friend.getRoomFlag() == 0 && !ownerId.equals(friend.getUserId())) {
                    friends.add(friend);
                }
            }
        }
        List<String> names = new ArrayList<>();
        for (Friend friend : friends) {
            // The remark name wins when set; otherwise the nickname is shown.
            names.add(TextUtils.isEmpty(friend.getRemarkName()) ? friend.getNickName() : friend.getRemarkName());
        }
        final ListView listView = root.findViewById(R.id.list_view);
        listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_multiple_choice, names));
        root.findViewById(R.id.empty_tv).setVisibility(friends.isEmpty() ? View.VISIBLE : View.GONE);

        root.findViewById(R.id.cancel_btn).setOnClickListener(v -> dismiss());
        root.findViewById(R.id.confirm_btn).setOnClickListener(v -> {
            List<Friend> chosen = new ArrayList<>();
            // In multiple-choice mode this maps positions to checked state. Rows never touched
            // read as false, so looping over friends.size() covers every row.
            SparseBooleanArray checked = listView.getCheckedItemPositions();
            for (int i = 0; i < friends.size(); i++) {
                if (checked.get(i)) {
                    chosen.add(friends.get(i));
                }
            }
            dismiss();
            // A confirm with nothing checked only closes the popup.
            if (!chosen.isEmpty()) {
                sendCardS.sendCardS(chosen);
            }
        });
    }

    /** Receives the chosen contacts. */
    public interface SendCardS {
        void sendCardS(List<Friend> friends);
    }
}
