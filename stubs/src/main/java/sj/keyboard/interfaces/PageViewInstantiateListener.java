// Stand-in for XhsEmoticonsKeyboard: builds the view of one keyboard page.
package sj.keyboard.interfaces;

import android.view.View;
import android.view.ViewGroup;

public interface PageViewInstantiateListener<T> {

    View instantiateItem(ViewGroup container, int position, T pageEntity);
}
