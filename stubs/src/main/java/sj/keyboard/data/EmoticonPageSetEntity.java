// Stand-in for XhsEmoticonsKeyboard: a page set built from a list of emoticons, cut into grid pages.
package sj.keyboard.data;

import java.util.ArrayList;

import sj.keyboard.interfaces.PageViewInstantiateListener;

public class EmoticonPageSetEntity<T> extends PageSetEntity<EmoticonPageEntity> {

    public EmoticonPageSetEntity(Builder builder) {
        super(builder);
    }

    public static class Builder<T> extends PageSetEntity.Builder<EmoticonPageEntity> {

        protected int line;
        protected int row;
        protected EmoticonPageEntity.DelBtnStatus delBtnStatus = EmoticonPageEntity.DelBtnStatus.GONE;
        protected ArrayList<T> emoticonList;
        protected PageViewInstantiateListener pageViewInstantiateListener;

        public Builder setLine(int line) {
            this.line = line;
            return this;
        }

        public Builder setRow(int row) {
            this.row = row;
            return this;
        }

        public Builder setShowDelBtn(EmoticonPageEntity.DelBtnStatus delBtnStatus) {
            this.delBtnStatus = delBtnStatus;
            return this;
        }

        public Builder setEmoticonList(ArrayList<T> emoticonList) {
            this.emoticonList = emoticonList;
            return this;
        }

        public Builder setIPageViewInstantiateItem(PageViewInstantiateListener pageViewInstantiateListener) {
            this.pageViewInstantiateListener = pageViewInstantiateListener;
            return this;
        }

        @Override
        public Builder setIconUri(int iconId) {
            super.setIconUri(iconId);
            return this;
        }

        @Override
        public Builder setIconUri(String iconUri) {
            super.setIconUri(iconUri);
            return this;
        }

        /**
         * Each page holds line x row cells; with the delete button LAST its last cell is the button.
         */
        @Override
        public EmoticonPageSetEntity<T> build() {
            int perPage = line * row - (delBtnStatus == EmoticonPageEntity.DelBtnStatus.LAST ? 1 : 0);
            int size = emoticonList == null ? 0 : emoticonList.size();
            for (int start = 0; start < size; start += perPage) {
                EmoticonPageEntity<T> page = new EmoticonPageEntity<>();
                page.setLine(line);
                page.setRow(row);
                page.setDelBtnStatus(delBtnStatus);
                page.setEmoticonList(emoticonList.subList(start, Math.min(start + perPage, size)));
                page.setIPageViewInstantiateItem(pageViewInstantiateListener);
                pageEntityList.add(page);
            }
            return new EmoticonPageSetEntity<>(this);
        }
    }
}
