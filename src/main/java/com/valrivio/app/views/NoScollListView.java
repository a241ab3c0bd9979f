/*
 * A ListView that measures all of its items and takes their full height, so it can sit inside a
 * scrolling parent.
 */
package com.valrivio.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScollListView extends ListView {

	public NoScollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NoScollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
    
	public NoScollListView(Context context) {
		super(context);
	}
	
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits beside MeasureSpec's two mode bits;
        // AT_MOST lets the list grow to fit every item.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
