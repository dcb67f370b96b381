/*
 * Converts an org.json tree into plain Java maps and lists. parseObject creates a HashMap and
 * passes it to the object-walking setField, which calls itself for nested objects and calls the
 * array-walking setField for arrays. As a result, nested objects become HashMaps, arrays become
 * ArrayLists, and other values are stored exactly as get returns them. test parses a fixed sample
 * string and prints the result with printMap.
 */
package com.branovex.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析json对象工具类
 */
public class JSONUtils {
	
	public static Map<String, Object> parseObject(JSONObject jo) {
		// A null argument yields null rather than an empty map.
		if(isNull(jo)) {
			return null;
		}
        Map<String, Object> obj = new HashMap<String, Object>();
        setField(obj, jo);
        return obj;
    }
	
	
	
    private static void setField(Map<String, Object> obj, JSONObject jo) {
        // A JSONException stops the walk after being printed, leaving obj with only the keys
        // copied before the failure.
        try {
        	Iterator<String> keyIter = jo.keys();
            while(keyIter.hasNext()) {
            	String key = keyIter.next();
                Object value = jo.get(key);
                // Recursion depth grows with the nesting depth of the JSON, so deeply nested input
                // deepens the call stack.
                if(value instanceof JSONObject) { // 如果是jsonobject继续转换
                	Map<String, Object> map = new HashMap<String, Object>();
                	setField(map, (JSONObject)value);
                	obj.put(key, map);
                } else if(value instanceof JSONArray) { // 如果是jsonarray继续转换
                	List<Object> list = new ArrayList<Object>();
                	setField(list, (JSONArray)value);
                	obj.put(key, list);
                } else {
                	obj.put(key, value);
                }
               
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    private static void setField(List<Object> obj, JSONArray ja) {
    	int length = ja.length();
    	for(int i = 0; i < length; i++) {
    		Object value = null;
			// If get fails, value stays null and the element is skipped, so later elements move
			// down one index in the list.
			try {
				value = ja.get(i);
			} catch (JSONException e) {
			}
			if(value != null) {
				if(value instanceof JSONObject) {
					Map<String, Object> map = new HashMap<String, Object>();
					setField(map, (JSONObject)value);
					obj.add(map);
				} else if(value instanceof JSONArray) {
					List<Object> list = new ArrayList<Object>();
					setField(list, (JSONArray)value);
					obj.add(list);
				} else {
					obj.add(value);
				}
			}
    	}
    }
    
    /**
     * 判断一个对象是否为空
     */
    private static boolean isNull(Object obj) {
    	if(obj instanceof JSONObject) {
    		return JSONObject.NULL.equals(obj);
    	} else {
    		if(obj == null) {
    			return true;
    		}
    	}
    	return false;
    }
    
    public static void test() {
    	// The sample mixes a number, a nested object with string fields and a null "text" value.
    	String s = "{\"code\":0,\"ext\":{\"sope\":\"all\",\"expires_in\":\"\",\"refresh_token\":\"\",\"access_token\":\"\"},\"text\":null}";
    	try {
			JSONObject jo = new JSONObject(s);
			Map<String, Object> map =  parseObject(jo);
			printMap(map);
		} catch (JSONException e) {
		}
    	
    }
    
    public static void printMap(Map<String, Object> map) {
    	// Keys come out in HashMap order, not in the order of the source JSON.
    	Iterator<String> keys = map.keySet().iterator();
		while(keys.hasNext()) {
			String key = keys.next();
			Object value = map.get(key);
			// Lists are not walked into; they are printed whole through their toString.
			if(value instanceof Map) {
				printMap((Map<String, Object>)value);
			} else {
				System.out.println("key=" + key + ",value=" + value);
			}
		}
    }
    
}
