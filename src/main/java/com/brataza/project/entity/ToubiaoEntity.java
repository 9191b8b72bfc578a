/*
 * Wraps one ToubiaoDataEntity, which holds an amount and a url as strings, in a BaseEntity;
 * getData returns null until the data field is set.
 */
package com.brataza.project.entity;

import com.brataza.app.entity.BaseEntity;

public class ToubiaoEntity extends BaseEntity {
	private ToubiaoDataEntity data;
	
	public ToubiaoDataEntity getData() {
		return data;
	}
	public void setData(ToubiaoDataEntity data) {
		this.data = data;
	}

	/**
	 * Static nested class, so Gson can create it without an enclosing ToubiaoEntity.
	 */
	public static class ToubiaoDataEntity {
		private String amount;
		private String url;

		public String getAmount() {
			return amount;
		}
		public String getUrl() {
			return url;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}
		public void setUrl(String url) {
			this.url = url;
		}

	}

}
