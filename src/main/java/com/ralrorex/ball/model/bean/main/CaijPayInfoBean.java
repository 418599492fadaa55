package com.ralrorex.ball.model.bean.main;

public class CaijPayInfoBean {
    public int isMember;//是否是订阅用户(0.不是,1.是)
    public int feeStatus;        //购买开关状态(0.无.1有)
    public int feeVal;                    //购买金额(单位)
    public int paymentStatus;            //付费类型(1.美钻,2.观看次数)
    public int discountVal;                     //优惠金额(单位：F豆)
    /**
     * These two share units with paymentStatus: diamonds for 1, view counts for 2.
     */
    public int limitNow;                    //当前次数/美钻
    public int limitMax; //总次数/美钻
    public int ticketNum;                    //优惠券
    public int vip;                    //比赛所属vip（1-4 虾 5VIP1  6VIP2 7VIP3)
}
