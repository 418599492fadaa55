package com.ralrorex.ball.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.module.tools.util.SharedPreferenceUtil;
import com.ralrorex.ball.event.LoginInvalidEvent;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void startsAndKeepsPreferences() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        // HttpUtil sends the language with each request; the application stores its default.
        assertEquals("zh", SharedPreferenceUtil.getString(SharedPreferenceUtil.KEY_LANGUAGE));
        SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_USER_ID, "42");
        assertEquals("42", SharedPreferenceUtil.getString(SharedPreferenceUtil.KEY_USER_ID));
    }

    @Test
    public void aLoginInvalidEventForgetsTheUser() {
        SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_LOGIN_TOKEN, "t");
        UserCache.userId = 7;
        // what log-out, account cancellation and the socket's kick-out post
        EventBus.getDefault().post(new LoginInvalidEvent());
        assertEquals("", SharedPreferenceUtil.getString(SharedPreferenceUtil.KEY_LOGIN_TOKEN));
        assertEquals(0, UserCache.userId);
    }
}
