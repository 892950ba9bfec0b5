/*
 * Binds FleetModel rows as title-plus-picture items and, on a tap, writes the chosen fleet into
 * static fields and views of the screen that opened the list. That screen is named per item by the
 * model's activityName string, compared against fixed names. An item whose parent_id is 0 is a
 * group: tapping it passes its id to that screen's static setFleetsListInfo instead of choosing
 * it. Tapping any other item copies its id, title and picture into the screen's static members
 * and, for some screens, hides the list. Each picture URL comes from a fresh Server built from the
 * model's pic.
 */
package com.bridelio.driver.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridelio.driver.EditProfileFormActivity;
import com.bridelio.driver.ProfileActivity;
import com.bridelio.driver.R;
import com.bridelio.driver.RegisterActivity;
import com.bridelio.driver.Server.Server;
import com.bridelio.driver.fragment.LoadFilterFragment;
import com.bridelio.driver.models.FleetModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FleetsListAdapter extends RecyclerView.Adapter<FleetsListAdapter.FleetsListViewHolder> {

    Context context;
    List<FleetModel> fleetModels;

    public FleetsListAdapter(Context context, List<FleetModel> fleetModels) {
        this.context = context;
        this.fleetModels = fleetModels;
    }

    @NonNull
    @Override
    public FleetsListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fleet_item, parent, false);

        return new FleetsListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FleetsListViewHolder holder, int position) {

        FleetModel model = fleetModels.get(position);
        int id = model.getId();
        int parent_id = model.getParent_id();
        String title = model.getTitle();
        String pic = model.getPic();
        // Read once per bind; equals() on it below throws NullPointerException if the model
        // returns null.
        String activityName = model.getActivityName();

        holder.txtFleetTitle.setText(title);

        Server server = new Server();
        server.setUrl(pic);

        // The truck icon shows while loading and when the load fails; the same server URL is
        // reused for the target screen's image on a tap.
        Picasso.with(context)
                .load(server.getUrl())
                .error(R.drawable.ic_truck)
                .placeholder(R.drawable.ic_truck)
                .into(holder.imgFleetPic);

        holder.fleetItem.setOnClickListener(view -> {

            // This check stands apart from the if/else-if chain below, but activityName holds a
            // single value, so at most one branch matches.
            if (activityName.equals("registerActivity")) {

                // parent_id 0 marks a group item, so its id goes to the screen's setFleetsListInfo
                // rather than being stored as the pick.
                if (parent_id == 0) {

                    RegisterActivity.setFleetsListInfo(id);

                } else {

                    RegisterActivity.setFleet_id(id);
                    RegisterActivity.txtFleetTitle.setText(title);

                    Picasso.with(context)
                            .load(server.getUrl())
                            .error(R.drawable.ic_truck)
                            .placeholder(R.drawable.ic_truck)
                            .into(RegisterActivity.imgFleetPic);
                }

            }

            // Both names route to LoadFilterFragment, so the list can be opened from a full-screen
            // dialog and still fill the filter's static fields.
            if (activityName.equals("DialogFullScreenFragment") || activityName.equals("LoadFilterFragment")) {

                if (parent_id == 0) {

                    LoadFilterFragment.setFleetsListInfo(id);

                } else {

                    LoadFilterFragment.txtFleetTitle.setText(title);

                    Picasso.with(context)
                            .load(server.getUrl())
                            .error(R.drawable.ic_truck)
                            .placeholder(R.drawable.ic_truck)
                            .into(LoadFilterFragment.imgFleetPic);

                    // fleetPic, fleetTitle and fleetId keep the pick in the fragment's static
                    // state; the list view is then hidden.
                    LoadFilterFragment.fleetPic = server.getUrl();
                    LoadFilterFragment.fleetTitle = title;
                    LoadFilterFragment.fleetId = id;
                    LoadFilterFragment.fleetsList.setVisibility(View.GONE);

                }

            } else if (activityName.equals("EditProfileFormActivity")) {

                if (parent_id == 0) {

                    EditProfileFormActivity.setFleetsListInfo(id);

                } else {

                    EditProfileFormActivity.txtFleetTitle.setText(title);

                    Picasso.with(context)
                            .load(server.getUrl())
                            .error(R.drawable.ic_truck)
                            .placeholder(R.drawable.ic_truck)
                            .into(EditProfileFormActivity.imgFleetPic);

                    EditProfileFormActivity.fleetPic = server.getUrl();
                    EditProfileFormActivity.fleetTitle = title;
                    EditProfileFormActivity.fleet_id = id;

                    // Swaps the visible panel from the fleet list back to the profile form.
                    EditProfileFormActivity.lnlFleetsList.setVisibility(View.GONE);
                    EditProfileFormActivity.lnlEditProfileForm.setVisibility(View.VISIBLE);

                }

            } else if (activityName.equals("profileActivity")) {

                if (parent_id == 0) {

                    ProfileActivity.setFleetsListInfo(id);

                } else {

                    // ProfileActivity gets the context along with the id and is shown only the
                    // title; no picture is loaded for this screen.
                    ProfileActivity.setFleet_id(id, context);
                    ProfileActivity.txtFleet.setText(title);

                }

            }

        });

    }

    @Override
    public int getItemCount() {
        return fleetModels.size();
    }

    public class FleetsListViewHolder extends RecyclerView.ViewHolder {

        LinearLayout fleetItem;
        TextView txtFleetTitle;
        ImageView imgFleetPic;

        public FleetsListViewHolder(@NonNull View itemView) {
            super(itemView);

            fleetItem = itemView.findViewById(R.id.fleetItem);
            txtFleetTitle = itemView.findViewById(R.id.txtFleetTitle);
            imgFleetPic = itemView.findViewById(R.id.imgFleetPic);

        }

    }

}
