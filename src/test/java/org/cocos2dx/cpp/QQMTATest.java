/*
 * Robolectric tests that serve report_url from a local HttpServer, queue each request's query, and
 * check the lines logged under tag MTA.
 */
package org.cocos2dx.cpp;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.net.*;
import java.util.concurrent.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class QQMTATest {

    private final BlockingQueue<String> reports = new LinkedBlockingQueue<>();
    private HttpServer server;
    private String uid;

    @Before
    public void start() throws Exception {
        // report_url needs an explicit port; getPort gives -1 otherwise and the socket address is
        // rejected.
        URI url = URI.create(RuntimeEnvironment.getApplication().getString(R.string.report_url));
        server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        server.createContext(url.getPath(), exchange -> {
            // The raw query keeps the percent-encoding, so assertions compare exactly what
            // HttpThread sent.
            reports.add(exchange.getRequestURI().getRawQuery());
            // Length -1 means no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // Robolectric gives each test fresh preferences, so this launch has no stored id and must
        // send userReg.
        uid = IAPUtil.getUserId(Robolectric.setupActivity(AppActivity.class));
        // poll gives null after 5 seconds if no report came, failing the comparison.
        assertEquals("key=userReg&uid=" + uid + "&wid=qq&shopType=0&shopId=0&status=-1&billNo=", reports.poll(5, SECONDS));
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static String lastEvent() {
        // reduce keeps the last element; get throws if nothing was logged under MTA.
        return ShadowLog.getLogsForTag("MTA").stream().reduce((first, last) -> last).get().msg;
    }

    @Test
    public void launchRegistersUserOnceAndLogsPause() throws Exception {
        assertEquals("qq", QQMTA.getUCID());
        assertEquals("onCreate ", ShadowLog.getLogsForTag("MTA").get(0).msg);
        // A second launch finds the stored id: no userReg
        Robolectric.buildActivity(AppActivity.class).setup().pause();
        assertEquals("onPause ", lastEvent());
        // A null poll after one second shows the second launch sent nothing.
        assertNull(reports.poll(1, SECONDS));
    }

    @Test
    public void eventsCarryCatalogValues() {
        String ids = "uid=" + uid + ", ulv=1, wid=qq}";
        QQMTA.onGameRecharge(0, 1);
        // Keys come out sorted by StatService's TreeMap; amount 6 is shopPrices[0][1].
        assertEquals("onGameRecharge {amount=6, getgold=1, holdgold=1, scene=sms, " + ids, lastEvent());
        QQMTA.onGameShop(1, 1, 3);
        assertEquals("onGameShop {amount=1000, itemId=新手礼包, itemType=道具, num=3, " + ids, lastEvent());
        QQMTA.onConsume(1, 0, 2);
        // Scene 复活 is shopNames[1][0].
        assertEquals("onGameConsume {num=2, scene=复活, " + ids, lastEvent());
        QQMTA.onRaidEnter(5, 2);
        assertEquals("onGameRaid {raidid=5, raidtype=关卡, status=2, " + ids, lastEvent());
    }

    @Test
    public void userPayReachesServerUnlessBillNoIsEmpty() throws Exception {
        QQMTA.report("userPay", 1, 2, "ok", "单&1");
        assertEquals("key=userPay&uid=" + uid + "&wid=qq&shopType=1&shopId=2&status=ok&billNo=%E5%8D%95%261",
                reports.poll(5, SECONDS));
        QQMTA.report("userPay", 1, 2, "ok", "");
        // An empty billNo must produce no request within one second.
        assertNull(reports.poll(1, SECONDS));
    }
}
