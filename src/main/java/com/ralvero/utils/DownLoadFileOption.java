/*
 * Singleton that decides where downloads go. The URL overload of getFileName takes the text after
 * the last slash as the file name. getSavePath(int) maps a media type to a folder and creates it.
 * A separately stored save path and file name, set through chainable setters, are what
 * DownLoadFileUtil reads.
 */
package com.ralvero.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class DownLoadFileOption {
    private String savePath;
    private String fileName;
    private static DownLoadFileOption instance;

    private DownLoadFileOption(){

    }

    public static synchronized DownLoadFileOption getinstance(){
        if (instance==null){
            instance=new DownLoadFileOption();
        }
        return instance;
    }

    /**
     * For "a/b/c.mp4" this gives "c.mp4"; with no slash, lastIndexOf gives -1 and the whole string
     * is returned.
     */
    public String getFileName(String downLoadUrl) {
        return downLoadUrl.substring(downLoadUrl.lastIndexOf("/")+1, downLoadUrl.length());
    }

    /**
     * 安装包的文件名(setFileName设置的)
     */
    public String getFileName(Context context) {
        // The context is ignored; this returns what setFileName stored, null until then.
        return fileName;
    }

    public DownLoadFileOption setFileName(String fileName) {
        this.fileName = fileName;
        // Returns the static singleton rather than this, so chaining refers to the object from
        // getinstance().
        return instance;
    }

    /**
     * Type 1 gives folder yeyaudio and type 2 gives yeyvideo. Each goes under external storage
     * when it is mounted, or under the system root directory otherwise.
     */
    public String getSavePath(int type) {
        String path = null;
        if (type == 1) {
            //存音频
            // 判断是否插入了SD卡
            if (DownLoadFileUtil.getInstance().isExternalStorageExists()) {
                path = Environment.getExternalStorageDirectory() + "/"+"yeyaudio";
            } else {
                path = Environment.getRootDirectory() + "/"+"yeyaudio";
            }
        } else if (type == 2) {
            //视频缓存
            // 判断是否插入了SD卡
            if (DownLoadFileUtil.getInstance().isExternalStorageExists()) {
                path = Environment.getExternalStorageDirectory() + "/"+"yeyvideo";
            } else {
                path = Environment.getRootDirectory() + "/"+"yeyvideo";
            }
        }
        try {
            // 判断路径文件夹是否存在
            File fileDir = new File(path);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * 安装包的保存目录(setSavePath设置的)
     */
    public String getSavePath() {
        return savePath;
    }

    public DownLoadFileOption setSavePath(String savePath) {
        this.savePath = savePath;
        return instance;
    }
}
