/*
 * Global-layout listener that stores the top grid layout's height in StaticStore.headerHeight
 * after every layout pass. GridIconAdapter sizes its cells from this value once it is nonzero.
 */
package com.vellanix.banking;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

final class GridHeightTopListener
        implements ViewTreeObserver.OnGlobalLayoutListener {
    GridHeightTopListener(final GridScreenViewActivation gridScreenViewActivation, final LinearLayout gridTopLayout) {
        activity = gridScreenViewActivation;
        this.gridTopLayout = gridTopLayout;
    }

    @Override
    public final void onGlobalLayout() {
        StaticStore.headerHeight = gridTopLayout.getHeight();
    }

    final GridScreenViewActivation activity;
    private final LinearLayout gridTopLayout;
}
