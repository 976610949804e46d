/*
 * Fetches one month of review-calendar data and turns it into a list of calendar days for display.
 * loadReviewCalendar sends year and month as query parameters on the IO executor. On success it
 * stamps the requested year and month onto the response, builds the day grid with
 * VocabCalendarGridBuilder, and hands both the raw data and the grid to the caller through runUi.
 */
package com.galtetix.launcher.ui.vocab.repo;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.english.util.EnglishApiExecutor;
import com.galtetix.launcher.ui.vocab.model.ReviewCalendarDay;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordReviewCalendarVo;
import com.galtetix.launcher.ui.vocab.util.VocabApiClient;
import com.galtetix.launcher.ui.vocab.util.VocabCalendarGridBuilder;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 每日复习日历真实接口数据源。 */
public class VocabReviewCalendarRepository {

  /**
   * onSuccess receives the raw response as well as the grid, so callers can read fields the grid
   * does not carry.
   */
  public interface CalendarCallback {
    void onSuccess(EnglishWordReviewCalendarVo raw, List<ReviewCalendarDay> days);
    void onError(String message);
    void onLogout(String message);
  }

  public void loadReviewCalendar(Context context, int year, int month, CalendarCallback callback) {
    EnglishApiExecutor.runIo(() -> {
      Map<String, String> p = new HashMap<>();
      p.put("year", String.valueOf(year));
      p.put("month", String.valueOf(month));
      Type type = new TypeToken<EnglishWordReviewCalendarVo>() {}.getType();
      VocabApiClient.getData(UrlUtil.GET_VOCAB_REVIEW_CALENDAR, p, type,
          new VocabApiClient.DataCallback<EnglishWordReviewCalendarVo>() {
            @Override
            public void onSuccess(EnglishWordReviewCalendarVo data) {
              // A null payload is reported as a fixed load-failure message, so buildGrid is never
              // called with null.
              if (data == null) {
                EnglishApiExecutor.runUi(() -> callback.onError("加载失败"));
                return;
              }
              // The requested year and month overwrite whatever the response held, so the grid is
              // built for the month that was asked for.
              data.year = year;
              data.month = month;
              // The grid is built on the client callback's thread, before the hand-off to runUi.
              List<ReviewCalendarDay> grid = VocabCalendarGridBuilder.buildGrid(data);
              EnglishApiExecutor.runUi(() -> callback.onSuccess(data, grid));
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
}
