/*
 * Stores and queries a learning app's local records (users, textbook versions, chapter points,
 * regions, papers, special topics, exams and study progress) through a greenDAO session reached
 * via one DbHelper. Insert, update and delete calls are wrapped as Runnables and passed through
 * runWrite to DbHelper.executeWrite, while lookups, counts, paged queries and the close methods
 * use the session straight away on the caller's thread. Paged queries number pages from 1 and skip
 * (page - 1) * pageSize rows. Several paper queries treat a zero sourceID, year or region as "no
 * filter on that column", and single-row lookups return the first match of a list query or null.
 */
package com.galtetix.launcher.service.greendao.datautil;

import android.content.Context;

import com.galtetix.launcher.service.greendao.ExamData;
import com.galtetix.launcher.service.greendao.ExamNewData;
import com.galtetix.launcher.service.greendao.ExamSpecialData;
import com.galtetix.launcher.service.greendao.PaperData;
import com.galtetix.launcher.service.greendao.PointData;
import com.galtetix.launcher.service.greendao.PointTreeData;
import com.galtetix.launcher.service.greendao.RegionData;
import com.galtetix.launcher.service.greendao.SpecialData;
import com.galtetix.launcher.service.greendao.SpecialExamData;
import com.galtetix.launcher.service.greendao.UserInfoData;
import com.galtetix.launcher.service.greendao.UserStudyData;
import com.galtetix.launcher.service.greendao.VersionData;
import com.galtetix.launcher.service.greendao.gen.ExamDataDao;
import com.galtetix.launcher.service.greendao.gen.ExamNewDataDao;
import com.galtetix.launcher.service.greendao.gen.ExamSpecialDataDao;
import com.galtetix.launcher.service.greendao.gen.PaperDataDao;
import com.galtetix.launcher.service.greendao.gen.PointTreeDataDao;
import com.galtetix.launcher.service.greendao.gen.RegionDataDao;
import com.galtetix.launcher.service.greendao.gen.SpecialDataDao;
import com.galtetix.launcher.service.greendao.gen.SpecialExamDataDao;
import com.galtetix.launcher.service.greendao.gen.UserStudyDataDao;
import com.galtetix.launcher.service.greendao.gen.VersionDataDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Thin wrapper over the greenDAO session held by DbHelper. Writes go through runWrite, while reads
 * call the session directly. So every read needs dbHelper to be set, which the three-argument
 * constructor or initData does.
 */
public class DataUtil {
    /**
     * Kept so that initData can build a DbHelper later for an instance made with the one-argument
     * constructor.
     */
    private Context context;
    /**
     * Null until the three-argument constructor or initData runs; runWrite checks it, but no read
     * path does.
     */
    private DbHelper dbHelper;

    /**
     * Leaves dbHelper null. Until initData is called, every write on this instance is silently
     * dropped, and every read throws a NullPointerException.
     */
    public DataUtil(Context context) {
        this.context = context;
    }

    /**
     * Unlike initData, this path builds the helper without calling the static DbHelper.init first.
     */
    public DataUtil(Context context, String encryptKey, boolean isEncrypted) {
        this.context = context;
        dbHelper = new DbHelper(context, encryptKey, isEncrypted);
    }

    /**
     * Calls the static DbHelper.init and assigns this instance's dbHelper, so an object built
     * with the one-argument constructor can read and write after this call.
     */
    public void initData(String encryptKey, boolean isEncrypted) {
        DbHelper.init(context, encryptKey, isEncrypted);
        // Assigning again on a later call replaces the helper that every subsequent read and write
        // on this instance uses.
        dbHelper = new DbHelper(context, encryptKey, isEncrypted);
    }

    /**
     * Central guard for all writes: the null check turns writes on an uninitialised instance into
     * no-ops instead of exceptions.
     */
    private void runWrite(Runnable action) {
        if (dbHelper == null) {
            return;
        }
        // Each lambda passed here reads the dbHelper field when it runs, not when it is handed
        // over, so it uses whatever helper the field holds at that moment.
        dbHelper.executeWrite(action);
    }

    /**
     * Like every write method in this class, the insert is only performed if dbHelper is set;
     * otherwise it is skipped with no error and no return value.
     */
    public void insertData(UserInfoData data) {
        runWrite(() -> dbHelper.getDaoSession().getUserInfoDataDao().insert(data));
    }

    public void delUserData(UserInfoData data) {
        runWrite(() -> dbHelper.getDaoSession().getUserInfoDataDao().delete(data));
    }

