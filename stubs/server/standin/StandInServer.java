/*
 * Stand-in for the freight backend the app talks to, which can't be had here. One JDK HTTP server,
 * seeded from stubs/server/data.json; drivers, activation codes, tokens, inquiries, paths,
 * complaints, messages and load statuses live in memory, and every answer is computed from that
 * state and the request. No SMS gateway can be had, so an activation code is written to the log.
 *
 * It also serves the outside hosts the app calls, the third-party car list (api/v1/cars) and the
 * push sender, when the settings point them here.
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
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {

    private static StandInServer running;

    private final HttpServer http;
    private final String dataFile;
    private JSONObject data;
    private final Map<Integer, JSONObject> drivers = new ConcurrentHashMap<>();
    private final Map<Integer, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> activationCodes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** Prices asked per load, by driver. */
    private final Map<Integer, Map<Integer, Integer>> inquiries = new ConcurrentHashMap<>();
    /** Messages sent to support, and complaints by tracking code. */
    private final List<JSONObject> messages = new ArrayList<>();
    private final Map<String, JSONObject> complaints = new ConcurrentHashMap<>();
    /** What the push sender was asked to deliver. */
    private final List<JSONObject> pushes = new ArrayList<>();
    /** Inquiry windows in the data are given in minutes from the server's start. */
    private long startedAt;

    private StandInServer(int port, String dataFile) throws IOException, JSONException {
        this.dataFile = dataFile;
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Back to the state the data file gives, as a freshly started server has it. */
    public synchronized void reset() throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        drivers.clear();
        JSONArray seed = data.getJSONArray("drivers");
        for (int i = 0; i < seed.length(); i++) {
            drivers.put(seed.getJSONObject(i).getInt("id"), seed.getJSONObject(i));
        }
        tokens.clear();
        activationCodes.clear();
        inquiries.clear();
        messages.clear();
        complaints.clear();
        pushes.clear();
        startedAt = now();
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
            } else if (path.startsWith("api/v1/driver/requestDriverLoadsList/")) {
                send(exchange, driverLoads(driver(Integer.parseInt(parts[4]))));
            } else if (path.startsWith("api/driver/getLoadInfo/")) {
                send(exchange, loadInfo(Integer.parseInt(parts[3]), driver(Integer.parseInt(parts[4]))));
            } else if (path.startsWith("api/driver/checkDriverStatusForCalling/")) {
                send(exchange, new JSONObject().put("result", mayUse(driver(Integer.parseInt(parts[3])), "calls", "freeCallsPerMonth")));
            } else if (path.startsWith("api/driver/checkDriverStatusForAcceptLoad/")) {
                send(exchange, new JSONObject().put("result", mayUse(driver(Integer.parseInt(parts[3])), "acceptLoads", "freeAcceptLoadsPerMonth")));
            } else if (path.startsWith("api/driver/checkDriverInquiry/")) {
                boolean asked = inquiries.getOrDefault(Integer.parseInt(parts[4]), new HashMap<>()).containsKey(Integer.parseInt(parts[3]));
                send(exchange, new JSONObject().put("result", asked ? 1 : 0));
            } else if (path.equals("api/v1/driver/storeInquiryToLoad")) {
                send(exchange, storeInquiry(body));
            } else if (path.startsWith("api/v1/driver/requestInquiriesOfLoad/")) {
                send(exchange, inquiriesOf(load(Integer.parseInt(parts[4]))));
            } else if (path.equals("api/v1/driver/changeStatusToOnLoading")) {
                send(exchange, changeStatus(body, 5));
            } else if (path.equals("api/v1/driver/changeTheStatusToCarriage")) {
                send(exchange, changeStatus(body, 6));
            } else if (path.equals("api/v1/driver/changeTheStatusToDischarge")) {
                send(exchange, changeStatus(body, 7));
            } else if (path.equals("api/driver/getPackagesInfo")) {
                send(exchange, new JSONObject().put("result", true).put("data", new JSONObject(data.getJSONObject("packages").toString())
                        .put("calls", data.getInt("freeCallsPerMonth")).put("acceptLoads", data.getInt("freeAcceptLoadsPerMonth"))));
            } else if (path.startsWith("payDriver/")) {
                send(exchange, 200, "text/html", billingPage("خرید اشتراک"));
            } else if (path.startsWith("api/driver/getDriverProfileInfo/")) {
                send(exchange, profile(Integer.parseInt(parts[3])));
            } else if (path.startsWith("api/driver/updateDriverProfileInfo")) {
                send(exchange, updateProfile(body));
            } else if (path.equals("api/v1/driver/changeFleet")) {
                send(exchange, changeFleet(body));
            } else if (path.startsWith("api/v1/driver/requestPathsListAndAllCitiesList/")) {
                send(exchange, pathsAndCities(driver(Integer.parseInt(parts[4]))));
            } else if (path.equals("api/v1/driver/addPath")) {
                send(exchange, addPath(body));
            } else if (path.equals("api/v1/driver/removePath")) {
                send(exchange, removePath(body));
            } else if (path.equals("api/v1/bearing/sendMessage")) {
                send(exchange, sendMessage(body));
            } else if (path.startsWith("api/customer/storeComplaintDriver/")) {
                send(exchange, storeComplaint(driver(Integer.parseInt(parts[3])), body));
            } else if (path.startsWith("api/driver/getComplaintDriverResult/")) {
                send(exchange, complaintResult(Integer.parseInt(parts[3]), body.getString("trackingCode")));
            } else if (path.equals("api/appReport")) {
                send(exchange, new JSONObject().put("data", new JSONObject().put("drivers", drivers.size())
                        .put("transportationCompanies", data.getJSONArray("carriers").length())));
            } else if (path.equals("api/v1/cars")) {
                send(exchange, data.getJSONArray("cars"));
            } else if (path.equals("fcm/send")) {
                send(exchange, push(body, exchange.getRequestHeaders().getFirst("Authorization")));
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
            return refused("راننده یافت نشد");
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
        return byId(data.getJSONArray("fleets"), id);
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
                .put("status", data.getInt("newDriverStatus"))
                .put("paths", new JSONArray());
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
            // A load already given to a driver is no longer offered.
            if (!loads.getJSONObject(i).has("assignedTo") && (fleetId == 0 || carries(loads.getJSONObject(i), fleetId))) {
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
            fleets.put(new JSONObject().put("title", fleet(load.getJSONArray("fleets").getInt(i)).getString("title")));
        }
        return new JSONObject()
                .put("id", load.getInt("id"))
                .put("title", load.getString("title"))
                .put("numOfRequestedDrivers", load.getInt("numOfRequestedDrivers"))
                .put("numOfSelectedDrivers", load.getInt("numOfSelectedDrivers"))
                .put("suggestedPrice", load.getInt("suggestedPrice"))
                .put("proposedPriceForDriver", load.getInt("suggestedPrice"))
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

    /** City ids as the app sends them, a JSON array; anything else gives none. */
    private static List<Integer> ids(JSONObject body, String key) throws JSONException {
        List<Integer> ids = new ArrayList<>();
        JSONArray array = body.optJSONArray(key) == null ? new JSONArray() : body.optJSONArray(key);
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

    private JSONObject load(int id) throws JSONException {
        JSONObject load = byId(data.getJSONArray("loads"), id);
        if (load == null) {
            throw new IllegalArgumentException("unknown load " + id);
        }
        return load;
    }

    /** The step of a load given to this driver (4 to 8), 0 for a load not given to them. */
    private static int statusOf(JSONObject load, JSONObject driver) throws JSONException {
        JSONObject assigned = load.optJSONObject("assignedTo");
        return assigned == null ? 0 : assigned.optInt(String.valueOf(driver.getInt("id")));
    }

    /** The loads given to this driver, at status 4 and up. */
    private JSONObject driverLoads(JSONObject driver) throws JSONException {
        JSONArray loads = data.getJSONArray("loads"), mine = new JSONArray();
        for (int i = 0; i < loads.length(); i++) {
            JSONObject load = loads.getJSONObject(i);
            int status = statusOf(load, driver);
            if (status >= 4) {
                JSONArray fleets = new JSONArray();
                for (int j = 0; j < load.getJSONArray("fleets").length(); j++) {
                    fleets.put(new JSONObject().put("fleet_id", load.getJSONArray("fleets").getInt(j))
                            .put("suggestedPrice", load.getInt("suggestedPrice")));
                }
                mine.put(new JSONObject()
                        .put("id", load.getInt("id"))
                        .put("title", load.getString("title"))
                        .put("from", city(load.getInt("origin_city_id")).getString("city"))
                        .put("to", city(load.getInt("destination_city_id")).getString("city"))
                        .put("statusTitle", data.getJSONObject("statusTitles").getString(String.valueOf(status)))
                        .put("loadingDate", loadingDate(load))
                        .put("urgent", load.getInt("urgent"))
                        .put("fleets", fleets.toString()));
            }
        }
        if (mine.length() == 0) {
            return refused("هنوز باری به شما سپرده نشده است");
        }
        return new JSONObject().put("result", 1).put("fleet_id", driver.getInt("fleet_id")).put("loads", mine);
    }

    private static JSONObject latLong(JSONObject city) throws JSONException {
        return new JSONObject().put("latitude", city.getDouble("latitude")).put("longitude", city.getDouble("longitude"));
    }

    private JSONObject loadInfo(int loadId, JSONObject driver) throws JSONException {
        JSONObject load = byId(data.getJSONArray("loads"), loadId);
        if (load == null) {
            return refused("بار مورد نظر یافت نشد");
        }
        JSONObject from = city(load.getInt("origin_city_id")), to = city(load.getInt("destination_city_id"));
        JSONArray fleetLoads = new JSONArray();
        for (int i = 0; i < load.getJSONArray("fleets").length(); i++) {
            JSONObject fleet = fleet(load.getJSONArray("fleets").getInt(i));
            fleetLoads.put(new JSONObject()
                    .put("fleet_id", fleet.getInt("id"))
                    .put("title", fleet.getString("title"))
                    .put("pic", fleet.getString("pic"))
                    .put("numOfFleets", load.getInt("numOfRequestedDrivers"))
                    .put("numOfSelectedDrivers", load.getInt("numOfSelectedDrivers"))
                    .put("userType", "transportation_company")
                    .put("suggestedPrice", load.getInt("suggestedPrice")));
        }
        JSONObject loadInfo = new JSONObject()
                .put("title", load.getString("title"))
                .put("description", load.opt("description") == null ? JSONObject.NULL : load.get("description"))
                .put("priceBased", load.getString("priceBased"))
                .put("weight", load.getDouble("weight"))
                .put("weightPerTruck", load.optDouble("weightPerTruck", 0))
                .put("width", load.optDouble("width", 0))
                .put("length", load.optDouble("length", 0))
                .put("height", load.optDouble("height", 0))
                .put("bulk", load.optInt("bulk", 1))
                .put("dangerousProducts", load.optInt("dangerousProducts"))
                .put("loadingDate", loadingDate(load))
                .put("fromCity", from.getString("city"))
                .put("toCity", to.getString("city"))
                .put("destination_city_id", to.getInt("id"))
                .put("status", statusOf(load, driver))
                .put("storeFor", JSONObject.NULL)
                .put("proposedPriceForDriver", load.getInt("suggestedPrice"))
                .put("mobileNumberForCoordination", load.optString("mobileNumberForCoordination"))
                .put("operator_id", 0);
        JSONObject path = new JSONObject().put("from", from.getString("city")).put("to", to.getString("city"))
                .put("fromLatLong", latLong(from)).put("toLatLong", latLong(to));
        JSONObject carrier = byId(data.getJSONArray("carriers"), load.getInt("carrier_id"));
        return new JSONObject().put("result", 1).put("loadInfo", loadInfo).put("path", path)
                .put("fleetLoads", fleetLoads).put("bearing", new JSONObject().put("mobileNumber", carrier.getString("mobileNumber")));
    }

    /**
     * A driver with a subscription may always; otherwise each allowed use counts against this
     * month's free number.
     */
    private synchronized boolean mayUse(JSONObject driver, String counter, String limit) throws JSONException {
        if (driver.optInt("subscriptionDays") > 0) {
            return true;
        }
        String month = LocalDate.now().toString().substring(0, 7);
        if (!month.equals(driver.optString("usageMonth"))) {
            driver.put("usageMonth", month).put("calls", 0).put("acceptLoads", 0);
        }
        if (driver.getInt(counter) >= data.getInt(limit)) {
            return false;
        }
        driver.put(counter, driver.getInt(counter) + 1);
        return true;
    }

    /** noStart before a load's window opens (or for a load without one), start while it runs, finish after. */
    private String windowState(JSONObject load) throws JSONException {
        JSONObject window = load.optJSONObject("inquiryWindow");
        if (window == null || now() < startedAt + 60L * window.getInt("startsInMinutes")) {
            return "noStart";
        }
        return now() < windowEnd(load) ? "start" : "finish";
    }

    private long windowEnd(JSONObject load) throws JSONException {
        return startedAt + 60L * load.getJSONObject("inquiryWindow").getInt("endsInMinutes");
    }

    private JSONObject storeInquiry(JSONObject body) throws JSONException {
        JSONObject load = load(body.getInt("load_id"));
        driver(body.getInt("driver_id"));
        if (windowState(load).equals("finish")) {
            return refused("زمان پیشنهاد قیمت برای این بار به پایان رسیده است");
        }
        if (body.getInt("price") < 0) {
            return refused("قیمت پیشنهادی معتبر نیست");
        }
        inquiries.computeIfAbsent(load.getInt("id"), id -> new ConcurrentHashMap<>()).put(body.getInt("driver_id"), body.getInt("price"));
        return new JSONObject().put("result", 1);
    }

    private JSONObject inquiriesOf(JSONObject load) throws JSONException {
        JSONArray asked = new JSONArray();
        for (Map.Entry<Integer, Integer> inquiry : inquiries.getOrDefault(load.getInt("id"), new HashMap<>()).entrySet()) {
            asked.put(new JSONObject().put("driver_id", inquiry.getKey()).put("price", inquiry.getValue()));
        }
        String state = windowState(load);
        JSONObject answer = new JSONObject().put("inquiries", asked).put("remainingTimeStatus", state);
        return state.equals("start") ? answer.put("remainingTime", windowEnd(load) - now()) : answer;
    }

    /**
     * Moves the driver's load one step, from the status this endpoint starts at (loading also
     * starts from 4, a load given to the driver); any other step is refused.
     */
    private synchronized JSONObject changeStatus(JSONObject body, int from) throws JSONException {
        JSONObject load = load(body.getInt("load_id"));
        JSONObject driver = driver(body.getInt("driver_id"));
        int status = statusOf(load, driver);
        if (status != from && !(from == 5 && status == 4)) {
            return refused("تغییر وضعیت این بار ممکن نیست");
        }
        load.getJSONObject("assignedTo").put(String.valueOf(driver.getInt("id")), from + 1);
        return new JSONObject().put("result", 1);
    }

    private JSONObject profile(int driverId) throws JSONException {
        JSONObject driver = drivers.get(driverId);
        if (driver == null) {
            return new JSONObject().put("result", false).put("message", "راننده یافت نشد");
        }
        JSONObject data = new JSONObject()
                .put("name", driver.getString("name"))
                .put("lastName", driver.getString("lastName"))
                .put("mobileNumber", driver.getString("mobileNumber"))
                .put("nationalCode", driver.getString("nationalCode"))
                .put("smartCode", driver.isNull("smartCode") || driver.optString("smartCode").isEmpty() ? JSONObject.NULL : driver.getString("smartCode"))
                .put("fleetTitle", fleet(driver.getInt("fleet_id")).getString("title"))
                .put("fleets", this.data.getJSONArray("fleets"))
                .put("driverImage", "pictures/drivers/" + driverId + ".png")
                .put("remainingDaysOfSubscription", driver.optInt("subscriptionDays"))
                .put("operatorMessage", driver.optString("operatorMessage"));
        // A plate with no part stored is null; otherwise each part is sent as it was saved.
        String[] plate = {"vehicleLicensePlatePartA", "vehicleLicensePlatePartB", "vehicleLicensePlatePartC", "vehicleLicensePlatePartD"};
        boolean hasPlate = Arrays.stream(plate).anyMatch(key -> !driver.optString(key).isEmpty());
        for (String key : plate) {
            data.put(key, hasPlate ? driver.optString(key) : JSONObject.NULL);
        }
        return new JSONObject().put("result", true).put("data", data);
    }

    /** A fleet a driver may drive: one that exists below a top-level fleet. */
    private boolean isChildFleet(int fleetId) throws JSONException {
        JSONObject fleet = fleet(fleetId);
        return fleet != null && fleet.getInt("parent_id") != 0;
    }

    /** Stores the edited fields, with registration's checks; fleet 0 keeps the driver's fleet. */
    private synchronized JSONObject updateProfile(JSONObject body) throws JSONException {
        JSONObject driver = driver(body.getInt("driver_id"));
        if (body.getString("name").trim().isEmpty() || body.getString("lastName").trim().isEmpty()) {
            return new JSONObject().put("result", false).put("message", "نام و نام خانوادگی الزامی می باشد");
        }
        if (body.getString("nationalCode").trim().length() != 10) {
            return new JSONObject().put("result", false).put("message", "کدملی اشتباه می باشد");
        }
        int fleetId = body.optInt("fleet_id");
        if (fleetId != 0 && !isChildFleet(fleetId)) {
            return new JSONObject().put("result", false).put("message", "نوع ناوگان یافت نشد");
        }
        for (String key : new String[]{"name", "lastName", "nationalCode", "smartCode", "vehicleLicensePlatePartA",
                "vehicleLicensePlatePartB", "vehicleLicensePlatePartC", "vehicleLicensePlatePartD"}) {
            driver.put(key, body.optString(key).trim());
        }
        if (fleetId != 0) {
            driver.put("fleet_id", fleetId);
        }
        return new JSONObject().put("result", true).put("message", "اطلاعات با موفقیت ویرایش شد");
    }

    private synchronized JSONObject changeFleet(JSONObject body) throws JSONException {
        JSONObject driver = driver(body.getInt("driver_id"));
        if (!isChildFleet(body.getInt("fleet_id"))) {
            return refused("نوع ناوگان یافت نشد");
        }
        driver.put("fleet_id", body.getInt("fleet_id"));
        return new JSONObject().put("result", 1);
    }

    private JSONObject pathsAndCities(JSONObject driver) throws JSONException {
        JSONArray cities = new JSONArray(), provinces = new JSONArray();
        for (int i = 0; i < data.getJSONArray("cities").length(); i++) {
            JSONObject city = data.getJSONArray("cities").getJSONObject(i);
            cities.put(new JSONObject().put("id", city.getInt("id")).put("name", city.getString("city"))
                    .put("state", byId(data.getJSONArray("provinces"), city.getInt("province_id")).getString("province")));
        }
        for (int i = 0; i < data.getJSONArray("provinces").length(); i++) {
            JSONObject province = data.getJSONArray("provinces").getJSONObject(i);
            provinces.put(new JSONObject().put("id", province.getInt("id")).put("name", province.getString("province")));
        }
        return new JSONObject().put("cities", cities).put("province", provinces).put("pathList", driver.getJSONArray("paths"));
    }

    /** A route between two provinces, once per driver. */
    private synchronized JSONObject addPath(JSONObject body) throws JSONException {
        JSONObject driver = driver(body.getInt("driver_id"));
        int origin = body.getInt("origin_city_id"), destination = body.getInt("destination_city_id");
        if (byId(data.getJSONArray("provinces"), origin) == null || byId(data.getJSONArray("provinces"), destination) == null) {
            return refused("استان مبدا و مقصد را از فهرست انتخاب کنید");
        }
        JSONArray paths = driver.getJSONArray("paths");
        int next = 1;
        for (JSONObject other : allPaths()) {
            next = Math.max(next, other.getInt("id") + 1);
        }
        for (int i = 0; i < paths.length(); i++) {
            if (paths.getJSONObject(i).getInt("origin_city_id") == origin && paths.getJSONObject(i).getInt("destination_city_id") == destination) {
                return refused("این مسیر قبلا ثبت شده است");
            }
        }
        paths.put(new JSONObject().put("id", next).put("origin_city_id", origin).put("destination_city_id", destination));
        return new JSONObject().put("result", 1);
    }

    private List<JSONObject> allPaths() throws JSONException {
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject driver : drivers.values()) {
            for (int i = 0; i < driver.getJSONArray("paths").length(); i++) {
                all.add(driver.getJSONArray("paths").getJSONObject(i));
            }
        }
        return all;
    }

    private synchronized JSONObject removePath(JSONObject body) throws JSONException {
        JSONObject driver = driver(body.getInt("driver_id"));
        JSONArray paths = driver.getJSONArray("paths");
        for (int i = 0; i < paths.length(); i++) {
            if (paths.getJSONObject(i).getInt("id") == body.getInt("path_id")) {
                paths.remove(i);
                return new JSONObject().put("result", 1).put("pathsListAndAllCitiesList", pathsAndCities(driver));
            }
        }
        return refused("مسیر یافت نشد");
    }

    private synchronized JSONObject sendMessage(JSONObject body) throws JSONException {
        if (body.optString("message").length() < 10) {
            return refused("پیام ارسالی باید حداقل 10 حرف باشد");
        }
        messages.add(body);
        return new JSONObject().put("result", 1);
    }

    public synchronized List<JSONObject> messages() {
        return new ArrayList<>(messages);
    }

    private JSONObject storeComplaint(JSONObject driver, JSONObject body) throws JSONException {
        String trackingCode;
        do {
            trackingCode = String.valueOf(100000 + random.nextInt(900000));
        } while (complaints.containsKey(trackingCode));
        complaints.put(trackingCode, new JSONObject()
                .put("driver_id", driver.getInt("id"))
                .put("title", body.getString("title"))
                .put("phoneNumber", body.getString("phoneNumber"))
                .put("complaint", body.getString("complaint"))
                .put("message", body.getString("message"))
                .put("adminMessage", JSONObject.NULL));
        return new JSONObject().put("result", true).put("data", new JSONObject().put("trackingCode", trackingCode));
    }

    /** The driver's own complaint with that code, with the answer it has so far. */
    private JSONObject complaintResult(int driverId, String trackingCode) throws JSONException {
        JSONObject complaint = complaints.get(trackingCode.trim());
        if (complaint == null || complaint.getInt("driver_id") != driverId) {
            return new JSONObject().put("result", false).put("message", "شکایتی با این کد پیگیری یافت نشد");
        }
        return new JSONObject().put("result", true).put("data", new JSONObject().put("complaintDriver", complaint));
    }

    /** The push sender: keeps each message for its addressee, refusing one without a server key. */
    private synchronized JSONObject push(JSONObject body, String authorization) throws JSONException {
        // In this stub a missing or bare key gets a 200 answer that counts one failure and any
        // other "key=" value is accepted, whereas the FCM legacy send endpoint checks the key and
        // answers an unauthorised request with HTTP 401.
        if (authorization == null || !authorization.startsWith("key=") || authorization.length() == 4) {
            return new JSONObject().put("success", 0).put("failure", 1);
        }
        pushes.add(body);
        return new JSONObject().put("success", 1).put("failure", 0);
    }

    public synchronized List<JSONObject> pushes() {
        return new ArrayList<>(pushes);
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
