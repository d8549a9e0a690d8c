// Stand-in for laojiang ImagePickers' ImagePicker (the library is not served here): the builder of
// the picker's settings; start() opens ImagePickerActivity, which answers with resultCode and the
// picked files in the "ImageBeans" extra. There is no camera entry: needCamera and cachePath are
// only kept.
package com.laojiang.imagepickers;

import android.app.Activity;
import android.content.Intent;

import com.laojiang.imagepickers.data.ImagePickType;
import com.laojiang.imagepickers.utils.GlideImagePickerDisplayer;
import com.laojiang.imagepickers.utils.IImagePickerDisplayer;

public class ImagePicker {
    /** 返回结果里选中文件列表的 key */
    public static final String INTENT_RESULT_DATA = "ImageBeans";

    /** 当前选择界面用的缩略图加载器 */
    static IImagePickerDisplayer sDisplayer = new GlideImagePickerDisplayer();

    private final Builder builder;

    private ImagePicker(Builder builder) {
        this.builder = builder;
    }

    public void start(Activity activity, int requestCode, int resultCode) {
        sDisplayer = builder.displayer != null ? builder.displayer : new GlideImagePickerDisplayer();
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra("single", builder.pickType == ImagePickType.SINGLE);
        intent.putExtra("maxNum", builder.maxNum);
        intent.putExtra("needVideo", builder.needVideo);
        intent.putExtra("resultCode", resultCode);
        activity.startActivityForResult(intent, requestCode);
    }

    public static class Builder {
        private ImagePickType pickType = ImagePickType.SINGLE;
        private int maxNum = 9;
        private boolean needCamera;
        private String cachePath;
        private IImagePickerDisplayer displayer;
        private boolean needVideo;

        public Builder pickType(ImagePickType pickType) {
            this.pickType = pickType;
            return this;
        }

        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            this.needCamera = needCamera;
            return this;
        }

        public Builder cachePath(String cachePath) {
            this.cachePath = cachePath;
            return this;
        }

        public Builder displayer(IImagePickerDisplayer displayer) {
            this.displayer = displayer;
            return this;
        }

        /** true 列出视频，false 列出图片 */
        public Builder needVideo(boolean needVideo) {
            this.needVideo = needVideo;
            return this;
        }

        public ImagePicker build() {
            return new ImagePicker(this);
        }
    }
}
