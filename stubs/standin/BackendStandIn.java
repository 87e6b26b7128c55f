/*
 * Stand-in for the app's backend: test support, NOT the real service.
 *
 * An in-memory imitation of the REST services the SDK calls (refill "api/{company}/...", CMS
 * "Cms/api/v1/...", PMS "Pms/api/{company}/v1/catalogs", SIM status "statusservice/status/...").
 * Requests are routed by path only; the host name is ignored. State is seeded from the classpath
 * resource /standin/backend-data.json and lives in memory until reset().
 *
 * Transport: an HTTPS server on 127.0.0.1 (ephemeral port) plus a small HTTP CONNECT proxy on
 * 127.0.0.1:${standin.proxyPort} (default 18443) that tunnels to it. A client JVM reaches it with
 *   -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=18443
 *   -Djavax.net.ssl.trustStore=<dir>/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit
 * and the server needs -Dstandin.keystore=<dir>/standin.p12 (stubs/make-certs.sh makes both).
 *
 * Test controls are the public static methods. They work from any class loader (Robolectric loads
 * its own copy of this class): the copy that owns the proxy port answers them directly, any other
 * copy sends them as plain HTTP "GET /_standin/<op>?..." to the proxy port.
 */
package standin;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import javax.net.ssl.*;

public final class BackendStandIn {
    public static final String DATA_RESOURCE = "/standin/backend-data.json";
    private static final Gson GSON = new Gson();
    private static final JsonElement EMPTY = JsonNull.INSTANCE; // marker: 200 with no body
    private static final DateTimeFormatter DATE_TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    /** A 1x1 PNG served for every media file. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    private static final SecureRandom RANDOM = new SecureRandom();

    // ---- state, guarded by LOCK
    private static final Object LOCK = new Object();
    private static JsonObject state;
    private static final Map<String, String> sessions = new HashMap<>();     // token -> customer id
    private static final Map<String, String> tempPins = new HashMap<>();     // phone number -> PIN
    private static final Map<String, String> cardRegs = new LinkedHashMap<>(); // registration -> customer
    private static final List<String> requestLog = new ArrayList<>();
    private static final List<String> receipts = new ArrayList<>();
    private static Map<String, String> lastHeaders = new LinkedHashMap<>();
    private static String latestPaymentOrder, latestCardReg;
    private static boolean maintenance, endOfLife, autoPay;
    private static int failStatus, failCount, seq;

    // ---- transport
    private static boolean owner;   // this copy of the class runs the servers
    private static boolean started; // servers reachable (ours or another copy's)
    private static int httpsPort;

    private BackendStandIn() {
    }

    // ==== Public API

    /** Starts the stand-in once (idempotent) and returns when it accepts connections. */
    public static synchronized void start() {
        if (started) return;
        int port = proxyPort();
        ServerSocket proxy = null;
        try {
            proxy = new ServerSocket();
            proxy.setReuseAddress(true);
            proxy.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        } catch (BindException e) {
            closeQuietly(proxy);
            String ping = remote("ping", Map.of()); // another class loader or JVM already runs it
            if (ping == null || !ping.startsWith("standin ")) {
                throw new IllegalStateException("standin.proxyPort " + port + " is in use by something else", e);
            }
            httpsPort = Integer.parseInt(ping.substring(8).trim());
            started = true;
            return;
        } catch (IOException e) {
            closeQuietly(proxy);
            throw new IllegalStateException("cannot open the stand-in proxy port " + port, e);
        }
        try {
            synchronized (LOCK) {
                load();
            }
            HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
            server.setHttpsConfigurator(new HttpsConfigurator(serverSslContext()) {
                @Override
                public void configure(HttpsParameters params) {
                    // keep the defaults of whichever engine the context hands out
                }
            });
            server.createContext("/", BackendStandIn::handle);
            server.setExecutor(Executors.newFixedThreadPool(8, BackendStandIn::daemon));
            Thread starter = daemon(server::start); // the dispatcher thread inherits daemon status
            starter.start();
            starter.join();
            httpsPort = server.getAddress().getPort();
            ServerSocket listening = proxy;
            daemon(() -> acceptLoop(listening)).start();
            owner = true;
            started = true;
        } catch (Exception e) {
            closeQuietly(proxy);
            throw new IllegalStateException("cannot start the backend stand-in", e);
        }
    }

