/*
 * Shows a full-screen filter dialog for the load list, where the driver picks loading and
 * discharge cities, a fleet, a packing type, a sort order and whether dates are shown, then hands
 * the choices back through CallbackResult. Province and city data are fetched by one GET request
 * each time the view is created and kept as JSON arrays, which the search, listing and naming
 * methods scan from start to end. Most selection state is held in static fields so the static
 * methods here can reach it without an instance. Province and city choices are reset on each
 * opening, while fleet, packing type and sort order carry over. Save and delete both build a
 * Filter and call sendResult, so setOnCallbackResult must be called before either button is
 * pressed.
 */
package com.bridelio.driver.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bridelio.driver.MainActivity;
import com.bridelio.driver.PathActivity;
import com.bridelio.driver.R;
import com.bridelio.driver.Server.Server;
import com.bridelio.driver.VollayApp.AppController;
import com.bridelio.driver.adapters.CityAdapter;
import com.bridelio.driver.adapters.FleetsListAdapter;
import com.bridelio.driver.adapters.PackingTypeAdapter;
import com.bridelio.driver.adapters.ProvinceAdapter;
import com.bridelio.driver.models.CityModel;
import com.bridelio.driver.models.Filter;
import com.bridelio.driver.models.FleetModel;
import com.bridelio.driver.models.PackingTypeModel;
import com.bridelio.driver.models.ProvinceModel;
import com.bridelio.driver.utility.HideKeyboard;
import com.bridelio.driver.utility.LineItemDecoration;
import com.bridelio.driver.utility.LoadingDialog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * DialogFragment whose view holds the province and city pickers, the fleet and packing type lists,
 * the sort radio buttons and the date checkbox.
 */
public class LoadFilterFragment  extends DialogFragment {

    List<ProvinceModel> provinceModels = new ArrayList<>();
    /**
     * City rows shown in rvCitiesList; static because the static displayCitiesOfSelectedProvince
     * refills it, and searchCities refills it too.
     */
    static List<CityModel> cityModels = new ArrayList<>();
    List<PackingTypeModel> packingTypeModel = new ArrayList<>();
    ProvinceAdapter provinceAdapter;
    static CityAdapter cityAdapter;
    PackingTypeAdapter packingTypeAdapter;
    RecyclerView rvProvinceList, rcPackingTypesList ,rcFleetsList;
    static RecyclerView rvCitiesList;
    EditText etSearchProvince, etSearchCity;
    public static LinearLayout lnlSearchProvinceForm , linear_filter;
    LinearLayout selectedFleet;
    public static ConstraintLayout lnlSearchCitiesForm;
    /**
     * Province names used in the labels built by selectCities, one for the origin side and one for
     * the destination side.
     */
    public static String provinceLoadingName, provinceDischargeName;
    public static TextView txtSelectedProvince;
    /**
     * A value of 0 means no province has been chosen yet; both ids are set back to 0 in every
     * onCreateView.
     */
    public static int provinceLoading_id = 0;
    public static int provinceDischarge_id = 0;
    JSONArray provinces;
    /**
     * Full city list from the server; each object is read for id, city and province_id, and every
     * city lookup below walks the whole array.
     */
    static JSONArray cities;
    /**
     * Every fleet from the server, parents and children together, told apart by parent_id in
     * setFleetsListInfo.
     */
    static JSONArray arrayOfFleetsList;
    public CallbackResult callbackResult;
    /**
     * Echoed back as the first argument of sendResult; stays 0 unless setRequestCode is called.
     */
    private int request_code = 0;
    TextView txtSelectProvinceTitle;
    static TextView txtSelectLoadingCities, txtSelectDischargeCities;
    public static TextView txtFleetTitle , txtPackingTypeTitle;
    Button btnSelectCities , btn_add_path;
    private View root_view;
    static LoadingDialog loadingDialog;
    /**
     * "loading" selects the origin side; any other value, which the click handlers set to
     * "discharging", selects the destination side in every branch below.
     */
    public static String selectCityForm = "loading";
    /**
     * Ids of the chosen origin and destination cities; these list objects are handed to the Filter
     * as they are, not copied.
     */
    public static List<Integer> selectedLoadingCitiesIds = new ArrayList<>();
    public static List<Integer> selectedDischargeCitiesIds = new ArrayList<>();
    LinearLayout selectedPackingType, btnDeleteFilter;

