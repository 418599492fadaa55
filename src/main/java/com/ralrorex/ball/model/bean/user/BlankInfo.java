package com.ralrorex.ball.model.bean.user;

import java.io.Serializable;

/**
 * The bank card the user has bound; handed to CardDetailActivity.
 */
public class BlankInfo implements Serializable {
    public String bankName;
    /**
     * The card number; its last four digits are shown.
     */
    public String bankNo;
}
