/*
 * Reads and writes the self-selected quote list in the CustomQuote table through ActiveAndroid,
 * and looks up instruments in the InstCode table with raw SQL. Custom quotes are split by an
 * isCloud flag: 1 for the logged-in user's set and 0 for the local one. Each read, save and delete
 * picks its set from the current UserHelper login state, so the same code serves both sets. Tapped
 * topic ids are also recorded in TrackedHot so later checks can tell whether a topic was opened.
 * The shared instance is created lazily on the first getInstance call.
 */
package com.dx168.efsmobile.quote.db;

import android.content.Context;
import android.text.TextUtils;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.activeandroid.util.SQLiteUtils;
import com.nortevio.data.customquote.CustomQuote;
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.data.information.TrackedHot;
import com.nortevio.tools.UserHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * manager操作
 */
public class DBManager {
    private static DBManager instance;

    public static DBManager getInstance() {
        if (instance == null)
            instance = new DBManager();
        return instance;
    }

    public List<CustomQuote> queryCustomShares() {
        // Uses the set that matches the current login state, newest first (Id DESC).
        return queryCustomShares(UserHelper.getInstance().isLogin(), true);
    }

    public List<CustomQuote> queryCustomShares(boolean isLoginCloud, boolean isReverse) {
        // Keeps only quotes whose stockId appears in the join of custom and InstCode on both
        // stockId and marketId, and leaves out the GFC market. Rows for instruments missing from
        // InstCode are dropped.
        List<CustomQuote> customQuoteList = new Select().from(CustomQuote.class)
                .where("isCloud == " + (isLoginCloud ? "1" : "0"))
                .and("stockId in (select custom.stockId from custom" +
                        " inner Join InstCode on custom.stockId = InstCode.stockId and custom.marketId = InstCode.marketId )")
                .and("custom.marketId != 'GFC'")
                .orderBy("Id " + (isReverse ? "DESC" : "ASC")).execute();
        if (customQuoteList != null && !customQuoteList.isEmpty()) {
            for (CustomQuote customQuote : customQuoteList) {
                // Fills a blank name from InstCode using marketId and contractCode. The change
                // stays on the in-memory object, since nothing here saves it.
                if (TextUtils.isEmpty(customQuote.contractName)) {
                    InstCodeSQ instCodeSQ = DBManager.getInstance().queryInstCodeSQ(customQuote.marketId, customQuote.contractCode);
                    if (instCodeSQ != null) {
                        customQuote.contractName = instCodeSQ.InstNm;
                    }
                }
            }
        }

        // Never returns null, so callers can iterate without a check.
        return customQuoteList == null ? new ArrayList<>() : customQuoteList;
    }


