/*
 * Callback set in which onAdd, onRemove and onSelect each carry an int, and onReset carries none.
 */
package app.filter.preset;

public interface ShaderListener {
    void onAdd(int i);

    void onRemove(int i);

    void onReset();

    void onSelect(int i);
}
