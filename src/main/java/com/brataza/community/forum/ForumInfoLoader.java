/*
 * Requests forum info from the getForumInfo/ endpoint through NetClient, using the signed
 * parameter map from RequestSigner; the caller chooses the result class and the callback that
 * receives it. One lazily created instance is shared by all callers of getInstance.
 */
package com.brataza.community.forum;

import com.brataza.app.entity.BaseEntity;
import com.brataza.net.NetClient;
import com.brataza.net.RequestSigner;
import com.brataza.net.ResultCallback;

import java.util.Map;

public class ForumInfoLoader {

	private ForumInfoLoader() {
	}

	private static ForumInfoLoader instance;

	public static ForumInfoLoader getInstance() {
		if (instance == null)
			instance = new ForumInfoLoader();
		return instance;
	}

	public void loadForumInfo(Class<? extends BaseEntity> clazz,
			ResultCallback resultCallback) {
		Map<String, String> params = buildParams();
		NetClient.getInstance().request(params, "getForumInfo/",
				resultCallback, clazz);
	}

	public Map<String, String> buildParams() {
		RequestSigner reqSigner = RequestSigner.getInstance();
		return reqSigner.buildSignedParams(false);
	}
}
