// Stand-in for the XPopup library (not served by any registry): only the members this app calls.
package com.lxj.xpopup.enums;

/**
 * Where an anchored popup opens relative to its anchor view.
 */
public enum PopupPosition {
    /** Lines the popup's right edge up with the anchor's right edge. */
    Right
}
