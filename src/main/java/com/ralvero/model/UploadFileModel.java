/*
 * Uploads local files as multipart requests through the shared client. The multi-file methods send
 * every file under one files key to a multiUpload path chosen by the caller. The single-file
 * methods send one file plus a type field of -1 to an upload URL that carries the stored auth
 * token. Two overloads take the caller's own JsonHttpResponseHandler; the others wrap the response
 * in GsonHttpResponseHandler and report to a view.
 */
package com.ralvero.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.ralvero.GApplication;
import com.ralvero.bean.Img;
import com.ralvero.http.GsonHttpResponseHandler;
import com.ralvero.http.JsonResponseInter;
import com.ralvero.http.ResponseListBeanUtils;
import com.ralvero.utils.DevLog;
import com.ralvero.utils.HttpUtil;
import com.ralvero.view.IImgView;
import com.ralvero.view.IUpLoadFilesView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadFileModel implements IBaseModel{

	public void uploadPropertyFiles(Context context, String uri, List<String> filePaths, JsonHttpResponseHandler jsonHttpResponseHandler) {
		RequestParams requestParams = new RequestParams();
		List< File > files = new ArrayList<>();
		// Each path becomes a File without an existence check. A missing file surfaces when
		// RequestParams.put throws FileNotFoundException, which is caught and printed, and the
		// request is still sent.
		for (int i=0;i<filePaths.size();i++) {
			DevLog.e("------------------:"+i+":--"+filePaths.get(i));
			files.add(new File(filePaths.get(i)));
		}
		try {
			// Passing an array places every file under the same files key, one part per file.
			requestParams.put("files",files.toArray(new File[files.size()]));
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = "http://app-backend.example:8085/ishopFile/multiUpload/"+uri;
		HttpUtil.getClient(context).post(context, url, requestParams, jsonHttpResponseHandler);
	}

	public void uploadPropertyFiles(Context context, String filePath, JsonHttpResponseHandler jsonHttpResponseHandler) {
		RequestParams requestParams = new RequestParams();
		try {
			requestParams.put("file",new File(filePath));
			// The integer -1 is sent as the type form field alongside the file.
			requestParams.put("type",-1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The token is read from the application's auth config, where RegisterModel stores it
		// after a successful registration. It is appended unencoded, and a null token turns into
		// the text "null" in the URL.
		String token = GApplication.getInstance().getAuthConfig().getToken();
		String url = "http://app-backend.example:8085/api/upload?token="+token;
		HttpUtil.getClient(context).post(context, url, requestParams, jsonHttpResponseHandler);
	}

	public void uploadPropertyFiles(Context context, String filePath, final IImgView imgView) {
		RequestParams requestParams = new RequestParams();
		try {
			requestParams.put("file",new File(filePath));
			requestParams.put("type",-1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String token = GApplication.getInstance().getAuthConfig().getToken();
		String url = "http://app-backend.example:8085/api/upload?token="+token;
		HttpUtil.getClient(context).post(context, url, requestParams, new GsonHttpResponseHandler(context, new JsonResponseInter() {
			@Override
			public void onSuccess(int statusCode, String data) {
				try {
					Gson gson = new Gson();
					ResponseListBeanUtils<Img> beanUtils = gson.fromJson(data, new TypeToken<ResponseListBeanUtils<Img>>() {
					}.getType());

					// The upload result is read as a list of Img; the img callback runs only on
					// code "0" with data.
					if (beanUtils != null && beanUtils.getData()!=null && "0".equals(beanUtils.getCode())) {
						imgView.img(beanUtils.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(int statusCode, String error_msg) {
			}
		}));
	}

	/**
	 * 一次上传多个文件（广告文案的图片），每个文件一个 files 部分；返回的原文交给 view
	 */
	public void uploadFiles(Context context, List<File> files, String type, final IUpLoadFilesView view) {
		RequestParams requestParams = new RequestParams();
		try {
			requestParams.put("files", files.toArray(new File[files.size()]));
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = "http://app-backend.example:8085/ishopFile/multiUpload/"+type;
		HttpUtil.getClient(context).post(context, url, requestParams, new GsonHttpResponseHandler(context, new JsonResponseInter() {
			@Override
			public void onSuccess(int statusCode, String data) {
				// Unlike the other upload methods, this one also reports failures: the view shows
				// the error message as a toast. On success the view receives the raw body.
				view.success(data);
			}

			@Override
			public void onFailure(int statusCode, String error_msg) {
				view.showToast(error_msg);
			}
		}, false, ""));
	}
}
