/*
 * Carries a question entry with ID, Data, a user answer, a type string and a TrainQues, and makes
 * it Parcelable. Only ID and Data are written and read back. After unparceling, type and
 * UserAnswer come back as "" and ques as null.
 */
package com.galtetix.launcher.ui.train.util;

import android.os.Parcel;
import android.os.Parcelable;

public class PaperExamHelper implements Parcelable {
    private String ID = "";
    private String Data = "";
    private TrainQues ques = null;
    private String type = "";
    private String UserAnswer = "";

    public static final Creator<PaperExamHelper> CREATOR = new Creator<PaperExamHelper>() {
        @Override
        public PaperExamHelper createFromParcel(Parcel in) {
            return new PaperExamHelper(in);
        }

        @Override
        public PaperExamHelper[] newArray(int size) {
            return new PaperExamHelper[size];
        }
    };

    public PaperExamHelper(String ID, String data, String UserAnswer, String type, TrainQues ques) {
        this.ID = ID;
        Data = data;
        this.UserAnswer = UserAnswer;
        this.ques = ques;
        this.type = type;
    }

    /**
     * Must read fields in the order writeToParcel writes them: ID first, then Data.
     */
    protected PaperExamHelper(Parcel in) {
        ID = in.readString();
        Data = in.readString();
    }

    /**
     * Leaves every field at its initializer: four empty strings and a null ques. No setter exists
     * for type or ques, so they keep those values.
     */
    public PaperExamHelper() {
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

    public TrainQues getQues() {
        return ques;
    }

    public String getType() {
        return type;
    }

    public void setUserAnswer(String userAnswer) {
        UserAnswer = userAnswer;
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
    }
}
