/*
 * Wraps the user-account endpoints (points, transfers, withdrawals, bank cards, automatic
 * investing, login and registration) behind one shared object. Each send method takes two steps.
 * First, a params helper gets a base map from RequestSigner.buildSignedParams, sometimes passing
 * "key=value" strings for the signer, and then puts the request fields into that map. Second, the
 * send method hands the map, an endpoint path ending in a slash, the callback and the entity class
 * to NetClient.request. No send method returns data; results reach the caller only through the
 * callback. Most helpers are public, so the same maps can be built without sending.
 */
package com.brataza.user.api;

import com.brataza.net.NetClient;
import com.brataza.net.RequestSigner;
import com.brataza.net.ResultCallback;
import com.brataza.app.entity.BaseEntity;

import java.util.Map;

/**
 * Apart from the lazily created INSTANCE there are no fields, so requests made through this object
 * share no state here; only flags kept inside NetClient can link one call to the next.
 */
public class UserApi {
   /**
    * Gets the signer's base map with the true flag and no extra entries, so page and limit go into
    * the map without being passed to the signer. Ints become decimal strings, e.g. page 3 and
    * limit 20 give "3" and "20". No range check is made, so 0 or negative values are sent as
    * given.
    */
   public Map<String ,String > pointPageParams(int page,int limit){
       Map<String, String> paramsMap = RequestSigner.getInstance().buildSignedParams(true);
       paramsMap.put("page",page+"");
       paramsMap.put("limit",limit+"");
       return paramsMap;
   }
    /** 获取用户的积分记录列表 **/
    public void loadPointList(int page, int limit,
                              Class<? extends BaseEntity> clazz, ResultCallback callback) {
        Map<String, String> paramsMap = pointPageParams(page,limit);
        // The map, path, callback and clazz are handed over in that order; clazz travels with the
        // callback unchanged and is never read here.
        NetClient.getInstance().request(paramsMap, "getPointList/",
                callback, clazz);
    }
    /** 获取用户基本积分信息 **/
   public Map<String ,String > pointBaseParams(){
       return RequestSigner.getInstance().buildSignedParams(true);
   }
    public void goExPoint(Class<? extends BaseEntity> clazz, ResultCallback callback) {
        // No fields are added, so the body is just the signed base map.
        Map<String, String> paramsMap = pointBaseParams();
        NetClient.getInstance().request(paramsMap, "goExPoint/",
                callback, clazz);
    }
    /**
     * Used by loadPointSignInfo; identical in output to the other no-argument helpers.
     */
    public Map<String ,String > signBaseParams(){
        return RequestSigner.getInstance().buildSignedParams(true);
    }
    /** 提交签到申请 **/
    public void doPointSign(Class<? extends BaseEntity> clazz, ResultCallback callback) {
        // Takes its map from redBaseParams; because every no-argument helper returns the same
        // signed base map, the body matches what signBaseParams would give.
        Map<String, String> paramsMap = redBaseParams();
        NetClient.getInstance().request(paramsMap, "doPointSign/",
                callback, clazz);
    }
    public void loadPointSignInfo(Class<? extends BaseEntity> clazz, ResultCallback callback) {
        Map<String, String> paramsMap = signBaseParams();
        // Turns the login screen off for this request only; NetClient sets the flag back.
        NetClient.getInstance().setRedirectToLogin(false);
        // The flag call above must come first so that it is already in effect when this request is
        // made.
        NetClient.getInstance().request(paramsMap, "pointSignInfo/",
                callback, clazz);
    }

