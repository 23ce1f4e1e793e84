/*
 * Shared steps for the resume, application and position tests. They fall into three groups: setup
 * through the Retrofit API (users, brokers, candidates, applications), UI actions that wait on the
 * main looper before acting, and lookups of popups, dialogs and list rows. Every API helper relies
 * on the access token of whoever Host last logged in, so the order of calls decides whose data is
 * changed. call turns any failed request into an AssertionError, which makes setup problems fail
 * the test at the step that caused them.
 */
package cn.tellazo.lieshang.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;

import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.entity.http.ResumeDetailRequest;
import cn.tellazo.lieshang.ui.JobScreeningActivity;
import cn.tellazo.lieshang.ui.view.WheelPicker;
import cn.tellazo.lieshang.utils.LieShangUtil;
import retrofit2.Call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What a person does on the resume, application and position screens of Mine (besides Steps). */
final class ResumeSteps {
    private ResumeSteps() {
    }

    /** Taps the view (after the looper ran, as ButterKnife ignores a tap until the last one's settled). */
    static void click(Activity a, int id) {
        // An always-true wait still runs the looper once, so the tap before this one has settled
        // and this tap is not dropped.
        Host.waitFor(() -> true);
        a.findViewById(id).performClick();
    }

    /** Taps the view and brings up the activity the tap starts. */
    static <T extends Activity> T tap(Activity a, int id, Class<T> next) {
        click(a, id);
        return Host.next(next);
    }

    /** A fresh approved broker; returns its mobile (logged in). */
    static String newBroker() {
        String m = Host.newUser(null);
        // The user applies to become a broker with an id-card image name, and the mock server then
        // approves them, so the account is a broker before any pool call.
        call(LieShangUtil.api.saveBroker(token(), m, "id_card.png"));
        AppTestRunner.SERVER.approveBroker(m);
        return m;
    }

    /** Adds a candidate to the logged-in broker's pool through the API. */
    static void candidate(String name, String mobile) {
        ResumeDetailRequest r = new ResumeDetailRequest();
        r.setName(name);
        r.setMobile(mobile);
        call(LieShangUtil.api.addBrokerResume(token(), r));
    }

    /** A fresh user (as newUser) with a resume, who applied to the positions p01..pNN in turn; logged in. */
    static String applicant(int n, String... invite) {
        // Only the first invite argument is used, and none means no inviter.
        String m = Host.newUser(invite.length > 0 ? invite[0] : null);
        call(LieShangUtil.api.saveResume(token(), null, null, "投递人", m, "男", "高中", null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, new ArrayList<>(), "j1", "j11", "25"));
        // Applies to the positions in order, for example n = 3 gives p01, p02 and p03, each
        // formatted to two digits.
        for (int i = 1; i <= n; i++) call(LieShangUtil.api.addPosition(token(), null, String.format("p%02d", i)));
        return m;
    }

    /** The uuid of the logged-in user's application at this place of the list (newest first). */
    static String application(int index) {
        // The index counts into the list exactly as the API returns it, newest first.
        return call(LieShangUtil.api.getMyApplyList(token(), null, null, null, null, null, "1", "30")).getData().get(index).getUuid();
    }

    static String token() {
        return UserManager.getInstance().getAccessToken();
    }

