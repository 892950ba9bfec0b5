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

import com.bridelio.driver.utility.DateConverter;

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
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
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

    /** The driver's record; an unknown id is refused. */
    public JSONObject driver(int id) {
        JSONObject driver = drivers.get(id);
        if (driver == null) {
            throw new IllegalArgumentException("unknown driver " + id);
        }
        return driver;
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
                send(exchange, new JSONObject().put("result", true).put("tel", data.getString("supportTel")));
            } else if (path.startsWith("api/v1/driver/requestStatus/")) {
                send(exchange, new JSONObject().put("result", driver(Integer.parseInt(parts[4])).getInt("status")));
            } else if (path.equals("api/v1/driver/changeNotificationFunction")) {
                driver(body.getInt("driver_id")).put("notification", body.getString("function"));
                send(exchange, new JSONObject().put("result", 1));
            } else if (path.equals("api/public/requestProvinceAndCitiesList")) {
                send(exchange, new JSONObject().put("result", true).put("data", new JSONObject()
                        .put("provinces", data.getJSONArray("provinces")).put("cities", data.getJSONArray("cities"))));
            } else if (path.equals("api/v1/bearing/requestAllCitiesList")) {
                send(exchange, new JSONObject().put("cities", namedCities()));
            } else if (path.equals("api/v1/customer/requestPackingTypes")) {
                send(exchange, new JSONObject().put("packingTypes", data.getJSONArray("packingTypes")));
            } else if (path.startsWith("api/driver/getNewLoadForDriver/")) {
                JSONObject driver = driver(Integer.parseInt(parts[3]));
                send(exchange, page(newestFirst(loadsOfFleet(driver.getInt("fleet_id"))), Integer.parseInt(parts[4]), driver));
            } else if (path.startsWith("api/driver/getLoadListFromDate/")) {
                send(exchange, loadsOfDate(driver(Integer.parseInt(parts[3])), parts[4], Integer.parseInt(parts[5])));
            } else if (path.startsWith("api/driver/searchTheNearestCargo/")) {
                send(exchange, nearestCargo(driver(Integer.parseInt(parts[3])), body));
            } else if (path.startsWith("api/driver/searchLoadForDriver/")) {
                send(exchange, searchLoads(driver(Integer.parseInt(parts[3])), body));
            } else if (path.startsWith("api/driver/LoadsInDestinationCity/")) {
                send(exchange, loadsInCity(driver(Integer.parseInt(parts[3])), Integer.parseInt(parts[4])));
            } else if (path.startsWith("increaseDriverWalletCharge/")) {
                send(exchange, 200, "text/html", billingPage("شارژ کیف پول"));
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

    /** The billing stand-in: payments can't be had here, so every payment stays unpaid. */
    private static String billingPage(String title) {
        return "<html><body dir=\"rtl\"><h3>" + title + "</h3><p>درگاه پرداخت در دسترس نیست؛ پرداخت انجام نشد.</p></body></html>";
    }

    private JSONObject city(int id) throws JSONException {
        return byId(data.getJSONArray("cities"), id);
    }

    private static JSONObject byId(JSONArray array, int id) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            if (array.getJSONObject(i).getInt("id") == id) {
                return array.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONArray namedCities() throws JSONException {
        JSONArray cities = data.getJSONArray("cities"), named = new JSONArray();
        for (int i = 0; i < cities.length(); i++) {
            JSONObject city = cities.getJSONObject(i);
            named.put(new JSONObject().put("id", city.getInt("id")).put("name", city.getString("city"))
                    .put("province_id", city.getInt("province_id")));
        }
        return named;
    }

    /** Great-circle distance in kilometres. */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private double distanceFrom(JSONObject load, double latitude, double longitude) throws JSONException {
        JSONObject origin = city(load.getInt("origin_city_id"));
        return distance(latitude, longitude, origin.getDouble("latitude"), origin.getDouble("longitude"));
    }

    private double tripLength(JSONObject load) throws JSONException {
        JSONObject destination = city(load.getInt("destination_city_id"));
        return distanceFrom(load, destination.getDouble("latitude"), destination.getDouble("longitude"));
    }

    private static boolean carries(JSONObject load, int fleetId) throws JSONException {
        JSONArray fleets = load.getJSONArray("fleets");
        for (int i = 0; i < fleets.length(); i++) {
            if (fleets.getInt(i) == fleetId) {
                return true;
            }
        }
        return false;
    }

    private List<JSONObject> loadsOfFleet(int fleetId) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        JSONArray loads = data.getJSONArray("loads");
        for (int i = 0; i < loads.length(); i++) {
            if (fleetId == 0 || carries(loads.getJSONObject(i), fleetId)) {
                found.add(loads.getJSONObject(i));
            }
        }
        return found;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> loads) {
        loads.sort(Comparator.comparingInt((JSONObject load) -> load.optInt("id")).reversed());
        return loads;
    }

    /** The Persian (Solar Hijri) yyyy-mm-dd of the load's loading day, which the data gives relative to today. */
    private static String loadingDate(JSONObject load) {
        LocalDate day = LocalDate.now().plusDays(load.optInt("loadingDayOffset"));
        DateConverter converter = new DateConverter();
        converter.gregorianToPersian(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
        return String.format(Locale.US, "%d-%02d-%02d", converter.getYear(), converter.getMonth(), converter.getDay());
    }

    /** A load as the lists show it. */
    private JSONObject listed(JSONObject load) throws JSONException {
        JSONArray fleets = new JSONArray();
        for (int i = 0; i < load.getJSONArray("fleets").length(); i++) {
            fleets.put(new JSONObject().put("title", byId(data.getJSONArray("fleets"), load.getJSONArray("fleets").getInt(i)).getString("title")));
        }
        return new JSONObject()
                .put("id", load.getInt("id"))
                .put("title", load.getString("title"))
                .put("numOfRequestedDrivers", load.getInt("numOfRequestedDrivers"))
                .put("numOfSelectedDrivers", load.getInt("numOfSelectedDrivers"))
                .put("suggestedPrice", load.getInt("suggestedPrice"))
                .put("urgent", load.getInt("urgent"))
                .put("fromCity", city(load.getInt("origin_city_id")).getString("city"))
                .put("toCity", city(load.getInt("destination_city_id")).getString("city"))
                .put("priceBased", load.getString("priceBased"))
                .put("time", now() - 60 * load.getInt("storedMinutesAgo"))
                .put("fleets", fleets.toString());
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private JSONObject listOf(List<JSONObject> loads) throws JSONException {
        JSONArray listed = new JSONArray();
        for (JSONObject load : loads) {
            listed.put(load.has("distance") ? listed(load).put("distance", load.getDouble("distance")) : listed(load));
        }
        return new JSONObject().put("result", 1).put("currentTime", now()).put("loads", listed);
    }

    /** The page that follows the load lastLoadId in this order (0: the first page); result 0 when none is left. */
    private JSONObject page(List<JSONObject> ordered, int lastLoadId, JSONObject driver) throws JSONException {
        int start = 0;
        if (lastLoadId != 0) {
            start = ordered.size();
            for (int i = 0; i < ordered.size(); i++) {
                if (ordered.get(i).getInt("id") == lastLoadId) {
                    start = i + 1;
                }
            }
        }
        List<JSONObject> page = ordered.subList(start, Math.min(ordered.size(), start + data.getInt("loadsPageSize")));
        if (page.isEmpty()) {
            return refused("بار دیگری یافت نشد").put("data", new JSONObject().put("driverStatus", driver.getInt("status") == 1));
        }
        return listOf(page);
    }

    /** Loads whose loading day is that Persian date; fleet 0 means the driver's own. */
    private JSONObject loadsOfDate(JSONObject driver, String date, int fleetId) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject load : newestFirst(loadsOfFleet(fleetId == 0 ? driver.getInt("fleet_id") : fleetId))) {
            if (loadingDate(load).equals(date)) {
                found.add(load);
            }
        }
        if (found.isEmpty()) {
            return new JSONObject().put("result", false).put("message", "باری برای این تاریخ ثبت نشده است");
        }
        return listOf(found).put("result", true);
    }

    /** Loads ordered by the distance of their origin from the driver's position. */
    private JSONObject nearestCargo(JSONObject driver, JSONObject body) throws JSONException {
        int fleetId = body.getInt("filter") == 1 ? body.getInt("fleet_id") : driver.getInt("fleet_id");
        List<JSONObject> loads = new ArrayList<>();
        for (JSONObject load : loadsOfFleet(fleetId)) {
            double km = distanceFrom(load, body.getDouble("latitude"), body.getDouble("longitude"));
            loads.add(new JSONObject(load.toString()).put("distance", Math.round(km * 10) / 10.0));
        }
        loads.sort(Comparator.comparingDouble(load -> load.optDouble("distance")));
        return page(loads, body.getInt("lastLoadId"), driver);
    }

    /** City ids as the app sends them: a JSON array, or a list written out as text. */
    private static List<Integer> ids(JSONObject body, String key) throws JSONException {
        List<Integer> ids = new ArrayList<>();
        Object value = body.opt(key);
        JSONArray array = value instanceof JSONArray ? (JSONArray) value
                : value == null ? new JSONArray() : new JSONArray(value.toString());
        for (int i = 0; i < array.length(); i++) {
            ids.add(array.getInt(i));
        }
        return ids;
    }

    /** Loads that match every criterion given (an empty list or 0 gives none), in the asked order. */
    private JSONObject searchLoads(JSONObject driver, JSONObject body) throws JSONException {
        List<Integer> origins = ids(body, "selectedLoadingCitiesIds"), destinations = ids(body, "selectedDischargeCitiesIds");
        int packingTypeId = body.optInt("packing_type_id");
        List<JSONObject> loads = new ArrayList<>();
        for (JSONObject load : newestFirst(loadsOfFleet(body.optInt("fleet_id")))) {
            if ((origins.isEmpty() || origins.contains(load.getInt("origin_city_id")))
                    && (destinations.isEmpty() || destinations.contains(load.getInt("destination_city_id")))
                    && (packingTypeId == 0 || packingTypeId == load.getInt("packing_type_id"))) {
                loads.add(load);
            }
        }
        Map<JSONObject, Double> key = new HashMap<>();
        for (JSONObject load : loads) {
            switch (body.optString("sortBy", "noSorting")) {
                case "sorByNearest":
                    key.put(load, tripLength(load));
                    break;
                case "sorByBiggestNetPrice":
                    key.put(load, -load.getDouble("suggestedPrice"));
                    break;
                case "sorByBiggestPerTon":
                    key.put(load, -load.getDouble("suggestedPrice") / load.getDouble("weight"));
                    break;
                default:
                    key.put(load, 0.0);
            }
        }
        loads.sort(Comparator.comparingDouble(key::get));
        return page(loads, body.getInt("lastLoadId"), driver);
    }

    /** Loads of the driver's fleet that are loaded in that city. */
    private JSONObject loadsInCity(JSONObject driver, int cityId) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject load : newestFirst(loadsOfFleet(driver.getInt("fleet_id")))) {
            if (load.getInt("origin_city_id") == cityId) {
                found.add(load);
            }
        }
        return found.isEmpty() ? refused("باری در این شهر یافت نشد") : listOf(found);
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
