/*
 * Robolectric tests of the photographed-homework correction flow, driven through the real screens
 * against a mock Backend that answers fixed JSON per path. Each test resets app state, starts the
 * backend with the statistics and list answers, adds any path-specific answers before building the
 * screen that calls them, and then checks the recorded requests, started intents, toasts and
 * dialogs. The home tab decides between camera, quota dialog and upgrade dialog. The camera screen
 * joins and uploads shots to a second MockWebServer standing for object storage. The preview
 * screen submits the pending JSON and fetches the correction, and the history list opens a
 * correction or the notebook. logIn, tap and next come from EbookJobsTest.
 */
package com.galtetix.launcher.jobs;

import static com.galtetix.launcher.jobs.EbookJobsTest.logIn;
import static com.galtetix.launcher.jobs.EbookJobsTest.next;
import static com.galtetix.launcher.jobs.EbookJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.CropImageInfo;
import com.galtetix.launcher.fragment.HomeEbookFragment;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.testing.Backend;
import com.galtetix.launcher.testing.Fresh;
import com.galtetix.launcher.ui.ebook.EBookActivity;
import com.galtetix.launcher.ui.work.CameraCorrectActivity;
import com.galtetix.launcher.ui.work.WorkCorrectActivity;
import com.galtetix.launcher.ui.work.WorkPreviewNewActivity;
import com.galtetix.launcher.util.HuaweiObsUploader;
import com.galtetix.launcher.util.XySpUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Homework photographed, corrected by AI, and reviewed. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkJobsTest {
    /**
     * Two list records: W1 with status 1, which the tests treat as corrected, and W2 with status
     * 0, not yet corrected. Each has one image. The count of two is what the recent-list
     * assertions wait for.
     */
    private static final String RECORDS = "{\"code\":200,\"data\":{\"current\":1,\"pages\":1,\"records\":["
            + "{\"id\":\"W1\",\"title\":\"数学作业\",\"subject\":20,\"subjectName\":\"数学\",\"status\":1,\"images\":[{\"imageUrl\":\"hw/w1.jpg\",\"width\":800,\"height\":1200}]},"
            + "{\"id\":\"W2\",\"title\":\"物理作业\",\"subject\":21,\"subjectName\":\"物理\",\"status\":0,\"images\":[{\"imageUrl\":\"hw/w2.jpg\",\"width\":800,\"height\":1200}]}]}}";

    /**
     * A fresh Backend per test instance; setUp starts it and tearDown stops it, so answers and
     * recorded requests never carry over between tests.
     */
    private final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        Fresh.reset();
        backend.start();
        // Granted on the application's shadow up front, so every camera path here runs with the
        // permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // answer returns the backend, so calls chain. The statistics total of 3 and corrected
        // count of 2 are the numbers the history test reads back from the stats ring.
        backend.answer(UrlUtil.IMAGE_TRAINING_STATISTICS, "{\"code\":200,\"data\":{\"totalCount\":3,\"correctedCount\":2,\"correctingCount\":1}}")
                .answer(UrlUtil.HOMEWORK_CORRECT_LIST, RECORDS);
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /**
     * Adds HomeEbookFragment to a bare FragmentActivity with commitNow, so its views exist and its
     * first requests have been issued before the caller looks them up.
     */
    private static FragmentActivity homeTab() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeEbookFragment()).commitNow();
        return activity;
    }

    /**
     * A quota of 3 lets the photo button start CameraCorrectActivity, whose counter text embeds
     * the same number. Submitting with no shot only shows a toast and sends no upload.
     */
    @Test
    public void photoCorrectionOpensTheCameraWhileQuotaRemains() {
        logIn(true);
        backend.answer(UrlUtil.HOMEWORK_CORRECT_QUOTA, "{\"code\":200,\"data\":3}");
        FragmentActivity home = homeTab();
        tap(home.findViewById(R.id.ivTakePhoto));

        assertNotNull(backend.request(UrlUtil.HOMEWORK_CORRECT_QUOTA));
        Intent camera = next(home);
        assertEquals(CameraCorrectActivity.class.getName(), camera.getComponent().getClassName());
        CameraCorrectActivity shoot = Robolectric.buildActivity(CameraCorrectActivity.class, camera).setup().get();
        TextView count = shoot.findViewById(R.id.tv_count);
        assertTrue(Backend.settle(() -> "作业批改剩余3次".contentEquals(count.getText())));

        tap(shoot.findViewById(R.id.tv_submit_hor));  // nothing photographed yet
        assertTrue(Backend.settle(() -> ShadowToast.showedToast("请拍照后再提交")));
        // Checked by path prefix over every recorded request, so an upload with any query string
        // would still count.
        assertTrue(backend.requests.stream().noneMatch(r -> r.getPath().startsWith(UrlUtil.HOMEWORK_CORRECT_IMG_UPLOAD)));
    }

    /**
     * Opening W2's correction from the recent list passes workId W2. A later tap on the photo
     * button must then start the camera with neither workId nor imageList, so nothing from the row
     * leaks into the new shoot.
     */
    @Test
    public void photoCorrectionAfterARecordsCorrectionStartsAfresh() {
        logIn(true);
        backend.answer(UrlUtil.HOMEWORK_CORRECT_QUOTA, "{\"code\":200,\"data\":3}");
        FragmentActivity home = homeTab();
        RecyclerView rows = home.findViewById(R.id.ryRecentAssignments);
        assertTrue(Backend.settle(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2));
        // Scrolling, measuring and laying out at 1000x2000 makes the row at position 1 get a view
        // holder; without a layout, findViewHolderForAdapterPosition returns null.
        rows.scrollToPosition(1);  // W2: not corrected yet
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_correct_btn));
        assertEquals("W2", next(home).getStringExtra("workId"));

        tap(home.findViewById(R.id.ivTakePhoto));
        Intent camera = next(home);
        assertNull(camera.getStringExtra("workId"));
        assertNull(camera.getSerializableExtra("imageList"));
    }

    /**
     * One 60x80 PNG shot is given to the camera screen through the imageList extra. Submitting it
     * must PUT a merged image to storage and start WorkPreviewNewActivity with a pendingSubmitJson
     * that names both the local page and the uploaded object.
     */
    @Test
    public void photosAreJoinedUploadedAndSentForCorrection() throws Exception {
        logIn(true);
        backend.answer(UrlUtil.HOMEWORK_CORRECT_QUOTA, "{\"code\":200,\"data\":2}");
        // Copy-on-write because the dispatcher adds from the server's thread while the test thread
        // polls and reads the list.
        java.util.List<RecordedRequest> uploads = new java.util.concurrent.CopyOnWriteArrayList<>();
        MockWebServer storage = new MockWebServer();  // the object storage: takes every upload
        storage.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only PUTs count as uploads; any other method gets a 404, so the shots' own image
                // loads neither fail the test nor fill the list.
                if (!"PUT".equals(request.getMethod())) {
                    return new MockResponse().setResponseCode(404);  // thumbnails of the shots
                }
                uploads.add(request);
                return new MockResponse();
            }
        });
        storage.start();
        // The uploader's base URL ends in /obs/, so every upload path starts with /obs/ and the
        // object key is the rest of the path.
        HuaweiObsUploader.BASE_URL = storage.url("/obs/").toString();
        File page = File.createTempFile("page", ".png");
        try (FileOutputStream out = new FileOutputStream(page)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CropImageInfo shot = new CropImageInfo();
        shot.setUrl(page.getPath());
        // Width and height match the 60x80 bitmap actually written to the file.
        shot.setWidth(60);
        shot.setHeight(80);
        ArrayList<CropImageInfo> shots = new ArrayList<>(java.util.Collections.singletonList(shot));
        CameraCorrectActivity camera = Robolectric.buildActivity(CameraCorrectActivity.class,
                new Intent().putExtra("imageList", shots)).setup().get();
        TextView count = camera.findViewById(R.id.tv_count);
        assertTrue(Backend.settle(() -> "作业批改剩余2次".contentEquals(count.getText())));
        tap(camera.findViewById(R.id.tv_submit_hor));

        assertTrue("the joined page was not uploaded", Backend.settle(() -> !uploads.isEmpty()));
        RecordedRequest upload = uploads.get(0);
        // Expected shape is /obs/homework_correction_<digits>_merged_<anything>.jpg, so a single
        // shot still goes through the merge step.
        assertTrue(upload.getPath(), upload.getPath().matches("/obs/homework_correction_\\d+_merged_.+\\.jpg"));
        Intent preview = next(camera);
        assertEquals(WorkPreviewNewActivity.class.getName(), preview.getComponent().getClassName());
        String pending = preview.getStringExtra("pendingSubmitJson");
        // The key is the upload path minus "/obs/". For example,
        // /obs/homework_correction_17_merged_a.jpg must appear as
        // homework_correction_17_merged_a.jpg, next to the local page path as imageUrl and
        // isComplete 1.
        assertTrue(pending, pending.contains("\"imageUrl\":\"" + page.getPath() + "\"") && pending.contains("\"isComplete\":1")
                && pending.contains(upload.getPath().substring("/obs/".length())));
        storage.shutdown();
    }

    /**
     * A quota of 0 shows the shortage dialog and starts nothing. For an EVIP member the app
     * instead asks FEATURE_QUOTA_USE with featureCode UNAVAILABLE and, when it is refused, shows
     * the fragment tagged Exchange, again starting nothing.
     */
    @Test
    public void usedUpQuotaKeepsTheCameraClosed() {
        logIn(true);
        backend.answer(UrlUtil.HOMEWORK_CORRECT_QUOTA, "{\"code\":200,\"data\":0}");
        FragmentActivity home = homeTab();
        tap(home.findViewById(R.id.ivTakePhoto));
        assertNotNull(backend.request(UrlUtil.HOMEWORK_CORRECT_QUOTA));
        assertTrue(Backend.settle(() -> ShadowDialog.getLatestDialog() != null));
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dalert_content);
        assertEquals("作业批改次数不足", message.getText().toString());
        assertNull(shadowOf(home).getNextStartedActivity());

        // an EVIP member is offered the upgrade instead: the server refuses the unavailable feature
        XySpUtils.setMemberType("EVIP");
        backend.answer(UrlUtil.FEATURE_QUOTA_USE, "{\"code\":200,\"data\":{\"allowed\":false}}");
        tap(home.findViewById(R.id.ivTakePhoto));
        RecordedRequest use = backend.request(UrlUtil.FEATURE_QUOTA_USE);
        assertTrue(use.getBody().readUtf8().contains("\"featureCode\":\"UNAVAILABLE\""));
        assertTrue(Backend.settle(() -> home.getSupportFragmentManager().findFragmentByTag("Exchange") != null));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /**
     * Built with fromCameraCorrect and a pendingSubmitJson, the preview submits during setup. The
     * schoolAssignmentStudentId SA9 from the submit answer becomes the detail query parameter. The
     * detail's code 202 message is toasted while the screen stays open.
     */
    @Test
    public void shotHomeworkIsSubmittedAndItsCorrectionLoaded() {
        logIn(true);
        backend.answer(UrlUtil.HOMEWORK_CORRECT_IMG_UPLOAD, "{\"code\":200,\"data\":{\"schoolAssignmentStudentId\":\"SA9\"}}")
                .answer(UrlUtil.GET_CORRECT_DETAIL, "{\"code\":202,\"msg\":\"批改中\"}");
        // No picture to show: under Robolectric the image overlay never gets a size, and
        // ZoomImageNewView retries that without limit, so the main looper would never idle.
        String pending = "{\"correctGradeMode\":\"deep\",\"images\":[{\"seqId\":0,\"imageUrl\":\"hw/a.jpg\",\"isComplete\":0},"
                + "{\"seqId\":1,\"imageUrl\":\"\",\"isComplete\":1}]}";
        Intent intent = new Intent().putExtra("fromCameraCorrect", true).putExtra("pendingSubmitJson", pending);
        WorkPreviewNewActivity preview = Robolectric.buildActivity(WorkPreviewNewActivity.class, intent).setup().get();

        String submitted = backend.request(UrlUtil.HOMEWORK_CORRECT_IMG_UPLOAD).getBody().readUtf8();
        assertTrue(submitted, submitted.contains("hw/a.jpg") && submitted.contains("\"correctGradeMode\":\"deep\""));
        RecordedRequest detail = backend.request(UrlUtil.GET_CORRECT_DETAIL);
        assertNotNull("the correction was not fetched", detail);
        assertEquals("SA9", detail.getRequestUrl().queryParameter("schoolAssignmentStudentId"));
        assertTrue(Backend.settle(() -> ShadowToast.showedToast("批改中")));
        assertTrue(!preview.isFinishing());
    }

    /**
     * A submit answered with code 500 toasts the server's message and finishes the screen without
     * ever asking for the correction detail.
     */
    @Test
    public void refusedSubmissionTellsWhyAndCloses() {
        logIn(true);
        backend.answer(UrlUtil.HOMEWORK_CORRECT_IMG_UPLOAD, "{\"code\":500,\"msg\":\"图片不清晰\"}");
        Intent intent = new Intent().putExtra("fromCameraCorrect", true)
                .putExtra("pendingSubmitJson", "{\"images\":[{\"seqId\":0,\"imageUrl\":\"\",\"isComplete\":1}]}");
        WorkPreviewNewActivity preview = Robolectric.buildActivity(WorkPreviewNewActivity.class, intent).setup().get();
        assertNotNull(backend.request(UrlUtil.HOMEWORK_CORRECT_IMG_UPLOAD));
        assertTrue(Backend.settle(preview::isFinishing));
        assertTrue(ShadowToast.showedToast("图片不清晰"));
        assertTrue(backend.requests.stream().noneMatch(r -> r.getPath().startsWith(UrlUtil.GET_CORRECT_DETAIL)));
    }

    /**
     * The stats ring shows the total of 3 and the corrected count of 2. The more-work link opens
     * WorkCorrectActivity, which requests page 1. In its first row the image opens W1's correction
     * and the correct button opens its wrong questions in EBookActivity with source 200.
     */
    @Test
    public void historyListsTheHomeworkAndOpensACorrection() {
        logIn(true);
        FragmentActivity home = homeTab();
        TextView uploaded = home.findViewById(R.id.tvUploadedValue);
        assertTrue(Backend.settle(() -> "3".contentEquals(uploaded.getText())));  // the stats ring
        assertEquals("2", ((TextView) home.findViewById(R.id.tvHasBeenCorrectedValue)).getText().toString());
        tap(home.findViewById(R.id.llMoreWork));
        Intent list = next(home);
        assertEquals(WorkCorrectActivity.class.getName(), list.getComponent().getClassName());
        // Cleared so that request() returns the history screen's own list request, not the one the
        // home tab already made.
        backend.requests.clear();
        WorkCorrectActivity history = Robolectric.buildActivity(WorkCorrectActivity.class, list).setup().get();

        RecordedRequest request = backend.request(UrlUtil.HOMEWORK_CORRECT_LIST);
        assertTrue(request.getBody().readUtf8().contains("\"pageNum\":1"));
        RecyclerView rows = history.findViewById(R.id.ryWorkList);
        assertTrue(Backend.settle(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 2));
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        tap(first.findViewById(R.id.ivImage1));  // corrected homework: the correction opens
        Intent preview = next(history);
        assertEquals(WorkPreviewNewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("W1", preview.getStringExtra("schoolAssignmentStudentId"));

        tap(first.findViewById(R.id.tv_correct_btn));  // corrected: its wrong questions in the notebook
        Intent notebook = next(history);
        assertEquals(EBookActivity.class.getName(), notebook.getComponent().getClassName());
        assertEquals(200, notebook.getIntExtra("source", 0));
        assertEquals("W1", notebook.getStringExtra("sourceId"));
    }

    /**
     * The record has no subjectName; binding it must still show the title and a visible subject
     * icon.
     */
    @Test
    public void recentHomeworkWithoutASubjectNameIsListed() {
        logIn(true);
        backend.answer(UrlUtil.HOMEWORK_CORRECT_LIST, "{\"code\":200,\"data\":{\"current\":1,\"pages\":1,\"records\":["
                + "{\"id\":\"W3\",\"title\":\"拍照作业\",\"subject\":20,\"status\":1,\"images\":[{\"imageUrl\":\"hw/w3.jpg\",\"width\":800,\"height\":1200}]}]}}");
        FragmentActivity home = homeTab();
        RecyclerView rows = home.findViewById(R.id.ryRecentAssignments);
        assertTrue(Backend.settle(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1));
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);  // binding the row must not crash on the missing name
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("拍照作业", ((TextView) first.findViewById(R.id.tv_work_title)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_subject_icon).getVisibility());
    }

    /**
     * With no status on the record, the correct button starts no screen.
     */
    @Test
    public void correctButtonOfARecordWithoutAStatusOpensNothing() {
        logIn(true);
        backend.answer(UrlUtil.HOMEWORK_CORRECT_LIST, "{\"code\":200,\"data\":{\"current\":1,\"pages\":1,\"records\":["
                + "{\"id\":\"W4\",\"title\":\"拍照作业\",\"subject\":20,\"images\":[{\"imageUrl\":\"hw/w4.jpg\",\"width\":800,\"height\":1200}]}]}}");
        FragmentActivity home = homeTab();
        RecyclerView rows = home.findViewById(R.id.ryRecentAssignments);
        assertTrue(Backend.settle(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1));
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_correct_btn));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void homeTabLeftBeforeItsRequestsFailDoesNotCrash() {
        logIn(true);
        // Port 1 on loopback refuses connections, so every call fails quickly.
        Backend.pointAppAt("http://127.0.0.1:1");  // nothing listens: every request fails
        FragmentActivity home = homeTab();
        // The fragment is removed at once, before its failing calls return.
        home.getSupportFragmentManager().beginTransaction()
                .remove(home.getSupportFragmentManager().findFragmentById(android.R.id.content)).commitNow();
        okhttp3.Dispatcher calls = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        // Waits until OkGo's dispatcher has no running calls, so every failure has come back
        // before the toast check. The failures must not toast for a fragment that is gone.
        assertTrue(Backend.settle(() -> calls.runningCallsCount() == 0));
        assertNull(ShadowToast.getLatestToast());
    }

    /**
     * Opened from history with only schoolAssignmentStudentId, the preview fetches the detail with
     * that id, toasts the 403 message and submits nothing. With no extras at all it finishes and
     * toasts the parameter error.
     */
    @Test
    public void correctionOfAHistoryRecordIsLoaded() {
        logIn(true);
        backend.answer(UrlUtil.GET_CORRECT_DETAIL, "{\"code\":403,\"msg\":\"作业不存在\"}");
        Intent intent = new Intent().putExtra("schoolAssignmentStudentId", "W1");  // no picture: see above
        WorkPreviewNewActivity preview = Robolectric.buildActivity(WorkPreviewNewActivity.class, intent).setup().get();
        assertEquals("W1", backend.request(UrlUtil.GET_CORRECT_DETAIL).getRequestUrl().queryParameter("schoolAssignmentStudentId"));
        assertTrue(Backend.settle(() -> ShadowToast.showedToast("作业不存在")));
        assertTrue(backend.requests.stream().noneMatch(r -> r.getPath().startsWith(UrlUtil.HOMEWORK_CORRECT_IMG_UPLOAD)));

        WorkPreviewNewActivity broken = Robolectric.buildActivity(WorkPreviewNewActivity.class, new Intent()).setup().get();
        assertTrue(broken.isFinishing());
        assertTrue(Backend.settle(() -> ShadowToast.showedToast("参数错误")));
    }
}
