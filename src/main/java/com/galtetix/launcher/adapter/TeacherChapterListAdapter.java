/*
 * Draws a chapter tree in which each row hosts its own nested RecyclerView for its children. That
 * nested list gets a new adapter of this same class every time the row binds. Binding changes the
 * shared beans in place: it sets child levels, marks the leaf whose id matches chapterId as
 * selected, and click toggling flips the open flag. Leaves show a colored mastery label when
 * showStatus is true. Clicks at any depth bubble up through each nested adapter's listener to the
 * listener set on the top adapter. The reported position is relative to the list that holds the
 * clicked bean.
 */
package com.galtetix.launcher.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.drawable.DrawableCreator;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.ChapterListBean;
import com.galtetix.launcher.databinding.ItemKsChildHighBinding;

import java.util.List;
import java.util.Objects;

public class TeacherChapterListAdapter extends RecyclerView.Adapter<TeacherChapterListAdapter.TreeViewHolder> {

    /**
     * The list is held by reference, not copied. Its beans are changed by bind and by clicks, so
     * those changes are visible to whoever owns the list.
     */
    private final List<ChapterListBean.DataBean> treeItemList;
    private final Context mContext;
    /**
     * A leaf whose id equals this value gets select set to true during bind. Nothing in this class
     * sets it back to false.
     */
    private String chapterId;
    private boolean showStatus;
    /**
     * 点击监听
     */
    private OnItemClickListener onItemClickListener;

    public TeacherChapterListAdapter(Context context, List<ChapterListBean.DataBean> treeItemList,
                                     String chapterId, boolean showStatus) {
        this.mContext = context;
        this.treeItemList = treeItemList;
        this.chapterId = chapterId;
        this.showStatus = showStatus;
    }

