/*
 * Stand-in for the maker's JSON utility, which no registry serves: only the members that the
 * project calls, handing on to Jackson.
 */
package kr.co.bralavio.common.util;

import java.io.IOException;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonUtil {
	private static final ObjectMapper mapper = new ObjectMapper();

	public static <T> T toObject(String content, Class<T> clazz) throws IOException {
		return mapper.readValue(content, clazz);
	}

	/**
	 * The text of the field, or null when the node or the field is missing.
	 */
	public static String getValue(JsonNode node, String fieldName) {
		JsonNode value = node == null ? null : node.get(fieldName);
		return value == null || value.isNull() ? null : value.asText();
	}
}
