/*
 * Orders rows with String.compareTo, which compares UTF-16 code units, so upper-case pinyin keys
 * fall in A to Z order.
 */
package com.brataza.widgets.contactlist.view;

import java.util.Comparator;

/**
 * Orders items by their sort keys.
 */
class SortKeyComparator implements Comparator<ContactItem> {

    @Override
    public int compare(ContactItem a, ContactItem b) {
        return a.getSortKey().compareTo(b.getSortKey());
    }
}
