/*
 * Reply shape holding a single ZhaiquanInfo under data, alongside whatever BaseEntity carries.
 */
package com.brataza.zhaiquan.entity;

import com.brataza.app.entity.BaseEntity;

/**
 * 债权详情
 */
public class ZhaiquanDetailEntity extends BaseEntity {
    private ZhaiquanInfo data;

    public ZhaiquanInfo getData() {
        return data;
    }

    public void setData(ZhaiquanInfo data) {
        this.data = data;
    }
}
