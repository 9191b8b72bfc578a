/*
 * Reads the weixinID and QQID properties from Config; each getter returns null when its property
 * is absent.
 */
package com.solvonia.frame.util;

import com.solvonia.frame.config.Config;

public class SocialIds {
	
	public static String getWeixinId(){
		return Config.getInstance().getProperties().getProperty("weixinID");
	}
	
	public static String getQqId(){
		return Config.getInstance().getProperties().getProperty("QQID");
	}

}
