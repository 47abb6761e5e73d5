/*
 * Tests the people screens under Robolectric against StandInServer. It covers
 * PeopleTotalActivity's unit tabs and counts per post, PeopleClassifyActivity's list with paging,
 * refresh, failure and the refusal for head-office staff, and PeopleDetailActivity's fields, photo
 * and failure handling. pageList waits for the visible page's ListView to get an adapter, rows
 * lays the window out tall and joins each row's texts, and names keeps the first word of each row.
 * Several tests count finished requests with a listener on the app's Volley RequestQueue. That
 * count tells them an answer has arrived even when the screen is expected not to change. setUp
 * starts the server and tearDown stops it.
 */
package com.selnelix.pdbusconverge.people;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.selnelix.pdbusconverge.Await;
import com.selnelix.pdbusconverge.BrokenServer;
import com.selnelix.pdbusconverge.R;
import com.selnelix.pdbusconverge.app.MyApplication;
import com.selnelix.pdbusconverge.homepage.home.activity.EditTextActivity;
import com.selnelix.pdbusconverge.homepage.home.activity.PeopleClassifyActivity;
import com.selnelix.pdbusconverge.homepage.home.activity.PeopleDetailActivity;
import com.selnelix.pdbusconverge.homepage.home.activity.PeopleTotalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * People home, people list and people details on the stand-in server's data.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    @Test
    public void peopleHomeShowsTheUnitCountsAndARowOpensThatList() throws Exception {
        PeopleTotalActivity activity = Robolectric.buildActivity(PeopleTotalActivity.class).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.people_tablayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        // One tab per unit, whole company first, in the order the app builds them.
        assertEquals(Arrays.asList("浦东总公司", "浦交本部", "杨高", "上南", "金高", "南汇"), titles);

        // Selecting tab 4 shows the fifth unit's page, whose list pageList then waits for.
        tabs.getTabAt(4).select();
        ListView list = pageList(activity);
        assertEquals(Arrays.asList("驾驶员 3 人", "售票员 1 人", "调度员 1 人", "修理工 1 人", "管理员 1 人", "服务人员 1 人"),
                rows(activity, list));

        // The first row is the drivers' row, so the list opens with the unit's name and the
        // drivers' post code.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PeopleClassifyActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("金高", intent.getStringExtra("unitfullname"));
        assertEquals("2.1", intent.getStringExtra("positnameType"));
    }

    /** A page seen once keeps its counts: coming back to it shows them without asking again. */
    @Test
    public void peopleHomePageComesBackFromItsFirstAnswer() throws Exception {
        PeopleTotalActivity activity = Robolectric.buildActivity(PeopleTotalActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.people_viewpager);
        // Page 1's counts, taken from its first answer.
        pager.setCurrentItem(1);
        assertEquals(Arrays.asList("驾驶员 0 人", "售票员 0 人", "调度员 0 人", "修理工 0 人", "管理员 2 人", "服务人员 1 人"),
                rows(activity, pageList(activity)));
        // With the pager's default offscreen limit of one page, page 5 is far enough away that
        // page 1's view is dropped.
        pager.setCurrentItem(5);
        // Waiting for page 5's list lets its request finish before the server is stopped.
        pageList(activity);
        StandInServer.stop();
        pager.setCurrentItem(1);
        // The server is down, so these counts can only come from what page 1 kept from its first
        // answer.
        assertEquals(Arrays.asList("驾驶员 0 人", "售票员 0 人", "调度员 0 人", "修理工 0 人", "管理员 2 人", "服务人员 1 人"),
                rows(activity, pageList(activity)));
    }

    /** No server, or a body that is no list: the toast, the dialog goes, and the page asks again when shown. */
    @Test
    public void failedOrMalformedCountsHideTheDialogAndThePageAsksAgain() throws Exception {
        // With no server, page 0's request fails: the toast appears and the loading dialog must be
        // gone.
        StandInServer.stop();
        PeopleTotalActivity activity = Robolectric.buildActivity(PeopleTotalActivity.class).setup().get();
        Await.until(() -> "人员请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Page 1 gets a body that is no list, and this must end the same way as a refused
        // connection.
        BrokenServer.answer("error");
        ShadowToast.reset();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.people_viewpager);
        pager.setCurrentItem(1);
        Await.until(() -> "人员请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With the server back, page 0 and page 1 must both show counts again, so each failed page
        // asks anew when shown.
        StandInServer.stop();
        StandInServer.start();
        pager.setCurrentItem(0);
        assertEquals("驾驶员 10 人", rows(activity, pageList(activity)).get(0));
        pager.setCurrentItem(1);
        assertEquals(Arrays.asList("驾驶员 0 人", "售票员 0 人", "调度员 0 人", "修理工 0 人", "管理员 2 人", "服务人员 1 人"),
                rows(activity, pageList(activity)));
    }

    @Test
    public void peopleListShowsTheUnitsDriversAndARowOpensDetails() throws Exception {
        // The drivers of one unit, three rows here.
        PeopleClassifyActivity activity = openList("金高", "2.1");
        RecyclerView list = recycler(activity);
        Await.until(() -> list.getAdapter() != null);
        // Ages are worked out from each birthday with age(), so the expected rows keep matching as
        // time passes.
        assertEquals(Arrays.asList(
                "罗超 男 年龄: " + age("1968-09-27") + " 驾驶员 公司: 金高公司 部门: 金高一车队 出生日期: 1968-09-27",
                "贾卫东 男 年龄: " + age("1994-10-25") + " 驾驶员 公司: 金高公司 部门: 金高二车队 出生日期: 1994-10-25",
                "韦晓东 男 年龄: " + age("1967-02-20") + " 驾驶员 公司: 金高公司 部门: 金高一车队 出生日期: 1967-02-20"),
                rows(activity, list));

        // Position 0 is the first driver, whose row opens the details with that employee's id.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PeopleDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("E0017", intent.getStringExtra("emid"));
    }

    /** 浦交本部 staff are listed but not opened; the search box opens the people search. */
    @Test
    public void headOfficeStaffAreRefusedAndTheSearchBoxOpensPeopleSearch() throws Exception {
        // The head-office list for post code 2.12 holds two people.
        PeopleClassifyActivity activity = openList("浦交本部", "2.12");
        RecyclerView list = recycler(activity);
        Await.until(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition finds only rows that are laid out, so a 2000-pixel
        // window makes sure row 1 has a holder.
        layout(activity, 2000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("浦交本部人员详情暂不公开", ShadowToast.getTextOfLatestToast());
        // The refusal only shows a toast. No activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.people_sercher).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditTextActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("people", intent.getStringExtra("flag"));
    }

    /** Load more asks for the next page (none left here: no row twice); refresh replaces with page 1. */
    @Test
    public void loadMoreAppendsTheNextPageAndRefreshStartsOver() throws Exception {
        AtomicInteger answers = new AtomicInteger();
        // Every finished request, failed or not, adds one, so the count tells the test how many
        // answers the screen has handled.
        MyApplication.getContext().getQueue().addRequestFinishedListener(r -> answers.incrementAndGet());
        PeopleClassifyActivity activity = openList("", "2.1");
        RecyclerView list = recycler(activity);
        // An empty unit with the drivers' code lists drivers across all units, ten on the first
        // page.
        Await.until(() -> answers.get() == 1);
        List<String> drivers = Arrays.asList("张玉兰", "张军", "陈桂英", "石卫东", "孟海燕", "罗超", "贾卫东", "韦晓东", "黄雪芳", "冯敏");
        assertEquals(drivers, names(activity, list));

        // A 470-pixel window leaves the list room to scroll, so the scroll below can reach its end
        // and ask for more.
        layout(activity, 470);
        list.scrollBy(0, 5000);
        // The wait is on the request count, not on the rows, because the rows are expected to stay
        // the same.
        Await.until(() -> answers.get() == 2);
        assertEquals(drivers, names(activity, list));

        // onRefresh is called directly instead of by a gesture, and the third answer must bring
        // back the same first page.
        activity.onRefresh();
        Await.until(() -> answers.get() == 3);
        assertEquals(drivers, names(activity, list));
    }

    /** A failed first load shows no_data, a tap retries; a later failure or a bad body only shows the toast. */
    @Test
    public void failedLoadShowsNoDataAndATapRetries() throws Exception {
        // No server on the first load: the toast appears and the no_data view replaces the list.
        StandInServer.stop();
        PeopleClassifyActivity activity = openList("金高", "2.1");
        View noData = activity.findViewById(R.id.no_data);
        Await.until(() -> "人员请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, noData.getVisibility());

        StandInServer.start();
        // The tap retries with the server back, and the three drivers replace no_data.
        noData.performClick();
        RecyclerView list = recycler(activity);
        Await.until(() -> list.getAdapter() != null);
        assertEquals(View.GONE, noData.getVisibility());
        assertEquals(Arrays.asList("罗超", "贾卫东", "韦晓东"), names(activity, list));

        // A failed refresh after a successful load only toasts. no_data stays hidden and the rows
        // stay.
        StandInServer.stop();
        ShadowToast.reset();
        activity.onRefresh();
        Await.until(() -> "人员请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, noData.getVisibility());
        assertEquals(Arrays.asList("罗超", "贾卫东", "韦晓东"), names(activity, list));
        // A body that is no list fails the same way.
        BrokenServer.answer("error");
        ShadowToast.reset();
        activity.onRefresh();
        Await.until(() -> "人员请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("罗超", "贾卫东", "韦晓东"), names(activity, list));
    }

    @Test
    public void detailsShowEveryFieldAndThePhotoAndBackFinishes() throws Exception {
        PeopleDetailActivity activity = openDetail("E0017");
        TextView name = (TextView) activity.findViewById(R.id.xq_employeename);
        Await.until(() -> name.length() > 0);
        // Each pair is the expected text and the name of the view id, looked up by name so the
        // table can list every field.
        String[][] fields = {
                {"罗超", "xq_employeename"}, {"220017", "xq_code"}, {"金高公司", "xq_companyname"},
                {"金高一车队", "xq_departmentname"}, {"金高公司", "xq_unitfullname"}, {"驾驶员", "xq_positname"},
                {age("1968-09-27"), "xq_age"}, {"1968-09-27", "xq_birthday"}, {"男", "xq_sextype"}, {"男", "xq_fname"},
                {"310115196809279615", "xq_idcardid"}, {"满族", "xq_nationname"}, {"江西上饶", "xq_nativeplace"},
                {"中共党员", "xq_politicsstatus"}, {"离异", "xq_marridstatus"}, {"1991-07-01", "xq_startwordtime"},
                {"1993-03-01", "xq_entergroupdate"}, {"1993-07-01", "xq_enterdate"}, {"1996-11-15", "xq_enterdeptdate"},
                {"1994-01-01", "xq_inpositiondate"}, {"1996-07-01", "xq_contractdate"}, {"合同制", "xq_emptypecls"},
                {"待岗", "xq_inposittype"}, {"在职", "xq_status"}, {"13559967057", "xq_mobile"},
                {"021-58528040", "xq_telphone"}, {"A3", "xq_hrms_userfield_3"}, {"中专", "xq_hrms_userfield_40"},
                {"初级工", "xq_hrms_userfield_41"}, {"是", "xq_hrms_userfield_45"}, {"19", "xq_hrms_userfield_47"}};
        for (String[] field : fields) {
            // getIdentifier gives 0 for a name the app's resources lack, and reading that view
            // then fails the test.
            int id = activity.getResources().getIdentifier(field[1], "id", activity.getPackageName());
            // The id name is used as the message, so a mismatch names the field it came from.
            assertEquals(field[1], field[0], ((TextView) activity.findViewById(id)).getText().toString());
        }
        // The collapsing toolbar shows the employee's name as its title.
        assertEquals("罗超", ((CollapsingToolbarLayout) activity.findViewById(R.id.collapsing_toolbar_layout)).getTitle());

        ImageView header = (ImageView) activity.findViewById(R.id.iv);
        ImageView avatar = (ImageView) activity.findViewById(R.id.ivs);
        Await.until(() -> avatar.getDrawable() != null && header.getDrawable() != null);
        // The header no longer shows the placeholder, so the photo was fetched and set.
        assertNotEquals(R.mipmap.man, shadowOf(header.getDrawable()).getCreatedFromResId());

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // The toolbar's navigation button is an ImageButton child without an id of its own, so it
        // is found by type and clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    /** No such person: the toast, nothing filled, the placeholder stays; a photo that fails shows it too. */
    @Test
    public void missingPersonShowsTheToastAndAFailedPhotoThePlaceholder() throws Exception {
        // No employee has this id, so the reply carries no person.
        PeopleDetailActivity none = openDetail("E9999");
        ImageView header = (ImageView) none.findViewById(R.id.iv);
        // The placeholder is set before any answer arrives.
        assertEquals(R.mipmap.man, shadowOf(header.getDrawable()).getCreatedFromResId());
        Await.until(() -> "抱歉!没有该详情".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Nothing is filled in for a missing person. The name stays empty.
        assertEquals("", ((TextView) none.findViewById(R.id.xq_employeename)).getText().toString());
        assertEquals(R.mipmap.man, shadowOf(header.getDrawable()).getCreatedFromResId());

        // The server goes away once the details are in, before the photo is fetched.
        MyApplication.getContext().getQueue().addRequestFinishedListener(r -> StandInServer.stop());
        // The listener added above stops the server after the detail request finishes, so the
        // photo request that follows fails.
        PeopleDetailActivity noPhoto = openDetail("E0022");
        TextView name = (TextView) noPhoto.findViewById(R.id.xq_employeename);
        Await.until(() -> name.length() > 0);
        ImageView photo = (ImageView) noPhoto.findViewById(R.id.iv);
        Await.until(() -> photo.getDrawable() != null);
        // A failed photo leaves the placeholder in the header.
        assertEquals(R.mipmap.man, shadowOf(photo.getDrawable()).getCreatedFromResId());
    }

    /** No server, or a body that is no person: the toast, and the loading dialog goes. */
    @Test
    public void failedOrMalformedDetailsHideTheLoadingDialog() throws Exception {
        // With no server, the detail request fails, the toast appears and the loading dialog is
        // dismissed.
        StandInServer.stop();
        openDetail("E0017");
        Await.until(() -> "人员请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A body that is no person must fail the same way as a refused connection.
        BrokenServer.answer("error");
        ShadowToast.reset();
        openDetail("E0017");
        Await.until(() -> "人员请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Back before the counts or the details arrive: each answer comes to a closed screen and is dropped. */
    @Test
    public void answersArrivingAfterBackAreDropped() throws Exception {
        AtomicInteger answers = new AtomicInteger();
        RequestQueue queue = MyApplication.getContext().getQueue();
        // The listener counts both requests, so the test can wait for them even though neither
        // screen shows them.
        queue.addRequestFinishedListener(r -> answers.incrementAndGet());
        // The queue is held until the screens are gone, so the answers come after back.
        queue.stop();
        ActivityController<PeopleTotalActivity> home = Robolectric.buildActivity(PeopleTotalActivity.class).setup();
        // Both screens are built and send their requests while the queue is stopped, so both
        // requests wait.
        ActivityController<PeopleDetailActivity> detail =
                Robolectric.buildActivity(PeopleDetailActivity.class, new Intent().putExtra("emid", "E0017")).setup();
        // Each screen is finished and taken through pause, stop and destroy while its request is
        // still waiting.
        detail.get().finish();
        detail.pause().stop().destroy();
        home.get().finish();
        home.pause().stop().destroy();
        // Restarting the queue lets both requests run after the screens are closed. The count of
        // two shows both answers came back.
        queue.start();
        Await.until(() -> answers.get() == 2);
        // The closed detail screen must not have filled in its name from the late answer.
        assertEquals("", ((TextView) detail.get().findViewById(R.id.xq_employeename)).getText().toString());
    }

    /**
     * Builds the people list for a unit and a post code and brings it through create, start and
     * resume.
     */
    private static PeopleClassifyActivity openList(String unit, String type) {
        Intent intent = new Intent().putExtra("unitfullname", unit).putExtra("positnameType", type);
        return Robolectric.buildActivity(PeopleClassifyActivity.class, intent).setup().get();
    }

    private static PeopleDetailActivity openDetail(String emid) {
        return Robolectric.buildActivity(PeopleDetailActivity.class, new Intent().putExtra("emid", emid)).setup().get();
    }

    /**
     * Whole years from the birthday to today, so a birthday one day short of a year ago gives 0.
     */
    private static String age(String birthday) {
        return String.valueOf(Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears());
    }

    /** The list of the page on screen, once its counts are in. */
    private static ListView pageList(FragmentActivity activity) throws Exception {
        // A one-element array lets the lambda hand the list it found back out.
        ListView[] list = new ListView[1];
        Await.until(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // getUserVisibleHint picks the page the pager shows. A page without a view, or
                // whose ListView has no adapter yet, is passed over until its counts arrive.
                if (f.getUserVisibleHint() && f.getView() != null && ((ListView) f.getView()).getAdapter() != null) {
                    list[0] = (ListView) f.getView();
                    return true;
                }
            }
            return false;
        });
        return list[0];
    }

    private static RecyclerView recycler(Activity activity) {
        // super_recyclerview's first child is a group that holds the RecyclerView among other
        // children, and the RecyclerView is found there by type, not by index.
        ViewGroup swipe = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.super_recyclerview)).getChildAt(0);
        for (int i = 0; ; i++) {
            if (swipe.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) swipe.getChildAt(i);
            }
        }
    }

    /** Each row on screen as its texts joined by spaces. */
    private static List<String> rows(Activity activity, ViewGroup list) {
        // Laying the window out 2000 pixels tall first lets every row be on screen, so the child
        // count is the row count.
        layout(activity, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder texts = new StringBuilder();
            collect(list.getChildAt(i), texts);
            // trim drops the space collect leaves after the last text.
            rows.add(texts.toString().trim());
        }
        return rows;
    }

    /** Lays the screen out at the given height: tall enough, every row is on screen. */
    private static void layout(Activity activity, int height) {
        View root = activity.getWindow().getDecorView();
        // Exact measure specs at 320 pixels wide and the given height lay out the whole window the
        // same way on every call.
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 320, height);
    }

    private static List<String> names(Activity activity, RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (String row : rows(activity, list)) {
            // The first word of each row is the person's name. This holds only while names contain
            // no spaces.
            names.add(row.split(" ")[0]);
        }
        return names;
    }

    private static void collect(View view, StringBuilder texts) {
        // Only non-empty texts are added, each trimmed and followed by one space, so empty views
        // leave no double spaces.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.append(((TextView) view).getText().toString().trim()).append(' ');
        }
        // Children are visited depth first in layout order, so the texts come out in the order the
        // row's views are nested.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
