// Stand-in for the app server ("UAS") and the earlier version's business server: device info, energy, faults, orders, invoices.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Answers {retCode, retInfo, data} with HTTP 200. Both the newer app (JSON bodies) and the earlier
 * version (form field data=<json>) call the same device paths; "newApi1.0" path segments are the
 * same calls. Upload URLs it hands out point back at this server under res/.
 */
class AppServer extends StandInServer.Dispatcher {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private final Map<String, String> uploads = new HashMap<>();   // invoice key -> MAC

    AppServer(StandInServer s) {
        super(s);
    }

    @Override
    String prefix(int port) {
        return port == 7210 ? "/gasboiler/" : "/appserver/";
    }

    private static Map<String, Object> ok(Object data) {
        return StandInServer.map("retCode", "00000", "retInfo", "成功", "data", data);
    }

    private static Map<String, Object> err(String code, String info) {
        return StandInServer.map("retCode", code, "retInfo", info);
    }

    @Override
    Object handle(StandInServer.Req r) throws IOException {
        List<String> seg = new ArrayList<>(Arrays.asList(r.seg));
        seg.remove("newApi1.0");
        if (seg.get(0).equals("res")) return resource(r, seg);
        StandInServer.Account user = s.user(r.header("accessToken"));
        if (user == null) return err("22109", "accessToken无效，请重新登录");
        if (seg.size() == 3 && seg.get(0).equals("device") && seg.get(1).equals("check")) {
            if (!seg.get(2).matches("[0-9A-Za-z]+")) return err("30002", "条码格式不正确");
            JsonObject p = product(seg.get(2));
            return ok(StandInServer.map("deviceType", p == null ? "0" : StandInServer.str(p, "deviceType"),
                    "productName", StandInServer.str(p, "productName"), "producedTime", StandInServer.str(p, "producedTime"),
                    "check", String.valueOf(p != null)));
        }
        if (seg.size() == 4 && seg.get(0).equals("device") && seg.get(1).equals("alarm")) {
            JsonObject f = fault(seg.get(2));
            // the app shows warningDetails as the explanation and pushInfo as the solution
            return f == null ? err("30004", "未知故障代码") : ok(StandInServer.map("code", seg.get(2),
                    "warningDetails", StandInServer.str(f, "details"), "pushInfo", StandInServer.str(f, "solution")));
        }
        if (seg.size() < 3 || !(seg.get(0).equals("device") || seg.get(0).equals("bespeak"))) {
            return err("404", "no such endpoint: " + r.method + " " + r.prefix + r.path);
        }
        String mac = seg.get(1);
        if (!user.macs.contains(mac)) return err("20502", "设备未绑定");
        StandInServer.Device d = s.devices.get(mac);
        String op = String.join("/", seg.subList(2, seg.size()));
        String type = r.q("typeId");
        if (seg.get(0).equals("bespeak")) {
            if (op.equals("create")) return createOrders(d, type, r.body);
            return op.equals("updateBespeak") ? updateOrder(d, r.q("bookId"), r.body) : deleteOrder(d, r.q("bookId"));
        }
        switch (op) {
            case "baseInfo": {
                JsonObject p = product(d.machineId);
                return ok(StandInServer.map("machineId", d.machineId, "deviceId", d.mac, "deviceName", d.name,
                        "producedTime", StandInServer.str(p, "producedTime"), "buyTime", d.buyTime,
                        "runTime", String.valueOf(runHours(d)), "producer", StandInServer.str(p, "producer")));
            }
            case "runStatus":
                return ok(Arrays.asList(StandInServer.map("type", "1", "value", String.valueOf(runHours(d))),
                        StandInServer.map("type", "2", "value", StandInServer.str(energy(d), "score"))));
            case "update":
                d.buyTime = r.b("buyTime");
                return ok(null);
            case "binding/message":
                d.machineId = r.b("machineId");
                d.latitude = r.b("latitude");
                d.longitude = r.b("longitude");
                return ok(null);
            case "instruction":
            case "introduce": {
                JsonObject m = s.data.getAsJsonObject("manuals").getAsJsonObject(d.mainType());
                if (m == null || !m.has(op)) return err("30006", "暂无该设备的资料");
                return ok(StandInServer.map("url", r.self() + r.prefix + "res/manual/" + d.mainType() + "/" + op));
            }
            case "weather/temperature":
                return ok(String.valueOf(s.num("outdoorTemperature", 0)));
            case "curve/latest7days": {
                LocalDate today = LocalDate.now();
                Map<String, Object> month = month(d, today.withDayOfMonth(1));
                List<Object> nodes = new ArrayList<>();
                // the last seven days, oldest first (zero before the records start)
                for (int i = 7; i >= 1; i--) nodes.add(node(d, today.minusDays(i)));
                month.put("nodes", nodes);
                return ok(month);
            }
            case "curve/latest": {
                List<Object> months = new ArrayList<>();
                LocalDate first = LocalDate.now().withDayOfMonth(1);
                for (int i = 0; i < 12; i++) {
                    Map<String, Object> m = month(d, first.minusMonths(i));
                    if (!m.get("nodes").toString().equals("[]")) months.add(m);
                }
                return ok(months);
            }
            case "history/saving":
                return saving(d, r.q("year"));
            case "alarm":
                return ok(alarms(d));
            case "alarm/batch/delete": {
                List<String> ids = Arrays.asList(r.b("alarmIds").split(","));
                alarms(d).removeIf(a -> ids.contains(a.get("alarmId")));
                return ok(null);
            }
            case "invoice/upload": {
                String key = StandInServer.randomHex(12);
                uploads.put(key, d.mac);
                return ok(StandInServer.map("url", r.self() + r.prefix + "res/invoice/" + key + ".jpg"));
            }
            case "invoice/get":
                return d.invoiceKey == null ? err("30003", "未上传发票")
                        : ok(StandInServer.map("url", r.self() + r.prefix + "res/invoice/" + d.invoiceKey + ".jpg"));
            case "invoice/delete":
                if (d.invoiceKey != null) s.files.remove(d.invoiceKey);
                d.invoiceKey = null;
                return ok(null);
            case "date":
                return r.method.equals("POST") ? createOrders(d, type, r.body) : ok(orders(d, type, r.q("weekday")));
            case "getStatus": {
                List<Object> list = new ArrayList<>();
                for (int day : days(r.q("weekday"))) {
                    list.add(StandInServer.map("weekday", mask(day), "bookStatus", daysOn(d, type)[day] ? "ON" : "OFF"));
                }
                return ok(list);
            }
            case "status":
                for (int day : days(r.b("weekday"))) daysOn(d, type)[day] = "ON".equals(r.b("bookStatus"));
                return ok(null);
            case "book/initialization": {
                String kind = type.contains("HEATING") ? "HEATING" : "WATER";
                for (int day : days(r.b("applyWeekday"))) {
                    d.orders.removeIf(o -> o.get("type").equals(type) && o.get("day").equals(String.valueOf(day)));
                    for (JsonElement e : s.data.getAsJsonObject("defaultOrders").getAsJsonArray(kind)) {
                        addOrder(d, type, day, e.getAsJsonObject());
                    }
                }
                return ok(orders(d, type, r.b("applyWeekday")));
            }
            case "book/quickApply": {
                int from = days(r.b("current_weekday"))[0];
                List<Map<String, String>> source = new ArrayList<>();
                for (Map<String, String> o : d.orders) {
                    if (o.get("type").equals(type) && o.get("day").equals(String.valueOf(from))) source.add(o);
                }
                for (int day : days(r.b("apply_weekday"))) {
                    if (day == from) continue;
                    d.orders.removeIf(o -> o.get("type").equals(type) && o.get("day").equals(String.valueOf(day)));
                    for (Map<String, String> o : source) addOrder(d, type, day, StandInServer.GSON.toJsonTree(o).getAsJsonObject());
                }
                return ok(null);
            }
        }
        if (seg.size() == 4 && seg.get(2).equals("date")) return updateOrder(d, seg.get(3), r.body);
        if (seg.size() == 4 && seg.get(2).equals("book")) return deleteOrder(d, seg.get(3));
        if (seg.size() == 5 && seg.get(2).equals("alarm") && seg.get(4).equals("getMssage")) {
            JsonObject f = fault(seg.get(3));
            if (f == null) return err("30004", "未知故障代码");
            return ok(alarm("", seg.get(3), mac, LocalDate.now().toString() + " 00:00:00"));
        }
        return err("404", "no such endpoint: " + r.method + " " + r.prefix + r.path);
    }