    public void updateData(UserInfoData data) {
        runWrite(() -> dbHelper.getDaoSession().getUserInfoDataDao().update(data));
    }

    /**
     * Looks the row up by its primary key, so greenDAO returns null when no user has that ID.
     */
    public UserInfoData getUserByID(String userID) {
        return dbHelper.getDaoSession().getUserInfoDataDao().load(userID);
    }

    /**
     * Returns every stored user with no filter and no ordering.
     */
    public List<UserInfoData> getAllUserInfo() {
        return dbHelper.getDaoSession().getUserInfoDataDao().loadAll();
    }



    public void insertData(VersionData data) {
        runWrite(() -> dbHelper.getDaoSession().getVersionDataDao().insert(data));
    }

    /**
     * Counts every row in the version table through a query with no conditions.
     */
    public long getVersionDataSize() {
        return dbHelper.getDaoSession().getVersionDataDao().queryBuilder().count();
    }

    public VersionData getVersionByID(String versionID) {
        return dbHelper.getDaoSession().getVersionDataDao().load(versionID);
    }

    /**
     * Filters on the Subject column only; grade and term are not considered.
     */
    public List<VersionData> getVersionBySubject(int subject) {
        return dbHelper.getDaoSession().getVersionDataDao().queryBuilder().where(VersionDataDao.Properties.Subject.eq(subject)).list();
    }

    public List<VersionData> getVersionByGradeAndTerm(int grade,int term) {
        // Grades above 9 are handled as one band: for grade 11 and term 2, every version with
        // GradeID 10, 11 or 12 comes back, and the term argument is not used at all.
        if (grade >9){
            return  dbHelper.getDaoSession().getVersionDataDao().queryBuilder()
                    .whereOr(VersionDataDao.Properties.GradeID.eq(10),VersionDataDao.Properties.GradeID.eq(11),VersionDataDao.Properties.GradeID.eq(12))
                    .list();
        }else {
            // Both conditions must hold: grade 7, term 1 returns only rows whose GradeID is 7 and
            // whose TermID is 1.
            return dbHelper.getDaoSession().getVersionDataDao().queryBuilder()
                    .where(VersionDataDao.Properties.GradeID.eq(grade), VersionDataDao.Properties.TermID.eq(term)).list();
        }
    }

    public List<VersionData> getVersionByGradeAndEditionID(int grade,int editionID) {
        // Both GradeID and EditionID must match exactly; the term is not filtered.
        return dbHelper.getDaoSession().getVersionDataDao().queryBuilder().where(VersionDataDao.Properties.GradeID.eq(grade), VersionDataDao.Properties.EditionID.eq(editionID)).list();
    }

    public void updateVersionData(VersionData data) {
        runWrite(() -> dbHelper.getDaoSession().getVersionDataDao().update(data));
    }

    /**
     * Deletes by primary key, so the caller needs only the ID, not a loaded entity.
     */
    public void delVersionByUUID(String versionID) {
        runWrite(() -> dbHelper.getDaoSession().getVersionDataDao().deleteByKey(versionID));
    }

    /**
     * Runs directly rather than through runWrite, so on an instance without a helper it throws
     * instead of being skipped.
     */
    public void closeVersionDB() {
        dbHelper.getDaoSession().getVersionDataDao().getDatabase().close();
    }


    public void insertData(PointData data) {
        runWrite(() -> dbHelper.getDaoSession().getPointDataDao().insert(data));
    }

    /**
     * Uses the chapter ID as the primary key; null when no point row has it.
     */
    public PointData getPointByChapterID(String chapterID) {
        return dbHelper.getDaoSession().getPointDataDao().load(chapterID);
    }

    public long pointDataCount() {
        return dbHelper.getDaoSession().getPointDataDao().queryBuilder().count();
    }

    public void delPointDataByID(String chapterID) {
        runWrite(() -> dbHelper.getDaoSession().getPointDataDao().deleteByKey(chapterID));
    }

    public void updatePointData(PointData data) {
        runWrite(() -> dbHelper.getDaoSession().getPointDataDao().update(data));
    }

    public void closePointDB() {
        dbHelper.getDaoSession().getPointDataDao().getDatabase().close();
    }


    public void insertData(RegionData data) {
        runWrite(() -> dbHelper.getDaoSession().getRegionDataDao().insert(data));
    }

