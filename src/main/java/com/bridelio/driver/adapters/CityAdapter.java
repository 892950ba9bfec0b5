/*
 * Binds CityModel rows for the city picker of LoadFilterFragment, drawing each as a selectable
 * chip and turning taps into changes of the fragment's static selection lists. The fragment's
 * static selectCityForm decides which list is touched and which highlight is used: "loading" picks
 * the loading ids and the blue style, and any other value picks the discharge ids and the green
 * style. A row with id 0 stands for the whole province and is handed to the fragment instance's
 * selectAllCities(). After every tap the static displayCitiesOfSelectedProvince() is called, and
 * the adapter never notifies itself.
 */
package com.bridelio.driver.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bridelio.driver.R;
import com.bridelio.driver.fragment.LoadFilterFragment;
import com.bridelio.driver.models.CityModel;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder> {

    Context context;
    List<CityModel> cities;
    /**
     * Instance needed only for selectAllCities(); every other fragment member used here is static.
     */
    LoadFilterFragment fragment;

    public CityAdapter(Context context, List<CityModel> cities, LoadFilterFragment fragment) {
        this.cities = cities;
        this.context = context;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.city_item, parent, false);

        return new CityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CityViewHolder holder, int position) {

        CityModel model = cities.get(position);
        // One-element array pointing at the same item as model, read inside the click lambda.
        final CityModel[] city = {cities.get(position)};

        // The id-0 row shows its name alone; other rows get the active form's province name in
        // front, e.g. province "X" and city "Y" give "X - Y".
        if (model.getId() == 0) {

            holder.txtCity.setText(model.getCity());

        } else {

            if (LoadFilterFragment.selectCityForm.equals("loading")) {

                holder.txtCity.setText(LoadFilterFragment.provinceLoadingName + " - " + model.getCity());

            } else {

                holder.txtCity.setText(LoadFilterFragment.provinceDischargeName + " - " + model.getCity());
            }

        }

        // The highlight comes from the model's selected flag, and the listener below never changes
        // that flag, only the static id lists. A tap therefore shows up only once the list is
        // rebuilt.
        if (model.isSelected()) {

            if (LoadFilterFragment.selectCityForm.equals("loading")) {

                holder.lnlCityItem.setBackgroundResource(R.drawable.selected_city_item_blue_style);

            } else {

                holder.lnlCityItem.setBackgroundResource(R.drawable.selected_city_item_green_style);

            }

            holder.txtCity.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));

        } else {

            holder.lnlCityItem.setBackgroundResource(R.drawable.province_and_city_style);

            holder.txtCity.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        }

        holder.lnlCityItem.setOnClickListener(v -> {

            if (city[0].getId() == 0) {

                fragment.selectAllCities();

            } else {

                int cityId = city[0].getId();

                // Toggle: an id that is already selected is removed from the active list, and any
                // other id is appended to it.
                if (LoadFilterFragment.checkSelectedCity(cityId)) {

                    if (LoadFilterFragment.selectCityForm.equals("loading")) {

                        for (int i = 0; i < LoadFilterFragment.selectedLoadingCitiesIds.size(); i++) {

                            if (LoadFilterFragment.selectedLoadingCitiesIds.get(i) == cityId) {

                                // remove(i) with an int drops that index; the loop stops at the
                                // first match, so if the same id were in the list twice, later
                                // copies would stay.
                                LoadFilterFragment.selectedLoadingCitiesIds.remove(i);

                                break;
                            }

                        }

                    } else {

                        for (int i = 0; i < LoadFilterFragment.selectedDischargeCitiesIds.size(); i++) {

                            if (LoadFilterFragment.selectedDischargeCitiesIds.get(i) == cityId) {

                                LoadFilterFragment.selectedDischargeCitiesIds.remove(i);

                                break;
                            }

                        }

                    }

                }
                else {

                    if (LoadFilterFragment.selectCityForm.equals("loading")) {

                        LoadFilterFragment.selectedLoadingCitiesIds.add(cityId);

                    }

                    else {

                        LoadFilterFragment.selectedDischargeCitiesIds.add(cityId);

                    }

                }

            }

            LoadFilterFragment.displayCitiesOfSelectedProvince();

        });

    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    public static class CityViewHolder extends RecyclerView.ViewHolder {

        TextView txtCity;
        LinearLayout lnlCityItem;

        public CityViewHolder(@NonNull View itemView) {
            super(itemView);

            txtCity = itemView.findViewById(R.id.txtCity);
            lnlCityItem = itemView.findViewById(R.id.lnlCityItem);

        }

    }

}
