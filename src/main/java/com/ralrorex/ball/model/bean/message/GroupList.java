package com.ralrorex.ball.model.bean.message;

/**
 * One group chat of the roster search (AddressBookBean's groupList).
 */
public class GroupList {
    /**
     * The section title; MessageFragment puts a row holding only this before the groups.
     */
    public String remarkType;
    public String groupName;
}
