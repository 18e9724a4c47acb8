/*
 * Named group of ColorItem entries, kept in insertion order, starting empty.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

public class ColorGroup {
    public String name;
    public List<ColorItem> colors = new ArrayList<>();
}
