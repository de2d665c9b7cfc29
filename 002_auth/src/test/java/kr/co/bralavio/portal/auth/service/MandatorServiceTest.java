/*
 * Tests MandatorService against a properties XML file written into a JUnit temporary folder. A
 * mandator is taken from the text before the "/" delimiter and matched against the listed names
 * without regard to case. The service flag being off, or a file that won't load, makes every check
 * false, and a rewritten file is expected to be read again.
 */
package kr.co.bralavio.portal.auth.service;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MandatorServiceTest {

	/**
	 * Writes a Java properties XML file with three keys and returns its path; the delimiter is
	 * always "/".
	 */
	static Path config(Path folder, boolean service, String mandators) throws Exception {
		Path file = folder.resolve("mandatorConfig.xml");
		Files.writeString(file, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<!DOCTYPE properties SYSTEM \"http://java.sun.com/dtd/properties.dtd\">\n<properties>"
				+ "<entry key=\"isMandatorService\">" + service + "</entry><entry key=\"delimiter\">/</entry>"
				+ "<entry key=\"mandatorList\">" + mandators + "</entry></properties>");
		return file;
	}

	@Test
	void prefixBeforeTheDelimiterIsMatchedIgnoringCase(@TempDir Path folder) throws Exception {
		config(folder, true, "acme,beta");
		// The constructor path below holds a ${mandator.test.home} placeholder, so this property
		// must be set first for it to resolve to the temporary folder.
		System.setProperty("mandator.test.home", folder.toString());
		MandatorService mandatorService = new MandatorService("${mandator.test.home}/mandatorConfig.xml");
		assertTrue(mandatorService.checkMandator("ACME/kim"));
		assertTrue(mandatorService.checkMandator("beta/kim"));
		// A value with no delimiter has no prefix, so even a listed name gives false.
		assertFalse(mandatorService.checkMandator("acme"));
		assertFalse(mandatorService.checkMandator("other/kim"));
	}

	@Test
	void serviceOffOrFileThatWontLoadGivesFalse(@TempDir Path folder) throws Exception {
		Path file = config(folder, false, "acme");
		assertFalse(new MandatorService(file.toString()).checkMandator("acme/kim"));
		assertFalse(new MandatorService(folder.resolve("missing.xml").toString()).checkMandator("acme/kim"));
	}

	@Test
	void changedFileIsReadAgain(@TempDir Path folder) throws Exception {
		Path file = config(folder, true, "acme");
		MandatorService mandatorService = new MandatorService(file.toString());
		assertFalse(mandatorService.checkMandator("beta/kim"));

		config(folder, true, "beta");
		// Moves the file's modified time a minute ahead so the rewrite registers as a change even
		// if it lands within the same timestamp as the first write.
		file.toFile().setLastModified(System.currentTimeMillis() + 60000);
		// The new list may not be picked up at once, so the check is polled every 200 ms for up to
		// 15 seconds.
		long deadline = System.currentTimeMillis() + 15000;
		while (!mandatorService.checkMandator("beta/kim") && System.currentTimeMillis() < deadline) {
			Thread.sleep(200);
		}
		assertTrue(mandatorService.checkMandator("beta/kim"));
		// The reloaded list replaces the old one rather than adding to it.
		assertFalse(mandatorService.checkMandator("acme/kim"));
	}
}
