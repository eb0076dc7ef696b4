/*
 * Shows a swipeable preview of a list of image paths with an "n/total" indicator, lets the user
 * open the current image in a painter or crop screen, and returns the shown image to the caller
 * with an optional description of up to 30 characters. The static start methods put the path list,
 * the starting path, an optional request code and the isSendPhoto flag into the Intent. setToolBar
 * reads them back into fields that setViews and the click handlers use. Edited images come back
 * through onActivityResult, are appended to the shared pathList, and the pager moves to the new
 * last item.
 */
package com.evvonex.im.ui.activity.file;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydavio.vrv.image.edit.PainterActivity;
import com.evvonex.im.R;
import com.evvonex.im.databinding.ActivityPhotoPreviewBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.adapter.PhotoPreviewPagerAdapter;
import com.evvonex.im.ui.widget.CustomViewPager;
import com.evvonex.imsdk.model.ConfigApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览：
 * 1.图片裁剪
 * 2.图片绘制
 * 3.发送图片，可附带描述
 */
public class PhotosPreviewActivity extends BaseBindingActivity {
	private ActivityPhotoPreviewBinding binding;
	private static final int REQUESTCODE_EDIT = 1001;
	private static final String KEY_REQUESTCODE = "requestCode";
	private CustomViewPager viewPager;
	private PhotoPreviewPagerAdapter adapter;
	private TextView tvIndicator, tv_send;
	private LinearLayout llSend, llDraw, llCrop, llEdit;
	private Button btnEdit;
	private EditText etDesc;
	private List<String> pathList;
	private String currPath;
	private int requestCode;
	private int index;
	private boolean isSendPhoto = true;// true：显示描述编辑；false：隐藏描述编辑，发送按钮显示为确定
	/**
	 * Opens the preview at the first path, so pathList must hold at least one entry or get(0)
	 * throws.
	 */
	public static void start(Activity activity, ArrayList<String> pathList) {
		start(activity, pathList, pathList.get(0));
	}

	/**
	 * No request code is put in the Intent, so requestCode reads as 0 and the send handler
	 * finishes with RESULT_OK and no data.
	 */
	public static void start(Activity activity, ArrayList<String> pathList, String currPath) {
		Intent i = new Intent();
		i.setClass(activity, PhotosPreviewActivity.class);
		i.putExtra("pathList", pathList);
		i.putExtra("currPath", currPath);
		activity.startActivity(i);
	}

	public static void startForResult(Activity activity, int requestCode, ArrayList<String> pathList) {
		startForResult(activity, requestCode, pathList, pathList.get(0));
	}
	/**
	 * Passing isSendPhoto false hides the description editor and relabels the send button with the
	 * OK string.
	 */
	public static void startForResult(Activity activity, int requestCode, ArrayList<String> pathList, String currPath, boolean isSendPhoto) {
		Intent i = new Intent();
		i.setClass(activity, PhotosPreviewActivity.class);
		// 请求码
		i.putExtra(KEY_REQUESTCODE, requestCode);
		i.putExtra("pathList", pathList);
		i.putExtra("currPath", currPath);
		i.putExtra("isSendPhoto", isSendPhoto);//判断该图片是否可以发送
		activity.startActivityForResult(i, requestCode);
	}
	/**
	 * isSendPhoto is not put in the Intent, so it falls back to true when read.
	 */
	public static void startForResult(Activity activity, int requestCode, ArrayList<String> pathList, String currPath) {
		Intent i = new Intent();
		i.setClass(activity, PhotosPreviewActivity.class);
		// 请求码
		i.putExtra(KEY_REQUESTCODE, requestCode);
		i.putExtra("pathList", pathList);
		i.putExtra("currPath", currPath);
		activity.startActivityForResult(i, requestCode);
	}

	@Override
	protected void setToolBar() {
		toolbar.setVisibility(View.GONE);
		// Reads the launch extras into fields used later by setViews and the listeners; a missing
		// request code becomes 0, which the send handler treats as a request that wants no data
		// back.
		pathList = getIntent().getStringArrayListExtra("pathList");
		currPath = getIntent().getStringExtra("currPath");
		requestCode = getIntent().getIntExtra(KEY_REQUESTCODE, 0);
		requestCode = getIntent().getIntExtra(KEY_REQUESTCODE, 0);
		isSendPhoto = getIntent().getBooleanExtra("isSendPhoto", true);
	}

