/*
 * Builds the Retrofit client for the app's backend and declares every endpoint it calls. Each call
 * to getApiService reads the DEBUG preference, picks the production or test base address from
 * string resources, asks XApi for a Retrofit instance at that address and creates a proxy for
 * ApiService. Callers subscribe to the returned Flowable. Retrofit then turns the method's
 * annotations into a request and converts the reply body into the declared Results class.
 */
package com.quarenix.zhishu.app.net;

import com.droidlover.xdroidmvp.net.XApi;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.App;
import com.quarenix.zhishu.app.kit.AppSetting;
import com.quarenix.zhishu.app.model.AddressListResults;
import com.quarenix.zhishu.app.model.AddressResults;
import com.quarenix.zhishu.app.model.AdConfigResults;
import com.quarenix.zhishu.app.model.AliPrePayOrderResults;
import com.quarenix.zhishu.app.model.BannerListResults;
import com.quarenix.zhishu.app.model.BaseResults;
import com.quarenix.zhishu.app.model.CheckVersionResults;
import com.quarenix.zhishu.app.model.GoodInfoResult;
import com.quarenix.zhishu.app.model.GoodsListResults;
import com.quarenix.zhishu.app.model.HomeTaskResults;
import com.quarenix.zhishu.app.model.MyAwardResults;
import com.quarenix.zhishu.app.model.MyGroupListResults;
import com.quarenix.zhishu.app.model.MyNoticeListResults;
import com.quarenix.zhishu.app.model.MyOrderListResults;
import com.quarenix.zhishu.app.model.NoticeDetailResults;
import com.quarenix.zhishu.app.model.OrderDetailResults;
import com.quarenix.zhishu.app.model.OrderRatingResults;
import com.quarenix.zhishu.app.model.OrderRefundResults;
import com.quarenix.zhishu.app.model.QueryOrderExpressResults;
import com.quarenix.zhishu.app.model.QueryOrderResults;
import com.quarenix.zhishu.app.model.ShopClassResults;
import com.quarenix.zhishu.app.model.ShopOrderListResults;
import com.quarenix.zhishu.app.model.SignInfoRueslts;
import com.quarenix.zhishu.app.model.TaskChildDetailResults;
import com.quarenix.zhishu.app.model.UserInfoResults;
import com.quarenix.zhishu.app.model.WxPrePayOrderResults;
import com.quarenix.zhishu.app.model.isSignResults;

import io.reactivex.Flowable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The app's backend. Every reply carries code (0 = success) and msg; the token travels in the
 * "token" header. Paged lists take current (from 1) and size.
 */
public class Api {

    /**
     * The address comes from the resources. SettingActivity's environment switch stores DEBUG,
     * which picks the test setting instead.
     */
    public static String getApiBaseUrl() {
        // Read on every call and not cached, so after the DEBUG switch changes, the next
        // getApiService call passes the other address. A true value selects the test address.
        boolean debug = AppSetting.Initial(App.getContext()).getBooleanPreferences("DEBUG");
        // Retrofit requires a base URL that ends in a slash. The paths below have no leading
        // slash, so they are appended: a base path of /api/ plus user/login gives /api/user/login,
        // whereas a leading slash on the path would replace /api/.
        return App.getContext().getString(debug ? R.string.api_base_url_test : R.string.api_base_url);
    }

    /**
     * Creates a new proxy on every call, so the result carries the base address current at that
     * moment. A caller that keeps the proxy keeps that address even after DEBUG changes.
     */
    public static ApiService getApiService() {
        // create builds a dynamic proxy. A request is sent only when a returned Flowable is
        // subscribed, and a new request is sent on each subscription.
        return XApi.getInstance().getRetrofit(getApiBaseUrl(), true).create(ApiService.class);
    }

    /**
     * Every method returns a Flowable that emits one converted reply and completes. An HTTP error
     * status arrives as an error signal, but a reply that reports failure in its code still
     * arrives as a normal item that the caller must check.
     */
    public interface ApiService {

        // ---- app ----

        /** type is the ad platform ("csj"); tenancyId is the channel or "". */
        @GET("advertiser/config/list")
        Flowable<AdConfigResults> getAdConfig(@Query("type") String type, @Query("tenancyId") String tenancyId);

