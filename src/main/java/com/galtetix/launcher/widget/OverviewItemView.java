/*
 * Compound view that shows a value, a unit and a description. The report item layout is inflated
 * into this frame, centered at its wrapped size, and filled from XML attributes when they are
 * given. The setters later overwrite those texts, and every constructor assigns binding before any
 * setter can be called.
 */
package com.galtetix.launcher.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.LayoutReportItemBinding;

public class OverviewItemView extends FrameLayout {
    private LayoutReportItemBinding binding;
    
    public OverviewItemView(@NonNull Context context) {
        super(context);
        init(context, null);
    }
    
    public OverviewItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }
    
    public OverviewItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
    
    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        // 设置布局
        binding = LayoutReportItemBinding.inflate(LayoutInflater.from(context), this, true);
        // The inflated root wraps its content and is centered, so the item sits in the middle when
        // this frame is larger than it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.CENTER;
        binding.getRoot().setLayoutParams(params);
        
        // 处理自定义属性
        if (attrs != null) {
            // Attributes are read by their position in the OverviewItemView styleable array: index
            // 2 as the integer value, 1 as the unit and 0 as the description.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OverviewItemView);
            try {
                // 数值
                int value = a.getInt(2, 0);
                // A missing value attribute reads as 0 and is shown as the text "0".
                binding.tvValue.setText(String.valueOf(value));
                // 单位
                String unit = a.getString(1);
                binding.tvUnit.setText(unit);
                // 描述
                String desc = a.getString(0);
                binding.tvDesc.setText(desc);
            } catch (Exception e) {
                // A failure is printed and skipped, leaving any texts already set in place; the
                // finally block still recycles the array.
                e.printStackTrace();
            } finally {
                a.recycle();
            }
        }
    }
    
    public void setValue(String value) {
        binding.tvValue.setText(value);
    }
    
    public void setUnit(String unit) {
        binding.tvUnit.setText(unit);
    }
    
    public void setDescription(String description) {
        // Null becomes empty text here, while setUnit passes null straight to the view.
        binding.tvDesc.setText(description != null ? description : "");
    }
}
