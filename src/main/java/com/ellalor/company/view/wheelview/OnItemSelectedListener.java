package com.ellalor.company.view.wheelview;

/**
 * Told the index of the item a LoopView has turned to.
 */
public interface OnItemSelectedListener {

    /**
     * Called with the new index each time the wheel's current item changes.
     */
    void onItemSelected(int index);
}
