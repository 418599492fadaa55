/*
 * A bottom sheet that shares one link, with its title, description and icon, to WeChat (chat or
 * moments), QQ or QZone, or copies it. All six buttons go to onClick, which picks the action by
 * the tapped view's id and then closes the panel.
 */
package com.ralrorex.ball.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.module.tools.util.ToastUtil;
import com.ralrorex.ball.R;
import com.ralrorex.ball.qqapi.QQManager;
import com.ralrorex.ball.wxapi.WXManager;

/**
 * The share panel from the bottom: a link with its title, description and icon goes to a WeChat
 * friend, WeChat moments, QQ or QZone, or is copied.
 */
public class BrowserShareDialog extends BottomPopupView implements View.OnClickListener {

    /**
     * The share content is fixed at construction; the activity also supplies the strings and the
     * clipboard service.
     */
    private final Activity activity;
    private final String url;
    private final String title;
    private final String desc;
    private final String iconUrl;

    public BrowserShareDialog(@NonNull Activity activity, String url, String title, String desc, String iconUrl) {
        super(activity);
        this.activity = activity;
        this.url = url;
        this.title = title;
        this.desc = desc;
        this.iconUrl = iconUrl;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_browser_share;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.ll_share_wechat).setOnClickListener(this);
        findViewById(R.id.ll_share_moments).setOnClickListener(this);
        findViewById(R.id.ll_share_qq).setOnClickListener(this);
        findViewById(R.id.ll_share_qzone).setOnClickListener(this);
        findViewById(R.id.ll_share_copy).setOnClickListener(this);
        findViewById(R.id.tv_share_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both WeChat targets share one path; the moments flag is true only for the moments
        // button.
        if (id == R.id.ll_share_wechat || id == R.id.ll_share_moments) {
            if (!WXManager.isWXAppInstalled()) {
                ToastUtil.show(activity.getString(R.string.ui_share_no_wechat));
                // Returning early keeps the panel open after the toast, so another target can be
                // chosen.
                return;
            }
            WXManager.shareToWechat(id == R.id.ll_share_moments, url, title, desc, iconUrl);
        } else if (id == R.id.ll_share_qq) {
            QQManager.shareToQQ(activity, url, title, desc, iconUrl);
        } else if (id == R.id.ll_share_qzone) {
            QQManager.shareToQQZone(activity, url, title, desc, iconUrl);
        } else if (id == R.id.ll_share_copy) {
            // An empty link is not copied, and as above the panel stays open.
            if (TextUtils.isEmpty(url)) {
                ToastUtil.show(activity.getString(R.string.ui_share_no_link));
                return;
            }
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                // The clip's label is the title and its text is the link.
                clipboard.setPrimaryClip(ClipData.newPlainText(title, url));
                ToastUtil.show(activity.getString(R.string.ui_share_copied));
            }
        }
        // Reached by every branch that did not return early, including cancel, which does nothing
        // else.
        dismiss();
    }
}