    /** Runs the stand-in by hand: prints where it listens, then waits. */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Backend stand-in: CONNECT proxy 127.0.0.1:" + proxyPort()
                + ", HTTPS 127.0.0.1:" + httpsPort
                + ". Controls: http://127.0.0.1:" + proxyPort() + "/_standin/<op>");
        Thread.currentThread().join();
    }

    /** Reloads the seed data and clears sessions, PINs, switches and logs. */
    public static void reset() { call("reset"); }
    /** When on, every request answers 503 (DOWN_FOR_MAINTENANCE). */
    public static void setMaintenance(boolean on) { call("maintenance", "on", on); }
    /** When on, every request answers 410 (END_OF_LIFE). */
    public static void setEndOfLife(boolean on) { call("endOfLife", "on", on); }
    /** When on, payment orders, card registrations and subscriptions count as paid at once. */
    public static void setAutoPay(boolean on) { call("autoPay", "on", on); }
    /** The next {@code count} requests answer {@code status} with an error body. */
    public static void failNext(int status, int count) { call("failNext", "status", status, "count", count); }
    /** The last temporary PIN made for this phone number (register or password request), or null. */
    public static String lastTemporaryPin(String phoneNumber) { return call("pin", "phoneNumber", phoneNumber); }
    /** The paymentOrderId of the newest order waiting for the payment portal, or null. */
    public static String latestPaymentOrderId() { return call("latestPaymentOrder"); }
    /** Marks a payment order paid (true) or failed/cancelled (false); the order is then finished. */
    public static void markPaymentOrderPaid(String paymentOrderId, boolean paid) {
        call("markPaid", "id", paymentOrderId, "paid", paid);
    }
    /** As markPaymentOrderPaid for the newest payment order; returns its id. */
    public static String markLatestPaymentOrderPaid(boolean paid) { return call("markPaid", "paid", paid); }
    /** The newest cardRegistrationId, or null. */
    public static String latestCardRegistrationId() { return call("latestCardRegistration"); }
    /** Completes a card registration: its customer gets the maskedPAN of the seed settings. */
    public static void completeCardRegistration(String cardRegistrationId) {
        call("completeCard", "id", cardRegistrationId);
    }
    /** Completes the newest card registration; returns its id. */
    public static String completeLatestCardRegistration() { return call("completeCard"); }
    /** Sets paymentVerified/isActive of a subscription (id or anonymous token id). */
    public static void setSubscriptionPaymentVerified(String subscriptionId, boolean verified) {
        call("verifySubscription", "id", subscriptionId, "verified", verified);
    }
    /** Sets the state the SIM status service answers for a phone number (e.g. ALREADY_REGISTERED). */
    public static void setSimStatus(String phoneNumber, String simState) {
        call("simStatus", "phoneNumber", phoneNumber, "state", simState);
    }
    /** Logs the customer with this phone number in without a request; returns the session token. */
    public static String newSession(String phoneNumber) { return call("newSession", "phoneNumber", phoneNumber); }
    /** The whole current state as JSON (PINs included), for assertions. */
    public static String snapshot() { return call("snapshot"); }
    /** Requests served so far, each "METHOD /path?query", oldest first (last 500). */
    public static List<String> requests() { return lines(call("requests")); }
    /** Headers of the last request, names in lower case. */
    public static Map<String, String> lastRequestHeaders() {
        Map<String, String> out = new LinkedHashMap<>();
        JsonParser.parseString(call("lastHeaders")).getAsJsonObject().entrySet()
                .forEach(e -> out.put(e.getKey(), e.getValue().getAsString()));
        return out;
    }
    /** Receipts sent through POST receipts, each "orderId email". */
    public static List<String> sentReceipts() { return lines(call("receipts")); }
    /** Port of the HTTPS server (behind the proxy). */
    public static int httpsPort() {
        start();
        return httpsPort;
    }
    /** Port of the CONNECT proxy: system property standin.proxyPort, default 18443. */
    public static int proxyPort() { return Integer.getInteger("standin.proxyPort", 18443); }

    // ==== Test controls: direct in the owning copy, over plain HTTP from any other copy

    private static String call(String op, Object... keyValues) {
        start();
        Map<String, String> args = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) args.put((String) keyValues[i], String.valueOf(keyValues[i + 1]));
        }
        if (owner) return control(op, args);
        String answer = remote(op, args);
        if (answer == null) throw new IllegalStateException("the stand-in does not answer control " + op);
        if (answer.startsWith("!")) throw new IllegalArgumentException(answer.substring(1));
        return answer.isEmpty() ? null : answer;
    }

    private static String remote(String op, Map<String, String> args) {
        try {
            String query = args.entrySet().stream()
                    .map(e -> e.getKey() + "=" + URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8))
                    .collect(Collectors.joining("&"));
            URL url = new URL("http://127.0.0.1:" + proxyPort() + "/_standin/" + op + "?" + query);
            HttpURLConnection c = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
            c.setConnectTimeout(5000);
            c.setReadTimeout(15000);
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                return c.getResponseCode() < 400 ? body : "!" + body;
            }
        } catch (IOException e) {
            return null;
        }
    }

    private static String control(String op, Map<String, String> a) {
        synchronized (LOCK) {
            boolean on = "true".equals(a.get("on"));
            switch (op) {
                case "ping": return "standin " + httpsPort;
                case "reset": load(); return null;
                case "maintenance": maintenance = on; return null;
                case "endOfLife": endOfLife = on; return null;
                case "autoPay": autoPay = on; return null;
                case "failNext":
                    failStatus = Integer.parseInt(a.get("status"));
                    failCount = Integer.parseInt(a.getOrDefault("count", "1"));
                    return null;
                case "pin": return tempPins.get(normalizeNumber(a.get("phoneNumber")));
                case "latestPaymentOrder": return latestPaymentOrder;
                case "markPaid": {
                    String id = a.getOrDefault("id", latestPaymentOrder);
                    JsonObject order = find("orders", "paymentOrderId", id);
                    if (order == null) throw new IllegalArgumentException("no payment order " + id);
                    settle(order, "true".equals(a.get("paid")));
                    return id;
                }
                case "latestCardRegistration": return latestCardReg;
                case "completeCard": {
                    String id = a.getOrDefault("id", latestCardReg);
                    if (!cardRegs.containsKey(id)) throw new IllegalArgumentException("no card registration " + id);
                    completeCard(id);
                    return id;
                }
                case "verifySubscription": {
                    JsonObject s = find("subscriptions", "id", a.get("id"));
                    if (s == null) throw new IllegalArgumentException("no subscription " + a.get("id"));
                    verify(s, "true".equals(a.get("verified")));
                    return null;
                }
                case "simStatus":
                    state.getAsJsonObject("simStatus").addProperty(normalizeNumber(a.get("phoneNumber")), a.get("state"));
                    return null;
                case "newSession": {
                    JsonObject c = customerByLogin(a.get("phoneNumber"));
                    if (c == null) throw new IllegalArgumentException("no customer " + a.get("phoneNumber"));
                    return newToken(c);
                }
                case "snapshot": return GSON.toJson(state);
                case "requests": return String.join("\n", requestLog);
                case "lastHeaders": return GSON.toJson(lastHeaders);
                case "receipts": return String.join("\n", receipts);
                default: throw new IllegalArgumentException("unknown control " + op);
            }
        }
    }

    private static List<String> lines(String text) {
        return text == null || text.isEmpty() ? new ArrayList<>() : new ArrayList<>(List.of(text.split("\n")));
    }

    // ==== Seed data

    private static void load() {
        InputStream in = BackendStandIn.class.getResourceAsStream(DATA_RESOURCE);
        if (in == null) throw new IllegalStateException("classpath resource " + DATA_RESOURCE + " is missing");
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            state = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA_RESOURCE, e);
        }
        for (String k : List.of("customers", "phones", "orders", "subscriptions", "agreements", "events",
                "vouchers", "students", "catalogs", "medias")) {
            if (!state.has(k)) state.add(k, new JsonArray());
        }
        for (String k : List.of("settings", "mobileInformation", "simStatus", "texts")) {
            if (!state.has(k)) state.add(k, new JsonObject());
        }
        fillRequiredFlags(state.get("catalogs"));
        sessions.clear();
        tempPins.clear();
        cardRegs.clear();
        requestLog.clear();
        receipts.clear();
        lastHeaders = new LinkedHashMap<>();
        latestPaymentOrder = latestCardReg = null;
        maintenance = endOfLife = autoPay = false;
        failCount = 0;
        seq = 9000;
    }

    /** ContentProperties has five non-null Booleans: give every properties object all of them. */
    private static void fillRequiredFlags(JsonElement e) {
        if (e.isJsonArray()) e.getAsJsonArray().forEach(BackendStandIn::fillRequiredFlags);
        if (!e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject();
        if (o.has("properties") && o.get("properties").isJsonObject()) {
            JsonObject p = o.getAsJsonObject("properties");
            for (String flag : List.of("allowScheduled", "autoBonus", "autoRefill", "studentOffer",
                    "validateSecurityNumber")) {
                if (!p.has(flag)) p.addProperty(flag, false);
            }
        }
        if (o.has("groups")) fillRequiredFlags(o.get("groups"));
        if (o.has("products")) fillRequiredFlags(o.get("products"));
    }

    // ==== HTTP handling

    /** An error answer: {"message", "developerMessage"} with an HTTP status. */
    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String developerMessage;

        Fail(int status, String message, String developerMessage) {
            super(message);
            this.status = status;
            this.developerMessage = developerMessage;
        }
    }

    private static final class Req {
        String method, path, token, host;
        List<String> segments = new ArrayList<>(), rest = List.of(), args = List.of();
        Map<String, String> query = new HashMap<>();
        JsonObject body;
        boolean bodyInvalid;

        String arg(int i) { return args.get(i); }

        String q(String name) {
            String v = query.get(name);
            return v == null || v.isBlank() ? null : v;
        }
    }

    private static void handle(HttpExchange ex) {
        int status = 200;
        byte[] out = null;
        String type = "application/json; charset=utf-8";
        try {
            Req r = parse(ex);
            synchronized (LOCK) {
                requestLog.add(r.method + " " + ex.getRequestURI());
                if (requestLog.size() > 500) requestLog.remove(0);
                Map<String, String> headers = new LinkedHashMap<>();
                ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), String.join(",", v)));
                lastHeaders = headers;
                if (maintenance) throw new Fail(503, "The service is down for maintenance", "maintenance switch is on");
                if (endOfLife) throw new Fail(410, "Please update the app", "end-of-life switch is on");
                if (failCount > 0) {
                    failCount--;
                    throw new Fail(failStatus, "Something went wrong", "failure injected by failNext");
                }
                Object data = route(r);
                if (data instanceof byte[]) {
                    out = (byte[]) data;
                    type = "image/png";
                } else if (data != EMPTY) {
                    out = GSON.toJson(obj("data", data)).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Fail f) {
            status = f.status;
            out = error(f.getMessage(), f.developerMessage);
        } catch (RuntimeException e) {
            status = 500;
            out = error("Something went wrong", String.valueOf(e));
        }
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            if (out == null) {
                ex.sendResponseHeaders(status, -1);
            } else {
                ex.sendResponseHeaders(status, out.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(out);
                }
            }
        } catch (IOException ignored) {
            // the client went away
        } finally {
            ex.close();
        }
    }

    private static byte[] error(String message, String developerMessage) {
        return GSON.toJson(obj("message", message, "developerMessage", developerMessage)).getBytes(StandardCharsets.UTF_8);
    }

    private static Req parse(HttpExchange ex) {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        r.path = ex.getRequestURI().getPath();
        r.host = ex.getRequestHeaders().getFirst("Host");
        r.token = ex.getRequestHeaders().getFirst("x-obrotra-sessiontoken");
        for (String s : r.path.split("/")) if (!s.isEmpty()) r.segments.add(s);
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                r.query.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = ex.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            if (!text.isEmpty()) {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) r.body = e.getAsJsonObject();
                else r.bodyInvalid = true;
            }
        } catch (IOException | RuntimeException e) {
            r.bodyInvalid = true;
        }
        return r;
    }

    /** Matches method and path pattern ("*" = any one segment) against r.rest; fills r.args. */
    private static boolean is(Req r, String method, String pattern) {
        String[] p = pattern.split("/");
        if (!r.method.equals(method) || p.length != r.rest.size()) return false;
        List<String> args = new ArrayList<>();
        for (int i = 0; i < p.length; i++) {
            if (p[i].equals("*")) args.add(r.rest.get(i));
            else if (!p[i].equalsIgnoreCase(r.rest.get(i))) return false;
        }
        r.args = args;
        return true;
    }

    private static Object route(Req r) {
        List<String> s = r.segments;
        int status = indexOf(s, "statusservice");
        if (status >= 0 && s.size() == status + 3 && s.get(status + 1).equalsIgnoreCase("status")) {
            return simStatus(s.get(status + 2));
        }
        int files = indexOf(s, "files");
        if (files > 0 && s.get(files - 1).equalsIgnoreCase("Cms") && s.size() == files + 2 && r.method.equals("GET")) {
            return PNG;
        }
        int api = indexOf(s, "api");
        if (api < 0 || api + 1 >= s.size()) throw notFound(r);
        String before = api > 0 ? s.get(api - 1) : "";
        if (before.equalsIgnoreCase("Cms")) {
            r.rest = s.subList(api + 1, s.size());
            if (is(r, "GET", "v1/texts")) return texts(r);
            if (is(r, "GET", "v1/medias")) return medias(r);
            throw notFound(r);
        }
        r.rest = s.subList(api + 2, s.size()); // after api/{company}
        if (before.equalsIgnoreCase("Pms")) {
            if (is(r, "GET", "v1/catalogs")) return state.get("catalogs").deepCopy();
            throw notFound(r);
        }
        return refill(r);
    }

    private static void failIf(boolean condition, int status, String message, String developerMessage) {
        if (condition) throw new Fail(status, message, developerMessage);
    }

    private static Fail notFound(Req r) {
        return new Fail(404, "Not found", "no endpoint " + r.method + " " + r.path);
    }

    private static int indexOf(List<String> segments, String name) {
        for (int i = 0; i < segments.size(); i++) if (segments.get(i).equalsIgnoreCase(name)) return i;
        return -1;
    }

    private static Object refill(Req r) {
        // authentication and customer
        if (is(r, "POST", "v1/authentications")) return login(r);
        if (is(r, "DELETE", "v1/session/*")) return logout(r);
        if (is(r, "POST", "v1/customers")) return register(r);
        if (is(r, "GET", "v3/customers/*")) return customerOut(ownCustomer(r), r.token);
        if (is(r, "PUT", "v1/customers/*")) return updateCustomer(r);
        if (is(r, "DELETE", "v1/customers/*")) return deleteCustomer(r);
        if (is(r, "POST", "v1/passwords/*")) return requestPassword(r);
        if (is(r, "POST", "v1/validations/password")) return validatePassword(r);
        if (is(r, "GET", "v1/students/*")) return student(r);
        // agreements, card, rewards
        if (is(r, "GET", "v1/agreements")) return optionalAuth(r) == null ? terms() : toApprove(auth(r));
        if (is(r, "PUT", "v1/agreements/*")) return approveAgreement(r);
        if (is(r, "POST", "cardregistration")) return registerCard(r);
        if (is(r, "DELETE", "cardregistration/*")) return removeCard(r);
        if (is(r, "GET", "v1/events")) return listOf("events", auth(r));
        if (is(r, "GET", "v1/vouchers")) return listOf("vouchers", auth(r));
        if (is(r, "GET", "v1/invite")) return invite(auth(r));
        if (is(r, "GET", "v1/bonusstatuses")) return bonusStatuses(auth(r));
        // phones
        if (is(r, "POST", "v1/phones")) return addPhone(r);
        if (is(r, "GET", "v1/phones")) return listPhones(r);
        if (is(r, "GET", "v1/phones/*")) return phoneOut(ownPhone(r, auth(r), r.arg(0)));
        if (is(r, "PUT", "v1/phones/*")) return updatePhone(r);
        if (is(r, "DELETE", "v1/phones/*")) return deletePhone(r);
        if (is(r, "GET", "v2/mobileinformation")) return mobileInformation(r);
        // orders and receipts
        if (is(r, "POST", "orders")) return createOrder(r);
        if (is(r, "GET", "orders")) return listOrders(r);
        if (is(r, "GET", "orders/status/*")) return orderStatus(r);
        if (is(r, "GET", "orders/*")) return orderOut(order(r, "id"));
        if (is(r, "PUT", "orders/topuprewards/*")) return rewardOrder(r);
        if (is(r, "POST", "receipts")) return receipt(r);
        // subscriptions
        if (is(r, "POST", "subscriptions")) return createSubscription(r, auth(r));
        if (is(r, "POST", "subscriptions/anonymous")) return createSubscription(r, null);
        if (is(r, "GET", "subscriptions")) return listSubscriptions(r);
        if (is(r, "GET", "subscriptions/anonymous/*")) return subscriptionOut(anonymousSubscription(r));
        if (is(r, "DELETE", "subscriptions/anonymous/*")) return deleteAnonymousSubscription(r);
        if (is(r, "GET", "subscriptions/*")) return subscriptionOut(ownSubscription(r));
        if (is(r, "PUT", "subscriptions/*")) return updateSubscription(r);
        if (is(r, "DELETE", "subscriptions/*")) return deleteSubscription(r);
        throw notFound(r);
    }

    // ==== Refill: authentication and customers

    private static JsonElement login(Req r) {
        JsonObject b = body(r);
        String user = need(b, "username"), password = need(b, "password");
        JsonObject c = customerByLogin(user);
        failIf(c == null || !password.equals(str(c, "pin")),
                401, "Wrong phone number or PIN code", "authentication failed for " + user);
        return customerOut(c, newToken(c));
    }

    private static JsonElement logout(Req r) {
        auth(r);
        sessions.remove(r.arg(0));
        sessions.remove(r.token);
        return new JsonPrimitive("Logged out");
    }

    private static JsonElement register(Req r) {
        JsonObject b = body(r);
        String number = phoneNumber(need(b, "phoneNumber"));
        String username = str(b, "username") != null ? str(b, "username") : number;
        failIf(customerByLogin(number) != null || customerByLogin(username) != null,
                400, "This phone number is already registered", "customer exists: " + number);
        String pin = temporaryPin();
        JsonObject c = obj("id", String.valueOf(next()), "username", username, "phoneNumber", number, "pin", pin,
                "maxPhones", 5, "passwordUpdateRequired", true, "cardRegistrationRequired", false,
                "pointsBalance", 0, "verifiedForRecurringTransactions", false,
                "inviteCode", "INV-" + token(6).toUpperCase(), "bonusStatuses", new JsonArray());
        setProfile(c, b);
        tempPins.put(number, pin);
        arr("customers").add(c);
        addPhoneRecord(c, number, null);
        return customerOut(c, null);
    }

    private static JsonElement updateCustomer(Req r) {
        JsonObject c = ownCustomer(r);
        JsonObject b = body(r);
        if (b.has("currentPassword")) {
            failIf(!Objects.equals(str(b, "currentPassword"), str(c, "pin")),
                    400, "The current PIN code is wrong", "currentPassword does not match");
            c.addProperty("pin", checkPin(need(b, "password")));
            c.addProperty("passwordUpdateRequired", false);
        } else {
            setProfile(c, b);
        }
        return customerOut(c, r.token);
    }

    /** Copies name, email, birthDay and birthMonth from a CustomerMutable body, validating them. */
    private static void setProfile(JsonObject c, JsonObject b) {
        if (str(b, "name") != null) c.addProperty("name", str(b, "name"));
        if (str(b, "email") != null) c.addProperty("email", checkEmail(str(b, "email")));
        Integer day = integer(b, "birthDay"), month = integer(b, "birthMonth");
        if (day != null && (day < 1 || day > 31)) throw new Fail(400, "Invalid birth day", "birthDay " + day);
        if (month != null && (month < 1 || month > 12)) throw new Fail(400, "Invalid birth month", "birthMonth " + month);
        if (day != null) c.addProperty("birthDay", day);
        if (month != null) c.addProperty("birthMonth", month);
    }

    private static JsonElement deleteCustomer(Req r) {
        JsonObject c = ownCustomer(r);
        String id = str(c, "id");
        arr("customers").remove(c);
        for (String k : List.of("phones", "orders", "subscriptions", "agreements", "events", "vouchers")) {
            removeWhere(k, "customerId", id);
        }
        sessions.values().removeIf(id::equals);
        return new JsonPrimitive("Customer deleted");
    }

    private static JsonElement requestPassword(Req r) {
        JsonObject c = customerByLogin(r.arg(0));
        if (c == null) throw new Fail(404, "No customer with this phone number", "no customer " + r.arg(0));
        String pin = temporaryPin();
        c.addProperty("pin", pin);
        c.addProperty("passwordUpdateRequired", true);
        tempPins.put(str(c, "phoneNumber"), pin);
        tempPins.put(normalizeNumber(r.arg(0)), pin);
        return new JsonPrimitive("A new PIN code has been sent");
    }

    private static JsonElement validatePassword(Req r) {
        JsonObject c = auth(r);
        JsonObject b = body(r);
        failIf(str(b, "id") != null && !str(b, "id").equals(str(c, "id")),
                404, "Customer not found", "id " + str(b, "id") + " is not the session's customer");
        failIf(!Objects.equals(str(b, "password"), str(c, "pin")), 400, "Wrong PIN code", "password does not match");
        return EMPTY;
    }

    private static JsonElement student(Req r) {
        String number = r.arg(0).replaceAll("[\\s+-]", "");
        failIf(!number.matches("\\d{10}|\\d{12}"),
                400, "Invalid personal identity number", "expected 10 or 12 digits: " + r.arg(0));
        boolean isStudent = false;
        for (JsonElement e : arr("students")) {
            String s = e.getAsString();
            isStudent |= s.equals(number) || (number.length() == 10 && s.endsWith(number));
        }
        return obj("isStudent", isStudent);
    }

    // ==== Refill: agreements, card registration, rewards

    private static JsonElement approveAgreement(Req r) {
        JsonObject c = auth(r);
        JsonObject a = find("agreements", "agreementId", r.arg(0));
        failIf(a == null || !Objects.equals(str(a, "customerId"), str(c, "id")),
                404, "Agreement not found", "no agreement " + r.arg(0));
        a.addProperty("needsApproval", false);
        return EMPTY;
    }

    private static JsonElement registerCard(Req r) {
        JsonObject c = auth(r);
        String id = "CR" + next();
        cardRegs.put(id, str(c, "id"));
        latestCardReg = id;
        if (autoPay) completeCard(id);
        return obj("cardRegistrationId", id);
    }

    private static void completeCard(String registrationId) {
        JsonObject c = find("customers", "id", cardRegs.get(registrationId));
        if (c == null) return;
        String pan = str(state.getAsJsonObject("settings"), "maskedPAN");
        c.addProperty("maskedPAN", pan != null ? pan : "**** **** **** 0000");
        c.addProperty("cardRegistrationRequired", false);
        c.addProperty("verifiedForRecurringTransactions", true);
    }

    private static JsonElement removeCard(Req r) {
        ownCustomer(r).remove("maskedPAN");
        return EMPTY; // exactly 200, no body
    }

    private static JsonElement invite(JsonObject c) {
        if (str(c, "inviteCode") == null) c.addProperty("inviteCode", "INV-" + token(6).toUpperCase());
        return obj("inviteCode", str(c, "inviteCode"));
    }

    private static JsonElement bonusStatuses(JsonObject c) {
        return c.has("bonusStatuses") ? c.get("bonusStatuses").deepCopy() : new JsonArray();
    }

    // ==== Refill: phones

    private static JsonElement addPhone(Req r) {
        JsonObject c = auth(r);
        JsonObject b = body(r);
        String number = phoneNumber(need(b, "phoneNumber"));
        List<JsonObject> mine = all("phones", "customerId", str(c, "id"));
        failIf(mine.stream().anyMatch(p -> number.equals(str(p, "phoneNumber"))),
                400, "This phone number is already added", "duplicate phone " + number);
        failIf(mine.size() >= intOr(c, "maxPhones", 5), 400, "You cannot add more phone numbers", "maxPhones reached");
        return phoneOut(addPhoneRecord(c, number, str(b, "alias")));
    }

    private static JsonObject addPhoneRecord(JsonObject c, String number, String alias) {
        int count = all("phones", "customerId", str(c, "id")).size();
        JsonObject info = mobileInfo(number);
        JsonObject p = obj("id", String.valueOf(next()), "customerId", str(c, "id"), "phoneNumber", number,
                "alias", alias, "order", count, "primary", count == 0, "mobileType", info.get("mobileType"),
                "maxSubscriptions", 1, "subscriptionAllowed", true, "balanceAmount", 0.0,
                "balanceCurrency", str(state.getAsJsonObject("settings"), "currency"), "balanceAllowed", true,
                "remainingVoiceCalls", 0, "balanceStatus", 1, "bonusBalanceAmount", 0.0,
                "remainingBonusRefills", 5, "requiredBonusRefills", 5, "pointsBalance", 0,
                "nextExpiringPointsAmount", 0, "buckets", new JsonArray());
        arr("phones").add(p);
        return p;
    }

    private static JsonElement listPhones(Req r) {
        JsonObject c = auth(r);
        String customerId = r.q("customerId");
        failIf(customerId != null && !customerId.equals(str(c, "id")),
                404, "Customer not found", "customerId " + customerId + " is not the session's customer");
        return phonesOf(c);
    }

    private static JsonElement updatePhone(Req r) {
        JsonObject p = ownPhone(r, auth(r), r.arg(0));
        JsonObject b = body(r);
        if (str(b, "phoneNumber") != null) p.addProperty("phoneNumber", phoneNumber(str(b, "phoneNumber")));
        if (b.has("alias")) p.addProperty("alias", str(b, "alias"));
        return phoneOut(p);
    }

    private static JsonElement deletePhone(Req r) {
        JsonObject p = ownPhone(r, auth(r), r.arg(0));
        arr("phones").remove(p);
        removeWhere("subscriptions", "phoneId", str(p, "id"));
        return new JsonPrimitive("Phone deleted");
    }

    private static JsonElement mobileInformation(Req r) {
        auth(r);
        String number = r.q("phoneNumber");
        if (number == null) throw new Fail(400, "Invalid phone number", "phoneNumber query is missing");
        return mobileInfo(phoneNumber(number));
    }

    /** {mobileType, isPrepaid}: from data "mobileInformation", else a known phone, else the default. */
    private static JsonObject mobileInfo(String number) {
        JsonObject known = state.getAsJsonObject("mobileInformation");
        if (known.has(number)) return known.getAsJsonObject(number).deepCopy();
        JsonObject phone = find("phones", "phoneNumber", number);
        JsonObject def = state.getAsJsonObject("settings").getAsJsonObject("defaultMobileInformation");
        return obj("mobileType", intOr(phone != null ? phone : def, "mobileType", 1),
                "isPrepaid", def == null || !def.has("isPrepaid") || bool(def, "isPrepaid"));
    }

    // ==== Refill: orders, rewards, receipts

    private static JsonElement createOrder(Req r) {
        JsonObject c = optionalAuth(r);
        JsonObject b = body(r);
        String number = phoneNumber(need(b, "phoneNumber"));
        String reference = need(b, "productReference");
        JsonObject product = knownProduct(reference);
        JsonObject props = props(product);
        Double amount = dbl(b, "amount") != null ? dbl(b, "amount") : dbl(props, "actualAmount");
        int points = intOr(b, "pointsAmount", 0);
        if (points > 0 && c == null) throw new Fail(400, "Log in to pay with points", "pointsAmount without session");
        failIf(points > 0 && points > intOr(c, "pointsBalance", 0),
                400, "You do not have enough points", "pointsAmount " + points + " > balance");
        if (amount == null && points == 0) throw new Fail(400, "Amount is missing", "no amount for " + reference);
        Integer pricePoints = integer(props, "pointsAmount");
        boolean pointsOnly = points > 0 && (amount == null || amount == 0 || (pricePoints != null && points >= pricePoints));
        JsonObject o = newOrder(c, number, product, pointsOnly ? null : amount, points);
        if (pointsOnly) {
            settle(o, true);
        } else {
            o.addProperty("paymentOrderId", "P" + str(o, "id").substring(1));
            latestPaymentOrder = str(o, "paymentOrderId");
            if (autoPay) settle(o, true);
        }
        return statusOut(o);
    }

    private static JsonObject newOrder(JsonObject c, String number, JsonObject product, Double amount, int points) {
        int n = next();
        JsonObject o = obj("id", "R" + n, "customerId", c == null ? null : str(c, "id"), "phoneNumber", number,
                "productReference", str(product, "reference"),
                "productName", str(product, "name") != null ? str(product, "name") : str(product, "reference"),
                "amount", amount, "finished", false, "success", false, "reference", "TX" + n,
                "pointsEarned", intOr(props(product), "pointsEarned", 0), "pointsDebitAmount", points,
                "created", DATE_TIME.format(Instant.now()));
        arr("orders").add(o);
        return o;
    }

    /** Finishes an order once: paid orders move points and, for top-ups, the phone's balance. */
    private static void settle(JsonObject o, boolean paid) {
        if (bool(o, "finished")) return;
        o.addProperty("finished", true);
        o.addProperty("success", paid);
        JsonObject c = find("customers", "id", str(o, "customerId"));
        if (!paid || c == null) return;
        int delta = intOr(o, "pointsEarned", 0) - intOr(o, "pointsDebitAmount", 0);
        c.addProperty("pointsBalance", Math.max(0, intOr(c, "pointsBalance", 0) + delta));
        for (JsonObject p : all("phones", "customerId", str(c, "id"))) {
            if (!Objects.equals(str(p, "phoneNumber"), str(o, "phoneNumber"))) continue;
            p.addProperty("pointsBalance", Math.max(0, intOr(p, "pointsBalance", 0) + delta));
            JsonObject product = product("reference", str(o, "productReference"));
            if (product != null && List.of("topup", "reward").contains(str(product, "type")) && dbl(o, "amount") != null) {
                double balance = (dbl(p, "balanceAmount") == null ? 0 : dbl(p, "balanceAmount")) + dbl(o, "amount");
                p.addProperty("balanceAmount", Math.round(balance * 100) / 100.0);
            }
        }
    }

    /** An order by path id ("id" or "paymentOrderId"); with a session only the customer's own. */
    private static JsonObject order(Req r, String field) {
        JsonObject c = optionalAuth(r);
        JsonObject o = find("orders", field, r.arg(0));
        failIf(o == null || !Objects.equals(str(o, "customerId"), c == null ? null : str(c, "id")),
                404, "Order not found", "no order with " + field + " " + r.arg(0));
        return o;
    }

    private static JsonElement orderStatus(Req r) {
        JsonObject o = order(r, "paymentOrderId");
        if (autoPay) settle(o, true);
        return statusOut(o);
    }

    private static JsonElement listOrders(Req r) {
        JsonObject c = auth(r);
        String number = r.q("phoneNumber") == null ? null : normalizeNumber(r.q("phoneNumber"));
        int pageSize = r.q("pageSize") == null ? 10 : parseInt(r.q("pageSize"), "pageSize");
        boolean includeFailed = "true".equalsIgnoreCase(r.q("includeFailedOrders"));
        JsonArray out = new JsonArray();
        all("orders", "customerId", str(c, "id")).stream()
                .filter(o -> number == null || number.equals(str(o, "phoneNumber")))
                .filter(o -> includeFailed || bool(o, "success"))
                .sorted(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, "created"))).reversed())
                .limit(pageSize > 0 ? pageSize : Long.MAX_VALUE)
                .forEach(o -> out.add(orderOut(o)));
        return out;
    }

    private static JsonElement rewardOrder(Req r) {
        JsonObject c = auth(r);
        parseInt(r.arg(0), "topupRewardId");
        JsonObject product = product("id", r.arg(0));
        if (product == null) throw new Fail(404, "Reward not found", "no product with id " + r.arg(0));
        JsonObject phone = find("phones", "phoneNumber", phoneNumber(need(body(r), "phoneNumber")));
        failIf(phone == null || !Objects.equals(str(phone, "customerId"), str(c, "id")),
                400, "Unknown phone number", "the phone is not the customer's");
        int cost = intOr(props(product), "pointsAmount", 0);
        if (cost > intOr(c, "pointsBalance", 0)) throw new Fail(400, "You do not have enough points", "cost " + cost);
        JsonObject o = newOrder(c, str(phone, "phoneNumber"), product, dbl(props(product), "actualAmount"), cost);
        o.addProperty("pointsEarned", 0);
        settle(o, true);
        return obj("refillOrderId", str(o, "id"), "status", 1, "finished", true, "success", true,
                "subscriptionAllowed", bool(phone, "subscriptionAllowed"), "receiptEnabled", true, "earnedPoints", 0);
    }

    private static JsonElement receipt(Req r) {
        JsonObject b = body(r);
        String id = need(b, "id");
        if (find("orders", "id", id) == null) throw new Fail(404, "Order not found", "no order " + id);
        receipts.add(id + " " + checkEmail(need(b, "email")));
        return new JsonPrimitive("Receipt sent");
    }

    // ==== Refill: subscriptions

    private static JsonElement createSubscription(Req r, JsonObject c) {
        JsonObject b = body(r);
        String number = phoneNumber(need(b, "phoneNumber"));
        String reference = need(b, "productReference");
        JsonObject product = knownProduct(reference);
        JsonObject phone = null;
        if (c != null) {
            phone = find("phones", "phoneNumber", number);
            failIf(phone == null || !Objects.equals(str(phone, "customerId"), str(c, "id")),
                    400, "Add the phone number first", "the phone is not the customer's");
            if (!bool(phone, "subscriptionAllowed")
                    || all("subscriptions", "phoneId", str(phone, "id")).size() >= intOr(phone, "maxSubscriptions", 1)) {
                throw new Fail(400, "This phone number cannot have another automatic top-up", "subscription limit");
            }
        }
        int n = next();
        String id = c == null ? "A" + token(12) : "S" + n;
        JsonObject s = obj("id", id, "subscriptionId", id,
                "customerId", c != null && str(c, "id").matches("\\d{1,9}") ? Integer.valueOf(str(c, "id")) : null,
                "phoneId", phone == null ? null : str(phone, "id"), "phoneNumber", number,
                "order", c == null ? 0 : all("subscriptions", "customerId", str(c, "id")).size(),
                "isAnonymous", c == null, "remainingTopupOrders", 6, "requiredTopupOrders", 6, "earnedPoints", 0,
                "reference", "TXS" + n, "isActive", false, "paymentVerified", false);
        setSubscriptionTerms(s, b, product);
        arr("subscriptions").add(s);
        if (autoPay) verify(s, true);
        return subscriptionOut(s);
    }

    private static void setSubscriptionTerms(JsonObject s, JsonObject b, JsonObject product) {
        Double amount = dbl(b, "topupAmount") != null ? dbl(b, "topupAmount") : dbl(props(product), "actualAmount");
        s.addProperty("amount", amount);
        s.addProperty("pricePlanEntryUuid", str(product, "reference"));
        s.addProperty("priceplanEntryName", str(product, "name"));
        String date = str(b, "nextTopupDate");
        if (date == null) date = LocalDate.now(ZoneOffset.UTC).plusMonths(1).toString();
        try {
            s.addProperty("nextTopupDate", LocalDate.parse(date.length() > 10 ? date.substring(0, 10) : date).toString());
        } catch (RuntimeException e) {
            throw new Fail(400, "Invalid date", "nextTopupDate must be yyyy-MM-dd: " + date);
        }
    }

    private static void verify(JsonObject s, boolean verified) {
        s.addProperty("paymentVerified", verified);
        s.addProperty("isActive", verified);
    }

    private static JsonElement listSubscriptions(Req r) {
        JsonObject c = auth(r);
        String phoneId = r.q("phoneId");
        if (phoneId != null) ownPhone(r, c, phoneId);
        JsonArray out = new JsonArray();
        all("subscriptions", "customerId", str(c, "id")).stream()
                .filter(s -> phoneId == null || phoneId.equals(str(s, "phoneId")))
                .forEach(s -> out.add(subscriptionOut(s)));
        return out;
    }

    private static JsonObject ownSubscription(Req r) {
        JsonObject c = auth(r);
        JsonObject s = find("subscriptions", "id", r.arg(0));
        failIf(s == null || bool(s, "isAnonymous") || !Objects.equals(str(s, "customerId"), str(c, "id")),
                404, "Automatic top-up not found", "no subscription " + r.arg(0));
        return s;
    }

    private static JsonObject anonymousSubscription(Req r) {
        JsonObject s = find("subscriptions", "id", r.arg(0));
        failIf(s == null || !bool(s, "isAnonymous"),
                404, "Automatic top-up not found", "no anonymous subscription " + r.arg(0));
        return s;
    }

    private static JsonElement updateSubscription(Req r) {
        JsonObject s = ownSubscription(r);
        JsonObject b = body(r);
        String reference = str(b, "productReference") != null ? str(b, "productReference") : str(s, "pricePlanEntryUuid");
        JsonObject product = knownProduct(reference);
        setSubscriptionTerms(s, b, product);
        return subscriptionOut(s);
    }

    private static JsonElement deleteSubscription(Req r) {
        arr("subscriptions").remove(ownSubscription(r));
        return EMPTY;
    }

    private static JsonElement deleteAnonymousSubscription(Req r) {
        arr("subscriptions").remove(anonymousSubscription(r));
        return new JsonPrimitive(true);
    }

    // ==== CMS, PMS, SIM status

    /** Texts of one language ("en" when a key lacks it), filtered by any of the comma-listed tags and the device. */
    private static JsonElement texts(Req r) {
        String language = language(r);
        List<String> tags = tags(r);
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : state.getAsJsonObject("texts").entrySet()) {
            if (e.getKey().startsWith("_about")) continue;
            JsonObject t = e.getValue().isJsonObject() ? e.getValue().getAsJsonObject() : new JsonObject();
            JsonArray textTags = t.has("tags") ? t.getAsJsonArray("tags") : new JsonArray();
            if (!matchesTags(textTags, tags) || !matchesDevice(t, r)) continue;
            String message = e.getValue().isJsonPrimitive() ? e.getValue().getAsString()
                    : str(t, language) != null ? str(t, language) : str(t, "en");
            out.add(obj("id", e.getKey(), "message", message, "tags", tagObjects(textTags)));
        }
        return out;
    }

    /** Medias filtered by tags and device (and by "language" when a media has one); urls point back here. */
    private static JsonElement medias(Req r) {
        String language = language(r);
        List<String> tags = tags(r);
        JsonArray out = new JsonArray();
        for (JsonElement e : arr("medias")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            JsonArray mediaTags = m.has("tags") ? m.getAsJsonArray("tags") : new JsonArray();
            if (!matchesTags(mediaTags, tags) || !matchesDevice(m, r)
                    || (str(m, "language") != null && !language.equals(str(m, "language")))) {
                continue;
            }
            m.remove("language");
            m.remove("device");
            if (str(m, "url") == null) {
                String host = r.host == null ? "localhost" : r.host.replaceFirst(":443$", "");
                m.addProperty("url", "https://" + host + "/Cms/files/" + str(m, "name") + ".png");
            }
            if (!m.has("size")) m.addProperty("size", PNG.length);
            m.add("tags", tagObjects(mediaTags));
            out.add(m);
        }
        return out;
    }

    private static String language(Req r) {
        String language = r.q("language");
        if (language == null) throw new Fail(400, "Language is missing", "query parameter language is required");
        return language;
    }

    private static List<String> tags(Req r) {
        String tags = r.q("tags");
        if (tags == null) return List.of();
        List<String> out = new ArrayList<>();
        for (String t : tags.split(",")) if (!t.isBlank()) out.add(t.trim());
        return out;
    }

    private static boolean matchesTags(JsonArray itemTags, List<String> wanted) {
        if (wanted.isEmpty()) return true;
        for (JsonElement t : itemTags) if (wanted.contains(t.getAsString())) return true;
        return false;
    }

    /** An item with a "device" is served only when the query asks for that device; one without, always. */
    private static boolean matchesDevice(JsonObject item, Req r) {
        return str(item, "device") == null || r.q("device") == null || str(item, "device").equalsIgnoreCase(r.q("device"));
    }

    private static JsonArray tagObjects(JsonArray names) {
        JsonArray out = new JsonArray();
        for (JsonElement n : names) out.add(obj("id", n.getAsString(), "name", n.getAsString()));
        return out;
    }

    private static JsonElement simStatus(String number) {
        JsonObject known = state.getAsJsonObject("simStatus");
        String n = normalizeNumber(number);
        return obj("state", known.has(n) ? known.get(n).getAsString() : "INVALID_PHONE_NUMBER");
    }

    // ==== Lookups, output shapes, validation

    private static JsonObject auth(Req r) {
        String customerId = r.token == null ? null : sessions.get(r.token);
        JsonObject c = customerId == null ? null : find("customers", "id", customerId);
        if (c == null) throw new Fail(401, "Please log in again", "missing or invalid x-obrotra-sessiontoken");
        return c;
    }

    /** Rows that also work anonymously: no (or a blank) token means anonymous. */
    private static JsonObject optionalAuth(Req r) {
        return r.token == null || r.token.isBlank() ? null : auth(r);
    }

    private static JsonObject ownCustomer(Req r) {
        JsonObject c = auth(r);
        failIf(!r.arg(0).equals(str(c, "id")),
                404, "Customer not found", "customer " + r.arg(0) + " is not the session's customer");
        return c;
    }

    private static JsonObject ownPhone(Req r, JsonObject c, String phoneId) {
        JsonObject p = find("phones", "id", phoneId);
        failIf(p == null || !Objects.equals(str(p, "customerId"), str(c, "id")),
                404, "Phone number not found", "no phone " + phoneId + " for this customer");
        return p;
    }

    private static JsonObject customerByLogin(String login) {
        if (login == null) return null;
        String number = normalizeNumber(login);
        for (JsonElement e : arr("customers")) {
            JsonObject c = e.getAsJsonObject();
            if (login.equals(str(c, "username")) || number.equals(str(c, "phoneNumber"))
                    || login.equalsIgnoreCase(str(c, "email"))) {
                return c;
            }
        }
        return null;
    }

    private static String newToken(JsonObject c) {
        String t = token(32);
        sessions.put(t, str(c, "id"));
        return t;
    }

    /** Searches every catalog, group and product tree for a product whose field has this value. */
    private static JsonObject product(String field, String value) {
        List<JsonElement> todo = new ArrayList<>();
        arr("catalogs").forEach(todo::add);
        while (!todo.isEmpty()) {
            JsonObject o = todo.remove(0).getAsJsonObject();
            if (o.has("products")) {
                for (JsonElement p : o.getAsJsonArray("products")) {
                    if (value != null && value.equals(str(p.getAsJsonObject(), field))) return p.getAsJsonObject();
                }
            }
            if (o.has("groups")) o.getAsJsonArray("groups").forEach(todo::add);
        }
        return null;
    }

    private static JsonObject knownProduct(String reference) {
        JsonObject product = product("reference", reference);
        if (product == null) throw new Fail(400, "Unknown product", "no product with reference " + reference);
        return product;
    }

    private static JsonObject props(JsonObject product) {
        return product.has("properties") ? product.getAsJsonObject("properties") : new JsonObject();
    }

    private static JsonObject customerOut(JsonObject c, String sessionToken) {
        JsonObject o = without(c, "pin", "inviteCode", "bonusStatuses");
        if (sessionToken != null) o.addProperty("sessionToken", sessionToken);
        o.add("phones", phonesOf(c));
        return o;
    }

    private static JsonArray phonesOf(JsonObject c) {
        JsonArray out = new JsonArray();
        all("phones", "customerId", str(c, "id")).stream()
                .sorted(Comparator.comparingInt(p -> intOr(p, "order", 0)))
                .forEach(p -> out.add(phoneOut(p)));
        return out;
    }

    private static JsonObject phoneOut(JsonObject p) { return without(p, "customerId"); }

    private static JsonObject orderOut(JsonObject o) { return without(o, "customerId", "paymentOrderId"); }

    private static JsonObject subscriptionOut(JsonObject s) { return s.deepCopy(); }

    /** Without a session (the log-in screen, before a sign-up): the current terms, each once, to be approved. */
    private static JsonElement terms() {
        JsonArray out = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonElement e : arr("agreements")) {
            JsonObject a = without(e.getAsJsonObject(), "customerId");
            if (!seen.add(str(a, "agreementId"))) continue;
            a.addProperty("needsApproval", true);
            out.add(a);
        }
        return out;
    }

    /** With a session: the customer's agreements that still need approval; approved ones are left out. */
    private static JsonElement toApprove(JsonObject c) {
        JsonArray out = new JsonArray();
        for (JsonObject a : all("agreements", "customerId", str(c, "id"))) {
            if (bool(a, "needsApproval")) out.add(a.deepCopy());
        }
        return out;
    }

    private static JsonElement listOf(String key, JsonObject c) {
        JsonArray out = new JsonArray();
        for (JsonObject o : all(key, "customerId", str(c, "id"))) out.add(without(o, "customerId"));
        return out;
    }

    private static JsonObject statusOut(JsonObject o) {
        return obj("paymentOrderId", str(o, "paymentOrderId"), "refillOrderId", str(o, "id"),
                "finished", bool(o, "finished"), "success", bool(o, "success"), "reference", str(o, "reference"),
                "earnedPoints", bool(o, "success") ? intOr(o, "pointsEarned", 0) : 0,
                "pointsDebitAmount", intOr(o, "pointsDebitAmount", 0),
                "article", obj("productName", str(o, "productName"), "productReference", str(o, "productReference")));
    }

    private static JsonObject body(Req r) {
        if (r.bodyInvalid) throw new Fail(400, "Invalid request", "the body is not a JSON object");
        if (r.body == null) throw new Fail(400, "Invalid request", "the request body is missing");
        return r.body;
    }

    private static String need(JsonObject o, String key) {
        String v = str(o, key);
        if (v == null || v.isBlank()) throw new Fail(400, "Please fill in all fields", "missing field " + key);
        return v;
    }

    private static String phoneNumber(String raw) {
        String n = normalizeNumber(raw);
        if (!n.matches("\\+?\\d{6,15}")) throw new Fail(400, "Invalid phone number", "not a phone number: " + raw);
        return n;
    }

    private static String normalizeNumber(String raw) {
        return raw == null ? null : raw.replaceAll("[\\s()-]", "");
    }

    private static String checkEmail(String email) {
        failIf(!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"),
                400, "Invalid email address", "not an email address: " + email);
        return email;
    }

    private static String checkPin(String pin) {
        if (!pin.matches("\\d{4,8}")) throw new Fail(400, "The PIN code must be 4 to 8 digits", "bad password format");
        return pin;
    }

    private static int parseInt(String value, String name) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new Fail(400, "Invalid request", name + " must be an integer: " + value);
        }
    }

    private static String temporaryPin() { return String.format("%04d", RANDOM.nextInt(10000)); }

    private static String token(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return sb.toString();
    }

    private static int next() { return ++seq; }

    // ---- small JSON helpers

    private static JsonArray arr(String key) { return state.getAsJsonArray(key); }

    /** A JSON object from key, value pairs (values: JSON elements, strings, numbers, booleans, null). */
    private static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            o.add((String) keyValues[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    private static JsonObject find(String key, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : arr(key)) if (value.equals(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        return null;
    }

    private static List<JsonObject> all(String key, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(key)) if (value != null && value.equals(str(e.getAsJsonObject(), field))) out.add(e.getAsJsonObject());
        return out;
    }

    private static void removeWhere(String key, String field, String value) {
        all(key, field, value).forEach(arr(key)::remove);
    }

    private static JsonObject without(JsonObject o, String... keys) {
        JsonObject copy = o.deepCopy();
        for (String k : keys) copy.remove(k);
        return copy;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static Integer integer(JsonObject o, String key) {
        try {
            return str(o, key) == null ? null : (int) Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            throw new Fail(400, "Invalid request", key + " must be a number");
        }
    }

    private static int intOr(JsonObject o, String key, int fallback) {
        Integer v = integer(o, key);
        return v == null ? fallback : v;
    }

    private static Double dbl(JsonObject o, String key) {
        try {
            return str(o, key) == null ? null : Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            throw new Fail(400, "Invalid request", key + " must be a number");
        }
    }

    private static boolean bool(JsonObject o, String key) { return "true".equals(str(o, key)); }

    // ==== TLS and the CONNECT proxy

    /**
     * A server SSLContext that picks, per connection, Conscrypt's TLS when the Conscrypt provider is
     * installed (Robolectric installs it; the JDK's own TLS server then fails on its EC objects) and
     * the JDK's otherwise, so the order in which tests install providers does not matter.
     */
    private static SSLContext serverSslContext() throws Exception {
        String path = System.getProperty("standin.keystore");
        if (path == null) throw new IllegalStateException("set -Dstandin.keystore (see stubs/make-certs.sh)");
        char[] pass = System.getProperty("standin.storepass", "changeit").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(path)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        KeyManager[] keys = kmf.getKeyManagers();
        SSLContextSpi spi = new SSLContextSpi() {
            private SSLContext jdk, conscrypt;

            private SSLContext current() {
                try {
                    synchronized (this) {
                        boolean useConscrypt = Security.getProvider("Conscrypt") != null;
                        if (useConscrypt && conscrypt == null) conscrypt = init(SSLContext.getInstance("TLS", "Conscrypt"));
                        if (!useConscrypt && jdk == null) jdk = init(SSLContext.getInstance("TLS"));
                        return useConscrypt ? conscrypt : jdk;
                    }
                } catch (Exception e) {
                    throw new IllegalStateException("no TLS for the stand-in", e);
                }
            }

            private SSLContext init(SSLContext c) throws KeyManagementException {
                c.init(keys, null, null);
                return c;
            }

            // Unlike a JDK SSLContext, whose init hands its key managers, trust managers and
            // random source to the engine, this context ignores all three, so calling init on it
            // changes nothing. It also needs no init before use, where a JDK context throws
            // IllegalStateException until init is called. Each backing context uses the keystore's
            // keys, and init passes null for the trust managers and random source, so those are
            // the provider's defaults.
            @Override protected void engineInit(KeyManager[] km, TrustManager[] tm, SecureRandom sr) { }
            @Override protected SSLSocketFactory engineGetSocketFactory() { return current().getSocketFactory(); }
            @Override protected SSLServerSocketFactory engineGetServerSocketFactory() { return current().getServerSocketFactory(); }
            @Override protected SSLEngine engineCreateSSLEngine() { return current().createSSLEngine(); }
            @Override protected SSLEngine engineCreateSSLEngine(String host, int port) { return current().createSSLEngine(host, port); }
            @Override protected SSLSessionContext engineGetServerSessionContext() { return current().getServerSessionContext(); }
            @Override protected SSLSessionContext engineGetClientSessionContext() { return current().getClientSessionContext(); }
        };
        // The provider given here is null, so getProvider() on this context returns null, unlike a
        // context from SSLContext.getInstance, which reports the provider that supplied it.
        return new SSLContext(spi, null, "TLS") {
        };
    }

    private static void acceptLoop(ServerSocket proxy) {
        while (true) {
            try {
                Socket client = proxy.accept();
                daemon(() -> serveProxyConnection(client)).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** CONNECT host:port -> tunnel to the HTTPS server; GET /_standin/... -> a test control. */
    private static void serveProxyConnection(Socket client) {
        try (client) {
            InputStream in = client.getInputStream();
            OutputStream out = client.getOutputStream();
            String head = readHead(in);
            String[] requestLine = head.split("\r\n", 2)[0].split(" ");
            if (requestLine.length >= 2 && requestLine[1].startsWith("http://")) { // absolute form
                int slash = requestLine[1].indexOf('/', 7);
                requestLine[1] = slash < 0 ? "/" : requestLine[1].substring(slash);
            }
            if (requestLine.length >= 2 && requestLine[0].equals("CONNECT")) {
                try (Socket server = new Socket(InetAddress.getLoopbackAddress(), httpsPort)) {
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    Thread back = daemon(() -> pump(server, client));
                    back.start();
                    pump(client, server);
                    back.join();
                }
            } else if (requestLine.length >= 2 && requestLine[0].equals("GET") && requestLine[1].startsWith("/_standin/")) {
                answerControl(requestLine[1], out);
            } else {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                        .getBytes(StandardCharsets.ISO_8859_1));
            }
        } catch (IOException | InterruptedException ignored) {
            // connection ended
        }
    }

    private static void answerControl(String target, OutputStream out) throws IOException {
        int q = target.indexOf('?');
        String op = target.substring("/_standin/".length(), q < 0 ? target.length() : q);
        Map<String, String> args = new LinkedHashMap<>();
        if (q >= 0) {
            for (String pair : target.substring(q + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) args.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        int status = 200;
        String body;
        try {
            body = control(op, args);
        } catch (RuntimeException e) {
            status = 400;
            body = e.getMessage();
        }
        byte[] bytes = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
        out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Bad Request")
                + "\r\nContent-Type: text/plain; charset=utf-8\r\nContent-Length: " + bytes.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(bytes);
        out.flush();
    }

    /** Reads the request head byte by byte, so no tunnelled byte is consumed. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b, matched = 0;
        while (matched < 4 && head.size() < 16384 && (b = in.read()) >= 0) {
            head.write(b);
            matched = (b == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (b == '\r' ? 1 : 0);
        }
        return head.toString(StandardCharsets.ISO_8859_1);
    }

    private static void pump(Socket from, Socket to) {
        byte[] buffer = new byte[16384];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buffer)) >= 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException e) {
            closeQuietly(from);
            closeQuietly(to);
        }
    }

    private static Thread daemon(Runnable task) {
        Thread t = new Thread(task, "backend-stand-in");
        t.setDaemon(true);
        return t;
    }

    private static void closeQuietly(java.io.Closeable c) {
        try {
            if (c != null) c.close();
        } catch (IOException ignored) {
            // nothing to do
        }
    }
}
