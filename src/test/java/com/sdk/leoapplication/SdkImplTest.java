/*
 * Drives SdkImpl through the example game's Application under Robolectric. The tests check what
 * reaches the game's result callback, the local SdkServerStub and the StatisticsStub plugin, and
 * also cover the Http URL builder and the session id.
 */
package com.sdk.leoapplication;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import com.sdk.leoapplication.example.GameActivity;
import com.sdk.leoapplication.example.GameApplication;
import com.sdk.leoapplication.model.remote.net.Http;
import com.sdk.leoapplication.model.userbean.PayParam;
import com.sdk.leoapplication.model.userbean.RoleParam;
import com.sdk.leoapplication.model.userbean.UserInfo;
import com.stub.server.SdkServerStub;
import com.stub.statistics.StatisticsStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Runs the SDK's jobs through the example game under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameApplication.class)
public class SdkImplTest {
    /**
     * Robolectric makes a new GameApplication for each test, already through attachBaseContext and
     * onCreate.
     */
    private final GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();

    @Test
    public void loginAndPayResults() {
        List<String> results = new ArrayList<>();
        app.sdk.setResultCallback((state, result) -> results.add(state + " " + result));
        PayParam pay = new PayParam();
        pay.setCpBill("cp-1");
        pay.setOrderID("order-1");
        pay.setPrice(600);
        pay.setExtension("ext");
        app.sdk.sendPaySuccess(pay);
        // Pay before login sends nothing; no result appears until a user is set and login is sent.
        assertTrue(results.isEmpty());

        UserInfo user = new UserInfo();
        user.setUserId("u-1");
        user.setToken("token-1");
        app.sdk.setUserInfo(user);
        // State 3 is the login result; its JSON repeats the user id as uid, userId and account.
        app.sdk.sendLoginSuccess();
        app.sdk.sendPaySuccess(pay);
        // State 9 is the pay result. The price 600 becomes the string "600", and the id key here
        // is user_id, not userId as in login.
        assertEquals(Arrays.asList("3 {\"uid\":\"u-1\",\"userId\":\"u-1\",\"account\":\"u-1\",\"token\":\"token-1\"}",
                "9 {\"uid\":\"u-1\",\"user_id\":\"u-1\",\"account\":\"u-1\",\"cpOrderNo\":\"cp-1\","
                        + "\"orderNo\":\"order-1\",\"amount\":\"600\",\"extension\":\"ext\"}"), results);
    }

    /**
     * The server name is the server id plus " 服", so each role also tests how non-ASCII text is
     * encoded.
     */
    private static RoleParam role(String id, String name, String level, String server) {
        RoleParam role = new RoleParam();
        role.setRoleId(id);
        role.setRoleName(name);
        role.setRoleLevel(level);
        role.setServerId(server);
        role.setServerName(server + " 服");
        return role;
    }

    @Test
    public void roleEventsReachServerAndPlugin() throws Exception {
        RoleParam mage = role("r2", "法 师", "30", "s2");
        List<String> queries = new ArrayList<>();
        SdkServerStub server = new SdkServerStub(new URL(SdkManager.readSdkConfig("SDK_EVENT_URL")).getPort());
        try {
            app.sdk.createRole(role("r1", "Hero&Co", "1", "s1"));
            app.sdk.enterGame(mage);
            app.sdk.roleUpLevel(mage);
            // Each event goes out on its own thread, so the order of arrival is not fixed. Each
            // poll waits up to 10 seconds and gives null on timeout.
            for (int i = 0; i < 3; i++)
                queries.add(server.queries.poll(10, SECONDS));
        } finally {
            server.stop();
        }
        // Sorted by event, the first param after ad_code.
        Collections.sort(queries);
        // Keys come in name order, with & before the first pair and after each one. The event and
        // role params sit among the public ones in that order.
        String params = "&game_id=1001&game_pkg=com.sdk.leoapplication.example&partner_id=7&role_id=";
        // Values are form-encoded in UTF-8: a space turns into +, non-ASCII into percent bytes,
        // and an & inside a value, as in Hero&Co, into %26.
        String ofMage = params + "r2&role_level=30&role_name=%E6%B3%95+%E5%B8%88&server_id=s2&server_name=s2+%E6%9C%8D&";
        assertEquals(Arrays.asList(
                "&ad_code=leo_channel_01&event=create" + params
                        + "r1&role_level=1&role_name=Hero%26Co&server_id=s1&server_name=s1+%E6%9C%8D&",
                "&ad_code=leo_channel_01&event=enter" + ofMage,
                "&ad_code=leo_channel_01&event=levelup" + ofMage), queries);
        // The plugin gets SdkImpl's own names createRole, enterGame and roleUpLevel, while the
        // server gets create, enter and levelup.
        assertEquals(Arrays.asList("onApplicationCreate", "setGameEvent createRole r1",
                "setGameEvent enterGame r2", "setGameEvent roleUpLevel r2"), StatisticsStub.last.calls);
        // getEnterRoleParam returns the very object that was passed in, not a copy.
        assertSame(mage, app.sdk.getEnterRoleParam());
    }

    @Test
    public void lifecycleReachesPluginAndFlipsBackground() {
        // setup() runs onCreate through onResume, and getActivity then returns this Activity.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        assertSame(controller.get(), app.sdk.getActivity());
        assertFalse(app.sdk.getIsBackGround());
        // Pause sets the background flag and resume clears it again.
        controller.pause();
        assertTrue(app.sdk.getIsBackGround());
        controller.resume();
        assertFalse(app.sdk.getIsBackGround());
        controller.pause().stop().restart().destroy();
        // IStatistics has no onCreate, so onStart follows onApplicationCreate. onRestart is
        // followed by onStart, as Android calls them.
        assertEquals(Arrays.asList("onApplicationCreate", "onStart", "onResume", "onPause", "onResume",
                "onPause", "onStop", "onRestart", "onStart", "onDestroy"), StatisticsStub.last.calls);
    }

    @Test
    public void httpAddsParamsToPublicParams() {
        // The base URL's own query stays first, then the added and public params follow in name
        // order. A null value, as for n, is left out, and é becomes %C3%A9.
        assertEquals("http://h/e?v=1&ad_code=leo_channel_01&b=2+%26%C3%A9&c=3&game_id=1001"
                        + "&game_pkg=com.sdk.leoapplication.example&partner_id=7&",
                Http.url("http://h/e?v=1").param("b", "2 &é").param("n", null)
                        .param(Collections.singletonMap("c", "3")).buildUrl());
    }

    @Test
    public void sessionIdIsKeptForTheInstance() {
        String id = app.sdk.getSessionId();
        // 16 letters or digits. The same string comes back on the next call, so it is made once
        // per SdkImpl; passing id as the message shows it on failure.
        assertTrue(id, id.matches("[A-Za-z0-9]{16}"));
        assertEquals(id, app.sdk.getSessionId());
    }
}