        /**
         * Overload of the call above with the token header added. Retrofit leaves out a null
         * header, so passing null here sends the same request as the other overload.
         */
        @GET("advertiser/config/list")
        Flowable<AdConfigResults> getAdConfig(@Header("token") String token, @Query("type") String type, @Query("tenancyId") String tenancyId);

        /** Body {versionCode, packageName, usertenancyId}. */
        @POST("app/version/check")
        Flowable<CheckVersionResults> getNewVersion(@Body RequestBody body);

        /** A server parameter by key: delete_user, sign_rules, sign_award. */
        @GET("sys/param/value")
        Flowable<BaseResults> checkValue(@Query("paramKey") String paramKey);

        /** Multipart part "file"; the stored picture's address comes back in url. */
        @Multipart
        @POST("sys/file/upload")
        Flowable<BaseResults> upload(@Part MultipartBody.Part file);

        // ---- account ----

        /**
         * type: phone_msg_register, phone_msg_reset_password or phone_msg_login. The code is kept
         * for the pair (mobile, time), and the later call sends the same time.
         */
        @FormUrlEncoded
        @POST("sys/sms/send")
        Flowable<BaseResults> sendCode(@Field("mobile") String mobile, @Field("type") String type, @Field("time") String time,
                                       @Field("captcha") String captcha, @Field("captchaKey") String captchaKey);

        /** Replies with token. */
        @FormUrlEncoded
        @POST("user/register")
        Flowable<BaseResults> register(@Field("mobile") String mobile, @Field("password") String password,
                                       @Field("time") String time, @Field("smsCode") String smsCode);

        /** Replies with token. */
        @FormUrlEncoded
        @POST("user/login")
        Flowable<BaseResults> login(@Field("mobile") String mobile, @Field("password") String password);

        /** Replies with token. */
        @FormUrlEncoded
        @POST("user/login/sms")
        Flowable<BaseResults> loginBySms(@Field("mobile") String mobile, @Field("time") String time, @Field("smsCode") String smsCode);

        /** Sets a new password after an SMS code of type phone_msg_reset_password. */
        @FormUrlEncoded
        @POST("user/password/reset")
        Flowable<BaseResults> changePassword(@Field("mobile") String mobile, @Field("time") String time,
                                             @Field("smsCode") String smsCode, @Field("password") String password);

        /**
         * Ends the token's session on the server. Nothing here clears a token kept on the device,
         * so the caller must do that.
         */
        @POST("user/logout")
        Flowable<BaseResults> logout(@Header("token") String token);

        /** Files an account-deletion request. */
        @POST("user/delete")
        Flowable<BaseResults> requestDeleteUser(@Header("token") String token);

        /** data is the UserEntity kept under USER_INFO; integral is the coin balance. */
        @GET("user/info")
        Flowable<UserInfoResults> getUserInfo(@Header("token") String token);

        /** Body {header, nickname, birth, gender}. */
        @POST("user/info/edit")
        Flowable<BaseResults> modifyUserInfo(@Header("token") String token, @Body RequestBody body);

        /** Real-name check, body {name, idCard}. */
        @POST("user/certification")
        Flowable<BaseResults> certification(@Header("token") String token, @Body RequestBody body);

        /**
         * Takes current then size, while getHomeTaskList and getGoodsList take size first. Both
         * are ints, so swapped arguments still compile.
         */
        @GET("user/award/list")
        Flowable<MyAwardResults> getMyAwardList(@Header("token") String token, @Query("current") int current, @Query("size") int size);

        /**
         * data.total counts the members across all pages, while records holds only the requested
         * page.
         */
        @GET("user/team/list")
        Flowable<MyGroupListResults> getMyGroupList(@Header("token") String token, @Query("current") int current, @Query("size") int size);

        /**
         * Sends no token header, so the notice list and the detail below are fetched the same way
         * for every user.
         */
        @GET("notice/mobile/list")
        Flowable<MyNoticeListResults> getNoticeList(@Query("current") int current, @Query("size") int size);

        /**
         * noticeId is the value from a row of getNoticeList.
         */
        @GET("notice/mobile/detail")
        Flowable<NoticeDetailResults> getNoticeDetail(@Query("noticeId") String noticeId);

        // ---- tasks ----

        @GET("advertiser/home/mobile/bannerList")
        Flowable<BannerListResults> getHomeBannerList();

