// Stand-in for the interface Realm's processor generates for the model DataDB: its field accessors.
package io.realm;

public interface com_z3z_srthl_asw_util_DataDBRealmProxyInterface {
    boolean realmGet$canUse();
    int realmGet$color();
    Long realmGet$create_date();
    boolean realmGet$fontCanUse();
    int realmGet$fontNumber();
    boolean realmGet$isLifetime();
    int realmGet$isOpen();
    boolean realmGet$isTodayYear();
    String realmGet$name();
    String realmGet$note();
    int realmGet$theme();
    String realmGet$time();
    String realmGet$timeRemind();
    int realmGet$type();
    String realmGet$year();
    void realmSet$canUse(boolean canUse);
    void realmSet$color(int color);
    void realmSet$create_date(Long create_date);
    void realmSet$fontCanUse(boolean fontCanUse);
    void realmSet$fontNumber(int fontNumber);
    void realmSet$isLifetime(boolean isLifetime);
    void realmSet$isOpen(int isOpen);
    void realmSet$isTodayYear(boolean isTodayYear);
    void realmSet$name(String name);
    void realmSet$note(String note);
    void realmSet$theme(int theme);
    void realmSet$time(String time);
    void realmSet$timeRemind(String timeRemind);
    void realmSet$type(int type);
    void realmSet$year(String year);
}
