/*
 * Cancelable two-button confirmation dialog built from the dialog_content layout, with
 * caller-supplied message and button labels. The confirm button calls the optional listener with
 * -1 and then dismisses; the back button only dismisses.
 */
package com.galtetix.launcher.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galtetix.launcher.R;
import com.galtetix.launcher.listener.IDialogClickListener;

public class ContentDialog extends NormalCenterDialog{

    private String content;
    private String sureContent;
    private String cancelContent;
    private IDialogClickListener dialogClickListener;

    public ContentDialog(Context context,String content,String sureContent,String cancelContent,IDialogClickListener listener) {
        super(context);
        this.content = content;
        this.sureContent = sureContent;
        this.cancelContent = cancelContent;
        this.dialogClickListener = listener;
        // Must run after the fields are assigned, because initLayout reads them to fill the text
        // views.
        initLayout(context);
    }

    private void initLayout(Context context){
        setCancelable(true);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_content, null);
        setContentView(contentView);
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        tvContent.setText(content);

        TextView tvBack = contentView.findViewById(R.id.tv_back);
        TextView tvSure = contentView.findViewById(R.id.tv_sure);

        tvBack.setText(cancelContent);
        tvSure.setText(sureContent);

        // Cancelling reports nothing to the listener.
        tvBack.setOnClickListener(v -> dismiss());

        tvSure.setOnClickListener(v -> {
            // The listener is optional; the dialog still closes without one.
            if(dialogClickListener!=null){
                dialogClickListener.click(-1);
            }
            dismiss();
        });
    }
}
