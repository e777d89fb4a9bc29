/*
 * Keeps two Realm databases, one for the home page shortcut list and one for saved favourites,
 * behind one process-wide instance. initRealm must run first: it opens both files and stores their
 * Realm instances in fields that every query method uses. Each query wraps its read in a
 * begin/commit pair on the matching realm and stores the live results in a shared field before
 * returning them. The home list is seeded with thirteen default shortcuts when it is read while
 * empty, and the copy methods turn live results into detached lists.
 */
package gov.torreria.traffic.etraffic.utilities;

import android.content.Context;
import android.util.Log;

import gov.torreria.traffic.etraffic.model.HomeFavourite;
import gov.torreria.traffic.etraffic.model.MyFavourite;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *  implement Realm database
 *
 */
public class MyFavouriteManager {
    private String TAG = "MyFavouriteManager";
    private Realm realmMyFavourite;
    private RealmConfiguration configurationMyFavourite;
    private Realm realmHomeFavourite;
    private RealmConfiguration configurationHomeFavourite;



    /**
     * Shared by both getData overloads and overwritten by each query; a type matching no branch
     * returns whatever this last held, or null before any match.
     */
    private RealmResults<MyFavourite> myFavouriteList;

    private RealmResults<HomeFavourite> homeFavouriteList;
    /**
     * Paired by index with widgetSorts: widgetFlag descending puts entries with the flag set
     * first, then widgetSort ascending orders within each group.
     */
    public static final String[] widgetFields = new String[]{"widgetFlag", "widgetSort"};
    public static final Sort[] widgetSorts = new Sort[]{Sort.DESCENDING, Sort.ASCENDING};

    public static final String[] favouriteFields = new String[]{"favouriteSort"};
    public static final Sort[] favouriteSorts = new Sort[]{Sort.ASCENDING};
    /**
     * Same pattern for home entries: homeFlag descending, then homeSort ascending, so shown
     * shortcuts come first in their stored order.
     */
    private final String[] homeFavouriteFields = new String[]{"homeFlag", "homeSort"};
    private final Sort[] homeFavouriteSorts = new Sort[]{Sort.DESCENDING, Sort.ASCENDING};
    /**
     * Type selectors for getData, mapped there to stored type strings such as isParking;
     * IS_EVPARKING is handled only by the overload that takes its own sort arrays.
     */
    public static final int IS_PARKING = 0;
    public static final int IS_BUS_STOP = 1;
    public static final int IS_BIKE = 2;
    public static final int IS_EVPARKING = 4;

    /**
     * Selects every favourite regardless of type.
     */
    public static final int IS_ALL = 99;
    private Context mContext;
    /**
     * Default shortcut names, paired by index with homeNameEnList; a name's index becomes its id
     * and homeSort when seeding, and indexes 0 to 4 start visible, so both lists must keep equal
     * length and order, and names must be unique for indexOf to return each one's own position.
     */
    private final List<String> homeNameChList = Arrays.asList(
            "停車繳費",
            "停車資訊",
            "公車動態",
            "即時路況",
            "景點周邊停車場",
            "公共自行車",
            "高鐵時刻",
            "台鐵時刻",
            "計程車資訊",
            "違規拖吊查詢",
            "台中捷運時刻",
            "違規罰鍰查詢",
            "電動車充電站"
    );

    private final List<String> homeNameEnList = Arrays.asList(
            "Pay Parking Fee",
            "Parking Info",
            "Bus",
            "Real-time Traffic Conditions",
            "Parking Lot Recommended Nearby Attractions",
            "iBike",
            "THSR Schedule",
            "TRA Schedule",
            "Taxi",
            "Tow",
            "TMRT",
            "Penalty",
            "Charging Station"
    );
    private static MyFavouriteManager mMyFavManager;

    private MyFavouriteManager(Context context) {
        mContext = context;

    }

    /**
     * The first call's context is kept for the life of the process; later calls ignore their
     * argument and return the same instance.
     */
    public static MyFavouriteManager getInstance(Context context) {
        if (mMyFavManager == null) {
            synchronized (MyFavouriteManager.class) {
                if (mMyFavManager == null) {
                    mMyFavManager = new MyFavouriteManager(context);
                }
            }
        }
        return mMyFavManager;
    }

    /**
     * Each configuration is made the default just before getDefaultInstance, so the order matters:
     * the home realm opens on HomeFavourite.realm, then the default switches and the favourites
     * realm opens on MyFavourite.realm, which stays the default afterwards. The null checks keep
     * existing instances on repeated calls.
     */
    public void initRealm() {
        Realm.init(mContext);
        //init homeFavourite
        if (configurationHomeFavourite == null) {
            // With deleteRealmIfMigrationNeeded, a schema version change deletes the stored home
            // entries instead of migrating them, after which getHomeFavouriteList seeds the
            // defaults again.
            configurationHomeFavourite = new RealmConfiguration.Builder()
                    .schemaVersion(4)
                    .deleteRealmIfMigrationNeeded()
                    .name("HomeFavourite.realm")
                    .build();
            Realm.setDefaultConfiguration(configurationHomeFavourite);

        }
        if (realmHomeFavourite == null) {
            realmHomeFavourite = Realm.getDefaultInstance();
        }
        if (configurationMyFavourite == null) {
            configurationMyFavourite = new RealmConfiguration.Builder()
                    .schemaVersion(0)
                    .deleteRealmIfMigrationNeeded()
                    .name("MyFavourite.realm")
                    .build();
            Realm.setDefaultConfiguration(configurationMyFavourite);
        }
        if (realmMyFavourite == null) {
            realmMyFavourite = Realm.getDefaultInstance();
        }
    }

