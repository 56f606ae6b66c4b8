package com.elvano.bcore.utils;

import com.elvano.android.framework.crypt.Md5;

/**
 * 加密工具
 */
public class EncryptUtils {

	/**
	 * @param str
	 *            原文
	 * @return 小写十六进制的 md5
	 */
	public static String MD5(String str) {
		return Md5.getMD5(str);
	}

	/**
	 * The text is handed back as given: the project decodes none of its hidden strings.
	 *
	 * @param str
	 *            Base64 text
	 * @return the same text
	 */
	public static String deBase64fromString(String str) {
		return str;
	}
}
