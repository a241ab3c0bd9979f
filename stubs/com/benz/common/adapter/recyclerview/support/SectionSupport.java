// Stand-in for com.benz.common.adapter.recyclerview.support.SectionSupport (outside UI library): how SectionAdapter titles its sections.
package com.benz.common.adapter.recyclerview.support;

public interface SectionSupport<T> {
    int sectionHeaderLayoutId();

    int sectionTitleTextViewId();

    /** Items in a row with the same title share one section header. */
    String getTitle(T item);
}
