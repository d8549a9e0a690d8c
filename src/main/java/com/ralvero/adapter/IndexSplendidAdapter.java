/*
 * Shows wallet ad banners in a pager that scrolls without end: getCount reports Integer.MAX_VALUE,
 * and getPosition folds each pager position back into the banner list by modulo. setList keeps the
 * beans in datas and builds a parallel list of resolved banner URLs in data. Tapping a banner with
 * a link opens WebViewActivity. Tapping one with a null or empty link shows all banner URLs in a
 * Transferee image preview.
 */
package com.ralvero.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.ralvero.R;
import com.ralvero.bean.WalletAdsBean;
import com.ralvero.ui.activity.WebViewActivity;
import com.ralvero.utils.DevLog;
import com.ralvero.utils.GlideImgsUtils;
import com.ralvero.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class IndexSplendidAdapter extends RecyclingPagerAdapter {
    protected TransferConfig config;
    private Context context;
    private List<String> data = new ArrayList();
    private List<WalletAdsBean> datas = new ArrayList();
    private LayoutInflater inflater;
    /**
     * Created once from the context in the constructor and reused for every preview.
     */
    protected Transferee transferee;

    class ViewHolder {
        public ImageView imageView;

        public ViewHolder(View view) {
            this.imageView = (ImageView) view.findViewById(R.id.trip_index_item_image);
        }
    }

    public IndexSplendidAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.transferee = Transferee.getDefault(context);
    }

    /**
     * data is rebuilt from the new list, so it keeps matching datas when the banners are loaded
     * again. The argument must not be null, because size is logged.
     */
    public void setList(List<WalletAdsBean> list) {
        this.datas = list;
        this.data.clear();
        DevLog.e("+++++size:" + list.size());
        for (int i = 0; i < list.size(); i++) {
            this.data.add(UrlUtils.getInstance().getUrl(list.get(i).getBanner()));
        }
    }

    /**
     * Maps the virtual pager position to a banner index; with 3 banners, pager position 7 gives 7
     * % 3 = 1. The list must not be empty, because modulo by zero throws ArithmeticException.
     */
    public int getPosition(int pagerPosition) {
        return pagerPosition % this.datas.size();
    }

    /**
     * Takes the holder from a recycled view's tag, or else inflates tripindex_item. The image and
     * click listener are set on every call because a recycled view may have shown another banner.
     */
    public View getView(int pagerPosition, View view, ViewGroup container) {
        final int position = getPosition(pagerPosition);
        final WalletAdsBean walletAdsBean = this.datas.get(position);
        ViewHolder viewHolder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.tripindex_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        GlideImgsUtils.getInstance().loadCoverImage(this.context, viewHolder.imageView, UrlUtils.getInstance().getUrl(walletAdsBean.getBanner()), R.mipmap.bg_default_changfangxing);
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (walletAdsBean.getLink() == null || "".equals(walletAdsBean.getLink())) {
                    // Passes the same resolved URL list as both list arguments of bindImageView.
                    IndexSplendidAdapter.this.transferee.apply(TransferConfig.build().bindImageView(viewHolder.imageView, IndexSplendidAdapter.this.data, IndexSplendidAdapter.this.data)).show();
                    return;
                }
                // Linked banners open WebViewActivity with the link, the fixed type "06" and the
                // banner title as extras.
                Intent intent = new Intent();
                intent.putExtra("url", walletAdsBean.getLink());
                intent.putExtra("type", "06");
                intent.putExtra("title", walletAdsBean.getTitle());
                intent.setClass(IndexSplendidAdapter.this.context, WebViewActivity.class);
                IndexSplendidAdapter.this.context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * The huge count lets the pager scroll with no visible end; real indexes always come from
     * getPosition.
     */
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    /**
     * No pager state is saved, and restoreState ignores what it is given.
     */
    public Parcelable saveState() {
        return null;
    }

    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }
}
