// Stand-in for the XPopup library (not served by any registry): only the members this app calls.
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Entry point: a Builder collects the options and then makes a popup.
 */
public class XPopup {

    /**
     * Clears the pressed state a long click leaves behind: the popup that opens takes the rest of
     * the touch, so the view never sees its release.
     */
    public static void fixLongClick(View view) {
        view.setPressed(false);
        view.cancelLongPress();
    }

    public static class Builder {
        private final Context context;
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnTouchOutside(boolean value) {
            info.dismissOnTouchOutside = value;
            return this;
        }

        public Builder dismissOnBackPressed(boolean value) {
            info.dismissOnBackPressed = value;
            return this;
        }

        /** Whether a list popup closes once an entry is picked. */
        public Builder autoDismiss(boolean value) {
            info.autoDismiss = value;
            return this;
        }

        public Builder hasShadowBg(boolean value) {
            info.hasShadowBg = value;
            return this;
        }

        public Builder moveUpToKeyboard(boolean value) {
            info.moveUpToKeyboard = value;
            return this;
        }

        public Builder enableDrag(boolean value) {
            info.enableDrag = value;
            return this;
        }

        public Builder maxHeight(int maxHeight) {
            info.maxHeight = maxHeight;
            return this;
        }

        public Builder atView(View view) {
            info.atView = view;
            return this;
        }

        /** Remembers where the view is touched, so an attached popup opens at that point. */
        public Builder watchView(View view) {
            view.setOnTouchListener((v, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    info.touchPoint = new float[]{event.getRawX(), event.getRawY()};
                }
                return false;
            });
            return this;
        }

        public Builder popupPosition(PopupPosition position) {
            info.popupPosition = position;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = info;
            return popupView;
        }

        public BasePopupView asBottomList(CharSequence title, String[] data, OnSelectListener listener) {
            return asCustom(new BottomListPopup(context, title, data, listener));
        }

        public BasePopupView asAttachList(String[] data, int[] iconIds, OnSelectListener listener) {
            return asCustom(new AttachListPopup(context, data, iconIds, listener));
        }
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /** One row per entry; picking one tells the listener and, with autoDismiss, closes the popup. */
    private static LinearLayout buildList(BasePopupView popup, String[] data, int[] iconIds,
                                          OnSelectListener listener, int rowHeightDp) {
        // The list is built in code with fixed colours, text sizes and row heights (50dp rows in
        // the bottom list, 44dp in the attach list), whereas the library inflates its own list
        // layouts, so the popups look different from the library's.
        Context context = popup.getContext();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView row = new TextView(context);
            row.setText(data[i]);
            row.setTextColor(Color.parseColor("#222222"));
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setGravity(Gravity.CENTER);
            row.setPadding(dp(context, 20), 0, dp(context, 20), 0);
            if (iconIds != null && i < iconIds.length && iconIds[i] != 0) {
                row.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                row.setCompoundDrawablePadding(dp(context, 8));
            }
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSelect(position, data[position]);
                }
                if (popup.popupInfo.autoDismiss) {
                    popup.dismiss();
                }
            });
            if (i > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
                list.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    dp(context, rowHeightDp)));
        }
        return list;
    }

    private static GradientDrawable roundedWhite(Context context, boolean onlyTop) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        float r = dp(context, 10);
        background.setCornerRadii(onlyTop ? new float[]{r, r, r, r, 0, 0, 0, 0}
                : new float[]{r, r, r, r, r, r, r, r});
        return background;
    }

    /** A titled list at the bottom of the screen. */
    private static class BottomListPopup extends BottomPopupView {
        private final CharSequence title;
        private final String[] data;
        private final OnSelectListener listener;

        BottomListPopup(Context context, CharSequence title, String[] data, OnSelectListener listener) {
            super(context);
            this.title = title;
            this.data = data == null ? new String[0] : data;
            this.listener = listener;
        }

        @Override
        protected View onCreateImplView() {
            Context context = getContext();
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setBackground(roundedWhite(context, true));
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextColor(Color.parseColor("#999999"));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                titleView.setGravity(Gravity.CENTER);
                content.addView(titleView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 44)));
            }
            ScrollView scroll = new ScrollView(context);
            scroll.addView(buildList(this, data, null, listener, 50));
            content.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            content.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            return content;
        }
    }

    /** A small list that opens where the watched view was touched (or below the atView). */
    private static class AttachListPopup extends PartShadowPopupView {
        private final String[] data;
        private final int[] iconIds;
        private final OnSelectListener listener;

        AttachListPopup(@NonNull Context context, String[] data, int[] iconIds, OnSelectListener listener) {
            super(context);
            this.data = data == null ? new String[0] : data;
            this.iconIds = iconIds;
            this.listener = listener;
        }

        @Override
        protected View onCreateImplView() {
            Context context = getContext();
            LinearLayout list = buildList(this, data, iconIds, listener, 44);
            list.setBackground(roundedWhite(context, false));
            list.setElevation(dp(context, 4));
            list.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            list.setMinimumWidth(dp(context, 120));
            return list;
        }
    }
}
