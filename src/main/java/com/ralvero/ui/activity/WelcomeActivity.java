/*
 * Runs the splash screen, which fetches a startup ad, shows its banner and then moves on to
 * MainActivity. onCreate binds the views, shows the skip label and calls getData. The success
 * callback parses banner, title and link from the response. An empty banner skips straight to
 * MainActivity. Otherwise Glide loads the image, and once it is ready a 10-second MyCount starts.
 * Navigation happens from one of three places: the skip tap, the timer's onFinish while the screen
 * is visible, or onResume after a stop once count has run down. Tapping the banner opens
 * WebViewActivity with the ad link.
 */
package com.ralvero.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ralvero.MainActivity;
import com.ralvero.R;
import com.ralvero.model.StartAdsModel;
import com.ralvero.utils.ActivityUtil;
import com.ralvero.utils.DevLog;
import com.ralvero.utils.ToastUtil;
import com.ralvero.utils.UrlUtils;
import com.ralvero.view.IStartAdsView;

import org.json.JSONObject;

public class WelcomeActivity extends IBaseActivity implements View.OnClickListener {
    @BindView(R.id.welcome_tv_next)
    TextView tv_next;
    @BindView(R.id.welcome_iv_bg)
    ImageView iv_bg;

    /**
     * Created only once the banner image is ready, so it stays null until then and every cancel
     * checks for null first.
     */
    private MyCount mc;
    /**
     * Set in onStop and cleared at the end of onResume; onFinish does not navigate while it is
     * true.
     */
    private boolean isStop = false;
    /**
     * Set to 10 when the timer starts and lowered on each tick. It stays 0 when no banner loads,
     * so returning from the background also navigates in that case.
     */
    private int count = 0;

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_layout);
        ActivityUtil.getInstance().addSmaillActivitys(this);
        ButterKnife.bind(this);
        initViews();
        // The skip label is visible before the ad request returns, so the user can leave without
        // waiting for it.
        tv_next.setVisibility(View.VISIBLE);
        tv_next.setText("跳过");
        getData();
    }

    private void initViews(){
        tv_next.setOnClickListener(this);
        iv_bg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.welcome_tv_next:
                if (mc != null) {
                    mc.cancel();
                }
                // Cancelling first keeps the timer from also calling leftToRightActivity later.
                ActivityUtil.getInstance().leftToRightActivity(this, MainActivity.class);
                break;
            case R.id.welcome_iv_bg:
                // Until the ad response supplies a non-empty link, tapping the image does nothing.
                if (link ==null || "".equals(link)){
                    return;
                }
                Intent intent = new Intent();
                // WebViewActivity receives the type "09", the ad URL and the ad title as extras.
                intent.putExtra("type", "09");
                intent.putExtra("url", link);
                intent.putExtra("title", title);
                intent.setClass(this, WebViewActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 广告
     */
    private String link;
    private String title;
    /**
     * Both title and link are stored before the banner is checked, so they are kept even when no
     * image is shown.
     */
    private void getData() {
        new StartAdsModel().getAdsUrl(this, new IStartAdsView() {
            @Override
            public void success(String response) {
                if (response != null) {
                    try {
                        DevLog.e("广告内容：" + response);
                        // The response must be an object whose "data" object holds the string
                        // fields banner, title and link. A missing field makes getString throw,
                        // and the catch only prints the stack trace, so no navigation starts from
                        // here.
                        JSONObject main = new JSONObject(response);
                        JSONObject data = main.getJSONObject("data");
                        String banner = data.getString("banner");
                        title = data.getString("title");
                        DevLog.e("banner1111:" + banner);
                        link = data.getString("link");
                        // A banner of "" or the literal text "null" means there is no ad, so the
                        // screen goes straight to MainActivity without starting a timer.
                        if ("".equals(banner) || banner == null || "null".equals(banner)){
                            DevLog.e("进去了吗？");
                            tv_next.setVisibility(View.GONE);
                            ActivityUtil.getInstance().leftToRightActivity(WelcomeActivity.this, MainActivity.class);
                            return;
                        }
                        DevLog.e("叫你不去啊");
                        // start_bg serves both as the placeholder and as the error image.
                        // frame(1000000) requests the frame at 1,000,000 microseconds when the
                        // source is a video.
                        Glide.with(WelcomeActivity.this).setDefaultRequestOptions(
                                new RequestOptions()
                                        .frame(1000000)
                                        .centerCrop()
                                        .error(R.mipmap.start_bg)
                                        .placeholder(R.mipmap.start_bg))
                                .load(UrlUtils.getInstance().getUrl(banner))
                                .addListener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        // Returning false lets Glide show the error drawable; no
                                        // countdown starts on failure.
                                        return false;
                                    }
                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        DevLog.e("知错能改成功");
                                        // Returning false below also lets Glide deliver the same
                                        // drawable to iv_bg through into().
                                        iv_bg.setImageDrawable(resource);
                                        tv_next.setVisibility(View.VISIBLE);
                                        // count matches the ten one-second ticks of a 10000 ms
                                        // timer with a 1000 ms interval.
                                        count = 10;
                                        mc = new MyCount(10000, 1000);
                                        mc.start();
                                        return false;
                                    }
                                })
                                .into(iv_bg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void showToast(String message) {

            }
        });
    }

    private long exitTime;

    @Override
    public void onBackPressed() {
        // A first press, or any press more than 2000 ms after the last prompt, shows a toast and
        // records the time. Example: presses at t=0 and t=1500 exit, while presses at t=0 and
        // t=2500 only prompt again.
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtil.getInstance().show(WelcomeActivity.this, "再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            if (mc != null) {
                mc.cancel();
            }
            // Exiting cancels the timer, finishes the tracked activities, then ends the process.
            ActivityUtil.getInstance().finishSmaillActivitys(true);
            System.exit(0);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStop = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The timer keeps running while the screen is stopped, but its onFinish does nothing then.
        // If count is 1 or less on return, the countdown is over or never started, so navigation
        // happens here. Example: if count is still 5, the screen stays and the timer finishes
        // normally.
        if (isStop && count<=1) {
            ActivityUtil.getInstance().leftToRightActivity(WelcomeActivity.this, MainActivity.class);
        }
        isStop = false;
    }

    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() {
            // While stopped, navigation is left to onResume.
            if (!isStop){
                ActivityUtil.getInstance().leftToRightActivity(WelcomeActivity.this, MainActivity.class);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            count--;
            // Integer division truncates the remaining time, so 9400 ms shows as 9.
            tv_next.setText("广告："+"（" + millisUntilFinished / 1000 + "）" +"秒");
        }
    }
}
