/*
 * One palette color, held as a hex string such as "#878F9C".
 */
package app.model;

public class ColorItem {
    public String hexCode;
}
