/*
 * Builds a popup from the popup_qr_code layout that shows a user's circular avatar, nickname and
 * "ID：" line taken from the given UserBean. All setup runs in the constructor: it binds and fills
 * the views, then starts a worker thread that asks Glide for a bitmap and keeps the result in
 * mBitmap. Last, it builds a JSON object holding the user id and passes its text to
 * AESEncoder.encryptArgs.
 */
package com.ralrorex.ball.view.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralrorex.ball.R;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.network.bean.UserBean;
import com.google.gson.JsonObject;
import com.module.tools.network.AESEncoder;

import razerdp.basepopup.BasePopupWindow;

public class QRCodePopup extends BasePopupWindow {

    private Context mContext;
    private final ImageView mIvIcon;
    private final TextView mTvName;
    private final TextView mTvId;
    private final ImageView mIvQRCode;
    private Bitmap mBitmap;
    private UserBean mBean;


    public QRCodePopup(Context context, UserBean bean) {
        super(context);
        mContext = context;
        // The bean must be non-null, because its fields are read immediately below.
        mBean = bean;
        mIvIcon = findViewById(R.id.iv_icon);
        mTvName = findViewById(R.id.tv_name);
        mTvId = findViewById(R.id.tv_id);
        mIvQRCode = findViewById(R.id.iv_qr_code);
        ImageLoad.loadImageCircle(mContext,mBean.getIconUrl(),mIvIcon);
        mTvName.setText(mBean.getNickName());
        mTvId.setText("ID："+mBean.getUserId());
        // The bitmap callback runs later and writes mBitmap outside the constructor. An exception
        // thrown while starting the request is printed, not rethrown.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Glide.with(mContext)
                            .asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            mBitmap = resource;
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

        JsonObject json = new JsonObject();
        // The id is converted to an Integer, so the JSON carries a number, e.g. {"userId":123}.
        json.addProperty("userId", Integer.valueOf(mBean.getUserId()));
        AESEncoder.encryptArgs(json.toString());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_qr_code);
    }

}
