/*
 * Drives the line screens under Robolectric against StandInServer. It covers LineHomeActivity's
 * counts per company and the links from its rows, LineListActivity's paging, refresh and failure
 * states, and LineDetailedActivity's fields and its link to NowBusActivity. Each test starts the
 * server in setUp, and tearDown stops and restarts it, so a test may stop it or call
 * BrokenServer.answer and the next one still begins with a running server. Every check on an
 * asynchronous answer waits through Await.until with a condition on the views. The helpers find a
 * pager page by its args_page argument, read the seven count texts, and perform a pull-to-refresh
 * by hand.
 */
package com.selnelix.pdbusconverge.lines;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.selnelix.pdbusconverge.Await;
import com.selnelix.pdbusconverge.BrokenServer;
import com.selnelix.pdbusconverge.R;
import com.selnelix.pdbusconverge.Screen;
import com.selnelix.pdbusconverge.homepage.home.activity.EditTextActivity;
import com.selnelix.pdbusconverge.homepage.home.activity.LineDetailedActivity;
import com.selnelix.pdbusconverge.homepage.home.activity.LineHomeActivity;
import com.selnelix.pdbusconverge.homepage.home.activity.LineListActivity;
import com.selnelix.pdbusconverge.homepage.home.activity.NowBusActivity;
import com.selnelix.pdbusconverge.homepage.home.Model.IModel;
import com.selnelix.pdbusconverge.homepage.home.Model.impl.LineDetailedModelImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Line home, line list and line details against the stand-in's data (data.json).
 */
@RunWith(RobolectricTestRunner.class)
public class LinesTest {

    /**
     * COUNTS and ROWS run in parallel, one category per index: all, in the district, outside, in
     * at level 1, in at level 2, outside at level 1, outside at level 2. The expected count lists
     * and row extras below follow the same order.
     */
    private static final int[] COUNTS = {R.id.all_line, R.id.in_line, R.id.out_line, R.id.inone_line,
            R.id.intwo, R.id.outone_line, R.id.outtwo_line};
    private static final int[] ROWS = {R.id.layout_line1, R.id.layout_line2, R.id.layout_line3, R.id.layout_line4,
            R.id.layout_line5, R.id.layout_line6, R.id.layout_line7};
    // The twelve lines of the data, in its order: the whole company's list
    private static final List<String> ALL = Arrays.asList("169", "783", "995", "浦东10", "572", "1043", "986",
            "639", "1048", "787", "南汇4", "1016");

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @After
    public void tearDown() {
        // Stopping and then starting returns the server to a fresh running state, whatever the
        // test left behind.
        StandInServer.stop();
        StandInServer.start();
    }

    @Test
    public void lineHomeShowsEachCompanysCountsAndEachRowOpensItsList() throws Exception {
        LineHomeActivity home = Robolectric.buildActivity(LineHomeActivity.class).setup().get();
        // Page 0 is the whole list; a non-empty count for all shows that its answer has reached
        // the views.
        Await.until(() -> counts(page(home, 0)).get(0).length() > 0);
        // 12 lines: 7 in the district (5 level 1, 2 level 2), 5 outside (2 level 1, 3 level 2)
        assertEquals(Arrays.asList("12", "7", "5", "5", "2", "2", "3"), counts(page(home, 0)));

        ((ViewPager) home.findViewById(R.id.line_home_viewpager)).setCurrentItem(1);
        // Showing page 1 makes that page send its own request, so the wait is repeated for it.
        Await.until(() -> counts(page(home, 1)).get(0).length() > 0);
        // 杨高 (05): 169 and 783 (in, 1), 浦东10 (in, 2), 995 (out, 2)
        assertEquals(Arrays.asList("4", "3", "1", "2", "1", "0", "1"), counts(page(home, 1)));

        List<String> opened = new ArrayList<>();
        for (int row : ROWS) {
            // Each click starts LineListActivity, and getNextStartedActivity takes that intent off
            // Robolectric's list, so the next pass of the loop reads the next row's intent.
            page(home, 1).findViewById(row).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(LineListActivity.class.getName(), intent.getComponent().getClassName());
            // An extra that is absent reads as null, and concatenation would write it as the word
            // null. The expected "//05" for the all row therefore shows that region and level are
            // sent as empty strings.
            opened.add(intent.getStringExtra("region") + "/" + intent.getStringExtra("level") + "/" + intent.getStringExtra("gsdm"));
        }
        assertEquals(Arrays.asList("//05", "0//05", "1//05", "0/1/05", "0/2/05", "1/1/05", "1/2/05"), opened);
    }

