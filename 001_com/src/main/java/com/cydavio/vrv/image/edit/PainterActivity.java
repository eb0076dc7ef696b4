/*
 * Lets the user draw over an image loaded from the path given to startForResult, then writes the
 * drawing to a new JPEG and returns that path. onCreate reads the two intent extras. initComponent
 * then loads the bitmap into the drawing view and wires the brush-size bar. initView binds every
 * toolbar icon and its surrounding layout to this activity's onClick. Each click shows a pressed
 * look, runs the matching canvas action, and restores the normal look in the same call. Every
 * color, size or shape change ends in updatePreview, so the small preview follows the canvas pen.
 */
package com.cydavio.vrv.image.edit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cydavio.vrv.R;
import com.cydavio.vrv.image.edit.view.ColorPickerDialog;
import com.cydavio.vrv.image.edit.view.PaintPreview;
import com.cydavio.vrv.image.edit.view.YiDrawView;
import com.cydavio.vrv.util.ImageUtil;

public class PainterActivity extends Activity implements View.OnClickListener {
	/**
	 * 涂鸦视图
	 */
	private YiDrawView dv_canvas = null;
	/**
	 * Sample view that shows the current pen; it is refreshed only through updatePreview.
	 */
	private PaintPreview mPreview = null;
	private static final String TAG = "PainterActivity";
	/**
	 * Brush-size panel: hidden at start, then slid in and out from below by the pen-size button.
	 */
	private LinearLayout mSettingsLayout;
	private LinearLayout mToolbarLayout;
	/**
	 * Panel that a tap in dealTouchEvent toggles, sliding it from above.
	 */
	private LinearLayout mOperateLayout;
	private SeekBar mBrushSize;

	private String imageUrl = null;// 传过来图片的地址

	private Bitmap drawPic = null;

	/**
	 * Horizontal travel in pixels below which a down/up pair in dealTouchEvent counts as a tap
	 * rather than a slide. For example, down at x=100 and up at x=106 is a tap, but up at x=115 is
	 * not.
	 */
	private static final float SLIDE_DISTANCE = 10.0f;
	/**
	 * Touch coordinates used by dealTouchEvent; only downX carries state from the down event to
	 * the up event.
	 */
	private float touchBeginX = -1f, touchBeginY = -1f, downX = 0f, upX = 0f;

	/**
	 * 底部工具栏对应的按钮
	 */
	private ImageButton saveImageButton, clearImageButton, undoImageButton,
			redoImageButton, backImageButton;
	private TextView saveTextView, clearTextView, undoTextView, redoTextView,
			backTextView;
	private LinearLayout saveLayout, clearLayout, undoLayout, redoLayout,
			backLayout;
	// 图形操作
	private LinearLayout pencilLayout, lineLayout, ellpiseLayout,
			rectenguleLayout;
	private ImageButton pencilImageButton, lineImageButton, ellipseImageButton,
			rectenguleImageButton;
	// 设置
	private LinearLayout magicLayout;
	private ImageButton magicImageButton;
	
	/**
	 * Destination prefix from the caller. saveWorks appends the file name straight onto it, so a
	 * directory prefix must end with its separator.
	 */
	private String saveUri;
	
	/**
	 * Launches the editor with the source path and save prefix under the same extra keys onCreate
	 * reads. The caller gets the saved path back under "data" when its requestcode matches.
	 */
	public static void startForResult(Activity context, String srcPath, String saveUri, int requestcode) {
		Intent intent = new Intent();
		intent.setClass(context, PainterActivity.class);
		intent.putExtra("_extra_input", srcPath);
		intent.putExtra("output", saveUri);
		context.startActivityForResult(intent, requestcode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_draw);
		Intent intent = getIntent();
		intent.getExtras();
		// getStringExtra yields null for a missing extra, so either field may be null here.
		imageUrl = intent.getStringExtra("_extra_input");
		saveUri = intent.getStringExtra("output");

		initComponent();
		initView();
	}

