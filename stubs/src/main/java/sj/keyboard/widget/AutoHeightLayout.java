// Stand-in for XhsEmoticonsKeyboard: a layout that watches the window for the soft keyboard and reports it opening (with its height) and closing.
package sj.keyboard.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import sj.keyboard.utils.EmoticonsKeyboardUtils;

public abstract class AutoHeightLayout extends RelativeLayout {

    private boolean softKeyboardPop;

    public AutoHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                getWindowVisibleDisplayFrame(visible);
                int rootHeight = getRootView().getHeight();
                int keyboardHeight = rootHeight - visible.bottom;
                // A covered quarter of the window is taken for the keyboard; less is a system bar.
                if (keyboardHeight > rootHeight / 4) {
                    if (!softKeyboardPop) {
                        softKeyboardPop = true;
                        OnSoftPop(keyboardHeight);
                    }
                } else if (softKeyboardPop) {
                    softKeyboardPop = false;
                    OnSoftClose();
                }
            }
        });
    }

    public boolean isSoftKeyboardPop() {
        return softKeyboardPop;
    }

    /**
     * A new keyboard height is remembered as the default panel height and reported.
     */
    public void OnSoftPop(int height) {
        if (height != EmoticonsKeyboardUtils.getDefKeyboardHeight(getContext())) {
            EmoticonsKeyboardUtils.setDefKeyboardHeight(getContext(), height);
            onSoftKeyboardHeightChanged(height);
        }
    }

    public void OnSoftClose() {
    }

    public abstract void onSoftKeyboardHeightChanged(int height);
}
