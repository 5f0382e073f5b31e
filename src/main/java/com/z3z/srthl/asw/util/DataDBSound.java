package com.z3z.srthl.asw.util;

import g.b.i0;
import g.b.j0.n_2;
import g.b.p;
import g.b.w;

/**
 * One record per sound: the path of its file and an optional text.
 */
public class DataDBSound extends w implements i0 {

    public String filePath;
    public String text;

    public DataDBSound() {
        // 代理对象需要先初始化自身状态
        if (this instanceof n_2) {
            ((n_2) this).a();
        }
    }

    public static void insertForDB(p realm,String filePath,String text){
        DataDBSound realmName=new DataDBSound();
        realmName.realmSet$filePath(filePath);
        realmName.realmSet$text(text);
        // The insert is wrapped in a begin and commit pair, the same as in DataDB.
        realm.a();
        realm.c(realmName);
        realm.m();
    }


    public String getFilePath() {
        return realmGet$filePath();
    }

    public void setFilePath(String path) {
        realmSet$filePath(path);
    }

    public String getText() {
        // Never returns null; a missing or empty text both come back as "".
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
