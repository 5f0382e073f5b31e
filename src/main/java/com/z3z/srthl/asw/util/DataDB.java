/*
 * Persists three kinds of records in one Realm table, told apart by the integer type: messages
 * (0), background usage (2) and font usage (3). Each save helper fills an unmanaged instance,
 * stamps create_date with the current millisecond time and copies it into the Realm inside its own
 * transaction. The static queries filter by type, and single lookups also filter by exact
 * create_date. Lists are then sorted by create_date or by the time string. All accessors go
 * through the realmGet$/realmSet$ pairs so that Realm's proxy can supply stored values.
 */
package com.z3z.srthl.asw.util;

import io.realm.Sort;
import io.realm.com_z3z_srthl_asw_util_DataDBRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import io.realm.RealmQuery;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Each type uses its own group of fields. Messages fill name, time, color, year, note, theme,
 * timeRemind and the two display flags, backgrounds fill isOpen and canUse, and fonts fill
 * fontNumber and fontCanUse. Fields outside a row's group are stored with their Java defaults (0,
 * false or null).
 */
public class DataDB extends RealmObject implements com_z3z_srthl_asw_util_DataDBRealmProxyInterface {
    /**
     * Every save helper sets this to System.currentTimeMillis(), and the getThe* lookups match it
     * exactly, so it serves as the record's key. Two saves in the same millisecond get the same
     * value.
     */
    public Long create_date;//创建时间
    public String name;//姓名
    /**
     * Kept as text. getAllDate and the other message lists sort on it as a string, so the order
     * follows characters and matches date order only when every value has the same fixed-width
     * layout.
     */
    public String time;//时间
    public int color;//天的颜色
    public String year;//当<isTodayYear为true>需要根据年份来显示是否显示
    public String note;//内容
    public int theme;//主题
    public String timeRemind;//提醒时间
    public int type;//类型,0:表示留言,2:表示背景,3:表示字体
    public boolean isLifetime;//是否永久显示
    public boolean isTodayYear;//是否仅仅今年显示


    public int isOpen;//背景是否打开<isOpen取值为绘制背景的id>

    public boolean canUse;//是否已经使用

    public int fontNumber;//字体的标识
    public boolean fontCanUse;//字体是否可用


