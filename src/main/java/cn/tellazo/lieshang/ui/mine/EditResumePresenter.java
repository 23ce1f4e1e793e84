/*
 * Uploads an avatar and life photos, then saves a resume to the server and reports progress
 * through LiveData. submitResume sets the loading flag and hands every file to QiNiuUtil. Its
 * success callback separates the avatar's result from the photo results and sends one of two
 * requests, depending on whether the resume is the user's own. The editStatus LiveData turns true
 * once the save succeeds, and the loading flag is reset either when the upload fails or when the
 * save request finishes.
 */
package cn.tellazo.lieshang.ui.mine;

import android.util.ArrayMap;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.data.http.V1Api;
import cn.tellazo.lieshang.entity.http.ResumeDetail;
import cn.tellazo.lieshang.entity.http.ResumeDetailRequest;
import cn.tellazo.lieshang.entity.http.Scalar;
import cn.tellazo.lieshang.utils.QiNiuUtil;

import com.alibaba.fastjson.JSON;
import com.zl.weilu.saber.annotation.LiveData;
import com.zl.weilu.saber.viewmodel.EditResumePresenterViewModel;

import java.io.File;
import java.util.List;

import lib.common.connection.http.HttpRequest;
import lib.common.ui.LoadingInterface;
import lib.common.utils.ToastUtil;
import lib.common.utils.Utils;

public class EditResumePresenter extends EditResumePresenterViewModel implements LoadingInterface {
    @LiveData
    Boolean editStatus;

    /**
     * The avatar file, when given, is appended to the caller's files list, and new photo results
     * are appended to uploaded_images, so both lists are changed in place; uploaded_images must
     * therefore be mutable and not null.
     */
    void submitResume(String accessToken, boolean isOwnResume, String resumeUuid, File file, List<File> files, List<String> uploaded_images, ResumeDetail resume
    ) {
        // Set before the upload starts; it is reset either in onFailed or in the request
        // callback's onFinish.
        getLoadingLiveData().setValue(true);
        if (file != null) {
            files.add(file);
        }
        QiNiuUtil.uploadFiles(files, new QiNiuUtil.OnUploadListener() {

            @Override
            public void onSuccess(ArrayMap<String, String> resultMap) {
                // The avatar's upload result is taken out; the remaining results are life photos
                String headPic = null;
                if (file != null) {
                    // The result map is looked up by absolute path, so removing the avatar's entry
                    // leaves only the life-photo results in the map; with no avatar file, headPic
                    // stays null.
                    headPic = resultMap.remove(file.getAbsolutePath());
                }
                resume.setAvatar(headPic);
                if (!Utils.isEmpty(resultMap.values())) {
                    // New photo results are appended after the entries already in uploaded_images,
                    // so previously uploaded photos stay first in the list.
                    uploaded_images.addAll(resultMap.values());
                }
                RequestCallback<Scalar> callback = new RequestCallback<Scalar>() {
                    @Override
                    public void onResponse(Scalar response) {
                        // Only a successful response sets editStatus; a failed request just ends
                        // the loading state.
                        getEditStatus().setValue(true);
                        UserManager.getInstance().refreshUserInfo();
                    }

                    @Override
                    public void onFinish() {
                        getLoadingLiveData().setValue(false);
                    }
                };

                if (!isOwnResume) {
                    // Copies the resume into a ResumeDetailRequest by serialising it to JSON and
                    // parsing it back, so properties with matching names carry over.
                    ResumeDetailRequest detailRequest = Utils.parseObject(JSON.toJSONString(resume), ResumeDetailRequest.class);
                    if (!uploaded_images.isEmpty()) {
                        // The photo list is sent as one JSON array string, and only when at least
                        // one photo exists.
                        detailRequest.setLife_photo(JSON.toJSONString(uploaded_images));
                    }
                    HttpRequest.enqueue(HttpRequest.createService(V1Api.class).addBrokerResume(accessToken, detailRequest), callback);
                } else {
                    // The user's own resume is saved field by field, with the photo list passed as
                    // a List and not as a JSON string.
                    HttpRequest.enqueue(
                            HttpRequest.createService(V1Api.class).saveResume(accessToken, resumeUuid, resume.getAvatar(),
                                    resume.getName(), resume.getMobile()
                                    , resume.getGender(), resume.getEducation(),
                                    resume.getIdcard(), resume.getHome_province(), resume.getHome_city(),
                                    resume.getHome_county(), resume.getMarital()
                                    , resume.getSignature(), resume.getTattoo(), resume.getEyesight(),
                                    resume.getColor_blindness(), resume.getHealthcertificate(),
                                    resume.getWork_province(), resume.getWork_city(),
                                    resume.getWork_county(), resume.getSalary_upper(), resume.getSalary_lower()
                                    , resume.getWorking_life(), resume.getWork_history(),
                                    resume.getRelated_honor(), resume.getOther_remark(), uploaded_images,
                                    resume.getProfession_first_uuid(), resume.getProfession_second_uuid(), resume.getAge()),
                            callback);
                }
            }

            @Override
            public void onFailed(String extraMessage) {
                // An upload failure resets the loading flag itself because no request callback is
                // created on this path, and the resume is not saved.
                getLoadingLiveData().setValue(false);
                ToastUtil.showCustomShort(R.string.error_uploading_pictures);
            }
        });
    }
}
