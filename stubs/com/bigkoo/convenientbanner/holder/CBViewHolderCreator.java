// Stand-in for ConvenientBanner's CBViewHolderCreator (not served by any registry): hands out a new Holder per page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
