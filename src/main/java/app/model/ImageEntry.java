package app.model;

/**
 * Plain holder of a title, two URL strings and an int sortOrder.
 */
public class ImageEntry {
    public String title;
    public String thumbnailUrl;
    public String imageUrl;
    public int sortOrder;
}