    /**
     * Lazily set by getInstance and kept for the life of the class; it is the only field.
     */
    private  static UserApi INSTANCE;
    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private UserApi(){

    }
    public static UserApi getInstance(){
        // The first call creates the instance; every later call returns that same object.
        if (INSTANCE==null){
            INSTANCE=new UserApi();
        }
        return INSTANCE;
    }
    public Map<String ,String > redBaseParams(){
        return RequestSigner.getInstance().buildSignedParams(true);
    }
    /** 获取用户的红包信息/ 未使用红包方法 **/
    public void loadOwnRed(int page, int limit,
                           Class<? extends BaseEntity> clazz, ResultCallback callback) {
        // Paging is added by hand on top of baseParams rather than through a page helper. The
        // result has the same shape as pointPageParams: the signed base map plus page and limit,
        // which are not passed to the signer.
        Map<String, String> paramsMap = baseParams();
        paramsMap.put("page", page+"");
        paramsMap.put("limit", limit+"");
        NetClient.getInstance().request(paramsMap, "getOwnRed/", callback,
                clazz);
    }
    /** 获取用户的红包信息/使用红包方法 **/
    public void loadUsedRed(int page, int limit, Class<? extends BaseEntity> clazz,
                            ResultCallback callback) {
        // Same body as loadOwnRed; only the endpoint path differs.
        Map<String, String> paramsMap = baseParams();
        paramsMap.put("page", page+"");
        paramsMap.put("limit", limit+"");
        NetClient.getInstance().request(paramsMap, "getUsedRed/", callback,
                clazz);
    }
    /** 获取账户总览信息 **/
    public void loadAccountInfo(Class<? extends BaseEntity> clazz, ResultCallback callback) {
        // The request carries only the signed base map.
        Map<String, String> paramsMap = baseParams();
        NetClient.getInstance().request(paramsMap, "getAccountInfo/",
                callback, clazz);
    }
    /**
     * Only borrid is passed to the signer, as "borrid=<value>"; investid is put into the map
     * without going to the signer. For example, investid "12" and borrid "7" give the signer entry
     * "borrid=7" and the map keys investid=12 and borrid=7.
     */
    public Map<String ,String > payPlanParams(String investid, String borrid){
        Map<String, String> paramsMap = RequestSigner.getInstance().buildSignedParams(
                true, new String[] { "borrid=" + borrid });
        paramsMap.put("investid", investid);
        paramsMap.put("borrid", borrid);
        return paramsMap;
    }
    /** 获取我的回款计划 **/
    public void loadMyPayPlan(String investid, String borrid,
                              Class<? extends BaseEntity> clazz, ResultCallback callback) {
        Map<String, String> paramsMap = payPlanParams(investid,borrid);
        NetClient.getInstance().request(paramsMap, "getMyPayPlan/", callback,
                clazz);
    }
    /**
     * point stays a string throughout. It is passed to the signer as "point=<value>" and also put
     * under point, so "100" yields the entry "point=100" and the map key point=100.
     */
    public Map<String ,String > exPointParams(String point){
        Map<String, String> paramsMap = RequestSigner.getInstance().buildSignedParams(
                true, new String[] { "point=" + point });
        paramsMap.put("point", point);
        return paramsMap;
    }
    /** 兑换积分 @param point 积分数量 **/
    public void exPoint(String point, Class<? extends BaseEntity> clazz, ResultCallback callback) {
        Map<String, String> paramsMap = exPointParams(point);
        NetClient.getInstance().request(paramsMap, "exPoint/", callback, clazz);
    }

