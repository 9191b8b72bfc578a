/*
 * Builds parameter maps for project-related server calls and sends them through NetClient. Each
 * request method takes the same path: a build method asks RequestSigner for a base map, passing
 * some values as "key=value" strings from joinKeyValue. It then puts the plain parameters into
 * that map, and the request method hands the map to NetClient with an endpoint path, the callback
 * and the entity class. The class keeps no state besides its lazily created single instance.
 */
package com.brataza.project.api;

import android.content.Context;

import com.brataza.app.entity.BaseEntity;
import com.brataza.app.prefs.AppPrefs;
import com.brataza.net.NetClient;
import com.brataza.net.RequestSigner;
import com.brataza.net.ResultCallback;
import com.solvonia.frame.util.AppInfo;

import java.util.Map;

public class ProjectApi {

    /**
     * Created on the first getInstance call and returned from then on; the private constructor
     * keeps other code from making more.
     */
    private static ProjectApi instance;

    private ProjectApi() {
    }

    public static ProjectApi getInstance() {
        if (instance == null) {
            instance = new ProjectApi();
        }
        return instance;
    }

    /**
     * Produces the strings handed to buildSignedParams; for example key "borrid" and value "42"
     * give "borrid=42", and a null value is joined as the text "null".
     */
    private String joinKeyValue(String key, String value) {
        return key + "=" + value;
    }

    /**
     * The signer gets only the flag here, no key/value strings. page and limit become decimal
     * text, so page 2 is sent as "2". status also goes through string concatenation, so a null
     * status is sent as the text "null", while a null index or type is put as null.
     */
    public Map<String, String> buildProjectListParams(int page, int limit, String status, String type, String index) {
        Map<String, String> map = RequestSigner.getInstance().buildSignedParams(false);
        map.put("page", "" + page);
        map.put("limit", "" + limit);
        map.put("index", index);
        map.put("userid", AppPrefs.getInstance2().getUserId());
        map.put("nstatus", "" + status);
        map.put("type", type);
        return map;
    }

    public Map<String, String> buildBorrowParams(String borrid) {
        // The same borrid value goes to the signer as "borrid=..." and into the map under the key
        // borrid.
        Map<String, String> map = RequestSigner.getInstance().buildSignedParams(false, joinKeyValue("borrid", borrid));
        map.put("borrid", borrid);
        return map;
    }

    public Map<String, String> buildDobidParams(String payPwd, String bidMoney, String borrid,
                                                String recipientsId, String usePack, String inCardNum, String packMoney) {
        // bidMoney, borrid, recipientsId and usePack reach the signer under the keys a to d, in
        // that order, but go into the map under their own names; payPwd, inCardNum and packMoney
        // are only put into the map.
        Map<String, String> map = RequestSigner.getInstance().buildSignedParams(true, joinKeyValue("a", bidMoney),joinKeyValue("b", borrid),
                                                                                        joinKeyValue("c", recipientsId),joinKeyValue("d", usePack));
        map.put("recipientsId", recipientsId);
        map.put("borrid", borrid);
        map.put("usepack", usePack);
        map.put("bidmoney", bidMoney);
        map.put("payPWD", payPwd);
        map.put("packmoney", packMoney);
        map.put("inCardNum", inCardNum);
        return map;
    }

    // Net requests
    public void requestProjectLatest(int page, int limit, String status, String type, String index,
                                     Class<? extends BaseEntity> entityClass, ResultCallback callback) {
        Map<String, String> map = buildProjectListParams(page, limit, status, type, index);
        NetClient.getInstance().request(map, "getProjectLatest/", callback, entityClass);
    }

    public void requestVersionCheck(Context context, Class<? extends BaseEntity> entityClass, ResultCallback callback) {
        // The app's version name from AppInfo becomes clientno, and buildVersionParams adds a
        // fixed client value of "2".
        Map<String, String> map = buildVersionParams(AppInfo.getVersionName(context));
        NetClient.getInstance().request(map, "checkVersion/", callback, entityClass);
    }

    public void requestIndex(Class<? extends BaseEntity> entityClass, ResultCallback callback) {
        Map<String, String> map = buildIndexParams();
        NetClient.getInstance().request(map, "index/", callback, entityClass);
    }

    public void requestNewProjectDetail(String borrid, Class<? extends BaseEntity> entityClass, ResultCallback callback) {
        Map<String, String> map = buildBorrowParams(borrid);
        NetClient.getInstance().request(map, "getNewProjectDetail/", callback, entityClass);
    }

    public void requestDobid(String payPwd, String bidMoney, String borrid,
                             String recipientsId, String usePack, String inCardNum, String packMoney,
                             Class<? extends BaseEntity> entityClass, ResultCallback callback) {
        Map<String, String> map = buildDobidParams(payPwd, bidMoney, borrid, recipientsId, usePack, inCardNum, packMoney);
        NetClient.getInstance().request(map, "dobid/", callback, entityClass);
    }

    public Map<String, String> buildIndexParams() {
        return RequestSigner.getInstance().buildSignedParams(false);
    }

    public Map<String, String> buildBidInfoParams(String id) {
        // Passes true as the first signer argument, as buildDobidParams and buildRedParams do,
        // while the borrow, advertising, version, index and list builders pass false.
        Map<String, String> map = RequestSigner.getInstance().buildSignedParams(true, joinKeyValue("id", id));
        map.put("id", id);
        return map;
    }

    public void requestBidInfo(String id, Class<? extends BaseEntity> entityClass, ResultCallback callback) {
        Map<String, String> map = buildBidInfoParams(id);
        NetClient.getInstance().request(map, "getBidInfo/", callback, entityClass);
    }

    public Map<String, String> buildAdvertisingParams(String defineId) {
        Map<String, String> map = RequestSigner.getInstance().buildSignedParams(false, joinKeyValue("defineid", defineId));
        map.put("defineid", defineId);
        return map;
    }

    public void requestAdvertising(String defineId, Class<? extends BaseEntity> entityClass, ResultCallback callback) {
        Map<String, String> map = buildAdvertisingParams(defineId);
        NetClient.getInstance().request(map, "getAdvertising/", callback, entityClass);
    }

    public Map<String, String> buildVersionParams(String clientNo) {
        // Both clientno and the constant client "2" are given to the signer and also put into the
        // map.
        Map<String, String> map = RequestSigner.getInstance().buildSignedParams(false, joinKeyValue("clientno", clientNo),joinKeyValue("client", "2"));
        map.put("clientno", clientNo);
        map.put("client", "2");
        return map;
    }

    public void requestRed(String amount, Class<? extends BaseEntity> entityClass, ResultCallback callback) {
        Map<String, String> map = buildRedParams(amount);
        NetClient.getInstance().request(map, "getRed/", callback, entityClass);
    }

    public Map<String, String> buildRedParams(String amount) {
        Map<String, String> map = RequestSigner.getInstance().buildSignedParams(true, joinKeyValue("amount", amount));
        map.put("amount", amount);
        return map;
    }
}
