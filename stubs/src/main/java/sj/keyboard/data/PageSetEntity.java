// Stand-in for XhsEmoticonsKeyboard: a set of keyboard pages with one toolbar icon.
package sj.keyboard.data;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PageSetEntity<T extends PageEntity> {

    protected final String uuid = UUID.randomUUID().toString();
    protected final List<T> mPageEntityList;
    protected final String mIconUri;
    protected final boolean mShowIndicator;

    public PageSetEntity(Builder builder) {
        mPageEntityList = builder.pageEntityList;
        mIconUri = builder.iconUri;
        mShowIndicator = builder.showIndicator;
    }

    public String getUuid() {
        return uuid;
    }

    public List<T> getPageEntityList() {
        return mPageEntityList;
    }

    public int getPageCount() {
        return mPageEntityList.size();
    }

    /**
     * A drawable id as text, or a uri such as "file://...".
     */
    public String getIconUri() {
        return mIconUri;
    }

    public boolean isShowIndicator() {
        return mShowIndicator;
    }

    public static class Builder<T extends PageEntity> {

        protected List<T> pageEntityList = new ArrayList<>();
        protected String iconUri;
        protected boolean showIndicator = true;

        public Builder addPageEntity(T pageEntity) {
            pageEntityList.add(pageEntity);
            return this;
        }

        public Builder setIconUri(int iconId) {
            iconUri = String.valueOf(iconId);
            return this;
        }

        public Builder setIconUri(String iconUri) {
            this.iconUri = iconUri;
            return this;
        }

        public Builder setShowIndicator(boolean showIndicator) {
            this.showIndicator = showIndicator;
            return this;
        }

        public PageSetEntity<T> build() {
            return new PageSetEntity<>(this);
        }
    }
}
