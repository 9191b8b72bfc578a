/*
 * Builds parameter maps for three server calls (a paged list, a detail lookup by transfer id and a
 * purchase) and sends each through the shared NetClient with a path and the entity class to parse
 * the reply into. Each build method starts from RequestSigner's buildSignedParams and then puts
 * the plain values into the map. The detail and buy builders also pass "key=value" strings to the
 * signer. The boolean passed to the signer is false for list and detail and true for buy. Results
 * go to the given ResultCallback.
 */
package com.brataza.zhaiquan.api;

import com.brataza.app.entity.BaseEntity;
import com.brataza.net.NetClient;
import com.brataza.net.RequestSigner;
import com.brataza.net.ResultCallback;

import java.util.Map;

public class ZhaiquanRequest {
    private static ZhaiquanRequest instance;

    /**
     * The single instance is created on the first call and reused afterwards.
     */
    public static ZhaiquanRequest getInstance() {
        if (null == instance) {
            instance = new ZhaiquanRequest();
        }
        return instance;
    }

   /**
    * Produces the text handed to the signer: ("Id", "42") gives "Id=42", and a null value becomes
    * "null" through string concatenation.
    */
   private String joinKeyValue(String k, String v) {
        return k + "=" + v;
    }
    public Map<String, String> buildListParams(int page, int limit) {
        Map<String, String> param = RequestSigner.getInstance().buildSignedParams(false);
        // page and limit are added after signing and are not passed to the signer.
        param.put("page", page + "");
        param.put("limit", limit + "");
        return param;
    }

    public Map<String, String> buildDetailParams(String tId) {
        // The signer receives the id under the name "Id", while the map carries it under
        // "transferId".
        Map<String, String> param = RequestSigner.getInstance().buildSignedParams(false, joinKeyValue("Id", tId));
        param.put("transferId", tId);
        return param;
    }

    public Map<String, String> buildBuyParams(String tId, String payPassword) {
        // Both the id and the pay password are passed to the signer and are then also stored as
        // plain map entries.
        Map<String, String> param = RequestSigner.getInstance().buildSignedParams(true, joinKeyValue("Id", tId),joinKeyValue("payPWD",payPassword));
        param.put("transferId", tId);
        param.put("payPWD",payPassword);
        return param;
    }

    public void requestList(int page, int limit, Class<? extends BaseEntity> clazz, ResultCallback callback) {
        Map<String, String> params= buildListParams(page, limit);
        NetClient.getInstance().request(params, "transferListNew/", callback, clazz);
    }

    public void requestDetail(String tId, Class<? extends BaseEntity> clazz, ResultCallback callback) {
        Map<String, String> params = buildDetailParams(tId);
        NetClient.getInstance().request(params, "transferDetail/", callback, clazz);
    }

    public void requestBuy(String tId, String payPassword, Class<? extends BaseEntity> clazz, ResultCallback resultCallback) {
        Map<String, String> params = buildBuyParams(tId, payPassword);
        NetClient.getInstance().request(params, "saveBuyTransfer/", resultCallback, clazz);
    }
}
