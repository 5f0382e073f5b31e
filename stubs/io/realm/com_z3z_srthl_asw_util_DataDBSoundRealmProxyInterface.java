// Stand-in for the interface Realm's processor generates for the model DataDBSound: its field accessors.
package io.realm;

public interface com_z3z_srthl_asw_util_DataDBSoundRealmProxyInterface {
    String realmGet$filePath();
    String realmGet$text();
    void realmSet$filePath(String filePath);
    void realmSet$text(String text);
}
