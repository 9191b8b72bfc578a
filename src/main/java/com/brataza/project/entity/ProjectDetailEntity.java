/*
 * Gson fills data from the answer's data object; it is null if absent.
 */
package com.brataza.project.entity;

import com.brataza.app.entity.BaseEntity;

/**
 * Project detail; the ProjectInfo sits under data.
 */
public class ProjectDetailEntity extends BaseEntity {
	private ProjectInfo data;

	public ProjectInfo getData() {
		return data;
	}
}
