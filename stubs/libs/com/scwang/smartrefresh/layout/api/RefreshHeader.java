// Stand-in for the SmartRefreshLayout 1.x library (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/**
 * A view that the layout shows above the content while it is pulled down and refreshing.
 */
public interface RefreshHeader {
    /** percent is the pulled distance over the header height (1 = far enough to refresh). */
    void onPulling(float percent);

    void onRefreshStart();

    void onRefreshFinish(boolean success);
}
