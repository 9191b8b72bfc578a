/*
 * Handles successful Volley replies for RechargeRequests. It parses the JSON text and, when respNo
 * is 1007, sends the user to the login screen; otherwise it passes the data and md5Key strings to
 * the PayCallback.
 */
package com.brataza.recharge.http;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.Response;
import com.brataza.recharge.activity.PayCallback;
import com.brataza.user.activity.LoginAcitivity;
import com.solvonia.frame.util.StringUtil;

import org.json.JSONObject;

class SuccessListener implements  Response.Listener<String>{
	final  RechargeRequests owner;
	final  PayCallback callback;
	final  Context context;

	SuccessListener(final  RechargeRequests owner, final  PayCallback callback, final  Context context) {
		this.owner = owner;
		this.callback = callback;
		this.context = context;
	}

	public void handleResponse(String response) {
		// 响应中含有卡片数据，不写入日志
		Log.e("from 张三", "response received");

		   try {
			   // An empty or null reply is reported to the callback as a NullPointerException,
			   // with "data:" plus the reply text as the message.
			   if(StringUtil.isNotEmpty(response)){
					   JSONObject jsonObject = new JSONObject(response);
						Object respNo = jsonObject.opt("respNo");
						// Comparing with equals on the raw opt value matches only the string
						// "1007"; a numeric 1007 in the JSON comes back as an Integer and takes
						// the else branch.
						if("1007".equals(respNo)){
							Intent intent = new Intent();
							intent.setClass(context,LoginAcitivity.class);
							Bundle bundle = new Bundle();
							 intent.putExtras(bundle);
							// Needed because the context may not be an Activity; no PayCallback
							// method runs on this path.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							 context.startActivity(intent);		
						}else{
							  String data = jsonObject.optString("data");
								String md5Key = jsonObject.optString("md5Key");
								callback.onSuccess(data,md5Key);
						}
			   }else{
				   callback.onError(new NullPointerException(), "data:"+response);
			   }
		   } catch (Exception e) {
			   // Malformed JSON, or any exception thrown by onSuccess, ends up here and is
			   // reported with the exception's class name.
			   callback.onError(e, e.getClass().toString());  
		   }
       

	}
	@Override
	public void onResponse(String response) {
		 handleResponse(response);
		
	}
}
