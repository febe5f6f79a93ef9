/*
 * Declares the contract for a single SDK facade that a host app drives through application hooks
 * (attachBaseContext, applicationOnCreate), activity lifecycle hooks and init. The same object
 * also stores session state: the logged-in user, role and payment parameters, login flags and
 * random credentials. Results go back to the game through sendResult and the send*Success helpers.
 * SdkImpl, the implementation shown, needs attachBaseContext before getApplication, and onCreate
 * before getActivity or init.
 */
package com.sdk.leoapplication.proxy.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.sdk.leoapplication.callback.SdkCallback;
import com.sdk.leoapplication.callback.SdkResultCallback;
import com.sdk.leoapplication.model.userbean.PayParam;
import com.sdk.leoapplication.model.userbean.RoleParam;
import com.sdk.leoapplication.model.userbean.UserInfo;
import com.sdk.leoapplication.view.floatball.FloatBallView;

import org.json.JSONObject;

public interface ISdk {
    /**
     * In SdkImpl this stores the application and loads SDK and channel config, but only in the
     * app's main process.
     */
    void attachBaseContext(Application app);
    void applicationOnCreate(Application application);
    Application getApplication();

    /**
     * Stores the activity that getActivity returns and that init uses to request permissions.
     */
    void onCreate(Bundle savedInstanceState, Activity activity);
    Activity getActivity();

    //SDK调用初始化接口
    void init( Context context, SdkCallback sdkCallback);
    boolean isInitSuccess();
    boolean isShouldBeInit();
    /**
     * In SdkImpl this overwrites both isInitSuccess and isShouldBeInit with the same value.
     */
    void setInitStatus(boolean isInitSuccess);
    //当前获取的会话ID
    String getSessionId();
    void setResultCallback(SdkResultCallback callback);
    /**
     * In SdkImpl this forwards to the callback given to setResultCallback, so that must be called
     * first.
     */
    void sendResult(int state, JSONObject jsonObject);
    void sendInitSuccess();
    void sendLoginSuccess();
    void sendPaySuccess(PayParam payParam);
    void sendLogoutSuccess();

    //当前登录用户
    void setUserInfo(UserInfo userInfo);
    UserInfo getUserInfo();
    void setIslock( boolean islock);
    boolean isIslock();
    boolean getIsBackGround();
    //角色登录
    void setRoleParam(RoleParam roleParam);
    RoleParam getRoleParam();
    //用户充值
    void setPayParam(PayParam payParam);
    PayParam getPayParam();
    //创建角色
    void createRole(RoleParam roleParam);
    //进入游戏
    void enterGame(RoleParam enterGameRoleParam);
    //升级
    void roleUpLevel(RoleParam levelRoleParam);
    //存储进入游戏的角色
    RoleParam getEnterRoleParam();

    boolean	isAutoLogin();
    void	setAutoLogin(boolean isAutoLogin);
    boolean	isReLogin();
    void	setReLogin(boolean isReLogin);

    void onStart();
    void onPause();
    void onResume();

    void onStop();
    void onDestroy();

    void onRestart();

    boolean	isSdkLogoutFlag();
    void	setSdkLogoutFlag(boolean sdklogoutflag);

    //平台登录随机用户名与密码
    String	getRandomUserName();
    void setRandomUserName(String randomUserName);
    String	getRandomPsw();
    void setRandomPsw(String randomPsw);
    void setFloatBallView(FloatBallView floatBallView);
    FloatBallView getFloatBallView();

}
