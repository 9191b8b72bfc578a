/*
 * Adapts Volley error callbacks to a PayCallback for requests built by RechargeRequests.
 */
package com.brataza.recharge.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brataza.recharge.activity.PayCallback;

class ErrorListener implements Response.ErrorListener{

	final  RechargeRequests owner;
	final  PayCallback callback;
	
	ErrorListener(final  RechargeRequests owner, final  PayCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		 // Passes the VolleyError through unchanged, with an empty string as the second argument.
		 callback.onError(error,"");  
	}

}
