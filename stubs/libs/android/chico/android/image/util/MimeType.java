// Stand-in for the chico image picker (android.chico.android.image, not served by any registry; a device service): only the members this app calls.
package android.chico.android.image.util;

/**
 * Which media the picker offers.
 */
public enum MimeType {
    IMAGE
}
