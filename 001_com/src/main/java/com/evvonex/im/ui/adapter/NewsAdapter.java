/*
 * Lists articles from PublicNews records, each row showing a title and a picture and opening the
 * article's url in WebViewActivity when tapped. The picture is requested through
 * ImageUtil.loadPicKey with a callback bound to the row's ImageView. If no bitmap comes back at
 * once, a copy in the local cache folder is tried, then a placeholder drawable.
 */
package com.evvonex.im.ui.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.database.PublicNews;
import com.evvonex.im.manager.IImageCallBack;
import com.evvonex.im.manager.ImageCallBackImpl;
import com.evvonex.im.ui.common.ChatActivity;
import com.evvonex.im.ui.activity.WebViewActivity;
import com.evvonex.im.utils.ImageUtil;

import java.util.List;

public class NewsAdapter extends BaseAdapter{
	private List<PublicNews> newsList;
	/**
	 * Held as ChatActivity and used both for inflating rows and for starting the web view
	 * activity.
	 */
	private ChatActivity context;
	
	public NewsAdapter(ChatActivity context,List<PublicNews> newsList) {
		super();
		this.context = context;
		this.newsList = newsList;
	}

	@Override
	public int getCount() {
		return newsList.size();
	}

	@Override
	public Object getItem(int position) {
		return newsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		if(view == null){
			view = LayoutInflater.from(context).inflate(R.layout.news, null);
			holder = new ViewHolder();
			holder.rl_news = (RelativeLayout) view.findViewById(R.id.rl_news);
			holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
			holder.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}

		//加载文章标题
		holder.tv_title.setText(newsList.get(position).getTitle());

		//加载图片
		String imagePath = null;
		String path = newsList.get(position).getPicUrl();
		if(!TextUtils.isEmpty(path)){
			// The cache file keeps the last segment of the picture URL with its leading slash, so
			// a path ending in "/a.jpg" becomes the cache folder for 107 plus "/a.jpg"; with an
			// empty URL imagePath stays null and the local lookup is skipped.
			imagePath = ImageUtil.getCachePath(107).concat(path.substring(path.lastIndexOf("/")));
		}
		// The callback receives the row's ImageView so a later load result can be shown in it.
		IImageCallBack callBack = new ImageCallBackImpl(holder.iv_icon);
		Bitmap bitmap = ImageUtil.loadPicKey(0, imagePath, path, null, callBack, "");
		if(bitmap != null){
			holder.iv_icon.setImageBitmap(bitmap);
		}else{
			if(!TextUtils.isEmpty(imagePath)){
				Bitmap localbitmap = ImageUtil.getImageFromLocal(0, imagePath, 107, true);
				if(localbitmap != null){
					holder.iv_icon.setImageBitmap(localbitmap);
				}else{
					holder.iv_icon.setImageResource(R.drawable.load_pic_nor);
				}
			}else{
				holder.iv_icon.setImageResource(R.drawable.load_pic_nor);
			}
		}
		//设置点击事件
		holder.rl_news.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent url=new Intent(context,WebViewActivity.class);
				url.putExtra("url",newsList.get(position).getUrl());
				context.startActivity(url);
			}
		});
		return view;
	}
	
	static class ViewHolder{
		private TextView tv_title;
		private ImageView iv_icon;
		private RelativeLayout rl_news;
	}

}