    /**
     * setSelectPosition stores this value and rebinds every row. bind itself decides highlight
     * from bean.isSelect(), not from this position.
     */
    private int selectPosition = -1;

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TreeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemKsChildHighBinding inflate = ItemKsChildHighBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TreeViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull TreeViewHolder holder, int position) {
        holder.bind(treeItemList.get(position));
    }

    @Override
    public int getItemCount() {
        return treeItemList.size();
    }

    /**
     * This does not notify. Only rows bound afterwards see the new id, and nested adapters receive
     * it only when their parent row rebinds and creates them again.
     */
    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public class TreeViewHolder extends RecyclerView.ViewHolder {

        private final ItemKsChildHighBinding binding;

        public TreeViewHolder(ItemKsChildHighBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(ChapterListBean.DataBean bean) {
            // 设置缩进
            binding.tvName.setPadding(25 * bean.getLocalLevel(), 0, 0, 0);
            binding.tvName.setText(bean.getName());
            binding.llLayout.setVisibility(View.VISIBLE);
            binding.llName.setVisibility(View.VISIBLE);

            // The rounded background is created once for each adapter instance and reused by every
            // top-level row. Nested adapters build their own copy.
            if (null == drawable) {
                drawable = new DrawableCreator.Builder().setCornersRadius(20.0F)
                        .setSolidColor(ContextCompat.getColor(mContext, R.color.color_f5f7fa)).build();
            }
            // Rows with children show an open or closed arrow and no status label. Rows without
            // children are treated as leaves.
            if (bean.getChildren() != null && !bean.getChildren().isEmpty()) {
                // 更新箭头方向
                if (bean.isOpen()) {
                    binding.ivNext.setImageResource(R.drawable.ic_black_arrow_open);
                } else {
                    binding.ivNext.setImageResource(R.drawable.ic_black_arrow_close);
                }
                binding.tvStatus.setVisibility(View.GONE);
            } else {
                try {
                    // A match only ever sets select to true. A leaf selected by an earlier
                    // chapterId therefore stays highlighted unless the bean is reset elsewhere.
                    if (chapterId != null && bean.getId() != null) {
                        if (Objects.equals(chapterId, bean.getId())) {
                            bean.setSelect(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bean.isSelect()) {
                    binding.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_007FE9));
                } else {
                    binding.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_323a57));
                }
                binding.ivNext.setVisibility(View.GONE);
                // The status text is still filled in below when showStatus is false. It is only
                // hidden.
                if (showStatus) {
                    binding.tvStatus.setVisibility(View.VISIBLE);
                } else {
                    binding.tvStatus.setVisibility(View.GONE);
                }
                if (bean.getStatus() != null) {
                    // Status 1 reads 已掌握. Statuses 2 and 3 both read 未掌握, 4 reads 未测 and 5 reads
                    // 未完成. Any other value leaves the text and color from the recycled view.
                    switch (bean.getStatus()) {
                        case 1:
                            binding.tvStatus.setText("已掌握");
                            binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_21ffa7));
                            break;
                        case 2:
                        case 3:
                            binding.tvStatus.setText("未掌握");
                            binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff2150));
                            break;
                        case 4:
                            binding.tvStatus.setText("未测");
                            binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_c3c3c3));
                            break;
                        case 5:
                            binding.tvStatus.setText("未完成");
                            binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_c3c3c3));
                            break;
                    }
                }
                if (bean.isTask()) {
                    binding.ivTask.setVisibility(View.VISIBLE);
                } else {
                    binding.ivTask.setVisibility(View.GONE);
                }
            }

            // 顶层节点显示圆角背景
            if (bean.getLocalLevel() == 0) {
                binding.llName.setBackground(drawable);
            } else {
                binding.llName.setBackground(null);
            }

            // A click toggles the open flag even for leaves, redraws this row, and reports the
            // bean to the listener. It then calls setSelectPosition, which rebinds every row of
            // this adapter and so rebuilds any nested lists.
            itemView.setOnClickListener(v -> {
                // 触发点击事件
                bean.setOpen(!bean.isOpen());  // 切换展开状态
                notifyItemChanged(getBindingAdapterPosition());
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, getBindingAdapterPosition(), bean);  // 向外部抛出
                }
                TeacherChapterListAdapter.this.setSelectPosition(getBindingAdapterPosition());
            });
            // Set again inside the branch below. Leaves end up hidden either way.
            binding.recyclerView.setVisibility(bean.isOpen() ? View.VISIBLE : View.GONE);
            // 如果有子数据，设置子节点的缩进
            if (bean.getChildren() != null && !bean.getChildren().isEmpty()) {
                binding.ivNext.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(bean.isOpen() ? View.VISIBLE : View.GONE);  // 控制子节点显示/隐藏

                // 设置子节点缩进
                int childLevel = bean.getLocalLevel() + 1;
                for (ChapterListBean.DataBean child : bean.getChildren()) {
                    child.setLocalLevel(childLevel);
                }

                // A new layout manager and child adapter are created on each bind, so nested
                // scroll position and adapter state are not kept between binds. The child adapter
                // inherits the current chapterId and showStatus.
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                TeacherChapterListAdapter adapter = new TeacherChapterListAdapter(mContext, bean.getChildren(), chapterId,
                        showStatus);
                binding.recyclerView.setAdapter(adapter);

                // The listener is forwarded at each nesting level. A listener set only on the top
                // adapter therefore receives clicks from every depth, with the position taken from
                // the child's own list.
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, ChapterListBean.DataBean bean) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(view, position, bean);
                        }
                    }
                });
            } else {
                binding.ivNext.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.GONE);
            }

            // Applied after both branches, so parent rows are also colored by their select flag
            // and not only leaves.
            if (bean.isSelect()) {
                binding.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_007FE9));
            } else {
                binding.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_323a57));
            }
        }
    }

    /**
     * Cache for the rounded top-level background, filled lazily by bind.
     */
    private Drawable drawable;

    /**
     * 定义接口
     */
    public interface OnItemClickListener {
        /**
         * 监听回调
         */
        void onItemClick(View view, int position, ChapterListBean.DataBean bean);
    }

    /**
     * 设置监听
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
