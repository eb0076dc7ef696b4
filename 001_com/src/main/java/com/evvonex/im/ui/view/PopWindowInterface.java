/*
 * Builds and immediately shows one centered PopupWindowSafety per instance, choosing among alert,
 * confirm/cancel, update-prompt, spinner, percentage-progress and image-verification layouts by
 * which constructor is called and, for some, by an int selector. Each constructor stores the
 * context and any texts, then a private init method inflates the layout, shows the popup and
 * caches its child views in fields. The caller must then call the matching public init...View
 * method with a callback to fill in text and wire buttons, and for progress popups drive setMax,
 * setProgress and setText. dismiss and isshow act on whichever popup the constructor built.
 */
package com.evvonex.im.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.utils.EmojiParser;

import java.util.List;

public class PopWindowInterface {

	/**
	 * Used for inflating layouts and for reading strings, colors and locale later in the
	 * init...View methods.
	 */
	private Context context;
	/**
	 * The only popup this instance owns; dismiss and isshow act on it, and it stays null when a
	 * selector value matches no layout.
	 */
	private PopupWindowSafety pop;
	/**
	 * Filled by initNormalPop or initNormalUpDateApkPop and read only by initNoramlPopView.
	 */
	private TextView noramlconfrim, normalalert, normaledition;
	/**
	 * Filled by the selection and update-apk init methods and read by initSelectedPopView and
	 * initSelectedPopViews.
	 */
	private TextView selectedconfrim, selectedcancle, selectedalert, selectededition;
    /**
     * Set only by the two percentage-progress init methods; setProgress, setMax, setText and
     * initPerProcessPopView need one of them to have run.
     */
    private TextView perprogressalert, perprogresscancle;
    private ProgressBar pbar;
	/**
	 * Set only by initImgPinPopwin, so the image methods work only after the Bitmap constructor.
	 */
	private ImageView verimg;
	private Bitmap bm = null;
	private TextView confrim, relaceimg;
	private EditText veret;
	private String alertctxtstr = null;
	/**
	 * String resource id shown by initNoramlPopView when lists is null.
	 */
	private int alertctxt;
	/**
	 * Positional texts: index 0 is the message, 1 the edition line, 2 the confirm label, 3 the
	 * cancel label; list size decides how many are applied.
	 */
	private List<String> lists = null;
	
	/**
	 * The cancel button of the percentage popup reports false through this.
	 */
	public interface initPerProcessPopinterface {
		public void dealdata(boolean flag);
	}

	/**
	 * Confirm reports true, cancel reports false.
	 */
	public interface SelectedPopinterface {
		public void dealdata(boolean flag);
	}

	/**
	 * Called with true when the confirm button is tapped.
	 */
	public interface NoramlPopinterface {
		public void dealdata(boolean flag);
	}

	/**
	 * info 0 asks the caller for a new verification image; info 1 delivers the text typed on
	 * confirm.
	 */
	public interface Popinterface {
		public void dealdata(int info, String edtext);
	}

	/**
	 * Defaults the selector to 0, which builds the confirm/cancel selection popup.
	 */
	public PopWindowInterface(Context context, List<String> datas,
			View parentView) {
		this(context, datas, parentView, 0);
	}

	/**
	 * Defaults the selector to 0, which builds the plain alert popup.
	 */
	public PopWindowInterface(Context context, List<String> datas,
			View parentView, boolean isCanCelDismiss) {
		this(context, datas, parentView, isCanCelDismiss, 0);
	}

	/**
	 * Selector 0 inflates pop_selected, 2 pop_updateapk, 3 pop_normal with a transparent
	 * background; any other value builds nothing and leaves pop null.
	 */
	public PopWindowInterface(Context context, List<String> datas,
			View parentView, int whichPop) {
		this.context = context;
		this.lists = datas;
		// This test is separate from the chain below, but since the values differ at most one init
		// method runs.
		if (whichPop == 0)
			initSelectedPop(parentView);
		if (whichPop == 2) {
			initUpdateApkPop(parentView);
		} else if (whichPop == 3) {
			initUpdateApkPops(parentView);
		}
	}