        /**
         * size comes before current here. Retrofit leaves a null keyword out of the query string.
         */
        @GET("task/child/mobile/list")
        Flowable<HomeTaskResults> getHomeTaskList(@Header("token") String token, @Query("size") int size,
                                                  @Query("current") int current, @Query("keyword") String keyword);

        /**
         * Sends the token so that the reply can carry this user's alreadyApply, orderId and
         * orderStatus along with the task fields.
         */
        @GET("task/child/mobile/detail")
        Flowable<TaskChildDetailResults> getTaskChildDetail(@Header("token") String token, @Query("taskChildId") String taskChildId);

        /** Claims the task; data.orderId is the new task order. */
        @FormUrlEncoded
        @POST("task/child/mobile/apply")
        Flowable<TaskChildDetailResults> getTaskChild(@Header("token") String token, @Field("taskChildId") String taskChildId);

        /** orderStatus -1 lists all. */
        @GET("task/order/mobile/list")
        Flowable<MyOrderListResults> getMyOrderList(@Header("token") String token, @Query("current") int current,
                                                    @Query("size") int size, @Query("orderStatus") int orderStatus);

        /**
         * orderId comes from a MyOrderListResults row or from the getTaskChild reply.
         */
        @GET("task/order/mobile/detail")
        Flowable<OrderDetailResults> getOrderDetail(@Header("token") String token, @Query("orderId") String orderId);

        /** Hands in the uploaded screenshot; the order then waits for review. */
        @FormUrlEncoded
        @POST("task/order/mobile/submit")
        Flowable<BaseResults> submitTaskOrder(@Header("token") String token, @Field("orderId") String orderId,
                                              @Field("fileUrl") String fileUrl, @Field("orderRemark") String orderRemark);

        // ---- sign-in ----

        @GET("sign/manager/info")
        Flowable<SignInfoRueslts> getSignInfo(@Header("token") String token);

        /** data is true when today's sign-in is done. */
        @GET("sign/manager/isSign")
        Flowable<isSignResults> querySign(@Header("token") String token);

        /** Signs in with a card code, body {secretId}. */
        @POST("sign/manager/sign2code")
        Flowable<BaseResults> sign2code(@Header("token") String token, @Body RequestBody body);

        /**
         * Same envelope as sign2code, but posts to the plain sign path. The interface fixes no
         * body contents, so the caller builds them.
         */
        @POST("sign/manager/sign")
        Flowable<BaseResults> sign(@Header("token") String token, @Body RequestBody body);

        /** Claims the cycle's extra reward. */
        @POST("sign/manager/extra")
        Flowable<BaseResults> signExtra(@Header("token") String token);

        // ---- shop ----

        @GET("good/classify/list")
        Flowable<ShopClassResults> getShopClassList();

        /**
         * size comes before current. classifyId comes from getShopClassList. Retrofit leaves out
         * any String filter that is null, so this one method serves both the category view and the
         * keyword view.
         */
        @GET("good/info/list")
        Flowable<GoodsListResults> getGoodsList(@Query("size") int size, @Query("current") int current,
                                                @Query("classifyId") String classifyId, @Query("keyword") String keyword);

        /**
         * Same path as getGoodsList, but it sends no classifyId parameter at all.
         */
        @GET("good/info/list")
        Flowable<GoodsListResults> searchGoodList(@Query("size") int size, @Query("current") int current, @Query("keyword") String keyword);

        /** Body {goodId}. */
        @POST("good/info/detail")
        Flowable<GoodInfoResult> getGoodInfo(@Header("token") String token, @Body RequestBody body);

        /** action is "save" or "delete", body {goodId}. */
        @POST("good/collect/{action}")
        Flowable<BaseResults> collect(@Path("action") String action, @Header("token") String token, @Body RequestBody body);

        /**
         * AddressResults is shared with getAddressById, so the default address and a chosen
         * address are read the same way.
         */
        @GET("user/address/default")
        Flowable<AddressResults> getDefaultAdd(@Header("token") String token);

        /**
         * addressId comes from a getAddressList entry.
         */
        @GET("user/address/detail")
        Flowable<AddressResults> getAddressById(@Header("token") String token, @Query("addressId") String addressId);

