/*
 * Chat panel that lists up to the 20 most recently modified device images horizontally, lets the
 * user toggle, preview or send them, and opens the album or camera. The first layout with
 * maxHeight at 0 registers a MediaStore observer and starts a background scan. That scan, and
 * every later media change, posts a FINISH message to ScanHandler, which swaps in the new path
 * list on the UI thread. Selection is kept by path in selectList, which rescans do not clear, and
 * is read by the send and preview buttons. The album, camera and preview clicks cast the context
 * to ChatActivity.
 */
package com.evvonex.im.ui.view;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.evvonex.im.R;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.activity.file.PhotosPreviewActivity;
import com.evvonex.im.ui.activity.file.PhotosThumbnailActivity;
import com.evvonex.im.ui.adapter.BaseRecyclerAdapter;
import com.evvonex.im.ui.adapter.BaseRecyclerViewHolder;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.ImageUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 聊天相册(图片)选择面板
 */
public class ChatSelectImageView extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = ChatSelectImageView.class.getSimpleName();

    /**
     * 顶层视图
     */
    protected View view;
    protected Context context;
    private RecyclerView recyclerView;
    private Button ivAlbum;
    private Button ivTakePhoto;
    private Button ivSend;
    private Button ivPreview;
    /**
     * Current scan result, replaced whole by ScanHandler; the adapter reads it by position.
     */
    private ArrayList<String> photos = new ArrayList<String>();
    private PhotosThumbAdapter adapter;
    /**
     * Created by getImg; a non-null observer also marks that scanning has started.
     */
    private ContentResolver cr;
    private ImagesContentObserver observer;
    private ScanHandler handler;
    /**
     * Selected image paths in tap order; cleared after sending.
     */
    private ArrayList<String> selectList = new ArrayList<String>();
    private  boolean isMulti = true;
    /**
     * Thumbnail height for the adapter; 0 means not yet laid out and makes onLayout start the
     * scan.
     */
    private float maxHeight = 0;
    /**
     * ScanHandler message codes; only FINISH is acted on.
     */
    private final int FINISH = 1;
    private final int ERROR = 2;
    private final int SHOW_PROGRESS = 3;

    public ChatSelectImageView(Context context) {
        this(context, null);
    }

    /**
     * Inflates the panel into this layout, then looks up, configures and wires the children in
     * that order, since init and setListener use the views that findById sets.
     */
    public ChatSelectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.view_chat_option_img, this);
        setBackgroundColor(getResources().getColor(R.color.white));
        findById();
        init();
        setListener();
    }



    /**
     * Sets up a horizontal list whose adapter receives the measured recycler height as the
     * thumbnail height. Tapping an item toggles its selection; image loading pauses while the list
     * is dragged or settling and resumes when it stops.
     */
    protected void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.measure(0, MeasureSpec.AT_MOST);
        int  maxHeight = recyclerView.getMeasuredHeight();
        recyclerView.setAdapter(adapter = new PhotosThumbAdapter(maxHeight));
        adapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void OnItemClick(int position, View v) {
                adapter.updateSelectData(position);
            }

            @Override
            public boolean OnItemLongClick(int position, View v) {
                return false;
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        ImageUtil.resume();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:

                        ImageUtil.pause();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        ImageUtil.pause();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 初始化组件
     */
    private void findById(){
        recyclerView = (RecyclerView)view.findViewById(R.id.rv_list);

        ivAlbum = (Button)findViewById(R.id.iv_album);
        ivTakePhoto = (Button)findViewById(R.id.iv_take_photo);
        ivSend = (Button)findViewById(R.id.iv_send);
        ivPreview = (Button)findViewById(R.id.iv_preview);
    }

    /**
     * 设置监听事件
     */
    private void  setListener(){
        ivAlbum.setOnClickListener(this);
        ivTakePhoto.setOnClickListener(this);
        ivSend.setOnClickListener(this);
        ivPreview.setOnClickListener(this);
    }





    /**
     * Creates the handler on the calling thread, the UI thread when reached from onLayout, so scan
     * results are handled there. It then watches the external images URI, including descendants,
     * and runs a first scan.
     */
    private void getImg() {
        handler = new ScanHandler();
        cr = context.getContentResolver();
        observer = new ImagesContentObserver(handler);
        cr.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                true, observer);
        startQuery();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_album:
                PhotosThumbnailActivity.startForResult((ChatActivity) context, 257);
                break;
            case R.id.iv_take_photo:
                ChatActivity.takePhotoPath = ImageUtil.takePic((ChatActivity) context, 1101);
                break;
            case R.id.iv_send:
                // Sends each selected path as an image to the current chat target, then clears the
                // selection and redraws every check box.
                for(String str:selectList){
                    ChatMsgUtil.sendImg(SettingConfig.getTargetID(), str, null);
                }
                selectList.clear();
                adapter.notifyDataSetChanged();
                break;
            case R.id.iv_preview:
                // Preview opens only when something is selected.
                if (!selectList.isEmpty()) {
                    PhotosPreviewActivity.start((ChatActivity) context, selectList);
                }
                break;

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Both are null if the scan never started.
        if (cr != null && observer != null) {
            cr.unregisterContentObserver(observer);
        }
        super.onDetachedFromWindow();
    }

    private class ImagesContentObserver extends ContentObserver {
        public ImagesContentObserver(Handler handler) {
            super(handler);
        }
        @Override
        public void onChange(boolean selfChange) {
        // Any change under the images URI triggers a full rescan on a new thread.
        super.onChange(selfChange);
            startQuery();
        }
    }

    /**
     * Each call starts a new thread. SHOW_PROGRESS and ERROR reach ScanHandler but are not acted
     * on there, so a failed scan leaves the previous list shown.
     */
    private void startQuery() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(SHOW_PROGRESS);

                try {
                    scanPhotos();
                } catch (Exception e) {
                    handler.sendEmptyMessage(ERROR);
                }
            }
        }).start();
    }

    private void scanPhotos() throws Exception {
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        // The LIMIT rides on the sort clause, so the query returns only the 20 newest images by
        // modification time.
        String orderBy = MediaStore.Images.Media.DATE_MODIFIED + " DESC LIMIT 20";
        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, orderBy);
        if (cursor == null) {
            handler.sendEmptyMessage(ERROR);
        } else {
            ArrayList<String> list = new ArrayList<String>();
            try {
            while (cursor.moveToNext()) {
                String imgPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));

               File file = new File(imgPath);
                // Paths whose file no longer exists are dropped, so fewer than 20 may be shown.
                if(file.exists()){
                    list.add(imgPath);
                }

            }
            } finally {
                // Closed even if reading a row throws; the exception then reaches startQuery.
                cursor.close();
            }
            // The list is handed to the handler's thread as the message object.
            handler.obtainMessage(FINISH, list).sendToTarget();

        }
    }
    /**
     * Runs on the thread that called getImg, so photos is replaced and the adapter notified on
     * that one thread.
     */
    class ScanHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FINISH:
                    photos = (ArrayList<String>) msg.obj;
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Binds photos by position and reads selectList and isMulti from the outer view; its
     * constructor stores the given height into the outer maxHeight.
     */
    private class PhotosThumbAdapter extends BaseRecyclerAdapter<PhotosThumbAdapter.PhotosThumbViewHolder> {

        public PhotosThumbAdapter(int height) {
               maxHeight = height;
        }

        class PhotosThumbViewHolder extends BaseRecyclerViewHolder {
            private CustomImageView img;
            private CheckBox checkBox;
            public PhotosThumbViewHolder(View itemView) {
                super(itemView);
                img = (CustomImageView) itemView.findViewById(R.id.img_photos_item);
                checkBox = (CheckBox)itemView.findViewById(R.id.ch_photos_item);
            }
        }

        /**
         * Toggles the path at position po, adding it if absent and removing it if present, so a
         * path appears at most once; only that row is rebound.
         */
        public void updateSelectData(int po){
            if (!selectList.contains(photos.get(po))) {
                selectList.add(photos.get(po));
            }else{
                selectList.remove(photos.get(po));
            }
            notifyItemChanged(po);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PhotosThumbViewHolder(View.inflate(context, R.layout.view_chat_option_img_item, null));
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
            final PhotosThumbViewHolder viewHolder = (PhotosThumbViewHolder) holder;
            bindOnItemClickListener(viewHolder, position);
            // Loads the local file sized against maxHeight.
            ImageUtil.loadViewLocalPic(photos.get(position), viewHolder.img, maxHeight);
            // With isMulti set, the check box mirrors whether this path is in selectList.
            if(isMulti){
                viewHolder.checkBox.setVisibility(VISIBLE);
                if (!selectList.contains(photos.get(position))) {
                    viewHolder.checkBox.setChecked(false);
                }else{
                    viewHolder.checkBox.setChecked(true);
                }

            }else {
                viewHolder.checkBox.setVisibility(GONE);
            }
        }

        @Override
        public int getItemCount() {
            return photos == null ? 0 : photos.size();
        }
    }

    /**
     * The first layout with a zero maxHeight takes the recycler's real height, starts scanning
     * once (the observer check blocks repeats) and requests another layout.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if(maxHeight==0){
            maxHeight = recyclerView.getHeight();
            if (observer == null) {
                getImg();
            }
            requestLayout();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        maxHeight = recyclerView.getHeight();
    }
}
