// Stand-in for the app's own web servers (the fixed hosts in its URLs), which cannot be had here.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * One HTTP server on 127.0.0.1:18661. The JVM runs with -Dhttp.proxyHost=127.0.0.1
 * -Dhttp.proxyPort=18661, so every request the app makes to its hosts arrives here; the answer is
 * chosen by the path and built from the query. Bodies are UTF-8, the charset the app reads with.
 *
 * The server and the version live in system properties, so they are shared by every class loader
 * that loads this class (Robolectric gives each sandbox its own copy).
 */
public final class StubServer {
    public static final int PORT = Integer.getInteger("http.proxyPort", 18661);
    private static final String KEY = "stubs.server";
    private static final String VERSION = "stubs.version";

    private StubServer() {
    }

    /** Starts the server once per JVM; later calls do nothing. */
    public static void start() {
        synchronized (System.getProperties()) {
            if (System.getProperty(KEY) != null)
                return;
            try {
                HttpServer server = HttpServer.create(
                        new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
                server.createContext("/", StubServer::handle);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "StubServer");
                    t.setDaemon(true);
                    return t;
                }));
                // The dispatcher thread takes the daemon flag of the thread that starts it.
                Thread starter = new Thread(server::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("StubServer cannot listen on 127.0.0.1:" + PORT, e);
            }
            System.setProperty(KEY, "127.0.0.1:" + PORT);
        }
    }

    /** The version Big5_VersionCode.aspx reports; the app's own is 1.47. */
    public static void setVersion(String version) {
        System.setProperty(VERSION, version);
    }

    public static String getVersion() {
        return System.getProperty(VERSION, "1.47");
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> q = parse(ex.getRequestURI().getRawQuery());
        int status = 200;
        byte[] body;
        try {
            switch (name) {
                case "Big5_VersionCode.aspx":
                    body = text(getVersion());
                    break;
                case "Big5_DayLucky.aspx":
                    body = text("[" + dayRow(date(q.get("day")), false) + "]");
                    break;
                case "Big5_DayLuckyUpdate.aspx":
                    body = text(dayRows(date(q.get("day"))));
                    break;
                case "Big5_ChoiceLucky.aspx":
                    body = text(luckyDates(q.get("type"), q.get("item"), q.get("time")));
                    break;
                case "DivinationThreeWord.aspx":
                    body = text(slip(q.get("word")));
                    break;
                case "Big5_DivinationDetails.aspx":
                    body = text(slipDetails(q.get("Number")));
                    break;
                case "Big5_NameLucky.aspx":
                    body = text(nameLucky(q.get("type"), q.get("name")));
                    break;
                case "Big5_NameCompany.aspx":
                    body = text(nameCompany(q.get("name")));
                    break;
                case "guestbook_mobile.aspx":
                    status = guestbook(ex);
                    body = new byte[0];
                    break;
                case "download_apk_calendar_big5.aspx":
                    body = apk(ex.getRequestMethod());
                    break;
                default:
                    status = 404;
                    body = text("404 " + path);
            }
        } catch (RuntimeException e) {
            status = 400;
            body = text("400 " + e.getMessage());
        }
        ex.getResponseHeaders().set("Content-Type", name.startsWith("download_apk")
                ? "application/octet-stream" : "text/plain; charset=utf-8");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parse(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty())
            return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] text(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static String need(String value, String what) {
        if (value == null || value.isEmpty())
            throw new IllegalArgumentException("missing " + what);
        return value;
    }

    private static String json(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    // "yyyy-M-d", padded or not.
    private static LocalDate date(String day) {
        String[] p = need(day, "day").split("-");
        if (p.length != 3)
            throw new IllegalArgumentException("bad day " + day);
        return LocalDate.of(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()),
                Integer.parseInt(p[2].trim()));
    }

    private static String dayName(LocalDate d) {
        return d.getYear() + "年" + d.getMonthValue() + "月" + d.getDayOfMonth() + "日";
    }

    private static String dayRow(LocalDate d, boolean withDate) {
        return "{" + (withDate ? "\"year\":" + d.getYear() + ",\"month\":" + d.getMonthValue()
                + ",\"day\":" + d.getDayOfMonth() + "," : "")
                + "\"DayLucky\":" + json(dayName(d) + "所宜之事")
                + ",\"DayLuckless\":" + json(dayName(d) + "所忌之事") + "}";
    }

    // The 30 days before and after the asked day, and the day itself.
    private static String dayRows(LocalDate d) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = -30; i <= 30; i++)
            sb.append(i == -30 ? "" : ",").append(dayRow(d.plusDays(i), true));
        return sb.append("]").toString();
    }

    // From today up to the end of the range: a week, half a month, a month, three months, half a
    // year. A day belongs to type 1 or type 2 (or neither) by the item and the date.
    private static String luckyDates(String type, String item, String time) {
        int t = Integer.parseInt(need(type, "type"));
        if (t != 1 && t != 2)
            throw new IllegalArgumentException("bad type " + type);
        int seed = need(item, "item").codePoints().sum();
        LocalDate today = LocalDate.now();
        LocalDate end;
        switch (need(time, "time")) {
            case "1": end = today.plusDays(7); break;
            case "2": end = today.plusDays(15); break;
            case "3": end = today.plusMonths(1); break;
            case "4": end = today.plusMonths(3); break;
            case "5": end = today.plusMonths(6); break;
            default: throw new IllegalArgumentException("bad time " + time);
        }
        StringBuilder sb = new StringBuilder("[");
        for (LocalDate d = today; d.isBefore(end); d = d.plusDays(1)) {
            if ((seed + d.toEpochDay()) % 3 == t) {
                sb.append(sb.length() == 1 ? "" : ",").append("{\"date\":\"").append(d.getYear())
                        .append('-').append(d.getMonthValue()).append('-')
                        .append(d.getDayOfMonth()).append("\"}");
            }
        }
        return sb.append("]").toString();
    }

    // n = d1*100 + d2*10 + d3, each d the last digit of a character's code point; over 384 it
    // wraps, and 0 is 384.
    private static String slip(String word) {
        int[] cp = need(word, "word").codePoints().toArray();
        if (cp.length != 3)
            throw new IllegalArgumentException("word needs 3 characters");
        int n = cp[0] % 10 * 100 + cp[1] % 10 * 10 + cp[2] % 10;
        if (n > 384)
            n %= 384;
        if (n == 0)
            n = 384;
        return String.format("%03d", n);
    }

    // Line breaks are written as the two characters \n, which the client turns into breaks.
    private static String slipDetails(String number) {
        int n = Integer.parseInt(need(number, "Number"));
        if (n < 1 || n > 384)
            throw new IllegalArgumentException("bad Number " + number);
        String no = String.format("%03d", n);
        return "第" + no + "籤詳解\\n第" + no + "籤的詳細解說。";
    }

    // A made-up stroke count, 1 to 20, taken from the code point.
    private static int strokes(int cp) {
        return cp % 20 + 1;
    }

    // The element of a number by its last digit, as the app's own NameCompany reads it.
    private static String element(int n) {
        return new String[] {"水", "木", "木", "火", "火", "土", "土", "金", "金", "水"}[n % 10];
    }

    private static String grid(String grid, int n) {
        return grid + " " + n + "（" + element(n) + "）";
    }

    // type 1: surname 1 + given 1, 2: 1 + 2, 3: 2 + 1, 4: 2 + 2.
    private static String nameLucky(String type, String name) {
        int t = Integer.parseInt(need(type, "type"));
        int[] cp = need(name, "name").codePoints().toArray();
        if (t < 1 || t > 4 || cp.length != (t == 1 ? 2 : t == 4 ? 4 : 3))
            throw new IllegalArgumentException("name does not fit type " + type);
        int surname = t <= 2 ? 1 : 2;
        int[] s = new int[cp.length];
        int total = 0;
        for (int i = 0; i < cp.length; i++)
            total += s[i] = strokes(cp[i]);
        int heaven = surname == 1 ? s[0] + 1 : s[0] + s[1];
        int person = s[surname - 1] + s[surname];
        int earth = cp.length - surname == 1 ? s[surname] + 1 : s[surname] + s[surname + 1];
        int outer = heaven + earth - person;
        return "[{\"name\":" + json(name)
                + ",\"secore\":" + (50 + total * 7 % 50)
                + ",\"the_three\":" + json(element(heaven) + element(person) + element(earth))
                + ",\"health\":" + json(name + "的健康解說")
                + ",\"family\":" + json(name + "的家庭解說")
                + ",\"g_s0\":" + json(grid("天格", heaven))
                + ",\"g_s1\":" + json("天格數理 " + heaven + " 的解說")
                + ",\"g_p0\":" + json(grid("人格", person))
                + ",\"g_p1\":" + json("人格數理 " + person + " 的解說")
                + ",\"g_e0\":" + json(grid("地格", earth))
                + ",\"g_e1\":" + json("地格數理 " + earth + " 的解說")
                + ",\"g_t0\":" + json(grid("總格", total))
                + ",\"g_t1\":" + json("總格數理 " + total + " 的解說")
                + ",\"g_o0\":" + json(grid("外格", outer))
                + ",\"g_o1\":" + json("外格數理 " + outer + " 的解說")
                + ",\"character\":" + json(name + "的性格解說") + "}]";
    }

    // pen is the sum of the strokes, brought into 1..81 by taking 80 off.
    private static String nameCompany(String name) {
        int pen = need(name, "name").codePoints().map(StubServer::strokes).sum();
        while (pen > 81)
            pen -= 80;
        return "[{\"name\":" + json(name) + ",\"pen\":" + pen
                + ",\"lucky\":" + json("數理 " + pen + " 的吉凶")
                + ",\"NameAndFiveElement\":" + json(name + "的名稱與五行解說")
                + ",\"base\":" + json(name + "的基業解說") + "}]";
    }

    // 200 when all four fields are present and not empty, 400 otherwise.
    private static int guestbook(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod()))
            return 405;
        String form;
        try (InputStream in = ex.getRequestBody()) {
            form = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Map<String, String> f = parse(form);
        for (String key : new String[] {"txt_sexes", "txt_age", "txt_contact", "txt_content"}) {
            if (f.get(key) == null || f.get(key).isEmpty())
                return 400;
        }
        return 200;
    }

    // Not an APK: 100 KB of text naming what it is, so the download shows its progress.
    private static byte[] apk(String method) {
        String line = "Stand-in for app_calendar.apk, version " + getVersion() + ", sent for a "
                + method + " request.\n";
        StringBuilder sb = new StringBuilder();
        while (sb.length() < 100 * 1024)
            sb.append(line);
        return text(sb.toString());
    }
}
