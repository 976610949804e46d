/*
 * Lists the child items of a chapter followed by one extra unit-test row, so the row count is the
 * list size plus one, or zero when no list was given. Each child row shows three mastery icons for
 * the basic, advanced and degree levels. The last row shows a unit-test icon taken from the
 * chapter-level mastery. Icons have three states: a score of 90 or more gives the full icon, -1
 * the plain icon, and any other value the half icon. Taps on any row go to the single
 * IActionListener.
 */
package com.galtetix.launcher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.ChapterBean;
import com.galtetix.launcher.listener.IActionListener;

import java.util.List;

public class KnowledgeChildrenAdapter extends RecyclerView.Adapter<KnowledgeChildrenAdapter.Holder> {

    /**
     * Child items bound to rows 0 to size-1; null when the adapter is built with the IndexBack
     * constructor.
     */
    private List<ChapterBean.ChildrenDTO> mDatas;
    /**
     * Chapter-level mastery, read only for the unit-test row.
     */
    private ChapterBean.MasteryDTO masteryDTO;

    private IActionListener iActionListener;
    private IndexBack indexBack;

    /**
     * This constructor leaves the list, mastery and listener null, so getItemCount returns 0 and
     * no row is ever bound.
     */
    public KnowledgeChildrenAdapter(IndexBack indexBack) {
        this.indexBack = indexBack;
    }

    public KnowledgeChildrenAdapter(List<ChapterBean.ChildrenDTO> datas, ChapterBean.MasteryDTO masteryDTO, IActionListener iActionListener) {
        this.mDatas = datas;
        this.masteryDTO = masteryDTO;
        this.iActionListener = iActionListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so the root's layout_ attributes are not resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_knowledge_children, null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // With three children the count is 4 and position 3 is the unit-test row. masteryDTO must
        // be non-null to reach it.
        if (position == mDatas.size()) {
            holder.tv_name.setText("单元测试");
            //--知识要点
            holder.img_danyuan.setVisibility(View.VISIBLE);
            holder.img_jcgg.setVisibility(View.GONE);
            holder.img_zhjj.setVisibility(View.GONE);
            holder.img_tpnd.setVisibility(View.GONE);
            holder.rl_item.setOnClickListener(v -> {
                // The unit-test tap passes null for all three arguments, so a listener can tell it
                // from a child tap by the null third argument.
                iActionListener.doAction(null, null, null);
            });
            if (masteryDTO.getUnitTest() >= 90) {
                holder.img_danyuan.setImageResource(R.drawable.icon_danyuan_sele);
            } else if (masteryDTO.getUnitTest()  != -1) {
                holder.img_danyuan.setImageResource(R.drawable.icon_danyuan_half);
            } else {
                holder.img_danyuan.setImageResource(R.drawable.icon_danyuan);
            }

        } else {
            //--知识要点
            ChapterBean.ChildrenDTO childrenDTO = mDatas.get(position);
            // INVISIBLE rather than GONE keeps the space the unit-test icon takes.
            holder.img_danyuan.setVisibility(View.INVISIBLE);
            holder.tv_name.setText(childrenDTO.getName());
            // Children that have their own children hide all three mastery icons; only leaf
            // children show them, though the icon images are still set below.
            if (childrenDTO.getChildren() != null && childrenDTO.getChildren().size() > 0) {
                holder.img_jcgg.setVisibility(View.GONE);
                holder.img_zhjj.setVisibility(View.GONE);
                holder.img_tpnd.setVisibility(View.GONE);
            } else {
                holder.img_jcgg.setVisibility(View.VISIBLE);
                holder.img_zhjj.setVisibility(View.VISIBLE);
                holder.img_tpnd.setVisibility(View.VISIBLE);
            }

            // For example, basic 95 gives icon_jcgg_sele, 40 gives the half icon and -1 the plain
            // one. getMastery() must not be null.
            if (childrenDTO.getMastery().getBasic() >= 90) {
                holder.img_jcgg.setImageResource(R.drawable.icon_jcgg_sele);
            } else if (childrenDTO.getMastery().getBasic() != -1) {
                holder.img_jcgg.setImageResource(R.drawable.icon_jcgg_half);
            } else {
                holder.img_jcgg.setImageResource(R.drawable.icon_jcgg);
            }
            if (childrenDTO.getMastery().getAdvanced() >= 90) {
                holder.img_zhjj.setImageResource(R.drawable.icon_zhjj_sele);
            } else if (childrenDTO.getMastery().getAdvanced() != -1) {
                holder.img_zhjj.setImageResource(R.drawable.icon_zhjj_half);
            } else {
                holder.img_zhjj.setImageResource(R.drawable.icon_zhjj);
            }
            if (childrenDTO.getMastery().getDegree() >= 90) {
                holder.img_tpnd.setImageResource(R.drawable.icon_tpnd_sele);
            } else if (childrenDTO.getMastery().getDegree()  != -1) {
                holder.img_tpnd.setImageResource(R.drawable.icon_tpnd_half);
            } else {
                holder.img_tpnd.setImageResource(R.drawable.icon_tpnd);
            }


            holder.rl_item.setOnClickListener(v -> {
                // A child tap passes the bound ChildrenDTO as the third argument.
                iActionListener.doAction(null, null, childrenDTO);
            });
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the unit-test row.
        if (mDatas != null) {
            return mDatas.size() + 1;
        }
        return 0;
    }

    static class Holder extends RecyclerView.ViewHolder {
        RelativeLayout rl_item;
        TextView tv_name;
        ImageView img_danyuan;
        ImageView img_tpnd;
        ImageView img_zhjj;
        ImageView img_jcgg;

        public Holder(View itemView) {
            super(itemView);
            rl_item = itemView.findViewById(R.id.cl_item);
            tv_name = itemView.findViewById(R.id.tv_name);

            img_danyuan = itemView.findViewById(R.id.img_danyuan);
            img_tpnd = itemView.findViewById(R.id.img_tpnd);
            img_zhjj = itemView.findViewById(R.id.img_zhjj);
            img_jcgg = itemView.findViewById(R.id.img_jcgg);

        }
    }
}
