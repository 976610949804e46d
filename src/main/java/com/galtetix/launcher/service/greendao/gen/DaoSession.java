/*
 * Holds one set of DAOs for the twelve entity types over a single Database. The constructor copies
 * each DAO's config from the DaoMaster map and gives the copy an identity scope of the requested
 * type. It then builds the DAO on that copy and registers the DAO under its entity class, so
 * generic session calls can find it. Entity caches therefore belong to this session alone, and
 * clear empties them without touching stored rows.
 */
package com.galtetix.launcher.service.greendao.gen;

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

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * A load through these DAOs can return a cached object, so changes written by another session or
 * by raw SQL are not seen until clear is called or a new session is used.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the master configs; each carries this session's identity
     * scope, which clear empties.
     */
    private final DaoConfig examDataDaoConfig;
    private final DaoConfig examNewDataDaoConfig;
    private final DaoConfig examSpecialDataDaoConfig;
    private final DaoConfig paperDataDaoConfig;
    private final DaoConfig pointDataDaoConfig;
    private final DaoConfig pointTreeDataDaoConfig;
    private final DaoConfig regionDataDaoConfig;
    private final DaoConfig specialDataDaoConfig;
    private final DaoConfig specialExamDataDaoConfig;
    private final DaoConfig userInfoDataDaoConfig;
    private final DaoConfig userStudyDataDaoConfig;
    private final DaoConfig versionDataDaoConfig;

    /**
     * These are created once in the constructor; the getters always return these same instances.
     */
    private final ExamDataDao examDataDao;
    private final ExamNewDataDao examNewDataDao;
    private final ExamSpecialDataDao examSpecialDataDao;
    private final PaperDataDao paperDataDao;
    private final PointDataDao pointDataDao;
    private final PointTreeDataDao pointTreeDataDao;
    private final RegionDataDao regionDataDao;
    private final SpecialDataDao specialDataDao;
    private final SpecialExamDataDao specialExamDataDao;
    private final UserInfoDataDao userInfoDataDao;
    private final UserStudyDataDao userStudyDataDao;
    private final VersionDataDao versionDataDao;

    /**
     * Every DAO class must be a key in daoConfigMap, as DaoMaster's constructor ensures; a missing
     * key makes get return null and clone throw NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps db for session-wide work such as transactions.
        super(db);

        // Cloning keeps the identity scope off the shared master config, so two sessions from one
        // DaoMaster never share cached entities.
        examDataDaoConfig = daoConfigMap.get(ExamDataDao.class).clone();
        // With None no cache is created, so each load returns a new entity object; with Session,
        // loaded entities are cached by key.
        examDataDaoConfig.initIdentityScope(type);

        examNewDataDaoConfig = daoConfigMap.get(ExamNewDataDao.class).clone();
        examNewDataDaoConfig.initIdentityScope(type);

        examSpecialDataDaoConfig = daoConfigMap.get(ExamSpecialDataDao.class).clone();
        examSpecialDataDaoConfig.initIdentityScope(type);

        paperDataDaoConfig = daoConfigMap.get(PaperDataDao.class).clone();
        paperDataDaoConfig.initIdentityScope(type);

        pointDataDaoConfig = daoConfigMap.get(PointDataDao.class).clone();
        pointDataDaoConfig.initIdentityScope(type);

        pointTreeDataDaoConfig = daoConfigMap.get(PointTreeDataDao.class).clone();
        pointTreeDataDaoConfig.initIdentityScope(type);

        regionDataDaoConfig = daoConfigMap.get(RegionDataDao.class).clone();
        regionDataDaoConfig.initIdentityScope(type);

        specialDataDaoConfig = daoConfigMap.get(SpecialDataDao.class).clone();
        specialDataDaoConfig.initIdentityScope(type);

        specialExamDataDaoConfig = daoConfigMap.get(SpecialExamDataDao.class).clone();
        specialExamDataDaoConfig.initIdentityScope(type);

        userInfoDataDaoConfig = daoConfigMap.get(UserInfoDataDao.class).clone();
        userInfoDataDaoConfig.initIdentityScope(type);

        userStudyDataDaoConfig = daoConfigMap.get(UserStudyDataDao.class).clone();
        userStudyDataDaoConfig.initIdentityScope(type);

        versionDataDaoConfig = daoConfigMap.get(VersionDataDao.class).clone();
        versionDataDaoConfig.initIdentityScope(type);

        // The configs must be ready before this point, because each DAO takes its config, and with
        // it the identity scope, at construction.
        examDataDao = new ExamDataDao(examDataDaoConfig, this);
        examNewDataDao = new ExamNewDataDao(examNewDataDaoConfig, this);
        examSpecialDataDao = new ExamSpecialDataDao(examSpecialDataDaoConfig, this);
        paperDataDao = new PaperDataDao(paperDataDaoConfig, this);
        pointDataDao = new PointDataDao(pointDataDaoConfig, this);
        pointTreeDataDao = new PointTreeDataDao(pointTreeDataDaoConfig, this);
        regionDataDao = new RegionDataDao(regionDataDaoConfig, this);
        specialDataDao = new SpecialDataDao(specialDataDaoConfig, this);
        specialExamDataDao = new SpecialExamDataDao(specialExamDataDaoConfig, this);
        userInfoDataDao = new UserInfoDataDao(userInfoDataDaoConfig, this);
        userStudyDataDao = new UserStudyDataDao(userStudyDataDaoConfig, this);
        versionDataDao = new VersionDataDao(versionDataDaoConfig, this);

        // Maps each entity class to its DAO so generic calls such as insert or load with an entity
        // or class argument reach the right table.
        registerDao(ExamData.class, examDataDao);
        registerDao(ExamNewData.class, examNewDataDao);
        registerDao(ExamSpecialData.class, examSpecialDataDao);
        registerDao(PaperData.class, paperDataDao);
        registerDao(PointData.class, pointDataDao);
        registerDao(PointTreeData.class, pointTreeDataDao);
        registerDao(RegionData.class, regionDataDao);
        registerDao(SpecialData.class, specialDataDao);
        registerDao(SpecialExamData.class, specialExamDataDao);
        registerDao(UserInfoData.class, userInfoDataDao);
        registerDao(UserStudyData.class, userStudyDataDao);
        registerDao(VersionData.class, versionDataDao);
    }
    
    /**
     * Empties the identity scope of all twelve DAOs, and later loads read new objects from the
     * database. Entities already handed out stay as they are, but they are no longer in the cache.
     * Rows in the database are unchanged.
     */
    public void clear() {
        examDataDaoConfig.clearIdentityScope();
        examNewDataDaoConfig.clearIdentityScope();
        examSpecialDataDaoConfig.clearIdentityScope();
        paperDataDaoConfig.clearIdentityScope();
        pointDataDaoConfig.clearIdentityScope();
        pointTreeDataDaoConfig.clearIdentityScope();
        regionDataDaoConfig.clearIdentityScope();
        specialDataDaoConfig.clearIdentityScope();
        specialExamDataDaoConfig.clearIdentityScope();
        userInfoDataDaoConfig.clearIdentityScope();
        userStudyDataDaoConfig.clearIdentityScope();
        versionDataDaoConfig.clearIdentityScope();
    }

    /**
     * Like the other getters, returns the DAO bound to this session's config and cache, not one
     * shared with other sessions.
     */
    public ExamDataDao getExamDataDao() {
        return examDataDao;
    }

    public ExamNewDataDao getExamNewDataDao() {
        return examNewDataDao;
    }

    public ExamSpecialDataDao getExamSpecialDataDao() {
        return examSpecialDataDao;
    }

    public PaperDataDao getPaperDataDao() {
        return paperDataDao;
    }

    public PointDataDao getPointDataDao() {
        return pointDataDao;
    }

    public PointTreeDataDao getPointTreeDataDao() {
        return pointTreeDataDao;
    }

    public RegionDataDao getRegionDataDao() {
        return regionDataDao;
    }

    public SpecialDataDao getSpecialDataDao() {
        return specialDataDao;
    }

    public SpecialExamDataDao getSpecialExamDataDao() {
        return specialExamDataDao;
    }

    public UserInfoDataDao getUserInfoDataDao() {
        return userInfoDataDao;
    }

    public UserStudyDataDao getUserStudyDataDao() {
        return userStudyDataDao;
    }

    public VersionDataDao getVersionDataDao() {
        return versionDataDao;
    }

}
