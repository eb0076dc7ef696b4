// Stand-in for XhsEmoticonsKeyboard: the bar under the emoticon pages, a scrolling row with one icon per page set (tap: show that set) and fixed icons beside it.
package sj.keyboard.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import sj.keyboard.data.PageSetEntity;
import sj.keyboard.utils.EmoticonsKeyboardUtils;

public class EmoticonsToolBarView extends RelativeLayout {

    private static final int ITEM_WIDTH_DP = 50;

    protected final HorizontalScrollView hsv_toolbar;
    protected final LinearLayout ly_tool;
    private OnToolBarItemClickListener mItemClickListeners;

    public EmoticonsToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hsv_toolbar = new HorizontalScrollView(context);
        hsv_toolbar.setId(View.generateViewId());
        ly_tool = new LinearLayout(context);
        hsv_toolbar.addView(ly_tool, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(hsv_toolbar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private ImageView newItem() {
        ImageView item = new ImageView(getContext());
        item.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        item.setLayoutParams(new LinearLayout.LayoutParams(EmoticonsKeyboardUtils.dip2px(getContext(), ITEM_WIDTH_DP), ViewGroup.LayoutParams.MATCH_PARENT));
        return item;
    }

    /**
     * An icon on the left or right end that does not scroll; without its own click listener it
     * shows the given page set.
     */
    public void addFixedToolItemView(boolean isRight, int resId, final PageSetEntity pageSetEntity, OnClickListener onClickListener) {
        ImageView item = newItem();
        item.setId(View.generateViewId());
        item.setImageResource(resId);
        item.setOnClickListener(onClickListener != null ? onClickListener : new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListeners != null && pageSetEntity != null) {
                    mItemClickListeners.onToolBarItemClick(pageSetEntity);
                }
            }
        });
        LayoutParams itemParams = new LayoutParams(item.getLayoutParams().width, ViewGroup.LayoutParams.MATCH_PARENT);
        itemParams.addRule(isRight ? ALIGN_PARENT_RIGHT : ALIGN_PARENT_LEFT);
        addView(item, itemParams);
        ((LayoutParams) hsv_toolbar.getLayoutParams()).addRule(isRight ? LEFT_OF : RIGHT_OF, item.getId());
        hsv_toolbar.requestLayout();
    }

    public void addToolItemView(final PageSetEntity pageSetEntity) {
        ImageView item = newItem();
        String iconUri = pageSetEntity.getIconUri();
        if (iconUri != null && iconUri.matches("\\d+")) {
            item.setImageResource(Integer.parseInt(iconUri));
        } else if (iconUri != null && iconUri.startsWith("file://")) {
            item.setImageBitmap(BitmapFactory.decodeFile(Uri.parse(iconUri).getPath()));
        } else if (iconUri != null) {
            item.setImageURI(Uri.parse(iconUri));
        }
        item.setTag(pageSetEntity.getUuid());
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListeners != null) {
                    mItemClickListeners.onToolBarItemClick(pageSetEntity);
                }
            }
        });
        ly_tool.addView(item);
    }

    public void setToolBtnSelect(String uuid) {
        for (int i = 0; i < ly_tool.getChildCount(); i++) {
            View item = ly_tool.getChildAt(i);
            item.setSelected(uuid.equals(item.getTag()));
            if (item.isSelected()) {
                hsv_toolbar.smoothScrollTo(item.getLeft(), 0);
            }
        }
    }

    public void setOnToolBarItemClickListener(OnToolBarItemClickListener listener) {
        mItemClickListeners = listener;
    }

    public interface OnToolBarItemClickListener {
        void onToolBarItemClick(PageSetEntity pageSetEntity);
    }
}
