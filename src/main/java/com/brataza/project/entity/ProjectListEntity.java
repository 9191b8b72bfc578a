package com.brataza.project.entity;

import com.brataza.app.entity.BaseEntity;

import java.util.List;

/**
 * One page of projects; data stays null until setData is called.
 */
public class ProjectListEntity extends BaseEntity {
	private List<ProjectEntity> data;

	public List<ProjectEntity> getData() {
		return data;
	}

	public void setData(List<ProjectEntity> data) {
		this.data = data;
	}
}
