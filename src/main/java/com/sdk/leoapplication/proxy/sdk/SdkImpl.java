/*
 * Implements ISdk as an in-memory holder of SDK session state that relays events to StatisticsImpl
 * and EventController. The application hooks load configuration only when the running process is
 * the app's main process. init checks that game_id is configured, opens DbHelper, and on API 23+
 * asks once for two permissions before calling the callback's onSuccess. Activity lifecycle
 * methods update the background flag and forward to statistics. Results reach the game through the
 * static callback in CallbackManager, with state codes 1 for init, 3 for login and 9 for pay.
 */
package com.sdk.leoapplication.proxy.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.sdk.leoapplication.SdkManager;
import com.sdk.leoapplication.callback.CallbackManager;
import com.sdk.leoapplication.callback.SdkCallback;
import com.sdk.leoapplication.callback.SdkResultCallback;
import com.sdk.leoapplication.controller.EventController;
import com.sdk.leoapplication.model.userbean.PayParam;
import com.sdk.leoapplication.model.userbean.RoleParam;
import com.sdk.leoapplication.model.userbean.UserInfo;
import com.sdk.leoapplication.permission.SdkPermission;
import com.sdk.leoapplication.proxy.statistics.StatisticsImpl;
import com.sdk.leoapplication.util.DeviceUtil;
import com.sdk.leoapplication.util.LogUtil;
import com.sdk.leoapplication.util.sql.DbHelper;
import com.sdk.leoapplication.view.floatball.FloatBallView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkImpl implements ISdk {

    /**
     * Written only by setInitStatus; init itself never sets it.
     */
    private boolean isInitSuccess;
    /**
     * Set to true by init once the game_id check passes, and overwritten by setInitStatus.
     */
    private boolean shouldBeInit;
    /**
     * Cleared on the first init call that passes the config check, so the permission request runs
     * at most once per instance and later calls go straight to the callback.
     */
    private boolean isNeedRequestPermission = true;
    private Application mApplication;
    private Activity mActivity;

    private UserInfo mUserInfo;
    private RoleParam mRoleParam;
    private PayParam mPayParam;

    /**
     * Created lazily by getSessionId and then reused for the life of this instance.
     */
    private String sessionId;

    /**
     * These three hold the last role passed to createRole, enterGame and roleUpLevel; only the
     * enterGame one can be read back, through getEnterRoleParam.
     */
    private RoleParam mCreateRoleParam;
    private RoleParam mEnterRoleParam;
    private RoleParam mLevelRoleParam;

    private Handler handler;
    private Runnable runnable;
    /**
     * True after onPause and false after onStart or onResume; onStop and onDestroy leave it
     * unchanged.
     */
    private boolean backGround;
    private boolean autoLogin = false;
    private boolean reLogin = false;

    private String randomUserName;
    private String randomPsw;
    //是否已经主动退出
    private boolean sdkLogoutFlag = false;

    //是否封号
    private boolean islock = false;

    private FloatBallView mFloatBallView;

    public String getRandomUserName() {
        return randomUserName;
    }
    public void setRandomUserName(String randomUserName) {
        this.randomUserName = randomUserName;
    }
    public String getRandomPsw() {
        return randomPsw;
    }
    public void setRandomPsw(String randomPsw) {
        this.randomPsw = randomPsw;
    }
    public void setFloatBallView(FloatBallView floatBallView){
        this.mFloatBallView=floatBallView;
    }
    public FloatBallView getFloatBallView(){
        return mFloatBallView;
    }
    public boolean	isSdkLogoutFlag() {
        return sdkLogoutFlag;
    }
    public void	setSdkLogoutFlag(boolean state) {
        sdkLogoutFlag = state;
    }

    public boolean isIslock() {
        return islock;
    }
    public void setIslock(boolean islock) {
        this.islock = islock;
    }
    public boolean	isReLogin() {
        return reLogin;
    }
    public void	setReLogin(boolean isReLogin) {
        reLogin = isReLogin;
    }
    public boolean	isAutoLogin() {
        return autoLogin;
    }
    public void	setAutoLogin(boolean isAutoLogin) {
        autoLogin = isAutoLogin;
    }
    @Override
    public void attachBaseContext(Application app) {
        //防止多进程时初始化不必要的资源
        if (shouldInit(app)) {
            // In other processes mApplication stays null, so getApplication throws there.
            mApplication = app;
            //加载SDK配置文件
            SdkManager.getInstance().init(app);
            SdkManager.getInstance().loadChannelConfig(app);
            // The statistics backend is selected by the SDK_STATISTICS_PLUGIN config value.
            StatisticsImpl.getInstance().init(SdkManager.readSdkConfig("SDK_STATISTICS_PLUGIN"));
        }
    }

    @Override
    public void applicationOnCreate(Application application) {
        // This uses the same main-process test as attachBaseContext, so statistics see application
        // creation only where they were initialised.
        if (shouldInit(application)) {
            StatisticsImpl.getInstance().onApplicationCreate(application);
        }
    }

    @Override
    public Application getApplication() {
        // Throws instead of returning null so that a skipped attachBaseContext, or a call from a
        // secondary process, fails at the first use.
        if (mApplication == null)
            throw new NullPointerException("未调用attachBaseContext方法");
        return mApplication;
    }

    @Override
    public String getSessionId() {
        if (sessionId == null)
            sessionId = DeviceUtil.getSessionId(16);
        return sessionId;
    }

    @Override
    public void setResultCallback(SdkResultCallback callback) {
        // The field is static, so every SdkImpl instance shares it and each call replaces the
        // previous callback.
        CallbackManager.mResultCallback = callback;
    }

    @Override
    public void sendResult(int state, JSONObject jsonObject) {
        // There is no null check, so this throws a NullPointerException if setResultCallback was
        // never called.
        CallbackManager.mResultCallback.onResult(state, jsonObject);
    }

    @Override
    public void sendInitSuccess() {
        final JSONObject jsonObject = new JSONObject();
        try {
            // State code 1. channel_id comes from the channel config key ad_code, while the other
            // values come from SDK config. If a JSONException occurs, only a stack trace is
            // printed and no result is sent.
            jsonObject.put("game_id", SdkManager.readSdkConfig("game_id"));
            jsonObject.put("partner_id", SdkManager.readSdkConfig("partner_id"));
            jsonObject.put("channel_id", SdkManager.readChannelConfig("ad_code"));
            jsonObject.put("game_pkg", SdkManager.readSdkConfig("game_pkg"));

            sendResult(1, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public  void sendLoginSuccess(){
        try {
            JSONObject jsonObject = new JSONObject();
            // State code 3. uid, userId and account all carry the same user id, so setUserInfo
            // must run before this.
            jsonObject.put("uid", mUserInfo.getUserId());
            jsonObject.put("userId", mUserInfo.getUserId());
            jsonObject.put("account", mUserInfo.getUserId());
            jsonObject.put("token", mUserInfo.getToken());
            sendResult(3, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendLogoutSuccess() {

    }

    @Override
    public void sendPaySuccess(PayParam payParam) {
        try {
            JSONObject jsonObject = new JSONObject();
            // State code 9. amount is sent as a string, and the catch takes any Exception. If user
            // info or payParam is null, nothing is sent and only a stack trace is printed.
            jsonObject.put("uid", mUserInfo.getUserId());
            jsonObject.put("user_id", mUserInfo.getUserId());
            jsonObject.put("account", mUserInfo.getUserId());
            jsonObject.put("cpOrderNo", payParam.getCpBill());
            jsonObject.put("orderNo", payParam.getOrderID());
            jsonObject.put("amount", String.valueOf(payParam.getPrice()));
            jsonObject.put("extension", payParam.getExtension());

            sendResult(9, jsonObject);

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public RoleParam getEnterRoleParam() {
        return mEnterRoleParam;
    }

    @Override
    public void onStart() {
        backGround=false;
        StatisticsImpl.getInstance().onStart();
    }

    @Override
    public void onPause() {
        backGround=true;
        StatisticsImpl.getInstance().onPause();
    }

    @Override
    public void onResume() {
        backGround=false;
        StatisticsImpl.getInstance().onResume();
    }

    @Override
    public void onStop() {
        // backGround is not changed here, so it keeps the value that onPause set.
        StatisticsImpl.getInstance().onStop();
    }

    @Override
    public void onDestroy() {
        StatisticsImpl.getInstance().onDestroy();
    }

    @Override
    public void onRestart() {
        StatisticsImpl.getInstance().onRestart();
    }



    private boolean shouldInit(Application app) {
        // The process name declared in the manifest is compared with the running process whose pid
        // matches this one. A secondary process named "pkg:remote" does not match "pkg", so it
        // returns false.
        String processName = app.getApplicationInfo().processName;
        int currentPid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
        // If the system returns no process list, the process is treated as not main and nothing is
        // initialised.
        if (processInfoList == null)
            return false;


        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            if (processInfo.pid == currentPid && processName.equals(processInfo.processName)) {
                return true;
            }
        }
        return false;
    }

    public boolean getIsBackGround() {
        return backGround;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Activity activity) {
        mActivity = activity;

    }

    @Override
    public Activity getActivity() {
        if (mActivity == null)
            throw new NullPointerException("未调用onCreate方法");
        return mActivity;
    }

    public void setInitStatus(boolean success) {
        isInitSuccess = success;
        shouldBeInit = success;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setRoleParam(RoleParam roleParam) {
        mRoleParam = roleParam;
    }

    public RoleParam getRoleParam() {
        return mRoleParam;
    }

    public void setPayParam(PayParam payParam) {
        mPayParam = payParam;
    }

    public PayParam getPayParam() {
        return mPayParam;
    }


    public boolean isInitSuccess() {
        return isInitSuccess;
    }

    public boolean isShouldBeInit() {
        return shouldBeInit;
    }

    public void init(Context context, final SdkCallback callback) {
        // 检查配置
        if (TextUtils.isEmpty(SdkManager.readSdkConfig("game_id"))) {
            // When game_id is missing, the dialog's only button exits the process; the callback is
            // never called, and DbHelper and the flags stay untouched.
            AlertDialog.Builder dia = new AlertDialog.Builder(context);
            dia.setMessage("获取GameId为空,应用没初始化,请继承AppApplication");
            dia.setNegativeButton("退出", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    System.exit(0);
                }
            });
            dia.show();
            return;
        }
        DbHelper.getInstance().init(context);
        // This is set before the permission result arrives, so it is already true while the
        // request is pending.
        shouldBeInit = true;
        //检查设备权限
        if (isNeedRequestPermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isNeedRequestPermission = false;
            Set<String> permissions = new HashSet<>();
            permissions.add(Manifest.permission.READ_PHONE_STATE);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            String[] array = permissions.toArray(new String[0]);
            SdkPermission.requestPermission(mActivity,new SdkPermission.PermissionCallback() {
                @Override
                public void onResult(boolean allGranted, List<String> grantedPermissions, List<String> deniedPermissions) {
                    LogUtil.d("请求权限allGranted:"+allGranted);
                    // Success is reported whether or not the permissions were granted; allGranted
                    // is only logged.
                    permissionYes(callback);
                }
            },array);
        }else {
            // isNeedRequestPermission is false here either because an earlier init already asked,
            // or because the SDK level is below 23.
            if (!isNeedRequestPermission) {
                LogUtil.d("SdkImpl已经获取权限，不需要再次请求");
            }else {
                LogUtil.d("SdkImpl低于23版本，不需要请求权限");
            }
            isNeedRequestPermission = false;
            permissionYes(callback);
        }
    }

    public void permissionYes(SdkCallback callback) {
        // This is the only outcome init reports; the callback's failure path is never used.
        callback.onSuccess();
    }

    @Override
    public void createRole(RoleParam roleParam) {
        mCreateRoleParam = roleParam;
        // Each role event goes to statistics under its method name and to EventController under a
        // short tag: create, enter or levelup.
        StatisticsImpl.getInstance().setGameEvent(roleParam,"createRole");
        EventController.postSdkEvent("create", roleParam);
    }

    @Override
    public void enterGame(RoleParam roleParam) {
        mEnterRoleParam = roleParam;
        StatisticsImpl.getInstance().setGameEvent(roleParam,"enterGame");
        EventController.postSdkEvent("enter", roleParam);
    }

    @Override
    public void roleUpLevel(RoleParam roleParam) {
        this.mLevelRoleParam = roleParam;
        StatisticsImpl.getInstance().setGameEvent(roleParam,"roleUpLevel");
        EventController.postSdkEvent("levelup", roleParam);
    }
}
