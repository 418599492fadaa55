// Stand-in for the chico image picker (android.chico.android.image, not served by any registry; a device service): only the members this app calls.
package android.chico.android.image.util;

/**
 * Whether the picker hands back one file or several.
 */
public enum SelectMode {
    MODE_SINGLE,
    MODE_MULTIPLE
}
