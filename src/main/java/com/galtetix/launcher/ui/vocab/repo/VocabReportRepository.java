/*
 * Wraps the vocabulary level-test endpoints, plus a report loader, behind callback methods, with
 * one callback interface for each result shape. Every public method ends up scheduling its work
 * with EnglishApiExecutor.runIo. Except loadReport, which makes no request, each then builds query
 * parameters or a JSON body and calls VocabApiClient with a Gson Type for the expected response.
 * The anonymous DataCallback checks the payload or maps it through VocabApiMapper, then forwards
 * onSuccess, onError or onLogout through EnglishApiExecutor.runUi. The class keeps no instance
 * state, so calls do not depend on each other and need no particular order.
 */
package com.galtetix.launcher.ui.vocab.repo;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.english.util.EnglishApiExecutor;
import com.galtetix.launcher.ui.vocab.model.LevelTestDetailData;
import com.galtetix.launcher.ui.vocab.model.LevelTestSession;
import com.galtetix.launcher.ui.vocab.model.LevelTestSubmitAnswer;
import com.galtetix.launcher.ui.vocab.model.StudyReport;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordLevelTestDetailVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordLevelTestHistoryVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordLevelTestOverviewVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordLevelTestRunningVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordLevelTestStartVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordLevelTestSubmitVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordPageVo;
import com.galtetix.launcher.ui.vocab.util.VocabApiClient;
import com.galtetix.launcher.ui.vocab.util.VocabApiMapper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class VocabReportRepository {

  /**
   * Page size sent when the caller passes a size of zero or less.
   */
  private static final int DEFAULT_HISTORY_PAGE_SIZE = 20;

  /**
   * Every callback interface here has the same three outcomes: a typed success, an error with a
   * message, and a logout signal passed on unchanged from VocabApiClient.
   */
  public interface LevelTestCallback {
    void onSuccess(EnglishWordLevelTestOverviewVo overview);

    void onError(String message);

    void onLogout(String message);
  }

  public interface LevelTestHistoryCallback {
    void onSuccess(List<EnglishWordLevelTestHistoryVo> records, long total, boolean hasMore);

    void onError(String message);

    void onLogout(String message);
  }

  public interface ReportCallback {
    void onSuccess(StudyReport report);

    void onError(String message);
    void onLogout(String message);
  }

  public interface LevelTestSessionCallback {
    void onSuccess(LevelTestSession session);

    void onError(String message);

    void onLogout(String message);
  }

  public interface LevelTestSubmitCallback {
    void onSuccess(EnglishWordLevelTestSubmitVo resultVo);

    void onError(String message);

    void onLogout(String message);
  }

  public interface LevelTestDetailCallback {
    void onSuccess(LevelTestDetailData data);

    void onError(String message);

    void onLogout(String message);
  }

  public interface LevelTestRunningCallback {
    void onSuccess(EnglishWordLevelTestRunningVo running);

    void onError(String message);

    void onLogout(String message);
  }

  public interface LevelTestAbandonCallback {
    void onSuccess();

    void onError(String message);

    void onLogout(String message);
  }

  /**
   * The context argument is not used; passing a null bookId means the overview request goes out
   * without a bookId parameter.
   */
  public void loadLevelTest(Context context, LevelTestCallback callback) {
    EnglishApiExecutor.runIo(() -> loadOverview(null, callback));
  }

  /**
   * Only used by loadLevelTest; bookId is sent only when it is non-null and positive, so null, 0
   * and negative ids all behave the same.
   */
  private void loadOverview(Long bookId, LevelTestCallback callback) {
    Map<String, String> p = new HashMap<>();
    if (bookId != null && bookId > 0) {
      p.put("bookId", String.valueOf(bookId));
    }
    // An anonymous TypeToken subclass captures the full generic type for Gson, which a plain class
    // literal cannot do for parameterized types.
    Type type = new TypeToken<EnglishWordLevelTestOverviewVo>() {}.getType();
    VocabApiClient.getData(UrlUtil.GET_VOCAB_LEVEL_TEST_OVERVIEW, p, type,
        new VocabApiClient.DataCallback<EnglishWordLevelTestOverviewVo>() {
          @Override
          public void onSuccess(EnglishWordLevelTestOverviewVo data) {
            EnglishApiExecutor.runUi(() -> callback.onSuccess(data));
          }

          @Override
          public void onError(String message) {
            EnglishApiExecutor.runUi(() -> callback.onError(message));
          }

          @Override
          public void onLogout(String message) {
            EnglishApiExecutor.runUi(() -> callback.onLogout(message));
          }
        });
  }

  /**
   * The page value is sent exactly as given; only the size is defaulted. The computed hasMore flag
   * lets the caller decide whether to ask for the next page.
   */
  public void loadLevelTestHistory(int page, int size, LevelTestHistoryCallback callback) {
    EnglishApiExecutor.runIo(() -> {
      Map<String, String> p = new HashMap<>();
      p.put("page", String.valueOf(page));
      p.put("size", String.valueOf(size > 0 ? size : DEFAULT_HISTORY_PAGE_SIZE));
      // Builds the runtime type EnglishWordPageVo<EnglishWordLevelTestHistoryVo> so the paged
      // wrapper and its records deserialize together.
      Type type = TypeToken.getParameterized(
          EnglishWordPageVo.class,
          EnglishWordLevelTestHistoryVo.class
      ).getType();
      VocabApiClient.getData(UrlUtil.GET_VOCAB_LEVEL_TEST_HISTORY, p, type,
          new VocabApiClient.DataCallback<EnglishWordPageVo<EnglishWordLevelTestHistoryVo>>() {
            @Override
            public void onSuccess(EnglishWordPageVo<EnglishWordLevelTestHistoryVo> vo) {
              // A null page or null record list becomes an empty list, so the UI always receives a
              // non-null list.
              List<EnglishWordLevelTestHistoryVo> records =
                  vo != null && vo.records != null ? vo.records : new ArrayList<>();
              // When the server omits total, the count of records on this page is used instead, so
              // total is never negative.
              long total = vo != null && vo.total != null ? vo.total : records.size();
              boolean hasMore = hasMoreHistoryPages(vo, page, size);
              EnglishApiExecutor.runUi(() ->
                  callback.onSuccess(records, total, hasMore));
            }

            @Override
            public void onError(String message) {
              EnglishApiExecutor.runUi(() -> callback.onError(message));
            }

            @Override
            public void onLogout(String message) {
              EnglishApiExecutor.runUi(() -> callback.onLogout(message));
            }
          });
    });
  }

  /**
   * Worked example with a known total: with total 45, current 2 and size 20, 2×20 = 40 < 45 gives
   * true; on page 3, 60 ≥ 45 gives false. Server-reported current and size take precedence over
   * the request arguments.
   */
  private static boolean hasMoreHistoryPages(
      EnglishWordPageVo<?> vo, int page, int sizeArg) {
    if (vo == null || vo.records == null || vo.records.isEmpty()) {
      return false;
    }
    long total = vo.total != null ? vo.total : 0L;
    // Without a usable total, a full page is taken to mean more may follow: 20 records with
    // sizeArg 20 gives true, and 13 records gives false.
    if (total <= 0) {
      return vo.records.size() >= sizeArg;
    }
    long current = vo.current != null ? vo.current : page;
    long pageSize = vo.size != null ? vo.size : sizeArg;
    return current * pageSize < total;
  }

  /**
   * No request is made here: the report carries only the requested reportType and is delivered
   * through runUi, and context is unused.
   */
  public void loadReport(Context context, String reportType, ReportCallback callback) {
    EnglishApiExecutor.runIo(() -> {
      StudyReport report = new StudyReport();
      report.reportType = reportType;
      EnglishApiExecutor.runUi(() -> callback.onSuccess(report));
    });
  }

  /**
   * The textbookName is not sent to the server; it is only handed to VocabApiMapper to label the
   * resulting session.
   */
  public void startLevelTest(long bookId, List<Long> unitIds, int questionCount, String textbookName,
                             LevelTestSessionCallback callback) {
    EnglishApiExecutor.runIo(() -> {
      // JSONObject.put declares JSONException, and the catch also covers anything thrown
      // synchronously while posting. Any of these is reported as a fixed parameter-error message
      // instead of escaping the IO task.
      try {
        JSONObject body = new JSONObject();
        body.put("bookId", bookId);
        body.put("questionCount", questionCount);
        // unitIds is omitted for a null or empty list, and null ids are skipped. If every id is
        // null, an empty array is still sent.
        if (unitIds != null && !unitIds.isEmpty()) {
          JSONArray unitArray = new JSONArray();
          for (Long id : unitIds) {
            if (id != null) {
              unitArray.put(id);
            }
          }
          body.put("unitIds", unitArray);
        }
        Type type = new TypeToken<EnglishWordLevelTestStartVo>() {}.getType();
        VocabApiClient.postData(UrlUtil.POST_VOCAB_LEVEL_TEST_START, body.toString(), type,
            new VocabApiClient.DataCallback<EnglishWordLevelTestStartVo>() {
              @Override
              public void onSuccess(EnglishWordLevelTestStartVo data) {
                // A successful response with no body is treated as a failure, so
                // toLevelTestSession is never given null.
                if (data == null) {
                  EnglishApiExecutor.runUi(() -> callback.onError("加载失败"));
                  return;
                }
                LevelTestSession session = VocabApiMapper.toLevelTestSession(data, textbookName);
                EnglishApiExecutor.runUi(() -> callback.onSuccess(session));
              }

              @Override
              public void onError(String message) {
                EnglishApiExecutor.runUi(() -> callback.onError(message));
              }

              @Override
              public void onLogout(String message) {
                EnglishApiExecutor.runUi(() -> callback.onLogout(message));
              }
            });
      } catch (Exception e) {
        EnglishApiExecutor.runUi(() -> callback.onError("参数错误"));
      }
    });
  }

  /**
   * The answers array is always present in the body, even when empty, for example when answers is
   * null.
   */
  public void submitLevelTest(long testId, List<LevelTestSubmitAnswer> answers, long durationMs,
                              LevelTestSubmitCallback callback) {
    EnglishApiExecutor.runIo(() -> {
      try {
        JSONObject body = new JSONObject();
        body.put("testId", testId);
        // A negative duration is clamped to 0, so -5 is sent as 0.
        body.put("durationMs", Math.max(durationMs, 0));
        JSONArray arr = new JSONArray();
        if (answers != null) {
          for (LevelTestSubmitAnswer a : answers) {
            // Null entries and entries with a non-positive wordId are dropped rather than failing
            // the whole submission.
            if (a == null || a.wordId <= 0) {
              continue;
            }
            JSONObject item = new JSONObject();
            item.put("wordId", a.wordId);
            // selectedOptionIndex and userAnswer are each optional: a null index or an empty or
            // null answer leaves that key out of the item.
            if (a.selectedOptionIndex != null) {
              item.put("selectedOptionIndex", a.selectedOptionIndex);
            }
            if (!TextUtils.isEmpty(a.userAnswer)) {
              item.put("userAnswer", a.userAnswer);
            }
            arr.put(item);
          }
        }
        body.put("answers", arr);
        Type type = new TypeToken<EnglishWordLevelTestSubmitVo>() {}.getType();
        VocabApiClient.postData(UrlUtil.POST_VOCAB_LEVEL_TEST_SUBMIT, body.toString(), type,
            new VocabApiClient.DataCallback<EnglishWordLevelTestSubmitVo>() {
              @Override
              public void onSuccess(EnglishWordLevelTestSubmitVo data) {
                if (data == null) {
                  EnglishApiExecutor.runUi(() -> callback.onError("交卷失败"));
                  return;
                }
                EnglishApiExecutor.runUi(() -> callback.onSuccess(data));
              }

              @Override
              public void onError(String message) {
                EnglishApiExecutor.runUi(() -> callback.onError(message));
              }

              @Override
              public void onLogout(String message) {
                EnglishApiExecutor.runUi(() -> callback.onLogout(message));
              }
            });
      } catch (Exception e) {
        EnglishApiExecutor.runUi(() -> callback.onError("参数错误"));
      }
    });
  }

  public void loadLevelTestDetail(long testId, LevelTestDetailCallback callback) {
    EnglishApiExecutor.runIo(() -> {
      // The id is checked on the IO thread before any request, and the error still reaches the
      // caller through runUi.
      if (testId <= 0) {
        EnglishApiExecutor.runUi(() -> callback.onError("缺少测试ID"));
        return;
      }
      Map<String, String> p = new HashMap<>();
      p.put("testId", String.valueOf(testId));
      Type type = new TypeToken<EnglishWordLevelTestDetailVo>() {}.getType();
      VocabApiClient.getData(UrlUtil.GET_VOCAB_LEVEL_TEST_DETAIL, p, type,
          new VocabApiClient.DataCallback<EnglishWordLevelTestDetailVo>() {
            @Override
            public void onSuccess(EnglishWordLevelTestDetailVo data) {
              if (data == null) {
                EnglishApiExecutor.runUi(() -> callback.onError("数据解析失败"));
                return;
              }
              // Mapping runs off the UI thread. Only the empty-questions check runs inside runUi,
              // where a detail with no questions is reported as an error, not as a success.
              LevelTestDetailData detail = VocabApiMapper.toLevelTestDetail(data);
              EnglishApiExecutor.runUi(() -> {
                if (detail.questions == null || detail.questions.isEmpty()) {
                  callback.onError("暂无测评详情");
                  return;
                }
                callback.onSuccess(detail);
              });
            }

            @Override
            public void onError(String message) {
              EnglishApiExecutor.runUi(() -> callback.onError(message));
            }

            @Override
            public void onLogout(String message) {
              EnglishApiExecutor.runUi(() -> callback.onLogout(message));
            }
          });
    });
  }

  /**
   * Unlike the detail and start calls, a null payload is passed straight to onSuccess, so callers
   * must treat a null running test as a valid result.
   */
  public void loadRunningLevelTest(long bookId, LevelTestRunningCallback callback) {
    EnglishApiExecutor.runIo(() -> {
      if (bookId <= 0) {
        EnglishApiExecutor.runUi(() -> callback.onError("缺少词书ID"));
        return;
      }
      Map<String, String> p = new HashMap<>();
      p.put("bookId", String.valueOf(bookId));
      Type type = new TypeToken<EnglishWordLevelTestRunningVo>() {}.getType();
      VocabApiClient.getData(UrlUtil.GET_VOCAB_LEVEL_TEST_RUNNING, p, type,
          new VocabApiClient.DataCallback<EnglishWordLevelTestRunningVo>() {
            @Override
            public void onSuccess(EnglishWordLevelTestRunningVo data) {
              EnglishApiExecutor.runUi(() -> callback.onSuccess(data));
            }

            @Override
            public void onError(String message) {
              EnglishApiExecutor.runUi(() -> callback.onError(message));
            }

            @Override
            public void onLogout(String message) {
              EnglishApiExecutor.runUi(() -> callback.onLogout(message));
            }
          });
    });
  }

  public void abandonLevelTest(long testId, LevelTestAbandonCallback callback) {
    EnglishApiExecutor.runIo(() -> {
      if (testId <= 0) {
        EnglishApiExecutor.runUi(() -> callback.onError("缺少测试ID"));
        return;
      }
      // The test id travels in the query string, while the body is an empty JSON object. Success
      // carries no data, hence the Void callback type.
      String url = UrlUtil.POST_VOCAB_LEVEL_TEST_ABANDON + "?testId=" + testId;
      VocabApiClient.postCode200Action(url, "{}", new VocabApiClient.DataCallback<Void>() {
        @Override
        public void onSuccess(Void data) {
          EnglishApiExecutor.runUi(callback::onSuccess);
        }

        @Override
        public void onError(String message) {
          EnglishApiExecutor.runUi(() -> callback.onError(message));
        }

        @Override
        public void onLogout(String message) {
          EnglishApiExecutor.runUi(() -> callback.onLogout(message));
        }
      });
    });
  }

  /**
   * Starts a test with bookId 0, no unit filter, 20 questions and no textbook name. The bookId of
   * 0 is still written into the request body, and context is unused.
   */
  public void loadLevelTestSession(Context context, LevelTestSessionCallback callback) {
    startLevelTest(0L, null, 20, null, callback);
  }
}
