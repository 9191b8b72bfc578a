/*
 * Gson fills data from the data array; it is null when no card list came.
 */
package com.brataza.recharge.entity;

import com.brataza.app.entity.BaseEntity;

import java.util.List;

/**
 * The user's bound cards, under data.
 */
public class CartResult extends BaseEntity {
	private List<Card> data;

	public List<Card> getData() {
		return data;
	}
}
