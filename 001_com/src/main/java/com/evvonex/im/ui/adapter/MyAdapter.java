/*
 * Backs a photo-picker grid whose list starts with fixed folder-marker entries, followed by media
 * items; each media tile can be selected, previewed, cropped or played. refleashData fills the
 * list and keeps a map from marker URL to that folder's items. Tapping a marker saves the current
 * rows in mlastDatas and shows the folder, and isBlack restores the saved rows. Selections are
 * kept as URL strings in mSelectedImage, with video items also held as PhotoBean objects in
 * mSelectedVedio, and each selection change reports the new count to the hosting
 * PhotosThumbnailActivity through initChangeTextButton.
 */
package com.evvonex.im.ui.adapter;

import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.evvonex.im.R;
import com.evvonex.im.bean.PhotoBean;
import com.evvonex.im.ui.activity.file.ChatMiniVideoPreviewActivity;
import com.evvonex.im.ui.activity.file.PhotosCropActivity;
import com.evvonex.im.ui.activity.file.PhotosPreviewActivity;
import com.evvonex.im.ui.activity.file.PhotosThumbnailActivity;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.imsdk.chatbean.MsgMiniVideo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @TODO: list适配器
 */

public class MyAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * URLs of the chosen items, images and videos alike; its size is what the selection limits
     * check and what is reported to the activity.
     */
    public List<String> mSelectedImage = new ArrayList<>();
    /**
     * Selected video items, kept in step with mSelectedImage: a tile tap that adds or removes a
     * video URL also adds or removes the item here.
     */
    public List<PhotoBean> mSelectedVedio = new ArrayList<>();
    /**
     * Rows currently shown: marker entries first, then media, or a single folder's items after a
     * marker tap.
     */
    private List<PhotoBean> mDatas = new ArrayList<>();
    /**
     * Snapshot of mDatas taken before entering a folder; non-empty means a folder view is open and
     * isBlack can go back.
     */
    private List<PhotoBean> mlastDatas = new ArrayList<>();
    private PhotosThumbnailActivity context;
    /**
     * When true, media tiles show no selection box and tapping an image opens the crop screen
     * instead of the preview.
     */
    private boolean isRegist;
    /**
     * Passed unchanged to PhotosCropActivity as its size argument.
     */
    private int fixsize;
    /**
     * Adds the video marker in refleashData and picks which PhotosPreviewActivity.startForResult
     * overload is used.
     */
    private boolean isSendPhoto;

    public MyAdapter(PhotosThumbnailActivity context, boolean isRegist, int size, boolean isSendPhoto) {
        this.context = context;
        this.isRegist = isRegist;
        this.fixsize = size;
        this.isSendPhoto = isSendPhoto;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Seeds the selection with URLs picked earlier; null is ignored, and duplicates are not
     * filtered out.
     */
    public void initSelectedImgs(List<String> lastSelectedImgs) {
        if (lastSelectedImgs != null) {
            mSelectedImage.addAll(lastSelectedImgs);
        }
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public PhotoBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled view is given; the holder rides on the
        // view's tag.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.show_picture_grid_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final PhotoBean item = getItem(position);
        // Shared by every marker row: saves the current rows into mlastDatas, then shows the
        // folder found under the marker's URL in floderStrMap; an unknown key leaves the grid
        // empty. Nothing happens before refleashData has set the map.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (floderStrMap != null) {
                    mlastDatas.addAll(mDatas);
                    mDatas.clear();
                    if (floderStrMap.get(item.getUrl()) != null) {
                        mDatas.addAll(floderStrMap.get(item.getUrl()));
                    }
                    notifyDataSetChanged();
                }
            }
        };
        // Reset first because a recycled view may come from a marker row; only the marker branches
        // turn the label strip back on.
        viewHolder.tagline.setVisibility(View.GONE);
        String filepath = item.getUrl();
        // Marker entries carry a fixed tag string as their URL rather than a file path; these
        // branches show an icon and label, hide the selection box and attach the folder listener.
        if ("DCIMCamera".equals(filepath)) {
            viewHolder.tagline.setVisibility(View.VISIBLE);
            viewHolder.mSelect.setVisibility(View.GONE);
            viewHolder.tagimg.setImageResource(R.mipmap.take_photo);
            viewHolder.textView.setText(R.string.cloud_file_upload_photo);
            viewHolder.tagline.setOnClickListener(onClickListener);
        } else if ("PicturesScreenshots".equals(filepath)) {
            viewHolder.tagline.setVisibility(View.VISIBLE);
            viewHolder.mSelect.setVisibility(View.GONE);
            viewHolder.tagimg.setImageResource(R.mipmap.screenshots);
            viewHolder.tagline.setOnClickListener(onClickListener);
            viewHolder.textView.setText(R.string.screenshot);
        } else if ("linkdoodcammera".equals(filepath)) {
            viewHolder.tagline.setVisibility(View.VISIBLE);
            viewHolder.mSelect.setVisibility(View.GONE);
            viewHolder.tagimg.setImageResource(R.mipmap.dd_cammer);
            viewHolder.tagline.setOnClickListener(onClickListener);
            viewHolder.textView.setText(R.string.linkdoudou_photo);
        } else if ("weixin".equals(filepath)) {
            viewHolder.tagline.setVisibility(View.VISIBLE);
            viewHolder.mSelect.setVisibility(View.GONE);
            viewHolder.tagimg.setImageResource(R.mipmap.wx_pic);
            viewHolder.tagline.setOnClickListener(onClickListener);
            viewHolder.textView.setText(R.string.weixin);
        } else if ("linkdoodcollect".equals(filepath)) {
            viewHolder.tagline.setVisibility(View.VISIBLE);
            viewHolder.mSelect.setVisibility(View.GONE);
            viewHolder.tagimg.setImageResource(R.mipmap.order_img);
            viewHolder.tagline.setOnClickListener(onClickListener);
            viewHolder.textView.setText(R.string.orderimg);
        } else if ("videocollect".equals(filepath)) {
            viewHolder.tagline.setVisibility(View.VISIBLE);
            viewHolder.mSelect.setVisibility(View.GONE);
            viewHolder.tagimg.setImageResource(R.mipmap.order_img);
            viewHolder.tagline.setOnClickListener(onClickListener);
            viewHolder.textView.setText(R.string.my_vedio);
        } else {
            // Media tile: the box starts with the unselected icon and is switched to the selected
            // icon below when the URL is already chosen.
            if (isRegist) {
                viewHolder.mSelect.setVisibility(View.GONE);
            } else {
                viewHolder.mSelect.setVisibility(View.VISIBLE);
                viewHolder.mSelect.setImageResource(R.mipmap.picture_unselected);
            }
            String drawableUrl = "file://" + item.getUrl();
            if (item.isVideo()) {
                drawableUrl = "file://" + item.getThrumpic();
            }
            Uri uri = Uri.parse(drawableUrl);
            // Decoding is downsized to 150 by 150 pixels to keep grid bitmaps small.
            int width = 150;
            int height = 150;
            ImageRequest request =
                    ImageRequestBuilder.newBuilderWithSource(uri)
                            .setResizeOptions(new ResizeOptions(width, height))
                            .build();
            // Handing over the recycled view's old controller lets Fresco reuse it instead of
            // building a fresh one on each bind.
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(viewHolder.simpleDraweeView.getController())
                    .build();
            viewHolder.simpleDraweeView.setController(controller);
            if (item.isVideo()) {
                viewHolder.playerImg.setVisibility(View.VISIBLE);
            } else {
                viewHolder.playerImg.setVisibility(View.GONE);
            }
            final String imgurl = item.getUrl();
            // Chosen tiles get the checked icon and a semi-transparent black overlay; clearing the
            // filter otherwise matters because views are recycled.
            if (mSelectedImage.contains(imgurl)) {
                viewHolder.mSelect.setImageResource(R.mipmap.pictures_selected);
                viewHolder.simpleDraweeView.setColorFilter(Color.parseColor("#77000000"));
            } else {
                viewHolder.simpleDraweeView.setColorFilter(null);
            }
            // Final copy so the click listener updates this row's views.
            final ViewHolder holder = viewHolder;
            viewHolder.mSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Videos of 50 * 1024 * 1024 = 52,428,800 bytes or more only show a toast;
                    // this check comes before the deselect branch, so it applies to any tap on
                    // such a video.
                    if (item.isVideo()&&new File(item.getUrl()).length() >= 50 * 1024 * 1024) {
                        ToastUtil.showShort(context.getString(R.string.vedio_size_maxlength));
                    } else if (mSelectedImage.contains(imgurl)) { //如果已经在选中的集合中
                        mSelectedImage.remove(imgurl);
                        if (item.isVideo()) {
                            mSelectedVedio.remove(item);
                        }
                        holder.mSelect.setImageResource(R.mipmap.picture_unselected);
                        holder.simpleDraweeView.setColorFilter(null);
                        context.initChangeTextButton(mSelectedImage.size());
                    } else { //否则加入集合
                        // When ChatMsgUtil.isBurn() or isOneBurn() is true only one item may be
                        // chosen, otherwise up to nine. With eight chosen a tap adds the ninth;
                        // with nine it shows the limit toast and changes nothing.
                        if ((ChatMsgUtil.isBurn() || ChatMsgUtil.isOneBurn()) && mSelectedImage.size() >= 1) {
                            ToastUtil.showShort(context.getString(R.string.maximum_pic, "1"));
                        } else {
                            if (mSelectedImage.size() >= 9) {
                                ToastUtil.showShort(context.getString(R.string.maximum_pic, "9"));
                            } else {
                                mSelectedImage.add(imgurl);
                                if (item.isVideo()) {
                                    mSelectedVedio.add(item);
                                }
                                holder.mSelect.setImageResource(R.mipmap.pictures_selected);
                                holder.simpleDraweeView.setColorFilter(Color.parseColor("#77000000"));
                                context.initChangeTextButton(mSelectedImage.size());
                            }
                        }
                    }
                }
            });

            // A file gone from disk is dropped from grid and selection; a video opens the
            // mini-video preview with its stored size and duration; with isRegist an image opens
            // the crop screen with request code 6.
            viewHolder.simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!new File(imgurl).exists()) {
                        Toast.makeText(context, R.string.pictrue_no_exit, Toast.LENGTH_SHORT).show();
                        removeRefleashData(imgurl);
                    } else if (item.isVideo()) {
                        MsgMiniVideo msgVideo = new MsgMiniVideo();
                        msgVideo.setLocalFilePath(item.getUrl());
                        msgVideo.setWidth(item.getWidth());
                        msgVideo.setHeight(item.getHeight());
                        msgVideo.setSize(item.getSize());
                        msgVideo.setLength(item.getDuration());
                        ChatMiniVideoPreviewActivity.start(context, msgVideo);
                    } else if (isRegist) {
                        PhotosCropActivity.startForResult(context, imgurl, 6, fixsize);
                    } else {
                        // Builds the preview's page list from the rows now shown, leaving out
                        // marker entries, null URLs and URLs ending in mp4, so paging covers only
                        // images; the tapped URL tells the preview where to start, with request
                        // code 3 either way.
                        ArrayList<PhotoBean> photoBeenlist = new ArrayList<>();
                        photoBeenlist.addAll(mDatas);
                        List<String> removeList = new ArrayList<String>();
                        removeList.add("DCIMCamera");
                        removeList.add("PicturesScreenshots");
                        removeList.add("weixin");
                        removeList.add("linkdoodcollect");
                        removeList.add("linkdoodcammera");
                        removeList.add("videocollect");
                        ArrayList<String> list = new ArrayList<>();
                        for (PhotoBean pb : photoBeenlist) {
                            if (pb.getUrl()!=null&&!pb.getUrl().endsWith("mp4") && !removeList.contains(pb.getUrl())) {
                                list.add(pb.getUrl());
                            }
                        }
                        if (isSendPhoto) {
                            PhotosPreviewActivity.startForResult(context, 3, list, mDatas.get(position).getUrl());
                        } else {
                            PhotosPreviewActivity.startForResult(context, 3, list, mDatas.get(position).getUrl(), false);
                        }
                    }
                }
            });
        }
        return convertView;
    }


    /**
     * Caches a row's child views; a row uses either the marker strip (tagline with tagimg and
     * textView) or the thumbnail with its selection and play icons.
     */
    static class ViewHolder {
        private ImageView mSelect;
        private SimpleDraweeView simpleDraweeView;
        private View convertView;
        private ImageView playerImg;
        private ImageView tagimg;
        private TextView textView;
        private LinearLayout tagline;

        private ViewHolder(View convertView) {
            this.convertView = convertView;
            this.simpleDraweeView = (SimpleDraweeView) convertView.findViewById(R.id.id_item_image);
            this.tagimg = (ImageView) convertView.findViewById(R.id.tag_image);
            this.playerImg = (ImageView) convertView.findViewById(R.id.palyer_img);
            this.mSelect = (ImageView) convertView.findViewById(R.id.id_item_select);
            this.textView = (TextView) convertView.findViewById(R.id.text_notice);
            this.tagline = (LinearLayout) convertView.findViewById(R.id.tag_line);
        }
    }

    /**
     * Folder contents keyed by marker URL, set by refleashData; null until then.
     */
    private Map<String, List<PhotoBean>> floderStrMap;

    /**
     * Drops every row whose URL equals imgurl, walking backwards so removals don't shift indexes
     * not yet visited. If the URL was selected, matching selected videos go too and the activity
     * gets the new count; mlastDatas is left untouched.
     */
    public void removeRefleashData(String imgurl) {
        // mDatas holds PhotoBean items, so match them by url
        for (int i = mDatas.size() - 1; i >= 0; i--) {
            if (imgurl != null && imgurl.equals(mDatas.get(i).getUrl())) {
                mDatas.remove(i);
            }
        }
        if (mSelectedImage.remove(imgurl)) {
            for (int i = mSelectedVedio.size() - 1; i >= 0; i--) {
                if (imgurl != null && imgurl.equals(mSelectedVedio.get(i).getUrl())) {
                    mSelectedVedio.remove(i);
                }
            }
            context.initChangeTextButton(mSelectedImage.size());
        }
        notifyDataSetChanged();
    }

    /**
     * 使用给定的Map和List作为需要显示的数据
     *
     * @param imgmDatas
     */
    public void refleashData(Map<String, List<PhotoBean>> floderStrMap, List<PhotoBean> imgmDatas) {
        // The list is rebuilt from scratch: five marker entries, a sixth for videos when
        // isSendPhoto is set, then imgmDatas in the given order. Clearing mlastDatas means no
        // folder is open, so isBlack returns false until a marker is tapped.
        this.floderStrMap = floderStrMap;
        mDatas.clear();
        PhotoBean camerapb = new PhotoBean();
        PhotoBean myPb = new PhotoBean();
        myPb.setUrl("DCIMCamera");
        mDatas.add(myPb);
        PhotoBean interpb = new PhotoBean();
        interpb.setUrl("PicturesScreenshots");
        mDatas.add(interpb);
        PhotoBean linkcammerapb = new PhotoBean();
        linkcammerapb.setUrl("linkdoodcammera");
        mDatas.add(linkcammerapb);
        PhotoBean weixin = new PhotoBean();
        weixin.setUrl("weixin");
        mDatas.add(weixin);
        PhotoBean linkimgcollect = new PhotoBean();
        linkimgcollect.setUrl("linkdoodcollect");
        mDatas.add(linkimgcollect);
        if (isSendPhoto) {
            PhotoBean linkvideocollect = new PhotoBean();
            linkvideocollect.setUrl("videocollect");
            mDatas.add(linkvideocollect);
        }
        // imgmDatas must be non-null, since ArrayList.addAll throws on null.
        mDatas.addAll(imgmDatas);
        notifyDataSetChanged();
        mlastDatas.clear();
    }

    /**
     * 判断当前是否为黑色（黑色是指，末端被筛选到一个文件夹内）
     * 如果为true，则回退到上一次状态
     *
     * @return
     */
    public boolean isBlack() {
        // Returns true and puts back the saved rows when a folder is open; with nothing saved it
        // returns false and leaves the grid as it is.
        boolean isb = false;
        if (mlastDatas.size() > 0) {
            isb = true;
            mDatas.clear();
            mDatas.addAll(mlastDatas);
            mlastDatas.clear();
            notifyDataSetChanged();
        }
        return isb;
    }

    /**
     * 将选中的图片中视频移除
     */
    public void reomveVedioList() {
        // Walks backwards so removing index i skips nothing; each selected URL matching any
        // selected video is removed once, while mSelectedVedio itself is left as it is.
        for (int i = mSelectedImage.size() - 1; i >= 0; i--) {
            String imgstr = mSelectedImage.get(i);
            for (int j = 0; j < mSelectedVedio.size(); j++) {
                PhotoBean photoBean = mSelectedVedio.get(j);
                if (imgstr.equals(photoBean.getUrl())) {
                    mSelectedImage.remove(i);
                    break;
                }
            }
        }
    }
}
