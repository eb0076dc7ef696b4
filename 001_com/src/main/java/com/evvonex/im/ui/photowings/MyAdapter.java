/*
 * Grid adapter for picking local pictures: the first cell is a camera tile and each later cell
 * shows a picture path from mDatas. Tapping a cell's select mark toggles that path in
 * mSelectedImage, up to five, and reports the new count to PhtotWingsActivity. Tapping a picture
 * opens ImageGalleryActivity over every entry except the camera one. The context must be a
 * PhtotWingsActivity, because picture taps cast it.
 */
package com.evvonex.im.ui.photowings;

import com.evvonex.im.ui.adapter.baseadapter.ViewHolder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.cydavio.vrv.image.gallery.ImageGalleryActivity;
import com.evvonex.im.R;
import com.evvonex.im.utils.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MyAdapter extends CommonAdapter<String> {
	/**
	 * Selected paths in tap order; the list outlives each bind, so convert re-applies the selected
	 * look from it.
	 */
	public List<String> mSelectedImage = new LinkedList<String>();
	private List<String> mDatas;
	private Context context;

	public MyAdapter(Context context, List<String> mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
		this.context = context;
		this.mDatas = mDatas;
	}

	/**
	 * 取得带路径的listFile集合
	 */
	public List<String> getListDate() {
		// Returns a new list, so changes to the result leave the adapter's data untouched.
		List<String> list = new ArrayList<String>();
		for (String str : mDatas) {
			// Each entry is already the full path of its picture.
			list.add(str);
		}
		return list;
	}

	@Override
	public void convert(ViewHolder helper, final int position, final String item) {

		final ImageView mImageView = (ImageView) helper.getView(R.id.id_item_image);

		final ImageView mSelect = (ImageView) helper.getView(R.id.id_item_select);

		// Cell 0 is the camera tile; any image load still pending on this reused view is cancelled
		// so it cannot overwrite the icon.
		if (position == 0) {
			ImageLoader.getInstance().cancelDisplayTask(mImageView);
			mImageView.setImageResource(R.drawable.takephoto_icon);
		} else {
		 // Reset first because views are reused; the selected look is applied again at the end if
		 // this path is selected.
		 mSelect.setImageResource(R.drawable.picture_unselected);
			String imagePath = item;

			String imageUrl = ImageDownloader.Scheme.FILE.wrap(imagePath);
			DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.pictures_no)
					.showImageOnFail(R.drawable.pictures_no).cacheInMemory(true).cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
			ImageLoader.getInstance().displayImage(imageUrl, mImageView, options);
		}
		if (position == 0) {
			mSelect.setVisibility(View.GONE);
		} else {
			mSelect.setVisibility(View.VISIBLE);
		}

		mImageView.setColorFilter(null);

		// 点击选中某个图片

		mSelect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Deselection is checked first, so a picture can always be removed even when five
				// are selected.
				if (mSelectedImage.contains(item)) {
					mSelectedImage.remove(item);
					mSelect.setImageResource(R.drawable.picture_unselected);
					mImageView.setColorFilter(null);
					PhtotWingsActivity.instansce.initChangeTextButton(mSelectedImage.size());
				} else if (mSelectedImage.size() >= 5) {// 最多只能选择5张图片
					ToastUtil.showMessage(context, context.getString(R.string.tip_most_5_img), 0);
				} else {
					mSelectedImage.add(item);
					mSelect.setImageResource(R.drawable.pictures_selected);
					// A translucent black tint marks the selected picture.
					mImageView.setColorFilter(Color.parseColor("#77000000"));
					PhtotWingsActivity.instansce.initChangeTextButton(mSelectedImage.size());
				}
			}
		});

		// 图片点击事件
		mImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (position == 0) {
					((PhtotWingsActivity) context).takePhoto();
				} else {
					Intent intent = new Intent(context, ImageGalleryActivity.class);
									
					// The gallery gets every entry except entry 0, so the index shifts down by
					// one. Example: with the camera entry plus three pictures, tapping position 2
					// sends three URLs and index 1, which is mDatas.get(2).
					String [] urls=new String[mDatas.size()-1];							
					for (int i = 0; i < mDatas.size()-1; i++) {
						urls[i]= ImageDownloader.Scheme.FILE.wrap(mDatas.get(i+1));
					}
					intent.putExtra("image_urls", urls);
					intent.putExtra("image_index", position-1);
					// The gallery opens in editable mode, and its result returns to
					// PhtotWingsActivity under request code 3.
					intent.putExtra("image_editable", true);

					((PhtotWingsActivity) context).startActivityForResult(intent, 3);
				}
			}
		});

		if (mSelectedImage.contains(item)) {
			 mSelect.setImageResource(R.drawable.pictures_selected);
			 mImageView.setColorFilter(Color.parseColor("#77000000"));
		}
	}

}