        /**
         * The only address call with a list reply. It is not paged, so it takes no current or
         * size.
         */
        @GET("user/address/list")
        Flowable<AddressListResults> getAddressList(@Header("token") String token);

        /** Body {contacts, mobile, province, detailed, isDefault}. */
        @POST("user/address/save")
        Flowable<BaseResults> saveAddress(@Header("token") String token, @Body RequestBody body);

        /** Body {addressId, ...the fields to change}. */
        @POST("user/address/edit")
        Flowable<BaseResults> editAddress(@Header("token") String token, @Body RequestBody body);

        /** Body {addressId}. */
        @POST("user/address/delete")
        Flowable<BaseResults> deleteAddress(@Header("token") String token, @Body RequestBody body);

        /** Body {goodId, goodNumber, addressId}; replies with orderId. */
        @POST("good/order/submit")
        Flowable<BaseResults> submit(@Header("token") String token, @Body RequestBody body);

        /**
         * orderId is the one returned by submit. The same id drives the payment, express, refund
         * and rating calls below.
         */
        @GET("good/order/detail")
        Flowable<QueryOrderResults> queryOrder(@Header("token") String token, @Query("orderId") String orderId);

        /**
         * Same path as getShopOrderList without orderStatus, so the server gets no status filter.
         */
        @GET("good/order/list")
        Flowable<ShopOrderListResults> getShopOrderAllList(@Header("token") String token, @Query("current") int current, @Query("size") int size);

        /**
         * current, size and orderStatus are all ints, so the compiler does not catch a wrong
         * argument order. Use getShopOrderAllList for orders in every state.
         */
        @GET("good/order/list")
        Flowable<ShopOrderListResults> getShopOrderList(@Header("token") String token, @Query("current") int current,
                                                        @Query("size") int size, @Query("orderStatus") int orderStatus);

        /** Body {orderId}. */
        @POST("good/order/cancel")
        Flowable<BaseResults> cancelOrder(@Header("token") String token, @Body RequestBody body);

        /** Body {orderId}. */
        @POST("good/order/confirmReceipt")
        Flowable<BaseResults> confirmReceipt(@Header("token") String token, @Body RequestBody body);

        /** Body {orderId}. */
        @POST("pay/wx/prePay")
        Flowable<WxPrePayOrderResults> getPrePayorder(@Header("token") String token, @Body RequestBody body);

        /** Body {orderId}; data is the signed order string. */
        @POST("pay/ali/prePay")
        Flowable<AliPrePayOrderResults> getAliPrePayorder(@Header("token") String token, @Body RequestBody body);

        /**
         * The reply needs two parses: Retrofit converts the envelope, then the caller parses
         * data.logisticsInfo itself.
         */
        @GET("good/order/express")
        Flowable<QueryOrderExpressResults> queryOrderExpress(@Header("token") String token, @Query("orderId") String orderId);

        /** Body {orderId, refundCause, isReceiveGood}. */
        @POST("good/refund/submit")
        Flowable<BaseResults> submitRefund(@Header("token") String token, @Body RequestBody body);

        /**
         * Looked up by orderId, not refundId, so this reply is where the refundId needed by
         * refundCancel and submitLogistics comes from.
         */
        @GET("good/refund/detail")
        Flowable<OrderRefundResults> queryOrderRefundDetail(@Header("token") String token, @Query("orderId") String orderId);

        /** Body {orderId, refundId}. */
        @POST("good/refund/cancel")
        Flowable<BaseResults> refundCancel(@Header("token") String token, @Body RequestBody body);

        /** The return waybill, body {refundId, orderId, expressBrand, expressOrderNo}. */
        @POST("good/refund/logistics")
        Flowable<BaseResults> submitLogistics(@Header("token") String token, @Body RequestBody body);

        /** Body {goodId, orderId, appraiseComment, appraiseGrade, attitudeAppraiseGrade, logisticsAppraiseGrade}. */
        @POST("good/appraise/submit")
        Flowable<BaseResults> submitRating(@Header("token") String token, @Body RequestBody body);

        /**
         * Reads back what submitRating posted, keyed by orderId alone, whereas submitting also
         * needs goodId.
         */
        @GET("good/appraise/detail")
        Flowable<OrderRatingResults> queryOrderRating(@Header("token") String token, @Query("orderId") String orderId);
    }
}
