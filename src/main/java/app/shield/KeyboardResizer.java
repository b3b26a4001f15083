/*
 * Shrinks the activity's root content view to the visible window area when the soft keyboard
 * opens, and restores full height when it closes. attach builds an instance whose global-layout
 * listener calls resizeContent on every layout pass. resizeContent acts only when the visible
 * frame height has changed since the last pass: it then rewrites the height in the view's layout
 * params and requests a new layout.
 */
package app.shield;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * process soft keyboard open and close
 */
public class KeyboardResizer{
    /**
     * First child of the activity's content frame. Its layout params are edited in place, so the
     * constructor's cast assumes the child sits in a FrameLayout.
     */
    private View contentView;
    /**
     * Starts at 0, so the first layout pass always counts as a change and sets an explicit height.
     */
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams contentParams;

    private KeyboardResizer(Activity activity){
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resizeContent();
            }
        });
        contentParams = (FrameLayout.LayoutParams)contentView.getLayoutParams();
    }

    private void resizeContent(){
        int visibleHeight = this.getVisibleHeight();
        if (visibleHeight != this.lastVisibleHeight) {
            int screenHeight = contentView.getRootView().getHeight();
            int keyboardHeight = screenHeight - visibleHeight;
            // A hidden area larger than a quarter of the root height is taken as the keyboard.
            // With a 2000 px root and 1100 px visible, 900 > 500, so the height becomes 1100. With
            // 1950 visible, 50 < 500, so the height goes back to 2000.
            if (keyboardHeight > screenHeight / 4) {
                // keyboard probably just became visible
                contentParams.height = screenHeight - keyboardHeight;
            } else {
                // keyboard probably just became hidden
                contentParams.height = screenHeight;
            }
            contentView.requestLayout();
            // Recording the height makes the relayout caused by requestLayout see an unchanged
            // value, so it does not resize again.
            this.lastVisibleHeight = visibleHeight;
        }  
    }

    /**
     * The instance is not stored anywhere; the listener registered on the view tree keeps it
     * reachable.
     */
    public static void attach(Activity activity){
        new KeyboardResizer(activity);
    }

    private int getVisibleHeight() {
        Rect rct = new Rect();
        contentView.getWindowVisibleDisplayFrame(rct);
        return (rct.bottom - rct.top);
    }
}