    /**
     * Region rows are keyed by a long ID, unlike most other tables here, which take string keys.
     */
    public RegionData getRegionByID(long id) {
        return dbHelper.getDaoSession().getRegionDataDao().load(id);
    }

    public List<RegionData> getProvinceRegionByType() {
        // The bound 0-1 evaluates to -1, and between is inclusive, so rows with Type -1 or 0 are
        // returned.
        return dbHelper.getDaoSession().getRegionDataDao().queryBuilder().where(RegionDataDao.Properties.Type.between(0-1, 0)).list();
    }

    public List<RegionData> getCityRegionByID(long parentID,int type) {
       // Conditions combine as (Type is 1 or Type is 3) and ID between parentID and parentID +
       // 10000 inclusive; for parentID 320000 that is IDs 320000 through 330000. The type argument
       // does not take part in the query.
       return dbHelper.getDaoSession().getRegionDataDao().queryBuilder().whereOr(RegionDataDao.Properties.Type.eq(1), RegionDataDao.Properties.Type.eq(3)).where(RegionDataDao.Properties.ID.between(parentID, parentID + 10000)).list();
    }

    public void insertData(PaperData data) {
        runWrite(() -> dbHelper.getDaoSession().getPaperDataDao().insert(data));
    }

    public long paperDataCount() {
        return dbHelper.getDaoSession().getPaperDataDao().count();
    }

    public List<PaperData> getPaperAllData() {
        return dbHelper.getDaoSession().getPaperDataDao().loadAll();
    }

    /**
     * The paperID argument is compared against PaperID, not SourceID.
     */
    public List<PaperData> getPaperBySIDAndUserID(String paperID, String uID) {
        return dbHelper.getDaoSession().getPaperDataDao().queryBuilder().where(PaperDataDao.Properties.PaperID.eq(paperID), PaperDataDao.Properties.UserID.eq(uID)).list();
    }

    public List<PaperData> getPaperBySubject(String uID ,int subject) {
        return dbHelper.getDaoSession().getPaperDataDao().queryBuilder().where(PaperDataDao.Properties.UserID.eq(uID),PaperDataDao.Properties.Subject.eq(subject)).list();
    }

    public long getPaperCountBySubject(String uID ,int subject,int sourceID) {
        // A sourceID of 0 drops the SourceID condition, so the count covers every source for that
        // user and subject.
        if (sourceID != 0)
        return dbHelper.getDaoSession().getPaperDataDao().queryBuilder().where(PaperDataDao.Properties.UserID.eq(uID),PaperDataDao.Properties.Subject.eq(subject),PaperDataDao.Properties.SourceID.eq(sourceID)).count();
        else return dbHelper.getDaoSession().getPaperDataDao().queryBuilder().where(PaperDataDao.Properties.UserID.eq(uID),PaperDataDao.Properties.Subject.eq(subject)).count();
    }

    public List<PaperData> getPaperBySubjectPage(String uID ,int subject,int sourceID,int page, int pageSize) {
        // Newest WriteTime first; page 2 with pageSize 20 skips 20 rows and returns up to the next
        // 20, and a sourceID of 0 again means any source.
        if (sourceID != 0)
        return dbHelper.getDaoSession().getPaperDataDao().queryBuilder().orderDesc(PaperDataDao.Properties.WriteTime)
                .where(PaperDataDao.Properties.UserID.eq(uID),PaperDataDao.Properties.Subject.eq(subject),PaperDataDao.Properties.SourceID.eq(sourceID)).offset((page - 1) * pageSize).limit(pageSize).list();
        else return dbHelper.getDaoSession().getPaperDataDao().queryBuilder().orderDesc(PaperDataDao.Properties.WriteTime)
                .where(PaperDataDao.Properties.UserID.eq(uID),PaperDataDao.Properties.Subject.eq(subject)).offset((page - 1) * pageSize).limit(pageSize).list();
    }

    public long getPaperBySubjectAndIsExamPageCount(String uID ,int subject,int sourceID, boolean isExam) {
        // Same zero-means-any rule for sourceID as the page query below, with IsExam also required
        // to equal isExam, so the count and the page list filter identically.
        if (sourceID != 0)
        return dbHelper.getDaoSession().getPaperDataDao().queryBuilder().orderDesc(PaperDataDao.Properties.WriteTime)
                .where(PaperDataDao.Properties.UserID.eq(uID),PaperDataDao.Properties.Subject.eq(subject),PaperDataDao.Properties.SourceID.eq(sourceID),PaperDataDao.Properties.IsExam.eq(isExam)).count();
        else return dbHelper.getDaoSession().getPaperDataDao().queryBuilder().orderDesc(PaperDataDao.Properties.WriteTime)
                .where(PaperDataDao.Properties.UserID.eq(uID),PaperDataDao.Properties.Subject.eq(subject),PaperDataDao.Properties.IsExam.eq(isExam)).count();
    }

