package com.brataza.recharge.entity;

public class RiskItem {
	/**
	 * The underscores carry into the accessor names getFrms_ware_category and
	 * getUser_info_full_name, so renaming a field means renaming its getter and setter too.
	 */
	private  String frms_ware_category ;  //风险因子
    private  String user_info_full_name; //姓名
	/**
	 * @return the frms_ware_category
	 */
	public String getFrms_ware_category() {
		return frms_ware_category;
	}
	/**
	 * @return the user_info_full_name
	 */
	public String getUser_info_full_name() {
		return user_info_full_name;
	}
	/**
	 * @param frms_ware_category the frms_ware_category to set
	 */
	public void setFrms_ware_category(String frms_ware_category) {
		this.frms_ware_category = frms_ware_category;
	}
	/**
	 * @param user_info_full_name the user_info_full_name to set
	 */
	public void setUser_info_full_name(String user_info_full_name) {
		this.user_info_full_name = user_info_full_name;
	}
    
}
