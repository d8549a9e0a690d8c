/*
 * Backs a grid of local or remote images, where each LocalImage becomes a 65 dp square cell. An
 * entry whose local URL is the string "camera" shows an add icon and no delete button. Other
 * entries load from the SD card path when their type is 0, and otherwise as a remote image through
 * UrlUtils. A tap on a delete button reports the cell's position to the DelCallback; the adapter
 * itself does not change the list.
 */
package com.ralvero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvero.R;
import com.ralvero.bean.LocalImage;
import com.ralvero.utils.Dimension;
import com.ralvero.utils.GlideImgsUtils;
import com.ralvero.utils.LoadLocalImageUtil;
import com.ralvero.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class LocalImageAdapter extends BaseAdapter {
    private Context context;
    private List<LocalImage> datas = new ArrayList();
    private DelCallback delCallback;
    private LayoutInflater inflater;
    private final int screenWidth;

    /**
     * Receives the position of the cell whose delete button was tapped.
     */
    public interface DelCallback {
        void callback(int position);
    }

    class ViewHolder {
        public View itemView;
        public ImageView iv_del;
        public ImageView iv_img;

        public ViewHolder(View view) {
            this.itemView = view;
            this.iv_img = (ImageView) view.findViewById(R.id.item_iv_img);
            this.iv_del = (ImageView) view.findViewById(R.id.item_iv_del);
        }
    }

    public LocalImageAdapter(Context context, int screenWidth) {
        this.context = context;
        this.screenWidth = screenWidth;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list itself, not a copy, and does not notify the view.
     */
    public void setList(List<LocalImage> list) {
        this.datas = list;
    }

    public int getCount() {
        return this.datas.size();
    }

    public Object getItem(int i) {
        return this.datas.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    /**
     * Takes the holder stored in a recycled view's tag. The delete button's visibility, the image
     * and the listener are set again every time because a recycled cell may have shown a different
     * entry.
     */
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder viewHolder;
        LocalImage localImage = this.datas.get(position);
        if (view == null) {
            view = this.inflater.inflate(R.layout.add_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The match-parent and wrap-content values are replaced right away by a fixed size of 65
        // dp by 65 dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = Dimension.dp2px(this.context, 65.0f);
        layoutParams.height = Dimension.dp2px(this.context, 65.0f);
        view.setLayoutParams(layoutParams);
        // getLocalUrl must not return null, because equals is called on it.
        String localUrl = localImage.getLocalUrl();
        if (localUrl.equals("camera")) {
            viewHolder.iv_del.setVisibility(View.GONE);
            LoadLocalImageUtil.getInstance().displayFromDrawable(this.context, R.mipmap.icon_add_wenan_plus, viewHolder.iv_img);
        } else {
            viewHolder.iv_del.setVisibility(View.VISIBLE);
            if (localImage.getType() == 0) {
                LoadLocalImageUtil.getInstance().displayFromSDCard(this.context, localUrl, viewHolder.iv_img);
            } else {
                GlideImgsUtils.getInstance().loadCoverImage(this.context, viewHolder.iv_img, UrlUtils.getInstance().getUrl(localImage.getLocalUrl()), R.mipmap.bg_default_zhengfangxing);
            }
        }
        // The listener captures this call's position, so after an item is removed the adapter must
        // be refreshed before the indexes match the list again.
        viewHolder.iv_del.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (LocalImageAdapter.this.delCallback != null) {
                    LocalImageAdapter.this.delCallback.callback(position);
                }
            }
        });
        return view;
    }

    public void setDelCallback(DelCallback delCallback) {
        this.delCallback = delCallback;
    }
}
