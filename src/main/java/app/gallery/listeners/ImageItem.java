/*
 * Stores an image's name, path and sort key, and orders images by their sort keys.
 */
package app.gallery.listeners;

/**
 * ImageItem - Data model class, ordered by its sort key.
 */
public class ImageItem implements Comparable {
    public String name;
    public String path;
    public String sortKey;

    public ImageItem(String name, String path, String sortKey, int index) {
        this.name = name;
        this.path = path;
        this.sortKey = sortKey;
    }

    @Override
    public int compareTo(Object o) {
        ImageItem imageItem = (ImageItem) o;
        // Plain String order by UTF-16 code units, so "B" sorts before "a"; a null key on either
        // side throws.
        return this.sortKey.compareTo(imageItem.sortKey);
    }

    public ImageItem() {}
}
