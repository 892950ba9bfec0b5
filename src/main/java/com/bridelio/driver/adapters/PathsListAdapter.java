/*
 * Shows saved origin/destination paths with a remove button each, listing the backing list from
 * its last element to its first, e.g. with 5 paths, position 0 shows index 4. Removing goes
 * through PathActivity.removePath with the path id and this adapter's context. The button then
 * shows an in-progress label until the row is bound again.
 */
package com.bridelio.driver.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridelio.driver.PathActivity;
import com.bridelio.driver.R;
import com.bridelio.driver.models.PathsListModel;

import java.util.List;

public class PathsListAdapter extends RecyclerView.Adapter<PathsListAdapter.PathsListViewHolder> {

    Context context;
    List<PathsListModel> paths;

    public PathsListAdapter(Context context, List<PathsListModel> paths) {
        this.context = context;
        this.paths = paths;
    }

    @NonNull
    @Override
    public PathsListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.path_item, parent, false);

        return new PathsListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PathsListViewHolder holder, int position) {

        // paths are shown in reverse order of the list
        PathsListModel model = paths.get(paths.size() - position - 1);
        int id = model.getId();
        String originCity = model.getOriginCity();
        String destinationCity = model.getDestinationCity();
        String path = " از مبدا " + originCity;

        // An empty destination leaves only the origin phrase in the text.
        if (destinationCity.length() > 0) {

            path += " به مقصد " + destinationCity;

        }

        holder.txtPath.setText(path);
        // Reset on every bind because a recycled holder may still carry the in-progress label from
        // an earlier tap.
        holder.btnRemove.setText("حذف");

        holder.btnRemove.setOnClickListener(v -> {

            // A new PathActivity instance is made just to call removePath; this adapter's list is
            // not changed here.
            PathActivity pathActivity = new PathActivity();
            pathActivity.removePath(id, context);
            holder.btnRemove.setText("درحال حذف");

        });

    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public class PathsListViewHolder extends RecyclerView.ViewHolder {

        TextView txtPath;
        Button btnRemove;

        public PathsListViewHolder(@NonNull View itemView) {
            super(itemView);

            txtPath = itemView.findViewById(R.id.txtPath);
            btnRemove = itemView.findViewById(R.id.btnRemove);

        }

    }

}
