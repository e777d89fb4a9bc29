/*
 * Stores favourites and reminders in several separate SQLite files through one SQLiteOpenHelper
 * subclass, and the file name given at construction decides which tables onCreate builds. Callers
 * get a helper from getDbInstance, which keeps one helper in a SoftReference and replaces it
 * whenever a different file name is requested. Most public methods open the database with
 * getWritableDatabase or getReadableDatabase, run one statement or a short series of them, and
 * call close() before returning, so the next call reopens the file. Reads go through private
 * cursor builders, and the column order in each SELECT fixes the numeric indexes that the matching
 * list and item readers use.
 */
package gov.torreria.traffic.etraffic.utilities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.model.Reminder;
import gov.torreria.traffic.etraffic.model.items.ItemsBusReminding;
import gov.torreria.traffic.etraffic.model.items.ItemsBusRoute;
import gov.torreria.traffic.etraffic.model.items.ItemsCommonReminding;
import gov.torreria.traffic.etraffic.model.items.ItemsParkingSaveNum;
import gov.torreria.traffic.etraffic.model.items.ItemsRoadReminding;
import gov.torreria.traffic.etraffic.model.items.ItemsTrainStation;
import gov.torreria.traffic.etraffic.model.items.ItemsTravelTime;
import gov.torreria.traffic.etraffic.utils.AESUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class is DB manager
 * <p>
 * Create BUS Favorite Table Called "BusFavorite"
 * <p>
 * Column "BUS_COLUMN_ROUTE_ID"       String    Bus Favorite Table
 * Column "BUS_COLUMN_ROUTE_NAME"     String    Bus Favorite Table
 * Column "BUS_COLUMN_DEPARTURE"      String    Bus Favorite Table
 * Column "BUS_COLUMN_DESTINATION"    String    Bus Favorite Table
 * <p>
 * Create "BusReminding" Table
 * <p>
 * Column "BUS_COLUMN_ROUTE_ID"                String    Bus Reminding Table
 * Column "BUS_COLUMN_ROUTE_NAME"              String    Bus Reminding Table
 * Column "BUS_COLUMN_STOP_ID"                 String    Bus Reminding Table
 * Column "BUS_COLUMN_STOP_NAME"               String    Bus Reminding Table
 * Column "BUS_COLUMN_GO_OR_BACK"              Integer   Bus Reminding Table
 * Column "BUS_COLUMN_REMIND_MINUTES"          Integer   Bus Reminding Table
 * Column "BUS_COLUMN_REMIND_DAYS"             String    Bus Reminding Table
 * Column "BUS_COLUMN_REMIND_DURATION_START"   Long      Bus Reminding Table
 * Column "BUS_COLUMN_REMIND_DURATION_END"     Long      Bus Reminding Table
 * Column "BUS_COLUMN_IS_REMINDER_ON"          Boolean   Bus Reminding Table
 * <p>
 * Create TRA Station Table Called "TraStation"
 * <p>
 * Column "TRAIN_COLUMN_STATION_ID"            String    TRA Station Table
 * Column "TRAIN_COLUMN_STATION_NAME"          String    TRA Station Table
 * Column "TRAIN_COLUMN_STATION_NAME_EN"       String    TRA Station Table
 * Column "TRAIN_COLUMN_SAVED_DATE"            Long      TRA Station Table
 * <p>
 * Create HSR Station Table Called "HsrStation"
 * <p>
 * Column "TRAIN_COLUMN_STATION_ID"            String    HSR Station Table
 * Column "TRAIN_COLUMN_STATION_NAME"          String    HSR Station Table
 * Column "TRAIN_COLUMN_STATION_NAME_EN"       String    HSR Station Table
 * Column "TRAIN_COLUMN_SAVED_DATE"            Long      HSR Station Table
 * <p>
 * Create Travel Time Table Called "TravelTime"
 * <p>
 * Column "COLUMN_ROAD_ID"     Integer    Travel Time Table
 * Column "COLUMN_ROAD_NAME"   String     Travel Time Table
 * Column "COLUMN_ROAD_START"  String     Travel Time Table
 * Column "COLUMN_ROAD_END"    String     Travel Time Table
 * Column "COLUMN_REMIND_DAYS" String     Travel Time Table
 * Column "COLUMN_REMIND_TIME" Long       Travel Time Table
 * Column "COLUMN_IS_REMINDER_ON" Boolean Travel Time Table
 * <p>
 * Create Road Performance Table Called "RoadReminding"
 * <p>
 * Column "COLUMN_ROAD_ID"     Integer    Road Reminding Table
 * Column "COLUMN_ROAD_TAG"    String     Road Reminding Table
 * Column "COLUMN_LATITUDE"    Double     Road Reminding Table
 * Column "COLUMN_LONGITUDE"   Double     Road Reminding Table
 * Column "COLUMN_REMIND_DAYS" String     Road Reminding Table
 * Column "COLUMN_REMIND_TIME" Long       Road Reminding Table
 * Column "COLUMN_IS_REMINDER_ON" Boolean Road Reminding Table
 * <p>
 * Table "BikeReminding", Parking Reminding Table, Use Same Options
 * <p>
 * Column "COLUMN_STATION_ID"       String  Bike/Parking Reminding Table
 * Column "COLUMN_STATION_NAME"     String  Bike/Parking Reminding Table
 * Column "COLUMN_STATION_POSITION" String  Bike/Parking Reminding Table
 * Column "COLUMN_REMIND_DAYS"      String  Bike/Parking Reminding Table
 * Column "COLUMN_REMIND_TIME"      Long    Bike/Parking Reminding Table
 * Column "COLUMN_IS_REMINDER_ON"   Boolean Bike/Parking Reminding Table
 * <p>
 * Create Vehicle Number Table Called "VehicleNumber"
 */
public class FavoriteHelper extends SQLiteOpenHelper {

    /**
     * Table names that callers pass to the generic methods such as createTable, getReminderList,
     * deleteRemindingData and deleteTableData; the switch statements below compare against these
     * exact strings, so a renamed constant changes which branch a caller reaches.
     */
    public static final String BIKE_REMINDING_TABLE = "BikeReminding";
    public static final String VEHICLE_NUMBER_TABLE = "VehicleNumber";
    public static final String BUS_REMINDING_TABLE = "BusReminding";
    public static final String PARKING_REMINDING_TABLE = "ParkingReminding";
    public static final String ROAD_REMINDING_TABLE = "RoadReminding";
    public static final String TRAVEL_TIME_TABLE = "TravelTime";

    /**
     * File names accepted by getDbInstance; onCreate switches on the one this helper was built
     * with, so each table exists only in its own file (CommonReminding.db holds five tables,
     * TrainStation.db two, the others one each).
     */
    public static final String BUS_FAV_DB = "BusFavorite.db";
    public static final String TRAIN_STATION_DB = "TrainStation.db";
    public static final String COMMON_REMINDING_DB = "CommonReminding.db";
    public static final String VEHICLE_NUMBER_DB = "VehicleNumber.db";
    private static final String TAG = "FavoriteHelper";
    /**
     * Private table names; the TRA and HSR tables share one column layout and are chosen between
     * by the isTRA flags below.
     */
    private static final String BUS_FAVORITE_TABLE = "BusFavorite";
    private static final String TRA_STATION_TABLE = "TraStation";
    private static final String HSR_STATION_TABLE = "HsrStation";
    /**
     * Bus column names; BUS_COLUMN_IS_REMINDER_ON and COLUMN_IS_REMINDER_ON hold the same text
     * "IsReminderOn", so the flag column has one name in every reminding table.
     */
    private static final String BUS_COLUMN_ROUTE_ID = "RouteID";
    private static final String BUS_COLUMN_ROUTE_NAME = "RouteName";
    private static final String BUS_COLUMN_DEPARTURE = "Departure";
    private static final String BUS_COLUMN_DESTINATION = "Destination";
    private static final String BUS_COLUMN_GO_OR_BACK = "GoOrBack";
    private static final String BUS_COLUMN_STOP_ID = "StopID";
    private static final String BUS_COLUMN_STOP_NAME = "StopName";
    private static final String BUS_COLUMN_REMIND_MINUTES = "MinutesBeforeRemind";
    private static final String BUS_COLUMN_REMIND_DAYS = "DaysOfRemind";
    private static final String BUS_COLUMN_REMIND_DURATION_START = "StartOfRemindDuration";
    private static final String BUS_COLUMN_REMIND_DURATION_END = "EndOfRemindDuration";
    private static final String BUS_COLUMN_IS_REMINDER_ON = "IsReminderOn";
    /**
     * Train station columns; TRAIN_COLUMN_STATION_NAME_EN is also the column that onUpgrade adds
     * to files created at version 1.
     */
    private static final String TRAIN_COLUMN_STATION_ID = "TrainStationID";
    private static final String TRAIN_COLUMN_STATION_NAME = "TrainStationName";
    private static final String TRAIN_COLUMN_STATION_NAME_EN = "TrainStationNameEn";
    private static final String TRAIN_COLUMN_SAVED_DATE = "TrainStationSavedDate";
    /**
     * COLUMN_ROAD_ID is the autoincrement integer key of both RoadReminding and TravelTime, and
     * getReminderColumn returns it for those two tables.
     */
    private static final String COLUMN_ROAD_ID = "RoadID";
    private static final String COLUMN_ROAD_TAG = "RoadTag";
    private static final String COLUMN_ROAD_NAME = "RoadName";
    private static final String COLUMN_ROAD_START = "RoadStart";
    private static final String COLUMN_ROAD_END = "RoadEnd";
    private static final String COLUMN_LATITUDE = "Latitude";
    private static final String COLUMN_LONGITUDE = "Longitude";
    private static final String COLUMN_REMIND_DAYS = "RemindDays";
    private static final String COLUMN_REMIND_TIME = "RemindTime";
    private static final String COLUMN_IS_REMINDER_ON = "IsReminderOn";
    /**
     * Station columns shared by BikeReminding and ParkingReminding; COLUMN_STATION_ID is their
     * string primary key.
     */
    private static final String COLUMN_STATION_ID = "StationID";
    private static final String COLUMN_STATION_NAME = "StationName";
    private static final String COLUMN_STATION_POSITION = "StationPosition";
    /**
     * VehicleNumber columns: an autoincrement id and one text value that holds the output of
     * AESUtil.INSTANCE.encrypt.
     */
    private static final String COLUMN_VEHICLE_ID = "VehicleID";
    private static final String COLUMN_VEHICLE_NUMBER = "VehicleNumber";
    /**
     * Passed to SQLiteOpenHelper for every file, so a file stored at version 1 goes through
     * onUpgrade with oldVersion 1 and newVersion 2 the next time it is opened.
     */
    private static final int DB_VERSION = 2;
    /**
     * File name kept by the constructor; onCreate reads it to decide which CREATE TABLE statements
     * to run.
     */
    private String DATABASE_NAME;

