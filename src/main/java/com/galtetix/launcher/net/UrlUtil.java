/*
 * Collects server endpoint addresses as String fields of one class that has no methods, so other
 * code reads them directly by class name. Most values are relative paths starting with /api/, with
 * no scheme or host, so each must be joined to a base address before it forms a full request URL.
 * A few start with /open or /loginSDK, and a few are complete https addresses. The public fields
 * are static but not final, so they are shared, mutable state: a reassignment is seen by later
 * readers in the same class loader. Such a write made in one thread is not guaranteed visible to
 * another without outside synchronization.
 */
package com.galtetix.launcher.net;

/**
 * No constructor is declared, so Java supplies a public no-argument one. Every member is static,
 * so an instance would carry no state of its own, and all readers share the single copy of each
 * field.
 */
public class UrlUtil {

    /**
     * 请求接口Token
     */
    public static String URL_LOGIN = "/open/develop/oauth/login";

    /**
     * 子账号登录
     */
    public static String loginSDKLogin = "/loginSDK/login";

    /**
     * 自习室登录
     */
    public static String studyRoomLogin = "/loginSDK/studyRoom/login";


    /**
     * 获取用户
     */
    public static String URL_GETALLUSER = "/api/galtetix/sdkapi/learn/user/getAll";


    /**
     * USER_PROTOCOL 用户协议
     * PRIVACY_PROTOCOL 隐私说明
     */
    public static String USER_PROTOCOL = "https://api.learnpad.example/h5/pages/pad/login_xy.html";
    /**
     * This is a complete https address with scheme and host, unlike the relative paths around it,
     * so it is usable without a base prefix. It differs from USER_PROTOCOL only in the page file
     * name, which ends in 1 here.
     */
    public static String PRIVACY_PROTOCOL = "https://api.learnpad.example/h5/pages/pad/login_xy1.html";

    /**
     * 登录接口
     */
    public static String LEARN_USER_ADD = "/api/galtetix/sdkapi/learn/user/add";

    /**
     * 不携带Token的登录接口
     */
    public static String LEARN_USER_ADD_NOTOKEN = "/api/galtetix/sdkapi/learn/user/addNoToken";

    /**
     * 更新学习用户
     */
    public static String LEARN_USER_UPDATE = "/api/galtetix/sdkapi/learn/user/update";

    /**
     * 上传文件
     */
    public static String UPLOAD_FILE = "/api/galtetix/sdkapi/learn/user/file/upload";


    /**
     * 激活会员
     */
    public static String ACTIVATION_VIP = "/api/galtetix/sdkapi/studyRoom/activationVip";

    /**
     * 查询自习室
     */
    public static String queryStudyRoom = "/api/galtetix/sdkapi/studyRoom/queryStudyRoom";

    /**
     * 退出登录
     */
    public static String EXIT_LOGIN = "/api/user/user/exitLogin";

    /**
     * 获取订单
     */
    public static String getOrderByNative = "/api/purchase/order/getOrderByNative";

    /**
     * 创建订单
     */
    public static String saveMemberOrderByNative = "/api/purchase/order/saveMemberOrderByNative";

    /**
     * 修改用户
     */
    public static String UPDATE_USER = "/api/user/user/updateUserGaltetixPad";


    /**
     * 商品列表
     */
    public static String PURCHASE_GOODS_LIST = "/api/purchase/goods/list";

    /**
     * 获取版本
     */
    public static String VERSIONNOTOKEN = "/api/galtetix/sdkapi/book/versionNoToken";


    /**
     * 版本
     */
    public static String BOOKVERSION = "/api/galtetix/sdkapi/book/version";

    /**
     * 获取章节列表 A
     */
    public static String GETBOOKCHAPTERLIST = "/api/galtetix/sdkapi/book/getBookChapterList";

    /**
     * 获取章节列表 B
     */
    public static String GETCHAPTERLIST = "/api/galtetix/sdkapi/book/getChapterList";


    /**
     * AI 微课 A
     */
    public static String getBookChapterList = "/api/galtetix/sdkapi/book/getBookChapter";

    /**
     * AI 微课 B
     */
    public static String getChapterList2Ai = "/api/xiaoyeoo/sdkapi/book/getStudyChapter2Ai";

    /**
     * AI 微课章节列表
     */
    public static String getChpaterListBy = "/api/xiaoyeoo/sdkapi/book/getChapterList2Ai";


    //获取阶段列表
    public static String GET_SECTION_EDITION_BOOK_LIST = "/api/galtetix/sdkapi/book/getSectionEditionBookList";

    /**
     * 改变阶段和书本版本
     */
    public static String getBookList = "/api/galtetix/sdkapi/book/getSectionEditionBookList";


    //视频列表
    public static String GET_VIDEO_LIST_XINYA = "/api/galtetix/sdkapi/video/getVideoList_xinya";

    //模块列表
    public static String GET_BOOK_LIST_XINYA = "/api/galtetix/sdkapi/xinya/bookList";

    //获取业务错题详情
    public static String GET_CORRECT_DETAIL = "/api/galtetix/correctHomework/getCorrectDetail";

