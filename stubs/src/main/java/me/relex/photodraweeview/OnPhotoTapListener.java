// Stand-in for PhotoDraweeView: told where a photo was tapped.
package me.relex.photodraweeview;

import android.view.View;

public interface OnPhotoTapListener {

    void onPhotoTap(View view, float x, float y);
}
