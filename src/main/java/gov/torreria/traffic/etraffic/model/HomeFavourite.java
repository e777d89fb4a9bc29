/*
 * A Realm-persisted record of one home-screen favourite: English and Chinese names, a home flag, a
 * sort position, an int id and a picture URI string. Each public getter and setter goes through
 * the realmGet$/realmSet$ pair instead of touching the field. When the instance is a Realm proxy,
 * the proxy's overrides of that pair read and write the stored row; on a plain unmanaged object
 * they fall back to the backing fields.
 */
package gov.torreria.traffic.etraffic.model;

import io.realm.RealmObject;
import io.realm.gov_torreria_traffic_etraffic_model_HomeFavouriteRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class HomeFavourite extends RealmObject
        implements gov_torreria_traffic_etraffic_model_HomeFavouriteRealmProxyInterface {

    /**
     * These backing fields are read and written only through the realmGet$/realmSet$ pair. A
     * managed proxy overrides that pair, so reading the fields directly on a managed object would
     * not show stored values.
     */
    private String englishName;
    private String chineseName;
    private boolean homeFlag;
    private int homeSort;
    private int id;
    private String picUri;

    public HomeFavourite() {
        // Context injection has to run before the setters below. On a proxy, those setters go
        // through the overridden realmSet$ methods, which need that context.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Defaults are false, 0 and 0; the String fields stay null until set.
        setHomeFlag(false);
        setHomeSort(0);
        setId(0);
    }


    public String getEnglishName() {
        return realmGet$englishName();
    }

    public void setEnglishName(String englishName) {
        realmSet$englishName(englishName);
    }

    public String getChineseName() {
        return realmGet$chineseName();
    }

    public void setChineseName(String chineseName) {
        realmSet$chineseName(chineseName);
    }

    public boolean isHomeFlag() {
        return realmGet$homeFlag();
    }

    public void setHomeFlag(boolean homeFlag) {
        realmSet$homeFlag(homeFlag);
    }

    public int getHomeSort() {
        return realmGet$homeSort();
    }

    public void setHomeSort(int homeSort) {
        realmSet$homeSort(homeSort);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getpicUri() {
        return realmGet$picUri();
    }

    public void setpicUri(String picUri) {
        realmSet$picUri(picUri);
    }

    @Override
    public String realmGet$chineseName() {
        return chineseName;
    }

    @Override
    public String realmGet$englishName() {
        return englishName;
    }

    @Override
    public boolean realmGet$homeFlag() {
        return homeFlag;
    }

    @Override
    public int realmGet$homeSort() {
        return homeSort;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$picUri() {
        return picUri;
    }

    @Override
    public void realmSet$chineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    @Override
    public void realmSet$englishName(String englishName) {
        this.englishName = englishName;
    }

    @Override
    public void realmSet$homeFlag(boolean homeFlag) {
        this.homeFlag = homeFlag;
    }

    @Override
    public void realmSet$homeSort(int homeSort) {
        this.homeSort = homeSort;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$picUri(String picUri) {
        this.picUri = picUri;
    }
}
