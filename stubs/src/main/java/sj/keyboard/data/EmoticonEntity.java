// Stand-in for XhsEmoticonsKeyboard: one emoticon (its kind, icon and words).
package sj.keyboard.data;

public class EmoticonEntity {

    private final long eventType;
    private final String iconUri;
    private final String content;

    /**
     * Fields are fixed at construction; the library's entity also has setters.
     */
    public EmoticonEntity(long eventType, String iconUri, String content) {
        this.eventType = eventType;
        this.iconUri = iconUri;
        this.content = content;
    }

    public long getEventType() {
        return eventType;
    }

    public String getIconUri() {
        return iconUri;
    }

    public String getContent() {
        return content;
    }
}
