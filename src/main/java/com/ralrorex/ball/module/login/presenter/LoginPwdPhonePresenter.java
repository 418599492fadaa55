/*
 * Builds the login request for the phone login screen and hands it to the inherited PwdCodeLogin.
 */
package com.ralrorex.ball.module.login.presenter;

import com.ralrorex.ball.module.login.contract.PhoneLoginPwdContract;
import com.ralrorex.ball.network.bean.VerifyCodeLoginWriteBean;
import com.module.tools.util.DeviceUtil;
import com.module.uiframe.presenter.IPresenterProgress;

/**
 * @desc: 手机号登录页：发验证码、验证码或密码登录，沿用 PhoneLoginPwdPresenter 的请求
 */
public class LoginPwdPhonePresenter extends PhoneLoginPwdPresenter implements IPresenterProgress {

    public LoginPwdPhonePresenter(PhoneLoginPwdContract.View view) {
        super(view);
    }

    /**
     * password 为空时按验证码登录
     */
    public void login(String phone, String code, String password) {
        // The code and the password are both set, whichever of them is empty; every login also
        // carries the device UUID from DeviceUtil and platform value 2.
        VerifyCodeLoginWriteBean bean = new VerifyCodeLoginWriteBean();
        bean.setPhone(phone);
        bean.setCode(code);
        bean.setPassword(password);
        bean.setDeviceNumber(DeviceUtil.getUUID());
        bean.setLoginDevice(2);// 登录设备（1：iOS  2: Android）
        PwdCodeLogin(bean);
    }
}
