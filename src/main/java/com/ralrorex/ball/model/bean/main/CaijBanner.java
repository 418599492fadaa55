/*
 * Banner item holding a cover image URL, access URL, title and brief text.
 */
package com.ralrorex.ball.model.bean.main;

public class CaijBanner {

    public String coverUrl;
    public String accessUrl;
    public String titleField;
    public String briefField;
}
