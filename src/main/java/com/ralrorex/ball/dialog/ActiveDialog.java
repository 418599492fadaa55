package com.ralrorex.ball.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.module.tools.util.ScreenUtils;
import com.ralrorex.ball.R;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.model.bean.active.Active;
import com.ralrorex.ball.module.web.BrowserActivity;

import java.util.List;

/**
 * The campaigns shown at launch, one poster at a time: a tap on the poster opens its page in the
 * in-app browser, the close button (or closing the poster's page) goes on to the next campaign.
 */
public class ActiveDialog extends Dialog {

    private final ImageView ivImage;
    private List<Active> actives;
    private int index;

    public ActiveDialog(Context context) {
        super(context, R.style.UiDialog);
        // Kept so a tap can open a screen from the dialog.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        setContentView(R.layout.dialog_active);
        ivImage = (ImageView) findViewById(R.id.iv_active_image);
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Active active = actives.get(index);
                Activity activity = getOwnerActivity();
                if (activity != null && !TextUtils.isEmpty(active.accessUrl)) {
                    BrowserActivity.start(activity, active.accessUrl);
                }
                showNext();
            }
        });
        findViewById(R.id.iv_active_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNext();
            }
        });
    }

    /**
     * Shows the campaign at index; nothing when there is none.
     */
    public void show(int index, List<Active> actives) {
        if (actives == null || index < 0 || index >= actives.size()) {
            return;
        }
        this.actives = actives;
        this.index = index;
        ImageLoad.loadImage(getContext(), actives.get(index).coverUrl, ivImage);
        if (!isShowing()) {
            show();
            Window window = getWindow();
            if (window != null) {
                window.setLayout((int) (ScreenUtils.getScreenWidth(getContext()) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    private void showNext() {
        if (index + 1 < actives.size()) {
            show(index + 1, actives);
        } else {
            dismiss();
        }
    }
}
