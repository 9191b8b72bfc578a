package com.brataza.recharge.entity;

import com.brataza.app.entity.BaseEntity;

import java.util.List;

/**
 * The user's bound cards; data stays null until setData is called.
 */
public class CartResult extends BaseEntity {
	private List<Card> data;

	public List<Card> getData() {
		return data;
	}

	public void setData(List<Card> data) {
		this.data = data;
	}
}
