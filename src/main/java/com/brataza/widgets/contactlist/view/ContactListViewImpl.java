/*
 * ListView meant to show a ContactListAdapter; it has only the AttributeSet constructor, so it is
 * built from layout XML.
 */
package com.brataza.widgets.contactlist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List of a ContactListAdapter. With fast scroll on, the thumb shows the section letters of the
 * adapter.
 */
public class ContactListViewImpl extends ListView {

    public ContactListViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
