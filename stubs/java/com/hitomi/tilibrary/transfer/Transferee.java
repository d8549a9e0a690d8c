// Stand-in for Hitomis transferee's Transferee (the library is not served here): show() opens a
// full-screen Dialog that pages through the bound source images, each loaded with Glide; a tap
// closes it. It opens on the tapped image: the page of the pager that holds the tapped view (its
// current item, wrapped onto the sources), else the first.
package com.hitomi.tilibrary.transfer;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class Transferee {
    private final Context context;
    private TransferConfig config;

    private Transferee(Context context) {
        this.context = context;
    }

    public static Transferee getDefault(Context context) {
        return new Transferee(context);
    }

    public Transferee apply(TransferConfig config) {
        this.config = config;
        return this;
    }

    public void show() {
        if (config == null || config.sources == null || config.sources.isEmpty()) {
            return;
        }
        // Opens at once with no transition, where the library animates the image out of the tapped
        // view into the full-screen viewer.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return config.sources.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // 原图加载完之前先显示缩略图
                boolean thumb = config.thumbnails != null && position < config.thumbnails.size();
                Glide.with(context).load(config.sources.get(position))
                        .thumbnail(thumb ? Glide.with(context).load(config.thumbnails.get(position)) : null)
                        .into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (config.imageView != null) {
            for (ViewParent parent = config.imageView.getParent(); parent != null; parent = parent.getParent()) {
                if (parent instanceof ViewPager) {
                    pager.setCurrentItem(((ViewPager) parent).getCurrentItem() % config.sources.size());
                    break;
                }
            }
        }
        dialog.setContentView(pager);
        dialog.show();
    }
}
