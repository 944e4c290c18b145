/*
 * Stores and reads the app's configuration in one SQLite database through static methods: gateway
 * connections, function settings, places, per-place device assignments, blue icon buttons, home
 * devices, scenarios, lights, curtains and power buttons, each in its own table. Gateway rows
 * carry an sid, and every other table keys its rows by sid, so each sid's configuration is seeded,
 * queried and deleted as a separate set. Every call opens its own database handle, does its work
 * and closes it again; write methods lock on the table's name constant, while read methods take no
 * lock. A Context must first reach the shared static field through the constructor or getInstance,
 * because every open, the preference calls and the home-device labels depend on it.
 * createMissingTables creates and seeds any missing table for sid 1, insertDefaults seeds the
 * other tables for a given sid, and deleteAll clears them for one sid.
 */
package bellevo.griever.app.itouch.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import app.util.PrefUtil;
import bellevo.griever.app.itouch.R;
import bellevo.griever.app.itouch.bitmap.Labels;
import bellevo.griever.app.itouch.custom.BlueButton;
import bellevo.griever.app.itouch.model.ButtonInfo;
import bellevo.griever.app.itouch.model.ButtonParam;
import bellevo.griever.app.itouch.model.ConnectionConfig;
import bellevo.griever.app.itouch.model.DeviceParam;
import bellevo.griever.app.itouch.model.ItemEntry;
import bellevo.griever.app.itouch.model.ParamSetting;
import bellevo.griever.app.itouch.model.PlaceDevice;

/**
 * データベースアクセス用のクラス
 * 他のクラスはこのクラスを使ってデータの読み書きを行う。
 */
public class ParamDao {
    /**
     * Read each time a helper is built, so a new value takes effect on the next open; every helper
     * is built with schema version 1.
     */
    public static String databaseName = "itouch.db";
    /**
     * Shared by every static method and set only by the constructor. It therefore holds the
     * context of the most recently constructed instance, and it stays set after releaseInstance
     * clears the instance.
     */
    private static Context appContext;
    /**
     * Holds the instance that getInstance returns; releaseInstance clears it.
     */
    private static ParamDao instance;

    /**
     * シングルトンを生成する。
     * @param appContext
     */
    public ParamDao(Context appContext) {
        // Writes the static field through this. Constructing any instance therefore replaces the
        // context that every static method uses to open the database, read preferences and load
        // device labels.
        this.appContext = appContext;
    }

    /**
     * 機能設定の初期設定を行う。
     */
    public static void initSettingsDefaults(int sid) {
        // The whole seeding runs under the settings lock. insertSetting takes the same lock again,
        // which works because Java monitors are reentrant. Rows are added without checking for
        // existing ones, so calling this twice for one sid leaves two rows for each id.
        synchronized (SETTINGS_PARAM) {

            SQLiteDatabase db = openWritableDatabase();

            db.beginTransaction();


            // Six passes write ids 0, 1, 2, 3, 4 and then 10, because loop index 5 is remapped to
            // 10. For example i=2 writes id 2 with value 36, while i=5 writes id 10, falls to the
            // default branch and stores 0.
            for (int i = 0; i < 6; ++i) {
                int id = i;
                int val = 0;
                if (id == 5) {
                    id = 10;
                }
                // Default values by id: 0 gets 7, 1 gets 24, 2 gets 36, 3 and 4 both get 12, and
                // any other id gets 0.
                switch (id) {
                    case 0:
                        val = 7;
                        break;
                    case 1:
                        val = 24;
                        break;
                    case 2:
                        val = 36;
                        break;
                    case 3:
                    case 4:
                        val = 12;
                        break;
                    default:
                        val = 0;
                        break;
                }
                // Passes the transaction's handle, so each insert joins the open transaction
                // instead of opening and closing its own database.
                insertSetting(sid, id, val, db);
            }

            // Marking success before endTransaction commits all six inserts together; if
            // endTransaction runs without this mark, the inserts are rolled back.
            db.setTransactionSuccessful();
            db.endTransaction();

            // The handle is closed only after the transaction has ended.
            closeDatabase(db);
        }
    }

    /**
     * 場所の初期設定を行う。
     *
     * @param sid secret id
     */
    public static void initPlaceDefaults(int sid) {
        synchronized (PLACE_PARAM) {
            SQLiteDatabase db = openWritableDatabase();

            db.beginTransaction();

            // Writes five place rows from loop values 1 to 5, each built with an empty string and
            // false, all in one transaction.
            for (int i = 1; i < 6; ++i) {
                insertPlace(new ParamSetting(i, "", false), sid, db);
            }

            db.setTransactionSuccessful();
            db.endTransaction();

            closeDatabase(db);
        }
    }

    /**
     * 場所毎の宅内家電の初期設定を行う。
     *
     * @param sid secret id
     */
    public static void initPlaceHomeDeviceDefaults(int sid) {
        synchronized (PLACE_HOME_DEVICE_PARAM) {
            SQLiteDatabase db = openWritableDatabase();

            db.beginTransaction();

            // Writes 5 × 7 = 35 rows, one for each pairing of outer value 1..5 with inner value
            // 1..7. Each row is built with -1 as its third argument, so no place starts with a
            // real device.
            for (int i = 1; i < 6; ++i) {
                for (int j = 1; j < 8; ++j) {
                    insertPlaceHomeDevice(new PlaceDevice(j, i, -1), sid, db);
                }
            }

            db.setTransactionSuccessful();
            db.endTransaction();

            closeDatabase(db);
        }
    }

    /**
     * 場所によるその他家電の初期設定を行う。
     *
     * @param sid secret id
     */
    public static void initPlaceOtherDefaults(int sid) {
        synchronized (PLACE_OTHER_PARAM) {
            SQLiteDatabase db = openWritableDatabase();

            db.beginTransaction();

            for (int i = 1; i < 6; ++i) {
                for (int j = 1; j < 13; ++j) {
                    // Writes 5 × 12 = 60 rows in one transaction, built from the inner value
                    // 1..12, the outer value 1..5, and the constants 1 and 0.
                    insertPlaceOther(new ItemEntry(j, i, 1, 0), sid, db);
                }

            }

            db.setTransactionSuccessful();
            db.endTransaction();

            closeDatabase(db);
        }
    }

    /**
     * 青色アイコンの初期設定を行う。
     *
     * @param sid secret id
     */
    public static void initBlueDefaults(int sid) {
        synchronized (BLUE_PARAM) {
            SQLiteDatabase db = openWritableDatabase();

            db.beginTransaction();


            // Writes 7 × 31 = 217 rows: button ids 1..31 for each device id 0..6. The icon comes
            // from BlueButton.mapIconCode of the button id alone, so every device gets the same
            // icon layout. Label, enabled and showIcon keep whatever ButtonParam's constructor
            // leaves in them.
            for (int j = 0; j < 7; ++j) {
                for (int i = 1; i < 32; ++i) {
                    int icon = BlueButton.mapIconCode(i);
                    ButtonParam bp = new ButtonParam();
                    bp.id = i;
                    bp.iconCode = icon;
                    bp.deviceId = j;
                    insertBlueItem(bp, sid, db);
                }

            }

            db.setTransactionSuccessful();
            db.endTransaction();

            closeDatabase(db);
        }
    }

    /**
     * 宅内家電の初期設定を行う。
     *
     * @param sid secret id
     */
    public static void initHomeDeviceDefaults(int sid) {
        synchronized (HOME_DEVICE_PARAM) {
            SQLiteDatabase db = openWritableDatabase();

            db.beginTransaction();

            for (int j = 0; j < 7; ++j) {
                // Seven rows, types 0..6. Each type is also the row's id column, because
                // toHomeDeviceValues writes type into id.
                int icon = DeviceParam.mapCode(j);
                DeviceParam dp = new DeviceParam();
                dp.type = j;
                dp.code = icon;
                // The label is loaded through the shared context, so this seeding needs a prior
                // constructor or getInstance call.
                dp.name = Labels.getDeviceName(appContext, j);
                insertHomeDevice(dp, sid, db);
            }

            db.setTransactionSuccessful();
            db.endTransaction();

            closeDatabase(db);
        }
    }

    /**
     * シナリオの初期設定を行う。
     *
     * @param sid secret id
     */
    public static void initScenarioDefaults(int sid) {
        synchronized (SCENARIO_PARAM) {
            SQLiteDatabase db = openWritableDatabase();

            db.beginTransaction();

            // 24 scenario rows with ids 1..24. Each stores group 1 in icon_type, and label and
            // icon id keep ButtonInfo's defaults.
            for (int i = 1; i < 25; ++i) {

                ButtonInfo bi = new ButtonInfo();
                bi.id = i;
                bi.group = 1;
                insertScenario(bi, sid, db);// insert into scenario_param
            }

            db.setTransactionSuccessful();
            db.endTransaction();

            closeDatabase(db);
        }

    }

