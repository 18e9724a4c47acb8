package app.model;

/**
 * One picture of the catalogue: its title, thumbnail name, colouring page and id (the ref_id of its
 * steps).
 */
public class ImageEntry {
    public String title;
    public String thumbnailUrl;
    public String imagePath;
    public int refId;
}