    public List<PaperData> getPaperBySubjectAndIsExamPage(String uID ,int subject,int sourceID, boolean isExam,int page, int pageSize) {
        // Filters match getPaperBySubjectAndIsExamPageCount, so that count can size the pages
        // fetched here.
        if (sourceID != 0)
        return dbHelper.getDaoSession().getPaperDataDao().queryBuilder().orderDesc(PaperDataDao.Properties.WriteTime)
                .where(PaperDataDao.Properties.UserID.eq(uID),PaperDataDao.Properties.Subject.eq(subject),PaperDataDao.Properties.IsExam.eq(isExam),PaperDataDao.Properties.SourceID.eq(sourceID)).offset((page - 1) * pageSize).limit(pageSize).list();
        else return dbHelper.getDaoSession().getPaperDataDao().queryBuilder().orderDesc(PaperDataDao.Properties.WriteTime)
                .where(PaperDataDao.Properties.UserID.eq(uID),PaperDataDao.Properties.Subject.eq(subject),PaperDataDao.Properties.IsExam.eq(isExam)).offset((page - 1) * pageSize).limit(pageSize).list();
    }

    public List<PaperData> getBySourceID(String uID ,int sourceID) {
        // Unlike the subject queries above, sourceID is always part of the condition here,
        // including when it is 0.
        return dbHelper.getDaoSession().getPaperDataDao().queryBuilder().where(PaperDataDao.Properties.UserID.eq(uID),PaperDataDao.Properties.SourceID.eq(sourceID)).list();
    }

    public List<PaperData> getBySourceIDANDSubject(String uID ,int sourceID,int subject) {
        // All three of UserID, SourceID and Subject must match; no paging or ordering is applied.
        return dbHelper.getDaoSession().getPaperDataDao().queryBuilder().where(PaperDataDao.Properties.UserID.eq(uID),PaperDataDao.Properties.SourceID.eq(sourceID),PaperDataDao.Properties.Subject.eq(subject)).list();
    }

    public long getConditionCount(String uID, int sourceID, int subject, int year, int region) {
        // Year and region each act as optional filters, chosen by whether they are 0. A non-zero
        // region matches the Region range region to region + 10000 inclusive, so year 0 and region
        // 320000 counts papers with any year and Region from 320000 through 330000.
        if (year == 0 && region == 0) {
            return dbHelper.getDaoSession().getPaperDataDao().queryBuilder().where(PaperDataDao.Properties.UserID.eq(uID),PaperDataDao.Properties.SourceID.eq(sourceID), PaperDataDao.Properties.Subject.eq(subject)).count();
        } else if (year == 0 && region != 0) {
            return dbHelper.getDaoSession().getPaperDataDao().queryBuilder().where(PaperDataDao.Properties.UserID.eq(uID),PaperDataDao.Properties.SourceID.eq(sourceID), PaperDataDao.Properties.Subject.eq(subject), PaperDataDao.Properties.Region.between(region, region + 10000)).count();
        } else if (year != 0 && region == 0) {
            return dbHelper.getDaoSession().getPaperDataDao().queryBuilder().where(PaperDataDao.Properties.UserID.eq(uID),PaperDataDao.Properties.SourceID.eq(sourceID), PaperDataDao.Properties.Subject.eq(subject), PaperDataDao.Properties.Year.eq(year)).count();
        } else if (year != 0 && region != 0) {
            return dbHelper.getDaoSession().getPaperDataDao().queryBuilder().where(PaperDataDao.Properties.UserID.eq(uID),PaperDataDao.Properties.SourceID.eq(sourceID), PaperDataDao.Properties.Subject.eq(subject), PaperDataDao.Properties.Year.eq(year), PaperDataDao.Properties.Region.between(region, region + 10000)).count();
        }
        // The four branches above cover every combination of zero and non-zero, so each call
        // returns from one of them before reaching this line.
        return 0;
    }

