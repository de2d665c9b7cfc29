/*
 * Checks how SmartUpdaterVersion compares versions and writes them as JSON. The seven constructor
 * arguments are, in order, app major, minor and build, content major and minor, and meta major and
 * minor; the JSON check at the end confirms this order. isUpdateX asks whether the argument is
 * newer in that part, and isSameX asks whether that part is equal.
 */
package kr.co.bralavio.portal.auth.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.jupiter.api.Test;

class SmartUpdaterVersionTest {

	@Test
	void newerPartsAreUpdatesAndEqualOnesAreNot() {
		SmartUpdaterVersion current = new SmartUpdaterVersion(1, 2, 3, 1, 2, 3, 4);
		// App 1.10.0 beats 1.2.3 because minor 10 is numerically above 2, even though the build is
		// lower. Content 1.10 beats 1.2 and meta 3.10 beats 3.4 in the same way.
		SmartUpdaterVersion latest = new SmartUpdaterVersion(1, 10, 0, 1, 10, 3, 10);
		SmartUpdaterVersion same = new SmartUpdaterVersion(1, 2, 3, 1, 2, 3, 4);

		assertTrue(current.isUpdateApp(latest));
		assertFalse(latest.isUpdateApp(current));
		assertTrue(current.isUpdateContent(latest));
		assertFalse(latest.isUpdateContent(current));
		assertTrue(current.isUpdateMeta(latest));
		assertFalse(latest.isUpdateMeta(current));

		assertFalse(current.isUpdateApp(same));
		assertFalse(current.isUpdateContent(same));
		assertFalse(current.isUpdateMeta(same));
		assertTrue(current.isSameApp(same));
		assertTrue(current.isSameContent(same));
		assertTrue(current.isSameMeta(same));
		assertFalse(current.isSameApp(latest));
		assertFalse(current.isSameContent(latest));
		assertFalse(current.isSameMeta(latest));
	}

	@Test
	void b2cUpdateComparesWithTheOthersB2CVersion() {
		// The other version's regular app 2.0.0 alone gives no B2C update. Once its B2C major and
		// minor are set to 1.10, which is newer than 1.2, the check reports one.
		SmartUpdaterVersion current = new SmartUpdaterVersion(1, 2, 3, 0, 0, 0, 0);
		SmartUpdaterVersion latest = new SmartUpdaterVersion(2, 0, 0, 0, 0, 0, 0);
		assertFalse(current.isB2CUpdateApp(latest));
		latest.setAppB2CMajorVersion(1);
		latest.setAppB2CMinorVersion(10);
		assertTrue(current.isB2CUpdateApp(latest));
	}

	@Test
	void versionIsWrittenAsJson() {
		SmartUpdaterVersion version = new SmartUpdaterVersion(1, 2, 3, 4, 5, 6, 7);
		version.setStoreUrl("market://app");
		ObjectNode node = new ObjectMapper().createObjectNode();
		// setVersionToJson fills the node it is given rather than returning one. The expected
		// string fixes the key names and the order they are written in, with the store URL last.
		version.setVersionToJson(node);
		assertEquals("{\"app_major_version\":1,\"app_minor_version\":2,\"app_build_version\":3,\"content_major_version\":4,"
				+ "\"content_minor_version\":5,\"meta_major_version\":6,\"meta_minor_version\":7,\"store_url\":\"market://app\"}",
				node.toString());
	}
}
