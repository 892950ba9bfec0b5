/*
 * Shows the driver's saved routes and lets the driver add or remove one by choosing a loading and
 * a discharge province. A single GET returns cities, provinces and the driver's path list, and
 * setCitiesListAndDefaultPathOfDriver fills the autocomplete suggestions and the RecyclerView from
 * that reply; add reloads through the same GET, and remove refills from the reload object nested
 * in its reply. Lists, adapters, views and the loading dialog are static fields set up in
 * initialize, so every request method depends on initialize having run. Names are shown with
 * Arabic ي and ك turned into Persian ی and ک, and typed text is mapped back before it is compared
 * with server data.
 */
package com.bridelio.driver;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bridelio.driver.Server.Server;
import com.bridelio.driver.VollayApp.AppController;
import com.bridelio.driver.adapters.PathsListAdapter;
import com.bridelio.driver.models.PathsListModel;
import com.bridelio.driver.utility.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PathActivity extends AppCompatActivity {
    static ArrayAdapter mAdapter, mDischargesCityAdapter, mProvinceAdapter;
    /**
     * Each reload fills mCityList and mCityListId together, so index i of one belongs with index i
     * of the other until a province pick refills mCityList alone.
     */
    static ArrayList<String> mCityList, mDischargesCityList, mProvinceList;
    static ArrayList<Integer> mCityListId, mDischargesCityListId;
    Button btnAddPath;
    SharedPreferences preferences;
    /**
     * Read once in initialize from the int preference driverId, defaulting to 0, and sent with
     * every add, reload and remove request.
     */
    static int driver_id;
    /**
     * Province ids resolved by the add button; both are reset to 0 on each click so a match from
     * an earlier click cannot carry over.
     */
    int loadingId, dischargeId;
    static PathsListAdapter pathsListAdapter;
    /**
     * Created once and static, so the same list object outlives a single activity instance; each
     * reload clears it before adding the new paths.
     */
    static List<PathsListModel> pathsListModels = new ArrayList<>();
    RecyclerView rvPathsList;
    public static TextView txtNoPath;
    static LoadingDialog loadingDialog;
    /**
     * Value of the result field that the server returns when an add or remove succeeds.
     */
    static final int SUCCESS = 1;
    static AutoCompleteTextView acCity, acDischarges, acProvince, acDischargesProvince;
    /**
     * Raw array from the last reload, with names as received; the province click listeners read
     * it, and it stays null until the first successful reply.
     */
    private JSONArray cities;
    JSONArray provinces;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_path);
        initialize();
        // Adjust-pan slides the window so the focused autocomplete field stays above the soft
        // keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    private void initialize() {
        Toolbar toolbar = findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);
        // The up arrow enabled here is handled in onOptionsItemSelected, which closes the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        preferences= PreferenceManager.getDefaultSharedPreferences(this);
        driver_id = preferences.getInt("driverId",0);

        loadingDialog=new LoadingDialog(this);
        loadingDialog.setMessage("لطفا صبر کنید...");
        // Not cancelable, so Back cannot hide it while a request runs; each request method
        // dismisses it in both its success and its error listener.
        loadingDialog.setCancelable(false);


        // The adapter holds the static model list itself, so rows change by clearing or refilling
        // that list and then notifying the adapter.
        pathsListAdapter=new PathsListAdapter(this,pathsListModels);
        rvPathsList=findViewById(R.id.rvPathsList);
        rvPathsList.setLayoutManager(new LinearLayoutManager(this));
        rvPathsList.setAdapter(pathsListAdapter);

        txtNoPath=findViewById(R.id.txtNoPath);

        acCity = findViewById(R.id.acCity);
        acDischarges = findViewById(R.id.acDischarges);
        acProvince = findViewById(R.id.acProvince);
        acDischargesProvince = findViewById(R.id.acDischargesProvince);

        mCityList = new ArrayList<>();
        mCityListId = new ArrayList<>();

        // Backs both city fields after a reload, with entries of the form state - name; the
        // loading province listener swaps its content for bare city names.
        mAdapter = new ArrayAdapter(this,
                android.R.layout.simple_dropdown_item_1line, mCityList);

        mDischargesCityList = new ArrayList<>();
        mDischargesCityListId = new ArrayList<>();
        mDischargesCityAdapter = new ArrayAdapter(this,
                android.R.layout.simple_dropdown_item_1line, mDischargesCityList);

        mProvinceList=new ArrayList<>();
        mProvinceAdapter=new ArrayAdapter(this,android.R.layout.simple_dropdown_item_1line,mProvinceList);

        // Picking a loading province narrows the loading city suggestions to cities whose state,
        // after the Persian-letter mapping, equals the picked text; empty text keeps all cities.
        // Example: picking province P lists only the cities whose state field reads P.
        acProvince.setOnItemClickListener((parent, view, position, id) -> {
            mCityList.clear();
            for (int i = 0; i < cities.length(); i++) {
                try {
                    JSONObject object = cities.getJSONObject(i);
                    if (acProvince.getText().toString().length() == 0) {
                        mCityList.add(object.getString("name").replace("ي", "ی").replace("ك", "ک"));
                    } else if (acProvince.getText().toString().equals(object.getString("state").replace("ي", "ی").replace("ك", "ک"))) {
                        mCityList.add(object.getString("name").replace("ي", "ی").replace("ك", "ک"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Reattached after the list is rebuilt in place, so the field picks up the new
            // entries.
            acCity.setAdapter(mAdapter);
        });

        // Same filtering as the loading province, but into mDischargesCityList; acDischarges gets
        // mDischargesCityAdapter here, while a reload gives it mAdapter.
        acDischargesProvince.setOnItemClickListener((parent, view, position, id) -> {
            mDischargesCityList.clear();
            for (int i = 0; i < cities.length(); i++) {
                try {
                    JSONObject object = cities.getJSONObject(i);
                    if (acDischargesProvince.getText().toString().length() == 0) {
                        mDischargesCityList.add(object.getString("name").replace("ي", "ی").replace("ك", "ک"));
                    } else if (acDischargesProvince.getText().toString().equals(object.getString("state").replace("ي", "ی").replace("ك", "ک"))) {
                        mDischargesCityList.add(object.getString("name").replace("ي", "ی").replace("ك", "ک"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            acDischarges.setAdapter(mDischargesCityAdapter);
        });

        btnAddPath = findViewById(R.id.btnAddPath);
        // Resolves the typed province names to ids. The input is mapped back to Arabic ي and ك
        // because provinces holds the names as received, before the Persian-letter mapping. If
        // nothing matches, 0 is sent and the server refuses the path with its message.
        btnAddPath.setOnClickListener(view -> {
            loadingId = 0;
            dischargeId = 0;
            // Bounded by mProvinceList.size(), which each reload fills with one entry per element
            // of provinces, so index i points at the same province in both.
            for (int i = 0; i < mProvinceList.size(); i++) {
                try {
                    // The loop has no break, so if several provinces share a name the last match
                    // wins.
                    if (acProvince.getText().toString().replace("ی", "ي").replace("ک", "ك").equals(provinces.getJSONObject(i).getString("name"))) {
                        loadingId = provinces.getJSONObject(i).getInt("id");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    if (acDischargesProvince.getText().toString().replace("ی", "ي").replace("ک", "ك").equals(provinces.getJSONObject(i).getString("name"))) {
                        dischargeId = provinces.getJSONObject(i).getInt("id");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The province ids are posted as origin_city_id and destination_city_id; a name with
            // no match is sent as 0.
            addPath(loadingId, dischargeId);
        });

        // Choosing a city suggestion closes the keyboard.
        acCity.setOnItemClickListener((parent, view, id, arg) -> hideKeyboard(this));
        acDischarges.setOnItemClickListener((parent, view, id, arg) -> hideKeyboard(this));
        requestPathsListAndAllCitiesList();
    }

    public void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // With nothing focused a new unattached View is used; its window token is null, so the
        // hide call still has a view to read from.
        View view = (view = activity.getCurrentFocus()) != null ? view : new View(activity);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Used after each successful reload as a bounce: the list moves along a sine curve between 40
     * px down and 40 px up, with CycleInterpolator(3) giving three full swings in 1800 ms, about
     * one per 600 ms.
     */
    public TranslateAnimation shakeError() {
        // Arguments are fromX, toX, fromY, toY, so only the vertical position changes.
        TranslateAnimation shake = new TranslateAnimation(0, 00, 0, 40);
        shake.setDuration(1800);
        shake.setInterpolator(new CycleInterpolator(3));
        return shake;
    }

    private void addPath(int origin_id, int destination_id) {
        loadingDialog.show();
        Server addPathServer = new Server();
        addPathServer.setUrl("api/v1/driver/addPath");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("driver_id", driver_id);
            jsonObject.put("origin_city_id", origin_id);
            jsonObject.put("destination_city_id", destination_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply carries result, plus message when the server refuses the path.
        Response.Listener<JSONObject> listener = response -> {
            // Dismissed first, so the dialog that the reload shows stays up until it ends.
            loadingDialog.dismiss();
            try {
                int result = response.getInt("result");
                if (result == SUCCESS) {
                    // On success the whole list is fetched again rather than appended; only the
                    // city fields are cleared, so the province fields keep their text.
                    requestPathsListAndAllCitiesList();
                    acCity.setText("");
                    acDischarges.setText("");
                } else {
                    Toast.makeText(this,response.getString("message"),Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        };
        // Runs on network or HTTP errors only; refusals come back through the success listener
        // with their own message.
        Response.ErrorListener errorListener = error -> {
            Toast.makeText(this, "خطا! لطفا دوباره تلاش کنید",Toast.LENGTH_LONG).show();
            loadingDialog.dismiss();
        };
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST, addPathServer.getUrl(), jsonObject, listener,errorListener
        );
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    public void requestPathsListAndAllCitiesList() {
        loadingDialog.show();
        Server pathsListServer = new Server();
        // The driver id goes in the URL path, 0 when none was stored.
        pathsListServer.setUrl("api/v1/driver/requestPathsListAndAllCitiesList/" + driver_id);
        Response.Listener<JSONObject> listener = response -> {
            // The lists are filled before the animation starts, so the bounce runs on the new
            // rows.
            setCitiesListAndDefaultPathOfDriver(response);
            rvPathsList.startAnimation(shakeError());
            loadingDialog.dismiss();
        };
        Response.ErrorListener errorListener = error -> {
            Toast.makeText(this, "خطا در دریافت اطلاعات",Toast.LENGTH_LONG).show();
            loadingDialog.dismiss();
        };

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET, pathsListServer.getUrl(), null, listener, errorListener
        );
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Expects the keys cities, province and pathList. A JSONException stops the fill where it
     * happens, leaving the lists as far as they got. removePath calls this with the nested object
     * from its reply.
     */
    private void setCitiesListAndDefaultPathOfDriver(JSONObject response) {
        try {
            ////////////// set all city and pathList ////////////
            cities = response.getJSONArray("cities");
            
            provinces= response.getJSONArray("province");
            // A reload fills the suggestion lists afresh.
            mProvinceList.clear();
            // The id list is cleared with the names so both keep the same length.
            mCityList.clear();
            mCityListId.clear();
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject provincesObject = provinces.getJSONObject(i);
                mProvinceList.add(provincesObject.getString("name").replace("ي", "ی").replace("ك", "ک"));
            }
            // Both province fields share one adapter and one list.
            acProvince.setAdapter(mProvinceAdapter);
            acDischargesProvince.setAdapter(mProvinceAdapter);
            
            for (int i = 0; i < cities.length(); i++) {
                JSONObject city = cities.getJSONObject(i);
                // Example: a city with state S and name N becomes S - N, and its id goes to the
                // same index of mCityListId.
                mCityList.add(city.getString("state").replace("ي", "ی").replace("ك", "ک") + " - " + city.getString("name").replace("ي", "ی").replace("ك", "ک"));
                mCityListId.add(city.getInt("id"));
            }
            acCity.setAdapter(mAdapter);
            acDischarges.setAdapter(mAdapter);
            JSONArray pathsList = response.getJSONArray("pathList");
            int length = pathsList.length();
            // The empty-state text shows only when the reply has no paths.
            if(pathsList.length()>0){
                txtNoPath.setVisibility(View.GONE);
            }else {
                txtNoPath.setVisibility(View.VISIBLE);
            }
            pathsListModels.clear();
            for (int i = 0; i < length; i++) {
                JSONObject pathsObject = pathsList.getJSONObject(i);

                int id = pathsObject.getInt("id");

                int origin_city_id = pathsObject.getInt("origin_city_id");
                // Path endpoints are looked up by id among provinces, the same ids the add button
                // sends; an id not found gives an empty name.
                String origin_city_name = searchProvince(provinces,origin_city_id);

                int destination_city_id = pathsObject.getInt("destination_city_id");
                String destination_city_name = searchProvince(provinces,destination_city_id);

                PathsListModel pathsListModel=new PathsListModel(id,origin_city_name,destination_city_name);
                pathsListModels.add(pathsListModel);
                // Notified inside the loop, once per added path.
                pathsListAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the name of the first element whose id equals id, or an empty string when none
     * matches or parsing fails.
     */
    private static String searchCity(JSONArray cities, int id) {
        try {
            for (int i = 0, count = cities.length(); i < count; i++) {
                JSONObject jsonObject = cities.getJSONObject(i);
                if (jsonObject.getInt("id") == id) {
                    return jsonObject.getString("name");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Linear scan that returns the first matching name as received, without the Persian-letter
     * mapping; returns an empty string on no match or on a JSONException.
     */
    private static String searchProvince(JSONArray cities, int id) {
        try {
            for (int i = 0, count = cities.length(); i < count; i++) {
                JSONObject jsonObject = cities.getJSONObject(i);
                if (jsonObject.getInt("id") == id) {
                    return jsonObject.getString("name");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Clears the shown rows before the request, so the list stays empty until a reply refills it.
     * Only the failure toast uses context; the dialog and adapter are the static ones from
     * initialize.
     */
    public void removePath(int path_id,Context context) {
        pathsListModels.clear();
        pathsListAdapter.notifyDataSetChanged();

        loadingDialog.show();
        Server removePathServer=new Server();
        removePathServer.setUrl("api/v1/driver/removePath");

        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("driver_id",driver_id);
            jsonObject.put("path_id",path_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Response.Listener<JSONObject> listener=response -> {
            loadingDialog.dismiss();
            try {
                int result=response.getInt("result");
                if(result==SUCCESS){
                    // The success reply nests a full reload object, so the list is refilled
                    // without a second GET.
                    JSONObject pathListObject=response.getJSONObject("pathsListAndAllCitiesList");
                    setCitiesListAndDefaultPathOfDriver(pathListObject);
                }else {
                    Toast.makeText(context, "خطا در حذف، لطفا دوباره تلاش کنید",Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        };
        // On a network error only the dialog is dismissed, so the list stays empty.
        Response.ErrorListener errorListener=error -> {
            loadingDialog.dismiss();
        };

        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,removePathServer.getUrl(),jsonObject,listener,errorListener);
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the activity.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to this activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
