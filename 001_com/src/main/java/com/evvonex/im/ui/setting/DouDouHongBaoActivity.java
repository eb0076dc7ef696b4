/*
 * Shows two tabs by swapping MyReceiveFragment and MySendFragment in one container as the
 * RadioGroup's checked button changes, and slides an indicator line under the chosen tab.
 * findViewById runs initData, which reads the screen width and puts the receive fragment in first.
 * The checked-change listener then uses that width and lastRadioPoi to animate the line.
 */
package com.evvonex.im.ui.setting;

import android.animation.ObjectAnimator;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.setting.DouDouFragment.MyReceiveFragment;
import com.evvonex.im.ui.setting.DouDouFragment.MySendFragment;

public class DouDouHongBaoActivity extends BaseActivity implements View.OnClickListener{

	
	private RadioGroup radioGroup;
	private LinearLayout ll_iv_doudou_back;
	private FragmentTransaction ft;	
	private FragmentManager manager;
	private TextView hide_line;
	private int width ;
	/**
	 * Index of the tab the indicator line currently sits under; starts at 0, the receive tab.
	 */
	private int lastRadioPoi=0;
	
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_doudou_hongbao);
	}

	@Override
	protected void findViewById() {
		radioGroup = (RadioGroup)findViewById(R.id.doudou_radioGroup);
		hide_line=(TextView)findViewById(R.id.hide_line);
		hide_line.setBackgroundResource(R.color.shenhong);
		ll_iv_doudou_back=(LinearLayout)findViewById(R.id.ll_iv_doudou_back);
		
		initData();
	}

	private void initData(){
		manager=getFragmentManager();
		ft=manager.beginTransaction();
		DisplayMetrics outMetrics = new DisplayMetrics ();   
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		// Each tab is taken as half the screen width, so tab i's line sits at i * width / 2.
		width = outMetrics.widthPixels;
        ft.replace(R.id.doudou_hongbao_fragment, new MyReceiveFragment(), "hb_receive");  
        // Only this first transaction is put on the back stack; later tab switches are not.
        ft.addToBackStack(null);  
        ft.commit();
	}
	
	
	
	@Override
	protected void setListener() {
		ll_iv_doudou_back.setOnClickListener(this);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
				RadioButton but= (RadioButton) group.findViewById(checkedId);
				// Each button's tag must be "0" or "1". On a 1080-pixel screen, choosing tag 1
				// from tab 0 slides the line from 0 to 540.
				int selectPoi=Integer.valueOf(but.getTag().toString());
				ObjectAnimator anim = ObjectAnimator.ofFloat(hide_line, "translationX",lastRadioPoi * width/2, width*selectPoi/2);
				anim.setDuration(100);
				anim.start();
				lastRadioPoi=selectPoi;
				
				ft = manager.beginTransaction();
				// A tag other than 0 or 1 commits an empty transaction and leaves the current
				// fragment in place.
				switch (Integer.parseInt(but.getTag().toString())) {
					case 0:
						ft.replace(R.id.doudou_hongbao_fragment, new MyReceiveFragment(), "hb_receive");
						ft.setCustomAnimations(R.anim.back_right_in, R.anim.back_right_out);
						break;
					case 1:
						ft.replace(R.id.doudou_hongbao_fragment, new MySendFragment(), "hb_send");
						ft.setCustomAnimations(R.anim.push_left_in,R.anim.push_left_out);
						break;
					default:
						break;
						}
				ft.commit();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_iv_doudou_back:
				finish();
				overridePendingTransition(R.anim.back_right_in, R.anim.back_right_out);
				break;
		}
	}
	@Override  
    public void onBackPressed() {  
    	super.onBackPressed();  
    	// finish runs after super, which may only pop the back stack, so one press always leaves
    	// the screen with the slide-out animation.
    	finish();
    	overridePendingTransition(R.anim.back_right_in, R.anim.back_right_out);
    }  
	
}