   /**
    * Private and used only by updateAutoMember. Both values go to the signer, isOpen first and
    * reserveAmount second, and are also put into the map under the same names.
    */
   private Map<String ,String > autoMemberParams(String isOpen, String reserveAmount){
       Map<String, String> paramsMap = RequestSigner.getInstance().buildSignedParams(
               true, new String[] { "isOpen=" + isOpen,"reserveAmount=" + reserveAmount});
       paramsMap.put("isOpen", isOpen);
       paramsMap.put("reserveAmount", reserveAmount);
       return paramsMap;
           }
    /** 获取自动出借借款列表 **/
    public void loadAutoMember(Class<? extends BaseEntity> clazz, ResultCallback callback) {
        // Reading the settings sends only the signed base map; the fields that autoMemberParams
        // adds are used only when updating.
        Map<String, String> paramsMap = memberBaseParams();
        NetClient.getInstance().request(paramsMap, "getAutoMember/", callback,
                clazz);
    }
    /** 修改自动出借借款设置 **/
    public void updateAutoMember(String isOpen, String reserveAmount,
                                 Class<? extends BaseEntity> clazz, ResultCallback callback) {
        Map<String, String> paramsMap = autoMemberParams(isOpen,reserveAmount);
        NetClient.getInstance().request(paramsMap, "updateAutoMember/",
                callback, clazz);
    }
    /**
     * Same output as pageParams, transferPageParams and holdTransferPageParams: signed base map
     * plus page and limit as decimal strings.
     */
    public Map<String ,String > repayTransferPageParams(int page,int limit){
        Map<String, String> paramsMap = RequestSigner.getInstance().buildSignedParams(true);
        paramsMap.put("page", page+"");
        paramsMap.put("limit", limit+"");
        return paramsMap;
    }
    /**获取可转出的还款借款列表**/
    public void loadRepayTransferUserList(int page, int limit,
                                          Class<? extends BaseEntity> clazz, ResultCallback callback) {
        Map<String, String> paramsMap = repayTransferPageParams(page,limit);
        NetClient.getInstance().request(paramsMap, "repayTransferUserList/",
                callback, clazz);
    }
    /**
     * The signer sees the two values under the short labels a and b, while the map carries them as
     * amount and transPwd. For example, amount "500" gives the signer entry "a=500" and the map
     * key amount=500.
     */
    public Map<String ,String > withdrawParams(String amount, String transPwd){
        Map<String, String> paramsMap = RequestSigner.getInstance().buildSignedParams(
                true, new String[] { "a=" + amount, "b="+transPwd});
        paramsMap.put("amount", amount);
        paramsMap.put("transPwd", transPwd);
        return paramsMap;
    }
    /** 提交提现申请 **/
    public void withdrawApplication(String amount, String transPwd,
                                    Class<? extends BaseEntity> clazz, ResultCallback callback) {
        // Both values reach the map exactly as the caller passed them; no formatting or checking
        // happens on this path.
        Map<String, String> paramsMap = withdrawParams(amount,transPwd);
        NetClient.getInstance().request(paramsMap, "withdrawApplication/",
                callback, clazz);
    }

   /**
    * None of the ten settings is passed to the signer; all are put into the map under their own
    * names as strings, so callers must format numbers themselves, e.g. aprMin "8" rather than an
    * int.
    */
   public Map<String ,String > autoInvestParams(String isOpen,String investNum,String oneInvestAmount
           ,String holdAmount,String termMin,String termMax,String aprMin,String aprMax,String statusApr,String statusTerm){
       Map<String, String> paramsMap = RequestSigner.getInstance().buildSignedParams(true);
       paramsMap.put("isOpen", isOpen);
       paramsMap.put("investNum", investNum);
       paramsMap.put("oneInvestAmount", oneInvestAmount);
       paramsMap.put("holdAmount", holdAmount);
       paramsMap.put("statusTerm", statusTerm);
       paramsMap.put("termMin", termMin);
       paramsMap.put("termMax", termMax);
       paramsMap.put("statusApr", statusApr);
       paramsMap.put("aprMin", aprMin);
       paramsMap.put("aprMax", aprMax);
       return paramsMap;
           }
    /** 修改和提交自动投标设置 **/
    public void saveAutoInvest(Class<? extends BaseEntity> clazz, ResultCallback callback, String isOpen,String investNum,String oneInvestAmount
            ,String holdAmount,String termMin,String termMax,String aprMin,String aprMax,String statusApr,String statusTerm) {
        // saveAutoInvest takes clazz and callback first, while autoInvestParams takes only the
        // settings; these are forwarded in the same order they were received.
        Map<String, String> paramsMap = autoInvestParams(isOpen,investNum,oneInvestAmount, holdAmount, termMin,
                termMax, aprMin, aprMax, statusApr, statusTerm);
        NetClient.getInstance().request(paramsMap, "saveAutoInvest/",
                callback, clazz);
    }
    /**
     * Used by loadRepayLog; page and limit are not passed to the signer.
     */
    public Map<String ,String > pageParams(int page,int limit){
        Map<String, String> paramsMap = RequestSigner.getInstance().buildSignedParams(true);
        paramsMap.put("page", page+"");
        paramsMap.put("limit", limit+"");
        return paramsMap;
    }
    /** 查询回款记录 **/
    public void loadRepayLog(int page, int limit,
                             Class<? extends BaseEntity> clazz, ResultCallback callback) {
        Map<String, String> paramsMap = pageParams(page,limit);
        NetClient.getInstance().request(paramsMap, "repayLog/", callback,
                clazz);
    }
    /** 提交转让 **/
    public void saveTrans(String investId, String price, String dateLimit,
                          String rateDebt, Class<? extends BaseEntity> clazz, ResultCallback callback) {
        // The four transfer values go through transParams, which both signs and puts them.
        Map<String, String> paramsMap = transParams(investId,price,dateLimit,rateDebt);
        NetClient.getInstance().request(paramsMap, "saveTrans/", callback,
                clazz);
    }
    /**
     * The signer gets the four values under the labels 1 to 4 through keyValue, in argument order,
     * while the map uses the field names. For example, investId "9" and price "100" become "1=9"
     * and "2=100".
     */
    public Map<String, String> transParams(String investId, String price, String dateLimit, String rateDebt) {
        Map<String, String> paramsMap = RequestSigner.getInstance().buildSignedParams(
                true, new String[] { keyValue("1",investId), keyValue("2",price), keyValue("3",dateLimit), keyValue("4",rateDebt) });
        paramsMap.put("investId", investId);
        paramsMap.put("price", price);
        paramsMap.put("dateLimit", dateLimit);
        paramsMap.put("rateDebt", rateDebt);
        return paramsMap;

    }

