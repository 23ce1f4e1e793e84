/*
 * Holds one photo slot for a picker grid. All three fields start null, and callers tell the
 * local-file case from the uploaded case by which fields are non-null.
 */
package cn.tellazo.lieshang.entity;

import java.io.File;

/**
 * A photo in a picker grid: either a newly picked local file, or an uploaded one (url and key).
 */
public class PickPhotoItem {

    private File file;
    private String url;
    private String key;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