    public RealmResults<MyFavourite> getBusData() {
        return getData(IS_BUS_STOP, true);
    }

    public RealmResults<MyFavourite> getBikeData() {
        return getData(IS_BIKE, true);
    }

    public RealmResults<MyFavourite> getParkingData() {
        return getData(IS_PARKING, true);
    }


    /**
     * @param type     one of the IS_* type constants.
     * @param isWidget whether to keep only entries with widgetFlag set.
     * @return the matching favourites, sorted by widget fields.
     */
    public RealmResults<MyFavourite> getData(int type, boolean isWidget) {
        // Every query method needs initRealm to have run first, or the realm field is null.
        beginMyFavouriteTransaction();
        // With isWidget true, the widgetFlag filter leaves the descending flag sort nothing to
        // separate, so results are ordered by widgetSort alone; IS_ALL applies no flag filter in
        // either branch.
        if (isWidget) {
            if (type == IS_BUS_STOP) {
                myFavouriteList = realmMyFavourite.where(MyFavourite.class).equalTo("type", "isBusStop")
                        .equalTo("widgetFlag", true).sort(widgetFields, widgetSorts).findAll(); //only show the widgetFlag is true
                Log.i("debug1- myFavouriteList", myFavouriteList.toString());
            } else if (type == IS_PARKING) {
                myFavouriteList = realmMyFavourite.where(MyFavourite.class).equalTo("type", "isParking")
                        .equalTo("widgetFlag", true).sort(widgetFields, widgetSorts).findAll();
            } else if (type == IS_BIKE) {
                myFavouriteList = realmMyFavourite.where(MyFavourite.class).equalTo("type", "isBike")
                        .equalTo("widgetFlag", true).sort(widgetFields, widgetSorts).findAll();
            } else if (type == IS_ALL) {
                myFavouriteList = realmMyFavourite.where(MyFavourite.class).sort(widgetFields, widgetSorts).findAll();
            }
        } else {
            if (type == IS_BUS_STOP) {
                myFavouriteList = realmMyFavourite.where(MyFavourite.class).equalTo("type", "isBusStop").sort(widgetFields, widgetSorts).findAll();
            } else if (type == IS_PARKING) {
                myFavouriteList = realmMyFavourite.where(MyFavourite.class).equalTo("type", "isParking").sort(widgetFields, widgetSorts).findAll();
            } else if (type == IS_BIKE) {
                myFavouriteList = realmMyFavourite.where(MyFavourite.class).equalTo("type", "isBike").sort(widgetFields, widgetSorts).findAll();
            } else if (type == IS_ALL) {
                myFavouriteList = realmMyFavourite.where(MyFavourite.class).sort(widgetFields, widgetSorts).findAll();
            }
        }
        commitMyFavouriteTransaction();
        return myFavouriteList;
    }

    /**
     * Same type mapping as above, plus IS_EVPARKING, but ordered by caller-supplied fields and
     * directions paired by index.
     */
    public RealmResults<MyFavourite> getData(int type, String[] field, Sort[] sort) {
        beginMyFavouriteTransaction();
        if (type == IS_BUS_STOP) {
            myFavouriteList = realmMyFavourite.where(MyFavourite.class).equalTo("type", "isBusStop").sort(field, sort).findAll();
        } else if (type == IS_PARKING) {
            myFavouriteList = realmMyFavourite.where(MyFavourite.class).equalTo("type", "isParking").sort(field, sort).findAll();
        } else if (type == IS_BIKE) {
            myFavouriteList = realmMyFavourite.where(MyFavourite.class).equalTo("type", "isBike").sort(field, sort).findAll();
        } else if (type == IS_EVPARKING) {
            myFavouriteList = realmMyFavourite.where(MyFavourite.class).equalTo("type", "isEvParking").sort(field, sort).findAll();
        } else if (type == IS_ALL) {
            myFavouriteList = realmMyFavourite.where(MyFavourite.class).sort(field, sort).findAll();
        }
        commitMyFavouriteTransaction();
        return myFavouriteList;
    }


