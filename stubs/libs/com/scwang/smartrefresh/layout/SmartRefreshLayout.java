// Stand-in for the SmartRefreshLayout 1.x library (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view between a header and a footer. Pulling the content down past the header
 * height refreshes, pulling it up past the footer height (or, with auto load-more, scrolling it to
 * its end) loads more; the listener's work ends with finishRefresh / finishLoadMore.
 * Header and footer are the children that implement RefreshHeader / RefreshFooter; when the layout
 * declares none, a MaterialHeader and a ClassicsFooter are added.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int STATE_NONE = 0;
    private static final int STATE_DRAGGING = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_LOADING = 3;
    private static final float DRAG_RATE = 0.5f;

    private View mContent;
    private View mScrollable;
    private View mHeader;
    private View mFooter;
    private int mState = STATE_NONE;
    private int mSpinner;
    private float mDownY;
    private final int mTouchSlop;
    private ValueAnimator mAnimator;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private boolean mManualLoadMore;
    private boolean mEnableHeaderTranslationContent = true;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableScrollContentWhenLoaded = true;
    private boolean mDisableContentWhenRefresh;
    private boolean mDisableContentWhenLoading;
    private boolean mNoMoreData;
    private ScrollBoundaryDecider mDecider = new ScrollBoundaryDeciderAdapter();
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher = this::autoLoadMoreIfAtEnd;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findParts();
    }

    private void findParts() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                mHeader = child;
            } else if (child instanceof RefreshFooter) {
                mFooter = child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (mHeader == null) {
            mHeader = new MaterialHeader(getContext());
            addView(mHeader);
        }
        if (mFooter == null) {
            mFooter = new ClassicsFooter(getContext());
            addView(mFooter);
        }
        mScrollable = mContent == null ? null : findScrollable(mContent);
        if (mScrollable == null) {
            mScrollable = mContent;
        }
    }

    private static View findScrollable(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Content added in code after inflation (or no inflation at all).
        if (mContent == null && !(child instanceof RefreshHeader) && !(child instanceof RefreshFooter)
                && mHeader != null) {
            mContent = child;
            View scrollable = findScrollable(child);
            mScrollable = scrollable == null ? child : scrollable;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mHeader == null) {
            findParts();
        }
        getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidthSpec = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
            if (child == mContent) {
                LayoutParams lp = child.getLayoutParams();
                boolean wrap = lp != null && lp.height == LayoutParams.WRAP_CONTENT
                        && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY;
                child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(innerHeight,
                        wrap ? MeasureSpec.AT_MOST : MeasureSpec.EXACTLY));
                contentHeight = child.getMeasuredHeight();
            } else {
                child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        int measuredHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? height : contentHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        if (mContent != null && mContent.getVisibility() != GONE) {
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
        if (mHeader != null) {
            mHeader.layout(left, top - mHeader.getMeasuredHeight(), left + mHeader.getMeasuredWidth(), top);
        }
        if (mFooter != null) {
            mFooter.layout(left, bottom, left + mFooter.getMeasuredWidth(), bottom + mFooter.getMeasuredHeight());
        }
        if (mAnimator == null || !mAnimator.isRunning()) {
            // A refresh or load started before the first layout opens to the measured size.
            if (mState == STATE_REFRESHING) {
                mSpinner = headerHeight();
            } else if (mState == STATE_LOADING) {
                mSpinner = -footerHeight();
            }
        }
        moveSpinner(mSpinner);
    }

    private int headerHeight() {
        return mHeader == null ? 0 : Math.max(1, mHeader.getMeasuredHeight());
    }

    private int footerHeight() {
        return mFooter == null ? 0 : Math.max(1, mFooter.getMeasuredHeight());
    }

    private boolean canStartRefresh() {
        return mEnableRefresh && mState == STATE_NONE && mScrollable != null && mDecider.canRefresh(mScrollable);
    }

    private boolean canStartLoadMore() {
        return mEnableLoadMore && !mNoMoreData && mState == STATE_NONE && mScrollable != null
                && mDecider.canLoadMore(mScrollable);
    }

    /**
     * Pulls start only from touches this layout intercepts, because this stub takes no part in
     * nested scrolling. The library's SmartRefreshLayout is a nested-scrolling parent and can also
     * start a pull from a nested-scrolling child's overscroll.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if ((mState == STATE_REFRESHING && mDisableContentWhenRefresh)
                || (mState == STATE_LOADING && mDisableContentWhenLoading)) {
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return tryStartDrag(ev);
        }
        return false;
    }

    /** A move past the touch slop toward a boundary the content has reached starts a pull. */
    private boolean tryStartDrag(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        if (mState == STATE_NONE && Math.abs(dy) > mTouchSlop
                && ((dy > 0 && canStartRefresh()) || (dy < 0 && canStartLoadMore()))) {
            mState = STATE_DRAGGING;
            mDownY = ev.getY() - Math.signum(dy) * mTouchSlop;
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mState == STATE_NONE) {
                    tryStartDrag(ev);
                }
                if (mState == STATE_DRAGGING) {
                    float dy = (ev.getY() - mDownY) * DRAG_RATE;
                    int max = getMeasuredHeight() / 2;
                    moveSpinner((int) Math.max(-max, Math.min(max, dy)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mState == STATE_DRAGGING) {
                    mState = STATE_NONE;
                    if (mSpinner > 0 && mSpinner >= headerHeight()) {
                        startRefresh();
                    } else if (mSpinner < 0 && -mSpinner >= footerHeight()) {
                        startLoadMore();
                    } else {
                        animateSpinner(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        if (mHeader != null) {
            mHeader.setTranslationY(Math.max(0, spinner));
            if (spinner >= 0 && mState != STATE_REFRESHING) {
                ((RefreshHeader) mHeader).onPulling(spinner / (float) headerHeight());
            }
        }
        if (mFooter != null) {
            mFooter.setTranslationY(Math.min(0, spinner));
            if (spinner <= 0 && mState != STATE_LOADING) {
                ((RefreshFooter) mFooter).onPulling(-spinner / (float) footerHeight());
            }
        }
        if (mContent != null) {
            mContent.setTranslationY(spinner > 0 && !mEnableHeaderTranslationContent ? 0 : spinner);
        }
    }

    private void animateSpinner(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mSpinner == target) {
            return;
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(animation -> moveSpinner((Integer) animation.getAnimatedValue()));
        mAnimator.start();
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        ((RefreshHeader) mHeader).onRefreshStart();
        animateSpinner(headerHeight());
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            finishRefresh(1000);
        }
    }

    private void startLoadMore() {
        mState = STATE_LOADING;
        ((RefreshFooter) mFooter).onLoadStart();
        animateSpinner(-footerHeight());
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        } else {
            finishLoadMore(1000);
        }
    }

    /** With auto load-more, a scrollable content that reaches its loading end starts loading. */
    private void autoLoadMoreIfAtEnd() {
        if (mEnableAutoLoadMore && mFooter != null && mScrollable != null && canStartLoadMore()
                && (mScrollable.canScrollVertically(1) || mScrollable.canScrollVertically(-1))) {
            startLoadMore();
        }
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Also turns load-more on, unless setEnableLoadMore has decided it. */
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore) {
            mEnableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    private RefreshLayout finishRefresh(int delayed, boolean success) {
        postDelayed(() -> {
            if (mState == STATE_REFRESHING) {
                ((RefreshHeader) mHeader).onRefreshFinish(success);
                mState = STATE_NONE;
                animateSpinner(0);
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        postDelayed(() -> {
            if (mState == STATE_LOADING) {
                ((RefreshFooter) mFooter).onLoadFinish(success);
                mState = STATE_NONE;
                int shown = -mSpinner;
                animateSpinner(0);
                if (success && mEnableScrollContentWhenLoaded && shown > 0 && mScrollable != null) {
                    // Brings the newly loaded rows up into the space the footer leaves.
                    mScrollable.scrollBy(0, shown);
                }
            }
            if (noMoreData) {
                setNoMoreData(true);
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter != null) {
            ((RefreshFooter) mFooter).setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        mEnableHeaderTranslationContent = enabled;
        return this;
    }

    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    /** Whether the content's nested scrolling reaches this layout's parents. */
    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        // This only passes the flag on to this view and to the scrollable content. The stub
        // handles no nested scroll itself, so the setting does not change how a pull starts.
        setNestedScrollingEnabled(enabled);
        if (mScrollable != null) {
            mScrollable.setNestedScrollingEnabled(enabled);
        }
        return this;
    }

    public RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        mEnableScrollContentWhenLoaded = enabled;
        return this;
    }

    public RefreshLayout setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
        return this;
    }

    public RefreshLayout setDisableContentWhenLoading(boolean disable) {
        mDisableContentWhenLoading = disable;
        return this;
    }

    public RefreshLayout setScrollBoundaryDecider(ScrollBoundaryDecider decider) {
        mDecider = decider == null ? new ScrollBoundaryDeciderAdapter() : decider;
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != STATE_NONE) {
            return false;
        }
        if (mHeader == null) {
            findParts();
        }
        startRefresh();
        return true;
    }
}