    /**
     * Create Single instance for Favorite SQLite Database
     *
     * @param dbName Database Name String
     * @return Database Helper, Exist or Create New
     */
    public static FavoriteHelper getDbInstance(String dbName) {
        // The cached helper is null before the first call and also after the garbage collector
        // clears the SoftReference, which it may do under memory pressure.
        FavoriteHelper cached = SingleDB.INSTANCE == null ? null : SingleDB.INSTANCE.get();
        // A cached helper is reused only when it was opened on the same file; for example, with a
        // BusFavorite.db helper cached, a request for TrainStation.db builds a new helper and
        // replaces the cache, so a later request for BusFavorite.db builds yet another one.
        if ((cached == null)
                || !(cached.getDatabaseName().equals(dbName))) {
            return newInstance(dbName);
        } else {
            return cached;
        }
    }

    /**
     * newInstance
     * Initiate new SQLite Database helper
     *
     * @param dbName db name
     * @return SQLite Database instance
     */
    private static FavoriteHelper newInstance(String dbName) {
        // The application context is used so the helper does not hold an Activity; the new helper
        // replaces whatever the SoftReference held before.
        SingleDB.INSTANCE = new SoftReference<FavoriteHelper>(new FavoriteHelper(AppController.getInstance().getApplicationContext(), dbName));
        return SingleDB.INSTANCE.get();
    }

    /**
     * Private so that helpers are only built through newInstance and are always recorded in
     * SingleDB.
     */
    private FavoriteHelper(Context context, String name) {
        // A null CursorFactory gives the default cursors; DB_VERSION is what decides whether
        // onCreate or onUpgrade runs when the file is first opened.
        super(context, name, null, DB_VERSION);
        this.DATABASE_NAME = name;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Called once per file when it does not yet exist; a file name outside the four cases
        // creates no tables but still logs the creation message.
        switch (DATABASE_NAME) {
            case BUS_FAV_DB:
                sqLiteDatabase.execSQL(getBusFavoriteTableCommand());
                Log.i(TAG, "BUS_FAV_DB:" + DB_VERSION);
                break;

            case TRAIN_STATION_DB:
                // TrainStation.db gets both station tables, which have the same columns and are
                // told apart only by table name.
                sqLiteDatabase.execSQL(getTraStationTableCommand());
                sqLiteDatabase.execSQL(getHsrStationTableCommand());
                Log.i(TAG, "TRAIN_STATION_DB:" + DB_VERSION);
                break;

            case COMMON_REMINDING_DB:
                // CommonReminding.db gets all five reminding tables at once, so the generic
                // reminder methods can reach any of them through one helper opened on this file.
                sqLiteDatabase.execSQL(getBikeRemindingTableCommand());
                sqLiteDatabase.execSQL(getParkingRemindingTableCommand());
                sqLiteDatabase.execSQL(getBusRemindingTableCommand());
                sqLiteDatabase.execSQL(getRoadRemindingTableCommand());
                sqLiteDatabase.execSQL(getTravelTimeTableCommand());
                Log.i(TAG, "COMMON_REMINDING_DB:" + DB_VERSION);
                break;

            case VEHICLE_NUMBER_DB:
                sqLiteDatabase.execSQL(getVehicleNumberTableCommand());
                Log.i(TAG, "VEHICLE_NUMBER_DB:" + DB_VERSION);
                break;

            default:
        }
        Log.i(TAG, "DB Created!!!");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // When newVersion is not greater than oldVersion the tables for this file are created
        // instead; every statement uses CREATE TABLE IF NOT EXISTS, so tables that are already
        // present are left untouched.
        if (newVersion > oldVersion) {
            // The column additions run inside one transaction, so both ALTER TABLE statements
            // either commit together or not at all.
            sqLiteDatabase.beginTransaction();
            // Version 1 is the only starting version with a migration: it adds TrainStationNameEn
            // to both station tables. In files other than TrainStation.db, addColum finds no such
            // table and nothing is altered.
            if (oldVersion == 1) {
                addColum(sqLiteDatabase, TRA_STATION_TABLE, TRAIN_COLUMN_STATION_NAME_EN);
                addColum(sqLiteDatabase, HSR_STATION_TABLE, TRAIN_COLUMN_STATION_NAME_EN);

                Log.i(TAG, "alterTable_finish");
                // Marked successful only inside the version 1 branch; for any other oldVersion the
                // empty transaction simply ends without committing anything.
                sqLiteDatabase.setTransactionSuccessful();
            }
            sqLiteDatabase.endTransaction();
        } else {
            onCreate(sqLiteDatabase);
        }

        Log.i(TAG, "onUpgrade!! oldVersion: " + oldVersion + " newVersion: " + newVersion);
    }

    /**
     * Build Bus Favorite Table Create Command
     *
     * @return the Bus Favorite Table Create Command String
     */
    private String getBusFavoriteTableCommand() {
        // RouteID is the primary key, so adding a route that is already stored makes insert return
        // -1 and addBusData return false.
        String command =
                "CREATE TABLE IF NOT EXISTS " + BUS_FAVORITE_TABLE + "("
                        + BUS_COLUMN_ROUTE_ID + " VARCHAR NOT NULL, "
                        + BUS_COLUMN_ROUTE_NAME + " VARCHAR, "
                        + BUS_COLUMN_DEPARTURE + " VARCHAR, "
                        + BUS_COLUMN_DESTINATION + " VARCHAR, "
                        + "PRIMARY KEY (" + BUS_COLUMN_ROUTE_ID + ")"
                        + ");";

        Log.i(TAG, "Create Bus Favorite Table:\n" + command);
        return command;
    }

    /**
     * Build Bus Reminding Table Create Command
     *
     * @return the Bus Reminding Table Create Command String
     */
    private String getBusRemindingTableCommand() {
        // Keyed by StopID rather than RouteID, so each stop holds at most one reminder. The on/off
        // flag and both duration bounds are stored as INTEGER.
        String command =
                "CREATE TABLE IF NOT EXISTS " + BUS_REMINDING_TABLE + "("
                        + BUS_COLUMN_ROUTE_ID + " VARCHAR, "
                        + BUS_COLUMN_ROUTE_NAME + " VARCHAR, "
                        + BUS_COLUMN_STOP_ID + " VARCHAR NOT NULL, "
                        + BUS_COLUMN_STOP_NAME + " VARCHAR, "
                        + BUS_COLUMN_GO_OR_BACK + " INTEGER, "
                        + BUS_COLUMN_REMIND_MINUTES + " INTEGER, "
                        + BUS_COLUMN_REMIND_DAYS + " VARCHAR, "
                        + BUS_COLUMN_REMIND_DURATION_START + " INTEGER, "
                        + BUS_COLUMN_REMIND_DURATION_END + " INTEGER, "
                        + BUS_COLUMN_IS_REMINDER_ON + " INTEGER, "
                        + "PRIMARY KEY (" + BUS_COLUMN_STOP_ID + ")"
                        + ");";

        Log.i(TAG, "Create Bus Reminding Table:\n" + command);
        return command;
    }

    /**
     * Build TRA Train Station Table Create Command
     *
     * @return the TRA Train Station Table Create Command String
     */
    private String getTraStationTableCommand() {
        // Keyed by station ID; TrainStationSavedDate holds the millisecond time written by
        // insertTrainStationData or updateTrainStationData.
        String command =
                "CREATE TABLE IF NOT EXISTS " + TRA_STATION_TABLE + "("
                        + TRAIN_COLUMN_STATION_ID + " VARCHAR NOT NULL, "
                        + TRAIN_COLUMN_STATION_NAME + " VARCHAR, "
                        + TRAIN_COLUMN_STATION_NAME_EN + " VARCHAR, "
                        + TRAIN_COLUMN_SAVED_DATE + " INTEGER, "
                        + "PRIMARY KEY (" + TRAIN_COLUMN_STATION_ID + ")"
                        + ");";

        Log.i(TAG, "Create TRA Station Table:\n" + command);
        return command;
    }

    /**
     * Build HSR Train Station Table Create Command
     *
     * @return the HSR Train Station Table Create Command String
     */
    private String getHsrStationTableCommand() {
        // Same columns as the TRA table; any column change has to be made here, in
        // getTraStationTableCommand, in getTrainQueryCursor and in the migration in onUpgrade
        // together.
        String command =
                "CREATE TABLE IF NOT EXISTS " + HSR_STATION_TABLE + "("
                        + TRAIN_COLUMN_STATION_ID + " VARCHAR NOT NULL, "
                        + TRAIN_COLUMN_STATION_NAME + " VARCHAR, "
                        + TRAIN_COLUMN_STATION_NAME_EN + " VARCHAR, "
                        + TRAIN_COLUMN_SAVED_DATE + " INTEGER, "
                        + "PRIMARY KEY (" + TRAIN_COLUMN_STATION_ID + ")"
                        + ");";

        Log.i(TAG, "Create HSR Station Table:\n" + command);
        return command;
    }

    /**
     * Build Bike Remind Table Create Command
     *
     * @return the Bike Remind Table Create Command String
     */
    private String getBikeRemindingTableCommand() {
        // Bike reminders are keyed by a station ID string, so a second reminder for the same
        // station fails on insert.
        String command =
                "CREATE TABLE IF NOT EXISTS " + BIKE_REMINDING_TABLE + "("
                        + COLUMN_STATION_ID + " VARCHAR NOT NULL, "
                        + COLUMN_STATION_NAME + " VARCHAR, "
                        + COLUMN_STATION_POSITION + " VARCHAR, "
                        + COLUMN_REMIND_DAYS + " VARCHAR, "
                        + COLUMN_REMIND_TIME + " INTEGER, "
                        + COLUMN_IS_REMINDER_ON + " INTEGER, "
                        + "PRIMARY KEY (" + COLUMN_STATION_ID + ")"
                        + ");";

        Log.i(TAG, "Create Bike Remind Table:\n" + command);
        return command;
    }

    /**
     * Build Parking Remind Table Create Command
     *
     * @return the Parking Remind Table Create Command String
     */
    private String getParkingRemindingTableCommand() {
        // Same layout as the bike table, which lets addCommonRemindingData,
        // getCommonRemindingQueryCursor and getCommonRemindingCursorByID serve both tables with
        // only the table name changing.
        String command =
                "CREATE TABLE IF NOT EXISTS " + PARKING_REMINDING_TABLE + "("
                        + COLUMN_STATION_ID + " VARCHAR NOT NULL, "
                        + COLUMN_STATION_NAME + " VARCHAR, "
                        + COLUMN_STATION_POSITION + " VARCHAR, "
                        + COLUMN_REMIND_DAYS + " VARCHAR, "
                        + COLUMN_REMIND_TIME + " INTEGER, "
                        + COLUMN_IS_REMINDER_ON + " INTEGER, "
                        + "PRIMARY KEY (" + COLUMN_STATION_ID + ")"
                        + ");";

        Log.i(TAG, "Create Parking Remind Table:\n" + command);
        return command;
    }

