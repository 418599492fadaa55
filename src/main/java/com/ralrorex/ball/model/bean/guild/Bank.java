/*
 * Plain holder pairing a numeric bank code with its display name.
 */
package com.ralrorex.ball.model.bean.guild;

public class Bank {

    public int bankCode;
    public String bankName;
}
