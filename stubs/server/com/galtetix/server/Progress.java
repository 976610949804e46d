// Part of the backend stand-in (Server): what each learner did that later answers show, kept in
// memory per learner (the learnId header, else the learner who used the token) while it runs. It
// takes the data answers as templates and rewrites them: the vocabulary book and unit the learner
// switched to (at first the book of their grade); their vocabulary practices and reviews, which
// hold the words they picked (the questions built from the data's word details, in the steps of
// the data's sample session) and stay unfinished, with the answers given so far, until completed;
// the words reviewed to the end, no longer due today; the words in their 生词本 and 错词本 (the
// data's for the sample learner, none at first for another, who has learned nothing and has no
// words due), with those a summary put in as not mastered or answered wrong (the 错词本's wrong
// count and time raised, back under 未订正) and those added, without those taken out; their
// 错词本 corrections, which ask the words they picked (one question each, built as a practice's),
// those answered right then under 已订正; the level
// test they started, running until submitted or abandoned; their wrong-question notebook and its
// counts (the data's for the sample learner, empty at first for another), with the questions they
// added, without the ones they deleted, those marked corrected under 已订正, and the notes
// picked for a redo; their video collections
// (the data's for the sample learner, empty at first for another) with the videos they collected,
// without those they deleted, and how far they watched each (over the data's for the sample
// learner, from nothing for another; the phonics courses studied are those watched to the end); the
// papers in 我的试卷 (the data's for the sample learner, none for another). Another learner's AI精准练
// lesson (its videos studied, each level's mastery, the unit test's rate, the weak points to
// practise) starts with no video studied, untested (mastery -1) and no weak points.
// With -DappUpdate=<version> the update check offers that
// version, its package being media/update.apk; without it the check answers up to date.
package com.galtetix.server;

