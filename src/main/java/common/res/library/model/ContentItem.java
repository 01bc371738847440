/*
 * Holds a fixed title and message pair, set once in the constructor and read through getters.
 */
package common.res.library.model;

/**
 * One row of a bottom sheet list: a title and a message.
 */
public class ContentItem {

    private final CharSequence title;
    private final CharSequence message;

    /**
     * Either value may be styled text, as both are CharSequence.
     */
    public ContentItem(CharSequence title, CharSequence message) {
        this.title = title;
        this.message = message;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getMessage() {
        return message;
    }
}
