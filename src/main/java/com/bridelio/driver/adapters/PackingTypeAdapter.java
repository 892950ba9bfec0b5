/*
 * Lists packing types with title and picture for LoadFilterFragment and, on a tap, writes the
 * choice into the fragment's static state. Each bind builds the picture URL through a fresh Server
 * and loads it with Picasso, showing the packing-type icon while loading or on failure. The click
 * listener sets the packing type id, the title text, the stored picture URL and title, and loads
 * the same picture into the fragment's image. It then hides the fragment's list, so those static
 * views must already exist when a row is tapped.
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

import com.bridelio.driver.R;
import com.bridelio.driver.Server.Server;
import com.bridelio.driver.fragment.LoadFilterFragment;
import com.bridelio.driver.models.PackingTypeModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PackingTypeAdapter extends RecyclerView.Adapter<PackingTypeAdapter.PackingTypeViewHolder> {

    Context context;
    List<PackingTypeModel> packingTypeModels;

    public PackingTypeAdapter(Context context, List<PackingTypeModel> packingTypeModels) {
        this.context = context;
        this.packingTypeModels = packingTypeModels;
    }

    @NonNull
    @Override
    public PackingTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.packing_type_item, parent, false);

        return new PackingTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PackingTypeViewHolder holder, int position) {

        PackingTypeModel model = packingTypeModels.get(position);
        int id = model.getId();
        String title = model.getTitle();
        String pic = model.getPic();

        holder.txtPackingTypeTitle.setText(title);

        Server server = new Server();
        server.setUrl(pic);

        // An exception thrown while setting up the load is printed and swallowed, so the row still
        // binds its title and click listener; a failed download shows the error drawable instead.
        try {
            Picasso.with(context)
                    .load(server.getUrl())
                    .error(R.drawable.ic_packing_type)
                    .placeholder(R.drawable.ic_packing_type)
                    .into(holder.imgPackingTypePic);
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.packingTypeItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                LoadFilterFragment.setPacking_type_id(id);
                LoadFilterFragment.txtPackingTypeTitle.setText(title);
                LoadFilterFragment.packingPic = server.getUrl();
                LoadFilterFragment.packingTitle = title;

                // No placeholder or error drawable is set for this load, unlike the row image
                // above.
                Picasso.with(context)
                        .load(server.getUrl())
                        .into(LoadFilterFragment.imgPackingTypePic);

                // Hiding the list comes last, so every field above is already set when the list
                // closes and the filter form is shown.
                LoadFilterFragment.packingTypesList.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return packingTypeModels.size();
    }

    public class PackingTypeViewHolder extends RecyclerView.ViewHolder {

        LinearLayout packingTypeItem;
        TextView txtPackingTypeTitle;
        ImageView imgPackingTypePic;

        public PackingTypeViewHolder(@NonNull View itemView) {
            super(itemView);

            packingTypeItem = itemView.findViewById(R.id.packingTypeItem);
            txtPackingTypeTitle = itemView.findViewById(R.id.txtPackingTypeTitle);
            imgPackingTypePic = itemView.findViewById(R.id.imgPackingTypePic);

        }

    }

}
