/*
 * Lets the user pick a textbook edition for one subject from a two-column grid, loaded from the
 * server for that subject and the current Helper.grade. The constructor builds the list and sends
 * the request right away, and the results are appended to the adapter when they arrive. A tap
 * marks that edition alone as selected and hands it to the IActionListener, which also closes the
 * popup. The close area dismisses without choosing.
 */
package com.galtetix.launcher.popupwindow;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.bean.SyncVideoEditionListBean;
import com.galtetix.launcher.databinding.FragmentSelectVersionBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.video.adapter.BookVersionListAdapter;
import com.galtetix.launcher.util.Helper;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class TextBookVersionChangePopup extends BasePopupWindow {

    private BookVersionListAdapter bookVersionListAdapter;
    private FragmentSelectVersionBinding mViewBinding;
    private IActionListener actionListener;
    private int subject;

    public TextBookVersionChangePopup(Context context, int subject, IActionListener actionListener) {
        super(context);

        this.subject = subject;
        this.actionListener = actionListener;
        mViewBinding = FragmentSelectVersionBinding.inflate(LayoutInflater.from(context));
        setContentView(mViewBinding.getRoot());
        //科目设置
        String subjectName = SubjectBase.GetSubject(subject).CName;
        mViewBinding.tvVersionName.setText(subjectName);
        mViewBinding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        bookVersionListAdapter = new BookVersionListAdapter();
        mViewBinding.recyclerView.setAdapter(bookVersionListAdapter);
        bookVersionListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                SyncVideoEditionListBean.DataBean item = (SyncVideoEditionListBean.DataBean) adapter.getItem(position);
                // Clearing every row's flag before setting the tapped one leaves exactly one
                // edition selected; notifyDataSetChanged then redraws all rows.
                bookVersionListAdapter.getData().forEach(dataBean -> {
                    dataBean.setSelect(false);
                });
                item.setSelect(true);
                TextBookVersionChangePopup.this.bookVersionListAdapter.notifyDataSetChanged();
                // Without a listener the selection is only shown and the popup stays open; with
                // one, the edition is passed as the second argument and the popup closes.
                if (actionListener != null) {
                    actionListener.doAction(null, item, null);
                    dismiss();
                }
            }
        });
        // The request is sent from the constructor, so the grid may still be empty when the popup
        // first appears.
        getEditionList();
        mViewBinding.rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void getEditionList() {
        // subject and Helper.grade go into the query string unchanged; for example, subject 2 and
        // grade 7 append "?subject=2&grade=7" to the edition URL.
        OkGoUtils.get(UrlUtil.getEditionList_Yxp + "?subject=" + subject + "&grade=" + Helper.grade, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    SyncVideoEditionListBean bean = GsonUtils.fromJson(body, SyncVideoEditionListBean.class);
                    if (bean.getCode() == 200) {
                        if (bookVersionListAdapter != null) {
                            if (bean.getData() != null) {
                                // addData appends, so each further call to getEditionList adds the
                                // fetched editions after the ones already listed.
                                bookVersionListAdapter.addData(bean.getData());
                            }
                        }
                    } else {
                        // A reply with any code other than 200 shows the server's msg as a short
                        // toast.
                        ToastUtils.showShort(bean.getMsg());
                    }
                } catch (Exception e) {
                    // A body that fails to parse, or that parses to null, lands here and is only
                    // logged, leaving the grid unchanged.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onShowing() {
        super.onShowing();
    }

    @Override
    public void onPopupLayout(Rect popupRect, Rect anchorRect) {
        super.onPopupLayout(popupRect, anchorRect);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .toDismiss();
    }
}
