/*
 * Starts activities through explicit Intents, and most helpers then call overridePendingTransition
 * with a matched enter/exit animation pair. It also tracks activities in two shared lists so they
 * can be finished in bulk. A transition call only affects the start or finish that came just
 * before it, so each helper calls it after startActivity. The callers that finish activities need
 * to call the finish-only helpers right after their own finish().
 */
package com.ralvero.utils;

import android.app.Activity;
import android.content.Intent;

import com.ralvero.MainActivity;
import com.ralvero.R;
import com.ralvero.ui.activity.SettingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton holding the transition helpers and two lists of activities. The lists are
 * created lazily on first add; finished activities are dropped at the next add, and the common list
 * is cleared once it has finished them all.
 */
public class ActivityUtil {
    private static ActivityUtil instance;
    // 大Activity
    public List<Activity> smallActivitys = null;
    // 小Activitys
    public List<Activity> smallCommonActivitys = null;

    private ActivityUtil() { }

    /**
     * Builds the single instance on first call. It has no locking, so callers are expected to stay
     * on one thread.
     */
    public static ActivityUtil getInstance() {
        if (instance == null) {
            instance = new ActivityUtil();
        }
        return instance;
    }

    /**
     * @description:从旧Activity到新Activity
     */
    public void leftToRightActivity(Activity activity, Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(activity, cls);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right,
                R.anim.out_to_left);
    }

    /**
     * @description:从旧Activity到新Activity
     */
    public void leftToRightActivity(Activity activity, Class<?> cls,
                                    String id,String type,String title,String picurl) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("picurl", picurl);
        intent.putExtra("title", title);
        intent.setClass(activity, cls);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right,
                R.anim.out_to_left);
    }

    /*
     *@description:从旧Activity到新Activity
     */
    public void RightToLeftActivity(Activity activity, Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(activity, cls);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_left,
                R.anim.out_to_right);
    }

    /**
     * Only sets the animation and does not finish the activity.
     */
    public void RightToLeftFinised(Activity activity) {
        activity.overridePendingTransition(R.anim.in_from_left,
                R.anim.out_to_right);
    }

    public void TopToBotoomFinised(Activity activity) {
        // An enter resource of 0 means the revealed activity gets no animation, and only the
        // closing one slides down.
        activity.overridePendingTransition(0, R.anim.out_to_bottom);
    }

    public void BotoomToTopActivity(Activity activity, Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(activity, cls);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_bottom,
                R.anim.alpha_out);
    }

    public void toActivity(Activity activity, Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(activity, cls);
        activity.startActivity(intent);
    }

    public void toLastActivity(Activity activity) {
        activity.finish();
    }

    /**
     * @description:添加并管理大Activity
     */
    public void addSmaillActivitys(Activity activity) {
        if (smallActivitys == null) {
            smallActivitys = new ArrayList<Activity>();
        }
        // Walks backwards so that removing index i does not shift the entries still to be checked.
        for (int i = smallActivitys.size() - 1; i >= 0; i--) {
            if (smallActivitys.get(i).isFinishing()) smallActivitys.remove(i);
        }
        smallActivitys.add(activity);
    }

    /**
     * @description:同时退出大,小Activity
     */
    public void finishSmaillActivitys(boolean IsOthers) {
        // The list is not cleared here, so finished entries stay until the next add prunes them.
        // With IsOthers true, only activities whose exact class is MainActivity survive; a
        // subclass does not count as a match.
        if (smallActivitys != null && smallActivitys.size() > 0) {
            for (Activity activity : smallActivitys) {
                if (activity != null) {
                    if (IsOthers) {
                        if (!activity.getClass().equals(MainActivity.class)) {
                            activity.finish();
                        }
                    } else {
                        activity.finish();
                    }
                }
            }
        }
    }

    /**
     * @description:同时退出大,小公有Activity
     */
    public void finishSmaillCommonActivitys() {
        if (smallCommonActivitys != null && smallCommonActivitys.size() > 0) {
            for (Activity activity : smallCommonActivitys) {
                if (activity != null) {
                    activity.finish();
                }
            }
            smallCommonActivitys.clear();
        }
    }

    /**
     * @description:添加并管理小公有Activitys
     */
    public void addSmaillCommonActivitys(Activity activity) {
        if (smallCommonActivitys == null) {
            smallCommonActivitys = new ArrayList<Activity>();
        }
        // Unlike the other list, finished entries are not pruned here, so duplicates and finished
        // activities accumulate until the bulk finish clears them.
        smallCommonActivitys.add(activity);
    }

    /**
     * @description:特殊大,小公用activity退出操作
     */
    public void finishSmaillActivitysNoSetting(boolean IsOthers,
                                               boolean IsMyActivity) {
        // IsOthers false finishes everything, and IsMyActivity is then ignored. IsOthers true with
        // IsMyActivity false spares MainActivity. Both true spare MainActivity and
        // SettingActivity, matched by exact class.
        if (smallActivitys != null && smallActivitys.size() > 0) {
            for (Activity activity : smallActivitys) {
                if (activity != null) {
                    if (IsOthers) {
                        if (!activity.getClass().equals(MainActivity.class)) {
                            if (IsMyActivity) {
                                if (!activity.getClass().equals(
                                        SettingActivity.class)) {
                                    activity.finish();
                                }
                            } else {
                                activity.finish();
                            }

                        }
                    } else {
                        activity.finish();
                    }
                }
            }
        }
    }
}
