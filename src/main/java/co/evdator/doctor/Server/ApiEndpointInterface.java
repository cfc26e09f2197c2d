/*
 * Declares the app's Retrofit service. Each abstract method maps one HTTP request to a path
 * relative to the Retrofit base URL; its arguments become form fields, multipart parts, query
 * parameters or a JSON body, and the reply is parsed into the declared model. No state lives here:
 * Retrofit builds the implementation, and callers run each returned Call once, or subscribe to the
 * Observable forms. Many paths serve several operations picked by an action value, so that value
 * must match the reply type of the method used. Several names are overloaded, and the argument
 * list alone decides which path a call reaches.
 */
package co.evdator.doctor.Server;

import co.evdator.doctor.Dashboard.UpdateSubscribeTimeResponse;
import co.evdator.doctor.DeleteCaseMessagesResponse;
import co.evdator.doctor.HealthTips.HtipsMnewsImageResponse;
import co.evdator.doctor.HealthTips.ReadStatusResponse;
import co.evdator.doctor.HealthTips.UpdateViewLikeResponse;
import co.evdator.doctor.Login.MetricResopnse;
import co.evdator.doctor.Login.UserResponse;
import co.evdator.doctor.MedicalNews.NewsRespose;
import co.evdator.doctor.PastCases.AddCommentResponse;
import co.evdator.doctor.PastCases.CaseCommentsResponse;
import co.evdator.doctor.PastCases.PastCaseLSCategoriesResponse;
import co.evdator.doctor.PastCases.PastcasesResponsePagination;
import co.evdator.doctor.Quiz.LeaderBoardResponse;
import co.evdator.doctor.Quiz.QuizQuestionResponse;
import co.evdator.doctor.Quiz.QuizSetResponse;
import co.evdator.doctor.Quiz.QuizSpecialityResponse;
import co.evdator.doctor.Social.SpecialtyReceiveResponse;
import co.evdator.doctor.Social.models.DeletePstResponse;
import co.evdator.doctor.Social.models.NotificationResponse;
import co.evdator.doctor.Social.models.PostAddComment;
import co.evdator.doctor.Social.models.PostCommentsResponse;
import co.evdator.doctor.Social.models.PostPostResponse;
import co.evdator.doctor.Social.models.PostsResponse;
import co.evdator.doctor.Social.models.SuccessResponse;
import co.evdator.doctor.SubcribsResposne;
import co.evdator.doctor.Subscription.PaymentCaptureResponse;
import co.evdator.doctor.Subscription.SubscriptionResponse;
import co.evdator.doctor.VersionUpdateResponse;
import co.evdator.doctor.VirtualCases.ChatPojo.CreateCaseResponse;
import co.evdator.doctor.VirtualCases.ChatPojo.GroupInfoResponce;
import co.evdator.doctor.VirtualCases.ChatPojo.LikesViewsResponse;
import co.evdator.doctor.VirtualCases.ChatPojo.LiveCaseResponse;
import co.evdator.doctor.VirtualCases.ChatPojo.PastCaseResponse;
import co.evdator.doctor.VirtualCases.ChatPojo.PastCasesViewsLikesResponce;
import co.evdator.doctor.VirtualCases.ChatPojo.SpecialityCountResponse;
import co.evdator.doctor.VirtualCases.ChatPojo.VirtualCaseMsgResponse;
import co.evdator.doctor.VirtualCases.MessageSentResponse;
import co.evdator.doctor.VirtualCases.NewMessageSentResponse;
import co.evdator.doctor.aggregator.agg_teleconsultation.patientChat.model.ChatDetailsModel;
import co.evdator.doctor.aggregator.agg_teleconsultation.patientSessions.model.PastSessionDataModel;
import co.evdator.doctor.aggregator.agg_teleconsultation.prescription.model.DrugDataModel;
import co.evdator.doctor.aggregator.agg_teleconsultation.ui.consult.model.SessionDataModel;
import co.evdator.doctor.aggregator.agg_teleconsultation.ui.patient.model.PatientModel;
import co.evdator.doctor.aggregator.article.Articles;
import co.evdator.doctor.aggregator.article.JustChecking;
import co.evdator.doctor.aggregator.books.Books;
import co.evdator.doctor.aggregator.calculator.CalculatorDetailsResponse;
import co.evdator.doctor.aggregator.calculator.CalculatorResponse;
import co.evdator.doctor.aggregator.calculator.CalculatorSearchResponse;
import co.evdator.doctor.aggregator.caseimages.CaseImageCategoryResponse;
import co.evdator.doctor.aggregator.caseimages.CaseImageData;
import co.evdator.doctor.aggregator.caseimages.CaseImageSubCategoryResponse;
import co.evdator.doctor.aggregator.cases.Cases;
import co.evdator.doctor.aggregator.cases.CasesSectionResponse;
import co.evdator.doctor.aggregator.clicnicaltrials.ClinicalTrials;
import co.evdator.doctor.aggregator.conference.Conference;
import co.evdator.doctor.aggregator.drugdatabase.DrugResposne;
import co.evdator.doctor.aggregator.guidelines.GuideLineResponse;
import co.evdator.doctor.aggregator.guidelines.GuideLinesDetailsResponse;
import co.evdator.doctor.aggregator.healthwelness.HealthTipsResponse;
import co.evdator.doctor.aggregator.healthwelness.HealthWellnessResponse;
import co.evdator.doctor.aggregator.homescreen.HomeScreen;
import co.evdator.doctor.aggregator.homescreen.whatsTrending.model.WhatsTrendingModel;
import co.evdator.doctor.aggregator.icd10.ICA10Response;
import co.evdator.doctor.aggregator.learningseries.LearningSeries;
import co.evdator.doctor.aggregator.modularanyltics.ModularResponse;
import co.evdator.doctor.aggregator.new_ads.NewAdsResponse;
import co.evdator.doctor.aggregator.news.News;
import co.evdator.doctor.aggregator.quiz.Quiz;
import co.evdator.doctor.aggregator.secondopinion.VideoAnalyticsResponse;
import co.evdator.doctor.aggregator.videos.Videos;
import co.evdator.doctor.aggregator.webinarcme.WebinarCMEResponse;
import co.evdator.doctor.aggregator.wikipedia.Wikipedia;
import co.evdator.doctor.btc.BtcReadStatusRespone;
import co.evdator.doctor.btc.BtcResponse;
import co.evdator.doctor.conference.response.ConferenceResponse;
import co.evdator.doctor.conference.response.DetailsResponse;
import co.evdator.doctor.conference.response.RegisterResponse;
import co.evdator.doctor.custom.FilterData;
import co.evdator.doctor.dailysummary.DailySummaryResponse;
import co.evdator.doctor.doctorverificationque.response.SendAnswerResponse;
import co.evdator.doctor.doctorverificationque.response.VerificationQuestionsResponse;
import co.evdator.doctor.doctostu.StudentToDoctorResponse;
import co.evdator.doctor.follow.FollowResponse;
import co.evdator.doctor.guessTheDiagnosis.model.AddDignosisResponse;
import co.evdator.doctor.homepage.HomePageCountApi;
import co.evdator.doctor.inapppurchase.RazorPayCaptureResponse;
import co.evdator.doctor.likescomments.LikeCommentResponse;
import co.evdator.doctor.likescomments.RepliesCommentsResponse;
import co.evdator.doctor.newsfeedadpater.AllNewsfeedResponse;
import co.evdator.doctor.onlinecme.retofitmodels.CMEChallengeResponse;
import co.evdator.doctor.onlinecme.retofitmodels.CMEChallengeScoreResponse;
import co.evdator.doctor.onlinecme.retofitmodels.CMECourseResponse;
import co.evdator.doctor.onlinecme.retofitmodels.CMETopicResponse;
import co.evdator.doctor.pastcase.FollowCpResponse;
import co.evdator.doctor.pastcase.NewPcCases;
import co.evdator.doctor.pastcase.PastCasesNew;
import co.evdator.doctor.pointoptimization.RedeemResponse;
import co.evdator.doctor.profilepointbox.PointBoxResponse;
import co.evdator.doctor.profilepoints.ProfilePointsResponse;
import co.evdator.doctor.qnasection.response.AddAnswerResponse;
import co.evdator.doctor.qnasection.response.QnAResponse;
import co.evdator.doctor.socialquiz.SocialQuizAnswer;
import co.evdator.doctor.tagDoctor.TaggableDoctorsResponse;
import co.evdator.doctor.wikimed.WikiMedResponse;

