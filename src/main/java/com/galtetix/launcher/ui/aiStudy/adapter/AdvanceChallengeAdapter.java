/*
 * Binds a list of knowledge-point challenges into RecyclerView rows, unlocking rows up to a
 * computed current position and locking every later row. updateData copies the items, stores the
 * resource-ID list and recomputes that position through getCurrentChallengePosition, then triggers
 * a full refresh. onBindViewHolder passes each item, the click listener and the resource IDs to
 * ViewHolder.bind. bind reads the adapter's level and current position back through
 * getBindingAdapter, picks island or planet art and a status-specific set of visible views, and
 * wires the visible buttons to the BtnClickListener.
 */
package com.galtetix.launcher.ui.aiStudy.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.utils.DensityUtil;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.KnowledgeItemBean;
import com.galtetix.launcher.databinding.ItemAdvanceChallengeBinding;

import java.util.ArrayList;
import java.util.List;

public class AdvanceChallengeAdapter extends RecyclerView.Adapter<AdvanceChallengeAdapter.ViewHolder> {
    /**
     * Callbacks raised from a row's buttons: start for a not-started point, and restart or
     * go-study for a point that is neither not-started nor cleared.
     */
    public interface BtnClickListener {
        void onStartChallenge(KnowledgeItemBean.DataBean bean);

        void onRestartChallenge(KnowledgeItemBean.DataBean bean);

        void onGoStudy(KnowledgeItemBean.DataBean bean);
    }

    private BtnClickListener mBtnClickListener;

    private List<KnowledgeItemBean.DataBean> knowledgeItems = new ArrayList<>();
    /**
     * Index of the furthest unlocked row; every row with a greater adapter position renders
     * locked. It is recomputed only in updateData.
     */
    private int currentChallengePosition = 0; // 当前挑战位置

    /**
     * Point IDs that earn the task badge; updateData replaces this by reference rather than
     * copying it.
     */
    private ArrayList<String> resourceIds = new ArrayList<>();
    /**
     * Fixed per adapter: 5 selects island art and any other value planet art, while 6 also sets
     * the olympiad medal image and indents the first row.
     */
    private final int level;

