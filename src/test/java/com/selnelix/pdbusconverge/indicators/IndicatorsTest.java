/*
 * Tests IndicatorsHomeActivity's seven monthly rate tiles and the IndicatorsActivity web page
 * against StandInServer. rate and sum recompute each expected tile text from the server's
 * data.json. Every day of the chosen month up to today adds its weekday row for the chosen
 * company, or for all companies when gsdm is empty. TILES ties each tile view to its page path,
 * title and numerator and denominator keys, and both the direct assertions and the polling
 * showsTiles walk it. Months are changed through pickMonth, which finds the dialog's pickers by
 * child position, and companies through the popup's list.
 */
package com.selnelix.pdbusconverge.indicators;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selnelix.pdbusconverge.Await;
import com.selnelix.pdbusconverge.BrokenServer;
import com.selnelix.pdbusconverge.R;
import com.selnelix.pdbusconverge.app.MyApplication;
import com.selnelix.pdbusconverge.homepage.home.activity.IndicatorsActivity;
import com.selnelix.pdbusconverge.homepage.home.activity.IndicatorsHomeActivity;
import com.selnelix.pdbusconverge.utils.X5WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The monthly indicator tiles (company popup, month dialog, errors) and the
 * indicator web page. Expected rates are summed from the stand-in's data file.
 */
@RunWith(RobolectricTestRunner.class)
public class IndicatorsTest {

    /** Tile id, page path, title, then the counts of the rate's numerator and denominator. */
    private static final Object[][] TILES = {
            {R.id.bczxl, "bczxl", "班次执行率", "bcwc", "bc"},
            {R.id.gfdbl, "gfdjgdbl", "高峰达标率", "gfdb", "gf"},
            {R.id.crglzxl, "crgl", "车日公里执行率", "glwc", "gl"},
            {R.id.szfczdl, "szfczdl", "首站发车准点率", "fczd", "fc"},
            {R.id.yylczxl, "yylczxl", "运营里程执行率", "yylcwc", "yylc"},
            {R.id.dgdbl, "dgdjgdbl", "低谷达标率", "dgdb", "dg"},
            {R.id.ccl, "ccl", "出车率", "cc", "pc"}};

    /**
     * first and last span the current month; in a 30-day month last is the 30th.
     */
    private final LocalDate first = LocalDate.now().withDayOfMonth(1);
    private final LocalDate last = first.plusMonths(1).minusDays(1);

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    @Test
    public void tilesShowThisMonthAndOpenTheirPage() throws Exception {
        IndicatorsHomeActivity home = launchHome();
        // The time label pads the month to two digits, e.g. 2024年03月.
        assertEquals(String.format(Locale.ROOT, "%d年%02d月", first.getYear(), first.getMonthValue()), text(home, R.id.tv_time));
        assertEquals("浦东总公司", text(home, R.id.tv_value));
        // An empty gsdm sums every company, matching the default 浦东总公司.
        assertTiles(home, "", first, last);

        home.findViewById(R.id.ccl).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(IndicatorsActivity.class.getName(), page.getComponent().getClassName());
        // The page title uses the month without padding, unlike the time label.
        assertEquals(first.getYear() + "年" + first.getMonthValue() + "月出车率", page.getStringExtra("title"));
        // The url carries no query here; the range travels as the st and et extras.
        assertEquals(MyApplication.getBaseUrl() + "ccl", page.getStringExtra("url"));
        assertEquals(first.toString(), page.getStringExtra("st"));
        assertEquals(last.toString(), page.getStringExtra("et"));
    }

    @Test
    public void pickingACompanyReloadsItsRates() throws Exception {
        IndicatorsHomeActivity home = launchHome();
        home.findViewById(R.id.tv_value).performClick();
        // The company list opens as a PopupWindow, so it is read from the application's shadow
        // instead of a dialog.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView rows = (ListView) popup.getContentView();
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            names.add(rows.getAdapter().getItem(i));
        }
        // The five names in the order they are shown; position 1 is 杨高公司.
        assertEquals(java.util.Arrays.asList("浦东总公司", "杨高公司", "上南公司", "金高公司", "南汇公司"), names);

