/*
 * Tests EditResumeActivity, the multi-step resume editor, in three cases: an applicant's first
 * resume, editing a saved one, and a broker adding a pool candidate. fillResume from ResumeSteps
 * walks through the steps. layout_bar_right moves forward and saves on the last step, while
 * onBackPressed moves back one step. Results are read back through ResumeDetailActivity, the pool
 * list, and API calls made with token().
 */
package cn.tellazo.lieshang.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;

import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.entity.http.ResumeDetail;
import cn.tellazo.lieshang.ui.MainActivity;
import cn.tellazo.lieshang.utils.LieShangUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static android.app.Activity.RESULT_OK;
import static cn.tellazo.lieshang.ui.mine.ResumeSteps.*;
import static cn.tellazo.lieshang.ui.mine.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class EditResumeActivityTest {

    /** With no resume yet the editor opens first; each required field is asked for; the saved resume shows. */
    @Test
    public void firstOwnResumeInThreeStepsWithLifePhoto() {
        String me = Host.newUser(null);
        MainActivity main = Host.mine(me);
        // With no resume yet, the detail screen finishes itself and opens the editor.
        ResumeDetailActivity none = tap(main, R.id.layout_resume, ResumeDetailActivity.class);
        EditResumeActivity e = Host.next(EditResumeActivity.class);
        assertTrue(none.isFinishing());
        // Passing true makes fillResume add a life photo, which is why the detail later lists one.
        // The shown sex, age, salary and job come from fillResume's fixed choices.
        assertEquals("保存成功", Host.toast(() -> fillResume(e, "王小五", me, true)));
        assertEquals(RESULT_OK, shadowOf(e).getResultCode());

        ResumeDetailActivity r = tap(main, R.id.layout_resume, ResumeDetailActivity.class);
        Host.waitFor(() -> !text(r, R.id.tv_name).isEmpty());
        assertEquals("王小五", text(r, R.id.tv_name));
        assertEquals("女", text(r, R.id.tv_sex));
        assertEquals("20岁", text(r, R.id.tv_age));
        assertEquals("2000 - 4000", text(r, R.id.tv_expected_salary));
        assertEquals("生产制造 - 普工", text(r, R.id.tv_looking_for_job));
        assertEquals(1, ((RecyclerView) r.findViewById(R.id.rv_live_photo)).getAdapter().getItemCount());
    }

    /** Editing keeps the saved photos (sent back by key) and the avatar, adds an album photo; back steps back. */
    @Test
    public void editKeepsPhotosAndAvatarAddsAlbumPhoto() throws Exception {
        String me = Host.newUser(null);
        Host.login(me, "123456");
        // Seeds a resume over the API with avatar key avatar_a.png and one life-photo key. The
        // final asserts check that both keys survive the edit.
        call(LieShangUtil.api.saveResume(token(), null, "avatar_a.png", "钱七", me, "男", "高中", null, null, null, null, null, null, null, null, null, null,
                "广东省", "深圳市", "南山区", "8000", "5000", "3年", null, null, null, Arrays.asList("life_a1.png"), "j1", "j11", "30"));
        ResumeDetailActivity r = tap(Host.mine(me), R.id.layout_resume, ResumeDetailActivity.class);
        Host.waitFor(() -> !text(r, R.id.tv_name).isEmpty());
        EditResumeActivity e = tap(r, R.id.layout_bar_right, EditResumeActivity.class);
        assertEquals("钱七", text(e, R.id.tv_name));
        // Two clicks reach the third step. The two back presses then show the body-status step and
        // then the base-info step, so back moves one step at a time.
        click(e, R.id.layout_bar_right);
        click(e, R.id.layout_bar_right);
        e.onBackPressed();
        assertEquals(View.VISIBLE, e.findViewById(R.id.layout_body_status).getVisibility());
        e.onBackPressed();
        assertEquals(View.VISIBLE, e.findViewById(R.id.layout_base_info).getVisibility());
        click(e, R.id.layout_bar_right);
        click(e, R.id.layout_bar_right);
        // Item 1 of the photo grid comes after the one saved photo. Choosing the album from its
        // popup starts ACTION_PICK.
        item(e.findViewById(R.id.rv_list), 1).performClick();
        pop(e, R.id.tv_from_galley).performClick();
        Intent pick = started(Intent.ACTION_PICK);
        // A small temp file is returned as the album choice.
        File photo = File.createTempFile("album", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(e).receiveResult(pick, RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The bar click on the last step saves and finishes the editor. Back on the detail, two
        // life photos must be listed.
        click(e, R.id.layout_bar_right);
        Host.waitFor(e::isFinishing);
        Host.back(r, e);
        Host.waitFor(() -> ((RecyclerView) r.findViewById(R.id.rv_live_photo)).getAdapter().getItemCount() == 2);
        ResumeDetail saved = call(LieShangUtil.api.getResumeDetail(token(), null));
        assertEquals("avatar_a.png", saved.getAvatar());
        assertEquals("life_a1.png", saved.getLife_photo().get(0));
    }

    /** A broker adds a candidate from the pool screen; the pool shows the candidate. */
    @Test
    public void brokerAddsCandidateToPool() {
        String me = newBroker();
        ReferrerResumeActivity pool = tap(Host.mine(me), R.id.layout_referrer_resume, ReferrerResumeActivity.class);
        // The pool's add button only shows once the screen has loaded, so the click waits for it.
        Host.waitFor(() -> pool.findViewById(R.id.tv_bar_right_second_text).getVisibility() == View.VISIBLE);
        click(pool, R.id.tv_bar_right_second_text);
        EditResumeActivity e = Host.next(EditResumeActivity.class);
        // Passing false means no life photo is added for the candidate.
        fillResume(e, "孙八", "13711112222", false);
        Host.back(pool, e);
        RecyclerView rv = pool.findViewById(R.id.rv_list);
        rows(rv, 1);
        assertEquals("孙八", ((TextView) item(rv, 0).findViewById(R.id.tv_referrer_resume_name)).getText().toString());
        // The API list confirms that the candidate's mobile was saved with the resume.
        assertEquals("13711112222", call(LieShangUtil.api.getReferrerResumeList(token(), null, null, "1", "20")).getData().get(0).getMobile());
    }
}
