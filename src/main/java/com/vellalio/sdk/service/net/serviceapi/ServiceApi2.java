package com.vellalio.sdk.service.net.serviceapi;

import com.vellalio.sdk.bean.BaseResponse;
import com.vellalio.sdk.bean.PageBean;
import com.vellalio.sdk.bean.account.UserInfo;
import com.vellalio.sdk.bean.gift.GiftItem;
import com.vellalio.sdk.bean.gift.MyGiftItem;
import com.vellalio.sdk.bean.my.IssueItem;
import com.vellalio.sdk.bean.voucher.MyVoucherItem;
import com.vellalio.sdk.bean.voucher.VoucherItem;
import com.vellalio.sdk.bean.water.OrderInfoBean;
import com.vellalio.sdk.bean.water.OrderItem;
import com.vellalio.sdk.service.net.req.ReqOrder;
import com.vellalio.sdk.service.net.req.ReqOrderInfo;
import com.vellalio.sdk.util.Constants;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The account and billing service at Constants.API_BASE_URL. */
public interface ServiceApi2 {

    /**
     * Built on the first call; class initialization makes that happen once only.
     */
    static ServiceApi2 getInstance() {
        return Holder.INSTANCE;
    }

    final class Holder {
        static final ServiceApi2 INSTANCE = new Retrofit.Builder()
                .baseUrl(Constants.API_BASE_URL + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ServiceApi2.class);
    }

    @FormUrlEncoded
    @POST("v2.User/login")
    Observable<BaseResponse<UserInfo>> login(@Field("username") String username, @Field("password") String password);

    @FormUrlEncoded
    @POST("v2.Gift/list")
    Observable<BaseResponse<PageBean<GiftItem>>> gift(@Field("username") String username, @Field("token") String token, @Field("page") int page);

    @FormUrlEncoded
    @POST("v2.Gift/receive")
    Observable<BaseResponse<String>> giftReceive(@Field("username") String username, @Field("token") String token, @Field("id") String id);

    @FormUrlEncoded
    @POST("v2.Gift/my")
    Observable<BaseResponse<PageBean<MyGiftItem>>> myGift(@Field("username") String username, @Field("token") String token, @Field("page") int page);

    @FormUrlEncoded
    @POST("v2.Service/issues")
    Observable<BaseResponse<PageBean<IssueItem>>> service(@Field("username") String username, @Field("token") String token, @Field("page") int page);

    @FormUrlEncoded
    @POST("v2.Voucher/list")
    Observable<BaseResponse<PageBean<VoucherItem>>> voucher(@Field("username") String username, @Field("token") String token, @Field("page") int page);

    /**
     * Object: the reply's data is taken in whatever shape it has.
     */
    @FormUrlEncoded
    @POST("v2.Voucher/receive")
    Observable<BaseResponse<Object>> voucherReceive(@Field("username") String username, @Field("token") String token, @Field("id") String id);

    /**
     * type is sent again with every page of the list.
     */
    @FormUrlEncoded
    @POST("v2.Voucher/my")
    Observable<BaseResponse<PageBean<MyVoucherItem>>> myVoucher(@Field("username") String username, @Field("token") String token, @Field("page") int page, @Field("type") String type);

    @FormUrlEncoded
    @POST("v2.Voucher/convert")
    Observable<BaseResponse<Object>> voucherConvert(@Field("username") String username, @Field("token") String token, @Field("code") String code);

    /**
     * The order calls send JSON bodies, not form fields, so their keys are the Req classes' field
     * names.
     */
    @POST("v2.Order/list")
    Observable<BaseResponse<PageBean<OrderItem>>> order(@Body ReqOrder req);

    @POST("v2.Order/info")
    Observable<BaseResponse<OrderInfoBean>> orderInfo(@Body ReqOrderInfo req);

    @POST("v2.Order/cancel")
    Observable<BaseResponse<Object>> cancelOrder(@Body ReqOrderInfo req);
}
