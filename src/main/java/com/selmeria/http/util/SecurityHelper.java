package com.selmeria.http.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the mID header that HttpManager sends beside tID, so the server can check that the body
 * or parameters it received are the ones signed at the time tID names.
 */
public class SecurityHelper {

    private SecurityHelper() {
    }

    /**
     * mID for a JSON body: lower-case hex MD5 of the UTF-8 bytes of {@code json + tID}, where
     * json is the exact text sent as the body (null counts as "").
     */
    public static String generateSecurityKey(String json, String tID) {
        return md5Hex((json == null ? "" : json) + (tID == null ? "" : tID));
    }

    /**
     * mID for query or form parameters: the parameters sorted by name and joined as
     * {@code name=value&name=value} (a null value as ""), then hex MD5 of that text + tID as for a
     * body. A null or empty map signs just tID.
     */
    public static String generateSecurityKey(Map<String, ?> params, String tID) {
        StringBuilder text = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : new TreeMap<String, Object>(params).entrySet()) {
                if (text.length() > 0) {
                    text.append('&');
                }
                text.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return generateSecurityKey(text.toString(), tID);
    }

    private static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
