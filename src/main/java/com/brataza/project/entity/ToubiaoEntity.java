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
	 * Non-static inner class: every instance holds a reference to an enclosing ToubiaoEntity and
	 * cannot be created without one.
	 */
	public class ToubiaoDataEntity {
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