    //HomeFavourite attribute
    public RealmResults<HomeFavourite> getHomeFavouriteList(boolean isWidget) {
        // The write transaction begun here is what lets copyToRealm store the seeded defaults
        // below.
        beginHomeFavouriteTransaction();
        homeFavouriteList = realmHomeFavourite.where(HomeFavourite.class).sort(homeFavouriteFields, homeFavouriteSorts).findAll();
        // Example on first run: thirteen entries are created with id and homeSort 0 to 12 and
        // homeFlag true for 0 to 4, so a widget read returns those five ordered 0 to 4.
        if (homeFavouriteList.size() == 0) {
            // Seed the defaults; the first five entries are shown on the home page.
            List<HomeFavourite> list = new ArrayList<>();
            boolean isVisible = false;
            for (String name : homeNameChList) {
                HomeFavourite homeFavourite = new HomeFavourite();
                homeFavourite.setChineseName(name);
                homeFavourite.setEnglishName(homeNameEnList.get(homeNameChList.indexOf(name)));
                int position = homeNameChList.indexOf(name);
                if (position >= 0 && position <= 4) {
                    isVisible = true;
                } else {
                    isVisible = false;
                }
                homeFavourite.setHomeFlag(isVisible);
                homeFavourite.setHomeSort(homeNameChList.indexOf(name));
                homeFavourite.setId(homeNameChList.indexOf(name));
                homeFavourite.setpicUri("");
                list.add(homeFavourite);
            }
            getRealmHomeInstance().copyToRealm(list);

        }
        // Queried again so the result includes any seeded rows and applies the homeFlag filter
        // when isWidget is true.
        if (!isWidget) {
            homeFavouriteList = realmHomeFavourite.where(HomeFavourite.class).sort(homeFavouriteFields, homeFavouriteSorts).findAll();
        } else {
            homeFavouriteList = realmHomeFavourite.where(HomeFavourite.class).equalTo("homeFlag", true).sort(homeFavouriteFields, homeFavouriteSorts).findAll(); //only show the homeFlag is true
        }
        commitHomeFavouriteTransaction();
        return homeFavouriteList;
    }

    /**
     * Counts only shortcuts flagged for the home page.
     */
    public long getHomeFavouriteCount(){
        beginHomeFavouriteTransaction();
        long count = realmHomeFavourite.where(HomeFavourite.class).equalTo("homeFlag", true).count();
        commitHomeFavouriteTransaction();
        return count;
    }

    /**
     * Runs without a transaction; findFirst gives null when nothing matches. The routeId argument
     * is matched against the realId field.
     */
    public MyFavourite getMyFavouriteItem(String type, String routeId) {
        MyFavourite myFavourite;
        myFavourite = realmMyFavourite.where(MyFavourite.class).equalTo("type", type).equalTo("realId", routeId).findFirst();
        return myFavourite;
    }

    /**
     * Here routeId matches realId and subRouteId matches the routeId field, while direction and
     * stop sequence narrow the match to one stop.
     */
    public MyFavourite getMyFavouriteBusItem(String type, String routeId, String subRouteId, boolean isGo, int stopSequence) {
        MyFavourite myFavourite;
        myFavourite = realmMyFavourite.where(MyFavourite.class).equalTo("type", type).equalTo("realId", routeId)
                .equalTo("routeId", subRouteId).equalTo("isGo", isGo).equalTo("stopSequence", stopSequence).findFirst();
        return myFavourite;
    }

    /**
     * Realm throws IllegalStateException when no transaction is open; it is printed and swallowed,
     * so the caller continues either way.
     */
    public void commitHomeFavouriteTransaction() {
        try {
            realmHomeFavourite.commitTransaction();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void commitMyFavouriteTransaction() {
        try {
            realmMyFavourite.commitTransaction();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public Realm getRealmHomeInstance() {
        return realmHomeFavourite;

    }

    public Realm getRealmMyFavouriteInstance() {
        return realmMyFavourite;

    }

    /**
     * Realm throws when a transaction is already open on this thread; the exception is swallowed,
     * and the caller's later commit then ends the transaction that was already open.
     */
    public void beginHomeFavouriteTransaction() {
        try {
            realmHomeFavourite.beginTransaction();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void beginMyFavouriteTransaction() {
        try {
            realmMyFavourite.beginTransaction();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Closes only the home realm instance; the favourites realm stays open.
     */
    public void closeRealm() {
        realmHomeFavourite.close();
    }

    /**
     * copyFromRealm returns detached copies that can be read after the realm closes, but edits to
     * them are not saved unless written back.
     */
    public List<MyFavourite> copyFromMyFavouriteRealm(RealmResults<MyFavourite> realmResult) {
        beginMyFavouriteTransaction();
        List<MyFavourite> list = realmMyFavourite.copyFromRealm(realmResult);
        commitMyFavouriteTransaction();
        return list;
    }

    public List<HomeFavourite> copyHomeFavouriteFromRealm(RealmResults<HomeFavourite> realmResult) {
        beginHomeFavouriteTransaction();
        List<HomeFavourite> list = realmHomeFavourite.copyFromRealm(realmResult);
        commitHomeFavouriteTransaction();
        return list;
    }
}