    static FleetsListAdapter fleetsListAdapter;
    static List<FleetModel> fleetModels = new ArrayList<>();
    public static ImageView imgPackingTypePic;
    public static ImageView imgFleetPic;
    /**
     * Not reset in onCreateView, so a fleet or packing type chosen in an earlier opening is shown
     * again and sent again unless delete sets them to 0.
     */
    public static int packingTypeId , loadingId , dischargeId;
    public static String fleetTitle, fleetPic, packingTitle, packingPic;
    public static int fleetId;
    public static LinearLayout fleetsList, packingTypesList;
    /**
     * Holds one of "noSorting", "sorByNearest", "sorByBiggestNetPrice" or "sorByBiggestPerTon"; it
     * is static and not reset, so the last choice carries into the next opening.
     */
    public static  String sortBy="noSorting";
    RadioButton rbSorByNearest , rbSorByBiggestNetPrice , rbSorByBiggestPerTon;

    SharedPreferences preferences;
    /**
     * Read from default shared preferences under "driverId", with 0 when the key is absent.
     */
    int driver_id;
    CheckBox cbActivationDate;

    /**
     * Must be called before the save or delete button is pressed, since both call sendResult on
     * this field.
     */
    public void setOnCallbackResult(CallbackResult callbackResult) {
        this.callbackResult = callbackResult;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clear the province and city choices so every opening starts with nothing selected on
        // either side.
        provinceLoading_id = 0;
        provinceDischarge_id = 0;
        provinceLoadingName = null;
        provinceDischargeName = null;
        // Fresh lists rather than clear(), so a Filter sent earlier, which holds the old list
        // objects, keeps its contents.
        selectedLoadingCitiesIds = new ArrayList<>();
        selectedDischargeCitiesIds = new ArrayList<>();

        root_view = inflater.inflate(R.layout.load_filter_dialog, container, false);

        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        driver_id = preferences.getInt("driverId", 0);

        // The adapter is stored in a static field so the static setFleetsListInfo can notify it
        // after refilling fleetModels.
        fleetsListAdapter = new FleetsListAdapter(getActivity(), fleetModels);
        fleetsList = root_view.findViewById(R.id.fleetsList);
        linear_filter = root_view.findViewById(R.id.linear_filter);
        rcFleetsList = root_view.findViewById(R.id.rcFleetsList);
        rcFleetsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcFleetsList.addItemDecoration(new LineItemDecoration(getActivity(), LinearLayout.VERTICAL));
        rcFleetsList.setHasFixedSize(true);
        rcFleetsList.setAdapter(fleetsListAdapter);

        packingTypesList = root_view.findViewById(R.id.packingTypesList);
        selectedPackingType = root_view.findViewById(R.id.selectedPackingType);
        packingTypeAdapter = new PackingTypeAdapter(getActivity(), packingTypeModel);
        rcPackingTypesList = root_view.findViewById(R.id.rcPackingTypesList);
        rcPackingTypesList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcPackingTypesList.setAdapter(packingTypeAdapter);

        // One Server instance serves both pictures below; setUrl is called right before each
        // getUrl, so each Picasso load reads its own path.
        final Server up = new Server();
        // Tapping starts the packing type request and shows the list at once; its rows appear when
        // the response refills packingTypeModel.
        selectedPackingType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPackingTypes();
                packingTypesList.setVisibility(View.VISIBLE);
            }
        });
        imgPackingTypePic = root_view.findViewById(R.id.imgPackingTypePic);
        imgFleetPic = root_view.findViewById(R.id.imgFleetPic);
        txtFleetTitle = root_view.findViewById(R.id.txtFleetTitle);
        btnDeleteFilter = root_view.findViewById(R.id.btnDeleteFilter);
        txtPackingTypeTitle = root_view.findViewById(R.id.txtPackingTypeTitle);
        loadingDialog = new LoadingDialog(getActivity());

        selectedFleet = root_view.findViewById(R.id.selectedFleet);

        btn_add_path = root_view.findViewById(R.id.btn_add_path);
        btn_add_path.setOnClickListener(v -> {
            Intent intent=new Intent(getActivity(),PathActivity.class);
            startActivity(intent);
        });
        // Clears the fleet, packing type and the two id fields, marks loads as unfiltered in
        // MainActivity, and sends a Filter carrying the current city lists with zero fleet and
        // packing ids; sortBy and showDate are left at the Filter's own defaults.
        btnDeleteFilter.setOnClickListener(v -> {
            MainActivity.IsLoadsFiltered=false;
            loadingId=0;
            dischargeId=0;
            packingTypeId=0;
            fleetId=0;
            Filter filter = new Filter();
            filter.selectedLoadingCitiesIds = selectedLoadingCitiesIds;
            filter.selectedDischargeCitiesIds = selectedDischargeCitiesIds;
            filter.fleetId = fleetId;
            filter.packingTypeId = packingTypeId;
            // The callback runs before dismiss, so the receiver sees the cleared filter while the
            // dialog is still attached.
            callbackResult.sendResult(request_code, filter);
            HideKeyboard.hideKeyboard(getActivity());
            dismiss();
        });

        // Restore the fleet title and picture chosen in an earlier opening; the truck icon shows
        // while loading and when the picture fails.
        if (fleetId != 0) {
            txtFleetTitle.setText(fleetTitle);
            up.setUrl(fleetPic);
            Picasso.with(getActivity())
                    .load(up.getUrl())
                    .error(R.drawable.ic_truck)
                    .placeholder(R.drawable.ic_truck)
                    .into(imgFleetPic);
        }
        // Same restore for the packing type, falling back to the packing type icon.
        if (packingTypeId != 0) {
            txtPackingTypeTitle.setText(packingTitle);
            up.setUrl(packingPic);
            Picasso.with(getActivity())
                    .load(up.getUrl())
                    .error(R.drawable.ic_packing_type)
                    .placeholder(R.drawable.ic_packing_type)
                    .into(imgPackingTypePic);
        }
        // Tapping fetches every fleet and shows the list; the response fills it with top-level
        // fleets through setFleetsListInfo(0).
        selectedFleet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestAllFleetsList();
                fleetsList.setVisibility(View.VISIBLE);
            }
        });

        root_view.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Save sends the filter first, then hides the keyboard and closes, so sendDataResult still
        // reads cbActivationDate from a live view.
        root_view.findViewById(R.id.bt_save).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendDataResult();
                HideKeyboard.hideKeyboard(getActivity());
                dismiss();
            }
        });


      mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, MainActivity.mCityList);


        rbSorByNearest = root_view.findViewById(R.id.rbSorByNearest);
        rbSorByBiggestNetPrice = root_view.findViewById(R.id.rbSorByBiggestNetPrice);
        rbSorByBiggestPerTon = root_view.findViewById(R.id.rbSorByBiggestPerTon);

        // Each radio button only writes its key into sortBy; the value is read when save builds
        // the Filter.
        rbSorByNearest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortBy = "sorByNearest";
            }
        });

        rbSorByBiggestNetPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortBy = "sorByBiggestNetPrice";
            }
        });

        rbSorByBiggestPerTon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortBy = "sorByBiggestPerTon";
            }
        });

        etSearchProvince = root_view.findViewById(R.id.etSearchProvince);
        etSearchCity = root_view.findViewById(R.id.etSearchCity);
        lnlSearchProvinceForm = root_view.findViewById(R.id.lnlSearchProvinceForm);
        lnlSearchCitiesForm = root_view.findViewById(R.id.lnlSearchCitiesForm);
        txtSelectedProvince = root_view.findViewById(R.id.txtSelectedProvince);

        // Both adapters get this fragment so their rows can act on it; cityAdapter is static like
        // the methods that refresh it.
        provinceAdapter = new ProvinceAdapter(getActivity(), provinceModels, this);
        rvProvinceList = root_view.findViewById(R.id.rvProvinceList);
        rvProvinceList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvProvinceList.setAdapter(provinceAdapter);

        cityAdapter = new CityAdapter(getActivity(), cityModels, this);
        rvCitiesList = root_view.findViewById(R.id.rvCitiesList);
        rvCitiesList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCitiesList.setAdapter(cityAdapter);

        // The province and city arrays are filled only when this request succeeds; the search
        // watchers and city pickers below read them.
        requestProvinceAndCitiesList();
        etSearchProvince.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Empty the province list before each edit; searchProvinces clears it again and
                // refills from the new text.
                provinceModels.clear();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchProvinces();
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        etSearchCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Searches with the province of whichever side is being picked, chosen by
                // selectCityForm.
                searchCities(selectCityForm.equals("loading") ? provinceLoading_id : provinceDischarge_id);
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        txtSelectProvinceTitle = root_view.findViewById(R.id.txtSelectProvinceTitle);
        txtSelectLoadingCities = root_view.findViewById(R.id.txtSelectLoadingCities);
        txtSelectDischargeCities = root_view.findViewById(R.id.txtSelectDischargeCities);
        // Opens the province picker for the origin side: sets the title, empties earlier results
        // and the search box, then shows the form and the keyboard.
        txtSelectLoadingCities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtSelectProvinceTitle.setText("استان مبدا را انتخاب کنید :");
                // Clear the adapter before setText("") so the watcher's search on the empty text
                // leaves an empty list.
                provinceAdapter.clear();
                etSearchProvince.setText("");
                selectCityForm = "loading";
                lnlSearchProvinceForm.setVisibility(View.VISIBLE);
                displayKeyboardForSearchProvince();
            }
        });
        txtSelectDischargeCities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtSelectProvinceTitle.setText("استان مقصد را انتخاب کنید :");
                provinceAdapter.clear();
                etSearchProvince.setText("");
                selectCityForm = "discharging";
                lnlSearchProvinceForm.setVisibility(View.VISIBLE);
                displayKeyboardForSearchProvince();
            }
        });
        btnSelectCities = root_view.findViewById(R.id.btnSelectCities);
        // Closes the city form and writes the chosen cities into the matching label.
        btnSelectCities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectCities();
            }
        });

        cbActivationDate = root_view.findViewById(R.id.cbActivationDate);
        // Start the checkbox in step with the date strip of FragmentNewLoads; clicks show or hide
        // that strip at once, and save reports the checked state as showDate.
        if(FragmentNewLoads.hsvDates.getVisibility() == View.VISIBLE)
            cbActivationDate.setChecked(true);
        cbActivationDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            if(cbActivationDate.isChecked())
                FragmentNewLoads.hsvDates.setVisibility(View.VISIBLE);
            else
                FragmentNewLoads.hsvDates.setVisibility(View.GONE);
            }
        });

        return root_view;
    }
   
    /**
     * Focus the search box, then ask for the soft keyboard 200 ms later so the request comes after
     * the form has become visible and focused.
     */
    private void displayKeyboardForSearchProvince() {
        etSearchProvince.requestFocus();
        etSearchProvince.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etSearchProvince, 0);
            }
        }, 200);
    }
    ArrayAdapter mAdapter;

    /**
     * Hides the city form and writes the label for the side named by selectCityForm, prefixed with
     * the origin or destination word.
     */
    public static void selectCities() {
        lnlSearchCitiesForm.setVisibility(View.GONE);
        if (selectCityForm.equals("loading")){
            String selectedCitiesName = "مبدا "+getSelectedCitiesNames(selectedLoadingCitiesIds, provinceLoading_id, provinceLoadingName);
            txtSelectLoadingCities.setText(selectedCitiesName);
        }
        else {
            String selectedCitiesName = "مقصد "+getSelectedCitiesNames(selectedDischargeCitiesIds, provinceDischarge_id, provinceDischargeName);
            txtSelectDischargeCities.setText(selectedCitiesName);
        }
    }

    /**
     * Builds a label for the chosen cities: a single all-cities phrase when the selection count
     * equals the province's city count, otherwise the province name followed by city names.
     */
    public static String getSelectedCitiesNames(List<Integer> selectedCities, int province_id, String provinceName) {
        //If the selected cities are equal to all the cities of the province
        int allProvinceCities = 0;
        // Count the province's cities; objects whose province_id cannot be read are skipped and
        // not counted.
        for(int i=0; i< cities.length(); i++) {
            try {
                if(cities.getJSONObject(i).getInt("province_id")==province_id)
                    ++allProvinceCities;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Example: a province with 5 cities and 5 selected ids returns the all-cities phrase; only
        // counts are compared, not the ids themselves.
        if (allProvinceCities == selectedCities.size())
            return "کل شهرهای استان "+provinceName;

        //Select some cities
        String names = "شهرهای استان "+provinceName+" : ";
        String comma = "";
        for(int i=0; i< selectedCities.size(); i++) {
            names += comma + getCityName(selectedCities.get(i));
            // The 30-character limit counts the prefix with the province name too; once passed,
            // "..." is added and the rest of the names are dropped.
            if(names.length() > 30) {
                names += "...";
                break;
            }
            comma = " , ";
        }
        return names;
    }

    /**
     * Linear search by id; returns an empty string when no city matches, so that name adds nothing
     * to the label.
     */
    private static String getCityName(int city_id) {
        for(int i=0; i< cities.length(); i++) {
            try {
                if(cities.getJSONObject(i).getInt("id") == city_id) {
                    return cities.getJSONObject(i).getString("city");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Fetches provinces and cities in one GET; a false result shows the server message and closes
     * the dialog, a network error shows a retry message and closes it.
     */
    private void requestProvinceAndCitiesList() {
        // Showing and dismissing the loading dialog are wrapped so a failure there does not stop
        // the request or its handling.
        try {
            loadingDialog.show();
        } catch (Exception ignored) {}

        JSONObject postParams = null;
        final Server up = new Server();
        up.setUrl("api/public/requestProvinceAndCitiesList");
        Response.Listener<JSONObject> listener = response -> {
            try {
                // Both arrays come from the "data" object of the response and replace any arrays
                // from an earlier request.
                if (response.getBoolean("result")) {
                    provinces = response.getJSONObject("data").getJSONArray("provinces");
                    cities = response.getJSONObject("data").getJSONArray("cities");

                } else {
                    Toast.makeText(getActivity(), response.getString("message"), Toast.LENGTH_SHORT).show();
                    dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                loadingDialog.dismiss();
            } catch (Exception ignored) {}
        };
        // Any Volley error closes the dialog, so the pickers are never shown without data.
        Response.ErrorListener errorListener = error -> {
            Toast.makeText(getActivity(), "دوباره تلاش کنید!", Toast.LENGTH_SHORT).show();
            dismiss();
            try {
                loadingDialog.dismiss();
            } catch (Exception ignored) {}
        };
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, up.getUrl(), postParams,
                listener, errorListener);
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Rebuilds the province list from the search text; the recycled view pool is cleared so old
     * rows are not reused with new data.
     */
    private void searchProvinces() {
        provinceModels.clear();
        rvProvinceList.getRecycledViewPool().clear();
        provinceAdapter.notifyDataSetChanged();

        // Two letters are swapped for their other Unicode forms so typed text and stored names can
        // match when they use different forms of those letters.
        String searchWord = etSearchProvince.getText().toString().replace("ی", "ي").replace("ک", "ك");

        int i = 0;
        // An empty search word skips the loop, so clearing the box leaves the list empty.
        while(i < provinces.length() && searchWord.length() != 0) {
            try {
                JSONObject province = provinces.getJSONObject(i);
                // Prefix match only: "Ka" matches a name that begins with "Ka" but not one that
                // only contains it.
                if(province.getString("province").startsWith(searchWord)) {
                    provinceModels.add(new ProvinceModel(province.getInt("id"), province.getString("province")));
                    provinceAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            i++;
        }
    }
    /**
     * Same prefix search over all cities; matches are not limited to the chosen province.
     */
    private void searchCities(int province_id) {
        cityModels.clear();
        rvCitiesList.getRecycledViewPool().clear();
        cityAdapter.notifyDataSetChanged();

        String searchWord = etSearchCity.getText().toString().replace("ی", "ي").replace("ک", "ك");

        int i = 0;
        while(i < cities.length() && searchWord.length() != 0) {
            try {
                JSONObject city = cities.getJSONObject(i);
                if(city.getString("city").startsWith(searchWord)) {
                    boolean is_selected_city = checkSelectedCity(city.getInt("id"));
                    // Each row is tagged with the province_id passed in, not the city's own
                    // province_id field, and marked as selected when its id is already in the
                    // current side's list.
                    cityModels.add(new CityModel(city.getInt("id"), city.getString("city"), province_id, is_selected_city));
                    cityAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            i++;
        }
    }

    /**
     * Looks the id up in the list of the side named by selectCityForm; returns false for an empty
     * list.
     */
    public static boolean checkSelectedCity(int city_id) {
        if (selectCityForm.equals("loading")) {
            for (int j = 0; j < selectedLoadingCitiesIds.size(); j++)
                if (selectedLoadingCitiesIds.get(j) == city_id)
                    return true;
        }
        else {
            for (int j = 0; j < selectedDischargeCitiesIds.size(); j++)
                if (selectedDischargeCitiesIds.get(j) == city_id)
                    return true;
        }
        return false;
    }

    /**
     * Fills the city list for the province chosen on the current side, starting with a row that
     * has id 0 and province id 0 and stands for choosing every city of that province.
     */
    public static void displayCitiesOfSelectedProvince() {
        cityModels.clear();
        rvCitiesList.getRecycledViewPool().clear();
        cityAdapter.notifyDataSetChanged();

        String province_name;
        int province_id;
        if(selectCityForm.equals("loading")) {
            province_name = provinceLoadingName;
            province_id = provinceLoading_id;
        }
        else {
            province_name = provinceDischargeName;
            province_id = provinceDischarge_id;
        }

        // The all-cities row is always added first, even when no city of that province is found.
        cityModels.add(new CityModel(0, "انتخاب کل شهرهای استان "+province_name, 0, false));
        cityAdapter.notifyDataSetChanged();

        // Adds each city whose province_id equals the chosen province, keeping the server's order
        // and marking those already selected.
        for(int i=0; i< cities.length(); i++) {
            try {
                JSONObject city = cities.getJSONObject(i);
                if(city.getInt("province_id") == province_id) {
                    boolean is_selected_city = checkSelectedCity(city.getInt("id"));
                    cityModels.add(new CityModel(city.getInt("id"), city.getString("city"), city.getInt("province_id"), is_selected_city));
                    cityAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the city's own JSON object by id, or null when no city matches.
     */
    public static JSONObject getCityInfo(int city_id) {
        for(int i=0; i< cities.length(); i++) {
            try {
                if(cities.getJSONObject(i).getInt("id") == city_id) {
                    return cities.getJSONObject(i);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns false as soon as the id is found; an empty list returns true.
     */
    public static boolean checkCityNotInSelected(int currentCityId, List<Integer> selectedCities) {
        for(int i=0; i<selectedCities.size(); i++) {
            if(selectedCities.get(i) == currentCityId)
                return false;
        }
        return true;
    }

    /**
     * Hides the keyboard, replaces the current side's selection with every city of its province,
     * then updates the label through selectCities.
     */
    public void selectAllCities() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(root_view.getWindowToken(), 0);
        if(selectCityForm.equals("loading")) {
            selectedLoadingCitiesIds.clear();
            for(int i=0;i< cities.length(); i++) {
                try {
                    if(cities.getJSONObject(i).getInt("province_id") == provinceLoading_id)
                        selectedLoadingCitiesIds.add(cities.getJSONObject(i).getInt("id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        else {
            selectedDischargeCitiesIds.clear();
            for(int i=0;i< cities.length(); i++) {
                try {
                    if(cities.getJSONObject(i).getInt("province_id") == provinceDischarge_id)
                        selectedDischargeCitiesIds.add(cities.getJSONObject(i).getInt("id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Because the selection size now equals the province's city count, getSelectedCitiesNames
        // returns the all-cities phrase.
        selectCities();
    }

    /**
     * Loads packing types from "packingTypes" into packingTypeModel, reading id, title and pic
     * from each entry.
     */
    private void requestPackingTypes() {
        loadingDialog.show();

        final Server up = new Server();
        JSONObject postParams = null;
        up.setUrl("api/v1/customer/requestPackingTypes");
        Response.Listener<JSONObject> listener = response -> {
            // The list is cleared before refilling, so repeated taps do not duplicate rows.
            packingTypeModel.clear();
            try {
                JSONArray jsonArray = response.getJSONArray("packingTypes");
                int size = jsonArray.length();
                for (int i = 0; i < size; i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    int id = obj.getInt("id");
                    String title = obj.getString("title");
                    String pic = obj.getString("pic");
                    packingTypeModel.add(new PackingTypeModel(id, title, pic));
                    packingTypeAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            loadingDialog.dismiss();
        };

        Response.ErrorListener errorListener = error -> {
            loadingDialog.dismiss();
            Toast.makeText(getActivity(), "خطایی رخ داده دوباره تلاش کنید", Toast.LENGTH_LONG).show();
        };

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, up.getUrl(), postParams,
                listener, errorListener);
        // A 20-second timeout with 0 retries, so a slow request fails once and shows the error
        // message.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Stores the chosen packing type id read by sendDataResult.
     */
    public static void setPacking_type_id(int id) {
        packingTypeId = id;
    }

    /**
     * Loads the whole fleet list into arrayOfFleetsList and shows the top level through
     * setFleetsListInfo(0).
     */
    private void requestAllFleetsList() {
        loadingDialog.show();

        final Server up = new Server();
        up.setUrl("api/v1/customer/requestAllFleetsList");
        Response.Listener<JSONObject> listener = response -> {
            try {
                    arrayOfFleetsList = response.getJSONArray("fleets");
                    // If fleetParent is still 0 from an earlier load, this call hides the list
                    // instead and resets fleetParent to -1.
                    setFleetsListInfo(0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            loadingDialog.dismiss();
        };

        Response.ErrorListener errorListener = error -> {
            loadingDialog.dismiss();
            Toast.makeText(getActivity(), "خطا در دریافت اطلاعات.", Toast.LENGTH_LONG).show();
        };

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, up.getUrl(), null,
                listener, errorListener);
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }
     /**
      * Parent id of the fleets on screen: -1 when none are listed, 0 for the top level.
      */
     static int fleetParent = -1;
    /**
     * Lists the fleets whose parent_id equals the given id, or hides the list when asked for the
     * top level while it is already showing.
     */
    public static void setFleetsListInfo(int parent_id) {
        // Example: after a load fleetParent is 0; a second call with 0 hides the list and sets -1,
        // while a call with parent 3 lists only fleets whose parent_id is 3.
        if(fleetParent == 0 && parent_id == 0) {
            fleetsList.setVisibility(View.GONE);
            fleetParent = -1;
        }
        else {
            fleetParent = parent_id;
            try {
                fleetModels.clear();
                int size = arrayOfFleetsList.length();
                for(int i=0; i<size; i++) {
                    JSONObject fleet = arrayOfFleetsList.getJSONObject(i);
                    int id = fleet.getInt("id");
                    int pid = fleet.getInt("parent_id");
                    String title = fleet.getString("title");
                    String pic = fleet.getString("pic");
                    if (pid == parent_id) {
                        fleetModels.add(new FleetModel(id, pid, title, pic, "LoadFilterFragment"));
                        fleetsListAdapter.notifyDataSetChanged();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects every current choice into a Filter and passes it to the callback with request_code.
     */
    private void sendDataResult() {
        Filter filter = new Filter();
        filter.selectedLoadingCitiesIds = selectedLoadingCitiesIds;
        filter.selectedDischargeCitiesIds = selectedDischargeCitiesIds;
        filter.fleetId = fleetId;
        filter.packingTypeId = packingTypeId;
        filter.sortBy = sortBy;
        // Reads the checkbox, so this must run before the view is destroyed.
        filter.showDate = cbActivationDate.isChecked();
        callbackResult.sendResult(request_code, filter);
    }


    /**
     * Receives the request code and a Filter object from save and delete.
     */
    public interface CallbackResult {
        void sendResult(int requestCode, Object obj);
    }
    /**
     * No-argument constructor, which Android needs to recreate the fragment.
     */
    public LoadFilterFragment(){
    }
    /**
     * Builds the dialog with the MyTheme style and the same filter layout that onCreateView
     * inflates.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MyTheme);
        dialog.setContentView(R.layout.load_filter_dialog);
        return dialog;
    }

    /**
     * Sets the code echoed in sendResult so the receiver can tell which request the result
     * answers.
     */
    public void setRequestCode(int request_code) {
        this.request_code = request_code;
    }
}
