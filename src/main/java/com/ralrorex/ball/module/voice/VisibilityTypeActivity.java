/*
 * A screen for picking who can see a post, with three options: everyone (0), friends (1) or only
 * me (2). The starting choice comes from the caller's "key_type" extra. The chosen option is kept
 * only as which check icon is visible, and exactly one icon is visible after setup and after every
 * row tap. Pressing finish returns that choice as the "type" extra with RESULT_OK. Pressing back
 * closes the screen without setting a result.
 */
package com.ralrorex.ball.module.voice;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseActivity;

/**
 * 描述：选择可见类型
 */
public class VisibilityTypeActivity extends BaseActivity {

    /**
     * Started for a result; the caller reads the choice from the "type" extra in onActivityResult
     * under requestCode.
     */
    public static void start(Activity activity, int type, int requestCode) {
        Intent intent = new Intent(activity, VisibilityTypeActivity.class);
        intent.putExtra(KEY_TYPE, type);
        activity.startActivityForResult(intent, requestCode);
    }

    private static final String KEY_TYPE = "key_type";
    private static final int DYNAMIC_PUBLISH_VISIBILITY_TYPE = 103;

    @BindView(R.id.ib_back)
    ImageButton mIbBack;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;
    @BindView(R.id.rl_all_people)
    RelativeLayout mRlAllPeople;
    @BindView(R.id.rl_friend)
    RelativeLayout mRlFriend;
    @BindView(R.id.rl_self)
    RelativeLayout mRlSelf;
    @BindView(R.id.iv_all_people)
    ImageView mIvAllPeople;
    @BindView(R.id.iv_friend_people)
    ImageView mIvFriendPeople;
    @BindView(R.id.iv_self_people)
    ImageView mIvSelfPeople;
    private int mType;
    /**
     * Holds the value to return; it starts as the incoming type and is overwritten from the
     * visible icon when finish is pressed.
     */
    private int mNewChoiceType = 0;

    @Override
    public void initToolBar() {
        //状态栏使用浅色模式
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = mActivity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_visibility_type;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // With no extras, mType stays 0 and the screen opens on "everyone".
        if (getIntent() != null && getIntent().getExtras() != null) {
            mType = getIntent().getExtras().getInt(KEY_TYPE);
        }
        mTvFinish.setSelected(true);
        mNewChoiceType = mType;
        // Any type other than 0 or 1 falls through to "only me"; for example, a type of 5 shows
        // the self icon.
        if (mType == 0) {
            mIvAllPeople.setVisibility(View.VISIBLE);
            mIvFriendPeople.setVisibility(View.INVISIBLE);
            mIvSelfPeople.setVisibility(View.INVISIBLE);
        } else if (mType == 1) {
            mIvAllPeople.setVisibility(View.INVISIBLE);
            mIvFriendPeople.setVisibility(View.VISIBLE);
            mIvSelfPeople.setVisibility(View.INVISIBLE);
        } else {
            mIvAllPeople.setVisibility(View.INVISIBLE);
            mIvFriendPeople.setVisibility(View.INVISIBLE);
            mIvSelfPeople.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initPresenter() {

    }

    @OnClick({R.id.ib_back, R.id.tv_finish, R.id.rl_all_people, R.id.rl_friend, R.id.rl_self})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;

            case R.id.tv_finish:
                // The choice is read back from icon visibility, because that is the only place the
                // current selection is kept. Since exactly one icon is visible, the chain below
                // always picks one value.
                boolean allChoice = mIvAllPeople.getVisibility() == View.VISIBLE;
                boolean friendChoice = mIvFriendPeople.getVisibility() == View.VISIBLE;
                boolean selfChoice = mIvSelfPeople.getVisibility() == View.VISIBLE;
                if(allChoice){
                    // 全部可见
                    mNewChoiceType = 0;
                }else if(friendChoice){
                      mNewChoiceType = 1;
                }else if(selfChoice){
                    mNewChoiceType = 2;
                }
                // The value goes back as the "type" extra with RESULT_OK; closing with back sets
                // no result, so the caller gets the Android default, RESULT_CANCELED.
                Intent intent = new Intent();
                intent.putExtra("type",mNewChoiceType);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.rl_all_people:
                // Tapping the row that is already chosen does nothing; otherwise this row's icon
                // becomes the only visible one.
                if (mIvAllPeople.getVisibility() != View.VISIBLE) {
                    mIvAllPeople.setVisibility(View.VISIBLE);
                    mIvFriendPeople.setVisibility(View.INVISIBLE);
                    mIvSelfPeople.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.rl_friend:
                if (mIvFriendPeople.getVisibility() != View.VISIBLE) {
                    mIvAllPeople.setVisibility(View.INVISIBLE);
                    mIvFriendPeople.setVisibility(View.VISIBLE);
                    mIvSelfPeople.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.rl_self:
                if (mIvSelfPeople.getVisibility() != View.VISIBLE) {
                    mIvAllPeople.setVisibility(View.INVISIBLE);
                    mIvFriendPeople.setVisibility(View.INVISIBLE);
                    mIvSelfPeople.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onDestroyActivity() {

    }
}