    //  请求各地区掌握情况
    public static String GETREGIONSTREE = "/api/galtetix/sdkapi/report/getRegionsTree";

    //请求详情
    public static String GETSTUDYCHAPTER = "/api/galtetix/sdkapi/book/getStudyChapter";

    //   请求习题
    public static String GETSTUDYPOINT = "/api/galtetix/sdkapi/point/getStudyPoint";

    //获取提升知识点列表
    public static String GETIMPROVEMENTPOINTLIST = "/api/galtetix/sdkapi/point/getImprovementPointList";

    //章节报告列表
    public static String CHAPTERREPORTLIST = "/api/galtetix/sdkapi/report/chapterReportList";

    //学习报告列表
    public static String GET_LEARN_REPORT_LIST = "/api/galtetix/sdkapi/report/getLearnReportList";

    //请求题库试题
    public static String POINTPOINTLIST = "/api/galtetix/sdkapi/point/pointList";

    //书本知识点列表
    public static String BOOK_POINTLIST = "/api/galtetix/sdkapi/book/pointList";

    //收藏错题
    public static String COLLECT_REPORT = "/api/galtetix/sdkapi/report/collectReport";

    //取消收藏
    public static String CANCEL_COLLECT = "/api/galtetix/sdkapi/report/cancelCollect";

    //获取下节主章
    public static String GETCHAPTERSTEP = "/api/galtetix/sdkapi/book/getStudyStep";

    //获取掌握情况
    public static String GET_MASTERY = "/api/galtetix/sdkapi/book/getMastery";

    //学习完成
    public static String setChapterStep = "/api/galtetix/sdkapi/book/setChapterStep";

    //请求子集习题
    public static String SONPOINTLIST = "/api/galtetix/sdkapi/point/sonPointList";

    //获取父级知识点
    public static String getParentPoint = "/api/galtetix/sdkapi/point/getParentPoint";

    //练习完成
    public static String setPointStudyStatus = "/api/galtetix/sdkapi/point/setPointStudyStatus";

    //练习完成(YXP)
    public static String setYxpPointStudyStatus = "/api/galtetix/sdkapi/point/setYxpPointStudyStatus";


    /*请求分类列表*/
    public static String getPointCategory = "/api/galtetix/point/category/getPointCategory";

    /*删除用户分类*/
    public static String categoryDel = "/api/galtetix/point/category/del";

    /*添加用户分类*/
    public static String categoryAdd = "/api/galtetix/point/category/add";

    /*添加训练分类*/
    public static String addTraining = "/api/galtetix/point/category/addTraining";

    /*保存用户分类下的训练*/
    public static String categorySaveTraining = "/api/galtetix/point/category/saveTraining";

    /*请求题库信息*/
    public static String getPointInfo = "/api/galtetix/point/getPointInfo";

    /*获取学习id*/
    public static String getStudyId = "/api/galtetix/point/getStudyId";

    /*保存*/
    public static String pointSaveTraining = "/api/galtetix/point/saveTraining";

    /*训练信息*/
    public static String pointTrainingInfo = "/api/galtetix/point/trainingInfo";

    /**
     * 跳跃分析详细数据
     */
    public static String detailsToPoint = "/api/galtetix/point/detailsToPoint";

    /**
     * 训练知识点详情
     */
    public static String DETAILSTOPOINT = "/api/galtetix/sdkapi/training/detailsToPoint";

    /**
     * 题库重置
     */
    public static String pointResetChapter = "/api/galtetix/point/resetChapter";

    /**
     * 获取PDF
     */
    public static String downloadReport = "/api/galtetix/sdkapi/report/downloadReport";

    /**
     * 转推荐资源
     */
    public static String saveToIntroduced = "/api/galtetix/sdkapi/training/saveToIntroduced";

    /**
     * 保存用户输入信息
     */
    public static String SAVEUSERJSON = "/api/galtetix/sdkapi/training/saveUserJson";

    /**
     * 分析错题资源-分类
     */
    public static String listToDigestion = "/api/galtetix/sdkapi/note/listToDigestion";

    /**
     * 导出试卷
     */
    public static String exportQues = "/api/galtetix/sdkapi/note/exportQues";

    /**
     * 导出错题笔记
     */
    public static String exportNote = "/api/galtetix/sdkapi/note/exportNote";

    /**
     * 上传错题
     */
    public static String UPLOAD_API = "/api/galtetix/sdkapi/note/pat/search";

    /**
     * 选择错题生成训练
     */
    public static String ADD_API = "/api/galtetix/sdkapi/note/add";

    /**
     * This path sits under /api/galtetix/sdkapi/video with the other video routes below. Because
     * it holds no host, it is not a complete URL by itself.
     */
    public static String getVideoList = "/api/galtetix/sdkapi/video/getVideoList";

    /**
     * This is the same path as getVideoList with _yxp appended to the last segment. It is
     * therefore a separate endpoint, and the two fields can be reassigned independently.
     */
    public static String getVideoList_yxp = "/api/galtetix/sdkapi/video/getVideoList_yxp";

