/*
 * Adapts the async HTTP library's JSON callbacks to the two-method JsonResponseInter, turning each
 * parsed body back into a string. A loading dialog built in the constructor is shown in onStart
 * and dismissed in onFinish. onFinish also drops the dialog reference, so a handler shows its
 * dialog for one request only. The failure path that receives a plain string body treats status
 * 401 separately: it posts a MessageEvent with what set to 5 on the default EventBus and skips the
 * callback.
 */
package com.ralvero.http;

import android.app.ProgressDialog;
import android.content.Context;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.ralvero.bean.MessageEvent;
import com.ralvero.dialog.LoadingDialog;
import com.ralvero.utils.DevLog;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class GsonHttpResponseHandler extends JsonHttpResponseHandler {

    private JsonResponseInter inter;
    private ProgressDialog dialog = null;
    private Context context;
	/** 加载进度条 */
	private LoadingDialog loadingdialog;
	/**
	 * No constructor assigns this field, so it stays true; whether a dialog appears depends only
	 * on loadingdialog being non-null.
	 */
	private boolean isShowDialog = true;

    /**
     * Always builds a dialog with a fixed wait message, since the field is still true here.
     */
    public GsonHttpResponseHandler(Context context, JsonResponseInter inter){
        this.inter = inter;
        this.context = context;
		if (isShowDialog) {
			loadingdialog = new LoadingDialog(context, "请稍等...");
		}
    }
	public GsonHttpResponseHandler(Context context, JsonResponseInter inter,boolean isShowDialog,String msg){
		this.inter = inter;
		this.context = context;
		// When isShowDialog is false the dialog stays null, so onStart and onFinish do nothing
		// visible; AdsModel.adsDetails and DZModel use this with an empty message.
		if (isShowDialog) {
			loadingdialog = new LoadingDialog(context, msg);
		}
	}
    public GsonHttpResponseHandler(Context context, JsonResponseInter inter, boolean isShowDialog, String msg, boolean isCancel){
        this.inter = inter;
        this.context = context;
        if (isShowDialog) {
            // The message gets a trailing ellipsis appended before it is shown.
            loadingdialog = new LoadingDialog(context, msg+"...");
            // isCancel false blocks cancelling; onFinish restores cancelable before dropping the
            // dialog.
            if(!isCancel){
                loadingdialog.setCancelable(false);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
		if (isShowDialog) {
			if(loadingdialog!=null && !loadingdialog.isShowing()){
				// A failure to show is printed and swallowed so the request still proceeds.
				try {
					loadingdialog.show();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        // A null response reaches the callback as null, unlike the failure paths, which pass the
        // text "null".
        String jsonString = null;
        if(response!=null){
            jsonString = response.toString();
        }
        DevLog.e("捕获用户状态："+statusCode);
        if(inter!=null){
            inter.onSuccess(statusCode,jsonString);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        DevLog.e("捕获用户状态：失败状态："+statusCode);
        super.onFailure(statusCode, headers, throwable, errorResponse);
        String jsonString = null;
        if(errorResponse!=null){
            jsonString = errorResponse.toString();
        }
        if(inter!=null){
            // Concatenating with an empty string turns a null body into the text "null", so the
            // callback never receives null here.
            inter.onFailure(statusCode,""+jsonString);
        }
    }
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        DevLog.e("获取http状态吗onFailure1："+statusCode+"|"+responseString);
        // The 401 branch returns before the callback, so the caller's onFailure never runs for it;
        // onFinish still closes the dialog.
        if (statusCode == 401) {//状态码401说明无权访问
            MessageEvent event = new MessageEvent();
            event.setWhat(5);
            EventBus.getDefault().post(event);
            return;
        }
        if(inter!=null){
            inter.onFailure(statusCode,""+responseString);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
		if (isShowDialog) {// 关闭正在加载进度条
			if (loadingdialog != null && loadingdialog.isShowing()) {
				try {
					loadingdialog.dismiss();
					loadingdialog.setCancelable(true);
					// With the reference cleared, a second onStart on the same handler shows
					// nothing.
					loadingdialog = null;
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}
		}
    }
}
