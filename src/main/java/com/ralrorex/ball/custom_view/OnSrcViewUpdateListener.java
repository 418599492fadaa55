package com.ralrorex.ball.custom_view;

import androidx.annotation.NonNull;

/**
 * Told by the image viewer which picture (its index in the list) is now shown, so the caller can
 * point the viewer at the matching source view.
 */
public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(@NonNull ImageViewerPopupView popupView, int position);
}
