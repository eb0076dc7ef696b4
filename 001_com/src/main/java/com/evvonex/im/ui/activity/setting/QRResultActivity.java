/*
 * Shows a scanned text that arrives in the launch intent under the "result" extra. start packs the
 * text, loadContentLayout inflates the layout into contentLayout, and setViews adds a TextView
 * whose web addresses become tappable links. setViews reads binding, so loadContentLayout must
 * have run before it.
 */
package com.evvonex.im.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.databinding.ActivityQrResultBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;

/**
 * The text of a QR code found in a picture; a link in it can be tapped.
 */
public class QRResultActivity extends BaseBindingActivity {
    private ActivityQrResultBinding binding;

    /**
     * The key "result" must match the one setViews reads. A null result leaves the text view
     * empty.
     */
    public static void start(Context context, String result) {
        Intent intent = new Intent(context, QRResultActivity.class);
        intent.putExtra("result", result);
        context.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        toolbar.setTitle(R.string.qr_result_title);
    }

    @Override
    protected void loadContentLayout() {
        // The layout is attached to contentLayout (attachToRoot true), so setViews can add its
        // text to binding's root.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_qr_result, contentLayout, true);
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void setViews() {
        TextView tvResult = new TextView(context);
        tvResult.setText(getIntent().getStringExtra("result"));
        // This runs after setText because Linkify scans the text already set. Only web addresses
        // become links; other text stays plain.
        Linkify.addLinks(tvResult, Linkify.WEB_URLS);
        ((ViewGroup) binding.getRoot()).addView(tvResult);
    }

    @Override
    protected void setListener() {
    }
}
