/*
 * Narrows a user's trade accounts to those whose account type appears in the open-account company
 * configuration. Results follow the configuration's order; for each configured company only the
 * first matching account in input order is kept, and only if QHCompany recognizes its type. When
 * asked and nothing matches, placeholder accounts of the SJ and CY types are returned instead,
 * again only for types the configuration contains.
 */
package com.dx168.efsmobile.utils;

import android.content.Context;

import com.nortevio.data.future.QHCompany;
import com.nortevio.data.future.TradeCompany;
import com.nortevio.data.qh.TradeAccountInfo;
import com.nortevio.tools.UserHelper;

import java.util.ArrayList;
import java.util.List;

public class UserTradeAccountFilter {

    /**
     * True only when the filtered list is non-empty; placeholders never count, because the
     * no-default overload is used.
     */
    public static boolean hasFutureAccountInfo(Context context){
        List<TradeAccountInfo> accountList = getFutureAccountList(context);
        return accountList != null && accountList.size() > 0;
    }


    public static List<TradeAccountInfo> getFutureAccountList(Context context) {
        return getFutureAccountList(context,false);
    }


    public static List<TradeAccountInfo> getFutureAccountList(Context context,boolean isNeedDefault) {
        // Accounts come from the current user's info; a null or empty list yields an empty result,
        // or placeholders when isNeedDefault is set.
        List<TradeAccountInfo> tradeAccountInfos = UserHelper.getInstance().getUserInfo().getTradeAccountList();
        return filterTradeAccountList(context,isNeedDefault,tradeAccountInfos);
    }

    public static List<TradeAccountInfo> filterTradeAccountList(Context context,boolean isNeedDefault,List<TradeAccountInfo> tradeAccountInfos){
        List<TradeCompany> tradeCompanyConfigs = Util.getOpenAccountConfigs(context);
        List<TradeAccountInfo> resultInfos = new ArrayList<>();
        if (tradeAccountInfos != null && !tradeAccountInfos.isEmpty()) {
            for (TradeCompany tradeCompany : tradeCompanyConfigs) {
                for (TradeAccountInfo tradeAccountInfo : tradeAccountInfos) {
                    // Example: configuration [A, B] and accounts [B1, A1, A2] give [A1, B1]; A2 is
                    // dropped by the break. A type listed twice in the configuration adds the same
                    // account twice.
                    if (tradeAccountInfo.getAccountType() == tradeCompany.getAccountType() && QHCompany.getFromAccountType(tradeAccountInfo.getAccountType()) != null) {
                        resultInfos.add(tradeAccountInfo);
                        break;
                    }
                }
            }
        }

        if(isNeedDefault && resultInfos.isEmpty()){
            // Placeholders set only an account type through an instance initializer; every other
            // field keeps its default.
            final  TradeAccountInfo localSJ = new TradeAccountInfo(){
                {
                    setAccountType(QHCompany.SJ.getAccountType());
                }
            };
            final  TradeAccountInfo localCY = new TradeAccountInfo(){
                {
                    setAccountType(QHCompany.CY.getAccountType());
                }
            };
            List<TradeAccountInfo> localTradeAccountInfos = new ArrayList<TradeAccountInfo>(){
                {
                    add(localSJ);
                    add(localCY);
                }
            };

            // Placeholders pass only the type check, not the QHCompany lookup: configuration [CY,
            // X] gives [localCY], and a configuration holding neither type leaves the result
            // empty.
            for (TradeCompany tradeCompany : tradeCompanyConfigs) {
                for (TradeAccountInfo tradeAccountInfo : localTradeAccountInfos) {
                    if (tradeAccountInfo.getAccountType() == tradeCompany.getAccountType()) {
                        resultInfos.add(tradeAccountInfo);
                        break;
                    }
                }
            }
        }
        return resultInfos;
    }

}
