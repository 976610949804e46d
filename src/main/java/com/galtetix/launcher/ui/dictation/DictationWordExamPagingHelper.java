/*
 * Splits a list of exam items into pages that fit a view of the given width and height. paginate
 * must run first; getPageCount and getPage then read the pages it stored, and each new call
 * discards the previous pages. For each item, it fills in per-character marks when none exist,
 * inflates and binds a view through the supplied DictationAdapter into a cached holder, and
 * measures that view at the full width. A running line-length estimate decides when an item adds
 * height, and a page closes when the next item would push that height past the limit.
 */
package com.galtetix.launcher.ui.dictation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetix.launcher.bean.SpecialExamBean;
import com.galtetix.launcher.bean.WordUserMark;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DictationWordExamPagingHelper {
    private final Context context;
    private final int recyclerViewWidth;
    private final int recyclerViewHeight;
    private final List<List<SpecialExamBean.ItemDto>> pagedData = new ArrayList<>();
    private final LayoutInflater inflater;
    // 测量用的ViewHolder缓存，按seq区分
    private final Map<Integer, RecyclerView.ViewHolder> viewHolderCache = new HashMap<>();

    public DictationWordExamPagingHelper(Context context, int recyclerViewWidth, int recyclerViewHeight) {
        this.context = context;
        this.recyclerViewWidth = recyclerViewWidth;
        this.recyclerViewHeight = recyclerViewHeight;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 对数据进行分页计算
     */
    public void paginate(List<SpecialExamBean.ItemDto> itemData, DictationAdapter adapter) {
        // 清除旧的分页数据
        pagedData.clear();

        List<SpecialExamBean.ItemDto> currentPageData = new ArrayList<>();

        int curHeight = 0;
        // Running estimate along the current line. curHeight only grows when this estimate reaches
        // the width, so items that stay on the same line add no height.
        int curWorldLength = 0;

        for (int i = 0; i < itemData.size(); i++) {
            SpecialExamBean.ItemDto currentItemData = itemData.get(i);
            // Each item must have a non-null resource word with non-null words. Missing marks are
            // filled with one mark per character, each set to 0; "cat" gets three marks.
            if (currentItemData.getResourceWordVo().getWordUserMarks() == null || currentItemData.getResourceWordVo().getWordUserMarks().size() == 0) {
                List<WordUserMark> wordUserMarks = new ArrayList<>();
                for (int k = 0; k < currentItemData.getResourceWordVo().getWords().length(); k++) {
                    WordUserMark wordUserMark = new WordUserMark();
                    wordUserMark.setWord(currentItemData.getResourceWordVo().getWords().charAt(k) + "");
                    wordUserMark.setUserMark(0);
                    wordUserMarks.add(wordUserMark);
                }
                currentItemData.getResourceWordVo().setWordUserMarks(wordUserMarks);
            }
            // 创建测量用的View
            View view = createViewForMeasurement(adapter, currentItemData);

            // An item with no measuring view would be left out of every page.
            if (view == null)
                continue;

            int widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerViewWidth, View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(widthSpec, heightSpec);

            int curItemHeight = view.getMeasuredHeight();
            // Example with width 1000: a 3-character item adds 3*150+60 = 510, so the estimate is
            // 510 and no height is added. A second 3-character item brings it to 1020, which adds
            // that item's height and restarts the line at 200. Landing exactly on 1000 would
            // restart it at 0.
            curWorldLength += currentItemData.getResourceWordVo().getWords().length() * 150 + 60;
            if (curWorldLength >= recyclerViewWidth) {
                curHeight += curItemHeight;
                if (curWorldLength == recyclerViewWidth) {
                    curWorldLength = 0;
                } else {
                    curWorldLength = 200;
                }
            }
            // An extra 50 is added on top of the heights. Because the check requires a non-empty
            // page, an item taller than the page still gets a page of its own. curWorldLength is
            // not reset here, so the line estimate carries over onto the new page.
            if (curHeight + curItemHeight + 50 > recyclerViewHeight && !currentPageData.isEmpty()) {
                pagedData.add(currentPageData);
                currentPageData = new ArrayList<>();
                curHeight = 0; // Reset for the new page
            }
            currentPageData.add(currentItemData);
        }

        // 加入最后一页（可能还未填满）
        if (!currentPageData.isEmpty()) {
            pagedData.add(currentPageData);
        }
    }

    /**
     * 获取分页总数
     */
    public int getPageCount() {
        return pagedData.size();
    }

    /**
     * 获取指定页的数据
     */
    public List<SpecialExamBean.ItemDto> getPage(int pageIndex) {
        // Out-of-range indexes, including any index before paginate has run, give a new empty
        // list. An index in range returns the stored page list itself.
        if (pageIndex < 0 || pageIndex >= pagedData.size()) {
            return new ArrayList<>();
        }
        return pagedData.get(pageIndex);
    }


    // 创建并绑定用于测量的View
    private View createViewForMeasurement(DictationAdapter adapter, SpecialExamBean.ItemDto item) {
        // The item's seq is used as the view type, so the cache holds one holder per seq value,
        // and that holder is rebound for each item sharing the value. The bind passes -1 instead
        // of a list position, and the returned view reflects only this latest bind.
        int viewType = item.getSeq();

        // ViewHolder缓存实现
        RecyclerView.ViewHolder holder;
        if (viewHolderCache.containsKey(viewType)) {
            holder = viewHolderCache.get(viewType);
        } else {
            // 以FakeParent作为父容器创建ViewHolder
            ViewGroup fakeParent = new FakeParent(context);
            holder = adapter.onCreateViewHolder(fakeParent, viewType);
            viewHolderCache.put(viewType, holder);
        }

        // 绑定数据
        adapter.onBindViewHolder(holder, -1, item);

        return holder.itemView;
    }


    // 创建一个简单的ViewGroup作为父容器
    private static class FakeParent extends ViewGroup {
        /**
         * Gives onCreateViewHolder a parent ViewGroup without attaching the created view anywhere.
         * The parent is never laid out, so onLayout does nothing.
         */
        public FakeParent(Context context) {
            super(context);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // 不需要布局逻辑
        }
    }

}
