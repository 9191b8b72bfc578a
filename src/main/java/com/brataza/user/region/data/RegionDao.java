/*
 * Reads the REGION table from the database shared through DatabaseHelper and turns each row into a
 * RegionEntity. Top-level rows (levels 1) come back as ContactItem with a pinyin sort key for the
 * indexed first screen. Child rows are looked up by parent_id for the later screens.
 */
package com.brataza.user.region.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brataza.app.db.DatabaseHelper;
import com.brataza.user.region.model.RegionEntity;
import com.brataza.widgets.contactlist.util.PinyinUtils;
import com.brataza.widgets.contactlist.view.ContactItem;

import java.util.ArrayList;
import java.util.List;

public class RegionDao {
    private SQLiteDatabase database;

    public RegionDao(Context context) {
        // The database comes from the DatabaseHelper singleton, and this class never opens or
        // closes it itself.
        this.database = DatabaseHelper.getInstance(context).getDatabase();
    }

    public List<ContactItem> loadTopLevelRegions() {
        // Both queries select the same eight columns in the same order, and the getString indexes
        // 0 to 7 below depend on that order. Adding a column means shifting every index.
        Cursor cursor = this.database.rawQuery("select region_id,parent_id,short_pinyin,pinyin,region_name,region_type,levels,order_index from REGION where levels = ?", new String[]{"1"});
        List<ContactItem> regions = new ArrayList<>();
        while (cursor.moveToNext()) {
            // The sort key is computed from region_name (column 4) through PinyinUtils rather than
            // taken from the stored pinyin column.
            String pinyin = PinyinUtils.toPinyin(cursor.getString(4));
            RegionEntity region = new RegionEntity();
            region.setRegionId(cursor.getString(0));
            region.setParentId(cursor.getString(1));
            region.setShortPinyin(cursor.getString(2));
            region.setPinyin(cursor.getString(3));
            region.setRegionName(cursor.getString(4));
            region.setRegionType(cursor.getString(5));
            region.setLevels(cursor.getString(6));
            region.setOrderIndex(cursor.getString(7));
            region.setSortKey(pinyin);
            regions.add(region);
        }
        cursor.close();
        return regions;
    }

    /**
     * No sort key is set here, so these entities return null from getSortKey. A parentId with no
     * matching rows yields an empty list.
     */
    public List<RegionEntity> loadRegionsByParent(String parentId) {
        Cursor cursor = this.database.rawQuery("select region_id,parent_id,short_pinyin,pinyin,region_name,region_type,levels,order_index from REGION where parent_id = ?", new String[]{parentId});
        List<RegionEntity> regions = new ArrayList<>();
        while (cursor.moveToNext()) {
            RegionEntity region = new RegionEntity();
            region.setRegionId(cursor.getString(0));
            region.setParentId(cursor.getString(1));
            region.setShortPinyin(cursor.getString(2));
            region.setPinyin(cursor.getString(3));
            region.setRegionName(cursor.getString(4));
            region.setRegionType(cursor.getString(5));
            region.setLevels(cursor.getString(6));
            region.setOrderIndex(cursor.getString(7));
            regions.add(region);
        }
        cursor.close();
        return regions;
    }
}
