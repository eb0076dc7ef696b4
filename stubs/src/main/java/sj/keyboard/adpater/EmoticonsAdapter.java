// Stand-in for XhsEmoticonsKeyboard: the grid adapter of one emoticon page; each cell is an image in a frame, bound by the display listener.
package sj.keyboard.adpater;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import sj.keyboard.data.EmoticonPageEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.interfaces.EmoticonDisplayListener;

public class EmoticonsAdapter<T> extends BaseAdapter {

    protected final Context mContext;
    protected final LayoutInflater mInflater;
    protected final ArrayList<T> mData = new ArrayList<>();
    protected final EmoticonPageEntity mEmoticonPageEntity;
    protected final EmoticonClickListener mOnEmoticonClickListener;
    protected EmoticonDisplayListener mOnDisPlayListener;
    protected int mItemHeight;

    @SuppressWarnings("unchecked")
    public EmoticonsAdapter(Context context, EmoticonPageEntity emoticonPageEntity, EmoticonClickListener onEmoticonClickListener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mEmoticonPageEntity = emoticonPageEntity;
        mOnEmoticonClickListener = onEmoticonClickListener;
        mData.addAll(emoticonPageEntity.getEmoticonList());
    }

    /**
     * With the delete button LAST the page always has all its cells, the button in the last one.
     */
    @Override
    public int getCount() {
        if (mEmoticonPageEntity.getDelBtnStatus() == EmoticonPageEntity.DelBtnStatus.LAST) {
            return mEmoticonPageEntity.getLine() * mEmoticonPageEntity.getRow();
        }
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected boolean isDelBtn(int position) {
        return mEmoticonPageEntity.getDelBtnStatus() == EmoticonPageEntity.DelBtnStatus.LAST && position == getCount() - 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Cells are built in code, a centered LinearLayout holding a full-size ImageView; the
            // library inflates its item_emoticon layout instead.
            viewHolder.ly_root = new LinearLayout(mContext);
            viewHolder.ly_root.setGravity(Gravity.CENTER);
            viewHolder.iv_emoticon = new ImageView(mContext);
            viewHolder.ly_root.addView(viewHolder.iv_emoticon, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            viewHolder.rootView = viewHolder.ly_root;
            viewHolder.rootView.setTag(viewHolder);
            convertView = viewHolder.rootView;
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (mItemHeight > 0) {
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
        }
        bindView(position, parent, viewHolder);
        return convertView;
    }

    @SuppressWarnings("unchecked")
    protected void bindView(int position, ViewGroup parent, ViewHolder viewHolder) {
        if (mOnDisPlayListener != null) {
            mOnDisPlayListener.onBindView(position, parent, viewHolder, getItem(position), isDelBtn(position));
        }
    }

    public void setOnDisPlayListener(EmoticonDisplayListener mOnDisPlayListener) {
        this.mOnDisPlayListener = mOnDisPlayListener;
    }

    public void setItemHeight(int itemHeight) {
        mItemHeight = itemHeight;
    }

    public static class ViewHolder {
        public View rootView;
        public LinearLayout ly_root;
        public ImageView iv_emoticon;
    }
}
