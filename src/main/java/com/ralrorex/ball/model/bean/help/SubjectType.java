/*
 * Label code and title, plus an isSelect flag that starts false.
 */
package com.ralrorex.ball.model.bean.help;

public class SubjectType {

    public String labelCode;
    public String labelTitle;
    public boolean isSelect;

}
