/*
 * Builds request header sets from the static session fields in Helper and from the stored student
 * info. The four HttpHeaders builders put the same keys in the same way and then call
 * addCommonHeaders, which adds the app package, version name, source and device sign. They differ
 * only in where learnId comes from. AIProductionHeader instead builds an OkHttp Headers object,
 * with a multipart content type, an unconditional Authorization entry and no device sign. Every
 * value is read at call time, so each header set reflects the state at the moment it is built.
 */
package com.galtetix.launcher.net;

import com.lzy.okgo.model.HttpHeaders;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.XySpUtils;

import okhttp3.Headers;

public class HeadUtils {
    public static HttpHeaders ProductionHeader() {
        HttpHeaders httpHeaders = new HttpHeaders();
        // Authorization is added only when the token is non-empty, so a request made before login
        // carries no such key.
        if (!StringHelper.IsEmpty(Helper.token)) {
            httpHeaders.put("Authorization", Helper.token);
        }
        httpHeaders.put("ts-user-id", Helper.ts_user_id);
        httpHeaders.put("ts-app-source", "galtetix");
        httpHeaders.put("sdk-type", "true");
        // Concatenating with "" turns each Helper value into header text.
        httpHeaders.put("gradeId", Helper.grade + "");
        httpHeaders.put("termId", Helper.termID + "");
        httpHeaders.put("typeId", Helper.termType + "");
        httpHeaders.put("deviceType", "801");
        // The guard checks the stored student info and its learn id, while the value put comes
        // from XySpUtils.getLearnID(); when the guard fails, learnId is sent empty.
        if (XySpUtils.getStudentInfo() != null && XySpUtils.getStudentInfo().getLearnID() != null) {
            httpHeaders.put("learnId", XySpUtils.getLearnID());
        } else {
            httpHeaders.put("learnId", "");
        }
        addCommonHeaders(httpHeaders);
        return httpHeaders;
    }

    public static HttpHeaders ProductionHeaderUser() {
        HttpHeaders httpHeaders = new HttpHeaders();
        if (!StringHelper.IsEmpty(Helper.token)) {
            httpHeaders.put("Authorization", Helper.token);
        }
        httpHeaders.put("ts-user-id", Helper.ts_user_id);
        httpHeaders.put("ts-app-source", "galtetix");
        httpHeaders.put("sdk-type", "true");
        httpHeaders.put("gradeId", Helper.grade + "");
        httpHeaders.put("termId", Helper.termID + "");
        httpHeaders.put("typeId", Helper.termType + "");
        httpHeaders.put("deviceType", "801");
        // Takes Helper.learnId as it is, with no empty fallback, unlike the other builders.
        httpHeaders.put("learnId", Helper.learnId);
        addCommonHeaders(httpHeaders);
        return httpHeaders;
    }

    public static HttpHeaders ProductionHeaderByLogin() {
        HttpHeaders httpHeaders = new HttpHeaders();
        if (!StringHelper.IsEmpty(Helper.token)) {
            httpHeaders.put("Authorization", Helper.token);
        }
        httpHeaders.put("ts-user-id", Helper.ts_user_id);
        httpHeaders.put("ts-app-source", "galtetix");
        httpHeaders.put("sdk-type", "true");
        httpHeaders.put("gradeId", Helper.grade + "");
        httpHeaders.put("termId", Helper.termID + "");
        httpHeaders.put("typeId", Helper.termType + "");
        httpHeaders.put("deviceType", "801");
        if (XySpUtils.getStudentInfo() != null && XySpUtils.getStudentInfo().getLearnID() != null) {
            // Here the learn id is read from the same student info object that the guard checks.
            httpHeaders.put("learnId", XySpUtils.getStudentInfo().getLearnID());
        } else {
            httpHeaders.put("learnId", "");
        }
        addCommonHeaders(httpHeaders);
        return httpHeaders;
    }

    /**
     * Despite its name, it still adds Authorization whenever a token is set; only the order of the
     * first keys differs from the other builders.
     */
    public static HttpHeaders ProductionHeaderAnonymous() {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("ts-user-id", Helper.ts_user_id);
        if (!StringHelper.IsEmpty(Helper.token)) {
            httpHeaders.put("Authorization", Helper.token);
        }
        httpHeaders.put("ts-app-source", "galtetix");
        httpHeaders.put("sdk-type", "true");
        httpHeaders.put("gradeId", Helper.grade + "");
        httpHeaders.put("termId", Helper.termID + "");
        httpHeaders.put("typeId", Helper.termType + "");
        httpHeaders.put("deviceType", "801");
        if (XySpUtils.getStudentInfo() != null && XySpUtils.getStudentInfo().getLearnID() != null) {
            httpHeaders.put("learnId", XySpUtils.getStudentInfo().getLearnID());
        } else {
            httpHeaders.put("learnId", "");
        }
        addCommonHeaders(httpHeaders);
        return httpHeaders;
    }


    public static Headers AIProductionHeader() {
        Headers.Builder builder = new Headers.Builder();
        builder.add("Content-Type", "multipart/form-data");
        // OkHttp's Headers.Builder rejects null values, so Helper.token must be non-null when this
        // method is called.
        builder.add("Authorization", Helper.token);
        builder.add("ts-user-id", Helper.ts_user_id);
        builder.add("ts-app-source", "galtetix");
        builder.add("sdk-type", "true");
        builder.add("gradeId", Helper.grade + "");
        builder.add("termId", Helper.termID + "");
        builder.add("typeId", Helper.termType + "");
        builder.add("deviceType", "801");
        // Falls back to an empty string because the OkHttp builder does not accept a null value.
        builder.add("learnId", XySpUtils.getStudentInfo() != null && XySpUtils.getStudentInfo().getLearnID() != null
                ? XySpUtils.getStudentInfo().getLearnID() : "");
        builder.add("appPackage", LauncherApplication.getInstance().getPackageName());
        builder.add("appVersion", AppUtils.getVersionName(LauncherApplication.getInstance()));
        builder.add("appSource", "galtetix1");
        return builder.build();
    }

    /**
     * Requires the LauncherApplication instance to exist, since the package name and version name
     * are read from it.
     */
    private static void addCommonHeaders(HttpHeaders httpHeaders) {
        httpHeaders.put("appPackage", LauncherApplication.getInstance().getPackageName());
        httpHeaders.put("appVersion", AppUtils.getVersionName(LauncherApplication.getInstance()));
        httpHeaders.put("appSource", "galtetix1");
        httpHeaders.put("deviceSign", Helper.SN_TMP);
    }
}
