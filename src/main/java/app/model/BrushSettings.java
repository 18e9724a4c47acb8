package app.model;

/**
 * A constructor sets either the two icons or the label; filled always starts false.
 */
public class BrushSettings {

    public BrushSettings(int pressedIcon, int icon) {
        this.pressedIcon = pressedIcon;
        this.icon = icon;
    }
    public BrushSettings(String label) {
        this.label = label;
    }

    public int pressedIcon;

    public int icon;

    public String label;

    public boolean filled = false;
}
