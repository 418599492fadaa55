/*
 * Rewrites image URLs to carry an x-oss-process resize query. ChangeUrlWithRule swaps any existing
 * x-oss query for a width-only resize. ChangeUrlWithRule2 scales the h_ and w_ values already in
 * the query by a factor, and does so only when DeviceUtil.isEmulator() is true. Both return null
 * and URLs not starting with "http" unchanged.
 */
package com.module.tools.util;

public class ChangeImgUrlRule {
    /**
     * Width values meant for the rule argument of ChangeUrlWithRule, placed right after "w_".
     */
    public static final String rule30 = "30";
    public static final String rule50 = "50";
    public static final String rule80 = "80";
    public static final String rule100 = "100";
    public static final String rule150 = "150";
    public static final String rule200 = "200";
    public static final String rule250 = "250";
    public static final String rule300 = "300";
    public static final String rule400 = "400";
    public static final String rule500 = "500";
    public static final String rule1000 = "1000";

    public static String ChangeUrlWithRule(String url, String rule) {
        if (url == null) return url;

        if (url.startsWith("http")) {
            if (url.contains("?x-oss")) {
                url = url.substring(0, url.indexOf("?x-oss"));
            }
            url += "?x-oss-process=image/resize,w_" + rule;
        }
        return url;
    }

    public static String ChangeUrlWithRule2(String url, float size) {
        if (DeviceUtil.isEmulator()) {
            try {
                if (url != null && url.startsWith("http") && url.contains("?x-oss") && url.contains("h_") && url.contains("w_")) {
                    // Expects h_ and w_ as the last two comma fields: for the URL in main with
                    // size 0.5, h_1200 becomes h_600 and w_554 becomes w_277, the int cast
                    // truncating. A non-numeric field throws before any replace, so the URL comes
                    // back unchanged.
                    String[] allKey = url.split(",");
                    String height = allKey[allKey.length - 2];
                    String width = allKey[allKey.length - 1];
                    int heightNum = Integer.parseInt(height.split("_")[1]);
                    int widthNum = Integer.parseInt(width.split("_")[1]);
                    heightNum = (int) (heightNum * size);
                    widthNum = (int) (widthNum * size);
                    url = url.replace(allKey[allKey.length - 2], "h_" + heightNum);
                    url = url.replace(allKey[allKey.length - 1], "w_" + widthNum);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return url;
    }

    public static void main(String[] args) {
        String url = "https://images.example/room/ffd71f19f7204efba859fe474eefb52d.png?x-oss-process=image/resize,m_fixed,h_1200,w_554";
        System.out.println(ChangeUrlWithRule2(url, 0.5f));
    }
}
