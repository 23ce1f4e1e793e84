/*
 * Drives the feedback screen, reached from Mine through Settings: text is typed, photos are added
 * through the grid's last tile by answering the camera or album request, and the confirm toast and
 * whether the screen finishes are checked. open, grid and addPhoto chain MineSteps helpers so each
 * test starts from a freshly opened screen. addPhoto relies on grid having laid out one child per
 * adapter item, so the last child is the add tile. The three tests cover a sent feedback, the
 * rules on text, photos and the three-photo limit, and a picked photo file that does not exist.
 */
package cn.tellazo.lieshang.ui.mine;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;

import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.R;

import static cn.tellazo.lieshang.ui.mine.MineSteps.*;
import static org.junit.Assert.*;

@RunWith(AppTestRunner.class)
public class FeedbackActivityTest {

    private static FeedbackActivity open() {
        // Settings is opened from Mine, then Feedback from Settings. Each MineSteps.open taps a
        // view and returns the activity started next, so the inner call must run first.
        return MineSteps.open(MineSteps.open(Host.mine("13800000000"), R.id.iv_settings, SettingsActivity.class), R.id.layout_feedback, FeedbackActivity.class);
    }

    private static RecyclerView grid(FeedbackActivity f) {
        RecyclerView rv = f.findViewById(R.id.rv_list);
        // Waits until every adapter item has a child view, so that getChildAt by position matches
        // the adapter and the last child really is the add tile.
        Host.waitFor(() -> rv.getChildCount() == rv.getAdapter().getItemCount());
        return rv;
    }

    /** Taps the add tile (the last cell) and hands back a photo as the camera or the album would. */
    private static void addPhoto(FeedbackActivity f, boolean camera, int color) {
        RecyclerView rv = grid(f);
        rv.getChildAt(rv.getChildCount() - 1).performClick();
        // The chooser offers camera or album. The camera path answers request code 200 with a file
        // written where the screen asked. The album path answers 400 with a PNG in the cache dir
        // named after the color, so each call writes its own file.
        tap(f, camera ? R.id.tv_shooting : R.id.tv_from_galley);
        if (camera) shoot(f, 200, color);
        else pick(f, 400, png(new File(Host.app().getCacheDir(), "fb" + color + ".png"), color));
    }

    @Test
    public void feedbackWithPhotosIsUploadedAndSent() {
        FeedbackActivity f = open();
        ((EditText) f.findViewById(R.id.et_content)).setText("列表加载有点慢");
        // The counter counts the seven characters typed, out of a limit of 200.
        assertEquals("7/200", text(f, R.id.tv_content_length));
        addPhoto(f, true, Color.RED);
        addPhoto(f, false, Color.GREEN);
        // Two photos have been added, out of at most three.
        assertEquals("2/3", text(f, R.id.tv_photo_num));
        assertEquals("提交成功", Host.toast(() -> tap(f, R.id.btn_confirm)));
        // A successful send also finishes the screen.
        assertTrue(f.isFinishing());
    }

    @Test
    public void textAndAPhotoAreRequiredAndThreePhotosAtMost() {
        FeedbackActivity f = open();
        // An empty text, and then a text of spaces only, both get the same prompt, so blank input
        // counts as no input.
        assertEquals("请输入反馈信息", Host.toast(() -> tap(f, R.id.btn_confirm)));
        ((EditText) f.findViewById(R.id.et_content)).setText("   ");
        assertEquals("请输入反馈信息", Host.toast(() -> tap(f, R.id.btn_confirm)));
        ((EditText) f.findViewById(R.id.et_content)).setText("无法上传");
        // Text alone is not enough; at least one photo is required.
        assertEquals("请添加要上传的图片", Host.toast(() -> tap(f, R.id.btn_confirm)));
        // i != 1 gives camera, album, camera in turn. Color.BLUE + i gives each photo a distinct
        // color and so a distinct file name.
        for (int i = 0; i < 3; i++) addPhoto(f, i != 1, Color.BLUE + i);
        assertEquals("3/3", text(f, R.id.tv_photo_num));
        RecyclerView rv = grid(f);
        // With three photos the grid holds three cells and no add tile, and every cell shows its
        // delete button.
        assertEquals(3, rv.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) assertEquals(View.VISIBLE, rv.getChildAt(i).findViewById(R.id.iv_del).getVisibility());
        rv.getChildAt(0).findViewById(R.id.iv_del).performClick();
        assertEquals("2/3", text(f, R.id.tv_photo_num));
        // After one delete the count drops to 2 but the grid still has three items: the two photos
        // and the add tile again, whose delete button at position 2 is invisible.
        assertEquals(3, grid(f).getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, grid(f).getChildAt(2).findViewById(R.id.iv_del).getVisibility());
    }

    @Test
    public void aPhotoThatFailsToUploadKeepsTheFeedbackOpen() {
        FeedbackActivity f = open();
        ((EditText) f.findViewById(R.id.et_content)).setText("图片传不上去");
        RecyclerView rv = grid(f);
        // With no photo yet, child 0 is the add tile.
        rv.getChildAt(0).performClick();
        tap(f, R.id.tv_from_galley);
        // gone.png is never written, so the picked Uri points at a missing file. The failure only
        // shows on confirm, and the screen stays open.
        pick(f, 400, new File(Host.app().getCacheDir(), "gone.png"));
        assertEquals("图片上传失败，请重试", Host.toast(() -> tap(f, R.id.btn_confirm)));
        assertFalse(f.isFinishing());
    }
}
