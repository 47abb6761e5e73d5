/*
 * Checks, under Robolectric, three things. The first is that the app's UpDateUtils listeners are
 * installed in Bugly's Beta and that the patch listener reports through toasts. The second is that
 * XmlUtil's two pull parsers read the same vehicle reply from StandInServer alike. The third is
 * CollectionUtils.isNullOrEmpty. The only state shared between tests is the switch HeatUpdate
 * sets, which the second test turns back on before it ends.
 */
package com.selnelix.pdbusconverge.lib;

import com.selnelix.pdbusconverge.homepage.home.bean.NowMsg2Entity;
import com.selnelix.pdbusconverge.homepage.home.bean.NowMsgEntity;
import com.selnelix.pdbusconverge.utils.CollectionUtils;
import com.selnelix.pdbusconverge.utils.UpDateUtils;
import com.selnelix.pdbusconverge.utils.XmlUtil;
import com.tencent.bugly.beta.Beta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The listeners the application registers at start, and the XML and collection helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeAndLibraryTest {

    @Test
    public void startRegistersTheAppsListenersAndPatchEventsToast() {
        // A prefix match also accepts anonymous and nested classes, whose names are UpDateUtils's
        // own name followed by a $ and a suffix.
        assertTrue(Beta.upgradeStateListener.getClass().getName().startsWith(UpDateUtils.class.getName()));
        assertTrue(Beta.betaPatchListener.getClass().getName().startsWith(UpDateUtils.class.getName()));

        Beta.betaPatchListener.onApplySuccess("ok");
        assertEquals("补丁应用成功", ShadowToast.getTextOfLatestToast());
        // Thirty of 120 bytes is 30 * 100 / 120 = 25, so the toast is the downloading text, a
        // space and 25%.
        Beta.betaPatchListener.onDownloadReceived(30, 120);
        assertEquals(Beta.strNotificationDownloading + " 25%", ShadowToast.getTextOfLatestToast());
        // an unknown total length shows 0% instead of dividing by zero
        Beta.betaPatchListener.onDownloadReceived(30, 0);
        assertEquals(Beta.strNotificationDownloading + " 0%", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void patchListenerWithToastsOffStaysSilent() {
        // HeatUpdate(false) is undone in finally so that a failing assertion cannot leave later
        // tests running with patch toasts switched off.
        UpDateUtils.HeatUpdate(false);
        try {
            Beta.betaPatchListener.onApplyFailure("no");
            // shownToastCount counts every toast of this test, so zero means the failure callback
            // showed nothing at all.
            assertEquals(0, ShadowToast.shownToastCount());
        } finally {
            UpDateUtils.HeatUpdate(true);
        }
    }

    @Test
    public void pullParsersReadTheVehiclesOfACarMonitorReply() throws Exception {
        // The URL is opened twice below because each parser reads its stream to the end and cannot
        // share it.
        StandInServer.start();
        // 南汇4路 direction 0 towards its last stop: N2601 one stop away, N2603 seven.
        String url = "http://127.0.0.1:" + StandInServer.PORT + "/apiKw/carMonitor?lineid=1260004&direction=0&stopid=10160";
        List<NowMsgEntity> cars;
        try (InputStream in = new URL(url).openStream()) {
            cars = XmlUtil.pull2xml(in);
        }
        // pull2xml keeps the reply's order, so index 0 is the vehicle one stop away and index 1
        // the one seven stops away.
        assertEquals("1", cars.get(0).getStopdis());
        assertEquals("7", cars.get(1).getStopdis());
        assertFalse(cars.get(0).getTime().isEmpty());

        List<NowMsg2Entity> times;
        try (InputStream in = new URL(url).openStream()) {
            times = XmlUtil.pull2xml2(in);
        }
        // pull2xml2 reads the same reply but keeps only the times, which must match pull2xml's
        // vehicle for vehicle in the same order.
        assertEquals(cars.get(0).getTime(), times.get(0).getTime());
        assertEquals(cars.get(1).getTime(), times.get(1).getTime());
    }

    @Test
    public void isNullOrEmpty() {
        assertTrue(CollectionUtils.isNullOrEmpty(null));
        assertTrue(CollectionUtils.isNullOrEmpty(Collections.emptyList()));
        // A non-empty list must give false, while null and an empty list both count as empty.
        assertFalse(CollectionUtils.isNullOrEmpty(new ArrayList<>(Collections.singletonList("x"))));
    }
}
