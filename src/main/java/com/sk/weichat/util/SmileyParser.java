package com.sk.weichat.util;

import java.util.Collections;
import java.util.Map;

/**
 * Maps the text of a sticker message to its gif drawable.
 */
public class SmileyParser {
    /** Sticker text to drawable id. The app bundles no gif stickers, so the map is empty. */
    private static final Map<String, Integer> GIF_MAP = Collections.emptyMap();

    /** The gif drawable for a sticker message's text, or -1 when none matches. */
    public static int gifTextMapId(String text) {
        Integer id = text == null ? null : GIF_MAP.get(text);
        return id == null ? -1 : id;
    }
}