        // Chooses position 1, which must close the popup, update the label and reload with that
        // company's code.
        rows.performItemClick(null, 1, 1);
        assertFalse(popup.isShowing());
        assertEquals("杨高公司", text(home, R.id.tv_value));
        // every tile: two months or companies can share one rate
        Await.until(() -> showsTiles(home, "05", first, last));
    }

    @Test
    public void aPastMonthReloadsAndALaterMonthIsRefused() throws Exception {
        IndicatorsHomeActivity home = launchHome();
        // February of last year is a month wholly in the past, so sum counts every one of its
        // days.
        LocalDate past = first.minusYears(1).withMonth(2);
        LocalDate pastEnd = past.plusMonths(1).minusDays(1);
        pickMonth(home, past);
        assertEquals(past.getYear() + "年02月", text(home, R.id.tv_time));
        // every tile: two months or companies can share one rate
        Await.until(() -> showsTiles(home, "", past, pastEnd));

        // A month after the current one is refused with a toast, and the label and stored range
        // stay on the past month.
        pickMonth(home, first.plusMonths(1));
        assertEquals("选择时间不能大于当前时间哦!", ShadowToast.getTextOfLatestToast());
        assertEquals(past.getYear() + "年02月", text(home, R.id.tv_time));
        home.findViewById(R.id.bczxl).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        // The page's title and range follow the month last accepted, not the refused one.
        assertEquals(past.getYear() + "年2月班次执行率", page.getStringExtra("title"));
        assertEquals(past.toString(), page.getStringExtra("st"));
        assertEquals(pastEnd.toString(), page.getStringExtra("et"));
    }

    @Test
    public void aNetworkErrorOrAnAnswerThatIsNoArrayShowsZeroPercentOnEveryTile() throws Exception {
        // Two passes: first the server is stopped, then BrokenServer answers with the text error,
        // which is not a JSON array.
        for (boolean unreadable : new boolean[]{false, true}) {
            if (unreadable) {
                BrokenServer.answer("error");
            } else {
                StandInServer.stop();
            }
            IndicatorsHomeActivity home = Robolectric.buildActivity(IndicatorsHomeActivity.class).setup().get();
            // Waits until the failure path has written text into the tiles before checking them.
            Await.until(() -> text(home, R.id.bczxl).length() > 0);
            for (Object[] tile : TILES) {
                assertEquals("0%", text(home, (Integer) tile[0]));
            }
            // The loading dialog must also be closed when the request fails.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void aTilePageShowsThatIndicatorsTableForTheMonth() throws Exception {
        IndicatorsHomeActivity home = launchHome();
        home.findViewById(R.id.crglzxl).performClick();
        // Opens the page with the exact intent the tile click produced.
        IndicatorsActivity page = Robolectric.buildActivity(IndicatorsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(first.getYear() + "年" + first.getMonthValue() + "月车日公里执行率", text(page, R.id.title));
        String url = shadowOf(web(page)).getLastLoadedUrl();
        // The page adds st and et from the extras to the url as a query.
        assertEquals(MyApplication.getBaseUrl() + "crgl?st=" + first + "&et=" + last, url);

        String html;
        // Fetches the same url straight from the server; the \A delimiter makes Scanner return the
        // whole stream as a single token.
        try (InputStream in = new URL(url).openStream()) {
            html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        assertTrue(html, html.contains("车日公里执行率 " + first + " 至 " + last));
        // The whole-company row must show the summed glwc, the summed gl and the rate that
        // TILES[2] (the crgl tile) shows.
        assertTrue(html, html.contains("<tr><td>浦东总公司</td><td>" + sum("", first, last, "glwc") + "</td><td>"
                + sum("", first, last, "gl") + "</td><td>" + rate("", first, last, TILES[2]) + "</td></tr>"));
    }

    @Test
    public void aHomeUrlKeepsItsOwnRange() {
        // HomeFragment sends the range inside the url and no st or et extras.
        String url = MyApplication.getBaseUrl() + "crgl?st=2026-03-04&et=2026-03-05";
        // Only title and url, with no st or et extras, so the page must load the url exactly as
        // given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndicatorsActivity.class)
                .putExtra("title", "车日公里执行").putExtra("url", url);
        IndicatorsActivity page = Robolectric.buildActivity(IndicatorsActivity.class, intent).setup().get();
        assertEquals(url, shadowOf(web(page)).getLastLoadedUrl());
        assertEquals("车日公里执行", text(page, R.id.title));
    }

    @Test
    public void anErrorShowsNoDataAndATapLoadsAgain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndicatorsActivity.class)
                .putExtra("title", "出车率").putExtra("url", MyApplication.getBaseUrl() + "ccl")
                .putExtra("st", "2026-03-01").putExtra("et", "2026-03-31");
        IndicatorsActivity page = Robolectric.buildActivity(IndicatorsActivity.class, intent).setup().get();
        WebView web = web(page);
        // The test calls the page's WebViewClient callbacks by hand to play out the load.
        WebViewClient client = shadowOf(web).getWebViewClient();
        X5WebView x5 = page.findViewById(R.id.weView);
        View noData = page.findViewById(R.id.no_data);
        String url = MyApplication.getBaseUrl() + "ccl?st=2026-03-01&et=2026-03-31";

        client.onPageStarted(web, url, null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A failed load hides the web view and shows the no-data view.
        client.onReceivedError(web, -6, "net::ERR_CONNECTION_REFUSED", url);
        assertEquals(View.GONE, x5.getVisibility());
        assertEquals(View.VISIBLE, noData.getVisibility());

        web.loadUrl("about:blank"); // marks the load before the tap
        noData.performClick();
        // Tapping no-data reloads the full url, range included.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        client.onPageStarted(web, url, null);
        // Taken after the new onPageStarted, so the dialog checked is the one this reload opened.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals(View.GONE, noData.getVisibility());
        client.onPageFinished(web, url);
        assertEquals(View.VISIBLE, x5.getVisibility());
        assertFalse(loading.isShowing());
    }

    private static IndicatorsHomeActivity launchHome() throws Exception {
        IndicatorsHomeActivity home = Robolectric.buildActivity(IndicatorsHomeActivity.class).setup().get();
        Await.until(() -> text(home, R.id.ccl).length() > 0);
        return home;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static WebView web(IndicatorsActivity page) {
        // X5WebView exposes its inner view through getView, and the shadow needs it as a WebView.
        return (WebView) ((X5WebView) page.findViewById(R.id.weView)).getView();
    }

    /** Opens the month dialog from the time label, turns its pickers to month and taps 确定. */
    private static void pickMonth(IndicatorsHomeActivity home, LocalDate month) {
        home.findViewById(R.id.tv_time).performClick();
        // The dialog's layout is walked by position: content holds the pickers row at child 0 and
        // the buttons row at child 1.
        ViewGroup root = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup content = (ViewGroup) root.getChildAt(0);
        ViewGroup pickers = (ViewGroup) content.getChildAt(0);
        ((NumberPicker) pickers.getChildAt(0)).setValue(month.getYear());
        ((NumberPicker) pickers.getChildAt(1)).setValue(month.getMonthValue() - 1);
        ViewGroup buttons = (ViewGroup) content.getChildAt(1);
        // 确定 is the second button; the assertion below catches a change in that order.
        Button sure = (Button) buttons.getChildAt(1);
        assertEquals("确定", sure.getText().toString());
        sure.performClick();
    }

    private static boolean showsTiles(IndicatorsHomeActivity home, String gsdm, LocalDate st, LocalDate et) {
        for (Object[] tile : TILES) {
            // Returns false instead of asserting, so Await can keep polling until every tile shows
            // the reloaded rate.
            if (!rate(gsdm, st, et, tile).equals(text(home, (Integer) tile[0]))) {
                return false;
            }
        }
        return true;
    }

    private void assertTiles(IndicatorsHomeActivity home, String gsdm, LocalDate st, LocalDate et) {
        for (Object[] tile : TILES) {
            assertEquals((String) tile[2], rate(gsdm, st, et, tile), text(home, (Integer) tile[0]));
        }
    }

    private static String rate(String gsdm, LocalDate st, LocalDate et, Object[] tile) {
        long num = sum(gsdm, st, et, (String) tile[3]);
        long den = sum(gsdm, st, et, (String) tile[4]);
        // Both counts are summed over the same days and companies before dividing, so each tile is
        // a rate over the whole period.
        return String.format(Locale.ROOT, "%.1f%%", 100.0 * num / den);
    }

    /**
     * One count of the data file summed over st..et up to today for company gsdm ("" = all): each
     * day takes its weekday's row; "pc" is the company's number of vehicles each day.
     */
    private static long sum(String gsdm, LocalDate st, LocalDate et, String key) {
        JsonObject data = JsonParser.parseReader(new InputStreamReader(
                StandInServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        long total = 0;
        // Companies that don't match are skipped; an empty gsdm keeps every company.
        for (JsonElement c : data.getAsJsonArray("companies")) {
            String g = c.getAsJsonObject().get("gsdm").getAsString();
            if (!gsdm.isEmpty() && !gsdm.equals(g)) {
                continue;
            }
            // A company's vehicle count is the number of cars whose line id belongs to a line with
            // that company's gsdm.
            long cars = 0;
            for (JsonElement car : data.getAsJsonArray("cars")) {
                for (JsonElement line : data.getAsJsonArray("lines")) {
                    JsonObject l = line.getAsJsonObject();
                    cars += l.get("id").equals(car.getAsJsonObject().get("line")) && l.get("gsdm").getAsString().equals(g) ? 1 : 0;
                }
            }
            JsonArray week = data.getAsJsonObject("days").getAsJsonArray(g);
            // Stops at et or at today, whichever comes first; on the 10th of the current month
            // only days 1 to 10 are counted.
            for (LocalDate d = st; !d.isAfter(et) && !d.isAfter(LocalDate.now()); d = d.plusDays(1)) {
                // pc adds the company's vehicle count once per counted day, so it grows with the
                // number of days.
                total += key.equals("pc") ? cars
                        : week.get(d.getDayOfWeek().getValue() - 1).getAsJsonObject().get(key).getAsLong();
            }
        }
        return total;
    }
}
