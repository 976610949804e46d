/*
 * Reads the question JSON left in the DataStringOfPaper singleton and turns it into an immutable
 * holder of one DetailsToPointBean.DataBean. The holder is null when the string is empty or cannot
 * be parsed, and hasTrainingDetail reports this. Parsing tries the bare DataBean shape first and
 * falls back to the wrapped DetailsToPointBean shape.
 */
package com.galtetix.launcher.ui.train;

import com.blankj.utilcode.util.GsonUtils;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;

/**
 * 新版练习启动契约。
 *
 * <p>调用方只通过 {@link DataStringOfPaper} 传入试题数据，{@link PaperExamNewActivity}
 * 启动时调用 {@link #from()} 解析成内部使用的 {@link DetailsToPointBean.DataBean}。
 */
public final class PaperExamNewPayload {

    private final DetailsToPointBean.DataBean trainingDetail;

    private PaperExamNewPayload(DetailsToPointBean.DataBean trainingDetail) {
        this.trainingDetail = trainingDetail;
    }

    /**
     * 从 {@link DataStringOfPaper} 单例读取并解析。兼容两种 JSON 形态：
     * 1. 直接是 {@code DataBean}（含 {@code items}）；
     * 2. {@code DetailsToPointBean} 包了一层 {@code data}。
     */
    public static PaperExamNewPayload from() {
        String jsonData = DataStringOfPaper.getInstance().getData();
        return new PaperExamNewPayload(parseTrainingDetail(jsonData));
    }

    private static DetailsToPointBean.DataBean parseTrainingDetail(String jsonData) {
        if (StringHelper.IsNullString(jsonData)) {
            return null;
        }
        try {
            LogUtil.largeLog("ggg--训练数据", jsonData);
            // 优先按 DataBean 解析
            DetailsToPointBean.DataBean dataBean =
                    GsonUtils.fromJson(jsonData, DetailsToPointBean.DataBean.class);
            // A non-null items list is what tells the two shapes apart. For
            // {"data":{"items":[...]}}, the first parse finds no top-level items, so items stays
            // null and the second parse returns the inner data.
            if (dataBean != null && dataBean.getItems() != null) {
                return dataBean;
            }
            // 兜底：JSON 可能是 DetailsToPointBean 包装格式
            DetailsToPointBean detailsToPointBean =
                    GsonUtils.fromJson(jsonData, DetailsToPointBean.class);
            return detailsToPointBean == null ? null : detailsToPointBean.getData();
        } catch (Exception e) {
            // Any exception here, such as malformed JSON, ends with a null detail instead of being
            // thrown to the page.
            e.printStackTrace();
        }
        return null;
    }

    public boolean hasTrainingDetail() {
        return trainingDetail != null;
    }

    public DetailsToPointBean.DataBean getTrainingDetail() {
        return trainingDetail;
    }
}
