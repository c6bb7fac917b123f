/*
 * Lists the device's phone numbers as a multi-choice list and, on send, returns the checked
 * entries as one JSON array extra. Callers open it with start and read the answer with
 * parseResult. The rows and mContacts are filled in the same loop, so row position i is contact i,
 * and the send button relies on this to map checked positions back to contacts.
 */
package com.sk.weichat.ui.contacts;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.sk.weichat.R;
import com.sk.weichat.bean.Contacts;
import com.sk.weichat.ui.SimplePage;
import com.sk.weichat.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks phone contacts to send in a chat; the picked ones come back as the result.
 */
public class SendContactsActivity extends BaseActivity {
    /**
     * Key of the JSON result, shared by the send button and parseResult; both must use the same
     * key.
     */
    private static final String EXTRA_CONTACTS = "contacts";

    private final List<Contacts> mContacts = new ArrayList<>();

    /** Opens the picker for a result. */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SendContactsActivity.class), requestCode);
    }

    /** The contacts picked, from the picker's result. */
    public static List<Contacts> parseResult(Intent data) {
        // A missing intent or extra, as after a cancelled pick, yields an empty list rather than
        // null, so callers can loop without checks.
        String json = data == null ? null : data.getStringExtra(EXTRA_CONTACTS);
        return json == null ? new ArrayList<>() : JSON.parseArray(json, Contacts.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout body = SimplePage.create(this, getString(R.string.send_contacts_title));
        List<String> rows = new ArrayList<>();
        // The projection asks only for display name and number, and getString(0) and getString(1)
        // below depend on that column order. Each phone row becomes one entry, so a person with
        // two numbers appears twice.
        try (Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                Contacts contacts = new Contacts();
                contacts.setName(cursor.getString(0));
                contacts.setTelephone(cursor.getString(1));
                mContacts.add(contacts);
                rows.add(contacts.getName() + "  " + contacts.getTelephone());
            }
        } catch (SecurityException e) {
            showToast(R.string.send_contacts_no_permission);
        }
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, rows));
        // A height of 0 with weight 1 lets the list fill the space left above the send button.
        body.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        SimplePage.button(body, getString(R.string.chat_send), v -> {
            List<Contacts> picked = new ArrayList<>();
            // Positions match mContacts indexes because this list has no header rows. A position
            // never touched reads false, so with nothing checked an empty array is still returned
            // with RESULT_OK.
            SparseBooleanArray checked = list.getCheckedItemPositions();
            for (int i = 0; i < mContacts.size(); i++) {
                if (checked.get(i)) {
                    picked.add(mContacts.get(i));
                }
            }
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_CONTACTS, JSON.toJSONString(picked)));
            finish();
        });
    }
}
