package com.ralrorex.ball.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.ralrorex.ball.event.WechatEvent;
import com.ralrorex.ball.wxapi.bean.WXUserInfo;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调页：授权结果以 WechatEvent 发出，分享结果提示后关闭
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
        } else if (getIntent().hasExtra(WXManager.EXTRA_SHARE_URL)) {
            ToastUtil.show("分享成功");
        }
        finish();
    }
}
