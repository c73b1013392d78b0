/*
 * Global-layout listener that copies the bottom grid layout's height into StaticStore.footerHeight
 * after every layout pass. The value is therefore only meaningful once the first layout has
 * happened.
 */
package com.vellanix.banking;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

final class GridHeightBottomListener
        implements ViewTreeObserver.OnGlobalLayoutListener {
    GridHeightBottomListener(final GridScreenViewActivation gridScreenViewActivation, final LinearLayout gridBottomLayout) {
        activity = gridScreenViewActivation;
        this.gridBottomLayout = gridBottomLayout;
    }

    @Override
    public final void onGlobalLayout() {
        StaticStore.footerHeight = gridBottomLayout.getHeight();
    }

    final GridScreenViewActivation activity;
    private final LinearLayout gridBottomLayout;
}
