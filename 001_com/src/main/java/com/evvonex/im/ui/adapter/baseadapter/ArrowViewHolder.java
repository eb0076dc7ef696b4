/*
 * Holds the avatar image and name text views of one selected-person row, found once from the item
 * view so ArrowAdapter can fill them on each bind without searching again.
 */
package com.evvonex.im.ui.adapter.baseadapter;

import android.view.View;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.ui.adapter.BaseRecyclerViewHolder;
import com.evvonex.im.ui.view.CustomImageView;

class ArrowViewHolder extends BaseRecyclerViewHolder {

    public CustomImageView iv_select_img;
    public TextView tv_select_name;

    public ArrowViewHolder(View itemView) {
        super(itemView);
        iv_select_img = (CustomImageView) itemView
                .findViewById(R.id.iv_select_img);
        tv_select_name = (TextView) itemView
                .findViewById(R.id.tv_select_name);
    }
}
