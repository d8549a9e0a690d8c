/*
 * Shows the signed-in user's messages as a paged pull-to-refresh list, and lets the user open,
 * delete or mark them read. Pulling down, or coming back to the screen, calls refresh. That resets
 * to page 1 and reloads both the list and the unread count shown in the title. Pulling up asks for
 * the next page and appends it. The page number, the total page count and the isRefresh flag are
 * set before each request and read again in its callback, which decides whether datas is replaced
 * or extended. Deleting and marking read both go through editMessage, which calls refresh after a
 * success.
 */
package com.ralvero.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvero.GApplication;
import com.ralvero.R;
import com.ralvero.adapter.MessageAdapter;
import com.ralvero.bean.Message;
import com.ralvero.bean.User;
import com.ralvero.dialog.CommonDialog;
import com.ralvero.model.EditMessageModel;
import com.ralvero.model.MessageListModel;
import com.ralvero.utils.ActivityUtil;
import com.ralvero.utils.ToastUtil;
import com.ralvero.view.IEditMessageView;
import com.ralvero.view.IH5View;
import com.ralvero.view.IMessageListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心：消息列表（下拉刷新、上拉加载），标题显示未读数，右上角把列表中的未读标为已读，点击看详情，长按删除
 */
public class MessageActivity extends IBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Looked up in onCreate before initViews runs, so initViews can wire listeners onto them.
     */
    PullToRefreshListView listView;
    TextView tv_back;
    TextView tv_title;
    TextView tv_fuction;

    /**
     * The adapter is given datas through setList. Because a refresh swaps datas for a new list
     * object, every response calls setList again.
     */
    private MessageAdapter adaper = null;
    private List<Message> datas = new ArrayList<>();
    /**
     * One-based number of the last page requested. It is compared with totalPages, which stays 0
     * until the first list response arrives.
     */
    private int page = 1;
    private int totalPages;
    /**
     * Read inside the list callback: true replaces datas with the response, false appends to it.
     * It must be set before getData is called.
     */
    private boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_layout);
        ActivityUtil.getInstance().addSmaillActivitys(this);
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        tv_back = (TextView) findViewById(R.id.title_back);
        tv_title = (TextView) findViewById(R.id.title_title);
        tv_fuction = (TextView) findViewById(R.id.title_fuction);
        // The views must already be found, because initViews sets text and listeners on them.
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 从详情返回时重新加载，已读状态和未读数随之更新
        refresh();
    }

    private void initViews() {
        tv_title.setText("消息中心");
        tv_fuction.setText("标为已读");
        tv_back.setOnClickListener(this);
        tv_fuction.setOnClickListener(this);
        adaper = new MessageAdapter(this);
        adaper.setList(datas);
        listView.setAdapter(adaper);
        listView.setOnItemClickListener(this);
        // Item clicks are registered on the wrapper and long clicks on the inner ListView. Both
        // handlers read the row through getItemAtPosition, so the pull-down header row is skipped
        // the same way in each.
        listView.getRefreshableView().setOnItemLongClickListener(this);
        listView.setOnRefreshListener(this);
        // The proxy for (false, true) is the bottom pull-up layout and the one for (true, false)
        // is the top pull-down layout, so each gets its own labels.
        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
        listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新...");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_fuction:
                readAll();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表有下拉头，按位置从外层适配器取，头部返回null
        Object item = parent.getItemAtPosition(position);
        if (item instanceof Message) {
            Intent intent = new Intent(this, MessageDetailActivity.class);
            // The detail screen gets only the message id, under the extra "id".
            intent.putExtra("id", ((Message) item).getId());
            startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof Message)) {
            // Returning false leaves the long press unconsumed when the row is not a message.
            return false;
        }
        final Message message = (Message) item;
        CommonDialog dialog = new CommonDialog(this, "确认要删除此消息吗？", "取消", "确定");
        dialog.setDialogConnectListener(new CommonDialog.DialogCommonListener() {
            @Override
            public void common(String value) {
                // Deletion sends the single id through the same edit path that marking read uses
                // with a comma-joined list.
                editMessage("del", message.getId());
            }

            @Override
            public void close() {
            }
        });
        dialog.show();
        // Consumes the long press so it is not also handled as a plain item click.
        return true;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Example: with totalPages 3 and page 3, a pull-up makes page 4, which is more than 3. A
        // toast is shown and page goes back to 3, so the next pull-up tries page 4 again. The
        // loading footer is then closed through the handler.
        isRefresh = false;
        page++;
        if (page > totalPages) {
            ToastUtil.getInstance().show(this, "没有更多了！");
            page--;
            handler.sendEmptyMessage(0);
        } else {
            getData();
        }
    }

    /**
     * Created during activity construction on the main thread, so messages run on the main thread.
     * Posting through it delays onRefreshComplete until after the pull callback has returned.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            listView.onRefreshComplete();
        }
    };

    /**
     * Resets the paging state before loading, then also refreshes the unread count in the title.
     */
    private void refresh() {
        isRefresh = true;
        page = 1;
        getData();
        getMsgCount();
    }

    private void getData() {
        User user = GApplication.getInstance().userdb.getUserInfo();
        // When no user is stored, "0" is sent as the user id.
        String userId = user == null ? "0" : user.getId();
        new MessageListModel().getData(this, userId, page + "", new IMessageListView() {
            @Override
            public void getMessageData(List<Message> list, int pages) {
                // Closes the refresh indicator whichever direction started the request.
                listView.onRefreshComplete();
                totalPages = pages;
                if (isRefresh) {
                    // datas becomes the response's own list object, and later pull-ups append into
                    // that object.
                    datas = list;
                } else {
                    datas.addAll(list);
                }
                adaper.setList(datas);
                adaper.notifyDataSetChanged();
            }

            @Override
            public void showToast(String msg) {
            }
        });
    }

    /**
     * 未读数显示在标题上
     */
    private void getMsgCount() {
        new MessageListModel().getMsgCount(this, new IH5View() {
            @Override
            public void success(String code, String msg, String count) {
                // Example: code "0" with count "5" gives the title "消息中心(5)". A count of "0", or
                // any other code, gives the plain title.
                if ("0".equals(code) && !"0".equals(count)) {
                    tv_title.setText("消息中心(" + count + ")");
                } else {
                    tv_title.setText("消息中心");
                }
            }

            @Override
            public void showToast(String msg) {
            }
        });
    }

    /**
     * 把列表中未读的消息标为已读
     */
    private void readAll() {
        // Joins the ids of unread messages in the loaded pages only. For example, unread ids 12
        // and 15 give "12,15".
        StringBuilder ids = new StringBuilder();
        for (Message m : datas) {
            if (!m.isRead()) {
                ids.append(ids.length() > 0 ? "," : "").append(m.getId());
            }
        }
        // No request is sent when every loaded message is already read.
        if (ids.length() == 0) {
            ToastUtil.getInstance().show(this, "没有未读消息");
            return;
        }
        editMessage("read", ids.toString());
    }

    /**
     * op: read 标为已读, del 删除; ids 以逗号分隔
     */
    private void editMessage(final String op, String ids) {
        new EditMessageModel().editMessage(this, op, ids, new IEditMessageView() {
            @Override
            public void editMessage(String code) {
                if ("0".equals(code)) {
                    // The op value that was passed in chooses which success toast is shown.
                    ToastUtil.getInstance().show(MessageActivity.this, "del".equals(op) ? "删除成功" : "已标为已读");
                    // A success reloads page 1 and the count, so pages that had been appended by
                    // pull-up are dropped.
                    refresh();
                } else {
                    ToastUtil.getInstance().show(MessageActivity.this, "操作失败");
                }
            }

            @Override
            public void showToast(String msg) {
            }
        });
    }
}
