/*
 * Renders available loads as cards with route, fleet, price and a relative posting time, and opens
 * LoadInfoActivity for the tapped load, expecting a result. Each bind derives the price text from
 * suggestedPrice and priceBased, and derives the age text and the "new" badge from storeMinTime in
 * minutes. The card and its details button both start the same Intent with request code 100
 * through the context cast to Activity, so the adapter must be built with an Activity context.
 * clear() empties the shared list and tells the RecyclerView which range went away.
 */
package com.bridelio.driver.adapters;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridelio.driver.LoadInfoActivity;
import com.bridelio.driver.R;
import com.bridelio.driver.models.NewLoadModel;

import java.util.List;

public class NewLoadAdapter extends RecyclerView.Adapter<NewLoadAdapter.NewLoadViewHolder> {

    Context context;
    List<NewLoadModel> loads;

    public NewLoadAdapter(Context context, List<NewLoadModel> loads) {
        this.context = context;
        this.loads = loads;
    }

    @NonNull
    @Override
    public NewLoadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_item, parent, false);

        return new NewLoadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewLoadViewHolder holder, int position) {

        NewLoadModel model = loads.get(position);
        int id = model.getId();
        int urgent = model.getUrgent();
        String from = model.getFrom();
        String to = model.getTo();

        // Only 1 shows the icon; both branches set visibility so recycled rows are reset.
        if (urgent == 1) {

            holder.imgUrgent.setVisibility(VISIBLE);

        } else {

            holder.imgUrgent.setVisibility(GONE);
        }

        holder.txtTitle.setText(model.getTitle());

        holder.txtOrigin.setText(from);

        holder.txtDestination.setText(to);

        holder.txtFleetName.setText(model.getFleetName());

        // With a positive price the amount gets the default locale's grouping separators (1500000
        // gives "1,500,000" in an English locale) followed by the currency word. Zero or negative
        // goes to the else branch, which puts a fixed label in txtPriceBased and blanks the
        // amount.
        if (model.getSuggestedPrice() > 0) {

            holder.txtProposedPriceForDriver.setText(String.format("%,d", model.getSuggestedPrice()) + " تومان ");

            // Three priceBased values, including the literal text "null", leave the basis label
            // empty; any other value is shown next to the price. getPriceBased() must not return
            // null here, or equals() throws.
            if (model.getPriceBased().equals("بصورت صافی") || model.getPriceBased().equals("توافقی") || model.getPriceBased().equals("null")) {

                holder.txtPriceBased.setText("");

            } else {

                holder.txtPriceBased.setText(model.getPriceBased());

            }

        } else {

            holder.txtPriceBased.setText("توافقی");

            holder.txtProposedPriceForDriver.setText("");
        }

        if (urgent == 1) {

            holder.imgUrgent.setVisibility(VISIBLE);

        } else {

            holder.imgUrgent.setVisibility(GONE);

        }

        // The details button and the whole card do the same thing, and each lambda captures id and
        // model from this bind. The cast throws ClassCastException if context is not an Activity.
        holder.btnDetails.setOnClickListener(v -> {

            Intent intent = new Intent(context, LoadInfoActivity.class);
            intent.putExtra("load_id", id);
            intent.putExtra("urgent", model.getUrgent());
            intent.putExtra("suggestedPrice", model.getSuggestedPrice());
            ((Activity) context).startActivityForResult(intent, 100);

        });

        holder.loadItem.setOnClickListener(v -> {

            Intent intent = new Intent(context, LoadInfoActivity.class);
            intent.putExtra("load_id", id);
            intent.putExtra("urgent", model.getUrgent());
            intent.putExtra("suggestedPrice", model.getSuggestedPrice());
            ((Activity) context).startActivityForResult(intent, 100);

        });

        // Minutes since the load was stored choose the age text. Under 15, 15–29 and 30–59 get
        // fixed phrases and keep the new badge; 60 and above hide the badge and print whole days
        // when over 1440, else whole hours. For example, 90 gives 1 hour, 1440 gives 24 hours and
        // 3000 gives 2 days, since integer division truncates.
        int storeMinTime = model.getStoreMinTime();

        // Set visible first so that a recycled row that had it hidden shows it again for recent
        // loads.
        holder.txtNewLoad.setVisibility(VISIBLE);

        if (storeMinTime < 15) {

            holder.txtStoreTime.setText("دقایقی پیش");

        } else if (storeMinTime < 30) {

            holder.txtStoreTime.setText("یک ربع پیش");

        } else if (storeMinTime < 60) {

            holder.txtStoreTime.setText("نیم ساعت پیش");

        } else {

            holder.txtNewLoad.setVisibility(GONE);

            if (storeMinTime > 1440) {

                int storeTimeDay = storeMinTime / 1440;

                holder.txtStoreTime.setText(storeTimeDay + " روز پیش");

            } else {

                int storeTimeHour = storeMinTime / 60;

                holder.txtStoreTime.setText(storeTimeHour + " ساعت پیش");

            }

        }

        // The distance row is hidden for every item.
        holder.displayDistance.setVisibility(GONE);

    }

    @Override
    public int getItemCount() {
        return loads.size();
    }

    public class NewLoadViewHolder extends RecyclerView.ViewHolder {

        ImageView imgUrgent;
        LinearLayout loadItem;
        TextView txtFleetName, txtDestination, txtOrigin, txtProposedPriceForDriver, txtPriceBased, txtTitle, txtDistance, txtStoreTime, txtNewLoad;
        Button btnDetails;
        LinearLayout displayDistance;

        public NewLoadViewHolder(@NonNull View itemView) {
            super(itemView);

            imgUrgent = itemView.findViewById(R.id.imgUrgent);
            loadItem = itemView.findViewById(R.id.loadItem);
            txtFleetName = itemView.findViewById(R.id.txtFleetName);
            txtDestination = itemView.findViewById(R.id.txtDestination);
            txtOrigin = itemView.findViewById(R.id.txtOrigin);
            btnDetails = itemView.findViewById(R.id.btnDetails);
            txtProposedPriceForDriver = itemView.findViewById(R.id.txtProposedPriceForDriver);
            txtPriceBased = itemView.findViewById(R.id.txtPriceBased);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtDistance = itemView.findViewById(R.id.txtDistance);
            txtStoreTime = itemView.findViewById(R.id.txtStoreTime);
            txtNewLoad = itemView.findViewById(R.id.txtNewLoad);
            displayDistance = itemView.findViewById(R.id.displayDistance);

        }

    }

    /**
     * Size is read before clear() because notifyItemRangeRemoved needs the old count; an already
     * empty list notifies a range of 0. The list is the same object passed to the constructor, so
     * the caller sees it emptied too.
     */
    public void clear() {
        int size = loads.size();
        loads.clear();
        notifyItemRangeRemoved(0, size);
    }

}
