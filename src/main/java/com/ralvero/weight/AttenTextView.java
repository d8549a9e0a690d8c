/*
 * Text view that follows a user when clicked, passing the id given to setData to
 * GZModel.gzByUserid. A reply code of "0" hides the view and toasts a fixed success text. Any
 * other code makes the view visible again and toasts the server's message. setData should run
 * before clicks, since onClick passes the stored userId as is, null included.
 */
package com.ralvero.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralvero.model.GZModel;
import com.ralvero.utils.ToastUtil;
import com.ralvero.view.IShareView;

/***
 *  关注控件
 */
@SuppressLint("AppCompatCustomView")
public class AttenTextView extends TextView implements View.OnClickListener {
    private String userId;
    private Context context;

    public AttenTextView(Context context) {
        super(context);
        this.context = context;
        setOnClickListener(this);
    }

    public AttenTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOnClickListener(this);
    }

    public void setData(String userId) {
        this.userId = userId;
    }


    @Override
    public void onClick(View view) {
        plus(userId);
    }

    /**
     * The anonymous IShareView ignores showToast, so only the success callback decides what the
     * user sees.
     */
    private void atten(String userid) {
        new GZModel().gzByUserid(context, userid, new IShareView() {
            @Override
            public void success(String type, String msg) {
                if ("0".equals(type)) {
                    //刷新
                    setVisibility(View.GONE);
                    ToastUtil.getInstance().show(context, "关注成功");
                } else {
                    setVisibility(View.VISIBLE);
                    ToastUtil.getInstance().show(context, msg);
                }
            }

            @Override
            public void showToast(String msg) {

            }

        });


    }


    private void plus(String userId) {
        atten(userId);
    }

}
