/*
 * Process-wide singleton that holds SDK parameters, the logged-in token and two callback
 * registries, and relays Android lifecycle events to them. onAppAttachBaseContext loads parameters
 * and metadata and builds the application listener list from class names; activity hooks fan out
 * to registered IActivityCallback objects. Login data from onLoginResult or onSwitchAccount goes
 * to AuthTask, which verifies it off the calling thread and hands the UToken to onAuthResult. A
 * successful token passes through real-name handling before ILYSDKListener objects get
 * onAuthResult; a failed one reaches them directly. init defers plugin start in doinit until the
 * protocol dialog's agree callback.
 */
package com.ly.sdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.widget.Toast;

import com.ly.sdk.analytics.UDAgent;
import com.ly.sdk.base.IActivityCallback;
import com.ly.sdk.base.ILYSDKListener;
import com.ly.sdk.base.PluginFactory;
import com.ly.sdk.log.Log;
import com.ly.sdk.platform.ILYExtPlugTool;
import com.ly.sdk.plugin.LYAd;
import com.ly.sdk.plugin.LYAnalytics;
import com.ly.sdk.plugin.LYDefaultOaid;
import com.ly.sdk.plugin.LYDownload;
import com.ly.sdk.plugin.LYPay;
import com.ly.sdk.plugin.LYPush;
import com.ly.sdk.plugin.LYServicer;
import com.ly.sdk.plugin.LYShare;
import com.ly.sdk.plugin.LYUser;
import com.ly.sdk.protocol.IProtocolListener;
import com.ly.sdk.protocol.LYProtocolDialog;
import com.ly.sdk.rating.LYRatingSystem;
import com.ly.sdk.rating.LYRatingSystemConfig;
import com.ly.sdk.rating.LYRatingText;
import com.ly.sdk.rating.realname.RealNameLisenter;
import com.ly.sdk.rating.timer.DurationStatistics;
import com.ly.sdk.verify.LRealNameInfo;
import com.ly.sdk.verify.LYProxy;
import com.ly.sdk.verify.UToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class LYSDK {

    /**
     * Metadata key naming one game application class; it is added as a listener after all proxy
     * classes.
     */
    private static final String APP_GAME_NAME = "LY_Game_Application";
    /**
     * Metadata key whose value is a comma-separated list of application listener class names.
     */
    private static final String APP_PROXY_NAME = "LY_APPLICATION_PROXY_NAME";

    /**
     * Created on the first getInstance call; all state below is shared through this one object.
     */
    private static LYSDK instance;
    /**
     * Prefix put in front of class names that start with '.', so '.Foo' resolves to
     * com.ly.sdk.Foo.
     */
    private static final String DEFAULT_PKG_NAME = "com.ly.sdk";
    /**
     * Changed only through setInited; nothing in this class sets it during init.
     */
    private boolean inited = false;
    private String sdkUserID = null;
    /**
     * Current activity, used for dialogs, toasts and runOnUiThread. init, doinit and setContext
     * replace it.
     */
    private Activity context;
    private Application application;
    /**
     * Token from the last successful auth. It is cleared on logout and on onExit with type 36.
     */
    private UToken tokenData = null;
    private ILYExtPlugTool extPlugTool = null;
    /**
     * Auth response JSON supplied through setAuthJsonData. AuthTask clears it before each request
     * and checks it afterwards to decide whether a dialog must come first.
     */
    private JSONObject jsonAuth = null;

    /**
     * Loaded in onAppAttachBaseContext. While it is null or lacks a key, the getters below return
     * 0, an empty string or false.
     */
    private SDKParams developInfo;
    private Bundle metaData;

    /**
     * Bound to the main looper when the object is built, so runOnMainThread posts to the UI thread
     * from any caller thread.
     */
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * Receives login, auth, real-name, exit and other results. Duplicates are kept out only when
     * listeners are added through setSDKListener.
     */
    List<ILYSDKListener> listeners = new ArrayList<>();
    private List<IActivityCallback> activityCallbacks = new ArrayList<>(1);
    private List<IApplicationListener> applicationListeners = new ArrayList<>(2);
    /**
     * Real-name info last reported through onRealNameResult(LRealNameInfo). It seeds the rating
     * system query when a token lacks real-name data, and logout resets it.
     */
    private LRealNameInfo realNameInfoFromChannel;

    /**
     * Runs LYProxy.auth in the background and passes the resulting UToken to onPostExecute for
     * dispatch.
     */
    class AuthTask extends AsyncTask<String, Void, UToken> {

        private Dialog processTip;

        @Override
        protected UToken doInBackground(String... params) {
            // Only the first argument is read; startAuthTask always passes exactly one.
            String authdata = params[0];
            Log.d("LYSDK", "begin to auth...");
            return LYProxy.auth(authdata);
        }

        @Override
        protected void onPreExecute() {
            // Clears stale JSON so that onPostExecute sees only data set during this request.
            setAuthJsonData(null);
            processTip = SDKTools.showProgressTip(LYSDK.getInstance().getContext(), "正在登录，请稍后...",
                    SDKTools.WattingDailogType.LOGIN_AUTH);
        }

        @Override
        protected void onPostExecute(UToken result) {
            // The progress dialog is closed before any result is dispatched.
            if (processTip.isShowing()) {
                SDKTools.hideProgressTip(processTip);
            }
            // With no JSON the result goes straight to onAuthResult. With JSON, state 23 or 26
            // first shows the "data" text in a modal dialog whose OK button calls onAuthResult.
            // For example, {"state":23,"data":"x"} shows "x". Any other state, or JSON that lacks
            // either key, falls back to direct dispatch.
            if (jsonAuth == null) {
                onAuthResult(result);
            } else {
                try {
                    int state = jsonAuth.getInt("state");
                    String desc = jsonAuth.getString("data");
                    if (23 == state || 26 == state) {
                        showAlertDialog(desc, result);
                    } else {
                        onAuthResult(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onAuthResult(result);
                }
            }
        }
    }

    /**
     * Final dispatch once real-name info is known. Anti-addiction type 0 gives every listener the
     * real token and starts duration statistics. Any other type shows the limit text and gives
     * listeners an empty UToken instead.
     */
    private void callbackLoginState(final UToken token) {
        if (token.getAntiAddictType() == 0) {
            for (ILYSDKListener listener : listeners) {
                listener.onAuthResult(token);
            }
            DurationStatistics.getInstance().startStaticscicsTask();
        } else {
            showLoginLimitText(token);
            for (ILYSDKListener listener : listeners) {
                listener.onAuthResult(new UToken());
            }
        }
    }

    /**
     * Builds the instance on the first call and returns the same one afterwards, without locking.
     */
    public static LYSDK getInstance() {
        if (null == instance) {
            instance = new LYSDK();
        }
        return instance;
    }

    /**
     * Decides whether real-name data must be fetched. A token with no info, or with age type
     * AGE_TYPE_UN_REALNAME, starts an asynchronous query seeded with realNameInfoFromChannel.
     * Otherwise listeners get the token's own info and callbackLoginState runs at once.
     */
    private void handlerRealNameEvent(final UToken token) {
        Log.i("LYSDK", "token = " + token);
        Log.i("LYSDK", "token.RealNameInfo = " + token.getRealNameInfo());
        LYRatingSystem.getInstance();
        if (token.getRealNameInfo() == null || (token.getRealNameInfo() != null &&
                token.getRealNameInfo().getRealNameAgeType() == LRealNameInfo.AGE_TYPE_UN_REALNAME)) {
            //没有实名信息就主动获取
            LYRatingSystem.getInstance().getRealNameState(realNameInfoFromChannel, new RealNameLisenter() {
                @Override
                public void onRealNameDone(LRealNameInfo realNameInfo, int type) {
                    Log.i("LYSDK", "onRealNameDone  realNameInfo =  " + realNameInfo + " from = " + type);
                    // The token keeps what came back, even null. Listeners instead get a
                    // substitute LRealNameInfo(false, -1) when it is null.
                    token.setRealNameInfo(realNameInfo);
                    if (realNameInfo == null) {
                        realNameInfo = new LRealNameInfo(false, -1);
                    }
                    for (ILYSDKListener listener : listeners) {
                        listener.onRealNameResult(realNameInfo);
                    }
                    // Source 0 with anti-addiction type 0 finishes login normally and starts
                    // statistics. Any other source apart from the two excluded below shows the
                    // limit text and sends an empty token. For example, source 2 gives an empty
                    // UToken.
                    if (type == 0 && token.getAntiAddictType() == 0) {
                        for (ILYSDKListener listener : listeners) {
                            listener.onAuthResult(token);
                        }
                        DurationStatistics.getInstance().startStaticscicsTask();
                    } else if (type != 11 && type != 1000) {
                        // sources 11 and 1000 get no auth callback here
                        showLoginLimitText(token);
                        for (ILYSDKListener listener : listeners) {
                            listener.onAuthResult(new UToken());
                        }
                    }
                }

                @Override
                public void onRealNameFail(int type) {
                    Log.i("LYSDK", "onRealNameFail from = " + type);
                    // The check reads the stored tokenData, which onAuthResult set to this same
                    // token before the query. Unlike onRealNameDone, this path does not start
                    // duration statistics.
                    if (type == 0 && getInstance().getUToken().getAntiAddictType() == 0) {
                        Log.i("LYSDK", "onRealNameFail AntiAddictType  = " + token.getAntiAddictType());
                        for (ILYSDKListener listener : listeners) {
                            listener.onAuthResult(token);
                        }
                    } else if (type != 11 && type != 1000) {
                        Log.i("LYSDK", "onRealNameFail AntiAddictType  = " + token.getAntiAddictType());
                        showLoginLimitText(token);
                        for (ILYSDKListener listener : listeners) {
                            listener.onAuthResult(new UToken());
                        }
                    }
                }
            });
        } else {
            // Real-name info already on the token is reported before the login state, so listeners
            // see it first.
            for (ILYSDKListener listener : listeners) {
                listener.onRealNameResult(token.getRealNameInfo());
            }
            callbackLoginState(token);
        }

    }

    /**
     * Turns a class name into an IApplicationListener through reflection and the no-arg
     * constructor. A leading '.' is expanded, for example '.MyApp' becomes com.ly.sdk.MyApp.
     * Returns null for a null or empty name, and when the class is missing, cannot be instantiated
     * or is inaccessible. The application argument is not used.
     */
    private IApplicationListener newApplicationInstance(Application application, String className) {
        IApplicationListener newInstance = null;
        if (className != null && !SDKTools.isNullOrEmpty(className)) {
            if (className.startsWith(".")) {
                className = DEFAULT_PKG_NAME + className;
            }
            try {
                Class<?> clazz = Class.forName(className);
                newInstance = (IApplicationListener) clazz.newInstance();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return newInstance;
    }

    /**
     * Entry point for every auth outcome. On success it stores the user ID and token, starts the
     * channel real-name query and push registration, then hands off to real-name handling, which
     * decides what listeners receive. On failure listeners get the failed token directly.
     */
    final void onAuthResult(UToken result) {
        // Rating text is initialised before either branch runs.
        LYRatingText.getInstatnce().initSDKText();
        if (result.isSuc()) {
            this.sdkUserID = result.getSdkUserID();
            this.tokenData = result;
            LYRatingSystem.getInstance().queryRealNameFromChannle();
            LYPush.getInstance().registerPush();
            handlerRealNameEvent(result);
        } else {
            for (ILYSDKListener listener : listeners) {
                listener.onAuthResult(result);
            }
        }

    }

    /**
     * Posts to the main thread so async callbacks can call it. Shows the token's anti-addiction
     * description as a short toast, or only logs when that text is null or empty.
     */
    final void showLoginLimitText(final UToken token) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                String descStr = token.getantiAddictDesc();
                if (!TextUtils.isEmpty(descStr)) {
                    Toast.makeText(getContext(), descStr, Toast.LENGTH_SHORT).show();
                } else {
                    Log.i("LYSDK", " showLoginLimitText ");
                }
            }
        });
    }

    /**
     * From Honeycomb on, AsyncTask.execute runs tasks one at a time, so the thread-pool executor
     * is chosen to keep auth from waiting behind other tasks.
     */
    private void startAuthTask(String authdata) {
        AuthTask task = new AuthTask();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, authdata);
        } else {
            task.execute(authdata);
        }
    }


    /**
     * Starts each plugin singleton in a fixed order. A single try block covers them all, so an
     * exception from one plugin skips every plugin after it.
     */
    public void doinit(Activity context) {
        this.context = context;
        try {
            LYUser.getInstance().init();
            LYPay.getInstance().init();
            LYShare.getInstance().init();
            LYPush.getInstance().init();
            LYServicer.getInstance().init();
            LYAd.getInstance().init();
            LYAnalytics.getInstance().init();
            LYDownload.getInstance().init();
            LYDefaultOaid.getInstance().init(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Like the other parameter getters, returns a default (0 here) when parameters are not loaded
     * yet or the key is absent.
     */
    public int getAppID() {
        if (developInfo != null && developInfo.contains("LY_APPID")) {
            return developInfo.getInt("LY_APPID");
        } else {
            return 0;
        }
    }

    public String getAppKey() {
        if (developInfo != null && developInfo.contains("LY_APPKEY")) {
            return developInfo.getString("LY_APPKEY");
        } else {
            return "";
        }
    }

    public Application getApplication() {
        return application;
    }

    public Activity getContext() {
        return context;
    }

    public int getCurrChannel() {
        if (developInfo != null && developInfo.contains("LY_Channel")) {
            return developInfo.getInt("LY_Channel");
        } else {
            return 0;
        }
    }

    public ILYExtPlugTool getExtPlugTool() {
        return extPlugTool;
    }

    /**
     * Read as a boolean, unlike LY_SDK_SHOW_SPLASH, which is read as a string.
     */
    public boolean getIsProtocol() {
        if (developInfo != null && developInfo.contains("LY_ISPROTOCOL")) {
            return developInfo.getBoolean("LY_ISPROTOCOL");
        } else {
            return false;
        }
    }

    public Bundle getMetaData() {
        return metaData;
    }

    public String getPayPrivateKey() {
        if (developInfo != null && developInfo.contains("LY_PAY_PRIVATEKEY")) {
            return developInfo.getString("LY_PAY_PRIVATEKEY");
        } else {
            return "";
        }
    }

    public SDKParams getSDKParams() {
        return developInfo;
    }

    public String getSDKUserID() {
        return sdkUserID;
    }

    public String getSDKVersionCode() {
        if (developInfo != null && developInfo.contains("LY_SDK_VERSION_CODE")) {
            return developInfo.getString("LY_SDK_VERSION_CODE");
        } else {
            return "";
        }
    }


    public int getSubChannel() {
        // Keys are matched exactly, so the spelling Ly_Sub_Channel must match the parameter
        // source.
        if (developInfo != null && developInfo.contains("Ly_Sub_Channel")) {
            return developInfo.getInt("Ly_Sub_Channel");
        } else {
            return 0;
        }
    }

    public UToken getUToken() {
        return tokenData;
    }


    /**
     * Stores the activity, shows the protocol dialog and starts the rating config at once. Plugin
     * init in doinit waits for the agree callback, so the rating config can start before the
     * plugins are ready.
     */
    public void init(final Activity context) {
        this.context = context;
        LYProtocolDialog.showDialog(context, false, new IProtocolListener() {
            @Override
            public void onAgreed() {
                doinit(context);
            }
        });
        LYRatingSystemConfig.getInstatnce().initSDK();
    }

    public boolean isInited() {
        return inited;
    }

    /**
     * Finds this pid's process name and compares it with the package name, which Android uses as
     * the default process name. Returns false when there is no application or process list, or
     * when the pid is not found and the name stays empty.
     */
    public boolean isMainProcess() {
        if (application != null) {
            int pid = android.os.Process.myPid();
            String processName = "";
            ActivityManager manager = (ActivityManager) application.getApplicationContext().getSystemService
                    (Context.ACTIVITY_SERVICE);
            if (manager != null && manager.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                    if (process.pid == pid) {
                        processName = process.processName;
                    }
                }
                String packageName = application.getApplicationContext().getPackageName();
                Log.i("LYSDK", "currentProcessName = " + processName + "PackageName" + packageName);
                if (processName.equals(packageName)) {
                    return true;
                }
            }
        } else {
            return false;
        }
        return false;
    }


    public boolean isSDKShowSplash() {
        boolean flag = false;
        if (developInfo != null && developInfo.contains("LY_SDK_SHOW_SPLASH")) {
            // The value is compared ignoring case: "TRUE" or "true" gives true, and any other
            // value or a missing key gives false.
            flag = "true".equalsIgnoreCase(developInfo.getString("LY_SDK_SHOW_SPLASH"));
        }
        return flag;
    }


    /**
     * This and the other activity hooks forward to every registered IActivityCallback in
     * registration order. The host activity has to call them for the callbacks to fire.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityCallbacks != null) {
            for (IActivityCallback activityCallback : activityCallbacks) {
                activityCallback.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    /**
     * Must run before onAppCreate. It stores the application, installs MultiDex, loads plugin
     * info, parameters and metadata, and builds applicationListeners with the proxies first and
     * the game class last. Then it forwards attachBaseContext to those listeners.
     */
    public void onAppAttachBaseContext(Application app, Context base) {
        application = app;
        MultiDex.install(app);
        Log.init(base);
        // Cleared first so that a repeated call does not add duplicate listeners.
        applicationListeners.clear();


        PluginFactory.getInstance().loadPluginInfo(base);
        developInfo = PluginFactory.getInstance().getSDKParams(base);
        metaData = PluginFactory.getInstance().getMetaData(base);

        // metaData is used without a null check, so getMetaData has to return a bundle.
        if (metaData.containsKey(APP_PROXY_NAME)) {
            String application_proxies = metaData.getString(APP_PROXY_NAME);
            // Names are not trimmed. For example, "a.B,,.C" splits into "a.B", "" and ".C"; the
            // empty entry is skipped and ".C" becomes com.ly.sdk.C.
            String[] proxies = application_proxies.split(",");
            for (String name : proxies) {
                if (!TextUtils.isEmpty(name)) {
                    Log.d("LYSDK", "add a new application listener:" + name);
                    IApplicationListener listener = newApplicationInstance(app, name);
                    if (listener != null) {
                        applicationListeners.add(listener);
                    }
                }
            }
        }

        if (metaData.containsKey(APP_GAME_NAME)) {
            String gameAppClass = metaData.getString(APP_GAME_NAME);
            IApplicationListener listener = newApplicationInstance(app, gameAppClass);
            if (listener != null) {
                Log.e("LYSDK", "add a game application listener:" + gameAppClass);
                applicationListeners.add(listener);
            }
        }

        // Analytics start-up failures are swallowed so they cannot stop the application from
        // attaching.
        try {
            UDAgent.getInstance().init(app);
        } catch (Exception ignored) {
        }


        // Listeners get attachBaseContext only after all of them have been created, and in list
        // order.
        for (IApplicationListener applicationListener : applicationListeners) {
            applicationListener.onProxyAttachBaseContext(base);
        }

    }


    public void onAppConfigurationChanged(Application app, Configuration newConfig) {
        for (IApplicationListener applicationListener : applicationListeners) {
            applicationListener.onProxyConfigurationChanged(newConfig);
        }
    }


    public void onAppCreate(Application app) {
        // Stores the application again, then forwards onCreate to the listeners built during
        // attach.
        application = app;
        for (IApplicationListener applicationListener : applicationListeners) {
            applicationListener.onProxyCreate();
        }
    }


    public void onBackPressed() {
        if (activityCallbacks != null) {
            for (IActivityCallback activityCallback : activityCallbacks) {
                activityCallback.onBackPressed();
            }
        }
    }


    public void onConfigurationChanged(Configuration newConfig) {
        if (activityCallbacks != null) {
            for (IActivityCallback activityCallback : activityCallbacks) {
                activityCallback.onConfigurationChanged(newConfig);
            }
        }
    }


    public void onCreate() {
        if (activityCallbacks != null) {
            for (IActivityCallback activityCallback : activityCallbacks) {
                activityCallback.onCreate();
            }
        }
    }


    public void onDestroy() {
        if (activityCallbacks != null) {
            for (IActivityCallback activityCallback : activityCallbacks) {
                activityCallback.onDestroy();
            }
        }
    }


    /**
     * Listeners are told first; only type 36 also drops the stored token.
     */
    public void onExit(int type) {
        for (ILYSDKListener listener : listeners) {
            listener.onExit(type);
        }
        if (type == 36) {
            tokenData = null;
        }
    }

    /**
     * Listeners see the raw login result first. Auth then starts on the current activity's UI
     * thread, so context must already be set by init or setContext.
     */
    public void onLoginResult(final String result) {
        for (ILYSDKListener listener : listeners) {
            listener.onLoginResult(result);
        }

        getInstance().getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startAuthTask(result);
            }
        });
    }


    public void onLoginSuccess() {
        for (ILYSDKListener listener : listeners) {
            listener.onLoginSuccess();
        }
    }


    public void onLogout() {
        // Clears the token and the cached channel real-name info before notifying listeners, so a
        // later login queries real-name data again.
        tokenData = null;
        realNameInfoFromChannel = null;
        for (ILYSDKListener listener : listeners) {
            listener.onLogout();
        }

    }


    /**
     * Only listeners that also implement IApplicationListenerV2 receive memory callbacks; plain
     * IApplicationListener ones are skipped.
     */
    public void onLowMemory() {
        for (IApplicationListener applicationListener : applicationListeners) {
            if (applicationListener instanceof IApplicationListenerV2) {
                ((IApplicationListenerV2) applicationListener).onProxyLowMemory();
            }
        }
    }


    public void onNewIntent(Intent intent) {
        if (activityCallbacks != null) {
            for (IActivityCallback activityCallback : activityCallbacks) {
                activityCallback.onNewIntent(intent);
            }
        }
    }


    public void onPause() {
        if (activityCallbacks != null) {
            for (IActivityCallback activityCallback : activityCallbacks) {
                activityCallback.onPause();
            }
        }
    }

    /**
     * @param realNameInfo 通过用户查询是否实名回调
     */
    public void onRealNameResult(final LRealNameInfo realNameInfo) {
        // Cached so that a later login can seed the real-name query with it. It is also reported
        // to the rating system before listeners hear of it.
        this.realNameInfoFromChannel = realNameInfo;
        LYRatingSystem.getInstance().reportRealNameInfo(realNameInfo);
        for (ILYSDKListener listener : listeners) {
            listener.onRealNameResult(realNameInfo);
        }
    }


    /**
     * Builds the info from raw values and only notifies listeners. Unlike the other overload, it
     * neither caches the info nor reports it.
     */
    public void onRealNameResult(boolean isRealName, int ageType) {
        LRealNameInfo realNameInfo = new LRealNameInfo(isRealName, ageType);
        for (ILYSDKListener listener : listeners) {
            listener.onRealNameResult(realNameInfo);
        }
    }

    public void onRealNameRegister(int ageType) {

    }

    public void onRequestPermissionResult(int requestCode, String[] permissions,
                                          int[] grantResults) {
        if (activityCallbacks != null) {
            for (IActivityCallback activityCallback : activityCallbacks) {
                activityCallback.onRequestPermissionResult(requestCode, permissions,
                        grantResults);
            }
        }
    }


    public void onRestart() {
        if (activityCallbacks != null) {
            for (IActivityCallback activityCallback : activityCallbacks) {
                activityCallback.onRestart();
            }
        }
    }


    public void onResult(int flag, String other) {
        for (ILYSDKListener listener : listeners) {
            listener.onResult(flag, other);
        }
    }


    public void onResume() {
        if (activityCallbacks != null) {
            for (IActivityCallback activityCallback : activityCallbacks) {
                activityCallback.onResume();
            }
        }
    }


    public void onStart() {
        if (activityCallbacks != null) {
            for (IActivityCallback activityCallback : activityCallbacks) {
                activityCallback.onStart();
            }
        }
    }


    public void onStop() {
        if (activityCallbacks != null) {
            for (IActivityCallback activityCallback : activityCallbacks) {
                activityCallback.onStop();
            }
        }
    }


    public void onSwitchAccount() {
        for (ILYSDKListener listener : listeners) {
            listener.onSwitchAccount();
        }
    }

    /**
     * Starts auth on the caller's thread, unlike onLoginResult, which first moves to the UI
     * thread.
     */
    public void onSwitchAccount(String authdata) {
        for (ILYSDKListener listener : listeners) {
            listener.onSwitchAccount(authdata);
        }
        startAuthTask(authdata);
    }


    /**
     * Logging is torn down last, so listeners can still log during onProxyTerminate.
     */
    public void onTerminate() {
        for (IApplicationListener applicationListener : applicationListeners) {
            applicationListener.onProxyTerminate();
        }
        Log.destory();
    }


    public void onTrimMemory(int level) {
        for (IApplicationListener applicationListener : applicationListeners) {
            if (applicationListener instanceof IApplicationListenerV2) {
                ((IApplicationListenerV2) applicationListener).onProxyTrimMemory(level);
            }
        }
    }


    public void onWindowFocusChanged(boolean hasFocus) {
        if (activityCallbacks != null) {
            for (IActivityCallback activityCallback : activityCallbacks) {
                activityCallback.onWindowFocusChanged(hasFocus);
            }
        }
    }


    /**
     * mainThreadHandler is assigned when the object is built and is never reassigned in this
     * class, so the handler branch is the one taken.
     */
    public void runOnMainThread(Runnable action) {
        if (mainThreadHandler != null) {
            mainThreadHandler.post(action);
        } else if (context != null) {
            context.runOnUiThread(action);
        }
    }


    /**
     * Ignores null and any callback already present by equals. Callbacks are never removed in this
     * class.
     */
    public void setActivityCallback(IActivityCallback cb) {
        if (!activityCallbacks.contains(cb) && cb != null) {
            activityCallbacks.add(cb);
        }
    }


    public void setAuthJsonData(JSONObject jsonData) {
        this.jsonAuth = jsonData;
    }


    public void setContext(Activity context) {
        this.context = context;
    }


    public void setExtPlugTool(ILYExtPlugTool extPlugTool) {
        this.extPlugTool = extPlugTool;
    }

    public void setInited(boolean inited) {
        this.inited = inited;
    }


    /**
     * Same rule as for activity callbacks: null and duplicates are ignored, and nothing here
     * removes a listener.
     */
    public void setSDKListener(ILYSDKListener listener) {
        if (!listeners.contains(listener) && listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * The dialog is built on the current activity's UI thread and cannot be cancelled. Pressing OK
     * is the only way this path reaches onAuthResult.
     */
    public void showAlertDialog(final String msg, final UToken token) {
        getInstance().getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(LYSDK
                        .getInstance().getContext());
                builder.setTitle("提示");
                builder.setMessage(msg);
                builder.setCancelable(false);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onAuthResult(token);
                    }
                });
                builder.show();
            }
        });
    }

}
