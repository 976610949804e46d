/*
 * Shows a tree of chapters as nested RecyclerViews, where each row can host its own list of
 * children, and lets the user mark knowledge points in the leaf grids. bind gives each child a
 * level one deeper than its parent. Children at level 1 get a nested PointSettingChapterAdapter,
 * while deeper or empty chapters show a two-column PointSettingChapterChildAdapter of points.
 * Every nested chapter adapter shares the same idsList and receives the listener its parent holds
 * at bind time, so marks made anywhere count toward one limit of 10 and reach one
 * OnItemMarkClickListener. Open, select and mark flags are kept on the beans themselves, so they
 * survive view recycling and rebinding.
 */
package com.galtetix.launcher.ui.aiStudy.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.utils.ToastUtils;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.PointCategoryBean;
import com.galtetix.launcher.databinding.ItemChapterPointSettingBinding;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.DeviceHelper;
import com.galtetix.launcher.util.StringHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PointSettingChapterAdapter extends RecyclerView.Adapter<PointSettingChapterAdapter.TreeViewHolder> {

    private final Context mContext;
    /**
     * Rows in display order. The beans are also written to: bind sets the level on children and
     * flips open, select and mark flags in place.
     */
    private final List<PointCategoryBean.DataBean.ChaptersBean> treeItemList;

    /**
     * Holds the ids marked through this instance and its nested adapters. Each nested adapter
     * built in bind shares this list, so the limit of 10 counts across the tree.
     */
    public List<String> idsList = new ArrayList<>();

    /**
     * Guards the chapterId match so that only the first level-0 row bound with that id after
     * setChapterId gets its select flag set; later binds of the same id leave the flag alone.
     */
    private Boolean isSelect = false; //年级第一次是否选中
    private String chapterId; //年级id

    public PointSettingChapterAdapter(Context mContext, List<PointCategoryBean.DataBean.ChaptersBean> treeItemList) {
        this.mContext = mContext;
        this.treeItemList = treeItemList;
    }

    /**
     * Redraws every row, which rebinds them all and rebuilds each nested adapter from the current
     * bean flags.
     */
    public void setSelectPosition(int position) {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TreeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemChapterPointSettingBinding binding = ItemChapterPointSettingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TreeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull TreeViewHolder holder, int position) {
        PointCategoryBean.DataBean.ChaptersBean treeItem = treeItemList.get(position);
        holder.bind(treeItem);
    }

    @Override
    public int getItemCount() {
        return treeItemList.size();
    }

    /**
     * 设置年级id
     *
     * @param chapterId
     */
    public void setChapterId(String chapterId) {
        // Resetting isSelect lets the next bind of a level-0 row with this id select it again.
        // Nothing is redrawn here, so the change shows only after the list is refreshed.
        isSelect = false;
        this.chapterId = chapterId;
    }


    public class TreeViewHolder extends RecyclerView.ViewHolder {
        private final ItemChapterPointSettingBinding binding;

        public TreeViewHolder(ItemChapterPointSettingBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(PointCategoryBean.DataBean.ChaptersBean treeItem) {
            // The name indent grows with depth in raw pixels: level 1 pads by 25 px and level 2 by
            // 50 px. The nested list below is padded in dp instead, 20 dp left and 10 dp right per
            // level.
            int indentLevel = treeItem.getLocalLevel() * 25; // 缩进级别计算方式
            binding.tvName.setPadding(indentLevel, 0, 0, 0);

            int recyclePadding = treeItem.getLocalLevel() * DensityUtil.dip2px(mContext,20);
            binding.recyclerView.setPadding(recyclePadding, 0, treeItem.getLocalLevel() * DensityUtil.dip2px(mContext,10), 0);

            //设置名字
            if (!StringHelper.IsNullString(treeItem.getName())) {
                binding.tvName.setText(treeItem.getName());
                binding.llLayout.setVisibility(View.VISIBLE);
                binding.llName.setVisibility(View.VISIBLE);
            }
            // Rows below the root act as expandable headers: the arrow follows isOpen, and the
            // background is a flat tint with no corner radius.
            if (treeItem.getLocalLevel() != 0) {
                if (treeItem.isOpen()) {
                    binding.ivNext.setImageResource(R.drawable.ic_point_setting_arrow_open);
                } else {
                    binding.ivNext.setImageResource(R.drawable.ic_point_setting_arrow_close);
                }
                Drawable drawable = AppUtils.getRadiusDrawable(mContext, 0, R.color.color_f3f6ff);
                binding.llName.setBackground(drawable);
            } else {
                // Once per setChapterId call, the first level-0 row whose id equals chapterId has
                // its select flag set on the bean.
                if (Objects.equals(treeItem.getId(), chapterId)) {
                    if (!isSelect) {
                        isSelect = true;
                        treeItem.setSelect(true);
                    }
                }
                Drawable drawable = AppUtils.getRadiusDrawable(mContext, 20, R.color.color_007FE9);
                // A root row gets the rounded highlight only when it is selected and has no
                // children. For example, a selected chapter with two children still draws in the
                // grey bold style.
                if (treeItem.isSelect() && (treeItem.getChildren() == null || treeItem.getChildren().isEmpty())) {
                    binding.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_323a57));
                    binding.llName.setBackground(drawable);
                    binding.tvName.setTextSize(16);
                    binding.tvName.setTypeface(null, Typeface.NORMAL);
                } else {
                    binding.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_c3c3c3));
                    binding.llName.setBackground(null);
                    binding.tvName.setTextSize(18);
                    binding.tvName.setTypeface(null, Typeface.BOLD);
                }
                binding.ivNext.setVisibility(View.GONE);
            }

            // Only rows below the root respond to taps. A tap flips both open and select, then
            // redraws this row and the whole list, which rebuilds the nested adapters from the
            // beans.
            itemView.setOnClickListener(v -> {
                if (treeItem.getLocalLevel() != 0) {
                    treeItem.setOpen(!treeItem.isOpen());
                    treeItem.setSelect(!treeItem.isSelect());
                    notifyItemChanged(getBindingAdapterPosition());
                    setSelectPosition(getBindingAdapterPosition());
                }
            });

            // Nested list visibility follows isOpen. It is set again below when children exist,
            // and forced hidden when children is null.
            binding.recyclerView.setVisibility(treeItem.isOpen() ? View.VISIBLE : View.GONE);

            // A non-null children list, even an empty one, shows the arrow and picks one of three
            // nested lists. A null list hides both the arrow and the nested list.
            if (treeItem.getChildren() != null) {
                binding.ivNext.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(treeItem.isOpen() ? View.VISIBLE : View.GONE);

                // Children are stamped with the next level on every bind, so a child's level
                // always comes from its parent. For example, the children of a level-0 row become
                // level 1.
                int level = treeItem.getLocalLevel();
                level++;
                for (PointCategoryBean.DataBean.ChaptersBean it : treeItem.getChildren()) {
                    it.setLocalLevel(level);
                }
                // Only children at level 1 get another chapter adapter. At level 2, or with an
                // empty children list, the row falls through to its points, so chapter rows only
                // appear at levels 0 and 1.
                if (level < 2 && treeItem.getChildren() != null && !treeItem.getChildren().isEmpty()) {//可继续展开，下一级String
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    PointSettingChapterAdapter adapter = new PointSettingChapterAdapter(mContext, treeItem.getChildren());
                    adapter.idsList = idsList;
                    binding.recyclerView.setAdapter(adapter);
                    // The listener is handed down only if it is already set when this row binds.
                    // Setting it later reaches nested adapters only after they are rebuilt on a
                    // following bind.
                    if (onItemMarkClickListener != null) adapter.setOnItemMarkClickListener(onItemMarkClickListener);
                } else if (treeItem.getChildrenPoints() != null) {//子方法
                    binding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                    PointSettingChapterChildAdapter adapter  = new PointSettingChapterChildAdapter();
                    binding.recyclerView.setAdapter(adapter);

                    adapter.addData(treeItem.getChildrenPoints());

                    adapter.addChildClickViewIds(R.id.llSelect);
                    adapter.addChildClickViewIds(R.id.llCancelSelect);
                    adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
                        // The tap is acted on only when ClickUtils.isMultiClickClick returns true
                        // for this context.
                        if (ClickUtils.isMultiClickClick(mContext)) {
                            PointCategoryBean.DataBean.ChaptersBean.PointsBean pointsBean = (PointCategoryBean.DataBean.ChaptersBean.PointsBean) baseQuickAdapter.getItem(i);
                            if (view.getId() == R.id.llSelect) { //选择
                                // Marking stops at 10 ids in the shared list: with 10 already
                                // marked, a further tap only shows a toast. Otherwise the shared
                                // list, the bean's mark flag and the listener are updated
                                // together.
                                if (idsList.size() >= 10) {
                                    ToastUtils.showToast(itemView.getContext(), "最多标熟10个知识点！");
                                } else {
                                    idsList.add(pointsBean.getId());
                                    pointsBean.setMark(true);
                                    adapter.notifyItemChanged(i);
                                    if (onItemMarkClickListener != null) onItemMarkClickListener.onAddItem (pointsBean);
                                }
                            } else if (view.getId() == R.id.llCancelSelect) { //取消选择
                                // removeIf drops every copy of the id, so a duplicate entry cannot
                                // keep a point counted after it is unmarked.
                                idsList.removeIf(pointsBean.getId()::equals);
                                pointsBean.setMark(false);
                                adapter.notifyItemChanged(i);
                                if (onItemMarkClickListener != null) onItemMarkClickListener.onDeleteItem (pointsBean);
                            }
                        }
                    });
                } else if (treeItem.getPoints() != null) {//可继续展开，最后一级
                    binding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                  PointSettingChapterChildAdapter adapter =new PointSettingChapterChildAdapter();
                    binding.recyclerView.setAdapter(adapter);

                    // 获取RecyclerView的布局参数
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.recyclerView.getLayoutParams();
                    // 设置边距
                    params.leftMargin = DeviceHelper.Dip2Px(mContext, 20);
                    params.rightMargin = DeviceHelper.Dip2Px(mContext, 10);
                    // 更新布局参数
                    binding.recyclerView.setLayoutParams(params);

                    adapter.addData(treeItem.getPoints());

                    adapter.addChildClickViewIds(R.id.llSelect);
                    adapter.addChildClickViewIds(R.id.llCancelSelect);
                    adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
                        if (ClickUtils.isMultiClickClick(mContext)) {
                            PointCategoryBean.DataBean.ChaptersBean.PointsBean pointsBean = (PointCategoryBean.DataBean.ChaptersBean.PointsBean) baseQuickAdapter.getItem(i);
                            if (view.getId() == R.id.llSelect) { //选择
                                if (idsList.size() >= 10) {
                                    ToastUtils.showToast(itemView.getContext(), "最多标熟10个知识点！");
                                } else {
                                    idsList.add(pointsBean.getId());
                                    pointsBean.setMark(true);
                                    adapter.notifyItemChanged(i);
                                    if (onItemMarkClickListener != null) onItemMarkClickListener.onAddItem (pointsBean);
                                }
                            } else if (view.getId() == R.id.llCancelSelect) { //取消选择
                                idsList.removeIf(pointsBean.getId()::equals);
                                pointsBean.setMark(false);
                                adapter.notifyItemChanged(i);
                                if (onItemMarkClickListener != null) onItemMarkClickListener.onDeleteItem (pointsBean);
                            }
                        }
                    });
                }
            } else {
                binding.ivNext.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.GONE);
            }
            // This last step sets the name color and overrides the level-0 choice made above. The
            // text is dark when the bean is selected or the arrow is visible, as on any row with a
            // non-null children list, and grey otherwise.
            if (treeItem.isSelect() || (binding.ivNext.getVisibility() == View.VISIBLE)) {
                binding.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_323a57));
            } else {
                binding.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_c3c3c3));
            }
        }
    }

    // 为了递归，定义一个接口
    public interface OnItemMarkClickListener {
        void onAddItem (PointCategoryBean.DataBean.ChaptersBean.PointsBean pointsBean);
        void onDeleteItem (PointCategoryBean.DataBean.ChaptersBean.PointsBean pointsBean);
    }
    private OnItemMarkClickListener onItemMarkClickListener;

    /**
     * Call this before the list is bound so that the nested adapters built in bind receive the
     * same listener.
     */
    public void setOnItemMarkClickListener(OnItemMarkClickListener onItemMarkClickListener){
        this.onItemMarkClickListener = onItemMarkClickListener;
    }
}
