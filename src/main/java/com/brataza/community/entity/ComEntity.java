/*
 * Carries a CommunityEntity as the data of a BaseEntity result.
 */
package com.brataza.community.entity;

import com.brataza.app.entity.BaseEntity;

public class ComEntity extends BaseEntity {

	private CommunityEntity data;

	public CommunityEntity getData() {
		return data;
	}

	public void setData(CommunityEntity data) {
		this.data = data;
	}
}
