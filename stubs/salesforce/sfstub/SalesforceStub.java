// SalesforceStub: a stand-in replacement of the Salesforce org that the app talks to, for the tests and
// the start example; not the real service. It serves the OAuth password sign-in, the app's Apex REST
// endpoints (pjpsdata, visitsdata, custdata) and the REST API parts the claim screens use (create a
// Claim__c, SOQL query on it), on 127.0.0.1. It is seeded from stubs/salesforce/seed.json and keeps
// everything it is sent in memory.
package sfstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the seed once into in-memory maps of customers, visits, tasks and claims, then answers
 * HTTP on two loopback ports: a raw socket front that rewrites each request line and relays it to
 * an HttpServer behind it. Every request except the POST to the token path needs a Bearer token
 * issued by that call. Handling runs under the object's lock, so the maps change one request at a
 * time. The public getters return JSON copies, so callers cannot alter the held records.
 */
public class SalesforceStub {
    private static final String SEED = "stubs/salesforce/seed.json";
    private final HttpServer server;
    private final ServerSocket front;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final JSONObject user, visitRecordTypes;
    private final String orgId;
    private final JSONArray actions, recordTypes, assignTo;
    private final Map<String, JSONObject> customers = new LinkedHashMap<>(), visits = new LinkedHashMap<>(),
            tasks = new LinkedHashMap<>(), claims = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>(); // access token -> user id
    private int counter = 100;

