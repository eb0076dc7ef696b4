/*
 * Binds a shared web-link post into a circle feed row. The constructor inflates the link body into
 * the inherited view stub once, shows the tip label, and looks up the image, title and description
 * views. Each call to initItemView first clears those views and the click handler, then fills them
 * from the URL info of the share's detail resource. A tap opens that URL in JsSdkActivity with an
 * empty second argument. It relies on the inherited viewStub, urlTipTv, share and context fields.
 */
package com.evvonex.im.bean.circle.viewholder;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evvonex.im.R;
import com.evvonex.im.bean.circle.DetailContent;
import com.evvonex.im.bean.circle.ExpandModel;
import com.evvonex.im.ui.activity.JsSdkActivity;
import com.evvonex.im.utils.ImageUtil;

public class ExtendUrlViewHolder extends CircleViewHolder{
    public SimpleDraweeView tv_content_rela_img;
    private TextView tv_content_rela_title;
    private TextView tv_content_rela_des;
    private ShareViewImageAdapter shareViewImageAdapter;
    private View subView;

    public ExtendUrlViewHolder(View itemView) {
        super(itemView);
        // The layout must be set before inflate, and a ViewStub can be inflated only once, so this
        // runs once per holder, not per bind.
        viewStub.setLayoutResource(R.layout.viewstub_extendurlbody);
        subView = viewStub.inflate();
        urlTipTv.setVisibility(View.VISIBLE);
        urlTipTv.setText("来自网页");
        tv_content_rela_img = (SimpleDraweeView) subView.findViewById(R.id.tv_content_rela_img);
        tv_content_rela_title = (TextView) subView.findViewById(R.id.tv_content_rela_title);
        tv_content_rela_des = (TextView) subView.findViewById(R.id.tv_content_rela_des);
    }

    @Override
    public void initItemView() {

        // Holders are reused for other rows, so the last row's click target, texts and image are
        // cleared before new data is applied.
        subView.setOnClickListener(null);
        tv_content_rela_title.setText("");
        tv_content_rela_des.setText("");
        tv_content_rela_img.setImageURI((android.net.Uri) null);
        DetailContent detailContent = share.getDetailContent();
        if(detailContent != null) {
            final ExpandModel resourceModel = detailContent.getResource();
            // With no detail content or no URL info, the click handler, texts and image stay cleared.
            if(resourceModel.getUrlInfo() != null){

                subView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URL is read when the tap happens, from the model captured at bind
                        // time.
                        JsSdkActivity.start(context,resourceModel.getUrlInfo().getUrl(),"");
                    }
                });

                tv_content_rela_title.setText(resourceModel.getUrlInfo().getTitle());
                tv_content_rela_des.setText(resourceModel.getUrlInfo().getSummary());
                ImageUtil.loadRemoteUrl(tv_content_rela_img,resourceModel.getUrlInfo().getImg(),R.mipmap.icon_html_normal);

            }
        }
    }
}
