/*
 * Full-screen image browser built on BasePopupWindow that pages through picture resources in a
 * ViewPager and shows a "current/total" indicator. It saves the current picture to the album on
 * request and closes when a picture is tapped. The constructor stores the list and the start
 * index, then runs onCreate, which creates one PhotoView per entry before installing the adapter
 * so that page count and list length match. The position field follows the selected page and is
 * what the save button and the indicator read. Dismissing stops GIFs and passes the other views to
 * GlideUtils.clearMemoryImage.
 */
package com.ralrorex.ball.view.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.ralrorex.ball.R;
import com.ralrorex.ball.glide.GlideUtils;
import com.ralrorex.ball.network.bean.PicBrowseResource;
import com.ralrorex.ball.tool.ImageLoader;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.photoview.PhotoView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.HackyViewPager;
import com.lxj.xpopup.widget.PhotoViewContainer;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PicBrowsePopup extends BasePopupWindow implements View.OnClickListener {
    protected HackyViewPager pager;
    protected List<PicBrowseResource> urls = new ArrayList<>();
    protected TextView tv_pager_indicator,tv_save;
    protected PhotoViewContainer photoViewContainer;
    protected XPopupImageLoader imageLoader;
    protected int position;
    protected ImageView iv_loading;
    /**
     * Holds one view per entry in urls at the same index. The views are created once and reused by
     * the adapter, so a page's view is never rebuilt.
     */
    private List<View> imageViews = new ArrayList<>();

    public PicBrowsePopup(@NonNull Context context, List<PicBrowseResource> data, int position) {
        super(context);
        // The data list is used as given and must be non-null, because onCreate reads its size
        // right away.
        this.urls = data;
        this.position = position;
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_pic_browse);
    }

    protected void onCreate() {
        imageLoader = new ImageLoader();
        tv_pager_indicator = findViewById(R.id.tv_pager_indicator);
        tv_save = findViewById(R.id.tv_save);
        photoViewContainer = findViewById(R.id.photoViewContainer);
        pager = findViewById(R.id.pager);
        iv_loading = findViewById(R.id.iv_loading);

        // These views must exist before setAdapter below, because getCount returns
        // imageViews.size().
        for (int i = 0; i < urls.size(); i++) {
            PhotoView photoView = new PhotoView(getContext());
            imageViews.add(photoView);
        }

        pager.setAdapter(new PhotoViewAdapter());
        pager.setCurrentItem(position);
        // Keeps one page on either side alive. Pages further away go through destroyItem, and
        // instantiateItem re-adds and reloads them when they come back.
        pager.setOffscreenPageLimit(1);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The callback's parameter hides the field, so the outer instance is named
                // explicitly to update the shared index.
                PicBrowsePopup.this.position = position;
                showPagerIndicator();
            }
        });
        showPagerIndicator();

        tv_save.setOnClickListener(this);
    }

    private void showPagerIndicator() {
        // The indicator is set only when there is more than one picture, e.g. index 2 of 5 shows
        // "3/5". With a single picture the text stays as the layout set it.
        if (urls.size() > 1) {
            tv_pager_indicator.setText( (position + 1) + "/" + urls.size());
        }
    }

    public class PhotoViewAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {

            // instantiateItem returns the page view itself as the key, so the match is by
            // identity.
            return object == view;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(imageViews.get(position));
            // The image is loaded again every time the page is instantiated, not only the first
            // time.
            imageLoader.loadImage(position, urls.get(position), (ImageView) imageViews.get(position));
            imageViews.get(position).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            return imageViews.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_save) {
            try {
                // Saves the picture of the currently selected page. Any exception is printed and
                // reported with a short toast.
                XPopupUtils.saveBmpToAlbum(getContext(), imageLoader, urls.get(position).getUrl());
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getContext(),"保存失败",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onShowing() {
    }

    @Override
    public void dismiss() {
        // The popup is dismissed first. The cleanup after it runs inside a try, so a failure there
        // is only printed.
        super.dismiss();
        try {
            for (int i=0;i<imageViews.size();i++){
                // Animated GIFs are stopped, and any other drawable's view is handed to
                // GlideUtils.clearMemoryImage.
                if(imageViews.get(i) instanceof ImageView && (((ImageView) imageViews.get(i)).getDrawable() instanceof GifDrawable)){
                    ((GifDrawable)((ImageView) imageViews.get(i)).getDrawable()).stop();

                }else {
                    GlideUtils.clearMemoryImage(getContext(), (ImageView) imageViews.get(i));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
