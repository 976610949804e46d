/*
 * Loads sixteen named HTML templates from assets once per construction and exposes them as public
 * fields, some as arrays and some as lists. Every field goes through read, which opens
 * HLayout/<name>.html as UTF-8, trims each line and drops blank ones. array only converts that
 * list. A failed open is logged and yields an empty template, never null, so callers can iterate
 * any field without a null check.
 */
package com.galtetix.launcher.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * HTML page templates read from assets/HLayout/&lt;name&gt;.html, one entry per line (trimmed,
 * blank lines skipped). Lines starting with "#" are placeholders (for example "#题干",
 * "#选择题") that the screens replace with generated content; other lines are copied as they are.
 * A template whose asset is missing is empty.
 */
public class HLayout {
    private static final String DIR = "HLayout";

    public String[] AIQuesDetail;
    public String[] CameraQues;
    public List<String> CorrectionQuesDetail;
    public String[] EnglishExamReport;
    public String[] ErrorQuesDetail;
    public String[] Exam;
    public List<String> ExamChoiceOption;
    public List<String> ExamChoiceOptionCloze_Black;
    public String[] ExamChoiceOptionReport;
    public String[] ExamPointVideo;
    public String[] ExamReport;
    public String[] QError;
    public String[] QErrorList;
    public String[] olympiadPoint;
    public String[] paper;
    public String[] point;

    /**
     * All sixteen assets are read one after another on the calling thread while the constructor
     * runs.
     */
    public HLayout(Context context) {
        AssetManager assets = context.getAssets();
        AIQuesDetail = array(assets, "AIQuesDetail");
        CameraQues = array(assets, "CameraQues");
        CorrectionQuesDetail = read(assets, "CorrectionQuesDetail");
        EnglishExamReport = array(assets, "EnglishExamReport");
        ErrorQuesDetail = array(assets, "ErrorQuesDetail");
        Exam = array(assets, "Exam");
        ExamChoiceOption = read(assets, "ExamChoiceOption");
        ExamChoiceOptionCloze_Black = read(assets, "ExamChoiceOptionCloze_Black");
        ExamChoiceOptionReport = array(assets, "ExamChoiceOptionReport");
        ExamPointVideo = array(assets, "ExamPointVideo");
        ExamReport = array(assets, "ExamReport");
        QError = array(assets, "QError");
        QErrorList = array(assets, "QErrorList");
        olympiadPoint = array(assets, "olympiadPoint");
        paper = array(assets, "paper");
        point = array(assets, "point");
    }

    private static String[] array(AssetManager assets, String name) {
        // Passing new String[0] lets toArray allocate an array of the right length, so a 12-line
        // template becomes a String[12].
        return read(assets, name).toArray(new String[0]);
    }

    private static List<String> read(AssetManager assets, String name) {
        List<String> lines = new ArrayList<>();
        // try-with-resources closes the reader, and with it the asset stream, even when reading
        // stops part-way.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                assets.open(DIR + "/" + name + ".html"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Trimming also removes indentation, so an indented placeholder line still begins
                // with "#".
                line = line.trim();
                if (!line.isEmpty()) {
                    lines.add(line);
                }
            }
        } catch (IOException e) {
            // An IOException part-way through is only logged, and the lines read before it are
            // still returned.
            LogUtil.e("HLayout: no template " + name);
        }
        return lines;
    }
}
