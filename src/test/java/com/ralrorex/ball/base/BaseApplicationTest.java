package com.ralrorex.ball.base;

import static org.junit.Assert.assertEquals;

import com.module.tools.util.SharedPreferenceUtil;
import com.ralrorex.ball.event.LoginInvalidEvent;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void startsWithTheDefaultLanguage() {
        // HttpUtil sends the language with each request; the application stores its default.
        assertEquals("zh", SharedPreferenceUtil.getString(SharedPreferenceUtil.KEY_LANGUAGE));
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
