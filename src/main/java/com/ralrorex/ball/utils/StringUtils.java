package com.ralrorex.ball.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.TextView;

import com.module.tools.util.PXUtil;

import java.util.Locale;
import java.util.Random;

import io.netty.buffer.ByteBuf;

public class StringUtils {

    /**
     * Taps closer together than this count as one.
     */
    private static final long MIN_CLICK_DELAY_TIME = 500;
    /**
     * Starts a whole delay back, so the first tap always passes.
     */
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;
    private static final Random RANDOM = new Random();

    /**
     * The bytes between the reader and the writer index (what is left to read, or a whole frame
     * just written), as a new array; the buffer's indexes are not moved.
     */
    public static byte[] changeReadableByteBuf(ByteBuf byteBuf) {
        byte[] bytes = new byte[byteBuf.readableBytes()];
        byteBuf.getBytes(byteBuf.readerIndex(), bytes);
        return bytes;
    }

    /**
     * True when at least 500 ms (of SystemClock.elapsedRealtime) have passed since the last tap
     * that was let through, which then becomes the last tap. One clock is shared by every screen.
     */
    public static synchronized boolean isNotFastClick() {
        long now = SystemClock.elapsedRealtime();
        // A clock behind the last tap (a test's clock starting again) lets the tap through too.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME || now < lastClickTime) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    /**
     * The Chinese name of a line-up position code: G 门将, D 后卫, M 中场, F 前锋. Any other
     * code is shown as it is, and an empty one as nothing.
     */
    public static String getRacePosName(String position) {
        if (TextUtils.isEmpty(position)) {
            return "";
        }
        switch (position.trim().toUpperCase(Locale.ROOT)) {
            case "G":
                return "门将";
            case "D":
                return "后卫";
            case "M":
                return "中场";
            case "F":
                return "前锋";
            default:
                return position;
        }
    }

    /**
     * An id for a chat message sent by this user: the user id, the time in milliseconds and a
     * random number, so two messages from one user never share an id.
     */
    public static String sendMessageId(String userId) {
        return userId + System.currentTimeMillis() + String.format(Locale.ROOT, "%04d", RANDOM.nextInt(10000));
    }

    public static int dp2px(float dp) {
        return PXUtil.dip2px(dp);
    }

    /**
     * A member (vip above 0) gets a bold red nickname, anyone else the plain dark one.
     */
    public static void setNickNameStyle(TextView textView, int vip) {
        if (textView == null) {
            return;
        }
        if (vip > 0) {
            textView.setTextColor(Color.parseColor("#FF3B30"));
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * Whether the path or URL names a video file, by its extension.
     */
    public static boolean isVideo(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String lower = path.toLowerCase(Locale.ROOT);
        int query = lower.indexOf('?');
        if (query >= 0) {
            lower = lower.substring(0, query);
        }
        return lower.endsWith(".mp4") || lower.endsWith(".3gp") || lower.endsWith(".mov")
                || lower.endsWith(".avi") || lower.endsWith(".mkv") || lower.endsWith(".flv")
                || lower.endsWith(".wmv") || lower.endsWith(".webm") || lower.endsWith(".m4v");
    }
}
