/*
 * Stand-in for the interface that Realm's annotation processor (not served here) generates for the model
 * class model/HomeFavourite: its realmGet$/realmSet$ accessors, which HomeFavourite implements over its
 * own fields.
 */
package io.realm;

public interface gov_torreria_traffic_etraffic_model_HomeFavouriteRealmProxyInterface {

    String realmGet$englishName();

    void realmSet$englishName(String value);

    String realmGet$chineseName();

    void realmSet$chineseName(String value);

    boolean realmGet$homeFlag();

    void realmSet$homeFlag(boolean value);

    int realmGet$homeSort();

    void realmSet$homeSort(int value);

    int realmGet$id();

    void realmSet$id(int value);

    String realmGet$picUri();

    void realmSet$picUri(String value);
}
