/*
 * Shows a vertically paged, pull-to-refresh feed of red packet entries loaded page by page through
 * RedPacketModel, and starts the video player on whichever page settles. Three triggers start a
 * load: a first load posted while the views are built, a pull that resets to page 1, and a scroll
 * near the end that asks for the next page. They share the loading flag, isRefresh and page with
 * the response callbacks, which replace the list after a refresh and append to it after a next
 * page. Adapter callbacks open the report, detail, profile and share flows. EventBus registration
 * in onCreateView is paired with unregistering in onDestroyView.
 */
package com.ralvero;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvero.adapter.MyAttenRedPacketInfoAdapter;
import com.ralvero.bean.IndexBean;
import com.ralvero.bean.MessageEvent;
import com.ralvero.bean.MySendRedPacketBean;
import com.ralvero.bean.RedPacketBean;
import com.ralvero.dialog.CallPhoneDialog;
import com.ralvero.dialog.CopyDialog;
import com.ralvero.model.H5Model;
import com.ralvero.model.RedPacketModel;
import com.ralvero.presenter.IBasePresenter;
import com.ralvero.presenter.IBasePresneterImpl;
import com.ralvero.recycle.OnViewPagerListener;
import com.ralvero.recycle.PagerLayoutManager;
import com.ralvero.ui.activity.MessageActivity;
import com.ralvero.ui.activity.OtherInfoActivity;
import com.ralvero.ui.activity.ReportListActivity;
import com.ralvero.ui.activity.WebViewActivity;
import com.ralvero.ui.fragment.BaseFragment;
import com.ralvero.utils.ActivityUtil;
import com.ralvero.utils.CopyUitls;
import com.ralvero.utils.DevLog;
import com.ralvero.utils.PhoneUtils;
import com.ralvero.utils.ShareUtil;
import com.ralvero.utils.TJUtils;
import com.ralvero.utils.ToastUtil;
import com.ralvero.view.IH5View;
import com.ralvero.view.IMySendRedPacketView;
import com.ralvero.weight.VideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConsoleFragment extends BaseFragment<IBasePresenter> implements View.OnClickListener, MyAttenRedPacketInfoAdapter.IndexCallback {
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.index_iv_msg)
    ImageView iv_msg;
    @BindView(R.id.index_iv_help)
    ImageView iv_help;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Receives the item clicks through setIndexCallback(this), which routes them to the item_*
     * methods below.
     */
    private MyAttenRedPacketInfoAdapter indexAdapter;

    /**
     * The list the adapter shows: a refresh replaces this reference with the response content,
     * while a next page appends to it in place.
     */
    private List<RedPacketBean> datas=new ArrayList<>();

    /**
     * One-based page number sent with each request; it is stepped forward before a next-page
     * request and stepped back when that page exceeds totalPages or the request fails.
     */
    private int page=1;
    private PagerLayoutManager mLayoutManager;
    /**
     * Selects how a response is applied: true replaces the list, false appends to it.
     */
    private boolean isRefresh=true;
    /**
     * Page count from the last answer with content; it is 0 until then, so a next-page step (page
     * 2 > 0) ends in the no-more branch.
     */
    private int totalPages;
    /**
     * True from a request until its answer or failure; no other load starts meanwhile, so isRefresh
     * and page stay those of the pending request.
     */
    private boolean loading;


    /**
     * Handles only message 0, which hides the refresh spinner; the scroll listener sends it when
     * there is no further page.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==0)
            {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v= inflater.inflate(R.layout.console_fragment, container, false);
        ButterKnife.bind(this, v);

        // Registered once per created view, so onMessageEvent can reach the adapter while the view
        // exists.
        EventBus.getDefault().register(this);

        initViews();
        return v;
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
        // Unregistering here matches the registration in onCreateView, so a recreated view does
        // not register the fragment a second time.
        EventBus.getDefault().unregister(this);
    }




    @Override
    protected IBasePresenter createPresenter() {
        return new IBasePresneterImpl();
    }




    private void initViews() {
        swipeRefreshLayout.setColorSchemeColors(Color.RED);
        // A pull always restarts from page 1 in replace mode.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull during a pending request only hides the spinner, so the pending request
                // keeps its page and mode.
                if (loading) {
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                swipeRefreshLayout.setRefreshing(true);
                isRefresh=true;
                page=1;
                getAttensRedpacket();
            }
        });
        // Posted to the view's queue, so it runs after initViews has set the adapter and layout
        // manager; it loads page 1 without waiting for a pull.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                isRefresh=true;
                page=1;
                getAttensRedpacket();
            }
        });

        mLayoutManager = new PagerLayoutManager(getActivity(), OrientationHelper.VERTICAL);

        iv_help.setOnClickListener(this);
        iv_msg.setOnClickListener(this);



        indexAdapter =new MyAttenRedPacketInfoAdapter(getActivity());
        indexAdapter.setIndexCallback(this);
        // The adapter starts with the current list instance; later responses pass the replaced or
        // extended list through setList.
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
                DevLog.e("空闲状态，可以开始播放视频了");
                // Only a page whose view contains the player starts playback; datas.get throws
                // when position is outside the list, and the catch absorbs that along with any
                // playback exception.
                final VideoPlayer player = (VideoPlayer) view.findViewById(R.id.video_item_player);
                if(player!=null) {
                    try {
                        RedPacketBean bean = datas.get(position);
                        //加载视频播放
                        player.getCurrentPlayer().startPlayLogic();
                    }catch (Exception c)
                    {
                        c.printStackTrace();
                    }



                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position, View view) {
                // Releases every video managed by GSYVideoManager, not only the one on the page
                // that left.
                GSYVideoManager.releaseAllVideos();
            }
        });




        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);



                // Fires when fewer than three items remain below the last visible one, e.g. 10
                // items with position 7 visible gives 10 < 10, no load; position 8 gives 10 < 11,
                // load. It fires on every scroll event while near the end, but loads only when no
                // request is pending.
                if(!loading&&mLayoutManager.getItemCount()<mLayoutManager.findLastVisibleItemPosition()+3)
                {
                    // Next-page mode: page is advanced first, then checked, e.g. with totalPages 3
                    // and page 3 it becomes 4 > 3, so it is set back to 3, a toast is shown and
                    // the spinner is stopped through the handler.
                    isRefresh=false;
                    page+=1;

                    if(page>totalPages)
                    {
                        ToastUtil.getInstance().show(getActivity(),"没有更多了！");
                        page-=1;
                        handler.sendEmptyMessage(0);
                        return;
                    }
                    DevLog.e("执行了上拉加载更多");
                    getAttensRedpacket();
                }


            }
        });


    }



    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.index_iv_help:
                ActivityUtil.getInstance().leftToRightActivity(getActivity(), ReportListActivity.class);
                break;
            case R.id.index_iv_msg:
                ActivityUtil.getInstance().leftToRightActivity(getActivity(), MessageActivity.class);
                break;

        }
    }

    /**
     * Delivered on the main thread; only what 11 redraws the current list, and every other event
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if(event.getWhat()==11)
        {
            indexAdapter.notifyDataSetChanged();
        }

    }


    //点击举报
    @Override
    public void item_report(String type,String id) {

        // Opens ReportListActivity with the item's type and id as extras.
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.setClass(getActivity(), ReportListActivity.class);
        startActivity(intent);
    }

    //点击了前往详情
    @Override
    public void item_toDetail(Object item) {

        // The item must be a RedPacketBean; any other type throws ClassCastException here.
        RedPacketBean bean= (RedPacketBean) item;

        Intent intent=new Intent();
        // A switch on a null String throws NullPointerException, so null is mapped to the empty
        // string, which matches no case.
        String type=bean.getLinkType()==null?"":bean.getLinkType();
        // A null link type does nothing, as an unknown one. Types 1 and 2 open the page with type
        // "01", 6 with "03"; 3 and 4 offer to copy the link; 5 dials it directly. Unknown types do
        // nothing but are still counted below.
        switch (type)
        {
            //网页地址
            case "1":
                intent.putExtra("type","01");
                intent.putExtra("url", bean.getLink());
                intent.setClass(getActivity(),WebViewActivity.class);
                startActivity(intent);
                break;
            case "2":
                intent.putExtra("type","01");
                intent.putExtra("url", bean.getLink());
                intent.setClass(getActivity(),WebViewActivity.class);
                startActivity(intent);
                break;
            case "3":

                showToDetailDialog(bean.getLink(),type);
                break;
            case "4":
                showToDetailDialog(bean.getLink(),type);
                break;
            //电话
            case "5":

                PhoneUtils.getInstance().callPhone(getActivity(),bean.getLink());
                break;
            case "6":
                intent.putExtra("type","03");
                intent.putExtra("url", bean.getLink());
                intent.setClass(getActivity(),WebViewActivity.class);
                startActivity(intent);
                break;

        }
        //点击链接统计
        TJUtils.getInstance().tj(getActivity(),bean.getId(),"1");

    }
    //点击其他用户信息
    @Override
    public void item_toOtherInfo(String id,String name) {

        // Opens OtherInfoActivity with the user's id and name as extras.
        Intent intent=new Intent();
        intent.putExtra("id",id);
        intent.putExtra("name",name);
        intent.setClass(getActivity(),OtherInfoActivity.class);
        startActivity(intent);
    }


    private void getAttensRedpacket()
    {
        // Set before the request so that neither a pull nor a scroll starts a second one; both
        // callbacks below clear it.
        loading=true;
        RedPacketModel model=new RedPacketModel();
        // The page number is sent as decimal text, e.g. page 2 becomes "2".
        model.getAttensRedPacketInfo(getActivity(), page+"", new IMySendRedPacketView() {
            @Override
            public void success(MySendRedPacketBean bean, int pages) {
                loading=false;
                swipeRefreshLayout.setRefreshing(false);


                // A null bean or a null content list leaves both the list and totalPages
                // unchanged.
                if(bean!=null&&bean.getContent()!=null) {
                    totalPages=pages;
                    if(isRefresh) {
                        datas=bean.getContent();
                        indexAdapter.setList(datas);

                        // Setting the adapter again makes the RecyclerView drop its current item
                        // views and lay the new list out from the start.
                        listView.setAdapter(indexAdapter);
                    }else {
                        // Appends to the list object the adapter already holds, then redraws every
                        // item.
                        datas.addAll(bean.getContent());
                        indexAdapter.setList(datas);
                        indexAdapter.notifyDataSetChanged();
                    }
                }

            }

            // The request failed: a failed next page is asked for again on the next scroll.
            @Override
            public void showToast(String msg) {
                loading=false;
                swipeRefreshLayout.setRefreshing(false);
                // Only a failed next page steps page back; a failed refresh leaves page at 1.
                if(!isRefresh)
                {
                    page-=1;
                }
            }
        });
    }

    private void showCallPhone(final String link, String text) {


        // Asks for confirmation first; the link is dialled only from the confirm callback, and
        // closing the dialog does nothing.
        CallPhoneDialog dialog=new CallPhoneDialog(getActivity(),link,text,"是否要拨打电话？","确定");
        dialog.setDialogConnectListener(new CallPhoneDialog.DialogCommonListener() {
            @Override
            public void common(String value) {

                PhoneUtils.getInstance().callPhone(getActivity(),link);
            }

            @Override
            public void close() {

            }
        });
        dialog.show();
    }

    private void showToDetailDialog(final String link,String linkType) {


        // Dialog that offers to copy the link; the value passed back on confirm is what reaches
        // the clipboard.
        CopyDialog dialog=new CopyDialog(getActivity(),link,linkType,"","复制");
        dialog.setDialogConnectListener(new CopyDialog.DialogCommonListener() {
            @Override
            public void common(String value) {

                ToastUtil.getInstance().show(getActivity(),"复制成功");
                CopyUitls.getInstance().copy(getActivity(),value);
            }

            @Override
            public void close() {

            }
        });
        dialog.show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding releases all videos; showing the fragment again neither reloads the list nor
        // restarts playback.
        if(hidden)
        {
            DevLog.e("用户不可见");
            GSYVideoManager.releaseAllVideos();
        }else
        {
            DevLog.e("用户可见");

        }
    }

    @Override
    public void item_share(Object item) {

        // Wraps the item as an IndexBean of type 2, the red packet branch of the switch below and
        // of the share step in getH5.
        IndexBean bean=new IndexBean();
        bean.setType(2);
        RedPacketBean rbean= (RedPacketBean) item;
        bean.setRedpacketInfoDto(rbean);
        // 分享统计按 redpacketId 上报
        bean.setRedpacketId(rbean.getId());


        switch (bean.getType())
        {
            case 1:
                // Type 1 would share a platform video, using its id with rtype "2".
                getH5(bean.getPlatformVideoDto().getId(),"2",bean);

                break;
            case 2:
                getH5(bean.getRedpacketInfoDto().getId(),"1",bean);

                break;

        }


    }

    private void getH5(String id,String rtype,final IndexBean indexBean)
    {
        // Fetches a share URL for the id and rtype; code "0" starts sharing with the bean's
        // description and avatar, any other code shows the server message, and a failed request is
        // ignored.
        new H5Model().getData(getActivity(), id, rtype, new IH5View() {
            @Override
            public void success(String code, String message, String url) {
                // Comparing from the constant side keeps a null code from throwing.
                if("0".equals(code))
                {
                    switch (indexBean.getType())
                    {
                        case 1:
                            ShareUtil.getInstance().share(getActivity(),"松鼠红包",indexBean.getPlatformVideoDto().getDesp(),indexBean.getPlatformVideoDto().getAvatar(),url, indexBean);

                            break;
                        case 2:
                            ShareUtil.getInstance().share(getActivity(),"松鼠红包",indexBean.getRedpacketInfoDto().getDesp(),indexBean.getRedpacketInfoDto().getAvatar(),url, indexBean);

                            break;

                    }
                }else {
                    ToastUtil.getInstance().show(getActivity(),message);
                }
            }

            @Override
            public void showToast(String msg) {

            }
        });
    }


}