    /**
     * This read route and setVideoOverViewNum further down share the segment VideoOverViewNum and
     * differ only in the get or set prefix. A change to one path's segment does not carry over to
     * the other.
     */
    public static String getVideoOverViewNum = "/api/galtetix/sdkapi/video/getVideoOverViewNum";

    /**
     * 收藏列表
     */
    public static String queryDayCollect = "/api/galtetix/sdkapi/video/queryDayCollect";

    /**
     * 更多收藏
     */
    public static String queryMoreCollect = "/api/galtetix/sdkapi/video/queryMoreCollect";

    /**
     * This uses the same /video prefix as queryDayCollect and queryMoreCollect above, so the
     * collect list and delete routes for videos live side by side under one module.
     */
    public static String deleteCollect = "/api/galtetix/sdkapi/video/deleteCollect";

    /**
     * This is one of several video routes that end in a single action segment directly under
     * /api/galtetix/sdkapi/video, with no further sub-folder.
     */
    public static String getVideoUrl = "/api/galtetix/sdkapi/video/getVideoUrl";

    /**
     * 获取错题列表
     */
    public static String GET_ADVANCED_ERROR_QUES_LIST = "/api/galtetix/sdkapi/note/list";

    /**
     * AI classify
     */
    public static String getStudyCustom2Ai = "/api/xiaoyeoo/sdkapi/book/getStudyCustom2Ai";

    /**
     * AI微课历史
     */
    public static String getCustomList2Ai = "/api/xiaoyeoo/sdkapi/book/getCustomList2Ai";

    /**
     * 根据知识点id获取科习视频
     */
    public static String getKnowledgeVideos = "/api/galtetix/sdkapi/video/getKnowledgeVideos";

    /**
     * AI导学 标识
     */
    public static String setAiStudy = "/api/galtetix/sdkapi/ai/setAiStudy";

    /**
     * 获取用户掌握知识点图谱数据
     */
    public static String userAnalyseToChapter = "/api/galtetix/sdkapi/analyse/userAnalyseToChapter";

    /**
     * 获取用户掌握知识点图谱某一知识点数据
     */
    public static String userAnalyseToPoint = "/api/galtetix/sdkapi/analyse/userAnalyseToPoint";

    /**
     * 生成分享小程序码
     */
    public static String userAnalyseToBook_Share = "/api/galtetix/sdkapi/learn/user/createAppletCode_Share";

    /**
     * 获取用户id
     */
    public static String getLearnId = "/api/galtetix/sdkapi/learn/user/getLearnId";


    /**
     * 首页错题数量
     */
    public static String getErrorNum = "/api/galtetix/sdkapi/note/errorNum";

    /**
     * AI对话接口
     */
    public static String aiChat = "/api/ai/ai/chat";

    /**
     * 灵芯AI 智能问答（聊天接口）
     */
    public static String aiChatLingXin = "/api/ai/ai/chat/lingxin";

    /**
     * 查询历史简要信息列表
     */
    public static String getHistoryList = "/api/ai/ai/history/list";


    /**
     * 查询历史详细消息内容列表
     */
    public static String getChatList = "/api/ai/ai/chat/list";

    /**
     * 获取积分
     */
    public static String getIntegral = "/api/ai/ai/getIntegral";

    /**
     * 删除历史快照
     */
    public static String deleteSessionId = "/api/ai/ai/chat/delete";

    /**
     * 获取剩余免费次数
     */
    public static String tryoutNumber = "/api/ai/ai/tryoutNumber";

    /**
     * This is the write partner of getVideoOverViewNum. It sits here, away from its partner, but
     * both paths are under the same /api/galtetix/sdkapi/video prefix.
     */
    public static String setVideoOverViewNum = "/api/galtetix/sdkapi/video/setVideoOverViewNum";

    /**
     * 导出训练
     */
    public static String exportToIntroduced = "/api/galtetix/sdkapi/training/exportToIntroduced";

    /**
     * 生成图册
     */
    public static String createTrainToIntroduced = "/api/galtetix/sdkapi/training/createTrainToIntroduced";

    /**
     * 更新训练总时长
     */
    public static String updateTrainTotalTime = "/api/galtetix/sdkapi/training/updateTrainTotalTime";


    /**
     * -------------------------------
     * 作业
     */

    public static String HOME_CONUT = "/api/galtetix/sdkapi/online/assignments/assignmentCount";

    /**
     * The assignment routes from here through ASSIGNMENT share the prefix
     * /api/galtetix/sdkapi/online/assignments, continuing from HOME_CONUT above. Only their final
     * segment differs.
     */
    public static String HOME_REMIND = "/api/galtetix/sdkapi/online/assignments/remind";

    /**
     * This appends /list to the shared assignments prefix, so it forms
     * /api/galtetix/sdkapi/online/assignments/list.
     */
    public static String ASSIGNMENTLIST = "/api/galtetix/sdkapi/online/assignments/list";

    /**
     * This is the report route of the assignments group. It is distinct from the /report/...
     * routes under /api/galtetix/sdkapi/report, which use a different module segment.
     */
    public static String REPORT = "/api/galtetix/sdkapi/online/assignments/report";

    /**
     * This appends /statistics to the shared assignments prefix. It is separate from
     * IMAGE_TRAINING_STATISTICS, which lives under /web/image_training.
     */
    public static String STATISTICS = "/api/galtetix/sdkapi/online/assignments/statistics";

