/*
 * Presents a chapter tree in a list popup sized to 68% of the screen width and 80% of its height,
 * and holds the tapped chapter as a pending choice until Confirm. The adapter reports each tap
 * with positions and a level; these are stored in the temp fields and drawn as selected. Confirm
 * passes them to SelectChapterCallback and closes the popup. When a selection is set by id
 * instead, findAndSelectChapter finds the item and findPositionForItem derives its positions,
 * searching at most three levels.
 */
package com.galtetix.launcher.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galtetix.launcher.adapter.SelectChapterAdapter;
import com.galtetix.launcher.bean.ChapterListBean;
import com.galtetix.launcher.databinding.PopSubjectSelectBinding;
import com.galtetix.launcher.util.DeviceHelper;
import com.galtetix.launcher.util.LogUtil;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SelectChapterPopup extends BasePopupWindow {
    /**
     * Empty at construction, so the adapter receives an empty id; later ids arrive through
     * setSelectChapterId.
     */
    private String chapterId = "";
    private PopSubjectSelectBinding mViewBinding;
    private SelectChapterAdapter treeAdapter;
    private SelectChapterCallback selectChapterCallback;
    private List<ChapterListBean.DataBean> chapterBeanList;
    /**
     * Pending position at each level, where -1 means unused or not yet known; findPositionForItem
     * sets tempLevel to 1, 2 or 3.
     */
    private int tempFirstLevelPos = -1;
    private int tempSecondLevelPos = -1;
    private int tempThirdLevelPos = -1;
    private ChapterListBean.DataBean tempSelectedItem;
    private int tempLevel;

    public SelectChapterPopup(Context context, List<ChapterListBean.DataBean> chapterBeanList) {
        super(context);
        mViewBinding = PopSubjectSelectBinding.inflate(LayoutInflater.from(context));
        setContentView(mViewBinding.getRoot());
        this.chapterBeanList = chapterBeanList;
        mViewBinding.recSubject.setLayoutManager(new LinearLayoutManager(getContext()));
        treeAdapter = new SelectChapterAdapter(getContext(), this.chapterBeanList, chapterId);
        mViewBinding.recSubject.setAdapter(treeAdapter);

        // The cast truncates, so a 1920-pixel-wide screen gives a width of 1305 pixels.
        setWidth((int) (DeviceHelper.getScreenWidth(getContext().getWindowManager()) * 0.68));
        setHeight((int) (DeviceHelper.getScreenHeight(getContext().getWindowManager()) * 0.8));

        mViewBinding.btnConfirm.setOnClickListener(v -> {
            // Without a callback or a pending item, Confirm does nothing and the popup stays open.
            if (selectChapterCallback !=null && tempSelectedItem != null) {
                // A first-level position of -1 means no position is known, so the positions are
                // looked up from the item's id.
                if (tempFirstLevelPos == -1) {
                    findPositionForItem(tempSelectedItem);
                }
                // The father name is used, or the chapter name when there is no father name; the
                // result appears only in the log line.
                String level1Name = tempSelectedItem.getFatherName().isEmpty()?tempSelectedItem.getChapterName():tempSelectedItem.getFatherName();
                LogUtil.e("确认选中章节: first=" + tempFirstLevelPos + ", second=" + tempSecondLevelPos + ", " + "third=" + tempThirdLevelPos + ", level=" +tempLevel+ ", name=" + level1Name);
                // If the lookup found nothing, the position stays -1, the callback is skipped and
                // the popup stays open.
                if (tempFirstLevelPos >= 0 && tempFirstLevelPos < chapterBeanList.size()) {
                    selectChapterCallback.onChapterChanged(
                            tempFirstLevelPos, tempSecondLevelPos, tempThirdLevelPos,tempSelectedItem,tempLevel
                    );
                    dismiss();
                } else {
                    LogUtil.e("错误：无效的章节位置");
                }
            }
        });
        mViewBinding.btnCancel.setOnClickListener(v -> {
            dismiss();
        });
        // Taps update only the pending state and the adapter's highlight; nothing reaches the
        // callback until Confirm.
        treeAdapter.setOnChapterSelectListener(new SelectChapterAdapter.OnChapterSelectListener() {
            @Override
            public void onChapterSelected(int firstLevelPos, int secondLevelPos, int thirdLevelPos, ChapterListBean.DataBean selectedItem, int tempLevel) {
                tempFirstLevelPos = firstLevelPos;
                tempSecondLevelPos = secondLevelPos;
                tempThirdLevelPos = thirdLevelPos;
                tempSelectedItem = selectedItem;
                SelectChapterPopup.this.tempLevel = tempLevel;
                // 注意：确认时才实际更新状态显示，这里只更新选中项
                treeAdapter.setSelectedItem(selectedItem);
            }
        });
    }

    public interface SelectChapterCallback {
         void onChapterChanged(int firstLevelPos, int secondLevelPos, int tempThirdLevelPos, ChapterListBean.DataBean selectedItem, int tempLevel);
    }

    // 根据selectedItem查找并设置对应的position
    private void findPositionForItem(ChapterListBean.DataBean targetItem) {
        // Searches depth-first by id, checking each first-level item before its children and each
        // second-level item before its third-level children. Example: a match at
        // chapterBeanList[0].children[1].children[2] gives first=0, second=1, third=2, level=3.
        // With no match, the temp fields keep their old values.
        if (targetItem == null || chapterBeanList == null) return;
        LogUtil.e("findPositionForItem");
        for (int i = 0; i < chapterBeanList.size(); i++) {
            ChapterListBean.DataBean level1Item = chapterBeanList.get(i);
            if (level1Item.getId().equals(targetItem.getId())) {
                tempFirstLevelPos = i;
                tempSecondLevelPos = -1;
                tempThirdLevelPos = -1;
                tempLevel = 1;
                return;
            }

            if (level1Item.getChildren() != null) {
                for (int j = 0; j < level1Item.getChildren().size(); j++) {
                    ChapterListBean.DataBean level2Item = level1Item.getChildren().get(j);
                    if (level2Item.getId().equals(targetItem.getId())) {
                        tempFirstLevelPos = i;
                        tempSecondLevelPos = j;
                        tempThirdLevelPos = -1;
                        tempLevel = 2;
                        return;
                    }

                    if (level2Item.getChildren() != null) {
                        for (int k = 0; k < level2Item.getChildren().size(); k++) {
                            ChapterListBean.DataBean level3Item = level2Item.getChildren().get(k);
                            if (level3Item.getId().equals(targetItem.getId())) {
                                tempFirstLevelPos = i;
                                tempSecondLevelPos = j;
                                tempThirdLevelPos = k;
                                tempLevel = 3;
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the id and then marks the matching chapter as pending and highlighted; it does
     * nothing when the adapter or the list is missing.
     */
    public void setSelectChapterId(String chapterId) {
        this.chapterId = chapterId;
        if (treeAdapter != null && chapterBeanList != null) {
            findAndSelectChapter(chapterBeanList, chapterId);
        }
    }

    private void findAndSelectChapter(List<ChapterListBean.DataBean> items, String targetId) {
        // Searches every depth, recursing into non-empty children before moving on to the next
        // sibling. A match sets tempSelectedItem, then its positions, then the adapter highlight.
        if (items == null || targetId == null) return;

        for (int i = 0; i < items.size(); i++) {
            ChapterListBean.DataBean item = items.get(i);
            if (item.getId().equals(targetId)) {
                tempSelectedItem = item;
                findPositionForItem(item);
                treeAdapter.setSelectedItem(item);
                return;
            }

            if (item.getChildren() != null && !item.getChildren().isEmpty()) {
                findAndSelectChapter(item.getChildren(), targetId);
            }
        }
    }


    /**
     * Confirm ignores taps until this has been called with a callback.
     */
    public void setSelectChapterCallback(SelectChapterCallback selectChapterCallback) {
        this.selectChapterCallback = selectChapterCallback;
    }

}
