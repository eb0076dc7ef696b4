// Stand-in for XhsEmoticonsKeyboard: soft keyboard show/hide through the input method manager, the remembered keyboard height, dp to px.
package sj.keyboard.utils;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class EmoticonsKeyboardUtils {

    private static final String PREFERENCES = "EmoticonsKeyboard";
    private static final String KEY_HEIGHT = "keyboardHeight";
    private static final int DEF_KEYBOARD_HEIGHT_DP = 220;

    public static int dip2px(Context context, float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }

    public static int getDefKeyboardHeight(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .getInt(KEY_HEIGHT, dip2px(context, DEF_KEYBOARD_HEIGHT_DP));
    }

    public static void setDefKeyboardHeight(Context context, int height) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putInt(KEY_HEIGHT, height).apply();
    }

    public static void openSoftKeyboard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        inputMethodManager(editText.getContext()).showSoftInput(editText, 0);
    }

    public static void closeSoftKeyboard(View view) {
        inputMethodManager(view.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void closeSoftKeyboard(Context context) {
        if (context instanceof Activity && ((Activity) context).getCurrentFocus() != null) {
            closeSoftKeyboard(((Activity) context).getCurrentFocus());
        }
    }

    private static InputMethodManager inputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
