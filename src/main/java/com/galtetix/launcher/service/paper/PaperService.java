package com.galtetix.launcher.service.paper;

import android.content.Context;

import com.jyeoo.api.JyeooNative;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.service.greendao.DBUtil;
import com.galtetix.launcher.service.greendao.PaperData;
import com.galtetix.launcher.service.greendao.datautil.DataUtil;
import com.galtetix.service.MessageInfo;

import java.util.List;

/**
 * Papers (真题试卷): the paper list, a paper's content, the papers of a chapter and the local
 * paper records in paper.db. Like the other services, a reply is handed on as code 1 with the body,
 * or -1 on timeout; calls that run on a background thread also call the listener there.
 */
public class PaperService {

    /**
     * One page of papers matching the filters, from the question bank.
     */
    public static void getPaperData(final Context context, final String token, final String userID, final String subject,
                                    final String sourceID, final String grade, final String term, final String editionID,
                                    final String region, final String year, final String isExam, final String page,
                                    final String size, final String status, final String type, final String keyWord,
                                    final IActionListener<MessageInfo> iActionListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String ret = JyeooNative.JieLingGetPaperList(token, userID, subject, sourceID, grade, term, editionID,
                        region, year, isExam, page, size, status, type, keyWord, context);
                iActionListener.doAction(null, toMessage(ret), 0);
            }
        }).start();
    }

    /**
     * The content of one paper (its question groups), from the question bank.
     */
    public static void getDownLoadPaper(final Context context, final String token, final String paperID, final int type,
                                        final String userID, final int subject, final Integer sourceID, final int isExam,
                                        final int downCount, final int viewCount,
                                        final IActionListener<MessageInfo> iActionListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String ret = JyeooNative.JieLingDownLoadPaper(token, paperID, type + "", userID, subject + "",
                        sourceID + "", isExam + "", downCount + "", viewCount + "", context);
                iActionListener.doAction(null, toMessage(ret), 0);
            }
        }).start();
    }

    /**
     * The content of a learned or collected paper, by its report ID, from the question bank.
     */
    public static void getPaperDetail(final Context context, final String token, final String reportID,
                                      final IActionListener<MessageInfo> iActionListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String ret = JyeooNative.JieLingPaperDetail(token, reportID, context);
                iActionListener.doAction(null, toMessage(ret), 0);
            }
        }).start();
    }

    /**
     * The papers of one chapter: json is a ChapterReportListBean. The listener is called on the main
     * thread with code 1 and the body, or code 0 and the error.
     */
    public static void getPaperByChapter(final Context context, final String token, final String userID, final String json,
                                         final IActionListener<MessageInfo> iActionListener) {
        OkGoUtils.postJson(UrlUtil.CHAPTERREPORTLIST, json, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                iActionListener.doAction(null, new MessageInfo(1, response.body()), 0);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                String error = response.getException() == null ? "" : response.getException().getMessage();
                iActionListener.doAction(null, new MessageInfo(0, error), 0);
            }
        });
    }

    /**
     * Updates the learner's local record of a paper in paper.db: whether it was taken, its score,
     * its data when given, and optionally one more download or view. Code 1 when the record was
     * updated, 0 when there is none.
     */
    public static void changePaper(final Context context, final String userID, final String paperID, final boolean isExam,
                                   final int score, final String data, final boolean addDownCount, final boolean addViewCount,
                                   final IActionListener<MessageInfo> iActionListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (DBUtil.paperDataUtil == null) {
                    DBUtil.paperDataUtil = new DataUtil(context, "paper.db", true);
                }
                List<PaperData> papers = DBUtil.paperDataUtil.getPaperBySIDAndUserID(paperID, userID);
                MessageInfo info;
                if (papers != null && papers.size() > 0) {
                    PaperData paper = papers.get(0);
                    paper.setIsExam(isExam);
                    paper.setScore(score);
                    if (data != null && !data.isEmpty()) {
                        paper.setData(data);
                    }
                    if (addDownCount) {
                        paper.setDownCount(paper.getDownCount() + 1);
                    }
                    if (addViewCount) {
                        paper.setViewCount(paper.getViewCount() + 1);
                    }
                    DBUtil.paperDataUtil.updatePaperData(paper);
                    info = new MessageInfo(1, "");
                } else {
                    info = new MessageInfo(0, "");
                }
                iActionListener.doAction(null, info, 0);
            }
        }).start();
    }

    /** "28" is the question bank's timeout reply; any other reply is passed on with code 1. */
    private static MessageInfo toMessage(String ret) {
        if (ret.equals("28")) {
            return new MessageInfo(-1, "请求超时");
        }
        return new MessageInfo(1, ret);
    }
}
