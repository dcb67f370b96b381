import java.util.Map;

import org.json.JSONObject;

import com.branovex.utils.JSONUtils;

/**
 * Prints the JSON object given as the first argument as a map and as key=...,value=... lines;
 * with no argument runs JSONUtils.test().
 */
public class Example {
	public static void main(String[] args) {
		if(args.length == 0) {
			JSONUtils.test();
			return;
		}
		Map<String, Object> map = JSONUtils.parseObject(new JSONObject(args[0]));
		System.out.println(map);
		JSONUtils.printMap(map);
	}
}
