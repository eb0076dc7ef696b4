/*
 * Binds a list of ImageFloder folders into rows of a picker list, and reuses row views through a
 * view holder stored in each row's tag. Each row shows a storage label with the folder name, a
 * picture count and an 80 by 80 thumbnail of the folder's first image. Root entries show only the
 * label. Every bind reads the selection list passed in to show or hide the check mark, and adds
 * position 0 to that list when it is empty. A row click first reports the folder to the registered
 * ItemCallBack, then passes the click on to the hosting AdapterView's own item click.
 */
package com.evvonex.im.ui.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.evvonex.im.R;
import com.evvonex.im.bean.ImageFloder;

import java.util.List;

/**
 * Lists image folders for picking one; selectkey is the caller's list of marked positions, shared
 * and changed in place by the caller's item click.
 */
public class PicAdapter extends BaseAdapter {
    List<ImageFloder> data = null;
    Activity context;
    LayoutInflater inflater;
    public List<Integer> selectkey;

    public PicAdapter(Activity context, List<ImageFloder> data, List<Integer> haschecked) {
        this.context = context;
        this.data = data;
        this.selectkey = haschecked;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // A null folder list counts as empty, so the list shows no rows.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, which matches the id passed to performItemClick
        // below.
        return position;
    }

    private ItemCallBack itemCallBack;

    /**
     * Only one callback is held: a later registration replaces the earlier one, and null turns it
     * off.
     */
    public void registItemCallback(ItemCallBack itemCallBack) {
        this.itemCallBack = itemCallBack;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Views are inflated only when the list supplies no recycled row; otherwise the holder in
        // the tag is reused. Every field below must therefore be set on each bind, or a recycled
        // row would keep its old state.
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.show_picture_list_dir_item, null);
            viewHolder = new ViewHolder();
            viewHolder.id_dir_item_name = (TextView) contentView.findViewById(R.id.id_dir_item_name);
            viewHolder.id_dir_item_count = (TextView)contentView.findViewById(R.id.id_dir_item_count);
            viewHolder.id_dir_item_image = (SimpleDraweeView) contentView.findViewById(R.id.id_dir_item_image);
            viewHolder.iv_selected = (ImageView) contentView.findViewById(R.id.iv_selected);
            contentView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) contentView.getTag();
        }
        final ImageFloder item = data.get(position);

        if (item.isroot()) {
            String namestr = null;
            // A root entry gets the storage string only when its directory matches this path
            // exactly, ignoring case; any other root is labelled "sdcard1".
            if (item.getDir().equalsIgnoreCase("/storage/emulated/0")) {
                namestr = context.getResources().getString(R.string.storegecard);
            } else {
                namestr = "sdcard1";
            }
            viewHolder.id_dir_item_name.setText(namestr);
        } else {
            String namestr = null;
            // A non-root entry only checks whether its root directory name ends with the path. For
            // example, a folder "Camera" under it shows as the storage string followed by
            // "/.../Camera".
            if (item.getRootdirname().endsWith("/storage/emulated/0")) {
                namestr = context.getResources().getString(R.string.storegecard);
            } else {
                namestr = "sdcard1";
            }
            viewHolder.id_dir_item_name.setText(namestr + "/.../" + item.getName());
        }

        if (item.isroot()) {
            viewHolder.id_dir_item_count.setVisibility(View.GONE);
        } else {
            viewHolder.id_dir_item_count.setVisibility(View.VISIBLE);
            viewHolder.id_dir_item_count.setText(item.getCount() + " " + context.getString(R.string.tv_pic_num));
        }

        viewHolder.iv_selected.setVisibility(View.GONE);
        // An empty selection list gets position 0 added here, so the first row is marked by
        // default. This changes the caller's list while binding.
        if (selectkey != null && selectkey.size() == 0 ) {
            selectkey.add(0);
        }
        if (selectkey != null && selectkey.contains(position)) {
            viewHolder.iv_selected.setVisibility(View.VISIBLE);
        }else
        {
            viewHolder.iv_selected.setVisibility(View.GONE);
        }


        if (!item.isroot()) {
            String imagepath = item.getFirstImagePath();
            // Fresco decodes the image at 80 by 80 pixels, which keeps list thumbnails small in
            // memory.
            int width = 80;
            int height = 80;
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + imagepath))
                    .setResizeOptions(new ResizeOptions(width, height))
                    .build();
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(viewHolder.id_dir_item_image.getController())
                    .build();
            viewHolder.id_dir_item_image.setController(controller);
        } else {
            // Root entries load no folder thumbnail.
            viewHolder.id_dir_item_image.setImageURI("");
        }
        // The callback sees the clicked folder; then the click goes on to the list's item click,
        // which changes the selection.
        final AdapterView<?> list = (AdapterView<?>) parent;
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemCallBack!=null)
                    itemCallBack.callback(item);
                list.performItemClick(v, position, position);


            }
        });
        return contentView;
    }


    class ViewHolder {
        TextView id_dir_item_name;
        TextView id_dir_item_count;
        SimpleDraweeView id_dir_item_image;
        ImageView iv_selected;
    }

    public interface ItemCallBack {
        void callback(ImageFloder imageFloder);
    }


}