    /**
     * 照明の初期設定を行う。
     *
     * @param sid secret id
     */
    public static void initLightDefaults(int sid) {
        synchronized (LIGHT_PARAM) {
            SQLiteDatabase db = openWritableDatabase();

            db.beginTransaction();

            // Lights are seeded in two id blocks: 1..24 here and 37..48 below, 36 rows in all,
            // each with group 2. The gap 25..36 is the id range the curtain seeding uses.
            for (int i = 1; i < 25; ++i) {
                ButtonInfo bi = new ButtonInfo();
                bi.id = i;
                bi.group = 2;
                insertLight(bi, sid, db);
            }

            for (int i = 37; i < 49; ++i) {
                ButtonInfo bi = new ButtonInfo();
                bi.id = i;
                bi.group = 2;
                insertLight(bi, sid, db);
            }

            db.setTransactionSuccessful();
            db.endTransaction();

            closeDatabase(db);
        }

    }

    /**
     * カーテンの初期設定を行う。
     *
     * @param sid secret id
     */
    public static void initCurtainDefaults(int sid) {
        synchronized (CURTAIN_PARAM) {
            SQLiteDatabase db = openWritableDatabase();

            db.beginTransaction();

            // 12 curtain rows with ids 25..36 and group 3.
            for (int i = 25; i < 37; ++i) {
                ButtonInfo bi = new ButtonInfo();
                bi.id = i;
                bi.group = 3;
                insertCurtain(bi, sid, db);
            }

            db.setTransactionSuccessful();
            db.endTransaction();

            closeDatabase(db);
        }

    }

    /**
     * 電源の初期設定を行う。
     *
     * @param sid secret id
     */
    public static void initPowerDefaults(int sid) {
        synchronized (POWER_PARAM) {
            SQLiteDatabase db = openWritableDatabase();

            db.beginTransaction();

            // 12 power rows with ids 49..60 and group 4. Together with lights and curtains, these
            // defaults cover ids 1 to 60 once each across the three tables. Scenario ids 1..24
            // repeat the first light block's numbers in a different table.
            for (int i = 49; i < 61; ++i) {
                ButtonInfo bi = new ButtonInfo();
                bi.id = i;
                bi.group = 4;
                insertPower(bi, sid, db);
            }

            db.setTransactionSuccessful();
            db.endTransaction();

            closeDatabase(db);
        }

    }

    /**
     * ゲートウェイを追加する。
     *
     * @param ge ゲートウェイ
     * @return boolean
     */
    public static boolean insertGateway(ConnectionConfig ge) {
        synchronized (PC09S_PARAM) {
            SQLiteDatabase db = openWritableDatabase();
            // The values carry no id, so the table's AUTOINCREMENT assigns one and any id already
            // set on ge is not stored. The method always returns true, whatever insert returns.
            db.insert(PC09S_PARAM, null, toGatewayValues(ge));
            closeDatabase(db);
        }
        return true;
    }

    /**
     * 機能設定を登録する。
     *
     * @param sid secret id
     * @param id  id
     * @param value value
     * @param db  database
     * @return successful or not
     */
    public static boolean insertSetting(int sid, int id, int value, SQLiteDatabase db) {
        synchronized (SETTINGS_PARAM) {
            // Uses the caller's handle and does not close it, so it can run inside a caller's
            // transaction, as the init methods use it. Like every other insert method, it returns
            // true whatever insert returns.
            db.insert(SETTINGS_PARAM, null, toSettingValues(sid, id, value));
        }
        return true;
    }

    /**
     * 場所を登録する。
     *
     * @param ps  Place Setting
     * @param sid secret id
     * @param db  database
     * @return Successful or Not
     */
    public static boolean insertPlace(ParamSetting ps, int sid, SQLiteDatabase db) {

        synchronized (PLACE_PARAM) {
            // Row columns come from toPlaceValues. The boolean enabled flag lands in used as 1 or
            // 0, which is what countUsedPlaces and getUsedPlaces match on.
            db.insert(PLACE_PARAM, null, toPlaceValues(ps, sid));
        }

        return true;
    }

    /**
     * 場所を更新する。
     *
     * @param ps  PlaceSetting
     * @param sid secret id
     * @return Successful or Not
     */
    public static boolean updatePlace(ParamSetting ps, int sid) {

        synchronized (PLACE_PARAM) {
            SQLiteDatabase db = ParamDao.openWritableDatabase();
            // Matches rows by sid and ps.id and rewrites all four columns, including the key
            // columns with the same values. If no row matches, nothing changes and the method
            // still returns true. The selection is built from int values only.
            db.update(PLACE_PARAM, toPlaceValues(ps, sid), "sid="
                    + sid + " AND id=" + ps.id, null);
            closeDatabase(db);
        }

        return true;
    }

    /**
     * 場所毎の宅内家電を登録する。
     *
     * @param ps  PlaceDevice
     * @param sid secret id
     * @param db  Database
     * @return Successful or Not
     */
    public static boolean insertPlaceHomeDevice(PlaceDevice ps, int sid, SQLiteDatabase db) {
        synchronized (PLACE_HOME_DEVICE_PARAM) {
            db.insert(PLACE_HOME_DEVICE_PARAM, null,
                    toPlaceHomeDeviceValues(ps, sid));
        }

        return true;
    }

    /**
     * 場所毎の宅内家電を更新する。
     *
     * @param li  PlaceDevice
     * @param sid secret id
     * @return Successful or Not
     */
    public static boolean updatePlaceHomeDevice(PlaceDevice li, int sid) {

        synchronized (PLACE_HOME_DEVICE_PARAM) {
            SQLiteDatabase db = ParamDao.openWritableDatabase();
            // Keyed by place id, sid and row id together, because the same row id repeats in each
            // of the five seeded places.
            db.update(PLACE_HOME_DEVICE_PARAM,
                    toPlaceHomeDeviceValues(li, sid), "place_id="
                            + li.placeId + " AND sid=" + sid + " AND id=" + li.id, null);
            closeDatabase(db);
        }

        return true;
    }

    /**
     * 場所毎のその他家電を登録する。
     *
     * @param li  ItemEntry
     * @param sid secret id
     * @param db  Database
     * @return Successful or Not
     */
    public static boolean insertPlaceOther(ItemEntry li, int sid, SQLiteDatabase db) {
        synchronized (PLACE_OTHER_PARAM) {
            db.insert(PLACE_OTHER_PARAM, null, toPlaceOtherValues(li, sid));
        }

        return true;
    }

    /**
     * 場所毎のその他家電を更新する。
     *
     * @param li  ItemEntry
     * @param sid secret id
     * @return Successful or Not
     */
    public static boolean updatePlaceOther(ItemEntry li, int sid) {

        synchronized (PLACE_OTHER_PARAM) {
            SQLiteDatabase db = ParamDao.openWritableDatabase();
            // Uses the same three-part key as place home devices; num and type are rewritten from
            // li along with the key columns.
            db.update(PLACE_OTHER_PARAM, toPlaceOtherValues(li, sid),
                    "place_id=" + li.placeId + " AND sid=" + sid + " AND id="
                            + li.id, null);
            closeDatabase(db);
        }

        return true;
    }

    /**
     * 青色ボタンを追加する。
     *
     * @param bp  ButtonParam
     * @param sid secret id
     * @param db  Database
     * @return Successful or Not
     */
    public static boolean insertBlueItem(ButtonParam bp, int sid, SQLiteDatabase db) {
        synchronized (BLUE_PARAM) {
            db.insert(BLUE_PARAM, null, toBlueValues(bp, sid));
        }
        return true;
    }

    /**
     * 青色ボタンを更新する。
     *
     * @param bp  ButtonParam
     * @param sid id
     * @return Successful or Not
     */
    public static boolean updateBlueItem(ButtonParam bp, int sid) {

        synchronized (BLUE_PARAM) {
            SQLiteDatabase db = ParamDao.openWritableDatabase();
            // Blue rows are keyed by device id, button id and sid, because after seeding each
            // button id 1..31 exists once for every device 0..6.
            db.update(BLUE_PARAM, toBlueValues(bp, sid), "device_id="
                    + bp.deviceId + " AND id=" + bp.id + " AND sid=" + sid, null);
            closeDatabase(db);
        }

        return true;
    }

    /**
     * 宅内家電を登録する。
     *
     * @param bp  DeviceParam
     * @param sid secret id
     * @param db  Database
     * @return Successful or Not
     */
    public static boolean insertHomeDevice(DeviceParam bp, int sid, SQLiteDatabase db) {
        synchronized (HOME_DEVICE_PARAM) {
            db.insert(HOME_DEVICE_PARAM, null, toHomeDeviceValues(bp, sid));
        }
        return true;
    }

