// Part of the backend stand-in (Server): grading. It keeps in memory, per token while the stand-in
// runs, what the user answered: the per-question saves and the submits of the trainings (point,
// category, atlas, raise and introduced trainings, English grammar and special trainings, the
// question-bank SDK's saves), the homework submits and self-marks, and the vocabulary level test.
// The report and result answers of the data files are the templates: their score, right/wrong
// counts, correct rate and each question's user answer and mark are replaced with what is computed
// from those answers (choice and fill-in questions against the sample question's answers,
// self-marked questions by the user's own mark: 1 right, 2 half right, 0 wrong). A 压轴题/奥数
// submit answers whether the stage is cleared; a submitted level test joins the test records.
// Each training created gets an id of its own (its detail the data's training it is made from, none
// of its answers, its time from 0); a training not yet submitted carries the answers saved so far and the time used;
// the records lists hold each created training submitted (a test built from a choice, "tr-m-unit.ch-m12.15",
// beside the data's row of "tr-m-unit") with its own title, question count, rate and date, and the
// chapter lists a challenge's level. A report's point rows without a value of their own get each
// point's value and share in the training from its questions (shares, also used by Choices).
package com.galtetix.server;

import static com.galtetix.server.Server.TIME;
import static com.galtetix.server.Server.now;
import static com.galtetix.server.Server.object;
import static com.galtetix.server.Server.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class Grading {
    private static final String API = "/api/galtetix/";
    /** The calls that carry answers: {items | quesItems: [...]} (a submit) or one question's save. */
    private static final List<String> SAVES = Arrays.asList(
            API + "sdkapi/training/saveUserJson", API + "point/saveTraining", API + "point/category/saveTraining",
            API + "sdkapi/training/saveToAtlas", API + "point/saveRaiseTraining", API + "sdkapi/training/saveToIntroduced",
            API + "sdkapi/english/saveGrammarTrain", API + "sdkapi/english/saveEnglishSpecialStudyCateTrain",
            API + "sdkapi/online/assignments/submitAssignment", API + "sdkapi/online/assignments/correct/assignment",
            "/jyeoo/JieLingSaveTraining", "/jyeoo/JieLingSaveNoteRedoTrain");
    /** The answers that report a training or a homework paper, with its items as templates. */
    private static final List<String> REPORTS = Arrays.asList(
            API + "sdkapi/training/details", "/jyeoo/JieLingTrainDetail", API + "sdkapi/online/assignments/report");
    private static final String LEVEL = API + "sdkapi/englishWord/levelTest/";
    /** The 压轴题/奥数 save: its answer says whether the stage is cleared. */
    private static final String RAISE = API + "point/saveRaiseTraining";
    /** A stage is cleared with half its questions right, as the sample's records (cleared at 50%) show. */
    private static final long RAISE_PASS = 50;
    /** The calls that create a training: each answer is a new training of its own id, made from the data's one. */
    private static final List<String> CREATES = Arrays.asList(
            API + "point/addTraining", API + "point/category/addTraining", API + "sdkapi/training/createTrainToIntroduced",
            API + "sdkapi/training/createTrainToAtlas", API + "sdkapi/training/createTrainToAtlas_New",
            API + "sdkapi/training/createNoteRedoTrain", API + "sdkapi/training/create");

    private static final class Learner {
        /** Question key (trainingItemId, or paper id + "/" + quesId) -> what the user answered. */
        final Map<String, JsonObject> answers = new HashMap<>();
        /** Submitted trainings and papers -> their question keys. */
        final Map<String, Set<String>> submitted = new HashMap<>();
        /** Submitted trainings and papers -> the time the user took (ms). */
        final Map<String, JsonElement> times = new HashMap<>();
        /** Graded trainings and papers -> correct rate, for the lists that show it. */
        final Map<String, Long> rates = new HashMap<>();
        /** Level tests: testId -> the questions of its start answer, and the graded submits. */
        final Map<String, JsonArray> tests = new HashMap<>();
        final Map<String, JsonObject> testResults = new HashMap<>();
        /** Submitted level tests as the records list shows them, oldest first. */
        final Map<String, JsonObject> testRecords = new LinkedHashMap<>();
        /** Trainings -> the questions their detail answer served, and its title; raise trainings -> cleared (1) or not (0). */
        final Map<String, JsonArray> served = new HashMap<>();
        final Map<String, String> titles = new HashMap<>();
        final Map<String, Integer> raised = new HashMap<>();
        /** Trainings created while the stand-in runs -> the data's training they are made from, newest last. */
        final Map<String, String> created = new LinkedHashMap<>();
        /** Created trainings -> when they were created, and when submitted. */
        final Map<String, LocalDateTime> made = new HashMap<>();
        /** Created challenges -> what they challenged: {chapterId, level, pointIds}. */
        final Map<String, JsonObject> challenges = new LinkedHashMap<>();
        final Map<String, LocalDateTime> done = new HashMap<>();
    }

    private final Map<String, Learner> learners = new ConcurrentHashMap<>();
    private int nextTraining = 1;
    /** The learners' notebooks: a redo training's questions are the notes they picked. */
    private final Progress progress;

    Grading(Progress progress) {
        this.progress = progress;
    }

    /**
     * The call as the data files know it: the id of a training created while the stand-in runs
     * becomes the id of the data's training it was made from (the call itself is left as it is).
     */
    synchronized Server.Call template(Server.Call call) {
        Learner learner = call.token == null ? null : learners.get(call.token);
        if (learner == null || learner.created.isEmpty()) {
            return call;
        }
        Server.Call copy = null;
        for (Map.Entry<String, String> p : call.params.entrySet()) {
            String from = learner.created.get(p.getValue());
            if (from != null) {
                if (copy == null) {
                    copy = new Server.Call();
                    copy.method = call.method;
                    copy.path = call.path;
                    copy.token = call.token;
                    copy.params.putAll(call.params);
                }
                copy.params.put(p.getKey(), from);
            }
        }
        return copy == null ? call : copy;
    }

    /** Keeps the answers a save or submit call carries. */
    synchronized void record(Server.Call call) {
        if (call.token == null || !(SAVES.contains(call.path) || call.path.equals(LEVEL + "submit"))) {
            return;
        }
        Learner learner = learners.computeIfAbsent(call.token, t -> new Learner());
        JsonObject body = call.json != null && call.json.isJsonObject() ? call.json.getAsJsonObject()
                : object(call.param("answer"));
        if (body == null) {
            return;
        }
        if (call.path.equals(LEVEL + "submit")) {
            learner.testResults.put(call.param("testId"), body);
            return;
        }
        String paper = text(body, "trainingId", "studentPaperId", "schoolAssignmentStudentId");
        JsonArray items = array(body.has("items") ? body.get("items") : body.get("quesItems"));
        if (!body.has("items") && !body.has("quesItems")) {
            items.add(body);
        }
        Set<String> keys = new HashSet<>();
        for (JsonElement e : items) {
            String key = e.isJsonObject() ? key(paper, e.getAsJsonObject()) : null;
            if (key == null) {
                continue;
            }
            JsonObject kept = learner.answers.computeIfAbsent(key, k -> new JsonObject());
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                kept.add(field.getKey(), field.getValue());
            }
            keys.add(key);
        }
        // status 1 saves the progress; a submit has 2 (or none), a homework's self-marks are final
        if (!paper.isEmpty() && (!"1".equals(text(body, "status")) || body.has("quesItems"))) {
            learner.submitted.computeIfAbsent(paper, p -> new HashSet<>()).addAll(keys);
            double time = number(body.has("times") ? body.get("times") : body.get("trainTime"));
            if (time >= 0) {
                learner.times.put(paper, new JsonPrimitive((long) time));
            }
            if (learner.created.containsKey(paper)) {
                learner.done.put(paper, LocalDateTime.now());
            }
        }
    }

    /** The answer with what is graded for this learner laid over the data answer. */
    synchronized String adjust(Server.Call call, String answer) {
        Learner learner = call.token == null ? null : learners.computeIfAbsent(call.token, t -> new Learner());
        JsonObject root = object(answer);
        if (learner == null || root == null) {
            return answer;
        }
        JsonElement data = root.get("data");
        if (call.path.startsWith(LEVEL)) {
            return level(learner, call, root) | records(learner, call, root) ? root.toString() : answer;
        }
        if (call.path.equals(RAISE)) {
            return raise(learner, call, root) ? root.toString() : answer;
        }
        if (SAVES.contains(call.path)) {
            // a challenge submitted: graded now, for the chapter lists that show how it went
            String paper = call.json != null && call.json.isJsonObject() ? text(call.json.getAsJsonObject(), "trainingId") : "";
            if (learner.challenges.containsKey(paper) && learner.done.containsKey(paper) && learner.served.containsKey(paper)) {
                grade(learner, paper, new JsonObject(), learner.served.get(paper).deepCopy());
            }
            return answer;
        }
        if (CREATES.contains(call.path) && data != null && data.isJsonPrimitive() && !data.getAsString().isEmpty()) {
            // a new training: its own id, made from the data's
            String id = data.getAsString() + "-n" + nextTraining++;
            learner.created.put(id, data.getAsString());
            learner.made.put(id, LocalDateTime.now());
            JsonObject sent = call.json != null && call.json.isJsonObject() ? call.json.getAsJsonObject() : null;
            if (sent != null && !text(sent, "chapterId").isEmpty() && number(sent.get("level")) > 0) {
                learner.challenges.put(id, sent);
            }
            root.addProperty("data", id);
            return root.toString();
        }
        if (data != null && data.isJsonPrimitive() && learner.submitted.containsKey(data.getAsString())) {
            // a training created again under the same id: a new run, nothing answered yet
            String paper = data.getAsString();
            for (String key : learner.submitted.remove(paper)) {
                learner.answers.remove(key);
            }
            learner.rates.remove(paper);
            learner.raised.remove(paper);
            return answer;
        }
        String paper = param(call.params, "trainingId", "id", "studentPaperId");
        if (data != null && data.isJsonObject() && REPORTS.contains(call.path)) {
            JsonArray picked = learner.created.containsKey(paper)
                    ? progress.redo(call.token, paper, array(data.getAsJsonObject().get("items"))) : null;
            if (picked != null) {
                data.getAsJsonObject().add("items", picked);
                data.getAsJsonObject().addProperty("quesCount", picked.size());
            }
            own(learner, paper, data.getAsJsonObject());
        }
        if (data != null && data.isJsonObject() && REPORTS.contains(call.path) && !learner.submitted.containsKey(paper)
                && data.getAsJsonObject().has("items")) {
            learner.served.put(paper, data.getAsJsonObject().getAsJsonArray("items").deepCopy());
            learner.titles.put(paper, text(data.getAsJsonObject(), "title"));
            resume(learner, paper, data.getAsJsonObject());
            return root.toString();
        }
        if (data != null && data.isJsonObject() && REPORTS.contains(call.path) && learner.submitted.containsKey(paper)) {
            JsonObject report = data.getAsJsonObject();
            grade(learner, paper, report, array(report.has("items") ? report.get("items") : report.get("quesItemList")));
            Integer cleared = learner.raised.get(paper);
            if (cleared != null) {
                report.addProperty("status", cleared);
                if (report.has("reportJson") && report.get("reportJson").isJsonObject()) {
                    report.getAsJsonObject("reportJson").addProperty("status", cleared);
                }
            }
            return root.toString();
        }
        boolean listed = data != null && attempts(learner, call, data);
        listed |= data != null && challenged(learner, data);
        return data != null && (lists(learner, data) | listed) ? root.toString() : answer;
    }

    /**
     * Chapter and point lists: a chapter (and its points) challenged and submitted shows the
     * level challenged last, passed (status3 1) with 60% right.
     */
    private static boolean challenged(Learner learner, JsonElement e) {
        if (learner.challenges.isEmpty()) {
            return false;
        }
        boolean changed = false;
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) {
                changed |= challenged(learner, c);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (Map.Entry<String, JsonObject> c : learner.challenges.entrySet()) {
                Long rate = learner.rates.get(c.getKey());
                if (rate == null || !learner.done.containsKey(c.getKey())) {
                    continue;
                }
                boolean chapter = text(o, "chapterId").equals(text(c.getValue(), "chapterId")) && o.has("children");
                boolean point = o.has("status3") && strings(array(c.getValue().get("pointIds"))).contains(text(o, "id"));
                if (chapter || point) {
                    o.add("level", c.getValue().get("level"));
                    o.addProperty("status3", rate >= 60 ? 1 : 0);
                    changed = true;
                }
            }
            for (Map.Entry<String, JsonElement> c : o.entrySet()) {
                changed |= challenged(learner, c.getValue());
            }
        }
        return changed;
    }

    /**
     * The detail of a training created while the stand-in runs: its own id and question ids (the
     * data's with its id before them), and none of the answers of the data's finished training.
     */
    private static void own(Learner learner, String paper, JsonObject detail) {
        String from = learner.created.get(paper);
        if (from == null) {
            return;
        }
        if (detail.has("trainingId")) {
            detail.addProperty("trainingId", paper);
        }
        if (detail.has("createTime")) {
            detail.addProperty("createTime", learner.made.get(paper).format(TIME));
        }
        for (JsonElement e : array(detail.get("items"))) {
            JsonObject item = e.getAsJsonObject();
            if (!text(item, "trainingItemId").isEmpty()) {
                item.addProperty("trainingItemId", paper + "/" + text(item, "trainingItemId"));
            }
            item.remove("userAnswer");
            item.remove("userJson");
            item.remove("userMark");
            for (JsonElement c : array(item.get("childQuesJson"))) {
                if (c.isJsonObject()) {
                    c.getAsJsonObject().remove("childUserJson");
                    c.getAsJsonObject().remove("childUserMark");
                }
            }
        }
    }

    /**
     * The detail of a training not submitted yet: the answers saved so far on its questions and
     * the time used (none and 0 for a training just created), so the exam goes on where it was left.
     */
    private static void resume(Learner learner, String paper, JsonObject detail) {
        long time = learner.created.containsKey(paper) ? 0 : -1;
        for (JsonElement e : array(detail.get("items"))) {
            JsonObject item = e.getAsJsonObject();
            String key = key(paper, item);
            JsonObject given = key == null ? null : learner.answers.get(key);
            if (given == null) {
                continue;
            }
            JsonArray user = array(given.get("userJson"));
            item.add("userAnswer", user);
            item.add("userJson", user);
            if (given.has("childQuesJson") && !array(given.get("childQuesJson")).isEmpty()) {
                item.add("childQuesJson", array(given.get("childQuesJson")));
            }
            time = Math.max(time, (long) number(given.get("trainTime")));
        }
        if (time >= 0) {
            detail.addProperty("trainTime", time);
        }
    }

    /**
     * Records lists (rows with a trainingId): each submitted training made from a listed one (or
     * from a test built on it from a choice) is listed too, on the first page, newest first, with
     * its own title, question count and rate and the date it was done.
     */
    private static boolean attempts(Learner learner, Server.Call call, JsonElement e) {
        if (learner.done.isEmpty() || number(new JsonPrimitive(param(call.params, "current", "page", "pageNum"))) > 1) {
            return false;
        }
        boolean changed = false;
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> c : o.entrySet()) {
                int added = 0;
                if (c.getValue().isJsonArray()) {
                    int before = c.getValue().getAsJsonArray().size();
                    JsonArray rows = rows(learner, c.getValue().getAsJsonArray());
                    added = rows.size() - before;
                    c.setValue(rows);
                } else {
                    changed |= attempts(learner, call, c.getValue());
                }
                if (added > 0 && o.has("total") && o.get("total").isJsonPrimitive()) {
                    o.addProperty("total", (long) number(o.get("total")) + added);
                }
                changed |= added > 0;
            }
        }
        return changed;
    }

    private static JsonArray rows(Learner learner, JsonArray list) {
        Map<String, JsonObject> shown = new HashMap<>();
        for (JsonElement r : list) {
            if (r.isJsonObject() && !text(r.getAsJsonObject(), "trainingId").isEmpty()) {
                shown.putIfAbsent(text(r.getAsJsonObject(), "trainingId"), r.getAsJsonObject());
            }
        }
        List<String> ids = new ArrayList<>(learner.created.keySet());
        JsonArray rows = new JsonArray();
        for (int i = ids.size() - 1; i >= 0; i--) {
            String id = ids.get(i);
            // a test built from a choice is made from the data's training before its first "."
            JsonObject like = shown.get(learner.created.get(id).split("\\.")[0]);
            LocalDateTime at = learner.done.get(id);
            if (like == null || at == null || shown.containsKey(id)) {
                continue;
            }
            JsonObject row = like.deepCopy();
            row.addProperty("trainingId", id);
            JsonArray served = learner.served.get(id);
            if (served != null) {
                if (!learner.rates.containsKey(id)) {
                    grade(learner, id, new JsonObject(), served.deepCopy());
                }
                if (row.has("quesCount")) {
                    row.addProperty("quesCount", served.size());
                }
            }
            if (row.has("title") && !learner.titles.getOrDefault(id, "").isEmpty()) {
                row.addProperty("title", learner.titles.get(id));
            }
            if (row.has("time")) {
                row.addProperty("time", at.format(TIME));
            }
            if (row.has("createTime")) {
                row.addProperty("createTime", learner.made.get(id).format(TIME));
            }
            JsonElement time = learner.times.get(id);
            if (time != null && row.has("trainTime")) {
                row.addProperty("trainTime", time.getAsLong() / 1000);
            }
            rows.add(row);
        }
        if (rows.size() == 0) {
            return list;
        }
        rows.addAll(list);
        return rows;
    }

    /** A raise training's submit: whether the stage is cleared, from the answers to the questions served. */
    private static boolean raise(Learner learner, Server.Call call, JsonObject root) {
        JsonObject body = call.json != null && call.json.isJsonObject() ? call.json.getAsJsonObject() : null;
        String paper = body == null ? "" : text(body, "trainingId");
        JsonArray items = learner.served.get(paper);
        if (items == null || "1".equals(text(body, "status")) || !learner.submitted.containsKey(paper)) {
            return false;
        }
        grade(learner, paper, new JsonObject(), items.deepCopy());
        int cleared = learner.rates.get(paper) >= RAISE_PASS ? 1 : 0;
        learner.raised.put(paper, cleared);
        JsonObject data = root.has("data") && root.get("data").isJsonObject() ? root.getAsJsonObject("data") : new JsonObject();
        data.addProperty("status", cleared);
        root.add("data", data);
        return true;
    }

    /** Marks each question of a report and puts the totals in it. */
    private static void grade(Learner learner, String paper, JsonObject report, JsonArray items) {
        double got = 0;
        double full = 0;
        int right = 0;
        Map<String, double[]> points = new LinkedHashMap<>();
        List<Integer> marks = new ArrayList<>();
        List<JsonElement> spent = new ArrayList<>();
        for (JsonElement e : items) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject item = e.getAsJsonObject();
            String key = key(paper, item);
            full = Math.max(full, number(item.get("score")));
            JsonObject given = key == null ? null : learner.answers.get(key);
            if (given == null && (item.has("userAnswer") || item.has("userJson"))) {
                // answered before the stand-in ran: the sample's own answer, marked like the others
                given = new JsonObject();
                given.add("userJson", item.has("userAnswer") ? item.get("userAnswer") : item.get("userJson"));
                given.add("userMark", item.get("userMark"));
                given.add("childQuesJson", item.has("childQuesJson") ? item.get("childQuesJson")
                        : item.has("ques") && item.get("ques").isJsonObject()
                        ? item.getAsJsonObject("ques").get("userChildQuesJson") : null);
            }
            int mark = mark(item, given);
            marks.add(mark);
            spent.add(given == null ? null : given.get("trainItemTime"));
            double value = mark == 1 ? 1 : mark == 2 ? 0.5 : 0;
            got += value;
            right += mark == 1 ? 1 : 0;
            JsonObject ques = item.has("ques") && item.get("ques").isJsonObject() ? item.getAsJsonObject("ques") : item;
            for (JsonElement id : array(ques.get("pointIds"))) {
                double[] p = points.computeIfAbsent(id.getAsString(), k -> new double[2]);
                p[0] += value;
                p[1]++;
            }
        }
        int count = marks.size();
        long rate = count == 0 ? 0 : Math.round(100 * got / count);
        learner.rates.put(paper, rate);
        JsonElement time = learner.times.get(paper);
        if (report.has("quesItemList")) {
            // a homework report: a question is worth what a right one scored in the sample
            double each = full > 0 ? full : 10;
            int i = 0;
            for (JsonElement e : items) {
                if (e.isJsonObject()) {
                    int mark = marks.get(i++);
                    e.getAsJsonObject().addProperty("score", mark == 1 ? each : mark == 2 ? each / 2 : 0);
                }
            }
            report.addProperty("correctCount", String.valueOf(right));
            report.addProperty("quesCount", count);
            report.addProperty("correctRate", rate);
            report.addProperty("score", got * each);
            report.addProperty("topicScore", String.valueOf(got * each));
            if (time != null) {
                report.add("answerTime", time);
            }
            for (JsonElement p : array(report.get("pointJson"))) {
                double[] v = points.get(text(p.getAsJsonObject(), "pointId"));
                if (v != null) {
                    p.getAsJsonObject().addProperty("correctRate", Math.round(100 * v[0] / v[1]));
                }
            }
            return;
        }
        report.addProperty("correct", String.valueOf(right));
        report.addProperty("mistake", String.valueOf(count - right));
        report.addProperty("correctRate", String.valueOf(rate));
        report.addProperty("score", String.valueOf(rate));
        if (time != null) {
            report.add("trainTime", time);
        }
        if (!report.has("reportJson") || !report.get("reportJson").isJsonObject()) {
            return;
        }
        JsonObject json = report.getAsJsonObject("reportJson");
        json.addProperty("correctRate", String.valueOf(rate));
        if (time != null) {
            json.add("trainTime", time);
        }
        json.addProperty("status", rate >= 60 ? 1 : 0);
        for (JsonElement q : array(json.get("quesItems"))) {
            int n = (int) number(q.getAsJsonObject().get("quesNum")) - 1;
            if (n >= 0 && n < count) {
                int mark = marks.get(n);
                q.getAsJsonObject().addProperty("answeringStatus", mark == 1 ? "正确" : mark == 2 ? "半对" : "错误");
                q.getAsJsonObject().addProperty("passingStatus", mark == 1 ? "已掌握" : "未掌握");
                if (number(spent.get(n)) >= 0) {
                    q.getAsJsonObject().addProperty("trainTime", String.valueOf((long) number(spent.get(n))));
                }
            }
        }
        int passed = 0;
        // a report with quesDegree (a paper's, and nearly every training's in the data): each point's score and ratio
        // are its value and share in the training, the data's where its rows have them, else from its questions (a
        // paper taken now); a report without one gives each point's rate as its score and ratio
        boolean paperAnalysis = json.has("quesDegree");
        long source = Math.round(number(report.get("source")));
        boolean realPaper = source >= 110 && source <= 115;
        JsonArray valued = array(json.get("pointJson"));
        if (!valued.isEmpty() && !valued.get(0).getAsJsonObject().has("score")) {
            shares(items, valued);
        }
        for (String list : new String[] {"pointJson", "pointItems"}) {
            passed = 0;
            for (JsonElement p : array(json.get(list))) {
                JsonObject point = p.getAsJsonObject();
                double[] v = points.get(text(point, "pointId"));
                double accuracy = v == null ? got / Math.max(count, 1) : v[0] / v[1];
                boolean pass = accuracy >= 0.6;
                passed += pass ? 1 : 0;
                point.addProperty("accuracy", accuracy);
                point.addProperty("correctRate", String.valueOf(Math.round(100 * accuracy)));
                point.addProperty("passingStatus", pass ? "已过关" : "未过关");
                if (point.has("status")) {
                    // a paper's (sources 110-115, as the app tells them) analysis row is 1 right, 2 half right,
                    // 3 wrong; another report's 1 passed, 2 to work on, 3 none right
                    point.addProperty("status", (realPaper ? accuracy >= 1 : pass) ? 1 : accuracy > 0 ? 2 : 3);
                }
                if (paperAnalysis) {
                    continue;
                }
                if (point.has("score")) {
                    point.addProperty("score", String.valueOf(Math.round(100 * accuracy)));
                }
                if (point.has("ratio")) {
                    point.addProperty("ratio", accuracy);
                }
            }
        }
        json.addProperty("passCount", right);
        json.addProperty("masterCount", passed);
        json.addProperty("noMasterCount", array(json.get("pointItems")).size() - passed);
    }

    /**
     * Each point row's value (score) and share (ratio) in a training, from the training's own
     * questions: a question is worth an equal part of 100 (a training's score is out of 100),
     * shared by the points it tests.
     */
    static void shares(JsonArray items, JsonArray rows) {
        Map<String, Double> values = new HashMap<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject ques = item.has("ques") && item.get("ques").isJsonObject() ? item.getAsJsonObject("ques") : item;
            List<String> points = strings(array(ques.get("pointIds")));
            if (points.isEmpty() && !text(item, "pointId").isEmpty()) {
                points.add(text(item, "pointId"));
            }
            for (String point : points) {
                values.merge(point, 100.0 / items.size() / points.size(), Double::sum);
            }
        }
        for (JsonElement r : rows) {
            double value = values.getOrDefault(text(r.getAsJsonObject(), "pointId"), 0.0);
            r.getAsJsonObject().addProperty("score", String.format(Locale.ROOT, "%.1f", value).replaceAll("\\.0$", ""));
            r.getAsJsonObject().addProperty("ratio", Math.round(100 * value) / 10000.0);
        }
    }

    /**
     * Puts the user's answer on one report question and its mark (1 right, 2 half, 0 wrong): a
     * self-marked question keeps the user's mark, a choice question is right when the chosen
     * options are the answer's, a fill-in question by its blanks, each against its answer.
     */
    private static int mark(JsonObject item, JsonObject given) {
        JsonObject ques = item.has("ques") && item.get("ques").isJsonObject() ? item.getAsJsonObject("ques") : item;
        JsonArray user = given == null ? new JsonArray() : array(given.get("userJson"));
        JsonArray children = given != null && given.has("childQuesJson") ? array(given.get("childQuesJson"))
                : array(item.get("childQuesJson"));
        List<String> answers = strings(array(ques.get("answers")));
        List<String> picked = strings(user);
        int mark;
        if (given == null) {
            mark = 0;
        } else if (ques.has("systemCorrectMark") && number(ques.get("systemCorrectMark")) == 0) {
            mark = (int) number(given.get("userMark"));
            mark = mark == 1 || mark == 2 ? mark : 0;
        } else if (!array(ques.get("options")).isEmpty()) {
            picked.sort(null);
            List<String> sorted = new ArrayList<>(answers);
            sorted.sort(null);
            mark = !picked.isEmpty() && picked.equals(sorted) ? 1 : 0;
        } else {
            int blanks = Math.max(answers.size(), 1);
            int ok = 0;
            for (int i = 0; i < blanks; i++) {
                JsonObject child = i < children.size() && children.get(i).isJsonObject()
                        ? children.get(i).getAsJsonObject() : null;
                String value = child != null && !text(child, "childUserJson").isEmpty() ? text(child, "childUserJson")
                        : i < picked.size() ? picked.get(i) : "";
                boolean good = i < answers.size() && !value.isEmpty() && same(value, answers.get(i));
                ok += good ? 1 : 0;
                if (child != null) {
                    child.addProperty("childUserJson", value);
                    child.addProperty("childUserMark", good ? 1 : 0);
                }
            }
            mark = ok == blanks ? 1 : ok > 0 ? 2 : 0;
        }
        item.add("userAnswer", user);
        item.add("userJson", user);
        item.addProperty("userMark", mark);
        if (!children.isEmpty()) {
            if (ques.has("systemCorrectMark") && number(ques.get("systemCorrectMark")) == 0) {
                for (JsonElement c : children) {
                    if (c.isJsonObject()) {
                        c.getAsJsonObject().addProperty("childUserMark", mark);
                    }
                }
            }
            item.add("childQuesJson", children);
        }
        return mark;
    }

    /** The level test: keeps a started test's questions, answers its submit and detail with the grade. */
    private static boolean level(Learner learner, Server.Call call, JsonObject root) {
        JsonObject data = root.has("data") && root.get("data").isJsonObject() ? root.getAsJsonObject("data") : null;
        if (data == null) {
            return false;
        }
        if (call.path.equals(LEVEL + "start") || call.path.equals(LEVEL + "running")) {
            if (data.has("questions")) {
                learner.tests.put(text(data, "testId"), array(data.get("questions")));
            }
            return false;
        }
        String testId = call.param("testId");
        JsonObject submit = learner.testResults.get(testId);
        JsonArray questions = learner.tests.get(testId);
        if (submit == null || questions == null
                || !(call.path.equals(LEVEL + "submit") || call.path.equals(LEVEL + "detail"))) {
            return false;
        }
        Map<String, JsonObject> given = new HashMap<>();
        for (JsonElement a : array(submit.get("answers"))) {
            given.put(text(a.getAsJsonObject(), "wordId"), a.getAsJsonObject());
        }
        JsonArray graded = new JsonArray();
        JsonArray wrongIds = new JsonArray();
        JsonArray wrongWords = new JsonArray();
        int right = 0;
        for (JsonElement e : questions) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            JsonObject payload = q.has("questionPayload") ? q.getAsJsonObject("questionPayload") : new JsonObject();
            JsonArray options = array(payload.get("options"));
            // the right option says the word (asked its meaning) or the meaning (asked the word)
            int correctIndex = -1;
            for (int i = 0; i < options.size(); i++) {
                String option = text(options.get(i).getAsJsonObject(), "text");
                if (!option.equals(text(payload, "question"))
                        && (option.equals(text(payload, "word")) || option.equals(text(payload, "meaning")))) {
                    correctIndex = i;
                }
            }
            String correct = correctIndex >= 0 ? text(options.get(correctIndex).getAsJsonObject(), "text")
                    : text(payload, "word");
            JsonObject a = given.get(text(q, "wordId"));
            int selected = a != null && a.has("selectedOptionIndex") ? (int) number(a.get("selectedOptionIndex")) : -1;
            String user = a == null ? "" : selected >= 0 && selected < options.size()
                    ? text(options.get(selected).getAsJsonObject(), "text") : text(a, "userAnswer");
            boolean ok = a != null && (correctIndex >= 0 ? selected == correctIndex : same(user, correct));
            right += ok ? 1 : 0;
            q.addProperty("word", text(payload, "word"));
            q.addProperty("userAnswer", user);
            q.addProperty("correctAnswer", correct);
            q.addProperty("isCorrect", ok);
            q.addProperty("selectedOptionIndex", selected);
            q.addProperty("correctOptionIndex", correctIndex);
            q.addProperty("answered", a != null);
            graded.add(q);
            if (!ok) {
                wrongIds.add(q.get("wordId"));
                JsonObject word = new JsonObject();
                word.addProperty("word", text(payload, "word"));
                word.addProperty("meaningBrief", text(payload, "meaning"));
                word.add("wordId", q.get("wordId"));
                wrongWords.add(word);
            }
        }
        int total = questions.size();
        long score = total == 0 ? 0 : Math.round(100.0 * right / total);
        JsonObject report = data.has("report") && data.get("report").isJsonObject() ? data.getAsJsonObject("report") : null;
        for (JsonObject o : report == null ? new JsonObject[] {data} : new JsonObject[] {data, report}) {
            if (o == data && call.path.equals(LEVEL + "detail")) {
                continue;
            }
            o.addProperty("score", score);
            // the rank names of the sample data: 80 and up 词汇达人, 60 and up 词汇新星
            o.addProperty("rankTitle", score >= 80 ? "词汇达人" : score >= 60 ? "词汇新星" : "");
            o.addProperty("correctCount", right);
            o.addProperty("totalCount", total);
            o.add("durationMs", submit.get("durationMs"));
        }
        if (call.path.equals(LEVEL + "submit")) {
            JsonObject record = data.deepCopy();
            record.remove("report");
            record.addProperty("testTime", now());
            learner.testRecords.remove(testId);
            learner.testRecords.put(testId, record);
            data.add("wrongWordIds", wrongIds);
        } else {
            data.add("questions", graded);
            data.add("wrongWords", wrongWords);
        }
        return true;
    }

    /** The level test's records (newest first) and overview with the tests submitted before the sample's. */
    private static boolean records(Learner learner, Server.Call call, JsonObject root) {
        JsonObject data = root.has("data") && root.get("data").isJsonObject() ? root.getAsJsonObject("data") : null;
        if (data == null || learner.testRecords.isEmpty()) {
            return false;
        }
        List<JsonObject> mine = new ArrayList<>(learner.testRecords.values());
        if (call.path.equals(LEVEL + "history") && data.has("records") && number(new JsonPrimitive(call.param("page"))) <= 1) {
            JsonArray records = new JsonArray();
            for (int i = mine.size() - 1; i >= 0; i--) {
                records.add(mine.get(i));
            }
            for (JsonElement r : array(data.get("records"))) {
                if (!learner.testRecords.containsKey(text(r.getAsJsonObject(), "testId"))) {
                    records.add(r);
                }
            }
            data.addProperty("total", (int) number(data.get("total")) + records.size() - array(data.get("records")).size());
            data.add("records", records);
            return true;
        }
        if (call.path.equals(LEVEL + "overview") && data.has("scoreTrend")) {
            JsonObject latest = mine.get(mine.size() - 1);
            data.add("latestScore", latest.get("score"));
            data.add("currentRank", latest.get("rankTitle"));
            JsonArray trend = array(data.get("scoreTrend"));
            trend.asList().removeIf(t -> learner.testRecords.containsKey(text(t.getAsJsonObject(), "testId")));
            for (JsonObject r : mine) {
                JsonObject point = new JsonObject();
                for (String field : new String[] {"testId", "testTime", "score"}) {
                    point.add(field, r.get(field));
                }
                trend.add(point);
            }
            data.addProperty("testRecordCount", (int) number(data.get("testRecordCount")) + mine.size());
            return true;
        }
        return false;
    }

    /** Lists that show a graded training's or paper's correct rate: the rate computed. */
    private static boolean lists(Learner learner, JsonElement e) {
        boolean changed = false;
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) {
                changed |= lists(learner, c);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            Long rate = learner.rates.get(text(o, "trainingId", "studentPaperId"));
            if (rate != null && o.has("correctRate")) {
                o.addProperty("correctRate", String.valueOf(rate));
                changed = true;
            }
            Integer cleared = learner.raised.get(text(o, "trainingId"));
            if (cleared != null && o.has("status")) {
                o.addProperty("status", cleared);
                changed = true;
            }
            for (Map.Entry<String, JsonElement> c : o.entrySet()) {
                changed |= lists(learner, c.getValue());
            }
        }
        return changed;
    }

    // ---- helpers ----

    private static String key(String paper, JsonObject item) {
        String id = text(item, "trainingItemId");
        if (!id.isEmpty()) {
            return id;
        }
        String ques = text(item, "quesId");
        return ques.isEmpty() ? null : paper + "/" + ques;
    }

    /** Right when equal but for spaces and case (a fill-in blank). */
    private static boolean same(String a, String b) {
        return a.replaceAll("\\s+", "").equalsIgnoreCase(b.replaceAll("\\s+", ""));
    }

    /** An array value, or one given as JSON text (the app sends some that way); else empty. */
    private static JsonArray array(JsonElement e) {
        if (e != null && e.isJsonArray()) {
            return e.getAsJsonArray();
        }
        if (e != null && e.isJsonPrimitive() && e.getAsString().trim().startsWith("[")) {
            try {
                return JsonParser.parseString(e.getAsString()).getAsJsonArray();
            } catch (Exception notJson) {
                return new JsonArray();
            }
        }
        return new JsonArray();
    }

    private static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : array) {
            if (e.isJsonPrimitive() && !e.getAsString().trim().isEmpty()) {
                list.add(e.getAsString().trim());
            }
        }
        return list;
    }

    private static String param(Map<String, String> params, String... names) {
        for (String name : names) {
            if (params.containsKey(name)) {
                return params.get(name);
            }
        }
        return "";
    }

    private static double number(JsonElement e) {
        try {
            return e == null || !e.isJsonPrimitive() ? -1 : Double.parseDouble(e.getAsString());
        } catch (NumberFormatException notNumber) {
            return -1;
        }
    }
}
