package com.brataza.net;

import com.brataza.app.entity.BaseEntity;

/**
 * The answer to one NetClient request, delivered on the main thread.
 */
public interface ResultCallback {

	/**
	 * The server answered and the answer was parsed into the requested entity class. Check
	 * entity.isOk(): a refused request also arrives here, with its respDesc.
	 */
	void onSuccess(BaseEntity entity);

	/**
	 * The request failed on the network, with an HTTP error, or its answer could not be parsed.
	 */
	void onFailure(Exception e, String msg);
}
