/*
 * Checks FileLicenseReader, built from a licence file path, a sign file path and a licence number,
 * in a temporary folder where the two files are created one at a time.
 */
package kr.co.bralavio.portal.auth.reader;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileLicenseReaderTest {

	@Test
	void missingLicenceThenMissingSignIsReportedAndBothAreRefused(@TempDir Path folder) throws Exception {
		String licence = folder.resolve("server.json").toString();
		String sign = folder.resolve("server.sign").toString();
		FileLicenseReader reader = new FileLicenseReader(licence, sign, "L-0001");

		// Neither file exists yet, so the licence file is reported; only the start of the message
		// is checked.
		assertTrue(assertThrows(FileNotFoundException.class, reader::getLicense).getMessage().startsWith("License File Not Found!"));
		Files.writeString(Path.of(licence), "{}");
		assertTrue(assertThrows(FileNotFoundException.class, reader::getLicense).getMessage().startsWith("License Sign File Not Found!"));
		Files.writeString(Path.of(sign), "sign");
		// With both files present, the "{}" content is refused and getLicense returns null rather
		// than throwing.
		assertNull(reader.getLicense());
	}
}
