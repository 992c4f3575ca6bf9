/*
 * Downloads the update package on a background thread and reports progress and outcome to the
 * About screen by sending Bundle messages to its downloadHandler. The constructor picks the save
 * directory: the external storage root's app_download folder when external storage is mounted,
 * otherwise the app's private files directory. run streams the file from a first server and, on
 * any exception, repeats the whole download from a second server. Each message carries state 0
 * with progress figures, 1 with the saved path, or -1 with an error text. The message and bundle
 * fields are given new objects for each message sent.
 */
package cn.landerix.calendarbig5;

import android.os.Bundle;
import android.os.Environment;
import android.os.Message;

import cn.landerix.calendarbig5.common.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 更新的下载器
 */
final class ApkDownloader implements Runnable {
    String fileName;
    String saveDir;
    Message message;
    Bundle bundle;
    final About about;

    public ApkDownloader(About about) {
        this.about = about;

        saveDir = AppConfig.externalStorageRoot + "/app_download";
        fileName = "app_calendar.apk";
        // Only MEDIA_MOUNTED selects external storage; any other state, such as removed or
        // read-only, falls back to the internal files directory.
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);

        if (sdCardExist)
            saveDir = AppConfig.externalStorageRoot + "/app_download";
        else
            saveDir = about.getFilesDir().getPath();
    }

    /**
     * Rebuilt from saveDir and fileName on each call; both download attempts write to this same
     * path, so the second attempt replaces whatever the first left behind.
     */
    private String getApkPath() {
        return saveDir + "/" + fileName;
    }

    private boolean dirExists() {
        File dir = new File(saveDir);

        return dir.exists();
    }

    /**
     * 创建保存下载APK的存储目录
     */
    private void makeDir() {
        File dir = new File(saveDir);
        // If the directory cannot be made, createNewFile later throws, and run's exception
        // handling takes over from there.
        dir.mkdir();
    }

    /**
     * 下载APK，首选地址失败时改用备用地址
     */
    public final void run() {
        HttpURLConnection conn = null;
        InputStream inStream = null;
        FileOutputStream fs = null;

        try {
            conn = (HttpURLConnection) new URL("http://www.updates.example/download_apk_calendar_big5.aspx")
                    .openConnection();
            conn.setRequestMethod("GET");
            conn.setDoOutput(true);
            // A connect that takes longer than 5000 ms throws, which sends the work to the second
            // server.
            conn.setConnectTimeout(5000);
            conn.connect();
            // getContentLength gives -1 when the server sends no length; progress messages below
            // then never go out, because they need a positive filesize.
            long filesize = conn.getContentLength();
            inStream = conn.getInputStream();

            if (!dirExists())
                makeDir();

            File apk = new File(getApkPath());

            // Any earlier package at the path is removed and recreated empty, so the download
            // always starts from an empty file.
            if (apk.exists()) {
                apk.delete();
            }

            apk.createNewFile();

            fs = new FileOutputStream(apk);

            int progress = 0;
            int count = 0;
            byte[] buffer = new byte[1024];
            // Total size in whole kilobytes for the display, e.g. 2,500,000 bytes gives 2441.
            int filesizeTmp = (int) (filesize / 1024L);
            while (true) {
                int read = inStream.read(buffer);
                // 读取完毕
                if (read == -1) {
                    fs.flush();

                    break;
                }
                // 写入到文件中
                fs.write(buffer, 0, read);
                count += read;

                if (filesize > 0L) {
                    // Truncated to a whole percent: 524,288 bytes of 2,048,000 gives 25.6, sent as
                    // 25.
                    int percent = (int) ((double) count / filesize * 100.0D);
                    // A message goes out only when percent exceeds progress, and progress then
                    // rises by just one; after a jump from 0 to 25, a message follows on each of
                    // the next chunks until progress catches up with 25.
                    if (percent > progress) {
                        // 对界面进行更新操作
                        bundle = new Bundle();

                        bundle.putInt("pro", percent);
                        bundle.putInt("state", 0);
                        bundle.putInt("count", count / 1024);
                        bundle.putInt("filesize", filesizeTmp);
                        message = new Message();

                        message.setData(bundle);
                        // sendMessage queues the Bundle for the handler's own looper thread while
                        // this thread keeps reading.
                        about.downloadHandler.sendMessage(message);
                        progress++;
                    }
                }
            }

            if (fs != null) {
                try {
                    fs.close();
                } catch (Exception ignored) {
                }
                // Clearing fs keeps the finally block from closing this stream a second time.
                fs = null;
            }

            // Completion is reported only after the stream has been closed, so the handler reads a
            // finished file.
            bundle = new Bundle();
            bundle.putInt("state", 1);
            bundle.putString("path", getApkPath());
            message = new Message();
            message.setData(bundle);
            about.downloadHandler.sendMessage(message);
        } catch (Exception e) {

            // Any failure of the first server, including one part way through the write, retries
            // the whole download from the second one, after closing the first one's streams.
            try {
                if (fs != null)
                    fs.close();
                if (inStream != null)
                    inStream.close();
            } catch (Exception ignored) {
            }
            // The second attempt mirrors the first: same directory check, same file reset and same
            // progress and completion messages.
            try {
                HttpURLConnection conn2 = (HttpURLConnection) new URL("http://web2.updates.example/download_apk_calendar_big5.aspx")
                        .openConnection();
                conn2.setRequestMethod("GET");
                conn2.setDoOutput(true);
                conn2.setConnectTimeout(5000);
                conn2.connect();

                long filesize = conn2.getContentLength();
                inStream = conn2.getInputStream();

                if (!dirExists())
                    makeDir();

                File apk = new File(getApkPath());
                if (apk.exists()) {
                    apk.delete();
                }

                apk.createNewFile();
                fs = new FileOutputStream(apk);
                // Progress restarts at 0, so the bar can move back if the first server failed part
                // way.
                int progress = 0;
                int count = 0;
                byte[] buffer = new byte[1024];
                int filesizeTmp = (int) (filesize / 1024L);
                while (true) {
                    int read = inStream.read(buffer);
                    // 读取完毕
                    if (read == -1) {
                        fs.flush();

                        break;
                    }
                    // 写入到文件中
                    fs.write(buffer, 0, read);
                    count += read;

                    if (filesize > 0L) {
                        int percent = (int) ((double) count / filesize * 100.0D);
                        if (percent > progress) {
                            // 对界面进行更新操作
                            bundle = new Bundle();
                            bundle.putInt("pro", percent);
                            bundle.putInt("state", 0);
                            bundle.putInt("count", count / 1024);
                            bundle.putInt("filesize", filesizeTmp);
                            message = new Message();

                            message.setData(bundle);
                            about.downloadHandler.sendMessage(message);
                            progress++;
                        }
                    }
                }

                try {
                    fs.close();
                } catch (Exception ignored) {
                }

                bundle = new Bundle();
                bundle.putInt("state", 1);
                bundle.putString("path", getApkPath());
                message = new Message();
                message.setData(bundle);
                about.downloadHandler.sendMessage(message);
            } catch (Exception ex) {
                // State -1 goes out only after both servers have failed; its text comes from e,
                // the first attempt's exception message.
                bundle = new Bundle();
                bundle.putInt("state", -1);
                bundle.putString("ex", e.getMessage());
                message = new Message();
                message.setData(bundle);
                about.downloadHandler.sendMessage(message);
            }

        } finally {

            // The last opened streams are closed here; the connections are not disconnected.
            if (inStream != null)
                try {
                    inStream.close();
                } catch (Exception ignored) {
                }
            if (fs != null)
                try {
                    fs.close();
                } catch (Exception ignored) {
                }

        }
    }
}
