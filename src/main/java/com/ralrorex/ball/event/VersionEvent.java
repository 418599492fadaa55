/*
 * Event carrying either a Uri or an update flag; each constructor sets one, leaving the other null
 * or false.
 */
package com.ralrorex.ball.event;

import android.net.Uri;

public class VersionEvent {

    public VersionEvent(Uri uri) {
        this.uri = uri;

    }

    public VersionEvent(boolean update) {
        this.update = update;
    }

    public Uri uri;
    public boolean update = false;

}