    /**
     * This is the submit action of the assignments group, and the only one here whose last segment
     * repeats the word Assignment.
     */
    public static String SUBMITASSIGNMENT = "/api/galtetix/sdkapi/online/assignments/submitAssignment";

    /**
     * This appends /paperQues to the shared assignments prefix.
     */
    public static String PAPERQUES = "/api/galtetix/sdkapi/online/assignments/paperQues";

    /**
     * This adds an extra /correct segment before /assignment. It therefore nests one level deeper
     * than its siblings: /api/galtetix/sdkapi/online/assignments/correct/assignment.
     */
    public static String ASSIGNMENT = "/api/galtetix/sdkapi/online/assignments/correct/assignment";

    /**
     * This path leaves the assignments prefix and goes under /api/galtetix/sdkapi/learn/user,
     * alongside SETSTUDYVIDEONUM and the class routes.
     */
    public static String SETSTUDYTIME = "/api/galtetix/sdkapi/learn/user/setStudyTime";

    /**
     * This path sits directly under /api/galtetix/sdkapi with no module segment.
     * EVERYDAYSIGNINBOOL is this same string plus Bool, so a startsWith check against this value
     * would also match that one, while equals tells them apart.
     */
    public static String EVERYDAYSIGNIN = "/api/galtetix/sdkapi/everydaySignIn";

    /**
     * This shares the /learn/user prefix with SETSTUDYTIME above, and its last segment differs
     * only in VideoNum versus Time.
     */
    public static String SETSTUDYVIDEONUM = "/api/galtetix/sdkapi/learn/user/setStudyVideoNum";

    /**
     * The value equals EVERYDAYSIGNIN with Bool appended, for example
     * /api/galtetix/sdkapi/everydaySignIn plus Bool. The two fields are stored and reassigned
     * independently.
     */
    public static String EVERYDAYSIGNINBOOL = "/api/galtetix/sdkapi/everydaySignInBool";


    /**
     * This route and STUDENTCLASSES both sit under /api/galtetix/sdkapi/learn/user, where they
     * pair an add action with a list-style read.
     */
    public static String ADDCLASSES = "/api/galtetix/sdkapi/learn/user/addClasses";

    /**
     * This is the read counterpart of ADDCLASSES, under the same /learn/user prefix.
     */
    public static String STUDENTCLASSES = "/api/galtetix/sdkapi/learn/user/studentClasses";


    /**
     * This holds exactly the same path as training_details below. Readers of either name reach the
     * same route until one of the two fields is reassigned.
     */
    public static String TRAININGDETAILS = "/api/galtetix/sdkapi/training/details";

    /**
     * This has the same string as TRAININGDETAILS. Because the fields are separate, reassigning
     * this one leaves TRAININGDETAILS unchanged, and the two would then point at different routes.
     */
    public static String training_details = "/api/galtetix/sdkapi/training/details";

    /**
     * This shares the /api/galtetix/sdkapi/training prefix with the two details fields just above
     * it.
     */
    public static String CHECKTRAINQUES = "/api/galtetix/sdkapi/training/checkTrainQues";


    /**
     * Lives under /api/merchant rather than /api/galtetix, so it reaches a different path prefix
     * from most routes here.
     */
    public static String FINDEDUORGBYNAME = "/api/merchant/organization/findEduOrgByName";

    /**
     * The three integral routes from here sit directly under /api/galtetix/sdkapi with no module
     * segment between sdkapi and the action name.
     */
    public static String LEARNUSERINTEGRALLIST = "/api/galtetix/sdkapi/learnUserIntegralList";

    /**
     * This differs from LEARNUSERINTEGRALLIST only in the ending, Info instead of List.
     */
    public static String LEARNUSERINTEGRALINFO = "/api/galtetix/sdkapi/learnUserIntegralInfo";

    /**
     * This is the write route of the integral trio. Its segment begins with add rather than
     * learnUser, although it targets the same learnUserIntegral name.
     */
    public static String ADDLEARNUSERINTEGRAL = "/api/galtetix/sdkapi/addLearnUserIntegral";


    /**
     * This route, CHECK_WORDS and ADD_FEEDBACK are under /api/base rather than /api/galtetix, so
     * they reach a different path prefix from most routes here.
     */
    public static String CHECK_IMGURL = "/api/base//sensitive_words/v1/checkImgUrl";

    /**
     * This path places a v1 version segment after sensitive_words and before the action.
     */
    public static String CHECK_WORDS = "/api/base/sensitive_words/v1/check_words";

    /**
     * This also carries a v1 segment, here between problemFeedback and add, in the same way as the
     * sensitive-word routes above.
     */
    public static String ADD_FEEDBACK = "/api/base/problemFeedback/v1/add";



    /**
     * This route and UPDATE_DOWNLOAD_COUNT share the prefix /api/galtetix/sdkapi/appVersion.
     */
    public static String GETNEWVERSION = "/api/galtetix/sdkapi/appVersion/getNewVersion";


