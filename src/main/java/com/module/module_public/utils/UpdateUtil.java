/*
 * Checks whether the APK for a server version is already in the app's cache and installs it, or
 * downloads it first and then installs it. findSameApkInDir builds the expected file path, and a
 * cached file is used only when its package name and signatures match the running app. Otherwise
 * the file is deleted, and downloadNewApp fetches it with Retrofit, writes it to the same path and
 * repeats the signature check before calling the installer. A download that fails the check is
 * deleted rather than installed.
 */
package com.module.module_public.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.library.base.base.BaseApplication;
import com.library.base.net.apiService.PickingApiService;
import com.library.base.utils.AppMetaUtil;

import java.io.File;
import java.util.Arrays;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 功能描述:检测更新下载最新版本
 */
public final class UpdateUtil {

    /**
     * Single shared instance; the static method below forwards to it, so Java callers need not go
     * through Companion.
     */
    public static final Companion Companion = new Companion();

    public static final void findSameApkInDir(String download_path, String server_version) {
        Companion.findSameApkInDir(download_path, server_version);
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Path example: with appName metadata "Picker" and server_version "1.2.0" the file is
         * <cache>/apk/Pickerv1.2.0.apk. Each version therefore has its own name, and an APK cached
         * for an older version is not picked up for a newer one.
         */
        public final void findSameApkInDir(String download_path, String server_version) {
            String root_dir;
            String separator = System.getProperty("file.separator");
            // The external cache is used only when storage is mounted and the directory exists;
            // otherwise the internal cache dir takes its place.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    && null != Utils.getApp().getExternalCacheDir()) {
                root_dir = Utils.getApp().getExternalCacheDir().toString() + separator + "apk" + separator;
            } else {
                root_dir = Utils.getApp().getCacheDir().toString() + separator + "apk" + separator;
            }
            Object appName = AppMetaUtil.Companion.getMetaData(BaseApplication.getContext(), "appName");
            String fileName = root_dir + appName.toString() + "v" + server_version + ".apk";
            File file = new File(fileName);
            if (file.exists() && isSignedLikeThisApp(file)) {
                AppUtils.installApp(file);
            } else {
                if (file.exists()) {
                    file.delete();
                }
                downloadNewApp(download_path, file);
            }
        }

        /**
         * Returns true only when the archive parses, carries at least one signature, names this
         * app's package, and has a signature array equal to the installed one element by element
         * in the same order. Any other case, including the installed package not being found,
         * counts as a mismatch.
         */
        private boolean isSignedLikeThisApp(File file) {
            Context app = Utils.getApp();
            PackageManager pm = app.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !app.getPackageName().equals(archive.packageName)) {
                return false;
            }
            try {
                PackageInfo installed = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_SIGNATURES);
                return Arrays.equals(installed.signatures, archive.signatures);
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        /**
         * The download is written to the given file on OkHttp's thread. A failure is only logged,
         * with no retry.
         */
        private final void downloadNewApp(String download_path, File file) {
            ToastUtils.showShort("开始下载");
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("http://www.update-host.example")
                    // The answer is handled on OkHttp's own thread, so the package is read from the
                    // network and written to disk off the main thread.
                    .callbackExecutor(Runnable::run)
                    .build();

            retrofit.create(PickingApiService.class)
                    .downloadApk(download_path)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            LogUtils.e("PerformanceManager", "检测更新下载文件出错：" + t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // A missing body, as with an error status, ends the callback with
                            // nothing written and nothing logged.
                            if (response.body() != null) {
                                FileIOUtils.writeFileFromIS(file, response.body().byteStream());
                                if (isSignedLikeThisApp(file)) {
                                    AppUtils.installApp(file);
                                } else {
                                    file.delete();
                                    LogUtils.e("PerformanceManager", "检测更新下载文件出错：安装包签名不一致");
                                }
                            }
                        }
                    });
        }
    }
}
