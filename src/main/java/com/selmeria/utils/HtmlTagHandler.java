/*
 * Adds pixel-size and color spans for one custom tag while Html parses. An opening tag pushes the
 * current output length and that tag's size and color attributes onto two parallel stacks. A
 * closing tag pops both and spans the text written in between, so nested tags pair innermost
 * first. Attributes are read by reflection from the parser's current element.
 */
package com.selmeria.utils;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.graphics.Color;

import org.xml.sax.Attributes;
import org.xml.sax.XMLReader;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Html.TagHandler for a custom font tag (e.g. &lt;myfont size='24px' color='#999999'&gt;) whose
 * size (pixels) and color apply to the text inside it; Html itself only knows the color of
 * &lt;font&gt;.
 */
public class HtmlTagHandler implements Html.TagHandler {
    private final String tagName;
    private final Deque<Integer> starts = new ArrayDeque<>();
    /**
     * Kept in step with starts: one entry is pushed and one popped per tag, and index 0 is size,
     * index 1 is color.
     */
    private final Deque<String[]> attrs = new ArrayDeque<>();

    public HtmlTagHandler(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Tags of any other name get no handling here.
        if (!tagName.equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            starts.push(output.length());
            attrs.push(new String[]{attribute(xmlReader, "size"), attribute(xmlReader, "color")});
            return;
        }
        // A closing tag with no matching opening one is ignored.
        if (starts.isEmpty()) {
            return;
        }
        int start = starts.pop();
        String[] a = attrs.pop();
        int end = output.length();
        if (a[0] != null) {
            try {
                // For example "24px" gives 24 and "24.5px" gives 24 after the cast; text that is
                // not a number leaves the size span off.
                int px = (int) Float.parseFloat(a[0].replace("px", "").trim());
                output.setSpan(new AbsoluteSizeSpan(px), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (NumberFormatException ignored) {
            }
        }
        if (a[1] != null) {
            try {
                // A color that parseColor does not accept throws, and that span is then left off.
                output.setSpan(new ForegroundColorSpan(Color.parseColor(a[1])), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    /**
     * Html gives the handler no attributes, so they are read from the parser's current element.
     */
    private static String attribute(XMLReader xmlReader, String name) {
        try {
            // Reads the element the parser has just opened; if a field is absent or any step
            // fails, null comes back and that attribute is not applied.
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            if (element == null) {
                return null;
            }
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Attributes atts = (Attributes) attsField.get(element);
            return atts.getValue(name);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
