/*
 * Keeps the user id in the "user" SharedPreferences and a 2x2 shop catalog of names, prices and
 * prop prices.
 */
package org.cocos2dx.cpp;

import android.content.Context;

/**
 * The stored user id and the shop catalog, indexed [iType][iShopID]
 */
public class IAPUtil {

    private static final String[][] shopNames = {{"金币礼包", "钻石礼包"}, {"复活", "新手礼包"}};
    private static final int[][] shopPrices = {{2, 6}, {4, 10}};
    /**
     * Indices outside 0..1 throw ArrayIndexOutOfBoundsException in every getter below.
     */
    private static final int[][] propsPrices = {{200, 600}, {400, 1000}};

    public static String getUserId(Context context) {
        // Gives "" until setUserId has stored an id.
        return context.getSharedPreferences("user", 0).getString("userId", "");
    }

    public static void setUserId(Context context, String userId) {
        // apply writes to disk in the background, but getUserId sees the value at once.
        context.getSharedPreferences("user", 0).edit().putString("userId", userId).apply();
    }

    public static String getShopName(int iType, int iShopID) {
        return shopNames[iType][iShopID];
    }

    public static int getShopPrice(int iType, int iShopID) {
        return shopPrices[iType][iShopID];
    }

    public static int getPropsPrice(int iType, int iShopID) {
        return propsPrices[iType][iShopID];
    }
}
