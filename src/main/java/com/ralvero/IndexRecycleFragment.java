/*
 * Shows a vertically paged feed of items, each either a platform video (type 1) or a red-packet
 * entry (type 2), fetched one item per IndexModel request. Opening the view, pull-to-refresh and
 * reaching the bottom each fire requests whose callbacks replace or append to the shared datas
 * list that the adapter displays. The isRefresh flag decides whether a callback replaces or
 * appends. The paging layout manager starts video playback and countdowns when a page settles, and
 * stops the countdown when the page is released. EventBus messages and adapter callbacks drive the
 * rest: redrawing the list, the red-packet dialog with its ball animation, detail links, sharing
 * and reporting.
 */
package com.ralvero;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.hubert.library.Controller;
import com.app.hubert.library.HighLight;
import com.app.hubert.library.NewbieGuide;
import com.app.hubert.library.OnGuideChangedListener;
import com.ralvero.adapter.IndexRecycleAdapter;
import com.ralvero.bean.IndexBean;
import com.ralvero.bean.MessageEvent;
import com.ralvero.bean.RedPacketBean;
import com.ralvero.db.ConfigDB;
import com.ralvero.dialog.CallPhoneDialog;
import com.ralvero.dialog.CopyDialog;
import com.ralvero.model.H5Model;
import com.ralvero.model.IndexModel;
import com.ralvero.presenter.IBasePresenter;
import com.ralvero.presenter.IBasePresneterImpl;
import com.ralvero.reanim.RedPacketDialog;
import com.ralvero.recycle.OnViewPagerListener;
import com.ralvero.recycle.PagerLayoutManager;
import com.ralvero.ui.activity.OtherInfoActivity;
import com.ralvero.ui.activity.ReportListActivity;
import com.ralvero.ui.activity.UserInfoActivity;
import com.ralvero.ui.activity.WebViewActivity;
import com.ralvero.ui.fragment.BaseFragment;
import com.ralvero.utils.ActivityUtil;
import com.ralvero.utils.AppInfoUtil;
import com.ralvero.utils.CheckVersionUpdateUtils;
import com.ralvero.utils.CopyUitls;
import com.ralvero.utils.DevLog;
import com.ralvero.utils.IsloginUtil;
import com.ralvero.utils.PhoneUtils;
import com.ralvero.utils.ShareUtil;
import com.ralvero.utils.TJUtils;
import com.ralvero.utils.ToastUtil;
import com.ralvero.utils.VolumeUtils;
import com.ralvero.view.IH5View;
import com.ralvero.view.IIndexView;
import com.ralvero.weight.BallView;
import com.ralvero.weight.CountDownTextView;
import com.ralvero.weight.VideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the two header icons and as the adapter's IndexCallback, so item
 * actions in the feed come back to the item_* methods below.
 */
