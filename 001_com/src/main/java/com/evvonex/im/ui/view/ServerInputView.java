/*
 * A compound view for entering a server address. It inflates a layout holding an edit field, a
 * progress bar, a result icon and a scan button with a floating scan line. Checks post SUCCESS,
 * FAILURE or VERIFY to serverHandler, which switches between the progress bar and the success or
 * failure icon and updates status. The scan button and one dialog option launch CaptureActivity
 * with request code 119, so the scanned result arrives in the host Activity. showTips opens a
 * choice dialog whose third option writes a fixed host name into a TextView supplied by the
 * caller.
 */
package com.evvonex.im.ui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.ui.activity.WebViewActivity;
import com.evvonex.im.ui.activity.file.PhotosThumbnailActivity;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.Utils;
import com.zxing.activity.CaptureActivity;

import java.util.Locale;

public class ServerInputView extends LinearLayout implements View.OnClickListener {

    private final String TAG = ServerInputView.class.getSimpleName();


    private EditText ed_server_content;
    private ProgressBar bar_server;
    private ImageView img_server, im_scan_server,im_scan_line;
    private String lastServer = "";
    /**
     * status changes only inside serverHandler, so it updates after the call that posted the
     * message has returned.
     */
    private int status = STATUS_INVALID;
    public static final int TYPE_LOG = 0;
    public static final int TYPE_RESIGN = 1;
    /**
     * TYPE is a third showTips type, and it shows the same label as TYPE_LOG.
     */
    public static final int TYPE =0x11;
    public static final int STATUS_VALID=0;
    public static final int STATUS_INVALID=1;
    public static final int STATUS_VALIDATION=2;
    /**
     * URL is picked once, when the class is first loaded, using the locale at that moment; a later
     * language change does not alter it. Loading the class needs IMApp.getAppContext() to be
     * ready.
     */
    public static final String URL=isZh()?"http://www.vendor.example/private-server/index.html":"http://www.vendor.example/private-server/index_en.html";


    /**
     * These are the serverHandler message codes; VERIFY shows the progress bar and hides the
     * result icon.
     */
    private final int SUCCESS = 0;
    private final int FAILURE = -1;
    private final int VERIFY = 1;
    private Context mContext;
    private Handler mHandler;

