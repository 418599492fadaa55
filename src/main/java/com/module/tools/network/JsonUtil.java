/*
 * Converts between objects and JSON with Gson. Both getBean overloads catch any failure, print its
 * stack and return null. jsonToMap never returns null: it gives an empty map instead.
 */
package com.module.tools.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Gson conversions. A text that does not parse gives null rather than an exception.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();
    /** Whole numbers in a map stay whole (10002, not 10002.0). */
    private static final Gson MAP_GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    public static String getJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * The cast to T is unchecked, so a T that does not match clazz fails with ClassCastException
     * where the caller uses the result, not here.
     */
    public static <T> T getBean(String json, Class clazz) {
        try {
            return (T) GSON.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A Type, such as one from a TypeToken, can name generic targets like List<Bean> that a Class
     * cannot.
     */
    public static <T> T getBean(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Map<String, Object> jsonToMap(String json) {
        Map<String, Object> map = null;
        try {
            map = MAP_GSON.fromJson(json, new TypeToken<HashMap<String, Object>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Gson gives null for a null or empty text, and map stays null after a caught failure;
        // both cases yield a new empty HashMap.
        return map == null ? new HashMap<String, Object>() : map;
    }
}
