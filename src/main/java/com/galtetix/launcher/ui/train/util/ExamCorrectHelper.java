/*
 * Parcelable carrier for one answered question: an id, a data string, a type, the user's answer
 * and a TrainQues, so the set can cross Android component boundaries. The TrainQues travels as a
 * JSON string made by GsonUtils and is parsed back on read. The parcel constructor must read
 * fields in exactly the order writeToParcel writes them.
 */
package com.galtetix.launcher.ui.train.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;

public class ExamCorrectHelper implements Parcelable {

    private String ID="";

    private String Data="";

    private TrainQues ques=null;

    private String type="";

    private String UserAnswer="";

    public static final Creator<ExamCorrectHelper> CREATOR = new Creator<ExamCorrectHelper>() {
        @Override
        public ExamCorrectHelper createFromParcel(Parcel in) {
            return new ExamCorrectHelper(in);
        }

        @Override
        public ExamCorrectHelper[] newArray(int size) {
            return new ExamCorrectHelper[size];
        }
    };


    /**
     * Reads ID, Data, type, UserAnswer, then the question JSON, matching writeToParcel; swapping
     * any two reads would put values in the wrong fields.
     */
    protected ExamCorrectHelper(Parcel in) {
        ID = in.readString();
        Data = in.readString();
        type=in.readString();
        UserAnswer= in.readString();
        String quesJson = in.readString();
        // A null or empty JSON string leaves ques null, mirroring a null ques on the write side.
        if (!TextUtils.isEmpty(quesJson)) {
            ques = GsonUtils.fromJson(quesJson, TrainQues.class);
        }
    }

    public ExamCorrectHelper() {
    }

    /**
     * Takes UserAnswer before type, unlike the parcel order; type has no setter, so only this
     * constructor or a parcel can set it.
     */
    public ExamCorrectHelper(String ID, String Data,String UserAnswer,String type,TrainQues ques) {
        this.ID = ID;
        this.Data = Data;
        this.UserAnswer=UserAnswer;
        this.ques=ques;
        this.type=type;
    }

    public void setID(String ID) {
        this.ID=ID;
    }

    public String getID() {
        return ID;
    }

    public void setData(String Data) {
        this.Data=Data;
    }

    public String getData() {
        return Data;
    }

    public TrainQues getQues() {
        return ques;
    }

    public String getType() {
        return type;
    }

    public void setQues(TrainQues ques) {
        this.ques = ques;
    }

    public void setUserAnswer(String UserAnswer) {
        this.UserAnswer=UserAnswer;
    }

    public String getUserAnswer() {
        return UserAnswer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(Data);
        dest.writeString(type);
        dest.writeString(UserAnswer);
        String quesJson = null;
        if(ques!=null){
            quesJson = GsonUtils.toJson(ques);
        }
        dest.writeString(quesJson);
    }
}
