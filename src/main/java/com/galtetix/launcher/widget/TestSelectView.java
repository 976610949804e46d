/*
 * Inflates a name, content and icon layout into itself and fills the two texts from XML
 * attributes, falling back to the defaults 单元 and 10. Afterwards callers can change the content
 * text and the icon. Its measured size always equals the sizes in the parent's measure spec.
 */
package com.galtetix.launcher.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtetix.launcher.R;

public class TestSelectView extends FrameLayout {
    private TextView tvName;
    private TextView tvContent;
    private ImageView ivIcon;
    private String name = "单元";
    private String content = "10";
    public TestSelectView(Context context) {
        super(context);
        init(context, null);
    }

    public TestSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TestSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_test_select, this, true);
        tvName = findViewById(R.id.tvName);
        tvContent = findViewById(R.id.tvContent);
        ivIcon = findViewById(R.id.ivIcon);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.TestSelectView);
            // 索引 2：名称，索引 1：内容
            String nameAttr = typedArray.getString(2);
            if (nameAttr != null) {
                name = nameAttr;
            }
            String contentAttr = typedArray.getString(1);
            if (contentAttr != null) {
                content = contentAttr;
            }
            // 释放TypedArray
            typedArray.recycle();
        }
        updateNameAndContent();
    }

    /**
     * Only the TextView changes; the content field keeps its default or attribute value.
     */
    public void setContent(String text){
        if (tvContent != null) {
            tvContent.setText(text);
        }
    }

    /**
     * Relies on ivIcon having been found in init, which every constructor runs.
     */
    public void setIcon(int resID){
        ivIcon.setImageResource(resID);
    }

    private void updateNameAndContent() {
        tvName.setText(name);
        tvContent.setText(content);
    }

    private void updateMastery(String mastery) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures the children, then this view's own size is set to the spec sizes whatever
        // the mode.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 直接使用传入的宽高值
        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int desiredHeight = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(desiredWidth, desiredHeight);
    }
}
