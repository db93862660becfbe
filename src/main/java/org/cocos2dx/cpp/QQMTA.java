/*
 * Sends game analytics through the Tencent stat SDK and a background reporter. init must run
 * first: it fills the shared userMid and userChannelId, which start empty and are attached to
 * every later event as uid and wid. The on* event methods each build a Properties map with these
 * ids and send it as a custom key-value event. report copies the same ids into an HttpThread and
 * runs it on a new thread. onResume and onPause forward lifecycle changes to StatService.
 */
package org.cocos2dx.cpp;

import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;

import java.util.Calendar;
import java.util.Properties;

/**
 * QQMTA statistics class
 */
public class QQMTA {

    /**
     * Stays "" until init assigns it, so any event sent before init carries an empty uid.
     */
    private static String userMid = "";
    private static String userChannelId = "";

    /**
     * initialize MTA and get some device info
     */
    // Initialize
    public static void init() {
        userChannelId = StatConfig.getInstallChannel(IAPJni.getContext());
        StatConfig.setDebugEnable(false);

        StatConfig.isEnableSmartReporting();
        StatConfig.initNativeCrashReport(IAPJni.getContext(), null);
        // User id
        userMid = IAPUtil.getUserId(IAPJni.getContext());
        // An empty stored id takes the first-run path: the SDK mid is used, or the current time in
        // milliseconds if the mid is "" or "0". The id is saved and a "userReg" report is sent.
        if (userMid.equals("")) {
            userMid = StatConfig.getMid(IAPJni.getContext());
            if(userMid.equals("") || userMid.equals("0"))
                userMid = String.valueOf(Calendar.getInstance().getTimeInMillis());
            IAPUtil.setUserId(IAPJni.getContext(), userMid);
            // send register information
            report("userReg", 0, 0, "-1","");
        }
        // start service
        StatService.trackCustomEvent(IAPJni.getContext(), "onCreate", "");
        try {
            StatService.startStatService(IAPJni.getContext(), null, "2.0.0");
            StatService.commitEvents(IAPJni.getContext(), -1);
        } catch (Exception e) {
        }
    }

    // Get install channel id
    public static String getUCID() {
        return userChannelId;
    }

    /**
     * 充值统计
     * @param iType     支付类型
     * @param iShopID   物品ID
     */
    public static void onGameRecharge(int iType, int iShopID) {

        Properties prop= new Properties();
        prop.setProperty("uid", userMid);
        prop.setProperty("wid", userChannelId);
        prop.setProperty("ulv", "1");
        prop.setProperty("scene", "sms");
        // Only amount depends on the arguments; ulv, getgold and holdgold are always "1" and scene
        // is always "sms".
        prop.setProperty("amount", String.valueOf(IAPUtil.getShopPrice(iType, iShopID)));
        prop.setProperty("getgold", "1");
        prop.setProperty("holdgold", "1");
        StatService.trackCustomKVEvent(IAPJni.getContext(), "onGameRecharge", prop);
    }

    /**
     * 游戏内商城统计
     * @param iShopID 物品ID
     * @param iCount 购买数量
     */
    public static void onGameShop(int iType, int iShopID,int iCount) {

        Properties prop= new Properties();
        prop.setProperty("uid", userMid);
        prop.setProperty("wid", userChannelId);
        prop.setProperty("ulv", "1");
        prop.setProperty("itemType", "道具");
        // itemId carries the item name, not the numeric id, and amount comes from getPropsPrice
        // rather than getShopPrice as in onGameRecharge.
        prop.setProperty("itemId", IAPUtil.getShopName(iType, iShopID));
        prop.setProperty("num", String.valueOf(iCount));
        prop.setProperty("amount", String.valueOf(IAPUtil.getPropsPrice(iType, iShopID)));
        StatService.trackCustomKVEvent(IAPJni.getContext(), "onGameShop", prop);
    }

    /**
     * 游戏消耗统计
     * @param iShopID 物品ID
     * @param iCount 购买数量
     */
    public static void onConsume(int iType, int iShopID,int iCount) {

        Properties prop= new Properties();
        prop.setProperty("uid", userMid);
        prop.setProperty("wid", userChannelId);
        prop.setProperty("ulv", "1");
        // scene holds the consumed item's name, and unlike onGameShop no amount is sent.
        prop.setProperty("scene", IAPUtil.getShopName(iType, iShopID));
        prop.setProperty("num", String.valueOf(iCount));
        StatService.trackCustomKVEvent(IAPJni.getContext(), "onGameConsume", prop);
    }

    /**
     * 打开副本统计
     * @param iRaidID 副本ID
     * @param iType   副本状态
     */
    public static void onRaidEnter(int iRaidID,int iType) {

        Properties prop= new Properties();
        prop.setProperty("uid", userMid);
        prop.setProperty("wid", userChannelId);
        prop.setProperty("ulv", "1");
        prop.setProperty("raidtype", "关卡");
        prop.setProperty("raidid", String.valueOf(iRaidID));
        // status is sent as the raw iType number.
        prop.setProperty("status", String.valueOf(iType));
        StatService.trackCustomKVEvent(IAPJni.getContext(), "onGameRaid", prop);
    }

    /**
     * Server statistics
     * @param key       The command key
     * @param shopType  Shop type
     * @param shopId    Shop id
     * @param status    Shop status
     */
    public static void report(String key, int shopType, int shopId, String status, String billNo) {
        // Only "userPay" needs a bill number; other keys pass through with whatever billNo they
        // are given, including "".
        if("userPay".equals(key) && billNo.equals(""))
            return;
        // Each field value is handed over at this moment, so reassigning userMid or userChannelId
        // later does not change a report already started.
        HttpThread myThread = new HttpThread();
        myThread.setBillNo(billNo);
        myThread.setKey(key);
        myThread.setShopId(shopId);
        myThread.setShopType(shopType);
        myThread.setUserChannelId(userChannelId);
        myThread.setUserMid(userMid);
        myThread.setStatus(status);

        // Runs on its own new thread, so report returns without waiting, and several reports may
        // finish in any order.
        new Thread(myThread).start();
    }

    /**
     * on Resume
     */
    public static void onResume() {
        // Call from the activity's onResume, paired with onPause below.
        StatService.onResume(IAPJni.getContext());
    }

    /**
     * on Pause
     */
    public static void onPause() {
        StatService.onPause(IAPJni.getContext());
    }

}
