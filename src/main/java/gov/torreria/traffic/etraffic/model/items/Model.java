/*
 * Gives JSON conversion through Gson: static helpers parse a single object or an array, and toJson
 * serialises an object or this instance. The transient sort keys are left out of serialisation
 * because Gson skips transient fields.
 */
package gov.torreria.traffic.etraffic.model.items;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Model {
	public String json;
	public transient Long sortKey = null;
	public transient Long sortDateKey = null;

	public static <T> T fromJson(String json, Class<T> clz) {
		Gson gson = new Gson();
		return gson.fromJson(json, clz);
	}

	public static <T> List<T> fromJsonArray(String json, Class<T[]> clz) {
		Gson gson = new Gson();
		T[] array = gson.fromJson(json, clz);
		// Gson returns null for null or empty input, and this turns that into an empty, modifiable
		// list.
		if (array == null) {
			return new ArrayList<T>();
		}
		return new ArrayList<T>(Arrays.asList(array));
	}

	public static String toJson(Object object) {
		Gson gson = new GsonBuilder().create();
		return gson.toJson(object);
	}

	/**
	 * Serialises this instance with a default Gson, so the json field is written but sortKey and
	 * sortDateKey are not.
	 */
	public String toJson() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}
}
