// Stand-in for XhsEmoticonsKeyboard: one emoticon (its kind and icon).
package sj.keyboard.data;

public class EmoticonEntity {

    private final long eventType;
    private final String iconUri;

    public EmoticonEntity(long eventType, String iconUri) {
        this.eventType = eventType;
        this.iconUri = iconUri;
    }

    public long getEventType() {
        return eventType;
    }

    public String getIconUri() {
        return iconUri;
    }
}
