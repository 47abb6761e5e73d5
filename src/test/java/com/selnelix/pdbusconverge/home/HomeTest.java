/*
 * Drives MainActivity's home screen under Robolectric against StandInServer. It checks the
 * four-group expandable summary, the rows it saves to the DaoSession tables, the screens each tap
 * starts, and how the toolbars change when the app bar collapses. setUp starts the server before
 * each test, tearDown stops it, and some tests stop it partway through to force the offline path.
 * The start helper waits for the list adapter, expands groups 0 to 3 and waits for 16 laid-out
 * rows, so rows, header and tap can find views by flat position. Expected texts come from
 * expectedRows, which works out the indicator rates from the server's data.json for today's
 * weekday.
 */
package com.selnelix.pdbusconverge.home;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selnelix.pdbusconverge.Await;
import com.selnelix.pdbusconverge.R;
import com.selnelix.pdbusconverge.Screen;
import com.selnelix.pdbusconverge.activity.MainActivity;
import com.selnelix.pdbusconverge.app.MyApplication;
import com.selnelix.pdbusconverge.fragment.HomeFragment;
import com.selnelix.pdbusconverge.greendao.DaoSession;
import com.selnelix.pdbusconverge.homepage.home.activity.CarHomeAcitivity;
import com.selnelix.pdbusconverge.homepage.home.activity.CarListActivity;
import com.selnelix.pdbusconverge.homepage.home.activity.EditTextActivity;
import com.selnelix.pdbusconverge.homepage.home.activity.IndicatorsActivity;
import com.selnelix.pdbusconverge.homepage.home.activity.IndicatorsHomeActivity;
import com.selnelix.pdbusconverge.homepage.home.activity.LineHomeActivity;
import com.selnelix.pdbusconverge.homepage.home.activity.LineListActivity;
import com.selnelix.pdbusconverge.homepage.home.activity.PeopleClassifyActivity;
import com.selnelix.pdbusconverge.homepage.home.activity.PeopleTotalActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen: its summary from the stand-in, its offline tables and where each tap leads. A tall screen keeps all four groups, expanded, on screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h1000dp")
public class HomeTest {

