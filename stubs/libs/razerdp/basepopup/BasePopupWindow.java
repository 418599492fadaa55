// Stand-in for the BasePopup 2.x library (not served by any registry): only the members this app calls.
package razerdp.basepopup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A popup over the activity: the content view from {@link #onCreateContentView()} is built in the
 * constructor and shown centred (or at its layout_gravity) on a dimmed full-screen window.
 * Tapping the dimmed area or pressing back dismisses it.
 */
public abstract class BasePopupWindow {
    private static final int DIM_COLOR = 0x80000000;

    private final Activity mContext;
    private final View mContentView;
    private Dialog mDialog;

    public BasePopupWindow(Context context) {
        mContext = findActivity(context);
        mContentView = onCreateContentView();
    }

    public abstract View onCreateContentView();

    /** Inflates a layout as this popup's content, keeping its root layout parameters. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return mContentView == null ? null : (T) mContentView.findViewById(id);
    }

    public Activity getContext() {
        return mContext;
    }

    /** Called each time the popup has been shown. */
    public void onShowing() {
    }

    public void showPopupWindow() {
        if (mContentView == null || mContext == null || mContext.isFinishing()
                || (mDialog != null && mDialog.isShowing())) {
            return;
        }
        FrameLayout root = new FrameLayout(mContext);
        root.setBackgroundColor(DIM_COLOR);
        root.setOnClickListener(v -> dismiss());
        // Taps on the content stay there instead of reaching the dimmed area.
        mContentView.setClickable(true);
        if (mContentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
        ViewGroup.LayoutParams params = mContentView.getLayoutParams();
        FrameLayout.LayoutParams lp = params instanceof FrameLayout.LayoutParams
                ? (FrameLayout.LayoutParams) params
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (lp.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            lp.gravity = Gravity.CENTER;
        }
        root.addView(mContentView, lp);
        mDialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar) {
            @Override
            public void onBackPressed() {
                BasePopupWindow.this.dismiss();
            }
        };
        mDialog.setContentView(root, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        mDialog.show();
        onShowing();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (mContentView != null && mContentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
