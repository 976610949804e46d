/*
 * An on-screen keypad that types into whichever EditText was passed to bindEditText. Digit,
 * operator and equals buttons append their own label, the space key appends a space, and a list
 * fed by CustomKeyboardAdapter appends the tapped symbol. Every append and delete rewrites the
 * bound field's whole text and moves the cursor to the end. A delete also reports the remaining
 * text to the optional CustomKeyboardListener. Until an EditText is bound, key presses do nothing,
 * and the confirm button's action is supplied from outside through setSureOnClick.
 */
package com.galtetix.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.train.adapter.CustomKeyboardAdapter;
import com.galtetix.launcher.util.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class CustomKeyboardView extends LinearLayout {

    /**
     * Receives all input; stays null until bindEditText is called.
     */
    private EditText targetEditText;
    private Button tvSure;
    /**
     * Holds the symbols shown in the list. It is filled once, because init runs only from the
     * constructor.
     */
    private List<String> contentList = new ArrayList<>();

    //加
    private Button tvJia;

    //减
    private Button tvJian;

    //乘
    private Button tvChen;

    //除
    private Button tvChu;

    private Button tvDeng;
    private Button tvKongGe;

    /**
     * This is the only constructor, so the view must be created with attributes, as from XML.
     * Inflating into this attaches the layout's children directly, which is what lets init find
     * them.
     */
    public CustomKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_custom_keyboard, this);
        init();
    }

    private void init() {
        RecyclerView tvRecycler = findViewById(R.id.tvRecycler);
        LinearLayout llDelete = findViewById(R.id.llDelete);
        tvSure = findViewById(R.id.tvSure);
        tvJia = findViewById(R.id.tvJia);
        tvJian = findViewById(R.id.tvJian);
        tvChen = findViewById(R.id.tvChen);
        tvChu = findViewById(R.id.tvChu);
        tvDeng = findViewById(R.id.tvDeng);
        tvKongGe = findViewById(R.id.tvKongGe);

        Button tv1 = findViewById(R.id.tv1);
        Button tv2 = findViewById(R.id.tv2);
        Button tv3 = findViewById(R.id.tv3);
        Button tv4 = findViewById(R.id.tv4);
        Button tv5 = findViewById(R.id.tv5);
        Button tv6 = findViewById(R.id.tv6);
        Button tv7 = findViewById(R.id.tv7);
        Button tv8 = findViewById(R.id.tv8);
        Button tv9 = findViewById(R.id.tv9);
        Button tv10 = findViewById(R.id.tv10);
        Button tv11 = findViewById(R.id.tv11);
        Button tv12 = findViewById(R.id.tv12);

        // The order here is the order shown in the list. Each entry is appended exactly as
        // written, so " °" inserts a space before the degree sign.
        contentList.add("≠");
        contentList.add("≈");
        contentList.add("/");
        contentList.add("√");
        contentList.add(":");
        contentList.add("(");
        contentList.add(")");
        contentList.add("[");
        contentList.add("]");
        contentList.add("<");
        contentList.add(">");
        contentList.add("≤");
        contentList.add("≥");
        contentList.add("∈");
        contentList.add("∉");
        contentList.add("∪");
        contentList.add("∩");
        contentList.add("∅");
        contentList.add("⊆");
        contentList.add("⊇");
        contentList.add("⊂");
        contentList.add(" °");
        contentList.add("±");
        contentList.add("π");

        CustomKeyboardAdapter mAdapter = new CustomKeyboardAdapter();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        tvRecycler.setLayoutManager(mLayoutManager);
        tvRecycler.setAdapter(mAdapter);

        mAdapter.addData(contentList);

        // Position indexes the adapter's data, which is contentList in the order above.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            String text = mAdapter.getItem(position);
            appendText(text);
        });

        llDelete.setOnClickListener(v -> {
            // Nothing is deleted when no field is bound or StringHelper.IsNullString rejects its
            // text.
            if (targetEditText == null || StringHelper.IsNullString(targetEditText.getText().toString())) {
                return;
            }

            if (targetEditText.getText().toString().length() > 0) {
                // Drops the last character, e.g. "12+" becomes "12". setText resets the cursor, so
                // it is moved back to the end right after.
                String content = targetEditText.getText().toString().substring(0, targetEditText.getText().toString().length() - 1);
                targetEditText.setText(content);
                targetEditText.setSelection(targetEditText.getText().length());

                // The listener receives the text left after the deletion, not the removed
                // character.
                if (customKeyboardListener != null) {
                    customKeyboardListener.delete(targetEditText.getText().toString());
                }
            }
        });

        // Operator and equals keys insert whatever label the layout gives them, so changing a
        // label changes the inserted text.
        tvJia.setOnClickListener(v -> {
            String text = tvJia.getText().toString();
            appendText(text);
        });

        tvJian.setOnClickListener(v -> {
            String text = tvJian.getText().toString();
            appendText(text);
        });

        tvChen.setOnClickListener(v -> {
            String text = tvChen.getText().toString();
            appendText(text);
        });

        tvChu.setOnClickListener(v -> {
            String text = tvChu.getText().toString();
            appendText(text);
        });

        tvDeng.setOnClickListener(v -> {
            String text = tvDeng.getText().toString();
            appendText(text);
        });

        // Keys tv1 to tv12 likewise append their own labels.
        tv1.setOnClickListener(v -> {
            String text = tv1.getText().toString();
            appendText(text);
        });
        tv2.setOnClickListener(v -> {
            String text = tv2.getText().toString();
            appendText(text);
        });
        tv3.setOnClickListener(v -> {
            String text = tv3.getText().toString();
            appendText(text);
        });
        tv4.setOnClickListener(v -> {
            String text = tv4.getText().toString();
            appendText(text);
        });
        tv5.setOnClickListener(v -> {
            String text = tv5.getText().toString();
            appendText(text);
        });
        tv6.setOnClickListener(v -> {
            String text = tv6.getText().toString();
            appendText(text);
        });
        tv7.setOnClickListener(v -> {
            String text = tv7.getText().toString();
            appendText(text);
        });
        tv8.setOnClickListener(v -> {
            String text = tv8.getText().toString();
            appendText(text);
        });
        tv9.setOnClickListener(v -> {
            String text = tv9.getText().toString();
            appendText(text);
        });
        tv10.setOnClickListener(v -> {
            String text = tv10.getText().toString();
            appendText(text);
        });
        tv11.setOnClickListener(v -> {
            String text = tv11.getText().toString();
            appendText(text);
        });
        tv12.setOnClickListener(v -> {
            String text = tv12.getText().toString();
            appendText(text);
        });

        // The space key ignores its label and always appends a single space.
        tvKongGe.setOnClickListener(v -> {
            String text = " ";
            appendText(text);
        });
    }

    public void bindEditText(EditText editText) {
        targetEditText = editText;
    }

    public EditText getTargetEditText() {
        return targetEditText;
    }

    public void setSureOnClick(View.OnClickListener listener) {
        // Guards against a layout without tvSure, in which case the listener is dropped.
        if (tvSure == null) return;

        tvSure.setOnClickListener(listener);
    }


    private void appendText(String appendTxt) {
        if (targetEditText == null) return;

        // append changes the field's Editable in place, and setText then writes the same string
        // back. The cursor then goes to the end, so typing always continues at the end wherever
        // the user tapped. Example: "3+" plus "4" gives "3+4" with the cursor at 3.
        String newText = targetEditText.getText().append(appendTxt).toString();
        targetEditText.setText(newText);

        // 光标移至末尾
        targetEditText.setSelection(targetEditText.getText().length());
    }


    private CustomKeyboardListener customKeyboardListener;


    public void setCustomKeyboardListener(CustomKeyboardListener customKeyboardListener) {
        this.customKeyboardListener = customKeyboardListener;
    }

    /**
     * Only deletions are reported; appended text triggers no callback.
     */
    public interface CustomKeyboardListener {
        void delete(String content);
    }

}