	private void initComponent() {
		dv_canvas = (YiDrawView) findViewById(R.id.dv_canvas);
		mPreview = (PaintPreview) findViewById(R.id.image_prev_view);
		// The loaded bitmap is kept in drawPic so that onDestroy can recycle it.
		drawPic = ImageUtil.getBitmap(imageUrl);
		dv_canvas.setImageBitmap(drawPic);
		
		mBrushSize = (SeekBar) findViewById(R.id.brush_size);
		mBrushSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Re-applies the final position on release. This step is what sets the pen size
				// after a drag to zero, because the corrective setProgress(1) below arrives with
				// fromUser false.
				if (seekBar.getProgress() > 0) {
					dv_canvas.setPenSize(seekBar.getProgress());
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Zero is never kept: setProgress(1) re-enters this callback with progress 1 and
				// fromUser false, so only the preview refreshes there. For example, dragging to 0
				// moves the bar to 1, and onStopTrackingTouch then sets pen size 1.
				if (progress > 0) {
					if (fromUser) {
						dv_canvas.setPenSize(seekBar.getProgress());
					}
				} else {
					mBrushSize.setProgress(1);
				}
				updatePreview();
			}
		});

		mSettingsLayout = (LinearLayout) findViewById(R.id.settings_layout);
		mToolbarLayout = (LinearLayout) findViewById(R.id.toolbar_layout);
		mSettingsLayout.setVisibility(View.GONE);
		mOperateLayout = (LinearLayout) findViewById(R.id.operate_layout);
	}

	private void initPenAndTuyuanWindow() {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false leaves any touch that no view handled unconsumed.
		return false;
	}

	/**
	 * Treats a down/up pair as a tap when the horizontal travel is under SLIDE_DISTANCE. A tap
	 * closes the brush-size panel if it is open, toggles the operate panel (sliding from above),
	 * and toggles the toolbar (sliding from below).
	 */
	public void dealTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			upX = event.getX();
			if (Math.abs(upX - downX) < SLIDE_DISTANCE) {
				touchBeginX = event.getX();
				touchBeginY = event.getY();

				if (mSettingsLayout.getVisibility() == View.VISIBLE) {
					hideView(mSettingsLayout, 1);
				}
				if (mOperateLayout.getVisibility() == View.VISIBLE) {
					hideView(mOperateLayout, -1);
				} else {
					showView(mOperateLayout, -1);
				}

				if (touchBeginX == event.getX() && touchBeginY == event.getY()) {
					if (mToolbarLayout.getVisibility() == View.VISIBLE) {
						hideView(mToolbarLayout, 1);
					} else {
						showView(mToolbarLayout, 1);
					}
				}
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Opens a color picker seeded with the current pen color; the chosen color goes to the canvas
	 * and then to the preview.
	 */
	public void changeBrushColor(View v) {
		new ColorPickerDialog(this, new ColorPickerDialog.OnColorChangedListener() {
			@Override
			public void colorChanged(int color) {
				dv_canvas.setPenColor(color);
				updatePreview();
			}
		}, dv_canvas.getPenColor()).show();
	}

	/*
	 * 选择橡皮擦
	 */
	private void chooseEraser() {
		// Flips eraser mode instead of setting it, so each press switches it on or off.
		dv_canvas.setEraserMode(!dv_canvas.getEraserMode());
	}

	/*
	 * 恢复操作
	 */
	private void redo() {
		dv_canvas.redo();
	}

	/*
	 * 撤销操作
	 */
	private void undo() {
		dv_canvas.undo();
	}

	/*
	 * 保存作品，成功后返回结果并关闭界面
	 */
	public void saveWorks() {
		// Builds the file name from the prefix and the current time; for example, prefix "out/" at
		// time 1700 gives "out/DD_1700.jpg". The result is stored back into saveUri.
		saveUri = saveUri + "DD_" + System.currentTimeMillis() + ".jpg";
		Log.i("abc", "saveUri " + saveUri);
		boolean succeed = ImageUtil.saveBitmapToFile(dv_canvas.getDrawData(), saveUri, 88);
		// Only a successful write returns RESULT_OK and closes the screen; on failure the activity
		// stays open and shows a long toast.
		if (succeed)  {
			setResultUri(saveUri);
			finish();
		} else {
			Toast.makeText(this, "保存失败", 1).show();
		}
		
	}

	private void setResultUri(String savePath) {
		// The path goes under the "data" extra, which the caller reads from the returned intent.
		setResult(RESULT_OK, new Intent().putExtra("data", savePath));
	}

	/*
	 * 清空涂鸦板
	 */
	public void clearCanvas() {
		// With nothing drawn the click does nothing. Otherwise a non-cancelable dialog asks first,
		// and only the positive button clears the canvas.
		if (dv_canvas.hasData()) {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setMessage(R.string.str_clear_canvas);
			alert.setCancelable(false);
			alert.setTitle(R.string.str_notice);
			alert.setPositiveButton(R.string.str_positive,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dv_canvas.clearAll();
						}
					});
			alert.setNegativeButton(R.string.str_negative, null);
			alert.create().show();
		}
	}

	/*
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		final int id = v.getId();
		// reset at the end undoes this for the same id, so the pressed look lasts only while this
		// method runs.
		makeViewChange(id);

		// Most actions answer to both the icon id and its layout id, since initView gives both
		// this listener; the eraser answers only to its icon id.
		if (id == R.id.image_undo || id == R.id.undo_layout) {
			undo();
		} else if (id == R.id.image_redo || id == R.id.redo_layout) {
			redo();
		} else if (id == R.id.image_save || id == R.id.save_layout) {
			saveWorks();
		} else if (id == R.id.image_back || id == R.id.back_layout) {
			finish();
		} else if (id == R.id.image_clear || id == R.id.clear_layout) {
			clearCanvas();
		} else if (id == R.id.image_erase) {
			chooseEraser();
		} else if (id == R.id.image_pen_size || id == R.id.pen_size) {
			// The pen-size button toggles the brush-size panel, sliding it in from below or out
			// downward.
			if (mSettingsLayout.getVisibility() == View.VISIBLE) {
				hideView(mSettingsLayout, 1);
			} else {
				showView(mSettingsLayout, 1);
			}
		} else if (id == R.id.tuyuan_shouhui || id == R.id.image_tuyuan_shouhui) {
			// Each shape button passes its own type code to the canvas, then refreshes the preview
			// so it shows the new shape.
			dv_canvas.setCurrentTuyuanType(1);
			updatePreview();
		} else if (id == R.id.tuyuan_line || id == R.id.image_tuyuan_line) {
			dv_canvas.setCurrentTuyuanType(6);
			updatePreview();
		} else if (id == R.id.tuyuan_oval || id == R.id.image_tuyuan_oval) {
			dv_canvas.setCurrentTuyuanType(3);
			updatePreview();
		} else if (id == R.id.tuyuan_rect || id == R.id.image_tuyuan_rect) {
			dv_canvas.setCurrentTuyuanType(4);
			updatePreview();
		}

		reset(id);
	}

	/**
	 * Copies the canvas pen's color, alpha, size, shape style and paint style into the preview;
	 * call it after any pen change.
	 */
	private void updatePreview() {
		mPreview.setAttrs(dv_canvas.getPenColor(), dv_canvas.getPenAlpha(),
				dv_canvas.getPenSize(), dv_canvas.getTuyuanStyle(),
				dv_canvas.getPaintStyle());
	}

	/*
	 * 显示相应的布局
	 */
	private void showView(View v, float alpha) {
		// The alpha argument is the starting Y offset as a fraction of the view's own height. A
		// value of 1 starts one full height below the view's place and -1 one height above, and
		// the view slides into place over 300 ms. Visibility becomes VISIBLE right after the
		// animation starts.
		TranslateAnimation showAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, alpha,
				Animation.RELATIVE_TO_SELF, 0.0f);
		showAnimation.setDuration(300);
		v.startAnimation(showAnimation);
		v.setVisibility(View.VISIBLE);
	}

	/*
	 * 隐藏相应的布局
	 */
	private void hideView(View v, float alpha) {
		// Mirror of showView: alpha is the ending Y offset in the view's own heights, so 1 slides
		// downward and -1 upward over 300 ms. Visibility is set to GONE as soon as the animation
		// starts.
		TranslateAnimation hideAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, alpha);
		hideAnimation.setDuration(300);
		v.startAnimation(hideAnimation);
		v.setVisibility(View.GONE);
	}

	/*
	 * 初始化控件
	 */
	private void initView() {

		clearLayout = (LinearLayout) findViewById(R.id.clear_layout);
		clearImageButton = (ImageButton) findViewById(R.id.image_clear);
		clearTextView = (TextView) findViewById(R.id.tv_clear);

		undoLayout = (LinearLayout) findViewById(R.id.undo_layout);
		undoImageButton = (ImageButton) findViewById(R.id.image_undo);
		undoTextView = (TextView) findViewById(R.id.tv_undo);

		redoLayout = (LinearLayout) findViewById(R.id.redo_layout);
		redoImageButton = (ImageButton) findViewById(R.id.image_redo);
		redoTextView = (TextView) findViewById(R.id.tv_redo);

		saveLayout = (LinearLayout) findViewById(R.id.save_layout);
		saveImageButton = (ImageButton) findViewById(R.id.image_save);
		saveTextView = (TextView) findViewById(R.id.tv_save);

		// 返回
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		backImageButton = (ImageButton) findViewById(R.id.image_back);
		backTextView = (TextView) findViewById(R.id.tv_back);

		// 1.图形操作有关的布局控件
		pencilLayout = (LinearLayout) findViewById(R.id.tuyuan_shouhui);
		pencilImageButton = (ImageButton) findViewById(R.id.image_tuyuan_shouhui);

		lineLayout = (LinearLayout) findViewById(R.id.tuyuan_line);
		lineImageButton = (ImageButton) findViewById(R.id.image_tuyuan_line);

		ellpiseLayout = (LinearLayout) findViewById(R.id.tuyuan_oval);
		ellipseImageButton = (ImageButton) findViewById(R.id.image_tuyuan_oval);

		rectenguleLayout = (LinearLayout) findViewById(R.id.tuyuan_rect);
		rectenguleImageButton = (ImageButton) findViewById(R.id.image_tuyuan_rect);

		// 2.设置有关的布局控件
		magicLayout = (LinearLayout) findViewById(R.id.pen_size);
		magicImageButton = (ImageButton) findViewById(R.id.image_pen_size);

		// Icons and their layouts both route to onClick, which accepts either id for the same
		// action.
		saveImageButton.setOnClickListener(this);
		redoImageButton.setOnClickListener(this);
		undoImageButton.setOnClickListener(this);
		clearImageButton.setOnClickListener(this);
		backImageButton.setOnClickListener(this);

		clearLayout.setOnClickListener(this);
		undoLayout.setOnClickListener(this);
		redoLayout.setOnClickListener(this);
		saveLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);

		pencilLayout.setOnClickListener(this);
		lineLayout.setOnClickListener(this);
		ellpiseLayout.setOnClickListener(this);
		rectenguleLayout.setOnClickListener(this);

		magicLayout.setOnClickListener(this);

		pencilImageButton.setOnClickListener(this);
		lineImageButton.setOnClickListener(this);
		ellipseImageButton.setOnClickListener(this);
		rectenguleImageButton.setOnClickListener(this);

		magicImageButton.setOnClickListener(this);
	}

	/*
	 * 将点击的控件切换为按下状态的背景和文字颜色
	 */
	private void makeViewChange(int id) {
		// Only the five bottom-bar layouts also recolor their label; shape and pen-size ids change
		// only the icon background. A bottom-bar icon id, such as image_undo, matches no branch
		// here.
		if (id == R.id.clear_layout) {
			clearImageButton.setBackgroundResource(R.drawable.scrawl_clear_pressed);
			clearTextView.setTextColor(getResources().getColor(R.color.scrawl_text_blue));
		} else if (id == R.id.undo_layout) {
			undoImageButton.setBackgroundResource(R.drawable.scrawl_undo_pressed);
			undoTextView.setTextColor(getResources().getColor(R.color.scrawl_text_blue));
		} else if (id == R.id.redo_layout) {
			redoImageButton.setBackgroundResource(R.drawable.scrawl_redo_pressed);
			redoTextView.setTextColor(getResources().getColor(R.color.scrawl_text_blue));
		} else if (id == R.id.save_layout) {
			saveImageButton.setBackgroundResource(R.drawable.scrawl_save_pressed);
			saveTextView.setTextColor(getResources().getColor(R.color.scrawl_text_blue));
		} else if (id == R.id.back_layout) {
			backImageButton.setBackgroundResource(R.drawable.scrawl_back_pressed);
			backTextView.setTextColor(getResources().getColor(R.color.scrawl_text_blue));
		} else if (id == R.id.tuyuan_shouhui || id == R.id.image_tuyuan_shouhui) {
			pencilImageButton.setBackgroundResource(R.drawable.scrawl_pencil_pressed);
		} else if (id == R.id.tuyuan_line || id == R.id.image_tuyuan_line) {
			lineImageButton.setBackgroundResource(R.drawable.scrawl_line_pressed);
		} else if (id == R.id.tuyuan_oval || id == R.id.image_tuyuan_oval) {
			ellipseImageButton.setBackgroundResource(R.drawable.scrawl_ellipse_pressed);
		} else if (id == R.id.tuyuan_rect || id == R.id.image_tuyuan_rect) {
			rectenguleImageButton.setBackgroundResource(R.drawable.scrawl_rectengule_pressed);
		} else if (id == R.id.pen_size || id == R.id.image_pen_size) {
			magicImageButton.setBackgroundResource(R.drawable.scrawl_magic_pressed);
		}
	}

	/*
	 * 恢复控件的默认背景和文字颜色
	 */
	private void reset(int id) {
		// Restores exactly what makeViewChange changed for the same id, with white labels for the
		// bottom-bar layouts.
		if (id == R.id.clear_layout) {
			clearImageButton.setBackgroundResource(R.drawable.scrawl_clear);
			clearTextView.setTextColor(getResources().getColor(R.color.white));
		} else if (id == R.id.undo_layout) {
			undoImageButton.setBackgroundResource(R.drawable.scrawl_undo);
			undoTextView.setTextColor(getResources().getColor(R.color.white));
		} else if (id == R.id.redo_layout) {
			redoImageButton.setBackgroundResource(R.drawable.scrawl_redo);
			redoTextView.setTextColor(getResources().getColor(R.color.white));
		} else if (id == R.id.save_layout) {
			saveImageButton.setBackgroundResource(R.drawable.scrawl_save);
			saveTextView.setTextColor(getResources().getColor(R.color.white));
		} else if (id == R.id.back_layout) {
			backImageButton.setBackgroundResource(R.drawable.scrawl_back);
			backTextView.setTextColor(getResources().getColor(R.color.white));
		} else if (id == R.id.tuyuan_shouhui || id == R.id.image_tuyuan_shouhui) {
			pencilImageButton.setBackgroundResource(R.drawable.scrawl_pencil);
		} else if (id == R.id.tuyuan_line || id == R.id.image_tuyuan_line) {
			lineImageButton.setBackgroundResource(R.drawable.scrawl_line);
		} else if (id == R.id.tuyuan_oval || id == R.id.image_tuyuan_oval) {
			ellipseImageButton.setBackgroundResource(R.drawable.scrawl_ellipse);
		} else if (id == R.id.tuyuan_rect || id == R.id.image_tuyuan_rect) {
			rectenguleImageButton.setBackgroundResource(R.drawable.scrawl_rectengule);
		} else if (id == R.id.pen_size || id == R.id.image_pen_size) {
			magicImageButton.setBackgroundResource(R.drawable.scrawl_magic);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 清空bitmap
		if (null != drawPic) {
			drawPic.recycle();
			drawPic = null;
		}
	}

}
