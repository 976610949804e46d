/*
 * Turns question data into HTML strings by appending markup to a StringBuilder. Public methods
 * return a fragment for a template to insert, and private helpers share the per-question markup so
 * list variants stay alike. A null list gives an empty string. Field values such as content,
 * option text and ids are appended verbatim into the markup and the inline handlers, so question
 * content and options reach these methods as ready HTML.
 */
package com.galtetix.launcher.util;

import com.galtetix.launcher.ui.ebook.util.ErrorQues;
import com.galtetix.launcher.ui.paper.util.PaperQues;

import java.util.List;

/**
 * Builds the HTML fragments (options, question lists) that the htmlayout templates embed at their
 * "#" placeholders. Page script reaches the app through the "galtetix" JavaScript interface.
 */
public class HtmlBuilder {

    /**
     * Turns a zero-based index into a capital letter: 0 gives A and 2 gives C. Only indexes 0 to
     * 25 map onto A to Z.
     */
    private static String letter(int i) {
        return String.valueOf((char) ('A' + i));
    }

    /**
     * Choice options labelled A, B, C... An option in userAnswers is marked selected. With
     * clickable the option calls the page's chooseOption(letter) when tapped.
     */
    public static String OptionsHtml(List<String> options, List<String> userAnswers, boolean clickable) {
        StringBuilder sb = new StringBuilder();
        // A null list returns an empty string with no table. An empty list still returns an empty
        // table element.
        if (options == null) return "";
        sb.append("<table class='options'>");
        for (int i = 0; i < options.size(); i++) {
            String l = letter(i);
            // Selection compares letters, so userAnswers must hold labels like "B", not option
            // text or indexes. With three options and answers ["B"], only the second row gets the
            // selected class.
            boolean selected = userAnswers != null && userAnswers.contains(l);
            // The id option_<letter> lets page script find a single row, such as option_C for the
            // third option.
            sb.append("<tr><td class='option").append(selected ? " selected" : "").append("' id='option_").append(l).append("'");
            if (clickable) {
                // chooseOption is a function of the page itself and is called without the galtetix
                // prefix that the list handlers use.
                sb.append(" onclick=\"chooseOption('").append(l).append("')\"");
            }
            sb.append("><span class='op-letter'>").append(l).append(".</span>")
                    .append("<span class='op-content'>").append(options.get(i)).append("</span></td></tr>");
        }
        sb.append("</table>");
        return sb.toString();
    }

    /**
     * Same options as {@link #OptionsHtml} laid out as blocks (one div per option) for the newer
     * exam and report templates.
     */
    public static String OptionsHtmlNew(List<String> options, List<String> userAnswers, boolean clickable) {
        StringBuilder sb = new StringBuilder();
        if (options == null) return "";
        for (int i = 0; i < options.size(); i++) {
            String l = letter(i);
            boolean selected = userAnswers != null && userAnswers.contains(l);
            sb.append("<div class='option-item").append(selected ? " selected" : "").append("' id='option_").append(l).append("'");
            if (clickable) {
                sb.append(" onclick=\"chooseOption('").append(l).append("')\"");
            }
            // Unlike OptionsHtml, the letter has no trailing dot and no wrapping table is emitted,
            // so the template must supply the container.
            sb.append("><span class='op-letter'>").append(l).append("</span>")
                    .append("<div class='op-content'>").append(options.get(i)).append("</div></div>");
        }
        return sb.toString();
    }

    private static void appendPoints(StringBuilder sb, ErrorQues ques, int index, String subject) {
        // A question without points emits nothing, not even the 更多 link.
        if (ques.points == null || ques.points.isEmpty()) return;
        sb.append("<div class='points'><span class='label'>知识点：</span>");
        for (KeyValue<String, String> point : ques.points) {
            // Each point sends its Key and Value, the row index and the subject to showPointVideo
            // as quoted strings; the Value is also the visible label.
            sb.append("<span class='point' onclick=\"galtetix.showPointVideo('").append(point.Key).append("','")
                    .append(point.Value).append("','").append(index).append("','").append(subject).append("')\">")
                    .append(point.Value).append("</span>");
        }
        // The 更多 link passes the question's noteID and row index to showMorePoint.
        sb.append("<span class='more' onclick=\"galtetix.showMorePoint('").append(ques.noteID).append("','")
                .append(index).append("')\">更多</span></div>");
    }

    private static void appendQuesBody(StringBuilder sb, ErrorQues ques, int index) {
        // The shown number is one-based, so index 0 displays "1.".
        sb.append("<div class='ques-head'><span class='num'>").append(index + 1).append(".</span>");
        if (!StringHelper.IsEmpty(ques.sectionName)) {
            sb.append("<span class='section'>").append(ques.sectionName).append("</span>");
        }
        sb.append("<span class='wrong'>错").append(ques.wrongcount).append("次</span></div>");
        // Tapping the content opens the question by its ID, while the checkbox and the row use
        // noteID.
        sb.append("<div class='ques-content' onclick=\"galtetix.ShowQues('").append(ques.ID).append("')\">")
                .append(ques.Content);
        // Choice questions embed their options read-only, with nothing marked as selected and no
        // click handler.
        if (ques.QT_Is_Choice()) {
            sb.append("<div class='pt2'>").append(OptionsHtml(ques.Options, null, false)).append("</div>");
        }
        sb.append("</div>");
    }

