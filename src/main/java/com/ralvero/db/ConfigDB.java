/*
 * Stores the guide flag as a string in the private SharedPreferences file config_db; each write is
 * a blocking commit.
 */
package com.ralvero.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 配置存储(SharedPreferences)：新手引导是否已显示
 */
public class ConfigDB {
    private static final String NAME = "config_db";
    private static final String KEY_GUIDE = "guide";
    private SharedPreferences sp;

    public ConfigDB(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * null或""表示引导还没显示过
     */
    public String getGuideConfig() {
        // The null default makes a fresh install read as guide not yet shown.
        return sp.getString(KEY_GUIDE, null);
    }

    public void setGuideConfig(String value) {
        sp.edit().putString(KEY_GUIDE, value).commit();
    }
}
