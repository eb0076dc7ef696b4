/*
 * Renders a reposted circle post inside a feed row. The constructor inflates the referenced body
 * and finds the text, single-image and grid views. initItemView sets a row tap that hides the
 * keyboard and opens the original post by its original share id. It then builds "name: content"
 * text with the name coloured, and shows one image, a grid of images, or nothing. Taps on either
 * image view open CircleImageGalleryActivity with the URLs wrapped as ChatImage items by getList.
 * The controllerListener field is shared by every bind of this holder and resizes one_img_share
 * once its image has loaded.
 */
package com.evvonex.im.bean.circle.viewholder;

import com.evvonex.im.utils.DisplayUtils;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.circle.DetailContent;
import com.evvonex.im.ui.circle.ChatImage;
import com.evvonex.im.ui.circle.CircleImageGalleryActivity;
import com.evvonex.im.ui.circle.CircleInfoAcitivity;
import com.evvonex.im.utils.ShowHideKeyboard;
import com.evvonex.imsdk.model.Contact;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReferencedViewHolder extends CircleViewHolder{
    private TextView contextView;
    private View subView;
    public SimpleDraweeView one_img_share;
    public GridView multiImageView;
    private ShareViewImageAdapter shareViewImageAdapter;

    public ReferencedViewHolder(View itemView) {
        super(itemView);
        viewStub.setLayoutResource(R.layout.viewstub_referencedbody);
        subView = viewStub.inflate();
        urlTipTv.setVisibility(View.VISIBLE);
        multiImageView = (GridView) subView.findViewById(R.id.girdview_share);
        one_img_share = (SimpleDraweeView) subView.findViewById(R.id.one_img_share);
        contextView = (TextView) subView.findViewById(R.id.ContentTv);
    }

    @Override
    public void initItemView() {
        subView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowHideKeyboard.hideKeyBoard();
                CircleInfoAcitivity.startActivity(context,share.getOriginalShareID());
            }
        });
        final DetailContent detailContent = share.getDetailContent();
        if(detailContent != null) {
            SpannableStringBuilder text = new SpannableStringBuilder("");
            // Starts empty, so with no name found the span covers zero characters and the text
            // begins with ": ".
            String name_ = "";
            if (detailContent.getTransferUser() != null) {
                name_ = detailContent.getTransferUser().getName();
            }
            // The contact lookup runs only when no user object is embedded and the id is non-zero.
            // A null contact keeps the empty name.
            if (detailContent.getTransferUser() == null
                    && detailContent.getTransferUserID() != 0) {
                Contact contact = RequestHelper.getContactInfo(detailContent.getTransferUserID());
                if (contact != null) {
                    name_ = contact.getName();
                }
            }
            Spannable nameSpan = new SpannableString(name_);
            // The colour spans only the name. SPAN_EXCLUSIVE_EXCLUSIVE keeps text added at its
            // edges, such as the ": " content that follows, uncoloured.
            nameSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#3790ec")), 0,
                    nameSpan.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.append(nameSpan);
            Spannable contexts = new SpannableString(": " + detailContent.getContent());
            text.append(contexts);
            contextView.setText(text);

            final List<String> imgUrls = detailContent.getImgurls();
            if (imgUrls != null && imgUrls.size() != 0) {
                // More than one URL uses the grid. Exactly one uses the single image view. A null
                // or empty list hides both.
                if (imgUrls.size() > 1) {
                    one_img_share.setVisibility(View.GONE);
                    multiImageView.setVisibility(View.VISIBLE);
                    // Width of two grid columns plus a 5 dp gap. Integer division happens before
                    // the doubling. With a 1080 px screen, where dip2px returns 324 for 108 dp and
                    // 15 for 5 dp: (1080-324)/3 = 252, 252*2 = 504, 504+15 = 519.
                    int with = (IMApp.screenWidth - DisplayUtils.dip2px(context, 45 + 60 + 3)) / 3 * 2 + DisplayUtils.dip2px(context, 5);
                    ViewGroup.LayoutParams param = multiImageView.getLayoutParams();
                    // The grid may have no layout params yet, so defaults are built before the
                    // width is changed.
                    if (param == null) {
                        param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    // Four images get a 2x2 grid at the narrower width. Any other count from two
                    // up gets three columns at full width.
                    if (imgUrls.size() == 4) {
                        multiImageView.setNumColumns(2);
                        param.width = with;
                    } else {
                        multiImageView.setNumColumns(3);
                        param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                    multiImageView.setLayoutParams(param);
                    // A fresh adapter is built for each multi-image bind from the current URL
                    // list.
                    shareViewImageAdapter = new ShareViewImageAdapter(imgUrls, multiImageView.getContext());
                } else {
                    multiImageView.setVisibility(View.GONE);
                    one_img_share.setVisibility(View.VISIBLE);
                    // The shared controllerListener is attached so the view can be resized to the
                    // image's real proportions once it has loaded.
                    DraweeController controller = Fresco.newDraweeControllerBuilder().setControllerListener(controllerListener).setUri(imgUrls.get(0)).build();
                    one_img_share.setController(controller);
                }
            } else {
                one_img_share.setVisibility(View.GONE);
                multiImageView.setVisibility(View.GONE);
            }
            // Unlike grid taps, this sends no image_index.
            one_img_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CircleImageGalleryActivity.class);
                    intent.putExtra("chatImageList", (Serializable) getList(imgUrls));
                    intent.putExtra("circle_image", true);
                    context.startActivity(intent);
                }
            });
            // Grid taps pass the tapped position as image_index, so the gallery opens at that
            // image.
            if (shareViewImageAdapter != null) {
                multiImageView.setAdapter(shareViewImageAdapter);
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

        }
    }

    /**
     * When the view has no layout params, this uses the image's own pixel size. Otherwise it fits
     * the longer side to half the screen width and keeps the aspect ratio.
     */
    private ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onFinalImageSet(String
                                            id, ImageInfo imageInfo, Animatable anim) {
            if (imageInfo == null) {
                return;
            }
            ViewGroup.LayoutParams layoutParams = ReferencedViewHolder.this.one_img_share.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(
                        imageInfo.getWidth(),
                        imageInfo.getHeight()
                );
            }else {
                int lenth = IMApp.screenWidth / 2;
                // Floats keep the ratio from being truncated by integer division.
                float width = imageInfo.getWidth();
                float hight = imageInfo.getHeight();
                // Example on a 1080 px screen: an 800x400 image gives 540x270, and a 300x600 image
                // gives 270x540. A square image takes the else branch and becomes 540x540.
                if (imageInfo.getWidth() > imageInfo.getHeight()) {
                    layoutParams.width = lenth;
                    layoutParams.height = (int) (lenth * (hight / width));
                } else {
                    layoutParams.height = lenth;
                    layoutParams.width = (int) (lenth * (width / hight));
                }
            }
            ReferencedViewHolder.this.one_img_share.setLayoutParams(layoutParams);
        }

        @Override
        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {

        }

        @Override
        public void onFailure
                (String id, Throwable throwable) {
            // A failed load hides the single image view rather than leaving an empty frame.
            ReferencedViewHolder.this.one_img_share.setVisibility(View.GONE);
        }
    };

    /**
     * Each URL becomes a ChatImage built with 1 and carrying that URL as its request url, in list
     * order. An empty input gives an empty list.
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
