/*
 * Tests that JSONUtils turns a JSONObject into nested maps and lists, what printMap and test
 * print, and how null input and null array elements are handled. The print tests redirect standard
 * output through printedLines and compare the captured lines as sets.
 */
package com.branovex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class JSONUtilsTest {

	/**
	 * Restoring System.out in finally keeps later tests printing normally even if the job throws;
	 * returning a set makes map iteration order and duplicate lines irrelevant.
	 */
	private static Set<String> printedLines(Runnable job) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			job.run();
		} finally {
			System.setOut(out);
		}
		return new HashSet<String>(Arrays.asList(buffer.toString().split("\\R")));
	}

	@Test
	public void parseObjectNestsMapsAndLists() {
		Map<String, Object> map = JSONUtils.parseObject(new JSONObject("{\"a\":{\"b\":[1,{\"c\":[2]}]},\"n\":null}"));
		List<?> list = (List<?>) ((Map<?, ?>) map.get("a")).get("b");
		assertEquals(1, list.get(0));
		assertEquals(Arrays.asList(2), ((Map<?, ?>) list.get(1)).get("c"));
		// A JSON null value stays as JSONObject.NULL rather than Java null.
		assertEquals(JSONObject.NULL, map.get("n"));
	}

	@Test
	public void printMapPrintsNestedEntriesWithoutParentKey() {
		Map<String, Object> inner = new HashMap<String, Object>();
		inner.put("b", "x");
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("a", inner);
		map.put("l", Arrays.asList(1, 2));
		// The nested map contributes only its own entries, with no line for key a.
		assertEquals(new HashSet<String>(Arrays.asList("key=b,value=x", "key=l,value=[1, 2]")),
				printedLines(() -> JSONUtils.printMap(map)));
	}

	@Test
	public void testPrintsTheSample() {
		assertEquals(new HashSet<String>(Arrays.asList("key=code,value=0", "key=sope,value=all",
				"key=expires_in,value=", "key=refresh_token,value=", "key=access_token,value=", "key=text,value=null")),
				printedLines(JSONUtils::test));
	}

	@Test
	public void errorPaths() {
		assertNull(JSONUtils.parseObject(null));
		JSONObject jo = new JSONObject();
		jo.put("a", new JSONArray().put(1).put((Object) null).put(3));
		assertEquals(Arrays.asList(1, 3), JSONUtils.parseObject(jo).get("a"));
	}
}
