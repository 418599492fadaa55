package com.ralrorex.ball.custom_view;

import android.content.Context;
import android.widget.ImageView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.List;

/**
 * The app's popup builder: the library's XPopup builder, plus the app's own image viewer
 * (ImageViewerPopupView, with its save button).
 */
public class XPopup {

    public static class Builder {
        private final Context context;
        private final com.lxj.xpopup.XPopup.Builder builder;

        public Builder(Context context) {
            this.context = context;
            this.builder = new com.lxj.xpopup.XPopup.Builder(context);
        }

        /**
         * A list from the bottom; the tapped row's index and text go to the listener.
         */
        public BasePopupView asBottomList(String title, String[] data, OnSelectListener selectListener) {
            return builder.asBottomList(title, data, selectListener);
        }

        /**
         * The pictures in urls, opened at currentPosition; swiping moves through them (without
         * end when isInfinite), a tap closes the viewer, and isShowSaveBtn offers saving the
         * picture to the album. The viewer opens in place, without growing out of srcView, so
         * srcView and the placeholder settings (the frame left at srcView during that move) are
         * not used.
         */
        public ImageViewerPopupView asImageViewer(ImageView srcView, int currentPosition, List<Object> urls,
                                                  boolean isInfinite, boolean isShowPlaceholder, int placeholderColor,
                                                  int placeholderStroke, int placeholderRadius, boolean isShowSaveBtn,
                                                  OnSrcViewUpdateListener srcViewUpdateListener,
                                                  XPopupImageLoader imageLoader) {
            ImageViewerPopupView popupView = new ImageViewerPopupView(context, urls, currentPosition, isInfinite,
                    isShowSaveBtn, srcViewUpdateListener, imageLoader);
            builder.asCustom(popupView);
            return popupView;
        }
    }
}
