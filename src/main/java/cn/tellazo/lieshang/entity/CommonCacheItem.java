/*
 * Stores short strings as Room rows that can also appear directly in a list. Room builds these
 * rows through the no-argument constructor and the setters.
 */
package cn.tellazo.lieshang.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import lib.common.ui.view.RvItemInterface;

/**
 * A cached string (table common_cache), keyed on content; type groups the rows (0 = search
 * history).
 */
@Entity(tableName = "common_cache")
public class CommonCacheItem implements RvItemInterface {

    /**
     * type is not part of the primary key, so the same text cannot be cached under two types at
     * once.
     */
    private int type;
    @NonNull
    @PrimaryKey
    private String content;

    public CommonCacheItem() {
    }

    @Ignore
    public CommonCacheItem(int type, @NonNull String content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @NonNull
    public String getContent() {
        return content;
    }

    public void setContent(@NonNull String content) {
        this.content = content;
    }
}
