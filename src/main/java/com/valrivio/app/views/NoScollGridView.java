/*
 * A GridView that measures all of its rows and takes their full height, so it can sit inside a
 * scrolling parent.
 */
package com.valrivio.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScollGridView extends GridView {

	public NoScollGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NoScollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
    
	public NoScollGridView(Context context) {
		super(context);
	}
	
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec packs its mode into the top two bits, so Integer.MAX_VALUE >> 2 is the
        // largest size it can hold; AT_MOST with that size lets the grid grow to fit every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
