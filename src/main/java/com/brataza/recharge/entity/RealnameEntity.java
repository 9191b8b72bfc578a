/*
 * times is a top-level string beside respNo; it is null when the answer does not send it.
 */
package com.brataza.recharge.entity;

import com.brataza.app.entity.BaseEntity;

/**
 * 实名认证结果: times is the count of failed attempts ("1" or "2") sent with a refusal.
 */
public class RealnameEntity extends BaseEntity{
	private String times;

	public String getTimes() {
		return times;
	}
}