    /**
     * Used by loadTransferUserList; identical in output to pageParams.
     */
    public Map<String ,String > transferPageParams(int page,int limit){
        Map<String, String> paramsMap = RequestSigner.getInstance().buildSignedParams(true);
        paramsMap.put("page", page+"");
        paramsMap.put("limit", limit+"");
        return paramsMap;
    }

    /**
     * Only passwordPay goes to the signer; confirmPwd goes into the map alone. The two values are
     * not compared here.
     */
    public Map<String, String> payPasswordParams(String passwordPay, String confirmPwd) {
        Map<String, String> paramsMap = RequestSigner.getInstance().buildSignedParams(
                true, new String[] { "passwordPay=" + passwordPay });
        paramsMap.put("passwordPay", passwordPay);
        paramsMap.put("confirmPwd", confirmPwd);
        return paramsMap;
    }

    /**
     * 添加支付密码
     */
    public void resetPayPassword(String pwd, String confirmPwd, Class<? extends BaseEntity> clazz,
                                 ResultCallback callback) {
        // The caller's pwd is sent under the key passwordPay.
        Map<String, String> paramsMap = payPasswordParams(pwd, confirmPwd);
        NetClient.getInstance().request(paramsMap, "resetPayPassword/", callback, clazz);
    }



    /**获取可转出新手宝借款列表**/
    public void loadTransferUserList(int page, int limit, Class<? extends BaseEntity> clazz, ResultCallback callback) {
        // Paging comes from transferPageParams, so page and limit are not passed to the signer.
        Map<String, String> paramsMap = transferPageParams(page,limit);
        NetClient.getInstance().request(paramsMap, "transferUserList/", callback, clazz);
    }
    public Map<String ,String > investBaseParams(){
        return RequestSigner.getInstance().buildSignedParams(true);
    }
    /** 获取自动投标信息 **/
    public void loadAutoInvest(Class<? extends BaseEntity> clazz, ResultCallback callback) {
        // Only the signed base map is sent; the settings themselves are saved through
        // saveAutoInvest.
        Map<String, String> paramsMap = investBaseParams();
        NetClient.getInstance().request(paramsMap, "getAutoInvest/", callback, clazz);
   }
    /**
     * The signer gets the value under the label Id while the map key is investId; transferIdParams
     * uses the same Id label for its own field.
     */
    public Map<String ,String > investIdParams(String investId){
        Map<String, String> paramsMap = RequestSigner.getInstance().buildSignedParams(
                true, new String[] { "Id=" + investId });
        paramsMap.put("investId", investId);
        return paramsMap;
    }
    public void loadTransferUserDetail(String investId,Class<? extends BaseEntity> clazz, ResultCallback callback) {
        // The single id is both signed and put into the map by investIdParams.
        Map<String, String> paramsMap = investIdParams(investId);
        NetClient.getInstance().request(paramsMap, "transferUserDetail/", callback, clazz);

    }
    /**
     * Private and used only by authTruename. Both the name and the id number go to the signer and
     * into the map under the same keys.
     */
    private Map<String ,String > authParams(String truename ,String idno ){
        Map<String, String> paramsMap = RequestSigner.getInstance().buildSignedParams(
                true, new String[] { "truename=" + truename, "idno=" + idno });
        paramsMap.put("truename", truename);
        paramsMap.put("idno", idno);
        return paramsMap;
    }
    /** 实名认证 **/
    public void authTruename(String truename, String idno,Class<? extends BaseEntity> clazz, ResultCallback callback) {
        Map<String, String> paramsMap = authParams(truename, idno);
        NetClient.getInstance().request(paramsMap, "authTruename/", callback, clazz);
    }




