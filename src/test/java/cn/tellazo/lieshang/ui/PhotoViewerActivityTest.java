/*
 * Drives a job's photo viewer end to end under Robolectric. It logs in, opens a position's detail
 * screen, waits for the job-description photo grid, taps its first photo and builds
 * PhotoViewerActivity from the intent that tap started. It then checks the page indicator and
 * swipes to the second page. It saves that photo and expects exactly one more file in the
 * "lieshang" external folder, saves again after the activity is recreated, and checks that a
 * single tap on the photo finishes the viewer.
 */
package cn.tellazo.lieshang.ui;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.ui.mine.MineSteps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class PhotoViewerActivityTest {

    @Test
    public void aJobsPhotoFromTheGridSwipesSavesAndClosesOnATap() {
        MineSteps.login("13800000000");
        WorkDetailActivity w = Robolectric.buildActivity(WorkDetailActivity.class, new Intent(Host.app(), WorkDetailActivity.class).putExtra("id", "p01")).setup().get();
        RecyclerView list = w.findViewById(R.id.rv_list);
        // The one-element array lets the lambda advance the scroll position between polls. Each
        // failed poll scrolls to the next row modulo the item count, so the row holding rv_job_des
        // gets bound sooner or later; with 4 rows it tries 0, 1, 2, 3, 0 and so on.
        int[] at = {0};
        Host.waitFor(() -> {
            RecyclerView g = w.findViewById(R.id.rv_job_des);
            // Ready only when the grid exists and has both photos bound, since the indicator
            // checks below expect exactly 2 pages.
            if (g != null && g.getChildCount() == 2) return true;
            if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) list.scrollToPosition(at[0]++ % list.getAdapter().getItemCount());
            return false;
        });
        ((RecyclerView) w.findViewById(R.id.rv_job_des)).getChildAt(0).performClick();
        ActivityController<PhotoViewerActivity> screen = Robolectric.buildActivity(PhotoViewerActivity.class, Host.started(PhotoViewerActivity.class)).setup();
        PhotoViewerActivity v = screen.get();
        assertEquals("1/2", MineSteps.text(v, R.id.indicator));
        ((ViewPager) v.findViewById(R.id.viewpager)).setCurrentItem(1);
        assertEquals("2/2", MineSteps.text(v, R.id.indicator));
        // A fragment pager adapter tags its pages "android:switcher:<pager id>:<position>", so
        // this tag reaches the page at index 1, the one just shown.
        ImageView photo = v.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1").getView().findViewById(R.id.photo_view);
        Host.waitFor(() -> photo.getDrawable() != null);
        File dir = new File(Environment.getExternalStorageDirectory(), "lieshang");
        // Counting before the tap lets the check below expect exactly one new file whether or not
        // the folder existed. File.list() would return null for a missing folder, hence the exists
        // check.
        int saved = dir.exists() ? dir.list().length : 0;
        assertEquals("保存成功", Host.toast(() -> v.findViewById(R.id.saveBtn).performClick()));
        assertEquals(saved + 1, dir.list().length);
        // Turned sideways, 保存 still saves the photo shown.
        PhotoViewerActivity turned = screen.recreate().get();
        ImageView again = turned.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1").getView().findViewById(R.id.photo_view);
        Host.waitFor(() -> again.getDrawable() != null);
        assertEquals("保存成功", Host.toast(() -> turned.findViewById(R.id.saveBtn).performClick()));
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 40 ms apart, form a single tap. Idling the looper
        // for a second lets delayed tap handling run before isFinishing is checked.
        again.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        again.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 20, 20, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(turned.isFinishing());
    }
}
