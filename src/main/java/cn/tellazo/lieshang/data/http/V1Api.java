/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, and the annotations on each
 * method shape its request. A Retrofit instance built elsewhere turns each method into a Call,
 * resolving relative paths against that instance's base URL. Two absolute URLs go to an external
 * host instead. Methods that take an accessToken send it in the X-Access-Token header, so callers
 * must supply it themselves. Each returned Call can be executed or enqueued only once, and the
 * response is converted into the entity type named in the return type.
 */
package cn.tellazo.lieshang.data.http;

import cn.tellazo.lieshang.entity.BankCardItem;
import cn.tellazo.lieshang.entity.DownLevelDetailModel;
import cn.tellazo.lieshang.entity.HomeDataBanner;
import cn.tellazo.lieshang.entity.HomeItem;
import cn.tellazo.lieshang.entity.MessageDataList;
import cn.tellazo.lieshang.entity.MyTeamModel;
import cn.tellazo.lieshang.entity.ShopDetailModel;
import cn.tellazo.lieshang.entity.http.ApplyInfo;
import cn.tellazo.lieshang.entity.http.BankCardInfo;
import cn.tellazo.lieshang.entity.http.BankCardList;
import cn.tellazo.lieshang.entity.http.BeAgentStatus;
import cn.tellazo.lieshang.entity.http.ChatCommunicationList;
import cn.tellazo.lieshang.entity.http.CheckBankCard;
import cn.tellazo.lieshang.entity.http.CommonDataItem;
import cn.tellazo.lieshang.entity.http.CompanyDetail;
import cn.tellazo.lieshang.entity.http.HomeRecommend;
import cn.tellazo.lieshang.entity.http.HotSearch;
import cn.tellazo.lieshang.entity.http.JobScreeningList;
import cn.tellazo.lieshang.entity.http.LoginRegister;
import cn.tellazo.lieshang.entity.http.MessageDetail;
import cn.tellazo.lieshang.entity.http.MoneyLists;
import cn.tellazo.lieshang.entity.http.MyApplyList;
import cn.tellazo.lieshang.entity.http.MyAttentionList;
import cn.tellazo.lieshang.entity.http.MyPositionList;
import cn.tellazo.lieshang.entity.http.PositionInfo;
import cn.tellazo.lieshang.entity.http.QiNiuInfo;
import cn.tellazo.lieshang.entity.http.QuestionDetail;
import cn.tellazo.lieshang.entity.http.QuestionList;
import cn.tellazo.lieshang.entity.http.RecommendPeople;
import cn.tellazo.lieshang.entity.http.ReferrerResumeList;
import cn.tellazo.lieshang.entity.http.ResumeDetail;
import cn.tellazo.lieshang.entity.http.ResumeDetailRequest;
import cn.tellazo.lieshang.entity.http.Scalar;
import cn.tellazo.lieshang.entity.http.SearchWorkList;
import cn.tellazo.lieshang.entity.http.ShareResume;
import cn.tellazo.lieshang.entity.http.SpecialTag;
import cn.tellazo.lieshang.entity.http.Status;
import cn.tellazo.lieshang.entity.http.UserInfoBean;
import cn.tellazo.lieshang.entity.http.ValueContent;
import cn.tellazo.lieshang.entity.http.WithdrawServiceCharge;
import cn.tellazo.lieshang.entity.http.WorkDetail;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit skips null arguments for Field, Query and Header parameters, so passing null leaves
 * that key out rather than sending an empty value; a null Path argument instead makes request
 * building throw.
 */
