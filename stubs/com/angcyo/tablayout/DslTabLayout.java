// Stand-in for com.angcyo.tablayout's DslTabLayout (not served by any registry here): a horizontal
// row of tab views; a tap or setCurrentItem selects a tab and tells the index-change observers.
package com.angcyo.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class DslTabLayout extends LinearLayout {

    /** Called once with the layout when an observer is added; the return value is ignored. */
    public interface ConfigAction {
        Object invoke(DslTabLayout tabLayout);
    }

    /** Told the previous and the new index; the return value is ignored. */
    public interface IndexChangeAction {
        Object invoke(int fromIndex, int toIndex, boolean reselect, boolean fromUser);
    }

    private final List<IndexChangeAction> indexChangeActions = new ArrayList<>();
    private int currentIndex = -1;

    public DslTabLayout(Context context) {
        super(context);
    }

    public DslTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DslTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void observeIndexChange(ConfigAction config, IndexChangeAction action) {
        if (config != null) {
            config.invoke(this);
        }
        indexChangeActions.add(action);
    }

    public void setCurrentItem(int index, boolean notify, boolean fromUser) {
        int fromIndex = currentIndex;
        currentIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        if (notify) {
            for (IndexChangeAction action : new ArrayList<>(indexChangeActions)) {
                action.invoke(fromIndex, index, fromIndex == index, fromUser);
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(v -> setCurrentItem(indexOfChild(v), true, true));
    }
}
