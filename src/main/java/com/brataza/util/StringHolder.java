/*
 * Holds one String passed to its constructor, with no accessor.
 */
package com.brataza.util;

public class StringHolder {

	private String value;
	
	public StringHolder(String value){
		this.value=value;
	}
}
