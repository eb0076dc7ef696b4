/*
 * Wraps an inflated layout holding a user's avatar, name and an animated indicator, looking each
 * child up once by id and exposing them through getters. setLiving shows or hides the indicator
 * and starts or stops its frame animation, while setVisible toggles all three children together.
 */
package com.evvonex.linkdood.video.dood;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evvonex.linkdood.video.R;

public class UserInfoView {
    private ViewGroup view;
    private SimpleDraweeView userHeadView;
    private SimpleDraweeView isLiving_iv;
    private TextView nameView;
    public UserInfoView(ViewGroup view){
        this.view = view;
        this.userHeadView = (SimpleDraweeView) view.findViewById(R.id.user_heard);
        this.isLiving_iv = (SimpleDraweeView) view.findViewById(R.id.is_living);
        // Setting the animation resource here lets setLiving cast the drawable to
        // AnimationDrawable later.
        isLiving_iv.setImageResource(R.drawable.anmi_living);
        nameView = (TextView) view.findViewById(R.id.name_view);
    }
    public SimpleDraweeView getHeardView(){
        return userHeadView;
    }

    public ViewGroup getParentView(){
        return view;
    }

    public TextView getNameView() {
        return nameView;
    }

    public void setLiving(boolean islivinging){

        // Visibility and animation change together, so a hidden indicator also has its animation
        // stopped.
        isLiving_iv.setVisibility(islivinging?View.VISIBLE:View.GONE);
        AnimationDrawable animationDrawable = (AnimationDrawable)isLiving_iv.getDrawable();
        if(islivinging) {
            animationDrawable.start();
        }else {
            animationDrawable.stop();
        }
    }

    public void setVisible(boolean visible){
        if(visible) {
            userHeadView.setVisibility(View.VISIBLE);
            nameView.setVisibility(View.VISIBLE);
            isLiving_iv.setVisibility(View.VISIBLE);
        }else {
            userHeadView.setVisibility(View.GONE);
            nameView.setVisibility(View.GONE);
            isLiving_iv.setVisibility(View.GONE);
        }
    }
}
