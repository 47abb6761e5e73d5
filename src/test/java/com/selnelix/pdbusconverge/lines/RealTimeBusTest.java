/*
 * Tests NowBusActivity and LineMapActivity under Robolectric against StandInServer. It covers the
 * stop list with its bus icons, switching direction, the map's route and vehicle marks, and the
 * success and failure callbacks of LineMapModelImpl and NowBusModelImpl. Stop lists are compared
 * as strings of the form "[bus]n name": rows builds the expected side from names and positions,
 * and stops reads the screen side from each row's icon and texts. The map is checked by drawing it
 * into a bitmap and measuring pixel colours. Each test starts the server in setUp, and tearDown
 * stops and restarts it.
 */
package com.selnelix.pdbusconverge.lines;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.JsonParseException;
import com.selnelix.pdbusconverge.Await;
import com.selnelix.pdbusconverge.BrokenServer;
import com.selnelix.pdbusconverge.R;
import com.selnelix.pdbusconverge.Screen;
import com.selnelix.pdbusconverge.homepage.home.activity.LineDetailedActivity;
import com.selnelix.pdbusconverge.homepage.home.activity.LineMapActivity;
import com.selnelix.pdbusconverge.homepage.home.activity.NowBusActivity;
import com.selnelix.pdbusconverge.homepage.home.Model.IModel;
import com.selnelix.pdbusconverge.homepage.home.Model.impl.LineMapModelImpl;
import com.selnelix.pdbusconverge.homepage.home.Model.impl.NowBusModelImpl;

import org.dom4j.DocumentException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The real-time buses of a line and its map, against the stand-in's data (data.json):
 * 169 has one vehicle each way (Y0501 at its first stop, Y0502 at the third stop of direction 1),
 * 783 two in direction 0 (at its third and sixth stops) and none in direction 1.
 */
@RunWith(RobolectricTestRunner.class)
public class RealTimeBusTest {