    /**
     * This shares the appVersion prefix with GETNEWVERSION, so both app version routes sit under
     * one module path.
     */
    public static String UPDATE_DOWNLOAD_COUNT = "/api/galtetix/sdkapi/appVersion/updateDownloadCount";

    /**
     * 改变课程（不需要凭证）
     */
    public static String GET_EDITIONBY_IP_NO_TOKEN = "/api/galtetix/sdkapi/book/getEditionByIpNoToken";

    /**
     * 凭证
     */
    public static String GET_EDITIONBY_IP = "/api/galtetix/sdkapi/book/getEditionByIp";

    //————————————————————————

    //精品微课--获取精品微课
    public static String GET_ENGLISH_SPECIAL_STUDY = "/api/galtetix/sdkapi/english/getEnglishSpecialStudy";

    //精品微课--获取精品微课个性化列表
    public static String GET_ENGLISH_SPECIAL_STUDY_INDIVIDUATION_LIST = "/api/galtetix/sdkapi/english/getEnglishSpecialStudyIndividuationList";

    //精品微课--获取精品微课下一个个性化
    public static String GET_ENGLISH_SPECIAL_STUDY_INDIVIDUATION_NEXT = "/api/galtetix/sdkapi/english/getEnglishSpecialStudyIndividuationNext";

    //精品微课--创建精品课分类下的提升训练
    public static String CREATE_ENGLISH_SPECIAL_STUDY_CATE_TRAIN = "/api/galtetix/sdkapi/english/createEnglishSpecialStudyCateTrain";

    //精品微课--保存精品课分类下的提升训练
    public static String SAVE_ENGLISH_SPECIAL_STUDY_CATE_TRAIN = "/api/galtetix/sdkapi/english/saveEnglishSpecialStudyCateTrain";

    /**
     * 语法 获取知识点列表
     */
    public static String GET_ENGLISH_GRAMMAR_LIST = "/api/galtetix/sdkapi/english/getEnglishGrammarList";

    /**
     * 语法 获取句型
     */
    public static String GET_ENGLISH_GRAMMAR = "/api/galtetix/sdkapi/english/getEnglishGrammar";

    /**
     * 语法 创建语法句训练
     */
    public static String CREATE_ENGLISH_GRAMMAR_TRAIN = "/api/galtetix/sdkapi/english/createGrammarTrain";

    /**
     * 语法 保存语法句训练
     */
    public static String SAVE_ENGLISH_GRAMMAR_TRAIN = "/api/galtetix/sdkapi/english/saveGrammarTrain";

    /**
     * 自然拼读 获取知识点列表
     */
    public static String GET_ENGLISH_PHONICS = "/api/galtetix/sdkapi/english/getEnglishPhonics";

    /**
     * 自然拼读 获取具体模块
     */
    public static String GET_ENGLISH_PHONICS_MODULE = "/api/galtetix/sdkapi/english/getEnglishPhonicsModule";

    /**
     * 添加训练
     */
    public static String pointAddTraining = "/api/galtetix/point/addTraining";


    /**
     * 作业批改——图片新增题目
     */
    public static String HOMEWORK_CORRECT_IMG_UPLOAD = "/api/galtetix/web/ocr/upload";
    /**
     * 作业批改——图片重传题目
     */
    public static String HOMEWORK_CORRECT_IMG_REUPLOAD = "/api/galtetix/web/ocr/reupload";
    /**
     * 获取作业批改列表
     */
    public static String HOMEWORK_CORRECT_LIST = "/api/galtetix/web/image_training/list";
    /**
     * 查询作业批改额度
     */
    public static String HOMEWORK_CORRECT_QUOTA = "/api/galtetix/web/homework_quota/query";
    /**
     * 查询作业批改题目详情
     */
    public static String GET_QUESTION_DETAIL_BY_ID = "/api/galtetix/correctHomework/getQuestionDetailById";

    /**
     * 遗珠之憾——标志提升点
     */
    public static String RAISE_TRAINING_RECORD = "/api/galtetix/point/raiseTrainingRecord";

    /**
     * 遗珠之憾——纠正图片
     */
    public static String REGRADE_QUESTION = "/api/galtetix/web/image_training/regradeQuestion";

    /**
     * 遗珠之憾——查询批改结果
     */
    public static String POLL_CORRECT_RESULT = "/api/galtetix/web/image_training/pollCorrectResult";

    /**
     * 遗珠之憾——统计图片识别状态
     */
    public static String IMAGE_TRAINING_STATISTICS = "/api/galtetix/web/image_training/statistics";

    /**
     * 获取特色资源（本子）类型
     */
    public static String SpecialResourceList_url = "/api/galtetix/sdkapi/special/getSpecialResourceList";

    /**
     * 根据prodsetId获取特色资源内容
     */
    public static String SpecialResourceContent_url = "/api/galtetix/sdkapi/special/getSpecialResourceContent";

    /**
     * 创建特色提升训练（本子类提升训练）
     */
    public static String CreateSpecialTraining_Url = "/api/galtetix/sdkapi/special/createSpecialTraining";

    /**
     * 保存特色提升训练
     */
    public static String SaveSpecialTraining_Url = "/api/galtetix/sdkapi/special/saveSpecialTraining";

