package com.ralrorex.ball.custom_view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.module.tools.util.GetResourcesUtils;
import com.module.tools.util.PXUtil;
import com.ralrorex.ball.R;
import com.ralrorex.ball.model.bean.main.RaceIncidents;
import com.ralrorex.ball.model.bean.main.RacePosition;

import java.util.List;

/**
 * One player on the line-up pitch: the shirt number in a circle (with "C" for the captain), the
 * icons of the player's first three events, the short name, and the rating once the match has
 * begun.
 */
public class RacePositionView extends LinearLayout {

    /**
     * The match's status before kick-off.
     */
    private static final int STATUS_NOT_STARTED = 1;
    /**
     * A substitution: the match's own list tells whether the player went off or came on.
     */
    private static final int TYPE_SUBSTITUTION = 9;

    private final TextView tvNumber;
    private final LinearLayout llIncidents;
    private final TextView tvName;
    private final TextView tvRating;

    public RacePositionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout top = new LinearLayout(context);
        top.setOrientation(HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        tvNumber = new TextView(context);
        tvNumber.setGravity(Gravity.CENTER);
        tvNumber.setTextColor(Color.WHITE);
        tvNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#2071FF"));
        circle.setStroke(PXUtil.dip2px(1), Color.WHITE);
        tvNumber.setBackground(circle);
        int size = PXUtil.dip2px(26);
        top.addView(tvNumber, new LayoutParams(size, size));
        llIncidents = new LinearLayout(context);
        llIncidents.setOrientation(VERTICAL);
        top.addView(llIncidents, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(top, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tvName = new TextView(context);
        tvName.setTextColor(Color.WHITE);
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tvName.setSingleLine(true);
        tvName.setMaxWidth(PXUtil.dip2px(64));
        tvName.setEllipsize(TextUtils.TruncateAt.END);
        addView(tvName, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tvRating = new TextView(context);
        tvRating.setTextColor(Color.WHITE);
        tvRating.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        tvRating.setPadding(PXUtil.dip2px(3), 0, PXUtil.dip2px(3), 0);
        GradientDrawable ratingBg = new GradientDrawable();
        ratingBg.setCornerRadius(PXUtil.dip2px(6));
        ratingBg.setColor(Color.parseColor("#FF8A00"));
        tvRating.setBackground(ratingBg);
        addView(tvRating, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * matchIncidents is the whole match's event list, which tells the way of a substitution.
     */
    public void setData(RacePosition player, int statusId, List<RaceIncidents> matchIncidents) {
        tvNumber.setText(player.shirtNumber);
        // Like the line-up list, only the last part of a dotted name is shown: "L.James" shows
        // "James".
        String name = player.name == null ? "" : player.name.replaceAll("\\.", "·");
        tvName.setText(name.contains("·") ? name.substring(name.lastIndexOf('·') + 1) : name);
        if (player.captain == 1) {
            tvNumber.setText(player.shirtNumber + "C");
        }
        boolean hasRating = !TextUtils.isEmpty(player.rating) && !"0".equals(player.rating);
        tvRating.setText(player.rating);
        tvRating.setVisibility(statusId != STATUS_NOT_STARTED && hasRating ? VISIBLE : GONE);

        llIncidents.removeAllViews();
        if (player.incidents == null) {
            return;
        }
        int iconSize = PXUtil.dip2px(12);
        for (int i = 0; i < player.incidents.size() && i < 3; i++) {
            int resId = iconFor(player, player.incidents.get(i).type, matchIncidents);
            if (resId == 0) {
                continue;
            }
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(resId);
            llIncidents.addView(icon, new LayoutParams(iconSize, iconSize));
        }
    }

    /**
     * Off (race_huangxia) or on (race_huanshang) for a substitution found in the match's list,
     * else the drawable race_type_ + type; 0 when there is none.
     */
    private int iconFor(RacePosition player, int type, List<RaceIncidents> matchIncidents) {
        String playerId = String.valueOf(player.id);
        if (type == TYPE_SUBSTITUTION && matchIncidents != null) {
            for (RaceIncidents incident : matchIncidents) {
                if (incident.type != TYPE_SUBSTITUTION) {
                    continue;
                }
                if (playerId.equals(incident.outPlayerId)) {
                    return R.mipmap.race_huangxia;
                }
                if (playerId.equals(incident.inPlayerId)) {
                    return R.mipmap.race_huanshang;
                }
            }
        }
        return GetResourcesUtils.getDrawableId(getContext(), "race_type_" + type);
    }
}
