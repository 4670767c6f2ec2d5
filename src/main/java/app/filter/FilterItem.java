/*
 * Data record for one strip entry: its id plus favourite and original flags.
 */
package app.filter;

public class FilterItem {
    public int filterId;
    public boolean favourite = false;
    public boolean original = false;

    public FilterItem() {
    }
}