    /**
     * 重做特色提升训练
     */
    public static String RedoSpecialTrain_Url = "/api/galtetix/sdkapi/special/redoSpecialTraining";

    /**
     * 特色提升训练列表
     */
    public static String SpecialTrainingList_Url = "/api/galtetix/sdkapi/special/getSpecialTrainingList";

    /**
     * 书本章节对应特色资源
     */
    public static String BookChapter2Special_Url = "/api/xiaoyeoo/sdkapi/book/getBookChapter2Special";

    /**
     * 获取训练
     */
    public static String GET_TRAIN_INFO = "/api/galtetix/sdkapi/training/list";

    /**
     * 未提交的训练
     */
    public static String GetUnfinishedTrain_Url = "/api/galtetix/sdkapi/special/getUnfinishedTrain";

    /**
     * 百度鉴权Token
     */
    public static String BaiduToken_Url = "https://aip.baidubce.com/oauth/2.0/token";

    /**
     * 获取百度文档识别Key
     */
    public static String BaiduKey_Url = "/api/galtetix/sdkapi/common/baiduOcrAPPId";

    /**
     * 百度OCR识别获取内容
     */
    public static String BaiduOCR_Url = "https://aip.baidubce.com/rest/2.0/ocr/v1/handwriting";

    /**
     * 获取学习id
     */
    public static String GET_STUDY_ID = "/api/galtetix/point/getStudyId";

    /**
     * 获取提升点信息
     */
    public static String GET_RAISE_INFO = "/api/galtetix/point/getRaiseInfo";

    /**
     * 获取最终知识点
     */
    public static String GET_FINAL_POINT = "/api/galtetix/point/getFinalePoint";

    /**
     * 提升点提升训练
     */
    public static String SAVE_RAISE_TRAINING = "/api/galtetix/point/saveRaiseTraining";

    /**
     * 获取书本章节数据(YXP)
     */
    public static String getChapterList_Yxp = "/api/galtetix/sdkapi/book/getChapterList_Yxp";

    /**
     * 根据bookId获取版本数据(YXP)
     */
    public static String getBookList_Yxp = "/api/galtetix/sdkapi/book/getBookList_Yxp";

    /**
     * 根据阶段Id和版本Id获取版本数据(YXP)
     */
    public static String getEditionList_Yxp = "/api/galtetix/sdkapi/book/getEditionList_Yxp";

    /**
     * 根据bookId获取点数据
     */
    public static String getPointListByChapter = "/api/galtetix/sdkapi/book/getPointListByChapter";

    /**
     * 根据点和书本获取对应点章节数据
     */
    public static String getChapterByBookAndPoint = "/api/galtetix/sdkapi/book/getChapterByBookAndPoint";

    /**
     * 获取版本信息老的不带token
     */
    public static String getBookList_NoToken = "/api/galtetix/sdkapi/book/getSectionEditionBookListNoToken";

    /**
     * 统计学习和巩固次数
     */
    public static String USER_VIDEO_VIEW_NUMBER = "/api/galtetix/sdkapi/userVideo/setUserVideoViewNumber";

    /**
     * 获取用户学习情况
     */
    public static String GET_STUDY_POINT_SITUATION = "/api/galtetix/sdkapi/video/getStudyPointSituation";

    /**
     * 获取视频巩固次数
     */
    public static String getVideoReviewNum = "/api/galtetix/sdkapi/video/getVideoReviewNum";

    /**
     * 用户创建视频修改（收藏）
     */
    public static String userVideoModify = "/api/galtetix/sdkapi/video/modify";

    /**
     * 精品课单个知识点查询
     */
    public static String getCustomChapterStudy2Ai = "/api/xiaoyeoo/sdkapi/book/getCustomChapterStudy2Ai";

    //————————————————————————任务———————————————————————开始
    public static String get_taskHomepage = "/api/galtetix/task/taskHomepage";
    /**
     * Both task routes here share the /api/galtetix/task prefix.
     */
    public static String get_taskList = "/api/galtetix/task/taskList";
    /**
     * Grouped with the task routes, but the path is under /api/galtetix/student rather than /task.
     */
    public static String recordAdd = "/api/galtetix/student/record/add";
    //————————————————————————任务———————————————————————结束

    //————————————————————————自选课程———————————————————————开始
    public static String SELF_COURSES_MENU_LIST = "/api/galtetix/selfcourse/menuList";
    /**
     * This continues the /api/galtetix/selfcourse group begun by SELF_COURSES_MENU_LIST. It nests
     * one level deeper, under course_resource, before pageList.
     */
    public static String GET_SELF_COURSES_VIDEOS = "/api/galtetix/selfcourse/course_resource/pageList";
    /**
     * This sits directly under /api/galtetix/selfcourse, at the same depth as menuList.
     */
    public static String GET_SELF_COURSE_COLLECT_LIST = "/api/galtetix/selfcourse/collectList";
    //————————————————————————自选课程———————————————————————结束

