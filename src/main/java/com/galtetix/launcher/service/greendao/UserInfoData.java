package com.galtetix.launcher.service.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class UserInfoData {

    /**
     * 用户的ID,数据库中为PK
     * */
    @Id
    private String ID;

    @Generated
    public UserInfoData(String ID) {
        this.ID = ID;
    }

    @Generated
    public UserInfoData() {
    }

    public String getID() {
        return this.ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

}
