/*
 * Opens a titled screen with a back arrow and the app's version; a static start method launches
 * it, and the version text comes from HttpUtil.getVersionName.
 */
package com.ralrorex.ball.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.module.tools.network.HttpUtil;
import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseActivity;

/**
 * 关于我们: the app's name and version.
 */
public class AboutUsActivity extends BaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AboutUsActivity.class));
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initToolBar() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.mine_about_title);
    }

    /**
     * The version name is the format argument of mine_about_version, so that string needs one
     * placeholder for it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.mine_about_version, HttpUtil.getVersionName()));
    }
}
