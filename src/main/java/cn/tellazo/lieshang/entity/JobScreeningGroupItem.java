/*
 * Holds one first-level job class with its children and a checked flag. Unlike the children in
 * lower, it is not Parcelable.
 */
package cn.tellazo.lieshang.entity;

import java.util.List;

/**
 * A first-level job class with its second-level classes (lower). checked is a screen-only flag.
 */
public class JobScreeningGroupItem {

    private String uuid;
    private String name;
    /**
     * Has no initial value, so it is null until setLower runs.
     */
    private List<JobScreeningChildItem> lower;
    /**
     * Stays false until setChecked(true) is called; nothing here ties it to the state of the
     * children.
     */
    private boolean checked;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<JobScreeningChildItem> getLower() {
        return lower;
    }

    public void setLower(List<JobScreeningChildItem> lower) {
        this.lower = lower;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
