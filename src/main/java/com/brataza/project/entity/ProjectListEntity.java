/*
 * Gson fills data from the data array; it is null when the answer has none.
 */
package com.brataza.project.entity;

import com.brataza.app.entity.BaseEntity;

import java.util.List;

/**
 * One page of projects, under data.
 */
public class ProjectListEntity extends BaseEntity {
	private List<ProjectEntity> data;

	public List<ProjectEntity> getData() {
		return data;
	}
}
