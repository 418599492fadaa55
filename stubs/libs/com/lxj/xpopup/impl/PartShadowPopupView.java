// Stand-in for the XPopup library (not served by any registry): only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;

/**
 * A popup that opens just below its anchor (the builder's atView, else the last touch on the
 * watched view) and shades only the screen below that point.
 */
public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplGravity() {
        return Gravity.TOP | Gravity.START;
    }

    /** The anchor's left, right and bottom in this view's coordinates, or null without anchor. */
    private int[] anchorBox() {
        int[] me = new int[2];
        getLocationOnScreen(me);
        View anchor = popupInfo.atView;
        if (anchor != null) {
            int[] at = new int[2];
            anchor.getLocationOnScreen(at);
            return new int[]{at[0] - me[0], at[0] + anchor.getWidth() - me[0], at[1] + anchor.getHeight() - me[1]};
        }
        if (popupInfo.touchPoint != null) {
            int x = (int) popupInfo.touchPoint[0] - me[0];
            return new int[]{x, x, (int) popupInfo.touchPoint[1] - me[1]};
        }
        return null;
    }

    @Override
    protected int getShadowTop() {
        int[] box = anchorBox();
        return box == null ? 0 : Math.max(0, box[2]);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int[] box = anchorBox();
        if (implView == null || box == null) {
            return;
        }
        int width = implView.getMeasuredWidth();
        int height = implView.getMeasuredHeight();
        int x = popupInfo.popupPosition == PopupPosition.Right ? box[1] - width : box[0];
        x = Math.max(0, Math.min(x, getWidth() - width));
        int y = box[2];
        if (popupInfo.atView == null && y + height > getHeight()) {
            // A touch near the bottom opens the content above the touch point.
            y = Math.max(0, y - height);
        }
        implView.layout(x, y, x + width, y + height);
    }
}
