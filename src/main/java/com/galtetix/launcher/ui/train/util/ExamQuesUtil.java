/*
 * Holds one question entry (string ID and Data, a user answer and a TrainQues object) and lets it
 * travel in a Parcel. Only ID and Data are written to and read from the parcel. An instance
 * rebuilt through CREATOR therefore keeps UserAnswer as "" and ques as null.
 */
package com.galtetix.launcher.ui.train.util;

import android.os.Parcel;
import android.os.Parcelable;

public class ExamQuesUtil implements Parcelable {
    private String ID = "";
    private String Data = "";
    private String UserAnswer = "";

    /**
     * Reads in the same order writeToParcel writes, ID then Data; changing either side alone would
     * swap or misread the values.
     */
    protected ExamQuesUtil(Parcel in) {
        ID = in.readString();
        Data = in.readString();
    }

    private TrainQues ques;

    public static final Creator<ExamQuesUtil> CREATOR = new Creator<ExamQuesUtil>() {
        @Override
        public ExamQuesUtil createFromParcel(Parcel in) {
            return new ExamQuesUtil(in);
        }

        @Override
        public ExamQuesUtil[] newArray(int size) {
            return new ExamQuesUtil[size];
        }
    };

    /**
     * Stores the arguments as given, so null arguments replace the "" defaults.
     */
    public ExamQuesUtil(String ID, String data, TrainQues ques, String UserAnswer) {
        this.ID = ID;
        Data = data;
        this.UserAnswer = UserAnswer;
        this.ques = ques;

    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getID() {
        return ID;
    }

    public void setData(String data) {
        Data = data;
    }

    public String getData() {
        return Data;
    }

    public void setUserAnswer(String userAnswer) {
        UserAnswer = userAnswer;
    }

    public String getUserAnswer() {
        return UserAnswer;
    }

    public TrainQues getQues() {
        return ques;
    }

    public void setQues(TrainQues ques) {
        this.ques = ques;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(Data);
    }
}