    /**
     * Build Road Performance Table Create Command
     *
     * @return the Road Performance Table Create Command String
     */
    private String getRoadRemindingTableCommand() {
        // The id is generated by SQLite on insert, which is why addRoadRemindingData returns the
        // new row id; the coordinates are stored as two REAL columns and rebuilt into a LatLng
        // when read.
        String command =
                "CREATE TABLE IF NOT EXISTS " + ROAD_REMINDING_TABLE + "("
                        + COLUMN_ROAD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + COLUMN_ROAD_TAG + " TEXT, "
                        + COLUMN_LATITUDE + " REAL, "
                        + COLUMN_LONGITUDE + " REAL, "
                        + COLUMN_REMIND_DAYS + " VARCHAR, "
                        + COLUMN_REMIND_TIME + " INTEGER, "
                        + COLUMN_IS_REMINDER_ON + " INTEGER"
                        + ");";

        Log.i(TAG, "Create Road Performance Remind Table:\n" + command);
        return command;
    }

    /**
     * Build Travel Time Table Create Command
     *
     * @return the Travel Time Table Create Command String
     */
    private String getTravelTimeTableCommand() {
        // Same generated-id scheme as RoadReminding, with road name, start and end text in place
        // of the tag and coordinates.
        String command =
                "CREATE TABLE IF NOT EXISTS " + TRAVEL_TIME_TABLE + "("
                        + COLUMN_ROAD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + COLUMN_ROAD_NAME + " TEXT, "
                        + COLUMN_ROAD_START + " TEXT, "
                        + COLUMN_ROAD_END + " TEXT, "
                        + COLUMN_REMIND_DAYS + " VARCHAR, "
                        + COLUMN_REMIND_TIME + " INTEGER, "
                        + COLUMN_IS_REMINDER_ON + " INTEGER"
                        + ");";

        Log.i(TAG, "Create Travel Time Remind Table:\n" + command);
        return command;
    }

    private String getVehicleNumberTableCommand() {
        // A single value column plus a generated id; deleteVehicleNumData and
        // getParkingSaveNumList address rows by that id.
        String command =
                "CREATE TABLE IF NOT EXISTS " + VEHICLE_NUMBER_TABLE + "("
                        + COLUMN_VEHICLE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + COLUMN_VEHICLE_NUMBER + " VARCHAR "
                        + ");";
        Log.i(TAG, "Create Vehicle Number Table:\n" + command);
        return command;
    }

    /**
     * Use this to Create Table if Table NOT Exists.
     *
     * @param tableName Table Name
     */
    public void createTable(String tableName) {
        // Creates the table in the file this helper instance was opened on; for example,
        // createTable(TRAVEL_TIME_TABLE) on a BusFavorite.db helper creates TravelTime inside
        // BusFavorite.db.
        SQLiteDatabase db = this.getWritableDatabase();
        // BusFavorite and VehicleNumber have no case here, so those names, like any unknown name,
        // fall through to default and create nothing.
        switch (tableName) {
            case HSR_STATION_TABLE:
                db.execSQL(getHsrStationTableCommand());
                break;
            case TRA_STATION_TABLE:
                db.execSQL(getTraStationTableCommand());
                break;
            case BUS_REMINDING_TABLE:
                db.execSQL(getBusRemindingTableCommand());
                break;
            case BIKE_REMINDING_TABLE:
                db.execSQL(getBikeRemindingTableCommand());
                break;
            case ROAD_REMINDING_TABLE:
                db.execSQL(getRoadRemindingTableCommand());
                break;
            case PARKING_REMINDING_TABLE:
                db.execSQL(getParkingRemindingTableCommand());
                break;
            case TRAVEL_TIME_TABLE:
                db.execSQL(getTravelTimeTableCommand());
                break;
            default:
                break;
        }
        // The database is closed after the statement, so the next call on this helper reopens it.
        db.close();
    }

    /**
     * Is Table Exists
     *
     * @param tableName the Table Name String
     * @return Exists or NOT
     */
    public boolean isTableExists(String... tableName) {
        // The varargs array is passed straight through as the bind arguments of the single
        // placeholder, so exactly one table name is expected.
        SQLiteDatabase db = this.getWritableDatabase();
        // Indexes also carry the table's name in tbl_name; DISTINCT collapses those rows, and only
        // a count above zero matters anyway.
        Cursor c = db.rawQuery("SELECT DISTINCT tbl_name FROM sqlite_master WHERE tbl_name = ?", tableName);

        if (c != null) {
            if (c.getCount() > 0) {
                // close() shuts the helper's database even on success, so callers such as
                // insertData and the delete methods reopen it with getWritableDatabase right after
                // this check.
                close();
                c.close();
                return true;
            }
            c.close();
        }
        close();
        return false;
    }

    /**
     * Is Bus Data Exists
     *
     * @param RouteID the Route ID String
     * @return Exists or NOT
     */
    public boolean isBusDataExists(String RouteID) {
        // Reads every favourite and compares RouteIDs in Java rather than with a WHERE clause;
        // RouteID is declared NOT NULL, so getString here never yields null.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + BUS_FAVORITE_TABLE, null);

        int RouteIDIndex = cursor.getColumnIndex(BUS_COLUMN_ROUTE_ID);
        Log.i(TAG, "Column Index of RouteID: " + RouteIDIndex);
        // An index of -1 means the table has no RouteID column, and the method answers false
        // without scanning.
        if (RouteIDIndex != -1) {
            while (cursor.moveToNext()) {
                if (cursor.getString(RouteIDIndex).equals(RouteID)) {
                    close();
                    cursor.close();
                    return true;
                }
            }
            close();
            cursor.close();
            return false;
        } else {
            close();
            cursor.close();
            return false;
        }
    }

    /**
     * swapBusData
     * Search old ID from DB, and Swap ID Data.
     *
     * @param oldData Old Data
     * @param newData New Data
     * @return Swap Success or NOT
     */
    public boolean swapBusData(ItemsBusRoute oldData, ItemsBusRoute newData) {
        // Exchanges the contents of the rows for two stored routes; for oldRouteID "A" and
        // newRouteID "B", row A first becomes "A999", then row B is overwritten with A's data,
        // then row "A999" is overwritten with B's data, so each row keeps its rowid but now
        // carries the other route.
        if (isTableExists(BUS_FAVORITE_TABLE)) {
            int rowCounts;
            ContentValues oldValues = new ContentValues(4);
            ContentValues newValues = new ContentValues(4);

            oldValues.put(BUS_COLUMN_ROUTE_ID, oldData.ROUTE_ID);
            oldValues.put(BUS_COLUMN_ROUTE_NAME, oldData.ROUTE_NAME);
            oldValues.put(BUS_COLUMN_DEPARTURE, oldData.DEPARTURE);
            oldValues.put(BUS_COLUMN_DESTINATION, oldData.DESTINATION);

            newValues.put(BUS_COLUMN_ROUTE_ID, newData.ROUTE_ID);
            newValues.put(BUS_COLUMN_ROUTE_NAME, newData.ROUTE_NAME);
            newValues.put(BUS_COLUMN_DEPARTURE, newData.DEPARTURE);
            newValues.put(BUS_COLUMN_DESTINATION, newData.DESTINATION);

            // The IDs are read back from the ContentValues they were just stored in, so the casts
            // always see Strings.
            String oldRouteID = (String) oldValues.get(BUS_COLUMN_ROUTE_ID);
            String newRouteID = (String) newValues.get(BUS_COLUMN_ROUTE_ID);

            ContentValues tempValues = new ContentValues(1);
            // The temporary ID avoids a primary-key clash: moving row A straight to "B" would
            // collide with the existing B row, so A is parked under its own ID plus "999" first.
            String tempRouteID = oldRouteID + "999";
            tempValues.put(BUS_COLUMN_ROUTE_ID, tempRouteID);

            // Move the old row to a temporary ID
            rowCounts = getWritableDatabase().update(BUS_FAVORITE_TABLE, tempValues
                    , BUS_COLUMN_ROUTE_ID + " = ?"
                    , new String[]{oldRouteID});
            // Overwrite the new row with the old data
            rowCounts += getWritableDatabase().update(BUS_FAVORITE_TABLE, oldValues
                    , BUS_COLUMN_ROUTE_ID + " = ?"
                    , new String[]{newRouteID});
            // Overwrite the temporary row with the new data
            rowCounts += getWritableDatabase().update(BUS_FAVORITE_TABLE, newValues
                    , BUS_COLUMN_ROUTE_ID + " = ?"
                    , new String[]{tempRouteID});

            // All three updates share the one open database, which is closed only once they have
            // finished.
            close();

            // Success needs the three updates to have touched at least three rows in total, such
            // as 1 + 1 + 1 when both IDs are stored once each.
            if (rowCounts >= 3) {
                Log.i(TAG, "Data Swap Success!" + " From: " + oldRouteID + " To: " + newRouteID);
                return true;
            }
        }
        return false;
    }

    /**
     * Insert Data into DB
     *
     * @param TableName the Table Name for insert
     * @param values    the ContentValues of Data
     * @return Insert Success or Failed
     */
    private boolean insertData(String TableName, ContentValues values) {
        // Shared by the add methods that only need a yes/no result; the existence check closes the
        // database, so insert reopens it.
        if (isTableExists(TableName)) {
            long rowCounts;

            Log.i(TAG, "insertData - TableName: " + TableName + "\nContentValues: " + values.toString());
            // SQLiteDatabase.insert returns the new rowid, or -1 when the row is rejected, for
            // example by a duplicate primary key.
            rowCounts = this.getWritableDatabase().insert(TableName, null, values);
            if (rowCounts != -1) {
                Log.i(TAG, TableName + " Data Insert Success!");
                close();
                return true;
            } else {
                Log.i(TAG, TableName + " Data Insert Failed!!!");
                close();
                return false;
            }
        } else {
            Log.e(TAG, TableName + " Data Insert Failed!! Table NOT Exists.");
            return false;
        }
    }

    /**
     * Insert Bus Favorite Data into DB
     *
     * @return Insert Success or Failed
     */
    public boolean addBusData(String RouteID, String RouteName, String Departure, String Destination) {
        // The four values map one to one onto the BusFavorite columns; a RouteID that is already
        // stored makes the insert fail and the method return false.
        ContentValues values = new ContentValues(4);

        values.put(BUS_COLUMN_ROUTE_ID, RouteID);
        values.put(BUS_COLUMN_ROUTE_NAME, RouteName);
        values.put(BUS_COLUMN_DEPARTURE, Departure);
        values.put(BUS_COLUMN_DESTINATION, Destination);

        return this.insertData(BUS_FAVORITE_TABLE, values);
    }

