package com.ralrorex.ball.base;

/**
 * Addresses and keys that several screens share.
 */
public class Constant {
    /**
     * Share pages: the article or prediction id is appended.
     */
    public static final String shareArticle = "https://api.example/share/article/";
    public static final String shareCaiji = "https://api.example/share/caiji/";
    /**
     * Host of the wallet statement pages (/apps/withdraw, /apps/lezuan, /apps/money).
     */
    public static final String WALLET_ACCOUNT_CHECK = "https://api.example";
    /**
     * Key of the one-click number login service.
     */
    public static final String secretId = "YOUR_AUTH_SECRET";
}