    /**获取可转出投标内借款列表**/
    public void loadHoldTransferUserList(int page, int limit, Class<? extends BaseEntity> clazz, ResultCallback callback) {
        // Paging comes from holdTransferPageParams, which passes nothing extra to the signer.
        Map<String, String> paramsMap = holdTransferPageParams(page,limit);
        NetClient.getInstance().request(paramsMap, "holdTransferUserList/", callback, clazz);
   }
    public Map<String ,String > holdTransferPageParams(int page ,int limit ){
        Map<String, String> paramsMap = RequestSigner.getInstance().buildSignedParams(true);
        paramsMap.put("page", page+"");
        paramsMap.put("limit", limit+"");
        return paramsMap;
    }
    /**
     * Joins the key and value with "="; Java string concatenation turns a null value into the text
     * "null", e.g. keyValue("status", null) gives "status=null".
     */
    private String keyValue(String key ,String value){
        return key+"="+value;
    }

    /**
     * Four values go to the signer under the labels a to d: card number, bank id, branch and other
     * bank name. Country, province and city are only put into the map. All seven end up in the map
     * under their own names.
     */
    public Map<String ,String > tieCardParams(String cardNum, String sysBankId, String bankBranch, String otherBankName, String country, String province, String city){
        Map<String, String> paramsMap = RequestSigner.getInstance().buildSignedParams(
                true, new String[] { keyValue("a",cardNum), keyValue("b",sysBankId), keyValue("c",bankBranch), keyValue("d",otherBankName) });
        paramsMap.put("cardNum", cardNum);
        paramsMap.put("sysBankId", sysBankId);
        paramsMap.put("bankBranch", bankBranch);
        paramsMap.put("otherBankName", otherBankName);
        paramsMap.put("country", country);
        paramsMap.put("province", province);
        paramsMap.put("city", city);
        return paramsMap;
    }
    /** 绑定银行卡 **/
    public void setTieCard(String cardNum, String sysBankId, String bankBranch,
                                   String otherBankName, String country, String province,
                                   String city ,Class<? extends BaseEntity> clazz, ResultCallback callback) {
        Map<String, String> paramsMap = tieCardParams(cardNum, sysBankId, bankBranch,
                otherBankName, country, province, city);
        NetClient.getInstance().request(paramsMap, "setTieCard/", callback, clazz);

    }
    /** 获取绑定的银行卡列表 **/
    public void loadInterestCardList(String nstatus,Class<? extends BaseEntity> clazz, ResultCallback callback) {
        // nstatus is both signed and sent, as "nstatus=<value>".
        Map<String, String> paramsMap = nstatusParams(nstatus);
        NetClient.getInstance().request(paramsMap, "getInterestCardList/", callback, clazz);

    }

    /**可转出代收本金**/
    public void loadWaitTransferUserList(String nstatus, int page,int limit,Class<? extends BaseEntity> clazz, ResultCallback callback) {
        // Only nstatus is passed to the signer; page and limit are added to the map only.
        Map<String, String> paramsMap = nstatusPageParams(nstatus,page,limit);
        NetClient.getInstance().request(paramsMap, "waitTransferUserList/", callback, clazz);

    }
    /** 发送短信/验证码 **/
    public void sendPhoneCode(String phone,String type,Class<? extends BaseEntity> clazz, ResultCallback callback) {
        // type is signed and sent under the key stype.
        Map<String, String> paramsMap = phoneCodeParams(phone,type);
        NetClient.getInstance().request(paramsMap, "sendPhoneCode/", callback, clazz);

    }

