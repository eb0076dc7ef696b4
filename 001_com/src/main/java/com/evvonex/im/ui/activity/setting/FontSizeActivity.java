/*
 * Lets the user preview and save a global font scale. An 8-tick slider maps each index to a scale
 * between 0.9 and 1.3, and getIndex maps the stored scale back to a tick. Moving the slider
 * resizes the preview texts and the toolbar title in pixels, from a base size worked out in
 * findViews. Save stores the new scale through SettingConfig and restarts the app, and is only
 * acted on when the scale changed.
 */
package com.evvonex.im.ui.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.adapter.SuperConversationsAdapter;
import com.evvonex.im.ui.view.ScrollingTextView;
import com.evvonex.im.ui.widget.FontSliderBar;
import com.evvonex.im.utils.AppUtils;

public class FontSizeActivity extends BaseBindingActivity {

    private ImageView id_bt_title_leftbutton;
    private ImageView id_iv_title_rightbutton;
    private TextView id_iv_title_righttext;
    private ScrollingTextView id_tv_title_appname;
    private FontSliderBar sliderBar;
    private TextView tv_from_content_up;
    private TextView tv_from_content_down;
    private View view;
    /**
     * baseSize is the scale stored when the screen opened. mybaseSize stays -1 until the slider
     * moves, which lets Save tell "untouched" apart from a chosen scale.
     */
    private float baseSize = 0;
    private float mybaseSize = -1;
    /**
     * The unscaled text size in pixels; the 14 here is replaced in findViews before any slider
     * change.
     */
    private float baseTextSize = 14;
    private TextView toTv;

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, FontSizeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        showToolBar(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        view = LayoutInflater.from(context).inflate(R.layout.activity_fontsize, contentLayout);
    }

    @Override
    protected void findViews() {
        tv_from_content_up = (TextView) view.findViewById(R.id.tv_from_content_up);
        tv_from_content_down = (TextView) view.findViewById(R.id.tv_from_content_down);
        toTv = (TextView) view.findViewById(R.id.tv_to_content);
        sliderBar = (FontSliderBar) view.findViewById(R.id.seekbar);
        // The tick count of 8 must match the 8 cases in onIndexChanged and in getIndex. The thumb
        // starts at the tick for the stored scale.
        sliderBar.setTickCount(8)
                // 设置节点个数
                .setTickHeight(10)   // 设置节点在竖直方向上的高
                .setBarColor(Color.BLACK) // 设置bar的颜色
                .setTextColor(Color.BLACK)  // 设置文字颜色
                .setTextPadding(20)  // 设置文字与bar的距离
                .setTextSize(21)     // 设置文字的大小
                .setThumbRadius(26f) // 设置thumb的半径
                .setThumbColorNormal(Color.WHITE) // 设置thumb普通情况下的颜色
                .setThumbColorPressed(Color.WHITE) // 设置thumb按下时的颜色
                .withAnimation(true)   // 设置是否开启动画
                .setThumbIndex(getIndex())
                .applay();
        baseSize = SettingConfig.getFontSize();
        // Dividing the shown size by the stored scale recovers the unscaled size. For example,
        // 22px shown at scale 1.1 gives 20px.
        baseTextSize = tv_from_content_down.getTextSize() / baseSize;



        id_bt_title_leftbutton = (ImageView) findViewById(R.id.id_bt_title_leftbutton);
        id_tv_title_appname = (ScrollingTextView) findViewById(R.id.id_tv_title_appname);
        id_iv_title_rightbutton = (ImageView) findViewById(R.id.id_iv_title_rightbutton);
        id_iv_title_righttext = (TextView) findViewById(R.id.id_iv_title_righttext);
    }

    @Override
    protected void setViews() {
        id_bt_title_leftbutton.setVisibility(View.VISIBLE);
        id_bt_title_leftbutton.setImageResource(R.drawable.title_back_btn);
        id_bt_title_leftbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        id_tv_title_appname.setVisibility(View.VISIBLE);
        id_tv_title_appname.setText(getString(R.string.font_size)); // 标题名称
        id_iv_title_rightbutton.setVisibility(View.GONE);
        id_iv_title_righttext.setVisibility(View.VISIBLE);
        id_iv_title_righttext.setText(getString(R.string.save));
        id_iv_title_righttext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scale is saved only if the slider was moved and the new scale differs from
                // the stored one; otherwise Save just closes the screen.
                if (mybaseSize != -1 && mybaseSize != baseSize) {
                    SettingConfig.setFonSize(mybaseSize);
                    SuperConversationsAdapter.widthMap.clear();
                    // The restart runs on the UI thread after a 500 ms pause on a background
                    // thread; any exception during the pause is swallowed, and then no restart
                    // happens.
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                sleep(500);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppUtils.restartApp();
                                    }
                                });
                            } catch (Exception e) {

                            }
                        }

                    }.start();
                } else {
                    finish();
                }

            }
        });
    }

    @Override
    protected void setListener() {
        sliderBar.setOnSliderBarChangeListener(new FontSliderBar.OnSliderBarChangeListener() {

            @Override
            public void onIndexChanged(FontSliderBar rangeBar, int index) {
                float textsise = 0;
                // Each tick index maps to a fixed scale factor; these must stay equal to the
                // literals in getIndex.
                switch (index) {
                    case 0:
                        textsise = 0.9f;
                        break;
                    case 1:
                        textsise = 1.0f;
                        break;
                    case 2:
                        textsise = 1.05f;
                        break;
                    case 3:
                        textsise = 1.1f;
                        break;
                    case 4:
                        textsise = 1.15f;
                        break;
                    case 5:
                        textsise = 1.2f;
                        break;
                    case 6:
                        textsise = 1.25f;
                        break;
                    case 7:
                        textsise = 1.3f;
                        break;
                }
                mybaseSize = textsise;

                // Size in pixels is the base size times the scale. With a 20px base, tick 3 gives
                // 22px and tick 0 gives 18px.
                final float finaltextsize = baseTextSize * textsise;
                tv_from_content_down.setTextSize(TypedValue.COMPLEX_UNIT_PX,finaltextsize );
                tv_from_content_up.setTextSize(TypedValue.COMPLEX_UNIT_PX,finaltextsize );
                toolbar.toolBar.setTextSize(TypedValue.COMPLEX_UNIT_PX,finaltextsize );
                toTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,finaltextsize );
            }
        });
    }

    /**
     * Compares the stored scale exactly against the same float literals used by the slider. A
     * value that matches none of them yields index 0, the 0.9 tick.
     */
    public int getIndex() {
        float textsize = SettingConfig.getFontSize();
        int index = 0;
        if (0.9f == textsize) {
            index = 0;
        } else if (1.0f == textsize) {
            index = 1;
        } else if (1.05f == textsize) {
            index = 2;
        } else if (1.1f == textsize) {
            index = 3;
        } else if (1.15f == textsize) {
            index = 4;
        } else if (1.2f == textsize) {
            index = 5;
        } else if (1.25f == textsize) {
            index = 6;
        } else if (1.3f == textsize) {
            index = 7;
        }
        return index;
    }

}
