// Stands in for the company server and the real-time bus server, which cannot be had here.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * One HTTP server on 127.0.0.1:18090 for both servers the app reads: the company server under
 * /pdbus/ and the real-time bus server at the root (/api/..., /apiKw/...). Every answer is computed
 * from data.json beside this class and the request's parameters, taken from the query string and
 * from a form body alike.
 */
public class StandInServer {

    public static final int PORT = 18090;
    /**
     * The running server is kept in the system properties, not in a field: every Robolectric sandbox
     * loads its own copy of this class, and they all share one port.
     */
    public static final String RUNNING = "standin.server";
    private static final JsonObject DATA = JsonParser.parseReader(new InputStreamReader(
            StandInServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();

    /**
     * The seven indicators: answer key, page path, title, then the numerator and denominator of
     * the rate in the daily counts with their column titles. "pc" (cars available) is the
     * company's number of vehicles for each operating day.
     */
    private static final String[][] INDICATORS = {
            {"bczxl", "bczxl", "班次执行率", "bcwc", "bc", "实际班次", "计划班次"},
            {"gfdbl", "gfdjgdbl", "高峰达标率", "gfdb", "gf", "达标时段", "考核时段"},
            {"crglzxl", "crgl", "车日公里执行率", "glwc", "gl", "实际公里", "计划公里"},
            {"szfczdl", "szfczdl", "首站发车准点率", "fczd", "fc", "准点发车", "首站发车"},
            {"yylczxl", "yylczxl", "运营里程执行率", "yylcwc", "yylc", "实际运营里程", "计划运营里程"},
            {"dgdbl", "dgdjgdbl", "低谷达标率", "dgdb", "dg", "达标时段", "考核时段"},
            {"ccl", "ccl", "出车率", "cc", "pc", "出车数", "配车数"}};

    public static synchronized void start() {
        if (System.getProperties().get(RUNNING) != null) {
            return;
        }
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
            server.createContext("/", StandInServer::handle);
            server.start();
            System.getProperties().put(RUNNING, server);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized void stop() {
        HttpServer server = (HttpServer) System.getProperties().remove(RUNNING);
        if (server != null) {
            server.stop(0);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Stand-in server on http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + PORT
                + "/pdbus/ and /api/, /apiKw/ (Ctrl-C stops it)");
        Thread.currentThread().join();
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> p = params(ex);
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            String json = "application/json; charset=utf-8";
            String xml = "text/xml; charset=utf-8";
            if (path.startsWith("/pdbus/img/")) {
                byte[] png = photo(path);
                send(ex, png == null ? 404 : 200, "image/png", png == null ? new byte[0] : png);
            } else if (path.equals("/api/getLine")) {
                send(ex, 200, xml, stops(p.get("lineid")));
            } else if (path.equals("/apiKw/carMonitor")) {
                send(ex, 200, xml, carMonitor(p.get("lineid"), p.get("direction"), p.get("stopid")));
            } else if (path.equals("/api/getAllLdly")) {
                send(ex, 200, json, allLdly(p.get("lineid")).toString());
            } else if (!path.equals("/pdbus/" + name)) {
                send(ex, 404, json, "");
            } else if (name.equals("getIndexSum")) {
                send(ex, 200, json, indexSum(p));
            } else if (name.equals("getLineSum")) {
                send(ex, 200, json, lineSum(val(p, "gsdm")));
            } else if (name.equals("getAllLineInfo")) {
                send(ex, 200, json, lineList(p));
            } else if (name.equals("getOneLineInfo")) {
                send(ex, 200, json, oneLine(p.get("lineCode")));
            } else if (name.equals("getCarTjList.do")) {
                send(ex, 200, json, carCounts(val(p, "unitfullname")));
            } else if (name.equals("getCarList.do")) {
                send(ex, 200, json, carList(p, ex));
            } else if (name.equals("getCarInfoById.do")) {
                JsonObject car = find("cars", "id", p.get("id"));
                send(ex, 200, json, car == null ? "" : carJson(car, ex).toString());
            } else if (name.equals("getEmployeeTjList.do")) {
                send(ex, 200, json, staffCounts(val(p, "unitfullname")));
            } else if (name.equals("getEmployeeList.do")) {
                send(ex, 200, json, staffList(p, ex));
            } else if (name.equals("getEmployeeInfoById.do")) {
                JsonObject person = find("employees", "em_id", p.get("em_id"));
                send(ex, 200, json, person == null ? "" : personJson(person, ex).toString());
            } else {
                String html = indicatorPage(name, p);
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8", html == null ? "" : html);
            }
        } catch (RuntimeException e) {
            // A bad parameter (a date that does not parse, a page that is no number) answers 500.
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e));
        }
    }

