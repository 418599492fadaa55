/*
 * Holds a bgId value alongside a label title string.
 */
package com.ralrorex.ball.model.bean.help;

public class SubjectBean {
    public int bgId;
    public String labelTitle;
}