public class IndexRecycleFragment extends BaseFragment<IBasePresenter> implements View.OnClickListener, IndexRecycleAdapter.IndexCallback {

    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.index_iv_msg)
    ImageView iv_msg;
    @BindView(R.id.index_iv_help)
    ImageView iv_help;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private IndexRecycleAdapter indexAdapter;
    /**
     * The same list instance is handed to the adapter with setList. Success callbacks change it
     * and hand it over again, and onPageSelected reads it by adapter position.
     */
    private List<IndexBean> datas = new ArrayList<>();

    /**
     * Reset to 1 on each refresh and raised by one each time the scroll listener sees the end of
     * the list.
     */
    private int page = 1;
    private int totalPages;
    /**
     * When true, the next successful fetch clears datas, keeps that one item and turns this off, so
     * the other fetches of the same refresh are appended. When false, fetched items are appended.
     */
    private boolean isRefresh = true;
    /**
     * True while sound is muted; tapping the message icon flips it and swaps the icon image to
     * match.
     */
    private boolean isVolume = false;
    /**
     * Set when the scroll listener reaches the end of the list and cleared by every fetch
     * callback, including empty responses.
     */
    private boolean loadding = false;
    /**
     * True while the selected page is a type 2 item whose countdown was started; onHiddenChanged
     * uses it to post message 14 when the feed becomes visible again.
     */
    private boolean isCount = false;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private View mainView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching to container, because the fragment returns the view and the
        // framework adds it.
        mainView = inflater.inflate(R.layout.index_recycle_fragment, container, false);
        // Fills the four @BindView fields; initViews below uses them, so it must run after this.
        ButterKnife.bind(this, mainView);
        //注册事件到消息总线当中, 在 onDestroyView 注销
        EventBus.getDefault().register(this);

        initViews();

        // Runs while isRefresh is still true, so the first of these responses replaces datas and
        // the others are appended to it.
        getData();

        ConfigDB configDB = GApplication.getInstance().getConfigDB();
        // The guide is shown only to a logged-in user whose stored guide flag is null or empty;
        // showGuide stores "1", so later openings skip it.
        if (IsloginUtil.getInstance().isLogin() && (configDB.getGuideConfig() == null || "".equals(configDB.getGuideConfig()))) {
            showGuide();
        }

        // Checks for an app update on each view creation, with the tip flag on.
        checkUpdate(true);

        return mainView;
    }

    /**
     * Fires ten independent one-item requests. Items enter the feed in the order their callbacks
     * run, and a response with no content adds nothing.
     */
    private void getData() {
        for (int i = 0; i < 10; i++) {
            getIndexData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreateView; without it EventBus would keep delivering
        // events to this fragment after its views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected IBasePresenter createPresenter() {
        return new IBasePresneterImpl();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When hidden, posts message 3 and stops every video so nothing keeps playing out of
        // sight. When shown again, message 14 is posted only if the current page is a counting
        // type 2 item.
        if (hidden) {
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.setWhat(3);
            EventBus.getDefault().post(messageEvent);
            DevLog.e("用户不可见");

            GSYVideoManager.releaseAllVideos();
        } else {
            DevLog.e("用户可见");
            if (isCount) {
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setWhat(14);
                EventBus.getDefault().post(messageEvent);
            }

        }
    }

    /**
     * Kept as a field so the scroll listener can read the item count, the child count and the last
     * visible position.
     */
    private PagerLayoutManager mLayoutManager;

    /**
     * Sets up refresh, the paging layout manager, the adapter and their listeners; it uses the
     * bound views, so it must run after ButterKnife.bind.
     */
    private void initViews() {

        // Pull-to-refresh resets the flags and the page and fetches the feed again, as on opening.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setColorSchemeColors(Color.RED);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(false);
                isRefresh = true;
                page = 1;
                getData();
            }
        });
        // Posted so it runs once the layout is attached, which lets the spinner appear. It adds
        // one request to the ten that onCreateView fires right after initViews, and whichever
        // callback runs first replaces datas.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                isRefresh = true;
                page = 1;
                getIndexData();
            }
        });
        // Vertical paging manager that reports settled and released pages to the listener set
        // below.
        mLayoutManager = new PagerLayoutManager(getActivity(), OrientationHelper.VERTICAL);
        iv_help.setOnClickListener(this);
        iv_msg.setOnClickListener(this);
        indexAdapter = new IndexRecycleAdapter(getActivity());
        indexAdapter.setIndexCallback(this);
        // The adapter shares datas from the start, so the feed is empty until the first fetch
        // returns.
        indexAdapter.setList(datas);
        listView.setLayoutManager(mLayoutManager);
        listView.setAdapter(indexAdapter);
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete(View view) {
                DevLog.e("暂时不做处理");
            }

            @Override
            public void onPageSelected(int position, boolean isNext, View view) {
                DevLog.e("空闲状态，可以开始播放视频了:" + isNext);
                CountDownTextView countDownTextView = (CountDownTextView) view.findViewById(R.id.index_item_tv_count);
                IndexBean indexBean = datas.get(position);
                if (indexBean != null) {
                    if (indexBean.getType() == 2) {
                        isCount = true;
                        // Ending before starting resets a countdown left over from an earlier
                        // visit to this page.
                        countDownTextView.countDownEnd();
                        DevLog.e("开始道济了");
                        countDownTextView.countDownStart(datas.get(position), null, 0);
                    } else {
                        isCount = false;
                    }
                } else {
                    isCount = false;
                }
                if (indexBean != null) {
                    if (indexBean.getType() == 1) {
                        // Type 1 reads its video from the platform video part; every other type
                        // reads it from the red-packet part.
                        String video = indexBean.getPlatformVideoDto().getVideo();
                        if (video == null || "".equals(video)) {
                            GSYVideoManager.releaseAllVideos();
                        }
                    } else {
                        String video = indexBean.getRedpacketInfoDto().getVideo();
                        if (video == null || "".equals(video)) {
                            GSYVideoManager.releaseAllVideos();
                        }
                    }
                }
                VideoPlayer videoPlayer = (VideoPlayer) view.findViewById(R.id.video_item_player);
                if (videoPlayer != null) {
                    // Playback errors are printed and swallowed so one bad video does not stop
                    // scrolling.
                    try {
                        if (isNext) {
                            GSYVideoManager.releaseAllVideos();
                        }
                        videoPlayer.startPlayLogic();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position, View view) {
                DevLog.e("正在销毁视频:" + isNext);
                CountDownTextView countDownTextView = (CountDownTextView) view.findViewById(R.id.index_item_tv_count);
                countDownTextView.countDownEnd();
            }
        });

        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int itemCount = mLayoutManager.getItemCount();
                int childCount = mLayoutManager.getChildCount();
                int lastItem = mLayoutManager.findLastVisibleItemPosition();
                DevLog.e("查看加载项：" + itemCount + "_" + (lastItem + 3));
                if ((childCount + lastItem) >= itemCount) {
                    isRefresh = false;
                    loadding = true;
                    page++;
                    DevLog.e("执行了上拉加载更多");
                }
                boolean canScrollDown = recyclerView.canScrollVertically(1);
                DevLog.e("观看是否到达底部了：" + canScrollDown);
                // Each onScrolled call made while the list cannot scroll further down starts
                // another ten requests.
                if (!canScrollDown) {
                    for (int i = 0; i < 10; i++) {
                        getIndexData();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.index_iv_help:
                ActivityUtil.getInstance().leftToRightActivity(getActivity(), ReportListActivity.class);
                break;
            case R.id.index_iv_msg:
                // initVolume runs on every tap before the toggle. The icon and the VolumeUtils
                // call then follow the new isVolume value.
                VolumeUtils.getInstance().initVolume(getActivity());
                if (isVolume) {
                    isVolume = false;
                    iv_msg.setImageResource(R.mipmap.icon_help);
                    VolumeUtils.getInstance().startVolume();
                } else {
                    isVolume = true;
                    iv_msg.setImageResource(R.mipmap.icon_jingyin);
                    VolumeUtils.getInstance().stopVolume();
                }
                break;
        }
    }

    /**
     * Runs on the main thread because it touches views and the adapter. Message 1 fetches one more
     * item, 8 shows a red-packet dialog, and 15 and 16 redraw the list; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getWhat()) {
            case 1:
                getIndexData();
                break;
            case 8:
                RedPacketBean redPacketBean = (RedPacketBean) messageEvent.getObj();
                if (redPacketBean != null) {
                    // Only red packets whose type is "1" get the dialog; other types and a null
                    // payload do nothing.
                    if ("1".equals(redPacketBean.getRedpacketType())) {
                        final RedPacketDialog redPacketDialog = new RedPacketDialog(getActivity(), redPacketBean);
                        redPacketDialog.setRedPacketDialogListener(new RedPacketDialog.RedPacketDialogListener() {
                            @Override
                            public void redPacketCallBack(int code) {

                            }

                            @Override
                            public void toShare() {

                            }

                            @Override
                            public void ballAnimation(View view) {
                                DevLog.e("进入了回调函数");
                                try {
                                    DevLog.e("进入了回调函数");
                                    BallView ballView = new BallView(getActivity());
                                    DevLog.e("开始装载小球");
                                    int[] location = new int[2];
                                    view.getLocationInWindow(location);
                                    DevLog.e("获取小球所在屏幕中的位置");
                                    ballView.setStartPosition(new Point(530, 550));
                                    DevLog.e("小球的开始位置：" + location[0] + "|" + location[1]);
                                    ((ViewGroup) getActivity().getWindow().getDecorView()).addView(ballView);
                                    int[] endLocation = new int[2];
                                    MainActivity.getInstance().rb_service.getLocationInWindow(endLocation);
                                    ballView.setEndPosition(new Point(endLocation[0], endLocation[1]));
                                    DevLog.e("小球的结束位置：" + location[0] + "|" + location[1]);
                                    ballView.startBeizerAnimation();
                                    DevLog.e("小球动画开始");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    DevLog.e(e.getMessage());
                                }
                            }

                            @Override
                            public void toEditInfo() {
                                ActivityUtil.getInstance().leftToRightActivity(getActivity(), UserInfoActivity.class);
                            }
                        });
                        if (!redPacketDialog.isShowing()) {
                            redPacketDialog.show();
                        }
                    }
                }
                break;
            case 15:
                indexAdapter.notifyDataSetChanged();
                break;
            case 16:
                indexAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void item_report(String type, String id) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.setClass(getActivity(), ReportListActivity.class);
        startActivity(intent);
    }

    @Override
    public void item_count(IndexBean indexBean, int position) {

    }

    @Override
    public void item_zan(Object data, int viewPagerPosition) {

    }

    @Override
    public void item_plus(Object data, int viewPagerPosition) {

    }

    @Override
    public void item_toDetail(Object data) {
        IndexBean indexBean = (IndexBean) data;
        switch (indexBean.getType()) {
            case 1:
                indexBean.getPlatformVideoDto().getLinkType();
                break;
            case 2:
                Intent intent = new Intent();
                String linkType = indexBean.getRedpacketInfoDto().getLinkType();
                switch (linkType) {
                    case "1":
                        intent.putExtra("type", "01");
                        intent.putExtra("url", indexBean.getRedpacketInfoDto().getLink());
                        intent.putExtra("obj", indexBean.getRedpacketInfoDto());
                        intent.setClass(getActivity(), WebViewActivity.class);
                        startActivity(intent);
                        break;
                    case "2":
                        intent.putExtra("type", "02");
                        intent.putExtra("url", indexBean.getRedpacketInfoDto().getLink());
                        intent.putExtra("obj", indexBean.getRedpacketInfoDto());
                        intent.setClass(getActivity(), WebViewActivity.class);
                        startActivity(intent);
                        break;
                    case "3":
                                showToDetailDialog(indexBean.getRedpacketInfoDto().getLink(),linkType);
                        break;
                    case "4":
                        showToDetailDialog(indexBean.getRedpacketInfoDto().getLink(),linkType);
                        break;
                    case "5":
                        PhoneUtils.getInstance().callPhone(getActivity(),indexBean.getRedpacketInfoDto().getLink());
                        break;
                    case "6":
                        intent.putExtra("type", "03");
                        intent.putExtra("url", indexBean.getRedpacketInfoDto().getLink());
                        intent.putExtra("obj", indexBean.getRedpacketInfoDto());
                        intent.setClass(getActivity(), WebViewActivity.class);
                        startActivity(intent);
                        break;
                }
                TJUtils.getInstance().tj(getActivity(),indexBean.getRedpacketInfoDto().getId(),"1");
                break;
        }
    }

    @Override
    public void item_toOtherInfo(String id, String name) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.setClass(getActivity(), OtherInfoActivity.class);
        startActivity(intent);
    }

    @Override
    public void item_share(Object data) {
        IndexBean indexBean = (IndexBean) data;
        switch (indexBean.getType()) {
            case 1:
                getH5(indexBean.getPlatformVideoDto().getId(), "2", indexBean);
                break;
            case 2:
                getH5(indexBean.getRedpacketInfoDto().getId(), "1", indexBean);
                break;
        }
    }

    /**
     * Asks H5Model for a share URL for id. On error code "0" it shares the item's description and
     * avatar with that URL; otherwise it shows errorMsg as a toast. indexBean is final because the
     * anonymous callback reads it.
     */
    private void getH5(String id, String h5Type, final IndexBean indexBean) {
        new H5Model().getData(getActivity(), id, h5Type, new IH5View() {
            @Override
            public void success(String errorCode, String errorMsg, String url) {
                if ("0".equals(errorCode)) {
                    switch (indexBean.getType()) {
                        case 1:
                            ShareUtil.getInstance().share(getActivity(), "松鼠红包", indexBean.getPlatformVideoDto().getDesp(), indexBean.getPlatformVideoDto().getAvatar(), url, indexBean);
                            break;
                        case 2:
                            ShareUtil.getInstance().share(getActivity(), "松鼠红包", indexBean.getRedpacketInfoDto().getDesp(), indexBean.getRedpacketInfoDto().getAvatar(), url, indexBean);
                            break;
                    }
                } else {
                    ToastUtil.getInstance().show(getActivity(), errorMsg);
                }
            }

            @Override
            public void showToast(String errorMsg) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void showGuide() {
        // The flag is stored before the delayed show, so the guide counts as shown even if the
        // fragment goes away before it appears.
        GApplication.getInstance().getConfigDB().setGuideConfig("1");
        // Delayed by one second so that the first list item has been laid out. If the list is
        // still empty, it looks again a second later; a feed closed meanwhile shows no guide.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                if (listView.getChildAt(0) == null) {
                    listView.postDelayed(this, 1000);
                    return;
                }
                // Highlights the countdown view of the first laid-out item with a circle.
                View view = listView.getChildAt(0).findViewById(R.id.index_item_tv_count);
                NewbieGuide.with(IndexRecycleFragment.this).setLabel("guide1")
                        .addHighLight(view, HighLight.Type.CIRCLE)
                        .setOnGuideChangedListener(new OnGuideChangedListener() {
                            @Override
                            public void onShowed(Controller controller) {
                                DevLog.e("当图层打开的时候执行");
                            }

                            @Override
                            public void onRemoved(Controller controller) {
                                DevLog.e("当图层消失的时候执行");
                                MessageEvent messageEvent = new MessageEvent();
                                messageEvent.setWhat(13);
                                EventBus.getDefault().post(messageEvent);
                            }
                        })
                        .setLayoutRes(R.layout.info_known)
                        .alwaysShow(true)
                        .show();
            }
        }, 1000);
    }

    /**
     * Shows the link in a copy dialog. Confirming copies the text the dialog passes back to the
     * clipboard and shows a success toast; closing does nothing.
     */
    private void showToDetailDialog(String content, String linkType) {
        CopyDialog dialog = new CopyDialog(getActivity(), content, linkType, "", "复制");
        dialog.setDialogConnectListener(new CopyDialog.DialogCommonListener() {

            @Override
            public void common(String content) {
                ToastUtil.getInstance().show(getActivity(), "复制成功");
                CopyUitls.getInstance().copy(getActivity(), content);
            }

            @Override
            public void close() {

            }
        });
        dialog.show();
    }

    /**
     * Asks for confirmation in a dialog that shows content; confirming calls link.
     */
    private void showCallPhone(final String link, String content) {
        CallPhoneDialog dialog = new CallPhoneDialog(getActivity(), link, content, "是否要拨打电话？", "确定");
        dialog.setDialogConnectListener(new CallPhoneDialog.DialogCommonListener() {

            @Override
            public void common(String content) {
                PhoneUtils.getInstance().callPhone(getActivity(),link);
            }

            @Override
            public void close() {

            }
        });
        dialog.show();
    }

    /**
     * Hands the installed version code and showTip to CheckVersionUpdateUtils.
     */
    private void checkUpdate(boolean showTip) {
        int versionCode = AppInfoUtil.getInstance().getInfo(getActivity()).getVersionCode();
        new CheckVersionUpdateUtils(getActivity()).initViersion(versionCode, showTip);
    }

    /**
     * Requests one item. Every response stops the refresh spinner and clears loadding, even an
     * empty one. A null item, or one with neither a red-packet nor a platform-video part, is
     * dropped. Errors reported through showToast are ignored.
     */
    private void getIndexData() {
        new IndexModel().index(getActivity(), new IIndexView() {
            @Override
            public void success(IndexBean indexBean) {
                swipeRefreshLayout.setRefreshing(false);
                loadding = false;
                if (indexBean == null) {
                    return;
                }
                if (indexBean.getRedpacketInfoDto() == null && indexBean.getPlatformVideoDto() == null) {
                    return;
                }
                if (isRefresh) {
                    isRefresh = false;
                    datas.clear();
                    datas.add(indexBean);
                    indexAdapter.setList(datas);
                    // Setting the adapter again makes the list rebuild its views for the replaced
                    // data.
                    listView.setAdapter(indexAdapter);
                } else {
                    datas.add(indexBean);
                    // In append mode the same list is handed to the adapter again after each added
                    // item.
                    indexAdapter.setList(datas);
                }
            }

            @Override
            public void showToast(String errorMsg) {

            }
        });
    }
}
