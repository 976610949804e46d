/*
 * Shows a course tree as a flat RecyclerView list, indenting each row by depth and highlighting
 * the leaf the user picked. updateData walks the tree depth first into displayList and writes each
 * node's level. It descends only into nodes that report isExpanded. A click on a leaf stores its
 * id, redraws all rows and reports the node to CourseClickListener; clicks on rows that have
 * children change nothing here.
 */
package com.galtetix.launcher.ui.selfCourses.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.utils.DensityUtil;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.SelfCoursesTreeBean;
import com.galtetix.launcher.databinding.LayoutSelfCoursesItemBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SelfCoursesAdapter extends RecyclerView.Adapter<SelfCoursesAdapter.ViewHolder> {
        /**
         * originalData keeps the tree that was passed in, while displayList holds the visible rows
         * in display order.
         */
        private List<SelfCoursesTreeBean.DataBean> originalData;
        private List<SelfCoursesTreeBean.DataBean> displayList;
        private CourseClickListener listener;
        private Context context;
        //当前勾选选中的课程id
        private String selectedCourseId = "";
        private void setSelectCourse(String id) {
            this.selectedCourseId = id;
        }
        public SelfCoursesAdapter(Context context, List<SelfCoursesTreeBean.DataBean> data) {
            this.context = context;
            this.displayList = new ArrayList<>();
            this.originalData = data;
            updateData(data);
        }

        /**
         * Clearing displayList first matters because flattenTree only appends; without the clear,
         * a second update would show every row twice.
         */
        public void updateData(List<SelfCoursesTreeBean.DataBean> data) {
            this.originalData = data;
            displayList.clear();
            flattenTree(data, 0);
            notifyDataSetChanged();
        }

        /**
         * Pre-order walk: a parent is added before its children. For example, an expanded root A
         * with children B and C gives rows A(0), B(1), C(1), while a collapsed node adds only
         * itself. The level is written onto the bean itself.
         */
        private void flattenTree(List<SelfCoursesTreeBean.DataBean> nodes, int level) {
            for (SelfCoursesTreeBean.DataBean node : nodes) {
                node.setLevel(level);
                displayList.add(node);
                if (node.isExpanded() && node.hasChildren()) {
                    flattenTree(node.getChildren(), level + 1);
                }
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutSelfCoursesItemBinding binding = LayoutSelfCoursesItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bind(displayList.get(position));
        }

        @Override
        public int getItemCount() {
            return displayList == null ? 0 : displayList.size();
        }

        /**
         * Despite the name, only leaf rows react. The id is stored, every row is rebound so the
         * old highlight clears, and then the listener is told.
         */
        public void toggleExpand(int position) {
            SelfCoursesTreeBean.DataBean node = displayList.get(position);
            if (!node.hasChildren()) {
                setSelectCourse(node.getId());
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onCourseClick(node);
                }
            }
        }

        public void setCourseClickListener(CourseClickListener listener) {
            this.listener = listener;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private LayoutSelfCoursesItemBinding binding;

            public ViewHolder(LayoutSelfCoursesItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            public void bind(SelfCoursesTreeBean.DataBean node) {
                // The indent grows by 16dp per level. For example, a level-2 row gets 32dp of left
                // padding converted to pixels, and level 0 gets none.
                int padding = node.getLevel() * DensityUtil.dip2px(LauncherApplication.getInstance(), 16);
                binding.tvName.setPadding(padding, 0, 0, 0);
                binding.tvName.setText(node.getName());
                //根节点
                if (node.getLevel() == 0) {
                    binding.rootView.setBackgroundResource(R.drawable.shape_corner10_e9edf7);
                    binding.tvName.setTextColor(ContextCompat.getColor(context, R.color.color_323a57));
                } else {
                    //选中
                    if (!node.hasChildren() && Objects.equals(selectedCourseId, node.getId())) {
                        binding.rootView.setBackgroundResource(R.drawable.shape_corner10_eaf6ff);
                        binding.tvName.setTextColor(ContextCompat.getColor(context, R.color.color_007FE9));
                    } else {
                        // Every other row resets its background and text colour explicitly, so a
                        // recycled row does not keep an earlier highlight.
                        binding.rootView.setBackgroundColor(Color.TRANSPARENT);
                        binding.tvName.setTextColor(ContextCompat.getColor(context, R.color.color_8E91A3));
                    }
                }

                // The position is read at click time rather than captured in bind, because rows
                // can move after binding. NO_POSITION means the holder has no current place in the
                // adapter, and the click is dropped.
                itemView.setOnClickListener(v -> {
                    int pos = getBindingAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        toggleExpand(pos);
                    }
                });
            }
        }

        public interface CourseClickListener {
            void onCourseClick(SelfCoursesTreeBean.DataBean course);
        }
    }
