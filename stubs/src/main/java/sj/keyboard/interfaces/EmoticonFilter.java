// Stand-in for XhsEmoticonsKeyboard: sees each text change of an EmoticonsEditText (to draw emoticons in it).
package sj.keyboard.interfaces;

import android.widget.EditText;

public abstract class EmoticonFilter {

    public abstract void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter);
}
