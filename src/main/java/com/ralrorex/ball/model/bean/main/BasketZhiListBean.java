/*
 * String-only row keyed by companyName, each value having a chu-prefixed and a ji-prefixed form;
 * callers must parse any numeric use.
 */
package com.ralrorex.ball.model.bean.main;

public class BasketZhiListBean {
    public String companyName;
    public String chuBall;
    public String jiBall;
    public String chuZhu;
    public String chuPing;
    public String chuDa;
    public String jiZhu;
    public String jiPing;
    public String jiDa;
    public String chuNum;
    public String jiNum;
    public String chuXiao;
    public String jiXiao;
    public String chuFu;
    public String jiFu;

}
