/*
 * Collects a nickname, a sex and an optional avatar for a phone number that has no account yet,
 * registers it, and then logs the user in. Picking a picture uploads it at once, and submit waits
 * until that upload has set mIconUrl before it sends the registration through
 * RegisterInfoPresenter. On success the token and user id are stored and the base user info is
 * fetched, and then PhoneLoginActivity.loginDone takes over. The picker result, submit and the
 * upload callbacks share mAvatarPath, mIconUrl and mUploading.
 */
package com.ralrorex.ball.module.login;

import android.app.Activity;
import android.chico.android.image.Chico;
import android.chico.android.image.util.MimeType;
import android.chico.android.image.util.SelectMode;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.Nullable;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseActivity;
import com.ralrorex.ball.module.login.contract.RegisterInfoContract;
import com.ralrorex.ball.module.login.presenter.RegisterInfoPresenter;
import com.ralrorex.ball.network.bean.RegisterInfoBean;
import com.ralrorex.ball.network.bean.RegisterInfoWriteBean;
import com.ralrorex.ball.network.bean.UploadFileBean;
import com.ralrorex.ball.network.bean.UserBaseInfoBean;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * description:新手机号首次登录后完善资料：头像、昵称、性别，注册成功即登录
 */
public class RegisterInfoActivity extends BaseActivity implements RegisterInfoContract.View, View.OnClickListener {
    /**
     * Request code that links the picker's result in onActivityResult back to the avatar click.
     */
    private static final int AVATAR_REQUEST_CODE = 0x6D;

    private ImageView mIvAvatar;
    private EditText mEtNickname;
    private RadioButton mRbWoman;
    private View mTvSubmit;
    private RegisterInfoPresenter mPresenter;
    private String mPhone;
    /**
     * Passed unchanged to PhoneLoginActivity.loginDone once login completes; it is null when the
     * activity was started through the three-argument start.
     */
    private String jumpData;
    /**
     * Remote URL of the uploaded avatar. It is null until an upload succeeds and is reset to null
     * whenever a new picture is picked, so submit can tell whether the latest pick has been
     * uploaded yet.
     */
    private String mIconUrl;
    private String mAvatarPath;
    /**
     * True while an avatar upload is in flight. It stops submit from starting a second upload, and
     * either upload callback clears it.
     */
    private boolean mUploading;

    /**
     * Starts the activity without jumpData; the four-argument overload sends it as null.
     */
    public static void start(Activity activity, String phone, String nickName) {
        start(activity, phone, null, nickName);
    }

