package com.valrivio.app.ui.views.widget.adapters;

import android.content.Context;

/**
 * Texts of a WheelView's rows, one per index from 0 to getItemsCount() - 1.
 */
public abstract class AbstractWheelTextAdapter {
    protected Context context;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);
}
