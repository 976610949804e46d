/*
 * Shows a centered, dimmed dialog with a transparent background that lists the knowledge points
 * passed in through the "map" argument. onCreate unpacks each map entry into two parallel lists:
 * key/value rows for the adapter and point beans for the video screen. onCreateView binds the rows
 * to a vertical list after those lists are filled. Tapping a row dismisses the dialog after either
 * opening the exchange dialog for non-VIP users or opening the point-video screen for the tapped
 * id.
 */
package com.galtetix.launcher.ui.ebook;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.PointListBean;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.ui.ebook.adapter.KonwEdgeAdapt;
import com.galtetix.launcher.ui.ebook.util.SerializableMap;
import com.galtetix.launcher.ui.point.XyPointVideoActivity;
import com.galtetix.launcher.ui.vip.DialogExchangeFragment;
import com.galtetix.launcher.util.DataPointListOfPointVideo;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.KeyValue;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeDialogFragment extends DialogFragment {
    private KonwEdgeAdapt konwEdgeAdapt;
    /**
     * Adapter rows, one per map entry in the map's own iteration order; pointList holds the same
     * entries, in the same order, as point beans.
     */
    private List<KeyValue<String, String>> data=new ArrayList<>();
    private String subject;
    private String noteId = "";
    List<PointListBean.DataBean> pointList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Whenever arguments exist, the "map" entry is expected to be present, because
            // getMap() is called on it without a check.
            SerializableMap serializableMap = (SerializableMap) arguments.get("map");
            subject = arguments.getString("subject");
            noteId = arguments.getString("noteId");

            // Each entry feeds both lists in one pass, so row position i and pointList index i
            // describe the same point.
            serializableMap.getMap().forEach((k, v) -> {
                KeyValue<String, String> keyValue = new KeyValue<>(k, v);
                data.add(keyValue);

                PointListBean.DataBean dataBean = new PointListBean.DataBean();
                dataBean.setId(k);
                dataBean.setName(v);
                pointList.add(dataBean);
            });
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The transparent window background lets the layout's own shape show, and tapping outside
        // closes the dialog.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window mWindow = getDialog().getWindow();
        if (mWindow != null) {
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            // The 0.5 dim darkens the screen behind the dialog by half.
            lp.dimAmount = 0.5f;
            mWindow.setAttributes(lp);

            Dialog dialog = getDialog();
            if (dialog != null) {
                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                // The size is derived from the screen: on a 1920x1080 display the dialog becomes
                // 1152 by 604 pixels (0.6 and 0.56 of each side, truncated by the int cast).
                dialog.getWindow().setLayout((int) (dm.widthPixels*0.6), (int) (dm.heightPixels*0.56));

            }
            mWindow.setAttributes(lp);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // requestWindowFeature must be called before the dialog's content is set, which is why
            // the title bar is removed here, ahead of the view being returned.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View inflate = inflater.inflate(R.layout.dialog_knowedge, container, false);
        RecyclerView recyKnowedge = (RecyclerView) inflate.findViewById(R.id.recy_knowedge);
        ImageView iv_delete = (ImageView) inflate.findViewById(R.id.iv_dialog_close);

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("zjq", "onClick");
                dismiss();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyKnowedge.setLayoutManager(manager);
        konwEdgeAdapt = new KonwEdgeAdapt(data);
        recyKnowedge.setAdapter(konwEdgeAdapt);

        // The row key is the point id and is what the video screen opens; the value is read but
        // only the key and subject are forwarded.
        konwEdgeAdapt.setOnItemClickListener((adapter, view, position) -> {

            KeyValue item = konwEdgeAdapt.getData().get(position);
            String key = (String) item.Key;
            String value = (String) item.Value;

            // dismiss runs after the dialog or activity is launched, so the dialog closes on
            // either path.
            extracted(key, value, subject);
            dismiss();
        });

        return inflate;
    }

    private void extracted(String key, String value, String subject) {
        // Non-VIP users see the exchange dialog instead of the video. The VIP path first stores
        // the whole point list in the shared holder so the video screen can reach every point,
        // then opens it at the tapped key with this dialog's noteId and the id resolved from the
        // subject string.
        if (!Helper.ISVIP) {
            new DialogExchangeFragment().show(getFragmentManager(), "Exchange");
        } else {
            DataPointListOfPointVideo.getInstance().setData(pointList);
            XyPointVideoActivity.openActivity(getContext(), "", key, 2, noteId, SubjectBase.GetSubject(subject).Id);
        }
    }
}
