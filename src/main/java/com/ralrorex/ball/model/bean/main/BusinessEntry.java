/*
 * Entry with an id, a name, an icon URL and a link URL.
 */
package com.ralrorex.ball.model.bean.main;

public class BusinessEntry {

    public int id;
    public String name;
    public String iconUrl;
    public String linkUrl;
}
