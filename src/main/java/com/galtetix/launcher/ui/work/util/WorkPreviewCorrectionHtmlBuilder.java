/*
 * Builds the HTML for one question's detail view. It walks the fragment list CorrectionQuesDetail
 * held by the application. Fragments without a leading "#" are copied as they are, and "#"
 * fragments are placeholders filled from the question bank entry or from the correction's
 * recognized text. The stem prefers the bank content and falls back to the correction text.
 * Placeholders the switch does not know add nothing.
 */
package com.galtetix.launcher.ui.work.util;

import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.bean.QuesBean;
import com.galtetix.launcher.entity.Subject;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.ui.work.bean.PollCorrectResultBean;
import com.galtetix.launcher.util.HtmlBuilder;
import com.galtetix.launcher.util.StringHelper;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 基于题库 {@link QuesBean} 与批改结果，按 CorrectionQuesDetail 模板拼装题目详情 HTML。
 */
public final class WorkPreviewCorrectionHtmlBuilder {

    /**
     * Matches a whole img tag in any letter case; used to remove images from stem text.
     */
    private static final Pattern IMG_TAG = Pattern.compile("(?i)<img\\b[^>]*>", Pattern.CASE_INSENSITIVE);

    private WorkPreviewCorrectionHtmlBuilder() {
    }

    /**
     * A null question passes null text and a null crop URL to the main overload.
     */
    public static String build(QuesBean quesBean, PollCorrectResultBean.QuestionBean question) {
        return build(
                quesBean,
                question != null ? question.getQuestionText() : null,
                question != null ? question.getCropUrl() : null);
    }

    public static String build(QuesBean quesBean, String correctionQuestionText, String cropUrl) {
        // An empty string comes back only when the bank entry, the correction text and the crop
        // URL are all absent.
        if (quesBean == null && StringHelper.IsNullString(correctionQuestionText)
                && StringHelper.IsNullString(cropUrl)) {
            return "";
        }
        String quesContent;
        if (quesBean != null && quesBean.getContent() != null) {
            // Only the exact lowercase "<br>" is removed; variants such as "<br/>" or "<BR>" stay.
            quesContent = quesBean.getContent().replace("<br>", "");
        } else if (!StringHelper.IsNullString(correctionQuestionText)) {
            quesContent = correctionQuestionText;
        } else {
            quesContent = "";
        }
        // plainContent is used only as the stem fallback when there is no correction text.
        String plainContent = stripHtmlImages(quesContent);
        List<String> options = quesBean != null ? quesBean.getOptions() : null;
        boolean hasOptions = options != null && !options.isEmpty();
        // The correction text with images removed; otherwise the image-free bank content, so the
        // stem is never null.
        String correctionStem = resolvePlainStem(correctionQuestionText, plainContent);
        // getQuesId is preferred, then getId, else an empty string; the value feeds both #ID and
        // the video links.
        String quesId = "";
        if (quesBean != null) {
            if (!StringHelper.IsNullString(quesBean.getQuesId())) {
                quesId = quesBean.getQuesId();
            } else if (quesBean.getId() != null) {
                quesId = quesBean.getId();
            }
        }

        StringBuilder result = new StringBuilder(8192);

        // The template is shared application state and must already be loaded; a null list makes
        // the for-each throw NullPointerException.
        List<String> contentItems = LauncherApplication.getInstance().htmlayout.CorrectionQuesDetail;

        for (String item : contentItems) {
            // A placeholder must match a case label exactly, including its "#", or it adds
            // nothing.
            if (!item.startsWith("#")) {
                result.append(item);
                continue;
            }

            switch (item) {
                case "#ID":
                    result.append(quesId);
                    break;
                case "#学科":
                    result.append(resolveSubjectName(quesBean));
                    break;
                //题干
                case "#题干":
                    result.append(quesContent);
                    break;
                //试题类型选择
                case "#选择题":
                    // The options wrapper is written only when the bank entry has at least one
                    // option.
                    if (hasOptions) {
                        result.append("<div class='pt2'>");
                        result.append(HtmlBuilder.OptionsHtml(options, null, false));
                        result.append("</div>");
                    }
                    break;
                case "#批改题干":
                    //切图识别的题干
                    result.append(correctionStem != null ? correctionStem : "");
                    break;
                case "#正确答案":
                    result.append(buildAnswerText(quesBean));
                    break;
                case "#分析":
                    result.append(quesBean != null && quesBean.getAnalyse() != null ? quesBean.getAnalyse() : "");
                    break;
                case "#解答":
                    result.append(quesBean != null && quesBean.getMethod() != null ? quesBean.getMethod() : "");
                    break;
                case "#点评":
                    result.append(quesBean != null && quesBean.getDiscuss() != null ? quesBean.getDiscuss() : "");
                    break;
                case "#考点内容":
                    result.append(buildPointNames(quesBean));
                    break;
                case "#知识点":
                    result.append(buildPointVideos(quesBean, quesId));
                    break;
                case "#UserAnswers":
                    // Always writes -1, whatever the question holds.
                    result.append("-1");
                    break;
            }
        }

        return result.toString();
    }

