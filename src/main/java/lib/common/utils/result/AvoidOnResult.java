/*
 * Lets callers start an activity and receive its result as an RxJava Observable or a Callback,
 * without overriding onActivityResult. Each instance finds or adds one AvoidOnResultFragment under
 * a fixed tag in the activity's FragmentManager. It then forwards every request to that fragment.
 */
package lib.common.utils.result;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.support.v4.app.Fragment;

import io.reactivex.Observable;

public class AvoidOnResult {
    private static final String FRAGMENT_TAG = "AvoidOnResult";

    private AvoidOnResultFragment fragment;

    public AvoidOnResult(Activity activity) {
        fragment = initFragment(activity);
    }

    public AvoidOnResult(Fragment fragment) {
        // The fragment must already be attached, since getActivity supplies the host.
        this(fragment.getActivity());
    }

    private AvoidOnResultFragment initFragment(Activity activity) {
        AvoidOnResultFragment avoidOnResultFragment = findFragment(activity);
        if (avoidOnResultFragment == null) {
            avoidOnResultFragment = new AvoidOnResultFragment();
            FragmentManager fragmentManager = activity.getFragmentManager();
            // commitAllowingStateLoss avoids an exception when state is already saved;
            // executePendingTransactions attaches the fragment right away so it can start
            // activities at once.
            fragmentManager.beginTransaction()
                    .add(avoidOnResultFragment, FRAGMENT_TAG)
                    .commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }

        return avoidOnResultFragment;
    }

    private AvoidOnResultFragment findFragment(Activity activity) {
        return (AvoidOnResultFragment) activity.getFragmentManager().findFragmentByTag(FRAGMENT_TAG);
    }

    public Observable<ActivityResultInfo> startForResult(Intent intent) {
        return fragment.startForResultObservable(intent);
    }

    public Observable<ActivityResultInfo> startForResult(Class<?> cls) {
        // The Intent is built from the fragment's activity, which is the host the fragment was
        // added to.
        return startForResult(new Intent(fragment.getActivity(), cls));
    }

    public void startForResult(Intent intent, Callback callback) {
        fragment.startActivityWithCallback(intent, callback);
    }

    public void startForResult(Class<?> cls, Callback callback) {
        startForResult(new Intent(fragment.getActivity(), cls), callback);
    }

    public interface Callback {
        void onResult(int resultCode, Intent data);
    }

}
