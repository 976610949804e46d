/*
 * Shows AreaBean names in rows whose whole RelativeLayout can be tapped. The row at the adapter's
 * current index gets a drawable background and every other row a transparent one. A tap stores
 * that row's position as the new index and passes it to IndexBack. The first row counts as
 * selected at the start.
 */
package com.galtetix.launcher.ui.paper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetix.launcher.R;
import com.galtetix.launcher.adapter.IndexBack;
import com.galtetix.launcher.ui.paper.bean.AreaBean;

import java.util.List;

public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.Holder> {

    private Context context;
    private List<AreaBean> areaBeanList;
    private IndexBack indexBack;
    /**
     * Starting at 0 marks the first province before any tap.
     */
    private int currentIndex = 0;

    public ProvinceAdapter(Context context, List<AreaBean> areaBeanList, IndexBack indexBack) {
        this.context = context;
        this.areaBeanList = areaBeanList;
        this.indexBack = indexBack;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_province_select, null);
        return new Holder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AreaBean provinceBean = areaBeanList.get(position);
        holder.tv_name.setText(provinceBean.getName());
        // Both branches set a background, so a recycled row never keeps the selected drawable from
        // an earlier position.
        if (position == currentIndex) {
            holder.rl_item.setBackground(context.getResources().getDrawable(R.drawable.vector_item_select_bg, null));
        } else {
            holder.rl_item.setBackgroundColor(context.getResources().getColor(R.color.transparent, null));
        }
        // The listener sits on rl_item rather than the text, so the whole row responds. It uses
        // the position captured at bind time. The adapter does not refresh itself after storing
        // it, and with a null callback a tap does nothing.
        holder.rl_item.setOnClickListener(view -> {
            if (indexBack != null) {
                currentIndex = position;
                indexBack.index(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return areaBeanList != null ? areaBeanList.size() : 0;
    }

    static class Holder extends RecyclerView.ViewHolder {
        RelativeLayout rl_item;
        TextView tv_name;

        public Holder(@NonNull View itemView) {
            super(itemView);
            rl_item = itemView.findViewById(R.id.rl_item);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
