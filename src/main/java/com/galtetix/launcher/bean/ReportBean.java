/*
 * Builds a report model from a JSON object: exam totals, three integer counts, a list of point
 * rates, two lists of radar ability entries and a list of training entries. createReportFromJSON
 * starts from a fresh instance whose fields already hold defaults, then overwrites only the keys
 * present in the input. Lists are replaced wholesale by freshly built lists rather than appended
 * to. The nested types are plain holders with public fields.
 */
package com.galtetix.launcher.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportBean {
    /**
     * ExamTotal is an inner class, so it is created here from the enclosing instance. Its field
     * defaults stay in place when the JSON lacks an ExamTotal object.
     */
    public ExamTotal ExamTotal = new ExamTotal();
    public int WeaknessPoint = 0;
    public int StrongPoint = 0;
    public int NotStart = 0;
    public List<Point> PointAnalyses = new ArrayList<>();
    /**
     * Map here is the nested class below, not java.util.Map, which is not imported.
     */
    public List<Map> MyRadarMaps = new ArrayList<>();
    public List<Map> AllRadarMaps = new ArrayList<>();
    public List<Train> Individuations = new ArrayList<>();

    /**
     * Non-static, unlike the other nested types, so creating one needs a ReportBean instance.
     */
    public class ExamTotal
    {
        public String ExamNum = "";
        public double ExamDefeatRate = 0;
        public String TopicNum = "";
        public double TopicDefeatRate = 0;
        public int Difficulty = 0;
        public double AverageRate = 0;
        public double AverageDefeatRate = 0;
    }

    public static class Point
    {
        public String Point = "";
        public String PointName = "";
        public double PointRate = 0;
    }

    public static class Map
    {
        public double AbilityRate = 0;
        public String AbilityNo = "";
        public String AbilityName = "";
    }

    public static class Train
    {
        public String ID = "";
        public String ExamId = "";
        public String QuesPoint = "";
        public String QuesIds = "";
        public String TrainStatus = "";
    }






    /**
     * json must be non-null, since its first use dereferences it.
     */
    public static ReportBean createReportFromJSON(JSONObject json)
    {
        ReportBean reportBean = new ReportBean();
        // optJSONObject yields null when the key is absent or its value is not an object, and in
        // that case the whole totals block keeps its defaults.
        if(json.optJSONObject("ExamTotal") != null)
        {
            JSONObject jsonObject = json.optJSONObject("ExamTotal");
            if(jsonObject.has("ExamNum"))
            {
             reportBean.ExamTotal.ExamNum =jsonObject.optString("ExamNum");
            }
            // Guarded by has, but a present non-numeric value still becomes NaN through optDouble,
            // replacing the 0 default.
            if(jsonObject.has("ExamDefeatRate"))
            {
              reportBean.ExamTotal.ExamDefeatRate =jsonObject.optDouble("ExamDefeatRate");
            }

            if(jsonObject.has("TopicNum"))
            {
             reportBean.ExamTotal.TopicNum =jsonObject.optString("TopicNum");
            }

            if(jsonObject.has("TopicDefeatRate"))
            {
             reportBean.ExamTotal.TopicDefeatRate =jsonObject.optDouble("TopicDefeatRate");
            }
            if(jsonObject.has("Difficulty"))
            {
             reportBean.ExamTotal.Difficulty =jsonObject.optInt("Difficulty");
            }
            if(jsonObject.has("AverageRate"))
            {
             reportBean.ExamTotal.AverageRate =jsonObject.optDouble("AverageRate");
            }
            if(jsonObject.has("AverageDefeatRate"))
            {
             reportBean.ExamTotal.AverageDefeatRate =jsonObject.optDouble("AverageDefeatRate");
            }
        }

        if(json.has("WeaknessPoint"))
        {
            reportBean.WeaknessPoint = json.optInt("WeaknessPoint");
        }

        if(json.has("StrongPoint"))
        {
            reportBean.StrongPoint = json.optInt("StrongPoint");
        }

        if(json.has("NotStart"))
        {
            reportBean.NotStart = json.optInt("NotStart");
        }

        if(json.has("PointAnalyses"))
        {
            // If the key exists but its value is not an array, optJSONArray returns null. The loop
            // is then skipped and PointAnalyses becomes an empty list.
            List<Point> data = new ArrayList<>();
            JSONArray array = json.optJSONArray("PointAnalyses");
            for(int i =0; array != null && i < array.length(); i++)
            {
                Point point = new Point();
                JSONObject jsonObject = array.optJSONObject(i);
                point.Point = jsonObject.optString("Point");
                point.PointName = jsonObject.optString("PointName");
                // There is no has check inside the loop, so a missing PointRate becomes NaN and a
                // missing string becomes empty text.
                point.PointRate = jsonObject.optDouble("PointRate");
                data.add(point);
            }
            reportBean.PointAnalyses = data;
        }

        if(json.has("MyRadarMaps"))
        {
            List<Map> data = new ArrayList<>();
            JSONArray array = json.optJSONArray("MyRadarMaps");
            // Same null-array handling as above, written as an explicit check; the AllRadarMaps
            // block below repeats this parsing.
            if(array!=null){
                for(int i =0; i < array.length(); i++)
                {
                    Map p = new Map();
                    JSONObject jsonObject = array.optJSONObject(i);
                    p.AbilityRate = jsonObject.optDouble("AbilityRate");
                    p.AbilityNo = jsonObject.optString("AbilityNo");
                    p.AbilityName = jsonObject.optString("AbilityName");
                    data.add(p);
                }
            }

            // The list keeps the array's order, index for index.
            reportBean.MyRadarMaps = data;
        }

        if(json.has("AllRadarMaps"))
        {
            List<Map> data = new ArrayList<>();
            JSONArray array = json.optJSONArray("AllRadarMaps");
            if(array!=null){
                for(int i =0; i < array.length(); i++)
                {
                    Map p = new Map();
                    JSONObject jsonObject = array.optJSONObject(i);
                    p.AbilityRate = jsonObject.optDouble("AbilityRate");
                    p.AbilityNo = jsonObject.optString("AbilityNo");
                    p.AbilityName = jsonObject.optString("AbilityName");
                    data.add(p);
                }
            }
            reportBean.AllRadarMaps = data;
        }

        if(json.has("Individuations"))
        {
            List<Train> data = new ArrayList<>();
            JSONArray array = json.optJSONArray("Individuations");
            for(int i =0; array != null && i < array.length(); i++)
            {
                Train train = new Train();
                JSONObject jsonObject = array.optJSONObject(i);
                // Every Train field is read with optString, so a numeric value arrives in its text
                // form.
                train.ID = jsonObject.optString("ID");
                train.ExamId = jsonObject.optString("ExamId");
                train.QuesPoint = jsonObject.optString("QuesPoint");
                train.QuesIds = jsonObject.optString("QuesIds");
                train.TrainStatus = jsonObject.optString("TrainStatus");
                data.add(train);
            }
            reportBean.Individuations = data;
        }

        // Keys that never appear leave the initial empty lists and zero counts in place.
        return reportBean;
    }

}
