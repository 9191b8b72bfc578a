/*
 * Sorts the caller's list once in the constructor and records each distinct section letter in the
 * order it first appears. getView builds a row from the shared row layout and the caller's body
 * layout, then shows the header only when the row's letter differs from the row above. The
 * SectionIndexer methods map between those letters and list positions for fast scroll. Items and
 * their sort keys must not be null.
 */
package com.brataza.widgets.contactlist.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.brataza.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adapter of a contact-style list. It sorts the given list in place by sort key, so list position
 * and list index stay the same item. Each row is the caller's body layout under a section header
 * (the first letter of the sort key) shown on the first row of each letter; subclasses fill the
 * body in bindView. The letters also serve the list's fast scroll.
 */
public abstract class ContactListAdapter extends ArrayAdapter<ContactItem> implements SectionIndexer {
    /**
     * Inflated into the row's body frame only when a row is first built; recycled rows already
     * hold it.
     */
    private final int bodyLayoutId;
    /**
     * Filled only in the constructor, so items added later get no new letter.
     */
    private final List<String> sections = new ArrayList<String>();

    public ContactListAdapter(Context context, int bodyLayoutId, List<ContactItem> items) {
        super(context, 0, items);
        this.bodyLayoutId = bodyLayoutId;
        // Sections are collected after sorting, so their order is the sorted order. Keys starting
        // with a digit sort before 'A', so "#" comes first for them.
        Collections.sort(items, new SortKeyComparator());
        for (ContactItem item : items) {
            String letter = sectionOf(item);
            if (!sections.contains(letter)) {
                sections.add(letter);
            }
        }
    }

    /** Fills the body of the row for item at pos. */
    public abstract void bindView(View view, ContactItem item, int pos);

    /** First letter of the sort key, upper case; "#" for anything but a letter. */
    private static String sectionOf(ContactItem item) {
        String key = item.getSortKey();
        // "beijing" gives "B", "" gives "#", and "1A" gives "#" because '1' is outside A to Z.
        char c = key.length() == 0 ? '#' : Character.toUpperCase(key.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // Only a new row gets the body inflated; a recycled convertView already contains one.
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            row = inflater.inflate(R.layout.contactlist_row, parent, false);
            FrameLayout body = (FrameLayout) row.findViewById(R.id.contactlist_body);
            inflater.inflate(bodyLayoutId, body, true);
        }
        ContactItem item = getItem(position);
        String letter = sectionOf(item);
        TextView header = (TextView) row.findViewById(R.id.contactlist_section);
        // With sorted keys BAODING and BEIJING, row 0 shows "B" and row 1 hides its header.
        if (position == 0 || !letter.equals(sectionOf(getItem(position - 1)))) {
            header.setText(letter);
            header.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than left alone, because a recycled row may still show a header from its
            // earlier position.
            header.setVisibility(View.GONE);
        }
        bindView(row, item, position);
        return row;
    }

    @Override
    public Object[] getSections() {
        return sections.toArray();
    }

    @Override
    public int getPositionForSection(int section) {
        // An index past the last section scrolls to the last row.
        if (section >= sections.size()) {
            return getCount() - 1;
        }
        String letter = sections.get(section);
        // Linear scan for the first row with the letter; 0 if no row has it.
        for (int i = 0; i < getCount(); i++) {
            if (letter.equals(sectionOf(getItem(i)))) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        return sections.indexOf(sectionOf(getItem(position)));
    }
}
