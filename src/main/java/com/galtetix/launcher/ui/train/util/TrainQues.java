/*
 * Maps question records from JSON into mutable TrainQues objects and builds the JSON request
 * bodies that send answers back. creatFromJson reads a training item whose question fields sit in
 * a nested "ques" object, while creatHomeWorkQuesFromJson reads the same kind of fields from one
 * flat homework object. CreateFromJsonList and creatFromExamJson loop over arrays through
 * creatFromJson, and both parsers share GetStringList, GetIntegerList and SubQuesItemVo.fromJson.
 * Once answers are filled in, Correct, QT_Is_Choice and keepSystemAnswerStyle judge a question,
 * and the static builders turn lists of questions back into JSON strings.
 */
package com.galtetix.launcher.ui.train.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.galtetix.launcher.bean.InputAnswerBean;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.KeyValue;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One question with its content, reference answers, the learner's answers and marking state; every
 * field is public and the parsers write them directly.
 */
public class TrainQues {

	public String ID = "";
	public String Degree = "";
	public int Cate = 0;
	public int Subject;
	public String cateName = "";
	/**
	 * Replaced only when the JSON holds an array under "answersLength"; otherwise it stays an
	 * empty list.
	 */
	public List<Integer> answersLength = new ArrayList<>();
	public String Label = "";
	public String Content = "";
	public String smallContent = "";
	/**
	 * A non-empty list is what makes QT_Is_Choice true, which in turn changes how Correct compares
	 * answers.
	 */
	public List<String> Options = new ArrayList<>();
	/**
	 * Written only by the homework parser, from the same "userJson" array that fills UswerAnswers.
	 */
	public List<String> userJson = new ArrayList<>();
	/**
	 * Raw "userJson" text from creatFromJson; optString gives an empty string when the key is
	 * missing.
	 */
	public String userJsonData = "";

	public String Analyse = "";
	public String Method = "";
	public String Discuss = "";

	public int RC = 0;

	public float ques_score = 0;
	public float topicScore = 0;

	/**
	 * Compared position by position against UswerAnswers in Correct.
	 */
	public List<String> Answers = new ArrayList<>();
	public String DisplayAnswer = "";

	public List<String> UswerAnswers = new ArrayList<>();
	public String UserAnswers = "-1";
	public long trainTime;

	public String ExamID;
	/**
	 * Filled only by creatFromExamJson, one entry per element of the exam's "Data" array.
	 */
	public List<TrainQues> examQues = new ArrayList<>();

	//非题目数据
	public int Status = 2;
	public String Score;

	/**
	 * Pairs of pointId and name taken from each "pointVos" entry.
	 */
	public ArrayList<KeyValue<String, String>> points = new ArrayList<>();

	/**
	 * One-based: both parsers add 1 to the JSON "seq", so a "seq" of 0 is stored as 1.
	 */
	public int seq = 1;
	public String trainingItemId = "";
	/**
	 * Stays -1 when no mark was read; getExamSubmit and getHomeWorkExamSubmit send it as is.
	 */
	public int UserMark = -1;
	public String UserImage = "";
	public int correctRate = 0;
	public int systemCorrectMark = 0;
	public int feedbackQuesType = 0;
	public int originSystemCorrectMark = 0;
	public int cateType = 0;


	public List<SubQuesItemVo> subQuesItemVos=new ArrayList<>();
	public List<InputAnswerBean> childQuesJson=new ArrayList<>();
	public List<String> UserImageList = new ArrayList<>();

	/**
	 * Sub-item of a question; Serializable with a fixed serialVersionUID so its serialized form
	 * stays compatible.
	 */
	public static class SubQuesItemVo implements Serializable{
		private static final long serialVersionUID = 1L;

		public int seq;

		public String subContent = "";

		public int subInputType=1;

		public String subEmptyType;

		public List<String> subOptions=new ArrayList<>();

		public int lastUserInputMode=0;

		/**
		 * An Integer rather than an int so an absent or JSON-null value stays null and differs
		 * from 0.
		 */
		public Integer hasShow;

