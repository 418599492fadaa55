/*
 * Offers two ways through the check, each served by its own presenter and both reporting back to
 * this activity. The face path sends the typed name and ID number and gets back a session id and a
 * page URL. It stores the id, opens the page, and asks for the result from onResume when the user
 * returns. The card path uploads two picked images in a fixed order, the face side and then the
 * back side, and then sends both URLs together.
 */
package com.ralrorex.ball.module.authcard;

import android.app.Activity;
import android.chico.android.image.Chico;
import android.chico.android.image.util.MimeType;
import android.chico.android.image.util.SelectMode;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseNewActivity;
import com.ralrorex.ball.module.authcard.contract.AuthContract;
import com.ralrorex.ball.module.authcard.presenter.AuthExchangePresenter;
import com.ralrorex.ball.module.authcard.presenter.AuthPresenter;
import com.ralrorex.ball.module.authcard.view.IViewAuthExchange;
import com.ralrorex.ball.network.bean.BindListBean;
import com.ralrorex.ball.network.bean.UploadFileBean;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;

/**
 * 实名认证 before a withdrawal: a face certification of the name and ID number (AuthPresenter),
 * or the two sides of the ID card uploaded and sent as a supplement (AuthExchangePresenter).
 */
public class AuthExchangeActivity extends BaseNewActivity<AuthExchangePresenter> implements IViewAuthExchange, AuthContract.View {

    /**
     * Ties the image picker's result to onActivityResult; results carrying any other request code
     * are ignored there.
     */
    private static final int PICK_CARD_REQUEST_CODE = 0x71;
    /**
     * Handles the face certification beside the main presenter set in setPresenter; its callbacks
     * land in hideLoading and doVertify.
     */
    private AuthPresenter mAuthPresenter;
    private TextView tvUpload;
    /**
     * The side of the ID card picked next: 0 the face, 1 the back.
     */
    private int authIndex;
    /**
     * URL of the uploaded face side, held until the back side is uploaded so both can be sent
     * together.
     */
    private String faceUrl;

    public static void start(Activity activity, String userName, String iDCard) {
        activity.startActivity(new Intent(activity, AuthExchangeActivity.class)
                .putExtra("userName", userName).putExtra("iDCard", iDCard));
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_auth_exchange);
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new AuthExchangePresenter(this, this));
        mAuthPresenter = new AuthPresenter(this);
    }

    @Override
    public void doInitViews() {
        ((TextView) find_view(R.id.tv_title)).setText("实名认证");
        ((EditText) find_view(R.id.ed_name)).setText(getIntent().getStringExtra("userName"));
        ((EditText) find_view(R.id.ed_id_card)).setText(getIntent().getStringExtra("iDCard"));
        tvUpload = (TextView) find_view(R.id.tv_upload);
        // Starts the upload sequence at the face side, and sets the button text before the click
        // listener can fire.
        setAuthIndex();
        tvUpload.setOnClickListener(v -> Chico.with(this).mimeType(MimeType.IMAGE)
                .selectMode(SelectMode.MODE_SINGLE).result(PICK_CARD_REQUEST_CODE).launch());
        find_view(R.id.tv_certify).setOnClickListener(v -> {
            String name = ((EditText) find_view(R.id.ed_name)).getText().toString().trim();
            String idNo = ((EditText) find_view(R.id.ed_id_card)).getText().toString().trim();
            showProgress();
            // The name and ID number go out trimmed but otherwise unchecked; the progress shown
            // here is hidden by doVertify or hideLoading.
            mAuthPresenter.authInit("FACE", "", idNo, name);
        });
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the certification page: ask for its result.
        String certifyId = SharedPreferenceUtil.getString("certifyId");
        if (!TextUtils.isEmpty(certifyId)) {
            showProgress();
            mAuthPresenter.getAuthResult(certifyId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_CARD_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // The picker hands its paths back under "output"; only the first is used, which
            // matches the single-select mode.
            ArrayList<String> paths = data.getStringArrayListExtra("output");
            if (paths != null && !paths.isEmpty()) {
                showProgress();
                getPresenter().uploadFile(paths.get(0));
            }
        }
    }

    @Override
    public void uploadFileSuccess(UploadFileBean file) {
        // First image: keep its URL, hide progress and switch to the back side. Second image: send
        // both URLs, leaving progress shown while that request runs.
        if (authIndex == 0) {
            hideProgress();
            faceUrl = file.getPicUrl();
            authIndex = 1;
            tvUpload.setText("上传身份证国徽面");
        } else {
            getPresenter().auth(faceUrl, file.getPicUrl());
        }
    }

    @Override
    public void setAuthIndex() {
        // Also clears faceUrl, so a restarted sequence cannot pair an old face image with a new
        // back image.
        authIndex = 0;
        faceUrl = null;
        tvUpload.setText("上传身份证人像面");
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void hideLoad() {
        hideProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void bindListSuccess(BindListBean bindList) {
        finish();
    }

    @Override
    public void doVertify(String certifyId, String certifyUrl) {
        hideProgress();
        // The id is saved before leaving the app so that onResume can query the result on return.
        SharedPreferenceUtil.saveString("certifyId", certifyId);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(certifyUrl)));
        } catch (ActivityNotFoundException e) {
            // When no app can open the page, the id is dropped so onResume won't query a session
            // that never started.
            SharedPreferenceUtil.saveString("certifyId", null);
            ToastUtil.show("无法打开认证页面");
        }
    }
}
