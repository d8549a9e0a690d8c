/*
 * Shows another user's profile header and a vertically paged list of that user's RedPacketBean
 * items, loaded page by page from RedPacketModel with the "id" extra of the launching intent.
 * getOtherInfo fills the header and either replaces or appends to datas, depending on isRefresh.
 * It shares page, totalPages and loading with the swipe-refresh listener and with the scroll
 * listener that asks for more. PagerLayoutManager callbacks start the video in the selected page
 * and release videos when a page leaves. Adapter callbacks and the header button route by link
 * type to a web page, a copy dialog or a phone call, then record a stat through TJUtils.
 */
package com.ralvero.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvero.R;
import com.ralvero.adapter.MyRedPacketInfoAdapter;
import com.ralvero.bean.IndexBean;
import com.ralvero.bean.MessageEvent;
import com.ralvero.bean.MySendRedPacketBean;
import com.ralvero.bean.RedPacketBean;
import com.ralvero.dialog.CallPhoneDialog;
import com.ralvero.dialog.CopyDialog;
import com.ralvero.model.H5Model;
import com.ralvero.model.RedPacketModel;
import com.ralvero.recycle.OnViewPagerListener;
import com.ralvero.recycle.PagerLayoutManager;
import com.ralvero.utils.ActivityUtil;
import com.ralvero.utils.CopyUitls;
import com.ralvero.utils.DevLog;
import com.ralvero.utils.GlideImgsUtils;
import com.ralvero.utils.PhoneUtils;
import com.ralvero.utils.ShareUtil;
import com.ralvero.utils.TJUtils;
import com.ralvero.utils.ToastUtil;
import com.ralvero.utils.UrlUtils;
import com.ralvero.view.IH5View;
import com.ralvero.view.IMySendRedPacketView;
import com.ralvero.weight.AttenTextView;
import com.ralvero.weight.VideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * As the adapter's IndexCallback, it receives the item taps for report, detail and share in the
 * methods below.
 */
