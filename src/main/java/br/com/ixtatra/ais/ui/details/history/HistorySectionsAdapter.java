/*
 * Flattens a list of history sections into one RecyclerView list in which each section header is
 * followed by its rows, and picks a header or item view holder for each position. The flat list
 * and a row-to-section map are built once, in the constructor. Binding then uses the map to give
 * each item row its section's columns.
 */
package br.com.ixtatra.ais.ui.details.history;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import br.com.ixtatra.ais.model.history.HistorySection;
import br.com.ixtatra.ais.model.history.HistorySectionRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class HistorySectionsAdapter extends RecyclerView.Adapter {

    private List<Object> items;
    /**
     * Lets an item row find its section's columns without scanning back to the header. If two rows
     * are equal as keys, the later section replaces the earlier one.
     */
    private HashMap<HistorySectionRow, HistorySection> sectionForRowsHash;
    enum ViewType {
        SECTION_HEADER,
        SECTION_ROW
    }

    HistorySectionsAdapter(List<HistorySection> historySections) {
        items = new ArrayList<>();
        sectionForRowsHash = new HashMap<>();
        setupItems(historySections);
    }


    private void setupItems(List<HistorySection> historySections) {
        for (HistorySection section : historySections) {
            items.add(section);

            List<HistorySectionRow> rows = section.getRows();
            // Example: section A with rows a1 and a2, and section B with row b1, give items [A,
            // a1, a2, B, b1]. A section with no rows adds only its header.
            for (HistorySectionRow row : rows) {
                items.add(row);
                sectionForRowsHash.put(row, section);
            }


        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The enum ordinal is the view type handed back to onCreateViewHolder, so both methods must
     * map the same ordinals to the same holders.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof HistorySection) {
            return ViewType.SECTION_HEADER.ordinal();
        } else if (item instanceof HistorySectionRow) {
            return ViewType.SECTION_ROW.ordinal();
        } else {
            throw new IllegalStateException("Trying to create a view holder type for an object that is not expected: " + item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewTypeInt) {
        if (viewTypeInt == ViewType.SECTION_HEADER.ordinal()) {
            return new HistorySectionHeaderRow(HistorySectionHeaderRow.getDataBinding(parent));
        } else if (viewTypeInt == ViewType.SECTION_ROW.ordinal()) {
            return new HistorySectionItemRow(HistorySectionItemRow.getDataBinding(parent));
        } else {
            throw new IllegalStateException("Trying to create a view holder type that is not expected: " + viewTypeInt);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof HistorySection) {
            ((HistorySectionHeaderRow)holder).set((HistorySection) item, position == 0);
        } else if (item instanceof HistorySectionRow) {
            // position - 1 is always valid here, because every row is placed after its section
            // header and so is never at position 0. In the example above, a1 is first in its
            // section and a2 is not.
            boolean isFirstInSection = items.get(position - 1) instanceof HistorySection;
            HistorySectionRow row = (HistorySectionRow) item;
            HistorySection section = sectionForRowsHash.get(row);
            ((HistorySectionItemRow)holder).set(row, section.getColumns(), isFirstInSection);
        }
    }
}