    /**
     * 宅内家電を更新する。
     *
     * @param dp  DeviceParam
     * @param sid secret id
     * @return Successful or Not
     */
    public static boolean updateHomeDevice(DeviceParam dp, int sid) {

        synchronized (HOME_DEVICE_PARAM) {
            SQLiteDatabase db = ParamDao.openWritableDatabase();
            // Home devices are matched on dp.type, because toHomeDeviceValues stores type in the
            // id column and readHomeDevice reads id back into type.
            db.update(HOME_DEVICE_PARAM, toHomeDeviceValues(dp, sid),
                    "id=" + dp.type + " AND sid=" + sid, null);
            closeDatabase(db);
        }

        return true;
    }

    /**
     * シナリオを追加する。
     *
     * @param bp  ButtonInfo
     * @param sid secret id
     * @param db  Database
     * @return Successful or Not
     */
    public static boolean insertScenario(ButtonInfo bp, int sid, SQLiteDatabase db) {
        synchronized (SCENARIO_PARAM) {
            db.insert(SCENARIO_PARAM, null, toScenarioValues(bp, sid));
        }
        return true;
    }

    /**
     * シナリオを更新する。
     *
     * @param dp  ButtonInfo
     * @param sid secret id
     * @return Successful or Not
     */
    public static boolean updateScenario(ButtonInfo dp, int sid) {

        synchronized (SCENARIO_PARAM) {
            SQLiteDatabase db = ParamDao.openWritableDatabase();
            // The id compared here is the ButtonInfo id, as in toScenarioValues.
            db.update(SCENARIO_PARAM, toScenarioValues(dp, sid),
                    "id=" + dp.id + " AND sid=" + sid, null);
            closeDatabase(db);
        }

        return true;
    }

    /**
     * 照明を登録する。
     *
     * @param bp  ButtonInfo
     * @param sid secret id
     * @param db  Database
     * @return Successful or Not
     */
    public static boolean insertLight(ButtonInfo bp, int sid, SQLiteDatabase db) {

        synchronized (LIGHT_PARAM) {
            db.insert(LIGHT_PARAM, null, toLightValues(bp, sid));
        }

        return true;
    }

    /**
     * 照明を更新する。
     *
     * @param li  ButtonInfo
     * @param sid Secret Code
     * @return Successful or Not
     */
    public static boolean updateLight(ButtonInfo li, int sid) {

        synchronized (LIGHT_PARAM) {
            SQLiteDatabase db = ParamDao.openWritableDatabase();
            // Lights are matched by id and sid alone; the update also rewrites dimmable as 1 or 0
            // and icon_type from group.
            db.update(LIGHT_PARAM, toLightValues(li, sid), "id="
                    + li.id + " AND sid=" + sid, null);
            closeDatabase(db);
        }

        return true;
    }

    /**
     * カーテンを登録する。
     *
     * @param bp  ButtonInfo
     * @param sid secret id
     * @param db  Database
     * @return Successful or Not
     */
    public static boolean insertCurtain(ButtonInfo bp, int sid, SQLiteDatabase db) {

        synchronized (CURTAIN_PARAM) {
            db.insert(CURTAIN_PARAM, null, toCurtainValues(bp, sid));
        }

        return true;
    }

    /**
     * カーテンを更新する。
     *
     * @param li  ButtonInfo
     * @param sid secret id
     * @return Successful or Not
     */
    public static boolean updateCurtain(ButtonInfo li, int sid) {

        synchronized (CURTAIN_PARAM) {
            SQLiteDatabase db = ParamDao.openWritableDatabase();
            // Matched by id and sid; curtain_type is rewritten from curtainType along with the
            // shared button columns.
            db.update(CURTAIN_PARAM, toCurtainValues(li, sid), "id="
                    + li.id + " AND sid=" + sid, null);
            closeDatabase(db);
        }

        return true;
    }

    /**
     * 電源を登録する。
     *
     * @param bp  ButtonInfo
     * @param sid secret id
     * @param db  Database
     * @return Successful or Not
     */
    public static boolean insertPower(ButtonInfo bp, int sid, SQLiteDatabase db) {

        synchronized (POWER_PARAM) {
            db.insert(POWER_PARAM, null, toPowerValues(bp, sid));
        }

        return true;
    }

    /**
     * 電源を更新する。
     *
     * @param li  ButtonInfo
     * @param sid secret id
     * @return Successful or Not
     */
    public static boolean updatePower(ButtonInfo li, int sid) {

        synchronized (POWER_PARAM) {
            SQLiteDatabase db = ParamDao.openWritableDatabase();
            // Matched by id and sid; power rows have no fifth data column, so only label, icon id
            // and group change.
            db.update(POWER_PARAM, toPowerValues(li, sid), "id="
                    + li.id + " AND sid=" + sid, null);
            closeDatabase(db);
        }

        return true;
    }

    /**
     * 特定の設定値を更新する。
     *
     * @param sid id
     * @param id  id
     * @param value setting value
     * @return Successful or Not
     */
    public static boolean updateSetting(int sid, int id, int value) {

        synchronized (SETTINGS_PARAM) {
            SQLiteDatabase db = ParamDao.openWritableDatabase();
            // Only the value column goes into the update, so sid and id stay as they were; the
            // method returns true even when no row matches.
            ContentValues values = new ContentValues();
            values.put("value", value);
            db.update(SETTINGS_PARAM, values, "sid=" + sid + " AND id=" + id, null);
            closeDatabase(db);
        }

        return true;
    }

    /**
     * 機能設定値を取得する。
     *
     * @param sid secret id
     * @param id  id
     * @return value
     */
    public static int getSettingValue(int sid, int id) {
        // Reads without taking the settings lock. The query passes a null projection, so columns
        // arrive in table order sid, id, value, and index 2 is value.
        SQLiteDatabase db = ParamDao.openReadableDatabase();
        String selection = "sid=" + sid + " AND id=" + id;
        Cursor cursor = null;
        try {
            cursor = db.query(SETTINGS_PARAM, null, selection, null,
                    null, null, null);
        } catch (Throwable exception) {
            ParamDao.closeDatabase(db);
            // A failed query and a missing row both return 0, the same as a stored 0. For example,
            // after seeding sid 1, getSettingValue(1, 1) returns 24, while getSettingValue(1, 5)
            // returns 0 because no row has id 5.
            return 0;
        }
        int ret = 0;

        if (!cursor.moveToFirst()) {
            cursor.close();
            ParamDao.closeDatabase(db);
        } else {
            ret = cursor.getInt(2);
            cursor.close();
            ParamDao.closeDatabase(db);
        }

        return ret;
    }

    /**
     * 青色アイコンを削除する。
     *
     * @param sid id
     */
    public static void deleteBlueItems(int sid) {
        synchronized (BLUE_PARAM) {
            SQLiteDatabase db = ParamDao.openWritableDatabase();
            // Removes the rows of every device for that sid in one statement.
            db.delete(BLUE_PARAM, "sid = " + sid, null);
            closeDatabase(db);
        }
    }

    /**
     * 宅内家電を削除する。
     *
     * @param sid id
     */
    public static void deleteHomeDevices(int sid) {
        synchronized (HOME_DEVICE_PARAM) {
            SQLiteDatabase db = ParamDao.openWritableDatabase();
            db.delete(HOME_DEVICE_PARAM, "sid = " + sid, null);
            closeDatabase(db);
        }
    }

    /**
     * 場所別の宅内家電を削除する。
     *
     * @param sid id
     */
    public static void deletePlaceHomeDevices(int sid) {
        synchronized (PLACE_HOME_DEVICE_PARAM) {
            SQLiteDatabase db = ParamDao.openWritableDatabase();
            db.delete(PLACE_HOME_DEVICE_PARAM, "sid = " + sid, null);
            closeDatabase(db);
        }
    }

    /**
     * 場所別のその他家電を削除する。
     *
     * @param sid id
     */
    public static void deletePlaceOthers(int sid) {
        synchronized (PLACE_OTHER_PARAM) {
            SQLiteDatabase db = ParamDao.openWritableDatabase();
            db.delete(PLACE_OTHER_PARAM, "sid = " + sid, null);
            closeDatabase(db);
        }
    }

    /**
     * 場所を削除する。
     *
     * @param sid secret id
     */
    public static void deletePlaces(int sid) {
        synchronized (PLACE_PARAM) {
            SQLiteDatabase db = ParamDao.openWritableDatabase();
            db.delete(PLACE_PARAM, "sid = " + sid, null);
            closeDatabase(db);
        }
    }

    /**
     * 設定を削除する。
     *
     * @param sid id
     */
    public static void deleteSettings(int sid) {
        synchronized (SETTINGS_PARAM) {
            SQLiteDatabase db = ParamDao.openWritableDatabase();
            db.delete(SETTINGS_PARAM, "sid = " + sid, null);
            closeDatabase(db);
        }
    }

    /**
     * シナリオを削除する。
     *
     * @param sid id
     */
    public static void deleteScenarios(int sid) {
        synchronized (SCENARIO_PARAM) {
            SQLiteDatabase db = ParamDao.openWritableDatabase();
            db.delete(SCENARIO_PARAM, "sid = " + sid, null);
            closeDatabase(db);
        }
    }

