/*
 * Shows the driver's own loads as rows with title, origin, destination, date and status, and opens
 * LoadInfoActivity for a tapped load. Each bind fills the views from one MyLoadsModel and installs
 * a click listener that packs the load's id, urgency and suggested price into the Intent. The
 * extra loadStatus is always true here; NewLoadAdapter, which opens the same activity, does not
 * set it.
 */
package com.bridelio.driver.adapters;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridelio.driver.LoadInfoActivity;
import com.bridelio.driver.R;
import com.bridelio.driver.models.MyLoadsModel;

import java.util.List;

public class MyLoadsAdapter extends RecyclerView.Adapter<MyLoadsAdapter.MyLoadsViewHolder> {

    Context context;
    List<MyLoadsModel> loads;

    public MyLoadsAdapter(Context context, List<MyLoadsModel> loads) {
        this.context = context;
        this.loads = loads;
    }

    @NonNull
    @Override
    public MyLoadsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_load_item, parent, false);

        return new MyLoadsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyLoadsViewHolder holder, int position) {

        MyLoadsModel model = loads.get(position);

        // Only the value 1 shows the urgent icon. Both branches set visibility so that a recycled
        // row never keeps the previous item's state.
        if (model.getUrgent() == 1)
            holder.imgUrgent.setVisibility(VISIBLE);
        else
            holder.imgUrgent.setVisibility(GONE);

        holder.txtTitle.setText(model.getTitle());

        holder.txtOrigin.setText(model.getFrom());

        holder.txtDestination.setText(model.getTo());

        holder.txtLoadingDate.setText(model.getDate());

        holder.txtStatusTitle.setText(model.getStatusTitle());

        // The lambda captures this bind's model, so rebinding a recycled holder replaces the
        // listener with one for the new item.
        holder.loadItem.setOnClickListener(v -> {

            Intent intent = new Intent(context, LoadInfoActivity.class);
            intent.putExtra("load_id", model.getId());
            intent.putExtra("urgent", model.getUrgent());
            intent.putExtra("suggestedPrice", model.getSuggestedPrice());
            intent.putExtra("loadStatus", true);
            // Plain startActivity, so no result comes back, unlike the startActivityForResult used
            // in NewLoadAdapter.
            context.startActivity(intent);
        });

    }

    @Override
    public int getItemCount() {
        return loads.size();
    }

    public class MyLoadsViewHolder extends RecyclerView.ViewHolder {

        ImageView imgUrgent;
        LinearLayout loadItem;
        TextView txtTitle, txtStatusTitle, txtLoadingDate, txtDestination, txtOrigin;

        public MyLoadsViewHolder(@NonNull View itemView) {
            super(itemView);

            imgUrgent = itemView.findViewById(R.id.imgUrgent);
            loadItem = itemView.findViewById(R.id.loadItem);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtStatusTitle = itemView.findViewById(R.id.txtStatusTitle);
            txtLoadingDate = itemView.findViewById(R.id.txtLoadingDate);
            txtDestination = itemView.findViewById(R.id.txtDestination);
            txtOrigin = itemView.findViewById(R.id.txtOrigin);

        }
    }

}
