/*
 * Marker event with no fields; posting it carries no data beyond its type.
 */
package com.ralrorex.ball.event;

public class RefreshAddressMainEvent {
    // 刷新我地址以及附件人地址
}
