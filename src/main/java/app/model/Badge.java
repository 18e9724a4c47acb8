/*
 * Model holding only an integer count, which the constructor sets.
 */
package app.model;

public class Badge {
    
    public Badge(final String text, int count) {
        this.count  = count;
    }
    public int count = 0;
    
}