    /** res/invoice/<key>.jpg: PUT stores the picture (201), GET returns it; res/manual/<type>/<kind>: the page. */
    private Object resource(StandInServer.Req r, List<String> seg) throws IOException {
        if (seg.size() == 3 && seg.get(1).equals("invoice")) {
            String key = seg.get(2).replace(".jpg", "");
            if (r.method.equals("PUT") && uploads.containsKey(key)) {
                StandInServer.Device d = s.devices.get(uploads.remove(key));
                if (d.invoiceKey != null) s.files.remove(d.invoiceKey);
                s.files.put(key, r.raw);
                d.invoiceKey = key;
                System.out.println("[stand-in server] invoice of " + d.mac + " stored, " + r.raw.length + " bytes");
                StandInServer.send(r.ex, 201, null, new byte[0]);
                return null;
            }
            if (r.method.equals("GET") && s.files.containsKey(key)) {
                StandInServer.send(r.ex, 200, "image/jpeg", s.files.get(key));
                return null;
            }
        }
        if (seg.size() == 4 && seg.get(1).equals("manual")) {
            JsonObject m = s.data.getAsJsonObject("manuals").getAsJsonObject(seg.get(2));
            if (m != null && m.has(seg.get(3))) {
                StandInServer.send(r.ex, 200, "text/html;charset=UTF-8", m.get(seg.get(3)).getAsString().getBytes(StandardCharsets.UTF_8));
                return null;
            }
        }
        StandInServer.send(r.ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        return null;
    }

    // ---- energy: daily use from the data file's profile of the device (or "*") ----

    private JsonObject energy(StandInServer.Device d) {
        JsonObject all = s.data.getAsJsonObject("energy");
        return all.has(d.mac) ? all.getAsJsonObject(d.mac) : all.getAsJsonObject("*");
    }

    /** {water, gas, hours} of one day, or null for today, the future and before the records start. */
    private long[] use(StandInServer.Device d, LocalDate date) {
        JsonObject e = energy(d);
        LocalDate today = LocalDate.now();
        if (e == null || !date.isBefore(today) || date.isBefore(today.minusDays(e.get("sinceDaysAgo").getAsLong()))) return null;
        long[] v = new long[3];
        String[] keys = {"water", "gas", "hours"};
        for (int i = 0; i < 3; i++) {
            JsonArray a = e.getAsJsonArray(keys[i]);
            v[i] = a.get((int) (date.toEpochDay() % a.size())).getAsLong();
        }
        return v;
    }

    private Map<String, Object> node(StandInServer.Device d, LocalDate date) {
        long[] v = use(d, date);
        return StandInServer.map("time", date.format(DAY), "useWater", String.valueOf(v == null ? 0 : v[0]),
                "useGas", String.valueOf(v == null ? 0 : v[1]));
    }

    /** {month yyyyMM, monthWater, monthGas, nodes} summed over the recorded days of that month. */
    private Map<String, Object> month(StandInServer.Device d, LocalDate first) {
        long water = 0, gas = 0;
        List<Object> nodes = new ArrayList<>();
        for (LocalDate day = first; day.getMonth() == first.getMonth(); day = day.plusDays(1)) {
            long[] v = use(d, day);
            if (v == null) continue;
            water += v[0];
            gas += v[1];
            nodes.add(node(d, day));
        }
        return StandInServer.map("month", first.format(DateTimeFormatter.ofPattern("yyyyMM")),
                "monthWater", String.valueOf(water), "monthGas", String.valueOf(gas), "nodes", nodes);
    }

    /** Decimal hours, as the code reads them ("123.5"). */
    private double runHours(StandInServer.Device d) {
        JsonObject e = energy(d);
        double hours = 0;
        LocalDate today = LocalDate.now();
        for (long i = 1; e != null && i <= e.get("sinceDaysAgo").getAsLong(); i++) {
            hours += use(d, today.minusDays(i))[2];
        }
        return hours;
    }

    /** Shares (percent) of the year's recorded days whose gas use was low, normal or high (thresholds "savingGas"). */
    private Object saving(StandInServer.Device d, String year) {
        JsonArray limits = s.data.getAsJsonArray("savingGas");
        int[] count = new int[3];
        int y;
        try {
            y = Integer.parseInt(year.trim());
        } catch (NumberFormatException e) {
            return err("30007", "年份不正确");
        }
        for (LocalDate day = LocalDate.of(y, 1, 1); day.getYear() == y; day = day.plusDays(1)) {
            long[] v = use(d, day);
            if (v != null) count[v[1] <= limits.get(0).getAsLong() ? 0 : v[1] < limits.get(1).getAsLong() ? 1 : 2]++;
        }
        int total = count[0] + count[1] + count[2];
        if (total == 0) return err("30008", "该年度暂无用能数据");
        return ok(StandInServer.map("low", String.format(java.util.Locale.ROOT, "%.1f", 100.0 * count[0] / total),
                "normal", String.format(java.util.Locale.ROOT, "%.1f", 100.0 * count[1] / total), "high", String.format(java.util.Locale.ROOT, "%.1f", 100.0 * count[2] / total)));
    }

    // ---- faults ----

    private JsonObject fault(String code) {
        JsonObject f = s.data.getAsJsonObject("faults");
        return f.has(code) ? f.getAsJsonObject(code) : null;
    }

    private Map<String, String> alarm(String id, String code, String mac, String time) {
        JsonObject f = fault(code);
        Map<String, String> a = new HashMap<>();
        a.put("alarmId", id);
        a.put("alarmCode", code);
        a.put("alermMsg", StandInServer.str(f, "name"));
        a.put("alermSolution", StandInServer.str(f, "solution"));
        a.put("deviceId", mac);
        a.put("status", "0");
        a.put("serviceCode", StandInServer.str(f, "serviceCode"));
        a.put("alarmTime", time);
        return a;
    }

    /** The device's fault history: the data file's "alarms" of its energy entry, less what was deleted. */
    private List<Map<String, String>> alarms(StandInServer.Device d) {
        JsonObject e = energy(d);
        if (!d.alarmsRead && e != null && e.has("alarms")) {
            int n = 1;
            for (JsonElement a : e.getAsJsonArray("alarms")) {
                JsonObject o = a.getAsJsonObject();
                d.alarms.add(alarm(String.valueOf(n++), StandInServer.str(o, "code"), d.mac,
                        LocalDate.now().minusDays(o.get("daysAgo").getAsLong()) + " " + StandInServer.str(o, "time")));
            }
        }
        d.alarmsRead = true;
        return d.alarms;
    }

    // ---- orders: one entry per day; weekday strings are 7-char masks, day i = char i ----

    private static String mask(int day) {
        char[] c = "0000000".toCharArray();
        c[day] = '1';
        return new String(c);
    }

    /** The days set in a 7-char mask; an empty mask means every day. */
    private static int[] days(String mask) {
        if (mask == null || mask.isEmpty()) return new int[]{0, 1, 2, 3, 4, 5, 6};
        return java.util.stream.IntStream.range(0, Math.min(7, mask.length())).filter(i -> mask.charAt(i) == '1').toArray();
    }

    private static boolean[] daysOn(StandInServer.Device d, String type) {
        return d.daysOn.computeIfAbsent(type, t -> new boolean[7]);
    }

    private void addOrder(StandInServer.Device d, String type, int day, JsonObject src) {
        Map<String, String> o = new HashMap<>();
        o.put("bookId", String.valueOf(s.nextBookId++));
        o.put("type", type);
        o.put("day", String.valueOf(day));
        for (String k : new String[]{"name", "data", "beginTime", "endTime"}) o.put(k, StandInServer.str(src, k));
        d.orders.add(o);
    }

    private List<Object> orders(StandInServer.Device d, String type, String weekday) {
        List<Object> list = new ArrayList<>();
        int[] wanted = days(weekday);
        for (Map<String, String> o : d.orders) {
            int day = Integer.parseInt(o.get("day"));
            if (!o.get("type").equals(type) || Arrays.stream(wanted).noneMatch(w -> w == day)) continue;
            list.add(StandInServer.map("bookId", o.get("bookId"), "name", o.get("name"), "data", o.get("data"),
                    "beginTime", o.get("beginTime"), "endTime", o.get("endTime"), "weekday", mask(day),
                    "bookStatus", daysOn(d, type)[day] ? "ON" : "OFF", "sendStatus", "1"));
        }
        return list;
    }

    private Object createOrders(StandInServer.Device d, String type, JsonObject body) {
        int[] wanted = days(StandInServer.str(body, "weekday"));
        if (wanted.length == 0 || StandInServer.str(body, "beginTime").isEmpty()) return err("30005", "预约信息不完整");
        for (int day : wanted) addOrder(d, type, day, body);
        return ok(null);
    }

    private Object updateOrder(StandInServer.Device d, String bookId, JsonObject body) {
        for (Map<String, String> o : d.orders) {
            if (!o.get("bookId").equals(bookId)) continue;
            for (String k : new String[]{"name", "data", "beginTime", "endTime"}) {
                if (!StandInServer.str(body, k).isEmpty()) o.put(k, StandInServer.str(body, k));
            }
            int[] wanted = days(StandInServer.str(body, "weekday"));
            if (!StandInServer.str(body, "weekday").isEmpty() && wanted.length > 0) o.put("day", String.valueOf(wanted[0]));
            return ok(null);
        }
        return err("30005", "预约不存在");
    }

    private Object deleteOrder(StandInServer.Device d, String bookId) {
        for (Iterator<Map<String, String>> it = d.orders.iterator(); it.hasNext(); ) {
            if (it.next().get("bookId").equals(bookId)) {
                it.remove();
                return ok(null);
            }
        }
        return err("30005", "预约不存在");
    }

    private JsonObject product(String sn) {
        JsonObject best = null;
        int len = 0;
        for (Map.Entry<String, JsonElement> e : s.data.getAsJsonObject("products").entrySet()) {
            if (sn != null && sn.startsWith(e.getKey()) && e.getKey().length() > len) {
                best = e.getValue().getAsJsonObject();
                len = e.getKey().length();
            }
        }
        return best;
    }
}
