/*
 * Gson fills data from the answer's data object; it stays null when the answer has none.
 */
package com.brataza.homepage.entity;

import com.brataza.app.entity.BaseEntity;

/**
 * Version check answer; the VersionInfo sits under data.
 */
public class CheckUpdateEntity extends BaseEntity {
    private VersionInfo data;

    public VersionInfo getData() {
        return data;
    }
}
