/*
 * Row contract for ContactListAdapter, which sorts rows and groups them into sections by
 * getSortKey.
 */
package com.brataza.widgets.contactlist.view;

/**
 * A row of the contact-style list: a name to show and the key the list is sorted by.
 */
public interface ContactItem {

    /** Sort key, e.g. the pinyin of the name from PinyinUtils; its first letter names the section. */
    String getSortKey();

    String getDisplayName();
}
