/*
 * Shows a list of AreaBean names as text rows and reports taps to an IndexBack callback. The row
 * at the adapter's current index gets one text colour and every other row a second colour. The
 * index starts at 0. It changes only when a row's text is tapped, and the callback then receives
 * the tapped position.
 */
package com.galtetix.launcher.ui.paper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetix.launcher.R;
import com.galtetix.launcher.adapter.IndexBack;
import com.galtetix.launcher.ui.paper.bean.AreaBean;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.Holder> {

    private Context context;
    private List<AreaBean> cityList;
    private IndexBack indexBack;
    /**
     * Index of the highlighted row. Starting at 0 marks the first city before any tap; with an
     * empty list no row matches.
     */
    private int currentIndex = 0;

    public CityAdapter(Context context, List<AreaBean> cityList, IndexBack indexBack) {
        this.context = context;
        this.cityList = cityList;
        this.indexBack = indexBack;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_text, null);
        return new Holder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AreaBean cityBean = cityList.get(position);
        holder.tv_name.setText(cityBean.getName());
        // The colour is set in both branches because a recycled holder keeps the colour it had for
        // its previous position.
        if (position == currentIndex) {
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.color_007FE9, null));
        } else {
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.color_666666, null));
        }
        // The lambda captures the position at bind time. The adapter notifies nothing after
        // storing it, so rows show the new highlight only once they are rebound. With a null
        // callback a tap changes nothing, not even the index.
        holder.tv_name.setOnClickListener(view -> {
            if (indexBack != null) {
                currentIndex = position;
                indexBack.index(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return cityList != null ? cityList.size() : 0;
    }

    static class Holder extends RecyclerView.ViewHolder {

        TextView tv_name;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