	/**
	 * Selector 0 builds the plain alert, 2 the update-apk alert; other values show nothing.
	 */
	public PopWindowInterface(Context context, List<String> datas,
			View parentView, boolean isCanCelDismiss, int whichPop) {
		this.context = context;
		this.lists = datas;
		if (whichPop == 0) {
			initNormalPop(parentView, isCanCelDismiss);
		} else if (whichPop == 2) {
			initNormalUpDateApkPop(parentView, isCanCelDismiss);
		}
	}

	/**
	 * lists stays null here, which makes initNoramlPopView show the alertctxt resource instead of
	 * list text.
	 */
	public PopWindowInterface(Context context, int alertctxt,
			View parentView, boolean isCanCelDismiss) {
		this.context = context;
		this.alertctxt = alertctxt;
		initNormalPop(parentView, isCanCelDismiss);
	}

	/**
	 * Centered spinner with a transparent background.
	 */
	public PopWindowInterface(Context context, View parentView) {
		this.context = context;
		initProgressbarPop(parentView);
	}

	/**
	 * Spinner with a message, shown near the bottom of the screen.
	 */
	public PopWindowInterface(Context context, View parentView, int alertctxt,
			boolean isCanCelDismiss) {
		this.context = context;
		initProgressbarwithStr(parentView, alertctxt, isCanCelDismiss);
	}

	/**
	 * Percentage progress popup with a cancel button.
	 */
	public PopWindowInterface(View parentView, Context context) {
		this.context = context;
		initPerProcessPop(parentView);
	}

	/**
	 * Selector 1 builds the progress popup without cancel button; every other value builds the
	 * cancelable one.
	 */
	public PopWindowInterface(View parentView, Context context, int whichpop) {
		this.context = context;
		if (whichpop == 1)
			initForceProcessPop(parentView);
		else initPerProcessPop(parentView);
	}

	/**
	 * Same spinner as the two-argument form but without a background drawable; the boolean is not
	 * read.
	 */
	public PopWindowInterface(Context context, View parentView,
			boolean isCandismiss) {
		this.context = context;
		initProgressbarPopNoselect(parentView);
	}

	/**
	 * The bitmap is kept in bm so initImgPinPopView can draw it.
	 */
	public PopWindowInterface(Context context, View parentView, Bitmap bm) {
		this.context = context;
		this.bm = bm;
		initImgPinPopwin(parentView);
	}

	public void initImgPinPopwin(View parentView) {
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.checkingimgpop, null);
		// The trailing true makes the popup focusable so the EditText can take input.
		pop = new PopupWindowSafety(contentView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		pop.setAnimationStyle(R.style.acme_anim_fade_inoff);
		// Outside taps do not close it; only the caller can dismiss.
		pop.setOutsideTouchable(false);
		pop.setFocusable(true);
		// INPUT_METHOD_NEEDED lets the soft keyboard open over the popup, and ADJUST_RESIZE
		// resizes the window rather than letting the keyboard cover it.
		pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Shown 200 px below screen center.
		pop.showAtLocation(parentView, Gravity.CENTER, 0, 200);
		verimg = (ImageView) contentView.findViewById(R.id.verfiyimg);
		veret = (EditText) contentView.findViewById(R.id.verfiytxt);
		confrim = (TextView) contentView.findViewById(R.id.confrim);
		relaceimg = (TextView) contentView.findViewById(R.id.replaceimg);
	}
	