    //————————————————————————错题笔记———————————————————————开始
    public static String NOTE_SOURCE_LIST = "/api/galtetix/sdkapi/note/sourceList";
    /**
     * The note routes from NOTE_SOURCE_LIST onward share /api/galtetix/sdkapi/note with ADD_API,
     * GET_ADVANCED_ERROR_QUES_LIST and the export routes higher up.
     */
    public static String NOTE_EXISTS = "/api/galtetix/sdkapi/note/exists";
    /**
     * This path ends in /note/addNote, which is a different route from ADD_API, whose path ends in
     * /note/add, although both sit under the same prefix.
     */
    public static String NOTE_ADD_NOTE = "/api/galtetix/sdkapi/note/addNote";
    //————————————————————————错题笔记———————————————————————结束

    //————————————————————————训练反馈———————————————————————start
    /**
     * 提交反馈
     */
    public static String TRAIN_FEEDBACK = "/api/galtetix/sdkapi/training/trainFeedback";
    /**
     * 反馈类型列表
     */
    public static String GET_FEEDBACK_TYPE_LIST = "/api/galtetix/sdkapi/training/getFeedbackTypeList";
    /**
     * 未个性化训练数量
     */
    public static String GET_UNINDIVIDUATION_TRAIN_COUNT = "/api/galtetix/sdkapi/analyse/getUnIndividuationTrainCount";
    /**
     * 功能额度使用
     */
    public static String FEATURE_QUOTA_USE = "/api/galtetix/feature_quota/use";

    //————————————————————————训练反馈———————————————————————end

    //--学情分析
    public static String CREAT_NOTE_TRRAIN = "/api/galtetix/sdkapi/training/create";
    /**
     * This route and SAVETOATLAS pair a create action with a save action for the same Atlas name
     * under /api/galtetix/sdkapi/training.
     */
    public static String CREATETRAINTOATLAS ="/api/galtetix/sdkapi/training/createTrainToAtlas";
    /**
     * This is under the training prefix, but its last segment, reportTrain, does not follow the
     * create naming of its neighbours.
     */
    public static String CREAT_PAPER_EXAM ="/api/galtetix/sdkapi/training/reportTrain";
    /**
     * The value is CREATETRAINTOATLAS's path with _New appended, for example
     * .../createTrainToAtlas plus _New. It is a separate route from that one.
     */
    public static String CREATETRAINTOATLAS_New = "/api/galtetix/sdkapi/training/createTrainToAtlas_New";
    /**
     * This is under /training, and its segment createNoteRedoTrain names the note module even
     * though the path does not pass through /note.
     */
    public static String CREAT_ERROR_TRAIN = "/api/galtetix/sdkapi/training/createNoteRedoTrain";
    /**
     * Unlike the other creation routes in this group, this path goes through /sdkapi/analyse
     * rather than /sdkapi/training.
     */
    public static String CREAT_IndividuationTrain = "/api/galtetix/sdkapi/analyse/individuationTrain";
    /**
     * This is the save step matching CREATETRAINTOATLAS, under the same training prefix.
     */
    public static String SAVETOATLAS="/api/galtetix/sdkapi/training/saveToAtlas";



    /**
     * This shares /api/ai/ai with aiChat and the history routes above, adding a /model/call tail.
     */
    public static String MODEL_CALL = "/api/ai/ai/model/call";


    /**
     * This field is private, so other classes see only the finished paths built from it. Editing
     * this one value moves every route in the vocabulary group below and leaves routes outside the
     * group unaffected.
     */
    private static final String VOCAB = "/api/galtetix/sdkapi/englishWord";

