/*
 * Holds one user's profile, membership, study settings and textbook data as plain mutable fields
 * with getters and setters. Two non-static inner classes add per-feature integer switches
 * (StudentConfigInfo) and subject/textbook edition entries (VersionsDTO). Most getters return the
 * field as stored. Several instead substitute a value when the field is null, or when
 * StringHelper.IsNullString accepts it: empty text, a fixed province or region name, 0, 1, 180 or
 * false. getAvatar also rewrites the stored URL when the storage prefix occurs more than once. No
 * setter validates its input.
 */
package com.galtetix.launcher.bean;

import com.galtetix.launcher.util.StringHelper;

import java.util.List;

public class UserBean {
    private int modifyCounted;
    private String learnNo;
    private int modifyCount;
    /**
     * Boxed so it can hold null. getModify reports null as false, so callers of the getter never
     * see null.
     */
    private Boolean isModify;
    private int dayCount;
    /**
     * Nullable like isModify. getMember maps null to false.
     */
    private Boolean isMember;
    private int learnVipType;
    private String expirationTime;
    private String memberType;
    private String orgId;
    private String orgName;
    private String name;
    private String nickName;
    private String className;
    private String phone;
    private int pcStatus;
    private int ewStatus;
    private Boolean isStudyRoomStudent;
    /**
     * tradeType, gradeId and confirmer are returned exactly as stored, so callers must handle
     * null. academic, termId, bxFlag and expire, also boxed, get defaults in their getters
     * instead.
     */
    private Integer tradeType;
    private String idNumber;
    private String province;
    private String region;
    private String learnId;
    private Integer gradeId;
    private Integer academic;
    private Integer termId;
    private String avatar;
    private Integer bxFlag;
    private Integer confirmer;
    private int aiCorrectType;
    private int unit;
    /**
     * Boxed so it can be left unset. getExpire then reports 180. Two setExpire overloads write to
     * it.
     */
    private Integer expire;
    /**
     * Stored and returned by reference, with no copy and no null check, so changes made through
     * the returned list show up here.
     */
    private List<String> subjects;
    private List<NewTextBookBean.DataBean.VersionsBean> yxpVersions;
    private Boolean skilledSwitch;

    /**
     * Null until setStudentConfigInfo is called. getStudentConfigInfo does not create a default.
     */
    private StudentConfigInfo studentConfigInfo;

    /**
     * The accessor names drop the "is" prefix of the field. Unlike getMember and getModify, this
     * getter passes null through unchanged.
     */
    public Boolean getStudyRoomStudent() {
        return isStudyRoomStudent;
    }

    public void setStudyRoomStudent(Boolean studyRoomStudent) {
        isStudyRoomStudent = studyRoomStudent;
    }

    /**
     * Non-static inner class, so code that builds one needs an enclosing UserBean, as in user.new
     * StudentConfigInfo(). Every switch is a primitive int, so an unset switch reads as 0.
     */
    public class StudentConfigInfo {
        private int aiSwitch;
        private int wrongProblemSearch;
        private int aiStudyCompanion;
        private int aiPrecisionTraining;
        private int reputationKnowledgePoint;
        private int reputationSynchronousLearning;
        private int realExamPapers;

        public int getAiSwitch() {
            return aiSwitch;
        }

        public void setAiSwitch(int aiSwitch) {
            this.aiSwitch = aiSwitch;
        }

        public int getWrongProblemSearch() {
            return wrongProblemSearch;
        }

        public void setWrongProblemSearch(int wrongProblemSearch) {
            this.wrongProblemSearch = wrongProblemSearch;
        }

        public int getAiStudyCompanion() {
            return aiStudyCompanion;
        }

        public void setAiStudyCompanion(int aiStudyCompanion) {
            this.aiStudyCompanion = aiStudyCompanion;
        }

        public int getAiPrecisionTraining() {
            return aiPrecisionTraining;
        }

        public void setAiPrecisionTraining(int aiPrecisionTraining) {
            this.aiPrecisionTraining = aiPrecisionTraining;
        }

        public int getReputationKnowledgePoint() {
            return reputationKnowledgePoint;
        }

        public void setReputationKnowledgePoint(int reputationKnowledgePoint) {
            this.reputationKnowledgePoint = reputationKnowledgePoint;
        }

        public int getReputationSynchronousLearning() {
            return reputationSynchronousLearning;
        }

        public void setReputationSynchronousLearning(int reputationSynchronousLearning) {
            this.reputationSynchronousLearning = reputationSynchronousLearning;
        }

        public int getRealExamPapers() {
            return realExamPapers;
        }

        public void setRealExamPapers(int realExamPapers) {
            this.realExamPapers = realExamPapers;
        }
    }

    public Integer getTradeType() {
        return tradeType;
    }


    public void setTradeType(Integer tradeType) {
        this.tradeType = tradeType;
    }

    public int getEwStatus() {
        return ewStatus;
    }

    public void setEwStatus(int ewStatus) {
        this.ewStatus = ewStatus;
    }

    public int getPcStatus() {
        return pcStatus;
    }