    /**
     * @param nickName 预填的昵称，可为空
     */
    public static void start(Activity activity, String phone, String jumpData, String nickName) {
        Intent intent = new Intent(activity, RegisterInfoActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("jumpData", jumpData);
        intent.putExtra("nickName", nickName);
        activity.startActivity(intent);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_register_info;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initPresenter() {
        mPresenter = new RegisterInfoPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPhone = getIntent().getStringExtra("phone");
        jumpData = getIntent().getStringExtra("jumpData");
        mIvAvatar = findViewById(R.id.iv_avatar);
        mEtNickname = findViewById(R.id.et_nickname);
        mRbWoman = findViewById(R.id.rb_woman);
        mTvSubmit = findViewById(R.id.tv_submit);
        // A null nickName leaves the field empty, because TextView shows null text as empty.
        mEtNickname.setText(getIntent().getStringExtra("nickName"));
        findViewById(R.id.iv_back).setOnClickListener(this);
        mIvAvatar.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_avatar:
                // Opens a single-image picker with cropping turned on; the chosen path comes back
                // in onActivityResult in the "output" list under AVATAR_REQUEST_CODE.
                Chico.with(this)
                        .mimeType(MimeType.IMAGE)
                        .selectMode(SelectMode.MODE_SINGLE)
                        .crop(true)
                        .result(AVATAR_REQUEST_CODE)
                        .launch();
                break;
            case R.id.tv_submit:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        String name = mEtNickname.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("请输入昵称");
            return;
        }
        // A picture was picked but its URL is not back yet. The upload is started again only if
        // none is running, for example after uploadFileFail cleared mUploading, and the method
        // stops here so the registration does not go out without the picked avatar.
        if (mAvatarPath != null && mIconUrl == null) {
            if (!mUploading) {
                mUploading = true;
                mPresenter.uploadFile(null, 0, 1, mAvatarPath, "header");
            }
            ToastUtil.show("头像上传中，请稍候");
            return;
        }
        // Stays disabled until a result arrives, so a second tap cannot send a duplicate
        // registration; registerInfoFail and getBaseUserInfoFail turn it back on.
        mTvSubmit.setEnabled(false);
        RegisterInfoWriteBean bean = new RegisterInfoWriteBean();
        bean.setRegistType(3);// 注册类型（1：微信  2：QQ  3：手机号）
        bean.setPhone(mPhone);
        bean.setDeviceNumber(DeviceUtil.getUUID());
        bean.setLoginDevice("2");// 注册平台 2安卓；1苹果
        RegisterInfoWriteBean.UserPO user = new RegisterInfoWriteBean.UserPO();
        user.setNickName(name);
        // A checked woman button gives sex 2; anything else gives 1.
        user.setSex(mRbWoman.isChecked() ? 2 : 1);
        // Stays null when no avatar was picked; the same URL fills both the full icon field and
        // the thumbnail field.
        user.setIconUrl(mIconUrl);// 头像
        user.setThumbIconUrl(mIconUrl);// 缩略图头像
        bean.setUser(user);
        mPresenter.registerInfo(bean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result list leaves the current avatar and the upload state
        // untouched.
        if (requestCode == AVATAR_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> list = data.getStringArrayListExtra("output");
            if (list != null && !list.isEmpty()) {
                mIvAvatar.setImageURI(Uri.fromFile(new File(list.get(0))));
                mAvatarPath = list.get(0);
                // Clearing the old URL makes submit wait for this new upload instead of
                // registering with the previous picture.
                mIconUrl = null;
                mUploading = true;
                mPresenter.uploadFile(null, 0, 1, list.get(0), "header");
            }
        }
    }

    /**
     * 注册接口的回调不在主线程
     */
    @Override
    public void registerInfoSuccess(final RegisterInfoBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stores the session under the same keys that LoginPwdSetPresenter writes and
                // ChatGroupActivity reads, then requests the base user info with that token and
                // user id.
                SharedPreferenceUtil.saveString("login_token", bean.getToken());
                SharedPreferenceUtil.saveString("user_id", bean.getUserId());
                mPresenter.getBaseUserInfo(bean.getToken(), bean.getUserId());
            }
        });
    }

    @Override
    public void registerInfoFail(final String tips) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Turns submit back on so the user can retry after a failed registration.
                mTvSubmit.setEnabled(true);
                ToastUtil.show(tips);
            }
        });
    }

    @Override
    public void uploadFileSuccess(UploadFileBean bean) {
        // The uploaded picture's URL is what submit later sends as both the icon and the
        // thumbnail.
        mIconUrl = bean.getPicUrl();
        mUploading = false;
    }

    @Override
    public void uploadFileFail(String tips) {
        // Clearing the flag lets the next submit start a fresh upload of mAvatarPath.
        mUploading = false;
        ToastUtil.show(tips);
    }

    @Override
    public void getBaseUserInfoSuccess(UserBaseInfoBean bean) {
        // Last step of the flow: registration, then base info, then the shared login hand-off with
        // jumpData.
        PhoneLoginActivity.loginDone(this, bean, jumpData);
    }

    @Override
    public void getBaseUserInfoFail(String tips) {
        mTvSubmit.setEnabled(true);
        ToastUtil.show(tips);
    }
}
