package com.ralrorex.ball.model.bean.message;

/**
 * The hot-square headline of /chatApi/hotSquare/headline/info. No code reads its fields yet.
 */
public class HeadLine {
}