    public void setPcStatus(int pcStatus) {
        this.pcStatus = pcStatus;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getClassName() {
        // Whatever value StringHelper.IsNullString accepts is reported as an empty string, so
        // callers can append the result without a null check.
        if (StringHelper.IsNullString(className)) {
            return "";
        }
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * Accepts null, unlike the int overload below. A call such as setExpire((Integer) null) picks
     * this one, while setExpire(30) binds to the int overload because an exact primitive match is
     * preferred.
     */
    public void setExpire(Integer expire) {
        this.expire = expire;
    }

    public String getProvince() {
        // An unset province is reported as a fixed default province name rather than empty text,
        // so callers cannot tell "unset" from that province.
        if (StringHelper.IsNullString(province)) {
            return "广东省";
        }
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getRegion() {
        // Same rule as getProvince: an unset region is reported as a fixed default city name.
        if (StringHelper.IsNullString(region)) {
            return "深圳市";
        }
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public Integer getBxFlag() {
        // Null becomes 0, so the returned Integer is never null even though the return type allows
        // it.
        return bxFlag == null ? 0 : bxFlag;
    }

    public void setBxFlag(Integer bxFlag) {
        this.bxFlag = bxFlag;
    }

    public Integer getConfirmer() {
        return confirmer;
    }

    public void setConfirmer(Integer confirmer) {
        this.confirmer = confirmer;
    }

    public int getAiCorrectType() {
        return aiCorrectType;
    }

    public void setAiCorrectType(int aiCorrectType) {
        this.aiCorrectType = aiCorrectType;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public StudentConfigInfo getStudentConfigInfo() {
        return studentConfigInfo;
    }

    public void setStudentConfigInfo(StudentConfigInfo studentConfigInfo) {
        this.studentConfigInfo = studentConfigInfo;
    }

    public int getExpire() {
        // Unboxes with a default. After setExpire((Integer) null) this returns 180; after
        // setExpire(30) it returns 30.
        return expire == null ? 180 : expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLearnVipType() {
        return learnVipType;
    }

    public void setLearnVipType(int learnVipType) {
        this.learnVipType = learnVipType;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public List<String> getSubjects() {
        return subjects;
    }

    public Boolean getSkilledSwitch() {
        // Returns false for null, so despite the Boolean return type the result is never null.
        return skilledSwitch != null && skilledSwitch;
    }

    public void setSkilledSwitch(Boolean skilledSwitch) {
        this.skilledSwitch = skilledSwitch;
    }

    public void setSubjects(List<String> subjects) {
        this.subjects = subjects;
    }

    public int getDayCount() {
        return dayCount;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public int getModifyCount() {
        return modifyCount;
    }

    public void setModifyCount(int modifyCount) {
        this.modifyCount = modifyCount;
    }

    public int getModifyCounted() {
        return modifyCounted;
    }

    public void setModifyCounted(int modifyCounted) {
        this.modifyCounted = modifyCounted;
    }

    public Boolean getMember() {
        // Null and false both report false, so a member is reported only when the field holds
        // true.
        return isMember != null && isMember;
    }

    public void setMember(Boolean member) {
        isMember = member;
    }

    public Boolean getModify() {
        return isModify == null ? false : isModify;
    }

    public void setModify(Boolean modify) {
        isModify = modify;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getExpirationTime() {
        // Null becomes "", so an unset expiration time is indistinguishable from an empty one.
        return expirationTime == null ? "" : expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public List<NewTextBookBean.DataBean.VersionsBean> getYxpVersions() {
        return yxpVersions;
    }

    public void setYxpVersions(List<NewTextBookBean.DataBean.VersionsBean> yxpVersions) {
        this.yxpVersions = yxpVersions;
    }

    public String getLearnId() {
        return learnId;
    }

    public void setLearnId(String learnId) {
        this.learnId = learnId;
    }

    public String getLearnNo() {
        return learnNo;
    }

    public void setLearnNo(String learnNo) {
        this.learnNo = learnNo;
    }

    public Integer getGradeId() {
        return gradeId;
    }

    public void setGradeId(Integer gradeId) {
        this.gradeId = gradeId;
    }

    public Integer getAcademic() {
        // Null is reported as 1. termId below follows the same rule.
        return academic == null ? 1 : academic;
    }

    public void setAcademic(Integer academic) {
        this.academic = academic;
    }

    public Integer getTermId() {
        return termId == null ? 1 : termId;
    }

    public void setTermId(Integer termId) {
        this.termId = termId;
    }

    public String getAvatar() {
        if (avatar == null) return "";
        // A repeated storage prefix is collapsed to a single one
        String[] str = avatar.split("https://storage.example/");
        // Example with prefix P: "PPx.png" splits into ["", "", "x.png"], which has length 3, so
        // the result is "P" + "x.png". "Px.png" splits into length 2 and is returned unchanged.
        return str.length > 2 ? "https://storage.example/" + str[str.length - 1] : avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public List<VersionsDTO> getVersions() {
        return versions;
    }

    public void setVersions(List<VersionsDTO> versions) {
        this.versions = versions;
    }

    /**
     * Declared after its accessors. Like subjects, it is stored and returned by reference and is
     * null until set.
     */
    private List<VersionsDTO> versions;

    /**
     * Non-static inner class holding one subject's textbook edition as strings. Each field stays
     * null until its setter runs.
     */
    public class VersionsDTO {
        private String subject;
        private String subjectName;
        private String bookId;
        private String editionId;
        private String termName;
        private String editionName;
        private String typeName;

        public String getEditionId() {
            return editionId;
        }

        public void setEditionId(String editionId) {
            this.editionId = editionId;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public String getTermName() {
            return termName;
        }

        public void setTermName(String termName) {
            this.termName = termName;
        }

        public String getEditionName() {
            return editionName;
        }

        public void setEditionName(String editionName) {
            this.editionName = editionName;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
