/*
 * Puts the logged-in user's stored nickname into a TextView; when the user is logged out, has no
 * stored record or tv_name is null, nothing is changed.
 */
package com.ralvero.utils;

import android.widget.TextView;

import com.ralvero.GApplication;
import com.ralvero.bean.User;

import de.hdodenhof.circleimageview.CircleImageView;

public class BabyDaysUtils {
	private static BabyDaysUtils instance;

	private BabyDaysUtils() {
	}

	public static BabyDaysUtils getInstance() {
		if (instance == null) {
			instance = new BabyDaysUtils();
		}
		return instance;
	}

	/**
	 * 已登录时显示用户昵称
	 * 
	 * @param tv_name 显示昵称的控件
	 * @param tv_days 未使用
	 * @param avatar 未使用
	 */
	public void getDays(TextView tv_name, TextView tv_days,
			CircleImageView avatar) {
		if (IsloginUtil.getInstance().isLogin()) {
			User user = GApplication.getInstance().userdb
					.getUserInfo();
			if (user!=null) {
				if(tv_name!=null){
					tv_name.setText(user.getNickName());
				}
			}
		}
	}
}
