/*
 * A pair of callbacks that show a gift animation, either inside the room or as a global one.
 */
package com.ralrorex.ball.tool.api;

import com.module.tools.im.chat_room.bean.PresentAnimationInfo;

public interface PresentAnimationListener {

    void showPresentAnimation(PresentAnimationInfo presentAnimationInfo);

    void showGlobalPresentAnimation(PresentAnimationInfo presentAnimationInfo);

}
