/*
 * Holds one user's settings row: its id, its owner and four switches, notReceiveNotice,
 * chatNotice, systemNotice and teensModel. Only teensModel has a setter, so it alone can be
 * changed on a held instance.
 */
package com.ralrorex.ball.network.bean;

/**
 * The user settings (/manageApi/centerService/getUserSettings); each flag is 0 or 1.
 */
public class UserSetBean {
    private int id;
    private int userId;
    private int notReceiveNotice;
    private int chatNotice;
    private int systemNotice;
    private int teensModel;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public int getNotReceiveNotice() {
        return notReceiveNotice;
    }

    public int getChatNotice() {
        return chatNotice;
    }

    public int getSystemNotice() {
        return systemNotice;
    }

    public int getTeensModel() {
        return teensModel;
    }

    public void setTeensModel(int teensModel) {
        this.teensModel = teensModel;
    }
}