    /**
     * Applies the same four-way year and region filtering as getConditionCount, then pages with a
     * 1-based page number and no explicit ordering.
     */
    public List<PaperData> getConditionData(String uID, int sourceID, int subject, int year, int region,int page, int pageSize) {
        if (year == 0 && region == 0) {
            return dbHelper.getDaoSession().getPaperDataDao().queryBuilder().where(PaperDataDao.Properties.UserID.eq(uID),PaperDataDao.Properties.SourceID.eq(sourceID), PaperDataDao.Properties.Subject.eq(subject)).offset((page - 1) * pageSize).limit(pageSize).list();
        } else if (year == 0 && region != 0) {
            return dbHelper.getDaoSession().getPaperDataDao().queryBuilder().where(PaperDataDao.Properties.UserID.eq(uID),PaperDataDao.Properties.SourceID.eq(sourceID), PaperDataDao.Properties.Subject.eq(subject), PaperDataDao.Properties.Region.between(region, region + 10000)).offset((page - 1) * pageSize).limit(pageSize).list();
        } else if (year != 0 && region == 0) {
            return dbHelper.getDaoSession().getPaperDataDao().queryBuilder().where(PaperDataDao.Properties.UserID.eq(uID),PaperDataDao.Properties.SourceID.eq(sourceID), PaperDataDao.Properties.Subject.eq(subject), PaperDataDao.Properties.Year.eq(year)).offset((page - 1) * pageSize).limit(pageSize).list();
        } else if (year != 0 && region != 0) {
            return dbHelper.getDaoSession().getPaperDataDao().queryBuilder().where(PaperDataDao.Properties.UserID.eq(uID),PaperDataDao.Properties.SourceID.eq(sourceID), PaperDataDao.Properties.Subject.eq(subject), PaperDataDao.Properties.Year.eq(year), PaperDataDao.Properties.Region.between(region, region + 10000)).offset((page - 1) * pageSize).limit(pageSize).list();
        }
        // Reached only if none of the four branches returns; callers get an empty list, never
        // null, from this method.
        return new ArrayList<>();
    }

    /**
     * Matching rows are read first, outside runWrite. All of them are then deleted inside one
     * write action, and nothing is queued when there is no match. The paperID argument is
     * compared against PaperID.
     */
    public void delPaperData(String uID,String paperID) {
        // This query runs at once, even on an instance without a helper, so the null check in
        // runWrite cannot protect it.
        List<PaperData> results = dbHelper.getDaoSession().getPaperDataDao().queryBuilder().where(PaperDataDao.Properties.UserID.eq(uID),PaperDataDao.Properties.PaperID.eq(paperID)).list();
        if (results!=null && results.size()>0){
            // The captured results list is used inside the write action, so the rows deleted are
            // the ones found by the query above.
            runWrite(() -> {
                for (PaperData p : results) {
                    dbHelper.getDaoSession().getPaperDataDao().delete(p);
                }
            });
        }
    }

    public void delPaperData(PaperData data) {
        runWrite(() -> dbHelper.getDaoSession().getPaperDataDao().delete(data));
    }

    public void updatePaperData(PaperData data) {
        runWrite(() -> dbHelper.getDaoSession().getPaperDataDao().update(data));
    }

    public void insert(SpecialData data) {
        runWrite(() -> dbHelper.getDaoSession().getSpecialDataDao().insert(data));
    }
    public void upDateSpecialData(SpecialData data) {
        runWrite(() -> dbHelper.getDaoSession().getSpecialDataDao().update(data));
    }
    public long getSpecialCount(){
        return dbHelper.getDaoSession().getSpecialDataDao().count();
    }

    /**
     * Matches the No column exactly and may return several rows.
     */
    public List<SpecialData> getSpecialByNO(String no) {
        return dbHelper.getDaoSession().getSpecialDataDao().queryBuilder().where(SpecialDataDao.Properties.No.eq(no)).list();
    }

    public  List<SpecialData> getSpecialByKeword(String word,int subject,int type){
        // Subject and Type must match exactly, and PointName must contain word anywhere, e.g.
        // "frac" matches "fraction". Because word goes straight into the LIKE pattern, any % or _
        // inside it acts as a wildcard, and a null word becomes the text "null".
        return dbHelper.getDaoSession().getSpecialDataDao().queryBuilder().where(SpecialDataDao.Properties.Subject.eq(subject),SpecialDataDao.Properties.Type.eq(type),SpecialDataDao.Properties.PointName.like("%" + word + "%")).list();
    }

