// Stand-in for material's CarouselLayoutManager: a horizontal row whose p0() refreshes the item count it lays out.
package com.google.android.material.carousel;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A plain linear row; material's CarouselLayoutManager is its own LayoutManager that sizes and
 * masks items by keylines.
 */
public class CarouselLayoutManager extends LinearLayoutManager {

    public int itemCount;

    public CarouselLayoutManager() {
        super(RecyclerView.HORIZONTAL);
    }

    public void p0() {
        itemCount = getItemCount();
    }
}
