/*
 * Amount holder whose constructor sets only money, leaving amountList and type null.
 */
package com.ralrorex.ball.model.bean.guild;

public class MoneyType {

    public int[] amountList;
    public String type;
    public int money;

    public MoneyType(int money) {
        this.money = money;
    }
}
