/*
 * Holds one shared instance that, after init, keeps a context and the system NotificationManager.
 * showNotication and showPause both post under NOTIFICATION_ID, so each call replaces the
 * notification shown before, and cancelAll clears every notification the app has posted. init must
 * run first, because the other public methods read the manager it stores. A chain of private
 * helpers judges the notification text colour: isLightNotificationTheme calls
 * getNotificationTextColor, which falls back to findTextColor and findTextView and checks the
 * result against black with isSimilarColor.
 */
package com.ralvero.weight;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.ralvero.R;

import java.util.ArrayList;
import java.util.List;

//通知栏
public class NotifactionView {

    private static final int NOTIFICATION_ID = 0x111;
    private NotificationManager notificationManager;
    private Context context;


    /**
     * 获取单例
     *
     * @return NotifactionView
     */
    public static NotifactionView get() {
        // The instance is created when SingletonHolder is first loaded, which happens on the first
        // get().
        return NotifactionView.SingletonHolder.instance;
    }

    // 内部类维护单例
    private static class SingletonHolder {
        private static NotifactionView instance = new NotifactionView();
    }

    // 初始化
    private NotifactionView() {
    }

    /**
     * 全局初始化
     *
     * @param context 上下文
     */
    public void init(Context context) {
        // The stored context is the one both show methods pass when building a notification.
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    }

    public void showNotication(String title, String content) {
        notificationManager.notify(NOTIFICATION_ID, buildNotification(context, title, content));
    }

    public void showPause(String title, String content) {
        notificationManager.notify(NOTIFICATION_ID, buildNotification(context, title, content));

    }

    public void cancelAll() {
        notificationManager.cancelAll();
    }

    /**
     * 创建通知，目前未实现，返回 null
     */
    private Notification buildNotification(Context context, String title, String content) {
        return null;
    }

    @SuppressWarnings("deprecation")
    private RemoteViews getRemoteViews(Context context, String title, String content) {
        // 远程服务
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_layout);

        remoteViews.setImageViewResource(R.id.notify_iv_icon, R.drawable.ic_launcher);

        remoteViews.setTextViewText(R.id.notify_iv_title, title);


        return remoteViews;
    }


    /**
     * Determines if it is a light notification theme
     */
    private boolean isLightNotificationTheme(Context context) {
        int notificationTextColor = getNotificationTextColor(context);
        return isSimilarColor(Color.BLACK, notificationTextColor);
    }

    /**
     * Get notification color
     */
    private int getNotificationTextColor(Context context) {
        // Builds a default notification only to read its content layout. If there is no content
        // view, black is assumed.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
        Notification notification = notificationBuilder.build();
        RemoteViews contentView = notification.contentView;
        if (contentView == null)
            return Color.BLACK;

        int layoutId = contentView.getLayoutId();
        // The layout is inflated with no parent only to read colours. The standard title view wins
        // when present, and otherwise the scan in findTextColor decides.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null);
        TextView title = (TextView) viewGroup.findViewById(android.R.id.title);
        if (null != title)
            return title.getCurrentTextColor();

        return findTextColor(viewGroup);
    }

    /**
     * Finds the text view in order to extract text color
     */
    private int findTextColor(ViewGroup viewGroup) {
        // Black is returned when the layout holds no TextView.
        int color = Color.BLACK;

        List<TextView> textViews = new ArrayList<>();
        findTextView(viewGroup, textViews);
        TextView lastTextView = null;
        for (TextView textView : textViews) {
            // Text size is never negative, so every TextView passes and the last one in
            // depth-first order wins. With [title, body] the body's colour is returned.
            if (textView.getTextSize() > -1)
                lastTextView = textView;

        }

        if (null != lastTextView)
            color = lastTextView.getCurrentTextColor();

        return color;
    }

    /**
     * Recursive view lookup
     */
    private void findTextView(View view, List<TextView> result) {

        // Children are visited in index order, depth first, and only TextViews that are not
        // ViewGroups are collected.
        if (view instanceof ViewGroup) {
            ViewGroup root = (ViewGroup) view;
            for (int index = 0; index < root.getChildCount(); index++) {
                findTextView(root.getChildAt(index), result);
            }
        } else if (view instanceof TextView)
            result.add((TextView) view);
    }

    /**
     * Check similarity of colors
     */
    private boolean isSimilarColor(int baseColor, int color) {
        // Setting alpha to opaque keeps transparency out of the test, which is Euclidean RGB
        // distance below 180. Example: grey 0x616161 is about 168 from black and counts as
        // similar, 0x757575 is about 203 and does not, and white is about 442.
        int simpleBaseColor = baseColor | 0xff000000;
        int simpleColor = color | 0xff000000;
        int distance = (Color.red(simpleBaseColor) - Color.red(simpleColor)) * (Color.red(simpleBaseColor) - Color.red(simpleColor)) + (Color.green(simpleBaseColor) - Color.green(simpleColor)) * (Color.green(simpleBaseColor) - Color.green(simpleColor)) + (Color.blue(simpleBaseColor) - Color.blue(simpleColor)) * (Color.blue(simpleBaseColor) - Color.blue(simpleColor));
        double threshold = 180;
        return Math.sqrt(distance) < threshold;
    }


}
