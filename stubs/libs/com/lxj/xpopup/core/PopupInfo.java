// Stand-in for the XPopup library (not served by any registry): only the members this app calls.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * The options XPopup.Builder collects for one popup.
 */
public class PopupInfo {
    public boolean hasShadowBg = true;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean autoDismiss = true;
    public boolean moveUpToKeyboard = true;
    public boolean enableDrag = true;
    public int maxHeight;
    public View atView;
    public PopupPosition popupPosition;
    /** Last touch on the watched view, in screen coordinates; null before any touch. */
    public float[] touchPoint;
}