    /**
     * 照明を削除する。
     *
     * @param sid id
     */
    public static void deleteLights(int sid) {
        synchronized (LIGHT_PARAM) {
            SQLiteDatabase db = ParamDao.openWritableDatabase();
            db.delete(LIGHT_PARAM, "sid = " + sid, null);
            closeDatabase(db);
        }
    }

    /**
     * カーテンを削除する。
     *
     * @param sid id
     */
    public static void deleteCurtains(int sid) {
        synchronized (CURTAIN_PARAM) {
            SQLiteDatabase db = ParamDao.openWritableDatabase();
            db.delete(CURTAIN_PARAM, "sid = " + sid, null);
            closeDatabase(db);
        }
    }

    /**
     * 電源を削除する。
     *
     * @param sid id
     */
    public static void deletePowerParams(int sid) {
        synchronized (POWER_PARAM) {
            SQLiteDatabase db = ParamDao.openWritableDatabase();
            db.delete(POWER_PARAM, "sid = " + sid, null);
            closeDatabase(db);
        }
    }

    /**
     * 青色アイコンを全て取得する。
     *
     * @param deviceId device id
     * @param sid id
     * @return List
     */
    public static List getBlueItems(int deviceId, int sid) {
        // Raw list of ButtonParam. An empty result returns an empty list, never null. The query
        // has no ORDER BY, so row order is whatever SQLite returns.
        List result = new ArrayList();
        String selection = "device_id=" + deviceId + " AND sid=" + sid;
        SQLiteDatabase db = openReadableDatabase();
        Cursor cursor = db.query(BLUE_PARAM, null, selection, null, null, null, null);
        // moveToFirst must succeed before the do/while reads a row; otherwise the first read would
        // hit an empty cursor.
        if (!cursor.moveToFirst()) {
            cursor.close();
            closeDatabase(db);
            return result;
        }

        do {
            result.add(readBlueItem(cursor));
        } while (cursor.moveToNext());

        cursor.close();
        closeDatabase(db);
        return result;
    }

    /**
     * 宅内家電を全て取得する。
     *
     * @param k   id
     * @param sid secret id
     * @return List
     */
    public static List getHomeDevices(int k, int sid) {
        List result = new ArrayList();
        // id<k is exclusive: k=7 returns all seven seeded types 0..6, and k=3 returns types 0, 1
        // and 2.
        String selection = "id<" + k + " AND sid=" + sid;
        SQLiteDatabase db = openReadableDatabase();
        Cursor cursor = db.query(HOME_DEVICE_PARAM, null, selection, null,
                null, null, null);
        if (!cursor.moveToFirst()) {
            cursor.close();
            closeDatabase(db);
            return result;
        }

        do {
            result.add(readHomeDevice(cursor));
        } while (cursor.moveToNext());

        cursor.close();
        closeDatabase(db);
        return result;
    }

    /**
     * 場所を全て取得する。
     *
     * @param sid secret id
     * @return List
     */
    public static List getPlaces(int sid) {
        List result = new ArrayList();
        // Returns every place for the sid, used or not; after seeding that is five rows.
        String selection = "sid=" + sid;
        SQLiteDatabase db = openReadableDatabase();
        Cursor cursor = db.query(PLACE_PARAM, null, selection, null, null,
                null, null);
        if (!cursor.moveToFirst()) {
            cursor.close();
            closeDatabase(db);
            return result;
        }

        do {
            result.add(readPlace(cursor));
        } while (cursor.moveToNext());

        cursor.close();
        closeDatabase(db);
        return result;
    }

    /**
     * 照明を取得する。
     *
     * @param fromId 最小ID
     * @param toId   最大ID
     * @param sid    secret id
     * @return List
     */
    public static List getLights(int fromId, int toId, int sid) {
        List result = new ArrayList();
        // Both bounds are inclusive: (37, 48, 1) returns the twelve second-block lights, and (1,
        // 48, 1) returns all 36 seeded lights.
        String selection = "id>=" + fromId + " AND id<=" + toId + " AND sid=" + sid;
        SQLiteDatabase db = openReadableDatabase();
        Cursor cursor = db.query(LIGHT_PARAM, null, selection, null, null,
                null, null);
        if (!cursor.moveToFirst()) {
            cursor.close();
            closeDatabase(db);
            return result;
        }

        do {
            result.add(readLight(cursor));
        } while (cursor.moveToNext());

        cursor.close();
        closeDatabase(db);
        return result;
    }

    /**
     * 電源を取得する。
     *
     * @param fromId 最小ID
     * @param toId   最大ID
     * @param sid    secret id
     * @return List
     */
    public static List getPowers(int fromId, int toId, int sid) {
        List result = new ArrayList();

        // Inclusive id range; after seeding, (49, 60, sid) returns all twelve power rows.
        String selection = "id>=" + fromId + " AND id<=" + toId + " AND sid=" + sid;
        SQLiteDatabase db = openReadableDatabase();
        Cursor cursor = db.query(POWER_PARAM, null, selection, null, null,
                null, null);
        if (!cursor.moveToFirst()) {
            cursor.close();
            closeDatabase(db);
            return result;
        }

        do {
            result.add(readPower(cursor));
        } while (cursor.moveToNext());

        cursor.close();
        closeDatabase(db);
        return result;
    }

    /**
     * シナリオを取得する。
     *
     * @param fromId 最小ID
     * @param toId   最大ID
     * @param sid    secret id
     * @return List
     */
    public static List getScenarios(int fromId, int toId, int sid) {
        List result = new ArrayList();
        // Inclusive id range. Scenario ids run 1..24 after seeding, so (1, 24, sid) returns all of
        // them.
        String selection = "id>=" + fromId + " AND id<=" + toId + " AND sid=" + sid;
        SQLiteDatabase db = openReadableDatabase();
        Cursor cursor = db.query(SCENARIO_PARAM, null, selection, null, null,
                null, null);
        if (!cursor.moveToFirst()) {
            cursor.close();
            closeDatabase(db);
            return result;
        }

        do {
            result.add(readScenario(cursor));
        } while (cursor.moveToNext());

        cursor.close();
        closeDatabase(db);
        return result;
    }

    /**
     * カーテンを取得する。
     *
     * @param fromId 最小ID
     * @param toId   最大ID
     * @param sid    secret id
     * @return List
     */
    public static List getCurtains(int fromId, int toId, int sid) {
        List result = new ArrayList();

        // Inclusive id range; curtains are seeded at ids 25..36.
        String selection = "id>=" + fromId + " AND id<=" + toId + " AND sid=" + sid;
        SQLiteDatabase db = openReadableDatabase();
        Cursor cursor = db.query(CURTAIN_PARAM, null, selection, null, null,
                null, null);
        if (!cursor.moveToFirst()) {
            cursor.close();
            closeDatabase(db);
            return result;
        }

        do {
            result.add(readCurtain(cursor));
        } while (cursor.moveToNext());

        cursor.close();
        closeDatabase(db);
        return result;
    }

    /**
     * ゲートウェイのリストを取得する。
     *
     * @return List
     */
    public static List getGateways() {
        List list = new ArrayList();

        SQLiteDatabase db = openReadableDatabase();
        // Returns every gateway across all sids, ordered by sid ascending; there is no sid filter.
        Cursor cursor = db.query(PC09S_PARAM, null, null, null, null, null, "sid ASC");
        if (!cursor.moveToFirst()) {
            cursor.close();
            closeDatabase(db);
            return list;
        }

        do {
            ConnectionConfig elem = readGateway(cursor);
            list.add(elem);
        } while (cursor.moveToNext());

        cursor.close();
        closeDatabase(db);

        return list;
    }

    /**
     * ゲートウェイの用の次のIDを返す。
     *
     * @return int
     */
    public static int getNextGatewaySid() {
        int nextNumber = 1;

        SQLiteDatabase db = openReadableDatabase();
        Cursor cursor;
        try {
            // The order string carries LIMIT 1 after DESC, so the query returns only the row with
            // the largest sid.
            cursor = db.query(PC09S_PARAM, null, null, null, null, null, "sid DESC Limit 1");
        } catch (Throwable e) {
            closeDatabase(db);
            // An empty table and a failed query both yield 1.
            return nextNumber;
        }
        if (!cursor.moveToFirst()) {
            cursor.close();
            closeDatabase(db);
            return nextNumber;
        }

        // Column 4 is sid in the order id, name, ip, port, sid. For example, with gateways at sids
        // 1 and 3, this reads 3 and returns 4.
        int pre = cursor.getInt(4);
        nextNumber = pre + 1;
        cursor.close();
        closeDatabase(db);

        return nextNumber;
    }

