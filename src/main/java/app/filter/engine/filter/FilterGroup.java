package app.filter.engine.filter;

import app.filter.engine.output.TextureSource;

import java.util.ArrayList;
import java.util.List;

/**
 * A graph of filters that acts as one: a texture that reaches the group goes to each initial
 * filter, and what the terminal filter hands back to the group goes on to the group's targets.
 */
public class FilterGroup extends TextureSource {
    public final List<TextureSource> filters = new ArrayList<>();
    private final List<TextureSource> initialFilters = new ArrayList<>();
    private TextureSource terminalFilter;

    public void registerFilter(TextureSource filter) {
        if (!filters.contains(filter)) {
            filters.add(filter);
        }
    }

    public void registerInitialFilter(TextureSource filter) {
        registerFilter(filter);
        initialFilters.add(filter);
    }

    public void registerTerminalFilter(TextureSource filter) {
        registerFilter(filter);
        terminalFilter = filter;
    }

    /**
     * Sets a named value; a plain group has none.
     */
    public void setParameter(String key, float value) {
    }

    @Override
    public void onTextureReady(int texture, TextureSource source, boolean newData) {
        if (source == terminalFilter) {
            width = source.width;
            height = source.height;
            passOn(texture, newData);
            return;
        }
        for (TextureSource filter : initialFilters) {
            filter.onTextureReady(texture, source, newData);
        }
    }

    @Override
    public void release() {
        for (TextureSource filter : filters) {
            filter.release();
        }
    }
}
