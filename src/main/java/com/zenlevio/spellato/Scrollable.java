/*
 * Contract for mapping list scroll state to a position and indicator text.
 */
package com.zenlevio.spellato;

public interface Scrollable {

    int getScrollPosition(int firstVisibleItem, int visibleItemCount);

    /**
     * Child index comes before group index.
     */
    String getIndicatorForPosition(int childposition, int groupposition);
}
