/*
 * A retained fragment, added without a container, that starts activities with generated request
 * codes and maps each code to either a PublishSubject or a Callback. onActivityResult removes the
 * entry for the returned code and delivers the result once. A failed start removes the entry at
 * once and ends the request, either without a result or with RESULT_CANCELED.
 */
package lib.common.utils.result;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

public class AvoidOnResultFragment extends Fragment {
    private ArrayMap<Integer, PublishSubject<ActivityResultInfo>> subjects = new ArrayMap<>();
    private ArrayMap<Integer, AvoidOnResult.Callback> callbacks = new ArrayMap<>();
    private int lastRequestCode;

    private int nextRequestCode() {
        // Cycles through 1 to 65535: 0 gives 1, 65534 gives 65535, and 65535 wraps to 1, so zero
        // is never used.
        lastRequestCode = lastRequestCode % 0xffff + 1;
        return lastRequestCode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps both maps alive across configuration changes, so pending
        // requests still find their subject or callback.
        setRetainInstance(true);
    }

    public Observable<ActivityResultInfo> startForResultObservable(Intent intent) {
        final PublishSubject<ActivityResultInfo> subject = PublishSubject.create();
        // Nothing starts until subscription; each subscriber triggers its own start with a fresh
        // request code, all feeding the same subject.
        return subject
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        startActivityWithSubject(subject, intent, disposable);
                    }
                });
    }

    private void startActivityWithSubject(PublishSubject<ActivityResultInfo> subject, Intent intent, Disposable disposable) throws Exception {
        // The request code is both the map key and the code passed on: positive and within 16 bits.
        int requestCode = nextRequestCode();
        subjects.put(requestCode, subject);
        try {
            // If starting fails, the subject is removed from the map and completes without a result.
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("AvoidOnResultFragment", "startForResult: " + Log.getStackTraceString(e));
            subjects.remove(requestCode);
            subject.onComplete();
        }
    }

    public void startActivityWithCallback(Intent intent, AvoidOnResult.Callback callback) {
        int requestCode = nextRequestCode();
        callbacks.put(requestCode, callback);
        try {
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            callbacks.remove(requestCode);
            // A start failure is reported to the callback as RESULT_CANCELED with null data.
            callback.onResult(Activity.RESULT_CANCELED, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Removing rather than reading means a result is delivered at most once; codes found in
        // neither map are ignored.
        PublishSubject<ActivityResultInfo> subject = subjects.remove(requestCode);
        if (subject != null) {
            // The subject emits a single ActivityResultInfo and then completes.
            subject.onNext(new ActivityResultInfo(resultCode, data));
            subject.onComplete();
        }

        AvoidOnResult.Callback callback = callbacks.remove(requestCode);
        if (callback != null) {
            callback.onResult(resultCode, data);
        }
    }
}
