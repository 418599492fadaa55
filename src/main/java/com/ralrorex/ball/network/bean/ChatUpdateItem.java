package com.ralrorex.ball.network.bean;

/**
 * Pending update of a chat row (ChatAdapter.mChatUpdateItems); nothing reads its fields yet.
 */
public class ChatUpdateItem {
}
