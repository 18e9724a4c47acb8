package app.model;

/**
 * A constructor sets either the size or the label; filled always starts false.
 */
public class BrushSettings {

    public BrushSettings(int width, int height) {
        this.width = width;
        this.height = height;
    }
    public BrushSettings(String label) {
        this.label = label;
    }

    public int width;

    public int height;

    public String label;

    public boolean filled = false;
}
