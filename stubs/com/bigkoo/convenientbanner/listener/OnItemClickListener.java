// Stand-in for ConvenientBanner's OnItemClickListener (not served by any registry): a tap on the page at a data position.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
