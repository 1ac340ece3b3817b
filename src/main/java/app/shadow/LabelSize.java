/*
 * A mutable pair of a label and a float size, unset until assigned.
 */
package app.shadow;

public final class LabelSize {
    public LabelSize() {
    }

    public String label;
    public float size;
}
