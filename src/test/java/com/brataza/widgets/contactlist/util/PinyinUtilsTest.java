/*
 * Checks that PinyinUtils.toPinyin gives upper-case pinyin keys, and that building a
 * ContactListAdapter over regions carrying those keys puts the caller's own list into pinyin
 * order. The assertions read the caller's list after the constructor has run, so the sorting
 * happens in place, and getItem hands back the very same objects.
 */
package com.brataza.widgets.contactlist.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.brataza.user.region.model.RegionEntity;
import com.brataza.widgets.contactlist.view.ContactItem;
import com.brataza.widgets.contactlist.view.ContactListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Regions keyed with PinyinUtils as RegionDao keys them come out of the list adapter in pinyin
 * order, and each position still names the item at that index of the caller's list.
 */
@RunWith(RobolectricTestRunner.class)
public class PinyinUtilsTest {

    @Test
    public void sortKeyOrdersRegionsByPinyin() {
        assertEquals("BEIJING", PinyinUtils.toPinyin("北京"));

        List<ContactItem> regions = new ArrayList<ContactItem>();
        for (String name : new String[] {"浙江", "北京", "重庆", "安徽", "广东", "陕西"}) {
            RegionEntity region = new RegionEntity();
            region.setRegionName(name);
            region.setSortKey(PinyinUtils.toPinyin(name));
            regions.add(region);
        }
        // bindView is left empty because the test only reads item order and never binds a row
        // view.
        ContactListAdapter adapter = new ContactListAdapter(RuntimeEnvironment.getApplication(), 0, regions) {
            @Override
            public void bindView(View view, ContactItem item, int pos) {
            }
        };

        // 重庆 must be keyed as CHONGQING to land between BEIJING and GUANGDONG; read as ZHONG it
        // would sort after ZHEJIANG and come last.
        String[] expected = {"安徽", "北京", "重庆", "广东", "陕西", "浙江"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], regions.get(i).getDisplayName());
            assertSame(regions.get(i), adapter.getItem(i));
        }
    }
}
