/*
 * Stand-in for the freight backend the app talks to, which can't be had here. One JDK HTTP server,
 * seeded from stubs/server/data.json; drivers, activation codes and tokens live in memory and every
 * answer is computed from that state and the request. No SMS gateway can be had, so an activation
 * code is written to the log.
 *
 * Start: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=standin.StandInServer [-Dexec.args=PORT]
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {

    private static StandInServer running;

    private final HttpServer http;
    private final JSONObject data;
    private final Map<Integer, JSONObject> drivers = new ConcurrentHashMap<>();
    private final Map<Integer, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> activationCodes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    private StandInServer(int port, String dataFile) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        JSONArray seed = data.getJSONArray("drivers");
        for (int i = 0; i < seed.length(); i++) {
            drivers.put(seed.getJSONObject(i).getInt("id"), seed.getJSONObject(i));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The server of this process on the port that BASE_URI names, started on first use. */
    public static synchronized StandInServer start() throws Exception {
        if (running == null) {
            int port = Integer.parseInt(System.getProperty("BASE_URI").replaceAll(".*:(\\d+)/?$", "$1"));
            running = new StandInServer(port, System.getProperty("standin.data", "stubs/server/data.json"));
        }
        return running;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        System.setProperty("BASE_URI", "http://127.0.0.1:" + port + "/");
        start();
        System.out.println("stand-in backend on http://127.0.0.1:" + port + "/");
    }

    public String tokenOf(int driverId) {
        return tokens.get(driverId);
    }

    public String activationCodeOf(String mobileNumber) {
        return activationCodes.get(mobileNumber);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String[] parts = path.split("/");
        try {
            JSONObject body = readBody(exchange);
            if (path.startsWith("doc/") && data.getJSONObject("docs").has(parts[1])) {
                send(exchange, 200, "text/html", data.getJSONObject("docs").getString(parts[1]));
            } else if (path.startsWith("api/driver/driverAppVersion/")) {
                send(exchange, appVersion());
            } else if (path.equals("api/v1/driver/saveMyFireBaseToken")) {
                send(exchange, saveToken(body));
            } else if (path.equals("api/getTel")) {
                send(exchange, new JSONObject().put("tel", data.getString("supportTel")));
            } else if (path.equals("api/v1/requestActivationCode")) {
                send(exchange, requestActivationCode(body));
            } else if (path.equals("api/v1/verifyActivationCodeForDriver")) {
                send(exchange, verifyActivationCode(body));
            } else if (path.equals("api/v1/driver/registerDriver")) {
                send(exchange, registerDriver(body));
            } else if (path.equals("api/v1/customer/requestAllFleetsList")) {
                send(exchange, new JSONObject().put("fleets", data.getJSONArray("fleets")));
            } else {
                send(exchange, 404, "text/plain", "no such path: " + path);
            }
        } catch (JSONException | RuntimeException e) {
            send(exchange, 400, "text/plain", "bad request: " + e);
        }
    }

    private JSONObject appVersion() throws JSONException {
        return new JSONObject(data.getJSONObject("appVersion").toString());
    }

    private JSONObject saveToken(JSONObject body) throws JSONException {
        int driverId = body.getInt("driver_id");
        if (!drivers.containsKey(driverId)) {
            return new JSONObject().put("result", 0).put("message", "راننده یافت نشد");
        }
        tokens.put(driverId, body.getString("token"));
        return new JSONObject().put("result", 1);
    }

    private static JSONObject refused(String message) throws JSONException {
        return new JSONObject().put("result", 0).put("message", message);
    }

    public JSONObject driverByMobile(String mobileNumber) {
        for (JSONObject driver : drivers.values()) {
            if (driver.optString("mobileNumber").equals(mobileNumber)) {
                return driver;
            }
        }
        return null;
    }

    private JSONObject requestActivationCode(JSONObject body) throws JSONException {
        String mobileNumber = body.getString("mobileNumber");
        if (!mobileNumber.matches("\\d{11}")) {
            return refused("شماره تلفن همراه باید ۱۱ رقم باشد");
        }
        String code = String.valueOf(10000 + random.nextInt(90000));
        activationCodes.put(mobileNumber, code);
        System.out.println("stand-in SMS: activation code for " + mobileNumber + " is " + code);
        return new JSONObject().put("result", 1);
    }

    /** 1 and the driver id for a registered number, 2 for a new one, 0 for a wrong code. */
    private JSONObject verifyActivationCode(JSONObject body) throws JSONException {
        String mobileNumber = body.getString("mobileNumber");
        String code = activationCodes.get(mobileNumber);
        if (code == null || !code.equals(body.getString("code"))) {
            return refused("کد فعالسازی اشتباه است");
        }
        activationCodes.remove(mobileNumber);
        JSONObject driver = driverByMobile(mobileNumber);
        return driver == null ? new JSONObject().put("result", 2)
                : new JSONObject().put("result", 1).put("id", driver.getInt("id"));
    }

    private JSONObject fleet(int id) throws JSONException {
        JSONArray fleets = data.getJSONArray("fleets");
        for (int i = 0; i < fleets.length(); i++) {
            if (fleets.getJSONObject(i).getInt("id") == id) {
                return fleets.getJSONObject(i);
            }
        }
        return null;
    }

    private synchronized JSONObject registerDriver(JSONObject body) throws JSONException {
        String mobileNumber = body.getString("mobileNumber");
        if (driverByMobile(mobileNumber) != null) {
            return refused("این شماره قبلا ثبت نام کرده است");
        }
        if (fleet(body.getInt("fleet_id")) == null) {
            return refused("نوع ناوگان یافت نشد");
        }
        int id = 1 + drivers.keySet().stream().mapToInt(Integer::intValue).max().orElse(0);
        JSONObject driver = new JSONObject()
                .put("id", id)
                .put("mobileNumber", mobileNumber)
                .put("name", body.getString("name"))
                .put("lastName", body.getString("lastName"))
                .put("nationalCode", body.getString("nationalCode"))
                .put("smartCode", body.optString("smartCode"))
                .put("marketerCode", body.optString("marketerCode"))
                .put("fleet_id", body.getInt("fleet_id"))
                .put("status", data.getInt("newDriverStatus"));
        drivers.put(id, driver);
        return new JSONObject().put("result", 1).put("id", id);
    }

    private static JSONObject readBody(HttpExchange exchange) throws IOException, JSONException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        String text = bytes.toString("UTF-8").trim();
        return text.isEmpty() ? new JSONObject() : new JSONObject(text);
    }

    private static void send(HttpExchange exchange, Object json) throws IOException {
        send(exchange, 200, "application/json", json.toString());
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
