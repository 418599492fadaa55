/*
 * Reads and writes key-value settings, keyed by the constants below, in one private preferences
 * file named by SHAREPRE_NAME. init must run before any other method, since every read and write
 * goes through the Context it stores. Each save writes a single key with commit, and each getter
 * returns a fixed default when the key is absent.
 */
package com.module.tools.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class SharedPreferenceUtil {
    public static final String SHAREPRE_NAME = "social_ball";
    public static final String MUSIC = "music";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_LOGIN_TOKEN = "login_token";
    public static final String KEY_CURRENT_ROOM_ID = "current_room_id";

    public static final String KEY_AGREE_XIEYI = "agree_xieyi";

    public static final String KEY_CHANNEL_AGRO = "channel_agro";
    public static final String KEY_CHANNEL_AGRO_SANG = "channel_agro_sang";
    public static final String KEY_CHANNEL_AGRO_SANG_CARD = "channel_agro_sang_card";
    public static final String KEY_CHANNEL_AGRO_CHAT_ROOM = "channel_agro_chat_room";


    public static final String KEY_SUBSCRIBE_NATIVE = "kry_subscribe_native";

    public static final String KEY_WARN_NOTIFICATION = "key_warn_notification";
    public static final String KEY_LANGUAGE = "key_language";

    public static final String KEY_GAME_ROOM_GIFT_EFFECT = "gift_game_effect";
    public static final String KEY_TEENAGER_WARN_TIME = "key_teenager_warn_time";

    public static final String KEY_LAST_LOGIN_TYPE = "key_last_login_type";

    public static final String KEY_RECOMMEND_TYPE = "recommend_type";

    public static final String KEY_PERMISSION_PHONE = "key_permission_phone";

    public static final String KEY_MY_COLUMN = "key_my_column";

    public static final String KEY_ROOM_SEARCH = "key_room_search_new";

    public static final String KEY_ACTIVE_WARN_TIME = "key_active_warn_time";

    public static final String KEY_EXTERNAL_PERMISSION_QUERY = "key_external_permission_phone";


    /**
     * Set by init and kept for the life of the process; before init it is null and every call
     * below throws a NullPointerException.
     */
    private static Context context;

    public static void init(Context c) {
        context = c;
    }

    public static boolean exist(String key) {
        return getSharedPreferences(SHAREPRE_NAME).contains(key);
    }


    public static void saveString(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(SHAREPRE_NAME).edit();
        editor.putString(key, value);
        // commit writes to disk synchronously on the calling thread, and its boolean result is
        // ignored here, so a failed write goes unreported.
        editor.commit();
    }

    public static void saveStringSet(String key, Set<String> set) {
        SharedPreferences.Editor editor = getSharedPreferences(SHAREPRE_NAME).edit();
        editor.putStringSet(key, set);
        editor.commit();
    }

    public static String getString(String key) {
        return getSharedPreferences(SHAREPRE_NAME).getString(key, null);
    }

    public static void saveInt(String key, int value) {
        SharedPreferences.Editor editor = getSharedPreferences(SHAREPRE_NAME).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getInt(String key) {
        // Returns -1 for a missing key, which cannot be told apart from a stored -1; exist tells
        // the two cases apart.
        return getSharedPreferences(SHAREPRE_NAME).getInt(key, -1);

    }

    public static void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(SHAREPRE_NAME).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getBoolean(String key) {
        return getSharedPreferences(SHAREPRE_NAME).getBoolean(key, false);

    }

    public static SharedPreferences getSharedPreferences(String SharePre_Name) {
        return context.getSharedPreferences(SharePre_Name, Context.MODE_PRIVATE);
    }

    public static Set<String> getStringSet(String key) {
        // A missing key yields a new empty HashSet; a set returned for a stored key must not be
        // modified per the SharedPreferences contract, so copy it before changing and saving it.
        return getSharedPreferences(SHAREPRE_NAME).getStringSet(key, new HashSet<>());
    }
}
