/*
 * Receives ApkDownloader's Bundle messages and updates the About screen. Every message sets the
 * progress bar from pro. State 0 with a positive filesize shows a count-over-total kilobyte line.
 * State 1 checks the downloaded package's signature and only then opens the system installer on
 * it. State -1 shows the error text. A package whose name or signatures differ from the installed
 * app is never handed to the installer; the status line reports the mismatch instead.
 */
package cn.landerix.calendarbig5;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.util.Arrays;

/**
 * 更新新版下载，更新进度
 */
final class DownloadProgressHandler extends Handler {
    final About about;

    public DownloadProgressHandler(About about) {
        this.about = about;
    }

     /**
     * 处理更新的内容
     */
    public final void handleMessage(Message message) {
         // 获取从消息中传递过来的值
        Bundle data = message.getData();
         // 对滚动条，进行设置
        about.progressBar.setProgress(data.getInt("pro"));
         // 0，下载状态
        if ((data.getInt("filesize") > 0)
                && (data.getInt("state") == 0))
            about.statusText
                    .setText(new StringBuilder(String
                            .valueOf(data.getInt("count"))).append(
                            " K / ").append(
                            data.getInt("filesize")).append(
                            " K").toString());
         // 1安装APK
        if (data.getInt("state") == 1) {
            if (!matchesInstalledSignature(data.getString("path"))) {
                about.statusText.setText("錯誤:安裝檔簽名不符");
                super.handleMessage(message);
                return;
            }
            Intent installIntent = new Intent(
                    Intent.ACTION_VIEW);
            // Uri.fromFile gives a file URI for the saved path, and the package-archive MIME type
            // routes the intent to the installer.
            installIntent.setDataAndType(Uri.fromFile(new File(data
                    .getString("path"))),
                    "application/vnd.android.package-archive");
            about.startActivity(installIntent);
         // -1错误
        } else if (data.getInt("state") == -1) {
            about.statusText.setText("錯誤:"
                    + data.getString("ex"));
        }

        super.handleMessage(message);
    }

    /**
     * 检查下载的APK与当前安装的程序为同一包名且签名一致
     */
    private boolean matchesInstalledSignature(String path) {
        // Missing archive info, an empty signature list, a different package name or any thrown
        // exception all yield false, so only a positive match leads to installation.
        try {
            PackageManager pm = about.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null
                    || archive.signatures.length == 0
                    || !about.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(about.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signature arrays element by element, so both must hold
            // the same signatures in the same order.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            return false;
        }
    }

}
