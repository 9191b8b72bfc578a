/*
 * Local SQLite store for the signed-in user's account and bank cards. USERINFO is handled as a
 * single-row table. Every write updates all of its rows with no where clause and inserts only if
 * none changed, and the read takes just the first row. BANKCARDS rows are matched by bankid when
 * written and filtered by paytype and userid when read. Every value is written and read as a
 * string, and each write is its own statement with no transaction.
 */
package com.brataza.user.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brataza.app.db.DatabaseHelper;
import com.brataza.user.entity.AcountInfo;
import com.brataza.user.entity.BankCard;
import com.solvonia.frame.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class UserDao
{
    /**
     * Taken once in the constructor and kept for the object's life; no method here closes it.
     */
    private SQLiteDatabase db;

    public UserDao(final Context context) {
        this.db = DatabaseHelper.getInstance(context).getDatabase();
    }

    /**
     * Always returns a new object. With an empty table, every field keeps the AcountInfo default,
     * so a caller cannot detect "nothing stored" by checking for null.
     */
    public AcountInfo queryUserInfo() {
        final AcountInfo acountInfo = new AcountInfo();
        // The column order in this select fixes the getString indexes below. Adding or moving a
        // column means shifting every index after it.
        final Cursor query = this.db.rawQuery("select uname,credit,ifauthiden,ifauthemail,mempoints,ifauthphone,balance,avaibalance,freeze,kyhb,gradename,dssy,dsbj,ljtz,ljsy,isbindcard,avarate,phone,yzlx,userid,jlsy,dslx,realname,idcardnum,nuoyaAuth from USERINFO", null);
        // Only the first row is read, which matches the single-row writes.
        if (query.moveToNext()) {
            acountInfo.setUname(query.getString(0));
            acountInfo.setCredit(query.getString(1));
            acountInfo.setIfauthiden(query.getString(2));
            acountInfo.setIfauthemail(query.getString(3));
            acountInfo.setMempoints(query.getString(4));
            acountInfo.setIfauthphone(query.getString(5));
            acountInfo.setBalance(query.getString(6));
            acountInfo.setAvaibalance(query.getString(7));
            acountInfo.setFreeze(query.getString(8));
            acountInfo.setKyhb(query.getString(9));
            acountInfo.setGradename(query.getString(10));
            acountInfo.setDssy(query.getString(11));
            acountInfo.setDsbj(query.getString(12));
            acountInfo.setLjtz(query.getString(13));
            acountInfo.setLjsy(query.getString(14));
            acountInfo.setIsbindcard(query.getString(15));
            acountInfo.setAvarate(query.getString(16));
            acountInfo.setPhone(query.getString(17));
            acountInfo.setYzlx(query.getString(18));
            acountInfo.setUserid(query.getString(19));
            acountInfo.setJlsy(query.getString(20));
            acountInfo.setDslx(query.getString(21));
            acountInfo.setRealname(query.getString(22));
            acountInfo.setIdcardnum(query.getString(23));
            acountInfo.setNuoyaAuth(query.getString(24));
        }
        // Closed on both paths, including the empty-table case.
        query.close();
        return acountInfo;
    }

    /**
     * Both filters are bound as selection arguments, in the order paytype then userid, matching
     * the placeholders.
     */
    public List<BankCard> queryBankCards(final String payType, final String userId) {
        final String[] selectionArgs = {
                payType, userId
        };
        final Cursor query = this.db.rawQuery("select userid,name,cardno,bankid,bankname,paytype,cardurl,onelimit,daylimit from BANKCARDS where paytype = ? and userid = ?", selectionArgs);
        final ArrayList<BankCard> list = new ArrayList<BankCard>();
        // Only the first matching row is read, so the list holds zero or one card even when
        // several rows match.
        if (query.moveToNext()) {
            final BankCard bankCard = new BankCard();
            // The userid column feeds setCusid, the same pairing that the save methods use when
            // writing.
            bankCard.setCusid(query.getString(0));
            bankCard.setName(query.getString(1));
            bankCard.setCardno(query.getString(2));
            bankCard.setBankid(query.getString(3));
            bankCard.setBankname(query.getString(4));
            bankCard.setPaytype(query.getString(5));
            bankCard.setCardurl(query.getString(6));
            bankCard.setLimit(query.getString(7));
            bankCard.setDaylimit(query.getString(8));
            list.add(bankCard);
        }
        query.close();
        return list;
    }

    public void saveUserInfo(final AcountInfo acountInfo) {
        // A null account is ignored and nothing is written.
        if (acountInfo == null) {
            return;
        }
        final ContentValues contentValues = new ContentValues();
        contentValues.put("uname", acountInfo.getUname());
        contentValues.put("userid", acountInfo.getUserid());
        contentValues.put("credit", acountInfo.getCredit());
        contentValues.put("ifauthiden", acountInfo.getIfauthiden());
        contentValues.put("ifauthemail", acountInfo.getIfauthemail());
        contentValues.put("mempoints", acountInfo.getMempoints());
        contentValues.put("ifauthphone", acountInfo.getIfauthphone());
        contentValues.put("balance", acountInfo.getBalance());
        contentValues.put("avaibalance", acountInfo.getAvaibalance());
        contentValues.put("freeze", acountInfo.getFreeze());
        contentValues.put("kyhb", acountInfo.getKyhb());
        contentValues.put("gradename", acountInfo.getGradename());
        contentValues.put("dssy", acountInfo.getDssy());
        contentValues.put("dsbj", acountInfo.getDsbj());
        contentValues.put("ljtz", acountInfo.getLjtz());
        contentValues.put("ljsy", acountInfo.getLjsy());
        contentValues.put("isbindcard", acountInfo.getIsbindcard());
        contentValues.put("avarate", acountInfo.getAvarate());
        contentValues.put("phone", acountInfo.getPhone());
        contentValues.put("yzlx", acountInfo.getYzlx());
        contentValues.put("jlsy", acountInfo.getJlsy());
        contentValues.put("dslx", acountInfo.getDslx());
        contentValues.put("realname", acountInfo.getRealname());
        contentValues.put("idcardnum", acountInfo.getIdcardnum());
        contentValues.put("nuoyaAuth", acountInfo.getNuoyaAuth());
        // Single-row table: update the existing row, insert if there is none yet
        if (this.db.update("USERINFO", contentValues, null, null) <= 0) {
            // On an empty table this creates the single row. Later saves take the update path.
            this.db.insert("USERINFO", null, contentValues);
        }
    }

    /**
     * Update-or-insert keyed on bankid. The update changes every row with that bankid, whatever
     * its userid or paytype. Example: saving two cards with the same bankid leaves one row holding
     * the second card's values.
     */
    public void saveBankCard(final BankCard bankCard) {
        // Unlike saveUserInfo there is no null check, so the card passed in must not be null.
        final String[] whereArgs = {
                bankCard.getBankid()
        };
        final ContentValues contentValues = new ContentValues();
        contentValues.put("userid", bankCard.getCusid());
        contentValues.put("name", bankCard.getName());
        contentValues.put("cardno", bankCard.getCardno());
        contentValues.put("bankid", bankCard.getBankid());
        contentValues.put("bankname", bankCard.getBankname());
        contentValues.put("paytype", bankCard.getPaytype());
        contentValues.put("cardurl", bankCard.getCardurl());
        contentValues.put("onelimit", bankCard.getLimit());
        contentValues.put("daylimit", bankCard.getDaylimit());
        if (this.db.update("BANKCARDS", contentValues, "bankid= ?", whereArgs) <= 0) {
            this.db.insert("BANKCARDS", null, contentValues);
        }
    }

    /**
     * A null or empty value writes nothing, going by StringUtil.isNotEmpty. Otherwise only
     * ifauthiden changes, in every USERINFO row.
     */
    public void updateIdentityAuth(final String identityAuth) {
        if (StringUtil.isNotEmpty(identityAuth)) {
            final ContentValues contentValues = new ContentValues();
            contentValues.put("ifauthiden", identityAuth);
            if (this.db.update("USERINFO", contentValues, null, null) <= 0) {
                // If the table is empty, the inserted row has ifauthiden set and every other
                // column null.
                this.db.insert("USERINFO", null, contentValues);
            }
        }
    }

    /**
     * Applies the same update-or-insert as saveBankCard to each element in turn. An empty list
     * writes nothing, and a null list throws NullPointerException at size().
     */
    public void saveBankCards(final List<BankCard> list) {
        // Entries that share a bankid within one list end up as one row holding the later entry's
        // values, because each update overwrites the row written before it.
        for (int i = 0; i < list.size(); ++i) {
            final String[] whereArgs = {
                    list.get(i).getBankid()
            };
            final ContentValues contentValues = new ContentValues();
            contentValues.put("userid", list.get(i).getCusid());
            contentValues.put("name", list.get(i).getName());
            contentValues.put("cardno", list.get(i).getCardno());
            contentValues.put("bankid", list.get(i).getBankid());
            contentValues.put("bankname", list.get(i).getBankname());
            contentValues.put("paytype", list.get(i).getPaytype());
            contentValues.put("cardurl", list.get(i).getCardurl());
            contentValues.put("onelimit", list.get(i).getLimit());
            contentValues.put("daylimit", list.get(i).getDaylimit());
            if (this.db.update("BANKCARDS", contentValues, "bankid= ?", whereArgs) <= 0) {
                this.db.insert("BANKCARDS", null, contentValues);
            }
        }
    }

    /**
     * Same pattern as updateIdentityAuth, but for the isbindcard column. A null or empty value
     * writes nothing, and an empty table gets a row with only isbindcard set.
     */
    public void updateBindCard(final String bindCard) {
        if (StringUtil.isNotEmpty(bindCard)) {
            final ContentValues contentValues = new ContentValues();
            contentValues.put("isbindcard", bindCard);
            if (this.db.update("USERINFO", contentValues, null, null) <= 0) {
                this.db.insert("USERINFO", null, contentValues);
            }
        }
    }
}
