package com.ralrorex.ball.tools;

import android.content.Context;

import com.opensource.svgaplayer.SVGAParser;

/**
 * The app's one SVGA parser: the library's shared parser.
 */
public class MySVGAParser {

    private static final MySVGAParser INSTANCE = new MySVGAParser();

    private MySVGAParser() {
    }

    public static MySVGAParser getInstance() {
        return INSTANCE;
    }

    /**
     * The shared parser, first bound to the context when one is given.
     */
    public SVGAParser getSVGAParser(Context context) {
        SVGAParser parser = SVGAParser.Companion.shareParser();
        if (context != null) {
            parser.init(context);
        }
        return parser;
    }
}
