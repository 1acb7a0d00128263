package com.braderen.baselib.base;

import android.app.Application;

import com.google.gson.Gson;

/**
 * An application class that holds process-wide static values: the API base URL, two web page URLs,
 * a shared Gson and the instance itself. onCreate must run before these are used, since it sets
 * the instance and Gson and replaces the default API URL with any value saved under the "baselib"
 * preferences.
 */
public class BaseLibApp  extends Application {

  //Api 正式地址
  private static String appApiUrl = "https://ad.app.example/";

  private static String privacyUrl = "https://h5.site.example/other/privacy.html"; //隐私

  private static String serviceUrl = "https://h5.site.example/other/service.html"; //用户服务和使用协议

  public static BaseLibApp instances;

  private static Gson mGson;

  public static String getAppApiUrl() {
    return appApiUrl;
  }

  public static BaseLibApp getInstances() {
    return instances;
  }

  public static String getPrivacyUrl() {
    return privacyUrl;
  }

  public static String getServiceUrl() {
    return serviceUrl;
  }

  public static Gson getmGson() {
    return mGson;
  }

  /**
   * The value is held in this static field and stored, so that onCreate reads it back after a restart.
   */
  public static void setAppApiUrl(String appApiUrl) {
    BaseLibApp.appApiUrl = appApiUrl;
    // This uses instances, so calling it before onCreate has run throws a NullPointerException.
    instances.getSharedPreferences("baselib", MODE_PRIVATE).edit().putString("appApiUrl", appApiUrl).commit();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instances = this;
     mGson = new Gson();
    // The compiled-in URL serves as the fallback when nothing has been stored.
    appApiUrl = getSharedPreferences("baselib", MODE_PRIVATE).getString("appApiUrl", appApiUrl);
  }
}
