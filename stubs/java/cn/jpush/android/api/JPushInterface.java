// Stand-in for the JPush SDK's JPushInterface (not served here): no push service can be reached, so
// it only keeps the tags the app sets for this device and clears them when the app deletes them.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    private static final Set<String> tags = Collections.synchronizedSet(new LinkedHashSet<String>());

    public static void setTags(Context context, int sequence, Set<String> newTags) {
        tags.clear();
        tags.addAll(newTags);
    }

    public static void cleanTags(Context context, int sequence) {
        tags.clear();
    }

    /** 当前设备的标签（测试查看用） */
    public static Set<String> getTags() {
        return new LinkedHashSet<>(tags);
    }
}
