// Part of the backend stand-in (Server): answers built from what the user chose, with the data
// answers as templates. A vocabulary level test asks the words of the units picked (round the
// units, up to the count chosen), each a choice of the word's meaning or of the word for its
// meaning, the options from the word's details. The wrong questions of points (note/list) are
// those of the points asked for. A unit self-test holds questions of the chapter chosen (those of
// its sections' points), no more than the count chosen; a 知识点自评 test holds questions of the
// points marked. Such a test's id is the data's training id with what was chosen after it
// ("tr-m-unit.ch-m12.15", "tr-m-self.kp-m07"), so its detail answer is built from that id; its
// report's point rows are its own points, each valued by its own questions (Grading.shares).
package com.galtetix.server;

import static com.galtetix.server.Server.object;
import static com.galtetix.server.Server.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Choices {
    private static final String API = "/api/galtetix/";
    private static final String VOCAB = API + "sdkapi/englishWord/";
    private static final String DETAILS = API + "sdkapi/training/details";
    private static final String TRAIN_DETAIL = "/jyeoo/JieLingTrainDetail";
    private static final String SELF_TEST = API + "sdkapi/training/createTrainToIntroduced";
    private static final String POINT_TEST = API + "point/category/addTraining";
    private static final String QUESTION = "/jyeoo/JieLingQuesDetail";
    /** The level test's kinds of question: the word's meaning chosen, the word chosen for its meaning. */
    private static final int MEANING = 3;
    private static final int WORD = 4;

    private final Server server;

    Choices(Server server) {
        this.server = server;
    }

    /** The answer to this call built from what it asks, else the data answer as it is (also null). */
    String adjust(Server.Call call, String answer) {
        try {
            if (call.path.equals(DETAILS) || call.path.equals(TRAIN_DETAIL)) {
                String id = call.path.equals(DETAILS) ? call.param("trainingId") : call.param("id");
                return id.contains(".") ? training(id, answer) : answer;
            }
            JsonObject body = answer == null ? null : object(answer);
            if (body == null) {
                return answer;
            }
            JsonElement data = body.get("data");
            if (call.path.equals(SELF_TEST) && data != null && data.isJsonPrimitive() && !call.param("chapterId").isEmpty()) {
                int count = Math.max(1, number(call.param("tiShu"), 10));
                body.addProperty("data", data.getAsString() + "." + call.param("chapterId") + "." + count);
            } else if (call.path.equals(POINT_TEST) && data != null && data.isJsonPrimitive() && !ids(call, "pointIds").isEmpty()) {
                body.addProperty("data", data.getAsString() + "." + String.join(".", ids(call, "pointIds")));
            } else if (call.path.equals(API + "sdkapi/note/list") && data != null && data.isJsonObject()) {
                Set<String> points = new LinkedHashSet<>(ids(call, "pointIds"));
                if (!call.param("pointId").isEmpty()) {
                    points.add(call.param("pointId"));
                }
                if (points.isEmpty() || !data.getAsJsonObject().has("records")) {
                    return answer;
                }
                List<JsonElement> records = data.getAsJsonObject().getAsJsonArray("records").asList();
                records.removeIf(r -> !points.contains(text(r.getAsJsonObject(), "pointId"))
                        && !overlaps(points, r.getAsJsonObject().get("ques")));
                data.getAsJsonObject().addProperty("total", records.size());
            } else if (call.path.equals(VOCAB + "levelTest/start") && data != null && data.isJsonObject()) {
                levelTest(call, data.getAsJsonObject());
            } else {
                return answer;
            }
            return body.toString();
        } catch (RuntimeException e) {
            System.err.println("answer of " + call.path + " not built: " + e);
            return answer;
        }
    }

    // ---- the vocabulary level test ----

    /** The test's questions: the words of the units picked (all the book's when none), a choice each. */
    private void levelTest(Server.Call call, JsonObject test) {
        JsonArray template = test.getAsJsonArray("questions");
        if (template == null || template.isEmpty()) {
            return;
        }
        String book = call.param("bookId").isEmpty() ? text(test, "bookId") : call.param("bookId");
        List<String> units = ids(call, "unitIds");
        if (units.isEmpty()) {
            for (JsonElement u : array(server.exact(VOCAB + "catalog/units", "bookId", book))) {
                units.add(text(u.getAsJsonObject(), "unitId"));
            }
            if (units.isEmpty()) {
                for (JsonElement u : array(server.lookup(call(VOCAB + "catalog/units", "bookId", book)))) {
                    units.add(text(u.getAsJsonObject(), "unitId"));
                }
            }
        }
        List<List<String>> words = new ArrayList<>();
        for (String unit : units) {
            List<String> ids = new ArrayList<>();
            for (JsonElement w : array(server.exact(VOCAB + "learn/wordList", "unitId", unit))) {
                ids.add(text(w.getAsJsonObject(), "wordId"));
            }
            words.add(ids);
        }
        // round the units, a word of each in turn, up to the count chosen
        int count = number(call.param("questionCount"), template.size());
        List<JsonObject> picked = new ArrayList<>();
        for (int i = 0; picked.size() < count; i++) {
            boolean any = false;
            for (List<String> ids : words) {
                if (i < ids.size() && picked.size() < count) {
                    any = true;
                    JsonObject word = word(ids.get(i));
                    if (word != null) {
                        picked.add(word);
                    }
                }
            }
            if (!any) {
                break;
            }
        }
        if (picked.isEmpty()) {
            return;
        }
        JsonArray questions = new JsonArray();
        for (JsonObject word : picked) {
            int kind = questions.size() % 2 == 0 ? MEANING : WORD;
            JsonObject shape = null;
            for (JsonElement q : template) {
                if (shape == null && number(text(q.getAsJsonObject(), "questionType"), 0) == kind) {
                    shape = q.getAsJsonObject();
                }
            }
            JsonObject q = (shape == null ? template.get(0).getAsJsonObject() : shape).deepCopy();
            JsonObject payload = q.getAsJsonObject("questionPayload");
            String id = text(word, "wordId");
            boolean askWord = kind == MEANING;
            q.addProperty("questionIndex", questions.size());
            q.add("wordId", word.get("wordId"));
            for (String field : new String[] {"wordId", "word", "phonetic", "meaning", "audioUrl"}) {
                if (word.has(field)) {
                    payload.add(field, word.get(field));
                }
            }
            payload.addProperty("question", text(word, askWord ? "word" : "meaning"));
            List<String> options = new ArrayList<>();
            JsonElement others = word.get(askWord ? "defineDistractions" : "wordDistractions");
            if (others != null && others.isJsonArray()) {
                others.getAsJsonArray().forEach(e -> options.add(e.getAsString()));
            }
            options.add(number(id, 0) % (options.size() + 1), text(word, askWord ? "meaning" : "word"));
            JsonArray list = new JsonArray();
            for (int i = 0; i < options.size(); i++) {
                JsonObject option = new JsonObject();
                option.addProperty("optionId", "lt" + id + i);
                option.addProperty("optionIndex", i);
                option.addProperty("text", options.get(i));
                list.add(option);
            }
            payload.add("options", list);
            questions.add(q);
        }
        test.addProperty("bookId", number(book, 0));
        JsonArray unitIds = new JsonArray();
        units.forEach(u -> unitIds.add(number(u, 0)));
        test.add("unitIds", unitIds);
        test.addProperty("totalCount", questions.size());
        test.add("questions", questions);
    }

    /** The data's details of a word, or null when it has none. */
    private JsonObject word(String wordId) {
        String answer = server.exact(VOCAB + "learn/word/details", "wordId", wordId);
        JsonObject body = answer == null ? null : object(answer);
        return body != null && body.has("data") && body.get("data").isJsonObject() ? body.getAsJsonObject("data") : null;
    }

    // ---- tests built from the chapter or points chosen ----

    /** The detail of a test built from what was chosen (its id: the data's id, then the choice), or the answer as it is. */
    private String training(String id, String answer) {
        List<String> parts = Arrays.asList(id.split("\\."));
        String base = server.exact(DETAILS, "trainingId", parts.get(0));
        JsonObject body = base == null ? null : object(base);
        if (body == null || !body.has("data") || !body.get("data").isJsonObject() || parts.size() < 2) {
            return answer;
        }
        JsonObject training = body.getAsJsonObject("data");
        String subject = text(training, "subject");
        int limit = Integer.MAX_VALUE;
        Set<String> points = new LinkedHashSet<>();
        String title = text(training, "title");
        String last = parts.get(parts.size() - 1);
        if (parts.size() == 3 && last.matches("\\d{1,3}")) {
            // a unit self-test: the points of the chapter's sections
            limit = Integer.parseInt(last);
            String chapter = parts.get(1);
            JsonObject found = chapter(array(server.lookup(call(API + "sdkapi/book/getBookChapterList", "bookId",
                    text(training, "bookId")))), chapter);
            List<String> sections = new ArrayList<>();
            sections.add(chapter);
            if (found != null) {
                title = text(found, "name") + " 单元自测";
                for (JsonElement c : array(found.get("children"))) {
                    sections.add(text(c.getAsJsonObject(), "id"));
                }
            }
            for (String section : sections) {
                for (JsonElement p : array(server.exact(API + "sdkapi/book/pointList", "chapterId", section))) {
                    points.add(text(p.getAsJsonObject(), "id", "pointId"));
                }
            }
        } else {
            points.addAll(parts.subList(1, parts.size()));
        }
        List<JsonObject> questions = new ArrayList<>();
        for (String q : server.answersOf(QUESTION)) {
            JsonObject ques = object(q).getAsJsonObject("data");
            if (questions.size() < limit && text(ques, "subject").equals(subject) && overlaps(points, ques)) {
                questions.add(ques);
            }
        }
        build(training, id, title, questions);
        return body.toString();
    }

    /** The chapter of that id in a chapter list (or among its chapters' sections), else null. */
    private static JsonObject chapter(JsonArray chapters, String id) {
        for (JsonElement c : chapters) {
            if (text(c.getAsJsonObject(), "id").equals(id)) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** The training template with these questions: its items, counts, points and report rows. */
    private static void build(JsonObject training, String id, String title, List<JsonObject> questions) {
        JsonArray items = training.getAsJsonArray("items");
        JsonObject shape = items != null && !items.isEmpty() ? items.get(0).getAsJsonObject() : new JsonObject();
        JsonArray built = new JsonArray();
        Map<String, String> names = new LinkedHashMap<>();
        JsonObject report = training.has("reportJson") && training.get("reportJson").isJsonObject()
                ? training.getAsJsonObject("reportJson") : null;
        JsonArray rows = new JsonArray();
        JsonObject row = report == null || array(report.get("quesItems")).isEmpty() ? null
                : array(report.get("quesItems")).get(0).getAsJsonObject();
        for (JsonObject ques : questions) {
            JsonObject item = shape.deepCopy();
            int seq = built.size();
            String point = array(ques.get("pointIds")).isEmpty() ? "" : array(ques.get("pointIds")).get(0).getAsString();
            for (JsonElement vo : array(ques.get("pointVos"))) {
                names.putIfAbsent(text(vo.getAsJsonObject(), "pointId"), text(vo.getAsJsonObject(), "name"));
            }
            item.add("quesId", ques.get("quesId"));
            item.addProperty("trainingItemId", id + "-" + String.format("%02d", seq + 1));
            item.addProperty("seq", seq);
            item.addProperty("pointId", point);
            item.add("degree", ques.get("degree"));
            item.add("ques", ques.deepCopy());
            item.remove("childQuesJson");
            JsonArray children = new JsonArray();
            for (JsonElement sub : array(ques.get("subQuesItemVos"))) {
                JsonObject child = new JsonObject();
                child.add("seq", sub.getAsJsonObject().get("seq"));
                child.addProperty("hasShow", 1);
                child.add("subInputType", sub.getAsJsonObject().get("subInputType"));
                children.add(child);
            }
            if (!children.isEmpty()) {
                item.add("childQuesJson", children);
            }
            built.add(item);
            if (row != null) {
                JsonObject r = row.deepCopy();
                r.addProperty("pointId", point);
                r.addProperty("pointName", names.getOrDefault(point, ""));
                r.addProperty("quesNum", String.valueOf(seq + 1));
                r.add("degree", ques.get("degree"));
                rows.add(r);
            }
        }
        JsonArray pointIds = new JsonArray();
        names.keySet().forEach(pointIds::add);
        training.addProperty("trainingId", id);
        training.addProperty("title", title);
        training.addProperty("quesCount", built.size());
        training.add("pointIds", pointIds);
        training.add("items", built);
        if (report == null) {
            return;
        }
        report.addProperty("quesCount", String.valueOf(built.size()));
        report.add("quesItems", rows);
        for (String list : new String[] {"pointJson", "pointItems"}) {
            JsonArray template = array(report.get(list));
            if (template.isEmpty()) {
                continue;
            }
            JsonArray points = new JsonArray();
            for (Map.Entry<String, String> p : names.entrySet()) {
                JsonObject point = template.get(0).getAsJsonObject().deepCopy();
                point.addProperty("pointId", p.getKey());
                point.addProperty("pointName", p.getValue());
                points.add(point);
            }
            if (list.equals("pointJson")) {
                Grading.shares(built, points);
            }
            report.add(list, points);
        }
        JsonArray degrees = array(report.get("quesDegree"));
        if (!degrees.isEmpty()) {
            JsonObject degree = degrees.get(0).getAsJsonObject().deepCopy();
            List<String> numbers = new ArrayList<>();
            for (int i = 1; i <= built.size(); i++) {
                numbers.add(String.valueOf(i));
            }
            degree.addProperty("number", built.size());
            degree.addProperty("quesNos", String.join(",", numbers));
            JsonArray one = new JsonArray();
            one.add(degree);
            report.add("quesDegree", one);
        }
    }

    // ---- helpers ----

    /** Whether the question (a ques object) is of one of the points. */
    private static boolean overlaps(Set<String> points, JsonElement ques) {
        if (ques == null || !ques.isJsonObject()) {
            return false;
        }
        for (JsonElement p : array(ques.getAsJsonObject().get("pointIds"))) {
            if (points.contains(p.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** A list parameter (a JSON array, or ids with commas) as its ids. */
    private static List<String> ids(Server.Call call, String name) {
        List<String> ids = new ArrayList<>();
        String value = call.param(name).trim();
        if (value.startsWith("[")) {
            for (JsonElement e : array(value)) {
                if (e.isJsonPrimitive()) {
                    ids.add(e.getAsString());
                }
            }
        } else if (!value.isEmpty()) {
            for (String id : value.split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }

    private static Server.Call call(String path, String param, String value) {
        Server.Call c = new Server.Call();
        c.path = path;
        c.params.put(param, value);
        return c;
    }

    /** An array: the element itself, JSON text of one, or the "data" of an answer; else empty. */
    private static JsonArray array(Object from) {
        JsonElement e = from instanceof JsonElement ? (JsonElement) from : null;
        if (from instanceof String) {
            try {
                e = JsonParser.parseString((String) from);
            } catch (Exception notJson) {
                return new JsonArray();
            }
        }
        if (e != null && e.isJsonObject() && e.getAsJsonObject().has("data")) {
            e = e.getAsJsonObject().get("data");
        }
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static int number(String text, int otherwise) {
        return text != null && text.trim().matches("-?\\d{1,9}") ? Integer.parseInt(text.trim()) : otherwise;
    }
}
