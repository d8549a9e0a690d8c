/*
 * Holds process-wide state for the app. onCreate stores the instance in a static field and builds
 * the user, auth and config stores with the application context, so getInstance and those getters
 * return null until the Application has been created. The size getters read the current display
 * metrics on each call. The tab and title heights convert fixed dp values into pixels through
 * Dimension.dp2px, so their results depend on screen density.
 */
package com.ralvero;

import android.app.Application;

import com.ralvero.db.AuthConfig;
import com.ralvero.db.ConfigDB;
import com.ralvero.db.UserDB;
import com.ralvero.utils.Dimension;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用入口：屏幕尺寸、登录令牌、当前用户和配置的存储
 */
public class GApplication extends Application {

    private static GApplication instance;
    /** 底部导航栏高度(dp) */
    private static final int TAB_HEIGHT_DP = 50;
    /** 标题栏高度(dp) */
    private static final int TITLE_HEIGHT_DP = 45;

    /** 当前登录用户(JSON) */
    public UserDB userdb;
    private AuthConfig authConfig;
    private ConfigDB configDB;
    /** 下载中文件的已下载字节数，键为文件路径 */
    private Map<String, String> map = new HashMap<>();

    public static GApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        userdb = new UserDB(this);
        authConfig = new AuthConfig(this);
        configDB = new ConfigDB(this);
    }

    public int getWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public int getHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public int getTabHeight() {
        return Dimension.dp2px(this, TAB_HEIGHT_DP);
    }

    public int getTitleHeight() {
        return Dimension.dp2px(this, TITLE_HEIGHT_DP);
    }

    /**
     * 状态栏高度
     */
    public int getStatusHeight() {
        // Looks up the platform status_bar_height dimension by name; getIdentifier returns 0 when
        // no such resource exists, and the method then returns 0 pixels.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public AuthConfig getAuthConfig() {
        return authConfig;
    }

    public ConfigDB getConfigDB() {
        return configDB;
    }

    /**
     * A later call with the same path replaces the earlier value, so the map holds only the latest
     * count per file.
     */
    public void setMap(String filePath, String downloaded) {
        map.put(filePath, downloaded);
    }
}
