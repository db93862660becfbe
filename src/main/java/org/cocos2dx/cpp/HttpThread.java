/*
 * Runnable that, once its setters have run, sends one GET to the report_url string resource with
 * key, uid, wid, shopType, shopId, status and billNo as query parameters.
 */
package org.cocos2dx.cpp;

import android.net.Uri;

import java.net.URL;

/**
 * Sends one report to report_url
 */
public class HttpThread implements Runnable {

    private String key, userMid, userChannelId, status, billNo;
    /**
     * Never-set ints default to 0 and go into the URL unencoded.
     */
    private int shopType, shopId;

    public void setKey(String key) { this.key = key; }

    public void setUserMid(String userMid) { this.userMid = userMid; }

    public void setUserChannelId(String userChannelId) { this.userChannelId = userChannelId; }

    public void setStatus(String status) { this.status = status; }

    public void setBillNo(String billNo) { this.billNo = billNo; }

    public void setShopType(int shopType) { this.shopType = shopType; }

    public void setShopId(int shopId) { this.shopId = shopId; }

    @Override
    public void run() {
        // If IAPJni.init has not run, getContext() is null and the NullPointerException is
        // swallowed by the catch below.
        try {
            // Uri.encode percent-encodes each string as UTF-8, so billNo 单&1 becomes
            // %E5%8D%95%261; opening the stream sends the request, and closing it at once discards
            // the body.
            new URL(IAPJni.getContext().getString(R.string.report_url) + "?key=" + Uri.encode(key)
                    + "&uid=" + Uri.encode(userMid) + "&wid=" + Uri.encode(userChannelId)
                    + "&shopType=" + shopType + "&shopId=" + shopId + "&status=" + Uri.encode(status)
                    + "&billNo=" + Uri.encode(billNo)).openStream().close();
        } catch (Exception e) { // a failed report is dropped
        }
    }
}
