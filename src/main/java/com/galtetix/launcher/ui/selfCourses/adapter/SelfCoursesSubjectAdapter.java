/*
 * Lists subjects as tabs: the selected tab shows an icon, and the others show plain names. A tab
 * click becomes either a video request or a course index for the listener. The selection is
 * tracked by subject name in currentSubject, and each ViewHolder reads it back through
 * getBindingAdapter when binding. On a click, the holder first moves the selection and redraws all
 * tabs. It then looks through the subject's children for the grade in Helper.grade and picks which
 * SubjectClickListener callback to call.
 */
package com.galtetix.launcher.ui.selfCourses.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.SelfCoursesTreeBean;
import com.galtetix.launcher.databinding.LayoutSelfCoursesSubjectItemBinding;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class SelfCoursesSubjectAdapter extends RecyclerView.Adapter<SelfCoursesSubjectAdapter.ViewHolder> {
    private List<SelfCoursesTreeBean.DataBean> subjectList = new ArrayList<>();
    private SubjectClickListener clickListener;
    /**
     * Matched against each item's name, not its code, so the starting selection appears only if
     * the list has an item named exactly 数学.
     */
    private String currentSubject = "数学";

    /**
     * A null list is ignored and the old tabs stay. Otherwise the items are copied into this
     * adapter's own list, so later changes to the caller's list do not show until the next update.
     */
    public void updateData(List<SelfCoursesTreeBean.DataBean> list) {
        if (list != null) {
            this.subjectList.clear();
            this.subjectList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public String getCurrentSubject() {
        return currentSubject;
    }

    /**
     * Redraws every tab so the old selection loses its highlight. The holder's click handler calls
     * this before the listener runs.
     */
    public void selectSubject(String name) {
        this.currentSubject = name;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutSelfCoursesSubjectItemBinding binding = LayoutSelfCoursesSubjectItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(subjectList.get(position));
    }

    @Override
    public int getItemCount() {
        return subjectList == null ? 0 : subjectList.size();
    }

    public void setSubjectClickListener(SubjectClickListener listener) {
        this.clickListener = listener;
    }

    public interface SubjectClickListener {
        //获取视频列表
        void onGetVideo(int subjectCode, String courseId);

        //显示课程目录
        void onShowCourseIndex(boolean isShowCourseIndex, int subjectCode, List<SelfCoursesTreeBean.DataBean> data);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each holder builds its own map. The isEmpty check always passes, because it runs from
         * the constructor on a new map.
         */
        private final HashMap<String, Integer> iconMap = new HashMap<>();
        private LayoutSelfCoursesSubjectItemBinding binding;

        public ViewHolder(LayoutSelfCoursesSubjectItemBinding binding) {
            super(binding.getRoot());
            initIconMap();
            this.binding = binding;
        }

        private void initIconMap() {
            if (iconMap.isEmpty()) {
                iconMap.put("数学", R.drawable.ic_self_courses_math);
                iconMap.put("物理", R.drawable.ic_self_courses_physics);
                iconMap.put("化学", R.drawable.ic_self_courses_chemical);
                iconMap.put("生物", R.drawable.ic_self_courses_biology);
                iconMap.put("科学", R.drawable.ic_self_courses_science);
                iconMap.put("地理", R.drawable.ic_self_courses_geography);
                iconMap.put("语文", R.drawable.ic_self_courses_chinese);
                iconMap.put("英语", R.drawable.ic_self_courses_english);
                iconMap.put("道法", R.drawable.ic_self_courses_politics);
                iconMap.put("政治", R.drawable.ic_self_courses_politics);
                iconMap.put("历史", R.drawable.ic_self_courses_history);
            }
        }
        public void bind(SelfCoursesTreeBean.DataBean courses) {
            setSubjectItem(courses);
        }

        private void setSubjectItem(SelfCoursesTreeBean.DataBean courses) {
            //subject选中
            String currentSubject = getBindingAdapter() != null ? ((SelfCoursesSubjectAdapter) getBindingAdapter()).getCurrentSubject() : "";
            boolean isSelected = Objects.equals(currentSubject, courses.getName());
            if (isSelected) {
                binding.tvSubjectSelected.setText(courses.getName());
                binding.selectedGroup.setVisibility(View.VISIBLE);
                binding.tvSubjectNormal.setVisibility(View.GONE);

                // A name with no entry in iconMap leaves the icon view as it was.
                if (iconMap.get(courses.getName()) != null){
                    binding.icon.setImageResource(iconMap.get(courses.getName()));
                }

            } else {
                binding.tvSubjectNormal.setText(courses.getName());
                // INVISIBLE rather than GONE keeps the selected group's space in the layout.
                binding.selectedGroup.setVisibility(View.INVISIBLE);
                binding.tvSubjectNormal.setVisibility(View.VISIBLE);
            }

            // The listener is read from the adapter at click time, so a listener set after binding
            // is still used.
            itemView.setOnClickListener(v -> {
                if (getBindingAdapter() != null) {
                    ((SelfCoursesSubjectAdapter) getBindingAdapter()).selectSubject(courses.getName());
                    SubjectClickListener listener = ((SelfCoursesSubjectAdapter) getBindingAdapter()).clickListener;
                    // Without a listener, the click only moves the selection.
                    if (listener != null) {
                        //主页目录获取
                        if (courses.getChildren() != null) {
                            //课程目录
                            boolean isGradeLevel = false;
                            // For example, with Helper.grade 8 and children coded 7, 8 and 9, the
                            // loop stops at 8. If that child has children, they are shown as an
                            // index with flag true; otherwise videos are requested for that
                            // child's id.
                            for (SelfCoursesTreeBean.DataBean course : courses.getChildren()) {
                                LogUtil.e("grade:" + Helper.grade + ", " + course.getCode() + ", " + course.getName());
                                //判断是不是年级（1-12）
                                if (course.getCode() > 0 && course.getCode() <= 12) {
                                    isGradeLevel = true;
                                }
                                //找到特定年级，展示目录
                                if (course.getCode() == Helper.grade) {
                                    //判断是否有三级
                                    if (course.getChildren() != null) {
                                        listener.onShowCourseIndex(true, courses.getCode(), course.getChildren());
                                        return;
                                    } else {
                                        listener.onGetVideo(courses.getCode(), course.getId());
                                    }

                                    // Both branches end the click here, so only the first child
                                    // whose code equals the grade is used.
                                    return;
                                }
                            }
                            // Reached when no child code equals the grade. If any child had a code
                            // from 1 to 12, videos are requested with a null course id. Otherwise
                            // the subject's children are shown as an index with flag false, for
                            // example for children coded 101 and 102.
                            if (isGradeLevel) {
                                listener.onGetVideo(courses.getCode(), null);
                            } else {
                                listener.onShowCourseIndex(false, courses.getCode(), courses.getChildren());
                            }
                        } else {
                            //无课程目录，获取列表
                            listener.onGetVideo(courses.getCode(), courses.getId());
                        }
                    }
                }
            });
        }
    }
}
