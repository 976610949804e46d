/*
 * Centered, cancelable dialog offering two photo sources. Tapping either one reports a fixed code
 * to the optional listener and then closes the dialog.
 */
package com.galtetix.launcher.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galtetix.launcher.R;
import com.galtetix.launcher.listener.IDialogClickListener;

public class PhotoTypeSelectDialog extends NormalCenterDialog {

    private IDialogClickListener dialogClickListener;

    public PhotoTypeSelectDialog(Context context,IDialogClickListener listener) {
        super(context);
        this.dialogClickListener = listener;
        initLayout(context);
    }

    private void initLayout(Context context){
        setCancelable(true);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_photo_type_select, null);
        setContentView(contentView);

        TextView tvAlbum = contentView.findViewById(R.id.tv_album);
        TextView tvTakePhoto = contentView.findViewById(R.id.tv_take_photo);

        tvAlbum.setOnClickListener(v -> {
            if(dialogClickListener!=null){
                // Code 1 stands for the album choice and code 2 for taking a photo; callers must
                // use the same numbers.
                dialogClickListener.click(1);
            }
            // Dismisses even with no listener, so the dialog never stays open after a choice.
            dismiss();
        });

        tvTakePhoto.setOnClickListener(v -> {
            if(dialogClickListener!=null){
                dialogClickListener.click(2);
            }
            dismiss();
        });
    }
}
