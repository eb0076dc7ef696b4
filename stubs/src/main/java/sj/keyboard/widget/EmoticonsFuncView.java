// Stand-in for XhsEmoticonsKeyboard: the pager of the emoticon pages; tells its listener the page within the current set and when the set changes.
package sj.keyboard.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.PageSetEntity;

public class EmoticonsFuncView extends ViewPager {

    protected PageSetAdapter mPageSetAdapter;
    private OnEmoticonsPageViewListener mOnEmoticonsPageViewListener;
    private PageSetEntity mCurrentPageSet;
    private int mCurrentPosition;

    public EmoticonsFuncView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                checkPageChange(position);
            }
        });
    }

    public void setAdapter(PageSetAdapter adapter) {
        super.setAdapter(adapter);
        mPageSetAdapter = adapter;
        mCurrentPageSet = null;
        if (adapter.getCount() > 0) {
            checkPageChange(getCurrentItem());
        }
    }

    public void setCurrentPageSet(PageSetEntity pageSetEntity) {
        if (mPageSetAdapter != null && pageSetEntity.getPageCount() > 0) {
            setCurrentItem(mPageSetAdapter.getPageSetStartPosition(pageSetEntity));
        }
    }

    private void checkPageChange(int position) {
        PageSetEntity pageSetEntity = mPageSetAdapter.getPageSetEntity(position);
        if (pageSetEntity == null || mOnEmoticonsPageViewListener == null) {
            return;
        }
        int inSet = position - mPageSetAdapter.getPageSetStartPosition(pageSetEntity);
        if (pageSetEntity != mCurrentPageSet) {
            mOnEmoticonsPageViewListener.playTo(inSet, pageSetEntity);
            mOnEmoticonsPageViewListener.emoticonSetChanged(pageSetEntity);
        } else {
            mOnEmoticonsPageViewListener.playBy(mCurrentPosition, inSet, pageSetEntity);
        }
        mCurrentPageSet = pageSetEntity;
        mCurrentPosition = inSet;
    }

    public void setOnIndicatorListener(OnEmoticonsPageViewListener listener) {
        mOnEmoticonsPageViewListener = listener;
    }

    public interface OnEmoticonsPageViewListener {

        void emoticonSetChanged(PageSetEntity pageSetEntity);

        void playTo(int position, PageSetEntity pageSetEntity);

        void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity);
    }
}