    private static String resolvePlainStem(String correctionQuestionText, String quesContentFallback) {
        if (!StringHelper.IsNullString(correctionQuestionText)) {
            return stripHtmlImages(correctionQuestionText);
        }
        return quesContentFallback != null ? quesContentFallback : "";
    }

    private static String stripHtmlImages(String html) {
        if (StringHelper.IsNullString(html)) {
            return "";
        }
        // The text is trimmed after image removal, so a stem that was only images becomes empty.
        return IMG_TAG.matcher(html).replaceAll("").trim();
    }

    private static String resolveSubjectName(QuesBean quesBean) {
        if (quesBean == null || quesBean.getSubject() == null) {
            return "";
        }
        // An unknown subject code gives an empty name.
        Subject subject = SubjectBase.GetSubject(quesBean.getSubject());
        return subject != null ? subject.CName : "";
    }

    private static String buildAnswerText(QuesBean quesBean) {
        if (quesBean == null) {
            return "";
        }
        List<String> answers = quesBean.getAnswers();
        if (answers != null && !answers.isEmpty()) {
            // When cate is 1, each answer is read as a zero-based index and turned into a letter,
            // and the letters are joined with no separator; for example ["0","2"] gives "AC".
            // Non-numeric answers are copied as they are. This branch returns even when the result
            // is empty, so it never falls back to getDisplayAnswer.
            if (quesBean.getCate() != null && quesBean.getCate() == 1) {
                StringBuilder sb = new StringBuilder();
                for (String answer : answers) {
                    if (StringHelper.IsNullString(answer)) {
                        continue;
                    }
                    try {
                        int index = Integer.parseInt(answer.trim());
                        sb.append((char) ('A' + index));
                    } catch (NumberFormatException e) {
                        sb.append(answer);
                    }
                }
                return sb.toString();
            }
            // Other answers are joined with ';', and blank entries are skipped; for example
            // ["x","","y"] gives "x;y". If every entry is blank, the display answer is used.
            StringBuilder sb = new StringBuilder();
            for (String answer : answers) {
                if (StringHelper.IsNullString(answer)) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append(';');
                }
                sb.append(answer);
            }
            if (sb.length() > 0) {
                return sb.toString();
            }
        }
        return quesBean.getDisplayAnswer() != null ? quesBean.getDisplayAnswer() : "";
    }

    /**
     * Non-empty point names are joined with '、'; nameless points are left out.
     */
    private static String buildPointNames(QuesBean quesBean) {
        if (quesBean == null || quesBean.getPointVos() == null || quesBean.getPointVos().isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (QuesBean.PointDTO point : quesBean.getPointVos()) {
            if (point == null || StringHelper.IsNullString(point.getName())) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('、');
            }
            sb.append(point.getName());
        }
        return sb.toString();
    }

    /**
     * Writes one video-item block per non-null point, whose click calls showPointVideo with point
     * id, name and question id. Null fields become empty strings, so points without names still
     * produce an item, unlike buildPointNames.
     */
    private static String buildPointVideos(QuesBean quesBean, String quesId) {
        if (quesBean == null || quesBean.getPointVos() == null || quesBean.getPointVos().isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (QuesBean.PointDTO point : quesBean.getPointVos()) {
            if (point == null) {
                continue;
            }
            String pointId = point.getPointId() != null ? point.getPointId() : "";
            String name = point.getName() != null ? point.getName() : "";
            sb.append("<div class=\"video-item\" onclick=\"showPointVideo('")
                    .append(pointId).append("','").append(name).append("','")
                    .append(quesId)
                    .append("')\">\n")
                    .append("            <div class=\"play-icon\"></div>\n")
                    .append("            <div class=\"video-name\">")
                    .append(name).append("</div>\n")
                    .append("        </div>");
        }
        return sb.toString();
    }
}