public class OtherInfoActivity extends IBaseActivity implements View.OnClickListener, MyRedPacketInfoAdapter.IndexCallback {

    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.index_iv_msg)
    ImageView iv_msg;
    @BindView(R.id.index_iv_help)
    ImageView iv_help;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.index_item_iv_usericon)
    CircleImageView iv_icon;
    @BindView(R.id.index_item_username)
    TextView tv_username;
    @BindView(R.id.index_item_tv_guanzhu)
    AttenTextView tv_guanzhu;
    @BindView(R.id.index_item_iv_lookshop)
    ImageView tv_lookshop;
    @BindView(R.id.header_lookshop)
    RelativeLayout rel_lookshop;
    @BindView(R.id.title_tv_title)
    TextView tv_title;
    @BindView(R.id.index_item_tv_tellyou)
    TextView tv_tellyou;
    @BindView(R.id.rel_xiangqing)
    LinearLayout linear_xiangqing;
    /**
     * Shared with the adapter through setList; a refresh swaps this reference for the new
     * response's list, so later appends go into that list.
     */
    private List<RedPacketBean> datas = new ArrayList<>();
    private MyRedPacketInfoAdapter indexAdapter;
    private PagerLayoutManager mLayoutManager;

    /**
     * 1-based page number sent to the server as a string; raised before a load-more request and
     * stepped back when it would pass totalPages or the request fails.
     */
    private int page = 1;
    /**
     * Page count from the last successful response that had content; it stays 0 until then, so a
     * load-more before the first answer finds page greater than totalPages.
     */
    private int totalPages;
    /**
     * True makes the next successful response replace datas; false makes it append.
     */
    private boolean isRefresh = true;
    /** Set while a page request is out, so scroll events wait for its answer. */
    private boolean loading;
    /**
     * User id from the intent; null or empty makes getOtherInfo return without sending anything.
     */
    String id = "";
    private String nickName = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinfo_layout);
        ActivityUtil.getInstance().addSmaillActivitys(this);
        ButterKnife.bind(this);
        // The title is set from the "name" extra at once, before any response arrives.
        id = getIntent().getStringExtra("id");
        nickName = getIntent().getStringExtra("name");
        tv_title.setText(nickName);
        // Registered here and unregistered in onDestroy, so onMessageEvent gets events for the
        // activity's whole life.
        EventBus.getDefault().register(this);
        initViews();

    }

    @Override
    public void onResume() {
        super.onResume();
        DevLog.e("用户可见");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops all playback when the screen leaves the foreground; a video starts again only when
        // a page is selected.
        GSYVideoManager.releaseAllVideos();
        DevLog.e("用户不可见");
    }

    private void initViews() {
        swipeRefreshLayout.setColorSchemeColors(Color.RED);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always restarts at page 1 in replace mode.
                swipeRefreshLayout.setRefreshing(true);
                isRefresh = true;
                page = 1;
                getOtherInfo();
            }
        });
        // The first load is posted, so it runs from the view's message queue with the spinner on,
        // the same way a pull would.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                isRefresh = true;
                page = 1;
                getOtherInfo();
            }
        });

        mLayoutManager = new PagerLayoutManager(this, OrientationHelper.VERTICAL);
        iv_help.setOnClickListener(this);
        iv_msg.setOnClickListener(this);
        indexAdapter = new MyRedPacketInfoAdapter(this);
        indexAdapter.setIndexCallback(this);
        // The adapter starts out holding the same list object as datas.
        indexAdapter.setList(datas);
        listView.setLayoutManager(mLayoutManager);
        listView.setAdapter(indexAdapter);
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete(View view) {
                DevLog.e("暂时不做处理");
            }

            @Override
            public void onPageSelected(int position, boolean isBottom, View view) {
                DevLog.e("空闲状态，可以开始播放视频了");
                // Only pages whose view contains a video player start playback.
                VideoPlayer player = view.findViewById(R.id.video_item_player);
                if (player != null) {
                    // Any exception from starting playback is printed and swallowed, so paging
                    // goes on.
                    try {
                        RedPacketBean bean = datas.get(position);
                        player.getCurrentPlayer().startPlayLogic();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPageRelease(boolean isBottom, int position, View view) {
                // Releases every video, not only the one in the page that left.
                GSYVideoManager.releaseAllVideos();
            }
        });
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires when the last visible item is within two of the end. For example, with 10
                // items it fires once the last visible position reaches 8. While a request is out,
                // further scroll events are ignored.
                if (!loading && mLayoutManager.getItemCount() < mLayoutManager.findLastVisibleItemPosition() + 3) {
                    isRefresh = false;
                    page++;
                    // Past the last known page the increment is undone and the spinner is stopped
                    // through the handler. For example, with totalPages 3 and page 3, page becomes
                    // 4, which is more than 3, so it goes back to 3 and no request is sent.
                    if (page > totalPages) {
                        ToastUtil.getInstance().show(OtherInfoActivity.this, "没有更多了！");
                        page--;
                        handler.sendEmptyMessage(0);
                        return;
                    }
                    DevLog.e("执行了上拉加载更多");
                    getOtherInfo();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The message icon closes the screen; the help icon opens ReportListActivity through
        // ActivityUtil.
        switch (view.getId()) {
            case R.id.index_iv_msg:
                finish();
                break;
            case R.id.index_iv_help:
                ActivityUtil.getInstance().leftToRightActivity(this, ReportListActivity.class);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only what 11 is handled, and it redraws the adapter from its current list; other values
        // are ignored.
        switch (event.getWhat()) {
            case 11:
                indexAdapter.notifyDataSetChanged();
                break;
        }
    }

    //举报
    @Override
    public void item_report(String type, String id) {
        // Hands the item's type and id to ReportListActivity as extras.
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.setClass(OtherInfoActivity.this, ReportListActivity.class);
        startActivity(intent);
    }

    @Override
    public void item_toOtherInfo(String id) {

    }

    //进入详情
    @Override
    public void item_toDetail(Object bean) {
        // The bean is cast to RedPacketBean. Link types 1 and 2 open WebViewActivity with type
        // "01", 6 opens it with type "03", 3 and 4 show the copy dialog, and 5 dials the link. Any
        // other value opens nothing.
        RedPacketBean videoBean = (RedPacketBean) bean;
        Intent intent = new Intent();
        String linkType = videoBean.getLinkType();
        switch (linkType) {
            case "1":
                intent.putExtra("type", "01");
                intent.putExtra("url", videoBean.getLink());
                intent.setClass(OtherInfoActivity.this, WebViewActivity.class);
                startActivity(intent);
                break;
            case "2":
                intent.putExtra("type", "01");
                intent.putExtra("url", videoBean.getLink());
                intent.setClass(OtherInfoActivity.this, WebViewActivity.class);
                startActivity(intent);
                break;
            case "3":
                showToDetailDialog(videoBean.getLink(),linkType);
                break;
            case "4":
                showToDetailDialog(videoBean.getLink(),linkType);
                break;
            case "5":
                PhoneUtils.getInstance().callPhone(this, videoBean.getLink());
                break;
            case "6":
                intent.putExtra("type", "03");
                intent.putExtra("url", videoBean.getLink());
                intent.setClass(OtherInfoActivity.this, WebViewActivity.class);
                startActivity(intent);
                break;
        }
        // Runs after the switch for every link type, with the item id and "1".
        TJUtils.getInstance().tj(this, videoBean.getId(), "1");
    }

    /**
     * Asks before dialing; the confirm callback dials link and ignores the content it receives,
     * and closing does nothing.
     */
    private void showCallPhone(String link, String copy) {
        CallPhoneDialog dialog = new CallPhoneDialog(this, link, copy, "是否要拨打电话？", "确定");
        dialog.setDialogConnectListener(new CallPhoneDialog.DialogCommonListener() {
            @Override
            public void common(String content) {
                PhoneUtils.getInstance().callPhone(OtherInfoActivity.this, link);
            }

            @Override
            public void close() {

            }
        });
        dialog.show();
    }

    /**
     * The confirm callback shows a toast, then copies the content the dialog passes back to it;
     * closing does nothing.
     */
    private void showToDetailDialog(final String content,String type) {
        CopyDialog dialog = new CopyDialog(OtherInfoActivity.this, content, type, "", "复制");
        dialog.setDialogConnectListener(new CopyDialog.DialogCommonListener() {
            @Override
            public void common(String content) {
                ToastUtil.getInstance().show(OtherInfoActivity.this, "复制成功");
                CopyUitls.getInstance().copy(OtherInfoActivity.this, content);
            }

            @Override
            public void close() {

            }
        });
        dialog.show();
    }

    /**
     * Built with the no-argument constructor during construction on the main thread, so messages
     * run on that thread's looper; what 0 only stops the refresh spinner.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    };

    private void getOtherInfo() {
        // With no user id nothing is requested and loading stays false.
        if (id == null || "".equals(id)){
            return;
        }
        // Set before the request, so the scroll listener asks for no further page until success or
        // showToast clears it.
        loading = true;
        new RedPacketModel().getRedPacketOtherInfo(OtherInfoActivity.this, id, page + "", new IMySendRedPacketView() {
            @Override
            public void success(final MySendRedPacketBean data, int pageCount) {
                // Hides the spinner on every success, including a null body.
                loading = false;
                swipeRefreshLayout.setRefreshing(false);
                if (data != null) {
                    // The header is refilled on every successful response, load-more pages
                    // included.
                    rel_lookshop.setVisibility(View.VISIBLE);
                    tv_username.setText(data.getNickName());
                    GlideImgsUtils.getInstance().loadCoverImage(OtherInfoActivity.this, iv_icon, UrlUtils.getInstance().getUrl(data.getAvatar()), R.mipmap.bg_default_zhengfangxing);
                    // When isColl is true, the follow view is hidden and the username is centred
                    // vertically in its RelativeLayout.
                    if (data.isColl()) {
                        tv_guanzhu.setVisibility(View.GONE);
                        setGrivate();
                    } else {
                        tv_guanzhu.setVisibility(View.VISIBLE);
                    }
                    // The user id goes to the follow view whether or not it is shown.
                    tv_guanzhu.setData(data.getUserId());

                    String linkType = data.getLinkType();
                    String link = data.getLink();
                    // A missing link type or link hides the details row; otherwise it shows the
                    // label set below for known link types.
                    if (linkType == null || "".equals(linkType) || link == null || "".equals(link)){
                        linear_xiangqing.setVisibility(View.INVISIBLE);
                    }else {
                        linear_xiangqing.setVisibility(View.VISIBLE);
                        // A link type outside 1 to 6 keeps the label the row already had.
                        switch (data.getLinkType()) {
                            case "1":
                                tv_tellyou.setText("进店看看");
                                break;
                            case "2":
                                tv_tellyou.setText("下载App");
                                break;
                            case "3":
                                tv_tellyou.setText("复制公众号");
                                break;
                            case "4":
                                tv_tellyou.setText("复制微信号");
                                break;
                            case "5":
                                tv_tellyou.setText("一键联系");
                                break;
                            case "6":
                                tv_tellyou.setText("了解详情");
                                break;
                        }
                    }
                    // Each response sets a new listener in place of the old one, so a tap uses the
                    // latest data.
                    tv_lookshop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            // Same link-type routing as item_toDetail, but it reads the profile's
                            // link; no link type does nothing. The stat is recorded with the user id
                            // and "2".
                            switch (String.valueOf(data.getLinkType())) {
                                case "1":
                                    intent.putExtra("type", "01");
                                    intent.putExtra("url", data.getLink());
                                    intent.setClass(OtherInfoActivity.this, WebViewActivity.class);
                                    startActivity(intent);
                                    break;
                                case "2":
                                    intent.putExtra("type", "01");
                                    intent.putExtra("url", data.getLink());
                                    intent.setClass(OtherInfoActivity.this, WebViewActivity.class);
                                    startActivity(intent);
                                    break;
                                case "3":
                                    showToDetailDialog(data.getLink(),data.getLinkType());
                                    break;
                                case "4":
                                    showToDetailDialog(data.getLink(),data.getLinkType());
                                    break;
                                case "5":
                                    PhoneUtils.getInstance().callPhone(OtherInfoActivity.this, data.getLink());
                                    break;
                                case "6":
                                    intent.putExtra("type", "03");
                                    intent.putExtra("url", data.getLink());
                                    intent.setClass(OtherInfoActivity.this, WebViewActivity.class);
                                    startActivity(intent);
                                    break;
                            }
                            TJUtils.getInstance().tj(OtherInfoActivity.this, data.getUserId(), "2");
                        }
                    });
                    // A response with null content leaves the list, totalPages and page as they
                    // were.
                    if (data.getContent() != null) {
                        totalPages = pageCount;
                        if (isRefresh) {
                            // Replacing datas and setting the adapter again makes the list start
                            // over from the new first page.
                            datas = data.getContent();
                            indexAdapter.setList(datas);
                            listView.setAdapter(indexAdapter);
                        } else {
                            // Appends to the list the adapter already holds, then redraws all
                            // items.
                            datas.addAll(data.getContent());
                            indexAdapter.setList(datas);
                            indexAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void showToast(String msg) {
                // A failed page is asked for again on the next load.
                loading = false;
                swipeRefreshLayout.setRefreshing(false);
                // Only a failed load-more steps page back; a failed refresh keeps page at 1. For
                // example, if page 3 fails, page goes back to 2, so the next scroll asks for page
                // 3 again.
                if (!isRefresh) {
                    page--;
                }
                ToastUtil.getInstance().show(OtherInfoActivity.this, msg);
            }
        });
    }

    private void setGrivate() {
        // The cast needs the username view's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_username.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        tv_username.setLayoutParams(layoutParams);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Every stop posts an event with what 3 to the default bus.
        MessageEvent event = new MessageEvent();
        event.setWhat(3);
        EventBus.getDefault().post(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus before releasing both kinds of video players, balancing the
        // register in onCreate.
        EventBus.getDefault().unregister(this);
        GSYVideoManager.releaseAllVideos();
        GSYVideoADManager.releaseAllVideos();
    }

    @Override
    public void item_share(Object bean) {
        // Wraps the item as an IndexBean of type 2, so the switch below asks for the share page
        // with the item id and type "1".
        IndexBean indexBean = new IndexBean();
        indexBean.setType(2);
        indexBean.setRedpacketInfoDto((RedPacketBean) bean);
        // 分享统计按 redpacketId 上报
        indexBean.setRedpacketId(((RedPacketBean) bean).getId());
        switch (indexBean.getType()) {
            case 1:
                getH5(indexBean.getPlatformVideoDto().getId(), "2", indexBean);
                break;
            case 2:
                getH5(indexBean.getRedpacketInfoDto().getId(), "1", indexBean);
                break;
        }
    }

    private void getH5(final String videoId, String type, final IndexBean indexBean) {
        // On code "0", the returned data goes to ShareUtil with the item's description and avatar;
        // any other code shows msg as a toast. A failure callback does nothing.
        new H5Model().getData(this, videoId, type, new IH5View() {
            @Override
            public void success(String code, String msg, String data) {
                if ("0".equals(code)) {
                    switch (indexBean.getType()) {
                        case 1:
                            ShareUtil.getInstance().share(OtherInfoActivity.this, "松鼠红包", indexBean.getPlatformVideoDto().getDesp(), indexBean.getPlatformVideoDto().getAvatar(), data, indexBean);
                            break;
                        case 2:
                            ShareUtil.getInstance().share(OtherInfoActivity.this, "松鼠红包", indexBean.getRedpacketInfoDto().getDesp(), indexBean.getRedpacketInfoDto().getAvatar(), data, indexBean);
                            break;
                    }
                } else {
                    ToastUtil.getInstance().show(OtherInfoActivity.this, msg);
                }
            }

            @Override
            public void showToast(String msg) {

            }
        });
    }


}