    public void setBtnClickListener(BtnClickListener listener) {
        this.mBtnClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Art is picked by position modulo the array length, so with four entries position 5 uses
         * the second image; locked and unlocked arrays are index-aligned.
         */
        private final int[] islandImages = {R.drawable.icon_island1, R.drawable.icon_island2, R.drawable.icon_island3, R.drawable.icon_island4};

        private final int[] islandImagesLocked = {R.drawable.icon_island1_disable, R.drawable.icon_island2_disable, R.drawable.icon_island3_disable, R.drawable.icon_island4_disable};

        private final int[] planetImages = {R.drawable.icon_planet1, R.drawable.icon_planet2, R.drawable.icon_planet3, R.drawable.icon_planet4};

        private final int[] planetImagesLocked = {R.drawable.icon_planet1_disable, R.drawable.icon_planet2_disable, R.drawable.icon_planet3_disable, R.drawable.icon_planet4_disable};

        /**
         * Base left padding captured on this holder's first level-6 bind; later binds add to this
         * base rather than to the current padding, so a reused holder never accumulates the 282dp
         * indent.
         */
        private int originPaddingLeft = -1;
        private final ItemAdvanceChallengeBinding binding;

        public ViewHolder(ItemAdvanceChallengeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @SuppressLint("SetTextI18n")
        public void bind(final KnowledgeItemBean.DataBean itemBean, final BtnClickListener listener, ArrayList<String> resourceIds) {
            // This adapter position drives the art index, the first-row indent and the lock
            // comparison.
            int currentPosition = getBindingAdapterPosition();
            binding.tvKnowledge.setText(itemBean.getPointName());
            // The task badge shows only when the point's ID is listed and the point is not
            // cleared.
            if (resourceIds != null && !resourceIds.isEmpty() && resourceIds.contains(itemBean.getPointId()) && itemBean.getStatus() != KnowledgeItemBean.ChallengeStatus.CHALLENGE_CLEARED.value) {
                binding.tvTask.setVisibility(View.VISIBLE);
            } else {
                binding.tvTask.setVisibility(View.GONE);
            }

            AdvanceChallengeAdapter adapter = (AdvanceChallengeAdapter) getBindingAdapter();
            // With no owning adapter, the row keeps only its name and badge, because level and
            // lock state can't be read.
            if (adapter == null) return;

            int level = adapter.level;
            if (level == 6) {
                if (originPaddingLeft == -1) {
                    originPaddingLeft = itemView.getPaddingLeft();
                }
                // Only the first row gets the extra 282dp left indent; other rows get the captured
                // base back, which matters because holders move between positions.
                if (currentPosition == 0) {
                    itemView.setPadding(originPaddingLeft + DensityUtil.dip2px(itemView.getContext(), 282), itemView.getPaddingTop(), itemView.getPaddingRight(), itemView.getPaddingBottom());
                } else {
                    itemView.setPadding(originPaddingLeft, itemView.getPaddingTop(), itemView.getPaddingRight(), itemView.getPaddingBottom());
                }
                // Sets the medal image only; whether it is visible is decided by the status
                // branches below.
                binding.ivMedal.setImageResource(R.drawable.icon_medal_olympiad);
            }
            // 设置图标和锁状态
            if (getBindingAdapterPosition() > adapter.currentChallengePosition) {
                // 高于当前挑战的关卡，显示锁定状态
                if (level == 5) {
                    binding.ivIsland.setImageResource(islandImagesLocked[currentPosition % islandImagesLocked.length]);
                } else {
                    binding.ivIsland.setImageResource(planetImagesLocked[currentPosition % planetImagesLocked.length]);
                }
                // Locked rows hide every status control, so a listener left over from an earlier
                // bind can't be triggered.
                binding.ivLock.setVisibility(View.VISIBLE);
                binding.statusGroup.setVisibility(View.GONE);
                binding.ivMedal.setVisibility(View.GONE);
                binding.ivStartChallenge.setVisibility(View.GONE);
                binding.llRestart.setVisibility(View.GONE);
            } else {
                // 当前及之前的关卡，显示正常状态
                if (level == 5) {
                    binding.ivIsland.setImageResource(islandImages[currentPosition % islandImages.length]);
                } else {
                    binding.ivIsland.setImageResource(planetImages[currentPosition % planetImages.length]);
                }
                binding.ivLock.setVisibility(View.GONE);
                // 根据状态设置不同的视图可见性
                if (itemBean.getStatus() == KnowledgeItemBean.ChallengeStatus.NOT_STARTED.value) {
                    // 只显示挑战按钮，隐藏统计信息和状态
                    binding.statusGroup.setVisibility(View.GONE);
                    binding.ivMedal.setVisibility(View.GONE);
                    binding.llRestart.setVisibility(View.GONE);
                    binding.ivStartChallenge.setVisibility(View.VISIBLE);
                    // The lambda captures the listener passed at bind time, so a listener set
                    // later takes effect only after the row is rebound.
                    binding.ivStartChallenge.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onStartChallenge(itemBean);
                        }
                    });

                } else if (itemBean.getStatus() == KnowledgeItemBean.ChallengeStatus.CHALLENGE_CLEARED.value) {
                    // 显示正确率，隐藏"重新挑战"、"提升练习"且显示勋章
                    binding.statusGroup.setVisibility(View.VISIBLE);
                    binding.ivMedal.setVisibility(View.VISIBLE);
                    binding.llRestart.setVisibility(View.GONE);
                    binding.ivStartChallenge.setVisibility(View.GONE);

                    binding.ivStatus.setImageResource(R.drawable.bg_level_cleared);
                    // The rate is cast to int before formatting, so a fractional rate such as 87.9
                    // shows as 87.
                    binding.tvAccuracy.setText(binding.getRoot().getContext().getString(R.string.accuracy, (int) (itemBean.getCorrectRate())));

                } else {
                    // 显示正确率，"重新挑战"、"提升练习"且隐藏勋章
                    binding.statusGroup.setVisibility(View.VISIBLE);
                    binding.ivMedal.setVisibility(View.GONE);
                    binding.llRestart.setVisibility(View.VISIBLE);
                    binding.ivStartChallenge.setVisibility(View.GONE);

                    // Any status that is neither not-started nor cleared ends up here, showing the
                    // failed background with restart and study actions.
                    binding.ivStatus.setImageResource(R.drawable.bg_level_failed);
                    binding.tvAccuracy.setText(binding.getRoot().getContext().getString(R.string.accuracy, (int) (itemBean.getCorrectRate())));

                    binding.ivRestartChallenge.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onRestartChallenge(itemBean);
                        }
                    });
                    binding.tvGoStudy.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onGoStudy(itemBean);
                        }
                    });
                }
            }
        }
    }

    public AdvanceChallengeAdapter(int level) {
        this.level = level;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateData(List<KnowledgeItemBean.DataBean> data, ArrayList<String> resourceIds) {
        // Items are copied into the adapter's own list, so later changes to the caller's list
        // don't appear; null data empties the adapter.
        knowledgeItems.clear();
        if (data != null) {
            knowledgeItems.addAll(data);
        }
        // A null resourceIds keeps the previous list rather than clearing it.
        if (resourceIds != null) {
            this.resourceIds = resourceIds;
        }
        // 更新当前挑战位置
        currentChallengePosition = getCurrentChallengePosition(knowledgeItems);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAdvanceChallengeBinding binding = ItemAdvanceChallengeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        KnowledgeItemBean.DataBean itemBean = knowledgeItems.get(position);
        holder.bind(itemBean, mBtnClickListener, resourceIds);
    }

    @Override
    public int getItemCount() {
        return knowledgeItems.size();
    }

    /**
     * 获取当前正在挑战的位置
     *
     * @param items 知识点数据列表
     * @return 当前挑战位置索引 (0-based)
     */
    public int getCurrentChallengePosition(List<KnowledgeItemBean.DataBean> items) {
        if (items == null || items.size() <= 0) {
            // Empty or null input yields 0, the same position used for an empty adapter.
            return 0;
        }
        // 最后一关状态为1时定位到最后一关
        if (items.get(items.size() - 1).getStatus() == 1) {
            // If the last item has status 1, it becomes current regardless of earlier items:
            // statuses [1,0,1] give 2, which unlocks every row.
            return items.size() - 1;
        }
        // Otherwise the first item whose status isn't 1 is current: [1,1,0,2] gives 2, so rows 0
        // to 2 are unlocked and row 3 is locked.
        for (int i = 0; i < items.size(); i++) {
            KnowledgeItemBean.DataBean item = items.get(i);
            if (item.getStatus() != 1) {
                return i;
            }
        }
        return 0;
    }
}
