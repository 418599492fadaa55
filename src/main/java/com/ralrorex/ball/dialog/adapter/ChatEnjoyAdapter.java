/*
 * Binds ChatEnjoyBean items into rows that show an image loaded from emUrl and the name emName.
 * The public stopAnimation flag switches bind between pausing a GIF already shown and restarting
 * or loading it, so a caller sets the flag and then rebinds rows for it to take effect. A view tag
 * keyed by R.id.iv_enjoy records the URL last loaded into each image view, so a recycled view can
 * tell its own GIF from another item's.
 */
package com.ralrorex.ball.dialog.adapter;

import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.ralrorex.ball.R;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.network.bean.ChatEnjoyBean;
import com.module.tools.util.Logger;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;

public class ChatEnjoyAdapter extends QuickListAdapter<ChatEnjoyBean> {

    private static final String TAG = "ChatEnjoyAdapter";
    private int layoutType = 0 ;
    public List<ChatEnjoyBean> datas;

    /**
     * While true, bind only stops GIFs already displayed; rows whose image holds no GIF get no new
     * load.
     */
    public boolean stopAnimation = false;

    public ChatEnjoyAdapter(AppCompatActivity activity,
                            List<ChatEnjoyBean> datas) {
        super(activity, datas);
        this.datas = datas;

    }

    @Override
    public int getLayoutId(int viewType) {
        // Only layoutType 1 selects the white layout; any other value, including the default 0,
        // selects chat_enjoy_item.
        return layoutType == 1 ? R.layout.chat_enjoy_white_item : R.layout.chat_enjoy_item;
    }

    @Override
    public void doInitCustomerViews(VH holder) {

    }


    @Override
    public void bind(VH vh, List<ChatEnjoyBean> data, int position) {
        ChatEnjoyBean bean = data.get(position);
        // A null entry returns early, so the recycled row keeps whatever image and name it showed
        // before.
        if (bean == null) return;
        ImageView imageView = (ImageView) vh.getView(R.id.iv_enjoy);
        if(stopAnimation){
            if(imageView.getDrawable()!=null && imageView.getDrawable() instanceof GifDrawable ){
                ((GifDrawable) imageView.getDrawable()).stop();
                Logger.d("ChatEnjoyAdapterstopAnimation"+ position);
            }
        } else{
            // An existing GIF of the same item is restarted rather than reloaded. A static drawable,
            // none, or another item's GIF triggers a fresh load of emUrl.
            if(imageView.getDrawable()!=null && imageView.getDrawable() instanceof GifDrawable
                    && bean.emUrl != null && bean.emUrl.equals(imageView.getTag(R.id.iv_enjoy))){
                ((GifDrawable) imageView.getDrawable()).start();
                Logger.d("ChatEnjoyAdapterstartAnimation"+ position);
            }else{
                ImageLoad.loadImage(activity, bean.emUrl,
                        imageView,-1);
                // Tagging the URL lets the next bind of this view match it against bean.emUrl and
                // restart instead of reloading.
                imageView.setTag(R.id.iv_enjoy, bean.emUrl);
                Logger.d("ChatEnjoyAdapterloadAnimation"+ position);
            }
        }

        vh.setText(R.id.tv_name, bean.emName);
    }



}
