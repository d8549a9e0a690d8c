/*
 * Manages one download progress notification under the id R.id.downLoadIcon, built with a custom
 * RemoteViews layout. initNotification must run first, because every other method except
 * downFailer uses the notification, views or pending intent it creates. initNotify then posts the
 * notification, and updateNotification refreshes the bar and the percentage. downLoadSuccess
 * removes the notification and hands the file to InstallApkUtil.
 */
package com.ralvero.weight;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.ralvero.R;
import com.ralvero.utils.InstallApkUtil;

import java.io.File;

public class DownloadNotification {
	
	private Context context;
	
	// 通知栏
	private NotificationManager notificationManager = null;
	private Notification notification = null;
	
	// 自定义的Notification视图
	private RemoteViews remoteViews;
	
	private PendingIntent pendingIntent = null;
	
	public DownloadNotification(Context context) {
		this.context = context;
		this.notificationManager = (NotificationManager) this.context
				.getSystemService(Context.NOTIFICATION_SERVICE);
    }

	/**
	 * 初始化通知栏状态
	 */
	@SuppressWarnings("deprecation")
	public void initNotification() {
		notification = new Notification(R.mipmap.ic_launcher, "正在下载",
				System.currentTimeMillis());
		// Ongoing keeps the notification in the panel during the download, and auto-cancel is
		// added with |= so both flags stay set.
		notification.flags = Notification.FLAG_ONGOING_EVENT;// 设置为一个正在进行的通知事件
		notification.flags |= Notification.FLAG_AUTO_CANCEL; // 当用户单击面板就可以让通知将自动取消
		remoteViews = new RemoteViews(context.getPackageName(),
				R.layout.downloadnotification_layout);
		remoteViews.setImageViewResource(R.id.downLoadIcon, R.mipmap.ic_launcher);
		Intent intent = new Intent();
		pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
	}

	/**
	 * 下载过程中更新通知栏
	 * @param cFileLength 已下载的文件长度
	 * @param fileLength 文件总长度
	 * @param cProgress 进程百分比
	 * @param progress 进程
	 */
	public void updateNotification(int cFileLength,int fileLength, int cProgress, int progress) {
		// Synchronized on this, so calls from several threads cannot interleave the view updates
		// and notify.
		synchronized (this) {
			// When the downloaded length equals the total, for example 1024 of 1024, the
			// notification is removed instead of updated.
			if (cFileLength == fileLength) {
				notificationManager.cancel(R.id.downLoadIcon);
			} else if (cProgress != progress) {
				remoteViews.setTextViewText(R.id.progressPercent,
						progress + "%");
				// The bar has a maximum of 100, is not indeterminate, and takes progress as a
				// percentage.
				remoteViews.setProgressBar(R.id.downLoadProgress, 100,
						progress, false);
				notification.contentView = remoteViews;
				notification.contentIntent = pendingIntent;
				notificationManager.notify(R.id.downLoadIcon, notification);
			}
		}
	}
	
	public void initNotify(){
		notification.contentView = remoteViews;
		notification.contentIntent = pendingIntent;
		notificationManager.notify(R.id.downLoadIcon, notification);
	}
	
	/**
	 * 下载完成后取消通知并安装
	 */
	public void downLoadSuccess(File file) {
		// Removes the progress notification by the same id before starting the install.
		notificationManager.cancel(R.id.downLoadIcon);
		InstallApkUtil.getInstance().install(context, file);
	}
	
	/**
	 * 构建下载失败的通知（未显示）
	 */
	@SuppressWarnings("deprecation")
	public void downFailer() {
		Notification failNotification = new Notification(
				android.R.drawable.stat_sys_download_done, "下载失败，请重试",
				System.currentTimeMillis());
		failNotification.flags = Notification.FLAG_AUTO_CANCEL;
		Intent intent = new Intent();
		PendingIntent.getActivity(context, 0, intent, 0);
	}
	
	
}
