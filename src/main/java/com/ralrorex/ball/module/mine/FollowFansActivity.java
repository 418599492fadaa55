/*
 * Opens a titled screen over one FollowFansFragment that receives the type, the cached user id and
 * the subType. start always asks for type 1 and launches for a result, so the caller gets the
 * picked user back under its own requestCode.
 */
package com.ralrorex.ball.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.fragment.FollowFansFragment;

/**
 * Hosts one FollowFansFragment over the logged-in user's lists: type 1 follows, 2 fans. With
 * subType 1 it is the @-user picker: the user tapped goes back as "userId" and "nickName".
 */
public class FollowFansActivity extends AppCompatActivity {
    private static final String KEY_TYPE = "type";
    private static final String KEY_SUB_TYPE = "subType";

    public static void start(Activity activity, int requestCode, int subType) {
        Intent intent = new Intent(activity, FollowFansActivity.class);
        intent.putExtra(KEY_TYPE, 1);
        intent.putExtra(KEY_SUB_TYPE, subType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_fans);
        int type = getIntent().getIntExtra(KEY_TYPE, 1);
        // Without the extra subType is 0, the plain list; the title checks subType first, so the
        // picker title wins over the type.
        int subType = getIntent().getIntExtra(KEY_SUB_TYPE, 0);
        ((TextView) findViewById(R.id.tv_title)).setText(subType == 1 ? "选择要@的人" : type == 2 ? "粉丝" : "关注");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Adding only when savedInstanceState is null keeps a recreated activity from holding two
        // fragments.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, FollowFansFragment.newInstance(type, UserCache.userId, subType))
                    .commit();
        }
    }
}
