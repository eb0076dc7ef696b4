// Stand-in for XhsEmoticonsKeyboard: told when an emoticon (or the delete button) is tapped.
package sj.keyboard.interfaces;

public interface EmoticonClickListener<T> {

    void onEmoticonClick(T o, int actionType, boolean isDelBtn);
}
