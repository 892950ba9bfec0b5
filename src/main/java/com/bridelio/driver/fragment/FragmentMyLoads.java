/*
 * Shows the driver's loads in a swipe-to-refresh list, but only after a status check passes.
 * Creating the view sets up the list and dialog, then sends a status request for
 * MainActivity.driverId. A non-zero status hides the not-authorized panel and chains a loads
 * request; zero shows that panel and stops. The loads reply clears and refills newLoads in place
 * rather than reassigning it, because that list object is the one handed to MyLoadsAdapter. A
 * swipe reruns the same chain after a delay, and onDestroyView stops the delayed task, the last
 * request and the dialog.
 */
package com.bridelio.driver.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bridelio.driver.MainActivity;
import com.bridelio.driver.R;
import com.bridelio.driver.Server.Server;
import com.bridelio.driver.VollayApp.AppController;
import com.bridelio.driver.adapters.MyLoadsAdapter;
import com.bridelio.driver.models.MyLoadsModel;
import com.bridelio.driver.utility.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentMyLoads extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    MyLoadsAdapter newLoadAdapter;
    RecyclerView rcMyLoads;
    SwipeRefreshLayout swipe_load_my_load__list;
    LoadingDialog loadingDialog;

    TextView txtMessage;
    LinearLayout linear_not_authorized_user, linear_no_load;

    /**
     * List object given to the adapter at setup; only the loads reply changes its contents.
     */
    List<MyLoadsModel> newLoads = new ArrayList<>();

    /** Runs a swipe's delayed recheck. onDestroyView drops what it still holds. */
    final Handler handler = new Handler();
    /** The status or loads request sent last. onDestroyView cancels it, so no reply reaches a left screen. */
    JsonObjectRequest pendingRequest;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_loads, container, false);

        initialize(view);

        return view;
    }

    private void initialize(View view) {
        // The adapter is attached before any request goes out, so every reply has a list to
        // update.
        newLoadAdapter = new MyLoadsAdapter(getActivity(), newLoads);
        rcMyLoads = view.findViewById(R.id.rcMyLoads);
        rcMyLoads.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcMyLoads.setAdapter(newLoadAdapter);

        swipe_load_my_load__list = view.findViewById(R.id.swipe_load_my_load_list);
        swipe_load_my_load__list.setOnRefreshListener(this);

        linear_not_authorized_user = view.findViewById(R.id.linear_not_authorized_user);

        // The dialog must exist before requestDriverStatus runs at the end of this method, because
        // that call shows it at once.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage("درحال دریافت اطلاعات...");
        loadingDialog.setCancelable(false);

        txtMessage = view.findViewById(R.id.txtMessage);
        linear_no_load = view.findViewById(R.id.linear_no_load);

        //Ask Server whether the driver is authorized
        requestDriverStatus();
    }

    /**
     * Called only from the status reply once the driver counts as authorized. Result 1 hides the
     * no-load panel and adds one MyLoadsModel per entry of loads. Result 0 shows the no-load
     * panel. Any other result, or a reply without result, leaves the list empty and the panels
     * unchanged. A network error only closes the dialog, so the previous list stays on screen.
     */
    private void requestMyLoadsForDriver() {
        loadingDialog.show();

        Server server = new Server();
        server.setUrl("api/v1/driver/requestDriverLoadsList/" + MainActivity.driverId);
        Log.e("requestDriverLoadsList", server.getUrl());

        Response.Listener<JSONObject> responseListener = (Response.Listener<JSONObject>) response -> {
            loadingDialog.dismiss();
            // Cleared before the result is read, so a reply with result 0 or a parse failure
            // leaves newLoads empty, and the list shows it.
            newLoads.clear();
            newLoadAdapter.notifyDataSetChanged();
            try {
                int result = response.getInt("result");
                if (result == 1) {
                    linear_no_load.setVisibility(View.GONE);
                    newLoads.clear();
                    JSONArray jsonArray = response.getJSONArray("loads");
                    // Read once from the top level of the reply and compared with the fleet
                    // entries of every load.
                    int fleet_id = response.getInt("fleet_id");
                    // A load missing any required field throws JSONException, which ends the loop;
                    // loads added before it stay in the list.
                    for (int i = 0, size = jsonArray.length(); i < size; i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        int id = object.getInt("id");
                        String from = object.getString("from");
                        String to = object.getString("to");
                        String title = object.getString("title");
                        String statusTitle = object.getString("statusTitle");
                        String date = object.getString("loadingDate");
                        int urgent = object.getInt("urgent");
                        // Suggested price of the entry matching the driver's own fleet
                        int suggestedPrice = 0;
                        try {
                            // If fleets is absent or does not parse as an array, suggestedPrice
                            // stays 0.
                            JSONArray chooseFleetJsonArray = new JSONArray(object.getString("fleets"));
                            for (int j = 0, length = chooseFleetJsonArray.length(); j < length; j++) {
                                JSONObject chooseFleetObject = chooseFleetJsonArray.getJSONObject(j);
                                try {
                                    // An entry lacking fleet_id or suggestedPrice is skipped. If
                                    // several match, the last wins: with fleet_id 3 and entries
                                    // {2, 500} then {3, 700}, the price is 700.
                                    int id_key = chooseFleetObject.getInt("fleet_id");
                                    if (id_key == fleet_id) {
                                        suggestedPrice = chooseFleetObject.getInt("suggestedPrice");
                                    }
                                } catch (Exception e) {
                                }
                            }
                        } catch (Exception e) {
                        }
                        newLoads.add(new MyLoadsModel(id, title, from, to, statusTitle, date, urgent, suggestedPrice));
                        newLoadAdapter.notifyDataSetChanged();
                    }
                } else if (result == 0) {
                    linear_no_load.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        };

        // Only closes the dialog; the list and both panels keep their last state.
        Response.ErrorListener listener = (Response.ErrorListener) error -> loadingDialog.dismiss();

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET, server.getUrl(), null, responseListener, listener);
        // Replaces the status request, which has already answered by now, so onDestroyView cancels
        // this one instead.
        pendingRequest = jsonObjectRequest;

        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Starts each load cycle, from initialize and from a swipe. Any non-zero result counts as
     * authorized. A reply without result is logged and changes nothing on screen.
     */
    private void requestDriverStatus() {
        loadingDialog.show();

        Server server = new Server();
        server.setUrl("api/v1/driver/requestStatus/" + MainActivity.driverId);
        Log.e("requestStatus", server.getUrl());

        Response.Listener<JSONObject> responseListener = (Response.Listener<JSONObject>) response -> {
            // Dismissed before the loads request is chained, because requestMyLoadsForDriver shows
            // the dialog again.
            loadingDialog.dismiss();

            try {
                int result = response.getInt("result");
                if (result != 0) {
                    linear_not_authorized_user.setVisibility(View.GONE);

                    //Ask Server for Loads list of driver.
                    requestMyLoadsForDriver();
                } else {
                    linear_not_authorized_user.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        };

        // A network error only closes the dialog; no loads request follows, and the panels stay as
        // they were.
        Response.ErrorListener listener = (Response.ErrorListener) error -> loadingDialog.dismiss();

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET, server.getUrl(), null, responseListener, listener);

        // Initial timeout is 20 s with one retry. Each retry adds timeout × multiplier. The loads
        // request keeps Volley's default policy.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Stored so onDestroyView can cancel it if the view closes before the reply.
        pendingRequest = jsonObjectRequest;

        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void onRefresh() {
        // The handler was created on the main thread, so the delayed task runs there. The spinner
        // stops after 1000 ms and the loading dialog takes over for the recheck.
        handler.postDelayed(() -> {
            swipe_load_my_load__list.setRefreshing(false);

            //Ask Server whether the driver is authorized
            requestDriverStatus();
        }, 1000);
    }

    /**
     * Removing callbacks first stops a queued recheck from touching the list and sending a new
     * request. Canceling pendingRequest keeps its listeners from running. Dismissing the dialog
     * closes it if a request left it open. Only the last request sent is tracked.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        loadingDialog.dismiss();
    }
}
