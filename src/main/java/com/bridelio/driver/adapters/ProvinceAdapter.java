/*
 * Binds each ProvinceModel to a row that shows its name. A tap on the row writes the province's id
 * and name into the loading or discharge fields of LoadFilterFragment, puts its name in the
 * selected-province label, shows the cities form and calls displayCitiesOfSelectedProvince. All of
 * that state is static on LoadFilterFragment, so the tap acts on whichever filter set those views.
 */
package com.bridelio.driver.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridelio.driver.R;
import com.bridelio.driver.fragment.LoadFilterFragment;
import com.bridelio.driver.models.ProvinceModel;

import java.util.List;

/**
 * Rows of the provinces found by the search. A tap makes the province the loading or discharge
 * province, as LoadFilterFragment.selectCityForm says, and opens its cities.
 */
public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.ProvinceViewHolder> {

    Context context;
    /**
     * This is the caller's list itself, so clear also empties it for the caller.
     */
    List<ProvinceModel> provinces;
    LoadFilterFragment fragment;

    public ProvinceAdapter(Context context, List<ProvinceModel> provinces, LoadFilterFragment fragment) {
        this.context = context;
        this.provinces = provinces;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public ProvinceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.province_item, parent, false);

        return new ProvinceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProvinceViewHolder holder, int position) {

        ProvinceModel province = provinces.get(position);

        holder.txtProvince.setText(province.getProvince());

        holder.lnlProvinceItem.setOnClickListener(v -> {

            // The mode is read at tap time, so one adapter serves both choices; any value other
            // than "loading" fills the discharge fields.
            if (LoadFilterFragment.selectCityForm.equals("loading")) {

                LoadFilterFragment.provinceLoading_id = province.getId();
                LoadFilterFragment.provinceLoadingName = province.getProvince();

            } else {

                LoadFilterFragment.provinceDischarge_id = province.getId();
                LoadFilterFragment.provinceDischargeName = province.getProvince();
            }

            // The id and name are stored first, and only then is the cities form shown and
            // refilled for this province.
            LoadFilterFragment.txtSelectedProvince.setText(province.getProvince());
            LoadFilterFragment.lnlSearchCitiesForm.setVisibility(View.VISIBLE);
            LoadFilterFragment.displayCitiesOfSelectedProvince();

        });

    }

    @Override
    public int getItemCount() {
        return provinces.size();
    }

    /**
     * Empties the shared list in place and redraws, leaving zero rows.
     */
    public void clear() {
        provinces.clear();
        notifyDataSetChanged();
    }

    public static class ProvinceViewHolder extends RecyclerView.ViewHolder {

        TextView txtProvince;
        LinearLayout lnlProvinceItem;

        public ProvinceViewHolder(@NonNull View itemView) {
            super(itemView);

            txtProvince = itemView.findViewById(R.id.txtProvince);
            lnlProvinceItem = itemView.findViewById(R.id.lnlProvinceItem);

        }

    }

}
