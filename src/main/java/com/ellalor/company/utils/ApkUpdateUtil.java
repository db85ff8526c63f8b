/*
 * Static helpers for files under the app's cache. setAppName checks that external storage is
 * mounted; if so, it prepares a download folder in EllalorApplication.cacheDir and points apkFile
 * at appName.apk there. The other helpers sum a folder's size, empty or remove folders
 * recursively, and write a byte array to a file.
 */
package com.ellalor.company.utils;

import android.os.Environment;

import com.ellalor.company.global.EllalorApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 更新安装包的存放位置，以及缓存目录的大小统计、删除和图片保存
 */
public class ApkUpdateUtil {

    public static boolean sdCardAvailable;
    public static File apkFile;

    /**
     * 检查存储卡并准备下载目录，安装包文件名取应用名
     */
    public static void setAppName(String appName) {
        sdCardAvailable = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        // When storage is not mounted, apkFile keeps its old value, which is null before the first
        // mounted call.
        if (sdCardAvailable) {
            File downloadDir = new File(EllalorApplication.cacheDir, "download");
            if (!downloadDir.exists()) {
                downloadDir.mkdirs();
            }
            apkFile = new File(downloadDir, appName + ".apk");
        }
    }

    public static long getFolderSize(File file) {
        long size = 0;
        // listFiles gives null for something that is not a readable directory, which counts as
        // size 0.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.isDirectory() ? getFolderSize(f) : f.length();
            }
        }
        return size;
    }

    /**
     * 删除目录下的所有内容，目录本身保留
     */
    public static void deleteFolder(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Children are emptied first because File.delete fails on a non-empty directory;
                // the results of delete are ignored.
                if (f.isDirectory()) {
                    deleteFolder(f);
                }
                f.delete();
            }
        }
    }

    /**
     * 删除目录及其内容
     */
    public static void deleteDir(File dir) {
        deleteFolder(dir);
        dir.delete();
    }

    public static boolean saveImage(byte[] data, String dirPath, String fileName) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // An existing file of that name is overwritten; any write failure is printed and returned
        // as false.
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            out.write(data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
