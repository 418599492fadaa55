/*
 * Holds a delete request as public fields: an action type, the user ID, and the IDs of the records
 * to delete.
 */
package com.ralrorex.ball.model.bean.user.request;

public class FootPrinterDel {
    /**
     * action	操作类型
     * selectList	待删除记录ID列表
     * userId	用户ID
     */
    public int action;
    public int userId;
    public int[] selectList;

    public FootPrinterDel(int action, int userId, int[] selectList){
        this.action = action;
        this.userId = userId;
        this. selectList = selectList;
    }

    /**
     * Leaves selectList null, for actions that carry no record IDs.
     */
    public FootPrinterDel(int action, int userId) {
        this.action = action;
        this.userId = userId;
    }
}
