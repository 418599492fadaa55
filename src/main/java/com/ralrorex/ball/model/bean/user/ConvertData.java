package com.ralrorex.ball.model.bean.user;

/**
 * One balance of ConvertInfo (beans or diamonds).
 */
public class ConvertData {
    /**
     * The balance as a numeric text, such as "12.7".
     */
    public String userConvert;
}
