package com.ralrorex.ball.model.bean.user.request;

import com.module.tools.util.DeviceUtil;
import com.module.tools.util.Logger;

import java.io.Serializable;

/**
 * Login request body; loginType picks which of the other fields apply.
 */
public class Login implements Serializable {


    /**
     * LOGIN_TYPE_DEVICE	登录类型 1设备登录， 2微信， 3 QQ登录
     * password	密码
     * username	用户名
     */

    public static final int LOGIN_TYPE_DEVICE = 1;
    public static final int LOGIN_TYPE_WX = 2;
    public static final int LOGIN_TYPE_QQ = 3;

    public String code;  //string	微信授权获取用户信息用
    public String deviceId; //string	设备Id
    public String ico; //string	QQ或微信头像
    /**
     * Field initializers run before the constructor body, so deviceNo is already filled when the
     * constructor logs it and copies it.
     */
    public String deviceNo = DeviceUtil.getUUID(); // string	设备编号
    public String nickName; //string	QQ或微信昵称
    public String password; //string	密码
    public int sex; //number	QQ或微信性别
    public String username; //string	用户名
    public int loginType;

    public void save(){

    }

    /**
     * For device login the username is the device number. For WeChat or QQ login, username stays
     * null unless it is set afterwards.
     */
    public Login(int loginType) {
        Logger.e("deviceNo：" + deviceNo);
        if(loginType ==  LOGIN_TYPE_DEVICE){
            username = deviceNo;
        }
        this.loginType = loginType;
    }
}
