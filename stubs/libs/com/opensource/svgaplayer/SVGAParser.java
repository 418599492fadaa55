// Stand-in for the SVGAPlayer library's parser (not served by any registry; a renderer): only the members this app calls.
package com.opensource.svgaplayer;

import android.content.Context;

/**
 * Holds the context SVGA animations are read with. The shared parser is reached through
 * {@code SVGAParser.Companion.shareParser()}.
 */
public class SVGAParser {
    public static final Companion Companion = new Companion();
    private static final SVGAParser SHARED = new SVGAParser();

    private Context mContext;

    private SVGAParser() {
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public static final class Companion {
        private Companion() {
        }

        public SVGAParser shareParser() {
            return SHARED;
        }
    }
}
