/*
 * Shows the signed-in user's profile and lets them edit the avatar, nickname, signature, sex and
 * several stat fields (public account name, hit rate, win streak, hits). Each edit builds a JSON
 * body that holds only the changed keys plus a user id, and passes it to the presenter's
 * userInfoModify. The avatar is uploaded first, and the returned URLs are then sent the same way.
 * A successful modify reloads the whole profile through getBaseUserInfo, updates
 * UserCache.userInfo and posts EventBus events. The modifyNickName and modifySex flags are set
 * before a request and read by its callbacks.
 */
package com.ralrorex.ball.module.mine;

import android.Manifest;
import android.app.Activity;
import android.chico.android.image.Chico;
import android.chico.android.image.util.MimeType;
import android.chico.android.image.util.SelectMode;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseActivity;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.dialog.ConfirmDialog;
import com.ralrorex.ball.dialog.TipDialog;
import com.ralrorex.ball.event.UpdateDyMicEvent;
import com.ralrorex.ball.event.UpdateUserDataEvent;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.model.bean.main.MarxWH;
import com.ralrorex.ball.model.bean.user.HeartVoice;
import com.ralrorex.ball.module.mine.contract.UserEditContract;
import com.ralrorex.ball.module.mine.presenter.UserEditPresenter;
import com.ralrorex.ball.network.bean.UploadFileBean;
import com.ralrorex.ball.network.bean.UserBaseInfoBean;
import com.ralrorex.ball.network.bean.UserInfoModifyBean;
import com.ralrorex.ball.network.bean.UserInfoModifyWriteBean2;
import com.ralrorex.ball.network.bean.UserSexLeft;
import com.ralrorex.ball.utils.IOUtil;
import com.ralrorex.ball.utils.LocationUtils;
import com.ralrorex.ball.utils.StringUtils;
import com.ralrorex.ball.view.popup.InputPopup;
import com.ralrorex.ball.view.popup.UserSexPopup;
import com.google.gson.JsonObject;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.PermissionUtil;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view callback, and as the ConfirmDialog callback for the storage and
 * camera permission explanation dialog.
 */
public class UserEditActivity extends BaseActivity implements UserEditContract.View, ConfirmDialog.ConfirmDialogCallback {
    @BindView(R.id.iv_head)
    ImageView mIvHeadPortrait;       //头像
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;      //昵称
    @BindView(R.id.tv_sex)
    TextView mTvSex;           //性别
    @BindView(R.id.tv_sign)
    TextView tv_sign;           //签名
    @BindView(R.id.tv_sign_label)
    TextView tvSignLabel;       //签名提示标签
    @BindView(R.id.iv_sex_icon)
    ImageView mIvSexIcon;          //性别标记
    @BindView(R.id.tv_title)
    TextView mTvTitle;      //标题
    @BindView(R.id.rl_nickname)
    RelativeLayout mRlNickname; //用户昵称
    @BindView(R.id.rl_sign)
    RelativeLayout mRlSign;     //个性签名
    @BindView(R.id.rl_sex)
    RelativeLayout mRlSex;      //性别
    @BindView(R.id.tv_public)
    TextView tv_public;
    @BindView(R.id.tv_rate)
    TextView tv_rate;
    @BindView(R.id.tv_red)
    TextView tv_red;
    @BindView(R.id.tv_zhong)
    TextView tv_zhong;
    @BindView(R.id.ll_export)
    LinearLayout ll_export;

    /**
     * Holds the permission explanation dialog, which reports back to this activity's ok and
     * cancel.
     */
    ConfirmDialog confirmDialog;