    /**
     * The stops of 169 in direction 0 in screen order, so the first one is where Y0501 stands.
     */
    private static final List<String> STOPS_169 = Arrays.asList("张杨路福山路", "张杨路民生路", "张杨路浦东南路",
            "张杨路罗山路", "张杨路桃林路", "张杨路金杨路", "张杨路博山东路", "张杨路松林路");
    private static final List<String> STOPS_783 = Arrays.asList("杨高中路博山东路", "杨高中路浦东南路", "杨高中路松林路",
            "杨高中路罗山路", "杨高中路羽山路", "杨高中路桃林路", "杨高中路民生路");

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
        StandInServer.start();
    }

    @Test
    public void aLinesRealTimeBusesShowItsStopsWithTheBusWhereItIs() throws Exception {
        // Opening the details first means the NowBusActivity intent is the one the app builds, so
        // its extras are exercised along with the screen.
        Intent line = new Intent().putExtra("lineCode", "1050169").putExtra("title", "169");
        LineDetailedActivity details = Robolectric.buildActivity(LineDetailedActivity.class, line).setup().get();
        Await.until(() -> ((TextView) details.findViewById(R.id.name)).getText().length() > 0);
        details.findViewById(R.id.now_line_dectil).performClick();
        NowBusActivity bus = Robolectric.buildActivity(NowBusActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        RecyclerView stops = (RecyclerView) bus.findViewById(R.id.zhandian_list);
        Await.until(() -> stops.getAdapter() != null);

        // The first twelve texts of the content view are the header: the line, the map button, the
        // company, both ends, the switch button, and the first and last times.
        assertEquals(Arrays.asList("169", "地图", "所属公司:", "杨高公司", "张杨路福山路", "→", "张杨路松林路", "换向",
                "首班:", "05:00", "末班:", "23:00"), Screen.texts(bus.findViewById(android.R.id.content)).subList(0, 12));
        // One vehicle: the solid icon at the first stop only
        assertEquals(rows(STOPS_169, 1), stops(stops));
        // The first stop's row, bound again into a holder that showed another stop, shows its own
        RecyclerView.ViewHolder holder = stops.getAdapter().createViewHolder(stops, 0);
        stops.getAdapter().bindViewHolder(holder, 3);
        stops.getAdapter().bindViewHolder(holder, 0);
        // The expected text has no "[bus]" because only the row's texts are joined here, not its
        // icon.
        assertEquals("1 张杨路福山路", String.join(" ", Screen.texts(holder.itemView)));

        bus.findViewById(R.id.rb4now_map).performClick();
        Intent map = shadowOf(bus).getNextStartedActivity();
        assertEquals(LineMapActivity.class.getName(), map.getComponent().getClassName());
        // The map intent carries the title, the direction shown as the string 0, a stop id and the
        // line code.
        assertEquals("169|0|10008|1050169", String.join("|", map.getStringExtra("title"),
                map.getStringExtra("direction"), map.getStringExtra("stopid"), map.getStringExtra("lineCode")));

        bus.findViewById(R.id.now_bus_back).performClick();
        assertTrue(bus.isFinishing());
    }

    @Test
    public void switchingDirectionShowsTheOtherStopsTimesAndVehiclesEvenNone() throws Exception {
        // The intent is built by line783 with the extras LineDetailedActivity would send, so the
        // test skips the details screen.
        NowBusActivity bus = Robolectric.buildActivity(NowBusActivity.class, line783()).setup().get();
        RecyclerView stops = (RecyclerView) bus.findViewById(R.id.zhandian_list);
        Await.until(() -> stops.getAdapter() != null);
        // In direction 0, 783 has vehicles at its third and sixth stops.
        assertEquals(rows(STOPS_783, 3, 6), stops(stops));

        switchDirection(bus, stops);
        // After the switch the header shows the ends swapped, with the end station's first and
        // last times.
        assertEquals(Arrays.asList("杨高中路民生路", "杨高中路博山东路", "05:35", "22:35"), header(bus));
        List<String> back = new ArrayList<>(STOPS_783);
        Collections.reverse(back);
        // The reverse order of stops has no bus rows, because 783 has no vehicle in direction 1.
        assertEquals(rows(back), stops(stops));
        bus.findViewById(R.id.rb4now_map).performClick();
        Intent map = shadowOf(bus).getNextStartedActivity();
        // The map now gets direction 1 and the stop id for that direction.
        assertEquals("1|10030", map.getStringExtra("direction") + "|" + map.getStringExtra("stopid"));

        // Switching back must restore the first header, the first order and both vehicles.
        switchDirection(bus, stops);
        assertEquals(Arrays.asList("杨高中路博山东路", "杨高中路民生路", "05:15", "23:15"), header(bus));
        assertEquals(rows(STOPS_783, 3, 6), stops(stops));
    }

    @Test
    public void aSwitchBeforeTheStopsHaveLoadedKeepsTheDirection() throws Exception {
        // With no server the stops never load. A click on the switch before then must leave the
        // header as it was.
        StandInServer.stop();
        NowBusActivity bus = Robolectric.buildActivity(NowBusActivity.class, line783()).setup().get();
        bus.findViewById(R.id.rbnow4_exchangelayout).performClick();
        assertEquals(Arrays.asList("杨高中路博山东路", "杨高中路民生路", "05:15", "23:15"), header(bus));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theMapDrawsTheRouteWithTheVehiclesOfTheDirectionShown() throws Exception {
        // Direction 0: Y0501 at 张杨路福山路, the route's western end
        LineMapActivity west = map("0", "10008");
        assertEquals("169", ((TextView) west.findViewById(R.id.line_map_title)).getText().toString());
        // A fraction of 0 within 0.05 puts the vehicle mark at the western end of the drawn route.
        assertEquals(0.0, vehicleAlongRoute(west), 0.05);
        // Direction 1: Y0502 at 张杨路金杨路, three quarters of the way east
        // ((121.57023 - 121.52515) / (121.58515 - 121.52515) = 0.75)
        assertEquals(0.75, vehicleAlongRoute(map("1", "10016")), 0.05);
    }

    @Test
    public void eachVehicleLoadGivesTheVehiclesOnceAndTheRouteCanBeSerialized() throws Exception {
        LineMapModelImpl model = new LineMapModelImpl();
        // Two loads on the same model must each give one vehicle, not a list that grows with every
        // call.
        assertEquals(1, ((List) answer(cb -> model.LoadCarRealTime(cb, "1050169", "0", "10008"))).size());
        assertEquals(1, ((List) answer(cb -> model.LoadCarRealTime(cb, "1050169", "0", "10008"))).size());
        // As putting it into an intent's extras does
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(answer(cb -> model.LoadData(cb, "1050169")));
    }

    @Test
    public void theStopRouteAndVehicleRequestsReportAFailureToTheirCaller() throws Exception {
        LineMapModelImpl model = new LineMapModelImpl();
        StandInServer.stop();
        // With the server down, each of the four requests reaches Fail with Volley's error.
        assertTrue(answer(cb -> model.LoadData(cb, "1050169")) instanceof VolleyError);
        assertTrue(answer(cb -> model.LoadCarRealTime(cb, "1050169", "0", "10008")) instanceof VolleyError);
        assertTrue(answer(cb -> model.LoadZhandian(cb, "1050169")) instanceof VolleyError);
        assertTrue(answer(cb -> new NowBusModelImpl().LoadZhandian(cb, "1050169")) instanceof VolleyError);
        BrokenServer.answer("error");
        // An unreadable body fails LoadData with Gson's JsonParseException and both LoadZhandian
        // calls with dom4j's DocumentException. So the route reply is read as JSON and the stop
        // replies as XML.
        assertTrue(answer(cb -> model.LoadData(cb, "1050169")) instanceof JsonParseException);
        assertTrue(answer(cb -> model.LoadZhandian(cb, "1050169")) instanceof DocumentException);
        assertTrue(answer(cb -> new NowBusModelImpl().LoadZhandian(cb, "1050169")) instanceof DocumentException);
    }

    private static LineMapActivity map(String direction, String stopid) {
        Intent intent = new Intent().putExtra("title", "169").putExtra("direction", direction)
                .putExtra("stopid", stopid).putExtra("lineCode", "1050169");
        return Robolectric.buildActivity(LineMapActivity.class, intent).setup().get();
    }

    /**
     * Draws the map as it is on screen and gives where the vehicle mark (red) stands between the
     * western (0) and eastern (1) ends of the drawn route (blue).
     */
    private static double vehicleAlongRoute(LineMapActivity activity) throws Exception {
        View map = activity.findViewById(R.id.line_map_view);
        // Pixels are compared with the exact resource colour, so blue in any other shade, such as
        // antialiased edges, is not counted as route.
        int blue = ContextCompat.getColor(activity, R.color.blue_dark);
        // seen keeps the last scan's leftmost blue x, rightmost blue x, number of red pixels and
        // sum of their x values. The lambda cannot assign local variables, so it writes into the
        // array.
        int[] seen = new int[4];
        Await.until(() -> {
            // The whole view is redrawn on each check, so the scan sees whatever the map has
            // received by then.
            Bitmap bitmap = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
            map.draw(new Canvas(bitmap));
            int minBlue = Integer.MAX_VALUE, maxBlue = -1, red = 0, redX = 0;
            for (int x = 0; x < bitmap.getWidth(); x++) {
                for (int y = 0; y < bitmap.getHeight(); y++) {
                    int pixel = bitmap.getPixel(x, y);
                    if (pixel == blue) {
                        minBlue = Math.min(minBlue, x);
                        maxBlue = Math.max(maxBlue, x);
                    } else if (pixel == 0xFFE53935) {
                        red++;
                        redX += x;
                    }
                }
            }
            seen[0] = minBlue;
            seen[1] = maxBlue;
            seen[2] = red;
            seen[3] = redX;
            // The wait holds until both a route and a vehicle mark have been drawn.
            return maxBlue > 0 && red > 0;
        });
        // The mean red x minus the leftmost blue x, over the blue span. With blue from 100 to 500
        // and red centred at 400, that is (400 - 100) / (500 - 100) = 0.75.
        return ((double) seen[3] / seen[2] - seen[0]) / (seen[1] - seen[0]);
    }

    /** What a model hands its callback, to Success or to Fail. */
    private static Object answer(Consumer<IModel.AsyncCallback> request) throws Exception {
        // Whichever of Success or Fail is called is stored in a one-element array, which the
        // anonymous callback can write into.
        Object[] got = new Object[1];
        request.accept(new IModel.AsyncCallback() {
            @Override
            public void Success(Object t) {
                got[0] = t;
            }

            @Override
            public void Fail(Object t) {
                got[0] = t;
            }
        });
        Await.until(() -> got[0] != null);
        return got[0];
    }

    private static Intent line783() {
        // These extras match what LineDetailedActivity sends for 783: name, code, company, both
        // ends and the four times.
        return new Intent().putExtra("linename", "783").putExtra("lineid", "1050783")
                .putExtra("linegongsi", "杨高公司").putExtra("uplinename", "杨高中路博山东路")
                .putExtra("uplineendname", "杨高中路民生路").putExtra("StartStationFirstTime", "05:15")
                .putExtra("StartStationEndTime", "23:15").putExtra("EndStationFirstTime", "05:35")
                .putExtra("EndStationEndTime", "22:35");
    }

    private static void switchDirection(NowBusActivity bus, RecyclerView stops) throws Exception {
        // The old adapter is kept so the wait can tell when the list for the new direction has
        // been set. The test relies on a switch setting a new adapter rather than changing the old
        // one.
        RecyclerView.Adapter before = stops.getAdapter();
        bus.findViewById(R.id.rbnow4_exchangelayout).performClick();
        Await.until(() -> stops.getAdapter() != before);
    }

    private static List<String> header(NowBusActivity bus) {
        List<String> out = new ArrayList<>();
        // The start stop, end stop, first time and last time, in that order.
        for (int id : new int[]{R.id.rb4now_qidian, R.id.rb4now_zhongdian, R.id.shoubanche, R.id.mobanche}) {
            out.add(((TextView) bus.findViewById(id)).getText().toString());
        }
        return out;
    }

    /** The stops as rows "number name", with "[bus]" before those where a vehicle is (numbers from 1). */
    private static List<String> rows(List<String> names, int... withBus) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            boolean bus = false;
            for (int n : withBus) {
                // A stop gets "[bus]" if any of the given numbers equals its position counted from
                // 1. So rows(STOPS_783, 3, 6) marks "[bus]3 ..." and "[bus]6 ...".
                bus |= n == i + 1;
            }
            out.add((bus ? "[bus]" : "") + (i + 1) + " " + names.get(i));
        }
        return out;
    }

    /** Every row of the stop list as on screen (all fit across it): its icon, number and name. */
    private static List<String> stops(RecyclerView list) {
        // Equal counts show that every stop has a row on screen, so none is left out of the
        // comparison.
        assertEquals(list.getAdapter().getItemCount(), list.getChildCount());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The resource the icon was made from tells the solid bus icon from the transparent
            // one, and any other icon fails.
            int icon = shadowOf(((ImageView) row.findViewById(R.id.rb4_imgcar1)).getDrawable()).getCreatedFromResId();
            assertTrue(icon == R.mipmap.xingshibus || icon == R.mipmap.xingshibustouming);
            out.add((icon == R.mipmap.xingshibus ? "[bus]" : "") + String.join(" ", Screen.texts(row)));
        }
        return out;
    }
}
