/*
 * Presents an array as wheel rows, one per element, using each element's toString().
 */
package com.valrivio.app.ui.views.widget.adapters;

import android.content.Context;

/**
 * Wheel adapter over an array; each row shows its item's toString().
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
    private T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        // Out-of-range indexes and null elements give null, and WheelView skips drawing those
        // rows.
        if (index >= 0 && index < items.length && items[index] != null) {
            return items[index].toString();
        }
        return null;
    }
}
