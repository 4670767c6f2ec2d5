/*
 * Holds a name with enabled and selected flags for one selectable list entry.
 */
package app.gallery;

public class SelectableItem {
    public boolean enabled;
    public String name;
    public boolean selected;

    public SelectableItem(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    /**
     * Also sets the selection state; the two-argument form leaves it false.
     */
    public SelectableItem(String name, boolean enabled, boolean selected, boolean extraFlag) {
        this.name = name;
        this.enabled = enabled;
        this.selected = selected;
    }
}