    /**
     * 現在のゲートウェイの Secret Code を取得する。
     *
     * @return int
     */
    public static int getCurrentGatewaySid() {
        // Looks up the gateway row whose id is stored in preferences and reads its sid. getGateway
        // returns null when no row has that id.
        ConnectionConfig ge = getGateway(getCurrentGatewayId());
        return ge.sid;
    }

    /**
     * 現在のゲートウェイのIDを取得する。
     *
     * @return int
     */
    public static int getCurrentGatewayId() {
        // Defaults to 1 when the preference is unset. That matches the id AUTOINCREMENT gives the
        // first gateway inserted into an empty table, as createMissingTables does.
        return PrefUtil.getIntPref(appContext, R.string.pref_now_pc09s_id, 1);
    }

    /**
     * 現在のゲートウェイのIDを設定する。
     *
     * @param id id
     */
    public static void setCurrentGatewayId(int id) {
        // Only stores the id in preferences; it does not check that a gateway row with that id
        // exists.
        PrefUtil.putIntPref(appContext, R.string.pref_now_pc09s_id, id);
    }

    /**
     * 指定したデバイスID以上の場所別の宅内家電があるか調べる。
     *
     * @param deviceId デバイスID
     * @param sid      secret id
     * @return boolean
     */
    public static boolean hasPlaceHomeDeviceForDevice(int deviceId, int sid) {
        // Uses >=, so it is true when any place assignment for the sid holds deviceId or a higher
        // device id. Seeded rows hold -1, so for deviceId 0 or above they never match until an
        // assignment is updated. For example, deviceId 4 is true if some place holds 4, 5 or 6.
        String selection = "device_id>=" + deviceId + " AND sid=" + sid;
        SQLiteDatabase db = openReadableDatabase();
        Cursor cursor = db.query(PLACE_HOME_DEVICE_PARAM, null, selection, null,
                null, null, null);
        boolean ans = cursor.moveToFirst();
        cursor.close();
        closeDatabase(db);
        return ans;
    }

    /**
     * 場所別の宅内家電を取得する。
     *
     * @param place_id 場所ID
     * @param sid      secret id
     * @return List
     */
    public static List getPlaceHomeDevices(int place_id, int sid) {
        List res = new ArrayList();

        // Returns every assignment row for one place; after seeding that is seven rows per place.
        String selection = "place_id=" + place_id + " AND sid=" + sid;
        SQLiteDatabase db = openReadableDatabase();
        Cursor cursor = db.query(PLACE_HOME_DEVICE_PARAM, null, selection, null,
                null, null, null);
        if (!cursor.moveToFirst()) {
            cursor.close();
            closeDatabase(db);
            return res;
        }

        do {
            res.add(readPlaceHomeDevice(cursor));
        } while (cursor.moveToNext());

        cursor.close();
        closeDatabase(db);
        return res;
    }

    /**
     * 場所別のその他家電を取得する。
     *
     * @param place_id 場所ID
     * @param sid      secret id
     * @return List
     */
    public static List getPlaceOthers(int place_id, int sid) {
        List res = new ArrayList();

        // Returns every other-device row for one place; after seeding that is twelve rows per
        // place.
        String selection = "place_id=" + place_id + " AND sid=" + sid;
        SQLiteDatabase db = openReadableDatabase();
        Cursor cursor = db.query(PLACE_OTHER_PARAM, null, selection, null,
                null, null, null);
        if (!cursor.moveToFirst()) {
            cursor.close();
            closeDatabase(db);
            return res;
        }

        do {
            res.add(readPlaceOther(cursor));
        } while (cursor.moveToNext());

        cursor.close();
        closeDatabase(db);
        return res;
    }

    /**
     * 指定した数より多いその他家電があるか確認する。
     *
     * @param num  数
     * @param type 種類
     * @param sid  secret id
     * @return boolean
     */
    public static boolean hasPlaceOtherNum(int num, int type, int sid) {
        // The comparison is strict: num=2 is true only when some row of that type for the sid has
        // num 3 or more.
        String selection = "num>" + num + " AND sid=" + sid + " AND type=" + type;
        System.out.println(selection);
        SQLiteDatabase db = openReadableDatabase();
        Cursor cursor = db.query(PLACE_OTHER_PARAM, null, selection, null,
                null, null, null);
        boolean ans = cursor.moveToFirst();
        cursor.close();
        closeDatabase(db);
        return ans;
    }

    /**
     * 使用している場所の数を取得する。
     *
     * @param sid secret ID
     * @return int 使用している場所の数
     */
    public static int countUsedPlaces(int sid) {
        String selection = "used=1 AND sid=" + sid;
        SQLiteDatabase db = openReadableDatabase();
        Cursor cursor = db.query(PLACE_PARAM, null, selection, null, null,
                null, null);
        // getCount alone gives the row count, so the cursor is never moved. Rows count only when
        // used equals 1, the stored form of true.
        int num = cursor.getCount();
        cursor.close();
        closeDatabase(db);
        return num;
    }

    /**
     * 使用している場所を全て取得する。
     *
     * @param sid secret id
     * @return List
     */
    public static List getUsedPlaces(int sid) {
        List result = new ArrayList();
        // Same filter as countUsedPlaces, so the list length equals that count.
        String selection = "used=1 AND sid=" + sid;
        SQLiteDatabase db = openReadableDatabase();
        Cursor cursor = db.query(PLACE_PARAM, null, selection, null, null,
                null, null);
        if (!cursor.moveToFirst()) {
            cursor.close();
            closeDatabase(db);
            return result;
        }

        do {
            result.add(readPlace(cursor));
        } while (cursor.moveToNext());

        cursor.close();
        closeDatabase(db);
        return result;
    }

    /**
     * ゲートウェイを更新する。
     *
     * @param ge ゲートウェイ
     * @return boolean
     */
    public static boolean updateGateway(ConnectionConfig ge) {

        synchronized (PC09S_PARAM) {
            SQLiteDatabase db = ParamDao.openWritableDatabase();
            // Matched on the autoincrement id. toGatewayValues leaves id out, so the key stays
            // fixed while name, ip, port and sid may all change.
            db.update(PC09S_PARAM, toGatewayValues(ge), "id=" + ge.id, null);
            closeDatabase(db);
        }

        return true;
    }

    /**
     * ゲートウェイを削除する。
     *
     * @param gatewayId ゲートウェイのID
     */
    public static void deleteGateway(int gatewayId) {

        synchronized (PC09S_PARAM) {
            SQLiteDatabase db = ParamDao.openWritableDatabase();
            // Removes only the gateway row. Rows in the other tables for its sid remain until
            // deleteAll is called with that sid.
            db.delete(PC09S_PARAM, "id = " + gatewayId, null);
            closeDatabase(db);
        }

    }

