/*
 * Orders ContentItem objects by the natural string order of their imagePath through one shared
 * stateless instance; both arguments must be ContentItem objects with a non-null imagePath.
 */
package app.messages.ui;

import java.util.Comparator;

import app.model.data.ContentItem;

public final class MessageKeyComparator implements Comparator {
    public static final MessageKeyComparator INSTANCE = new MessageKeyComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        ContentItem contentItem = (ContentItem) obj;
        ContentItem contentItem2 = (ContentItem) obj2;
        int zero = MessagesFragment.ZERO;
        return contentItem.imagePath.compareTo(contentItem2.imagePath);
    }
}
