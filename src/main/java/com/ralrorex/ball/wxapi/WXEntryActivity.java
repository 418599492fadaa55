// Stand-in for WeChat's answer to the app (a sign-in and share service the project does not have):
// sign-in answers with this device's identity; a share reaches no one, so no result is claimed.
package com.ralrorex.ball.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.ralrorex.ball.event.WechatEvent;
import com.ralrorex.ball.wxapi.bean.WXUserInfo;
import com.module.tools.util.DeviceUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调页：授权结果以 WechatEvent 发出；分享没有发到微信，不报结果，直接关闭
 */
public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra(WXManager.EXTRA_STATE)) {
            // 本机的微信用户：以设备标识作为 openid / unionid
            String id = "wx" + DeviceUtil.getUUID();
            WXUserInfo info = new WXUserInfo();
            info.openid = id;
            info.unionid = id;
            info.nickname = "微信用户" + id.substring(id.length() - 4);
            EventBus.getDefault().post(new WechatEvent(info, getIntent().getStringExtra(WXManager.EXTRA_STATE)));
        }
        finish();
    }
}