    /**
     * 根据交易所和合约号
     */
    public boolean haveCustomShare(Context mContext, String stockId, String exch) {
        try {
            CustomQuote customQuote;
            // Looks in the cloud set when logged in and the local set otherwise. Returns false
            // both when no row exists and when the query throws.
            if (UserHelper.getInstance().isLogin()) {
                customQuote = new Select().from(CustomQuote.class)
                        .where("isCloud == 1")
                        .and("marketId = ? and stockId =?", exch, stockId)
                        .executeSingle();
            } else {
                customQuote = new Select().from(CustomQuote.class)
                        .where("isCloud == 0")
                        .and("marketId = ? and stockId =?", exch, stockId)
                        .executeSingle();
            }
            return customQuote != null ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void deleteAllCustom() {
        // Unlike the other methods, clearing the cloud set also requires a non-empty username. A
        // logged-in user without one clears the local set instead.
        boolean loginCloud = UserHelper.getInstance().isLogin() && !TextUtils.isEmpty(UserHelper.getInstance().getUserInfo().getUsername()) ? true : false;
        new Delete().from(CustomQuote.class).where("isCloud == " + (loginCloud ? "1" : "0")).execute();
    }

    /**
     * 存储点击topic的topic_id
     *
     * @param topicId
     */
    public void setTrackedInfoId(int topicId) {
        // Checks first so that repeated taps on one topic store only one TrackedHot row.
        if (!hasTracked(topicId)) {
            new TrackedHot(topicId).save();
        }
    }

    /**
     * 是否点击的topicId
     * true 已经点击
     * false 未点击
     */
    public boolean hasTracked(int topicId) {
        try {
            TrackedHot tracked = new Select().from(TrackedHot.class)
                    .where("topic_id" + " == " + topicId)
                    .executeSingle();
            // Returns true only when a row matches topic_id and its id field equals topicId. A
            // query error counts as not tracked.
            if (tracked != null && tracked.id == topicId) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean saveCustomShare(String contractId, String contractName, String marketId) {
        try {
            CustomQuote customQuote;
            if (UserHelper.getInstance().isLogin()) {
                customQuote = new Select().from(CustomQuote.class)
                        .where("isCloud == 1")
                        .and("marketId = ? and stockId =?", marketId, contractId)
                        .executeSingle();
            } else {
                customQuote = new Select().from(CustomQuote.class)
                        .where("isCloud == 0")
                        .and("marketId = ? and stockId =?", marketId, contractId)
                        .executeSingle();
            }


            // An existing entry in the current set is not duplicated, and the method returns
            // false. It returns true only after a new row is saved, and false again if anything
            // throws.
            if (customQuote != null) {
                return false;
            }

            CustomQuote quoteItem = new CustomQuote();

            quoteItem.marketId = marketId;
            quoteItem.contractCode = contractId;
            quoteItem.contractName = contractName;

            // Tags the new row with the same set the duplicate check used, so a later lookup in
            // that login state finds it.
            quoteItem.isCloud = UserHelper.getInstance().isLogin() ? 1 : 0;
            quoteItem.save();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean deleteCustomShare(String exch, String stockId) {
        try {
            CustomQuote customQuote = null;
            if (UserHelper.getInstance().isLogin()) {
                customQuote = new Select().from(CustomQuote.class)
                        .where("isCloud == 1")
                        .and("marketId = ? and stockId =?", exch, stockId)
                        .executeSingle();
            } else {
                customQuote = new Select().from(CustomQuote.class)
                        .where("isCloud == 0")
                        .and("marketId = ? and stockId =?", exch, stockId)
                        .executeSingle();
            }
            // Returns true only when a matching row in the current set was found and deleted. A
            // missing row or an exception gives false.
            if (customQuote != null) {
                customQuote.delete();
            } else {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Matches on stockId alone and returns the single row executeSingle picks. Returns null when
     * nothing matches or the query fails.
     */
    public InstCodeSQ queryInstCodeSQ(String stockId) {
        InstCodeSQ instCodeSQ = null;
        try {
            instCodeSQ = new Select().from(InstCodeSQ.class)
                    .where("stockId = ? ", new String[]{stockId})
                    .executeSingle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instCodeSQ;
    }

    /**
     * Matches on both market and stock id. Returns null when nothing matches or the query fails.
     */
    public InstCodeSQ queryInstCodeSQ(String marketId, String stockId) {
        InstCodeSQ instCodeSQ = null;
        try {
            instCodeSQ = new Select().from(InstCodeSQ.class)
                    .where("marketId = ? and stockId = ? ", new String[]{marketId, stockId})
                    .executeSingle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instCodeSQ;
    }

    /**
     * Gives one row per productID in the exchange. With SQLite's bare-column rule for min(), each
     * group's columns come from its row with the smallest indexNum, and the groups are then sorted
     * by that indexNum.
     */
    public static List<InstCodeSQ> getProduct(String exchange) {
        return SQLiteUtils.rawQuery(InstCodeSQ.class,
                "select *, min(indexNum) from InstCode" +
                        " where marketId = ? and productID IS NOT NULL" +
                        " group by productID" +
                        " order by indexNum ASC",
                new String[]{exchange});
    }

    /**
     * Same grouping as getProduct, but by DfCode across every market, with no filter.
     */
    public static List<InstCodeSQ> getIndustryClassification() {
        return SQLiteUtils.rawQuery(InstCodeSQ.class,
                "select *, min(indexNum) from InstCode" +
                        " group by DfCode" +
                        " order by indexNum ASC",
                new String[]{});
    }

    /**
     * Follows RealEi when it is set: if row A has RealEi B, the row for B is returned. A RealEi
     * that is empty or NULL fails the != '' test, so coalesce falls back to the given stockId and
     * returns that row.
     */
    public static InstCodeSQ getInstCodeHandleContinuity(String stockId) {
        String[] obs = {stockId, stockId};
        return SQLiteUtils.rawQuerySingle(InstCodeSQ.class,
                "select * from InstCode where stockId = coalesce((select RealEi from InstCode where stockId = ? and RealEi != ''), ?)",
                obs);
    }

    /**
     * Leaves out instType 4 and orders isMain 1 first, then 2, then all other values.
     */
    public static List<InstCodeSQ> getRankInstCode(String marketId, String productId) {
        return SQLiteUtils.rawQuery(InstCodeSQ.class,
                "select * from InstCode" +
                        " where marketId = ? and productID = ? and instType != 4" +
                        " order by case" +
                        " when isMain = 1 then 1" +
                        " when isMain = 2 then 2" +
                        " else 3" +
                        " end asc",
                new String[]{marketId, productId});
    }

    /**
     * Finds the product of the given instrument, then returns that product's row with isMain = 1.
     * Returns null when the instrument or a main row is missing.
     */
    public static InstCodeSQ getMainInstCode(String marketId, String stockId) {
        return SQLiteUtils.rawQuerySingle(InstCodeSQ.class,
                "select * from InstCode" +
                        " where productID = (select productID from InstCode where marketId = ? and stockId = ?)" +
                        " and isMain = 1",
                new String[]{marketId, stockId});
    }
}
