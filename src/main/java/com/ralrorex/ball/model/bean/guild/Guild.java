package com.ralrorex.ball.model.bean.guild;

import java.io.Serializable;

/**
 * Serializable, so any field added must also be serializable or serializing a Guild throws.
 */
public class Guild implements Serializable {

    public String coverUrl;
    public String guildIcon;
    public int guildId;
    public String guildName;

    public String nickName;
    public String thumbIconUrl;


    /* status: 0 表示公会群 ,1：表示创的
               memberRole: 0 是 管理员， 1 是群聊
               roomId 加入的群组聊天室（有房间的，根据typeName显示房间状态）  2 投注红包
              isBroadcast: 是否看到红包动画；显示
             heat: 聊天热量  remainingTime 剩余多少热量
    * */
    public int status;
    public int memberRole;
    public int roomId;
    public int isBroadcast;
    public String roomTypeUrl;
    public String typeName;
    public int heat;
    public int remainingTime;

    /* guildNum: 个数 */
    public int guildNum;

    public String voiceName;
    public String introduce;
    public int level;
    public int sex;

    public int isInvitation;
    public int userId;
}
