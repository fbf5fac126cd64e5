package com.yd.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.*;

import static java.util.stream.Collectors.toList;

/** Stands in for the app's backend: its API computed over in-memory data, loaded fresh from seed.json at each start. */
public class ApiServer {
    private static final Charset U = StandardCharsets.UTF_8, L = StandardCharsets.ISO_8859_1;
    private static final Gson G = new Gson();
    private final HttpServer http;
    private final JsonObject db;
    private final Map<String, byte[]> uploads = new HashMap<>();
    // State of the request being answered; the server handles one request at a time.
    private String host, uid;
    private Map<String, String> p;

    private ApiServer() throws IOException {
        db = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("seed.json"), U)).getAsJsonObject();
        // "ago": N in the seed dates an entry N days before today.
        for (String k : db.keySet())
            all(k).filter(o -> o.has("ago")).forEach(o -> o.addProperty("create_time", today(-o.get("ago").getAsInt())));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static ApiServer start() {
        try {
            return new ApiServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), name = path.substring(path.lastIndexOf('/') + 1);
        String type = URLConnection.guessContentTypeFromName(name);
        byte[] body = read(ex.getRequestBody()), out = null;
        host = "http://" + ex.getRequestHeaders().getFirst("Host");
        if (path.startsWith("/api/Index/")) {
            JsonObject r;
            try {
                r = obj("code", 200, "msg", "ok", "data", api(name, body, ex.getRequestHeaders().getFirst("Content-Type")));
            } catch (Exception e) {
                r = obj("code", 400, "msg", String.valueOf(e.getMessage()));
            }
            out = r.toString().getBytes(U);
            type = "application/json; charset=utf-8";
        } else if (path.startsWith("/files/")) {
            out = read(getClass().getResourceAsStream("files/" + name));
        } else if (path.startsWith("/uploads/")) {
            out = uploads.get(name);
        } else if (path.startsWith("/page/")) {
            JsonObject o = all(path.startsWith("/page/law/") ? "laws" : "cases").filter(c -> s(c, "id").equals(name)).findFirst().orElse(null);
            if (o != null)
                out = ("<!DOCTYPE html><meta charset=\"utf-8\"><title>" + s(o, "title") + "</title><h3>" + s(o, "title") + "</h3><p>"
                        + s(o, "introduction")).getBytes(U);
            type = "text/html; charset=utf-8";
        }
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        if (out != null) ex.getResponseBody().write(out);
        ex.close();
    }

    private Object api(String name, byte[] body, String contentType) throws Exception {
        p = new HashMap<>();
        if (name.equals("upload")) return upload(body, contentType);
        for (String kv : new String(body, U).split("&")) {
            String[] x = kv.split("=", 2);
            if (x.length == 2) p.put(URLDecoder.decode(x[0], "UTF-8"), URLDecoder.decode(x[1], "UTF-8"));
        }
        uid = p.getOrDefault("uid", "");
        if (!uid.isEmpty()) user();
        String t = p.get("type"), id = p.getOrDefault("id", "");
        switch (name) {
            case "login":
                return pick(all("users").filter(u -> s(u, "mobile").equals(p.get("mobile")) && s(u, "password").equals(p.get("password")))
                        .findFirst().orElseThrow(() -> bad("账号或密码错误")), "uid", "username", "mobile", "avatar");
            case "myInfo":
                return pick(user(), "uid", "username", "mobile", "avatar");
            case "messageIsRead": // nothing is unread for a logged-out user
                return !uid.isEmpty() && all("messages").anyMatch(m -> s(m, "type").equals(t) && !read(m)) ? "1" : "0";
            case "messageList":
                user();
                JsonArray msgs = new JsonArray();
                for (JsonElement e : page(newest(all("messages").filter(m -> s(m, "type").equals(t))))) {
                    JsonObject m = e.getAsJsonObject(), o = pick(m, "id", "title", "introduction", "create_time");
                    o.addProperty("is_read", read(m) ? 1 : 0);
                    msgs.add(o);
                    if (!read(m)) m.getAsJsonArray("read").add(uid);
                }
                return msgs;
            case "home":
                return obj("gonggao", db.get("notices"), "banner", arr(all("banners").map(b -> obj("name", s(b, "name"),
                        "image", host + "/files/banner.png", "link", s(b, "link").isEmpty() ? "" : host + s(b, "link")))));
            case "caseList":
                return page(newest(all("cases")).map(c -> item(c, "case")));
            case "search":
                String k = p.getOrDefault("keyword", "").trim();
                return page(newest(all("cases").filter(c -> (s(c, "title") + "\n" + s(c, "introduction")).contains(k))).map(c -> item(c, "case")));
            case "laws":
                String pid = p.getOrDefault("pid", "");
                if (!pid.isEmpty()) one("laws", "id", pid, "法规不存在");
                return page(all("laws").filter(l -> s(l, "pid").equals(pid)).map(l -> item(l, "law")));
            case "dayIntro":
                return obj("day_num", Stream.of("records", "errors", "days").flatMap(this::mine).map(o -> s(o, "create_time")).distinct().count(),
                        "shiti_num", daily().count());
            case "classify":
                return arr(all("cats").map(c -> obj("kid", s(c, "kid"), "name", s(c, "name"), "shiti_count", inCat(all("questions"), s(c, "kid")).count())));
            case "practice":
                Stream<JsonObject> qs;
                switch (p.getOrDefault("mode", "")) {
                    case "2":
                        qs = newest(mine("errors").filter(e -> id.isEmpty() ? s(e, "create_time").equals(today(0))
                                : id.equals("-1") || s(q(s(e, "sid")), "kid").equals(id))).map(e -> s(e, "sid")).distinct().map(this::q);
                        break;
                    case "3":
                        qs = newest(mine("collects")).map(c -> q(s(c, "sid")));
                        break;
                    case "4":
                        qs = daily();
                        break;
                    default:
                        one("cats", "kid", id, "分类不存在");
                        qs = inCat(all("questions"), id);
                }
                return arr(qs.map(this::topic));
            case "answer":
                user();
                JsonObject q = q(p.get("sid"));
                add("days", obj("uid", uid, "create_time", today(0)));
                boolean right = s(q, "answer").equalsIgnoreCase(p.getOrDefault("answer", "").trim());
                if (!right) wrong(s(q, "sid"));
                return right ? "1" : "0";
            case "examTopics":
                return arr(questions(exam()).map(this::topic));
            case "examSubmit":
                user();
                JsonObject ex = exam();
                JsonObject answers = JsonParser.parseString(p.getOrDefault("answers", "{}")).getAsJsonObject();
                List<JsonObject> list = questions(ex).collect(toList());
                int ok = 0;
                for (JsonObject x : list) {
                    String choice = answers.has(s(x, "sid")) ? s(answers, s(x, "sid")).trim() : "";
                    if (choice.equalsIgnoreCase(s(x, "answer"))) ok++;
                    else if (!choice.isEmpty()) wrong(s(x, "sid"));
                }
                long score = Math.round(100.0 * ok / list.size());
                add("records", obj("uid", uid, "exam_title", s(ex, "title"), "score", score, "exam_times", p.getOrDefault("times", "0"),
                        "create_time", today(0), "pass", ex.get("exam_score")));
                return "" + score;
            case "gradeList":
                return page(newest(mine("records")).map(r -> pick(r, "exam_title", "score", "exam_times", "create_time")));
            case "myGrade":
                List<JsonObject> rs = mine("records").collect(toList());
                long pass = rs.stream().filter(r -> r.get("score").getAsInt() >= r.get("pass").getAsInt()).count();
                return obj("max_record", "" + rs.stream().mapToInt(r -> r.get("score").getAsInt()).max().orElse(0),
                        "jige_record", "" + pass, "bujige_record", "" + (rs.size() - pass), "count_record", "" + rs.size());
            case "rank":
                Map<String, Integer> best = new HashMap<>();
                all("records").forEach(r -> best.merge(s(r, "uid"), r.get("score").getAsInt(), Math::max));
                List<JsonObject> us = all("users").filter(u -> best.containsKey(s(u, "uid")))
                        .sorted(Comparator.comparingInt((JsonObject u) -> -best.get(s(u, "uid")))).collect(toList());
                return obj("my_rank", us.stream().map(u -> s(u, "uid")).collect(toList()).indexOf(uid) + 1,
                        "rank_list", arr(us.stream().map(u -> obj("username", s(u, "username"), "avatar", s(u, "avatar"), "score", best.get(s(u, "uid"))))));
            case "myErrors":
                Set<String> ids = new LinkedHashSet<>(), td = new HashSet<>();
                String last = "";
                for (JsonObject e : mine("errors").collect(toList())) {
                    ids.add(s(e, "sid"));
                    if (s(e, "create_time").equals(today(0))) {
                        td.add(s(e, "sid"));
                        last = s(q(s(e, "sid")), "title");
                    }
                }
                return obj("errors_count", ids.size(), "errors_today", td.size(), "today_errors_shiti", last,
                        "errors_kemu", arr(all("cats").map(c -> obj("kid", c.get("kid").getAsInt(), "kemu", s(c, "name"),
                                "count", inCat(ids.stream().map(this::q), s(c, "kid")).count())).filter(o -> o.get("count").getAsInt() > 0)));
            case "myCollect":
                return page(newest(mine("collects")).map(c -> {
                    JsonObject x = q(s(c, "sid"));
                    return obj("sid", s(x, "sid"), "title", s(x, "title"), "kemu", s(one("cats", "kid", s(x, "kid"), ""), "name"),
                            "create_time", s(c, "create_time"));
                }));
            case "testIntro":
                return pick(one("exams", "tid", p.get("tid"), "考试不存在"), "tid", "title", "exam_time", "exam_score");
            case "applyList":
                return page(all("exams").filter(e -> !s(e, "tid").equals("0")).map(e -> obj("id", s(e, "tid"), "title", s(e, "title"),
                        "introduction", "考试时间：" + e.get("exam_time") + "分钟  合格标准：" + e.get("exam_score") + "分",
                        "create_time", s(e, "create_time"), "is_read", 1)));
            case "feedback":
                user();
                add("feedback", obj("id", "" + (db.getAsJsonArray("feedback").size() + 1), "uid", uid, "content", p.getOrDefault("content", ""),
                        "imgs", p.getOrDefault("imgs", ""), "create_time", today(0)));
                return null;
            case "feedbackList":
                return page(newest(mine("feedback")).map(f -> obj("id", s(f, "id"), "title", s(f, "content"), "introduction", s(f, "imgs"),
                        "create_time", s(f, "create_time"), "is_read", 1)));
        }
        throw bad("未知接口 " + name);
    }

    private Object upload(byte[] body, String contentType) throws Exception {
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+).*", "$1"), fileName = null;
        byte[] file = null;
        // ISO-8859-1 maps bytes to chars one to one, so binary parts survive the string handling.
        for (String part : new String(body, L).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), value = part.substring(h + 4, part.length() - 2);
            Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head), n = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            if (f.find()) {
                fileName = f.group(1);
                file = value.getBytes(L);
            } else if (n.find()) p.put(n.group(1), new String(value.getBytes(L), U));
        }
        uid = p.getOrDefault("uid", "");
        user();
        if (file == null) throw bad("缺少文件");
        String name = "u" + (uploads.size() + 1) + (fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')).toLowerCase() : "");
        uploads.put(name, file);
        return "/uploads/" + name;
    }

    private JsonObject item(JsonObject o, String kind) {
        JsonObject r = pick(o, "id", "title", "introduction", "create_time");
        r.addProperty("thumb", host + "/files/thumb.png");
        r.addProperty("link", host + "/page/" + kind + "/" + s(o, "id"));
        r.addProperty("child", all("laws").filter(l -> kind.equals("law") && s(l, "pid").equals(s(o, "id"))).count());
        return r;
    }

    private JsonObject topic(JsonObject q) {
        return pick(q, "sid", "title", "options", "answer", "analysis");
    }

    private JsonObject exam() {
        return one("exams", "tid", "0".equals(p.get("type")) ? "0" : p.get("tid"), "考试不存在");
    }

    private Stream<JsonObject> questions(JsonObject exam) {
        return exam.getAsJsonArray("sids").asList().stream().map(x -> q(x.getAsString()));
    }

    /** Today's set: 5 questions, the start rotating through the list by day of year. */
    private Stream<JsonObject> daily() {
        List<JsonObject> qs = all("questions").collect(toList());
        int start = LocalDate.now().getDayOfYear() * 5 % qs.size();
        return IntStream.range(0, Math.min(5, qs.size())).mapToObj(i -> qs.get((start + i) % qs.size()));
    }

    private Stream<JsonObject> inCat(Stream<JsonObject> qs, String kid) {
        return qs.filter(q -> s(q, "kid").equals(kid));
    }

    /** A wrong answer is an error dated today; a sid already wrong today moves to the end instead of repeating. */
    private void wrong(String sid) {
        db.getAsJsonArray("errors").asList().removeIf(e -> s(e.getAsJsonObject(), "uid").equals(uid)
                && s(e.getAsJsonObject(), "sid").equals(sid) && s(e.getAsJsonObject(), "create_time").equals(today(0)));
        add("errors", obj("uid", uid, "sid", sid, "create_time", today(0)));
    }

    private boolean read(JsonObject m) {
        return m.getAsJsonArray("read").contains(new JsonPrimitive(uid));
    }

    private JsonObject q(String sid) {
        return one("questions", "sid", sid, "题目不存在");
    }

    private JsonObject user() {
        return one("users", "uid", uid, uid.isEmpty() ? "请先登录" : "用户不存在");
    }

    private JsonObject one(String k, String key, String v, String msg) {
        return all(k).filter(o -> s(o, key).equals(v)).findFirst().orElseThrow(() -> bad(msg));
    }

    private Stream<JsonObject> all(String k) {
        return db.getAsJsonArray(k).asList().stream().map(JsonElement::getAsJsonObject);
    }

    private Stream<JsonObject> mine(String k) {
        user();
        return all(k).filter(o -> s(o, "uid").equals(uid));
    }

    private void add(String k, JsonObject o) {
        db.getAsJsonArray(k).add(o);
    }

    private JsonArray page(Stream<? extends JsonElement> s) {
        String limit = p.getOrDefault("limit", ""), page = p.getOrDefault("page", "");
        int n = limit.isEmpty() ? 10 : Integer.parseInt(limit), pg = page.isEmpty() ? 1 : Integer.parseInt(page);
        return arr(s.skip((pg - 1L) * n).limit(n));
    }

    private static Stream<JsonObject> newest(Stream<JsonObject> s) {
        List<JsonObject> l = s.collect(Collectors.toCollection(ArrayList::new));
        Collections.reverse(l);
        return l.stream();
    }

    private static JsonArray arr(Stream<? extends JsonElement> s) {
        JsonArray a = new JsonArray();
        s.forEach(a::add);
        return a;
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) if (o.has(k)) r.add(k, o.get(k));
        return r;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], G.toJsonTree(kv[i + 1]));
        return o;
    }

    private static String s(JsonObject o, String k) {
        return o.get(k).getAsString();
    }

    private static String today(long days) {
        return LocalDate.now().plusDays(days).toString();
    }

    private static IllegalArgumentException bad(String msg) {
        return new IllegalArgumentException(msg);
    }

    private static byte[] read(InputStream in) throws IOException {
        if (in == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
