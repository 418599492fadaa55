package com.module.tools.im.chat_room.bean;

/**
 * A present to animate in a room, handed to PresentAnimationListener. No code reads its fields yet.
 */
public class PresentAnimationInfo {
}
