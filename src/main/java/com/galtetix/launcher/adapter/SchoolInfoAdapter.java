/*
 * Supplies school-name suggestions. Filtering scans originalList, a copy taken at construction,
 * and keeps names that contain the lowercased, trimmed query; it also stores that query in
 * KeyWord. getCount and getItem read only filteredList, so the adapter reports zero rows until a
 * filter has run. publishResults also refills the base ArrayAdapter's own list when there are
 * matches, but counts and items still come from filteredList. getView colours the first occurrence
 * of KeyWord in each shown name.
 */
package com.galtetix.launcher.adapter;

import android.content.Context;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.SchoolInfoBean;

import java.util.ArrayList;
import java.util.List;

public class SchoolInfoAdapter extends ArrayAdapter<SchoolInfoBean> {
    private Context context;
    private int layoutRes;
    /**
     * Later changes to the list given to the constructor are not seen by filtering.
     */
    private List<SchoolInfoBean> originalList = null;
    private List<SchoolInfoBean> filteredList;
    /**
     * Set in performFiltering, which Filter runs on a worker thread, and read in getView on the UI
     * thread.
     */
    private String KeyWord = "";

    public SchoolInfoAdapter(@NonNull Context context, int resource, @NonNull List<SchoolInfoBean> objects) {
        super(context, resource, objects);
        this.context = context;
        this.layoutRes = resource;
        this.originalList = new ArrayList<>(objects); // 保存原始数据的副本
        this.filteredList = new ArrayList<>();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Comes from filteredList through the getItem override, not from the base adapter's list.
        SchoolInfoBean school = getItem(position);
        ViewHolder viewHolder;

        // Inflates once per new row and caches the name view in the row's tag; recycled rows reuse
        // it.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.textView = convertView.findViewById(R.id.tv_school_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //把搜索结果中的关键字变化颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_007FE9));
        String orgName = school.getOrgName();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(school.getOrgName());
        // The span covers the first match only. For example, name "city school" with KeyWord
        // "school" is coloured from 5 to 11.
        spannableString.setSpan(colorSpan, orgName.indexOf(KeyWord), orgName.indexOf(KeyWord) + KeyWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.textView.setText(spannableString);
        return convertView;
    }

    @Override
    public int getCount() {
        return filteredList.size();
    }

    @Nullable
    @Override
    public SchoolInfoBean getItem(int position) {
        return filteredList.get(position);
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A fresh list is built here, so a null or empty constraint leaves zero
                // rows.
                List<SchoolInfoBean> newList = new ArrayList<>();

                if (constraint != null && constraint.length() != 0) {
                    // Only the query is lowercased, and contains is case-sensitive, so a query of
                    // " Abc " becomes "abc" and matches names written in lower case.
                    String filterString = constraint.toString().toLowerCase().trim();
                    // KeyWord changes only for a non-empty query, so clearing the query keeps the
                    // previous highlight word.
                    KeyWord = filterString;
                    for (SchoolInfoBean item : originalList) {
                        if (item.getOrgName().contains(filterString)) {
                            newList.add(item);
                        }
                    }
                }
                results.values = newList;
                results.count = newList.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // filteredList is replaced here on the UI thread, and the change is always
                // notified, even with no matches.
                if (results != null) {
                    // Swaps in the list built on the worker thread; this is what getCount and
                    // getItem then read.
                    filteredList = (List<SchoolInfoBean>) results.values;
                }
                // The base list is cleared and refilled only when something matched.
                if (results != null && results.count > 0) {
                    clear();
                    addAll((List<SchoolInfoBean>) results.values);
                }
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the name view for one inflated row.
     */
    class ViewHolder {
        TextView textView;
    }
}