import static com.galtetix.server.Server.now;
import static com.galtetix.server.Server.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class Progress {
    private static final String VOCAB = "/api/galtetix/sdkapi/englishWord/";
    private static final List<String> GRADES = Arrays.asList("一年级", "二年级", "三年级", "四年级", "五年级",
            "六年级", "七年级", "八年级", "九年级", "高一", "高二", "高三");

    /** A vocabulary practice or review: its words, the steps each word goes through, the answers so far. */
    private static final class Session {
        final String kind;
        final long id;
        final JsonObject start;
        final List<JsonObject> words = new ArrayList<>();
        final List<Integer> steps;
        final List<Boolean> answers = new ArrayList<>();
        /** A review's words after this batch, and the batch's number. */
        final List<JsonObject> rest = new ArrayList<>();
        int batch = 1;
        long scheduleId;
        long durationMs;
        /** The book and unit the practice was started from, or the review's schedule is of. */
        long bookId;
        long unitId;

        Session(String kind, long id, JsonObject start, List<Integer> steps) {
            this.kind = kind;
            this.id = id;
            this.start = start;
            this.steps = steps;
        }

        int total() {
            return words.size() * steps.size();
        }

        /** Words whose last step is answered. */
        int wordDone() {
            return Math.max(0, answers.size() - (steps.size() - 1) * words.size());
        }
    }

    private static final class Learner {
        long bookId;
        long unitId;
        JsonObject levelTest;
        Session practice;
        Session review;
        /** A 错词本 correction of the words picked, until completed. */
        Session correction;
        /** The words reviewed to the end of a review today: no longer due. */
        final Set<String> reviewed = new HashSet<>();
        LocalDate reviewedOn;
        final Set<String> deletedNotes = new HashSet<>();
        /** Notes saved with status 1 (标为已订正): listed under 已订正, no longer to correct. */
        final Set<String> correctedNotes = new HashSet<>();
        /** Videos deleted from the collections or no longer collected; collected ones (newest last) as the player sent them. */
        final Set<String> deletedVideos = new HashSet<>();
        final Map<String, JsonObject> collected = new LinkedHashMap<>();
        /** Videos -> the furthest study status sent (1 watching, 2 watched to the end). */
        final Map<String, Integer> watched = new HashMap<>();
        /** Whether this is the sample learner (the data's notebook is theirs); the questions added, oldest first. */
        boolean sample;
        final List<JsonObject> notes = new ArrayList<>();
        /** Wrong-question redo trainings -> the notes picked. */
        final Map<String, List<String>> redos = new HashMap<>();
        /** Words put in the 生词本 (its rows, newest last) and words taken out of it. */
        final Map<String, JsonObject> newWords = new LinkedHashMap<>();
        final Set<String> removedWords = new HashSet<>();
        /** Words answered wrong in a practice or review: their 错词本 rows, the newest wrong last. */
        final Map<String, JsonObject> wrongWords = new LinkedHashMap<>();
    }

    private static final String NOTE = "/api/galtetix/sdkapi/note/";
    /** The notebook's lists and counts. */
    private static final List<String> NOTEBOOK = Arrays.asList("/jyeoo/JieLingGetEBook", NOTE + "listToDigestion",
            NOTE + "list", "/jyeoo/JieLingWrongQuesStatistics", NOTE + "errorNum");
    /** Subject ids and the names the notebook's requests give them. */
    private static final Map<String, String> SUBJECTS = new HashMap<>();

    static {
        String[] names = {"20", "math", "21", "physics", "22", "chemistry", "23", "bio", "25", "geography", "26", "chinese",
                "27", "english", "28", "politics", "29", "history"};
        for (int i = 0; i < names.length; i += 2) {
            SUBJECTS.put(names[i], names[i + 1]);
        }
    }

    private final Server server;
    private final Map<String, Learner> learners = new ConcurrentHashMap<>();
    /** Tokens -> the learner who used them (the question-bank SDK's calls carry only the token). */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private long nextSession = 1;
    private int nextNote = 1;

    Progress(Server server) {
        this.server = server;
    }

    /** The answer to this call with what its learner did so far, and notes what the call does. */
    synchronized String adjust(Server.Call call, Headers headers, String answer) {
        if (answer == null || answer.contains("invalid token") || !answer.trim().startsWith("{")) {
            return answer;
        }
        if (call.path.endsWith("/appVersion/getNewVersion")) {
            return update(answer);
        }
        String id = headers.getFirst("learnId");
        if (id != null && !id.isEmpty() && call.token != null) {
            tokens.put(call.token, id);
        }
        if (id == null || id.isEmpty()) {
            id = call.token == null ? null : tokens.getOrDefault(call.token, call.token);
        }
        if (id == null) {
            return answer;
        }
        Learner learner = learner(id);
        JsonObject body = JsonParser.parseString(answer).getAsJsonObject();
        JsonElement data = body.get("data");
        String path = call.path;
        if (path.startsWith(VOCAB)) {
            // the learner's grade and term as book names start, e.g. 八年级上
            String grade = headers.getFirst("gradeId");
            String shelf = grade != null && grade.matches("\\d{1,2}") && Integer.parseInt(grade) >= 1
                    && Integer.parseInt(grade) <= GRADES.size()
                    ? GRADES.get(Integer.parseInt(grade) - 1) + ("2".equals(headers.getFirst("termId")) ? "下" : "上") : "";
            if (!vocab(learner, path.substring(VOCAB.length()), call, body, shelf)) {
                return answer;
            }
        } else if (path.equals("/jyeoo/JieLingDelNote")) {
            learner.deletedNotes.addAll(Arrays.asList(call.param("ids").split(",")));
            learner.notes.removeIf(n -> learner.deletedNotes.contains(text(n, "noteId")));
            learner.correctedNotes.removeAll(learner.deletedNotes);
            return answer;
        } else if (path.equals("/jyeoo/JieLingNoteSave")) {
            for (JsonElement e : JsonParser.parseString(call.param("ids")).getAsJsonArray()) {
                if ("1".equals(text(e.getAsJsonObject(), "status"))) {
                    learner.correctedNotes.add(text(e.getAsJsonObject(), "noteId"));
                }
            }
            return answer;
        } else if (path.equals(NOTE + "add") || path.equals(NOTE + "addNote") || path.equals("/jyeoo/JieLingAddNote")) {
            addNotes(learner, call);
            return answer;
        } else if (path.endsWith("/training/createNoteRedoTrain") && data != null && data.isJsonPrimitive()) {
            List<String> picked = new ArrayList<>();
            JsonElement ids = call.json != null && call.json.isJsonObject() ? call.json.getAsJsonObject().get("noteIds") : null;
            if (ids != null && ids.isJsonArray()) {
                ids.getAsJsonArray().forEach(e -> picked.add(e.getAsString()));
            }
            learner.redos.put(data.getAsString(), picked);
            return answer;
        } else if (NOTEBOOK.contains(path) && data != null) {
            notebook(learner, call, body);
        } else if (path.endsWith("/video/deleteCollect")) {
            for (String video : call.param("videoIds").split(",")) {
                learner.deletedVideos.add(video);
                learner.collected.remove(video);
            }
            return answer;
        } else if (path.endsWith("/video/modify")) {
            video(learner, call);
            return answer;
        } else if (path.endsWith("/english/getEnglishPhonics") && data != null && data.isJsonArray()) {
            phonics(learner, data.getAsJsonArray());
        } else if (path.endsWith("/report/getLearnReportList") && !learner.sample && data != null && data.isJsonObject()) {
            // a new learner has no papers in 我的试卷: the data's page, emptied
            data.getAsJsonObject().add("records", new JsonArray());
            data.getAsJsonObject().addProperty("pages", "0");
        } else if (!learner.sample && data != null
                && path.matches(".*/(getStudyPointSituation|getMastery|JieLingGetMasterye|getUnIndividuationTrainCount)")) {
            notStudied(body);
        } else {
            boolean changed = false;
            if (data != null && !learner.deletedNotes.isEmpty() && answer.contains("\"noteId\"")) {
                drop(data, "noteId", learner.deletedNotes);
                changed = true;
            }
            if (data != null && (answer.contains("\"videoId\"") || answer.contains("\"resourceName\"") || path.contains("Collect"))
                    && !(learner.sample && learner.deletedVideos.isEmpty() && learner.collected.isEmpty() && learner.watched.isEmpty())) {
                videos(learner, call, body);
                changed = true;
            }
            if (!changed) {
                return answer;
            }
        }
        return body.toString();
    }

    // ---- videos ----

    /** A player's report: a video collected or not, its study status. */
    private static void video(Learner learner, Server.Call call) {
        String id = call.param("videoId");
        if (id.isEmpty()) {
            return;
        }
        if (call.params.containsKey("collect")) {
            if ("true".equals(call.param("collect"))) {
                JsonObject sent = new JsonObject();
                call.params.forEach(sent::addProperty);
                learner.collected.remove(id);
                learner.collected.put(id, sent);
                learner.deletedVideos.remove(id);
            } else {
                learner.collected.remove(id);
                learner.deletedVideos.add(id);
            }
        }
        int status = (int) number(call.param("status"));
        if (status > learner.watched.getOrDefault(id, 0)) {
            learner.watched.put(id, status);
        }
    }

    /**
     * The learner's videos in an answer: collections (the data's for the sample learner, empty at
     * first for another) without the videos deleted or no longer collected and with those
     * collected (newest first, the self-course ones in the self-course collections, the others
     * among today's, no longer among earlier days'), each video's collect mark and study status.
     */
    private void videos(Learner learner, Server.Call call, JsonObject body) {
        JsonElement data = body.get("data");
        if (call.path.toLowerCase().contains("collect")) {
            if (!learner.sample && data.isJsonArray()) {
                data.getAsJsonArray().asList().clear();
            } else if (!learner.sample && data.isJsonObject() && data.getAsJsonObject().has("today")) {
                data.getAsJsonObject().add("today", null);
                data.getAsJsonObject().add("yesterday", null);
            } else if (!learner.sample && data.isJsonObject() && data.getAsJsonObject().has("records")) {
                data.getAsJsonObject().add("records", new JsonArray());
                data.getAsJsonObject().addProperty("total", 0);
                data.getAsJsonObject().addProperty("pages", 0);
            }
            Set<String> gone = new HashSet<>(learner.deletedVideos);
            gone.addAll(learner.collected.keySet());
            drop(data, "videoId", gone);
            drop(data, "id", gone);
            List<String> ids = new ArrayList<>(learner.collected.keySet());
            String subject = call.param("subject");
            for (String id : ids) {
                JsonObject sent = learner.collected.get(id);
                JsonObject course = selfCourse(id);
                JsonArray list = null;
                JsonObject row;
                if (course != null) {
                    list = call.path.endsWith("/selfcourse/collectList") && data.isJsonArray() ? data.getAsJsonArray() : null;
                    row = course;
                } else {
                    if (call.path.endsWith("/video/queryDayCollect") && data.isJsonObject() && data.getAsJsonObject().has("today")) {
                        if (!data.getAsJsonObject().get("today").isJsonArray()) {
                            data.getAsJsonObject().add("today", new JsonArray());
                        }
                        list = data.getAsJsonObject().getAsJsonArray("today");
                    }
                    row = new JsonObject();
                    for (String field : new String[] {"chapterId", "pointId", "type", "source", "videoId"}) {
                        row.addProperty(field, text(sent, field));
                    }
                    row.addProperty("videoTag", text(sent, "knowledgeName"));
                    row.addProperty("videoCover", "{{base}}/media/sample.png");
                    row.addProperty("url", "{{base}}/media/sample.mp4");
                    row.addProperty("isLike", "true".equals(text(sent, "like")));
                    row.addProperty("showDel", false);
                    row.addProperty("subject", number(text(sent, "subject")));
                    if (!subject.isEmpty() && !subject.equals(text(sent, "subject"))) {
                        list = null;
                    }
                }
                if (list == null) {
                    continue;
                }
                for (Iterator<JsonElement> it = list.iterator(); it.hasNext(); ) {
                    JsonObject o = it.next().getAsJsonObject();
                    if (id.equals(text(o, "videoId")) || id.equals(text(o, "id"))) {
                        it.remove();
                    }
                }
                list.asList().add(0, row);
            }
            // a day with no collections is none (null), as in the data
            for (String day : new String[] {"today", "yesterday"}) {
                JsonElement list = data.isJsonObject() ? data.getAsJsonObject().get(day) : null;
                if (list != null && list.isJsonArray() && list.getAsJsonArray().size() == 0) {
                    data.getAsJsonObject().add(day, null);
                }
            }
        }
        mark(learner, data);
    }

    /** A self-course video's row in the data's course lists (collected), or null when it is none. */
    private JsonObject selfCourse(String id) {
        for (String answer : server.answersOf("/api/galtetix/selfcourse/course_resource/pageList")) {
            JsonElement data = JsonParser.parseString(answer).getAsJsonObject().get("data");
            JsonElement records = data != null && data.isJsonObject() ? data.getAsJsonObject().get("records") : null;
            for (JsonElement r : records != null && records.isJsonArray() ? records.getAsJsonArray() : new JsonArray()) {
                if (id.equals(text(r.getAsJsonObject(), "id"))) {
                    JsonObject row = r.getAsJsonObject().deepCopy();
                    row.addProperty("isCollect", true);
                    return row;
                }
            }
        }
        return null;
    }

    /**
     * Each video's collect mark and study status as the learner left them (over the data's for the
     * sample learner); another learner's knowledge points are as far as their videos.
     */
    private static void mark(Learner learner, JsonElement e) {
        if (e == null) {
            return;
        }
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(c -> mark(learner, c));
            return;
        }
        if (!e.isJsonObject()) {
            return;
        }
        JsonObject o = e.getAsJsonObject();
        String id = o.has("videoId") ? text(o, "videoId") : o.has("resourceName") ? text(o, "id") : "";
        if (!id.isEmpty()) {
            for (String field : new String[] {"userCollect", "isCollect"}) {
                if (o.has(field) && learner.collected.containsKey(id)) {
                    o.addProperty(field, true);
                } else if (o.has(field) && (learner.deletedVideos.contains(id) || !learner.sample)) {
                    o.addProperty(field, false);
                }
            }
            Integer status = learner.watched.get(id);
            for (String field : new String[] {"status", "studyStatus"}) {
                if (o.has(field) && o.get(field).isJsonPrimitive() && (!learner.sample
                        || status != null && number(o.get(field).getAsString()) < status)) {
                    o.addProperty(field, status == null ? 0 : status);
                }
            }
        }
        o.entrySet().forEach(c -> mark(learner, c.getValue()));
        JsonElement videos = id.isEmpty() ? o.get("videoInfos") : null;
        if (videos == null || !videos.isJsonArray()) {
            return;
        }
        long furthest = 0;
        int studied = 0;
        for (JsonElement v : videos.getAsJsonArray()) {
            long status = v.isJsonObject() ? number(text(v.getAsJsonObject(), "studyStatus")) : 0;
            furthest = Math.max(furthest, status);
            studied += status == 2 ? 1 : 0;
        }
        if (!learner.sample && o.has("studyStatus")) {
            o.addProperty("studyStatus", furthest);
        }
        if (o.has("studyCourseCount")) {
            // a phonics module's courses studied: its videos watched to the end
            o.addProperty("studyCourseCount", studied);
            o.addProperty("completeRate", Math.round(studied * 100f / Math.max(1, number(text(o, "courseCount")))) + "%");
        }
    }

    /** The phonics overviews: each module's courses studied as its own answer shows them to the learner, and their sums. */
    private void phonics(Learner learner, JsonArray overviews) {
        for (JsonElement e : overviews) {
            JsonObject overview = e.getAsJsonObject();
            JsonElement modules = overview.get("moduleList");
            long studied = 0;
            for (JsonElement m : modules != null && modules.isJsonArray() ? modules.getAsJsonArray() : new JsonArray()) {
                JsonElement module = dataOf("/api/galtetix/sdkapi/english/getEnglishPhonicsModule", "moduleId", text(m.getAsJsonObject(), "moduleId"));
                if (module != null && module.isJsonObject()) {
                    mark(learner, module);
                    m.getAsJsonObject().add("studyCourseCount", module.getAsJsonObject().get("studyCourseCount"));
                    m.getAsJsonObject().add("completeRate", module.getAsJsonObject().get("completeRate"));
                }
                studied += number(text(m.getAsJsonObject(), "studyCourseCount"));
            }
            overview.addProperty("totalStudyCourseCount", studied);
            overview.addProperty("totalCompleteRate", Math.round(studied * 100f / Math.max(1, number(text(overview, "totalCourseCount")))) + "%");
        }
    }

    /** A new learner's AI精准练 lesson in its answer's shape: no video studied, each mastery untested (-1), no weak points. */
    private static void notStudied(JsonObject body) {
        JsonElement data = body.get("data");
        if (data.isJsonPrimitive()) {
            body.addProperty("data", 0);
        } else if (data.isJsonObject()) {
            data.getAsJsonObject().addProperty("studyVideoCount", 0);
        } else if (data.isJsonArray()) {
            for (JsonElement e : data.getAsJsonArray()) {
                JsonElement collect = e.isJsonObject() ? e.getAsJsonObject().get("trainCollect") : null;
                for (JsonElement c : collect != null && collect.isJsonArray() ? collect.getAsJsonArray() : new JsonArray()) {
                    c.getAsJsonObject().addProperty("mastery", -1);
                }
            }
        }
    }

    private Learner learner(String id) {
        return learners.computeIfAbsent(id, k -> {
            Learner learner = new Learner();
            List<String> all = server.answersOf("/api/galtetix/sdkapi/learn/user/getAll");
            JsonElement list = all.isEmpty() ? null : JsonParser.parseString(all.get(0)).getAsJsonObject().get("data");
            learner.sample = list != null && list.isJsonArray() && list.getAsJsonArray().size() > 0
                    && k.equals(text(list.getAsJsonArray().get(0).getAsJsonObject(), "learnId"));
            return learner;
        });
    }

    // ---- wrong-question notebook ----

    /** Questions added to the notebook (by their ids: a photo search's match, a homework's question): new notes. */
    private void addNotes(Learner learner, Server.Call call) {
        List<String> ids = new ArrayList<>();
        if (!call.param("quesId").isEmpty()) {
            ids.addAll(Arrays.asList(call.param("quesId").split(",")));
        }
        if (!call.param("ids").isEmpty()) {
            ids.addAll(Arrays.asList(call.param("ids").split(",")));
        }
        JsonElement ques = call.json != null && call.json.isJsonObject() ? call.json.getAsJsonObject().get("ques") : null;
        if (ques != null && ques.isJsonArray()) {
            ques.getAsJsonArray().forEach(q -> ids.add(q.isJsonObject() ? text(q.getAsJsonObject(), "quesId") : q.getAsString()));
        }
        for (String quesId : ids) {
            JsonElement q = dataOf("/jyeoo/JieLingQuesDetail", "quesId", quesId.trim());
            if (q == null || !q.isJsonObject() || !quesId.trim().equals(text(q.getAsJsonObject(), "quesId"))) {
                continue;
            }
            learner.notes.removeIf(n -> quesId.trim().equals(text(n.getAsJsonObject("ques"), "quesId")));
            JsonObject note = new JsonObject();
            note.addProperty("noteId", "nt-a" + nextNote++);
            note.addProperty("count", 1);
            note.addProperty("source", call.path.endsWith("addNote") ? 3 : 0);
            note.addProperty("sectionName", "");
            note.addProperty("url", "");
            note.addProperty("createTime", now());
            JsonArray points = q.getAsJsonObject().has("pointIds") ? q.getAsJsonObject().getAsJsonArray("pointIds") : new JsonArray();
            note.addProperty("pointId", points.size() > 0 ? points.get(0).getAsString() : "");
            note.add("ques", q.deepCopy());
            learner.notes.add(note);
        }
    }

    /** Whether a note is of the subject a request asks for (an id or a name; none: every subject). */
    private static boolean ofSubject(JsonObject note, String subject) {
        String id = text(note.getAsJsonObject("ques"), "subject");
        return subject.isEmpty() || subject.equals(id) || subject.replaceAll("2$", "").equals(SUBJECTS.get(id));
    }

    /**
     * How many of the data's notes of a subject (its id or name; none: every subject) on a tab of
     * the notebook (1 still to correct, 2 corrected, 3 similar question done) are among notes (the
     * learner's deleted or corrected ones).
     */
    private int notesIn(Learner learner, Set<String> notes, String subject, int type) {
        if (!learner.sample || notes.isEmpty()) {
            return 0;
        }
        return (int) dataNotes(subject, type).stream().filter(r -> notes.contains(text(r.getAsJsonObject(), "noteId"))).count();
    }

    /** The data's notes of a subject (its id or name; none: every subject) on a tab of the notebook. */
    private List<JsonElement> dataNotes(String subject, int type) {
        String name = SUBJECTS.getOrDefault(subject, subject.replaceAll("2$", ""));
        List<JsonElement> notes = new ArrayList<>();
        for (String each : name.isEmpty() ? new HashSet<>(SUBJECTS.values()) : Set.of(name)) {
            records(dataOf("/jyeoo/JieLingGetEBook", "form.subject", each, "form.type", String.valueOf(type))).forEach(notes::add);
        }
        return notes;
    }

    /**
     * A notebook list or count as the learner's: the sample learner's data less the notes
     * deleted, another learner's empty; with the questions added, newest first, under their subject;
     * the notes marked corrected under 已订正 (type 2), not among those to correct (type 1).
     */
    private void notebook(Learner learner, Server.Call call, JsonObject body) {
        JsonObject form = call.param("form").startsWith("{") ? JsonParser.parseString(call.param("form")).getAsJsonObject() : null;
        String subject = form != null ? text(form, "subject") : call.param("subject");
        String type = form != null ? text(form, "type") : call.param("type");
        JsonElement data = body.get("data");
        if (!learner.deletedNotes.isEmpty()) {
            drop(data, "noteId", learner.deletedNotes);
        }
        if ("1".equals(type)) {
            drop(data, "noteId", learner.correctedNotes);
        }
        List<JsonObject> mine = new ArrayList<>();
        int mineCorrected = 0;
        for (int i = learner.notes.size() - 1; i >= 0; i--) {
            boolean corrected = learner.correctedNotes.contains(text(learner.notes.get(i), "noteId"));
            if (ofSubject(learner.notes.get(i), subject)) {
                mineCorrected += corrected ? 1 : 0;
                if (corrected == "2".equals(type)) {
                    mine.add(learner.notes.get(i));
                }
            }
        }
        if ("2".equals(type) && learner.sample) {
            for (JsonElement r : dataNotes(subject, 1)) {
                if (learner.correctedNotes.contains(text(r.getAsJsonObject(), "noteId"))) {
                    mine.add(r.getAsJsonObject());
                }
            }
        }
        if (!data.isJsonObject()) {
            return;
        }
        JsonObject o = data.getAsJsonObject();
        if (call.path.endsWith("/errorNum")) {
            // the counts of the tabs: clear still to correct, history corrected, similarDone similar question done
            String[] fields = {"clear", "history", "similarDone"};
            for (int i = 0; i < fields.length; i++) {
                o.addProperty(fields[i], learner.sample
                        ? Math.max(0, number(text(o, fields[i])) - notesIn(learner, learner.deletedNotes, subject, i + 1)) : 0);
            }
            int corrected = notesIn(learner, learner.correctedNotes, subject, 1);
            o.addProperty("clear", number(text(o, "clear")) - corrected + mine.size());
            o.addProperty("history", number(text(o, "history")) + corrected + mineCorrected);
            return;
        }
        if (call.path.endsWith("WrongQuesStatistics")) {
            JsonArray items = o.has("items") && o.get("items").isJsonArray() ? o.getAsJsonArray("items") : new JsonArray();
            // cleanedNum: still to correct, redressNum: corrected; the sample's less the notes deleted,
            // those marked corrected moved from the one to the other
            long deleted = 0;
            long notToCorrect = 0;
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                int toCorrect = notesIn(learner, learner.deletedNotes, text(item, "subject"), 1);
                int corrected = notesIn(learner, learner.deletedNotes, text(item, "subject"), 2);
                int marked = notesIn(learner, learner.correctedNotes, text(item, "subject"), 1);
                item.addProperty("cleanedNum", learner.sample ? Math.max(0, number(text(item, "cleanedNum")) - toCorrect - marked) : 0);
                item.addProperty("redressNum", learner.sample ? Math.max(0, number(text(item, "redressNum")) - corrected) + marked : 0);
                deleted += toCorrect + corrected;
                notToCorrect += toCorrect + marked;
                for (JsonObject note : learner.notes) {
                    if (text(note.getAsJsonObject("ques"), "subject").equals(text(item, "subject"))) {
                        String field = learner.correctedNotes.contains(text(note, "noteId")) ? "redressNum" : "cleanedNum";
                        item.addProperty(field, number(text(item, field)) + 1);
                    }
                }
            }
            o.addProperty("count", (learner.sample ? Math.max(0, number(text(o, "count")) - deleted) : 0) + learner.notes.size());
            o.addProperty("cleanedNum", (learner.sample ? Math.max(0, number(text(o, "cleanedNum")) - notToCorrect) : 0)
                    + mine.size());
            return;
        }
        // the records: {records, total} in data or in its noteList
        JsonObject page = o.has("noteList") && o.get("noteList").isJsonObject() ? o.getAsJsonObject("noteList") : o;
        if (!page.has("records") || !page.get("records").isJsonArray()) {
            return;
        }
        JsonArray records = page.getAsJsonArray("records");
        if (!learner.sample) {
            records.asList().clear();
        }
        String current = call.param("current").isEmpty() ? call.param("pi") : call.param("current");
        if (number(current) <= 1 && !call.path.endsWith("/note/list")) {
            for (int i = mine.size() - 1; i >= 0; i--) {
                records.asList().add(0, mine.get(i).deepCopy());
            }
        }
        page.addProperty("total", records.size());
        if (page != o) {
            o.addProperty("noteCount", String.valueOf(records.size()));
            Set<String> points = new HashSet<>();
            records.forEach(r -> points.add(text(r.getAsJsonObject(), "pointId")));
            o.addProperty("pointCount", String.valueOf(points.size()));
        }
    }

    /**
     * The questions of a wrong-question redo training the learner created: one item per note
     * picked (shaped as the data's first item), or null when it is none.
     */
    synchronized JsonArray redo(String token, String paper, JsonArray template) {
        String id = token == null ? null : tokens.getOrDefault(token, token);
        Learner learner = id == null ? null : learners.get(id);
        List<String> picked = learner == null ? null : learner.redos.get(paper);
        if (picked == null || picked.isEmpty() || template.size() == 0) {
            return null;
        }
        Map<String, JsonObject> notes = new HashMap<>();
        for (String answer : server.answersOf("/jyeoo/JieLingGetEBook")) {
            JsonElement data = JsonParser.parseString(answer).getAsJsonObject().get("data");
            JsonElement records = data != null && data.isJsonObject() ? data.getAsJsonObject().get("records") : null;
            for (JsonElement r : records != null && records.isJsonArray() ? records.getAsJsonArray() : new JsonArray()) {
                notes.putIfAbsent(text(r.getAsJsonObject(), "noteId"), r.getAsJsonObject());
            }
        }
        learner.notes.forEach(n -> notes.put(text(n, "noteId"), n));
        JsonArray items = new JsonArray();
        for (String noteId : picked) {
            JsonObject note = notes.get(noteId);
            if (note == null || !note.has("ques")) {
                continue;
            }
            JsonObject item = template.get(0).getAsJsonObject().deepCopy();
            JsonObject ques = note.getAsJsonObject("ques").deepCopy();
            for (String field : new String[] {"userJson", "userMark", "userChildQuesJson"}) {
                ques.remove(field);
            }
            item.add("quesId", ques.get("quesId"));
            item.addProperty("trainingItemId", "redo-" + noteId);
            item.addProperty("seq", items.size());
            item.addProperty("pointId", text(note, "pointId"));
            item.add("degree", ques.get("degree"));
            item.add("ques", ques);
            items.add(item);
        }
        return items.size() == 0 ? null : items;
    }

    /** The update check: the version of -DappUpdate with the served package, else the data's answer. */
    private static String update(String answer) {
        String version = System.getProperty("appUpdate", "");
        if (version.isEmpty()) {
            return answer;
        }
        JsonObject data = new JsonObject();
        data.addProperty("version", version);
        data.addProperty("url", "{{base}}/media/update.apk");
        data.addProperty("content", "新版本 V" + version);
        data.addProperty("forceUpdate", false);
        JsonObject body = JsonParser.parseString(answer).getAsJsonObject();
        body.add("data", data);
        return body.toString();
    }

    /** Removes, from every list in element, the objects whose field is one of ids; lowers a total beside it. */
    private static void drop(JsonElement element, String field, Set<String> ids) {
        if (element.isJsonArray()) {
            for (Iterator<JsonElement> it = element.getAsJsonArray().iterator(); it.hasNext(); ) {
                JsonElement e = it.next();
                if (e.isJsonObject() && e.getAsJsonObject().has(field) && e.getAsJsonObject().get(field).isJsonPrimitive()
                        && ids.contains(e.getAsJsonObject().get(field).getAsString())) {
                    it.remove();
                } else {
                    drop(e, field, ids);
                }
            }
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                int before = entry.getValue().isJsonArray() ? entry.getValue().getAsJsonArray().size() : -1;
                drop(entry.getValue(), field, ids);
                int removed = before < 0 ? 0 : before - entry.getValue().getAsJsonArray().size();
                if (removed > 0 && object.has("total") && object.get("total").isJsonPrimitive()
                        && object.get("total").getAsString().matches("\\d+")) {
                    object.addProperty("total", Math.max(0, object.get("total").getAsInt() - removed));
                }
            }
        }
    }

    // ---- vocabulary ----

    /** Rewrites body for a vocabulary path (the part after englishWord/); whether it changed. */
    private boolean vocab(Learner learner, String path, Server.Call call, JsonObject body, String shelf) {
        JsonObject data = body.has("data") && body.get("data").isJsonObject() ? body.getAsJsonObject("data") : null;
        switch (path) {
            case "pref/switch":
                learner.bookId = number(call.param("bookId"));
                learner.unitId = number(call.param("unitId"));
                return false;
            case "home":
                return data != null && home(learner, data, shelf);
            case "learn/wordList": {
                if (!body.has("data") || !body.get("data").isJsonArray()) {
                    return false;
                }
                // a relearn of the words sent: only those
                List<String> ids = Arrays.asList(call.param("wordIds").split(","));
                body.get("data").getAsJsonArray().asList().removeIf(w -> !call.param("wordIds").isEmpty()
                        && !ids.contains(text(w.getAsJsonObject(), "wordId")));
                // each word as the learner's notebooks hold it; a new learner has learned none
                for (JsonElement e : body.get("data").getAsJsonArray()) {
                    JsonObject w = e.getAsJsonObject();
                    JsonObject wrong = wordbookRow(learner, "2", text(w, "wordId"));
                    w.addProperty("inNewNotebook", inWordbook(learner, text(w, "wordId")));
                    w.addProperty("inWrongNotebook", wrong != null);
                    w.addProperty("wrongCount", wrong == null ? 0 : number(text(wrong, "wrongCount")));
                    if (!learner.sample) {
                        w.addProperty("flowStatus", 0);
                    }
                }
                return true;
            }
            case "catalog/books":
            case "catalog/units":
                // a new learner has learned nothing in any book or unit
                if (learner.sample || !body.has("data") || !body.get("data").isJsonArray()) {
                    return false;
                }
                for (JsonElement e : body.get("data").getAsJsonArray()) {
                    for (String field : new String[] {"progressPercent", "masterCount"}) {
                        if (e.getAsJsonObject().has(field)) {
                            e.getAsJsonObject().addProperty(field, 0);
                        }
                    }
                }
                return true;
            case "notebook/add": {
                // a word put in the 生词本
                JsonObject word = word(call.param("wordId"));
                if (word != null) {
                    learner.removedWords.remove(text(word, "wordId"));
                    newest(learner.newWords, wordbookRow("1", word, number(call.param("bookId")), number(call.param("unitId")), 0));
                }
                return false;
            }
            case "notebook/remove":
                if (!"2".equals(call.param("notebookType"))) {
                    learner.newWords.remove(call.param("wordId"));
                    learner.removedWords.add(call.param("wordId"));
                }
                return false;
            case "notebook/summary": {
                if (data == null) {
                    return false;
                }
                List<JsonElement> rows = wordbook(learner, "2".equals(call.param("notebookType")) ? "2" : "1");
                long corrected = rows.stream().filter(w -> number(text(w.getAsJsonObject(), "correctStatus")) == 1).count();
                data.addProperty("totalCount", rows.size());
                data.addProperty("correctedCount", corrected);
                data.addProperty("uncorrectedCount", rows.size() - corrected);
                return true;
            }
            case "notebook/list": {
                if (data == null || !data.has("records") || !data.get("records").isJsonArray()) {
                    return false;
                }
                List<JsonElement> records = data.getAsJsonArray("records").asList();
                // the learner's 生词本 or 错词本: the data's words (the sample's) less those taken out, with
                // those put in, newest first; the 错词本's tab (correctStatus 0 未订正, 1 已订正) its own
                wordbook(learner, "2".equals(call.param("notebookType")) ? "2" : "1", records, number(call.param("page")) <= 1);
                String tab = call.param("correctStatus");
                records.removeIf(w -> !tab.isEmpty() && number(tab) != number(text(w.getAsJsonObject(), "correctStatus")));
                // the word notebook's search: the words or meanings holding the keyword
                String keyword = call.param("keyword").trim().toLowerCase();
                records.removeIf(w -> !(text(w.getAsJsonObject(), "word").toLowerCase().contains(keyword)
                        || text(w.getAsJsonObject(), "meaning").contains(keyword)));
                data.addProperty("total", records.size());
                return true;
            }
            case "learn/word/details":
                if (data == null || !data.has("inNewNotebook")) {
                    return false;
                }
                data.addProperty("inNewNotebook", inWordbook(learner, text(data, "wordId")));
                JsonObject wrong = wordbookRow(learner, "2", text(data, "wordId"));
                data.addProperty("wrongCount", wrong == null ? 0 : number(text(wrong, "wrongCount")));
                return true;
            case "levelTest/start":
                learner.levelTest = data == null ? null : data.deepCopy();
                return false;
            case "levelTest/submit":
            case "levelTest/abandon":
                learner.levelTest = null;
                return false;
            case "levelTest/running":
                if (learner.levelTest == null || data == null || !call.param("bookId").isEmpty()
                        && number(call.param("bookId")) != number(text(learner.levelTest, "bookId"))) {
                    return false;
                }
                JsonObject test = learner.levelTest.deepCopy();
                test.addProperty("resumed", true);
                data.addProperty("hasRunningTest", true);
                data.add("test", test);
                return true;
            case "practice/start":
            case "review/start":
            case "correction/start":
                return data != null && start(learner, path.substring(0, path.indexOf('/')), call, data);
            case "practice/resume":
            case "review/resume":
            case "review/nextBatch": {
                Session s = path.startsWith("practice") ? learner.practice : learner.review;
                if (data == null || s == null || s.id != number(call.param("sessionId"))) {
                    return false;
                }
                if (path.endsWith("nextBatch")) {
                    if (s.rest.isEmpty() || s.answers.size() < s.total()) {
                        return false;
                    }
                    int size = s.words.size();
                    s.words.clear();
                    s.answers.clear();
                    while (!s.rest.isEmpty() && s.words.size() < size) {
                        s.words.add(s.rest.remove(0));
                    }
                    s.batch++;
                }
                body.add("data", current(s));
                return true;
            }
            case "practice/submit":
            case "review/submit":
                return data != null && submit(path.startsWith("practice") ? learner.practice : learner.review, call, data);
            case "correction/submit":
                return data != null && submit(learner.correction, call, data);
            case "correction/complete":
                return data != null && corrected(learner, call, data);
            case "practice/complete":
            case "review/complete":
                return data != null && complete(learner, path.startsWith("practice"), call, data);
            case "review/calendar":
                return data != null && calendar(learner, data);
            case "review/summary":
                if (data == null || !data.has("scopeList") || !data.get("scopeList").isJsonArray()) {
                    return false;
                }
                if (!learner.sample) {
                    // a new learner has no words due
                    data.addProperty("reviewWordCount", 0);
                    data.add("scopeList", new JsonArray());
                    return true;
                }
                if (reviewed(learner) > 0) {
                    // the scopes whose words are all reviewed today are done
                    int due = Math.max(0, (int) number(text(data, "reviewWordCount")) - reviewed(learner));
                    data.addProperty("reviewWordCount", due);
                    data.getAsJsonArray("scopeList").asList().removeIf(e -> due == 0
                            || number(text(e.getAsJsonObject(), "wordCount")) <= reviewed(learner));
                }
                if (learner.review == null) {
                    return true;
                }
                for (JsonElement e : data.getAsJsonArray("scopeList")) {
                    JsonObject scope = e.getAsJsonObject();
                    if (learner.review.scheduleId <= 0 || learner.review.scheduleId == number(text(scope, "scheduleId"))) {
                        scope.addProperty("hasUnfinishedReview", true);
                        scope.addProperty("sessionId", learner.review.id);
                    }
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * The data's rows of a word notebook (type 1 the 生词本, 2 the 错词本) made the learner's: the
     * sample learner's without the words taken out of the 生词本, another learner's none; with
     * those put in (newest first, when first is set).
     */
    private static void wordbook(Learner learner, String type, List<JsonElement> records, boolean first) {
        Map<String, JsonObject> mine = type.equals("2") ? learner.wrongWords : learner.newWords;
        records.removeIf(w -> !learner.sample || type.equals("1") && learner.removedWords.contains(text(w.getAsJsonObject(), "wordId"))
                || mine.containsKey(text(w.getAsJsonObject(), "wordId")));
        if (first) {
            mine.values().forEach(w -> records.add(0, w.deepCopy()));
        }
    }

    /** Puts a word's row in the learner's rows of a word notebook as the newest. */
    private static void newest(Map<String, JsonObject> rows, JsonObject row) {
        rows.remove(text(row, "wordId"));
        rows.put(text(row, "wordId"), row);
    }

    /** The data's rows of a word notebook (the sample's), a copy of the list. */
    private List<JsonElement> dataWordbook(String type) {
        return new ArrayList<>(records(dataOf(VOCAB + "notebook/list", "notebookType", type)).asList());
    }

    /** The learner's word notebook of that type, all its rows. */
    private List<JsonElement> wordbook(Learner learner, String type) {
        List<JsonElement> rows = dataWordbook(type);
        wordbook(learner, type, rows, true);
        return rows;
    }

    /** The word's row in the learner's word notebook of that type, or null when it is not in it. */
    private JsonObject wordbookRow(Learner learner, String type, String wordId) {
        return wordbook(learner, type).stream().map(JsonElement::getAsJsonObject)
                .filter(w -> wordId.equals(text(w, "wordId"))).findFirst().orElse(null);
    }

    private boolean inWordbook(Learner learner, String wordId) {
        return wordbookRow(learner, "1", wordId) != null;
    }

    /** A word's row in a word notebook (shaped as the data's first), from its details, the book and unit it was met in. */
    private JsonObject wordbookRow(String type, JsonObject word, long bookId, long unitId, int wrong) {
        List<JsonElement> records = dataWordbook(type);
        JsonObject row = records.isEmpty() ? new JsonObject() : records.get(0).getAsJsonObject().deepCopy();
        for (String field : new String[] {"wordId", "word", "phonetic", "meaning", "audioUrl", "wordPicUrl",
                "defineDistractions", "wordDistractions"}) {
            if (word.has(field)) {
                row.add(field, word.get(field));
            }
        }
        row.add("meaningBrief", word.get("meaning"));
        String now = now();
        row.addProperty("wrongCount", wrong);
        row.addProperty("lastWrongTime", wrong > 0 ? now : "");
        row.addProperty("lastCorrectTime", "");
        row.addProperty("reviewNum", 0);
        row.addProperty("mastered", false);
        row.addProperty("masterStatus", 0);
        row.addProperty("correctStatus", 0);
        row.addProperty("bookName", "");
        row.addProperty("unitName", "");
        for (JsonElement b : list(VOCAB + "catalog/books", null, null)) {
            if (number(text(b.getAsJsonObject(), "bookId")) == bookId) {
                row.add("bookName", b.getAsJsonObject().get("bookName"));
            }
        }
        for (JsonElement u : list(VOCAB + "catalog/units", "bookId", String.valueOf(bookId))) {
            if (number(text(u.getAsJsonObject(), "unitId")) == unitId) {
                row.add("unitName", u.getAsJsonObject().get("unitName"));
            }
        }
        return row;
    }

    /** The home with the learner's book and unit (switched to, else their grade's) and unfinished practice. */
    private boolean home(Learner learner, JsonObject home, String shelf) {
        // the book switched to, else the first of the learner's grade and term, else of their grade
        JsonObject book = null;
        JsonArray books = list(VOCAB + "catalog/books", null, null);
        for (int pass = 0; pass < 3 && book == null; pass++) {
            for (JsonElement e : books) {
                String name = text(e.getAsJsonObject(), "bookName");
                boolean match = pass == 0 ? number(text(e.getAsJsonObject(), "bookId")) == learner.bookId
                        : !shelf.isEmpty() && name.startsWith(pass == 1 ? shelf : shelf.substring(0, shelf.length() - 1));
                if (match && book == null) {
                    book = e.getAsJsonObject();
                }
            }
        }
        if (book != null) {
            long bookId = number(text(book, "bookId"));
            for (String field : new String[] {"bookId", "bookName", "coverUrl", "catalogType", "jyeooBookId", "editionName"}) {
                if (book.has(field)) {
                    home.add(field, book.get(field));
                }
            }
            JsonObject unit = null;
            for (JsonElement e : list(VOCAB + "catalog/units", "bookId", String.valueOf(bookId))) {
                JsonObject u = e.getAsJsonObject();
                if (unit == null && learner.unitId <= 0 || number(text(u, "unitId")) == learner.unitId) {
                    unit = u;
                }
            }
            if (unit != null) {
                home.add("unitId", unit.get("unitId"));
                home.add("unitName", unit.get("unitName"));
                home.add("progressPercent", unit.has("progressPercent") ? unit.get("progressPercent") : null);
                home.add("masterCount", unit.has("masterCount") ? unit.get("masterCount") : null);
            }
        }
        if (!learner.sample) {
            // a new learner has learned nothing and has no words due
            for (String field : new String[] {"learnedCount", "masterCount", "progressPercent", "reviewWordCount"}) {
                home.addProperty(field, 0);
            }
            home.addProperty("hasReviewTask", false);
        }
        if (reviewed(learner) > 0 && home.has("reviewWordCount")) {
            int due = Math.max(0, (int) number(text(home, "reviewWordCount")) - reviewed(learner));
            home.addProperty("reviewWordCount", due);
            home.addProperty("hasReviewTask", due > 0);
        }
        home.addProperty("hasUnfinishedPractice", learner.practice != null);
        home.addProperty("practiceSessionId", learner.practice == null ? 0 : learner.practice.id);
        return true;
    }

    /** The list in the data answer of path (with that parameter when given), or an empty one. */
    private JsonArray list(String path, String param, String value) {
        JsonElement data = param == null ? dataOf(path) : dataOf(path, param, value);
        return data != null && data.isJsonArray() ? data.getAsJsonArray() : new JsonArray();
    }

    /** The "data" of the data answer of path asked with these parameters (name, value, ...), or null. */
    private JsonElement dataOf(String path, String... params) {
        Server.Call c = new Server.Call();
        c.path = path;
        for (int i = 0; i + 1 < params.length; i += 2) {
            c.params.put(params[i], params[i + 1]);
        }
        String answer = server.lookup(c);
        return answer == null ? null : JsonParser.parseString(answer).getAsJsonObject().get("data");
    }

    /** The records of a page answer's data, or none. */
    private static JsonArray records(JsonElement data) {
        JsonElement records = data != null && data.isJsonObject() ? data.getAsJsonObject().get("records") : null;
        return records != null && records.isJsonArray() ? records.getAsJsonArray() : new JsonArray();
    }

    /** A new practice (of the words sent) or review (of the data's due words), as the start template shows it. */
    private boolean start(Learner learner, String kind, Server.Call call, JsonObject data) {
        // the steps of the data's sample session: the practice types along its chain of submit answers
        List<Integer> steps = new ArrayList<>();
        List<String> sample = new ArrayList<>();
        JsonObject at = data;
        for (int i = 0; at != null && at.has("questionPayload") && i < 100; i++) {
            JsonObject payload = at.getAsJsonObject("questionPayload");
            int type = (int) number(text(payload, "practiceType"));
            if (!steps.contains(type)) {
                steps.add(type);
            }
            if (!sample.contains(text(payload, "wordId"))) {
                sample.add(text(payload, "wordId"));
            }
            Server.Call next = new Server.Call();
            next.path = VOCAB + kind + "/submit";
            next.params.put("sessionWordId", text(at, "sessionWordId"));
            String answer = server.lookup(next);
            at = answer == null ? null : JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data");
        }
        List<String> ids = new ArrayList<>();
        if (call.json != null && call.json.isJsonObject() && call.json.getAsJsonObject().has("wordIds")) {
            for (JsonElement e : call.json.getAsJsonObject().getAsJsonArray("wordIds")) {
                ids.add(e.getAsString());
            }
        }
        if (ids.isEmpty() && kind.equals("review") && data.has("wordIds") && data.get("wordIds").isJsonArray()) {
            // a review of the data's due words
            for (JsonElement e : data.getAsJsonArray("wordIds")) {
                ids.add(e.getAsString());
            }
        }
        if (ids.isEmpty()) {
            ids = sample;
        }
        Session s = new Session(kind, number(text(data, "sessionId")) + nextSession++, data.deepCopy(), steps);
        int batch = kind.equals("review") && data.has("batchWordCount") ? (int) number(text(data, "batchWordCount")) : 0;
        for (String id : ids) {
            JsonObject word = word(id);
            if (word != null && kind.equals("correction")) {
                // a correction's question shows the word's wrong count in the 错词本
                JsonObject row = wordbookRow(learner, "2", id);
                word.addProperty("wrongCount", row == null ? 0 : number(text(row, "wrongCount")));
            }
            if (word != null) {
                (batch > 0 && s.words.size() >= batch ? s.rest : s.words).add(word);
            }
        }
        if (s.words.isEmpty() || steps.isEmpty()) {
            return false;
        }
        s.scheduleId = number(call.param("scheduleId"));
        s.bookId = number(call.param("bookId"));
        s.unitId = number(call.param("unitId"));
        JsonElement scopes = s.bookId > 0 || s.scheduleId <= 0 ? null : dataOf(VOCAB + "review/summary");
        scopes = scopes != null && scopes.isJsonObject() ? scopes.getAsJsonObject().get("scopeList") : null;
        for (JsonElement e : scopes != null && scopes.isJsonArray() ? scopes.getAsJsonArray() : new JsonArray()) {
            // a review's book and unit: its schedule's
            if (number(text(e.getAsJsonObject(), "scheduleId")) == s.scheduleId) {
                s.bookId = number(text(e.getAsJsonObject(), "bookId"));
                s.unitId = number(text(e.getAsJsonObject(), "unitId"));
            }
        }
        if (kind.equals("practice")) {
            learner.practice = s;
        } else if (kind.equals("review")) {
            learner.review = s;
        } else {
            learner.correction = s;
        }
        JsonObject shown = current(s);
        data.entrySet().clear();
        shown.entrySet().forEach(e -> data.add(e.getKey(), e.getValue()));
        return true;
    }

    /** The data's details of a word, or null when it has none. */
    private JsonObject word(String wordId) {
        JsonElement data = dataOf(VOCAB + "learn/word/details", "wordId", wordId);
        return data != null && data.isJsonObject() && wordId.equals(text(data.getAsJsonObject(), "wordId"))
                ? data.getAsJsonObject() : null;
    }

    /** The session as a start/resume answer: its ids and counts and the question it is at. */
    private JsonObject current(Session s) {
        JsonObject data = s.start.deepCopy();
        int at = Math.min(s.answers.size(), s.total() - 1);
        JsonArray wordIds = new JsonArray();
        s.words.forEach(w -> wordIds.add(w.get("wordId")));
        data.addProperty("sessionId", s.id);
        if (data.has("wordIds")) {
            data.add("wordIds", wordIds);
        }
        data.addProperty("wordTotal", s.words.size());
        data.addProperty("wordDone", s.wordDone());
        if (s.kind.equals("correction")) {
            // a correction counts its steps (its questions) instead
            data.addProperty("stepTotal", s.total());
            data.addProperty("stepDone", s.answers.size());
            data.addProperty("lastQuestion", at == s.total() - 1);
        } else {
            data.addProperty("totalCount", s.words.size());
            data.addProperty("currentIndex", Math.min(s.words.size(), s.wordDone() + 1));
            data.addProperty("durationMs", s.durationMs);
        }
        if (s.kind.equals("review")) {
            data.addProperty("batchIndex", s.batch);
            data.addProperty("batchWordCount", s.words.size());
            data.addProperty("totalRemaining", s.words.size() + s.rest.size());
            data.addProperty("lastQuestion", at == s.total() - 1);
        }
        question(s, at, data, "currentPracticeStep");
        return data;
    }

    /** Question i of the session into data: its step, ids and payload (the template payload of that step, for its word). */
    private void question(Session s, int i, JsonObject data, String stepField) {
        int type = s.steps.get(i / s.words.size());
        JsonObject word = s.words.get(i % s.words.size());
        data.addProperty(stepField, type);
        data.addProperty("sessionWordId", s.id * 100 + i + 1);
        data.add("wordId", word.get("wordId"));
        data.addProperty("wrongCount", s.kind.equals("correction") ? number(text(word, "wrongCount")) : 0);
        data.add("questionPayload", payload(s, type, word));
    }

    private JsonObject payload(Session s, int type, JsonObject word) {
        JsonObject payload = null;
        for (JsonObject at = s.start; at != null && payload == null; ) {
            JsonObject p = at.getAsJsonObject("questionPayload");
            if (number(text(p, "practiceType")) == type) {
                payload = p.deepCopy();
            } else {
                Server.Call next = new Server.Call();
                next.path = VOCAB + s.kind + "/submit";
                next.params.put("sessionWordId", text(at, "sessionWordId"));
                String answer = server.lookup(next);
                JsonElement d = answer == null ? null : JsonParser.parseString(answer).getAsJsonObject().get("data");
                at = d != null && d.isJsonObject() && d.getAsJsonObject().has("questionPayload") ? d.getAsJsonObject() : null;
            }
        }
        if (payload == null) {
            payload = new JsonObject();
        }
        // the question and the answer are the word or its meaning, as in the template
        JsonElement standard = payload.get("standardAnswer");
        boolean questionIsWord = text(payload, "question").equals(text(payload, "word"));
        boolean answerIsWord = standard == null || !standard.isJsonObject()
                || text(standard.getAsJsonObject(), "value").equals(text(payload, "word"));
        for (String field : new String[] {"wordId", "word", "phonetic", "wordSyllable", "wordPicUrl", "wordPicNewUrl",
                "meaning", "audioUrl", "encryptedFileCode", "zrpds"}) {
            if (word.has(field)) {
                payload.add(field, word.get(field));
            }
        }
        payload.addProperty("wrongCount", 0);
        String right = text(word, answerIsWord ? "word" : "meaning");
        payload.addProperty("question", text(word, questionIsWord ? "word" : "meaning"));
        if (payload.has("options") && payload.get("options").isJsonArray() && payload.getAsJsonArray("options").size() > 0) {
            List<String> texts = new ArrayList<>();
            JsonElement others = word.get(answerIsWord ? "wordDistractions" : "defineDistractions");
            if (others != null && others.isJsonArray()) {
                others.getAsJsonArray().forEach(e -> texts.add(e.getAsString()));
            }
            int index = (int) (number(text(word, "wordId")) % (texts.size() + 1));
            texts.add(index, right);
            JsonArray options = new JsonArray();
            for (int i = 0; i < texts.size(); i++) {
                JsonObject option = new JsonObject();
                option.addProperty("optionId", "op" + text(word, "wordId") + i);
                option.addProperty("text", texts.get(i));
                options.add(option);
            }
            payload.add("options", options);
            JsonObject answer = new JsonObject();
            answer.addProperty("optionIndex", index);
            answer.addProperty("optionId", "op" + text(word, "wordId") + index);
            answer.addProperty("value", right);
            answer.addProperty("word", text(word, "word"));
            payload.add("standardAnswer", answer);
        } else if (standard != null && standard.isJsonObject()) {
            standard.getAsJsonObject().addProperty("value", right);
            standard.getAsJsonObject().addProperty("word", text(word, "word"));
        }
        return payload;
    }

    /** Notes the answer to the session's current question; the submit answer leads to its next one. */
    private boolean submit(Session s, Server.Call call, JsonObject data) {
        if (s == null || s.id != number(call.param("sessionId")) || s.answers.size() >= s.total()
                || number(call.param("sessionWordId")) != s.id * 100 + s.answers.size() + 1) {
            return false;
        }
        int i = s.answers.size();
        s.answers.add("true".equals(call.param("isCorrect")));
        int next = i + 1;
        boolean review = s.kind.equals("review");
        for (String field : new String[] {"sessionWordId", "wordId", "questionPayload", "nextPracticeStep", "wrongCount"}) {
            data.remove(field);
        }
        data.addProperty("nextQuestion", next < s.total());
        data.addProperty("lastQuestion", next >= s.total() - 1);
        data.addProperty("wordDone", s.wordDone());
        data.addProperty("wordTotal", s.words.size());
        if (review) {
            data.addProperty("batchCompleted", next >= s.total());
            data.addProperty("scheduleCompleted", next >= s.total() && s.rest.isEmpty());
            data.addProperty("roundProgress", next + "/" + s.total());
        } else if (s.kind.equals("correction")) {
            // the answer judged: the word corrected when its answers were right, all when every word's were
            data.addProperty("currentStepPassed", s.answers.get(i));
            data.addProperty("wordCorrected", mastered(s, i % s.words.size()));
            data.addProperty("allCorrected", next >= s.total() && !s.answers.contains(false));
            data.addProperty("currentPracticeStep", s.steps.get(i / s.words.size()));
            data.addProperty("stepTotal", s.total());
            data.addProperty("stepDone", next);
        } else {
            data.addProperty("allWordsDone", next >= s.total());
            data.addProperty("masterStatus", mastered(s, i % s.words.size()) ? 1 : 0);
        }
        if (next < s.total()) {
            question(s, next, data, "nextPracticeStep");
        }
        return true;
    }

    /** Whether every answer given to the session's word w was right. */
    private static boolean mastered(Session s, int w) {
        for (int i = w; i < s.answers.size(); i += s.words.size()) {
            if (!s.answers.get(i)) {
                return false;
            }
        }
        return true;
    }

    /** An early exit keeps the session unfinished; a finish answers its summary from the answers given. */
    private boolean complete(Learner learner, boolean practice, Server.Call call, JsonObject data) {
        Session s = practice ? learner.practice : learner.review;
        if (s == null || s.id != number(call.param("sessionId"))) {
            return false;
        }
        s.durationMs = number(call.param("durationMs"));
        if ("true".equals(call.param("earlyExit"))) {
            return false;
        }
        int right = 0;
        for (boolean a : s.answers) {
            right += a ? 1 : 0;
        }
        JsonArray words = new JsonArray();
        JsonArray retry = new JsonArray();
        int masteredCount = 0;
        for (int w = 0; w < s.words.size(); w++) {
            JsonObject word = s.words.get(w);
            boolean mastered = mastered(s, w);
            int wrong = 0;
            for (int i = w; i < s.answers.size(); i += s.words.size()) {
                wrong += s.answers.get(i) ? 0 : 1;
            }
            JsonObject item = new JsonObject();
            item.add("wordId", word.get("wordId"));
            item.add("word", word.get("word"));
            item.add("meaningBrief", word.get("meaning"));
            item.addProperty("sessionMastered", mastered);
            item.addProperty("wrongCount", wrong);
            // the words not mastered are put in the 生词本
            if (!mastered) {
                learner.removedWords.remove(text(word, "wordId"));
                newest(learner.newWords, wordbookRow("1", word, s.bookId, s.unitId, wrong));
            }
            if (wrong > 0) {
                // a word answered wrong is in the 错词本, its wrong count and time raised
                JsonObject row = wordbookRow(learner, "2", text(word, "wordId"));
                row = row == null ? wordbookRow("2", word, s.bookId, s.unitId, 0) : row.deepCopy();
                row.addProperty("wrongCount", number(text(row, "wrongCount")) + wrong);
                row.addProperty("lastWrongTime", now());
                row.addProperty("correctStatus", 0);
                newest(learner.wrongWords, row);
            }
            item.addProperty("inNewNotebook", inWordbook(learner, text(word, "wordId")));
            words.add(item);
            if (mastered) {
                masteredCount++;
            } else {
                retry.add(word.get("wordId"));
            }
        }
        data.add("words", words);
        data.add("retryWordIds", retry);
        data.addProperty(practice ? "masteredCount" : "masterCount", masteredCount);
        data.addProperty("unmasteredCount", s.words.size() - masteredCount);
        data.addProperty("durationMs", s.durationMs);
        if (practice) {
            data.addProperty("wordTotal", s.words.size());
            data.addProperty("correctCount", right);
            learner.practice = null;
        } else {
            data.addProperty("hasNextGroup", !s.rest.isEmpty());
            if (!LocalDate.now().equals(learner.reviewedOn)) {
                learner.reviewed.clear();
                learner.reviewedOn = LocalDate.now();
            }
            s.words.forEach(w -> learner.reviewed.add(text(w, "wordId")));
            if (s.rest.isEmpty()) {
                learner.review = null;
            }
        }
        return true;
    }

    /**
     * A correction ends (finished or left early): each word whose question was answered right is
     * corrected, its 错词本 row under 已订正; one answered wrong or not reached stays under 未订正.
     */
    private boolean corrected(Learner learner, Server.Call call, JsonObject data) {
        Session s = learner.correction;
        if (s == null || s.id != number(call.param("sessionId"))) {
            return false;
        }
        learner.correction = null;
        int corrected = 0;
        for (int w = 0; w < s.words.size(); w++) {
            JsonObject row = wordbookRow(learner, "2", text(s.words.get(w), "wordId"));
            if (row != null && w < s.wordDone() && mastered(s, w)) {
                row = row.deepCopy();
                row.addProperty("correctStatus", 1);
                row.addProperty("lastCorrectTime", now());
                newest(learner.wrongWords, row);
                corrected++;
            }
        }
        data.addProperty("sessionId", s.id);
        data.addProperty("correctedWordCount", corrected);
        data.addProperty("correctedStepCount", s.answers.stream().filter(a -> a).count());
        data.addProperty("wordTotal", s.words.size());
        data.addProperty("durationMs", number(call.param("durationMs")));
        return true;
    }

    /** How many words the learner reviewed today. */
    private static int reviewed(Learner learner) {
        return LocalDate.now().equals(learner.reviewedOn) ? learner.reviewed.size() : 0;
    }

    /** The review calendar: today's reviews done when the learner reviewed as many words as they hold. */
    private static boolean calendar(Learner learner, JsonObject data) {
        if (!learner.sample && data.has("dateList")) {
            // a new learner has no reviews planned
            data.add("dateList", new JsonArray());
            return true;
        }
        int done = reviewed(learner);
        if (done == 0 || !data.has("dateList") || !data.get("dateList").isJsonArray()) {
            return false;
        }
        String today = LocalDate.now().toString();
        for (JsonElement day : data.getAsJsonArray("dateList")) {
            if (!today.equals(text(day.getAsJsonObject(), "date")) || !day.getAsJsonObject().has("items")) {
                continue;
            }
            for (JsonElement e : day.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                int words = (int) number(text(item, "wordCount"));
                if (words > done) {
                    continue;
                }
                item.addProperty("status", 1);  // the calendar's 1 is done (0 due, 2 overdue)
                item.addProperty("statusText", "已完成");
                item.addProperty("completedCount", words);
                item.addProperty("reviewedCount", words);
                item.addProperty("pendingCount", 0);
                item.addProperty("actualDate", today);
            }
        }
        return true;
    }

    private static long number(String text) {
        return text.matches("-?\\d{1,18}") ? Long.parseLong(text) : 0;
    }
}
