/*
 * Downloads a URL over HTTP GET into a file and reports progress to an Android Handler.
 * DownLoadFileOption picks the folder from the type argument and the file name from the URL's last
 * path segment. download streams 1 KB chunks and keeps a running byte count in the instance field
 * downloaded. After the first 513 chunks, and every 512 after that, or once the count reaches
 * fileSize, it posts an update message carrying a DownInfo. It returns the saved path on a fully
 * read 200 response, otherwise null, and the caller turns that into the success or failure
 * message.
 */
package com.ralvero.utils;

import android.os.Handler;
import android.os.Message;

import com.ralvero.GApplication;
import com.ralvero.bean.DownInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownFileUtils {
    /**
     * Message codes shared with DownLoadToNotify: download itself posts only the update code,
     * while the caller posts success or failure based on download's return value.
     */
    public static final int NOTIFICATION_UPDATE  = 1000;
    public static final int NOTIFICATION_SUCCESS  = 2001;
    public static final int NOTIFICATION_FAILER  = 2002;
    /**
     * Byte count for the current download, reset to 0 only after the read loop ends normally.
     */
    public int downloaded=0;
    /**
     * Static, so shared by every instance; set true for each chunk read and back to false only
     * after the loop ends normally.
     */
    public static boolean isDownloading=false;



    public String download(String urlStr, int fileSize, Handler handler, int type){
        HttpURLConnection urlConnection=null;
        FileOutputStream fileOutputStream=null;
        try{
            urlConnection= (HttpURLConnection) new URL(urlStr).openConnection();
            urlConnection.setConnectTimeout(5*1000);
            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("Accept-Charset", "utf-8");
            urlConnection.setRequestProperty("contentType", "utf-8");
            // Any status other than 200, redirects included, skips the body and falls through to
            // return null.
            if(urlConnection.getResponseCode()==200){
                InputStream inputStream=urlConnection.getInputStream();
                //下载文件写入到指定的路径
                File apkfile = new File(DownLoadFileOption.getinstance().getSavePath(type), DownLoadFileOption.getinstance().getFileName(urlStr));
                DevLog.e("-----------",apkfile.getPath());
                DevLog.e("-----------",apkfile.getAbsolutePath());
                fileOutputStream=new FileOutputStream(apkfile);
                int byteCount=1024;
                byte[] bytes=new byte[byteCount];
                int len=0;
                int lastPosition=0;
                int p=0;
                while ((len=inputStream.read(bytes))!=-1){
                    DevLog.e("----------------- "+p++);
                    isDownloading=true;
                    // Computed before downloaded advances, so it trails by one chunk: with
                    // fileSize 10240, the last 1024-byte chunk reports 90 while downloaded becomes
                    // 10240.
                    int progresss = (int) (downloaded*100.0d/fileSize);
                    fileOutputStream.write(bytes,0,len);
                    downloaded+=len;
                    // lastPosition counts chunks since the last report and is checked before it is
                    // incremented. The first report comes on chunk 513, and each later one 512
                    // chunks after. With fileSize 0, downloaded>=fileSize holds on every chunk.
                    if(lastPosition>=512 || downloaded>=fileSize){
                        GApplication.getInstance().setMap(apkfile.getPath(),downloaded+"");
                        Message message=new Message();
                        DownInfo downInfo= new DownInfo();
                        downInfo.setDownloaded(downloaded);
                        downInfo.setLength(fileSize);
                        downInfo.setProgresss(progresss);
                        downInfo.setTempProgress(-1);
                        message.obj= downInfo;
                        message.what=NOTIFICATION_UPDATE;
                        handler.sendMessage(message);
                        lastPosition = 0;
                    }
                    lastPosition++;
                }
                isDownloading=false;
                downloaded=0;
                fileOutputStream.close();
                inputStream.close();
                return apkfile.getPath();
            }

        }catch (Exception e){
            e.printStackTrace();
            DevLog.e(e.getMessage());
        }finally {
            if(fileOutputStream!=null){
                try{
                    fileOutputStream.close();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            if(urlConnection!=null){
                try{
                    urlConnection.disconnect();
                }catch (Exception e){
                    e.printStackTrace();
                    DevLog.e(e.getMessage());
                }
            }
        }

        // Reached on a non-200 response or after any exception, which is only printed and logged.
        return null;
    }

}