    private SalesforceStub(JSONObject seed) throws IOException, JSONException {
        user = seed.getJSONObject("user");
        orgId = seed.getString("orgId");
        actions = seed.getJSONArray("ActionToBeTaken");
        recordTypes = seed.getJSONArray("ActionLogsRecordTypes");
        assignTo = seed.getJSONArray("AssignTo");
        visitRecordTypes = seed.getJSONObject("VisitRecordTypes");
        LocalDate today = LocalDate.now();
        JSONArray a = seed.getJSONArray("Customers");
        for (int i = 0; i < a.length(); i++) customers.put(a.getJSONObject(i).getString("Id"), a.getJSONObject(i));
        a = seed.getJSONArray("Visits");
        JSONObject defaults = seed.getJSONObject("VisitDefaults");
        for (int i = 0; i < a.length(); i++) {
            JSONObject v = a.getJSONObject(i);
            for (Iterator<String> k = defaults.keys(); k.hasNext(); ) { String key = k.next(); if (!v.has(key)) v.put(key, defaults.get(key)); }
            v.put("Visit_Day__c", today.plusDays(v.getInt("Visit_Day__c")).toString());
            visits.put(v.getString("Id"), v);
        }
        a = seed.getJSONArray("ActionLogs");
        for (int i = 0; i < a.length(); i++) {
            JSONObject t = a.getJSONObject(i);
            t.put("ActivityDate", today.plusDays(t.getInt("ActivityDate")).toString());
            tasks.put(t.getString("Id"), t);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        front = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }

    /** Binds 127.0.0.1 on a free port and seeds from stubs/salesforce/seed.json (relative to the working directory). */
    public static SalesforceStub start() throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8);
        SalesforceStub s;
        try {
            s = new SalesforceStub(new JSONObject(text));
        } catch (JSONException e) {
            throw new IOException("bad seed " + SEED + ": " + e.getMessage(), e);
        }
        s.server.start();
        s.pool.execute(s::acceptLoop);
        return s;
    }

    public String baseUrl() { return "http://127.0.0.1:" + front.getLocalPort(); }
    public String tokenUrl() { return baseUrl() + "/services/oauth2/token"; }
    public String username() { return user.optString("username"); }
    public String password() { return user.optString("password"); }
    public String userId() { return user.optString("Id"); }

    public void stop() {
        try { front.close(); } catch (IOException ignored) { }
        server.stop(0);
        pool.shutdownNow();
    }

    public synchronized JSONObject customer(String id) { return copy(customers.get(id)); }
    public synchronized JSONObject visit(String id) { return copy(visits.get(id)); }
    public synchronized JSONObject task(String id) { return copy(tasks.get(id)); }
    public synchronized JSONObject claim(String id) { return copy(claims.get(id)); }
    public synchronized List<JSONObject> customers() { return copies(customers); }
    public synchronized List<JSONObject> visits() { return copies(visits); }
    public synchronized List<JSONObject> tasks() { return copies(tasks); }
    public synchronized List<JSONObject> claims() { return copies(claims); }

    // ---- the front door ----
    // The JDK's HttpServer refuses a request line whose URL holds characters that java.net.URI rejects
    // (the claim search sends '<' and '>' raw; on a device the HTTP stack percent-encodes them, the
    // JVM's HttpURLConnection under Robolectric does not). This front percent-encodes them in the
    // request line and passes the bytes on; each connection carries one request (Connection: close).
    private void acceptLoop() {
        while (!front.isClosed()) {
            try {
                Socket c = front.accept();
                pool.execute(() -> relay(c));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void relay(Socket client) {
        try (Socket c = client; Socket b = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            OutputStream out = b.getOutputStream();
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            for (int ch; (ch = in.read()) >= 0 && ch != '\n'; ) line.write(ch);
            String l = line.toString(StandardCharsets.ISO_8859_1).replace("\r", "");
            int s1 = l.indexOf(' '), s2 = l.lastIndexOf(' ');
            if (s1 > 0 && s2 > s1) l = l.substring(0, s1 + 1) + encode(l.substring(s1 + 1, s2)) + l.substring(s2);
            out.write((l + "\r\nConnection: close\r\n").getBytes(StandardCharsets.ISO_8859_1));
            pool.execute(() -> { try { in.transferTo(out); b.shutdownOutput(); } catch (IOException ignored) { } });
            b.getInputStream().transferTo(c.getOutputStream());
        } catch (IOException ignored) {
        }
    }

    private static String encode(String uri) {
        StringBuilder sb = new StringBuilder();
        for (char ch : uri.toCharArray()) {
            if (ch > 32 && ch < 127 && "\"<>\\^`{|}".indexOf(ch) < 0) sb.append(ch);
            else sb.append(String.format("%%%02X", ch & 0xFF));
        }
        return sb.toString();
    }

    // ---- requests ----
    private void handle(HttpExchange ex) throws IOException {
        int code;
        Object body;
        try {
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
            if (path.endsWith("/")) path = path.substring(0, path.length() - 1);
            String in = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Object[] r;
            synchronized (this) {
                if (path.equals("/services/oauth2/token") && method.equals("POST")) {
                    r = token(form(in));
                } else {
                    String auth = ex.getRequestHeaders().getFirst("Authorization");
                    String uid = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7).trim()) : null;
                    if (uid == null) r = error(401, "INVALID_SESSION_ID", "Session expired or invalid");
                    else r = route(method, path, in, ex.getRequestURI().getRawQuery(), uid);
                }
            }
            code = (Integer) r[0];
            body = r[1];
        } catch (JSONException e) {
            Object[] r = error(400, "JSON_PARSER_ERROR", e.getMessage());
            code = (Integer) r[0];
            body = r[1];
        } catch (RuntimeException e) {
            Object[] r = error(500, "UNKNOWN_EXCEPTION", String.valueOf(e));
            code = (Integer) r[0];
            body = r[1];
        }
        byte[] out = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private Object[] route(String method, String path, String in, String rawQuery, String uid) throws JSONException {
        String pjps = "/services/apexrest/pjpsdata";
        if (method.equals("GET") && path.startsWith(pjps + "/")) return pjpsData(path.substring(pjps.length() + 1));
        if (method.equals("POST") && path.equals(pjps)) return saveTasks(new JSONObject(in).getJSONArray("lstTasks"), uid);
        if (method.equals("POST") && path.equals("/services/apexrest/visitsdata")) return saveVisits(new JSONObject(in).getJSONArray("visitPlans"), uid);
        if (method.equals("POST") && path.equals("/services/apexrest/custdata")) return saveRatings(new JSONObject(in).getJSONArray("Ratings"));
        if (method.equals("POST") && path.equals("/services/data/v36.0/sobjects/Claim__c")) return saveClaim(in, uid);
        if (method.equals("GET") && path.equals("/services/data/v36.0/query")) return query(form(rawQuery == null ? "" : rawQuery).get("q"));
        return error(404, "NOT_FOUND", "The requested resource does not exist");
    }

    /**
     * Checks only grant_type, username and password; the real Salesforce username-password flow
     * also requires a client_id and client_secret, which this stub accepts when absent or wrong.
     */
    private Object[] token(Map<String, String> f) throws JSONException {
        if (!"password".equals(f.get("grant_type")))
            return new Object[]{400, new JSONObject().put("error", "unsupported_grant_type").put("error_description", "grant type not supported")};
        if (!username().equals(f.get("username")) || !password().equals(f.get("password")))
            return new Object[]{400, new JSONObject().put("error", "invalid_grant").put("error_description", "authentication failure")};
        // Tokens stay valid until stop, since the map is never pruned; real Salesforce sessions
        // expire after the org's timeout and then give 401 INVALID_SESSION_ID.
        String token = orgId + "!" + UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId());
        return new Object[]{200, new JSONObject().put("access_token", token).put("instance_url", baseUrl())
                .put("id", baseUrl() + "/id/" + orgId + "/" + userId()).put("token_type", "Bearer")};
    }

    private Object[] pjpsData(String userId) throws JSONException {
        if (!userId.equals(userId())) return error(404, "NOT_FOUND", "No such user: " + userId);
        JSONArray vs = new JSONArray();
        for (JSONObject v : visits.values()) if (userId.equals(v.optString("OwnerId"))) vs.put(copy(v));
        return new Object[]{200, new JSONObject()
                .put("ActionToBeTaken", copy(actions))
                .put("UserDetails", new JSONArray().put(new JSONObject().put("UserRole", user.getString("UserRole")).put("uName", user.getString("Name"))))
                .put("ActionLogsRecordTypes", copy(recordTypes))
                .put("AssignTo", copy(assignTo))
                .put("ActionLogs", new JSONArray(copies(tasks)))
                .put("Visits", vs)
                .put("Customers", new JSONArray(copies(customers)))};
    }

    /** Apex pjpsdata POST: an entry with a held Id updates that task, one without is a new task. */
    private Object[] saveTasks(JSONArray sent, String uid) throws JSONException {
        Object[] bad = unknownIds(sent, tasks);
        if (bad != null) return bad;
        JSONArray answer = new JSONArray();
        for (int i = 0; i < sent.length(); i++) {
            JSONObject s = sent.getJSONObject(i);
            if (s.has("WhatID")) s.put("WhatId", s.remove("WhatID"));
            JSONObject t = tasks.get(s.optString("Id"));
            if (t == null) {
                t = new JSONObject().put("Id", newId("00T")).put("Priority", "Normal").put("OwnerId", uid);
                tasks.put(t.getString("Id"), t);
            }
            merge(t, s);
            if (s.has("Assign_Escalate__c")) t.put("OwnerId", s.get("Assign_Escalate__c"));
            String what = t.optString("WhatId");
            if (customers.containsKey(what)) t.put("Dealer__c", what);
            else if (visits.containsKey(what)) t.put("Dealer__c", visits.get(what).optString("Dealer__c"));
            answer.put(copy(t));
        }
        return new Object[]{200, new JSONObject().put("Tasks", answer)};
    }

    /** Apex visitsdata POST: a held Id updates that visit; no Id (an unplanned visit) stores a new one. */
    private Object[] saveVisits(JSONArray sent, String uid) throws JSONException {
        Object[] bad = unknownIds(sent, visits);
        if (bad != null) return bad;
        JSONArray answer = new JSONArray();
        for (int i = 0; i < sent.length(); i++) {
            JSONObject s = sent.getJSONObject(i);
            JSONObject v = visits.get(s.optString("Id"));
            if (v == null) {
                v = new JSONObject().put("Id", newId("a0V")).put("OwnerId", uid).put("Owner_Name__c", user.getString("Name"));
                visits.put(v.getString("Id"), v);
            }
            merge(v, s);
            String rtName = visitRecordTypes.optString(v.optString("RecordTypeId"), null);
            if (rtName != null) v.put("Record_Type_Name__c", rtName);
            answer.put(copy(v));
        }
        return new Object[]{200, new JSONObject().put("Visits", answer)};
    }

    /** Apex custdata POST: stores each customer's rating. */
    private Object[] saveRatings(JSONArray sent) throws JSONException {
        for (int i = 0; i < sent.length(); i++)
            if (!customers.containsKey(sent.getJSONObject(i).optString("Id")))
                return error(400, "INVALID_ID_FIELD", "No customer with Id " + sent.getJSONObject(i).optString("Id"));
        JSONArray answer = new JSONArray();
        for (int i = 0; i < sent.length(); i++) {
            JSONObject s = sent.getJSONObject(i), c = customers.get(s.getString("Id"));
            c.put("Rating", s.opt("Rating"));
            answer.put(new JSONObject().put("Id", c.getString("Id")).put("Rating", c.opt("Rating")));
        }
        return new Object[]{200, new JSONObject().put("Ratings", answer)};
    }

    private Object[] saveClaim(String in, String uid) throws JSONException {
        JSONObject s;
        try {
            s = new JSONObject(in);
        } catch (JSONException e) {
            return new Object[]{400, new JSONObject().put("success", false)
                    .put("errors", new JSONArray().put(new JSONObject().put("errorCode", "JSON_PARSER_ERROR").put("message", e.getMessage())))};
        }
        // CreatedDate is stored as a bare ISO date, whereas the real field is a full date-time.
        String id = newId("a0C"), today = LocalDate.now().toString();
        JSONObject c = new JSONObject().put("Id", id).put("Name", String.format("CLM-%06d", claims.size() + 1));
        merge(c, s);
        c.put("OwnerId", uid).put("CreatedDate", today).put("Claim_Created_Date__c", today);
        claims.put(id, c);
        return new Object[]{201, new JSONObject().put("id", id).put("success", true).put("errors", new JSONArray())};
    }

    // ---- SOQL: SELECT f1,f2 FROM claim__c [WHERE cond and cond ...], cond = field op value or ( ... ) ----
    private static final Pattern SELECT = Pattern.compile("(?is)\\s*select\\s+(.+?)\\s+from\\s+(\\w+)(?:\\s+where\\s+(.*?))?\\s*");
    private static final Pattern TOKEN = Pattern.compile("\\s*('[^']*'|>=|<=|!=|=|<|>|\\(|\\)|[^\\s'=<>!()]+)");

    private Object[] query(String q) throws JSONException {
        Matcher m = q == null ? null : SELECT.matcher(q);
        if (m == null || !m.matches()) return error(400, "MALFORMED_QUERY", "unexpected query: " + q);
        // Only Claim__c can be queried here; other object names give INVALID_TYPE, where a real
        // org serves any object the user can read.
        if (!m.group(2).equalsIgnoreCase("Claim__c")) return error(400, "INVALID_TYPE", "sObject type '" + m.group(2) + "' is not supported.");
        Predicate<JSONObject> where = c -> true;
        if (m.group(3) != null) {
            List<String> t = new ArrayList<>();
            Matcher tm = TOKEN.matcher(m.group(3));
            int at = 0;
            while (at < m.group(3).length() && tm.find(at) && tm.start() == at) { t.add(tm.group(1)); at = tm.end(); }
            if (at < m.group(3).trim().length()) return error(400, "MALFORMED_QUERY", "unexpected text in WHERE: " + m.group(3).substring(at));
            int[] i = {0};
            try {
                where = conjunction(t, i);
                if (i[0] != t.size()) throw new IllegalArgumentException("unexpected token " + t.get(i[0]));
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                return error(400, "MALFORMED_QUERY", "bad WHERE clause: " + m.group(3));
            }
        }
        JSONArray records = new JSONArray();
        for (JSONObject c : claims.values()) {
            if (!where.test(c)) continue;
            JSONObject r = new JSONObject().put("attributes", new JSONObject().put("type", "Claim__c")
                    .put("url", "/services/data/v36.0/sobjects/Claim__c/" + c.getString("Id")));
            for (String f : m.group(1).split(",")) {
                f = f.trim();
                String key = keyOf(c, f);
                if (key != null) r.put(key, c.get(key));
                else r.put(f.contains(".") ? f.substring(0, f.indexOf('.')) : f, JSONObject.NULL);
            }
            records.put(r);
        }
        // All matches come back in one response with done true; the real query resource pages
        // large results, setting done false and giving a nextRecordsUrl.
        return new Object[]{200, new JSONObject().put("totalSize", records.length()).put("done", true).put("records", records)};
    }

    /**
     * Only AND joins conditions. With OR, NOT, LIKE or IN from real SOQL, either tokens are left
     * unconsumed or the operator check fails, so such queries get MALFORMED_QUERY.
     */
    private static Predicate<JSONObject> conjunction(List<String> t, int[] i) {
        Predicate<JSONObject> p = condition(t, i);
        while (i[0] < t.size() && t.get(i[0]).equalsIgnoreCase("and")) {
            i[0]++;
            p = p.and(condition(t, i));
        }
        return p;
    }

    private static Predicate<JSONObject> condition(List<String> t, int[] i) {
        if (t.get(i[0]).equals("(")) {
            i[0]++;
            Predicate<JSONObject> p = conjunction(t, i);
            if (!t.get(i[0]++).equals(")")) throw new IllegalArgumentException("missing )");
            return p;
        }
        String field = t.get(i[0]++), op = t.get(i[0]++), raw = t.get(i[0]++);
        if (!op.matches(">=|<=|!=|=|<|>")) throw new IllegalArgumentException("operator " + op);
        boolean isNull = raw.equalsIgnoreCase("null");
        String value = raw.startsWith("'") ? raw.substring(1, raw.length() - 1)
                : raw.equalsIgnoreCase("today") ? LocalDate.now().toString() : raw;
        return c -> {
            String key = keyOf(c, field);
            Object have = key == null ? null : c.opt(key);
            if (have == null || have == JSONObject.NULL) return isNull ? op.equals("=") : op.equals("!=");
            if (isNull) return op.equals("!=");
            String h = have.toString();
            if (field.equalsIgnoreCase("CreatedDate") && h.length() > 10) h = h.substring(0, 10);
            int cmp;
            try {
                cmp = Double.compare(Double.parseDouble(h), Double.parseDouble(value));
            } catch (NumberFormatException e) {
                cmp = h.compareToIgnoreCase(value);
            }
            switch (op) {
                case "=": return cmp == 0;
                case "!=": return cmp != 0;
                case "<": return cmp < 0;
                case ">": return cmp > 0;
                case "<=": return cmp <= 0;
                default: return cmp >= 0;
            }
        };
    }

    // ---- helpers ----
    /** Salesforce field names are case-insensitive: the stored key that matches name, or null. */
    private static String keyOf(JSONObject o, String name) {
        for (Iterator<String> k = o.keys(); k.hasNext(); ) {
            String key = k.next();
            if (key.equalsIgnoreCase(name)) return key;
        }
        return null;
    }

    private Object[] unknownIds(JSONArray sent, Map<String, JSONObject> held) throws JSONException {
        for (int i = 0; i < sent.length(); i++) {
            String id = sent.getJSONObject(i).optString("Id");
            if (!id.isEmpty() && !held.containsKey(id)) return error(400, "INVALID_ID_FIELD", "No record with Id " + id);
        }
        return null;
    }

    private static void merge(JSONObject into, JSONObject from) throws JSONException {
        for (Iterator<String> k = from.keys(); k.hasNext(); ) {
            String key = k.next();
            String have = keyOf(into, key);
            if (have != null && !have.equals(key)) into.remove(have);
            into.put(key, from.get(key));
        }
    }

    /**
     * Ids are 18 characters built from a shared counter and end in a fixed AAA, whereas real
     * 18-character Ids end in a checksum computed from the first fifteen.
     */
    private String newId(String prefix) { return String.format("%s%012dAAA", prefix, ++counter); }

    private static Object[] error(int code, String errorCode, String message) {
        try {
            return new Object[]{code, new JSONArray().put(new JSONObject().put("errorCode", errorCode).put("message", message))};
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) m.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static JSONObject copy(JSONObject o) {
        try {
            return o == null ? null : new JSONObject(o.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONArray copy(JSONArray a) {
        try {
            return new JSONArray(a.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<JSONObject> copies(Map<String, JSONObject> m) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : m.values()) l.add(copy(o));
        return l;
    }
}
