package com.ralrorex.ball.model.bean.user;

/**
 * The wallet's balances and bind state, from /orderApi/convert/info.
 */
public class ConvertInfo {
    /**
     * Beans (豆).
     */
    public ConvertData userConvert1;
    /**
     * Diamonds (钻).
     */
    public ConvertData userConvert2;
    public int isBindBankCard; // 0未绑定 1绑定
    public BlankInfo bankInfo;
    public int isBindWeChatPay;
    public int verifiedCompleteness; // 0未认证
    public String userName;
    public String iDCard;
}
