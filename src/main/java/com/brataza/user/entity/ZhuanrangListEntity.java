/*
 * Response wrapper extending BaseEntity whose data field carries a list of ZhuanrangEntity items.
 * data is null until set.
 */
package com.brataza.user.entity;

import com.brataza.app.entity.BaseEntity;

import java.util.List;

public class ZhuanrangListEntity extends BaseEntity {
    private List<ZhuanrangEntity> data;

    public List<ZhuanrangEntity> getData() {
        return this.data;
    }

    public void setData(List<ZhuanrangEntity> data) {
        this.data = data;
    }
}
