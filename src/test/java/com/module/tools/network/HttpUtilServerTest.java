/*
 * Runs HttpUtil.getResponse against a StubServer started fresh for each test and checks three
 * outcomes. A good reply is parsed into its response class. An error code gives null plus a toast
 * of the server's message. An unrecognised token goes to the login-invalid callback. The callback
 * handed to HttpUtil.init only counts its calls, so each test can assert how often it fired.
 */
package com.module.tools.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.module.tools.network.bean.BaseHttpResponse;
import com.module.tools.util.SharedPreferenceUtil;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseVersion;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** HttpUtil.getResponse against the backend replacement, through the ball.server setting. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilServerTest {

    private StubServer server;
    private int loginInvalid;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // JUnit builds a new test instance per test method, so loginInvalid starts at 0 each time.
        HttpUtil.init(RuntimeEnvironment.getApplication(), () -> loginInvalid++);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void goodReplyComesBackDecrypted() {
        HttpResponseVersion response = HttpUtil.getResponse("/manageApi/centerService/versionCheck", "{}", HttpResponseVersion.class);
        assertEquals("1.1.0", response.getDataBean().version);
    }

    @Test
    public void errorCodeGivesNullAndShowsMessage() {
        // A real token for user 10001, so the error that follows comes from asking for user 99 and
        // not from the login; the count of 0 below confirms the token was accepted.
        SharedPreferenceUtil.saveString("login_token", server.store.login(10001));
        BaseHttpResponse response = HttpUtil.getResponse("/userApi/user/getDetail", "{\"userId\":99}", BaseHttpResponse.class);
        assertNull(response);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(0, loginInvalid);
    }

    @Test
    public void unknownTokenCallsLoginInvalid() {
        SharedPreferenceUtil.saveString("login_token", "unknown");
        BaseHttpResponse response = HttpUtil.getResponse("/manageApi/centerService/getUserSettings", "{}", BaseHttpResponse.class);
        assertNull(response);
        assertEquals(1, loginInvalid);
    }
}
