// Stand-in for the runtime that main.java calls: JSON text to a Map and back (org.json).
package anywheresoftware.b4j.objects.collections;

import org.json.JSONObject;

import anywheresoftware.b4a.objects.collections.Map;

public class JSONParser {
	private String text;

	public void Initialize(String text) {
		this.text = text;
	}

	// A nested object stays a JSONObject, which prints as JSON text
	public Map NextObject() {
		JSONObject object = new JSONObject(text);
		Map map = new Map();
		map.Initialize();
		for (String key : object.keySet()) {
			map.Put(key, object.get(key));
		}
		return map;
	}

	public static class JSONGenerator {
		private JSONObject object;

		public void Initialize(Map map) {
			object = new JSONObject(map.getObject());
		}

		public String ToString() {
			return object.toString();
		}
	}
}
