package com.sk.weichat.util;

import android.text.SpannableStringBuilder;

/**
 * Turns message text into what a text view shows.
 */
public class HtmlUtils {

    /**
     * The text with its smiley codes drawn as images, keeping any spans it already has. The app
     * bundles no smiley images, so the codes stay as text. Null gives empty text.
     *
     * @param small whether the smileys are drawn at text size
     */
    public static CharSequence addSmileysToMessage(CharSequence text, boolean small) {
        return new SpannableStringBuilder(text == null ? "" : text);
    }

    /**
     * Text for an input field or a text row, with its smileys as in
     * {@link #addSmileysToMessage(CharSequence, boolean)}.
     */
    public static CharSequence transform200SpanString(CharSequence text, boolean small) {
        return addSmileysToMessage(text, small);
    }
}