    /**
     * Each value here is VOCAB plus a suffix. For example, VOCAB + "/home" gives
     * "/api/galtetix/sdkapi/englishWord/home". Because VOCAB is a final string constant, each sum
     * is a constant expression fixed at compile time. Reassigning one of these fields later leaves
     * the others unchanged. The GET_ and POST_ prefixes are part of the names only; nothing in
     * this class sets the request method.
     */
    public static String GET_VOCAB_HOME = VOCAB + "/home";
    /**
     * The four level-test reads from here are VOCAB plus /levelTest/ and then running, overview,
     * history or detail.
     */
    public static String GET_VOCAB_LEVEL_TEST_RUNNING = VOCAB + "/levelTest/running";
    public static String GET_VOCAB_LEVEL_TEST_OVERVIEW = VOCAB + "/levelTest/overview";
    public static String GET_VOCAB_LEVEL_TEST_HISTORY = VOCAB + "/levelTest/history";
    public static String GET_VOCAB_LEVEL_TEST_DETAIL = VOCAB + "/levelTest/detail";
    /**
     * The level-test actions start, submit and abandon follow the same /levelTest/ pattern as the
     * reads above, ending in the action name.
     */
    public static String POST_VOCAB_LEVEL_TEST_START = VOCAB + "/levelTest/start";
    public static String POST_VOCAB_LEVEL_TEST_SUBMIT = VOCAB + "/levelTest/submit";
    public static String POST_VOCAB_LEVEL_TEST_ABANDON = VOCAB + "/levelTest/abandon";
    /**
     * The catalog pair splits on the last segment. For example, VOCAB + "/catalog/books" gives
     * "/api/galtetix/sdkapi/englishWord/catalog/books", and the units route differs only in that
     * final word.
     */
    public static String GET_VOCAB_CATALOG_BOOKS = VOCAB + "/catalog/books";
    public static String GET_VOCAB_CATALOG_UNITS = VOCAB + "/catalog/units";
    /**
     * The save route below is this path plus /save, so a startsWith test on this value would also
     * match that route.
     */
    public static String GET_VOCAB_LEARN_SETTINGS = VOCAB + "/learn/settings";
    /**
     * This nests one level under the settings path, adding /save to /learn/settings.
     */
    public static String POST_VOCAB_LEARN_SETTINGS_SAVE = VOCAB + "/learn/settings/save";
    /**
     * This sits under /learn next to settings and skipToPractice.
     */
    public static String GET_VOCAB_LEARN_WORD_LIST = VOCAB + "/learn/wordList";
    public static String POST_VOCAB_LEARN_SKIP_TO_PRACTICE = VOCAB + "/learn/skipToPractice";
    /**
     * The path segments are /learn/word/details, which nests word under learn rather than forming
     * a top-level /word module.
     */
    public static String GET_VOCAB_WORD_DETAIL = VOCAB + "/learn/word/details";
    /**
     * The two video routes share VOCAB + /video. The watch record route nests two more segments,
     * /watch/record, where this one adds only /playUrl.
     */
    public static String POST_VOCAB_VIDEO_PLAY_URL = VOCAB + "/video/playUrl";
    public static String POST_VOCAB_VIDEO_WATCH_RECORD = VOCAB + "/video/watch/record";
    /**
     * The practice routes from here reuse the action words start, complete and submit, which the
     * review and correction groups also use, each under its own segment.
     */
    public static String GET_VOCAB_PRACTICE_RESUME = VOCAB + "/practice/resume";
    public static String GET_VOCAB_PRACTICE_WORD_LIST = VOCAB + "/practice/wordList";
    public static String POST_VOCAB_PRACTICE_START = VOCAB + "/practice/start";
    public static String POST_VOCAB_PRACTICE_COMPLETE = VOCAB + "/practice/complete";
    public static String POST_VOCAB_PRACTICE_SUBMIT = VOCAB + "/practice/submit";
    /**
     * The review group mirrors the practice group with resume, start, complete and submit. It adds
     * summary, nextBatch and calendar, which practice lacks.
     */
    public static String GET_VOCAB_REVIEW_RESUME = VOCAB + "/review/resume";
    public static String GET_VOCAB_REVIEW_SUMMARY = VOCAB + "/review/summary";
    public static String POST_VOCAB_REVIEW_START = VOCAB + "/review/start";
    public static String POST_VOCAB_REVIEW_COMPLETE = VOCAB + "/review/complete";
    public static String POST_VOCAB_REVIEW_SUBMIT = VOCAB + "/review/submit";
    /**
     * This is the one batch-advance action among the review routes, VOCAB plus /review/nextBatch.
     */
    public static String POST_VOCAB_REVIEW_NEXT_BATCH = VOCAB + "/review/nextBatch";
    /**
     * The record routes use the short segment /record, for example VOCAB + "/record/list",
     * although their field names say STUDY_RECORD.
     */
    public static String GET_VOCAB_STUDY_RECORD_LIST = VOCAB + "/record/list";
    public static String GET_VOCAB_STUDY_RECORD_DETAIL = VOCAB + "/record/detail";
    /**
     * This route is listed after the record routes, but its path is under /review and joins the
     * review group by prefix.
     */
    public static String GET_VOCAB_REVIEW_CALENDAR = VOCAB + "/review/calendar";
    /**
     * The correction routes have start, submit and complete under /correction, with no resume
     * route as practice and review have.
     */
    public static String POST_VOCAB_CORRECTION_START = VOCAB + "/correction/start";
    public static String POST_VOCAB_CORRECTION_SUBMIT = VOCAB + "/correction/submit";
    public static String POST_VOCAB_CORRECTION_COMPLETE = VOCAB + "/correction/complete";
    /**
     * The notebook routes all share VOCAB + /notebook. This one appends /summary.
     */
    public static String GET_VOCAB_NOTEBOOK_SUMMARY = VOCAB + "/notebook/summary";
    /**
     * The path uses the notebook segment, the same as GET_VOCAB_NOTEBOOK_SUMMARY, even though the
     * field name says WORDBOOK.
     */
    public static String GET_VOCAB_WORDBOOK_LIST = VOCAB + "/notebook/list";
    public static String GET_VOCAB_NOTEBOOK_FILTER_OPTIONS = VOCAB + "/notebook/filterOptions";
    /**
     * This is also VOCAB plus /notebook, with /add appended, and it pairs with the remove route
     * below.
     */
    public static String POST_VOCAB_WORDBOOK_ADD = VOCAB + "/notebook/add";
    public static String POST_VOCAB_NOTEBOOK_REMOVE = VOCAB + "/notebook/remove";
    /**
     * This is the only route here under /pref, built as VOCAB + "/pref/switch", giving
     * "/api/galtetix/sdkapi/englishWord/pref/switch".
     */
    public static String POST_VOCAB_PREF_SWITCH = VOCAB + "/pref/switch";
}
