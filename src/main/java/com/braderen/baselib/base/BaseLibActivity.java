/*
 * A base activity that forces portrait orientation when none is requested, resets resources to the
 * default configuration, and offers toast and loading-dialog helpers. The loading dialog is
 * created on first show and is only shown when this activity is the top task activity. onDestroy
 * dismisses the dialog and cancels toasts. A static helper stores a new API host and then ends the
 * process, so the app restarts with that host.
 */
package com.braderen.baselib.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.util.List;

import r2.ActivityInitHelper;
import r2.NetworkUtil;
import r2.ToastUtil;

import s2.LoadingDialog;

public abstract class BaseLibActivity extends AppCompatActivity {

    public Context mContext;
    public LoadingDialog mDialog;
    public Resources mResources;
    /**
     * TAG holds the runtime subclass's simple name, and isTopActivity matches against it.
     */
    public String TAG = this.getClass().getSimpleName();
    public Activity mActivity;

    /**
     * This reads the application's shared Gson, which is null until BaseLibApp.onCreate has run.
     */
    public Gson mGson = BaseLibApp.getmGson();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //未指定方向时，强制切换为竖屏
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        ActivityInitHelper.setup(this);
        ViewGroup content = findViewById(android.R.id.content);
        // The root view is only found if a layout is already in the content frame when this runs,
        // and setFitsSystemWindows is applied only then.
        View rootLayout = content.getChildAt(0);
        if (null != rootLayout) {
            rootLayout.setFitsSystemWindows(true);
        }
        //重置为默认配置
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        // The default configuration sets fields such as font scale back to their defaults, so the
        // user's system font size does not change layout text sizes.
        res.updateConfiguration(config, res.getDisplayMetrics());

        mContext = this;
        mActivity = this;
        mResources = getResources();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
        mDialog = null;
        ToastUtil.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }

        return super.onKeyDown(keyCode, event);
    }

    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    public void showLoadingDialog() {
        // When this activity is not on top, the call does nothing.
        if (!isTopActivity()) {
            return;
        }
        if (mDialog != null) {
            mDialog.show();
            return;
        }
        if (mDialog == null) {
            mDialog = new LoadingDialog(mActivity);
        }
        mDialog.show();
    }

    public void dismissLoadingDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }


    public boolean isShowLoadingDialog() {
        return mDialog != null && mDialog.isShowing();
    }

    public Context getContext() {
        return mContext;
    }

    public boolean isTopActivity() {
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        // Matching is by substring of the full class name. For example, "com.app.MainActivity"
        // contains the TAG "MainActivity", so the result is true.
        ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfos.get(0);
        String currentClsName = runningTaskInfo.topActivity.getClassName();
        if (currentClsName.contains(TAG)) {
            return true;
        }
        return false;
    }

    //切换主机
    public static void switchHostLogin(Activity activity, String url) {
        BaseLibApp.setAppApiUrl(url);
        // The URL is saved before the process ends, because setAppApiUrl writes it with a blocking
        // commit that finishes before the kill. The next launch then reads it back in
        // BaseLibApp.onCreate.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The network check runs on every resume, so the warning toast repeats each time the
        // activity comes back while offline.
        boolean isValide = NetworkUtil.isNetworkAvailable(this);
        if (!isValide) {
            showToast("网络连接失败, 请检查您的网络");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 登录
     *
     * @param mContext
     */
    public static void intentLogin(Activity mContext) {
    }
}
