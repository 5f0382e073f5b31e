/*
 * Stores a file path together with a text string as one Realm record. insertForDB writes a new
 * record, and getText never returns null.
 */
package com.z3z.srthl.asw.util;

import io.realm.com_z3z_srthl_asw_util_DataDBSoundRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.Realm;
import io.realm.RealmObject;

public class DataDBSound extends RealmObject implements com_z3z_srthl_asw_util_DataDBSoundRealmProxyInterface {

    public String filePath;
    public String text;

    public DataDBSound() {
        // 代理对象需要先初始化自身状态
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Fills an unmanaged object and inserts it inside its own transaction. insert returns nothing,
     * so no managed handle is kept, and this must not run inside an already open write
     * transaction.
     */
    public static void insertForDB(Realm realm,String filePath,String text){
        DataDBSound sound=new DataDBSound();
        sound.realmSet$filePath(filePath);
        sound.realmSet$text(text);
        realm.beginTransaction();
        realm.insert(sound);
        realm.commitTransaction();
    }


    public String getFilePath() {
        return realmGet$filePath();
    }

    public void setFilePath(String path) {
        realmSet$filePath(path);
    }

    public String getText() {
        // Null and empty stored text both come back as "", so callers can use the result without a
        // null check.
        if(realmGet$text() == null || realmGet$text().isEmpty()){
            return "";
        }else {
            return realmGet$text();
        }
    }

    public void setText(String text) {
        realmSet$text(text);
    }

    @Override
    public String realmGet$filePath() {
        return filePath;
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public void realmSet$filePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public void realmSet$text(String text) {
        this.text = text;
    }


}
