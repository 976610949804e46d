/*
 * Binds each string to one text button and styles it by the aiType fixed at construction: types 2,
 * 3 and 6 each set their own background and text colour, and every bind also sets the button's
 * size in dp, converted to pixels.
 */
package com.galtetix.launcher.adapter;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.util.StringHelper;

import java.util.List;

public class AILanguageButtonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    /**
     * Fixed for the adapter's life, so every item in one adapter takes the same branch below.
     */
    private int aiType;

    public AILanguageButtonAdapter(List<String> data, int aiType) {
        super(R.layout.item_ai_language_button, data);
        this.aiType=aiType;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, String s) {
        TextView view = baseViewHolder.getView(R.id.tv_button);
        // Height starts at 34 dp. Type 2 and the fallback branch raise it to 36, so types 3 and 6
        // end at 102×34 dp, while type 2 and any other value end at 120×36 dp.
        int dpHeight=34,dpWidth;
        if (aiType==2){
            view.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_ai_language_button1));
            view.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            view.setTypeface(Typeface.DEFAULT_BOLD);
            dpWidth=120;
            dpHeight=36;
        }else if (aiType==3){
            view.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_ai_language_button2));
            view.setTextColor(ContextCompat.getColor(getContext(), R.color.color_533629));
            dpWidth=102;
        }else if (aiType==6){
            view.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_ai_button6));
            view.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            dpWidth=102;
        }else {
            dpWidth=120;
            dpHeight=36;
        }
        view.setText(s);
        // Edits the view's existing params and sets them back so the new size is applied; this
        // relies on the layout already giving the view params.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width= StringHelper.Dip2Px(getContext(),dpWidth);
        layoutParams.height= StringHelper.Dip2Px(getContext(),dpHeight);
        view.setLayoutParams(layoutParams);
    }
}
