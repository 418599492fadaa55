/*
 * Lets the user pick a sport before publishing. Each icon opens CaijiPublicContentActivity with a
 * ball type, 1 for iv_football and 2 for iv_basketball, and then closes this screen.
 */
package com.ralrorex.ball.module.discovery;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseNewActivity;
import com.ralrorex.ball.utils.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;

public class CaijiPublicSelectActivity extends BaseNewActivity {

    private static final String TAG = "CaijiPublicSelectActivity";

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Started with plain startActivity, so no result comes back to the caller.
     */
    public static void start(Activity activity){
        activity.startActivity(new Intent(activity, CaijiPublicSelectActivity.class));
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_caijin_public_select);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText("彩经发布");
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @OnClick({R.id.iv_football, R.id.iv_basketball})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_football:
                // Returns early when the fast-click check reports false; otherwise the content
                // screen is started with ball type 1.
                if (!StringUtils.isNotFastClick()) return;
                CaijiPublicContentActivity.start(getActivity_(),1);
                // Finishing after the start means going back from the content screen skips this
                // picker.
                finish();
                break;
            case R.id.iv_basketball:
                if (!StringUtils.isNotFastClick()) return;
                // Same flow as football, but with ball type 2.
                CaijiPublicContentActivity.start(getActivity_(),2);
                finish();
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void doSetPresenter() {

    }

}
