/*
 * Wraps one IndexData payload on top of the fields inherited from BaseEntity.
 */
package com.brataza.homepage.entity;

import com.brataza.app.entity.BaseEntity;

public class IndexEntity extends BaseEntity{
    private IndexData data;

    public IndexData getData() {
        return data;
    }

    public void setData(IndexData data) {
        this.data = data;
    }
}