    /**忘记密码**/
    public void backPwd(String phone, String vcode,String newPwd,String status,Class<? extends BaseEntity> clazz, ResultCallback callback) {
        // Only phone and newpwd are passed to the signer; vcode and status go into the map only.
        Map<String, String> paramsMap = backPwdParams(phone,vcode,newPwd,status);
        NetClient.getInstance().request(paramsMap, "backPwd/", callback, clazz);

    }

    /**注册接口**/
    public void doRegister(String mobile, String pwd,String username,String vcode,String tid, String tuijianren,Class<? extends BaseEntity> clazz, ResultCallback callback) {
        // The map from registerParams sends mobile under the key recommend.
        Map<String, String> paramsMap = registerParams(mobile,pwd,username,vcode,tid,tuijianren);
        NetClient.getInstance().request(paramsMap, "doreg/", callback, clazz);

    }


    /**登录接口**/
    public void login(String mobile, String pwd,Class<? extends BaseEntity> clazz, ResultCallback callback) {
        // loginParams sends mobile under the key username and pwd under userpwd.
        Map<String, String> paramsMap = loginParams(mobile,pwd);
        NetClient.getInstance().request(paramsMap, "dologin/", callback, clazz);

    }


    /**验证是否手机号已经注册**/
    public void verifyMobileCode(String mobileCode,Class<? extends BaseEntity> clazz, ResultCallback callback) {
        // mobileCodeParams passes the code to the signer and puts it under mobileCode.
        Map<String, String> paramsMap = mobileCodeParams(mobileCode);
        NetClient.getInstance().request(paramsMap, "verifyMobileCode/", callback, clazz);

    }

    /**获取交易明细**/
    public void loadTradeDetail(String tradetype, String date, Class<? extends BaseEntity> clazz, ResultCallback callback) {
          // tradetype and date reach the server through tradeDetailParams, where date is renamed
          // period.
          Map<String, String> paramsMap = tradeDetailParams(tradetype,date);
        NetClient.getInstance().request(paramsMap, "getTradeDetail/", callback, clazz);

    }




    /**取消转让 **/
    public void cancelTrans(String transferId,Class<? extends BaseEntity> clazz, ResultCallback callback) {
        // The id reaches the signer labelled Id and the map under transferId.
        Map<String, String> paramsMap = transferIdParams(transferId);
        NetClient.getInstance().request(paramsMap, "cancelTrans/", callback, clazz);
    }
    public Map<String ,String > transferIdParams(String transferId){
        Map<String, String> paramsMap = RequestSigner.getInstance().buildSignedParams(
                true, new String[] { "Id=" + transferId });
        // The map key transferId differs from the Id label given to the signer.
        paramsMap.put("transferId", transferId);
        return paramsMap;

    }

    /** 获取已领取新手宝列表 **/
    public void loadMyLend(String status, Class<? extends BaseEntity> clazz, ResultCallback callback) {
        // statusParams passes status to the signer and puts it in the map.
        Map<String, String> paramsMap = statusParams(status);
        NetClient.getInstance().request(paramsMap, "getMyLend/", callback, clazz);

    }
    /**
     * Private and used only by loadMyLend.
     */
    private Map<String ,String > statusParams(String status){
        Map<String, String> paramsMap = RequestSigner.getInstance().buildSignedParams(
                true, new String[] { keyValue("status",status) });
        paramsMap.put("status", status);
        return paramsMap;
    }



    /**交易明细接口**/

