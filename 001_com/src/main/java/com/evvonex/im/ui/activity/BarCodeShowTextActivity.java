/*
 * Shows a barcode's text on its own screen and closes when the root view is tapped. start puts the
 * text in a Bundle under "barcodeText", setViews reads it back into the text view, and the toolbar
 * is hidden.
 */
package com.evvonex.im.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.databinding.ActivityBarcodeTextBinding;

public class BarCodeShowTextActivity extends BaseBindingActivity {

    private TextView tvBarcode;
    private String barcodetext;
    private String result;
    private LinearLayout llRootView;
    private ActivityBarcodeTextBinding binding;

    public static void start(Context context, String result) {
        Intent intent = new Intent(context, BarCodeShowTextActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("barcodeText", result);//利用Bundle携带数据
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        showToolBar(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_barcode_text, contentLayout, true);
    }

    @Override
    protected void findViews() {
        tvBarcode = binding.barcodeText;
        llRootView = binding.rootView;
    }

    @Override
    protected void setViews() {
        // getExtras is dereferenced without a check; start always supplies the bundle, and a null
        // text shows an empty view.
        barcodetext = this.getIntent().getExtras().getString("barcodeText");
        tvBarcode.setText(barcodetext);
    }

    @Override
    protected void setListener() {
        // A tap anywhere on the root view closes the screen.
        binding.setRVOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BarCodeShowTextActivity.this.finish();
            }
        });
    }


}
