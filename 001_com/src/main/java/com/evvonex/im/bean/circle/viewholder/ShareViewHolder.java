/*
 * Shows the image body of a plain circle post in a feed row. The constructor inflates the image
 * body into the inherited stub and hides the URL tip. initItemView chooses by URL count between
 * one thumbnail, a grid filled by ShareViewImageAdapter, or nothing. A single image is loaded
 * through FrescoUtils.showThumb with controllerListener, which resizes the view once the image
 * size is known. Taps on the image or a grid cell open CircleImageGalleryActivity with the URLs
 * wrapped as ChatImage items by getList.
 */
package com.evvonex.im.bean.circle.viewholder;

import com.evvonex.im.utils.DisplayUtils;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.ui.circle.ChatImage;
import com.evvonex.im.ui.circle.CircleImageGalleryActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShareViewHolder extends CircleViewHolder{
    public SimpleDraweeView one_img_share;
    public GridView multiImageView;
    private ShareViewImageAdapter shareViewImageAdapter;

    public ShareViewHolder(View itemView) {
        super(itemView);
        viewStub.setLayoutResource(R.layout.viewstub_imgbody);
        View subView = viewStub.inflate();
        multiImageView = (GridView) subView.findViewById(R.id.girdview_share);
        one_img_share = (SimpleDraweeView) subView.findViewById(R.id.one_img_share);
        urlTipTv.setVisibility(View.GONE);
    }

    @Override
    public void initItemView() {
        // The list is final so the click listeners below capture it for building the gallery list
        // at tap time.
        final List<String> imgUrls = share.getDetailContent().getImgurls();
        if (imgUrls != null && imgUrls.size() != 0) {
            if (imgUrls.size() > 1) {
                one_img_share.setVisibility(View.GONE);
                multiImageView.setVisibility(View.VISIBLE);
                // This width fits two thumbnails plus a 5 dp gap. It is applied only to the
                // four-image 2x2 grid.
                int with = (IMApp.screenWidth - DisplayUtils.dip2px(context, 45 + 60 + 3)) / 3 * 2 + DisplayUtils.dip2px(context, 5);
                ViewGroup.LayoutParams param = multiImageView.getLayoutParams();
                if (param == null) {
                    param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // Exactly four images use two columns. Two, three, or five or more use three
                // full-width columns.
                if (imgUrls.size() == 4) {
                    multiImageView.setNumColumns(2);
                    param.width = with;
                } else {
                    multiImageView.setNumColumns(3);
                    param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                multiImageView.setLayoutParams(param);
                shareViewImageAdapter = new ShareViewImageAdapter(imgUrls, multiImageView.getContext());
            } else {
                multiImageView.setVisibility(View.GONE);
                one_img_share.setVisibility(View.VISIBLE);
                // controllerListener receives the final image size, so the view is resized after
                // loading.
                FrescoUtils.showThumb(one_img_share, imgUrls.get(0), 120, 60, controllerListener);
            }
        } else {
            one_img_share.setVisibility(View.GONE);
            multiImageView.setVisibility(View.GONE);

        }
        if (shareViewImageAdapter != null) {
            multiImageView.setAdapter(shareViewImageAdapter);
            // The tapped position is sent as image_index so the gallery opens at that image.
            multiImageView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(context, CircleImageGalleryActivity.class);
                    intent.putExtra("chatImageList", (Serializable) getList(imgUrls));
                    intent.putExtra("image_index", position);
                    intent.putExtra("circle_image", true);
                    context.startActivity(intent);
                }
            });
        }
        // A tap on the single image sends no image_index.
        one_img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CircleImageGalleryActivity.class);
                intent.putExtra("chatImageList", (Serializable) getList(imgUrls));
                intent.putExtra("circle_image", true);
                context.startActivity(intent);
            }
        });
    }

    private ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onFinalImageSet(String
                                            id, ImageInfo imageInfo, Animatable anim) {
            if (imageInfo == null) {
                return;
            }
            // If the view has no params, new ones sized to the image are created. The half-screen
            // fit below still runs, so they are overwritten at once.
            ViewGroup.LayoutParams layoutParams = one_img_share.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(
                        imageInfo.getWidth(),
                        imageInfo.getHeight()
                );
            }
            int lenth = IMApp.screenWidth / 2;
            float width = imageInfo.getWidth();
            float hight = imageInfo.getHeight();
            // Example on a 720 px screen: lenth is 360, and a 400x800 image becomes 180x360. A
            // square image takes the else branch and becomes 360x360.
            if (imageInfo.getWidth() > imageInfo.getHeight()) {
                layoutParams.width = lenth;
                layoutParams.height = (int) (lenth * (hight / width));
            } else {
                layoutParams.height = lenth;
                layoutParams.width = (int) (lenth * (width / hight));
            }
            one_img_share.setLayoutParams(layoutParams);
        }

        @Override
        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {

        }

        @Override
        public void onFailure
                (String id, Throwable throwable) {
            // A failed load hides the single image view.
            one_img_share.setVisibility(View.GONE);
        }
    };

    /**
     * Wraps each URL in a ChatImage built with 1, keeping order. An empty list gives an empty
     * result.
     */
    private List<ChatImage> getList(List<String> imgUrls) {
        List<ChatImage> chatImageList = new ArrayList<>();
        for (String item : imgUrls) {
            ChatImage chatImage = new ChatImage(1);
            chatImage.setRequesturl(item);
            chatImageList.add(chatImage);
        }
        return chatImageList;
    }
}
