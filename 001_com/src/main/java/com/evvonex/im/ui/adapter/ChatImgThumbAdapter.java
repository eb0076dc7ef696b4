/*
 * Binds each photo path to a grid cell. The picture loads through ImageUtil with a default image,
 * and the check box shows only when the adapter was built with showCheckBox. Clicks reach the
 * screen through the base class's listener, which must be set before rows bind, because rows bound
 * earlier get none.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.evvonex.im.R;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.utils.ImageUtil;

import java.util.List;

/**
 * The pictures of a chat as a grid of thumbnails, each with a check box when selecting.
 */
public class ChatImgThumbAdapter extends BaseRecyclerAdapter<ChatImgThumbAdapter.ThumbHolder> {
    private Context context;
    private List<String> photos;
    private boolean showCheckBox;

    public ChatImgThumbAdapter(Context context, List<String> photos, boolean showCheckBox) {
        this.context = context;
        this.photos = photos;
        this.showCheckBox = showCheckBox;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cell is inflated without a parent, so the layout's root parameters are not applied
        // against the grid.
        return new ThumbHolder(View.inflate(context, R.layout.photos_grid_item, null));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ThumbHolder thumbHolder = (ThumbHolder) holder;
        ImageUtil.loadFileDefault(thumbHolder.img, photos.get(position), R.mipmap.pictures_default);
        thumbHolder.checkBox.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        // Binds with this position, so a row that moves without a rebind reports its old position.
        bindOnItemClickListener(holder, position);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    static class ThumbHolder extends BaseRecyclerViewHolder {
        CustomImageView img;
        CheckBox checkBox;

        ThumbHolder(View itemView) {
            super(itemView);
            img = (CustomImageView) itemView.findViewById(R.id.img_photos_item);
            checkBox = (CheckBox) itemView.findViewById(R.id.ch_photos_item);
            // The grid item layout also has a file-name label, which thumbnails hide.
            itemView.findViewById(R.id.tv_file_name).setVisibility(View.GONE);
        }
    }
}
