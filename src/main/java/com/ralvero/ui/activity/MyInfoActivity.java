/*
 * Shows one user's profile header above a vertically paged list of that user's red packets, where
 * each page can play its own video. Pages arrive from RedPacketModel: a pull-to-refresh or the
 * first layout loads page 1 and replaces the list, and scrolling near the end loads the next page
 * and appends it. The page, totalPages, isRefresh and loading fields carry that paging state
 * between the scroll listener and the request callbacks. Adapter callbacks route item taps to
 * report, detail, dial, copy and share actions, and EventBus events refresh the list and report
 * when the screen stops.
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
import com.ralvero.weight.CountDownTextView;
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
 * Receives item actions from MyRedPacketInfoAdapter through IndexCallback, and clicks on the help
 * and back icons through its own onClick.
 */
public class MyInfoActivity extends IBaseActivity implements View.OnClickListener, MyRedPacketInfoAdapter.IndexCallback {

    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.index_iv_msg)
    ImageView iv_msg;
    @BindView(R.id.index_iv_help)
    ImageView iv_help;
    private CountDownTextView countDownTextView;
    private MyRedPacketInfoAdapter indexAdapter;
    /**
     * The list the adapter shows. A refresh points this field at the list in the response, and
     * later pages are appended to that same list.
     */
    private List<RedPacketBean> datas = new ArrayList<>();
    private PagerLayoutManager mLayoutManager;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * One-based number of the page last asked for. It is raised before a load-more request and
     * lowered again when that request fails or runs past totalPages.
     */
    private int page = 1;
    /**
     * Page count from the last successful response that had content. It is 0 until then, so
     * scrolling before the first page arrives ends in the no-more toast.
     */
    private int totalPages;
    /**
     * Tells the response handler whether to replace the list (page 1) or append to it, and whether
     * a failure should roll page back.
     */
    private boolean isRefresh = true;
    /** Set while a page request is out, so scroll events wait for its answer. */
    private boolean loading;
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
    @BindView(R.id.index_item_tv_tellyou)
    TextView tv_tellyou;
    @BindView(R.id.rel_xiangqing)
    LinearLayout linear_xiangqing;
    /**
     * Taken from the launching intent's "id" extra in onCreate.
     */
    String  id="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must happen before
        // initViews, which uses the bound views.
        setContentView(R.layout.myinfo_layout);
        ActivityUtil.getInstance().addSmaillActivitys(this);
        ButterKnife.bind(this);
        id=getIntent().getStringExtra("id");
        // Registered here and unregistered in onDestroy, so events reach onMessageEvent for the
        // whole life of the activity.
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
        // Stops any video still playing once the screen is no longer in front.
        GSYVideoManager.releaseAllVideos();
        DevLog.e("用户不可见");
    }

    private void initViews() {
        // Pull-to-refresh and the first load both reset to page 1 with isRefresh set, so the
        // response replaces the list instead of appending to it.
        swipeRefreshLayout.setColorSchemeColors(Color.RED);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                isRefresh = true;
                page = 1;
                getMyInfo();
            }
        });
        // Posting delays the first load until the layout has been attached, so the spinner shown
        // here is visible while page 1 loads.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                isRefresh = true;
                page = 1;
                getMyInfo();
            }
        });
        mLayoutManager = new PagerLayoutManager(this, OrientationHelper.VERTICAL);
        iv_help.setOnClickListener(this);
        iv_msg.setOnClickListener(this);
        indexAdapter = new MyRedPacketInfoAdapter(this);
        indexAdapter.setIndexCallback(this);
        indexAdapter.setList(datas);
        listView.setLayoutManager(mLayoutManager);
        listView.setAdapter(indexAdapter);
        // PagerLayoutManager reports which full-screen page is settled and which one left the
        // screen; these callbacks start and stop video playback to match.
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete(View view) {
                DevLog.e("暂时不做处理");
            }
            @Override
            public void onPageSelected(int position, boolean isBottom, View view) {
                DevLog.e("空闲状态，可以开始播放视频了");
                // Pages without a video player view are skipped. Any exception from starting
                // playback is printed and does not reach the caller.
                VideoPlayer player = view.findViewById(R.id.video_item_player);
                if (player != null) {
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
                // Leaving a page stops every video, so at most the newly selected page plays.
                GSYVideoManager.releaseAllVideos();
            }
        });
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads the next page once the last visible item is within two of the end. For
                // example, with 10 items, seeing position 8 gives 10 < 11 and starts a load. While
                // a request is out, further scroll events are ignored.
                if (!loading && (mLayoutManager.getItemCount()) < (mLayoutManager.findLastVisibleItemPosition() + 3)) {
                    isRefresh = false;
                    // The page number is raised before it is checked. If it runs past totalPages
                    // it is put back, and message 0 stops the spinner through the handler.
                    page++;
                    if (page > totalPages) {
                        ToastUtil.getInstance().show(MyInfoActivity.this, "没有更多了！");
                        page--;
                        handler.sendEmptyMessage(0);
                        return;
                    }
                    DevLog.e("执行了上拉加载更多");
                    getMyInfo();
                }
            }
        });
        // The follow control stays hidden; the response handler hides it again whatever the follow
        // state is.
        tv_guanzhu.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.index_iv_help:
                // The help icon opens the report list without extras; the message icon closes this
                // screen.
                ActivityUtil.getInstance().leftToRightActivity(this, ReportListActivity.class);
                break;
            case R.id.index_iv_msg:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // An event with what 11 only redraws the current rows; it loads nothing.
        if (messageEvent.getWhat() == 11) {
            indexAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 举报
     */
    @Override
    public void item_report(String type, String id) {
        // Passes the item's type and id to ReportListActivity under the same extra names.
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.setClass(MyInfoActivity.this, ReportListActivity.class);
        startActivity(intent);
    }

    /**
     * 到达详情页
     */
    @Override
    public void item_toDetail(Object o) {
        RedPacketBean bean = (RedPacketBean) o;
        Intent intent = new Intent();
        String linkType = bean.getLinkType();
        // linkType must not be null, because a switch on a null String throws
        // NullPointerException. Types 1 and 2 open WebViewActivity with type "01", type 6 with
        // "03", types 3 and 4 open the copy dialog, and type 5 dials the link.
        switch (linkType) {
            case "1":
                intent.putExtra("type", "01");
                intent.putExtra("url", bean.getLink());
                intent.setClass(MyInfoActivity.this, WebViewActivity.class);
                startActivity(intent);
                break;
            case "2"://下载页面
                intent.putExtra("type", "01");
                intent.putExtra("url", bean.getLink());
                intent.setClass(MyInfoActivity.this, WebViewActivity.class);
                startActivity(intent);
                break;
            case "3"://复制
                showToDetailDialog(bean.getLink(), linkType);
                break;
            case "4"://复制
                showToDetailDialog(bean.getLink(), linkType);
                break;
            case "5"://拨打电话
                PhoneUtils.getInstance().callPhone(MyInfoActivity.this, bean.getLink());
                break;
            case "6"://web
                intent.putExtra("type", "03");
                intent.putExtra("url", bean.getLink());
                intent.setClass(MyInfoActivity.this, WebViewActivity.class);
                startActivity(intent);
                break;
        }
        // Runs for every link type, including ones that match no case, and reports the packet id
        // with "1".
        TJUtils.getInstance().tj(MyInfoActivity.this, bean.getId(), "1");
    }


    private void showCallPhone(final String title, String content) {
        // On confirm, the number dialed is the title argument, not the content.
        final CallPhoneDialog tipsDialog = new CallPhoneDialog(MyInfoActivity.this, title, content, "是否要拨打电话？", "确定");
        tipsDialog.setDialogConnectListener(new CallPhoneDialog.DialogCommonListener() {
            @Override
            public void common(String s) {
                PhoneUtils.getInstance().callPhone(MyInfoActivity.this, title);
            }
            @Override
            public void close() {
            }
        });
        tipsDialog.show();
    }

    private void showToDetailDialog(final String content, String linkType) {
        // The dialog shows the link with its link type and a copy button. Its confirm callback
        // copies whatever string the dialog passes back and shows a success toast.
        CopyDialog copyDialog = new CopyDialog(MyInfoActivity.this, content, linkType, "", "复制");
        copyDialog.setDialogConnectListener(new CopyDialog.DialogCommonListener() {
            @Override
            public void common(String s) {
                ToastUtil.getInstance().show(MyInfoActivity.this, "复制成功");
                CopyUitls.getInstance().copy(MyInfoActivity.this, s);
            }
            @Override
            public void close() {
            }
        });
        copyDialog.show();
    }

    /**
     * 获取个人中心信息
     */
    private void getMyInfo() {


        // A new model is made for each request. loading stays true until success or showToast
        // clears it, which keeps the scroll listener from sending a second request.
        RedPacketModel redPacketModel = new RedPacketModel();
        loading = true;
        redPacketModel.getRedPacketInfo(MyInfoActivity.this,
                page + "", new IMySendRedPacketView() {
                    @Override
                    public void success(MySendRedPacketBean data, int pageCount) {
                        // The spinner is cleared even when data is null.
                        loading = false;
                        swipeRefreshLayout.setRefreshing(false);
                        if (data != null) {
                            // The header fields are filled on every successful page, not only on
                            // page 1.
                            rel_lookshop.setVisibility(View.VISIBLE);
                            tv_username.setText(data.getNickName());
                            setGrivate();
                            // The avatar path is turned into a full URL by UrlUtils before Glide
                            // loads it, with a square default image as placeholder.
                            GlideImgsUtils.getInstance().loadCoverImage(MyInfoActivity.this, iv_icon, UrlUtils.getInstance().getUrl(data.getAvatar()), R.mipmap.bg_default_zhengfangxing);
                            if (data.isColl()) {
                                tv_guanzhu.setVisibility(View.GONE);

                            } else {
                                tv_guanzhu.setVisibility(View.GONE);
                            }
                            // The follow control is given the user id even though it stays hidden.
                            tv_guanzhu.setData(data.getUserId());
                            final String linkType = data.getLinkType();
                            final String link = data.getLink();
                            // A missing link type or link hides the detail row; otherwise it shows
                            // the label chosen below.
                            if (linkType == null || "".equals(linkType) || link == null || "".equals(link)) {
                                linear_xiangqing.setVisibility(View.INVISIBLE);
                            } else {
                                linear_xiangqing.setVisibility(View.VISIBLE);
                                // Each link type 1 to 6 gets its own label. An unknown non-empty
                                // type shows the row with whatever label it already had.
                                switch (linkType) {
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
                            // A new listener is set on each response and reads the captured data,
                            // so a tap follows the header of the latest page. Link types map to
                            // the same actions as item_toDetail.
                            tv_lookshop.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    // A header with no link type does nothing but is still counted.
                                    switch (String.valueOf(data.getLinkType())) {
                                        case "1":
                                            intent.putExtra("type", "01");
                                            intent.putExtra("url", data.getLink());
                                            intent.setClass(MyInfoActivity.this, WebViewActivity.class);
                                            startActivity(intent);
                                            break;
                                        case "2"://下载页面
                                            intent.putExtra("type", "01");
                                            intent.putExtra("url", data.getLink());
                                            intent.setClass(MyInfoActivity.this, WebViewActivity.class);
                                            startActivity(intent);
                                            break;
                                        case "3"://复制
                                            showToDetailDialog(data.getLink(), data.getLinkType());
                                            break;
                                        case "4"://复制
                                            showToDetailDialog(data.getLink(), data.getLinkType());
                                            break;
                                        case "5"://拨打电话
                                            PhoneUtils.getInstance().callPhone(MyInfoActivity.this, data.getLink());
                                            break;
                                        case "6"://web
                                            intent.putExtra("type", "03");
                                            intent.putExtra("url", data.getLink());
                                            intent.setClass(MyInfoActivity.this, WebViewActivity.class);
                                            startActivity(intent);
                                            break;

                                    }
                                    // The header tap reports the user id with "2", while item taps
                                    // report the packet id with "1".
                                    TJUtils.getInstance().tj(MyInfoActivity.this, data.getUserId(), "2");
                                }
                            });
                            // totalPages is taken only from responses that carry content. A null
                            // content list leaves both the list and totalPages unchanged.
                            if (data.getContent() != null) {
                                totalPages = pageCount;
                                if (isRefresh) {
                                    datas = data.getContent();
                                    indexAdapter.setList(datas);
                                    // Setting the adapter again resets the RecyclerView, so after
                                    // a refresh the list starts from the first page.
                                    listView.setAdapter(indexAdapter);
                                } else {
                                    // Appending and notifyDataSetChanged keep the current scroll
                                    // position, so the pager stays on the item being viewed.
                                    datas.addAll(data.getContent());
                                    indexAdapter.setList(datas);
                                    indexAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void showToast(String errorMessage) {
                        // A failed page is asked for again on the next load.
                        loading = false;
                        swipeRefreshLayout.setRefreshing(false);
                        if (!isRefresh) {
                            // Example: a load-more for page 3 fails, page drops back to 2, and the
                            // next scroll near the end asks for page 3 again. A refresh failure
                            // leaves page at 1.
                            page--;
                        }
                        ToastUtil.getInstance().show(MyInfoActivity.this, errorMessage);
                    }
                });
    }

    private void setGrivate() {
        // The cast requires the name view to sit directly inside a RelativeLayout. Centering it
        // vertically is applied again on each successful response, with the same result each time.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_username.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        tv_username.setLayoutParams(params);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Each time the screen stops, an event with what 3 is posted to other subscribers.
        MessageEvent event = new MessageEvent();
        event.setWhat(3);
        EventBus.getDefault().post(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering before the activity is gone stops EventBus from calling onMessageEvent on
        // a destroyed screen. Both the main and ad video managers are released.
        EventBus.getDefault().unregister(this);
        GSYVideoManager.releaseAllVideos();
        GSYVideoADManager.releaseAllVideos();
    }

    /**
     * Message 0 stops the refresh spinner; the scroll listener sends it when there are no more
     * pages.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    swipeRefreshLayout.setRefreshing(false);
                    break;
            }
        }
    };


    @Override
    public void item_toOtherInfo(String userId) {

    }

    @Override
    public void item_share(Object o) {
        // The type is set to 2 just above, so the switch takes case 2 and asks for a share link
        // with type "1" for the packet id.
        final IndexBean indexBean = new IndexBean();
        indexBean.setType(2);
        RedPacketBean rBean = (RedPacketBean) o;
        indexBean.setRedpacketInfoDto(rBean);
        // 分享统计按 redpacketId 上报
        indexBean.setRedpacketId(rBean.getId());
        switch (indexBean.getType()) {
            case 1:
                getH5(indexBean.getPlatformVideoDto().getId(), "2", indexBean);
                break;
            case 2:
                getH5(indexBean.getRedpacketInfoDto().getId(), "1", indexBean);
                break;
        }
    }


    private void getH5(String id, String type, final IndexBean indexBean) {
        H5Model h5Model = new H5Model();
        // H5Model returns a share URL for the id and type. That URL, plus the packet's description
        // and avatar, goes to ShareUtil together with the IndexBean.
        h5Model.getData(MyInfoActivity.this, id, type, new IH5View() {
            @Override
            public void success(String code, String msg, String shareUrl) {
                // Code "0" shares using the packet's description and avatar. Any other code shows
                // msg as the error text.
                if ("0".equals(code)) {
                    switch (indexBean.getType()) {
                        case 1:
                            ShareUtil.getInstance().share(MyInfoActivity.this, "松鼠红包", indexBean.getPlatformVideoDto().getDesp(), indexBean.getPlatformVideoDto().getAvatar(), shareUrl, indexBean);
                            break;
                        case 2:
                            ShareUtil.getInstance().share(MyInfoActivity.this, "松鼠红包", indexBean.getRedpacketInfoDto().getDesp(), indexBean.getRedpacketInfoDto().getAvatar(), shareUrl, indexBean);
                            break;
                    }
                } else {
                    ToastUtil.getInstance().show(MyInfoActivity.this, msg);
                }
            }

            @Override
            public void showToast(String errorMessage) {

            }
        });
    }
}
