// Stand-in for the data-binding adapters (com.android.databinding:adapters): sets a bound text, leaving the view alone when it already shows that text (so its cursor stays).
package android.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (TextUtils.isEmpty(text) ? TextUtils.isEmpty(oldText) : TextUtils.equals(text.toString(), oldText == null ? null : oldText.toString())) {
            return;
        }
        view.setText(text);
    }
}