    @Test
    public void aFailedOrUnreadableLineSumHidesTheLoadingAndTheNextVisitAsksAgain() throws Exception {
        // With the server down the first page's request fails. The loading dialog must be
        // dismissed and the failure toast shown.
        StandInServer.stop();
        LineHomeActivity home = Robolectric.buildActivity(LineHomeActivity.class).setup().get();
        Await.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("线路请求失败", ShadowToast.getTextOfLatestToast());
        // Page 1 now gets a reply it cannot read, and this must end in the same toast and
        // dismissed dialog as a refused connection.
        BrokenServer.answer("error");
        // Clearing the toasts lets the next assertion see page 1's toast and not the one left from
        // page 0.
        ShadowToast.reset();
        ViewPager pager = (ViewPager) home.findViewById(R.id.line_home_viewpager);
        pager.setCurrentItem(1);
        Await.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("线路请求失败", ShadowToast.getTextOfLatestToast());

        // With the server back, revisiting both pages must bring counts, 12 for all and 4 for
        // company 05. So a failed page asks again when shown instead of keeping its failure.
        StandInServer.stop();
        StandInServer.start();
        pager.setCurrentItem(0);
        Await.until(() -> counts(page(home, 0)).get(0).length() > 0);
        pager.setCurrentItem(1);
        Await.until(() -> counts(page(home, 1)).get(0).length() > 0);
        assertEquals("12|4", counts(page(home, 0)).get(0) + "|" + counts(page(home, 1)).get(0));
    }