	/**
	 * Reports 0 right away so the caller loads the first image, and again on each replace tap; the
	 * caller answers with replaceimg.
	 */
	public void initImgPinPopView(final Popinterface l) {
		if (bm != null) {
			BitmapDrawable drawable = new BitmapDrawable(bm);
			verimg.setBackgroundDrawable(drawable);
		}
		l.dealdata(0, null);
		relaceimg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				l.dealdata(0, null);
			}
		});
		confrim.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sent as typed, so it may be empty.
				String etstr = veret.getText().toString();
				l.dealdata(1, etstr);
			}
		});

	}
	
	/**
	 * A null bitmap is stored but the image on screen stays as it was.
	 */
	public void replaceimg(Bitmap bm) {
		this.bm = bm;
		if (bm != null) {
			BitmapDrawable drawable = new BitmapDrawable(bm);
			verimg.setBackgroundDrawable(drawable);
		}
	}
	
	public void clearEditText() {
		veret.setText("");
	}

	// 一般弹窗

	private void initNormalPop(View parentView, boolean isCanCelDismiss) {
		// Full-screen alert with one confirm button.
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.pop_normal, null);
		pop = new PopupWindowSafety(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		pop.setOutsideTouchable(true);
		// PopupWindow closes on back key or outside tap only with a background drawable on older
		// platform versions, so the flag decides whether the user can cancel it.
		if (isCanCelDismiss) {
			pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
		}
		pop.setFocusable(true);
		pop.showAtLocation(parentView, Gravity.CENTER, 0, 0);
		noramlconfrim = (TextView) contentView.findViewById(R.id.confrim);
		normalalert = (TextView) contentView.findViewById(R.id.aletmsg);
		normaledition = (TextView) contentView.findViewById(R.id.edition);
	}

	private void initNormalUpDateApkPop(View parentView, boolean isCanCelDismiss) {
		// Like initNormalPop but with pop_updateapk and a fade animation.
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.pop_updateapk, null);
		pop = new PopupWindowSafety(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		pop.setAnimationStyle(R.style.acme_anim_fade_inoff);
		pop.setOutsideTouchable(true);
		if (isCanCelDismiss)
			pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
		pop.setFocusable(true);
		pop.showAtLocation(parentView, Gravity.CENTER, 0, 0);
		noramlconfrim = (TextView) contentView.findViewById(R.id.confrim);
		normalalert = (TextView) contentView.findViewById(R.id.aletmsg);
		normaledition = (TextView) contentView.findViewById(R.id.edition);
	}
	
	public void initNoramlPopView(final NoramlPopinterface l) {
		// When lists is non-null it must hold at least one item; its first item is run through
		// EmojiParser so emoji codes display as images.
		if (lists!=null) {
			SpannableStringBuilder spannableString = EmojiParser.getInstance()
				   .showEmoji(lists.get(0),context);
			normalalert.setText(spannableString);				
			normalalert.setTextColor(context.getResources().getColor(
					R.color.msg_unagreen_text_color));
			// Size 2 sets the edition line; size 3 also relabels confirm; other sizes keep the
			// layout's defaults.
			if (lists.size()==2) {
				normaledition.setText(lists.get(1));
			}else if (lists.size()==3) {
				normaledition.setText(lists.get(1));
				noramlconfrim.setText(lists.get(2));
			}
		}else {
			normalalert.setText(alertctxt);					
		}
		noramlconfrim.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The callback runs before the popup closes.
				l.dealdata(true);
				dismiss();
			}
		});

	}

	// 进度条弹窗(居中)
	private void initProgressbarPop(View parentView) {
		// Spinner only: no child views are cached.
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.pop_progressbar, null);
		pop = new PopupWindowSafety(contentView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		pop.setOutsideTouchable(true);
		pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
		pop.setFocusable(true);
		pop.showAtLocation(parentView, Gravity.CENTER, 0, 0);
	}

	// 进度条弹窗
	private void initProgressbarPopNoselect(View parentView) {
		// Without a background drawable, unlike initProgressbarPop.
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.pop_progressbar, null);
		pop = new PopupWindowSafety(contentView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		pop.showAtLocation(parentView, Gravity.CENTER, 0, 0);
	}

	// 选择性弹窗

	private void initSelectedPop(View parentView) {
		// Caches the four views that initSelectedPopView or initSelectedPopViews will fill.
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.pop_selected, null);
		pop = new PopupWindowSafety(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		pop.showAtLocation(parentView, Gravity.CENTER, 0, 0);
		selectedconfrim = (TextView) contentView.findViewById(R.id.confrim);
		selectedcancle = (TextView) contentView.findViewById(R.id.cancle);
		selectedalert = (TextView) contentView.findViewById(R.id.aletmsg);
		selectededition = (TextView) contentView.findViewById(R.id.edition);
	}

	private void initUpdateApkPop(View parentView) {
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.pop_updateapk, null);
		pop = new PopupWindowSafety(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		pop.showAtLocation(parentView, Gravity.CENTER, 0, 0);
		selectedconfrim = (TextView) contentView.findViewById(R.id.confrim);
		selectedcancle = (TextView) contentView.findViewById(R.id.cancle);
		selectedalert = (TextView) contentView.findViewById(R.id.aletmsg);
		selectededition = (TextView) contentView.findViewById(R.id.edition);
	}

	/**
	 * Uses pop_normal with a transparent background but caches the same four selection views.
	 */
	private void initUpdateApkPops(View parentView) {
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.pop_normal, null);
		pop = new PopupWindowSafety(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		pop.setOutsideTouchable(true);
		pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
		pop.setFocusable(true);
		pop.showAtLocation(parentView, Gravity.CENTER, 0, 0);
		selectedconfrim = (TextView) contentView.findViewById(R.id.confrim);
		selectedcancle = (TextView) contentView.findViewById(R.id.cancle);
		selectedalert = (TextView) contentView.findViewById(R.id.aletmsg);
		selectededition = (TextView) contentView.findViewById(R.id.edition);
	}

	private void initNoSelectedPop(View parentView) {
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.pop_selected, null);
		pop = new PopupWindowSafety(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		pop.showAtLocation(parentView, Gravity.CENTER, 0, 0);
		selectedconfrim = (TextView) contentView.findViewById(R.id.confrim);
		selectedcancle = (TextView) contentView.findViewById(R.id.cancle);
		selectedalert = (TextView) contentView.findViewById(R.id.aletmsg);
		selectededition = (TextView) contentView.findViewById(R.id.edition);
	}


	public void initSelectedPopView(final SelectedPopinterface l) {
		// An empty first text falls back to a stock upgrade-tips-failed string.
		selectedalert.setText(TextUtils.isEmpty(lists.get(0)) ? context.getString(R.string.get_server_upgrade_tips_failed) : lists.get(0));
		selectedalert.setTextColor(context.getResources().getColor(
				R.color.msg_unagreen_text_color));
		// Lets a long message scroll inside its TextView.
		selectedalert.setMovementMethod(new ScrollingMovementMethod());
		if (lists.size() == 2) {
			selectededition.setText(lists.get(1));
		} else if (lists.size() == 3) {
			selectededition.setText(lists.get(1));
			selectedconfrim.setText(lists.get(2));
			// Inflates a throwaway pop_selected view only to read the current locale; for English
			// the edition text is set to 16sp.
			LayoutInflater inflater = LayoutInflater.from(context);
			View iview = inflater.inflate(R.layout.pop_selected, null);
			Resources resources  = iview.getResources();
			String language = resources.getConfiguration().locale.getLanguage();
			if (language.trim().equals("en")) {
				selectededition.setTextSize(16f);
			}
		} else if (lists.size() == 4) {
			selectededition.setText(lists.get(1));
			selectedconfrim.setText(lists.get(2));
			selectedcancle.setText(lists.get(3));
		}
		selectedconfrim.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				l.dealdata(true);
				// Disabling after the callback stops repeated taps; the popup stays open for the
				// caller to dismiss.
				selectedconfrim.setEnabled(false);
			}
		});
		selectedcancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				l.dealdata(false);
				dismiss();
			}
		});

	}

	/**
	 * Like initSelectedPopView without the fallback text, color or locale sizing, and without a
	 * cancel listener.
	 */
	public void initSelectedPopViews(final SelectedPopinterface l) {
		selectedalert.setText(lists.get(0));
		selectedalert.setMovementMethod(new ScrollingMovementMethod());
		if (lists.size() == 2) {
			selectededition.setText(lists.get(1));
		} else if (lists.size() == 3) {
			selectededition.setText(lists.get(1));
			selectedconfrim.setText(lists.get(2));
		} else if (lists.size() == 4) {
			selectededition.setText(lists.get(1));
			selectedconfrim.setText(lists.get(2));
			selectedcancle.setText(lists.get(3));
		}

		selectedconfrim.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				l.dealdata(true);
				selectedconfrim.setEnabled(false);
			}
		});
	}

	// 进度条弹窗(带关闭)

	private void initPerProcessPop(View parentView) {
		// Cancelable percentage popup; the cancel button gets its listener from
		// initPerProcessPopView.
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.pop_perprogressbar_with_percentage, null);
		pop = new PopupWindowSafety(contentView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		pop.showAtLocation(parentView, Gravity.CENTER, 0, 0);
		pbar = (ProgressBar) contentView.findViewById(R.id.progress);
		perprogressalert = (TextView) contentView.findViewById(R.id.tv);
		perprogresscancle = (TextView) contentView.findViewById(R.id.cancle);
		
	}
	
	private void initForceProcessPop(View parentView) {
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.pop_perprogressbar_with_percentage, null);
		pop = new PopupWindowSafety(contentView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		pop.showAtLocation(parentView, Gravity.CENTER, 0, 0);
		pbar = (ProgressBar) contentView.findViewById(R.id.progress);
		perprogressalert = (TextView) contentView.findViewById(R.id.tv);
		perprogresscancle = (TextView) contentView.findViewById(R.id.cancle);
		// Hiding the cancel button and its divider leaves the caller as the only way to close the
		// popup.
		perprogresscancle.setVisibility(View.GONE);
		View vline = contentView.findViewById(R.id.v_line);
		vline.setVisibility(View.GONE);		
	}

	/**
	 * Cancel reports false but does not dismiss; the caller decides.
	 */
	public void initPerProcessPopView(final initPerProcessPopinterface l) {
		perprogresscancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				l.dealdata(false);
			}
		});
	}

	public void setProgress(int length) {
		// Read against setMax: with max 200, a progress of 50 fills a quarter of the bar.
		pbar.setProgress(length);
	}

	public void setMax(int max) {
		pbar.setMax(max);
	}

	public void setText(String txt) {
		perprogressalert.setText(txt);
	}
	

	/**
	 * The message is set before showing; the popup sits bottom-center, 300 px up.
	 */
	private void initProgressbarwithStr(View parentView, int alertctxt,
			boolean isCanCelDismiss) {
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.pop_progressbar_with_text, null);
		pop = new PopupWindowSafety(contentView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		pop.setAnimationStyle(R.style.acme_anim_fade_inoff);
		pop.setOutsideTouchable(true);
		if (isCanCelDismiss) {
			pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
		}
		pop.setFocusable(true);
		TextView alertv = (TextView) contentView.findViewById(R.id.tv);
		alertv.setText(alertctxt);
		pop.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 300);
	}

	public void dismiss() {
		// The null check covers selectors that built no popup.
		if (pop != null && pop.isShowing()) {
			pop.dismiss();
		}
	}

	/**
	 * Needs pop to be non-null, so only call it after a constructor that built a popup.
	 */
	public boolean isshow() {
		return pop.isShowing();
	}
}
