/*
 * Opens a titled screen whose content is one CollectCaijFragment built from the type given to
 * start. Type 2 picks the history title and any other value the favourites title, while the
 * fragment receives the type unchanged.
 */
package com.ralrorex.ball.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.R;
import com.ralrorex.ball.module.mine.fragment.CollectCaijFragment;

/**
 * Hosts one CollectCaijFragment: type 1 the favourite predictions, 2 the browse history.
 */
public class CollectCaijActivity extends AppCompatActivity {
    private static final String KEY_TYPE = "type";

    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, CollectCaijActivity.class);
        intent.putExtra(KEY_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_collect);
        // Without the extra the type falls back to 1, the favourites.
        int type = getIntent().getIntExtra(KEY_TYPE, 1);
        ((TextView) findViewById(R.id.tv_title)).setText(type == 2 ? R.string.mine_history : R.string.mine_collect);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the earlier one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, CollectCaijFragment.newInstance(type))
                    .commit();
        }
    }
}