    @Test
    public void lineListShowsTheRowsLinesAndOpensDetailsAndSearch() throws Exception {
        // Region 0 at level 1 of company 05 holds the two lines the home page counted for that
        // category, 169 and 783.
        LineListActivity list = list("0", "1", "05");
        RecyclerView rows = Screen.recycler(list.findViewById(R.id.super_recyclerview));
        // The test treats a non-null adapter as the sign that the first page of rows has been
        // bound.
        Await.until(() -> rows.getAdapter() != null);
        assertEquals(Arrays.asList(
                Arrays.asList("169", "张杨路福山路", "首班", "05:00", "末班", "23:00", "张杨路松林路", "首班", "05:20", "末班", "23:20"),
                Arrays.asList("783", "杨高中路博山东路", "首班", "05:15", "末班", "23:15", "杨高中路民生路", "首班", "05:35", "末班", "22:35")),
                Screen.rows(rows));

        rows.getChildAt(1).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(LineDetailedActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1050783", details.getStringExtra("lineCode"));
        assertEquals("783", details.getStringExtra("title"));

        // The search button opens the shared search screen, with flag line to choose the line
        // search.
        list.findViewById(R.id.line_sercher).performClick();
        Intent search = shadowOf(list).getNextStartedActivity();
        assertEquals(EditTextActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("line", search.getStringExtra("flag"));
    }

    @Test
    public void lineDetailsShowTheLineAndOpenItsRealTimeBuses() throws Exception {
        Intent intent = new Intent().putExtra("lineCode", "1050169").putExtra("title", "169");
        LineDetailedActivity details = Robolectric.buildActivity(LineDetailedActivity.class, intent).setup().get();
        // The name field fills only once the detail reply is in, so it marks the screen as loaded.
        Await.until(() -> text(details, R.id.name).length() > 0);
        assertEquals("169公交线路详情", text(details, R.id.detailed_title));
        int[] ids = {R.id.name, R.id.company, R.id.brancheCompany, R.id.region, R.id.level, R.id.startStationName,
                R.id.endStationName, R.id.startStationFirstTime, R.id.startStationEndTime, R.id.endStationFirstTime,
                R.id.endStationEndTime, R.id.earlyStartTime, R.id.earlyEndTime, R.id.lateStartTime, R.id.lateEndTime};
        List<String> shown = new ArrayList<>();
        for (int id : ids) {
            shown.add(text(details, id));
        }
        // Region and level are shown as the raw codes 0 and 1, not turned into words.
        assertEquals(Arrays.asList("169", "杨高公司", "杨高一车队", "0", "1", "张杨路福山路", "张杨路松林路",
                "05:00", "23:00", "05:20", "23:20", "07:00", "09:00", "17:00", "19:00"), shown);
        // Lengths along the eight stops' coordinates, times at the data's 18 km/h
        assertEquals("6.3 公里", text(details, R.id.upMileage));
        assertEquals("6.3 公里", text(details, R.id.downMileage));
        // Twenty-one minutes is 6.3 km at 18 km/h: 6.3 / 18 * 60 = 21.
        assertEquals("21分钟", text(details, R.id.upTravelTime));

        details.findViewById(R.id.now_line_dectil).performClick();
        Intent now = shadowOf(details).getNextStartedActivity();
        assertEquals(NowBusActivity.class.getName(), now.getComponent().getClassName());
        // NowBusActivity gets the line name, its code, the company, both end stops and the four
        // first and last times, each as its own string extra.
        assertEquals("169|1050169|杨高公司|张杨路福山路|张杨路松林路|05:00|23:00|05:20|23:20",
                String.join("|", now.getStringExtra("linename"), now.getStringExtra("lineid"), now.getStringExtra("linegongsi"),
                        now.getStringExtra("uplinename"), now.getStringExtra("uplineendname"),
                        now.getStringExtra("StartStationFirstTime"), now.getStringExtra("StartStationEndTime"),
                        now.getStringExtra("EndStationFirstTime"), now.getStringExtra("EndStationEndTime")));

        // The back button finishes the activity instead of starting another.
        details.findViewById(R.id.line_detail_back).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void aFailedOrUnreadableDetailReplyIsReportedToItsCaller() throws Exception {
        // A refused connection reaches Fail as Volley's error, while an unreadable body reaches it
        // as an IllegalStateException. A caller can therefore tell the two failures apart by type.
        StandInServer.stop();
        assertTrue(detailFailure() instanceof VolleyError);
        BrokenServer.answer("error");
        assertTrue(detailFailure() instanceof IllegalStateException);
    }

    @Test
    public void anUnreadableListReplyShowsNoData() throws Exception {
        BrokenServer.answer("error");
        // Empty region, level and company ask for every line, twelve in all, which the paging
        // tests rely on.
        LineListActivity list = list("", "", "");
        // An unreadable first page must show the no_data view together with the failure toast.
        Await.until(() -> list.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals("线路请求失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndPullingRefreshesToPageOne() throws Exception {
        LineListActivity list = list("", "", "");
        RecyclerView rows = Screen.recycler(list.findViewById(R.id.super_recyclerview));
        Await.until(() -> rows.getAdapter() != null);
        // The first page holds ten of the twelve lines, in the data's order.
        assertEquals(ALL.subList(0, 10), Screen.firstTexts(rows));

        // A 5000-pixel scroll passes the last of the ten rows, which asks for page two. Its two
        // lines bring the count to 12.
        rows.scrollBy(0, 5000);
        Await.until(() -> rows.getAdapter().getItemCount() == 12);
        assertEquals(ALL, Screen.firstTexts(rows));

        rows.scrollToPosition(0);
        // SwipeRefreshLayout starts a refresh only when its child cannot scroll further up, so the
        // list must be back at its top first. The wait on a condition that holds at once comes
        // before the pull so the scroll can settle.
        Await.until(() -> true);
        pull((SwipeRefreshLayout) rows.getParent());
        // A refresh replaces the rows with page one alone, so the count drops back to 10 and does
        // not stay at 12.
        Await.until(() -> rows.getAdapter().getItemCount() == 10);
        assertEquals(ALL.subList(0, 10), Screen.firstTexts(rows));
    }

    @Test
    public void aFailedFirstLoadShowsNoDataATapRetriesAndALaterFailureKeepsTheList() throws Exception {
        // With no server the first load fails, and the no_data view is shown in place of the list.
        StandInServer.stop();
        LineListActivity list = list("", "", "");
        View noData = list.findViewById(R.id.no_data);
        Await.until(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("线路请求失败", ShadowToast.getTextOfLatestToast());

        StandInServer.start();
        // Tapping no_data retries the first page. Once the server is back, the list replaces the
        // no_data view.
        noData.performClick();
        RecyclerView rows = Screen.recycler(list.findViewById(R.id.super_recyclerview));
        Await.until(() -> rows.getAdapter() != null);
        assertEquals(View.GONE, noData.getVisibility());
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(ALL.subList(0, 10), Screen.firstTexts(rows));

        StandInServer.stop();
        ShadowToast.reset();
        // A failing load of more rows only shows the toast. no_data stays hidden and the ten rows
        // already shown are kept.
        rows.scrollBy(0, 5000);
        // The toast list was just reset, so any toast at all is this load's failure.
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("线路请求失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, noData.getVisibility());
        assertEquals(ALL.subList(0, 10), Screen.firstTexts(rows));
    }

    @Test
    public void afterAFailedRefreshAndLoadMoreTheNextPageStillFollowsAndMoreKeepsTheEndInView() throws Exception {
        LineListActivity list = list("", "", "");
        RecyclerView rows = Screen.recycler(list.findViewById(R.id.super_recyclerview));
        Await.until(() -> rows.getAdapter() != null);
        StandInServer.stop();
        // A failed refresh followed by a failed load of more sets up the page state that the next
        // step checks.
        pull((SwipeRefreshLayout) rows.getParent());
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
        ShadowToast.reset();
        rows.scrollBy(0, 5000);
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);

        StandInServer.start();
        // Scrolling up a little and then down again makes the list reach its end anew, which asks
        // for more. The rows must come out as ALL, with no gap or repeat, so the earlier failures
        // cannot have moved the next page away from page two.
        rows.scrollBy(0, -50);
        rows.scrollBy(0, 5000);
        Await.until(() -> rows.getAdapter().getItemCount() == 12);
        assertEquals(ALL, Screen.firstTexts(rows));

        // Asking for more past the last page leaves the list at its end
        rows.scrollBy(0, 5000);
        Await.until(() -> true);
        // The count is already 12, so this waits for the layout after the last request to finish
        // before reading positions.
        Await.until(() -> !rows.isLayoutRequested());
        // Position 11 is the twelfth and last row, which must still be in view after asking for
        // more found none.
        assertEquals(11, ((LinearLayoutManager) rows.getLayoutManager()).findLastVisibleItemPosition());
    }

    /**
     * Builds LineListActivity with the three filter extras and brings it through create, start and
     * resume.
     */
    private static LineListActivity list(String region, String level, String gsdm) {
        Intent intent = new Intent().putExtra("region", region).putExtra("level", level).putExtra("gsdm", gsdm);
        return Robolectric.buildActivity(LineListActivity.class, intent).setup().get();
    }

    /** What the line detail model hands its callback's Fail for line 169. */
    private static Object detailFailure() throws Exception {
        // Only Fail is recorded, since the tests that call this expect a failure.
        List<Object> failed = new ArrayList<>();
        new LineDetailedModelImpl().LoadDetiledData(new IModel.AsyncCallback() {
            @Override
            public void Success(Object t) {
            }

            @Override
            public void Fail(Object t) {
                failed.add(t);
            }
        }, "1050169");
        Await.until(() -> !failed.isEmpty());
        return failed.get(0);
    }

    /** The view of the pager's page for company index n. */
    private static View page(LineHomeActivity home, int n) {
        // Matching on the args_page argument instead of the position in the list finds the right
        // page whichever pages the pager has created so far.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("args_page") == n) {
                return f.getView();
            }
        }
        // A page the pager has not yet created has no fragment, and the test fails here with its
        // index.
        throw new AssertionError("no page " + n);
    }

    private static List<String> counts(View page) {
        // The texts are read in COUNTS order, so the result lines up with the category order of
        // the expected lists.
        List<String> out = new ArrayList<>();
        for (int id : COUNTS) {
            out.add(((TextView) page.findViewById(id)).getText().toString());
        }
        return out;
    }

    private static String text(LineDetailedActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A finger dragging down from the top of the list and letting go. The layout then settles its
     * spinner and calls its listener when that animation ends: Robolectric plays no view animation,
     * so its end is delivered as the layout would.
     */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // All events share one down time t, and their event times grow with y, so the layout sees
        // a single gesture that moves forward in time.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // The finger moves from y 10 to 410 in steps of 20 (30, 50, up to 410). That 400-pixel
        // drag is meant to pass the distance the layout needs before it refreshes.
        for (int y = 30; y <= 410; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, 410, 0));
        // isRefreshing being true shows the gesture was accepted as a pull and not read as a tap
        // or a scroll.
        assertTrue(layout.isRefreshing());
        // mRefreshListener is a private field of the support library's SwipeRefreshLayout. If it
        // is renamed there, getDeclaredField throws NoSuchFieldException.
        Field refreshListener = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
        refreshListener.setAccessible(true);
        ((Animation.AnimationListener) refreshListener.get(layout)).onAnimationEnd(null);
    }
}
