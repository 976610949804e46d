// Part of the backend stand-in (Server): the accounts, kept in memory while it runs. One sample
// account is there from the start, with the sample learner of the data files (the learner of the
// getAll answer in start.json). The SMS codes it "sends" are printed on its output. The points a
// learner earns while it runs are their records and balance (the sample's on top of the data's),
// and the rankings hold them with those points. A learner with no school (orgId "") has no class
// tasks: the task and class-homework lists answer empty for them.
package com.galtetix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class Accounts {
    static final String SAMPLE_PHONE = "13800138000";
    static final String SAMPLE_PASSWORD = "123456";
    static final String INVALID_TOKEN = "{\"code\":401,\"msg\":\"invalid token\",\"data\":\"登录已失效，请重新登录\"}";
    private static final String OK = "{\"code\":200,\"msg\":\"success\",\"data\":null}";

    private static final String USER = "/api/user/loginSDK";
    private static final String GET_ALL = "/api/galtetix/sdkapi/learn/user/getAll";
    private static final String LEARNER = "/api/galtetix/sdkapi/learn/user/";
    private static final String BOOK = "/api/galtetix/sdkapi/book/";
    private static final String POINTS = "/api/galtetix/sdkapi/";
    /** Paths the app calls before it has a token (login, register, profile setup, update check). */
    private static final List<String> OPEN = Arrays.asList(
            LEARNER + "addNoToken", LEARNER + "file/upload",
            BOOK + "versionNoToken", BOOK + "getEditionByIpNoToken", BOOK + "getSectionEditionBookListNoToken",
            "/api/galtetix/sdkapi/report/getRegionsTree", "/api/galtetix/sdkapi/studyRoom/queryStudyRoom",
            "/api/base/sensitive_words/v1/check_words", "/api/base//sensitive_words/v1/checkImgUrl",
            "/api/galtetix/sdkapi/appVersion/getNewVersion", "/api/galtetix/sdkapi/appVersion/updateDownloadCount");
    /** The class's tasks and homeworks (学习计划, 更多任务, 历史任务): a learner with no school has none. */
    private static final List<String> CLASS_TASKS = Arrays.asList("/api/galtetix/task/taskHomepage",
            "/api/galtetix/task/taskList", "/api/galtetix/sdkapi/online/assignments/list");

    private static final class Account {
        final String phone;
        final String userId;
        volatile String password;
        volatile String name;
        final List<JsonObject> learners = new ArrayList<>();
        /** Points earned while the stand-in runs (sign-in, videos, study time), on top of the data's balance (the sample's). */
        volatile int points;
        volatile LocalDate signedIn;
        volatile LocalDate studied;
        /** What earned them, oldest first: {createTime, integral}. */
        final List<JsonObject> earned = new ArrayList<>();

        Account(String phone, String password, String userId) {
            this.phone = phone;
            this.password = password;
            this.userId = userId;
            this.name = "用户" + phone.substring(phone.length() - 4);
        }
    }

    private final Server server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> byPhone = new ConcurrentHashMap<>();
    private final Map<String, Account> byToken = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private int next = 1;

    Accounts(Server server) {
        this.server = server;
        Account sample = new Account(SAMPLE_PHONE, SAMPLE_PASSWORD, "U1001");
        sample.name = "李明";
        byPhone.put(SAMPLE_PHONE, sample);
    }

    boolean valid(String token) {
        return token != null && byToken.containsKey(token);
    }

    /** The answer to an account path, or to a call with a token that is not (or no longer) valid; else null. */
    synchronized String handle(Server.Call call) {
        String path = call.path;
        Account account = call.token == null ? null : byToken.get(call.token);
        switch (path) {
            case USER + "/sendCode":
                return sendCode(call);
            case USER + "/register":
                return register(call);
            case USER + "/studyRoom/login":
                return login(call);
            case USER + "/forgetPassword":
                return resetPassword(call);
            case USER + "/logout":
                return cancel(call, account);
            case "/api/user/user/exitLogin":
                if (call.token != null) {
                    byToken.remove(call.token);
                }
                return OK;
            case LEARNER + "addNoToken":
                return addLearner(byPhone.get(call.param("phone")), call);
            case LEARNER + "file/upload":
                return upload(call);
            default:
                break;
        }
        if (path.startsWith(USER + "/") || OPEN.contains(path)) {
            return null;
        }
        if (account == null) {
            // a known path needs a token that is valid; an unknown one stays a 404
            return !server.answersOf(path).isEmpty() || path.startsWith(LEARNER) || path.startsWith("/api/user/")
                    ? INVALID_TOKEN : null;
        }
        switch (path) {
            case GET_ALL:
                return learners(account);
            case LEARNER + "add":
                return addLearner(account, call);
            case LEARNER + "update":
                return updateLearner(account, call);
            case "/api/user/user/updateUserGaltetixPad":
                return rename(account, call);
            case "/api/user/user/userInfoSdk":
                return userInfo(account);
            case POINTS + "everydaySignIn":
                if (!LocalDate.now().equals(account.signedIn)) {
                    account.signedIn = LocalDate.now();
                    earn(account, 5);
                }
                return null;
            case POINTS + "addLearnUserIntegral":
                if (call.param("integral").matches("\\d{1,3}")) {
                    earn(account, Integer.parseInt(call.param("integral")));
                }
                return null;
            case LEARNER + "setStudyTime":
                // studying earns a point a day, as the sample's records of 1 show
                if (!LocalDate.now().equals(account.studied)) {
                    account.studied = LocalDate.now();
                    earn(account, 1);
                }
                return null;
            default:
                return null;
        }
    }

    private static void earn(Account account, int points) {
        account.points += points;
        JsonObject record = new JsonObject();
        record.addProperty("createTime", Server.now());
        record.addProperty("integral", points);
        account.earned.add(record);
    }

    /**
     * The data answer of a points path with what the account did while the stand-in runs: the
     * sample learner's balance and records with those earned since, another learner's own only;
     * the rankings hold the learner with their points. A class-task path answers a learner with
     * no school an empty list.
     */
    synchronized String adjust(Server.Call call, String answer) {
        Account account = call.token == null ? null : byToken.get(call.token);
        if (account != null && CLASS_TASKS.contains(call.path)
                && (account.learners.isEmpty() || Server.text(account.learners.get(0), "orgId").isEmpty())) {
            return noTasks(answer);
        }
        boolean signIn = call.path.equals(POINTS + "everydaySignInBool");
        boolean ranking = call.path.equals(POINTS + "learnUserIntegralList");
        if (account == null || !(signIn || ranking || call.path.equals(POINTS + "learnUserIntegralInfo"))) {
            return answer;
        }
        JsonObject body = JsonParser.parseString(answer).getAsJsonObject();
        if (body.has("data") && body.get("data").isJsonObject()) {
            JsonObject data = body.getAsJsonObject("data");
            boolean sample = account.phone.equals(SAMPLE_PHONE);
            if (signIn) {
                data.addProperty("everydaySignInBool", LocalDate.now().equals(account.signedIn));
                Server.Call list = new Server.Call();
                list.path = POINTS + "learnUserIntegralList";
                list.params.put("isData", "true");
                String board = server.lookup(list);
                if (board != null && data.has("learnUserIntegralVoBuilder") && data.get("learnUserIntegralVoBuilder").isJsonObject()) {
                    JsonObject own = rank(account, JsonParser.parseString(board).getAsJsonObject().getAsJsonObject("data"));
                    data.getAsJsonObject("learnUserIntegralVoBuilder").add("ranking", own.get("ranking"));
                }
            } else if (ranking) {
                rank(account, data);
            } else {
                int surplus = 0;
                for (String field : new String[] {"surplusIntegral", "totalIntegral"}) {
                    if (data.has(field) && data.get(field).getAsString().matches("\\d+")) {
                        int base = sample ? data.get(field).getAsInt() : 0;
                        data.addProperty(field, String.valueOf(base + account.points));
                        surplus = field.equals("surplusIntegral") ? base : surplus;
                    }
                }
                if (!sample && data.has("exchangeIntegral")) {
                    data.addProperty("exchangeIntegral", "0");
                }
                JsonArray records = new JsonArray();
                for (JsonObject e : account.earned) {
                    surplus += e.get("integral").getAsInt();
                    JsonObject record = e.deepCopy();
                    record.addProperty("integral", String.valueOf(e.get("integral").getAsInt()));
                    record.addProperty("surplusIntegral", String.valueOf(surplus));
                    record.addProperty("type", 0);
                    records.add(record);
                }
                JsonArray shown = new JsonArray();
                for (int i = records.size() - 1; i >= 0; i--) {
                    shown.add(records.get(i));
                }
                if (sample && data.has("integralInfos") && data.get("integralInfos").isJsonArray()) {
                    shown.addAll(data.getAsJsonArray("integralInfos"));
                }
                data.add("integralInfos", shown);
            }
        }
        return body.toString();
    }

    /** A task or homework list answer with no entries: its data an empty list, or a page of no records. */
    private static String noTasks(String answer) {
        JsonObject body = Server.object(answer);
        if (body == null) {
            return answer;
        }
        JsonElement data = body.get("data");
        if (data != null && data.isJsonArray()) {
            body.add("data", new JsonArray());
        } else if (data != null && data.isJsonObject() && data.getAsJsonObject().has("records")) {
            data.getAsJsonObject().add("records", new JsonArray());
            data.getAsJsonObject().addProperty("total", 0);
            data.getAsJsonObject().addProperty("pages", 1);
        }
        return body.toString();
    }

    /**
     * A ranking answer with the learner in it (the data's own entry is the sample learner's):
     * their name and points, their place among the listed ones; their entry.
     */
    private JsonObject rank(Account account, JsonObject data) {
        JsonObject own = data.has("learnUserIntegralVoBuilder") && data.get("learnUserIntegralVoBuilder").isJsonObject()
                ? data.getAsJsonObject("learnUserIntegralVoBuilder") : new JsonObject();
        String sampleName = own.has("userName") ? own.get("userName").getAsString() : "";
        int sampleTotal = own.has("totalIntegral") ? own.get("totalIntegral").getAsInt() : 0;
        int sampleRank = own.has("ranking") ? own.get("ranking").getAsInt() : 0;
        boolean sample = account.phone.equals(SAMPLE_PHONE);
        int total = (sample ? sampleTotal : 0) + account.points;
        JsonObject learner = account.learners.isEmpty() ? new JsonObject() : account.learners.get(0);
        if (learner.has("nickName")) {
            own.add("userName", learner.get("nickName"));
        }
        if (learner.has("gradeId")) {
            own.add("gradeId", learner.get("gradeId"));
        }
        own.addProperty("avatar", learner.has("avatar") ? learner.get("avatar").getAsString() : "");
        own.addProperty("totalIntegral", total);
        List<JsonElement> rows = new ArrayList<>();
        JsonArray list = data.has("learnUserIntegralVoBuilderList") && data.get("learnUserIntegralVoBuilderList").isJsonArray()
                ? data.getAsJsonArray("learnUserIntegralVoBuilderList") : new JsonArray();
        int size = list.size();
        for (JsonElement r : list) {
            if (!sampleName.equals(r.getAsJsonObject().get("userName").getAsString())) {
                rows.add(r);
            }
        }
        int at = 0;
        while (at < rows.size() && rows.get(at).getAsJsonObject().get("totalIntegral").getAsInt() >= total) {
            at++;
        }
        if (at < size) {
            rows.add(at, own);
            own.addProperty("ranking", at + 1);
        } else {
            // below the listed ones: behind the sample learner's place when they have fewer points
            own.addProperty("ranking", total >= sampleTotal ? sampleRank : Math.max(sampleRank + 1, size + 1));
        }
        JsonArray ranked = new JsonArray();
        for (int i = 0; i < rows.size() && i < size; i++) {
            JsonObject row = rows.get(i).getAsJsonObject().deepCopy();
            row.addProperty("ranking", i + 1);
            ranked.add(row);
        }
        data.add("learnUserIntegralVoBuilder", own);
        data.add("learnUserIntegralVoBuilderList", ranked);
        return own;
    }

    private String sendCode(Server.Call call) {
        String phone = call.param("phone");
        if (!phone.matches("1\\d{10}")) {
            return fail("请输入正确的手机号");
        }
        boolean exists = byPhone.containsKey(phone);
        if ("1".equals(call.param("sendType")) && exists) {
            return fail("该手机号已注册，请直接登录");
        }
        if (!"1".equals(call.param("sendType")) && !exists) {
            return fail("该手机号未注册");
        }
        // -DsmsCode sends that code every time, for a session whose steps are written before it starts
        String code = System.getProperty("smsCode", String.format("%06d", random.nextInt(1000000)));
        codes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        System.out.flush();
        return "{\"code\":200,\"msg\":\"验证码已发送\",\"data\":null}";
    }

    /** Whether code is the last one sent to phone (it is used up when it is). */
    private boolean codeMatches(String phone, String code) {
        if (!code.isEmpty() && code.equals(codes.get(phone))) {
            codes.remove(phone);
            return true;
        }
        return false;
    }

    private String register(Server.Call call) {
        String phone = call.param("phone");
        String password = call.param("password");
        if (byPhone.containsKey(phone)) {
            return fail("该手机号已注册，请直接登录");
        }
        if (password.length() < 6 || !password.equals(call.param("confirmPassword"))) {
            return fail("两次输入的密码不一致或少于6位");
        }
        if (!codeMatches(phone, call.param("code"))) {
            return fail("验证码错误");
        }
        byPhone.put(phone, new Account(phone, password, "U" + (2000 + next++)));
        return "{\"code\":200,\"msg\":\"注册成功\",\"data\":null}";
    }

    private String login(Server.Call call) {
        Account account = byPhone.get(call.param("phone"));
        if ("2".equals(call.param("type"))) {
            if (account == null || !codeMatches(account.phone, call.param("code"))) {
                return fail("验证码错误");
            }
        } else if (account == null || !account.password.equals(call.param("password"))) {
            return fail("账号或密码错误");
        }
        if (account.learners.isEmpty() && !sampleLearner(account)) {
            return "{\"code\":100104,\"msg\":\"请先完善学生信息\",\"data\":null}";
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(token, account);
        JsonObject learner = account.learners.get(0);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("sysUserId", account.userId);
        data.addProperty("familyId", "F" + account.userId.substring(1));
        data.addProperty("learnId", learner.get("learnId").getAsString());
        data.addProperty("phone", account.phone);
        data.addProperty("name", account.name);
        return ok(data);
    }

    /** Gives the sample account its learner (from the data's getAll answer) the first time it logs in. */
    private boolean sampleLearner(Account account) {
        if (!account.phone.equals(SAMPLE_PHONE)) {
            return false;
        }
        JsonObject sample = template();
        if (sample == null) {
            return false;
        }
        account.learners.add(sample);
        return true;
    }

    /** A copy of the sample learner of the data files, or null when they hold none. */
    private JsonObject template() {
        List<String> bodies = server.answersOf(GET_ALL);
        if (bodies.isEmpty()) {
            return null;
        }
        JsonArray list = JsonParser.parseString(bodies.get(0)).getAsJsonObject().getAsJsonArray("data");
        return list == null || list.size() == 0 ? null : list.get(0).getAsJsonObject().deepCopy();
    }

    private String resetPassword(Server.Call call) {
        Account account = byPhone.get(call.param("phone"));
        String password = call.param("newPassword");
        if (account == null) {
            return fail("该手机号未注册");
        }
        if (password.length() < 6) {
            return fail("请输入6位以上的密码");
        }
        if (!codeMatches(account.phone, call.param("code"))) {
            return fail("验证码错误");
        }
        account.password = password;
        return "{\"code\":200,\"msg\":\"密码设置成功\",\"data\":null}";
    }

    private String cancel(Server.Call call, Account account) {
        if (account == null) {
            return INVALID_TOKEN;
        }
        if (!codeMatches(account.phone, call.param("code"))) {
            return fail("验证码错误");
        }
        byPhone.remove(account.phone);
        byToken.values().removeIf(a -> a == account);
        return "{\"code\":200,\"msg\":\"账号已注销\",\"data\":null}";
    }

    private String learners(Account account) {
        JsonArray list = new JsonArray();
        account.learners.forEach(list::add);
        return ok(list);
    }

    private String addLearner(Account account, Server.Call call) {
        if (account == null) {
            return fail("账号不存在");
        }
        if (!account.learners.isEmpty()) {
            return fail("该账号已有学生信息");
        }
        JsonObject learner = template();
        if (learner == null) {
            learner = new JsonObject();
        }
        learner.addProperty("learnId", "L" + (5000 + next++));
        learner.addProperty("phone", account.phone);
        learner.addProperty("name", account.name);
        learner.addProperty("isMember", false);
        learner.add("memberType", null);
        learner.add("expirationTime", null);
        learner.addProperty("isModify", false);
        learner.addProperty("avatar", "");
        for (String school : new String[] {"orgId", "orgName", "className", "learnNo"}) {
            learner.addProperty(school, "");
        }
        learner.addProperty("dayCount", 0);
        learner.addProperty("modifyCount", 0);
        // the sample learner's AI wrong-question notebook is the correction-record kind (pcStatus 1),
        // a new learner's the subject-tile kind
        learner.addProperty("pcStatus", 0);
        apply(learner, call);
        account.learners.add(learner);
        return "{\"code\":200,\"msg\":\"success\",\"data\":\"" + learner.get("learnId").getAsString() + "\"}";
    }

    private String updateLearner(Account account, Server.Call call) {
        for (JsonObject learner : account.learners) {
            if (learner.get("learnId").getAsString().equals(call.param("learnId"))) {
                apply(learner, call);
                learner.addProperty("isModify", true);
                return OK;
            }
        }
        return fail("学生不存在");
    }

    /** The profile fields of a LearnUserUpdateRequest onto the learner. */
    private void apply(JsonObject learner, Server.Call call) {
        for (String text : new String[] {"nickName", "province", "region"}) {
            if (!call.param(text).isEmpty()) {
                learner.addProperty(text, call.param(text));
            }
        }
        for (String number : new String[] {"gradeId", "academic", "termId"}) {
            if (call.param(number).matches("\\d+")) {
                learner.addProperty(number, Integer.parseInt(call.param(number)));
            }
        }
        String avatar = call.param("avatar");
        if (!avatar.isEmpty()) {
            learner.addProperty("avatar", avatar.startsWith("http") ? avatar : server.base() + "/obs/" + avatar);
        }
        JsonElement versions = call.json == null ? null : call.json.getAsJsonObject().get("versions");
        if (versions != null && versions.isJsonArray()) {
            JsonArray chosen = new JsonArray();
            JsonArray subjects = new JsonArray();
            JsonArray sync = new JsonArray();
            for (JsonElement v : versions.getAsJsonArray()) {
                JsonObject listed = listedBook(v.getAsJsonObject().get("bookId").getAsString());
                JsonObject book = listed == null ? v.getAsJsonObject().deepCopy() : entry(listed);
                chosen.add(book);
                if (book.has("subject")) {
                    subjects.add(book.get("subject").getAsString());
                }
                if (listed != null) {
                    // the synchronous classes follow the chosen books
                    JsonObject yxp = listed.deepCopy();
                    yxp.add("subjectName", book.get("subjectName"));
                    yxp.add("editionId_yxp", listed.get("editionId"));
                    yxp.addProperty("select", false);
                    sync.add(yxp);
                }
            }
            learner.add("versions", chosen);
            learner.add("subjects", subjects);
            learner.add("yxpVersions", sync);
        }
    }

    /**
     * The textbook with this id from the data's textbook lists (the grades' and the high-school
     * section's), with its subject's name; null when no list holds it.
     */
    private JsonObject listedBook(String bookId) {
        List<String> bodies = new ArrayList<>();
        for (String list : new String[] {"version", "versionNoToken", "getEditionByIp", "getEditionByIpNoToken",
                "getSectionEditionBookList", "getSectionEditionBookListNoToken"}) {
            bodies.addAll(server.answersOf(BOOK + list));
        }
        for (String body : bodies) {
            JsonElement data = JsonParser.parseString(body).getAsJsonObject().get("data");
            if (data == null || !data.isJsonArray()) {
                continue;
            }
            for (JsonElement s : data.getAsJsonArray()) {
                JsonObject subject = s.getAsJsonObject();
                for (JsonElement v : subject.getAsJsonArray("versions")) {
                    JsonObject version = v.getAsJsonObject();
                    if (version.has("bookId") && bookId.equals(version.get("bookId").getAsString())) {
                        JsonObject book = version.deepCopy();
                        book.add("subjectName", subject.get("subjectName"));
                        return book;
                    }
                }
            }
        }
        return null;
    }

    /** A listed textbook as a learner's version entry. */
    private static JsonObject entry(JsonObject book) {
        JsonObject entry = new JsonObject();
        for (String field : new String[] {"subject", "subjectName", "bookId", "editionId", "editionName", "termName",
                "typeName"}) {
            entry.add(field, book.get(field));
        }
        return entry;
    }

    private String rename(Account account, Server.Call call) {
        String name = call.param("name");
        if (name.isEmpty()) {
            return fail("名称不能为空");
        }
        account.name = name;
        account.learners.forEach(learner -> learner.addProperty("nickName", name));
        return "{\"code\":200,\"msg\":\"修改成功\",\"data\":null}";
    }

    private String userInfo(Account account) {
        JsonObject learner = account.learners.isEmpty() ? new JsonObject() : account.learners.get(0);
        JsonObject data = new JsonObject();
        data.addProperty("userId", account.userId);
        data.addProperty("phone", account.phone);
        data.addProperty("nickName", account.name);
        data.addProperty("isMember", learner.has("isMember") && learner.get("isMember").getAsBoolean());
        data.add("memberType", learner.has("memberType") ? learner.get("memberType") : null);
        data.add("expirationTime", learner.has("expirationTime") ? learner.get("expirationTime") : null);
        data.addProperty("avatar", "");
        data.addProperty("avatarStatus", "1");
        return ok(data);
    }

    /** The avatar upload: the picture goes to the object store; its key and the store's address. */
    private String upload(Server.Call call) {
        byte[] file = call.files.get("file");
        if (file == null) {
            return fail("请选择图片");
        }
        String name = call.fileNames.get("file");
        String key = "avatar/" + UUID.randomUUID().toString().replace("-", "")
                + (name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg");
        server.store(key, file);
        JsonObject data = new JsonObject();
        data.addProperty("url", server.base() + "/obs/");
        data.addProperty("key", key);
        return ok(data);
    }

    private static String ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("msg", "success");
        answer.add("data", data);
        return answer.toString();
    }

    private static String fail(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 500);
        answer.addProperty("msg", msg);
        answer.add("data", null);
        return answer.toString();
    }
}