    private UserEditPresenter mPresenter;   //p
    /**
     * Stays null until the first load succeeds and is replaced on every reload; the signature
     * popup prefills from it.
     */
    private UserBaseInfoBean mUserBaseInfoBean;    //当前用户信息原始实体
    /**
     * Holds the sex code: 1 is shown as man and any other value as woman.
     */
    private int mChoiceSex;               //选择的性别
    /**
     * Set from the picker result and cleared on every profile load, so an avatar upload result
     * with no pending pick is dropped.
     */
    private String mHeadPath;               //头像本地路径
    private String mToken;   //token
    private String mUserId; //用户ID
    /**
     * Checked before the avatar picker opens, and passed to PermissionUtil when the user accepts
     * the explanation dialog.
     */
    private String[] mPermission = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };
    /**
     * Only permission results with this request code are handled in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION = 0x01;
    /**
     * Given to the image picker as its result code and matched again in onActivityResult.
     */
    private static final int HEAD_SINGLE_REQUEST_CODE = 0x6C;

    @Override
    public int setContentLayout() {
        return R.layout.activity_user_edit;
    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, UserEditActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initToolBar() {
        // Paints the status bar with the white background colour and switches it to light mode to
        // match the page.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new UserEditPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("编辑");
        // Token and user id are read once here and reused by every later reload and avatar upload.
        mToken = SharedPreferenceUtil.getString("login_token");
        mUserId = SharedPreferenceUtil.getString("user_id");
        // The presenter is null after onDestroyActivity, so every presenter call in this class is
        // guarded.
        if (mPresenter != null) {
            mPresenter.getBaseUserInfo(mToken, mUserId);   //请求用户信息
        }
    }

    /**
     * Set by nickname, sex and avatar edits; a successful modify posts UpdateDyMicEvent and then
     * clears it. Signature and stat edits leave it unchanged.
     */
    boolean modifyNickName;
    /**
     * True while a sex change is in flight, so that a failure shows a TipDialog rather than a
     * toast; cleared on success or failure.
     */
    boolean modifySex = false;

    /**
     * Every branch except rl_sex is debounced by StringUtils.isNotFastClick, so repeated taps do
     * not open duplicate pages or popups.
     */
    @OnClick({R.id.iv_back, R.id.iv_head, R.id.rl_nickname, R.id.rl_sign, R.id.rl_sex,  R.id.rl_rate, R.id.rl_public, R.id.rl_hot, R.id.rl_zhong})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
            case R.id.iv_head: {
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                // Missing permissions never open the picker: the explanation dialog appears until
                // the user has accepted it once, and after that only a toast is shown.
                if (!PermissionUtil.CheckPermissions(getActivity(), mPermission)) {
                    if (!SharedPreferenceUtil.getBoolean("key_external_permission_phone")) {
                        showConfirmationDialog(R.id.iv_head_portrait, "为给您提供相册选择,摄像头拍照,更换您的头像或者进行发布任务,我们会申请手机的存储权限、摄像头权限");
                    } else {
                        showToast(getString(R.string.room_permission_mic));
                    }
                    return;
                }
                // The bottom list has three entries: position 0 takes a photo, position 1 opens
                // the album, and position 2 (cancel) matches neither branch and does nothing.
                new XPopup.Builder(mActivity)
                        .asBottomList("", new String[]{getString(R.string.voice_take_photo), getString(R.string.room_bottom_album), getString(R.string.cancel)}, (position, text) -> {
                            if (position == 0) {
                                // Both launches pick a single cropped image under the same result
                                // code; only this one enables the camera.
                                Chico.with(getActivity())
                                        .mimeType(MimeType.IMAGE)
                                        .selectMode(SelectMode.MODE_SINGLE)
                                        .camera(true)
                                        .crop(true)
                                        .result(HEAD_SINGLE_REQUEST_CODE)
                                        .launch();

                            } else if (position == 1) {
                                Chico.with(getActivity())
                                        .mimeType(MimeType.IMAGE)
                                        .selectMode(SelectMode.MODE_SINGLE)
                                        .crop(true)
                                        .result(HEAD_SINGLE_REQUEST_CODE)
                                        .launch();

                            }
                        })
                        .show();

                break;
            }
            case R.id.rl_nickname:
                if (StringUtils.isNotFastClick()) {
                    // The nickname popup opens empty and takes at most 10 characters.
                    showInputPopup(R.id.rl_nickname, getString(R.string.user_info_nickname_modify), getString(R.string.user_info_nickname_hint), null, null, null, 10);
                }
                break;
            case R.id.rl_sign:
                if (StringUtils.isNotFastClick()) {
                    // The signature popup is prefilled with the loaded signature, or is empty
                    // before the first load, and takes up to 100 characters.
                    showInputPopup(R.id.rl_sign, getString(R.string.user_set_sign), getString(R.string.user_set_sign_enter), mUserBaseInfoBean == null ? null : mUserBaseInfoBean.getSignature(), null, null, 100);
                }
                break;
            case R.id.rl_sex: {  //性别
                // Not debounced, unlike the other branches.
                showSexDialog();
                break;
            }
            case R.id.rl_hot: {
                if (StringUtils.isNotFastClick()) {
                    // The hints only guide the user; the text goes to the server as a string
                    // without validation here.
                    showInputPopup(R.id.rl_hot, "输入几连红", "大于3显示", null, null, null, 20);
                }
                break;
            }
            case R.id.rl_public: {
                if (StringUtils.isNotFastClick()) {
                    showInputPopup(R.id.rl_public, "输入公众号", null, null, null, null, 20);
                }
                break;
            }
            case R.id.rl_rate: {
                if (StringUtils.isNotFastClick()) {
                    showInputPopup(R.id.rl_rate, "输入命中率", "最大是1,输入小数", null, null, null, 20);
                }
                break;
            }
            case R.id.rl_zhong: {
                if (StringUtils.isNotFastClick()) {
                    showInputPopup(R.id.rl_zhong, "输入几中多少", "中间用@隔开", null, null, null, 20);
                }
                break;
            }
        }
    }

    /**
     * The view id goes into the popup and comes back in ok, so one callback can tell which field
     * was edited.
     */
    private void showInputPopup(int view, String title, String hint, String text, String mInput2, String input2, int inputLength) {
        InputPopup inputPopup = new InputPopup(getActivity(), view, title, hint, text, mInput2, input2, inputLength);
        new XPopup.Builder(this).enableDrag(false).asCustom(inputPopup).show();
        inputPopup.setCallback(new InputPopup.InputPopupCallback() {
            @Override
            public void ok(int view, Object o, String s) {
                // Only the key for the edited field is added. The label shows the new text at
                // once, before the server answers, and a success response reloads every label from
                // the server.
                JsonObject jsonObject = new JsonObject();
                if (view == R.id.rl_sign) {
                    jsonObject.addProperty("signature",s);
                    tv_sign.setText(s);
                } else if (view == R.id.rl_nickname) {
                    mTvNickname.setText(s);
                    // A nickname edit also marks that UpdateDyMicEvent must be posted after
                    // success.
                    modifyNickName = true;
                    jsonObject.addProperty("nickName",s);
                } else if (view==R.id.rl_public){
                    tv_public.setText(s);
                    jsonObject.addProperty("pubName",s);
                }else if (view==R.id.rl_public){
                    tv_public.setText(s);
                    jsonObject.addProperty("pubName",s);
                }else if (view==R.id.rl_hot){
                    tv_red.setText(s);
                    jsonObject.addProperty("continueRed",s);
                }else if (view==R.id.rl_zhong){
                    tv_zhong.setText(s);
                    jsonObject.addProperty("guessHit",s);
                }else if (view==R.id.rl_rate){
                    tv_rate.setText(s);
                    jsonObject.addProperty("hitRate",s);
                }
                // These edits take userId from UserCache, while the avatar update uses mUserId
                // from preferences.
                jsonObject.addProperty("userId", UserCache.userId);
                if (mPresenter != null) {
                    mPresenter.userInfoModify(jsonObject.toString());
                }
            }

            @Override
            public void cancel(int view, Object o, String s) {

            }
        });
    }

    /**
     * 性别选择
     */
    private void showSexDialog() {
        // Works out the current sex from the label text: a label equal to the woman string gives
        // 2, and anything else, including an empty label before loading, gives 1.
        String sex = mTvSex.getText().toString().trim();
        int current_sex = sex.equals(getString(R.string.login_set_sex_woman)) ? 2 : 1;
        UserSexPopup userSexPopup = new UserSexPopup(mActivity, current_sex);
        new XPopup.Builder(mActivity)
                .hasShadowBg(true)
                .moveUpToKeyboard(false)
                .enableDrag(true)
                .asCustom(userSexPopup)
                .show();
        // A choice is sent at once as {"sex", "userId"}. The flags are set only when the presenter
        // still exists, so no request is left without its flags.
        userSexPopup.setListener(new UserSexPopup.onListener() {
            @Override
            public void choiceSex(int sex) {
                mChoiceSex = sex;
                if (mPresenter != null) {
                    modifyNickName = true;
                    modifySex = true;
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("sex", mChoiceSex);
                    jsonObject.addProperty("userId", UserCache.userId);
                    mPresenter.userInfoModify(jsonObject.toString());
                }
            }
        });
    }

    /**
     * 上传头像资源
     */
    private void storeHeadIcon() {
        // Without a presenter or a picked path nothing is uploaded and no loading indicator
        // appears.
        if (mPresenter == null) return;
        if (TextUtils.isEmpty(mHeadPath)) {
            return;
        }
        // The loading shown here is hidden by uploadFileFail, by an upload result that is ignored,
        // or by the modify request that follows the upload.
        showLoading();
        // The local image's width and height are read and sent with the upload.
        MarxWH WH = IOUtil.getImageOutMarx_W_H(mHeadPath);
        if (mPresenter != null) {
            // The result returns through uploadFileSuccess(UploadFileBean, int) or uploadFileFail.
            mPresenter.uploadFileHead(mToken, WH.width, WH.height, mHeadPath, "header");      //上传头像
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a successful result is expected to carry an Intent.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case HEAD_SINGLE_REQUEST_CODE: {

                    // The picker returns paths under "output"; in single mode only the first path
                    // is used, and an empty or missing list changes nothing.
                    ArrayList<String> list = data.getStringArrayListExtra("output");
                    if (list != null && !list.isEmpty()) {

                        mHeadPath = list.get(0);
                        modifyNickName = true;
                        storeHeadIcon();
                    }

                    break;
                }
            }
        }

    }

    @Override
    public void getBaseUserInfoSuccess(UserBaseInfoBean bean) {
        // When the views are not bound the callback returns early, before hideLoading.
        if (mTvNickname==null){
            return;
        }
        hideLoading();
        mUserBaseInfoBean = bean;
        // Role 1 shows the ll_export block and every other role hides it.
        if (bean.getRole()==1){
            ll_export.setVisibility(View.VISIBLE);
        }else {
            ll_export.setVisibility(View.GONE);
        }
        ImageLoad.loadImageCircle(mActivity, bean.getThumbIconUrl(), mIvHeadPortrait);   //头像
        // A fresh load cancels any pending avatar path, so an upload result that comes after it is
        // ignored.
        mHeadPath = null;
        mTvNickname.setText(bean.getNickName());   //昵称
        mChoiceSex = bean.getSex();
        // Example: sex 1 shows the man icon and text, while 0 or 2 both show the woman icon and
        // text.
        if (mChoiceSex == 1) {
            mIvSexIcon.setBackgroundResource(R.mipmap.ic_sex_man);   //性别
            mTvSex.setText(getString(R.string.login_set_sex_man));   //性别
        } else {
            mIvSexIcon.setBackgroundResource(R.mipmap.ic_sex_woman); //性别
            mTvSex.setText(getString(R.string.login_set_sex_woman));   //性别
        }
        // Each empty or null field is set to "" so that text from the previous load does not stay
        // on screen.
        if (!TextUtils.isEmpty(bean.getSignature())) {
            tv_sign.setText(bean.getSignature());               //签名
        } else {
            tv_sign.setText("");
        }
        if (!TextUtils.isEmpty(bean.getPubName())){
            tv_public.setText(bean.getPubName());
        }else {
            tv_public.setText("");
        }
        if (!TextUtils.isEmpty(bean.getHitRate())){
            tv_rate.setText(bean.getHitRate());
        }else {
            tv_rate.setText("");
        }
        if (!TextUtils.isEmpty(bean.getContinueRed())){
            tv_red.setText(bean.getContinueRed());
        }else {
            tv_red.setText("");
        }
        if (!TextUtils.isEmpty(bean.getGuessHit())){
            tv_zhong.setText(bean.getGuessHit());
        }else {
            tv_zhong.setText("");
        }

    }

    @Override
    public void getBaseUserInfoFail(String e) {
        hideLoading();
        showToast(e);
    }

    @Override
    public void userInfoModifySuccess(UserInfoModifyBean bean) {
        // A success reloads the profile first, so the labels show server values rather than the
        // optimistic text set in the popup callbacks.
        ToastUtil.show(getString(R.string.user_edit_success));
        hideLoading();
        if (modifySex) {
            modifySex = false;
        }
        if (mPresenter != null) {
            mPresenter.getBaseUserInfo(mToken, mUserId);                             //请求用户信息
        }
        // Copies the icon, sex and nickname from the response whatever field was edited. If
        // UserCache.userInfo is null the exception is caught and the events below are still
        // posted.
        try {
            UserCache.userInfo.setThumbIconUrl(bean.getThumbIconUrl());
            UserCache.userInfo.setSex(bean.getSex());
            UserCache.userInfo.setNickName(bean.getNickName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // UpdateDyMicEvent(null, 4) is posted only after nickname, sex or avatar changes, and the
        // flag is cleared so it fires once per change.
        if (modifyNickName) {
            modifyNickName = false;
            EventBus.getDefault().post(new UpdateDyMicEvent(null, 4));
        }

        // UpdateUserDataEvent is posted after every successful modify.
        EventBus.getDefault().post(new UpdateUserDataEvent());
    }

    @Override
    public void uploadFileSuccess(UploadFileBean bean, int requestCode) {
        if (mHeadPath == null) {
            hideLoading();
            return;
        }
        if (requestCode != RESULT_OK) {
            hideLoading();
            return;
        }
        if (TextUtils.isEmpty(bean.getPicUrl()) || TextUtils.isEmpty(bean.getLittlePicUrl())) {
            hideLoading();
            return;
        }
        // The modify that follows will post UpdateDyMicEvent once it succeeds.
        modifyNickName = true;
        //上面都没问题了 调用接口刷新头像
        JsonObject jsonObject = new JsonObject();
        // The avatar update sends the uploaded file id, the full URL and the thumbnail URL.
        jsonObject.addProperty("iconFileId", bean.getId());
        jsonObject.addProperty("iconUrl", bean.getPicUrl());
        jsonObject.addProperty("thumbIconUrl", bean.getLittlePicUrl());
        jsonObject.addProperty("userId", mUserId);
        if (mPresenter != null) {
            mPresenter.userInfoModify(jsonObject.toString());
        }

    }

    @Override
    public void uploadFileFail(String e) {
        hideLoading();
        showToast(e);
    }

    @Override
    public void uploadFileSuccess(UploadFileBean bean, String second) {
        if (bean != null && !TextUtils.isEmpty(bean.getPicUrl()) && bean.getPicUrl().endsWith(".amr")) {
            HeartVoice heartVoice = new HeartVoice(bean.getPicUrl(), Integer.parseInt(second));
            UserInfoModifyWriteBean2 userInfoModifyWriteBean2 = new UserInfoModifyWriteBean2();
            userInfoModifyWriteBean2.userId = mUserId;
            userInfoModifyWriteBean2.heartVoice = heartVoice;
            if (mPresenter != null) mPresenter.userInfoModify(JsonUtil.getJson(userInfoModifyWriteBean2));
        } else {
            hideLoading();
            ToastUtil.show(getString(R.string.user_edit_resource_fail));
        }

    }

    /**
     * Neither branch calls hideLoading, so after a failed avatar update the loading indicator
     * started in storeHeadIcon stays up.
     */
    @Override
    public void userInfoModifyFail(String e) {
        if (modifySex) {
            modifySex = false;
            new TipDialog(this).show(R.id.dialog_user, e, null, null);
        } else {
            ToastUtil.show(e);
        }

    }

    @Override
    public void showModyDialog(UserSexLeft sexLeft, int choice) {
        ConfirmDialog authDialog = new ConfirmDialog(this);
        authDialog.show(R.id.dialog_auth, getString(R.string.user_edit_sex_times), getString(R.string.user_edit_left) + sexLeft.sexIndex + getString(R.string.user_edit_left_ci), getString(sexLeft.sexIndex == 0 ? R.string.ok : R.string.cancel), null, null);
        if (sexLeft.sexIndex == 0) {
            authDialog.ok.setVisibility(View.GONE);
        }
        authDialog.setCallback(new ConfirmDialog.ConfirmDialogCallback() {
            @Override
            public void ok(int view, Object o) {
                // On confirm the choice passed in is resent with both flags set, just as in the
                // sex popup.
                modifyNickName = true;
                modifySex = true;
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("sex", choice);
                jsonObject.addProperty("userId", UserCache.userId);
                if (mPresenter != null) {
                    mPresenter.userInfoModify(jsonObject.toString());
                }
            }

            @Override
            public void cancel(int view, Object o) {
            }
        });
    }

    @Override
    public void onDestroyActivity() {
        // Dropping the presenter turns every later guarded call into a no-op.
        mPresenter = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked: if granted, LocationUtils shows the location,
        // and if denied, a toast is shown.
        if (requestCode == REQUEST_PERMISSION && grantResults.length > 0) {
            boolean locationPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (!locationPermission) {
                showToast(getString(R.string.user_edit_location_permission));
            } else {
                LocationUtils.getInstance(mActivity).showLocation();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // An animated GIF avatar is stopped while the screen is paused, and onResume starts it
        // again.
        if (mIvHeadPortrait.getDrawable() instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) mIvHeadPortrait.getDrawable();
            gifDrawable.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mIvHeadPortrait.getDrawable() instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) mIvHeadPortrait.getDrawable();
            gifDrawable.start();
        }
    }

    /**
     * The dialog's buttons read "禁止" and "去开启", and this activity handles their result through ok
     * and cancel.
     */
    private void showConfirmationDialog(int roomId, String msg) {
        confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.show(roomId, "温馨提示", msg, "禁止", "去开启", null);
        confirmDialog.setCallback(this);
    }

    @Override
    public void ok(int view, Object o) {
        // Saving the flag means later avatar taps with missing permissions show only a toast; the
        // permission list is then handed to PermissionUtil.
        SharedPreferenceUtil.saveBoolean("key_external_permission_phone", true);
        PermissionUtil.haveAllPermissions(getActivity(), mPermission);
    }

    @Override
    public void cancel(int view, Object o) {

    }
}
