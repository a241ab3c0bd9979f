// Stand-in for the AlphaTabs library's OnTabChangedListner (not served by any registry; the misspelling is the app's).
package com.yinglan.alphatabs;

public interface OnTabChangedListner {
    void onTabSelected(int tabNum);
}
