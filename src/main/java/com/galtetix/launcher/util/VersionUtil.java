/*
 * Describes one textbook version for a subject: book id, subject code, edition, grade, term,
 * textbook type and book name, with an optional ItemDTO attached. setVersionJson fills only part
 * of it from a JSON object. Callers set the other fields through the setters or directly, since
 * every field except itemDTO is public.
 */
package com.galtetix.launcher.util;

import com.galtetix.launcher.bean.ItemDTO;
import com.galtetix.launcher.entity.SubjectBase;

import org.json.JSONObject;

public class VersionUtil {
    /**
     * Starts as "", while the other strings start as null and the ints as 0.
     */
    public String ID = "";//id
    public int Subject; //科目
    public int EditionID;//版本id
    public String EditionName;//版本名称
    public int GradeID;//年级id
    public String GradeName;//年级名称
    public int TermID;//学期id
    public String TermName;
    public int typeId;//教材类型
    public String typeName;//教材类型名称
    public String BookName;//教材名称
    /**
     * Not filled by setVersionJson; only set and read through its accessors.
     */
    private ItemDTO itemDTO;


    /**
     * Reads "bookId", "subject", "termName", "editionName" and "typeName"; EditionID, GradeID,
     * GradeName, TermID, typeId and BookName are left untouched. The subject text is turned into a
     * numeric Id through SubjectBase.GetSubject and stored as that Id. Missing string keys become
     * "".
     */
    public void setVersionJson(JSONObject object){
        setID(object.optString("bookId"));
        setSubject(SubjectBase.GetSubject(object.optString("subject")).Id);
        setTermName(object.optString("termName"));
        setEditionName(object.optString("editionName"));
        setTypeName(object.optString("typeName"));
    }

    public String getID() {
        return ID;
    }

    public int getSubject() {
        return Subject;
    }

    public int getEditionID() {
        return EditionID;
    }

    public String getEditionName() {
        return EditionName;
    }

    public int getGradeID() {
        return GradeID;
    }

    public String getGradeName() {
        return GradeName;
    }

    public int getTermID() {
        return TermID;
    }

    public String getTermName() {
        return TermName;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setSubject(int subject) {
        Subject = subject;
    }

    public void setEditionID(int editionID) {
        EditionID = editionID;
    }

    public void setEditionName(String editionName) {
        EditionName = editionName;
    }

    public void setGradeID(int gradeID) {
        GradeID = gradeID;
    }

    public void setGradeName(String gradeName) {
        GradeName = gradeName;
    }

    public void setTermID(int termID) {
        TermID = termID;
    }

    public void setTermName(String termName) {
        TermName = termName;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getBookName() {
        return BookName;
    }

    public void setBookName(String bookName) {
        BookName = bookName;
    }

    public ItemDTO getItemDTO() {
        return itemDTO;
    }

    public void setItemDTO(ItemDTO itemDTO) {
        this.itemDTO = itemDTO;
    }
}
