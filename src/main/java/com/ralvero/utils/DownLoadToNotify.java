package com.ralvero.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ralvero.bean.DownInfo;
import com.ralvero.bean.UrlType;
import com.ralvero.weight.DownloadNotification;

import java.io.File;

public class DownLoadToNotify {

	private DownloadNotification downloadNotification = null;
	private UrlType bean = null;
	private int messageCount = 0;

	public DownLoadToNotify(Context mContext, UrlType bean) {
		this.bean = bean;
		if (null == downloadNotification) {
			downloadNotification = new DownloadNotification(mContext);
			downloadNotification.initNotification();
		}
	}
	public void toDownLoad() {
		new Thread() {
			@Override
			public void run() {
				downloadNotification.initNotify();
				// A new DownFileUtils per call, so its downloaded counter starts at 0 for each
				// download.
				String path = new DownFileUtils().download(bean.getUrlString(),bean.getLength(),handler,bean.getType());
				//下载完成安装，失败提示
				handler.obtainMessage(path == null ? DownFileUtils.NOTIFICATION_FAILER : DownFileUtils.NOTIFICATION_SUCCESS, path).sendToTarget();
			}
		}.start();
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DownFileUtils.NOTIFICATION_UPDATE:
				// messageCount exists only for this log line.
				DevLog.e("++++++++++" + messageCount++);
				DownInfo downInfo = (DownInfo) msg.obj;
				downloadNotification.updateNotification(downInfo.getDownloaded(),downInfo.getLength(), downInfo.getTempProgress(), downInfo.getProgresss());
				break;
			case DownFileUtils.NOTIFICATION_SUCCESS:
				downloadNotification.downLoadSuccess(new File((String) msg.obj));
				break;
			case DownFileUtils.NOTIFICATION_FAILER:
				downloadNotification.downFailer();
				break;
			default:
				break;
			}
			
		}
	};
}
