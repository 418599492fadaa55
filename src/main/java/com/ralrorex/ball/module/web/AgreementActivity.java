/*
 * Shows one of the bundled legal texts. The type extra picks a raw resource, and the whole file is
 * read as one string. Its first line becomes the title, and the full text is rendered in a
 * WebView.
 */
package com.ralrorex.ball.module.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseActivity;

import java.util.Scanner;

/**
 * description:用户协议（type 1）、隐私政策（type 2）、个人信息管理（type 9），内容来自本地文本
 */
public class AgreementActivity extends BaseActivity {

    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, AgreementActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_agreement;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        int type = getIntent().getIntExtra("type", 1);
        // Type 1, or a missing extra, gives the user agreement; 9 gives the information-management
        // text; any other value gives the privacy policy.
        int raw = type == 1 ? R.raw.agreement_user : type == 9 ? R.raw.agreement_manage : R.raw.agreement_privacy;
        Scanner scanner = new Scanner(getResources().openRawResource(raw), "UTF-8");
        String text;
        try {
            // The \A delimiter matches only at the start of input, so next returns the whole file
            // as one token; finally closes the scanner even if reading throws.
            text = scanner.useDelimiter("\\A").next();
        } finally {
            scanner.close();
        }
        // 第一行是标题
        ((TextView) findViewById(R.id.tv_title)).setText(text.substring(0, text.indexOf('\n')));
        ((WebView) findViewById(R.id.web_view)).loadDataWithBaseURL(null,
                "<html><body style=\"white-space:pre-wrap;color:#444444\">" + TextUtils.htmlEncode(text) + "</body></html>",
                "text/html", "utf-8", null);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
