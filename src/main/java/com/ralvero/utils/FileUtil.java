/*
 * File helpers, mostly for external storage. They save a bitmap as a JPEG into a Trip folder and
 * register it with the gallery, and write a byte array to a path. They format byte counts and
 * recursively delete or size a tree. They list or clear a folder named relative to external
 * storage, and map a download URL to its cached file. getPath rebuilds the yeyvideo location that
 * DownLoadFileOption uses for type 2. Listing, clearing, existence, single-file delete and getPath
 * need the lazily created instance; the rest are static.
 */
package com.ralvero.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {
	
	private static FileUtil instance;

	public static synchronized FileUtil getInstance() {
		if (instance == null) {
			instance = new FileUtil();
		}
		return instance;
	}

	/**
	 * 保存图片到相册
	 * 
	 * @param context
	 * @param bitmap
	 */
	public static void savePicToPhotoAlibum(Context context, Bitmap bitmap) {

		// mkdir creates only this one level, so it relies on the external storage root already
		// existing.
		File appDir = new File(Environment.getExternalStorageDirectory(),
				"Trip");
		if (!appDir.exists()) {
			appDir.mkdir();
		}
		// 生成当前图片名
		String fileName = System.currentTimeMillis() + ".jpg";
		// 保存图片到本地
		File file = new File(appDir, fileName);
		try {
			// Quality 100 in JPEG. A failed write is only printed, and the gallery steps below
			// still run.
			FileOutputStream fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// 把文件插入到系统图库
		try {
			// If the file was never written, insertImage throws FileNotFoundException, which is
			// printed; the scan broadcast is sent either way.
			MediaStore.Images.Media.insertImage(context.getContentResolver(),
					file.getAbsolutePath(), fileName, null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// 通知图库当前图片已插入更新
		context.sendBroadcast(new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
						+ file.getAbsolutePath())));
	}

	/**
	 * 把字节数组保存为一个文件
	 * 
	 * @param b
	 * @param outputFile
	 * @return
	 */
	public static boolean save(byte[] b, String outputFile) {
		try {
			FileOutputStream fout = new FileOutputStream(outputFile);
			fout.write(b);
			fout.flush();
			fout.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 换算文件的单位
	 * 
	 * @param fileS
	 * @return
	 */
	public static String getFormatedFileSize(long fileS) {// 转换文件大小
		// Thresholds are powers of 1024, and "#.00" always gives two decimals: 1536 becomes
		// "1.50KB" and 5242880 becomes "5.00MB".
		DecimalFormat df = new DecimalFormat("#.00");
		String fileSizeString = "";
		// Zero is special-cased because "#.00" would format it as ".00".
		if (fileS == 0) {
			fileSizeString = "0B";
		} else if (fileS < 1024) {
			fileSizeString = df.format((double) fileS) + "B";
		} else if (fileS < 1048576) {
			fileSizeString = df.format((double) fileS / 1024) + "KB";
		} else if (fileS < 1073741824) {
			fileSizeString = df.format((double) fileS / 1048576) + "MB";
		} else {
			fileSizeString = df.format((double) fileS / 1073741824) + "GB";
		}
		return fileSizeString;
	}

	/**
	 * 递归删除文件
	 * 
	 * @param file
	 */
	public static void deleteFile(File file) {
		if (file.isDirectory()) {
			// Each child is tried once; one that cannot be deleted stays, and so does the directory.
			for (File child : file.listFiles()) {
				deleteFile(child);
			}
		}
		// A directory is removed only if the recursion above emptied it; a plain file goes
		// straight here.
		file.delete();
		return;
	}

	/**
	 * 递归求取目录文件大小
	 * 
	 * @param f
	 * @return
	 * @throws Exception
	 */
	public static long getFileSize(File f) throws Exception {
		long size = 0;
		// listFiles gives null for a plain file or an unreadable path, so a file passed directly
		// counts 0. Only files found inside directories add their length.
		File flist[] = f.listFiles();
		if (flist == null) {
			return 0;
		}
		for (int i = 0; i < flist.length; i++) {
			if (flist[i].isDirectory()) {
				size = size + getFileSize(flist[i]);
			} else {
				size = size + flist[i].length();
			}
		}
		return size;
	}

	/**
	 * 获取目录下所有文件
	 * 
	 * @param realpath
	 * @return
	 * @throws Exception
	 */
	public List<String> getFilePaths(String realpath) throws Exception {
		List<String> pathList = new ArrayList<String>();
		String path = null;
		// A null realpath leaves path null, so the File constructor throws NullPointerException;
		// it propagates, as the method declares Exception.
		if (realpath != null) {
			path = Environment.getExternalStorageDirectory().toString() + "/"
					+ realpath;
		}
		File realFile = new File(path);
		File[] files = realFile.listFiles();
		for (int i = 0; i < files.length; i++)
			pathList.add(files[i].getPath());
		return pathList;
	}

	/**
	 * 删除目录下的所有文件
	 * 
	 * @param realpath
	 * @throws Exception
	 */
	public void deleteAllFile(String realpath) throws Exception {

		String path = null;
		if (realpath != null) {
			path = Environment.getExternalStorageDirectory().toString() + "/"
					+ realpath;
		}
		File realpathFile = new File(path);

		if (realpathFile.isAbsolute()) {
			File[] files = realpathFile.listFiles();
			for (int i = 0; i < files.length; i++) {
				File f = files[i];
				// Only plain files directly inside are deleted; subfolders and their contents
				// stay.
				if (f.isFile())
					f.delete();
			}
		}
	}

	/**
	 * 判断文件是否存在
	 * 
	 * @param filepath
	 * @return
	 */
	public boolean isFileExists(String filepath) {
		// A null path makes the File constructor throw, which is caught and reported as not
		// existing.
		try {
			File file = new File(filepath);
			if (!file.exists()) {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * 删除文件
	 * 
	 * @param filepath
	 */
	public void deleteFile(String filepath) {
		// Guarding with isFileExists makes a null path a no-op; a non-empty directory is left in
		// place because delete fails on it.
		if (isFileExists(filepath)) {
			File file = new File(filepath);
			file.delete();
		}
	}

	/**
	 * @Description ：获取视频缓存文件路径
	 */
	public String getPath(String downLoadUrl) {
		// Same last-segment rule as DownLoadFileOption.getFileName, always under external storage
		// whether or not it is mounted.
		String fileName = downLoadUrl.substring(downLoadUrl.lastIndexOf("/") + 1, downLoadUrl.length());
		String path = Environment.getExternalStorageDirectory().toString()+ "/yeyvideo/" + fileName;
		return path;
	}
}