    /**
     * deleteBusData
     *
     * @return Delete Success or Not
     */
    public boolean deleteBusData(String... RouteIDList) {
        // The IN clause gets one placeholder per ID; for example, three IDs give "RouteID IN
        // (?,?,?)" bound to those three values.
        if (isTableExists(BUS_FAVORITE_TABLE)) {
            int rowCounts = getWritableDatabase().delete(
                    BUS_FAVORITE_TABLE,
                    String.format(BUS_COLUMN_ROUTE_ID + " IN (%s)", TextUtils.join(",", Collections.nCopies(RouteIDList.length, "?"))),
                    RouteIDList);
            close();

            Log.i(TAG, "DeleteBusData - rowCount: " + rowCounts + " IDs: " + TextUtils.join(",", RouteIDList));

            // True as soon as any row was deleted, even if some of the given IDs were not found.
            if (rowCounts > 0) {
                return true;
            } else {
                Log.e(TAG, "DeleteBusData - Nothing Changed!!");
                return false;
            }
        } else {
            Log.e(TAG, "DeleteBusData - Table NOT Exists!!!");
            return false;
        }
    }

    /**
     * Re Generate All Favorite Bus Data
     *
     * @param BusRouteList Updated Bus Data ArrayList
     */
    public boolean regenerateBusTable(List<ItemsBusRoute> BusRouteList) {
        // Replaces the whole favourite list with the given one; the where clause "1" matches every
        // row, so all stored routes are removed before the list is written back in list order.
        SQLiteDatabase db = this.getWritableDatabase();
        int rowCounts = db.delete(
                BUS_FAVORITE_TABLE,
                "1",
                null);
        Log.i(TAG, "Delete All Bus Data! Row Count: " + rowCounts);

        // One ContentValues is reused; all four keys are overwritten on each pass, so no value
        // from one route carries over to the next.
        ContentValues values = new ContentValues(4);
        long rowID;

        for (int i = 0; i < BusRouteList.size(); i++) {
            values.put(BUS_COLUMN_ROUTE_ID, BusRouteList.get(i).ROUTE_ID);
            values.put(BUS_COLUMN_ROUTE_NAME, BusRouteList.get(i).ROUTE_NAME);
            values.put(BUS_COLUMN_DEPARTURE, BusRouteList.get(i).DEPARTURE);
            values.put(BUS_COLUMN_DESTINATION, BusRouteList.get(i).DESTINATION);

            // Two entries with the same ROUTE_ID make the second insert fail on the primary key.
            rowID = db.insert(BUS_FAVORITE_TABLE, null, values);

            if (rowID != -1) {
                Log.i(TAG, "Bus Data Re Inserted! Route Name: " + values.get(BUS_COLUMN_ROUTE_NAME));
            } else {
                // Returning at the first failed insert leaves the rows written so far in place,
                // and later list entries are not attempted.
                return false;
            }
        }
        db.close();
        return true;
    }

    /**
     * Get all Favorite Bus Data from DB, and collect to ArrayList
     *
     * @return the ArrayList of Favorite Bus Data
     */
    public List<ItemsBusRoute> getFavoriteBusList() {
        // Indexes 0 to 3 below follow the column order of the SELECT in getBusQueryCursor.
        Cursor c = getBusQueryCursor();

        // getCount sizes the list to the number of rows returned.
        List<ItemsBusRoute> BusRouteList = new ArrayList<>(c.getCount());
        String RouteID, RouteName, Departure, Destination;

        while (c.moveToNext()) {
            RouteID = c.getString(0);
            RouteName = c.getString(1);
            Departure = c.getString(2);
            Destination = c.getString(3);
            BusRouteList.add(new ItemsBusRoute(
                    RouteID,
                    RouteName,
                    Departure,
                    Destination
            ));
        }
        c.close();
        close();
        return BusRouteList;
    }

    /**
     * getBusQueryCursor
     *
     * @return Bus Favorite Cursor
     */
    private Cursor getBusQueryCursor() {
        // DISTINCT cannot merge rows here because RouteID is the primary key, so each stored route
        // yields one list entry.
        String queryCommand = "select distinct "
                + BUS_COLUMN_ROUTE_ID + ", "
                + BUS_COLUMN_ROUTE_NAME + ", "
                + BUS_COLUMN_DEPARTURE + ", "
                + BUS_COLUMN_DESTINATION
                + " from "
                + BUS_FAVORITE_TABLE;

        Log.i(TAG, "BusQueryCommand:\n" + queryCommand);
        return getReadableDatabase().rawQuery(queryCommand, null);
    }

    /**
     * isBusRemindingExists
     *
     * @param StopID the Bus Stop ID
     * @return Exists or Not
     */
    public boolean isBusRemindingExists(String StopID) {
        // Same full-table scan as isBusDataExists, but keyed on StopID, which is NOT NULL in
        // BusReminding.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + BUS_REMINDING_TABLE, null);

        int StopIDIndex = cursor.getColumnIndex(BUS_COLUMN_STOP_ID);
        Log.i(TAG, "Column Index of StopID: " + StopIDIndex);
        if (StopIDIndex != -1) {
            while (cursor.moveToNext()) {
                if (cursor.getString(StopIDIndex).equals(StopID)) {
                    close();
                    cursor.close();
                    return true;
                }
            }
            close();
            cursor.close();
            return false;
        } else {
            close();
            cursor.close();
            return false;
        }
    }

    /**
     * Insert Bus Reminding Data into DB
     *
     * @return Ins success or not
     */
    public boolean addBusRemindingData(String RouteID,
                                       String RouteName,
                                       String StopID,
                                       String StopName,
                                       int GoOrBack,
                                       int MinutesBeforeRemind,
                                       String DaysOfRemind,
                                       long StartOfRemindDuration,
                                       long EndOfRemindDuration,
                                       boolean IsReminderOn
    ) {
        ContentValues values = new ContentValues(10);

        // Normalising null keeps this path from ever storing NULL in DaysOfRemind, so readers
        // always get a String back.
        if (DaysOfRemind == null) {
            // Input empty string. DaysOfRemind is String CheckBoxes String.
            DaysOfRemind = "";
        }

        values.put(BUS_COLUMN_ROUTE_ID, RouteID);
        values.put(BUS_COLUMN_ROUTE_NAME, RouteName);
        values.put(BUS_COLUMN_STOP_ID, StopID);
        values.put(BUS_COLUMN_STOP_NAME, StopName);
        values.put(BUS_COLUMN_GO_OR_BACK, GoOrBack);
        values.put(BUS_COLUMN_REMIND_MINUTES, MinutesBeforeRemind);
        values.put(BUS_COLUMN_REMIND_DAYS, DaysOfRemind);
        values.put(BUS_COLUMN_REMIND_DURATION_START, StartOfRemindDuration);
        values.put(BUS_COLUMN_REMIND_DURATION_END, EndOfRemindDuration);
        // Booleans are stored as 1 or 0, and the readers turn them back with getInt(...) == 1.
        values.put(BUS_COLUMN_IS_REMINDER_ON, IsReminderOn ? 1 : 0);

        // Fails and returns false when the stop already has a reminder, because StopID is the
        // primary key.
        return this.insertData(BUS_REMINDING_TABLE, values);
    }

    /**
     * updateBusRemindingData
     *
     * @param StopID                   the Bus Stop ID
     * @param MinutesBeforeRemind      Minutes Before Bus Comes
     * @param DaysOfRemind             Day Of Reminding
     * @param StartOfRemindDuration    The Reminding Duration Start Time
     * @param EndOfRemindDuration      The Reminding Duration End Time
     * @param IsReminderOn             Reminding Switch On?
     * @return Update Success or Not
     */
    public boolean updateBusRemindingData(
            String StopID,
            int MinutesBeforeRemind,
            String DaysOfRemind,
            long StartOfRemindDuration,
            long EndOfRemindDuration,
            boolean IsReminderOn
    ) {
        // A partial update keyed by StopID. For example, minutes 0, start 0 and end 1800000 write
        // only EndOfRemindDuration, DaysOfRemind and IsReminderOn, leaving the stored minutes and
        // start as they were.
        ContentValues values = new ContentValues(5);
        int rowCounts;

        // Every item can be 0 since they wont be updated to 0
        if (MinutesBeforeRemind != 0) {
            values.put(BUS_COLUMN_REMIND_MINUTES, MinutesBeforeRemind);
        }
        // Unlike the numeric fields, DaysOfRemind is always written, so passing null clears the
        // stored days to "".
        if (DaysOfRemind == null) {
            DaysOfRemind = "";
        }
        values.put(BUS_COLUMN_REMIND_DAYS, DaysOfRemind);
        if (StartOfRemindDuration != 0) {
            values.put(BUS_COLUMN_REMIND_DURATION_START, StartOfRemindDuration);
        }
        if (EndOfRemindDuration != 0) {
            values.put(BUS_COLUMN_REMIND_DURATION_END, EndOfRemindDuration);
        }
        values.put(BUS_COLUMN_IS_REMINDER_ON, IsReminderOn ? 1 : 0);
        // rowCounts is 0 when no reminder exists for StopID, which the method reports as false.
        rowCounts = getWritableDatabase().update(BUS_REMINDING_TABLE
                , values
                , BUS_COLUMN_STOP_ID + " = ?"
                , new String[]{StopID});
        close();

        if (rowCounts > 0) {
            Log.i(TAG, "Bus Reminding Item update success!" + " StopID: " + StopID);
            return true;
        } else {
            return false;
        }
    }

    /**
     * changeBusRemindingSwitch
     *
     * @param StopID  the Bus Stop ID
     * @param IsOn    Reminding Switch On?
     */
    public boolean changeBusRemindingSwitch(String StopID, boolean IsOn) {
        // Writes only the on/off flag for the given stop and leaves every other field as it is;
        // false means no row has that StopID.
        ContentValues values = new ContentValues(1);
        int rowCounts;

        values.put(BUS_COLUMN_IS_REMINDER_ON, IsOn ? 1 : 0);

        rowCounts = getWritableDatabase().update(BUS_REMINDING_TABLE
                , values
                , BUS_COLUMN_STOP_ID + " = ?"
                , new String[]{StopID});
        close();

        if (rowCounts > 0) {
            Log.i(TAG, "Bus Reminding Item Switch Changed!"
                    + " StopID: " + StopID
                    + " isOn: " + IsOn);
            return true;
        } else {
            return false;
        }
    }

