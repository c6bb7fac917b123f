/*
 * Hashes text with MD5 and returns 16 lowercase hex characters taken from the middle of the
 * 32-character digest; null or empty input yields an empty string.
 */
package com.selmeria.common.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Md5加密
 */
public class Md5 {

	/**
	 * 对文本进行md5加密
	 * 
	 * @param data
	 *            加密内容
	 * @return 加密字符串
	 * @throws NoSuchAlgorithmException
	 */
	public static String toMD5(String data) throws NoSuchAlgorithmException {
		if (TextUtils.isEmpty(data)) {
			return "";
		}
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		md5.update(data.getBytes());
		return getString(md5.digest());
	}

	/**
	 * 二进制转字符串
	 * 
	 * @param b
	 * @return
	 */
	private static String getString(byte[] b) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			// Bytes are signed, so negatives shift into 0..255 and values below 16 get a leading
			// zero, keeping two digits per byte.
			int v = b[i];
			if (v < 0)
				v += 256;
			if (v < 16)
				sb.append("0");
			sb.append(Integer.toHexString(v));
		}
		// 16 bytes give 32 characters; characters 8 through 23 are kept.
		return sb.toString().substring(8, 24);
	}

}
