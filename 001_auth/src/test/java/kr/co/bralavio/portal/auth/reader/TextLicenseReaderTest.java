/*
 * Checks TextLicenseReader, built from licence text, sign and key: a blank licence is reported
 * before the sign is examined, and a licence with a sign makes getLicense return null.
 */
package kr.co.bralavio.portal.auth.reader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.FileNotFoundException;

import org.junit.jupiter.api.Test;

class TextLicenseReaderTest {

	@Test
	void licenceWithSignIsRefusedByTheStandIn() throws Exception {
		assertNull(new TextLicenseReader("licence", "sign", "key").getLicense());
	}

	@Test
	void blankLicenceIsReportedBeforeABlankSign() {
		// The licence " " is blank and the sign is null, yet the message names the licence, so the
		// licence is checked first; an empty sign on its own gives its own message.
		assertEquals("Empty License!", assertThrows(FileNotFoundException.class, () -> new TextLicenseReader(" ", null, "key").getLicense()).getMessage());
		assertEquals("Empty License Sign!", assertThrows(FileNotFoundException.class, () -> new TextLicenseReader("licence", "", "key").getLicense()).getMessage());
	}
}
