/*
 * Stand-in for the maker's file utility, which no registry serves: only the member that the
 * project calls, handing on to commons-io.
 */
package kr.co.bralavio.common.util;

import org.apache.commons.io.FilenameUtils;

public class FileUtil {

	/**
	 * The text after the last dot of the file name, or an empty string when there is none.
	 */
	public static String getExtension(String fileName) {
		return FilenameUtils.getExtension(fileName);
	}
}