    /**
     * A plain new DataDB() is not a proxy, so the check fails and nothing runs. Only a
     * Realm-generated proxy subclass gets its object context injected here.
     */
    public DataDB() {
        // 代理对象需要先初始化自身状态
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    //保存留言内容
    public static void saveMessage(Realm realm, String name, String time, String timeRemind,String note, int theme,int color, boolean isLifetime, boolean isTodayYear,String year) {
        // The record is built unmanaged first so the field writes need no transaction. Only the
        // copy into the Realm below runs inside one.
        DataDB record = new DataDB();
        // There is no setType accessor, so the type code is written through the proxy setter
        // directly. saveOpenBackground and saveFont do the same with 2 and 3.
        record.realmSet$type(0);
        record.setCreate_date(System.currentTimeMillis());
        record.setName(name);
        record.setTime(time);
        record.setTimeRemind(timeRemind);
        record.setNote(note);
        record.setTheme(theme);
        record.setColor(color);
        record.setLifetime(isLifetime);
        record.setTodayYear(isTodayYear);
        record.setYear(year);

        // Realm rejects a second beginTransaction on the same instance, so this must not be called
        // while the caller already holds an open write transaction.
        realm.beginTransaction();
        // copyToRealm writes a managed copy and returns it. The returned object is dropped, so a
        // caller that needs the stored row must look it up again, for example by create_date.
        realm.copyToRealm(record);
        realm.commitTransaction();
    }

    //保存背景使用情况
    public static void saveOpenBackground(Realm realm, int isOpen, boolean canUse) {
        DataDB record = new DataDB();
        record.realmSet$type(2);

        record.setCreate_date(System.currentTimeMillis());

        record.setIsOpen(isOpen);

        record.setCanUse(canUse);
        realm.beginTransaction();
        realm.copyToRealm(record);
        realm.commitTransaction();

    }


    //保存字体使用情况
    public static void saveFont(Realm realm, int fontNumber, boolean fontCanUse) {
        DataDB record = new DataDB();
        record.realmSet$type(3);

        record.setCreate_date(System.currentTimeMillis());

        record.setFontNumber(fontNumber);

        record.setFontCanUse(fontCanUse);
        realm.beginTransaction();
        realm.copyToRealm(record);
        realm.commitTransaction();
    }

    /**
     * Returns every background-usage row, oldest first by create_date. An empty table gives an
     * empty result, not null.
     */
    public static RealmResults<DataDB> getOpenBackground(Realm realm) {
        RealmQuery<DataDB> query = realm.where(DataDB.class);
        query.equalTo("type", 2);
        RealmResults<DataDB> messages = query.findAll();

        return messages.sort("create_date", Sort.ASCENDING);
    }


    public static RealmResults<DataDB> getOpenFont(Realm realm) {
        RealmQuery<DataDB> query = realm.where(DataDB.class);
        query.equalTo("type", 3);
        RealmResults<DataDB> messages = query.findAll();

        return messages.sort("create_date", Sort.ASCENDING);
    }


    /**
     * 指定创建时间的留言数据
     *
     * @param realm
     * @param date
     * @return
     */
    public static DataDB getTheMomentDate(Realm realm, Long date) {
        RealmQuery<DataDB> query = realm.where(DataDB.class);
        query.equalTo("type", 0);
        query.equalTo("create_date", date);
        // first(null) yields the first matching row, or null when no message has exactly this
        // create_date.
        return query.findAll().first(null);
    }

    /**
     * 指定创建时间的背景数据
     *
     * @param realm
     * @param date
     * @return
     */
    public static DataDB getTheOpenBackground(Realm realm, Long date) {
        // Same lookup as getTheMomentDate, restricted to background rows.
        RealmQuery<DataDB> query = realm.where(DataDB.class);
        query.equalTo("type", 2);
        query.equalTo("create_date", date);
        return query.findAll().first(null);
    }

    /**
     * 当前事件的数据
     *
     * @param realm
     * @param date
     * @return
     */
    public static DataDB getTheMomentFont(Realm realm, Long date) {
        // Same lookup, restricted to font rows (type 3).
        RealmQuery<DataDB> query = realm.where(DataDB.class);
        query.equalTo("type", 3);
        query.equalTo("create_date", date);
        return query.findAll().first(null);
    }


    /**
     * 查询所有的时间倒计时数据
     *
     * @param realm
     */
    public static RealmResults<DataDB> getAllDate(Realm realm) {

        // All message rows regardless of their display flags, ordered by the time string.
        RealmQuery<DataDB> query = realm.where(DataDB.class);
        query.equalTo("type", 0);
        RealmResults<DataDB> results = query.findAll();
        return results.sort("time", Sort.ASCENDING);
    }

    /**
     * 查询所有永久展示的数据
     *
     * @param realm
     */
    public static RealmResults<DataDB> getAllDateLifetime(Realm realm) {

        RealmQuery<DataDB> query = realm.where(DataDB.class);
        query.equalTo("type", 0);
        // isTodayYear is not checked here, so a row with both flags set appears in this list and
        // also in getAllDateTodayYear.
        query.equalTo("isLifetime", true);
        RealmResults<DataDB> results = query.findAll();
        return results.sort("time", Sort.ASCENDING);
    }

    /**
     * 查询当前年份内的时间倒计时数据
     *
     * @param realm
     */
    public static RealmResults<DataDB> getAllDateTodayYear(Realm realm) {
        // The current year is formatted as four digits in the device's default time zone. A row
        // matches only if its stored year string equals that text exactly, so a year saved in any
        // other format never matches.
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        Date date = new Date();
        String cur = format.format(date);

        RealmQuery<DataDB> query = realm.where(DataDB.class);
        query.equalTo("type", 0);
        query.equalTo("year", cur);
        query.equalTo("isTodayYear", true);
        RealmResults<DataDB> results = query.findAll();
        return results.sort("time", Sort.ASCENDING);
    }

    /**
     * 查询数据库中是否存在某一类型的数据
     *
     * @param realm
     * @param type
     * @return
     */
    public static boolean isHave(Realm realm, int type) {

        // Counts every row of the given type and returns true if at least one exists. For example,
        // isHave(realm, 3) is true after a single saveFont call.
        RealmQuery<DataDB> query = realm.where(DataDB.class);
        query.equalTo("type", type);
        RealmResults<DataDB> results = query.findAll();
        if (results.size() > 0) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * The getters and setters call the realmGet$/realmSet$ methods below instead of touching
     * fields directly. A Realm proxy subclass that overrides those methods then supplies the
     * stored value, while an unmanaged instance simply reads and writes its public fields.
     */
    public int getColor() {
        return realmGet$color();
    }

    public boolean isLifetime() {
        return realmGet$isLifetime();
    }

    public void setLifetime(boolean lifetime) {
        realmSet$isLifetime(lifetime);
    }

    public boolean isTodayYear() {
        return realmGet$isTodayYear();
    }

    public void setTodayYear(boolean todayYear) {
        realmSet$isTodayYear(todayYear);
    }

    public void setColor(int color) {
        realmSet$color(color);
    }

    public String getYear() {
        return realmGet$year();
    }

    public void setYear(String year) {
        realmSet$year(year);
    }

    public Long getCreate_date() {
        return realmGet$create_date();
    }

    public void setCreate_date(Long create_date) {
        realmSet$create_date(create_date);
    }

    public String getTimeRemind() {
        return realmGet$timeRemind();
    }

    public void setTimeRemind(String timeRemind) {
        realmSet$timeRemind(timeRemind);
    }

    public int getTheme() {
        return realmGet$theme();
    }

    public void setTheme(int theme) {
        realmSet$theme(theme);
    }

    public boolean isFontCanUse() {
        return realmGet$fontCanUse();
    }

    public void setFontCanUse(boolean fontCanUse) {
        realmSet$fontCanUse(fontCanUse);
    }

    public int getFontNumber() {
        return realmGet$fontNumber();
    }

    public void setFontNumber(int fontNumber) {
        realmSet$fontNumber(fontNumber);
    }

    public boolean isCanUse() {
        return realmGet$canUse();
    }

    public void setCanUse(boolean canUse) {
        realmSet$canUse(canUse);
    }

    public String getNote() {
        return realmGet$note();
    }

    public void setNote(String note) {
        realmSet$note(note);
    }


    public int getIsOpen() {
        return realmGet$isOpen();
    }

    /**
     * The value given here is the id of the drawn background.
     */
    public void setIsOpen(int isOpen) {
        realmSet$isOpen(isOpen);
    }


    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getTime() {
        return realmGet$time();
    }

    public void setTime(String time) {
        realmSet$time(time);
    }

    // Realm 代理访问方法

    @Override
    public boolean realmGet$canUse() {
        return canUse;
    }

    @Override
    public int realmGet$color() {
        return color;
    }

    @Override
    public Long realmGet$create_date() {
        return create_date;
    }

    @Override
    public boolean realmGet$fontCanUse() {
        return fontCanUse;
    }

    @Override
    public int realmGet$fontNumber() {
        return fontNumber;
    }

    @Override
    public boolean realmGet$isLifetime() {
        return isLifetime;
    }

    @Override
    public int realmGet$isOpen() {
        return isOpen;
    }

    @Override
    public boolean realmGet$isTodayYear() {
        return isTodayYear;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$note() {
        return note;
    }

    @Override
    public int realmGet$theme() {
        return theme;
    }

    @Override
    public String realmGet$time() {
        return time;
    }

    @Override
    public String realmGet$timeRemind() {
        return timeRemind;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$year() {
        return year;
    }

    @Override
    public void realmSet$canUse(boolean canUse) {
        this.canUse = canUse;
    }

    @Override
    public void realmSet$color(int color) {
        this.color = color;
    }

    @Override
    public void realmSet$create_date(Long create_date) {
        this.create_date = create_date;
    }

    @Override
    public void realmSet$fontCanUse(boolean fontCanUse) {
        this.fontCanUse = fontCanUse;
    }

    @Override
    public void realmSet$fontNumber(int fontNumber) {
        this.fontNumber = fontNumber;
    }

    @Override
    public void realmSet$isLifetime(boolean isLifetime) {
        this.isLifetime = isLifetime;
    }

    @Override
    public void realmSet$isOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    @Override
    public void realmSet$isTodayYear(boolean isTodayYear) {
        this.isTodayYear = isTodayYear;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$note(String note) {
        this.note = note;
    }

    @Override
    public void realmSet$theme(int theme) {
        this.theme = theme;
    }

    @Override
    public void realmSet$time(String time) {
        this.time = time;
    }

    @Override
    public void realmSet$timeRemind(String timeRemind) {
        this.timeRemind = timeRemind;
    }

    @Override
    public void realmSet$type(int type) {
        // This is the only writer of type. The save helpers call it with 0, 2 or 3, and the
        // queries filter on the same numbers.
        this.type = type;
    }

    @Override
    public void realmSet$year(String year) {
        this.year = year;
    }

}
