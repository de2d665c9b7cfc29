/*
 * Stand-in for the maker's string utility, which no registry serves: only the members that the
 * project calls, handing on to commons-lang3.
 */
package kr.co.bralavio.common.util;

import org.apache.commons.lang3.StringUtils;

public class StringUtil {

	public static boolean isBlank(String str) {
		return StringUtils.isBlank(str);
	}

	public static boolean isNotBlank(String str) {
		return StringUtils.isNotBlank(str);
	}

	public static boolean equals(String str1, String str2) {
		return StringUtils.equals(str1, str2);
	}

	public static boolean notEquals(String str1, String str2) {
		return !StringUtils.equals(str1, str2);
	}

	public static boolean equalsIgnoreCase(String str1, String str2) {
		return StringUtils.equalsIgnoreCase(str1, str2);
	}

	public static String defaultIfEmpty(String str, String defaultStr) {
		return StringUtils.defaultIfEmpty(str, defaultStr);
	}
}
