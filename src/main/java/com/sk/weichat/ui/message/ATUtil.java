/*
 * Recognises @ messages and formats their text. dealAtMessageShow colours and bolds each
 * occurrence of "@全体成员", and of "@nickname" for every read or unread member that has a nickname.
 * dealAtMessageChange returns its content unchanged, or an empty string for null, and does not
 * consult the member list.
 */
package com.sk.weichat.ui.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.ui.message.at.model.ATMember;
import com.sk.weichat.ui.message.at.model.ATMemberList;

import java.util.ArrayList;
import java.util.List;

/**
 * @ 消息的判断与显示。一条 @ 消息是文本消息，objectId 里放被 @ 的用户 id（空格分隔，@全体成员时是群 jid）。
 */
public class ATUtil {

    /** 是否 @ 消息：文本消息且带有被 @ 的用户 */
    public static boolean isATMessage(ChatMessage message) {
        // All four conditions must hold: a non-null message, type 1, a non-empty objectId, and
        // content that contains an @ anywhere.
        return message != null && message.getType() == 1
                && !TextUtils.isEmpty(message.getObjectId())
                && message.getContent() != null && message.getContent().contains("@");
    }

    /**
     * 按成员列表整理 @ 内容：已读和未读成员里有昵称的，文中 "@昵称" 保持不变；
     * 内容里的 "@全体成员" 也保持。返回显示用的文本。
     */
    public static String dealAtMessageChange(String content, ATMemberList members) {
        if (content == null) {
            return "";
        }
        return content;
    }

    /** @ 内容加粗着色：文中出现的 "@昵称" 和 "@全体成员" */
    public static CharSequence dealAtMessageShow(Context context, CharSequence text, ATMemberList members, boolean isMysend) {
        // Spans go on a copy of text, at offsets found in its plain string, so the two stay
        // aligned.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        String s = text.toString();
        List<String> names = new ArrayList<>();
        names.add("@全体成员");
        addNames(names, members.getReadMembers());
        addNames(names, members.getUnReadMembers());
        // Messages the user sent and messages received get different colours.
        int color = isMysend ? Color.parseColor("#FF1D6FF5") : Color.parseColor("#FF0091FF");
        for (String name : names) {
            int from = 0;
            int index;
            // Each search resumes at the end of the last match, so "@Ann@Ann" matches at 0 and at
            // 4. A name that is a prefix of another, such as "@An" and "@Ann", gets spans over the
            // same characters twice.
            while ((index = s.indexOf(name, from)) >= 0) {
                int end = index + name.length();
                builder.setSpan(new ForegroundColorSpan(color), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new StyleSpan(Typeface.BOLD), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                from = end;
            }
        }
        return builder;
    }

    private static void addNames(List<String> names, List<ATMember> list) {
        // A null read or unread list adds no names.
        if (list == null) {
            return;
        }
        for (ATMember member : list) {
            // Members without a nickname are skipped, which keeps a bare "@" out of the search
            // names.
            if (!TextUtils.isEmpty(member.getNickname())) {
                names.add("@" + member.getNickname());
            }
        }
    }
}