    /**
     * Built with the no-argument Handler, so messages run on the looper of the thread that creates
     * the view, after the posting call returns. Both results show the result icon and swap
     * its image.
     */
    private Handler serverHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    bar_server.setVisibility(GONE);
                    img_server.setVisibility(VISIBLE);
                    img_server.setImageResource(R.mipmap.submit_success);
                    status=STATUS_VALID;
                    break;
                case FAILURE:
                    bar_server.setVisibility(GONE);
                    img_server.setVisibility(VISIBLE);
                    img_server.setImageResource(R.mipmap.submit_fail);
                    status=STATUS_INVALID;
                    break;
                case VERIFY:
                    bar_server.setVisibility(VISIBLE);
                    img_server.setVisibility(GONE);
                    status=STATUS_VALIDATION;
                    break;
                default:
                    break;
            }
        }
    };

    public ServerInputView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public ServerInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }


    private void init() {
       // attachToRoot is true, so the layout is added as children of this view and the returned
       // view is this view itself.
       View view = LayoutInflater.from(mContext).inflate(R.layout.view_enter_serverurl, this, true);
        ed_server_content = (EditText) view.findViewById(R.id.ed_login_server);
        ed_server_content.setHint(R.string.enter_server);
        bar_server = (ProgressBar) view.findViewById(R.id.probar_server);
        img_server = (ImageView) view.findViewById(R.id.img_server);
        // The result icon stays hidden until the first SUCCESS or FAILURE message is handled.
        img_server.setVisibility(GONE);
        im_scan_server = (ImageView) view.findViewById(R.id.im_scan_server);
        im_scan_line=(ImageView)view.findViewById(R.id.im_scan_line);
        //浮动动画
        Utils.floatAnim(im_scan_line,0);
        /**
         * 扫描二维码
         */
        setListener();
    }

    /**
     * Unlike setUnEnabled, this also hides the scan button and scan line; setEditable reverses it.
     */
    public void setUnEditable() {
        ed_server_content.setClickable(false);
        ed_server_content.setEnabled(false);
        im_scan_server.setVisibility(GONE);
        im_scan_line.setVisibility(GONE);

    }
    public void setUnEnabled() {
        ed_server_content.setClickable(false);
        ed_server_content.setEnabled(false);

    }

    public EditText getServerView(){
        return ed_server_content;
    }

    public void setEditable() {
        ed_server_content.setClickable(true);
        ed_server_content.setEnabled(true);
        im_scan_server.setVisibility(VISIBLE);
        im_scan_line.setVisibility(VISIBLE);

    }
    public void setCanEnabled() {
        ed_server_content.setClickable(true);
        ed_server_content.setEnabled(true);

    }

    private void setListener() {
        im_scan_server.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the view to be built with an Activity context; the scan result
                // comes back to that Activity's onActivityResult with request code 119.
                CaptureActivity.startActivityForResult((Activity)mContext, 119,
                        true,PhotosThumbnailActivity.class);
            }
        });
    }

    /**
     * Empty text posts FAILURE and returns false. Otherwise it returns true only when lastServer
     * is empty or differs from the trimmed text.
     */
    private boolean verifyServer() {
        boolean isSuccess = false;
        final String server = ed_server_content.getText().toString().trim();
        if (TextUtils.isEmpty(server)) {
            serverHandler.sendEmptyMessage(FAILURE);
        } else if (TextUtils.isEmpty(lastServer) || !lastServer.equals(server)) {
            isSuccess = true;
        }
        return isSuccess;
    }

    @Override
    public void onClick(View v) {
    }

    public String getServerUrl() {
        return ed_server_content.getText().toString().trim();
    }

    /**
     * A null address is shown as empty text.
     */
    public void setServerUrl(String serverUrl) {
        if (serverUrl == null) {
            ed_server_content.setText("");
        } else {
            ed_server_content.setText(serverUrl);
        }
    }

    /**
     * The only check is non-empty after trimming. For example, "   " trims to empty, which posts
     * FAILURE, shows a toast and returns false. Any non-empty text posts SUCCESS and returns true.
     */
    public boolean isValid() {
        boolean issuccess = false;
        final String server = ed_server_content.getText().toString().trim();
        if (TextUtils.isEmpty(server)) {
            serverHandler.sendEmptyMessage(FAILURE);
            ToastUtil.showShort(R.string.server_null);
        } else {
            serverHandler.sendEmptyMessage(SUCCESS);
            issuccess = true;
        }
        return issuccess;
    }

    /**
     * type sets only the middle option's label; an unknown type leaves it empty, and the first and
     * third labels are always empty strings.
     */
    public void showTips(final TextView textview, int type) {
        String kind_1 ="";
        String kind_2 ="";
        String kind_3 ="";
        switch (type){
            case TYPE_LOG:
                kind_2=mContext.getResources().getString(R.string.private_server_log);
                break;
            case TYPE_RESIGN:
                kind_2 =mContext.getResources().getString(R.string.private_server);
                break;
            case TYPE:
                kind_2 =mContext.getResources().getString(R.string.private_server_log);
                break;
            default:
                break;
        }

        // The one-element array lets the anonymous listener below assign a value, since captured
        // locals must be effectively final.
        final String[] serverName = {""};

        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.drawable.pure_transparent_bg);
        dialog.show();
        // The custom layout is set after show, so it replaces the content the AlertDialog installs
        // when shown, and the findViewById calls below search this layout.
        window.setContentView(R.layout.layout_login_server_choice);
        window.setWindowAnimations(R.style.anim_menu_bottombar);
        TextView textView1 = (TextView) window.findViewById(R.id.id_tv_server_choice_item1);
        TextView textView2 = (TextView) window.findViewById(R.id.id_tv_server_choice_item2);
        TextView textView3 = (TextView) window.findViewById(R.id.id_tv_server_choice_item3);
        ImageView image=(ImageView)window.findViewById(R.id.tv_choose_image);
        textView1.setText(kind_1);
        textView2.setText(kind_2);
        textView3.setText(kind_3);
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This opens the help page at URL in WebViewActivity, then closes the dialog.
                WebViewActivity.start(mContext,mContext.getString(R.string.help), URL);
                dialog.dismiss();
            }
        });
        textView2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Here the Activity cast is checked first; with any other context the dialog stays
                // open and nothing is launched.
                if (mContext instanceof Activity) {
                    CaptureActivity.startActivityForResult((Activity) mContext, 119,
                            true, PhotosThumbnailActivity.class);
                    dialog.dismiss();
                }

            }
        });

        textView3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fixed host goes into the caller's TextView, which takes focus before the
                // dialog closes.
                serverName[0] = "im.vendor.example";
                textview.setText(serverName[0]);
                textview.requestFocus();
                dialog.dismiss();
            }
        });
    }


    /**
     * 判断当前系统语言是否为中文
     */
    public static boolean isZh() {
        // Only the language code is compared, so any Chinese region counts as "zh".
        Locale locale = IMApp.getAppContext().getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language.equals("zh"))
            return true;
        else
            return false;
    }

}
