package com.ralrorex.ball.tool;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.module.tools.util.Logger;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.network.bean.PicBrowseResource;

import java.io.File;

/**
 * Loads the pictures of the image viewers with Glide. An item is a URL or path, or a
 * PicBrowseResource whose URL is used.
 */
public class ImageLoader implements XPopupImageLoader {

    @Override
    public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
        ImageLoad.loadImage(imageView.getContext(), source(uri), imageView);
    }

    /**
     * The picture as a file in Glide's cache, fetched if needed (e.g. to save it to the album);
     * null when it can't be had. Blocks, so call it off the main thread.
     */
    @Override
    public File getImageFile(@NonNull Context context, @NonNull Object uri) {
        try {
            return Glide.with(context).downloadOnly().load(source(uri)).submit().get();
        } catch (Exception e) {
            Logger.e("getImageFile==>" + e.getMessage());
            return null;
        }
    }

    private static Object source(Object uri) {
        return uri instanceof PicBrowseResource ? ((PicBrowseResource) uri).getUrl() : uri;
    }
}
