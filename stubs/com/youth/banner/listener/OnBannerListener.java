// Stand-in for the youth banner library's OnBannerListener (not served by any registry): a tap on page position.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
