/*
 * Common Room database base type whose instances RoomUtil caches.
 */
package lib.common.room;

import android.arch.persistence.room.RoomDatabase;

public abstract class AbstractAppDatabase extends RoomDatabase {
}
