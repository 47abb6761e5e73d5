/*
 * Each test begins with StandInServer running, builds a car screen with Robolectric and lets
 * Await.until pump the main looper until the answer is shown. It then checks texts, started
 * intents, toasts and the latest dialog. Failures are produced two ways: StandInServer.stop()
 * leaves nothing answering, and BrokenServer.answer("error") returns an unreadable body with
 * status 200. Tests that stop the server restart it themselves, in finally blocks where later
 * steps need it. The helpers read TextViews by id from pager pages, from rows on screen or from
 * the activity's decor view.
 */
package com.selnelix.pdbusconverge.cars;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnelix.pdbusconverge.Await;
import com.selnelix.pdbusconverge.BrokenServer;
import com.selnelix.pdbusconverge.R;
import com.selnelix.pdbusconverge.homepage.home.activity.CarDetailedActivity;
import com.selnelix.pdbusconverge.homepage.home.activity.CarHomeAcitivity;
import com.selnelix.pdbusconverge.homepage.home.activity.CarListActivity;
import com.selnelix.pdbusconverge.homepage.home.activity.EditTextActivity;
import com.selnelix.pdbusconverge.utils.LoadingUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Car home, car list and car details on the stand-in server's vehicles.
 */
@RunWith(RobolectricTestRunner.class)
public class CarsTest {

    /**
     * The six count views of one home page, in the order the expected lists use; counts() waits on
     * the first one.
     */
    private static final int[] COUNTS = {R.id.car_textview1, R.id.car_textview2, R.id.car_textview3,
            R.id.car_textview4, R.id.car_textview5, R.id.car_textview6};

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @After
    public void tearDown() {
        // the loading dialog is static: close the one a screen left open while its window lives
        LoadingUtils.hideDialog();
    }

    @Test
    public void carHomeShowsEachUnitsCountsByFuelAndARowOpensThatList() throws Exception {
        // setup() runs create, start and resume, so the counts request is already sent when get()
        // returns.
        CarHomeAcitivity home = Robolectric.buildActivity(CarHomeAcitivity.class).setup().get();
        TextView title = home.findViewById(R.id.car_home_title);
        // The title is filled only when the answer arrives, so the wait keys on its prefix. The
        // total of 32 is the same vehicle count the paging test reaches as 20 plus 12.
        Await.until(() -> title.getText().toString().startsWith("车辆总数"));
        assertEquals("车辆总数 32", title.getText().toString());
        // the first page is the whole company (unit "")
        assertEquals(Arrays.asList("7", "7", "4", "3", "5", "6"), counts(home, 0));

        ((TabLayout) home.findViewById(R.id.car_home_tabs)).getTabAt(2).select();
        // Selecting tab 2 shows pager page 2, whose fragment tag ends in index 2.
        assertEquals(Arrays.asList("1", "3", "1", "1", "1", "1"), counts(home, 2));

        // This row starts the list screen for page 2's unit with fueltype "2".
        // getNextStartedActivity returns that intent without launching it.
        page(home, 2).findViewById(R.id.layout_car2).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CarListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("上南", intent.getStringExtra("unitfullname"));
        assertEquals("2", intent.getStringExtra("fueltype"));
    }