    /**
     * Wrong-question notebook list. Numbering starts after start (the rows of earlier pages). The
     * checkbox reports through changeDel; type 1 (not yet corrected) rows offer similar questions.
     */
    public static String ErrorQuesListHtmlNew(List<ErrorQues> list, int start, int type, String subject) {
        StringBuilder sb = new StringBuilder();
        if (list == null) return "";
        for (int i = 0; i < list.size(); i++) {
            ErrorQues ques = list.get(i);
            // index continues the numbering across pages: with start 20, the third row has index
            // 22 and shows "23.".
            int index = start + i;
            // The row and checkbox ids are built from noteID so page script can reach one notebook
            // entry.
            sb.append("<div class='ques-item' id='item_").append(ques.noteID).append("'>");
            sb.append("<input type='checkbox' class='ques-check' id='check_").append(ques.noteID)
                    .append("' onchange=\"galtetix.changeDel(this.checked,'").append(ques.noteID).append("')\"/>");
            appendQuesBody(sb, ques, index);
            appendPoints(sb, ques, index, subject);
            sb.append("<div class='ques-btns'>");
            // The explanation button appears only when videoUrl is non-empty, and it passes that
            // URL to showErrorExplain.
            if (!StringHelper.IsEmpty(ques.videoUrl)) {
                sb.append("<span class='btn-explain' onclick=\"galtetix.showErrorExplain('").append(ques.videoUrl)
                        .append("')\">错题讲解</span>");
            }
            // The similar-question button is added only when type is 1.
            if (type == 1) {
                sb.append("<span class='btn-similar' onclick=\"galtetix.similarQues('").append(ques.noteID)
                        .append("')\">类似题</span>");
            }
            sb.append("</div></div>");
        }
        return sb.toString();
    }

    /**
     * Selection list of the delete / redo screen: the checkbox reports "1" (selected) or "0"
     * through changeSelect.
     */
    public static String ErrorQuesListHtmlNew1(List<ErrorQues> list, int start, int type, String subject) {
        StringBuilder sb = new StringBuilder();
        if (list == null) return "";
        for (int i = 0; i < list.size(); i++) {
            ErrorQues ques = list.get(i);
            int index = start + i;
            sb.append("<div class='ques-item' id='item_").append(ques.noteID).append("'>");
            sb.append("<input type='checkbox' class='ques-check' id='check_").append(ques.noteID)
                    .append("' onchange=\"galtetix.changeSelect(this.checked?'1':'0','").append(ques.noteID).append("')\"/>");
            // These rows show only the checkbox and the question body, without knowledge points or
            // buttons.
            appendQuesBody(sb, ques, index);
            sb.append("</div>");
        }
        return sb.toString();
    }

    private static void appendPaperQues(StringBuilder sb, PaperQues ques, int num) {
        sb.append("<div class='ques-item' id='ques_").append(ques.ID).append("'>");
        sb.append("<div class='ques-content'><span class='num'>").append(num).append(".</span>");
        // The score is shown only when it is non-null and non-empty, inside full-width
        // parentheses.
        if (ques.Score != null && !ques.Score.isEmpty()) {
            sb.append("<span class='score'>（").append(ques.Score).append("分）</span>");
        }
        sb.append(ques.Content);
        // Options are shown whenever the list is non-empty, without the question-type check that
        // appendQuesBody makes.
        if (ques.Options != null && !ques.Options.isEmpty()) {
            sb.append("<div class='pt2'>").append(OptionsHtml(ques.Options, null, false)).append("</div>");
        }
        sb.append("</div></div>");
    }

    /**
     * One group of a paper: its questions numbered from 1.
     */
    public static String PaperQues(List<PaperQues> list) {
        StringBuilder sb = new StringBuilder();
        if (list == null) return "";
        for (int i = 0; i < list.size(); i++) {
            // Numbering restarts at 1 on every call, so each group counts its own questions from
            // 1.
            appendPaperQues(sb, list.get(i), i + 1);
        }
        return sb.toString();
    }

    /**
     * Questions of a test paper numbered from num.
     */
    public static String ExamQues(List<PaperQues> list, int num) {
        StringBuilder sb = new StringBuilder();
        if (list == null) return "";
        for (int i = 0; i < list.size(); i++) {
            // num is the number of the first question: num 6 with three questions shows 6, 7 and
            // 8, which lets a caller continue numbering across calls.
            appendPaperQues(sb, list.get(i), num + i);
        }
        return sb.toString();
    }
}
