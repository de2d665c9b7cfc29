/*
 * Stand-in for the maker's I/O utility, which no registry serves: only the member that the
 * project calls, handing on to commons-io.
 */
package kr.co.bralavio.common.util;

import java.io.Closeable;

import org.apache.commons.io.IOUtils;

public class IOUtil {

	public static void closeQuietly(Closeable closeable) {
		IOUtils.closeQuietly(closeable);
	}
}