    static <T> T call(Call<T> c) {
        try {
            retrofit2.Response<T> r = c.execute();
            // A non-2xx response fails with the server's error body as the message, so a setup
            // step fails at once instead of returning a null body.
            if (!r.isSuccessful()) throw new AssertionError(r.errorBody().string());
            return r.body();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Fills the resume editor step by step as a person does, taking a life photo on the last step, and
     * saves. With check, first taps "next" before each required field and asserts the editor's refusal.
     */
    static void fillResume(EditResumeActivity e, String name, String mobile, boolean check) {
        // The steps alternate between the refusal message for a required field and the action that
        // fills that field. Each action is cast to Runnable because a lambda in an Object array
        // needs a target type.
        Object[] steps = {
                "请输入姓名", (Runnable) () -> { click(e, R.id.layout_name); input(name); },
                "请选择性别", (Runnable) () -> { click(e, R.id.layout_sex); pop(e, R.id.tv_woman).performClick(); },
                "请选择年龄", (Runnable) () -> { click(e, R.id.layout_age); wheel(e, R.id.picker, 4); },
                "请输入您的手机号码", (Runnable) () -> { click(e, R.id.layout_mobile); input(mobile); },
                "请选择学历", (Runnable) () -> { click(e, R.id.layout_education); wheel(e, R.id.picker, 0); },
                null, null, null, null,
                "请选择工作区域", (Runnable) () -> { click(e, R.id.layout_work_area); wheel(e, R.id.wheel_picker_area, 0); },
                "请选择期望薪资", (Runnable) () -> { click(e, R.id.layout_expected_salary); wheel(e, R.id.picker2, 1); },
                "请选择工作年限", (Runnable) () -> { click(e, R.id.layout_working_life); wheel(e, R.id.picker, 0); },
                "请选择要寻找的职位", (Runnable) () -> {
                    click(e, R.id.layout_looking_for_job);
                    JobScreeningActivity jobs = Host.next(JobScreeningActivity.class);
                    RecyclerView right = jobs.findViewById(R.id.rv_right);
                    Host.waitFor(() -> right.getAdapter().getItemCount() > 0);
                    item(right, 0).performClick();
                    Host.back(e, jobs);
                    item(e.findViewById(R.id.rv_list), 0).performClick();
                    pop(e, R.id.tv_shooting).performClick();
                    camera(e);
                }};
        // For each pair: with check, tapping next before filling a field must give that field's
        // refusal toast, because every earlier field is already filled. A null message marks a tap
        // on next with nothing to assert, and this tap happens in both modes. When check is false,
        // the only taps on next before the final save are these null pairs.
        for (int i = 0; i < steps.length; i += 2) {
            if (check && steps[i] != null) assertEquals(steps[i], Host.toast(() -> click(e, R.id.layout_bar_right)));
            if (steps[i] == null) click(e, R.id.layout_bar_right);
            if (steps[i + 1] != null) ((Runnable) steps[i + 1]).run();
        }
        // The last tap on next saves the resume; finishing the editor is the sign that the save
        // succeeded.
        click(e, R.id.layout_bar_right);
        Host.waitFor(e::isFinishing);
    }

    /** Picks the item on the wheel of the popup shown last and confirms. */
    static void wheel(Activity a, int id, int position) {
        WheelPicker w = (WheelPicker) pop(a, id);
        // The wheel's data loads after the popup opens, so selecting before it is filled would
        // pick from an empty list.
        Host.waitFor(() -> !w.getData().isEmpty());
        w.setSelectedItemPosition(position);
        pop(a, R.id.tv_confirm).performClick();
    }

    /** Picks the label on the one-wheel popup shown last and confirms. */
    static void pick(Activity a, String label) {
        // The label is looked up in the wheel's own data to get its position, so the position
        // follows the order the wheel shows.
        wheel(a, R.id.picker, ((WheelPicker) pop(a, R.id.picker)).getData().indexOf(label));
    }

    /** The view with this id in the popup shown last over the activity. */
    static View pop(Activity a, int id) {
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        // The search runs from the last decor child back to the first, so the popup added most
        // recently wins when several are stacked.
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            // Returns whatever findViewById gives on that popup, so an id missing from it yields
            // null here and not an error.
            if (decor.getChildAt(i) instanceof BasePopupView) return decor.getChildAt(i).findViewById(id);
        }
        throw new AssertionError("no popup");
    }

    /** Types into the full-screen input dialog shown last and saves. */
    static void input(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.et_content)).setText(text);
        d.findViewById(R.id.btn_confirm).performClick();
    }

    /** The list's row at the position, scrolled into view. */
    static View item(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        // A RecyclerView binds a row only after a layout pass, so the holder is awaited after
        // scrolling.
        Host.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits until a paged list holds exactly n rows and no loading footer. */
    static void rows(RecyclerView rv, int n) {
        // A negative view type on the last row marks the loading footer. When n is 0 the check is
        // skipped, because there is no row n - 1 to read.
        Host.waitFor(() -> rv.getAdapter().getItemCount() == n && (n == 0 || rv.getAdapter().getItemViewType(n - 1) >= 0));
    }

    /** The next activity started with this action (passing over others). */
    static Intent started(String action) {
        return Host.started(i -> action.equals(i.getAction()));
    }

    /** Takes a photo with the camera the activity opened: writes an image where it asked, answers OK. */
    static void camera(Activity a) {
        Intent i = started(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri out = i.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The image is written to the path in the EXTRA_OUTPUT Uri the activity supplied, which is
        // where the activity will read the photo from.
        try (FileOutputStream f = new FileOutputStream(out.getPath())) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, f);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // The result carries no data intent, so the activity has to take the photo from the output
        // path it asked for.
        shadowOf(a).receiveResult(i, Activity.RESULT_OK, null);
    }
}
