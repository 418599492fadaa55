/*
 * Shows a list of pictures full-screen in a ViewPager, each page a PhotoView filled by the given
 * image loader, with a "current/total" label and an optional save button. onCreate wires the
 * pager, picks the opening page and hooks the page-change listener. Every later step maps the
 * pager's page index back to a list index through getRealPosition (page modulo list size). In
 * endless mode the adapter reports INFINITE_COUNT pages, so each picture appears on many pages. A
 * tap on any picture dismisses the popup.
 */
package com.ralrorex.ball.custom_view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.photoview.PhotoView;
import com.lxj.xpopup.util.XPopupUtils;
import com.ralrorex.ball.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pictures to swipe through, with "current/total" and an optional save button. Made
 * by XPopup.Builder.asImageViewer.
 */
public class ImageViewerPopupView extends BasePopupView {

    /**
     * Pages of an endless viewer; it starts in the middle, so it can be swiped either way.
     */
    private static final int INFINITE_COUNT = 100000;

    private final List<Object> urls;
    private final int startPosition;
    private final boolean isInfinite;
    private final boolean isShowSaveButton;
    private final OnSrcViewUpdateListener srcViewUpdateListener;
    private final XPopupImageLoader imageLoader;
    private ViewPager pager;
    private TextView tvIndicator;

    ImageViewerPopupView(@NonNull Context context, List<Object> urls, int position, boolean isInfinite,
                         boolean isShowSaveButton, OnSrcViewUpdateListener srcViewUpdateListener,
                         XPopupImageLoader imageLoader) {
        super(context);
        // A null list becomes empty, so the size checks and modulo guards below need no null
        // check.
        this.urls = urls == null ? new ArrayList<>() : urls;
        this.startPosition = position;
        this.isInfinite = isInfinite;
        this.isShowSaveButton = isShowSaveButton;
        this.srcViewUpdateListener = srcViewUpdateListener;
        this.imageLoader = imageLoader;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_image_viewer;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        pager = (ViewPager) findViewById(R.id.vp_image_viewer);
        tvIndicator = (TextView) findViewById(R.id.tv_image_viewer_indicator);
        TextView tvSave = (TextView) findViewById(R.id.tv_image_viewer_save);
        pager.setAdapter(new PhotoAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator();
                if (srcViewUpdateListener != null) {
                    srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, getRealPosition());
                }
            }
        });
        // Clamps the start into the list: with 3 pictures a start of 5 becomes 2, and an empty
        // list gives -1 from min, then 0 from max.
        int first = Math.max(0, Math.min(startPosition, urls.size() - 1));
        if (isInfinite && urls.size() > 1) {
            int middle = INFINITE_COUNT / 2;
            // Jumps to a middle page that still shows the same picture: with 3 pictures and start
            // 1, middle 50000 minus 50000 % 3 (2) is 49998, so the page is 49999, and 49999 % 3 is
            // 1.
            first += middle - middle % urls.size();
        }
        pager.setCurrentItem(first, false);
        // Fills the label for the opening page here, apart from the page listener.
        showIndicator();
        tvSave.setVisibility(isShowSaveButton ? VISIBLE : GONE);
        tvSave.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!urls.isEmpty()) {
                    // Saves the picture on the shown page, mapped to its list index; with no
                    // pictures nothing is saved.
                    XPopupUtils.saveBmpToAlbum(getContext(), imageLoader, urls.get(getRealPosition()));
                }
            }
        });
    }

    /**
     * The shown picture's index in the list.
     */
    public int getRealPosition() {
        // Needs pager from onCreate; in endless mode, page 49999 with 3 pictures gives 1.
        return urls.isEmpty() ? 0 : pager.getCurrentItem() % urls.size();
    }

    private void showIndicator() {
        // A single picture, or none, hides the label.
        if (urls.size() > 1) {
            tvIndicator.setVisibility(VISIBLE);
            tvIndicator.setText((getRealPosition() + 1) + "/" + urls.size());
        } else {
            tvIndicator.setVisibility(GONE);
        }
    }

    private class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Endless mode needs at least two pictures; otherwise there is one page per picture.
            return isInfinite && urls.size() > 1 ? INFINITE_COUNT : urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the PhotoView itself as the page key, so an identity check
            // is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // Wraps the page index into the list, so endless pages reuse the same pictures.
            int real = position % urls.size();
            if (imageLoader != null) {
                imageLoader.loadImage(real, urls.get(real), photoView);
            }
            photoView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            container.addView(photoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return photoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
