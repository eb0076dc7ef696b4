/*
 * Lets the user switch the auto-update mode kept as "downloadType" in the private "UpdateSettings"
 * preferences. During view setup, an absent key (read with default 3) is stored as 1, and the
 * switch image is then drawn pressed for 1 and normal for 2. Each tap on the image flips the
 * stored value between 1 and 2 and redraws the image to match. The back row finishes the activity.
 */
package com.evvonex.im.ui.setting;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evvonex.im.R;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.utils.ImageUtil;

public class UpdateActivity extends BaseActivity {
    private LinearLayout   ll_about_back;
    private ImageView iv_update;
    private SharedPreferences preferences;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_update);
    }
    /**
     * 初始化SharedPreferences文件
     */
    private void initSharedPreferences() {
        preferences = getSharedPreferences("UpdateSettings",
                MODE_PRIVATE);
        // The default of 3 only marks an absent key; once this method returns, the stored value is
        // 1 or whatever was saved before.
        int flag = preferences.getInt("downloadType", 3);//返回值3  第一次（下次启动应>=1）
        if (flag==3) {//说明为第一次获取 默认为仅wifi下自动更新
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("downloadType",1);
            editor.commit();
        }

    }

    /**
     * 初始化界面显示
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initView() {
        //之前曾经获取过SharedPreferences中的wifi状态
        int flag = preferences.getInt("downloadType", 3);
        // A stored value other than 1 or 2 leaves the layout's own background in place.
        if (flag == 1) {//仅wifi网络自动更新（显示为开启）
            iv_update.setBackground(getResources().getDrawable(R.drawable.permission_but_press));
        } else if (flag == 2) {
            iv_update.setBackground(getResources().getDrawable(R.drawable.permission_but_noemal));
        }
    }

    @Override
    protected void findViewById() {
        iv_update = (ImageView) findViewById(R.id.iv_update);
        ll_about_back=(LinearLayout)findViewById(R.id.ll_about_back);
        // preferences must be set before initView reads from it; swapping these two calls would
        // dereference a null field.
        initSharedPreferences();
        initView();
    }

    @Override
    protected void setListener() {
        iv_update.setOnClickListener(this);
        ll_about_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
           case R.id.ll_about_back :
               finish();
               break;
            case R.id.iv_update:
                setAutodownload(v);
                break;
        }
    }


    /**
     * 设置自动下载的状态
     *
     * @param view
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setAutodownload(View view) {
        // This local shadows the field but opens the same "UpdateSettings" file, so both see the
        // same values.
        SharedPreferences preferences = getSharedPreferences("UpdateSettings",
                MODE_PRIVATE);
        switch (view.getId()) {
            case R.id.iv_update:
                //获取当前上下文中的wifi状态 原始（更新）
                int flag = preferences.getInt("downloadType", 3);
                // A tap turns 1 into 2 and 2 into 1; any other stored value leaves both the image
                // and the preference unchanged.
                if (flag == 1) {//仅wifi下自动更新
                    //版本更新  不仅仅wifi下更新
                    iv_update.setBackground(getResources().getDrawable(R.drawable.permission_but_noemal));
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("downloadType", 2);//不仅仅wifi网络自动更新
                    // commit writes synchronously, so the next tap reads the value just stored.
                    editor.commit();
                } else if (flag == 2) {//不仅仅wifi网络自动更新（显示为关闭）
                    iv_update.setBackground(getResources().getDrawable(R.drawable.permission_but_press));
                    //版本更新  仅仅wifi下更新
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("downloadType", 1);//仅仅wifi下更新
                    editor.commit();
                }
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImageUtil.Recycle_ImageView(iv_update);
    }
}