public interface V1Api {
    /**
     * Sends mobile and password as a URL-encoded form body, and the response is a LoginRegister,
     * the same type register, validateOauth and validateSmsCode return.
     */
    @FormUrlEncoded
    @POST("app/user/login")
    Call<LoginRegister> login(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * Posts oauth_type, openid, nickname, headimgurl and unionid as form fields with no token
     * header, and gets a LoginRegister back just as login does.
     */
    @FormUrlEncoded
    @POST("app/user/validateOauth")
    Call<LoginRegister> validateOauth(@Field("oauth_type") String oauthType, @Field("openid") String openid, @Field("nickname") String nickname, @Field("headimgurl") String headimgurl, @Field("unionid") String unionid);

    /**
     * sms_type and code travel alongside mobile in the same form; a null oauthUuid or InviteCode
     * drops the oauth_uuid or invite_code key from the body entirely.
     */
    @FormUrlEncoded
    @POST("app/user/register")
    Call<LoginRegister> register(@Field("mobile") String mobile, @Field("password") String password, @Field("sms_type") String smsType, @Field("oauth_uuid") String oauthUuid, @Field("code") String code, @Field("invite_code") String InviteCode);

    /**
     * Unlike getBackPassword below, this form goes out with the X-Access-Token header; both post
     * mobile, password and code and return a Scalar.
     */
    @FormUrlEncoded
    @POST("app/user/reset_password")
    Call<Scalar> resetPassword(@Header("X-Access-Token") String accessToken, @Field("mobile") String mobile, @Field("password") String password, @Field("code") String code);

    @FormUrlEncoded
    @POST("app/user/getBackPassword")
    Call<Scalar> getBackPassword(@Field("mobile") String mobile, @Field("password") String password, @Field("code") String code);

    @GET("app/user/user_info")
    Call<UserInfoBean> getUserInfo(@Header("X-Access-Token") String accessToken);

    /**
     * Every profile value is a String, age included, and any field passed as null is omitted from
     * the form, so one call can carry just a subset of these keys.
     */
    @FormUrlEncoded
    @POST("app/user/save")
    Call<Scalar> updateUserInfo(@Header("X-Access-Token") String accessToken, @Field("avatar") String avatar, @Field("name") String name, @Field("age") String age, @Field("province") String province, @Field("city") String city, @Field("county") String county, @Field("gender") String gender, @Field("marital") String marital, @Field("rongcloud_account") String rongcloudAccount, @Field("signature") String signature);

    /**
     * All fifteen filters, paging included, go in the form body as Strings with no token header,
     * whereas the team endpoints take int paging as URL query parameters.
     */
    @FormUrlEncoded
    @POST("app/Position/search")
    Call<SearchWorkList> searchPosition(@Field("keyword") String keyword, @Field("city") String city, @Field("county") String county, @Field("profession_first_uuid") String professionFirstUuid, @Field("profession_second_uuid") String professionSecondUuid, @Field("education") String education, @Field("experience") String experience, @Field("salary_min") String salaryMin, @Field("salary_max") String salaryMax, @Field("work_classify") String workClassify, @Field("is_reward") String isReward, @Field("nature") String nature, @Field("tag") String tag, @Field("page_index") String pageIndex, @Field("page_size") String pageSize);

    /**
     * lifePhotos becomes one life_photo[] form entry per list element in list order, with the name
     * URL-encoded, e.g. ["a","b"] sends life_photo%5B%5D=a&life_photo%5B%5D=b; an empty list sends
     * no such entry, and the other twenty-eight values are single fields.
     */
    @FormUrlEncoded
    @POST("app/resume/save")
    Call<Scalar> saveResume(@Header("X-Access-Token") String accessToken, @Field("uuid") String uuid, @Field("avatar") String avatar, @Field("name") String name, @Field("mobile") String mobile, @Field("gender") String gender, @Field("education") String education, @Field("idcard") String idcard, @Field("home_province") String homeProvince, @Field("home_city") String homeCity, @Field("home_county") String homeCounty, @Field("marital") String marital, @Field("signature") String signature, @Field("tattoo") String tattoo, @Field("eyesight") String eyesight, @Field("color_blindness") String colorBlindness, @Field("healthcertificate") String healthcertificate, @Field("work_province") String workProvince, @Field("work_city") String workCity, @Field("work_county") String workCounty, @Field("salary_upper") String salaryUpper, @Field("salary_lower") String salaryLower, @Field("working_life") String workingLife, @Field("work_history") String workHistory, @Field("related_honor") String relatedHonor, @Field("other_remark") String otherRemark, @Field("life_photo[]") List<String> lifePhotos, @Field("profession_first_uuid") String professionFirstUuid, @Field("profession_second_uuid") String professionSecondUuid, @Field("age") String age);

    @GET("app/PositionClassify/all_class")
    Call<JobScreeningList> getAllJobClasses();

    /**
     * Paging goes in the URL query string here, since this GET carries no form body.
     */
    @GET("app/SearchKey")
    Call<HotSearch> getHotSearch(@Query("page_index") String pageIndex, @Query("page_size") String pageSize);

    /**
     * The token header is declared last but still travels as a header; a null token simply omits
     * the header while mobile and sms_type are still posted.
     */
    @FormUrlEncoded
    @POST("app/send/sendCode")
    Call<Scalar> sendSmsCode(@Field("mobile") String mobile, @Field("sms_type") String smsType, @Header("X-Access-Token") String accessToken);

    /**
     * Returns a LoginRegister rather than the Scalar that sendSmsCode returns, so checking a code
     * yields the same result type as login.
     */
    @FormUrlEncoded
    @POST("app/send/validateCode")
    Call<LoginRegister> validateSmsCode(@Field("mobile") String mobile, @Field("code") String code, @Field("sms_type") String smsType, @Field("oauth_uuid") String oauthUuid);

    /**
     * Mixes encodings: uuid goes in the form body while the int paging values are appended to the
     * URL, e.g. ints 1 and 20 give ?page_index=1&page_size=20.
     */
    @FormUrlEncoded
    @POST("app/Team/down_lists")
    Call<DownLevelDetailModel> getDownLevelList(@Header("X-Access-Token") String accessToken, @Field("uuid") String uuid, @Query("page_index") int pageIndex, @Query("page_size") int pageSize);

    /**
     * type, page_index and page_size are ints converted to their decimal text in the query string
     * of this GET.
     */
    @GET("app/Team")
    Call<MyTeamModel> getMyTeam(@Header("X-Access-Token") String accessToken, @Query("type") int type, @Query("page_index") int pageIndex, @Query("page_size") int pageSize);

    /**
     * Not form-encoded: recommendPeople is serialized as the entire request body by the converter
     * the Retrofit instance was built with, so the body's keys come from that entity.
     */
    @POST("app/Position/addBrokerPosition")
    Call<Scalar> addBrokerPosition(@Header("X-Access-Token") String accessToken, @Body RecommendPeople recommendPeople);

    @FormUrlEncoded
    @POST("app/broker/lists")
    Call<ReferrerResumeList> getReferrerResumeList(@Header("X-Access-Token") String accessToken, @Field("keyword") String keyword, @Field("position_uuid") String positionUuid, @Field("page_index") String pageIndex, @Field("page_size") String pageSize);

    /**
     * Takes no token header, so an invite code can be checked before register is called.
     */
    @FormUrlEncoded
    @POST("app/user/check_invite_code")
    Call<Scalar> checkInviteCode(@Field("invite_code") String inviteCode);

    /**
     * Sends resumeDetailRequest as the whole converter-serialized body, unlike saveResume, which
     * posts a resume as individual form fields.
     */
    @POST("app/broker/add_resume")
    Call<Scalar> addBrokerResume(@Header("X-Access-Token") String accessToken, @Body ResumeDetailRequest resumeDetailRequest);

    @FormUrlEncoded
    @POST("app/User/company_detail")
    Call<CompanyDetail> getCompanyDetail(@Field("company_uuid") String companyUuid);

    /**
     * Same split as getDownLevelList: uuid in the form body, int paging in the query string.
     */
    @FormUrlEncoded
    @POST("app/Team/position_lists")
    Call<MyPositionList> getMyPositionList(@Header("X-Access-Token") String accessToken, @Field("uuid") String uuid, @Query("page_index") int pageIndex, @Query("page_size") int pageSize);

    @GET("app/Qiniu")
    Call<QiNiuInfo> getQiniuInfo();

    /**
     * A POST with neither form nor Body annotation, so Retrofit sends an empty request body and
     * only the token header accompanies it.
     */
    @POST("app/user/loginOut")
    Call<Scalar> logout(@Header("X-Access-Token") String accessToken);

    @GET("app/Banner")
    Call<HomeDataBanner> getHomeBanner(@Header("X-Access-Token") String accessToken, @Query("page_index") String pageIndex, @Query("page_size") String pageSize);

    /**
     * Pages through form fields in a POST, while getHomeBanner above pages through query
     * parameters in a GET.
     */
    @FormUrlEncoded
    @POST("app/Position/recommend")
    Call<HomeRecommend> getHomeRecommend(@Header("X-Access-Token") String accessToken, @Field("page_index") String pageIndex, @Field("page_size") String pageSize);

    /**
     * uuid is substituted into the path segment and URL-encoded, and a null uuid throws at request
     * building rather than being omitted.
     */
    @GET("app/Position/{uuid}")
    Call<WorkDetail> getWorkDetail(@Header("X-Access-Token") String accessToken, @Path("uuid") String uuid);

    @GET("app/set/faq")
    Call<QuestionList> getQuestionList(@Query("question") String question);

    @GET("app/set/faq_detail")
    Call<QuestionDetail> getQuestionDetail(@Query("uuid") String uuid);

    @FormUrlEncoded
    @POST("app/Position/chatAddPosition")
    Call<Scalar> addChatPosition(@Header("X-Access-Token") String accessToken, @Field("uuid") String uuid);

    /**
     * uuid_array and is_ban are single String fields, so any list must be joined by the caller
     * into one value before the call.
     */
    @FormUrlEncoded
    @POST("app/Position/chatAddBrokerPosition")
    Call<Scalar> addChatBrokerPosition(@Header("X-Access-Token") String accessToken, @Field("uuid") String uuid, @Field("uuid_array") String uuidArray, @Field("is_ban") String isBan);

    /**
     * Posts card, cardtype, name, idcard, mobile, bank_name and code together in one form and
     * returns a BankCardItem rather than a Scalar.
     */
    @FormUrlEncoded
    @POST("app/cash/user_bank")
    Call<BankCardItem> bindBankCard(@Header("X-Access-Token") String accessToken, @Field("card") String card, @Field("cardtype") String cardtype, @Field("name") String name, @Field("idcard") String idcard, @Field("mobile") String mobile, @Field("bank_name") String bankName, @Field("code") String code);

    @GET("app/cash/user_bank_lists")
    Call<BankCardList> getBankCardList(@Header("X-Access-Token") String accessToken);

    /**
     * Absolute URL: Retrofit ignores the base URL for this call and requests the external host
     * directly, with key and bankcard as query parameters.
     */
    @GET("https://apis.juhe.cn/bankcardcore/query")
    Call<BankCardInfo> queryBankCard(@Query("key") String key, @Query("bankcard") String bankcard);

    /**
     * Also absolute, bypassing the base URL; all six values go in the query string of a GET.
     */
    @GET("https://v.juhe.cn/verifybankcard4/query.php")
    Call<CheckBankCard> verifyBankCard(@Query("key") String key, @Query("realname") String realname, @Query("idcard") String idcard, @Query("bankcard") String bankcard, @Query("mobile") String mobile, @Query("uorderid") String uorderid);

    /**
     * The Java parameters province, city and county map to the apply_province, apply_city and
     * apply_county fields, and the annotation names are what reach the server.
     */
    @FormUrlEncoded
    @POST("app/User/myApply")
    Call<MyApplyList> getMyApplyList(@Header("X-Access-Token") String accessToken, @Field("keyword") String keyword, @Field("apply_province") String province, @Field("apply_city") String city, @Field("apply_county") String county, @Field("apply_status") String applyStatus, @Field("page_index") String pageIndex, @Field("page_size") String pageSize);

    @GET("app/Team/poster")
    Call<Scalar> getTeamPoster();

    /**
     * money is sent as text exactly as the caller formats it; this layer does no numeric
     * conversion or validation.
     */
    @FormUrlEncoded
    @POST("app/cash/user_withdrawal")
    Call<Scalar> withdraw(@Header("X-Access-Token") String accessToken, @Field("card_id") String cardId, @Field("money") String money, @Field("password") String password);

    @GET("app/cash/money_lists")
    Call<MoneyLists> getMoneyLists(@Header("X-Access-Token") String accessToken);

    /**
     * Deserializes the response straight into the nested ChatCommunicationList.DataBeanX.DataBean,
     * the same type updateChatStatus returns.
     */
    @FormUrlEncoded
    @POST("app/user/startChat")
    Call<ChatCommunicationList.DataBeanX.DataBean> startChat(@Header("X-Access-Token") String accessToken, @Field("position_uuid") String positionUuid, @Field("company_uuid") String companyUuid);

    @GET("app/MessageUser/lists")
    Call<MessageDataList> getMessageList(@Header("X-Access-Token") String accessToken, @Query("message_type") String messageType, @Query("page_index") String pageIndex, @Query("page_size") String pageSize);

    /**
     * The answer arrives as a Scalar; this interface does not turn it into a boolean.
     */
    @GET("app/cash/is_pay_password")
    Call<Scalar> isPayPasswordSet(@Header("X-Access-Token") String accessToken);

    /**
     * Same mobile, password and code fields as resetPassword, but posted to the cash path.
     */
    @FormUrlEncoded
    @POST("app/cash/reset_pay_password")
    Call<Scalar> resetPayPassword(@Header("X-Access-Token") String accessToken, @Field("mobile") String mobile, @Field("password") String password, @Field("code") String code);

    /**
     * img_src_list is one String field, unlike saveResume's repeated life_photo[] entries, so the
     * caller packs every image reference into that single value.
     */
    @FormUrlEncoded
    @POST("app/set/user_feedback")
    Call<Scalar> submitFeedback(@Header("X-Access-Token") String accessToken, @Field("content") String content, @Field("img_src_list") String imgSrcList);

    @GET("app/Tag")
    Call<SpecialTag> getSpecialTags(@Query("page_index") String pageIndex, @Query("page_size") String pageSize);

    @FormUrlEncoded
    @POST("app/broker/save")
    Call<Scalar> saveBroker(@Header("X-Access-Token") String accessToken, @Field("mobile") String mobile, @Field("img_src") String imgSrc);

    @FormUrlEncoded
    @POST("app/User/positionInfo")
    Call<PositionInfo> getPositionInfo(@Header("X-Access-Token") String accessToken, @Field("uuid") String uuid);

    @FormUrlEncoded
    @POST("app/Position/add_position")
    Call<Scalar> addPosition(@Header("X-Access-Token") String accessToken, @Field("company_uuid") String companyUuid, @Field("position_uuid") String positionUuid);

    @FormUrlEncoded
    @POST("app/user/applyStatus")
    Call<Scalar> updateApplyStatus(@Header("X-Access-Token") String accessToken, @Field("uuid") String uuid, @Field("app_status") String appStatus);

    /**
     * This and getOtherPositions both return CommonDataItem of HomeItem and send no token header,
     * differing only in the second form field.
     */
    @FormUrlEncoded
    @POST("app/Position/recommend_position")
    Call<CommonDataItem<HomeItem>> getRecommendPosition(@Field("position_uuid") String positionUuid, @Field("profession_second_uuid") String professionSecondUuid);

    @FormUrlEncoded
    @POST("app/Position/other_position")
    Call<CommonDataItem<HomeItem>> getOtherPositions(@Field("position_uuid") String positionUuid, @Field("company_uuid") String companyUuid);

    @GET("app/broker/read")
    Call<BeAgentStatus> getBeAgentStatus(@Header("X-Access-Token") String accessToken);

    @FormUrlEncoded
    @POST("app/position/shop_detail")
    Call<ShopDetailModel> getShopDetail(@Header("X-Access-Token") String accessToken, @Field("company_uuid") String companyUuid);

    @GET("app/Follow")
    Call<MyAttentionList> getMyAttentionList(@Header("X-Access-Token") String accessToken, @Query("page_index") String pageIndex, @Query("page_size") String pageSize);

    /**
     * Sends no token; money goes in the query string and the fee comes back as a
     * WithdrawServiceCharge.
     */
    @GET("app/Cash/pay_fee")
    Call<WithdrawServiceCharge> getWithdrawServiceCharge(@Query("money") String money);

    @FormUrlEncoded
    @POST("app/User/applyInfo")
    Call<ApplyInfo> getApplyInfo(@Header("X-Access-Token") String accessToken, @Field("uuid") String uuid);

    @FormUrlEncoded
    @POST("app/User/user_complaint")
    Call<Scalar> submitComplaint(@Header("X-Access-Token") String accessToken, @Field("company_uuid") String companyUuid, @Field("content") String content);

    /**
     * Like logout, a POST with no form or body annotation that sends an empty body; it shares
     * MyPositionList with getMyPositionList but takes no uuid or paging.
     */
    @POST("app/User/myPosition")
    Call<MyPositionList> getMyPositions(@Header("X-Access-Token") String accessToken);

    @GET("app/resume/index")
    Call<ResumeDetail> getResumeDetail(@Header("X-Access-Token") String accessToken, @Query("uuid") String uuid);

    /**
     * Pages by page_index alone; no page_size field is sent, unlike most list calls here.
     */
    @FormUrlEncoded
    @POST("app/user/chatList")
    Call<ChatCommunicationList> getChatList(@Header("X-Access-Token") String accessToken, @Field("page_index") String pageIndex, @Field("chat_status") String chatStatus);

    /**
     * Looks up one config entry by key with no token header, returning a ValueContent.
     */
    @GET("app/Config/index")
    Call<ValueContent> getConfigValue(@Query("key") String key);

    /**
     * Returns a Status rather than a Scalar, the only method in this interface that does.
     */
    @FormUrlEncoded
    @POST("app/follow/update_follow")
    Call<Status> updateFollow(@Header("X-Access-Token") String accessToken, @Field("position_uuid") String positionUuid);

    @FormUrlEncoded
    @POST("app/user/chatStatus")
    Call<ChatCommunicationList.DataBeanX.DataBean> updateChatStatus(@Header("X-Access-Token") String accessToken, @Field("uuid") String uuid, @Field("chat_status") String chatStatus);

    @GET("app/broker/share")
    Call<ShareResume> getShareResume(@Header("X-Access-Token") String accessToken);

    @GET("app/MessageUser/detail")
    Call<MessageDetail> getMessageDetail(@Header("X-Access-Token") String accessToken, @Query("uuid") String uuid);

    /**
     * Deletion goes through a GET with uuid as a query parameter, the same request shape as
     * getMessageDetail.
     */
    @GET("app/MessageUser/del_message")
    Call<Scalar> deleteMessage(@Header("X-Access-Token") String accessToken, @Query("uuid") String uuid);

    /**
     * Sends the same invite_code field as checkInviteCode, but with the token header attached.
     */
    @FormUrlEncoded
    @POST("app/Team/bind")
    Call<Scalar> bindTeam(@Header("X-Access-Token") String accessToken, @Field("invite_code") String inviteCode);
}