    // ---- request and answer ----

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        addForm(p, ex.getRequestURI().getRawQuery());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        addForm(p, new String(body.toByteArray(), StandardCharsets.UTF_8));
        return p;
    }

    /** The first value of a name wins: the query string's before the form body's. */
    private static void addForm(Map<String, String> p, String form) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            p.putIfAbsent(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** A missing parameter reads as "", which every filter takes as "all". */
    private static String val(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private static boolean is(String want, String have) {
        return want == null || want.isEmpty() || want.equals(have);
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private static JsonObject find(String list, String key, String value) {
        for (JsonElement e : DATA.getAsJsonArray(list)) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Page curPage (from 1) of pageData rows; without pageData, every row. */
    private static String page(List<JsonObject> rows, Map<String, String> p) {
        int size = val(p, "pageData").isEmpty() ? rows.size() : Integer.parseInt(p.get("pageData"));
        int from = val(p, "curPage").isEmpty() ? 0 : (Integer.parseInt(p.get("curPage")) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < rows.size() && i < from + size; i++) {
            out.add(rows.get(i));
        }
        return out.toString();
    }

    /** Base of the photo URLs: this server, as the client reached it. */
    private static String self(HttpExchange ex) {
        return "http://" + ex.getLocalAddress().getAddress().getHostAddress() + ":" + ex.getLocalAddress().getPort();
    }

    private static String companyName(String gsdm) {
        return str(find("companies", "gsdm", gsdm), "name");
    }

    private static String years(String date) {
        return String.valueOf(Period.between(LocalDate.parse(date), LocalDate.now()).getYears());
    }

    // ---- indicators ----

    /** Dates come as yyyy-MM-dd. */
    private static LocalDate date(Map<String, String> p, String key) {
        return LocalDate.parse(val(p, key));
    }

    /**
     * Sums the daily counts of company gsdm ("" = all) over st..et, both days included. The data
     * holds one week of counts per company (Monday first), repeated for every day up to today;
     * days after today have not run yet and count nothing.
     */
    private static Map<String, Long> sums(String gsdm, LocalDate st, LocalDate et) {
        Map<String, Long> sum = new HashMap<>();
        LocalDate last = et.isAfter(LocalDate.now()) ? LocalDate.now() : et;
        for (JsonElement c : DATA.getAsJsonArray("companies")) {
            String g = str(c.getAsJsonObject(), "gsdm");
            if (!is(gsdm, g)) {
                continue;
            }
            long cars = 0;
            for (JsonElement car : DATA.getAsJsonArray("cars")) {
                cars += str(line(car.getAsJsonObject()), "gsdm").equals(g) ? 1 : 0;
            }
            JsonArray week = DATA.getAsJsonObject("days").getAsJsonArray(g);
            for (LocalDate d = st; !d.isAfter(last); d = d.plusDays(1)) {
                JsonObject day = week.get(d.getDayOfWeek().getValue() - 1).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : day.entrySet()) {
                    sum.merge(e.getKey(), e.getValue().getAsLong(), Long::sum);
                }
                sum.merge("pc", cars, Long::sum);
            }
        }
        return sum;
    }

    /** The rate as the screens show it, e.g. "98.5%"; "" when nothing was planned. */
    private static String rate(Map<String, Long> sum, String[] indicator) {
        long num = sum.getOrDefault(indicator[3], 0L);
        long den = sum.getOrDefault(indicator[4], 0L);
        return den == 0 ? "" : String.format(Locale.ROOT, "%.1f%%", 100.0 * num / den);
    }

    private static String indexSum(Map<String, String> p) {
        Map<String, Long> sum = sums(val(p, "gsdm"), date(p, "st"), date(p, "et"));
        JsonObject o = new JsonObject();
        for (String[] indicator : INDICATORS) {
            o.addProperty(indicator[0], rate(sum, indicator));
        }
        JsonArray out = new JsonArray();
        out.add(o);
        return out.toString();
    }

    /** One indicator over st..et: a row per company, then the whole company. */
    private static String indicatorPage(String path, Map<String, String> p) {
        for (String[] ind : INDICATORS) {
            if (!ind[1].equals(path)) {
                continue;
            }
            LocalDate st = date(p, "st");
            LocalDate et = date(p, "et");
            StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + ind[2] + "</title></head><body>");
            h.append("<h3>").append(ind[2]).append(" ").append(st).append(" 至 ").append(et).append("</h3>");
            h.append("<table border=\"1\"><tr><th>公司</th><th>").append(ind[5]).append("</th><th>").append(ind[6])
                    .append("</th><th>").append(ind[2]).append("</th></tr>");
            List<String[]> rows = new ArrayList<>();
            for (JsonElement c : DATA.getAsJsonArray("companies")) {
                rows.add(new String[]{str(c.getAsJsonObject(), "gsdm"), str(c.getAsJsonObject(), "name")});
            }
            rows.add(new String[]{"", "浦东总公司"});
            for (String[] row : rows) {
                Map<String, Long> sum = sums(row[0], st, et);
                h.append("<tr><td>").append(row[1]).append("</td><td>").append(sum.getOrDefault(ind[3], 0L))
                        .append("</td><td>").append(sum.getOrDefault(ind[4], 0L)).append("</td><td>")
                        .append(rate(sum, ind)).append("</td></tr>");
            }
            return h.append("</table></body></html>").toString();
        }
        return null;
    }

    // ---- lines ----

    private static JsonObject line(JsonObject car) {
        return find("lines", "id", str(car, "line"));
    }

    private static List<JsonObject> lines(String gsdm, String region, String level) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : DATA.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject();
            if (is(gsdm, str(l, "gsdm")) && is(region, str(l, "region")) && is(level, str(l, "level"))) {
                out.add(l);
            }
        }
        return out;
    }

    private static String lineSum(String gsdm) {
        JsonObject o = new JsonObject();
        o.addProperty("all", String.valueOf(lines(gsdm, "", "").size()));
        o.addProperty("in", String.valueOf(lines(gsdm, "0", "").size()));
        o.addProperty("out", String.valueOf(lines(gsdm, "1", "").size()));
        o.addProperty("inone", String.valueOf(lines(gsdm, "0", "1").size()));
        o.addProperty("intwo", String.valueOf(lines(gsdm, "0", "2").size()));
        o.addProperty("outone", String.valueOf(lines(gsdm, "1", "1").size()));
        o.addProperty("outtwo", String.valueOf(lines(gsdm, "1", "2").size()));
        JsonArray out = new JsonArray();
        out.add(o);
        return out.toString();
    }

    private static String lineList(Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : lines(val(p, "gsdm"), val(p, "region"), val(p, "level"))) {
            rows.add(lineJson(l));
        }
        return page(rows, p);
    }

    private static String oneLine(String lineCode) {
        JsonArray out = new JsonArray();
        JsonObject l = find("lines", "lineCode", lineCode);
        if (l != null) {
            out.add(lineJson(l));
        }
        return out.toString();
    }

    /** LineListEntity / LineDetailedEntity: the line's own fields, terminals and lengths from its stops. */
    private static JsonObject lineJson(JsonObject l) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : l.entrySet()) {
            if (e.getValue().isJsonPrimitive() && !e.getKey().equals("gsdm")) {
                o.add(e.getKey(), e.getValue());
            }
        }
        o.addProperty("company", companyName(str(l, "gsdm")));
        for (String d : new String[]{"0", "1"}) {
            JsonArray stops = l.getAsJsonArray("stops" + d);
            double km = km(stops, 0, stops.size() - 1);
            String side = d.equals("0") ? "up" : "down";
            o.addProperty(d.equals("0") ? "startStationName" : "endStationName", stops.get(0).getAsJsonArray().get(1).getAsString());
            o.addProperty(side + "Mileage", String.format(Locale.ROOT, "%.1f", km));
            o.addProperty(side + "TravelTime", minutes(km) + "分钟");
        }
        return o;
    }

    /** Stop entries are [id, name, lon, lat]; km along the stops from index a to index b. */
    private static double km(JsonArray stops, int a, int b) {
        double km = 0;
        for (int i = a; i < b; i++) {
            JsonArray s = stops.get(i).getAsJsonArray();
            JsonArray t = stops.get(i + 1).getAsJsonArray();
            double lat = Math.toRadians((s.get(3).getAsDouble() + t.get(3).getAsDouble()) / 2);
            double dx = Math.toRadians(t.get(2).getAsDouble() - s.get(2).getAsDouble()) * Math.cos(lat);
            double dy = Math.toRadians(t.get(3).getAsDouble() - s.get(3).getAsDouble());
            km += 6371 * Math.sqrt(dx * dx + dy * dy);
        }
        return km;
    }

    private static long minutes(double km) {
        return Math.round(km / DATA.get("speedKmh").getAsDouble() * 60);
    }

    // ---- real-time server ----

    /** getLine: the stops of both directions; an unknown line has none. */
    private static String stops(String lineid) {
        JsonObject l = find("lines", "lineCode", lineid);
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><root>");
        for (String d : new String[]{"0", "1"}) {
            x.append("<lineResults").append(d).append(">");
            for (JsonElement s : l == null ? new JsonArray() : l.getAsJsonArray("stops" + d)) {
                x.append("<stop><id>").append(s.getAsJsonArray().get(0).getAsString()).append("</id><zdmc>")
                        .append(s.getAsJsonArray().get(1).getAsString()).append("</zdmc></stop>");
            }
            x.append("</lineResults").append(d).append(">");
        }
        return x.append("</root>").toString();
    }

    /**
     * The vehicles of the line running in that direction that have not yet passed stopid, nearest
     * first: once under cars as one car each, then under result as one car each, or as a single
     * cars element when there is one. stopdis counts the stops from the vehicle to stopid.
     */
    private static String carMonitor(String lineid, String direction, String stopid) {
        JsonObject l = find("lines", "lineCode", lineid);
        JsonArray stops = l == null ? null : l.getAsJsonArray("stops" + direction);
        int target = -1;
        for (int i = 0; stops != null && i < stops.size(); i++) {
            target = stops.get(i).getAsJsonArray().get(0).getAsString().equals(stopid) ? i : target;
        }
        List<String> found = new ArrayList<>();
        for (int at = target; at >= 0; at--) {
            for (JsonElement e : DATA.getAsJsonArray("cars")) {
                JsonObject car = e.getAsJsonObject();
                JsonArray where = car.getAsJsonArray("at");
                if (where == null || !str(car, "line").equals(str(l, "id")) || !where.get(0).getAsString().equals(direction)
                        || where.get(1).getAsInt() != at) {
                    continue;
                }
                JsonArray stop = stops.get(at).getAsJsonArray();
                double km = km(stops, at, target);
                found.add("<terminal>" + str(car, "clzbh") + "</terminal><stopdis>" + (target - at) + "</stopdis><distance>"
                        + String.format(Locale.ROOT, "%.2f", km) + "</distance><time>" + minutes(km) + "</time><lon>"
                        + stop.get(2).getAsString() + "</lon><lat>" + stop.get(3).getAsString() + "</lat>");
            }
        }
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><root><cars>");
        for (String car : found) {
            x.append("<car>").append(car).append("</car>");
        }
        x.append("</cars><result>");
        if (found.size() == 1) {
            x.append("<cars>").append(found.get(0)).append("</cars>");
        } else {
            for (String car : found) {
                x.append("<car>").append(car).append("</car>");
            }
        }
        return x.append("</result></root>").toString();
    }

    /**
     * getAllLdly: ldly are the route's points in order (geom "lon,lat"; MC names the stop a point
     * is at); zdly holds the stops of direction 0 under "true" and of direction 1 under "false".
     */
    private static JsonObject allLdly(String lineid) {
        JsonObject l = find("lines", "lineCode", lineid);
        JsonArray ldly = new JsonArray();
        JsonObject zdly = new JsonObject();
        zdly.add("true", new JsonArray());
        zdly.add("false", new JsonArray());
        if (l != null) {
            JsonArray route = l.getAsJsonArray("route");
            for (int i = 0; i < route.size(); i++) {
                JsonArray pt = route.get(i).getAsJsonArray();
                String mc = "";
                for (JsonElement s : l.getAsJsonArray("stops0")) {
                    if (s.getAsJsonArray().get(2).equals(pt.get(0)) && s.getAsJsonArray().get(3).equals(pt.get(1))) {
                        mc = s.getAsJsonArray().get(1).getAsString();
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("XLMC", str(l, "name"));
                o.addProperty("SZGJFX", companyName(str(l, "gsdm")));
                o.addProperty("LDSXH", String.valueOf(i + 1));
                o.addProperty("SSXL", str(l, "name"));
                o.addProperty("XLBH", str(l, "lineCode"));
                o.addProperty("geom", pt.get(0).getAsString() + "," + pt.get(1).getAsString());
                o.addProperty("MC", mc);
                o.addProperty("LDBH", str(l, "lineCode") + "-" + (i + 1));
                o.addProperty("BZ", "");
                ldly.add(o);
            }
            for (String d : new String[]{"0", "1"}) {
                JsonArray stops = l.getAsJsonArray("stops" + d);
                for (int i = 0; i < stops.size(); i++) {
                    JsonArray s = stops.get(i).getAsJsonArray();
                    JsonObject o = new JsonObject();
                    o.addProperty("directions", d);
                    o.addProperty("g_lonx", s.get(2).getAsString());
                    o.addProperty("g_laty", s.get(3).getAsString());
                    o.addProperty("statiozdn_name", s.get(1).getAsString());
                    o.addProperty("station_route_code", String.valueOf(i + 1));
                    o.addProperty("line_code", str(l, "lineCode"));
                    o.addProperty("station_code", s.get(0).getAsString());
                    o.addProperty("station", s.get(1).getAsString());
                    o.addProperty("line", str(l, "name"));
                    o.addProperty("run_time", String.valueOf(minutes(km(stops, 0, i))));
                    o.addProperty("distances", String.format(Locale.ROOT, "%.2f", km(stops, 0, i)));
                    zdly.getAsJsonArray(d.equals("0") ? "true" : "false").add(o);
                }
            }
        }
        JsonObject out = new JsonObject();
        out.add("ldly", ldly);
        out.add("zdly", zdly);
        return out;
    }

    // ---- vehicles ----

    private static List<JsonObject> cars(String unit) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : DATA.getAsJsonArray("cars")) {
            if (companyName(str(line(e.getAsJsonObject()), "gsdm")).contains(unit)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The counts by fuel name and 总数, inside "[[" and "]]" as CarTypeFragment strips them. */
    private static String carCounts(String unit) {
        List<JsonObject> cars = cars(unit);
        JsonObject o = new JsonObject();
        o.addProperty("总数", String.valueOf(cars.size()));
        for (JsonElement f : DATA.getAsJsonArray("fuels")) {
            int n = 0;
            for (JsonObject car : cars) {
                n += str(car, "fueltype").equals(str(f.getAsJsonObject(), "code")) ? 1 : 0;
            }
            o.addProperty(str(f.getAsJsonObject(), "name"), String.valueOf(n));
        }
        return "[[" + o + "]]";
    }

    /** carkpi: plate or clzbh holding it; else the unit, fuel code, length, age and clzbh filters, paged. */
    private static String carList(Map<String, String> p, HttpExchange ex) {
        String kpi = p.get("carkpi");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject car : cars(kpi == null ? val(p, "unitfullname") : "")) {
            JsonObject c = carJson(car, ex);
            boolean hit = kpi != null ? str(c, "platenumber").contains(kpi) || str(c, "clzbh").contains(kpi)
                    : is(p.get("fueltype"), str(car, "fueltype")) && is(p.get("bodylenght"), str(c, "car_long"))
                    && is(p.get("autoage"), str(c, "autoage")) && is(p.get("clzbh"), str(c, "clzbh"));
            if (hit) {
                rows.add(c);
            }
        }
        return page(rows, p);
    }

    /** CarDetailedEntity (and the CarListEntity fields): the vehicle, its model, line and company. */
    private static JsonObject carJson(JsonObject car, HttpExchange ex) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : car.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                o.add(e.getKey(), e.getValue());
            }
        }
        for (Map.Entry<String, JsonElement> e : DATA.getAsJsonObject("models").getAsJsonObject(str(car, "fueltype")).entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        JsonObject line = line(car);
        JsonObject fuel = find("fuels", "code", str(car, "fueltype"));
        o.addProperty("line", str(line, "name"));
        o.addProperty("fueltype", str(fuel, "name"));
        o.addProperty("energy_type", str(fuel, "energy"));
        o.addProperty("fgsmc", companyName(str(line, "gsdm")));
        o.addProperty("useunit", str(line, "brancheCompany"));
        o.addProperty("districtunit", str(line, "brancheCompany"));
        o.addProperty("autoage", years(str(car, "drive_card_start_time")));
        o.addProperty("carimg", self(ex) + "/pdbus/img/car/" + str(car, "id") + ".png");
        return o;
    }

    // ---- staff ----

    private static String staffCounts(String unit) {
        JsonArray out = new JsonArray();
        for (JsonElement e : DATA.getAsJsonArray("positions")) {
            JsonObject pos = e.getAsJsonObject();
            int n = 0;
            for (JsonElement m : DATA.getAsJsonArray("employees")) {
                JsonObject person = m.getAsJsonObject();
                n += str(person, "unitfullname").contains(unit) && str(person, "positnameType").equals(str(pos, "type")) ? 1 : 0;
            }
            JsonObject o = new JsonObject();
            o.addProperty("positname", str(pos, "name"));
            o.addProperty("peoplenum", String.valueOf(n));
            o.addProperty("positnameType", str(pos, "type"));
            out.add(o);
        }
        return out.toString();
    }

    /** employeekpi: name or code holding it; else the position type and unit filters, paged. */
    private static String staffList(Map<String, String> p, HttpExchange ex) {
        String kpi = p.get("employeekpi");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : DATA.getAsJsonArray("employees")) {
            JsonObject person = e.getAsJsonObject();
            boolean hit = kpi != null ? str(person, "employeename").contains(kpi) || str(person, "code").contains(kpi)
                    : is(p.get("positnameType"), str(person, "positnameType")) && str(person, "unitfullname").contains(val(p, "unitfullname"));
            if (hit) {
                rows.add(personJson(person, ex));
            }
        }
        return page(rows, p);
    }

    /** DetailPeople (and the People fields): birthday and sex come from the ID card number. */
    private static JsonObject personJson(JsonObject person, HttpExchange ex) {
        JsonObject o = person.deepCopy();
        String id = str(person, "idcardid");
        String birthday = id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14);
        String sex = (id.charAt(16) - '0') % 2 == 1 ? "男" : "女";
        o.addProperty("positname", str(find("positions", "type", str(person, "positnameType")), "name"));
        o.addProperty("birthday", birthday);
        o.addProperty("age", years(birthday));
        o.addProperty("sextype", sex);
        o.addProperty("fname", sex);
        o.addProperty("companyname", str(person, "unitfullname"));
        o.addProperty("empimg", self(ex) + "/pdbus/img/emp/" + str(person, "em_id") + ".png");
        return o;
    }

    // ---- photos ----

    /** /pdbus/img/car/{id}.png or /pdbus/img/emp/{em_id}.png, drawn for that vehicle or person. */
    private static byte[] photo(String path) throws IOException {
        String[] part = path.split("/");
        String id = part[part.length - 1].replace(".png", "");
        boolean car = part[part.length - 2].equals("car");
        JsonObject o = car ? find("cars", "id", id) : find("employees", "em_id", id);
        if (o == null) {
            return null;
        }
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xEEF2F7));
        g.fillRect(0, 0, 160, 120);
        g.setColor(Color.getHSBColor((id.hashCode() * 37 % 360) / 360f, 0.6f, 0.8f));
        if (car) {
            g.fillRoundRect(10, 30, 140, 56, 16, 16);
            g.setColor(Color.WHITE);
            for (int x = 20; x < 140; x += 30) {
                g.fillRect(x, 40, 22, 18);
            }
            g.setColor(Color.DARK_GRAY);
            g.fillOval(30, 76, 22, 22);
            g.fillOval(108, 76, 22, 22);
        } else {
            g.fillOval(55, 12, 50, 50);
            g.fillRoundRect(30, 68, 100, 70, 40, 40);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
