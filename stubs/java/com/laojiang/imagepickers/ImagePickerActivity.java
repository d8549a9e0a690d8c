// Stand-in for laojiang ImagePickers' picker screen (the library is not served here): a grid of the
// images (or videos) that MediaStore lists on the device's storage, newest first. A tap picks one
// (single) or marks up to maxNum and "完成" hands them back (several); the result is the caller's
// resultCode with an ArrayList<MediaDataBean> in the "ImageBeans" extra.
package com.laojiang.imagepickers;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.laojiang.imagepickers.data.MediaDataBean;

import java.util.ArrayList;

public class ImagePickerActivity extends Activity {
    private final ArrayList<MediaDataBean> items = new ArrayList<>();
    private final ArrayList<MediaDataBean> picked = new ArrayList<>();
    private boolean single;
    private int maxNum;
    private Button btnDone;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        single = intent.getBooleanExtra("single", true);
        maxNum = single ? 1 : Math.max(1, intent.getIntExtra("maxNum", 9));
        boolean video = intent.getBooleanExtra("needVideo", false);
        queryMedia(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText(video ? "选择视频" : "选择图片");
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        btnDone = new Button(this);
        btnDone.setVisibility(single ? View.GONE : View.VISIBLE);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(picked);
            }
        });
        bar.addView(btnDone);
        root.addView(bar);
        TextView empty = new TextView(this);
        empty.setText(video ? "没有视频" : "没有图片");
        empty.setGravity(Gravity.CENTER);
        root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setEmptyView(empty);
        grid.setAdapter(adapter = new ThumbAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(items.get(position));
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();
    }

    /** 从 MediaStore 查出文件路径，最新的在前 */
    private void queryMedia(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            if (path != null) {
                items.add(new MediaDataBean(path));
            }
        }
        cursor.close();
    }

    private void toggle(MediaDataBean bean) {
        if (single) {
            ArrayList<MediaDataBean> one = new ArrayList<>();
            one.add(bean);
            finishWith(one);
        } else if (picked.contains(bean)) {
            picked.remove(bean);
        } else if (picked.size() >= maxNum) {
            Toast.makeText(this, "最多只能选择" + maxNum + "个", Toast.LENGTH_SHORT).show();
        } else {
            picked.add(bean);
        }
        updateDone();
        adapter.notifyDataSetChanged();
    }

    private void updateDone() {
        btnDone.setText("完成(" + picked.size() + "/" + maxNum + ")");
        btnDone.setEnabled(!picked.isEmpty());
    }

    private void finishWith(ArrayList<MediaDataBean> result) {
        Intent data = new Intent();
        data.putParcelableArrayListExtra(ImagePicker.INTENT_RESULT_DATA, result);
        setResult(getIntent().getIntExtra("resultCode", RESULT_OK), data);
        finish();
    }

    /** 方形缩略图，选中的加橙色边框 */
    private class ThumbAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = (ImageView) convertView;
            if (view == null) {
                view = new ImageView(ImagePickerActivity.this);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : getResources().getDisplayMetrics().widthPixels / 3;
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            }
            MediaDataBean bean = items.get(position);
            boolean on = picked.contains(bean);
            int border = on ? (int) (4 * getResources().getDisplayMetrics().density) : 0;
            view.setPadding(border, border, border, border);
            view.setBackgroundColor(on ? Color.rgb(249, 149, 99) : Color.TRANSPARENT);
            ImagePicker.sDisplayer.display(ImagePickerActivity.this, bean.getMediaPath(), view);
            return view;
        }
    }
}
