package com.ralrorex.ball.model.loader;

/**
 * Async Task Loader ID offset value
 */

public class LoaderStartOffset {
    /**
     * Loader ID bases spaced 10000 apart, so each kind stays in its own range while it uses fewer
     * than 10000 IDs. The fields are not final, so reassigning one can make ranges overlap.
     */
    public static int GALLERY = 10000;
    public static int LOADABLE_IMAGE_VIEW = 20000;

    public static int AD = 30000;
}