import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiEndpointInterface {
    /* USER REGISTERATION */
    @POST("register/register.php")
    @Multipart
    Call<UserResponse> getregister(@Part("firstname") RequestBody p1,
                                                                   @Part("lastname") RequestBody p2,
                                           @Part("gender") RequestBody p3,
                                           @Part("age") RequestBody p4,
                                           @Part("cliniccity") RequestBody p5,
                                           @Part("cliniczip") RequestBody p6,
                                           @Part("locality") RequestBody p7,
                                           @Part("speciality") RequestBody p8,
                                           @Part("mrn") RequestBody p9,
                                           @Part("bloodgroup") RequestBody p10,
                                           @Part("height") RequestBody p11,
                                           @Part("weight") RequestBody p12,
                                           @Part("mobile") RequestBody p13,
                                           @Part("password") RequestBody p14,
                                           @Part("referred_code") RequestBody p15,
                                           @Part("token") RequestBody p16,
                                           @Part("device_type") RequestBody p17,
                                           @Part MultipartBody.Part p18,
                                           @Part MultipartBody.Part p19,
                                           @Part("device_model") String device_model,
                                           @Part("device_os") String device_os,
                                           @Part("evdator_app_version") String evdator_app_version

    );

    /* USER REGISTERATION STUDENT */
    @POST("student_api/index.php")
    @Multipart
    Call<UserResponse> getregisterStudent(@Part("action") RequestBody action,
                                          @Part("firstname") RequestBody firstname,
                                          @Part("lastname") RequestBody lastname,
                                          @Part("gender") RequestBody gender,
                                          @Part("age") RequestBody age,
                                          @Part("locality") RequestBody locality,
                                          @Part("usertype") RequestBody usertype,
                                          @Part("mobile") RequestBody mobile,
                                          @Part("token") RequestBody token,
                                          @Part("device_type") RequestBody device_type,
                                          @Part MultipartBody.Part part,
                                          @Part("device_model") String device_model,
                                          @Part("device_os") String device_os,
                                          @Part("evdator_app_version") String evdator_app_version
    );

    /* UPDATE STUDENT */
    @POST("student_api/index.php")
    @FormUrlEncoded
    Call<UserResponse> getUpdateStudent(@Field("action") String action,
                                        @Field("id") String id,
                                        @Field("email") String email,
                                        @Field("firstname") String firstname,
                                        @Field("lastname") String lastname,
                                        @Field("age") String age,
                                        @Field("locality") String locality
    );

    /* DOCTOR REGISTRATION */
    @POST("DoctorProfile/doctor/addDoctor")
    @Multipart
    Call<UserResponse> registrationApi(@Part("firstname") RequestBody firstname,
                                       @Part("usertype") RequestBody usertype,
                                       @Part("lastname") RequestBody lastname,
                                       @Part("mobile") RequestBody mobile,
                                       @Part("email") RequestBody email,
                                       @Part("gender") RequestBody gender,
                                       @Part("locality") RequestBody locality,
                                       @Part("speciality") RequestBody speciality,
                                       @Part("mrn") RequestBody mrn,
                                       @Part("age") RequestBody age,
                                       @Part("cliniccity") RequestBody cliniccity,
                                       @Part("device_type") RequestBody device_type,
                                       @Part("cliniczip") RequestBody cliniczip,
                                       @Part("bloodgroup") RequestBody bloodgroup,
                                       @Part("height") RequestBody height,
                                       @Part("weight") RequestBody weight,
                                       @Part("password") RequestBody password,
                                       @Part("referred_code") RequestBody referred_code,
                                       @Part("token") RequestBody token,
                                       @Part("device_model") RequestBody device_model,
                                       @Part("device_os") RequestBody device_os,
                                       @Part("evdator_app_version") RequestBody evdator_app_version,
                                       @Part MultipartBody.Part part
    );

    /* FOR UPDATE USER*/
    @POST("DoctorProfile/doctor/UpdateDoctor")
    @Multipart
    Call<UserResponse> getupdateuser(@Part("firstname") RequestBody p1,
                                                                     @Part("lastname") RequestBody p2,
                                             @Part("gender") RequestBody p3,
                                             @Part("email") RequestBody p4,
                                             @Part("age") RequestBody p5,
                                             @Part("cliniccity") RequestBody p6,
                                             @Part("cliniczip") RequestBody p7,
                                             @Part("locality") RequestBody p8,
                                             @Part("speciality") RequestBody p9,
                                             @Part("mrn") RequestBody p10,
                                             @Part("bloodgroup") RequestBody p11,
                                             @Part("height") RequestBody p12,
                                             @Part("weight") RequestBody p13,
                                             @Part("mobile") RequestBody p14,
                                             @Part("password") RequestBody p15,
                                             @Part("userid") RequestBody p16,
                                             @Part("device_type") RequestBody device_type,
                                             @Part("device_os") RequestBody device_os,
                                             @Part("evdator_app_version") RequestBody evdator_app_version,
                                             @Part MultipartBody.Part part,
                                            @Part("token") RequestBody token

    );

    /* UPDATE PROFILE IMAGE */
    @POST("DoctorProfile/doctor/update_profile_image")
    @Multipart
    Call<UserResponse> getupdateuserImg(@Part("user_id") RequestBody user_id,
                                        @Part MultipartBody.Part image
    );
    /**
     * Form-encoded: p1 is sent as password and p2 as userid. Because both are Strings, swapping
     * the two arguments still compiles but sends each value under the other's name. The reply
     * reuses the UserResponse model that registration returns.
     */
    @POST("changepass/changepass.php")
    @FormUrlEncoded
    Call<UserResponse> changePassword(@Field("password") String p1,
                                      @Field("userid") String p2
    );
    /**
     * Sends user_id only and parses the reply into VersionUpdateResponse. A null p1 is dropped
     * from the form body rather than sent as an empty field, so the request still goes out, with
     * no fields.
     */
    @POST("userinfo/get_version.php")
    @FormUrlEncoded
    Call<VersionUpdateResponse> getMandatoryUpdate(@Field("user_id") String p1
    );

    /*
    REDEEM POINTS
     */
    @POST("DoctorProfile/doctor/redeemPoints")
    @FormUrlEncoded
    Call<RedeemResponse> redeeemPoints(@Field("user_id") String p1);
    /**
     * Posts only user_id and reads the reply as UserResponse. Whatever the scratch confirmation
     * returns must fit that class's fields to be seen by the caller.
     */
    @POST("userinfo/scratch_confirmation.php")
    @FormUrlEncoded
    Call<UserResponse> sendScratch(@Field("user_id") String p1);
    /**
     * HomeScreenServlet/homeScreen also backs getNotificationsCount, stuToDoctorApiConversion and
     * callSubscribe. The action argument picks the operation, and here the reply is parsed as
     * TaggableDoctorsResponse, so the caller must pass the action whose reply has that shape.
     * searchKeyword is sent under that camelCase name.
     */
    @POST("HomeScreenServlet/homeScreen")
    @FormUrlEncoded
    Call<TaggableDoctorsResponse> getTaggableDoctors(@Field("speciality") String p1
            ,@Field("action") String action
            ,@Field("searchKeyword") String searchKeyword
    );
    /* FOR INSERT MEDICAL NEWS LIKE*/
    @POST("medicalnews_likes/likes.php")
    @FormUrlEncoded
    Call<ReadStatusResponse> medicalNewsSendLikeStatus(@Field("userid") String p1
            ,@Field("medicalnewsid") String p2
            ,@Field("post_type") String p3
            ,@Field("flag") String p4
    );

    /**
     * Fields here are camelCase (userId, lastCount, searchKey), unlike the snake_case user_id and
     * last_count of the get_btc calls below. lastCount is a String, so the caller formats the
     * paging position itself, and a null searchKey drops the filter field entirely.
     */
    @POST("BackToCollegeVideo/BackToCollegeSearch")
    @FormUrlEncoded
    Call<BtcResponse> searchBtc(@Field("userId") String userId,
                                @Field("lastCount") String lastCount,
                                @Field("searchKey") String searchKey);
    /**
     * Same reply model and paging field as searchBtc, but on the listing path with no search key.
     * Both take lastCount as a String.
     */
    @POST("BackToCollegeVideo/BackToCollegeArticles")
    @FormUrlEncoded
    Call<BtcResponse> getBtcData(@Field("userId") String userId,
                                 @Field("lastCount") String lastCount);
    /**
     * Sends the same three fields to the same get_btc path as searchMedicalNewsForBtc, so the
     * request is identical. The two differ only in the model the reply is parsed into: NewsRespose
     * here, BtcResponse there.
     */
    @POST("BackToCollege/btc/get_btc")
    @FormUrlEncoded
    Call<NewsRespose> searchMedicalNews(@Field("user_id") String user_id,
                                        @Field("last_count") String last_count,
                                        @Field("search_keyword") String search_keyword);
    /**
     * Use this rather than searchMedicalNews when the caller needs a BtcResponse; only how the
     * reply is parsed changes.
     */
    @POST("BackToCollege/btc/get_btc")
    @FormUrlEncoded
    Call<BtcResponse> searchMedicalNewsForBtc(@Field("user_id") String user_id,
                                              @Field("last_count") String last_count,
                                              @Field("search_keyword") String search_keyword);
    /*
    BTC VIEWS
     */
    @POST("BackToCollegeVideo/BackToCollegeView")
    @FormUrlEncoded
    Call<BtcReadStatusRespone> medicalNewsSendReadStatus(@Field("userId") String p1
            ,@Field("postId") String p2
    );
    /* FOR INSERT HEALTH TIPS LIKE*/
    @POST("healthtip_likes/likes.php")
    @FormUrlEncoded
    Call<ReadStatusResponse> healthTipsSendLikeStatus(@Field("userid") String p1
            ,@Field("healthtipid") String p2
            ,@Field("post_type") String p3
            ,@Field("flag") String p4
    );
    /* FOR INSERT HEALTH TIPS READLATER*/
    @POST("healthtips/readlater.php")
    @FormUrlEncoded
    Call<NewsRespose>healthtipsSendReadLaterstatus(@Field("userid") String p1
            ,@Field("healthtipid") String p2
            ,@Field("title") String p3
            ,@Field("status") int p4
            ,@Field("post_type") String p5
    );
    /**
     * Ten String form fields in fixed order, p1 to p10. The annotation, not the Java name, sets
     * each wire name: for example the ninth argument goes out as finalDignosis and the tenth as
     * saveOrDelete. endCaseNew sends this exact field set to liveCasesOperation/endCase and parses
     * the same PastCasesViewsLikesResponce, so switching between them needs no argument changes.
     */
    @POST("manual_endcase/manual_endcase.php")
    @FormUrlEncoded
    Call<PastCasesViewsLikesResponce> endCase(@Field("groupname") String p1
            ,@Field("groupid") String p2
            ,@Field("message") String p3
            ,@Field("speciality") String p4
            ,@Field("userid") String p5
            ,@Field("username") String p6
            ,@Field("is_active") String p7
            ,@Field("msgTime") String p8
            ,@Field("finalDignosis") String p9
            ,@Field("saveOrDelete") String p10
    );
    /*LIVE CASLE*/
    @POST("liveCasesOperation/endCase")
    @FormUrlEncoded
    Call<PastCasesViewsLikesResponce> endCaseNew(@Field("groupname") String p1
            ,@Field("groupid") String p2
            ,@Field("message") String p3
            ,@Field("speciality") String p4
            ,@Field("userid") String p5
            ,@Field("username") String p6
            ,@Field("is_active") String p7
            ,@Field("msgTime") String p8
            ,@Field("finalDignosis") String p9
            ,@Field("saveOrDelete") String p10
    );
    /*
    INSERT VIEWS
     */
    @POST("healthtip_views/views.php")
    @FormUrlEncoded
    Call<ReadStatusResponse> healthTipsSendReadStatus(@Field("userid") String p1
            ,@Field("healthtipid") String p2
            ,@Field("post_type") String p3
            ,@Field("flag") String p4
    );


    /*
    GET POST COMMENTS
     */
    @POST("SocialServlet/SocialServlet")
    @FormUrlEncoded
    Call<PostCommentsResponse> getPostComments(@Field("action") String action
                                    , @Field("postId") String post_id
                                    , @Field("lastCount") String last_count
                                    , @Field("userId") String user_id
    );
    /*
    PAST CASE COMMENTS
     */
    @POST("PastCases/cases/getPastCaseComments")
    @FormUrlEncoded
    Call<CaseCommentsResponse> getPastCaseComments(@Field("user_id") String user_id
            , @Field("group_id") String group_id
            , @Field("flag") String flag
    );
    /**
     * Overload of getPastCaseComments that adds an action field first. With four arguments the
     * call goes to live_cases/index.php; with three it goes to
     * PastCases/cases/getPastCaseComments. Both parse CaseCommentsResponse, so argument count
     * alone decides which backend is hit.
     */
    @POST("live_cases/index.php")
    @FormUrlEncoded
    Call<CaseCommentsResponse> getPastCaseComments(@Field("action") String action
            , @Field("user_id") String user_id
            , @Field("group_id") String group_id
            , @Field("flag") String flag
    );
    /*
   VIRTUAL CASES VIEWS LIKDS
     */
    @POST("live_cases/index.php")
    @FormUrlEncoded
    Call<LikesViewsResponse> liveCasesLikesViews(@Field("action") String p1
            ,@Field("user_id") String p2
            ,@Field("group_id") String p3
            ,@Field("flag") String p4
    );
    /* FOR INSERT MEDICAL NEWS READLATER*/
    @POST("medicalnews/readlater.php")
    @FormUrlEncoded
    Call<NewsRespose>medicalnewsSendReadLaterstatus(@Field("userid") String p1
            ,@Field("medicalnewsid") String p2
            ,@Field("title") String p3
            ,@Field("status") int p4
            ,@Field("post_type") String p5
    );
    /* FOR INSERT MEDICAL NEWS VIEWS*/
    @POST("medicalnews_views/views.php")
    @FormUrlEncoded
    Call<ReadStatusResponse> medicalNewsSendReadStatus(@Field("userid") String p1
            ,@Field("medicalnewsid") String p2
            ,@Field("post_type") String p3
            ,@Field("flag") String p4
    );
    /* FOR INSERT MEDICAL NEWS VIEWS*/
    @POST("BackToCollege/back_to_college/views")
    @FormUrlEncoded
    Call<ReadStatusResponse> medicalNewsSendReadStatus(@Field("user_id") String p1
            ,@Field("medicalnews_id") String p2
            ,@Field("post_type") String p3
    );

    /* GET MEDICALNEWS*/
    @POST("medicalnews/back_to_college.php")
    @FormUrlEncoded
    Call<NewsRespose> getMedicalNews(@Field("userid") String p1
            ,@Field("lastcount") int p2
    );
    /* GET HEALTHTIPS*/
    @POST("healthtips/healthtips.php")
    @FormUrlEncoded
    Call<NewsRespose> getHealthTips(@Field("userid") String p1
            ,@Field("lastcount") int p2
    );
    /* GET  HEALTHTIPS AND MEDICALNEWS LIKE IN USER PROFILE*/
    @POST("medicalnews/get_videos_images_post.php")
    @FormUrlEncoded
    Call<HtipsMnewsImageResponse> getMnewsImages(@Field("user_id") String p1
            ,@Field("post_type") String p2
            ,@Field("lastcount") int p3
    );
    /* GET  HEALTHTIPS AND MEDICALNEWS LIKE IN USER PROFILE*/
    @POST("healthtips/get_videos_images_post.php")
    @FormUrlEncoded
    Call<HtipsMnewsImageResponse> getHtipsMnewsImages(@Field("user_id") String p1
            ,@Field("post_type") String p2
            ,@Field("lastcount") int p3
    );
    /* LOGOUT */
    @POST("DoctorProfile/doctor/user_logout")
    @FormUrlEncoded
    Call<MetricResopnse> logoutUser(@Field("user_id") String user_id);
    @GET
    Call<ResponseBody> downloadFile(@Url String path);
    /*
    USER ANALYSIS
     */
    @POST("analysis/index.php")
    @FormUrlEncoded
    Call<MetricResopnse> sendMetricsData(@Field("action") String action
            , @Field("data") String data);

    /**
     * contact_details is a single form string, so any list of contacts must be serialized by the
     * caller before the call. action picks the operation on contacts/index.php, and the reply is
     * MetricResopnse.
     */
    @POST("contacts/index.php")
    @FormUrlEncoded
    Call<MetricResopnse> sendContactInfo(@Field("action") String action
            , @Field("user_id") String user_id
            , @Field("mobile") String mobile
            , @Field("contact_details") String contact_details);

    /**
     * posts/index.php also serves postLikeUnlike and postReport, each with its own reply model.
     * The action passed here must be the one whose reply fits SpecialtyReceiveResponse.
     */
    @POST("posts/index.php")
    @FormUrlEncoded
    Call<SpecialtyReceiveResponse> getSpecialties(@Field("action") String action
            , @Field("user_id") String user_id);
    /**
     * Reads SpecialityCountResponse from the DoctorProfile/otp path, keyed by user_id alone.
     */
    @POST("DoctorProfile/otp/specialities_users_count")
    @FormUrlEncoded
    Call<SpecialityCountResponse> getSpecialityCount(@Field("user_id") String user_id);

    /**
     * Same signature and reply model as getSpecialityCount but on the listCaseTypes path. Callers
     * can switch between the two sources without changing how the reply is handled.
     */
    @POST("MultithreadingSendNotificationApi/liveCasesOperation/listCaseTypes")
    @FormUrlEncoded
    Call<SpecialityCountResponse> getSpecialityCountForAggregator(@Field("user_id") String user_id);
    /**
     * Two-argument overload of getLiveCases, bound to firebase/firebase_data.php, with the user id
     * sent as userid. The seven-argument overload goes to vc/getList instead.
     */
    @POST("firebase/firebase_data.php")
    @FormUrlEncoded
    Call<LiveCaseResponse> getLiveCases(@Field("userid") String user_id
            , @Field("speciality") String speciality
    );
    /**
     * Seven-argument overload: action, user_id and speciality, then lastcount and limit for paging
     * (both Strings), country_code and caseType. A null caseType is dropped rather than sent
     * empty. Which getLiveCases path is used depends only on the number of arguments.
     */
    @POST("vc/getList")
    @FormUrlEncoded
    Call<LiveCaseResponse> getLiveCases(@Field("action") String action,
                                        @Field("user_id") String user_id,
                                        @Field("speciality") String speciality,
                                        @Field("lastcount") String lastcount,
                                        @Field("limit") String limit,
                                        @Field("country_code") String country_code,
                                        @Field("caseType")String caseType);

    /**
     * Same first six fields as the seven-argument getLiveCases, without caseType, sent to
     * live_cases/index.php. The reply uses the same LiveCaseResponse model, so both paged sources
     * feed the same parsing.
     */
    @POST("live_cases/index.php")
    @FormUrlEncoded
    Call<LiveCaseResponse> getLiveCasesWithPagination(@Field("action") String action
            , @Field("user_id") String user_id
            , @Field("speciality") String speciality
            , @Field("lastcount") String lastcount
            , @Field("limit") String limit
            , @Field("country_code") String country_code
    );
    /**
     * TrendingPastCases/PastCases is shared with getPastCases, getHashList and getTrendingCasesCP,
     * each parsing a different model, so action must match LiveCaseResponse here. The Java
     * parameter user_id is sent as userId.
     */
    @POST("TrendingPastCases/PastCases")
    @FormUrlEncoded
    Call<LiveCaseResponse> getLiveAndPastByUserId(@Field("action") String action
            , @Field("userId") String user_id
            , @Field("caseType") String caseType
    );

    /**
     * Sends action, user_id and group_id to live_cases/index.php and reads VirtualCaseMsgResponse.
     * getAllMessagesNew takes the same three fields to index-new.php.
     */
    @POST("live_cases/index.php")
    @FormUrlEncoded
    Call<VirtualCaseMsgResponse> getAllMessages(
            @Field("action") String action,
            @Field("user_id") String user_id
            , @Field("group_id") String group_id
    );

    /**
     * Differs from getAllMessages only in its path; request fields and reply model are the same.
     */
    @POST("live_cases/index-new.php")
    @FormUrlEncoded
    Call<VirtualCaseMsgResponse> getAllMessagesNew(
            @Field("action") String action,
            @Field("user_id") String user_id
            , @Field("group_id") String group_id
    );

    /**
     * Deletes by messageId, with caseType and userId sent alongside in camelCase. The reply is
     * parsed into DeleteCaseMessagesResponse.
     */
    @POST("VirtualClinics/deleteMessage")
    @FormUrlEncoded
    Call<DeleteCaseMessagesResponse> deleteCaseMessages(@Field("messageId") String messageId
            , @Field("caseType") String caseType
            , @Field("userId") String userId
    );

    /**
     * Servlet variant keyed by user_id and group_id. getPastCaseMessages reads the same
     * PastCaseResponse from a PHP path whose key is spelled userid.
     */
    @POST("PastCases/PastCases/get_single_past_case")
    @FormUrlEncoded
    Call<PastCaseResponse> getPastCaseMessagesOne(@Field("user_id") String userid
            , @Field("group_id") String group_id
    );
    /**
     * The user id goes out as userid, without the underscore used by the servlet variant, while
     * group_id keeps it.
     */
    @POST("past_cases/get_single_past_cases.php")
    @FormUrlEncoded
    Call<PastCaseResponse> getPastCaseMessages(@Field("userid") String userid
            , @Field("group_id") String group_id
    );
    /**
     * lastcount and limit are ints, so they are always sent, as decimal text, and can't be
     * omitted. type is a String sent alongside. The reply model is PastcasesResponsePagination,
     * not PastCaseResponse.
     */
    @POST("past_cases/get_single_past_cases_with_pagination.php")
    @FormUrlEncoded
    Call<PastcasesResponsePagination> getPastCaseMessagesWithPagination(@Field("userid") String userid
            , @Field("group_id") String group_id
            , @Field("type") String type
            , @Field("lastcount") int lastcount
            , @Field("limit") int limit
    );

    /**
     * Here lastcount and limit are Strings, unlike the int pair of
     * getPastCaseMessagesWithPagination, so passing null drops that field from the body.
     */
    @POST("past_cases/get_all_past_cases_with_pagination.php")
    @FormUrlEncoded
    Call<PastCaseResponse> getPastCasesWithPagination(@Field("user_id") String user_id
            , @Field("lastcount") String lastcount
            , @Field("limit") String limit
    );

    /**
     * Sends only user_id and search_term. There is no paging field, so how many results come back
     * is up to the server.
     */
    @POST("past_cases/past_cases_search.php")
    @FormUrlEncoded
    Call<PastCaseResponse> getPastCasesWithPaginationServerSearch(@Field("user_id") String userid
            , @Field("search_term") String search_term
    );
    /**
     * user_id, lastcount and searchkeyword, all lowercase, parsed into PastCaseResponse.
     * getPastCasesCP sends the same three field names to get_cp_past_cases.
     */
    @POST("PastCases/PastCases/get_all_past_cases")
    @FormUrlEncoded
    Call<PastCaseResponse> getPastCasesForSearch(@Field("user_id") String user_id
            , @Field("lastcount") String lastcount
            , @Field("searchkeyword") String searchkeyword
    );
    /**
     * Same shape as getPastCasesForSearch, but the third field is category_id, for example an id
     * taken from a getPastCaseLSCategories reply.
     */
    @POST("PastCases/PastCases/get_past_cases_by_category")
    @FormUrlEncoded
    Call<PastCaseResponse> getPastCasesByCategory(@Field("user_id") String user_id
            , @Field("lastcount") String lastcount
            , @Field("category_id") String category_id
    );
    /**
     * Same three fields and reply model as getPastCasesForSearch on the get_cp_past_cases path, so
     * the two searches are interchangeable at the call site.
     */
    @POST("PastCases/PastCases/get_cp_past_cases")
    @FormUrlEncoded
    Call<PastCaseResponse> getPastCasesCP(@Field("user_id") String user_id
            , @Field("lastcount") String lastcount
            , @Field("searchkeyword") String searchkeyword
    );
    /**
     * Shares the TrendingPastCases servlet with getPastCases and getHashList. With this action the
     * reply is read as Cases.CasesResponse, the model fetchCases also uses. Java user_id,
     * lastcount and searchkeyword go out as userId, lastCount and searchKeyword.
     */
    @POST("TrendingPastCases/PastCases")
    @FormUrlEncoded
    Call<Cases.CasesResponse> getTrendingCasesCP(@Field("action") String action,
                                                 @Field("userId") String user_id
            , @Field("lastCount") String lastcount
            , @Field("searchKeyword") String searchkeyword
    );
    /*
    PAST CASES VIEWS AND LIKES
     */
    @POST("pastcases_likes/likes.php")
    @FormUrlEncoded
    Call<PastCasesViewsLikesResponce> getPastCasesLikes(@Field("userid") String userid
            , @Field("groupid") String groupid
            , @Field("flag") String flag
    );
    /**
     * Records a view with user_id and group_id. getPastCasesViewsforSlide sends the same pair to
     * vc/updateViews, and both read PastCasesViewsLikesResponce.
     */
    @POST("PastCases/PastCases/pastcases_views")
    @FormUrlEncoded
    Call<PastCasesViewsLikesResponce> getPastCasesViews(@Field("user_id") String user_id
            , @Field("group_id") String group_id
    );
    /**
     * Same fields and reply model as getPastCasesViews, on the vc/updateViews path.
     */
    @POST("vc/updateViews")
    @FormUrlEncoded
    Call<PastCasesViewsLikesResponce> getPastCasesViewsforSlide(@Field("user_id") String user_id
            , @Field("group_id") String group_id
    );
    /**
     * Takes only user_id and returns the category list whose ids feed getPastCasesByCategory.
     */
    @POST("PastCases/PastCases/get_categories")
    @FormUrlEncoded
    Call<PastCaseLSCategoriesResponse> getPastCaseLSCategories(@Field("user_id") String user_id);
    /**
     * isFollow is a String, so the caller picks its text form. The Java user_id and group_id go
     * out as userId and groupId.
     */
    @POST("VirtualClinics/followCpCases")
    @FormUrlEncoded
    Call<FollowCpResponse> followCpLs(@Field("userId") String user_id
            , @Field("groupId") String group_id
            , @Field("isFollow") String isFollow
    );
    /**
     * Posts user_id alone and reads PointBoxResponse.
     */
    @POST("DoctorProfile/doctor/pointBox")
    @FormUrlEncoded
    Call<PointBoxResponse> getPointBoxDetails(@Field("user_id") String user_id);
    /**
     * Multipart: five named text parts, then a list of image parts and one video part. Retrofit
     * adds each list element as its own part and leaves out a null list or a null video, so a
     * text-only post can pass null for both. The image and video parts must be built with their
     * own form-data names, because they carry none here.
     */
    @POST("SocialJavaApi/DiagnosisPost/addDiagnosisPost")
    @Multipart
    Call<AddDignosisResponse> addDignosis(@Part("user_id") RequestBody user_id,
                                          @Part("speciality") RequestBody speciality_id,
                                          @Part("post_message") RequestBody post_message,
                                          @Part("answer") RequestBody answer,
                                          @Part("post_type")RequestBody post_type,
                                          @Part List<MultipartBody.Part> images,
                                          @Part MultipartBody.Part video
    );
    /**
     * Adds a consent part after video; everything else matches the seven-argument overload. Which
     * one runs depends only on whether consent is passed.
     */
    @POST("SocialJavaApi/DiagnosisPost/addDiagnosisPost")
    @Multipart
    Call<AddDignosisResponse> addDignosis(@Part("user_id") RequestBody user_id,
                                          @Part("speciality") RequestBody speciality_id,
                                          @Part("post_message") RequestBody post_message,
                                          @Part("answer") RequestBody answer,
                                          @Part("post_type")RequestBody post_type,
                                          @Part List<MultipartBody.Part> images,
                                          @Part MultipartBody.Part video,
                                          @Part("consent")RequestBody consent
    );
    /**
     * Posts user_id and reads the referral code reply into UserResponse, the same model used at
     * sign-in.
     */
    @POST("DoctorProfile/doctor/generate_referral_code")
    @FormUrlEncoded
    Call<UserResponse> getReferalCode(@Field("user_id") String user_id);
    /**
     * terms_agreed_time is a String formatted by the caller; nothing here fixes its format.
     */
    @POST("DoctorProfile/doctor/user_term_agreed")
    @FormUrlEncoded
    Call<MetricResopnse> sendPolicyAgreement(@Field("user_id") String user_id,
                                             @Field("terms_agreed_time") String term_agreed_time);
    /**
     * Sends user_id and subscribe_code and reads UserResponse. The camelCase updateSubscribeTime
     * on the neighbouring path uses a separate reply model.
     */
    @POST("DoctorProfile/doctor/update_subscribe_time")
    @FormUrlEncoded
    Call<UserResponse> sendSubscription(@Field("user_id") String user_id,
                                        @Field("subscribe_code") String subscribe_code);
    /**
     * Sends only userId, camelCase, and parses UpdateSubscribeTimeResponse.
     */
    @POST("DoctorProfile/doctor/updateSubscribeTime")
    @FormUrlEncoded
    Call<UpdateSubscribeTimeResponse> updateSubscribeTime(@Field("userId") String userId);
    /**
     * Posts user_id and reads the plan list into SubscriptionResponse, whose plan id
     * capturePaymentcall later sends as subscription_plan_id.
     */
    @POST("DoctorProfile/doctor/subscription_plans")
    @FormUrlEncoded
    Call<SubscriptionResponse> getSubscriptionData(@Field("user_id") String user_id);

    /**
     * lastdate, post_type and userid go to the health tips counter path.
     * updateViewLikeCountMedicalNews sends the same three fields to the medical news path, and
     * both parse UpdateViewLikeResponse.
     */
    @POST("healthtips/update_view_like_count.php")
    @FormUrlEncoded
    Call<UpdateViewLikeResponse> updateViewLikeCountHealthTip(@Field("lastdate") String lastdate,
                                                              @Field("post_type") String post_type,
                                                              @Field("userid") String userid);

    /**
     * Same fields and model as updateViewLikeCountHealthTip; only the path differs.
     */
    @POST("medicalnews/update_view_like_count.php")
    @FormUrlEncoded
    Call<UpdateViewLikeResponse> updateViewLikeCountMedicalNews(@Field("lastdate") String lastdate,
                                                                @Field("post_type") String post_type,
                                                                @Field("userid") String userid);

    /**
     * Java and wire names differ: user_id is sent as userId and post_id as groupId. The reply
     * model AddAnswerResponse is shared with addQuery.
     */
    @POST("LearningSeriesQnA/SubmitAnswer")
    @FormUrlEncoded
    Call<AddAnswerResponse> addAnswer(@Field("id") String id,
                                      @Field("userId") String user_id,
                                      @Field("groupId") String post_id,
                                      @Field("answer") String answer);
    /**
     * quiz_points, correct_ans and wrong_ans are Strings the caller computes and formats. The
     * reply reuses QuizQuestionResponse rather than a score-specific model.
     */
    @POST("DoctorQuiz/quiz/SendQuizScore")
    @FormUrlEncoded
    Call<QuizQuestionResponse> sendQuizScore(@Field("user_id") String user_id,
                                             @Field("quiz_id") String quiz_id,
                                             @Field("quiz_points") String quiz_points,
                                             @Field("correct_ans") String correct_ans,
                                             @Field("wrong_ans") String wrong_ans);

    /**
     * Posts user_id and reads the latest set into QuizSetResponse; its quiz id is what
     * getQuizQuestion and sendQuizScore take.
     */
    @POST("DoctorQuiz/quiz/getLatestQuizSet")
    @FormUrlEncoded
    Call<QuizSetResponse> getQuizSet(@Field("user_id") String user_id);
    /**
     * Posts user_id and reads LeaderBoardResponse.
     */
    @POST("DoctorQuiz/quiz/getQuizLeaderBoard")
    @FormUrlEncoded
    Call<LeaderBoardResponse> getQuizLeaderBoard(@Field("user_id") String user_id);

    /**
     * Keyed only by quiz_id, with no user field, so the same request is sent for every user.
     */
    @POST("DoctorQuiz/quiz/getQuizQuestion")
    @FormUrlEncoded
    Call<QuizQuestionResponse> getQuizQuestion(@Field("quiz_id") String quiz_id);

    /**
     * The Java parameter data is sent as feedback, and feedback_time is a caller-formatted String.
     */
    @POST("userinfo/user_feedback.php")
    @FormUrlEncoded
    Call<MetricResopnse> sendFeedback(@Field("user_id") String user_id
            , @Field("feedback") String data
            , @Field("feedback_time") String feedback_time
    );
    /**
     * Sends user_id, group_id and a free-text reason, and parses PastCasesViewsLikesResponce.
     */
    @POST("PastCases/cases/exit_groupdetails")
    @FormUrlEncoded
    Call<PastCasesViewsLikesResponce> exitGroup(@Field("user_id") String user_id,
                                                @Field("group_id") String group_id,
                                                @Field("reason") String reason
    );

    /**
     * First of many SearchScreen/SearchScreen methods. They post searchKey and action, most also
     * userId, and differ mainly in the reply model. The action string therefore decides what kind
     * of content comes back, and it must match Videos.VideosResposne here or the reply is parsed
     * into the wrong shape.
     */
    @POST("SearchScreen/SearchScreen")
    @FormUrlEncoded
    Call<Videos.VideosResposne> fetchVideos(@Field("searchKey") String searchKey,
                                            @Field("action") String action,
                                            @Field("userId") String userId
    );
    /**
     * Sends a single user_id and reads MetricResopnse.
     */
    @POST("PastCases/cases/userblock")
    @FormUrlEncoded
    Call<MetricResopnse> blockUser(@Field("user_id") String user_id);

    /**
     * chatConsent is an int, so it is always sent. The reply is a raw JsonObject that the caller
     * reads field by field. The path is the shared evdator-offers-homescreen/home endpoint,
     * selected by action.
     */
    @POST("evdator-offers-homescreen/home")
    @FormUrlEncoded
    Call<JsonObject> addChatConsent(@Field("action") String action,
                                                     @Field("chatId") String chatId,
                                                     @Field("doctorUserId") String doctorUserId,
                                                     @Field("chatConsent") int chatConsent);

    /**
     * DoctorVerificationQuiz/Questions also backs sendFailOrPassValue. The action here must be the
     * one whose reply fits VerificationQuestionsResponse.
     */
    @POST("DoctorVerificationQuiz/Questions")
    @FormUrlEncoded
    Call<VerificationQuestionsResponse> getVerificationResposne(@Field("userId") String user_id,
                                                                @Field("action") String action);
    /**
     * Same path as getVerificationResposne, with a status String added and the reply read as
     * SendAnswerResponse; action tells the two operations apart.
     */
    @POST("DoctorVerificationQuiz/Questions")
    @FormUrlEncoded
    Call<SendAnswerResponse> sendFailOrPassValue(@Field("userId") String user_id,
                                                @Field("status") String status,
                                                @Field("action") String action
    );
    /*
    FETCH DATA
     */

    @POST("SearchWeb/SearchWeb")
    @FormUrlEncoded
    Call<ICA10Response> fetchICD10(@Field("searchKey") String searchKey,
                                   @Field("action") String action);

    /**
     * SearchWeb/SearchWeb is shared with fetchICD10. The field order here is action, lastCount,
     * sendUpcoming, searchKey, unlike fetchICD10, which puts searchKey first. sendUpcoming is a
     * String flag whose value the caller chooses.
     */
    @POST("SearchWeb/SearchWeb")
    @FormUrlEncoded
    Call<WebinarCMEResponse> getWebinarDetails(@Field("action") String action,
                                               @Field("lastCount") String lastCount,
                                               @Field("sendUpcoming") String sendUpcoming,
                                               @Field("searchKey") String searchKey);


    /**
     * api.php is relative, so it resolves against whichever base URL built this service instance.
     * Seven form fields go in the order shown, and the reply is parsed into
     * WikiMedResponse.Example.
     */
    @POST("api.php")
    @FormUrlEncoded
    Call<WikiMedResponse.Example> wikimed(@Field("format") String format,
                                   @Field("action") String action,
                                   @Field("prop") String prop,
                                   @Field("exintro") String exintro,
                                   @Field("explaintext") String explaintext,
                                   @Field("redirects") String redirects,
                                          @Field("titles") String titles);

    /**
     * Same path and field order as fetchDataAndroid; only the reply model differs,
     * Articles.ArticlesResponse here and JustChecking there.
     */
    @POST("SearchScreen/SearchScreen")
    @FormUrlEncoded
    Call<Articles.ArticlesResponse> fetchData(@Field("searchKey") String searchKey,
                                              @Field("action") String action,
                                              @Field("userId") String userId
    );
    /**
     * Identical request to fetchData; the reply is read into JustChecking instead.
     */
    @POST("SearchScreen/SearchScreen")
    @FormUrlEncoded
    Call<JustChecking> fetchDataAndroid(@Field("searchKey") String searchKey,
                                                      @Field("action") String action,
                                                      @Field("userId") String userId
    );
    /**
     * Argument order differs from the other SearchScreen calls: action comes before searchKey, and
     * drugType takes the place of userId. A call written in fetchData's searchKey-first order
     * would swap the two values.
     */
    @POST("SearchScreen/SearchScreen")
    @FormUrlEncoded
    Call<DrugResposne> fetchBrandedDrug(@Field("action") String action,
                                              @Field("searchKey") String searchKey,
                                              @Field("drugType") String drugType
    );

    /**
     * Standard SearchScreen shape (searchKey, action, userId), with the reply read as
     * Conference.ConferenceResponse.
     */
    @POST("SearchScreen/SearchScreen")
    @FormUrlEncoded
    Call<Conference.ConferenceResponse> fetchConferences(@Field("searchKey") String searchKey,
                                                         @Field("action") String action,
                                                         @Field("userId") String userId
    );

    /**
     * This search sends lastCount in place of userId, so results page by the caller's lastCount.
     * fetchHealthTipsAndroid sends the same fields but parses HealthWellnessResponse.
     */
    @POST("SearchScreen/SearchScreen")
    @FormUrlEncoded
    Call<HealthTipsResponse> fetchHealthTips(@Field("searchKey") String searchKey,
                                               @Field("action") String action,
                                               @Field("lastCount") String lastCount);
    /**
     * Same request as fetchHealthTips; the reply is read as HealthWellnessResponse.
     */
    @POST("SearchScreen/SearchScreen")
    @FormUrlEncoded
    Call<HealthWellnessResponse> fetchHealthTipsAndroid(@Field("searchKey") String searchKey,
                                             @Field("action") String action,
                                             @Field("lastCount") String lastCount);

    /**
     * Standard SearchScreen shape, with the reply parsed into
     * ClinicalTrials.ClinicalTrialsResposne.
     */
    @POST("SearchScreen/SearchScreen")
    @FormUrlEncoded
    Call<ClinicalTrials.ClinicalTrialsResposne> fetchClinicalTrials(@Field("searchKey") String searchKey,
                                        @Field("action") String action,
                                        @Field("userId") String userId);

    /**
     * Standard SearchScreen shape, with the reply parsed into News.NewsResponse.
     */
    @POST("SearchScreen/SearchScreen")
    @FormUrlEncoded
    Call<News.NewsResponse> fetchNews(@Field("searchKey") String searchKey,
                                      @Field("action") String action,
                                      @Field("userId") String userId);

    /**
     * Standard SearchScreen shape, with the reply parsed into Quiz.QuizResponse.
     */
    @POST("SearchScreen/SearchScreen")
    @FormUrlEncoded
    Call<Quiz.QuizResponse> fetchQuiz(@Field("searchKey") String searchKey,
                                      @Field("action") String action,
                                      @Field("userId") String userId);
    /**
     * Standard SearchScreen shape, with the reply parsed into Wikipedia.WikipediaResposne.
     */
    @POST("SearchScreen/SearchScreen")
    @FormUrlEncoded
    Call<Wikipedia.WikipediaResposne> fetchWikipedia(@Field("searchKey") String searchKey,
                                                     @Field("action") String action,
                                                     @Field("userId") String userId
    );

// view and likes with from all action
    @POST("SearchScreen/SearchScreen")
    @FormUrlEncoded
    Call<ModularResponse> addDataViews(@Field("action") String action,
                                       @Field("userId") String userId,
                                       @Field("title") String title,
                                       @Field("categoryType") String categoryType,
                                       @Field("webLink") String webLink,
                                       @Field("atHomeOrSearch") String atHomeOrSearch
    );

    /**
     * Standard SearchScreen shape, with the reply parsed into Books.BooksResponse.
     */
    @POST("SearchScreen/SearchScreen")
    @FormUrlEncoded
    Call<Books.BooksResponse> fetchBooks(@Field("searchKey") String searchKey,
                                         @Field("action") String action,
                                         @Field("userId") String userId);

    /**
     * Standard SearchScreen shape, with the reply parsed into
     * LearningSeries.LearningSeriesResponse.
     */
    @POST("SearchScreen/SearchScreen")
    @FormUrlEncoded
    Call<LearningSeries.LearningSeriesResponse> fetchLearningSeries(@Field("searchKey") String searchKey,
                                                                    @Field("action") String action,
                                                                    @Field("userId") String userId);

    /**
     * Same request as fetchCases; the reply is read as CasesSectionResponse.CaseSection instead of
     * Cases.CasesResponse.
     */
    @POST("SearchScreen/SearchScreen")
    @FormUrlEncoded
    Call<CasesSectionResponse.CaseSection> fetchCasesAndroid(@Field("searchKey") String searchKey,
                                             @Field("action") String action,
                                             @Field("userId") String userId
    );

    /**
     * Parses Cases.CasesResponse, the same model getTrendingCasesCP reads from the trending
     * servlet.
     */
    @POST("SearchScreen/SearchScreen")
    @FormUrlEncoded
    Call<Cases.CasesResponse> fetchCases(@Field("searchKey") String searchKey,
                                         @Field("action") String action,
                                         @Field("userId") String userId);

    /* GAMES */
    @POST("DoctorQuiz/quiz/getQuizSetBySpeciality")
    @FormUrlEncoded
    Call<QuizSpecialityResponse> getQuizLatestSet(@Field("user_id") String user_id,
                                                  @Field("speciality_id") String speciality_id
    );

    @GET("https://www.google.co.in")
    Call<String> testConnection();

     /*
     GET PAST CASES
      */
    @POST("TrendingPastCases/PastCases")
    @FormUrlEncoded
    Call<PastCasesNew.PastCasesResponse> getPastCases( @Field("action") String action,
                                                       @Field("userId") String  userId);

    /*
    GET TRENDING HASHES
     */
    @POST("TrendingPastCases/PastCases")
    @FormUrlEncoded
    Call<NewPcCases.NewPcResponse> getHashList( @Field("action") String action,
                                                       @Field("tagHashId") String  tagHashId,
                                                @Field("lastCount") String  lastCount);

    /*
    GET STD TO DOCTOR API
     */
    @POST("HomeScreenServlet/homeScreen")
    @FormUrlEncoded
    Call<StudentToDoctorResponse> stuToDoctorApiConversion( @Field("userId") String  userId,
                                                            @Field("speciality") String  speciality,
                                                            @Field("firstname") String  firstname,
                                                            @Field("mrn") String  mrn,
                                                            @Field("action") String  action
                                                            );

    /**
     * Eleven String form fields in fixed order, with a null one dropped rather than sent empty.
     * fetchHomeScreenData sends these same markers plus device and flag fields to
     * AggregatorHomeScreen in a different order, for example btcId before pastCaseIDiOS there but
     * after it here, so arguments can't be copied across by position.
     */
    @POST("HomeScreenServlet/homeScreen")
    @FormUrlEncoded
    Call<HomePageCountApi.HomePageApiResponse> getNotificationsCount(@Field("action") String action,
                                                                     @Field("userId") String userId,
                                                                     @Field("postId") String postId,
                                                                     @Field("pastCaseDeletedAt") String pastCaseDeletedAt,
                                                                     @Field("btcId") String btcId,
                                                                     @Field("cmeId") String cmeId,
                                                                     @Field("conferenceUpdatedAt") String conferenceUpdatedAt,
                                                                     @Field("pastCaseIDiOS") String pastCaseIDiOS,
                                                                     @Field("quizCreatedAt") String quizCreatedAt,
                                                                     @Field("sendHomeScreenData") String sendHomeScreenData,
                                                                     @Field("sendAppActivationData") String sendAppActivationData);

    /**
     * speciality and groupid go to userinfo/userinfo.php, and the reply is read as
     * GroupInfoResponce.
     */
    @POST("userinfo/userinfo.php")
    @FormUrlEncoded
    Call<GroupInfoResponce> getGroupMembers(@Field("speciality") String speciality,
                                            @Field("groupid") String groupid
    );

    /**
     * Sends paymentId, userId and subscriptionType to UpdateAppSubscription. The reply model is
     * shared with captureGooglePayPayment, whose first three fields match these in order.
     */
    @POST("RazorpayWebhook/UpdateAppSubscription")
    @FormUrlEncoded
    Call<RazorPayCaptureResponse> captureRazorPayPayment( @Field("paymentId") String paymentId,
                                                          @Field("userId") String userId,
                                                          @Field("subscriptionType") String subscriptionType );

    /**
     * Nine String fields. The first three match captureRazorPayPayment; then come productId,
     * orderId, purchaseToken, the raw responseData, signature and purchaseState, all as text.
     * Every value is a String, so any numeric state must be formatted by the caller.
     */
    @POST("RazorpayWebhook/GoogleInAppPurchase")
    @FormUrlEncoded
    Call<RazorPayCaptureResponse> captureGooglePayPayment( @Field("paymentId") String paymentId,
                                                          @Field("userId") String userId,
                                                          @Field("subscriptionType") String subscriptionType,
                                                           @Field("productId") String productId,
                                                           @Field("orderId") String orderId,
                                                           @Field("purchaseToken") String purchaseToken,
                                                           @Field("responseData") String responseData,
                                                           @Field("signature") String signature,
                                                           @Field("purchaseState") String purchaseState );

    /**
     * Sends otp with mobile, the device token and device_type, and reads UserResponse, the same
     * model registration and profile calls return.
     */
    @POST("DoctorProfile/otp/verifyOtp")
    @FormUrlEncoded
    Call<UserResponse> verifyOtp( @Field("otp") String otp,
                                  @Field("mobile") String  mobile,
                                  @Field("token") String  token,
                                  @Field("device_type") String  deviceType);

    /**
     * Sends mobile and email. A null email is dropped, so a mobile-only request still goes out
     * with a single field.
     */
    @POST("DoctorProfile/otp/generateOtp")
    @FormUrlEncoded
    Call<UserResponse> generateOtp( @Field("mobile") String mobile,
                                    @Field("email") String  email
                                   );
    /**
     * amount is a String whose unit and format the caller sets. action picks the operation on
     * razorpay.php, and subscription_plan_id links the payment to a plan from getSubscriptionData.
     */
    @POST("razorpay/razorpay.php")
    @FormUrlEncoded
    Call<PaymentCaptureResponse> capturePaymentcall( @Field("action") String action,
                                                     @Field("amount") String  amount,
                                                     @Field("payment_id") String  payment_id,
                                                     @Field("subscription_plan_id") String  subscription_plan_id,
                                                     @Field("user_id") String  user_id
    );
    /*
    GET POST
     */

    @POST("SocialJavaApi/social/getPost")
    @FormUrlEncoded
    Call<PostsResponse> getPosts(@Field("action") String action
            ,@Field("searchKeyword") String searchKeyword
            ,@Field("user_id") String user_id
            ,@Field("lastcount") String lastcount
            ,@Field("filter") String filter
            ,@Field("device_model") String deviceModel
            ,@Field("device_os") String deviceOs
            ,@Field("evdator_app_version") String version
    );

    /**
     * Posts only userId, with no paging or filter field, to the home variant of the rare-cases
     * path.
     */
    @POST("SocialJavaApi/social/getRareCasesHome")
    @FormUrlEncoded
    Call<PostsResponse> getFirstPosts(@Field("userId") String userId);

    /**
     * Two-argument overload: the parameter named speciality is sent as user_id, and the call goes
     * to getLikedPost. The seven-argument getPostsGtd goes to getPostSocialQuiz, so argument count
     * picks the endpoint.
     */
    @POST("SocialJavaApi/social/getLikedPost")
    @FormUrlEncoded
    Call<PostsResponse> getPostsGtd( @Field("user_id") String  speciality
                            ,@Field("last_count") String lastCount
    );
    /**
     * Shares its path with the seven-argument getPostsGtd, but here speciality comes before
     * evdator_app_version.
     */
    @POST("SocialJavaApi/social/getPostSocialQuiz")
    @FormUrlEncoded
    Call<PostsResponse> getPostsSocial(@Field("user_id") String  user_id
            , @Field("last_count") String lastCount
            ,@Field("search_keyword") String searchKeyword
            ,@Field("device_model") String deviceModel
            ,@Field("device_os") String deviceOs
            ,@Field("speciality") String speciality
            ,@Field("evdator_app_version") String version
    );

    /**
     * Same endpoint and field names as getPostsSocial, but here evdator_app_version comes before
     * speciality, the reverse of getPostsSocial. Moving a call from one to the other without
     * reordering sends each value under the other's name.
     */
    @POST("SocialJavaApi/social/getPostSocialQuiz")
    @FormUrlEncoded
    Call<PostsResponse> getPostsGtd( @Field("user_id") String  user_id
            , @Field("last_count") String lastCount
            ,@Field("search_keyword") String searchKeyword
            ,@Field("device_model") String deviceModel
            ,@Field("device_os") String deviceOs
            ,@Field("evdator_app_version") String version
            ,@Field("speciality") String speciality
    );
    /**
     * As in the two-argument getPostsGtd, the parameter named speciality is sent as user_id;
     * paging is by lastcount.
     */
    @POST("SocialJavaApi/social/getPostByUserId")
    @FormUrlEncoded
    Call<PostsResponse> getPostByUserId( @Field("user_id") String  speciality
            ,@Field("lastcount") String lastCount
    );

    /**
     * camelCase fields (userId, lastCount, searchKeyword) mixed with snake_case device fields. The
     * speciality argument is sent as commaSpeciality, followed by postType.
     */
    @POST("SocialJavaApi/social/getRareCases")
    @FormUrlEncoded
    Call<PostsResponse> getPostsByType( @Field("userId") String  userId
            ,@Field("lastCount") String lastCount
            ,@Field("searchKeyword") String searchKeyword
            ,@Field("device_model") String deviceModel
            ,@Field("device_os") String deviceOs
            ,@Field("evdator_app_version") String version
            ,@Field("commaSpeciality") String  speciality
            ,@Field("postType") String  postType
    );

    /**
     * Same eight-field layout as getPostsByType, but with snake_case user and paging names and
     * category_type in place of postType.
     */
    @POST("SocialJavaApi/social/getPostsByCategory")
    @FormUrlEncoded
    Call<PostsResponse> getPostsByCategory( @Field("user_id") String  user_id
            ,@Field("last_count") String last_count
            ,@Field("search_keyword") String search_keyword
            ,@Field("device_model") String  device_model
            ,@Field("device_os") String  device_os
            ,@Field("evdator_app_version") String  version
            ,@Field("commaSpeciality") String  commaSpeciality
            ,@Field("category_type") String  category_type
    );

    /**
     * user_id, last_count and search_keyword are sent, and the reply is parsed into
     * AllNewsfeedResponse.Example.
     */
    @POST("SocialJavaApi/social/getSocialNews")
    @FormUrlEncoded
    Call<AllNewsfeedResponse.Example> getAllNewsFeed( @Field("user_id") String  user_id
            ,@Field("last_count") String last_count
            ,@Field("search_keyword") String search_keyword);


    /**
     * Both userId and lastCount are ints, so both are always sent, for example lastCount 0 is sent
     * as "0".
     */
    @POST("SocialJavaApi/social/getUserNotificationAndroid")
    @FormUrlEncoded
    Call<NotificationResponse> getUserNotification(@Field("userId") int userId,
                                                   @Field("lastCount") int lastCount);

    /**
     * Seven-argument overload of postPost: text parts, a list of image parts, one video part, then
     * speciality. A null list or null video is left out of the body. The eight-argument overload
     * adds consent.
     */
    @POST("SocialJavaApi/social/addSocialPost")
    @Multipart
    Call<PostPostResponse> postPost(
                           @Part("action") RequestBody action,
                           @Part("user_id") RequestBody user_id,
                           @Part("post_type") RequestBody post_type,
                           @Part("post_message") RequestBody post_message,
                           @Part List<MultipartBody.Part> images,
                           @Part MultipartBody.Part video,
                           @Part("speciality")RequestBody speciality
            );

    /**
     * Same as the seven-argument postPost plus a trailing consent part; which overload runs
     * depends only on whether consent is passed.
     */
    @POST("SocialJavaApi/social/addSocialPost")
    @Multipart
    Call<PostPostResponse> postPost(
            @Part("action") RequestBody action,
            @Part("user_id") RequestBody user_id,
            @Part("post_type") RequestBody post_type,
            @Part("post_message") RequestBody post_message,
            @Part List<MultipartBody.Part> images,
            @Part MultipartBody.Part video,
            @Part("speciality")RequestBody speciality,
            @Part("consent")RequestBody consent
    );

    /**
     * Takes a single image part rather than a list, so an update carries at most one image and one
     * video. post_id names the post being changed.
     */
    @POST("SocialJavaApi/social/updatePost")
    @Multipart
    Call<PostPostResponse> updatePost(
            @Part("user_id") RequestBody user_id,
            @Part("post_type") RequestBody post_type,
            @Part("speciality") RequestBody speciality,
            @Part("post_message") RequestBody post_message,
            @Part("post_id") RequestBody post_id,
            @Part MultipartBody.Part image,
            @Part MultipartBody.Part video
    );
    /**
     * Fourteen multipart entries: twelve named RequestBody text parts, then one image and one
     * video part, either of which may be null and is then left out. sendMessageMediaToServer and
     * sendMediaToServer take the same parameters in the same order, on other paths.
     */
    @POST("push_notifications/send_messages.php")
    @Multipart
    Call<MessageSentResponse> sendMessageToServer(
            @Part("message") RequestBody message
            , @Part("groupName") RequestBody groupName
            , @Part("userName") RequestBody userName
            , @Part("userId") RequestBody userId
            , @Part("speciality") RequestBody speciality
            , @Part("isImage") RequestBody isImage
            , @Part("groupId") RequestBody groupId
            , @Part("msgTime") RequestBody msgTime
            , @Part("msgKey") RequestBody msgKey
            , @Part("type") RequestBody type
            , @Part("isActive") RequestBody isActive
            , @Part("mGroupDetails") RequestBody mGroupDetails
            , @Part MultipartBody.Part image
            , @Part MultipartBody.Part video
    );

    /**
     * Same first twelve text parts as sendMessageToServer, plus caseType, isTaggable, tagDrName
     * and tagDrUserId before the media parts, so calls written for the shorter form need those
     * four added in this spot.
     */
    @POST("VirtualClinics/SendMessage")
    @Multipart
    Call<MessageSentResponse> sendMessageMediaToServerJavaServlet(
            @Part("message") RequestBody message
            , @Part("groupName") RequestBody groupName
            , @Part("userName") RequestBody userName
            , @Part("userId") RequestBody userId
            , @Part("speciality") RequestBody speciality
            , @Part("isImage") RequestBody isImage
            , @Part("groupId") RequestBody groupId
            , @Part("msgTime") RequestBody msgTime
            , @Part("msgKey") RequestBody msgKey
            , @Part("type") RequestBody type
            , @Part("isActive") RequestBody isActive
            , @Part("mGroupDetails") RequestBody mGroupDetails
            , @Part("caseType") RequestBody caseType
            , @Part("isTaggable") RequestBody isTaggable
            , @Part("tagDrName") RequestBody tagDrName
            , @Part("tagDrUserId") RequestBody tagDrUserId
            , @Part MultipartBody.Part image
            , @Part MultipartBody.Part video
    );

    /**
     * Part order differs from the other senders: mGroupDetails comes second rather than twelfth,
     * and there is no msgKey. Reply-to fields and a trailing consent part follow, and the reply is
     * NewMessageSentResponse.
     */
    @POST("VirtualClinics/SendMessageNewR")
    @Multipart
    Call<NewMessageSentResponse> sendMessageNew(
            @Part("message") RequestBody message
            , @Part("mGroupDetails") RequestBody mGroupDetails
            , @Part("groupName") RequestBody groupName
            , @Part("userName") RequestBody userName
            , @Part("userId") RequestBody userId
            , @Part("speciality") RequestBody speciality
            , @Part("isImage") RequestBody isImage
            , @Part("groupId") RequestBody groupId
            , @Part("msgTime") RequestBody msgTime
            , @Part("type") RequestBody type
            , @Part("isActive") RequestBody isActive
            , @Part("caseType") RequestBody caseType
            , @Part("tagDrName") RequestBody tagDrName
            , @Part("taggedMessageId") RequestBody taggedMessageId
            , @Part("replyToSenderId") RequestBody replyToSenderId
            , @Part("replyToSenderName") RequestBody replyToSenderName
            , @Part MultipartBody.Part image
            , @Part MultipartBody.Part video
            , @Part("consent") RequestBody consent
    );

    /**
     * Same parameter list and order as sendMessageToServer; only the path differs.
     */
    @POST("myApi/sendMessage")
    @Multipart
    Call<MessageSentResponse> sendMessageMediaToServer(
            @Part("message") RequestBody message
            , @Part("groupName") RequestBody groupName
            , @Part("userName") RequestBody userName
            , @Part("userId") RequestBody userId
            , @Part("speciality") RequestBody speciality
            , @Part("isImage") RequestBody isImage
            , @Part("groupId") RequestBody groupId
            , @Part("msgTime") RequestBody msgTime
            , @Part("msgKey") RequestBody msgKey
            , @Part("type") RequestBody type
            , @Part("isActive") RequestBody isActive
            , @Part("mGroupDetails") RequestBody mGroupDetails
            , @Part MultipartBody.Part image
            , @Part MultipartBody.Part video
    );

    /**
     * Same parameter list and order as sendMessageToServer, sent to the upload-with-notification
     * path.
     */
    @POST("upload_media/upload_media_with_notification.php")
    @Multipart
    Call<MessageSentResponse> sendMediaToServer(
            @Part("message") RequestBody message
            , @Part("groupName") RequestBody groupName
            , @Part("userName") RequestBody userName
            , @Part("userId") RequestBody userId
            , @Part("speciality") RequestBody speciality
            , @Part("isImage") RequestBody isImage
            , @Part("groupId") RequestBody groupId
            , @Part("msgTime") RequestBody msgTime
            , @Part("msgKey") RequestBody msgKey
            , @Part("type") RequestBody type
            , @Part("isActive") RequestBody isActive
            , @Part("mGroupDetails") RequestBody mGroupDetails
            , @Part MultipartBody.Part image
            , @Part MultipartBody.Part video
    );

    /**
     * The second text value goes out under the part name mediasdada, whatever the Java parameter
     * is called. image and video may each be null and are then left out.
     */
    @POST("upload_media/upload_media.php")
    @Multipart
    Call<MediaUploadResponse> sendMediaFiles(
                                        @Part("media_type") RequestBody message
                                        , @Part("mediasdada") RequestBody groupName
                                        , @Part MultipartBody.Part image
                                        , @Part MultipartBody.Part video
    );

    /**
     * Form-encoded twin of the message senders with snake_case names, for example is_image,
     * is_active and groupID, so values from the multipart calls must be mapped by hand.
     */
    @POST("push_notifications/speciality.php")
    @FormUrlEncoded
    Call<MessageSentResponse> sendPushNotification(@Field("message") String message
            , @Field("groupname") String groupname
            , @Field("username") String username
            , @Field("userid") String userid
            , @Field("speciality") String speciality
            , @Field("is_image") String is_image
            , @Field("groupID") String groupID
            , @Field("msgTime") String msgTime
            , @Field("msgKey") String msgKey
            , @Field("type") String type
            , @Field("is_active") String is_active
    );

    /**
     * action, user_id and post_id go to postLike. postUnlike takes the same three fields on its
     * own path.
     */
    @POST("SocialJavaApi/social/postLike")
    @FormUrlEncoded
    Call<SuccessResponse> postLike(@Field("action") String action
                , @Field("user_id") String user_id
                , @Field("post_id") String post_id
        );
    /**
     * Same fields and reply model as postLike.
     */
    @POST("SocialJavaApi/social/postUnlike")
    @FormUrlEncoded
    Call<SuccessResponse> postUnlike(@Field("action") String action
            , @Field("user_id") String user_id
            , @Field("post_id") String post_id
    );
    /**
     * Same three fields as postLike but on posts/index.php, where action decides between the like
     * and unlike operations.
     */
    @POST("posts/index.php")
    @FormUrlEncoded
    Call<SuccessResponse> postLikeUnlike(@Field("action") String action
            , @Field("user_id") String user_id
            , @Field("post_id") String post_id
    );
    /**
     * Six fields on posts/index.php. reported_time is a String formatted by the caller.
     */
    @POST("posts/index.php")
    @FormUrlEncoded
    Call<SuccessResponse> postReport(@Field("action") String action
            , @Field("user_id") String user_id
            , @Field("reported_user_id") String reported_user_id
            , @Field("post_id") String post_id
            , @Field("reported_text") String reported_text
            , @Field("reported_time") String reported_time
    );

    /**
     * is_diagnosis_post is a String flag sent with user_id and post_id; the reply is read into
     * DeletePstResponse.
     */
    @POST("SocialJavaApi/social/postDelete")
    @FormUrlEncoded
    Call<DeletePstResponse> deletePost(@Field("user_id") String user_id
            , @Field("post_id") String post_id
            , @Field("is_diagnosis_post") String is_diagnosis_post
    );
    /**
     * Same twenty-two parts in the same order as getregister, mrn included. Here device_model,
     * device_os and evdator_app_version are RequestBody, so they are sent as given rather than
     * through the converter.
     */
    @Multipart
    @POST("register/register_without_mrn.php")
    Call<UserResponse> registerDoctorWithoutMRN(@Part("firstname") RequestBody p1,
                                                @Part("lastname") RequestBody p2,
                                 @Part("gender") RequestBody p3,
                                 @Part("age") RequestBody p4,
                                 @Part("cliniccity") RequestBody p5,
                                 @Part("cliniczip") RequestBody p6,
                                 @Part("locality") RequestBody p7,
                                 @Part("speciality") RequestBody p8,
                                 @Part("mrn") RequestBody p9,
                                 @Part("bloodgroup") RequestBody p10,
                                 @Part("height") RequestBody p11,
                                 @Part("weight") RequestBody p12,
                                 @Part("mobile") RequestBody p13,
                                 @Part("password") RequestBody p14,
                                 @Part("referred_code") RequestBody p15,
                                 @Part("token") RequestBody p16,
                                 @Part("device_type") RequestBody p17,
                                 @Part MultipartBody.Part p18,
                                 @Part MultipartBody.Part p19,
                                 @Part("device_model") RequestBody device_model,
                                 @Part("device_os") RequestBody device_os,
                                 @Part("evdator_app_version") RequestBody evdator_app_version
    );
    /**
     * Same parts and order as getregisterStudent, with referred_code added last. The three device
     * values remain String parts, so they pass through the converter.
     */
    @Multipart
    @POST("student_api/index_without_mrn.php")
    Call<UserResponse> registerStudentWithoutMRN(@Part("action") RequestBody action,
                                          @Part("firstname") RequestBody p2,
                                          @Part("lastname") RequestBody p3,
                                          @Part("gender") RequestBody p4,
                                          @Part("age") RequestBody p5,
                                          @Part("locality") RequestBody p6,
                                          @Part("usertype") RequestBody p7,
                                          @Part("mobile") RequestBody p8,
                                          @Part("token") RequestBody p9,
                                          @Part("device_type") RequestBody p10,
                                          @Part MultipartBody.Part part,
                                          @Part("device_model") String device_model,
                                          @Part("device_os") String device_os,
                                          @Part("evdator_app_version") String evdator_app_version,
                                          @Part("referred_code") RequestBody referred_code
    );
    /**
     * Sends comment_text with user_id and post_id. addCommentServlet posts camelCase names to the
     * servlet path and parses the same PostAddComment.
     */
    @POST("SocialJavaApi/social/addComment")
    @FormUrlEncoded
    Call<PostAddComment> addComment(@Field("action") String action
            , @Field("user_id") String user_id
            , @Field("post_id") String post_id
            , @Field("comment_text") String comment_text
    );
    /**
     * Sends post_id, user_id and answer; the reply is SocialQuizAnswer.
     */
    @POST("SocialJavaApi/social/addAnswer")
    @FormUrlEncoded
    Call<SocialQuizAnswer> addQuizAnswer(@Field("post_id") String post_id
            , @Field("user_id") String user_id
            , @Field("answer") String answer
    );
    /**
     * durationInSec is a String, so the caller converts the watched time to seconds text before
     * the call.
     */
    @POST("SocialJavaApi/social/addVideoAnalytics")
    @FormUrlEncoded
    Call<VideoAnalyticsResponse> addVideoAnalytics(@Field("userId") String userId
            , @Field("postId") String postId
            , @Field("durationInSec") String durationInSec
            , @Field("videoUrl") String videoUrl
    );
    /**
     * Same path and field names as getPostComments but in a different order: here userId comes
     * second and postId third, while getPostComments takes postId, lastCount, userId after action.
     * Moving a call between them needs the arguments reordered.
     */
    @POST("SocialServlet/SocialServlet")
    @FormUrlEncoded
    Call<PostCommentsResponse> getPostCommentsServlet(@Field("action") String action
            , @Field("userId") String user_id
            , @Field("postId") String post_id
            , @Field("lastCount") String last_count
    );
    /**
     * camelCase fields on SocialServlet; action picks the add-comment operation among the
     * servlet's several operations.
     */
    @POST("SocialServlet/SocialServlet")
    @FormUrlEncoded
    Call<PostAddComment> addCommentServlet(@Field("action") String action
            , @Field("userId") String user_id
            , @Field("postId") String post_id
            , @Field("commentText") String comment_text
    );
    /**
     * The reply type is written in full because another AddCommentResponse, from PastCases, is
     * imported. postCommentsId names the parent comment the reply text attaches to.
     */
    @POST("SocialServlet/SocialServlet")
    @FormUrlEncoded
    Call<co.evdator.doctor.likescomments.AddCommentResponse> addRepliesOnComment(@Field("action") String action
            , @Field("userId") String user_id
            , @Field("postId") String post_id
            , @Field("postCommentsId") String commentsId
            , @Field("commentReplyText") String commentReplyText
    );
    /**
     * Pages replies by lastCount for one postCommentsId; no user id is sent.
     */
    @POST("SocialServlet/SocialServlet")
    @FormUrlEncoded
    Call<RepliesCommentsResponse> getRepliesOnComment(@Field("action") String action
            , @Field("postCommentsId") String commentsId
            , @Field("lastCount") String lastCount
    );
    /**
     * Sends userId, postId and postCommentsId; the reply is LikeCommentResponse.
     */
    @POST("SocialServlet/SocialServlet")
    @FormUrlEncoded
    Call<LikeCommentResponse> addpostCommentLike(@Field("action") String action
            , @Field("userId") String user_id
            , @Field("postId") String post_id
            , @Field("postCommentsId") String postCommentsId
    );

    /**
     * Uses the imported PastCases AddCommentResponse, not the likescomments model used by
     * addRepliesOnComment.
     */
    @POST("PastCases/cases/addCommentToPastCase")
    @FormUrlEncoded
    Call<AddCommentResponse> addCommentToPastCase(@Field("user_id") String user_id
            , @Field("group_id") String group_id
            , @Field("comment_text") String comment_text
    );
    /**
     * Posts user_id and reads ProfilePointsResponse.
     */
    @POST("DoctorProfile/doctor/getprofilePoints")
    @FormUrlEncoded
    Call<ProfilePointsResponse> getProfielPoints(@Field("user_id") String user_id );

    /**
     * flag is a String the caller sets to follow or unfollow, sent with user_id and post_id.
     */
    @POST("SocialJavaApi/social/followPosts")
    @FormUrlEncoded
    Call<FollowResponse> addFollowPost(@Field("user_id")  String user_id,
                                       @Field("post_id") String post_id,
                                       @Field("flag") String flag);

    /**
     * HomeScreenServlet operation selected by action; type is sent with it, and the Java user_id
     * goes out as userId.
     */
    @POST("HomeScreenServlet/homeScreen")
    @FormUrlEncoded
    Call<SubcribsResposne> callSubscribe(@Field("action") String action,
                                         @Field("userId") String user_id,
                                         @Field("type") String type);

// FETCHING SPECIALITY
    @POST("SocialJavaApi/social/getPostSpecialities")
    @FormUrlEncoded
    Call<FilterData> getSpecialityList(@Field("user_id") String user_id );

    /**
     * First of the AggregatorHomeScreen methods. Each sends an action plus its own fields, and
     * each reads a different model, so action must match that model.
     */
    @POST("AggregatorHomeScreen/AggregatorHomeScreen")
    @FormUrlEncoded
    Call<CalculatorResponse> getCalculatorSpecialities(@Field("action") String action);

    /**
     * Sends action and searchKey, and reads CalculatorSearchResponse.
     */
    @POST("AggregatorHomeScreen/AggregatorHomeScreen")
    @FormUrlEncoded
    Call<CalculatorSearchResponse> getCalculatorsBySearchValue(@Field("action") String action,
                                                               @Field("searchKey") String searchKey);

    /**
     * Sends action and specialityId, and reads CalculatorDetailsResponse.
     */
    @POST("AggregatorHomeScreen/AggregatorHomeScreen")
    @FormUrlEncoded
    Call<CalculatorDetailsResponse> getCalculatorsBySpeciality(@Field("action") String action,
                                                               @Field("specialityId") String specialityId);

 // QNA SECTION
    @POST("LearningSeriesQnA/AddQuestion")
    @FormUrlEncoded
    Call<AddAnswerResponse> addQuery(@Field("userId") String user_id,
                                     @Field("groupId") String groupId,
                                     @Field("question") String queryText,
                                     @Field("doctorName") String doctorName);

    /**
     * Sends userId and groupId; reply is QnAResponse. addQuery and addAnswer write to the same
     * question set.
     */
    @POST("LearningSeriesQnA/QuestionAndAnswer")
    @FormUrlEncoded
    Call<QnAResponse> getQuestionAnswer(@Field("userId") String user_id,
                                        @Field("groupId") String groupId);

    /**
     * Seventeen String form fields. sendPushCreateNewCase takes fifteen of them in the same
     * relative order, without displayTime and CaseType, so a caller sending both must drop those
     * two.
     */
    @POST("liveCasesOperation/createGroup")
    @FormUrlEncoded
    Call<CreateCaseResponse> CreateNewCase(@Field("GDetails") String GDetails,
                                                   @Field("GName") String GName,
                                                   @Field("GImage") String GImage,
                                                   @Field("Admin") String Admin,
                                                   @Field("City") String City,
                                                   @Field("AdminUid") String AdminUid,
                                                   @Field("CreatedAt") String CreatedAt,
                                                   @Field("LiveAt") String LiveAt,
                                                   @Field("LiveAtDate") String LiveAtDate,
                                                   @Field("LiveAtTime") String LiveAtTime,
                                                   @Field("IsActive") String IsActive,
                                                   @Field("displayTime") String displayTime,
                                                   @Field("Speciality") String Speciality,
                                                   @Field("DoctorSpeciality") String DoctorSpecialit,
                                                   @Field("LastMsg") String LastMsg,
                                                   @Field("UidGroup") String UidGroup,
                                                   @Field("CaseType") String CaseType
                                                   );

    /**
     * The fifteen fields of CreateNewCase minus displayTime and CaseType, sent to the push
     * notification path.
     */
    @POST("push_notifications/create_group_notification_async.php")
    @FormUrlEncoded
    Call<CreateCaseResponse> sendPushCreateNewCase(@Field("GDetails") String GDetails,
                                                   @Field("GName") String GName,
                                                   @Field("GImage") String GImage,
                                                   @Field("Admin") String Admin,
                                                   @Field("City") String City,
                                                   @Field("AdminUid") String AdminUid,
                                                   @Field("CreatedAt") String CreatedAt,
                                                   @Field("LiveAt") String LiveAt,
                                                   @Field("LiveAtDate") String LiveAtDate,
                                                   @Field("LiveAtTime") String LiveAtTime,
                                                   @Field("IsActive") String IsActive,
                                                   @Field("Speciality") String Speciality,
                                                   @Field("DoctorSpeciality") String DoctorSpeciality,
                                                   @Field("LastMsg") String LastMsg,
                                                   @Field("UidGroup") String UidGroup
                                                   );

    /**
     * Multipart: twenty named text parts with an image list between Description and LastMsg. Parts
     * go out in parameter order, so the image parts sit in the middle of the body; a null list
     * adds none.
     */
    @POST("MultithreadingSendNotificationApi/liveCasesOperation/createCaseNew")
    @Multipart
    Call<CreateCaseResponse> AggregatorCreateNewCase(@Part("GDetails") RequestBody GDetails,
                                           @Part("GName") RequestBody GName,
                                           @Part("GImage") RequestBody GImage,
                                           @Part("Admin") RequestBody Admin,
                                           @Part("City") RequestBody City,
                                           @Part("AdminUid") RequestBody AdminUid,
                                           @Part("CreatedAt") RequestBody CreatedAt,
                                           @Part("LiveAt") RequestBody LiveAt,
                                           @Part("LiveAtDate") RequestBody LiveAtDate,
                                           @Part("LiveAtTime") RequestBody LiveAtTime,
                                           @Part("IsActive") RequestBody IsActive,
                                           @Part("displayTime") RequestBody displayTime,
                                           @Part("Speciality") RequestBody Speciality,
                                           @Part("DoctorSpeciality") RequestBody DoctorSpeciality,
                                           @Part("CaseTypeName") RequestBody CaseTypeName,
                                           @Part("CaseTitle") RequestBody CaseTitle,
                                           @Part("Description") RequestBody Description,
                                           @Part List<MultipartBody.Part> images,
                                           @Part("LastMsg") RequestBody LastMsg,
                                           @Part("UidGroup") RequestBody UidGroup,
                                                             @Part("CaseType") RequestBody CaseType
    );

    /**
     * Seventeen fields: four device fields first, then the same markers as getNotificationsCount
     * in a different order, then isActiveCP and isActiveLS. A null marker is dropped from the body
     * rather than sent empty.
     */
    @POST("AggregatorHomeScreen/AggregatorHomeScreen")
    @FormUrlEncoded
    Call<HomeScreen.HomeScreenResponse> fetchHomeScreenData(@Field("deviceOs") String deviceOs,
                                                            @Field("deviceModel") String deviceModel,
                                                            @Field("deviceType") String deviceType,
                                                            @Field("evdatorAppVersion") String evdatorAppVersion,
                                                            @Field("action") String action,
                                                            @Field("userId") String userId,
                                                            @Field("postId") String postId,
                                                            @Field("pastCaseDeletedAt") String pastCaseDeletedAt,
                                                            @Field("pastCaseIDiOS") String pastCaseIDiOS,
                                                            @Field("btcId") String btcId,
                                                            @Field("cmeId") String cmeId,
                                                            @Field("quizCreatedAt") String quizCreatedAt,
                                                            @Field("conferenceUpdatedAt") String conferenceUpdatedAt,
                                                            @Field("sendHomeScreenData") String sendHomeScreenData,
                                                            @Field("sendAppActivationData") String sendAppActivationData,
                                                            @Field("isActiveCP") String isActiveCP,
                                                            @Field("isActiveLS") String isActiveLS);


    /**
     * Sends only action and reads GuideLineResponse.
     */
    @POST("AggregatorHomeScreen/AggregatorHomeScreen")
    @FormUrlEncoded
    Call<GuideLineResponse> getMedicalSpecialities(@Field("action") String action);

    /**
     * Sends action, searchKey and specialityId, and reads GuideLinesDetailsResponse.
     */
    @POST("AggregatorHomeScreen/AggregatorHomeScreen")
    @FormUrlEncoded
    Call<GuideLinesDetailsResponse> getClinicalGuidelines(@Field("action") String action,
                                                  @Field("searchKey") String searchKey,
                                                  @Field("specialityId") String specialityId);

    /**
     * Sends only action and reads CaseImageCategoryResponse; its category id feeds
     * getCaseImagesSubCategory.
     */
    @POST("AggregatorHomeScreen/AggregatorHomeScreen")
    @FormUrlEncoded
    Call<CaseImageCategoryResponse> getCaseImagesCategory(@Field("action") String action);

    /**
     * Sends action and categoryId, and reads CaseImageSubCategoryResponse.
     */
    @POST("AggregatorHomeScreen/AggregatorHomeScreen")
    @FormUrlEncoded
    Call<CaseImageSubCategoryResponse> getCaseImagesSubCategory(@Field("action") String action,
                                                                @Field("categoryId") String categoryId);

    /**
     * Sends action and userId, and reads WhatsTrendingModel.
     */
    @POST("AggregatorHomeScreen/AggregatorHomeScreen")
    @FormUrlEncoded
    Call<WhatsTrendingModel> fetchHomeTrendingData(@Field("action") String action,
                                                @Field("userId") String userId);

    /**
     * Sends diseaseId, searchKey and lastCount as Strings for paging, and reads CaseImageData.
     */
    @POST("AggregatorHomeScreen/AggregatorHomeScreen")
    @FormUrlEncoded
    Call<CaseImageData> getImagesList(@Field("action") String action,
                                      @Field("diseaseId") String diseaseId,
                                      @Field("searchKey") String searchKey,
                                      @Field("lastCount") String lastCount);


    /**
     * Sends action, adsType and userId, and reads NewAdsResponse.
     */
    @POST("AggregatorHomeScreen/AggregatorHomeScreen")
    @FormUrlEncoded
    Call<NewAdsResponse> getNewAds(@Field("action") String action,
                                   @Field("adsType") String adsType,
                                   @Field("userId") String userId);

    /**
     * Sends action and speciality, and reads DailySummaryResponse.
     */
    @POST("AggregatorHomeScreen/AggregatorHomeScreen")
    @FormUrlEncoded
    Call<DailySummaryResponse> getDailySummaryData(@Field("action") String action,
                                                   @Field("speciality") String speciality);

    // CME SECTION API'S
    @POST("cme_api/index.php")
    @FormUrlEncoded
    Call<CMECourseResponse> getCmeCourse(@Field("action") String action,
                                         @Field("user_id") String userId,
                                         @Field("device_type") String deviceType);
    /**
     * cme_api/index.php serves every CME method here, each with its own action and reply model.
     * Java courseId and userId go out as cme_course_id and user_id.
     */
    @POST("cme_api/index.php")
    @FormUrlEncoded
    Call<CMETopicResponse> getCmeCourseTopics(@Field("action") String action,
                                              @Field("cme_course_id") String courseId,
                                              @Field("user_id") String userId);

    /**
     * Sends action and cme_topic_id, with no user field, and reads CMEChallengeResponse.
     */
    @POST("cme_api/index.php")
    @FormUrlEncoded
    Call<CMEChallengeResponse> getCmeTopicQuestions(@Field("action") String action,
                                              @Field("cme_topic_id") String topicId);

    /**
     * correct_ans and wrong_ans are caller-formatted Strings sent with the topic and course ids.
     */
    @POST("cme_api/index.php")
    @FormUrlEncoded
    Call<CMEChallengeScoreResponse> addCmeChallengeScore(@Field("action") String action,
                                                         @Field("cme_topic_id") String topicId,
                                                         @Field("user_id") String userId,
                                                         @Field("correct_ans") String correctAns,
                                                         @Field("wrong_ans") String wrongAns,
                                                         @Field("cme_course_id") String cmeCourseId);

    /**
     * Sends user_id and post_id and reads a PostsResponse, the same model as the list calls.
     */
    @POST("SocialJavaApi/social/getSinglePost")
    @FormUrlEncoded
    Call<PostsResponse> getSinglePost(@Field("user_id") String user_id,
                                      @Field("post_id") String postId);

    /**
     * The Java parameter speciality is sent as action, so whatever the caller passes there selects
     * the Conference operation.
     */
    @POST("ConferenceDetails/Conference")
    @FormUrlEncoded
    Call<ConferenceResponse> getConnferenceData(@Field("userId") String userId,
                                                @Field("action") String speciality);

    /**
     * Same path as getConnferenceData with a real speciality field; the reply is read as
     * DetailsResponse.
     */
    @POST("ConferenceDetails/Conference")
    @FormUrlEncoded
    Call<DetailsResponse> getConferenceDetails(@Field("userId") String userId,
                             @Field("action") String action,
                             @Field("speciality") String speciality
    );

    /**
     * confId identifies the conference, and the reply is read as RegisterResponse.
     */
    @POST("ConferenceDetails/Conference")
    @FormUrlEncoded
    Call<RegisterResponse> getRegisteredDetails(@Field("userId") String userId,
                                              @Field("action") String action,
                                              @Field("confId") String confId
    );
    /**
     * evdator-offers-homescreen/home is shared by all the patient, session and chat calls, most read
     * as raw JsonObject. The action value picks the operation, and callers parse the fields
     * themselves.
     */
    @POST("evdator-offers-homescreen/home")
    @FormUrlEncoded
    Call<JsonObject> postAddPatientData(@Field("action") String action,
                                        @Field("doctorUserId") String doctorUserId,
                                        @Field("patientName") String patientName,
                                        @Field("patientMobile") String patientMobile
    );

    /**
     * Six String fields. The raw JsonObject reply is left for the caller to read.
     */
    @POST("evdator-offers-homescreen/home")
    @FormUrlEncoded
    Call<JsonObject> postCreateNewSession(@Field("action") String action,
                                          @Field("doctorUserId") String doctorUserId,
                                          @Field("doctorName") String doctorName,
                                          @Field("patientName") String patientName,
                                          @Field("patientMobile") String patientMobile,
                                          @Field("sessionName") String sessionName
    );

    // NEW CHAT API'S
    @POST("evdator-offers-homescreen/home")
    @FormUrlEncoded
    Call<JsonObject> sendChatMessage(@Field("action") String action,
                                     @Field("chatId") String chatId,
                                     @Field("senderUserId") String senderUserId,
                                     @Field("userName") String userName,
                                     @Field("msgType") int msgType,
                                     @Field("sentBy") int sentBy,
                                     @Field("message") String message);

    /**
     * Multipart twin of sendChatMessage. msgType and sentBy are RequestBody here rather than int,
     * so the caller builds their text bodies. Each array element becomes its own part, and a null
     * array adds none.
     */
    @POST("evdator-offers-homescreen/home")
    @Multipart
    Call<JsonObject> sendMediaChatMessage(@Part("action") RequestBody action,
                                     @Part("chatId") RequestBody chatId,
                                     @Part("senderUserId") RequestBody senderUserId,
                                     @Part("userName") RequestBody userName,
                                     @Part("msgType") RequestBody msgType,
                                     @Part("sentBy") RequestBody sentBy,
                                     @Part MultipartBody.Part[] images,
                                     @Part MultipartBody.Part[] videos);

    /**
     * Unlike most home calls, the reply is parsed into ChatDetailsModel. lastCount is an int, so
     * it is always sent.
     */
    @POST("evdator-offers-homescreen/home")
    @FormUrlEncoded
    Call<ChatDetailsModel> loadLoadChatMessages(@Field("action") String action,
                                    @Field("chatId") String chatId,
                                    @Field("doctorUserId") String doctorUserId,
                                    @Field("lastCount") int lastCount);

    /**
     * Sends chatId and messageId, and reads a raw JsonObject.
     */
    @POST("evdator-offers-homescreen/home")
    @FormUrlEncoded
    Call<JsonObject> deleteChatMessage(@Field("action") String action,
                                                   @Field("chatId") String chatId,
                                                   @Field("messageId") String messageId);

    /**
     * Returns an rx Observable of Response, so HTTP error statuses arrive as a value and only
     * failures with no HTTP response go to onError; the service needs an Rx call adapter.
     */
    @POST("evdator-offers-homescreen/home")
    @FormUrlEncoded
    Observable<Response<JsonObject>> getMedicalTests(@Field("action") String action);

    /**
     * Same Observable of Response wrapping as getMedicalTests, keyed by userId.
     */
    @POST("evdator-offers-homescreen/home")
    @FormUrlEncoded
    Observable<Response<JsonObject>> getHealthRecords(@Field("action") String action,
                                        @Field("userId") String userId);

    /**
     * Sends doctorUserId and recordId, and reads a raw JsonObject.
     */
    @POST("evdator-offers-homescreen/home")
    @FormUrlEncoded
    Call<JsonObject>deleteHealthRecord(@Field("action") String action,
                                            @Field("doctorUserId") String doctorUserId,
                                            @Field("recordId") String recordId);

    /**
     * Text values go in the URL as query parameters while only the images travel as multipart
     * parts. A null String query is omitted, and recordType and consentOptIn are ints, so they are
     * always present.
     */
    @POST("evdator-offers-homescreen/home")
    @Multipart
    Call<JsonObject> addPrescriptionWithMedia(@Query("action") String action,
                                   @Query("userId") String userId,
                                   @Query("recordName") String recordName,
                                   @Query("recordDescription") String recordDescription,
                                   @Query("recordType") int recordType,
                                   @Part MultipartBody.Part[] images,
                                   @Query("consentOptIn") int consentOptIn,
                                   @Query("doctorUserId") String doctorUserId,
                                   @Query("sessionId") String sessionId);

    /**
     * Two named text parts and one image part; a null image is left out.
     */
    @POST("evdator-offers-homescreen/home")
    @Multipart
    Call<JsonObject>addSignature(@Part("action") RequestBody action,
                                 @Part("recordId") RequestBody recordId,
                                 @Part MultipartBody.Part image);

    /**
     * Same values as addPrescriptionWithMedia but all sent as multipart text parts, with no images
     * and no query string.
     */
    @POST("evdator-offers-homescreen/home")
    @Multipart
    Call<JsonObject> addPrescriptionWOMedia(@Part("action") RequestBody action,
                                 @Part("userId") RequestBody userId,
                                 @Part("recordName") RequestBody recordName,
                                 @Part("recordDescription") RequestBody recordDescription,
                                 @Part("recordType") RequestBody recordType,
                                 @Part("consentOptIn") RequestBody consentOptIn,
                                 @Part("doctorUserId") RequestBody doctorUserId,
                                            @Part("sessionId") RequestBody sessionId);

    /**
     * The JsonObject is the whole request body, written by the converter, with no form or
     * multipart encoding.
     */
    @POST("evdator-offers-homescreen/UpdateSpecialPrescription")
    Call<JsonObject> updateSpecialPrescription(@Body JsonObject object);

    /**
     * Same JSON-body style as updateSpecialPrescription, on the add path.
     */
    @POST("evdator-offers-homescreen/AddSpecialPrescription")
    Call<JsonObject> addSpecialPrescription(@Body JsonObject object);

    /**
     * Query parameter layout of addPrescriptionWithMedia, with recordId in place of userId and
     * createdAt and s3linkKeep added.
     */
    @POST("evdator-offers-homescreen/home")
    @Multipart
    Call<JsonObject> updatePrescriptionWithMedia(@Query("action") String action,
                                              @Query("recordId") String recordId,
                                              @Query("recordName") String recordName,
                                              @Query("recordDescription") String recordDescription,
                                              @Query("recordType") int recordType,
                                              @Part MultipartBody.Part[] images,
                                              @Query("consentOptIn") int consentOptIn,
                                              @Query("doctorUserId") String doctorUserId,
                                              @Query("createdAt") String createdAt,
                                              @Query("s3linkKeep") String s3linkKeep,
                                              @Query("sessionId") String sessionId);

    /**
     * Multipart text-only twin of updatePrescriptionWithMedia; the values travel as parts, not as
     * a query string.
     */
    @POST("evdator-offers-homescreen/home")
    @Multipart
    Call<JsonObject>updatePrescriptionWOMedia(@Part("action") RequestBody action,
                                            @Part("recordId") RequestBody recordId,
                                            @Part("recordName") RequestBody recordName,
                                            @Part("recordDescription") RequestBody recordDescription,
                                            @Part("recordType") RequestBody recordType,
                                           @Part("consentOptIn") RequestBody consentOptIn,
                                           @Part("doctorUserId") RequestBody doctorUserId,
                                           @Part("createdAt") RequestBody createdAt,
                                            @Part("s3linkKeep") RequestBody s3linkKeep,
                                            @Part("sessionId") RequestBody sessionId
                                             );

    /**
     * Sends action and doctorUserId; the reply is parsed into PatientModel.
     */
    @POST("evdator-offers-homescreen/home")
    @FormUrlEncoded
    Call<PatientModel> getPatientByDoctor(@Field("action") String action,
                                          @Field("doctorUserId") String doctorUserId);

    /**
     * patientId links the chat to a patient; the raw JsonObject reply is read by the caller.
     */
    @POST("evdator-offers-homescreen/home")
    @FormUrlEncoded
    Call<JsonObject> createChat(@Field("action") String action,
                                 @Field("doctorUserId") String doctorUserId,
                                 @Field("doctorName") String doctorName,
                                 @Field("patientId") String patientId);

    /**
     * Same fields as getPastSessionsData but read into SessionDataModel instead of
     * PastSessionDataModel.
     */
    @POST("evdator-offers-homescreen/home")
    @FormUrlEncoded
    Call<SessionDataModel> getSessionsData(@Field("action") String action,
                                           @Field("doctorUserId") String doctorUserId,
                                           @Field("patientId") String patientId);

    /**
     * Twelve String fields. mobile and mobileWithoutCC are sent separately alongside countryCode,
     * so the caller supplies both forms.
     */
    @POST("evdator-offers-homescreen/home")
    @FormUrlEncoded
    Call<JsonObject> addPatientByDoctor(@Field("action") String action,
                                          @Field("doctorUserId") String doctorUserId,
                                          @Field("username") String username,
                                          @Field("mobile") String mobile,
                                          @Field("countryCode") String countryCode,
                                          @Field("mobileWithoutCC") String mobileWithoutCC,
                                          @Field("email") String email,
                                          @Field("gender") String gender,
                                          @Field("birthDate") String birthDate,
                                          @Field("locality") String locality,
                                          @Field("state") String state,
                                          @Field("district") String district);

    /**
     * Same request as getSessionsData; the reply is read as PastSessionDataModel.
     */
    @POST("evdator-offers-homescreen/home")
    @FormUrlEncoded
    Call<PastSessionDataModel> getPastSessionsData(@Field("action") String action,
                                                   @Field("doctorUserId") String doctorUserId,
                                                   @Field("patientId") String patientId);

    /**
     * Sends action and doctorUserId, and reads a raw JsonObject.
     */
    @POST("evdator-offers-homescreen/home")
    @FormUrlEncoded
    Call<JsonObject> getDoctorData(@Field("action") String action,
                                           @Field("doctorUserId") String doctorUserId);

    /**
     * Unlike the other home calls, nothing is sent as a form field: the whole request is this
     * JsonObject, serialized by the converter.
     */
    @POST("evdator-offers-homescreen/home")
    Call<JsonObject> addNewPatient(@Body JsonObject jsonObject);

    /**
     * Sends action and doctorUserId, and reads a raw JsonObject.
     */
    @POST("evdator-offers-homescreen/home")
    @FormUrlEncoded
    Call<JsonObject> get_patient_session_data(@Field("action") String action,
                                              @Field("doctorUserId") String doctorUserId);

    /**
     * startOrStop is a String chosen by the caller, sent with patientUserId and sessionId.
     */
    @POST("evdator-offers-homescreen/home")
    @FormUrlEncoded
    Call<JsonObject> startOrStopPatientSession(@Field("action") String action,
                                              @Field("patientUserId") String patientUserId,
                                                @Field("sessionId") String sessionId,
                                                @Field("startOrStop") String startOrStop);

    /**
     * Sends chatId, messageId and doctorUserId as Strings, and reads a raw JsonObject.
     */
    @POST("evdator-offers-homescreen/home")
    @FormUrlEncoded
    Call<JsonObject> updateLastReadMessage(@Field("action") String action,
                                                      @Field("chatId") String chatId,
                                                      @Field("messageId") String messageId,
                                                      @Field("doctorUserId") String doctorUserId);


    /**
     * Doctor-side twin of startOrStopPatientSession, keyed by doctorUserId.
     */
    @POST("evdator-offers-homescreen/home")
    @FormUrlEncoded
    Call<JsonObject> startOrStopDoctorSession(@Field("action") String action,
                                               @Field("doctorUserId") String doctorUserId,
                                               @Field("sessionId") String sessionId,
                                               @Field("startOrStop") String startOrStop);


    /**
     * Sends commentText with doctorUserId and sessionId, and reads a raw JsonObject.
     */
    @POST("evdator-offers-homescreen/home")
    @FormUrlEncoded
    Call<JsonObject> addSessionComment(@Field("action") String action,
                                              @Field("doctorUserId") String doctorUserId,
                                              @Field("sessionId") String sessionId,
                                              @Field("commentText") String commentText);


    /**
     * Observable of Response, like getMedicalTests, keyed by doctor, patient and session.
     */
    @POST("evdator-offers-homescreen/home")
    @FormUrlEncoded
    Observable<Response<JsonObject>> getPrescriptionBySession(@Field("action") String action,
                                                       @Field("doctorUserId") String doctorUserId,
                                                       @Field("patientId") String patientId,
                                                       @Field("sessionId") String sessionId);

    /**
     * Sends action and searchKey, and reads the reply into DrugDataModel.
     */
    @POST("evdator-offers-homescreen/home")
    @FormUrlEncoded
    Call<DrugDataModel> getNRCSDrugData(@Field("action") String action,
                                            @Field("searchKey") String searchKey);


}