    @Before
    public void setUp() {
        // The home fragment requests its data as soon as the activity is set up, so the server
        // must already be running when each test begins.
        StandInServer.start();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    @Test
    public void summaryShowsTheStandInFiguresAndStoresEachGroup() throws Exception {
        MainActivity activity = start();
        // The six people counts add up to 10+4+5+5+6+5 = 35, which people() turns into the header
        // text 人事 35人.
        assertEquals(expectedRows(people("10", "4", "5", "5", "6", "5")), rows(activity));

        // A later start updates each group's row instead of adding one.
        assertEquals(rows(activity), rows(start()));
        // The counts are for the zb, line, car and people tables, in that order, so each group
        // holds exactly one row after two online starts.
        assertEquals(Arrays.asList(1L, 1L, 1L, 1L), tableSizes());
    }

    @Test
    public void offlineStartRebuildsEveryGroupFromItsTable() throws Exception {
        // No tables yet: only the toast, no groups.
        StandInServer.stop();
        // Built directly instead of through start: with no server and no stored rows the adapter
        // stays null, so start's wait for an adapter would never be met.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        Await.until(() -> "当前为历史数据".equals(ShadowToast.getTextOfLatestToast()));
        // The toast can show before the fragment's remaining work has finished; the pause and the
        // looper idle let that work run before the adapter is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(list(first).getExpandableListAdapter());

        // Online each group is inserted; offline a second start shows the same figures.
        StandInServer.start();
        MainActivity online = start();
        StandInServer.stop();
        // Both starts render the same 16 lines, so each group must have been rebuilt from its
        // stored row with no server answer.
        assertEquals(rows(online), rows(offline()));

        // A later people answer updates its row. Its counts all differ, so a count stored or read
        // under another label shows.
        JSONObject later = new JSONObject();
        // 总数 is set to 21 and the six roles to 1 through 6. people() expects the total to be their
        // sum, and 1+2+…+6 = 21.
        String[] labels = {"总数", "驾驶员", "售票员", "调度员", "修理工", "管理员", "服务人员"};
        for (int i = 0; i < labels.length; i++) {
            later.put(labels[i], String.valueOf(i == 0 ? 21 : i));
        }
        ((HomeFragment) online.getSupportFragmentManager().findFragmentById(R.id.main_content)).showPeoples(later);
        // Read back through an offline start, so each count must have gone into the people table
        // and come back out under its own label.
        assertEquals(expectedRows(people("1", "2", "3", "4", "5", "6")), rows(offline()));
        // Still one row per table: the later answer replaced the stored people row instead of
        // adding a second one.
        assertEquals(Arrays.asList(1L, 1L, 1L, 1L), tableSizes());

        // An answer lacking a field is a load error: the toast again, and the stored row stays.
        later.remove("修理工");
        // Taken before the call, so the assertion below needs exactly one new toast from the
        // incomplete answer.
        int toasts = ShadowToast.shownToastCount();
        ((HomeFragment) online.getSupportFragmentManager().findFragmentById(R.id.main_content)).showPeoples(later);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(expectedRows(people("1", "2", "3", "4", "5", "6")), rows(offline()));
    }

    @Test
    public void iconsHeaderRowsAndSearchOpenTheirScreens() throws Exception {
        MainActivity activity = start();
        // Each pair is a view id and the activity its click must start; a group's icon and its
        // header's up arrow lead to the same screen.
        Object[][] taps = {
                {R.id.iv_scan, PeopleTotalActivity.class}, {R.id.up_shiren, PeopleTotalActivity.class},
                {R.id.iv_pay, CarHomeAcitivity.class}, {R.id.up_cheliang, CarHomeAcitivity.class},
                {R.id.iv_charge, LineHomeActivity.class}, {R.id.up_xianlu, LineHomeActivity.class},
                {R.id.iv_zhibiao, IndicatorsHomeActivity.class}, {R.id.up_zhibaio, IndicatorsHomeActivity.class},
                {R.id.edit_search, EditTextActivity.class}};
        for (Object[] tap : taps) {
            activity.findViewById((Integer) tap[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent its own click produced.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) tap[1]).getName(), next.getComponent().getClassName());
            // The search box is the only one of these views whose intent carries an extra: flag
            // set to sy.
            if (tap[1] == EditTextActivity.class) {
                assertEquals("sy", next.getStringExtra("flag"));
            }
        }

        // The 指标 total opens the 班次执行率 page for today; the other totals open nothing.
        ExpandableListView list = list(activity);
        // Child 0 is group 0's header, the indicator group, because the list is expanded from the
        // top and not scrolled.
        list.getChildAt(0).findViewById(R.id.total_people).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(IndicatorsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("班次执行率", page.getStringExtra("title"));
        // The range is inside the url: st is today and et is tomorrow, both in yyyy-MM-dd form.
        assertEquals(MyApplication.getBaseUrl() + "bczxl?st=" + day(0) + "&et=" + day(1), page.getStringExtra("url"));
        // Groups 1 to 3: tapping a header total must leave the started-activity queue empty.
        for (int g = 1; g < 4; g++) {
            header(list, g).findViewById(R.id.total_people).performClick();
            assertNull(shadowOf(activity).getNextStartedActivity());
        }

        // 混合动力 (7 vehicles in the data) opens a list of those 7.
        tap(list(activity), 2, 0, true);
        CarListActivity cars = Robolectric.buildActivity(CarListActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView rows = Screen.recycler(cars.getWindow().getDecorView());
        // The list screen has not set its adapter right after setup, so the count is read only
        // after waiting for it.
        Await.until(() -> rows.getAdapter() != null);
        assertEquals(7, rows.getAdapter().getItemCount());
    }

    @Test
    public void eachHalfOfEachRowOpensItsList() throws Exception {
        MainActivity activity = start();
        // The same one-day range as the 班次执行率 header: today to tomorrow.
        String range = "?st=" + day(0) + "&et=" + day(1);
        String base = MyApplication.getBaseUrl();
        // Group, row, right half, the screen, then its extras as name, value pairs.
        Object[][] cells = {
                {0, 0, false, IndicatorsActivity.class, "title", "车日公里执行", "url", base + "crgl" + range},
                {0, 0, true, IndicatorsActivity.class, "title", "首站发车准点", "url", base + "szfczdl" + range},
                {0, 1, false, IndicatorsActivity.class, "title", "运营里程执行", "url", base + "yylczxl" + range},
                {0, 1, true, IndicatorsActivity.class, "title", "低谷达标率", "url", base + "dgdjgdbl" + range},
                {0, 2, false, IndicatorsActivity.class, "title", "出车率", "url", base + "ccl" + range},
                {0, 2, true, IndicatorsActivity.class, "title", "高峰达标率", "url", base + "gfdjgdbl" + range},
                {1, 0, false, LineListActivity.class, "region", "0", "level", "", "gsdm", ""},
                {1, 0, true, LineListActivity.class, "region", "1", "level", "", "gsdm", ""},
                {1, 1, false, LineListActivity.class, "region", "0", "level", "1", "gsdm", ""},
                {1, 1, true, LineListActivity.class, "region", "1", "level", "1", "gsdm", ""},
                {1, 2, false, LineListActivity.class, "region", "0", "level", "2", "gsdm", ""},
                {1, 2, true, LineListActivity.class, "region", "1", "level", "2", "gsdm", ""},
                {2, 0, false, CarListActivity.class, "fueltype", "1", "state", null},
                {2, 0, true, CarListActivity.class, "fueltype", "2", "state", null},
                {2, 1, false, CarListActivity.class, "fueltype", "3", "state", null},
                {2, 1, true, CarListActivity.class, "fueltype", "4", "state", null},
                {2, 2, false, CarListActivity.class, "fueltype", "5", "state", null},
                {2, 2, true, CarListActivity.class, "fueltype", "6", "state", null},
                {3, 0, false, PeopleClassifyActivity.class, "positnameType", "2.1", "unitfullname", ""},
                {3, 0, true, PeopleClassifyActivity.class, "positnameType", "2.10", "unitfullname", ""},
                {3, 1, false, PeopleClassifyActivity.class, "positnameType", "2.4", "unitfullname", ""},
                {3, 1, true, PeopleClassifyActivity.class, "positnameType", "2.5", "unitfullname", ""},
                {3, 2, false, PeopleClassifyActivity.class, "positnameType", "2.12", "unitfullname", ""},
                {3, 2, true, PeopleClassifyActivity.class, "positnameType", "2.13", "unitfullname", ""}};
        // Each cell is tapped where a finger would touch it, then the started intent's component
        // and extras are compared with that row of the table.
        for (Object[] cell : cells) {
            tap(list(activity), (Integer) cell[0], (Integer) cell[1], (Boolean) cell[2]);
            Intent next = shadowOf(activity).getNextStartedActivity();
            String where = Arrays.toString(cell);
            assertEquals(where, ((Class<?>) cell[3]).getName(), next.getComponent().getClassName());
            // The extras start at index 4 as name and value pairs; a null value expects
            // getStringExtra to return null.
            for (int i = 4; i < cell.length; i += 2) {
                assertEquals(where, cell[i + 1], next.getStringExtra((String) cell[i]));
            }
            // A single tap must start exactly one activity, so nothing may be left in the queue.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void collapsingTheBarSwapsTheToolbarsAndDarkensTheMasks() throws Exception {
        MainActivity activity = start();
        android.support.design.widget.AppBarLayout bar = activity.findViewById(R.id.abl_bar);
        int blue = activity.getResources().getColor(R.color.blue_dark);
        // Collapses without animation; the wait below still polls until the small toolbar becomes
        // visible.
        bar.setExpanded(false, false);
        Await.until(() -> activity.findViewById(R.id.include_toolbar_small).getVisibility() == View.VISIBLE);
        int range = bar.getTotalScrollRange();
        assertEquals(View.GONE, activity.findViewById(R.id.include_toolbar_search).getVisibility());
        // Fully collapsed, the big title mask's alpha equals the scroll range in pixels, and the
        // small toolbar mask's alpha is (200 - range) * 2. For a range of 150 those are 150 and
        // 100.
        assertEquals(mask(blue, range), background(activity, R.id.v_title_big_mask));
        assertEquals(mask(blue, (200 - range) * 2), background(activity, R.id.v_toolbar_small_mask));

        bar.setExpanded(true, false);
        Await.until(() -> activity.findViewById(R.id.include_toolbar_search).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.include_toolbar_small).getVisibility());
        // Fully expanded, both masks have alpha 0 over the same blue.
        assertEquals(mask(blue, 0), background(activity, R.id.v_title_big_mask));
        assertEquals(mask(blue, 0), background(activity, R.id.v_toolbar_search_mask));
    }

    // ---- helpers ----

    /** Launches the app as Android would and waits for the home list, every group opened. */
    private static MainActivity start() throws Exception {
        // setup() runs create, start and resume as a real launch does, so the fragment's data
        // request starts here.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ExpandableListView list = list(activity);
        Await.until(() -> list.getExpandableListAdapter() != null);
        for (int g = 0; g < 4; g++) {
            list.expandGroup(g);
        }
        // 16 rows are the 4 headers plus 3 children for each of the 4 groups.
        Await.until(() -> list.getChildCount() == 16);
        return activity;
    }

    /** A start with the server stopped: the toast, then the groups from the tables. */
    private static MainActivity offline() throws Exception {
        // Clears earlier toasts, so the check below reads the toast from this start.
        ShadowToast.reset();
        MainActivity activity = start();
        assertEquals("当前为历史数据", ShadowToast.getTextOfLatestToast());
        return activity;
    }

    private static List<Long> tableSizes() {
        // Counts come back in the fixed order zb, line, car, people, which the callers compare
        // against lists of that order.
        DaoSession db = MyApplication.getContext().getDaoSession();
        return Arrays.asList(db.getHome_zbDao().count(), db.getHome_lineDao().count(),
                db.getHome_carDao().count(), db.getHome_peopleDao().count());
    }

    private static ExpandableListView list(MainActivity activity) {
        return (ExpandableListView) activity.findViewById(R.id.expandablelistview);
    }

    private static View header(ExpandableListView list, int group) {
        // A group's flat position equals its child index only while the list is scrolled to the
        // top, as it is after start.
        return list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)));
    }

    /** What the list shows, one line a row: a header's title and total, a child's two cells. */
    private static List<String> rows(MainActivity activity) {
        ExpandableListView list = list(activity);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A header is recognised by having a parent_title view. A child row joins the label
            // and value of both halves, e.g. 驾驶员：10 | 售票员：4.
            rows.add(row.findViewById(R.id.parent_title) != null
                    ? text(row, R.id.parent_title) + " " + text(row, R.id.total_people)
                    : text(row, R.id.driver) + text(row, R.id.drivers) + " | " + text(row, R.id.conductor) + text(row, R.id.conductors));
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The whole list as the stand-in's data gives it, with these people rows. */
    private static List<String> expectedRows(List<String> people) {
        // The 线路 and 车辆 rows are fixed texts for the data file. The indicator rates change with
        // the weekday, so they are computed by rate.
        List<String> rows = new ArrayList<>(Arrays.asList(
                "指标(当日) 班次执行率" + rate("bcwc", "bc"),
                "车日公里执行：" + rate("glwc", "gl") + " | 首站发车准点：" + rate("fczd", "fc"),
                "运营里程执行：" + rate("yylcwc", "yylc") + " | 低谷达标率：" + rate("dgdb", "dg"),
                "出车率：" + rate("cc", "pc") + " | 高峰达标率：" + rate("gfdb", "gf"),
                "线路 12条(7条区间)",
                "区内线路：7 | 区外线路：5",
                "区内一级：5 | 区外一级：2",
                "区内二级：2 | 区外二级：3",
                "车辆 32辆",
                "常规柴油：7 | 混合动力：7",
                "插电增程：4 | 双电车：3",
                "慢充纯电：5 | 快充纯电：6"));
        rows.addAll(people);
        return rows;
    }

    /** The 人事 header and rows; the total is the sum of the six counts. */
    private static List<String> people(String jsy, String spy, String ddy, String xlg, String gly, String fwry) {
        // The total is worked out from the six counts rather than passed in, so the header always
        // agrees with the rows.
        int total = 0;
        for (String n : new String[]{jsy, spy, ddy, xlg, gly, fwry}) {
            total += Integer.parseInt(n);
        }
        return Arrays.asList("人事 " + total + "人", "驾驶员：" + jsy + " | 售票员：" + spy,
                "调度员：" + ddy + " | 修理工：" + xlg, "管理员：" + gly + " | 服务人员：" + fwry);
    }

    /**
     * Today's rate for the whole company from the data file's week of daily counts; "pc" is the
     * company's 32 vehicles.
     */
    private static String rate(String num, String den) {
        // Reads data.json as a resource next to StandInServer's class, the same file the server
        // answers from.
        JsonObject data = JsonParser.parseReader(new InputStreamReader(
                StandInServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        long n = 0;
        long d = 0;
        // Sums these four entries of the days object to get the whole company's figures.
        for (String g : new String[]{"05", "55", "22", "26"}) {
            JsonArray week = data.getAsJsonObject("days").getAsJsonArray(g);
            // getDayOfWeek gives 1 for Monday through 7 for Sunday, so subtracting 1 indexes the
            // seven-day array from Monday.
            JsonObject today = week.get(LocalDate.now().getDayOfWeek().getValue() - 1).getAsJsonObject();
            n += today.get(num).getAsLong();
            // For pc nothing is added to the denominator here; it is replaced after the loop.
            d += den.equals("pc") ? 0 : today.get(den).getAsLong();
        }
        // pc means the vehicle count, 32; for example 28 cc over 32 shows 87.5%.
        d = den.equals("pc") ? 32 : d;
        // Locale.ROOT keeps a dot as the decimal point on any default locale, e.g. 93.3%.
        return String.format(Locale.ROOT, "%.1f%%", 100.0 * n / d);
    }

    /** yyyy-MM-dd of today plus the given days. */
    private static String day(int plus) {
        // Whole days are added as milliseconds; the long literal keeps plus * 86400000 from
        // overflowing int.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + plus * 86400000L));
    }

    /** A finger on the left or right half of a child row, as the list receives it. */
    private static void tap(ExpandableListView list, int group, int row, boolean right) {
        View child = list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, row)));
        // A quarter or three quarters of the list's width falls inside the left or right cell of
        // the row.
        float x = right ? list.getWidth() * 3 / 4f : list.getWidth() / 4f;
        // The vertical middle of the child, measured in the list's coordinates, as getTop gives
        // them.
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, so the list sees a plain tap and not a move
        // or a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the main looper one second forward, so click handling posted after the up event
        // finishes before the caller reads the next intent.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }


    private static int mask(int color, int alpha) {
        // Keeps the colour's red, green and blue and swaps in the given alpha, so a mask is
        // compared by its alpha alone.
        return android.graphics.Color.argb(alpha, android.graphics.Color.red(color),
                android.graphics.Color.green(color), android.graphics.Color.blue(color));
    }

    private static int background(MainActivity activity, int id) {
        // The cast expects each mask's background to be a plain ColorDrawable.
        return ((android.graphics.drawable.ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }
}
