/*
 * Builds Room databases lazily and keeps one instance per database class for the whole process,
 * using the application context held in Utils. Each build registers the same 3-to-4 migration and,
 * when given, a callback. The shorter overloads fill in the file name "region.db" and a null
 * callback.
 */
package lib.common.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.support.annotation.NonNull;
import android.util.ArrayMap;

import lib.common.utils.Utils;

/**
 * 这里管理所有的数据库实例
 */
public abstract class RoomUtil {

    private static Migration migration = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
        }
    };

    /**
     * Keyed by the database class's fully qualified name only, so a later call with another file
     * name still returns the instance built first.
     */
    private static final ArrayMap<String, AbstractAppDatabase> databases = new ArrayMap<>();

    public static <T extends AbstractAppDatabase> T getDatabase(
            Class<T> databaseClass, String databaseFileName, RoomDatabase.Callback callback) {
        // Lookup, build and insert all happen under the lock on RoomUtil.class, so concurrent
        // first calls for one class build its database once.
        synchronized (RoomUtil.class) {
            String className = databaseClass.getName();

            AbstractAppDatabase database = databases.get(className);
            if (database == null) {
                RoomDatabase.Builder<T> builder = Room.databaseBuilder(Utils.context,
                        databaseClass, databaseFileName).addMigrations(migration);
                if (callback != null) {
                    builder.addCallback(callback);
                }
                database = builder.build();
                databases.put(className, database);
            }
            // The unchecked cast holds because an entry is stored only under the name of the class
            // it was built from.
            return (T) database;
        }
    }

    public static <T extends AbstractAppDatabase> T getDatabase(
            Class<T> databaseClass, RoomDatabase.Callback callback) {
        return getDatabase(databaseClass, "region.db", callback);
    }

    public static <T extends AbstractAppDatabase> T getDatabase(Class<T> databaseClass) {
        return getDatabase(databaseClass, null);
    }
}
