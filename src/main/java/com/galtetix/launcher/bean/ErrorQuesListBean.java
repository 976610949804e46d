/*
 * Reply with a page of notebook entries. Each record ties a noteId and pointId to one question,
 * and the question carries its text, options, answers, the user's answers and mark, linked points
 * and per-sub-question results. Accessors are plain except QT_Is_Choice, which classifies a
 * question from its options.
 */
package com.galtetix.launcher.bean;

import java.util.List;

public class ErrorQuesListBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {
            /**
             * noteId and pointId belong to the record, while the question's own id is ques.quesId;
             * ques stays null if the reply omits it.
             */
            private String noteId;
            private String pointId;
            private QuesBean ques;

            public String getNoteId() {
                return noteId;
            }

            public void setNoteId(String noteId) {
                this.noteId = noteId;
            }

            public String getPointId() {
                return pointId;
            }

            public void setPointId(String pointId) {
                this.pointId = pointId;
            }

            public QuesBean getQues() {
                return ques;
            }

            public void setQues(QuesBean ques) {
                this.ques = ques;
            }

            public static class QuesBean {
                private String quesId;
                private int subject;
                /**
                 * cate is a plain int whose codes are not interpreted in this class.
                 */
                private int cate;
                private String content;
                private List<String> options;
                private String discuss;
                private String analyse;
                private String method;
                /**
                 * answers and userJson are lists of Strings, while displayAnswer is one String;
                 * nothing here derives one from another.
                 */
                private List<String> answers;
                private String displayAnswer;
                private List<String> userJson;
                /**
                 * userMark is a boxed Integer, so null stays distinct from 0; check for null
                 * before unboxing.
                 */
                private Integer userMark;
                private List<PointVosBean> pointVos;
                /**
                 * Per-sub-question results, each entry carrying its own seq number.
                 */
                private List<UserChildQuesJson> userChildQuesJson;

                /**
                 * Returns true only when options is non-null and has at least one entry: ["A","B"]
                 * gives true, while null or [] gives false. cate is not consulted, so the result
                 * depends entirely on whether options arrive.
                 */
                public boolean QT_Is_Choice() {
                    return getOptions() != null && !getOptions().isEmpty();
                }

                public String getQuesId() {
                    return quesId;
                }

                public void setQuesId(String quesId) {
                    this.quesId = quesId;
                }

                public int getSubject() {
                    return subject;
                }

                public void setSubject(int subject) {
                    this.subject = subject;
                }

                public int getCate() {
                    return cate;
                }

                public void setCate(int cate) {
                    this.cate = cate;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public List<String> getOptions() {
                    return options;
                }

                public void setOptions(List<String> options) {
                    this.options = options;
                }

                public String getDiscuss() {
                    return discuss;
                }

                public void setDiscuss(String discuss) {
                    this.discuss = discuss;
                }

                public String getAnalyse() {
                    return analyse;
                }

                public void setAnalyse(String analyse) {
                    this.analyse = analyse;
                }

                public String getMethod() {
                    return method;
                }

                public void setMethod(String method) {
                    this.method = method;
                }

                public List<String> getAnswers() {
                    return answers;
                }

                public void setAnswers(List<String> answers) {
                    this.answers = answers;
                }

                public String getDisplayAnswer() {
                    return displayAnswer;
                }

                public void setDisplayAnswer(String displayAnswer) {
                    this.displayAnswer = displayAnswer;
                }

                public List<String> getUserJson() {
                    return userJson;
                }

                public void setUserJson(List<String> userJson) {
                    this.userJson = userJson;
                }

                public Integer getUserMark() {
                    return userMark;
                }

                public void setUserMark(Integer userMark) {
                    this.userMark = userMark;
                }

                public List<PointVosBean> getPointVos() {
                    return pointVos;
                }

                public void setPointVos(List<PointVosBean> pointVos) {
                    this.pointVos = pointVos;
                }

                public List<UserChildQuesJson> getUserChildQuesJson() {
                    return userChildQuesJson;
                }

                public void setUserChildQuesJson(List<UserChildQuesJson> userChildQuesJson) {
                    this.userChildQuesJson = userChildQuesJson;
                }

                /**
                 * One knowledge point linked to the question, given as id and name.
                 */
                public static class PointVosBean {
                    private String pointId;
                    private String name;

                    public String getPointId() {
                        return pointId;
                    }

                    public void setPointId(String pointId) {
                        this.pointId = pointId;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }

                /**
                 * One sub-question's result. childUserJson and childImages are single Strings,
                 * unlike the parent's userJson list, and childUserMark is boxed, so it can be null
                 * like userMark.
                 */
                public static class UserChildQuesJson {
                    private int seq;
                    private String childUserJson;
                    private Integer childUserMark;
                    private String childImages;

                    public int getSeq() {
                        return seq;
                    }

                    public void setSeq(int seq) {
                        this.seq = seq;
                    }

                    public String getChildUserJson() {
                        return childUserJson;
                    }

                    public void setChildUserJson(String childUserJson) {
                        this.childUserJson = childUserJson;
                    }

                    public Integer getChildUserMark() {
                        return childUserMark;
                    }

                    public void setChildUserMark(Integer childUserMark) {
                        this.childUserMark = childUserMark;
                    }

                    public String getChildImages() {
                        return childImages;
                    }

                    public void setChildImages(String childImages) {
                        this.childImages = childImages;
                    }
                }
            }
        }
    }
}
