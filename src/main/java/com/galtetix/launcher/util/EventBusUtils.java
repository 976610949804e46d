/*
 * Posts application events on the default EventBus, each as an EventData carrying an integer code
 * and a payload. One shared instance holds the codes as public fields. Each post method pairs one
 * code with either an empty string or the object passed in. Subscribers tell events apart by code
 * and read the payload according to it.
 */
package com.galtetix.launcher.util;

import com.galtetix.launcher.bean.ChallengeBean;
import com.galtetix.launcher.bean.CropImageInfo;
import com.galtetix.launcher.bean.EnglishChallengeDialogResult;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.bean.OpenKnowledgeBean;
import com.galtetix.launcher.bean.UserVideoModifyBean;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {
    private static EventBusUtils eventBusUtils;
    /**
     * Codes must stay distinct from one another, since an EventData carries nothing else that
     * names the event; each post method reads its code from this instance when it runs.
     */
    public int refreshPoint = 1;
    public int refreshKnowledge = 2;
    public int refreshEbookFragment = 3;
    public int refreshEBookNew = 4;
    public int refreshUserInfo = 5;
    public int finishKnowledge = 6;
    public int openKnowledge = 7;
    public int setChapterStep = 8;
    public int cancelCollect = 9;
    public int refreshBooId = 16;
    public int loginOut = 17;
    public int refreshTask = 18;
    public int videoPlaySuccess = 20;
    public int refreshSyncStudentData = 21;
    public int refreshAdvancedChallenge = 22;
    public int refreshKnowledgeChallenge = 23;
    public int refreshSelfCourseVideos = 24;

    public int refreshVideoInfo = 25;

    public int finishPointVideo3 = 32;
    public int postRefreshPointVideo3 = 33;
    public int finishRegisterNew = 34;
    public int refreshRealPaperFragment = 35;
    public int refreshVideoInfoByLike = 36;
    public int dictationFilterRefresh = 37;

    public int cropPath = 38;

    public int workCorrectSubmit = 39;
    public int refreshEnglishPhonicsProgress = 40;
    public int englishChallengeDialog = 41;
    public int refreshLearnUserStatus = 48;
    public int refreshVip = 49;

    /**
     * Lazily creates the shared instance on the first call and returns that same instance
     * afterwards.
     */
    public static EventBusUtils getInstance() {
        if (eventBusUtils == null) {
            eventBusUtils = new EventBusUtils();
        }
        return eventBusUtils;
    }

    public void postRefreshPoint() {
        // Events without data send an empty string as payload rather than null.
        EventData eventData = new EventData(refreshPoint, "");
        EventBus.getDefault().post(eventData);
    }

    public void postRefreshKnowledge() {
        EventData eventData = new EventData(refreshKnowledge, "");
        EventBus.getDefault().post(eventData);
    }

    public void postRefreshEbookFragment() {
        EventData eventData = new EventData(refreshEbookFragment, "");
        EventBus.getDefault().post(eventData);
    }

    public void postRefreshUserInfo() {
        EventData eventData = new EventData(refreshUserInfo, "");
        EventBus.getDefault().post(eventData);
    }

    public void postFinish() {
        // Sent under the code in finishKnowledge, 6.
        EventData eventData = new EventData(finishKnowledge, "");
        EventBus.getDefault().post(eventData);
    }

    public void postOpenKnowledge(int type, int subject, String pointId) {
        // Bundles the three arguments into one OpenKnowledgeBean, so they travel as a single
        // payload under code 7.
        OpenKnowledgeBean o = new OpenKnowledgeBean();
        o.setType(type);
        o.setSubject(subject);
        o.setPointId(pointId);
        EventData eventData = new EventData(openKnowledge, o);
        EventBus.getDefault().post(eventData);
    }

    public void postSetChapterStep() {
        EventData eventData = new EventData(setChapterStep, "");
        EventBus.getDefault().post(eventData);
    }

    public void postCancelCollect() {
        EventData eventData = new EventData(cancelCollect, "");
        EventBus.getDefault().post(eventData);
    }

    public void postRefreshEnglishPhonicsProgress(Object obj) {
        // Forwards any object as it is under code 40; what type it is is left to the subscriber.
        EventData eventData = new EventData(refreshEnglishPhonicsProgress, obj);
        EventBus.getDefault().post(eventData);
    }

    public void postEnglishChallengeDialog(EnglishChallengeDialogResult result) {
        // The dialog result object is the payload, under code 41.
        EventData eventData = new EventData(englishChallengeDialog, result);
        EventBus.getDefault().post(eventData);
    }

    public void postRefreshBooId() {
        EventData eventData = new EventData(refreshBooId, "");
        EventBus.getDefault().post(eventData);
    }

    public void postLoginOut() {
        EventData eventData = new EventData(loginOut, "");
        EventBus.getDefault().post(eventData);
    }

    public void postRefreshTask() {
        EventData eventData = new EventData(refreshTask, "");
        EventBus.getDefault().post(eventData);
    }

    public void postRefreshSyncStudentData() {
        EventData eventData = new EventData(refreshSyncStudentData, "");
        EventBus.getDefault().post(eventData);
    }

    public void postRefreshVip() {
        EventData eventData = new EventData(refreshVip, "");
        EventBus.getDefault().post(eventData);
    }

    public void postVideoPlaySuccess() {
        EventData eventData = new EventData(videoPlaySuccess, "");
        EventBus.getDefault().post(eventData);
    }

    public void postRefreshAdvancedChallenge() {
        EventData eventData = new EventData(refreshAdvancedChallenge, "");
        EventBus.getDefault().post(eventData);
    }

    public void postChallenge(ChallengeBean challengeBean) {
        // Uses the code in refreshKnowledgeChallenge, 23, with the ChallengeBean as payload.
        EventData eventData = new EventData(refreshKnowledgeChallenge, challengeBean);
        EventBus.getDefault().post(eventData);
    }

    public void updateSelfCourseVideo(String immersiveTitle) {
        // The payload here is the title string itself, under code 24.
        EventData eventData = new EventData(refreshSelfCourseVideos, immersiveTitle);
        EventBus.getDefault().post(eventData);
    }

    public void updateVideoInfo(UserVideoModifyBean userVideoModifyBean) {
        // This method and updateLVideoInfoByLike send the same UserVideoModifyBean type, under
        // codes 25 and 36, so subscribers can separate the two only by code.
        EventData eventData = new EventData(refreshVideoInfo, userVideoModifyBean);
        EventBus.getDefault().post(eventData);
    }

    public void updateLVideoInfoByLike(UserVideoModifyBean userVideoModifyBean) {
        EventData eventData = new EventData(refreshVideoInfoByLike, userVideoModifyBean);
        EventBus.getDefault().post(eventData);
    }

    public void postFinishPointVideo3() {
        EventData eventData = new EventData(finishPointVideo3, "");
        EventBus.getDefault().post(eventData);
    }

    public void postRefreshPointVideo3() {
        // The code comes from the field postRefreshPointVideo3, 33, which shares this method's
        // name.
        EventData eventData = new EventData(postRefreshPointVideo3, "");
        EventBus.getDefault().post(eventData);
    }

    public void finishRegisterNew() {
        EventData eventData = new EventData(finishRegisterNew, "");
        EventBus.getDefault().post(eventData);
    }

    public void refreshRealPaperFragment() {
        EventData eventData = new EventData(refreshRealPaperFragment, "");
        EventBus.getDefault().post(eventData);
    }

    public void refreshDictationFilter() {
        EventData eventData = new EventData(dictationFilterRefresh, "");
        EventBus.getDefault().post(eventData);
    }

    public void cropPathToCamera(CropImageInfo cropImageInfo) {
        // The CropImageInfo is sent as payload under code 38.
        EventData eventData = new EventData(cropPath, cropImageInfo);
        EventBus.getDefault().post(eventData);
    }

    public void workCorrectSubmit() {
        // The method and field share the name workCorrectSubmit; the field's value, 39, is what is
        // posted.
        EventData eventData = new EventData(workCorrectSubmit, "");
        EventBus.getDefault().post(eventData);
    }

    public void postRefreshLearnUserStatus() {
        // Sends code 48 with an empty payload, like the other events without data.
        EventData eventData = new EventData(refreshLearnUserStatus, "");
        EventBus.getDefault().post(eventData);
    }
}