	@Override
	protected void loadContentLayout() {
		binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_photo_preview, contentLayout, true);
	}

	@Override
	protected void findViews() {
		viewPager = binding.pager;
		tvIndicator = binding.toolbar.tvIndicator;
		llSend = binding.toolbar.sendFileLayout;
		llDraw = binding.toolbar.drawLayout;
		llCrop = binding.toolbar.cropLayout;
		llEdit = binding.llEdit;
		etDesc = binding.etDesc;
		btnEdit = binding.btnEdit;
		tv_send = binding.toolbar.tvSend;
	}

	@Override
	protected void setViews() {
		adapter = new PhotoPreviewPagerAdapter(context);
		adapter.setImgPathList(pathList);
		viewPager.setScroll(true);
		viewPager.setAdapter(adapter);
		showToolLine(false);
		tvIndicator.setVisibility(View.VISIBLE);

		// index is 1-based for the indicator. Example: paths [a, b, c] with currPath b gives
		// indexOf 1, index 2, text "2/3" and page 1; a single path always gives index 1.
		if (pathList != null && pathList.size() > 1) {
			index = pathList.indexOf(currPath) + 1;
		} else {
			index = 1;
		}
		tvIndicator.setText(index + "/" + pathList.size());
		viewPager.setCurrentItem(index - 1);
		if (isSendPhoto) {
			llDraw.setVisibility(View.VISIBLE);
			llCrop.setVisibility(View.VISIBLE);
			llSend.setVisibility(View.VISIBLE);
			llEdit.setVisibility(View.VISIBLE);
		} else {
			llDraw.setVisibility(View.VISIBLE);
			llCrop.setVisibility(View.VISIBLE);
			llSend.setVisibility(View.VISIBLE);
			llEdit.setVisibility(View.GONE);
			tv_send.setText(getResources().getString(R.string.ok));
		}
	}

	@Override
	protected void setListener() {
		// 画图
		binding.toolbar.setDraw(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Takes the path from the pager's current item, since index is only set at start.
				// The edited copy is saved under the root path plus "DICM/", and the result
				// returns to onActivityResult under REQUESTCODE_EDIT.
				if (pathList.size() > 0) {
					String savepath = ConfigApi.getRootPath() + "DICM/";
					PainterActivity.startForResult(PhotosPreviewActivity.this, pathList.get(viewPager.getCurrentItem()), savepath, REQUESTCODE_EDIT);
				}
			}
		});

		// 裁剪
		binding.toolbar.setCrop(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (pathList.size() > 0) {
					// Crop uses the same REQUESTCODE_EDIT as the painter, so both results are
					// handled by one branch in onActivityResult.
					PhotosCropActivity.startForResult(PhotosPreviewActivity.this, pathList.get(viewPager.getCurrentItem()), REQUESTCODE_EDIT);
				}
			}
		});

		// 发送
		binding.toolbar.setSend(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a request code, only the currently shown path is returned, as a one-element
				// "photoPathList", along with the trimmed description under "desc".
				if (requestCode != 0) {
					Intent i = new Intent();
					ArrayList<String> list = new ArrayList<>();
					list.add(pathList.get(viewPager.getCurrentItem()));
					i.putStringArrayListExtra("photoPathList", list);
					i.putExtra("desc", etDesc.getText().toString().trim());
					setResult(RESULT_OK, i);
				} else {
					setResult(RESULT_OK);
				}
				finish();
			}
		});

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// State 0 is the ViewPager idle state and 2 is settling, so the indicator is
				// refreshed once a swipe settles or stops; onPageSelected is left empty.
				if (pathList.size() > 0) {
					switch (state) {
						case 0:
							tvIndicator.setText((viewPager.getCurrentItem() + 1) + "/" + pathList.size());
							break;
						case 2:
							tvIndicator.setText((viewPager.getCurrentItem() + 1) + "/" + pathList.size());
							break;
					}
				}
			}
		});

		//编辑
		binding.setEditOrCancel(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Hiding the field does not clear its text, so the send handler still returns
				// whatever was typed.
				if (etDesc.getVisibility() == View.VISIBLE) {
					etDesc.setVisibility(View.GONE);
					btnEdit.setText(R.string.compile);
				} else {
					etDesc.setVisibility(View.VISIBLE);
					btnEdit.setText(R.string.cancel);
				}

			}
		});
		// LengthFilter caps the text at 30 characters. The second filter drops input that is
		// exactly one newline and refuses any insertion once the kept text already fills 30.
		// Example: with 28 characters kept, fix is 2, null is returned and the input is accepted;
		// with 30 kept, fix is 0 and "" rejects it.
		etDesc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30), new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
			                           int dstart, int dend) {
				String reStr = null;
				if (source.toString().contentEquals("\n")) {
					return "";
				}
				// destLen is the length of dest once the replaced range dstart..dend is removed.
				int destLen = dest.length() - (dend - dstart);
				int fix = 30 - destLen;
				if (fix <= 0) {
					reStr = "";
				}
				return reStr;
			}
		}});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (REQUESTCODE_EDIT == requestCode) {
			if (resultCode == RESULT_OK) {
				// The edited image's path arrives under "data" and is appended rather than
				// replacing the original. Example: with 3 paths the edited copy becomes item 3 and
				// the pager moves to it.
				String result = data.getStringExtra("data");
				pathList.add(result);
				adapter.notifyDataSetChanged();
				int current = pathList.size() - 1;
				if (current <= 0) {
					current = 0;
				}
				viewPager.setCurrentItem(current);
			}
		}
	}

}
