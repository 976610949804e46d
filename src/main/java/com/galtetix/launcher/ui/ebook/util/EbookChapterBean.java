/*
 * Turns a JSON array of chapter objects into beans, copying each object's "id" and "name" strings.
 */
package com.galtetix.launcher.ui.ebook.util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EbookChapterBean {
    public String ID;
    public String ChapterName;
    static public List<EbookChapterBean> creatFromChapterJson(JSONArray array){
        List<EbookChapterBean> list = new ArrayList<>();
        // A placeholder with an empty ID always comes first, so an empty array gives a one-item
        // list and array element i lands at index i+1.
        EbookChapterBean chapter=new EbookChapterBean();
        chapter.ID="";
        chapter.ChapterName="选择章节";
        list.add(chapter);
        for (int i = 0; i < array.length(); i++) {
            EbookChapterBean bean = new EbookChapterBean();
            // Each element must be a JSON object; a missing "id" or "name" gives an empty string.
            JSONObject jsonObject = array.optJSONObject(i);
            bean.ID = jsonObject.optString("id");
            bean.ChapterName = jsonObject.optString("name");
            list.add(bean);
        }

        return list;
    }

}
