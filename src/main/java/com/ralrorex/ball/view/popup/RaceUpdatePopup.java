/*
 * Shows a bottom popup announcing a match event from a RaceUpdateGlobalEvent: the event icon and
 * name, the minute, team names and score. When data is present it plays a sound, fills the views
 * and closes itself after 3000 ms; without data it closes after 200 ms. Tapping the row opens the
 * match detail screen when the event carries a non-zero matchId.
 */
package com.ralrorex.ball.view.popup;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrorex.ball.R;
import com.ralrorex.ball.event.RaceUpdateGlobalEvent;
import com.ralrorex.ball.module.race.RaceDetailActivity;
import com.ralrorex.ball.tools.MediaRecorderManager;
import com.ralrorex.ball.utils.StringUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.module.tools.util.GetResourcesUtils;

public class RaceUpdatePopup extends BottomPopupView {

    private TextView tv_type;
    private TextView tv_time;
    private TextView tv_home;
    private TextView tv_away;
    private TextView tv_score;
    private ImageView iv_type;
    private RaceUpdateGlobalEvent data;
    private LinearLayout ll_item;

    public RaceUpdatePopup(@NonNull Context context, RaceUpdateGlobalEvent data) {
        super(context);
        this.data = data;
    }
    MediaPlayer mediaPlayer;

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_home = (TextView) findViewById(R.id.tv_home);
        tv_away = (TextView) findViewById(R.id.tv_away);
        tv_score = (TextView) findViewById(R.id.tv_score);
        iv_type = (ImageView) findViewById(R.id.iv_type);
        ll_item = findViewById(R.id.ll_item);
        // Null data still passes through onCreate, so the popup only appears briefly, and the
        // click handler repeats the null check.
        if (data != null) {
            MediaRecorderManager.getInstance().playMedia(getContext(),"yisell_sound.mp3");
            // The event type selects the icon by name, e.g. type 2 looks up "race_type_2". A
            // result of 0 is treated as no icon, and the view is hidden.
            int resId = GetResourcesUtils.getDrawableId(getContext(), "race_type_" + data.type);
            if (resId != 0) {
                iv_type.setVisibility(VISIBLE);
                iv_type.setImageResource(resId);
            } else {
                iv_type.setVisibility(GONE);
            }
            String[] stats = getResources().getStringArray(R.array.race_stats);
            // data.type also indexes the race_stats array, so it must lie within that array's
            // bounds or this line throws.
            tv_type.setText(stats[data.type]);
            tv_time.setText(data.time + "'");
            tv_home.setText(data.homeTeamName);
            tv_away.setText(data.awayTeamName);
            // For example, homeScore 2 and awayScore 1 show "2-1", and time 45 shows "45'".
            tv_score.setText(data.homeScore + "-" + data.awayScore);
            delayDismiss(3000);
        } else {
            delayDismiss(200);
        }

        ll_item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the detail screen with the match id as a string and 1 as the third
                // argument. This happens only when StringUtils.isNotFastClick() passes, data is
                // present and the id is non-zero.
                if (StringUtils.isNotFastClick() && data != null && data.matchId != 0) {
                    RaceDetailActivity.start(getContext(), data.matchId + "", 1);
                }
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_race_update;
    }
}