    @Test
    public void aFailedOrUnreadableCountAnswerToastsAndThePageAsksAgainWhenShownAgain() throws Exception {
        // Stopped before the build, so the first counts request fails.
        StandInServer.stop();
        CarHomeAcitivity home = Robolectric.buildActivity(CarHomeAcitivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.car_home_tabs);
        Await.until(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
        // The dialog is closed on failure as well, not only on success.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        BrokenServer.answer("error");
        // Page 2 now receives a reply it cannot read; the toast count reaches 2 because
        // ShadowToast counts add up within a test.
        tabs.getTabAt(2).select();
        Await.until(() -> ShadowToast.shownToastCount() == 2);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        StandInServer.stop();
        // stop() also ends the BrokenServer, so start() can open the port again.
        StandInServer.start();
        tabs.getTabAt(0).select();
        // Showing pages 0 and 2 again requests their counts anew, and this time they arrive.
        assertEquals(Arrays.asList("7", "7", "4", "3", "5", "6"), counts(home, 0));
        tabs.getTabAt(2).select();
        assertEquals(Arrays.asList("1", "3", "1", "1", "1", "1"), counts(home, 2));
    }

    @Test
    public void carListShowsTheUnitsVehiclesOfThatFuelAndOpensDetailsAndSearch() throws Exception {
        CarListActivity list = openList("上南", "2");
        RecyclerView rows = rows(list);
        // A child count above zero means the adapter has bound and laid out rows.
        Await.until(() -> rows.getChildCount() > 0);
        assertEquals(Arrays.asList("沪B76108", "沪B27444", "沪B12469"), plates(rows));
        assertEquals("上南一车队", ((TextView) rows.getChildAt(0).findViewById(R.id.car_districtunit)).getText().toString());
        assertEquals("上南公司", ((TextView) rows.getChildAt(0).findViewById(R.id.car_fgsmc)).getText().toString());
        assertEquals("混合动力", ((TextView) rows.getChildAt(0).findViewById(R.id.car_fueltype)).getText().toString());
        // The length is shown with an mm suffix.
        assertEquals("12000mm", ((TextView) rows.getChildAt(0).findViewById(R.id.car_bodylenght)).getText().toString());

        rows.getChildAt(0).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(CarDetailedActivity.class.getName(), details.getComponent().getClassName());
        // Id "9" is the vehicle whose details test below shows plate 沪B76108, this first row.
        assertEquals("9", details.getStringExtra("id"));

        list.findViewById(R.id.car_sercher).performClick();
        Intent search = shadowOf(list).getNextStartedActivity();
        assertEquals(EditTextActivity.class.getName(), search.getComponent().getClassName());
        // The search button opens the text-entry screen with flag "car".
        assertEquals("car", search.getStringExtra("flag"));
    }

    @Test
    public void carDetailsShowEveryFieldLengthsInMmAndThePhoto() throws Exception {
        // Only the id is passed; the screen requests everything else.
        Intent intent = new Intent().putExtra("id", "9");
        CarDetailedActivity details = Robolectric.buildActivity(CarDetailedActivity.class, intent).setup().get();
        ImageView photo = details.findViewById(R.id.cximg);
        // The wait covers both the plate text and the photo, so every assertion sees a fully
        // loaded screen.
        Await.until(() -> text(details, R.id.platenumber).length() > 0 && photo.getDrawable() != null);
        assertEquals("沪B76108", text(details, R.id.platenumber));
        assertEquals("S5501", text(details, R.id.clzbh));
        assertEquals("LSC0263A887350033", text(details, R.id.vin_code));
        assertEquals("上南一车队", text(details, R.id.useunit));
        assertEquals("上南公司", text(details, R.id.fgsmc));
        assertEquals("SC6120HEV", text(details, R.id.cx));
        assertEquals("申城客车厂", text(details, R.id.manufacturer));
        assertEquals("2020-11-19", text(details, R.id.drive_card_start_time));
        assertEquals("混合动力", text(details, R.id.fueltype));
        assertEquals("柴油/电", text(details, R.id.energy_type));
        assertEquals("12000mm", text(details, R.id.car_long));
        assertEquals("2500mm", text(details, R.id.car_width));
        assertEquals("3200mm", text(details, R.id.car_height));
    }

    @Test
    public void aFailedOrUnreadableDetailAnswerClosesTheDialogWithAToast() throws Exception {
        Intent intent = new Intent().putExtra("id", "9");
        // The bad-body case runs first and the stopped-server case second, each on a new activity;
        // the toast count goes 1 then 2.
        BrokenServer.answer("error");
        Robolectric.buildActivity(CarDetailedActivity.class, intent).setup();
        Await.until(() -> ShadowToast.shownToastCount() == 1);
        // The latest dialog shown must be closed even when the answer cannot be read.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        StandInServer.stop();
        Robolectric.buildActivity(CarDetailedActivity.class, intent).setup();
        Await.until(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pagesComeTwentyAtATimeAndRefreshStartsOverFromPageOne() throws Exception {
        // no filter extra: every vehicle, 32 = a page of 20 and one of 12
        CarListActivity list = openList(null, null);
        RecyclerView rows = rows(list);
        LinearLayoutManager layout = (LinearLayoutManager) rows.getLayoutManager();
        Await.until(() -> rows.getChildCount() > 0);
        // The first page holds 20 rows.
        assertEquals(20, rows.getAdapter().getItemCount());
        assertEquals("沪B11868", plates(rows).get(0));

        rows.scrollBy(0, 100000);           // onto the last row: the next page
        // A scroll onto row 19 requests page 2: 20 + 12 = 32.
        Await.until(() -> rows.getAdapter().getItemCount() == 32);
        // A second scroll reaches the newly added end, index 31 = 32 - 1.
        rows.scrollBy(0, 100000);
        assertEquals(31, layout.findLastVisibleItemPosition());
        assertEquals("沪B82859", last(rows));
        // page 3 is empty: the list stays at its end
        Await.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        // One second of idle time lets any further request settle; the position is unchanged
        // because page 3 adds nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(31, layout.findLastVisibleItemPosition());

        // pulled from the top: page 1 replaces the 32 rows, and scrolling down works on the new rows
        rows.scrollToPosition(0);
        // A condition that always holds just idles the looper once, so the jump to row 0 is laid
        // out before the refresh.
        Await.until(() -> true);
        // Called directly, as the pull gesture would call it.
        list.onRefresh();
        // 20 rather than 52 shows that page 1 replaced the rows instead of being appended.
        Await.until(() -> rows.getAdapter().getItemCount() == 20);
        rows.scrollBy(0, 100000);
        // 19 = 20 - 1; 沪AD83794 is page 1's last row, the same one the failure test checks.
        assertEquals(19, layout.findLastVisibleItemPosition());
        assertEquals("沪AD83794", last(rows));
        // Reaching row 19 requests page 2 again, showing that load-more was re-armed after the
        // refresh.
        Await.until(() -> rows.getAdapter().getItemCount() == 32);     // and page 2 follows again
    }

    @Test
    public void aFailedFirstLoadShowsNoDataAndATapRetries() throws Exception {
        StandInServer.stop();
        CarListActivity list;
        try {
            // The server is down while the list opens, so the first load fails; finally brings the
            // server back even if an assertion throws.
            list = openList("上南", "2");
            View noData = list.findViewById(R.id.no_data);
            Await.until(() -> noData.getVisibility() == View.VISIBLE);
            assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
        } finally {
            StandInServer.start();
        }
        // The tap on the no-data view retries the first load, now against the running server.
        list.findViewById(R.id.no_data).performClick();
        RecyclerView rows = rows(list);
        Await.until(() -> rows.getChildCount() > 0);
        assertEquals(Arrays.asList("沪B76108", "沪B27444", "沪B12469"), plates(rows));
        assertEquals(View.GONE, list.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void aFailedRefreshOrNextPageOnlyToastsAndKeepsTheRows() throws Exception {
        CarListActivity list = openList(null, null);
        RecyclerView rows = rows(list);
        Await.until(() -> rows.getChildCount() > 0);
        // Stopped after page 1 is shown. The refresh fails with toast 1, then the scroll to the
        // end asks for page 2 and fails with toast 2.
        StandInServer.stop();
        try {
            list.onRefresh();
            Await.until(() -> ShadowToast.shownToastCount() == 1);
            rows.scrollBy(0, 100000);
            Await.until(() -> ShadowToast.shownToastCount() == 2);
            assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
        } finally {
            StandInServer.start();
        }
        // Neither failure cleared or replaced anything: still 20 rows, the same last plate, and no
        // no-data view.
        assertEquals(View.GONE, list.findViewById(R.id.no_data).getVisibility());
        assertEquals(20, rows.getAdapter().getItemCount());
        assertEquals("沪AD83794", last(rows));
        // the failed page is asked for again, and added below the rows
        rows.scrollBy(0, -200);
        // The small upward scroll first moves off the end, so this downward scroll has a positive
        // dy and passes the last-row check.
        rows.scrollBy(0, 100000);
        Await.until(() -> rows.getAdapter().getItemCount() > 20);
        // 32 = 20 + 12: page 2 was added exactly once.
        assertEquals(32, rows.getAdapter().getItemCount());
    }

    private static CarListActivity openList(String unit, String fueltype) {
        Intent intent = new Intent();
        // Without a unit no extras are set, so the screen lists every vehicle; the fuel type is
        // only sent together with a unit.
        if (unit != null) {
            intent.putExtra("unitfullname", unit).putExtra("fueltype", fueltype);
        }
        return Robolectric.buildActivity(CarListActivity.class, intent).setup().get();
    }

    /** The six counts of pager page index, once they have arrived. */
    private static List<String> counts(CarHomeAcitivity home, int index) throws Exception {
        // page() stays null until the pager has created that fragment, and the first count stays
        // empty until its answer is shown.
        Await.until(() -> page(home, index) != null && text(page(home, index), COUNTS[0]).length() > 0);
        List<String> out = new ArrayList<>();
        for (int id : COUNTS) {
            out.add(text(page(home, index), id));
        }
        return out;
    }

    private static View page(CarHomeAcitivity home, int index) {
        // FragmentPagerAdapter tags each page "android:switcher:" plus the pager id and the index,
        // which lets the test reach a page without the adapter.
        Fragment f = home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.car_home_viewpager + ":" + index);
        return f == null ? null : f.getView();
    }

    private static RecyclerView rows(CarListActivity list) {
        // Child 0 of the SuperRefreshRecyclerView is its SwipeRefreshLayout; the RecyclerView is
        // looked up by type among that layout's children.
        ViewGroup swipe = (ViewGroup) ((ViewGroup) list.findViewById(R.id.super_recyclerview)).getChildAt(0);
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) swipe.getChildAt(i);
            }
        }
        throw new AssertionError("no list");
    }

    /** The plates on the rows on screen (the row's bold first line). */
    private static List<String> plates(RecyclerView rows) {
        // Only rows currently laid out are read, not every adapter item.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.add(text(rows.getChildAt(i), R.id.car_platenumber));
        }
        return out;
    }

    private static String last(RecyclerView rows) {
        // The last child is the bottom row on screen, the end of the list after a scroll to the
        // end.
        return text(rows.getChildAt(rows.getChildCount() - 1), R.id.car_platenumber);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Searches the whole window, so any view of the screen can be found by id.
        return text(activity.getWindow().getDecorView(), id);
    }
}
