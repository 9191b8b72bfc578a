/*
 * Row model for the REGION table that also serves as a ContactItem, giving the contact-list widget
 * the region name as display text and a separately set sort key.
 */
package com.brataza.user.region.model;

import com.brataza.widgets.contactlist.view.ContactItem;

public class RegionEntity implements ContactItem {
    /**
     * All columns are kept as strings exactly as read from the cursor, including numeric-looking
     * ones such as levels and orderIndex.
     */
    private String levels;
    private String orderIndex;
    private String parentId;
    private String pinyin;
    private String regionId;
    private String regionName;
    private String regionType;
    private String shortPinyin;
    /**
     * RegionDao fills this only in loadTopLevelRegions, and entities from loadRegionsByParent keep
     * it null.
     */
    private String sortKey;

    public String getRegionId() {
        return this.regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return this.regionName;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setShortPinyin(String shortPinyin) {
        this.shortPinyin = shortPinyin;
    }

    @Override
    public String getSortKey() {
        return this.sortKey;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * Returns the same value as getRegionName, and this is the text the contact-list rows display.
     */
    @Override
    public String getDisplayName() {
        return this.regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setRegionType(String regionType) {
        this.regionType = regionType;
    }

    public void setLevels(String levels) {
        this.levels = levels;
    }

    public void setOrderIndex(String orderIndex) {
        this.orderIndex = orderIndex;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }
}