    public Map<String ,String > tradeDetailParams(String tradetype,String date){
        // date is passed to the signer and put into the map under period, not date; the signer
        // gets period first and tradetype second.
        Map<String, String> paramsMap = RequestSigner.getInstance().buildSignedParams(
                true, new String[] {keyValue("period",date), keyValue("tradetype",tradetype) });
        paramsMap.put("tradetype", tradetype);
        paramsMap.put("period", date);
        return paramsMap;
    }
    /**
     * Uses false as the signer's first argument, as do registerParams, backPwdParams and
     * phoneCodeParams; every other helper passes true. Both credentials go to the signer and into
     * the map.
     */
    public Map<String ,String > loginParams(String mobile,String pwd){
        Map<String, String> paramsMap = RequestSigner.getInstance().buildSignedParams(
                false, new String[] { keyValue("username",mobile), keyValue("userpwd",pwd) });
        paramsMap.put("username", mobile);
        paramsMap.put("userpwd", pwd);
        return paramsMap;
    }
    /**
     * Used by loadOwnRed, loadUsedRed and loadAccountInfo; callers then add their own fields to
     * the returned map, so the signer must return a map that accepts put.
     */
    public Map<String ,String >  baseParams() {
        return RequestSigner.getInstance().buildSignedParams(true);
    }

    /**
     * Single-field variant of nstatusPageParams, used by loadInterestCardList.
     */
    public Map<String ,String > nstatusParams(String nstatus){
        Map<String, String> paramsMap = RequestSigner.getInstance().buildSignedParams(
                true, new String[] { keyValue("nstatus",nstatus)});
        paramsMap.put("nstatus", nstatus);
        return paramsMap;
    }
    /**
     * Same signer entry as nstatusParams; page and limit are added without going to the signer.
     */
    public Map<String ,String > nstatusPageParams(String nstatus ,int page ,int limit){
        Map<String, String> paramsMap = RequestSigner.getInstance().buildSignedParams(
                true, new String[] { keyValue("nstatus",nstatus)});
        paramsMap.put("nstatus", nstatus);
        paramsMap.put("page", page+"");
        paramsMap.put("limit", limit+"");
        return paramsMap;
    }
    /**
     * Private and used only by verifyMobileCode.
     */
    private Map<String ,String > mobileCodeParams(String mobileCode){
        Map<String, String> paramsMap = RequestSigner.getInstance().buildSignedParams(
                true, new String[] { "mobileCode=" + mobileCode });
        paramsMap.put("mobileCode", mobileCode);
        return paramsMap;
    }

    /**
     * Signer and map both get username, pwd, mobile (under the key recommend) and vcode.
     * tuijianren is put into the map only.
     */
    public Map<String ,String >  registerParams(String mobile, String pwd,String username,String vcode,String tid, String tuijianren) {
        Map<String, String> paramsMap = RequestSigner.getInstance().buildSignedParams(
                false, new String[] {keyValue("username",username),keyValue("pwd",pwd),keyValue("recommend",mobile),keyValue("vcode",vcode)});
        paramsMap.put("username", username);
        paramsMap.put("pwd", pwd);
        paramsMap.put("recommend", mobile);
        paramsMap.put("vcode", vcode);
        paramsMap.put("tuijianren", tuijianren);
        // regplatform is a fixed value added to every registration and is not passed to the
        // signer.
        paramsMap.put("regplatform", "android");
        return paramsMap;

    }
    /**
     * Only phone and newpwd are passed to the signer, with false as the first argument; vcode and
     * status are map-only.
     */
    public Map<String ,String > backPwdParams(String phone, String vcode,String newpwd,String status){
        Map<String, String> paramsMap = RequestSigner.getInstance().buildSignedParams(
                false, new String[] {keyValue("phone",phone),keyValue("newpwd",newpwd)});
        paramsMap.put("phone", phone);
        paramsMap.put("vcode", vcode);
        paramsMap.put("newpwd", newpwd);
        paramsMap.put("status", status);

        return paramsMap;

    }
    /**
     * phone and type are both passed to the signer and put into the map, with type under the key
     * stype.
     */
    public Map<String ,String > phoneCodeParams(String phone, String type){
        Map<String, String> paramsMap = RequestSigner.getInstance().buildSignedParams(
                false, new String[] {keyValue("phone",phone),keyValue("stype",type)});
        paramsMap.put("phone", phone);
        paramsMap.put("stype", type);
        return paramsMap;

    }





    /**
     * Used by loadAutoMember; returns the same signed base map as the other no-argument helpers.
     */
    public Map<String ,String > memberBaseParams(){
        return RequestSigner.getInstance().buildSignedParams(true);
    }
}
