/*
 * Mutable holder that pairs an activity result code with its returned Intent, which may be null;
 * AvoidOnResultFragment emits one of these per result to Observable subscribers.
 */
package lib.common.utils.result;

import android.content.Intent;

public class ActivityResultInfo {

    /** detail see {@code Activity.RESULT_OK} */
    private int resultCode;

    private Intent data;

    public ActivityResultInfo(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public Intent getData() {
        return data;
    }

    public void setData(Intent data) {
        this.data = data;
    }
}