    public  List<SpecialData> getSpecialByKeyword(String word){
        // Searches the Data column by substring with no subject or type filter, using the same
        // LIKE pattern building as the method above.
        return dbHelper.getDaoSession().getSpecialDataDao().queryBuilder().where(SpecialDataDao.Properties.Data.like("%" + word + "%")).list();
    }
    public  List<SpecialData> getSpecialBySubjectAndType(int subject,int type){
        return dbHelper.getDaoSession().getSpecialDataDao().queryBuilder().where(SpecialDataDao.Properties.Subject.eq(subject),SpecialDataDao.Properties.Type.eq(type)).list();
    }

    public  List<SpecialData> getSpecialByType(int type){
        // Filters on Type only, across all subjects.
        return dbHelper.getDaoSession().getSpecialDataDao().queryBuilder().where(SpecialDataDao.Properties.Type.eq(type)).list();
    }

    public void insertData(ExamData data) {
        runWrite(() -> dbHelper.getDaoSession().getExamDataDao().insert(data));
    }

    public long getExamCount(){
        return dbHelper.getDaoSession().getExamDataDao().queryBuilder().count();
    }

    public List<ExamData> getAllExam() {
        return dbHelper.getDaoSession().getExamDataDao().loadAll();
    }

    public List<ExamData> getPageListData(int page, int pageSize) {
        // Applies neither a filter nor an ordering, so which rows fall on each page is up to the
        // database's row order.
        return dbHelper.getDaoSession().getExamDataDao().queryBuilder().offset((page - 1) * pageSize).limit(pageSize).list();
    }

    public ExamData getByExamID(String examID, String uID) {
        // Returns the first row that matches both ID and UserID, or null when none does.
        List<ExamData> list = getByExamIDAndUserID(examID,uID);
        if(list != null && list.size() > 0) return list.get(0);
        else return  null;
    }

    public ExamData getByChapterIDAndType(String chapterID, String uID,int type) {
        // Goes through getByExamIDAndExamType, which matches ChapterID, UserID and Type; only the
        // first match is returned.
        List<ExamData> list = getByExamIDAndExamType(chapterID,uID,type);
        if(list != null && list.size() > 0){
            return list.get(0);
        }else{
            return null;
        }
    }

    public List<ExamData> getBySubject(int subject) {
        return dbHelper.getDaoSession().getExamDataDao().queryBuilder().where(ExamDataDao.Properties.Subject.eq(subject)).list();
    }

    public List<ExamData> getPageExamBySubjectAndState(int subject, String uID, int state, int page, int pageSize, int sortType) {
        // A sortType of 0 orders by Date descending, and any other value orders ascending.
        if (sortType == 0)
        return dbHelper.getDaoSession().getExamDataDao().queryBuilder().orderDesc(ExamDataDao.Properties.Date)
                .where(ExamDataDao.Properties.Subject.eq(subject), ExamDataDao.Properties.UserID.eq(uID),ExamDataDao.Properties.Status.eq(state)).offset((page - 1) * pageSize).limit(pageSize).list();
        else  return dbHelper.getDaoSession().getExamDataDao().queryBuilder().orderAsc(ExamDataDao.Properties.Date)
                .where(ExamDataDao.Properties.Subject.eq(subject), ExamDataDao.Properties.UserID.eq(uID),ExamDataDao.Properties.Status.eq(state)).offset((page - 1) * pageSize).limit(pageSize).list();
    }
    public long getPageExamBySubjectAndStateCount(int subject, String uID, int state, int page, int pageSize) {
        // Uses the same three conditions as getPageExamBySubjectAndState, with paging passed to
        // the count query as well.
        return dbHelper.getDaoSession().getExamDataDao().queryBuilder()
                .where(ExamDataDao.Properties.Subject.eq(subject), ExamDataDao.Properties.UserID.eq(uID),ExamDataDao.Properties.Status.eq(state)).offset((page - 1) * pageSize).limit(pageSize).count();
    }