		/**
		 * A null input returns defaults. optInt yields 0 for missing keys, so when "subInputType"
		 * is absent the field becomes 0, not its default of 1.
		 */
		public static SubQuesItemVo fromJson(JSONObject jobj){
			SubQuesItemVo data=new SubQuesItemVo();
			if(jobj==null){
				return data;
			}
			data.seq= jobj.optInt("seq");
			data.subContent = jobj.optString("subContent");
			data.subOptions = TrainQues.GetStringList(jobj.optJSONArray("subOptions"));
			data.subInputType=jobj.optInt("subInputType");

			data.subEmptyType=jobj.optString("subEmptyType");
			data.lastUserInputMode=jobj.optInt("lastUserInputMode");
			// Checking both has and isNull keeps a JSON null from turning into 0 via optInt.
			if(jobj.has("hasShow")&&!jobj.isNull("hasShow")) {
				data.hasShow=jobj.optInt("hasShow");
			}
			return data;
		}
	}

	/**
	 * 生成题目 JSON
	 */
	public static TrainQues creatFromJson(JSONObject jobj) {
		// The item must contain a "ques" object, because its fields are read without a null check;
		// item-level data such as userMark, score, userAnswer and trainTime come from the outer
		// object.
		TrainQues info = new TrainQues();

		if (jobj.has("trainingItemId")) {
			info.trainingItemId = jobj.optString("trainingItemId");
		}
		// Entries that are not JSON objects are skipped, so the list can be shorter than the
		// array.
		if (jobj.has("childQuesJson")){
			JSONArray jsonArray = jobj.optJSONArray("childQuesJson");
			if (jsonArray != null) {
				List<InputAnswerBean> childQuesJsonList = new ArrayList<InputAnswerBean>();
				for (int j = 0; j < jsonArray.length(); j++) {
					JSONObject childObj = jsonArray.optJSONObject(j);
					if (childObj == null)
						continue;
					childQuesJsonList.add(InputAnswerBean.fromJson(childObj));
				}
				info.childQuesJson = childQuesJsonList;
			}
		}
		info.userJsonData = jobj.optString("userJson");
		Log.d("TAG", "creatHomeWorkQuesFromJson: ");
		if (jobj.has("seq")) {
			// Converts to one-based numbering, for example "seq": 2 becomes 3.
			info.seq = jobj.optInt("seq") + 1;
		}

		if (jobj.has("userMark")) {
			// The -1 fallback matches the field default when "userMark" is not a number.
			info.UserMark = jobj.optInt("userMark", -1);
		}
		// A score of 0 or one that cannot be read leaves ques_score at 0, since only non-zero
		// values are copied.
		if (jobj.has("score") && jobj.optDouble("score", 0) != 0) {
			info.ques_score = (float) jobj.optDouble("score");
		}

		JSONObject ques = jobj.optJSONObject("ques");
		if (ques.has("quesId")) {
			info.ID = ques.optString("quesId");
		}
		if (ques.has("cate")) {
			info.Cate = ques.optInt("cate");
		}
		info.Subject = ques.optInt("subject");
		info.Degree = ques.optString("degree");
		info.Content = ques.optString("content");
		info.smallContent = ques.optString("smallContent");
		info.Options = GetStringList(ques.optJSONArray("options"));
		info.Analyse = ques.optString("analyse");
		info.Method = ques.optString("method");
		info.Discuss = ques.optString("discuss");
		info.cateName = ques.optString("cateName");
		// Each flag keeps its default of 0 when its key is absent.
		if(ques.has("systemCorrectMark"))
			info.systemCorrectMark=ques.optInt("systemCorrectMark");
		if(ques.has("feedbackQuesType"))
			info.feedbackQuesType=ques.optInt("feedbackQuesType");
		if(ques.has("originSystemCorrectMark"))
			info.originSystemCorrectMark=ques.optInt("originSystemCorrectMark");
		if(ques.has("cateType"))
			info.cateType=ques.optInt("cateType");
		if(ques.has("subQuesItemVos")){
			JSONArray jsonArray = ques.optJSONArray("subQuesItemVos");
			if (jsonArray != null) {
				List<SubQuesItemVo> sitems = new ArrayList<SubQuesItemVo>();
				for (int j = 0; j < jsonArray.length(); j++) {
					JSONObject childObj = jsonArray.optJSONObject(j);
					if (childObj == null)
						continue;
					sitems.add(SubQuesItemVo.fromJson(childObj));
				}
				info.subQuesItemVos = sitems;
			}
		}

		if (ques.has("answersLength")) {
			if(ques.optJSONArray("answersLength")!=null){
				info.answersLength = GetIntegerList(ques.optJSONArray("answersLength"));
			}
		}

		if (ques.has("answers"))
			info.Answers = GetStringList(ques.optJSONArray("answers"));

		// The learner's answers come from the outer "userAnswer", not from "ques".
		if (jobj.has("userAnswer"))
			info.UswerAnswers = GetStringList(jobj.optJSONArray("userAnswer"));

		// getJSONObject throws for an entry that is not an object; the catch skips that entry and
		// keeps reading the rest.
		if(ques.has("pointVos")) {
			JSONArray partInfoArray = ques.optJSONArray("pointVos");
			if (partInfoArray != null) {
				for (int i = 0; i < partInfoArray.length(); i++) {
					try {
						JSONObject part = partInfoArray.getJSONObject(i);
						info.points.add(new KeyValue<String, String>(part.optString("pointId"), part.optString("name")));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}

		if(ques.has("displayAnswer")){
			info.DisplayAnswer = ques.optString("displayAnswer");
		}

		if(jobj.has("trainTime")) {
			info.trainTime = jobj.optLong("trainTime");
		}

		return info;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}

	/*
	 * 生成列表
	 */
	public static List<TrainQues> CreateFromJsonList(JSONArray jarr) {
		// Keeps array order; each element goes through creatFromJson.
		List<TrainQues> list = new ArrayList<>();
		for (int i = 0; i < jarr.length(); i++) {
			list.add(creatFromJson(jarr.optJSONObject(i)));
		}
		return list;
	}

	/*
	 * 自测生成
	 */
	public static TrainQues creatFromExamJson(JSONObject jobj) {
		// optInt gives 0 when "Status" is absent, which replaces the field default of 2.
		TrainQues info = new TrainQues();
		info.ExamID = jobj.optString("ID");
		info.Status = jobj.optInt("Status");
		info.Score = jobj.optString("Score");

		JSONArray arr = jobj.optJSONArray("Data");
		for (int i = 0; i < arr.length(); i++) {
			TrainQues d = TrainQues.creatFromJson(arr.optJSONObject(i));
			info.examQues.add(d);
		}
		return info;
	}

	/*
	 * 答案是否正确
	 */
	public boolean Correct() {
		// For choice questions the copy is sorted, so the order of picking does not matter:
		// ["C","A"] becomes ["A","C"] and matches Answers ["A","C"]. Answers itself is not sorted,
		// so it must already be in ascending order for a choice to match. Other questions are
		// compared in the given order, case-insensitively, and two empty lists count as correct.
		String[] as = UswerAnswers.toArray(new String[UswerAnswers.size()]);
		if (as.length > 0) {
			if (QT_Is_Choice()) {
				Arrays.sort(as);
			}
		}
		// Differing counts fail at once, which also keeps Answers.get(i) below in range.
		if(Answers.size() != as.length) return false;
		for (int i = 0; i < as.length; i++) {
			if (as[i].equalsIgnoreCase(Answers.get(i)) == false) {
				return false;
			}
		}
		return true;
	}
	/**
	 * Sets only the string field; UswerAnswers, which Correct reads, is left unchanged.
	 */
	public void setUserAnswers(String userAnswers) {
		this.UserAnswers=userAnswers;
	}

	/*
	 * 是否为选择题
	 */
	public boolean QT_Is_Choice() {
		return (Options.isEmpty() == false);
	}

	/**
	 * 是否保留系统批改原本的对错样式
	 * */
	public boolean keepSystemAnswerStyle(){
		// True when systemCorrectMark is 1; otherwise it needs a non-zero feedbackQuesType and an
		// originSystemCorrectMark other than 1. Example: 0, 2, 0 gives true; 0, 0, 0 gives false.
		if (systemCorrectMark != 1){
			return feedbackQuesType != 0 && originSystemCorrectMark != 1;
		}else{
			return true;
		}
	}

	/**
	 * A null array gives an empty list. optString turns each element into text, so the number 5
	 * becomes "5".
	 */
	public static List<String> GetStringList(JSONArray jarr) {
		List<String> list = new ArrayList<>();
		if(jarr==null) return list;
		for (int i = 0; i < jarr.length(); i++) {
			list.add(jarr.optString(i));
		}
		return list;
	}
    /**
     * getInt accepts numbers and numeric strings but throws on anything else. The catch ends the
     * loop, so [3,"x",5] returns [3].
     */
    public static List<Integer> GetIntegerList(JSONArray jarr) {
        List<Integer> list = new ArrayList<>();
        if(jarr==null) return list;
        try {
            for (int i = 0; i < jarr.length(); i++) {
                list.add(jarr.getInt(i));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }
	/**
	 * Throws JSONException when answer is not a JSON array. Each element supplies "Value" as SID,
	 * "Key" as Cate and one "UserAnswers" string. The result is
	 * {"d":{"ID","Groups":[{"Key":"","Value":[...]}],"Score"},"a":[]}.
	 */
	public static JSONObject SubmitData(String examId, String answer, int score) throws JSONException {
		JSONObject j = new JSONObject();
		JSONObject data = new JSONObject();
		JSONArray Data =  new JSONArray();

		JSONArray arr = new JSONArray(answer);

		JSONObject d = new JSONObject();
		d.put("Key", "");
		JSONArray Value = new JSONArray();
		for (int i = 0; i < arr.length(); i++) {
			JSONObject ques = new JSONObject();

			JSONObject obj = arr.optJSONObject(i);
			ques.put("SID", obj.optString("Value"));
			ques.put("Cate", obj.optInt("Key"));

			JSONArray arrAnswer = new JSONArray();
			// The single answer string is wrapped in a one-element array.
			arrAnswer.put(obj.optString("UserAnswers"));
			ques.put("UserAnswers", arrAnswer);

			Value.put(ques);
		}
		d.putOpt("Value",Value);

		JSONArray Groups = new JSONArray();
		Groups.put(d);

		data.put("ID", examId);
		data.put("Groups", Groups);
		data.put("Score", score);

		j.put("d",data);
		j.put("a",Data);
		return j;
	}

	/**
	 * Built with Gson's JsonObject; on any exception the catch returns an empty string.
	 */
	public static String getExamSubmit(String trainingId, String trainTimeValue, List<TrainQues> ques,
											int reviseCount, int status, float correctRate,float topicScore,int topicCount,String learnReportType) {
		String rv = "";
		JsonObject params = new JsonObject();

		try {
			params.addProperty("trainingId",trainingId);
			params.addProperty("trainTime", trainTimeValue);

			JsonArray items = new JsonArray();
			for(int i=0;i<ques.size();i++){
				TrainQues que = ques.get(i);

				JsonObject item = new JsonObject();
				item.addProperty("trainingItemId", que.trainingItemId);
				item.addProperty("userMemo","");
				// The learner's answers go through AppUtils.getUserJson into "userJson".
				item.add("userJson", AppUtils.getUserJson(new JsonArray(), que.UswerAnswers));

				// userMark is sent only when status is 2.
				if(status==2){
					item.addProperty("userMark", que.UserMark);
				}
				item.addProperty("cate",que.Cate);
				item.addProperty("images","");
				// Gson serializes the child answer beans by reflection into a JSON array.
				item.add("childQuesJson",new Gson().toJsonTree(que.childQuesJson).getAsJsonArray());
				items.add(item);
			}

			params.add("items",items);

			params.addProperty("reviseCount",reviseCount);
			params.addProperty("status", status);
			// Integer.valueOf throws NumberFormatException for non-numeric or null text; the catch
			// then returns the empty string.
			params.addProperty("learnReportType",Integer.valueOf(learnReportType));

			rv = params.toString();
			LogUtil.e("ggg---rv====" + rv);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rv;
	}

	/*
	 * 提交练习 JSON
	 */
	public static String getExamStudy(int trainType, String chapterId, float score, String ID) {
		// The result holds only Type, ChapterID and examID.
		String rv = "";
		JSONObject jobj = new JSONObject();
		try {
			// A non-empty Helper.special_no takes the place of the chapterId argument.
			if (StringHelper.IsEmpty(Helper.special_no) == false) {
				chapterId = Helper.special_no;
			}

			String Score = "";
			if (Math.abs(score - (int) score) < 0.0000000001) {//是整数
				Score = String.format("%.0f", score);
			} else {
				Score = String.format("%.1f", score);
			}

			jobj.put("Type", trainType);
			jobj.put("ChapterID", chapterId);
			jobj.put("examID", ID);

			rv = jobj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rv;
	}

	/**
	 * 生成题目 JSON
	 */
	public static TrainQues creatHomeWorkQuesFromJson(JSONObject jobj) {
		// Reads a flat object. Unlike creatFromJson, it also reads topicScore, correctRate and
		// base64 images, fills both answer lists from "userJson", and falls back to
		// "userChildQuesJson".
		TrainQues info = new TrainQues();
		Log.d("wzy", "creatHomeWorkQuesFromJson: "+jobj);
		if (jobj.has("seq")) {
			info.seq = jobj.optInt("seq") + 1;
		}
		if (jobj.has("answersLength")) {
			if(jobj.optJSONArray("answersLength")!=null)
				info.answersLength = GetIntegerList(jobj.optJSONArray("answersLength"));
		}

		// Each "base64" element is appended as text; a value that is not an array adds nothing.
		if (jobj.has("base64")){
			JSONArray array=jobj.optJSONArray("base64");
			Log.d("wzy", "base64: "+array);
			if (array!=null){
				for (int i=0;i<array.length();i++){
					info.UserImageList.add(array.optString(i));
				}
			}
		}

		// optString returns "null" for a JSON null, so that case and a missing key both keep -1.
		// Non-numeric text makes optInt give 0, not -1.
		if (jobj.has("userMark")&&jobj.optString("userMark")!=null&&!jobj.optString("userMark").equals("null")) {
			info.UserMark = jobj.optInt("userMark");
		}
		if (jobj.has("score") && jobj.optDouble("score", 0) != 0) {
			info.ques_score = (float) jobj.optDouble("score");
		}

		// Only a non-zero "topicScore" is copied; otherwise it stays 0.
		if (jobj.has("topicScore") && jobj.optDouble("topicScore", 0) != 0) {
			info.topicScore = (float) jobj.optDouble("topicScore");
		}


		if (jobj.has("quesId")) {
			info.ID = jobj.optString("quesId");
		}
		if (jobj.has("cate")) {
			info.Cate = jobj.optInt("cate");
		}
		info.correctRate=jobj.optInt("correctRate");
		info.Subject = jobj.optInt("subject");
		info.Degree = jobj.optString("degree");
		info.Content = jobj.optString("content");
		info.smallContent = jobj.optString("smallContent");
		info.Options = GetStringList(jobj.optJSONArray("options"));
		info.Analyse = jobj.optString("analyse");
		info.Method = jobj.optString("method");
		info.Discuss = jobj.optString("discuss");
		info.cateName = jobj.optString("cateName");
		// These flags are read without a has check, so a missing key sets 0.
		info.systemCorrectMark=jobj.optInt("systemCorrectMark");
		info.feedbackQuesType=jobj.optInt("feedbackQuesType");
		info.originSystemCorrectMark=jobj.optInt("originSystemCorrectMark");

		if (jobj.has("answers")) {
			info.Answers = GetStringList(jobj.optJSONArray("answers"));
		}
		// Two separate lists come from the same array, so changing one does not change the other.
		if (jobj.has("userJson"))
			info.UswerAnswers = GetStringList(jobj.optJSONArray("userJson"));
		if (jobj.has("userJson"))
			info.userJson = GetStringList(jobj.optJSONArray("userJson"));
		if(jobj.has("pointVos")) {
			JSONArray partInfoArray = jobj.optJSONArray("pointVos");
			if (partInfoArray != null) {
				for (int i = 0; i < partInfoArray.length(); i++) {
					try {
						JSONObject part = partInfoArray.getJSONObject(i);
						info.points.add(new KeyValue<String, String>(part.optString("pointId"), part.optString("name")));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}

		if(jobj.has("displayAnswer")){
			info.DisplayAnswer = jobj.optString("displayAnswer");
		}

		if(jobj.has("cateType"))
			info.cateType=jobj.optInt("cateType");

		if(jobj.has("subQuesItemVos")){
			JSONArray jsonArray = jobj.optJSONArray("subQuesItemVos");
			if (jsonArray != null) {
				List<SubQuesItemVo> sitems = new ArrayList<SubQuesItemVo>();
				for (int j = 0; j < jsonArray.length(); j++) {
					JSONObject childObj = jsonArray.optJSONObject(j);
					if (childObj == null)
						continue;
					sitems.add(SubQuesItemVo.fromJson(childObj));
				}
				info.subQuesItemVos = sitems;
			}
		}

		if (jobj.has("childQuesJson")){
			JSONArray jsonArray = jobj.optJSONArray("childQuesJson");
			if (jsonArray != null) {
				List<InputAnswerBean> childQuesJsonList = new ArrayList<InputAnswerBean>();
				for (int j = 0; j < jsonArray.length(); j++) {
					JSONObject childObj = jsonArray.optJSONObject(j);
					if (childObj == null)
						continue;
					childQuesJsonList.add(InputAnswerBean.fromJson(childObj));
				}
				info.childQuesJson = childQuesJsonList;
			}
		} else {
			JSONArray jsonArray = jobj.optJSONArray("userChildQuesJson");
			if (jsonArray != null) {
				List<InputAnswerBean> childQuesJsonList = new ArrayList<InputAnswerBean>();
				for (int j = 0; j < jsonArray.length(); j++) {
					JSONObject childObj = jsonArray.optJSONObject(j);
					if (childObj == null)
						continue;
					childQuesJsonList.add(InputAnswerBean.fromJson(childObj));
				}
				info.childQuesJson = childQuesJsonList;
			}
		}

		return info;
	}

	/**
	 * userquesItems is sent as "schoolAssignmentStudentId". On an exception the error is logged
	 * and an empty string returned.
	 */
	public static String getHomeWorkExamSubmit(int status, List<TrainQues> quesItems,String userquesItems) {
		String rv = "";
		JSONObject params = new JSONObject();
		JSONArray jsonArray=new JSONArray();
		try {
			float correctRate=0;
			float score=0;
			for(int i=0;i<quesItems.size();i++){

				TrainQues que = quesItems.get(i);
				// Only non-choice questions whose systemCorrectMark is not 1 are sent, and only
				// these count toward the summed score and rate.
				if (que.QT_Is_Choice()==false && que.systemCorrectMark!=1) {
					JSONObject item = new JSONObject();
					item.put("quesId", que.ID);
					item.put("topicScore", que.topicScore);
					item.put("correctRate", que.correctRate);
					item.put("userMark", que.UserMark);
					score+=que.topicScore;
					correctRate+=que.correctRate;
					jsonArray.put(item);

				}
			}
			// The rate is the mean over the items put in the array; with none it stays 0.
			correctRate=jsonArray.length()==0?0:correctRate/ jsonArray.length();
			String mScore = "";
			String mRate="";
			// Whole values print with no decimals and others with one. Scores 3 and 4 give "7";
			// scores 3 and 4.5 give "7.5". Rates 80 and 75 average to 77.5, giving "77.5".
			if (Math.abs(score - (int) score) < 0.0000000001) {//是整数
				mScore = String.format("%.0f", score);
			} else {
				mScore = String.format("%.1f", score);
			}
			if (Math.abs(correctRate - (int) correctRate) < 0.0000000001) {//是整数
				mRate = String.format("%.0f", correctRate);
			} else {
				mRate = String.format("%.1f", correctRate);
			}


			params.put("quesItems", jsonArray);
			params.put("status", status);
			params.put("schoolAssignmentStudentId", userquesItems);
			params.put("correctRate", mRate);
			params.put("topicScore", mScore);
			rv = params.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.e("wzy", "getHomeWorkExamSubmit"+rv);
		return rv;
	}

	/**
	 * data is stored as a string, so any JSON it holds is sent escaped, not as a nested object.
	 */
	public static String setHomeWorkExam(int status, String data){
		JSONObject params = new JSONObject();
		String rv = "";
		try {
			params.put("Status", status);
			params.put("Data", data);
			rv = params.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rv;
	}
}
