/*
 * Same confirm/cancel dialog shape as ContentDialog but inflated from the dialog_content2 layout.
 * The caller's text fills the message and both buttons. Confirm sends -1 to the optional listener
 * and then dismisses, while back only dismisses.
 */
package com.galtetix.launcher.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galtetix.launcher.R;
import com.galtetix.launcher.listener.IDialogClickListener;

public class ContentDialog2 extends NormalCenterDialog {

    private String content;
    private String sureContent;
    private String cancelContent;
    private IDialogClickListener dialogClickListener;

    public ContentDialog2(Context context, String content, String sureContent, String cancelContent, IDialogClickListener listener) {
        super(context);
        this.content = content;
        this.sureContent = sureContent;
        this.cancelContent = cancelContent;
        this.dialogClickListener = listener;
        // Called last so the fields it reads are already set.
        initLayout(context);
    }

    private void initLayout(Context context){
        setCancelable(true);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_content2, null);
        setContentView(contentView);
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        tvContent.setText(content);

        TextView tvBack = contentView.findViewById(R.id.tv_back);
        TextView tvSure = contentView.findViewById(R.id.tv_sure);

        tvBack.setText(cancelContent);
        tvSure.setText(sureContent);

        // Back closes the dialog without notifying the listener.
        tvBack.setOnClickListener(v -> dismiss());

        tvSure.setOnClickListener(v -> {
            if(dialogClickListener!=null){
                dialogClickListener.click(-1);
            }
            dismiss();
        });
    }
}
