// Stand-in for the SmartRefreshLayout 1.x library (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/**
 * A view that the layout shows below the content while it is pulled up and loading more.
 */
public interface RefreshFooter {
    /** percent is the pulled distance over the footer height (1 = far enough to load). */
    void onPulling(float percent);

    void onLoadStart();

    void onLoadFinish(boolean success);

    void setNoMoreData(boolean noMoreData);
}
