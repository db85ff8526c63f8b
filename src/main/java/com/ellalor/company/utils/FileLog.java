/*
 * Static logger that writes tagged messages to Logcat at a level picked from a one-letter code
 * and, when a second switch is on, appends the same line to a text file per day. Both switches
 * start off, so every call does nothing unless enabled is first set to true.
 */
package com.ellalor.company.utils;

import android.util.Log;

import com.ellalor.company.global.EllalorApplication;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileLog {

    private static Boolean enabled = false;// 记录log开关
    private static Boolean writeToFile = false;// 记录log文件开关
    private static char logLevel = 'v';// 日志级别v-verbose,则全部记录
    private static int logCount = 0;
    private static String logFileName = "Log.txt";// 记录log文件名称
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static void error(String TAG, String text) {
        log(TAG, text, 'e');
    }

    public static void debug(String TAG, String text) {
        log(TAG, text, 'd');
    }

    private static void log(String TAG, String msg, char level) {
        if (enabled) {// 记录log开关
            // Each branch takes a message whose letter matches and is allowed by logLevel, where
            // 'v' allows all; a message that fits no branch is written with Log.v.
            if ('e' == level && ('e' == logLevel || 'v' == logLevel)) {// 输出错误信息
                Log.e(TAG, msg);
            } else if ('w' == level && ('w' == logLevel || 'v' == logLevel)) {
                Log.w(TAG, msg);
            } else if ('d' == level && ('d' == logLevel || 'v' == logLevel)) {
                Log.d(TAG, msg);
            } else if ('i' == level && ('d' == logLevel || 'v' == logLevel)) {
                Log.i(TAG, msg);
            } else {
                Log.v(TAG, msg);
            }
            if (writeToFile) {// 记录log文件开关
                appendToFile(String.valueOf(level), TAG, msg);
            }

        }
    }

    /**
     * 打开日志文件并写入日志
     **/
    private static void appendToFile(String mylogtype, String tag, String text) {
        Date nowtime = new Date();
        // The day stamp, in yyyy-MM-dd form, goes in front of Log.txt, so each calendar day gets
        // its own file and that day's lines are appended to it.
        String needWriteFiel = dayFormat.format(nowtime);
        // Columns are timestamp, level letter, tag and text, separated by four spaces.
        String needWriteMessage = timeFormat.format(nowtime) + "    " + mylogtype + "    " + tag + "    " + text;
        File dir = new File(EllalorApplication.cacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(EllalorApplication.cacheDir, needWriteFiel + logFileName);
        try {
            // BufferedWriter for performance, true to set append to file flag
            FileWriter filerWriter = new FileWriter(file, true);
            BufferedWriter bufWriter = new BufferedWriter(filerWriter);
            bufWriter.write(needWriteMessage);
            bufWriter.newLine();
            // Closing the buffered writer flushes the line to disk; an IOException is only printed
            // and never reaches the caller.
            bufWriter.close();
            filerWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
