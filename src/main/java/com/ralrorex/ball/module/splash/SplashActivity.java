/*
 * Shows a splash screen and asks once for agreement. After a short delay it opens MainActivity,
 * passing on any jumpData string it was started with. onCreate reads that extra, then either shows
 * ConfirmAgreeDialog or calls attemptJump at once. attemptJump posts mRunnable 500 ms later;
 * mRunnable restores UserCache.userId from preferences, starts MainActivity and finishes.
 * Agreement is saved under agree_xieyi, so later launches skip the dialog.
 */
package com.ralrorex.ball.module.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.ralrorex.ball.R;
import com.ralrorex.ball.activity.MainActivity;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.dialog.ConfirmAgreeDialog;
import com.jaeger.library.StatusBarUtil;
import com.module.tools.util.SharedPreferenceUtil;

public class SplashActivity extends AppCompatActivity {

    String jumpData;


    /**
     * The new-task and clear-task flags start a fresh task at the splash. finishAffinity then
     * closes the caller and the activities below it in its task.
     */
    public static void start(Activity context,String data) {
        Intent starter = new Intent(context, SplashActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        starter.putExtra("jumpData", data);
        context.startActivity(starter);
        ActivityCompat.finishAffinity(context);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // An instance that is not the root of its task finishes at once, so launching into an
            // existing task does not run the splash again.
            if (!isTaskRoot()) {
                finish();
                return;
            }
            setContentView(R.layout.activity_splash);
            StatusBarUtil.setTransparentForImageView(this, null);
            StatusBarUtil.setLightMode(this);

            if (getIntent() != null && getIntent().getExtras() != null) {
                jumpData = getIntent().getStringExtra("jumpData");
            }

            if (!SharedPreferenceUtil.getBoolean("agree_xieyi")) {
                ConfirmAgreeDialog dia = new ConfirmAgreeDialog(this);
                dia.setCallback(new ConfirmAgreeDialog.ConfirmDialogCallback() {
                    @Override
                    public void ok(int type, Object data) {
                        SharedPreferenceUtil.saveBoolean("agree_xieyi",true);
                        attemptJump();
                    }

                    @Override
                    public void cancel(int type, Object data) {
                        // Declining closes the splash without saving agreement, so the dialog
                        // appears again on the next launch.
                        finish();
                    }
                });
                dia.show();
            } else {
                attemptJump();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            attemptJump();
        }


    }

    private void attemptJump() {
        new Handler().postDelayed(mRunnable, 500);
    }

    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                String userId = SharedPreferenceUtil.getString("user_id");
                if (!TextUtils.isEmpty(userId)) {
                    // A stored id that is not a number throws here. The catch logs it, and then
                    // MainActivity is not started and the splash does not finish.
                    UserCache.userId = Integer.parseInt(userId);
                }


                if (!TextUtils.isEmpty(jumpData)) {
                    MainActivity.start(SplashActivity.this, jumpData);
                } else {
                    MainActivity.start(SplashActivity.this);
                }

                finish();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
