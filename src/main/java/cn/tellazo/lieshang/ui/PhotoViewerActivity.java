/*
 * Shows a swipeable list of images, one PhotoViewFragment per URL from the launching intent's
 * "urls" extra, opened at the "position" extra. A text indicator shows the current page as a
 * one-based index over the total and updates on every page selection. The save button asks the
 * fragment on screen to save its picture. The activity subscribes to the default EventBus from
 * onCreate until onDestroy, and it closes itself when a PhotoViewBackEvent arrives.
 */
package cn.tellazo.lieshang.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.event.PhotoViewBackEvent;
import cn.tellazo.lieshang.ui.fragment.PhotoViewFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoViewerActivity extends AppCompatActivity {


    @BindView(R.id.indicator)
    TextView indicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> urls;
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_viewer);
        ButterKnife.bind(this);
        // Registering before the empty check keeps the unregister in onDestroy balanced even when
        // the activity closes at once.
        EventBus.getDefault().register(this);
        urls = (ArrayList<String>) getIntent().getSerializableExtra("urls");
        position = getIntent().getIntExtra("position", 0);
        // A missing or empty list closes the viewer without building the pager.
        if (urls == null || urls.size() == 0) {
            onBackPressed();
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        for (String url : urls) {
            fragments.add(PhotoViewFragment.newInstance(url));
        }
        // The addition runs before the concatenation, so position 2 with 5 URLs shows 3/5.
        indicator.setText(position + 1 + "/" + fragments.size());
        // All fragments are built up front and kept in the list. instantiateItem stores the instance
        // the pager actually shows, including restored ones, so saveCurrentPic reads those.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(fm) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int i) {
                Fragment f = (Fragment) super.instantiateItem(container, i);
                fragments.set(i, f);
                return f;
            }
        };
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The pager index is zero-based, so the first page reads 1/total.
                indicator.setText(i + 1 + "/" + fragments.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewpager.setCurrentItem(position);
    }

    @OnClick(R.id.saveBtn)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.saveBtn:
                saveCurrentPic();
                break;
        }
    }


    private void saveCurrentPic() {
        // Reads the instance that instantiateItem recorded for the page now on screen.
        PhotoViewFragment fragment = (PhotoViewFragment) fragments.get(viewpager.getCurrentItem());
        fragment.savePic();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhotoViewBackEvent event) {
        onBackPressed();
    }
}
