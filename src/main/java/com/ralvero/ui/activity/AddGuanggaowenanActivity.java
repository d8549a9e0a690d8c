/*
 * Builds a new promotional copy entry from a title, body text, a link with a chosen link type, and
 * either up to nine images or a single video. Picked media come back through onActivityResult.
 * Images are uploaded as files by upLoadMFiles, and their returned small-image URLs collect in
 * imgs. A video first fetches upload parameters in getParams, is then uploaded through
 * UpLoadVideoUtils, and its completion arrives as an EventBus MessageEvent. choiceType is set at
 * each pick and tells the shared result and upload callbacks which path they are on. Submitting
 * runs check, then addWenAn posts the fields and opens RedPackageSettingActivity with the returned
 * id.
 */
package com.ralvero.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.laojiang.imagepickers.ImagePicker;
import com.laojiang.imagepickers.data.ImagePickType;
import com.laojiang.imagepickers.data.MediaDataBean;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.ralvero.R;
import com.ralvero.adapter.LocalImageAdapter;
import com.ralvero.aliupload.UpLoadVideoUtils;
import com.ralvero.bean.BottomToUpBean;
import com.ralvero.bean.Img;
import com.ralvero.bean.LocalImage;
import com.ralvero.bean.MessageEvent;
import com.ralvero.bean.UpLoadBean;
import com.ralvero.dialog.BottomToUpDialog;
import com.ralvero.dialog.LoadingDialog;
import com.ralvero.http.ResponseListBeanUtils;
import com.ralvero.model.ALiUpLoadModel;
import com.ralvero.model.AdsModel;
import com.ralvero.model.UploadFileModel;
import com.ralvero.utils.ActivityUtil;
import com.ralvero.utils.DevLog;
import com.ralvero.utils.Screen;
import com.ralvero.utils.ToastUtil;
import com.ralvero.view.IAdsOptionView;
import com.ralvero.view.IUpLoadFilesView;
import com.ralvero.view.IUpLoadParamsView;
import com.ralvero.weight.NoScrollGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AddGuanggaowenanActivity extends IBaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Passed to the picker's start call together with RESULT_CODE. onActivityResult matches only
     * RESULT_CODE and ignores the request code.
     */
    private static final int REQUEST_CODE = 101;
    private static final int RESULT_CODE = 202;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_SETTINGS
    };
    @BindView(R.id.hlisview)
    NoScrollGridView hListView;
    @BindView(R.id.titleba_global)
    RelativeLayout rel_global;
    @BindView(R.id.add_rel_vedio)
    RelativeLayout rel_video;
    //删除视频
    @BindView(R.id.item_iv_del)
    ImageView iv_del;
    //选择类型
    @BindView(R.id.add_tv_type)
    TextView tv_type;
    //返回
    @BindView(R.id.title_back)
    TextView tv_back;
    @BindView(R.id.title_title)
    TextView tv_title;
    //重置
    @BindView(R.id.add_linear_reset)
    LinearLayout linear_reset;
    //添加视频
    @BindView(R.id.add_iv_shipin)
    ImageView iv_shipin;
    //提交
    @BindView(R.id.add_linear_submit)
    LinearLayout linear_submit;
    //上传或者增加加载对话框
    private LoadingDialog loadingDialog;
    @BindView(R.id.add_et_content)
    EditText et_content;
    //标题
    @BindView(R.id.add_et_title)
    EditText et_title;
    //推广链接
    @BindView(R.id.add_et_networkurl)
    EditText et_url;
    private LocalImageAdapter adapter;
    /**
     * Holds the media the picker returned most recently; it is replaced on every pick result.
     */
    private List<MediaDataBean> resultList;
    /**
     * Backing list of the image grid. Its last entry is always a placeholder whose local URL is
     * "camera", and tapping it opens the picker. Real images are inserted in front of it, so at
     * most 9 images plus the placeholder fit in the 10 slots.
     */
    private List<LocalImage> localImages = new ArrayList<>();
    /**
     * Server URLs of uploaded images, kept in grid order. addWenAn joins them into the image
     * field, and check counts them to enforce images-or-video.
     */
    private List<String> imgs = new ArrayList<>();
    private String headurl = "";
    StringBuffer sb_romateImgs = new StringBuffer();
    private List<String> romateImgs = new ArrayList<>();
    private String title;
    //链接类型
    private String linkType;
    private String desp;
    private String link;
    //推广文案图片的url列表
    private StringBuffer res = new StringBuffer();
    /**
     * 0 means the current pick is images and 1 means a video. Upload callbacks read it when the
     * response arrives, not when the request was sent, so they branch on whichever pick happened
     * last.
     */
    private int choiceType = 0;
    //选择图片类型
    private String fileType = "PNG";
    //链接类型
    private List<BottomToUpBean> linkTypes = new ArrayList<>();
    private BottomToUpDialog bottomToUpDialog = null;
    //视频和图片的缓存路径
    private String cachePath = null;
    private String videoImageUrl = "";
    private String video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addguanggaowenan_layout);
        ActivityUtil.getInstance().addSmaillActivitys(this);
        // Registration must come before any video upload starts, because the upload completion is
        // delivered only to registered subscribers in onMessageEvent. It is undone in onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    //视频id
    private String videoId = null;

    /**
     * Sets up the cache path, loading dialog, grid with its placeholder tile, delete callback and
     * the link-type dialog; it runs once from onCreate after ButterKnife has bound the views.
     */
    private void initViews() {
        //初始化cachePath
        cachePath = Environment.getExternalStorageDirectory() + "/com.ralvero/file/";
        loadingDialog = new LoadingDialog(this, "");
        tv_title.setText("新建模板");
        hListView.setOnItemClickListener(this);
        //增加照片
        LocalImage localImage = new LocalImage();
        // This placeholder tile is the one onItemClick recognises by its "camera" URL; it must
        // stay last so inserts at size minus one keep it at the end.
        localImage.setLocalUrl("camera");
        localImages.add(localImage);
        int widths = Screen.getWidthPixels(this);
        adapter = new LocalImageAdapter(this, widths);
        adapter.setDelCallback(new LocalImageAdapter.DelCallback() {
            @Override
            public void callback(int postion) {
                // The same position indexes both imgs and localImages: the uploaded URLs are in
                // grid order, and an image whose upload has not returned has none yet.
                if (postion < imgs.size()) {
                    imgs.remove(postion);
                }
                localImages.remove(postion);
                adapter.setList(localImages);
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setList(localImages);
        hListView.setAdapter(adapter);
        // The ids "1" to "6" become linkType, which is sent with the entry and forwarded to
        // RedPackageSettingActivity; the selection handler below switches on the same ids to set
        // the link field's hint.
        linkTypes.add(new BottomToUpBean("1", "网店"));
        linkTypes.add(new BottomToUpBean("2", "APP"));
        linkTypes.add(new BottomToUpBean("3", "公众号"));
        linkTypes.add(new BottomToUpBean("4", "个人微信"));
        linkTypes.add(new BottomToUpBean("5", "手机号"));
        linkTypes.add(new BottomToUpBean("6", "其他"));
        bottomToUpDialog = new BottomToUpDialog(this, linkTypes);
        bottomToUpDialog.setBottomToUpListener(new BottomToUpDialog.BottomToUpListener() {
            @Override
            public void selected(BottomToUpBean bottomToUpBean) {
                linkType = bottomToUpBean.getId();
                tv_type.setText(bottomToUpBean.getName());
                // Only the hint changes with the type; any text already typed in the link field is
                // kept. An id outside "1" to "6" would leave the previous hint in place.
                switch (linkType) {
                    case "1":
                        et_url.setHint("请输入商品链接");
                        break;
                    case "2":
                        et_url.setHint("请输入APP下载链接");
                        break;
                    case "3":
                        et_url.setHint("请输入公众号名称");
                        break;
                    case "4":
                        et_url.setHint("请输入微信号");
                        break;
                    case "5":
                        et_url.setHint("请输入手机号");
                        break;
                    case "6":
                        et_url.setHint("请输入要推广的网址链接");
                        break;
                }
            }
        });
    }

    @OnClick({R.id.add_tv_type,
            R.id.add_linear_reset,
            R.id.add_linear_submit,
            R.id.add_iv_shipin,
            R.id.item_iv_del,
            R.id.title_back
    })
    public void OnClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.title_back:
                finish();
                break;
            case R.id.item_iv_del:
                //删除视频
                videoId = null;
                iv_shipin.setImageResource(R.drawable.icon_add_wenan_plus);
                break;
            case R.id.add_linear_reset:
                reset();
                break;
            case R.id.add_linear_submit:
                submit();
                break;
            case R.id.add_iv_shipin:
                // Setting choiceType before the picker opens is what later routes the result in
                // onActivityResult to the single-video branch and the getParams upload.
                fileType = "PNG";
                choiceType = 1;
                addVideo();
                break;
            case R.id.add_tv_type:
                if (bottomToUpDialog != null && !bottomToUpDialog.isShowing()) {
                    bottomToUpDialog.show();
                }
                break;
        }
    }

    //提交数据
    private void submit() {
        if (check()) {
            addWenAn();
        }
    }

    //重置
    private void reset() {
        // Returns the form to its starting state: inputs cleared, grid back to only the
        // placeholder tile, video thumbnail reset, and link type, image URLs and videoId emptied
        // so check will fail until new media and a type are chosen.
        et_content.setText("");
        et_title.setText("");
        et_url.setText("");
        // localImages is cleared in place rather than replaced, so the adapter and delete callback
        // keep using the same list object; imgs and res, by contrast, get new instances.
        localImages.clear();
        LocalImage localImage = new LocalImage();
        localImage.setLocalUrl("camera");
        localImages.add(localImage);
        adapter.setList(localImages);
        hListView.setAdapter(adapter);
        iv_shipin.setImageResource(R.drawable.icon_add_wenan_plus);
        tv_type.setText("链接类型");

        title = "";
        linkType = "";
        link = "";
        res = new StringBuffer();
        imgs = new ArrayList<>();
        videoId = null;
        desp = "";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 检查存储权限后选择视频或图片
     */
    private void pickAfterPermission(int choiceMode) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 1000);
        } else {
            if (choiceMode == 1) {
                addVideo();
            } else if (choiceMode == 0) {
                addImages();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, so any result carrying RESULT_CODE is handled no matter
        // which request started it.
        switch (resultCode) {
            case RESULT_CODE:
                if (data != null) {
                    resultList = data.getParcelableArrayListExtra("ImageBeans");
                    List<String> urls = new ArrayList<>();
                    if (choiceType == 0) {
                        if (resultList != null && resultList.size() > 0) {
                            for (MediaDataBean mediaDataBean : resultList) {
                                // Each new image is inserted just before the placeholder while the
                                // grid holds fewer than 10 entries. Example: with 7 images plus
                                // the placeholder (size 8) and 4 picked, two are added (size 8 to
                                // 9 to 10) and the other two are dropped, and only the added paths
                                // are uploaded.
                                if (localImages.size() < 10) {
                                    localImages.add(localImages.size() - 1, new LocalImage(mediaDataBean.getMediaPath()));
                                    urls.add(mediaDataBean.getMediaPath());
                                }
                            }
                        }
                        adapter.setList(localImages);
                        hListView.setAdapter(adapter);
                    } else if (choiceType == 1) {
                        if (resultList != null && resultList.size() > 0) {
                            for (MediaDataBean mediaDataBean : resultList) {
                                urls.add(mediaDataBean.getMediaPath());

                            }
                        }
                        //更新视频
                        RequestOptions requestOptions = new RequestOptions()//取视频第一秒的帧作为封面
                                .frame(1000000)
                                .centerCrop()
                                .error(R.mipmap.bg_default_changfangxing)
                                .placeholder(R.mipmap.bg_default_changfangxing);
                        Glide.with(this)
                                .setDefaultRequestOptions(requestOptions)
                                .load(urls.get(0))
                                .into(iv_shipin);
                    }
                    // The dialog stays up until the upload finishes: upLoadMFiles closes it for
                    // images, and onMessageEvent closes it when the video upload reports success.
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    // A video is uploaded by first asking the server for upload parameters with
                    // its file name as both name and title, while images go as one multi-file
                    // request.
                    if (choiceType == 1) {
                        File file = new File(urls.get(0));
                        //上传video
                        getParams(file.getName(), file.getName(), file);

                    } else {
                        List<File> files = new ArrayList<File>();

                        for (int i = 0; i < urls.size(); i++) {
                            File file = new File(urls.get(i));
                            files.add(file);
                        }
                        upLoadMFiles(files, fileType);
                    }
                }
                break;
        }
    }

    /**
     * Requests upload credentials and an address for a video, then starts the upload. videoId is
     * set as soon as the parameters arrive, before the upload itself finishes, so check accepts a
     * video once this callback has run.
     */
    private void getParams(String fileName, String title, File file) {
        new ALiUpLoadModel().getParams(this, fileName, title, new IUpLoadParamsView() {
            @Override
            public void success(UpLoadBean bean, String uploadAuth, String uploadAddress, String id) {
                try {
                    videoId = id;
                    DevLog.e("videoId:" + id);
                    // If the server returns no credentials bean, videoId is still stored but no
                    // upload is started, and the loading dialog is not closed here.
                    if (bean != null) {
                        UpLoadVideoUtils.getInstance().init(
                                AddGuanggaowenanActivity.this,
                                bean.getAccessKeyId(),
                                bean.getAccessKeySecret(),
                                bean.getSecurityToken(),
                                bean.getExpiration(),
                                uploadAuth,
                                uploadAddress,
                                id);
                        // The endpoint and bucket passed here are fixed literals. The uploadAuth
                        // and uploadAddress values from the server are passed only to init.
                        UpLoadVideoUtils.getInstance().startUpLoad(file.getPath(), "oss-cn-hangzhou.aliyuncs.com", "kaichuan", file.getName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //视频上传成功后的回调

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only event code 0, sent when the video upload succeeds, is handled; it reports success
        // and closes the loading dialog opened in onActivityResult. Other codes are ignored.
        switch (event.getWhat()) {
            case 0:
                ToastUtil.getInstance().show(this, "上传视频成功");
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                break;
        }
    }


    private void uploadFile(List<String> urls) {
        new UploadFileModel().uploadPropertyFiles(this, fileType, urls, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    Gson gson = new Gson();
                    ResponseListBeanUtils<Img> uploadBean = gson.fromJson(response.toString(),
                            new TypeToken<ResponseListBeanUtils<Img>>() {
                            }.getType());
                    DevLog.e(response.toString());
                    if (choiceType == 0) {
                        imgs.add(uploadBean.getData().get(0).getSmallImg());
                    } else if (choiceType == 1) {
                        videoImageUrl = uploadBean.getData().get(0).getOriginalImg();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void upLoadImages(String url) {
        new UploadFileModel().uploadPropertyFiles(this, url, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        if (response != null) {
                            try {
                                String errorCode = response.getString("errorCode");
                                if (errorCode.equals("0")) {
                                    String result = response.getString("result");
                                    romateImgs.add(result);
                                    handler.sendEmptyMessage(100);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        DevLog.e("jsonobject" + response);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, e, errorResponse);
                        DevLog.e("stringfail" + errorResponse);

                    }
                }
        );
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                if (romateImgs.size() == localImages.size() - 1) {
                    StringBuffer stringBuffer = new StringBuffer();
                    for (String img : romateImgs) {
                        stringBuffer.append(img);
                        stringBuffer.append(",");
                    }

                    addWenAn();

                }
            }
        }
    };

    //选择图片
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fileType = "PNG";
        choiceType = 0;
        if (localImages.get(position).getLocalUrl().equals("camera")) {
            addImages();
        }
    }

    //新增文案
    private void addWenAn() {
        // Reads the fields at send time, so edits made after check ran are what get posted. The
        // image URLs are joined with a trailing comma: ["a", "b"] becomes "a,b,". videoId is null
        // when no video was uploaded.
        title = et_title.getText().toString();
        link = et_url.getText().toString();
        desp = et_content.getText().toString();
        res = new StringBuffer();
        for (int i = 0; i < imgs.size(); i++) {
            res.append(imgs.get(i)).append(",");
        }
        DevLog.e("视频的id:" + videoId);
        new AdsModel().addAds(this, title, link, linkType, res.toString(), desp,videoId, new IAdsOptionView() {
            @Override
            public void success(String code, String msg,String id) {
                // A code of "0" means the entry was created. The returned id and the chosen link
                // type go to the red packet settings screen, and any other code shows the server's
                // message.
                if ("0".equals(code)) {
                    /**
                     * 跳转到红包设置
                     */
                    Intent intent=new Intent();
                    intent.setClass(AddGuanggaowenanActivity.this,RedPackageSettingActivity.class);
                    intent.putExtra("id",id);
                    intent.putExtra("linkType",linkType);

                    startActivity(intent);
                } else {
                    ToastUtil.getInstance().show(AddGuanggaowenanActivity.this, msg);
                }
            }

            @Override
            public void showToast(String msg) {

            }
        });
    }


    //检测参数
    private boolean check() {
        // Rejects the first failing rule in this order: empty title, no media, both media, empty
        // content, empty link, then missing link type. Only the first failure is shown to the
        // user.
        if ("".equals(et_title.getText().toString()) || et_title.getText().toString() == null) {
            ToastUtil.getInstance().show(this, "文案标题不能为空！");
            return false;
        }
        // Exactly one media kind is allowed: at least one uploaded image URL or a videoId, but not
        // both. Images whose upload has not returned yet do not count.
        if (imgs.size() <= 0 && videoId == null) {
            ToastUtil.getInstance().show(this, "图片或者视频至少选择一个！");
            return false;
        } else if (imgs.size() > 0 && videoId != null) {
            ToastUtil.getInstance().show(this, "图片或者视频只能二选一！");
            return false;
        }
        if ("".equals(et_content.getText().toString()) || et_content.getText().toString() == null) {
            ToastUtil.getInstance().show(this, "文案内容不能为空！");
            return false;
        }
        if ("".equals(et_url.getText().toString()) || et_url.getText().toString() == null) {
            ToastUtil.getInstance().show(this, "推广链接不能为空！");
            return false;
        }
        if (linkType == null || "".equals(linkType)) {
            ToastUtil.getInstance().show(this, "链接类型不能为空！");
            return false;
        }
        return true;
    }

    //获取照片
    private void addImages() {
        // Ten entries means nine images plus the placeholder, so the grid is full. The picker
        // still allows up to 9 per pick, and onActivityResult trims anything beyond the free
        // slots.
        if (localImages != null && localImages.size() >= 10) {
            ToastUtil.getInstance().show(this, "您最多只能上传9张图片");
            return;
        }
        new ImagePicker.Builder()
                .pickType(ImagePickType.MUTIL)
                .maxNum(9)
                .needCamera(true)
                .cachePath(cachePath)
                .needVideo(false)
                .build()
                .start(this, REQUEST_CODE, RESULT_CODE);
    }

    private void addVideo() {
        new ImagePicker.Builder()
                .pickType(ImagePickType.SINGLE)
                .needCamera(false)
                .needVideo(true)
                .build()
                .start(this, REQUEST_CODE, RESULT_CODE);
    }


    /**
     * Uploads all picked files in one request. The returned data is matched to the request by
     * index: entry i is taken as the upload of list.get(i), and its URL is kept only if that path
     * is still in the grid.
     */
    public void upLoadMFiles(List<File> list, String type) {
        new UploadFileModel().uploadFiles(this, list, type, new IUpLoadFilesView() {
            @Override
            public void success(String json) {
                try {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    Gson gson = new Gson();
                    ResponseListBeanUtils<Img> uploadBean = gson.fromJson(json,
                            new TypeToken<ResponseListBeanUtils<Img>>() {
                            }.getType());
                    DevLog.e(json);
                    if (choiceType == 0) {
                        // A null data list adds nothing, so check() can still reject the
                        // submission because no images were uploaded. An image deleted from the
                        // grid before its upload returned is not added.
                        if (uploadBean.getData() != null) {
                            for (int i = 0; i < uploadBean.getData().size(); i++) {
                                for (LocalImage image : localImages) {
                                    if (image.getLocalUrl().equals(list.get(i).getPath())) {
                                        imgs.add(uploadBean.getData().get(i).getSmallImg());
                                        break;
                                    }
                                }
                            }
                        }
                    } else if (choiceType == 1) {
                        // For a video pick the first returned entry's original image URL is kept
                        // as the video image; an empty or null data list throws here, which is
                        // caught and only printed.
                        videoImageUrl = uploadBean.getData().get(0).getOriginalImg();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void showToast(String msg) {
                // A failed upload closes the loading dialog too.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }


}
