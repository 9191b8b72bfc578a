/*
 * Reply shape for a page of rows: a list of Zhaiquan under data, plus the BaseEntity fields that
 * ZhaiquanListCallback checks with isOk and getRespDesc.
 */
package com.brataza.zhaiquan.entity;

import com.brataza.app.entity.BaseEntity;

import java.util.List;

public class ZhaiquanListEntity extends BaseEntity {

    private List<Zhaiquan> data;

    public List<Zhaiquan> getData() {
        return data;
    }

    public void setData(List<Zhaiquan> data) {
        this.data = data;
    }
}