    public List<ExamData> getPageExamBySubject(int subject, String uID, int page, int pageSize, int sortType) {
        // Same sortType rule as getPageExamBySubjectAndState, without the Status condition.
        if (sortType == 0)
        return dbHelper.getDaoSession().getExamDataDao().queryBuilder().orderDesc(ExamDataDao.Properties.Date).where(ExamDataDao.Properties.Subject.eq(subject), ExamDataDao.Properties.UserID.eq(uID)).offset((page - 1) * pageSize).limit(pageSize).list();
        else return dbHelper.getDaoSession().getExamDataDao().queryBuilder().orderAsc(ExamDataDao.Properties.Date).where(ExamDataDao.Properties.Subject.eq(subject), ExamDataDao.Properties.UserID.eq(uID)).offset((page - 1) * pageSize).limit(pageSize).list();
    }
    public long getPageExamBySubjectCount(int subject, String uID, int page, int pageSize) {
        // Uses the same subject and user conditions as getPageExamBySubject, with the paging
        // values passed to the count query too.
        return dbHelper.getDaoSession().getExamDataDao().queryBuilder().where(ExamDataDao.Properties.Subject.eq(subject), ExamDataDao.Properties.UserID.eq(uID)).offset((page - 1) * pageSize).limit(pageSize).count();
    }

    /**
     * The status argument is matched against the Status column, not Type.
     */
    public List<ExamData> getExamDataByStatus(String uID, int status,boolean isUpload) {
        return dbHelper.getDaoSession().getExamDataDao().queryBuilder().where(ExamDataDao.Properties.Status.eq(status),ExamDataDao.Properties.IsUpload.eq(isUpload),ExamDataDao.Properties.UserID.eq(uID)).list();
    }

    public List<ExamData> getByExamIDAndUserID(String examID, String uID) {
        // Matches the ID column, not ChapterID, together with the user.
        return dbHelper.getDaoSession().getExamDataDao().queryBuilder().where(ExamDataDao.Properties.ID.eq(examID),ExamDataDao.Properties.UserID.eq(uID)).list();
    }

    public List<ExamData> getByExamIDAndExamType(String chapterID, String uID,int type ) {
        // Despite the method name, the first argument is compared against ChapterID, and the Type
        // column must equal type.
        return dbHelper.getDaoSession().getExamDataDao().queryBuilder().where(ExamDataDao.Properties.ChapterID.eq(chapterID),ExamDataDao.Properties.UserID.eq(uID),ExamDataDao.Properties.Type.eq(type)).list();
    }

    public boolean isExamAdd(String examID, String uID) {
        // True when at least one row matches both the exam ID and the user, so a duplicate row
        // still gives true.
        List<ExamData> list = getByExamIDAndUserID(examID, uID);
        if(list != null && list.size() > 0){
            return true;
        }else{
            return false;
        }
    }

    public void delExamData(ExamData data) {
        runWrite(() -> dbHelper.getDaoSession().getExamDataDao().delete(data));
    }

    public void upDateExam(ExamData data) {
        runWrite(() -> dbHelper.getDaoSession().getExamDataDao().update(data));
    }

    public void closeExamDB() {
        // Like closeVersionDB, this bypasses runWrite and needs dbHelper to be set.
        dbHelper.getDaoSession().getExamDataDao().getDatabase().close();
    }

    public void insertData(UserStudyData data) {
        runWrite(() -> dbHelper.getDaoSession().getUserStudyDataDao().insert(data));
    }

    public void updataUserStudy(UserStudyData data) {
        runWrite(() -> dbHelper.getDaoSession().getUserStudyDataDao().update(data));
    }

    public UserStudyData getUserStudyByChapterID(String uID, String chapterID) {
        // ChapterID and UserID must both match; only the first row is returned, or null when none
        // matches.
        List<UserStudyData> list = dbHelper.getDaoSession().getUserStudyDataDao().queryBuilder().where(UserStudyDataDao.Properties.ChapterID.eq(chapterID),UserStudyDataDao.Properties.UserID.eq(uID)).list();
        if (list!=null && list.size()>0)  return list.get(0);
        else return null;
    }

    public void insertData(SpecialExamData data) {
        runWrite(() -> dbHelper.getDaoSession().getSpecialExamDataDao().insert(data));
    }

    public void update(SpecialExamData data){
        runWrite(() -> dbHelper.getDaoSession().getSpecialExamDataDao().update(data));
    }

    public SpecialExamData getDataByNoAndUserID(String no, String uID) {
        // Returns the first row whose No and UserID both match, or null.
        List<SpecialExamData> list = dbHelper.getDaoSession().getSpecialExamDataDao().queryBuilder().where(SpecialExamDataDao.Properties.No.eq(no),SpecialExamDataDao.Properties.UserID.eq(uID)).list();
        if (list!=null && list.size()>0) return list.get(0);
        else  return null;
    }