    /**
     * getBusRemindingList
     *
     * @return ArrayList of Bus Reminding Data
     */
    public List<ItemsBusReminding> getBusRemindingList() {
        // Indexes 0 to 9 below follow the column order of the SELECT in
        // getBusRemindingQueryCursor.
        Cursor c = getBusRemindingQueryCursor();

        List<ItemsBusReminding> list = new ArrayList<>(c.getCount());
        String RouteID, RouteName, StopID, StopName, DaysOfRemind;
        int MinutesBeforeRemind, GoOrBack;
        long StartOfRemindDuration, EndOfRemindDuration;
        boolean IsReminderOn;

        while (c.moveToNext()) {
            RouteID = c.getString(0);
            RouteName = c.getString(1);
            StopID = c.getString(2);
            StopName = c.getString(3);
            GoOrBack = c.getInt(4);
            MinutesBeforeRemind = c.getInt(5);
            DaysOfRemind = c.getString(6);
            StartOfRemindDuration = c.getLong(7);
            EndOfRemindDuration = c.getLong(8);
            // The flag is true only for a stored 1; any other value reads as off.
            IsReminderOn = c.getInt(9) == 1;

            list.add(new ItemsBusReminding(
                    RouteID,
                    RouteName,
                    StopID,
                    StopName,
                    GoOrBack,
                    MinutesBeforeRemind,
                    DaysOfRemind,
                    StartOfRemindDuration,
                    EndOfRemindDuration,
                    IsReminderOn
            ));
        }
        c.close();
        close();
        return list;
    }

    /**
     * getBusRemindingQueryCursor
     *
     * @return Bus Reminding Cursor
     */
    private Cursor getBusRemindingQueryCursor() {
        // DISTINCT cannot merge rows here because StopID is the primary key of BusReminding.
        String queryCommand = "select distinct "
                + BUS_COLUMN_ROUTE_ID + ", "
                + BUS_COLUMN_ROUTE_NAME + ", "
                + BUS_COLUMN_STOP_ID + ", "
                + BUS_COLUMN_STOP_NAME + ", "
                + BUS_COLUMN_GO_OR_BACK + ", "
                + BUS_COLUMN_REMIND_MINUTES + ", "
                + BUS_COLUMN_REMIND_DAYS + ", "
                + BUS_COLUMN_REMIND_DURATION_START + ", "
                + BUS_COLUMN_REMIND_DURATION_END + ", "
                + BUS_COLUMN_IS_REMINDER_ON
                + " from "
                + BUS_REMINDING_TABLE;

        Log.i(TAG, "BusQueryCommand:\n" + queryCommand);
        return getReadableDatabase().rawQuery(queryCommand, null);
    }

    /**
     * getBusRemindingItemByStopID
     *
     * @param StopID the Bus Stop ID
     * @return ItemsBusReminding object
     */
    public ItemsBusReminding getBusRemindingItemByStopID(String StopID) {
        // Returns null when no reminder exists for the stop; the StopID parameter is reassigned
        // from the row that was found.
        Cursor c = getBusRemindingCursorByStopID(StopID);

        ItemsBusReminding item = null;
        String RouteID, RouteName, StopName, DaysOfRemind;
        int MinutesBeforeRemind, GoOrBack;
        long StartOfRemindDuration, EndOfRemindDuration;
        boolean IsReminderOn;

        // Only the first row is read, and the StopID primary key means there is at most one.
        if (c.moveToFirst()) {
            RouteID = c.getString(0);
            RouteName = c.getString(1);
            StopID = c.getString(2);
            StopName = c.getString(3);
            GoOrBack = c.getInt(4);
            MinutesBeforeRemind = c.getInt(5);
            DaysOfRemind = c.getString(6);
            StartOfRemindDuration = c.getLong(7);
            EndOfRemindDuration = c.getLong(8);
            IsReminderOn = c.getInt(9) == 1;

            item = new ItemsBusReminding(
                    RouteID,
                    RouteName,
                    StopID,
                    StopName,
                    GoOrBack,
                    MinutesBeforeRemind,
                    DaysOfRemind,
                    StartOfRemindDuration,
                    EndOfRemindDuration,
                    IsReminderOn
            );
        }

        c.close();
        close();
        return item;
    }

    /**
     * getBusRemindingCursorByStopID
     *
     * @return Bus Reminding Cursor
     */
    private Cursor getBusRemindingCursorByStopID(String... StopID) {
        // The varargs array becomes the bind arguments of the single "?", so exactly one StopID is
        // expected.
        String queryCommand = "select distinct "
                + BUS_COLUMN_ROUTE_ID + ", "
                + BUS_COLUMN_ROUTE_NAME + ", "
                + BUS_COLUMN_STOP_ID + ", "
                + BUS_COLUMN_STOP_NAME + ", "
                + BUS_COLUMN_GO_OR_BACK + ", "
                + BUS_COLUMN_REMIND_MINUTES + ", "
                + BUS_COLUMN_REMIND_DAYS + ", "
                + BUS_COLUMN_REMIND_DURATION_START + ", "
                + BUS_COLUMN_REMIND_DURATION_END + ", "
                + BUS_COLUMN_IS_REMINDER_ON
                + " from "
                + BUS_REMINDING_TABLE
                + " where "
                + BUS_COLUMN_STOP_ID
                + " = ?";

        Log.i(TAG, "BusQueryCommand:\n" + queryCommand);
        return getReadableDatabase().rawQuery(queryCommand, StopID);
    }

    /**
     * deleteBusRemindingData
     *
     * @return Delete Success or Not
     */
    public boolean deleteBusRemindingData(String... StopIDList) {
        // Same placeholder scheme as deleteBusData, matched on StopID; true as soon as any row was
        // removed.
        if (isTableExists(BUS_REMINDING_TABLE)) {
            int rowCounts = getWritableDatabase().delete(
                    BUS_REMINDING_TABLE,
                    String.format(BUS_COLUMN_STOP_ID + " IN (%s)", TextUtils.join(",", Collections.nCopies(StopIDList.length, "?"))),
                    StopIDList);
            close();

            Log.i(TAG, "DeleteBusRemindingData - rowCount: " + rowCounts + " IDs: " + TextUtils.join(",", StopIDList));

            if (rowCounts > 0) {
                return true;
            } else {
                Log.e(TAG, "DeleteBusRemindingData - Nothing Changed!!");
                return false;
            }
        } else {
            Log.e(TAG, "DeleteBusRemindingData - Table NOT Exists!!!");
            return false;
        }
    }

    /**
     * Get all Station Data from DB, and collect to ArrayList
     *
     * @param isTRA isTRA
     * @return the ArrayList of Favorite Station Data
     */
    public List<ItemsTrainStation> getTrainStationList(boolean isTRA) {
        // isTRA picks the TRA table when true and the HSR table otherwise; indexes 0 to 2 follow
        // getTrainQueryCursor.
        Cursor c = getTrainQueryCursor(isTRA ? TRA_STATION_TABLE : HSR_STATION_TABLE);

        List<ItemsTrainStation> StationList = new ArrayList<>(c.getCount());
        String StationID, StationName, StationNameEn;

        while (c.moveToNext()) {
            StationID = c.getString(0);
            StationName = c.getString(1);
            StationNameEn = c.getString(2);
            StationList.add(new ItemsTrainStation(StationID, StationName, StationNameEn));

        }
        c.close();
        close();
        return StationList;
    }

    /**
     * Check whether the saved Station Data is older than one week
     *
     * @param isTRA Is TRA station
     * @return outDated
     */
    public boolean checkIsStationDataOutDated(boolean isTRA) {
        // Reads the first SavedDate value of the chosen table; insertTrainStationData stamps each
        // row separately, so rows can differ by a few milliseconds and whichever value comes first
        // is used.
        Cursor c = getTrainSavedDateCursor(isTRA ? TRA_STATION_TABLE : HSR_STATION_TABLE);

        // An empty table leaves savedTime at 0, so pastTime equals the current time and the data
        // always counts as out of date.
        long savedTime = 0;
        if (c.moveToFirst()) {
            savedTime = c.getLong(0);
        }
        c.close();
        close();

        long pastTime = System.currentTimeMillis() - savedTime;
        Log.i(TAG, "TrainStation Saved Date, past Time: " + pastTime + " Saved Time: " + savedTime);
        // 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, one week, which still fits in an int (below
        // 2,147,483,647) before being compared with the long pastTime.
        return pastTime > 7 * 24 * 60 * 60 * 1000;
    }

    /**
     * Reports whether the chosen station table holds any rows; the SavedDate column index is only
     * logged and does not affect the result.
     */
    public boolean isStationSavedDateExists(boolean isTRA) {
        String TABLE = isTRA ? TRA_STATION_TABLE : HSR_STATION_TABLE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE, null);

        int StationSavedDateColumnIndex = cursor.getColumnIndex(TRAIN_COLUMN_SAVED_DATE);
        int CursorCount = cursor.getCount();
        Log.i(TAG, "Column Index of TrainStationSavedDate: " + StationSavedDateColumnIndex + " CursorCount: " + CursorCount + " isTrain:" + isTRA);

        // The row count has already been read, so closing the database before the cursor does not
        // change the returned value.
        close();
        cursor.close();

