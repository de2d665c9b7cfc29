/*
 * Checks FileSmartUpdaterReader against a properties XML file whose keys carry an OS-type prefix.
 * The reader is expected to take the versions and file names under the prefix that matches its OS
 * argument. For an unknown OS, or a file that cannot be loaded, it is expected to return an empty
 * SmartUpdaterVersion.
 */
package kr.co.bralavio.portal.auth.reader;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import kr.co.bralavio.portal.auth.model.SmartUpdaterVersion;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileSmartUpdaterReaderTest {

	@Test
	void versionsAndFilenamesOfTheOsTypeAreRead(@TempDir Path folder) throws Exception {
		Properties versions = new Properties();
		String[] keys = { "app_major_version", "app_minor_version", "app_build_version", "content_major_version",
				"content_minor_version", "meta_major_version", "meta_minor_version" };
		for (int i = 0; i < keys.length; i++) {
			// The android keys get 1 through 7 in order, giving app 1.2.3, content 4.5 and meta
			// 6.7; every iOS key gets 9, so a mix-up between prefixes would show.
			versions.setProperty("android." + keys[i], String.valueOf(i + 1));
			versions.setProperty("iOS." + keys[i], "9");
		}
		versions.setProperty("android.app_filename", "app.apk");
		versions.setProperty("android.content_major_filename", "content1.zip");
		versions.setProperty("android.content_minor_filename", "content2.zip");
		versions.setProperty("android.meta_major_filename", "meta1.zip");
		versions.setProperty("android.meta_minor_filename", "meta2.zip");
		Path file = folder.resolve("smartUpdater.xml");
		try (OutputStream out = Files.newOutputStream(file)) {
			// storeToXML writes the java.util.Properties XML format, which the reader is expected
			// to load.
			versions.storeToXML(out, null);
		}

		FileSmartUpdaterReader reader = new FileSmartUpdaterReader(file.toString());
		SmartUpdaterVersion version = reader.getLatestVersion("APP", "android", "14", "PHONE", false);
		assertEquals("App Version [ 1.2.3 ] , Content Version [ 4.5 ] , Meta Version [ 6.7 ] ", version.toString());
		assertEquals("app.apk content1.zip content2.zip meta1.zip meta2.zip", String.join(" ", version.getAppFilename(),
				version.getContentMajorFilename(), version.getContentMinorFilename(), version.getMetaMajorFilename(), version.getMetaMinorFilename()));
		// No windows keys exist, so the result must match a default version, compared through
		// toString.
		assertEquals(new SmartUpdaterVersion().toString(), reader.getLatestVersion("APP", "windows", "11", "PHONE", false).toString());
	}

	@Test
	void fileThatWontLoadGivesAnEmptyVersion(@TempDir Path folder) {
		// The file is never created, so loading fails and an empty version comes back rather than
		// an exception.
		SmartUpdaterVersion version = new FileSmartUpdaterReader(folder.resolve("missing.xml").toString()).getLatestVersion("APP", "android", "14", "PHONE", false);
		assertEquals(new SmartUpdaterVersion().toString(), version.toString());
	}
}
