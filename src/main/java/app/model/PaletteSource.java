/*
 * Holds a static list of palette groups that is shared and starts empty. It also builds the
 * default "Metals" group, which has nine hex colors.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

public class PaletteSource {
    
    /**
     * Static and mutable, so every caller shares one list for the life of the process.
     */
    public static List<ColorGroup> groups = new ArrayList<ColorGroup>();

    /**
     * Returns a new group on each call; it does not add the group to groups.
     */
    public static ColorGroup buildDefaultPalette() {
        ColorGroup group = new ColorGroup();
        ColorItem item = new ColorItem();
        group.name = "Metals";
        item.hexCode = "#E0C672";
        group.colors.add(item);
        // A new ColorItem goes before each add; re-adding one object would leave every entry
        // showing the last hex code set.
        item = new ColorItem();
        item.hexCode = "#878F9C";
        group.colors.add(item);
        item = new ColorItem();
        item.hexCode = "#BDA53B";
        group.colors.add(item);
        item = new ColorItem();
        item.hexCode = "#827E75";
        group.colors.add(item);
        item = new ColorItem();
        item.hexCode = "#AF856D";
        group.colors.add(item);
        item = new ColorItem();
        item.hexCode = "#6C6747";
        group.colors.add(item);
        item = new ColorItem();
        item.hexCode = "#AD6632";
        group.colors.add(item);
        item = new ColorItem();
        item.hexCode = "#342F2B";
        group.colors.add(item);
        item = new ColorItem();
        item.hexCode = "#9D9D93";
        group.colors.add(item);
        return group;
    }
}
