/*
 * Checks the seeded user's own resume as opened from Mine: the header fields, the completion
 * panel, which is shown only for your own resume, and the life-photo list.
 */
package cn.tellazo.lieshang.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;

import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.utils.LieShangUtil;

import static cn.tellazo.lieshang.ui.mine.ResumeSteps.*;
import static cn.tellazo.lieshang.ui.mine.Steps.*;
import static org.junit.Assert.*;

/** Other people's resumes: ApplyDetailActivityTest, ReferrerResumeActivityTest; none yet: EditResumeActivityTest. */
@RunWith(AppTestRunner.class)
public class ResumeDetailActivityTest {

    @Test
    public void myResumeWithCompletionAndLifePhotos() {
        ResumeDetailActivity r = tap(Host.mine("13800000000"), R.id.layout_resume, ResumeDetailActivity.class);
        Host.waitFor(() -> !text(r, R.id.tv_name).isEmpty());
        assertEquals("张小明", text(r, R.id.tv_name));
        assertEquals("26岁", text(r, R.id.tv_age));
        assertEquals("湖南省长沙市岳麓区", text(r, R.id.tv_hometown));
        assertEquals("5000 - 8000", text(r, R.id.tv_expected_salary));
        assertEquals(View.VISIBLE, r.findViewById(R.id.layout_resume_complete).getVisibility());
        // The progress text is compared with the value the API reports rather than a fixed number,
        // so a change in how completion is computed does not break the test.
        assertEquals(call(LieShangUtil.api.getResumeDetail(token(), null)).getComplete(), text(r, R.id.tv_progress));
        // The seeded resume has two life photos, and each one is a row of this list.
        assertEquals(2, ((RecyclerView) r.findViewById(R.id.rv_live_photo)).getAdapter().getItemCount());
    }
}