    public SpecialExamData getDataBySpecialIDAndUserID(String specID,String uID) {
        // Same first-or-null pattern, keyed on SpecialID and UserID.
        List<SpecialExamData> list = dbHelper.getDaoSession().getSpecialExamDataDao().queryBuilder().where(SpecialExamDataDao.Properties.SpecialID.eq(specID),SpecialExamDataDao.Properties.UserID.eq(uID)).list();
        if (list!=null && list.size()>0)  return list.get(0);
        else  return null;
    }

    public SpecialExamData getDataByExamIDAndUserID(String examID,String uID) {
        // Same first-or-null pattern, keyed on ExamID and UserID.
        List<SpecialExamData> list = dbHelper.getDaoSession().getSpecialExamDataDao().queryBuilder().where(SpecialExamDataDao.Properties.ExamID.eq(examID),SpecialExamDataDao.Properties.UserID.eq(uID)).list();
        if (list!=null && list.size()>0)  return list.get(0);
        else  return null;
    }

    public List<SpecialExamData> getAllSpecialExam(){
        // Loads every special exam row with no user filter.
        return dbHelper.getDaoSession().getSpecialExamDataDao().loadAll();
    }

    public List<PointTreeData> getPointTreeBySubject(int subject){
        // Returns all point tree rows for the subject; any tree structure is left for the caller
        // to build.
        return dbHelper.getDaoSession().getPointTreeDataDao().queryBuilder().where(PointTreeDataDao.Properties.Subject.eq(subject)).list();
    }


    public void insertData(ExamNewData data) {
        runWrite(() -> dbHelper.getDaoSession().getExamNewDataDao().insert(data));
    }

    public ExamNewData getNewByExamID(String examID, String uID) {
        // First matching row or null, using the ExamId and LearnId lookup below.
        List<ExamNewData> list = getNewByExamIDAndUserID(examID,uID);
        if(list != null && list.size() > 0) return list.get(0);
        else return null;
    }


    public List<ExamNewData> getNewByExamIDAndUserID(String examID, String uID) {
        // The uID argument is compared against the LearnId column, which plays the role that
        // UserID plays for ExamData.
        return dbHelper.getDaoSession().getExamNewDataDao().queryBuilder().where(ExamNewDataDao.Properties.ExamId.eq(examID),ExamNewDataDao.Properties.LearnId.eq(uID)).list();
    }

    public boolean isExamNewAdd(String examID, String uID) {
        // True when any row matches the exam ID and the LearnId.
        List<ExamNewData> list = getNewByExamIDAndUserID(examID, uID);
        if(list != null && list.size() > 0){
            return true;
        }else{
            return false;
        }
    }

    public void delExamData(ExamNewData data) {
        runWrite(() -> dbHelper.getDaoSession().getExamNewDataDao().delete(data));
    }

    public void upDateExam(ExamNewData data) {
        runWrite(() -> dbHelper.getDaoSession().getExamNewDataDao().update(data));
    }


    public void insertData(ExamSpecialData data) {
        runWrite(() -> dbHelper.getDaoSession().getExamSpecialDataDao().insert(data));
    }

    public ExamSpecialData getSpecialByExamID(String examID, String uID) {
        // First matching row or null, mirroring getNewByExamID for this table.
        List<ExamSpecialData> list = getSpecialByExamIDAndUserID(examID, uID);
        if (list != null && list.size() > 0) return list.get(0);
        else return null;
    }

    public List<ExamSpecialData> getSpecialByExamIDAndUserID(String examID, String uID) {
        // As with ExamNewData, the user is matched through LearnId and the exam through ExamId.
        return dbHelper.getDaoSession().getExamSpecialDataDao().queryBuilder().where(ExamSpecialDataDao.Properties.ExamId.eq(examID),ExamSpecialDataDao.Properties.LearnId.eq(uID)).list();
    }

    public boolean isExamSpecialAdd(String examID, String uID) {
        // True when at least one row matches both ExamId and LearnId.
        List<ExamSpecialData> list = getSpecialByExamIDAndUserID(examID, uID);
        if (list != null && list.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public void delExamData(ExamSpecialData data) {
        runWrite(() -> dbHelper.getDaoSession().getExamSpecialDataDao().delete(data));
    }

    /**
     * The three upDateExam overloads are chosen by the argument's type, and each updates only its
     * own table.
     */
    public void upDateExam(ExamSpecialData data) {
        runWrite(() -> dbHelper.getDaoSession().getExamSpecialDataDao().update(data));
    }

}
