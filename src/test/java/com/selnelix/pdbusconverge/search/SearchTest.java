/*
 * Drives the search screen under Robolectric against StandInServer by typing into the search box
 * and comparing the result and history rows, each read as "name/second value", with the expected
 * strings. A test opens the screen either through openFromHome, which first waits for MainActivity
 * to fill the line table with 12 rows, or through open with a flag extra. start records each
 * controller so tearDown can shut every screen down. Clicks go through click, which runs pending
 * main-thread work and returns the next started Intent. Answers arrive asynchronously, so checks
 * poll with Await.until or wait with settle.
 */
package com.selnelix.pdbusconverge.search;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selnelix.pdbusconverge.Await;
import com.selnelix.pdbusconverge.R;
import com.selnelix.pdbusconverge.activity.MainActivity;
import com.selnelix.pdbusconverge.app.MyApplication;
import com.selnelix.pdbusconverge.greendao.list_lineDao;
import com.selnelix.pdbusconverge.homepage.home.activity.CarDetailedActivity;
import com.selnelix.pdbusconverge.homepage.home.activity.EditTextActivity;
import com.selnelix.pdbusconverge.homepage.home.activity.LineDetailedActivity;
import com.selnelix.pdbusconverge.homepage.home.activity.PeopleDetailActivity;
import com.selnelix.pdbusconverge.homepage.home.bean.list_line;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search: lines from the list_line table filled at start, cars and people from the
 * stand-in server, and the history of each category.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Every controller built by start, in order, so tearDown can pause, stop and destroy each
     * screen.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * The screen most recently started; all helpers read views from it, so a later start switches
     * them to the new screen.
     */
    private EditTextActivity search;

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @After
    public void tearDown() {
        // Stops the search screens' 500 ms timers.
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        StandInServer.start();
    }

    @Test
    public void lineSearchFromHomeOpensTheLine() throws Exception {
        // The home search box opens the screen with the tab row shown and the line tab checked.
        openFromHome();
        assertEquals(View.VISIBLE, search.findViewById(R.id.check_view).getVisibility());
        assertEquals(R.id.radio_xl, ((RadioGroup) search.findViewById(R.id.edit_radioGroup)).getCheckedRadioButtonId());
        // Line rows have an empty second value, so each expected row ends in a slash.
        type("1", "169/", "浦东10/", "1043/", "1048/", "1016/");
        Intent line = clickResult(1);
        assertEquals(LineDetailedActivity.class.getName(), line.getComponent().getClassName());
        assertEquals("1050010", line.getStringExtra("lineCode"));
        assertEquals("浦东10", line.getStringExtra("title"));
    }

    @Test
    public void carSearchListsThePlatesAndOpensTheCar() throws Exception {
        open("car");
        // Opened with flag "car", the screen hides the tab row.
        assertEquals(View.GONE, search.findViewById(R.id.check_view).getVisibility());
        type("B1", "沪B11868/Y0501", "沪B14515/Y0504", "沪B12469/S5503", "沪B19779/J2203", "沪B16765/N2601");
        Intent car = clickResult(2);
        assertEquals(CarDetailedActivity.class.getName(), car.getComponent().getClassName());
        assertEquals("11", car.getStringExtra("id"));
    }

    @Test
    public void peopleSearchOpensStaffButRefusesHeadOffice() throws Exception {
        open("people");
        type("龙", "龙文斌/050008", "龙刚/000034", "龙静/000035");
        Intent person = clickResult(0);
        assertEquals(PeopleDetailActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("E0008", person.getStringExtra("emid"));
        // This row starts no screen, so the expected Intent is null and the toast text is checked
        // instead.
        assertNull(clickResult(1));
        assertEquals("浦交本部人员信息暂不公开", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lineHistoryIsNewestFirstRepeatsMoveUpAndTheFooterClearsIt() throws Exception {
        openFromHome();
        type("1", "169/", "浦东10/", "1043/", "1048/", "1016/");
        clickResult(0);
        // The 1100 ms pauses separate successive clicks in time before the history order is
        // checked.
        Thread.sleep(1100);
        clickResult(2);
        Thread.sleep(1100);
        clickResult(0);
        // Clicking 169, then 1043, then 169 again leaves two entries with 169 on top: the repeat
        // is kept once, as the newest.
        assertEquals(Arrays.asList("169/", "1043/"), history());
        // A history row opens its line again and moves to the top.
        Thread.sleep(1100);
        // Row 1 is 1043; reopening it from history moves it ahead of 169.
        Intent again = clickHistory(1);
        assertEquals("1551043", again.getStringExtra("lineCode"));
        Await.until(() -> history().equals(Arrays.asList("1043/", "169/")));
        // Position 2 is one past the last entry, which is the footer row; clicking it empties the
        // line history.
        clickHistory(2);
        Await.until(() -> search.findViewById(R.id.view_history).getVisibility() == View.GONE);
        // The history DAO is counted directly, so the clear must reach storage and not only the
        // panel.
        assertEquals(0, MyApplication.getContext().getDaoSession().getLine_edit_historyDao().count());
    }

    @Test
    public void peopleHistoryIsNewestFirstAndReopensOrRefuses() throws Exception {
        open("people");
        type("龙", "龙文斌/050008", "龙刚/000034", "龙静/000035");
        clickResult(0);
        Thread.sleep(1100);
        clickResult(2);
        // The refused row 2 still enters the history, ahead of the row opened first.
        assertEquals(Arrays.asList("龙静/000035", "龙文斌/050008"), history());
        // Resetting leaves only a toast raised by the history click for the next check to see.
        ShadowToast.reset();
        assertNull(clickHistory(0));
        assertEquals("浦交本部人员信息暂不公开", ShadowToast.getTextOfLatestToast());
        assertEquals("E0008", clickHistory(1).getStringExtra("emid"));
    }

    @Test
    public void eachTabKeepsItsOwnHistoryAndCleanClearsOnlyIt() throws Exception {
        openFromHome();
        // Switching tabs on the same screen changes both the search category and the history
        // shown.
        search.findViewById(R.id.radio_cl).performClick();
        type("S55", "沪B76108/S5501", "沪B27444/S5502", "沪B12469/S5503", "沪B75925/S5504",
                "沪B40773/S5505", "沪AD63784/S5506", "沪AD34284/S5507", "沪AD36228/S5508");
        // Row 7 is the last of the eight plates.
        clickResult(7);
        assertEquals(Arrays.asList("沪AD36228/S5508"), history());
        search.findViewById(R.id.radio_rs).performClick();
        // The people tab has no history yet, so its panel stays hidden.
        Await.until(() -> search.findViewById(R.id.view_history).getVisibility() == View.GONE);
        type("220021", "丁俊杰/220021");
        assertEquals("E0021", clickResult(0).getStringExtra("emid"));
        assertEquals(Arrays.asList("丁俊杰/220021"), history());
        // A car history row opens the car again.
        search.findViewById(R.id.radio_cl).performClick();
        Await.until(() -> history().equals(Arrays.asList("沪AD36228/S5508")));
        assertEquals("16", clickHistory(0).getStringExtra("id"));
        // Clean clears only the car history; the people entry must come back when its tab is
        // checked.
        search.findViewById(R.id.clean_history).performClick();
        Await.until(() -> search.findViewById(R.id.view_history).getVisibility() == View.GONE);
        search.findViewById(R.id.radio_rs).performClick();
        Await.until(() -> history().equals(Arrays.asList("丁俊杰/220021")));
    }

    @Test
    public void carNoMatchHidesTheResultsAndTheLineTabReadsTheTableAgain() throws Exception {
        openFromHome();
        type("1", "169/", "浦东10/", "1043/", "1048/", "1016/");
        search.findViewById(R.id.radio_cl).performClick();
        type("B1", "沪B11868/Y0501", "沪B14515/Y0504", "沪B12469/S5503", "沪B19779/J2203", "沪B16765/N2601");
        final ListView results = search.findViewById(R.id.listView);
        ((EditText) search.findViewById(R.id.search)).setText("ZZ");
        Await.until(() -> results.getVisibility() == View.GONE);
        assertEquals(View.GONE, search.findViewById(R.id.view_history).getVisibility());
        search.findViewById(R.id.radio_xl).performClick();
        // Back on the line tab, new text reads lines from the table again.
        type("8", "783/", "986/", "1048/", "787/");
    }

    /** Before the line table is filled, typing on the line tab finds nothing. */
    @Test
    public void lineSearchOnAnEmptyLineTableFindsNothing() throws Exception {
        // Guards the precondition that MainActivity has not filled the line table in this test.
        assertEquals(0, MyApplication.getContext().getDaoSession().getList_lineDao().count());
        open("line");
        ((EditText) search.findViewById(R.id.search)).setText("1");
        // Nothing should appear, so instead of polling for rows the test runs the looper for a
        // fixed 100 ms and then counts.
        settle(100);
        assertEquals(0, rows((ListView) search.findViewById(R.id.listView)).size());
    }

    @Test
    public void startReplacesTheLineTableAndKeepsItWhenOffline() throws Exception {
        list_lineDao lines = MyApplication.getContext().getDaoSession().getList_lineDao();
        // Gives the table a line that the server's list does not supply.
        lines.insert(new list_line(null, "9999999", "旧线路1"));
        // With the server down, starting MainActivity must leave the old row in place, so the
        // search still finds it.
        StandInServer.stop();
        Robolectric.buildActivity(MainActivity.class).setup();
        settle(1000);
        open("line");
        type("旧", "旧线路1/");
        StandInServer.start();
        Robolectric.buildActivity(MainActivity.class).setup();
        // With the server up again, the table is replaced: the count reaches 12 and the old line
        // no longer shows.
        Await.until(() -> lines.count() == 12);
        open("line");
        type("1", "169/", "浦东10/", "1043/", "1048/", "1016/");
    }

    // ---- helpers ----

    /** Starts the app and taps the home search box once the line table is filled. */
    private void openFromHome() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Line searches need data, so the tap waits until the table holds its 12 rows.
        Await.until(() -> MyApplication.getContext().getDaoSession().getList_lineDao().count() == 12);
        main.findViewById(R.id.edit_search).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The home box passes flag "sy"; open passes "car", "people" or "line" directly.
        assertEquals("sy", intent.getStringExtra("flag"));
        start(intent);
    }

    private void open(String flag) {
        start(new Intent(MyApplication.getContext(), EditTextActivity.class).putExtra("flag", flag));
    }

    private void start(Intent intent) {
        // setup takes the screen through create, start and resume so it is ready for input.
        ActivityController<EditTextActivity> c = Robolectric.buildActivity(EditTextActivity.class, intent).setup();
        started.add(c);
        search = c.get();
    }

    /** Types text and waits for the result rows ("name/second value"). */
    private void type(String text, String... rows) throws Exception {
        ((EditText) search.findViewById(R.id.search)).setText(text);
        final ListView results = search.findViewById(R.id.listView);
        // Polls until the list is visible with the expected count and first row, then compares the
        // whole list so a mismatch reports every row.
        Await.until(() -> results.getVisibility() == View.VISIBLE && rows(results).size() == rows.length
                && rows(results).get(0).equals(rows[0]));
        assertEquals(Arrays.asList(rows), rows(results));
    }

    /** Taps a result; returns the screen it started, or null. */
    private Intent clickResult(int position) {
        return click(R.id.listView, position);
    }

    private Intent clickHistory(int position) {
        return click(R.id.histoty_listView, position);
    }

    private Intent click(int list, int position) {
        // Idling after the click runs work posted to the main thread, so a screen started from a
        // handler is captured too.
        shadowOf((ListView) search.findViewById(list)).performItemClick(position);
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the Intent, so each call returns only what was started
        // since the previous one, or null.
        return shadowOf(search).getNextStartedActivity();
    }

    /** Lets answers arrive for a while, the main looper running. */
    private static void settle(long ms) throws InterruptedException {
        // Runs the main looper every 10 ms until the time is up, letting callbacks posted to it
        // run.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Clears the text and reads the history panel's rows, footer left out. */
    private List<String> history() throws Exception {
        EditText text = search.findViewById(R.id.search);
        // The panel is awaited only after the text is cleared, and setText is skipped when the box
        // is already empty.
        if (text.length() > 0) {
            text.setText("");
        }
        Await.until(() -> search.findViewById(R.id.view_history).getVisibility() == View.VISIBLE);
        ListView list = search.findViewById(R.id.histoty_listView);
        List<String> rows = rows(list);
        // The footer is the adapter's view at index rows.size(), one past the last entry; its
        // button must carry the clear label.
        assertEquals("清除所有", ((TextView) list.getAdapter().getView(rows.size(), null, list)
                .findViewById(R.id.searchmore_btn)).getText().toString());
        return rows;
    }

    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // A null adapter gives an empty list; rows without a text view, such as the footer, are
        // skipped.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView name = row.findViewById(R.id.text);
            if (name != null) {
                // A line row's empty second value leaves a trailing slash, as in "169/".
                rows.add(name.getText() + "/" + ((TextView) row.findViewById(R.id.text2)).getText());
            }
        }
        return rows;
    }
}
