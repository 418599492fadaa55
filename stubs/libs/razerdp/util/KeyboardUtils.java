// Stand-in for the BasePopup 2.x library (not served by any registry): only the members this app calls.
package razerdp.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

public class KeyboardUtils {

    public interface OnKeyboardChangeListener {
        /**
         * @param keyboardBounds the keyboard's area in the window (empty when it is hidden)
         * @param isVisible      whether the keyboard is showing
         */
        void onKeyboardChange(Rect keyboardBounds, boolean isVisible);
    }

    /**
     * Watches the activity's window for the soft keyboard opening or closing: a covered bottom
     * strip taller than a quarter of the window counts as the keyboard. Reports each change once.
     */
    public static void observerKeyboardChange(Activity activity, OnKeyboardChangeListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        boolean[] shown = {false};
        decor.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            decor.getWindowVisibleDisplayFrame(visible);
            int height = decor.getRootView().getHeight();
            int covered = height - visible.bottom;
            boolean isVisible = height > 0 && covered > height / 4;
            if (isVisible != shown[0]) {
                shown[0] = isVisible;
                Rect keyboard = isVisible ? new Rect(0, visible.bottom, decor.getWidth(), height) : new Rect();
                listener.onKeyboardChange(keyboard, isVisible);
            }
        });
    }
}