    /**
     * 二つ以上のゲートウェイがあるかを確認する。
     *
     * @param sid secret id
     * @param id  id
     * @return boolean
     */
    public static boolean hasOtherGateway(int sid, int id) {
        // True only if some gateway row other than id has the same sid. A failed query returns
        // false.
        String selection = "sid = " + sid + " AND id <> " + id;
        SQLiteDatabase db = openReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query(PC09S_PARAM, null, selection, null, null, null, null);
        } catch (Throwable exception) {
            ParamDao.closeDatabase(db);
            return false;
        }
        boolean found = false;
        if (cursor.moveToFirst()) {
            found = true;
        }
        cursor.close();
        ParamDao.closeDatabase(db);
        return found;
    }

    /**
     * ゲートウェイを取得する。
     *
     * @param id id
     * @return ゲートウェイ
     */
    public static ConnectionConfig getGateway(int id) {
        SQLiteDatabase db = openReadableDatabase();
        String selection = "id = " + id;
        Cursor cursor = null;
        try {
            // Returns null both when the query fails and when no row has that id.
            cursor = db.query(PC09S_PARAM, null, selection, null, null, null, null);
        } catch (Throwable exception) {
            ParamDao.closeDatabase(db);
            return null;
        }

        ConnectionConfig ge = null;
        if (!cursor.moveToFirst()) {
            cursor.close();
            ParamDao.closeDatabase(db);
        } else {
            // Builds the result from the first matching row; id is unique as the table's primary
            // key.
            ge = readGateway(cursor);
            cursor.close();
            ParamDao.closeDatabase(db);
        }

        return ge;
    }

    /**
     * 場所を取得する。
     *
     * @param id  id
     * @param sid secret id
     * @return Place Setting
     */
    public static ParamSetting getPlace(int id, int sid) {
        ParamSetting result = null;
        String selection = "id=" + id + " AND sid=" + sid;
        SQLiteDatabase db = openReadableDatabase();
        // Returns null when no place matches; otherwise the first matching row.
        Cursor cursor = db.query(PLACE_PARAM, null, selection, null, null,
                null, null);

        if (!cursor.moveToFirst()) {
            cursor.close();
            closeDatabase(db);
        } else {
            result = readPlace(cursor);
            cursor.close();
            closeDatabase(db);
        }

        return result;
    }

    /**
     * 特定のシナリオを取得する。
     *
     * @param id  id
     * @param sid secret id
     * @return ButtonInfo
     */
    public static ButtonInfo getScenario(int id, int sid) {
        ButtonInfo result = null;
        String selection = "id=" + id + " AND sid=" + sid;

        SQLiteDatabase db = openReadableDatabase();
        // Returns null when no scenario row has that id for the sid.
        Cursor cursor = db.query(SCENARIO_PARAM, null, selection, null, null,
                null, null);

        if (!cursor.moveToFirst()) {
            cursor.close();
            closeDatabase(db);
        } else {
            result = readScenario(cursor);
            cursor.close();
            closeDatabase(db);
        }

        return result;
    }

    /**
     * 特定の照明を取得する。
     *
     * @param id  id
     * @param sid secret id
     * @return Button Information
     */
    public static ButtonInfo getLight(int id, int sid) {
        ButtonInfo result = null;
        String selection = "id=" + id + " AND sid=" + sid;
        SQLiteDatabase db = openReadableDatabase();
        Cursor cursor = db.query(LIGHT_PARAM, null, selection, null, null,
                null, null);

        if (!cursor.moveToFirst()) {
            cursor.close();
            closeDatabase(db);
        } else {
            result = readLight(cursor);
            cursor.close();
            closeDatabase(db);
        }

        return result;
    }

    /**
     * 特定の宅内家電を取得する。
     *
     * @param id  id
     * @param sid secret id
     * @return Device Parameter
     */
    public static DeviceParam getHomeDevice(int id, int sid) {
        DeviceParam result = null;
        String selection = "id=" + id + " AND sid=" + sid;
        SQLiteDatabase db = openReadableDatabase();
        // The id here is the device type, because home device rows store type in id.
        Cursor cursor = db.query(HOME_DEVICE_PARAM, null, selection, null,
                null, null, null);

        if (!cursor.moveToFirst()) {
            cursor.close();
            closeDatabase(db);
        } else {
            result = readHomeDevice(cursor);
            cursor.close();
            closeDatabase(db);
        }

        return result;
    }

    /**
     * 特定のカーテンを取得する。
     *
     * @param id  id
     * @param sid secret id
     * @return Button Information
     */
    public static ButtonInfo getCurtain(int id, int sid) {
        ButtonInfo result = null;
        String selection = "id=" + id + " AND sid=" + sid;
        SQLiteDatabase db = openReadableDatabase();
        Cursor cursor = db.query(CURTAIN_PARAM, null, selection, null, null,
                null, null);

        if (!cursor.moveToFirst()) {
            cursor.close();
            closeDatabase(db);
        } else {
            result = readCurtain(cursor);
            cursor.close();
            closeDatabase(db);
        }

        return result;
    }

    /**
     * 特定の電源を取得する。
     *
     * @param id  id
     * @param sid secret id
     * @return Button Information
     */
    public static ButtonInfo getPower(int id, int sid) {
        ButtonInfo result = null;
        String selection = "id=" + id + " AND sid=" + sid;
        SQLiteDatabase db = openReadableDatabase();
        Cursor cursor = db.query(POWER_PARAM, null, selection, null, null,
                null, null);

        if (!cursor.moveToFirst()) {
            cursor.close();
            closeDatabase(db);
        } else {
            result = readPower(cursor);
            cursor.close();
            closeDatabase(db);
        }

        return result;
    }

    /**
     * テーブルを作成する。
     */
    public static boolean createSettingsTable() {
        // Checks existence before opening a writable handle, and CREATE TABLE IF NOT EXISTS guards
        // again. The table has no key or unique constraint, so duplicate sid and id pairs are
        // accepted. The method always returns true.
        if (!tableExists(SETTINGS_PARAM)) {
            SQLiteDatabase db = openWritableDatabase();
            String sql = "CREATE TABLE IF NOT EXISTS " + SETTINGS_PARAM
                    + " (sid INTEGER , id INTEGER, value INTEGER)";
            db.execSQL(sql);
            closeDatabase(db);
        }
        return true;
    }

    /**
     * ゲートウェイテーブルを作成する。
     */
    public static boolean createGatewayTable() {
        if (!tableExists(PC09S_PARAM)) {
            SQLiteDatabase db = openWritableDatabase();
            // The only table with a primary key. Its AUTOINCREMENT id is what getGateway,
            // updateGateway, deleteGateway and the current-gateway preference refer to. The column
            // order fixes the indices readGateway and getNextGatewaySid use.
            String sql = "CREATE TABLE IF NOT EXISTS " + PC09S_PARAM
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, ip VARCHAR(20), port INTEGER, sid INTEGER)";
            db.execSQL(sql);
            closeDatabase(db);
        }
        return true;
    }

    /**
     * 青色アイコンテーブルを作成する。
     */
    public static boolean createBlueTable() {
        if (!tableExists(BLUE_PARAM)) {
            SQLiteDatabase db = openWritableDatabase();
            // Column order fixes the indices readBlueItem uses: device_id 0, id 1, icon_id 2, name
            // 3, used 4, is_use_icon 5, with sid last and not read back.
            String sql = "CREATE TABLE IF NOT EXISTS " + BLUE_PARAM
                    + " (device_id INTEGER , id INTEGER, icon_id INTEGER, name TEXT, used INTEGER, " +
                    "is_use_icon INTEGER, sid INTEGER)";
            db.execSQL(sql);
            closeDatabase(db);
        }
        return true;
    }

    /**
     * 宅内家電テーブルを作成する。
     */
    public static boolean createHomeDeviceTable() {
        if (!tableExists(HOME_DEVICE_PARAM)) {
            SQLiteDatabase db = openWritableDatabase();
            // The id column holds the device type; readHomeDevice reads indices 0 to 3 and ignores
            // sid.
            String sql = "CREATE TABLE IF NOT EXISTS " + HOME_DEVICE_PARAM
                    + " (id INTEGER, name TEXT, icon_id INTEGER, used INTEGER, sid INTEGER)";
            db.execSQL(sql);
            closeDatabase(db);
        }
        return true;
    }

    /**
     * 場所テーブルを作成する。
     */
    public static boolean createPlaceTable() {
        if (!tableExists(PLACE_PARAM)) {
            SQLiteDatabase db = openWritableDatabase();
            // Readers rely on this order: id 0, name 1, used 2.
            String sql = "CREATE TABLE IF NOT EXISTS " + PLACE_PARAM
                    + " (id INTEGER , name TEXT, used INTEGER, sid INTEGER)";
            db.execSQL(sql);
            closeDatabase(db);
        }
        return true;
    }

    /**
     * 場所別の宅内家電テーブルを作成する。
     */
    public static boolean createPlaceHomeDeviceTable() {
        if (!tableExists(PLACE_HOME_DEVICE_PARAM)) {
            SQLiteDatabase db = openWritableDatabase();
            // Column order id, place_id, device_id fixes readPlaceHomeDevice's indices 0 to 2.
            String sql = "CREATE TABLE IF NOT EXISTS "
                    + PLACE_HOME_DEVICE_PARAM
                    + " (id INTEGER , place_id INTEGER, device_id INTEGER, sid INTEGER)";
            db.execSQL(sql);
            closeDatabase(db);
        }
        return true;
    }

    /**
     * 場所別のその他家電テーブルを作成する。
     */
    public static boolean createPlaceOtherTable() {
        if (!tableExists(PLACE_OTHER_PARAM)) {
            SQLiteDatabase db = openWritableDatabase();
            // Column order id, place_id, type, num fixes readPlaceOther's indices 0 to 3.
            String sql = "CREATE TABLE IF NOT EXISTS "
                    + PLACE_OTHER_PARAM
                    + " (id INTEGER , place_id INTEGER, type INTEGER, num INTEGER, sid INTEGER)";
            db.execSQL(sql);
            closeDatabase(db);
        }
        return true;
    }

    /**
     * シナリオテーブルを作成する。
     */
    public static boolean createScenarioTable() {
        if (tableExists(SCENARIO_PARAM) != true) {
            SQLiteDatabase db = openWritableDatabase();
            // Scenario, power, light and curtain tables share the first four columns, so their
            // readers use the same indices 0 to 3 for id, name, icon_id and icon_type.
            String create = "CREATE TABLE IF NOT EXISTS " + SCENARIO_PARAM
                    + " (id INTEGER, name TEXT, icon_id INTEGER, icon_type INTEGER, sid INTEGER)";
            db.execSQL(create);
            closeDatabase(db);
        }
        return true;
    }

    /**
     * 照明テーブルを作成する。
     */
    public static boolean createLightTable() {
        if (tableExists(LIGHT_PARAM) != true) {
            SQLiteDatabase db = openWritableDatabase();
            // dimmable sits at index 4, which readLight reads back as a boolean.
            String sql = "CREATE TABLE IF NOT EXISTS " + LIGHT_PARAM
                    + " (id INTEGER, name TEXT, icon_id INTEGER, icon_type INTEGER, dimmable INTEGER, sid INTEGER)";
            db.execSQL(sql);
            closeDatabase(db);
        }

        return true;
    }

    /**
     * カーテンテーブルを作成する。
     */
    public static boolean createCurtainTable() {
        if (tableExists(CURTAIN_PARAM) != true) {
            SQLiteDatabase db = openWritableDatabase();
            // curtain_type sits at index 4, which readCurtain reads back as an int.
            String sql = "CREATE TABLE IF NOT EXISTS " + CURTAIN_PARAM +
                    " (id INTEGER, name TEXT, icon_id INTEGER, icon_type INTEGER, curtain_type INTEGER, sid INTEGER)";
            db.execSQL(sql);
            closeDatabase(db);
        }

        return true;
    }

    /**
     * 電源テーブルを作成する。
     */
    public static boolean createPowerTable() {
        if (tableExists(POWER_PARAM) != true) {
            SQLiteDatabase db = openWritableDatabase();
            String sql = "CREATE TABLE IF NOT EXISTS " + POWER_PARAM + " (id INTEGER, name TEXT, icon_id INTEGER, icon_type INTEGER, sid INTEGER)";
            db.execSQL(sql);
            closeDatabase(db);
        }
        return true;
    }

    /**
     * 挿入用データベースを開く。
     *
     * @return SQLiteDatabase SQLiteDatabase
     */
    private static SQLiteDatabase openWritableDatabase() {
        SQLiteDatabase ret = null;
        // A new helper is built on every open, using the shared context, the current databaseName
        // and version 1. The caller owns the returned handle and must pass it to closeDatabase.
        ParamOpenHelper helper = new ParamOpenHelper(appContext, databaseName, null, 1);
        ret = helper.getWritableDatabase();
        return ret;
    }

    /**
     * データベースを閉じる。
     *
     * @param sqliteDatabase sqliteDatabase
     */
    private static void closeDatabase(SQLiteDatabase sqliteDatabase) {
        // Closing after each call means no handle outlives the method that opened it, except while
        // a caller's transaction passes one to the insert helpers.
        sqliteDatabase.close();
    }

    /**
     * 読み込み用データベースを開く。
     *
     * @return SQLiteDatabase
     */
    private static SQLiteDatabase openReadableDatabase() {
        SQLiteDatabase ret = null;
        ParamOpenHelper helper = new ParamOpenHelper(appContext, databaseName, null, 1);
        // Each read opens its own handle through a fresh helper, the same way writes do.
        ret = helper.getReadableDatabase();
        return ret;
    }

    /**
     * テーブルが残存しているか確認する。
     *
     * @param tableName name
     * @return boolean
     */
    public static boolean tableExists(String tableName) {
        SQLiteDatabase db = ParamDao.openReadableDatabase();
        // Binds the name as a query argument and looks it up in sqlite_master; a count above zero
        // means the table exists.
        Cursor cursor = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?",
                new String[]{tableName});
        boolean result = false;
        if (cursor != null && cursor.getCount() > 0) {
            result = true;
            cursor.close();
            closeDatabase(db);
        } else {
            cursor.close();
            closeDatabase(db);
        }
        return result;
    }

    private static ContentValues toSettingValues(int sid, int id, int value) {
        ContentValues values = new ContentValues();
        // Column names here must match createSettingsTable; an unknown key makes the insert fail.
        values.put("sid", Integer.valueOf(sid));
        values.put("id", Integer.valueOf(id));
        values.put("value", Integer.valueOf(value));
        return values;
    }

    private static ContentValues toPlaceValues(ParamSetting ps, int sid) {
        ContentValues values = new ContentValues();
        values.put("id", Integer.valueOf(ps.id));
        values.put("name", ps.name);
        // A Boolean in ContentValues is stored by SQLite as 1 or 0, which is why readPlace tests
        // getInt(2) == 1 and the used=1 selections match.
        values.put("used", Boolean.valueOf(ps.enabled));
        values.put("sid", Integer.valueOf(sid));
        return values;
    }

    private static ContentValues toPlaceHomeDeviceValues(PlaceDevice pd, int sid) {
        ContentValues values = new ContentValues();
        // All four columns are written, including the key columns that the update selections also
        // match on.
        values.put("id", Integer.valueOf(pd.id));
        values.put("place_id", Integer.valueOf(pd.placeId));
        values.put("device_id", Integer.valueOf(pd.deviceId));
        values.put("sid", Integer.valueOf(sid));
        return values;
    }

    private static ContentValues toPlaceOtherValues(ItemEntry pd, int sid) {
        ContentValues values = new ContentValues();
        values.put("id", Integer.valueOf(pd.id));
        values.put("place_id", Integer.valueOf(pd.placeId));
        values.put("type", Integer.valueOf(pd.type));
        values.put("num", Integer.valueOf(pd.num));
        values.put("sid", Integer.valueOf(sid));
        return values;
    }

    private static ContentValues toBlueValues(ButtonParam bp, int sid) {
        ContentValues values = new ContentValues();
        values.put("id", Integer.valueOf(bp.id));
        values.put("device_id", Integer.valueOf(bp.deviceId));
        values.put("icon_id", Integer.valueOf(bp.iconCode));
        values.put("name", bp.label);
        // used and is_use_icon are stored as 1 or 0 from the two booleans; readBlueItem turns them
        // back with == 1.
        values.put("used", Boolean.valueOf(bp.enabled));
        values.put("is_use_icon", Boolean.valueOf(bp.showIcon));
        values.put("sid", Integer.valueOf(sid));
        return values;
    }

    private static ContentValues toHomeDeviceValues(DeviceParam bp, int sid) {
        ContentValues values = new ContentValues();
        // The device type goes into the id column, the key that getHomeDevice, getHomeDevices and
        // updateHomeDevice filter on.
        values.put("id", Integer.valueOf(bp.type));
        values.put("icon_id", Integer.valueOf(bp.code));
        values.put("name", bp.name);
        values.put("used", Boolean.valueOf(bp.enabled));
        values.put("sid", Integer.valueOf(sid));
        return values;
    }

    private static ContentValues toLightValues(ButtonInfo bi, int sid) {
        ContentValues values = new ContentValues();
        // ButtonInfo fields map to the light columns: group holds icon_type and label holds name.
        // Every light lookup, update and range query keys on id.
        values.put("id", Integer.valueOf(bi.id));
        values.put("name", bi.label);
        values.put("icon_id", Integer.valueOf(bi.iconId));
        values.put("icon_type", Integer.valueOf(bi.group));//icon_type -> group
        values.put("dimmable", Boolean.valueOf(bi.dimmable));
        values.put("sid", Integer.valueOf(sid));
        return values;
    }

    private static ContentValues toCurtainValues(ButtonInfo bi, int sid) {
        ContentValues values = new ContentValues();
        values.put("id", Integer.valueOf(bi.id));
        values.put("name", bi.label);
        values.put("icon_id", Integer.valueOf(bi.iconId));
        values.put("icon_type", Integer.valueOf(bi.group));
        // The curtain type is carried in curtainType, and readCurtain puts column 4 back into the
        // same field.
        values.put("curtain_type", Integer.valueOf(bi.curtainType));
        values.put("sid", Integer.valueOf(sid));
        return values;
    }

    private static ContentValues toPowerValues(ButtonInfo bi, int sid) {
        ContentValues values = new ContentValues();
        // Power rows carry only the four shared button columns plus sid.
        values.put("id", Integer.valueOf(bi.id));
        values.put("name", bi.label);
        values.put("icon_id", Integer.valueOf(bi.iconId));
        values.put("icon_type", Integer.valueOf(bi.group));
        values.put("sid", Integer.valueOf(sid));
        return values;
    }

    private static ContentValues toScenarioValues(ButtonInfo bi, int sid) {
        ContentValues values = new ContentValues();
        // Scenario rows use the same mapping as lights, but have no fifth
        // column.
        values.put("id", Integer.valueOf(bi.id));
        values.put("name", bi.label);
        values.put("icon_id", Integer.valueOf(bi.iconId));
        values.put("icon_type", Integer.valueOf(bi.group));
        values.put("sid", Integer.valueOf(sid));
        return values;
    }

    private static ContentValues toGatewayValues(ConnectionConfig ge) {
        ContentValues values = new ContentValues();
        // Gateway values include no id, so inserts take the AUTOINCREMENT value and updates leave
        // the key untouched.
        values.put("name", ge.deviceName);
        values.put("ip", ge.host);
        values.put("port", Integer.valueOf(ge.port));
        values.put("sid", Integer.valueOf(ge.sid));
        return values;
    }

    public static ParamSetting readPlace(Cursor cursor) {
        // Reads by fixed index, which holds only because queries fetch all columns in table order:
        // id 0, name 1, used 2. sid at index 3 is not read back.
        ParamSetting ret = new ParamSetting();
        ret.id = cursor.getInt(0);
        ret.name = cursor.getString(1);
        ret.enabled = cursor.getInt(2) == 1;
        return ret;
    }

    public static DeviceParam readHomeDevice(Cursor cursor) {
        // Maps id to type, name to name, icon_id to code and used to enabled, undoing
        // toHomeDeviceValues.
        DeviceParam ret = new DeviceParam();
        ret.type = cursor.getInt(0);
        ret.name = cursor.getString(1);
        ret.code = cursor.getInt(2);
        ret.enabled = cursor.getInt(3) == 1;
        return ret;
    }

    public static PlaceDevice readPlaceHomeDevice(Cursor cursor) {
        // Indices 0 to 2 are id, place_id and device_id; sid at index 3 is dropped.
        PlaceDevice ret = new PlaceDevice();
        ret.id = cursor.getInt(0);
        ret.placeId = cursor.getInt(1);
        ret.deviceId = cursor.getInt(2);
        return ret;
    }

    public static ItemEntry readPlaceOther(Cursor cursor) {
        // Indices 0 to 3 are id, place_id, type and num; sid is dropped.
        ItemEntry ret = new ItemEntry();
        ret.id = cursor.getInt(0);
        ret.placeId = cursor.getInt(1);
        ret.type = cursor.getInt(2);
        ret.num = cursor.getInt(3);
        return ret;
    }

    public static ButtonParam readBlueItem(Cursor cursor) {
        // device_id comes first in this table, so index 0 is deviceId and index 1 is the button
        // id.
        ButtonParam ret = new ButtonParam();
        ret.deviceId = cursor.getInt(0);
        ret.id = cursor.getInt(1);
        ret.iconCode = cursor.getInt(2);
        ret.label = cursor.getString(3);
        ret.enabled = cursor.getInt(4) == 1;
        ret.showIcon = cursor.getInt(5) == 1;
        return ret;
    }

    public static ButtonInfo readLight(Cursor cursor) {
        // Indices follow the light table; group is read back from icon_type, and dimmable is true
        // only for a stored 1.
        ButtonInfo ret = new ButtonInfo();
        ret.id = cursor.getInt(0);
        ret.label = cursor.getString(1);
        ret.iconId = cursor.getInt(2);
        ret.group = cursor.getInt(3);
        ret.dimmable = cursor.getInt(4) == 1;
        return ret;
    }

    public static ButtonInfo readCurtain(Cursor cursor) {
        // Same first four indices as readLight; index 4 is curtain_type here instead of dimmable.
        ButtonInfo ret = new ButtonInfo();
        ret.id = cursor.getInt(0);
        ret.label = cursor.getString(1);
        ret.iconId = cursor.getInt(2);
        ret.group = cursor.getInt(3);
        ret.curtainType = cursor.getInt(4);
        return ret;
    }

    public static ButtonInfo readPower(Cursor cursor) {
        // Reads only the four shared columns; the power table has nothing else to read except sid.
        ButtonInfo ret = new ButtonInfo();
        ret.id = cursor.getInt(0);
        ret.label = cursor.getString(1);
        ret.iconId = cursor.getInt(2);
        ret.group = cursor.getInt(3);
        return ret;
    }

    public static ButtonInfo readScenario(Cursor cursor) {
        // Same mapping as readPower; index 4 is sid in this table and is not read.
        ButtonInfo ret = new ButtonInfo();
        ret.id = cursor.getInt(0);
        ret.label = cursor.getString(1);
        ret.iconId = cursor.getInt(2);
        ret.group = cursor.getInt(3);
        return ret;
    }

    public static ConnectionConfig readGateway(Cursor cursor) {
        // Unlike the other readers, this one reads the row's id, which the gateway update, delete
        // and lookup methods key on.
        ConnectionConfig ret = new ConnectionConfig();
        ret.id = cursor.getInt(0);
        ret.deviceName = cursor.getString(1);
        ret.host = cursor.getString(2);
        ret.port = cursor.getInt(3);
        ret.sid = cursor.getInt(4);
        return ret;
    }


    /**
     * 存在しないテーブルを作成し、初期値を挿入する。
     */
    public static void createMissingTables() {
        // Each table is checked on its own, and only a missing table is created and seeded, always
        // for sid 1. Existing tables keep their rows untouched, so calling this again does not
        // duplicate defaults.
        if (tableExists(SETTINGS_PARAM) != true) {
            createSettingsTable();
            initSettingsDefaults(1);
        }

        if (tableExists(PC09S_PARAM) != true) {
            createGatewayTable();
            // The gateway table is seeded with ConnectionConfig.defaultConfig(); its row gets the
            // first AUTOINCREMENT id, which is 1.
            insertGateway(ConnectionConfig.defaultConfig());
        }

        if (tableExists(BLUE_PARAM) != true) {
            createBlueTable();
            initBlueDefaults(1);
        }
        if (tableExists(HOME_DEVICE_PARAM) != true) {
            createHomeDeviceTable();
            initHomeDeviceDefaults(1);
        }
        if (tableExists(SCENARIO_PARAM) != true) {
            createScenarioTable();
            initScenarioDefaults(1);
        }
        if (tableExists(LIGHT_PARAM) != true) {
            createLightTable();
            initLightDefaults(1);
        }
        if (tableExists(CURTAIN_PARAM) != true) {
            createCurtainTable();
            initCurtainDefaults(1);
        }
        if (tableExists(POWER_PARAM) != true) {
            createPowerTable();
            initPowerDefaults(1);
        }
        if (tableExists(PLACE_PARAM) != true) {
            createPlaceTable();
            initPlaceDefaults(1);
        }
        if (tableExists(PLACE_HOME_DEVICE_PARAM) != true) {
            createPlaceHomeDeviceTable();
            initPlaceHomeDeviceDefaults(1);
        }
        if (tableExists(PLACE_OTHER_PARAM) != true) {
            createPlaceOtherTable();
            initPlaceOtherDefaults(1);
        }
    }

    /**
     * すべてのデータを削除します。代ゲートウェイ登録以外
     *
     * @param sid 削除するsid
     */
    public static void deleteAll(int sid) {
        // Child tables for places are cleared first, then places and the remaining tables. The
        // gateway table is never touched, so the gateway rows stay.
        deletePlaceOthers(sid);
        deletePlaceHomeDevices(sid);

        deletePlaces(sid);
        deleteSettings(sid);
        deleteBlueItems(sid);
        deleteHomeDevices(sid);
        deleteScenarios(sid);
        deleteLights(sid);
        deleteCurtains(sid);
        deletePowerParams(sid);
    }

    public static ParamDao getInstance(Context context) {
        // Constructs only when no instance is held, so a later call passes its context only after
        // releaseInstance. While an instance exists, the argument is ignored and the shared
        // context stays as it was.
        if (instance == null) {
            instance = new ParamDao(context);
        }
        return instance;
    }

    public static void releaseInstance() {
        // Drops only the reference. The shared context stays set, so the static methods keep
        // working.
        if (instance != null) {
            instance = null;
        }

    }

    /**
     * すべての初期値を挿入します。
     *
     * @param sid secret id
     */
    public static void insertDefaults(int sid) {
        // Seeds every table except the gateway table for the given sid, adding rows without
        // clearing any first. Calling it for an sid that already has rows duplicates them unless
        // deleteAll(sid) runs before it.
        initSettingsDefaults(sid);
        initPlaceDefaults(sid);
        initPlaceHomeDeviceDefaults(sid);
        initPlaceOtherDefaults(sid);

        initBlueDefaults(sid);
        initHomeDeviceDefaults(sid);
        initScenarioDefaults(sid);
        initLightDefaults(sid);
        initCurtainDefaults(sid);
        initPowerDefaults(sid);
    }

    /**
     * Table names double as lock objects. Each write method synchronizes on its table's constant,
     * so writes to one table are serialized within the process, while reads take no lock.
     */
    private static final String SETTINGS_PARAM = "settings_param";//機能設定
    private static final String PC09S_PARAM = "pc09s_param";//ゲートウェイの設定

    private static final String BLUE_PARAM = "blue_param";//青アイコンの設定
    private static final String HOME_DEVICE_PARAM = "home_device_param";//宅内家電の設定

    private static final String PLACE_HOME_DEVICE_PARAM = "place_home_device_param";//場所別の宅内家電の設定
    private static final String PLACE_OTHER_PARAM = "place_Other_param";//場所別のその他家電の設定
    /**
     * The places table; every write method for places locks on this constant.
     */
    private static final String PLACE_PARAM = "place_param";

    private static final String SCENARIO_PARAM = "scenario_param";//シナリオの設定

    private static final String CURTAIN_PARAM = "curtain_param";//カーテンの設定
    private static final String POWER_PARAM = "power_param";//電源の設定
    private static final String LIGHT_PARAM = "light_param";//照明の設定
}
