/*
 * Base fragment following BaseActivity's pattern: onCreateView inflates getLayoutId without
 * attaching and binds ButterKnife to that view. onActivityCreated then runs initView, Saber
 * binding and initData, logging and swallowing each hook's exceptions. It launches activities with
 * Parcelable extras under the same keys as BaseActivity and reads them back from the host
 * activity's intent. The context field is the host activity only from onCreate until onDestroy.
 */
package lib.common.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zl.weilu.saber.api.Saber;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 基类Fragment
 */
public abstract class BaseFragment extends Fragment {
    private static final String EXTRA_PARCELABLE = "EXTRA_PARCELABLE";
    private static final String EXTRA_PARCELABLE_LIST = "EXTRA_PARCELABLE_LIST";

    protected Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @CallSuper
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            initView();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("BaseFragment", "onActivityCreated: initView = " + Log.getStackTraceString(e));
        }

        Saber.bind(this);

        try {
            initData();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("BaseFragment", "onActivityCreated: initData = " + Log.getStackTraceString(e));
        }
    }

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 使用{@link ButterKnife#bind(Object, View)} 后调用该函数
     */
    protected abstract void initView();

    protected abstract void initData();

    /**
     * Empty by default; subclasses override it to supply a title.
     */
    public String getTitle() {
        return "";
    }

    protected <T extends BaseActivity> void launchWithParcelable(Class<T> clazz, Parcelable parcelable) {
        // Relies on the context field, so it must run between onCreate and onDestroy.
        Intent intent = new Intent(context, clazz);
        intent.putExtra(EXTRA_PARCELABLE, parcelable);
        startActivity(intent);
    }

    protected <T extends BaseActivity> void launchWithParcelableList(Class<T> clazz, ArrayList<? extends Parcelable> dataList) {
        Intent intent = new Intent(context, clazz);
        intent.putParcelableArrayListExtra(EXTRA_PARCELABLE_LIST, dataList);
        startActivity(intent);
    }

    protected <T extends Parcelable> T getParcelable() {
        // Returns null when the fragment has no host activity, as well as when the intent lacks
        // the extra.
        if (getActivity() == null) {
            return null;
        }
        return getActivity().getIntent().getParcelableExtra(EXTRA_PARCELABLE);
    }

    protected <T extends Parcelable> ArrayList<T> getParcelableList() {
        if (getActivity() == null) {
            return null;
        }
        return getActivity().getIntent().getParcelableArrayListExtra(EXTRA_PARCELABLE_LIST);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops an EventBus subscription a subclass may have made, then clears the activity
        // reference.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        context = null;
    }
}
