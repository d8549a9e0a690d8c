/*
 * Runs the invite screen: a QR code for the user's invite URL, the user's avatar and nickname, the
 * total amount received, and a share button. onCreate binds the views, sets up the title bar,
 * starts getRQCode and then requests storage read and write permissions. When getRQCode succeeds,
 * it fills in the text and avatar and hands the URL to createEnglishQRCodeWithLogo. That method
 * encodes the bitmap on a background thread and sets it on iv_erweima back on the main thread.
 * Sharing captures linear_continer as it looks at the moment of the tap.
 */
package com.ralvero.ui.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.ralvero.R;
import com.ralvero.bean.RQCode;
import com.ralvero.model.RQCodeModel;
import com.ralvero.utils.ActivityUtil;
import com.ralvero.utils.Dimension;
import com.ralvero.utils.GlideImgsUtils;
import com.ralvero.utils.LayouToImageUtils;
import com.ralvero.utils.PermissionManager;
import com.ralvero.utils.ShareUtil;
import com.ralvero.utils.UrlUtils;
import com.ralvero.utils.ViewUtils;
import com.ralvero.view.IRQCodeView;

import de.hdodenhof.circleimageview.CircleImageView;

public class YaoQingHuoBanAcivity extends IBaseActivity implements View.OnClickListener, PermissionManager.PermissionsResultListener {

    @BindView(R.id.titleba_global)
    RelativeLayout rel_global;
    @BindView(R.id.title_back)
    TextView tv_back;
    @BindView(R.id.title_title)
    TextView tv_title;
    @BindView(R.id.reportdetail_tv_submit)
    TextView tv_submti;
    @BindView(R.id.yaoqing_iv_erweima)
    ImageView iv_erweima;
    @BindView(R.id.item_iv_icon)
    CircleImageView iv_icon;
    @BindView(R.id.item_tv_shopname)
    TextView tv_nickName;
    @BindView(R.id.item_tv_cancel)
    TextView tv_money;
    @BindView(R.id.title_fuction)
    TextView tv_yq;
    @BindView(R.id.linear_continer)
    LinearLayout linear_continer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yaoqinghuoban_layout);
        ActivityUtil.getInstance().addSmaillActivitys(this);
        ButterKnife.bind(this);
        initViews();
        getRQCode();
        // Request code 1 with an empty rationale. Both result callbacks below are empty, so
        // nothing here depends on the outcome.
        PermissionManager.requestPermission(this, "", 1, this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void initViews() {
        tv_title.setText("邀请伙伴");
        tv_back.setOnClickListener(this);
        tv_submti.setOnClickListener(this);
        // The function button shows only a 20dp by 20dp share icon on its left, with no text.
        tv_yq.setText("");
        tv_yq.setVisibility(View.VISIBLE);
        ViewUtils.getInstance().setTextViewDrawableLeftSize(this, R.mipmap.icon_share_white, Dimension.dp2px(this, 20), Dimension.dp2px(this, 20), tv_yq);
        tv_yq.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            // The submit button closes the screen, just like the back button.
            case R.id.reportdetail_tv_submit:
                finish();
                break;
            case R.id.title_fuction://分享
                // Whatever linear_continer shows at tap time is shared with mode 1. A tap before
                // getRQCode returns captures the layout without the QR code and user details.
                ShareUtil.getInstance().shareImage(this, 1, LayouToImageUtils.getInstance().getShareImagepath(linear_continer));
                break;
        }
    }

    /**
     * 生成带 Logo 的英文二维码
     */
    private void createEnglishQRCodeWithLogo(String url) {
        // Decoding the logo and encoding the code run in doInBackground, off the main thread.
        // onPostExecute runs on the main thread, where the ImageView can be touched.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                // The side is 150dp converted to pixels, e.g. 450 px at density 3. Dark modules
                // are black on white, with the launcher icon as the logo.
                return QRCodeEncoder.syncEncodeQRCode(url, BGAQRCodeUtil.dp2px(YaoQingHuoBanAcivity.this, 150), Color.BLACK, Color.WHITE, logo);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A null bitmap means encoding produced nothing, so a toast is shown instead.
                if (bitmap != null) {
                    iv_erweima.setImageBitmap(bitmap);
                } else {
                    Toast.makeText(YaoQingHuoBanAcivity.this, "生成带logo的英文二维码失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    /**
     * 获取二维码地址
     */
    private void getRQCode() {
        new RQCodeModel().getRQCode(this, new IRQCodeView() {
            @Override
            public void success(RQCode response) {
                // A null response leaves the QR code, amount, avatar and nickname all unset.
                if (response != null) {
                    createEnglishQRCodeWithLogo(response.getUrl());
                    tv_money.setText("累计领取" + response.getAmount() + "元");
                    // The avatar path is resolved through UrlUtils, with a square default image.
                    GlideImgsUtils.getInstance().loadCoverImage(YaoQingHuoBanAcivity.this, iv_icon, UrlUtils.getInstance().getUrl(response.getAvatar()), R.mipmap.bg_default_zhengfangxing);
                    tv_nickName.setText(response.getNickName());
                }
            }

            @Override
            public void showToast(String message) {

            }
        });
    }

    @Override
    public void onPermissionGranted(int requestCode) {

    }

    @Override
    public void onPermissionDenied(int requestCode) {

    }
}