        // Just Check Cursor is Empty or not, just need to know Data is saved or not.
        return CursorCount > 0;
    }

    /**
     * getTrainQueryCursor
     *
     * @param TABLE the Table name
     * @return Train Cursor
     */
    private Cursor getTrainQueryCursor(String TABLE) {
        // The column order here fixes the indexes 0 to 2 used in getTrainStationList.
        String queryCommand = "select distinct "
                + TRAIN_COLUMN_STATION_ID + ", "
                + TRAIN_COLUMN_STATION_NAME + ", "
                + TRAIN_COLUMN_STATION_NAME_EN
                + " from "
                + TABLE;

        Log.i(TAG, "TrainQueryCommand:\n" + queryCommand);
        return getReadableDatabase().rawQuery(queryCommand, null);
    }

    /**
     * getTrainSavedDateCursor
     *
     * @param TABLE the Table name
     * @return Train Cursor
     */
    private Cursor getTrainSavedDateCursor(String TABLE) {
        // DISTINCT returns each SavedDate value once, and checkIsStationDataOutDated reads only
        // the first.
        String queryCommand = "select distinct "
                + TRAIN_COLUMN_SAVED_DATE
                + " from "
                + TABLE;

        Log.i(TAG, "TrainQueryCommand:\n" + queryCommand);
        return getReadableDatabase().rawQuery(queryCommand, null);
    }

    /**
     * insertTrainStationData
     * Thread for Insert TrainStation Data into SQLite Database
     *
     * @param isTRA            isTRA
     * @param TrainStationList List of TrainStation Data
     */
    public void insertTrainStationData(boolean isTRA, List<ItemsTrainStation> TrainStationList) {
        // The work runs on a new thread and the method returns at once, so callers cannot tell
        // from here when, or whether, the rows were written.
        final String TABLE = isTRA ? TRA_STATION_TABLE : HSR_STATION_TABLE;
        new Thread(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase db = getWritableDatabase();
                // This extra reference is balanced by the db.close() at the end of run, which
                // releases one reference.
                db.acquireReference();
                ContentValues Values = new ContentValues(3);
                long rowID;
                for (int index = 0; index < TrainStationList.size(); index++) {
                    Values.put(TRAIN_COLUMN_STATION_ID, TrainStationList.get(index).STATION_ID);
                    Values.put(TRAIN_COLUMN_STATION_NAME, TrainStationList.get(index).STATION_NAME);
                    Values.put(TRAIN_COLUMN_STATION_NAME_EN, TrainStationList.get(index).STATION_NAME_EN);
                    // Each row is stamped with its own current time, which is what
                    // checkIsStationDataOutDated later reads; a station ID already stored fails on
                    // the primary key and is only logged.
                    Values.put(TRAIN_COLUMN_SAVED_DATE, System.currentTimeMillis());

                    rowID = db.insert(TABLE, null, Values);
                    if (rowID != -1) {
                        Log.i(TAG, "TrainStation Data Inserted! Station Name: "
                                + Values.get(TRAIN_COLUMN_STATION_NAME)
                                + Values.get(TRAIN_COLUMN_STATION_NAME_EN));
                    } else {
                        Log.e(TAG, "TrainStation Data Insert FAILED!!!");
                    }
                }

                db.close();
            }
        }).start();
    }

    /**
     * updateTrainStationData
     * Thread for Update TrainStation Data into SQLite Database
     *
     * @param isTRA            isTRA
     * @param TrainStationList List of TrainStation Data
     * @param SavedTime        Data Saved TIme (Long)
     */
    public void updateTrainStationData(boolean isTRA, List<ItemsTrainStation> TrainStationList, final long SavedTime) {
        // Also runs on a new thread; each station row is matched by ID and rewritten with the
        // given SavedTime, and stations that are not stored are not inserted.
        final String TABLE = isTRA ? TRA_STATION_TABLE : HSR_STATION_TABLE;
        new Thread(new Runnable() {
            @Override
            public void run() {
                int rowCounts = 0;
                // Reused for every station; all four keys are overwritten on each pass.
                ContentValues values = new ContentValues(4);
                for (ItemsTrainStation itemsTrainStation : TrainStationList) {
                    values.put(TRAIN_COLUMN_STATION_ID, itemsTrainStation.STATION_ID);
                    values.put(TRAIN_COLUMN_STATION_NAME, itemsTrainStation.STATION_NAME);
                    values.put(TRAIN_COLUMN_STATION_NAME_EN, itemsTrainStation.STATION_NAME_EN);
                    values.put(TRAIN_COLUMN_SAVED_DATE, SavedTime);

                    // getWritableDatabase returns the same open database on every pass, and
                    // rowCounts sums the rows matched across the whole list.
                    rowCounts += getWritableDatabase().update(
                            TABLE,
                            values,
                            TRAIN_COLUMN_STATION_ID + " = ?"
                            , new String[]{itemsTrainStation.STATION_ID});
                }
                // Closes the helper's database from the background thread once every update has
                // run.
                close();
                if (rowCounts > 0) {
                    Log.i(TAG, "TrainStation Updated! Counts: " + rowCounts);
                } else {
                    Log.i(TAG, "TrainStation Update FAILED!!!isTrain:" + isTRA);
                }
            }
        }).start();
    }

    /**
     * Delete All data from the given table
     *
     * @param TABLE TABLE Name
     */
    public void deleteTableData(String TABLE) {
        // Delete ALL Data
        int rowCounts = getWritableDatabase().delete(
                TABLE,
                "1",
                null);
        // The where clause "1" matches every row, so rowCounts is the number of rows removed; the
        // table itself remains.
        Log.i(TAG, TABLE + " DeleteCounts: " + rowCounts);
        close();
    }

    /**
     * dropTable
     * Drop Database Table
     *
     * @param TABLE  Table Name
     */
    public void dropTable(String TABLE) {
        // The table name is concatenated into the SQL, so it has to be one of the table constants;
        // IF EXISTS makes a missing table a no-op.
        getWritableDatabase().execSQL("DROP TABLE IF EXISTS " + TABLE);
        close();
    }

    /**
     * addColum
     *
     * @param db         SQLite DB
     * @param tableName  TableName
     * @param columnName ColumnName
     */
    private void addColum(SQLiteDatabase db, String tableName, String columnName) {
        // Works on the database handed to onUpgrade; when the table is absent from this file
        // nothing happens, and existing rows get NULL in the newly added column.
        if (tableExists(db, tableName)) {
            Log.i("FavoriteHelper", "isTableExists: " + tableExists(db, tableName) + tableName + db);
            // newVersion > oldVersion 的情況下，判斷欄位是否存在，沒有的話增加欄位
            if (!columnExists(db, tableName, columnName)) {
                // The added column is typed VARCHAR, matching how the CREATE statements declare
                // TrainStationNameEn.
                db.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " VARCHAR");
                Log.i("FavoriteHelper", "Table altered: " + tableName + ", Added column: " + columnName);
            } else {
                Log.i("FavoriteHelper", "Column already exists: " + columnName);
            }
        }
    }

    // Method to check if the table exists in the database
    private boolean tableExists(SQLiteDatabase db, String tableName) {
        // Uses the database passed in rather than isTableExists, because isTableExists opens and
        // closes the helper's own database, which cannot be done from inside onUpgrade.
        Cursor cursor = null;
        try {
            // type='table' keeps index rows out, unlike the tbl_name lookup in isTableExists.
            cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?",
                    new String[]{tableName});
            return cursor != null && cursor.getCount() > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    // Method to check if the column already exists in the table
    private boolean columnExists(SQLiteDatabase db, String tableName, String columnName) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                    if (name.equalsIgnoreCase(columnName)) {
                        return true;
                    }
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Get id column for Reminding tables
     *
     * @param TABLE Table Name
     * @return ID Column Name
     */
    private String getReminderColumn(String TABLE) {
        // Maps each generic reminding table to its key column; every other name, including
        // BusReminding, gets null, and the bus reminders go through their own StopID-based
        // methods.
        switch (TABLE) {
            case ROAD_REMINDING_TABLE:
            case TRAVEL_TIME_TABLE:
                return COLUMN_ROAD_ID;
            case PARKING_REMINDING_TABLE:
            case BIKE_REMINDING_TABLE:
                return COLUMN_STATION_ID;
        }

        return null;
    }

    /**
     * isRemindingExists
     *
     * @param ID    the COLUMN_ID of items
     * @param TABLE the Table String
     * @return Exists or Not
     */
    public boolean isRemindingExists(String ID, String TABLE) {
        // Scans the whole table and compares as strings; for the road and travel time tables the
        // INTEGER id is returned by getString as its text, so ID "5" matches a stored 5.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE, null);

        int COLUMN_ID = cursor.getColumnIndex(getReminderColumn(TABLE));
        Log.i(TAG, "Column Index of ID: " + COLUMN_ID);
        if (COLUMN_ID != -1) {
            while (cursor.moveToNext()) {
                if (cursor.getString(COLUMN_ID).equals(ID)) {
                    close();
                    cursor.close();
                    return true;
                }
            }
            close();
            cursor.close();
            return false;
        } else {
            close();
            cursor.close();
            return false;
        }
    }

    /**
     * addCommonRemindingData
     *
     * @param ID            ID
     * @param Name          name
     * @param Position      Position
     * @param RemindDays    Remind Days
     * @param RemindTime    Remind Time
     * @param IsReminderOn  Is Reminder On
     * @param TABLE         the Table String
     * @return Insert Success or NOT
     */
    public boolean addCommonRemindingData(
            String ID,
            String Name,
            String Position,
            String RemindDays,
            long RemindTime,
            boolean IsReminderOn,
            String TABLE
    ) {
        // Writes only the station columns, which exist in the bike and parking tables alone, so
        // TABLE should be one of those two.
        ContentValues values = new ContentValues(6);

        if (RemindDays == null) {
            // Input empty string. RemindDays is String CheckBoxes String.
            RemindDays = "";
        }

        values.put(COLUMN_STATION_ID, ID);
        values.put(COLUMN_STATION_NAME, Name);
        values.put(COLUMN_STATION_POSITION, Position);
        values.put(COLUMN_REMIND_DAYS, RemindDays);
        values.put(COLUMN_REMIND_TIME, RemindTime);
        values.put(COLUMN_IS_REMINDER_ON, IsReminderOn ? 1 : 0);

        return this.insertData(TABLE, values);
    }

    /**
     * updateRemindingData
     *
     * @param ID                   The Remind Item ID String
     * @param RoadTag              The Road Tag String
     * @param DaysOfRemind         Day Of Reminding
     * @param RemindTime           The Reminding Duration Time
     * @param IsReminderOn         Reminding Switch On?
     * @param TableName            the Table String
     * @return Update Success or Not
     */
    public boolean updateRemindingData(
            String ID,
            String RoadTag,
            String DaysOfRemind,
            long RemindTime,
            boolean IsReminderOn,
            String TableName
    ) {
        // A partial update for the generic reminding tables. For example, ("12", null, null, 0,
        // true, ROAD_REMINDING_TABLE) sets RemindDays to "" and IsReminderOn to 1 where RoadID is
        // 12, leaving the tag and time as they were.
        ContentValues values = new ContentValues();
        int rowCounts;

        if (DaysOfRemind == null) {
            DaysOfRemind = "";
        }

        // Only RoadReminding has a tag column, so the tag is written just for that table and just
        // when one is given.
        if (RoadTag != null && TableName.equals(ROAD_REMINDING_TABLE)) {
            values.put(COLUMN_ROAD_TAG, RoadTag);
        }

        values.put(COLUMN_REMIND_DAYS, DaysOfRemind);
        // RemindTime 0 is not updated
        if (RemindTime != 0L) {
            values.put(COLUMN_REMIND_TIME, RemindTime);
        }

        values.put(COLUMN_IS_REMINDER_ON, IsReminderOn ? 1 : 0);
        // The text ID is compared with an INTEGER key in the road and travel time tables; SQLite
        // applies the column's numeric affinity to the bound "12", so it matches the stored 12.
        rowCounts = getWritableDatabase().update(TableName
                , values
                , getReminderColumn(TableName) + " = ?"
                , new String[]{ID});
        close();

        if (rowCounts > 0) {
            Log.i(TAG, TableName + " Reminding Item update success!" + " ID: " + ID);
            return true;
        } else {
            return false;
        }
    }

    /**
     * changeRemindingSwitch
     *
     * @param ID           the Remind Item ID
     * @param IsOn         Reminding Switch On?
     * @param TableName    the Table Name String
     */
    public void changeRemindingSwitch(String ID, boolean IsOn, String TableName) {
        // Returns nothing; whether a row changed shows only in the log.
        Log.i(TAG, "TableName: " + TableName);
        ContentValues values = new ContentValues(1);

        values.put(COLUMN_IS_REMINDER_ON, IsOn ? 1 : 0);
        int rowCounts = getWritableDatabase().update(TableName
                , values
                , getReminderColumn(TableName) + " = ?"
                , new String[]{ID});
        close();

        if (rowCounts > 0) {
            // rowCounts = 0 means ID NOT exists
            Log.i(TAG, TableName + " Reminding Item Switch Changed!"
                    + " ID: " + ID
                    + " isOn: " + IsOn);
        } else {

            Log.e(TAG, TableName + " Reminding Item Switch Changed FAILED!!!"
                    + " ID: " + ID
                    + " isOn: " + IsOn);
        }
    }

    /**
     * getReminderList
     *
     * @param TABLE the Table Name
     * @return ArrayList of Reminding Data
     */
    public List<Reminder> getReminderList(String TABLE) {
        Cursor c;
        List<Reminder> list;
        int isOpendata;

        // The table name picks the reader: travel time and road reminding have their own columns,
        // and every other name, meaning bike and parking here, uses the station layout.
        switch (TABLE) {
            case TRAVEL_TIME_TABLE:
                c = getTravelTimeQueryCursor();
                list = new ArrayList<>(c.getCount());
                while (c.moveToNext()) {
                    // Indexes 0 to 6 follow getTravelTimeQueryCursor.
                    int RoadID = c.getInt(0);
                    String RoadName = c.getString(1);
                    String RoadStart = c.getString(2);
                    String RoadEnd = c.getString(3);
                    String RemindDays = c.getString(4);
                    long RemindTime = c.getLong(5);
                    boolean IsReminderOn = c.getInt(6) == 1;

                    list.add(new ItemsTravelTime(RoadID,
                            RoadName,
                            RoadStart,
                            RoadEnd,
                            RemindDays,
                            RemindTime,
                            IsReminderOn));
                }
                break;
            case ROAD_REMINDING_TABLE:
                c = getRoadRemindingCursor();
                list = new ArrayList<>(c.getCount());
                while (c.moveToNext()) {
                    int RoadID = c.getInt(0);
                    String RoadTag = c.getString(1);
                    // The two REAL columns are rebuilt into a LatLng for the reminder item.
                    double Latitude = c.getDouble(2);
                    double Longitude = c.getDouble(3);
                    String RemindDays = c.getString(4);
                    long RemindTime = c.getLong(5);
                    boolean IsReminderOn = c.getInt(6) == 1;

                    list.add(new ItemsRoadReminding(RoadID,
                            RoadTag,
                            new LatLng(Latitude, Longitude),
                            RemindDays,
                            RemindTime,
                            IsReminderOn));
                }
                break;
            default:
                // The returned list holds ItemsCommonReminding objects, with the flag built just
                // below telling bike rows from the rest.
                c = getCommonRemindingQueryCursor(TABLE);
                list = new ArrayList<>(c.getCount());

                // 0 for bike reminders, 1 for the other common reminders
                isOpendata = !TABLE.equals(BIKE_REMINDING_TABLE) ? 1 : 0;

                while (c.moveToNext()) {
                    String StationID = c.getString(0);  // "StationID"
                    String StationName = c.getString(1);
                    String StationPosition = c.getString(2);
                    String RemindDays = c.getString(3);
                    long RemindTime = c.getLong(4);
                    boolean IsReminderOn = c.getInt(5) == 1;

                    list.add(new ItemsCommonReminding(
                            isOpendata,
                            StationID,
                            StationName,
                            StationPosition,
                            RemindDays,
                            RemindTime,
                            IsReminderOn
                    ));
                }
                break;
        }

        // One close sequence serves every branch, because each branch assigns c before reaching
        // it.
        c.close();
        close();
        return list;
    }

    /**
     * getCommonRemindingQueryCursor
     *
     * @return Common Reminding Cursor
     */
    private Cursor getCommonRemindingQueryCursor(String TABLE) {
        // The column order here fixes the indexes 0 to 5 used by getReminderList and
        // getReminderItemByID for bike and parking.
        String queryCommand = "select distinct "
                + COLUMN_STATION_ID + ", "
                + COLUMN_STATION_NAME + ", "
                + COLUMN_STATION_POSITION + ", "
                + COLUMN_REMIND_DAYS + ", "
                + COLUMN_REMIND_TIME + ", "
                + COLUMN_IS_REMINDER_ON
                + " from "
                + TABLE;

        Log.i(TAG, TABLE + " QueryCommand:\n" + queryCommand);
        return getReadableDatabase().rawQuery(queryCommand, null);
    }

    /**
     * getTravelTimeQueryCursor
     *
     * @return Travel Time Cursor
     */
    private Cursor getTravelTimeQueryCursor() {
        // The column order here fixes the indexes 0 to 6 used for travel time items.
        String queryCommand = "select distinct "
                + COLUMN_ROAD_ID + ", "
                + COLUMN_ROAD_NAME + ", "
                + COLUMN_ROAD_START + ", "
                + COLUMN_ROAD_END + ", "
                + COLUMN_REMIND_DAYS + ", "
                + COLUMN_REMIND_TIME + ", "
                + COLUMN_IS_REMINDER_ON
                + " from "
                + TRAVEL_TIME_TABLE;

        Log.i(TAG, TRAVEL_TIME_TABLE + " QueryCommand:\n" + queryCommand);
        return getReadableDatabase().rawQuery(queryCommand, null);
    }

    /**
     * getRoadRemindingCursor
     *
     * @return Road Reminding Cursor
     */
    private Cursor getRoadRemindingCursor() {
        // The column order here fixes the indexes 0 to 6 used for road reminding items, with
        // latitude at 2 and longitude at 3.
        String queryCommand = "select distinct "
                + COLUMN_ROAD_ID + ", "
                + COLUMN_ROAD_TAG + ", "
                + COLUMN_LATITUDE + ", "
                + COLUMN_LONGITUDE + ", "
                + COLUMN_REMIND_DAYS + ", "
                + COLUMN_REMIND_TIME + ", "
                + COLUMN_IS_REMINDER_ON
                + " from "
                + ROAD_REMINDING_TABLE;

        Log.i(TAG, ROAD_REMINDING_TABLE + " QueryCommand:\n" + queryCommand);
        return getReadableDatabase().rawQuery(queryCommand, null);
    }

    /**
     * getReminderItemByID
     *
     * @param TABLE TABLE Name
     * @param ID    the Remind Item ID
     * @return Reminder object, null if not found
     */
    public Reminder getReminderItemByID(String TABLE, String ID) {

        // Same branch layout as getReminderList, but reads at most one row and returns null when
        // the ID is not found.
        Cursor c;
        Reminder item = null;
        int isOpendata;

        switch (TABLE) {
            case TRAVEL_TIME_TABLE:
                // The ID arrives as text and is matched against the INTEGER RoadID through column
                // affinity.
                c = getTravelTimeQueryCursorByID(ID);

                if (c.moveToFirst()) {
                    int RoadID = c.getInt(0);
                    String RoadName = c.getString(1);
                    String RoadStart = c.getString(2);
                    String RoadEnd = c.getString(3);
                    String RemindDays = c.getString(4);
                    long RemindTime = c.getLong(5);
                    boolean IsReminderOn = c.getInt(6) == 1;

                    item = new ItemsTravelTime(RoadID,
                            RoadName,
                            RoadStart,
                            RoadEnd,
                            RemindDays,
                            RemindTime,
                            IsReminderOn);
                }
                break;

            case ROAD_REMINDING_TABLE:
                c = getRoadRemindingCursorByID(ID);

                if (c.moveToFirst()) {
                    int RoadID = c.getInt(0);
                    String RoadTag = c.getString(1);
                    double Latitude = c.getDouble(2);
                    double Longitude = c.getDouble(3);
                    String RemindDays = c.getString(4);
                    long RemindTime = c.getLong(5);
                    boolean IsReminderOn = c.getInt(6) == 1;

                    item = new ItemsRoadReminding(RoadID,
                            RoadTag,
                            new LatLng(Latitude, Longitude),
                            RemindDays,
                            RemindTime,
                            IsReminderOn);
                }
                break;

            default:
                // Bike and parking rows are looked up by their string StationID.
                c = getCommonRemindingCursorByID(TABLE, ID);
                // 0 for bike reminders, 1 for the other common reminders
                isOpendata = !TABLE.equals(BIKE_REMINDING_TABLE) ? 1 : 0;

                if (c.moveToFirst()) {
                    String StationID = c.getString(0); // StationID
                    String StationName = c.getString(1);    // StationName
                    String StationPosition = c.getString(2);// StationPosition
                    String RemindDays = c.getString(3);     // RemindDays
                    long RemindTime = c.getLong(4);         // RemindTime
                    boolean IsReminderOn = c.getInt(5) == 1;// IsReminderOn

                    item = new ItemsCommonReminding(
                            isOpendata,
                            StationID,
                            StationName,
                            StationPosition,
                            RemindDays,
                            RemindTime,
                            IsReminderOn
                    );
                }
                break;
        }

        // The cursor and database are closed on every branch, whether or not a row was found.
        c.close();
        close();
        return item;
    }

    /**
     * getCommonRemindingCursorByID
     *
     * @return Common Reminding Cursor
     */
    private Cursor getCommonRemindingCursorByID(String TABLE, String... ID) {
        // The varargs array becomes the bind arguments for the single "?", so exactly one ID is
        // expected.
        String queryCommand = "select distinct "
                + COLUMN_STATION_ID + ", "
                + COLUMN_STATION_NAME + ", "
                + COLUMN_STATION_POSITION + ", "
                + COLUMN_REMIND_DAYS + ", "
                + COLUMN_REMIND_TIME + ", "
                + COLUMN_IS_REMINDER_ON
                + " from "
                + TABLE
                + " where "
                + COLUMN_STATION_ID
                + " = ?";

        Log.i(TAG, TABLE + " QueryCommand:\n" + queryCommand);
        return getReadableDatabase().rawQuery(queryCommand, ID);
    }

    /**
     * getTravelTimeQueryCursorByID
     *
     * @return Travel Time Cursor
     */
    private Cursor getTravelTimeQueryCursorByID(String... ID) {
        // Same single-placeholder scheme, matched on the travel time table's RoadID.
        String queryCommand = "select distinct "
                + COLUMN_ROAD_ID + ", "
                + COLUMN_ROAD_NAME + ", "
                + COLUMN_ROAD_START + ", "
                + COLUMN_ROAD_END + ", "
                + COLUMN_REMIND_DAYS + ", "
                + COLUMN_REMIND_TIME + ", "
                + COLUMN_IS_REMINDER_ON
                + " from "
                + TRAVEL_TIME_TABLE
                + " where "
                + COLUMN_ROAD_ID
                + " = ?";

        Log.i(TAG, TRAVEL_TIME_TABLE + " QueryCommand:\n" + queryCommand);
        return getReadableDatabase().rawQuery(queryCommand, ID);
    }

    /**
     * getRoadRemindingCursorByID
     *
     * @return Road Reminding Cursor
     */
    private Cursor getRoadRemindingCursorByID(String... ID) {
        // Same single-placeholder scheme, matched on the road reminding table's RoadID.
        String queryCommand = "select distinct "
                + COLUMN_ROAD_ID + ", "
                + COLUMN_ROAD_TAG + ", "
                + COLUMN_LATITUDE + ", "
                + COLUMN_LONGITUDE + ", "
                + COLUMN_REMIND_DAYS + ", "
                + COLUMN_REMIND_TIME + ", "
                + COLUMN_IS_REMINDER_ON
                + " from "
                + ROAD_REMINDING_TABLE
                + " where "
                + COLUMN_ROAD_ID
                + " = ?";

        Log.i(TAG, ROAD_REMINDING_TABLE + " QueryCommand:\n" + queryCommand);
        return getReadableDatabase().rawQuery(queryCommand, ID);
    }

    /**
     * deleteRemindingData
     *
     * @param TABLE the Table Name
     * @return Delete Success or Not
     */
    public boolean deleteRemindingData(String TABLE, String... IDList) {
        // The key column comes from getReminderColumn; for example, (ROAD_REMINDING_TABLE, "3",
        // "7") deletes with "RoadID IN (?,?)".
        if (isTableExists(TABLE)) {
            String ID = getReminderColumn(TABLE);

            int rowCounts = getWritableDatabase().delete(
                    TABLE,
                    String.format(ID + " IN (%s)", TextUtils.join(",", Collections.nCopies(IDList.length, "?"))),
                    IDList);
            close();

            Log.i(TAG, TABLE + " DeleteRemindingData - rowCount: " + rowCounts + " IDs: " + TextUtils.join(",", IDList));

            if (rowCounts > 0) {
                return true;
            } else {
                Log.e(TAG, TABLE + " DeleteRemindingData - Nothing Changed!!");
                return false;
            }
        } else {
            Log.e(TAG, TABLE + " DeleteRemindingData - Table NOT Exists!!!");
            return false;
        }
    }

    /**
     * addRoadRemindingData
     *
     * @param RoadTag               the Road Number String
     * @param LatLng                the Latitude and Longitude
     * @param RemindDays            the Remind Days
     * @param RemindTime            the Remind Time
     * @param IsReminderOn          Reminder On?
     * @return Insert ID, -1 if Failed
     */
    public int addRoadRemindingData(
            String RoadTag,
            LatLng LatLng,
            String RemindDays,
            long RemindTime,
            boolean IsReminderOn
    ) {
        // Inserts directly rather than through insertData because the caller needs the generated
        // RoadID, not just a success flag.
        ContentValues values = new ContentValues(6);

        if (RemindDays == null) {
            // Input empty string. RemindDays is String CheckBoxes String.
            RemindDays = "";
        }

        values.put(COLUMN_ROAD_TAG, RoadTag);
        // LatLng must be non-null, since its fields are read directly.
        values.put(COLUMN_LATITUDE, LatLng.latitude);
        values.put(COLUMN_LONGITUDE, LatLng.longitude);
        values.put(COLUMN_REMIND_DAYS, RemindDays);
        values.put(COLUMN_REMIND_TIME, RemindTime);
        values.put(COLUMN_IS_REMINDER_ON, IsReminderOn ? 1 : 0);

        if (isTableExists(ROAD_REMINDING_TABLE)) {
            long rowID;

            Log.i(TAG, "insertData - TableName: " + ROAD_REMINDING_TABLE + "\nContentValues: " + values.toString());
            rowID = this.getWritableDatabase().insert(ROAD_REMINDING_TABLE, null, values);
            if (rowID != -1) {
                Log.i(TAG, ROAD_REMINDING_TABLE + " Data Insert Success!");
                close();
                // The long rowid is narrowed to int, which keeps its value only while the id stays
                // within int range.
                return (int) rowID;
            } else {
                Log.i(TAG, ROAD_REMINDING_TABLE + " Data Insert Failed!!!");
                close();
                return -1;
            }
        } else {
            Log.e(TAG, ROAD_REMINDING_TABLE + " Data Insert Failed!! Table NOT Exists.");
            return -1;
        }
    }

    /**
     * addTravelTimeData
     *
     * @param RoadName              the Road Number String
     * @param RoadStart             the Road Start String
     * @param RoadEnd               the Road End String
     * @param RemindDays            the Remind Days
     * @param RemindTime            the Remind Time
     * @param IsReminderOn          Reminder On?
     * @return Insert ID, -1 if Failed
     */
    public int addTravelTimeData(
            String RoadName,
            String RoadStart,
            String RoadEnd,
            String RemindDays,
            long RemindTime,
            boolean IsReminderOn
    ) {
        // Like addRoadRemindingData, inserts directly so the generated RoadID can be returned, or
        // -1 on failure.
        ContentValues values = new ContentValues(6);

        if (RemindDays == null) {
            // Input empty string. RemindDays is String CheckBoxes String.
            RemindDays = "";
        }

        values.put(COLUMN_ROAD_NAME, RoadName);
        values.put(COLUMN_ROAD_START, RoadStart);
        values.put(COLUMN_ROAD_END, RoadEnd);
        values.put(COLUMN_REMIND_DAYS, RemindDays);
        values.put(COLUMN_REMIND_TIME, RemindTime);
        values.put(COLUMN_IS_REMINDER_ON, IsReminderOn ? 1 : 0);

        if (isTableExists(TRAVEL_TIME_TABLE)) {
            long rowID;

            Log.i(TAG, "insertData - TableName: " + TRAVEL_TIME_TABLE + "\nContentValues: " + values.toString());
            rowID = this.getWritableDatabase().insert(TRAVEL_TIME_TABLE, null, values);
            if (rowID != -1) {
                Log.i(TAG, TRAVEL_TIME_TABLE + " Data Insert Success!");
                close();
                return (int) rowID;
            } else {
                Log.i(TAG, TRAVEL_TIME_TABLE + " Data Insert Failed!!!");
                close();
                return -1;
            }
        } else {
            Log.e(TAG, TRAVEL_TIME_TABLE + " Data Insert Failed!! Table NOT Exists.");
            return -1;
        }
    }

    /**
     * updateTravelTimeData
     *
     * @param ID                          ID
     * @param RoadName                    name
     * @param RoadStart                   Start
     * @param RoadEnd                     End
     * @param RemindDays                  Remind Days
     * @param RemindTime                  Remind Time
     * @param IsReminderOn                Is Reminder On
     * @return Update Success or NOT
     */
    public boolean updateTravelTimeData(
            String ID,
            String RoadName,
            String RoadStart,
            String RoadEnd,
            String RemindDays,
            long RemindTime,
            boolean IsReminderOn
    ) {
        // Unlike updateRemindingData, the road name, start and end are always written, so null
        // arguments store NULL; only RemindTime 0 leaves the stored time unchanged.
        ContentValues values = new ContentValues(6);
        int rowCounts;

        if (RemindDays == null) {
            // Input empty string. RemindDays is String CheckBoxes String.
            RemindDays = "";
        }

        values.put(COLUMN_ROAD_NAME, RoadName);
        values.put(COLUMN_ROAD_START, RoadStart);
        values.put(COLUMN_ROAD_END, RoadEnd);
        values.put(COLUMN_REMIND_DAYS, RemindDays);
        if (RemindTime != 0L) {
            values.put(COLUMN_REMIND_TIME, RemindTime);
        }
        values.put(COLUMN_IS_REMINDER_ON, IsReminderOn ? 1 : 0);

        // The ID text is matched against the INTEGER RoadID through column affinity; 0 rows
        // matched gives false.
        rowCounts = getWritableDatabase().update(TRAVEL_TIME_TABLE
                , values
                , COLUMN_ROAD_ID + " = ?"
                , new String[]{ID});
        close();

        if (rowCounts > 0) {
            Log.i(TAG, TRAVEL_TIME_TABLE + " Reminding Item update success!" + " ID: " + ID);
            return true;
        } else {
            return false;
        }
    }

    /**
     * addVehicleNumData
     *
     * @param vehicleNum Vehicle Number
     * @return Insert Status
     */
    public boolean addVehicleNumData(String vehicleNum) {
        // Stores the result of AESUtil.INSTANCE.encrypt rather than the number as given;
        // getParkingSaveNumList runs the stored value back through decrypt.
        ContentValues values = new ContentValues(1);
        values.put(COLUMN_VEHICLE_NUMBER, AESUtil.INSTANCE.encrypt(vehicleNum));
        return this.insertData(VEHICLE_NUMBER_TABLE, values);
    }

    /**
     * getVehicleNumQueryCursor
     *
     * @return Vehicle Number Cursor
     */
    public Cursor getVehicleNumQueryCursor() {
        // Public and returns an open cursor, so a caller using it directly has to close both the
        // cursor and the helper, as getParkingSaveNumList does.
        String queryCommand = "select distinct "
                + COLUMN_VEHICLE_ID + ", "
                + COLUMN_VEHICLE_NUMBER
                + " from "
                + VEHICLE_NUMBER_TABLE;

        Log.i(TAG, "VehicleNumQueryCommand:\n" + queryCommand);
        return getReadableDatabase().rawQuery(queryCommand, null);
    }

    /**
     * Reads the integer VehicleID as text, and runs each stored number through
     * AESUtil.INSTANCE.decrypt before building the list item.
     */
    public List<ItemsParkingSaveNum> getParkingSaveNumList() {
        Cursor c = getVehicleNumQueryCursor();

        List<ItemsParkingSaveNum> list = new ArrayList<>(c.getCount());
        String vehicleID, vehicleNumber;

        while (c.moveToNext()) {
            vehicleID = c.getString(0);
            vehicleNumber = c.getString(1);
            list.add(new ItemsParkingSaveNum(vehicleID, AESUtil.INSTANCE.decrypt(vehicleNumber)));
        }
        c.close();
        close();
        return list;
    }

    /**
     * deleteVehicleNumData
     *
     * @return Delete Success or Not
     */
    public boolean deleteVehicleNumData(String... VehicleIDList) {
        // The text IDs are matched against the INTEGER VehicleID key through column affinity; true
        // as soon as any row was removed.
        if (isTableExists(VEHICLE_NUMBER_TABLE)) {
            int rowCounts = getWritableDatabase().delete(
                    VEHICLE_NUMBER_TABLE,
                    String.format(COLUMN_VEHICLE_ID + " IN (%s)", TextUtils.join(",", Collections.nCopies(VehicleIDList.length, "?"))),
                    VehicleIDList);
            close();

            Log.i(TAG, "DeleteBusData - rowCount: " + rowCounts + " IDs: " + TextUtils.join(",", VehicleIDList));

            if (rowCounts > 0) {
                return true;
            } else {
                Log.e(TAG, "DeleteBusData - Nothing Changed!!");
                return false;
            }
        } else {
            Log.e(TAG, "DeleteBusData - Table NOT Exists!!!");
            return false;
        }
    }

    /**
     * Holder of the single FavoriteHelper instance
     */
    private static final class SingleDB {
        /**
         * Null until the first getDbInstance call, and it refers to at most one helper at a time,
         * the one built last.
         */
        private static SoftReference<FavoriteHelper> INSTANCE;
    }
}
