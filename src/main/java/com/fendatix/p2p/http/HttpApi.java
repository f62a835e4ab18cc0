/*
 * Declares the app's server calls for Retrofit; HttpManager builds the implementation with a Gson
 * converter and an RxJava2 call adapter. Nearly every call goes to the same relative path,
 * invoke.do, and passes all its arguments in one map, so the map's contents alone tell the server
 * which operation is meant. Each method returns a cold Observable: nothing is sent until it is
 * subscribed. The body is parsed into BaseResponse with the declared data type, with PageResponse
 * inside it for paged lists. Shared parameters such as platform and device id are added per
 * request by HttpManager's client, not declared here.
 */
package com.fendatix.p2p.http;

import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.lib.bean.PageResponse;
import com.fendatix.p2p.bean.AddCarInfoBean;
import com.fendatix.p2p.bean.BalanceBean;
import com.fendatix.p2p.bean.BannerBean;
import com.fendatix.p2p.bean.BillDetailBean;
import com.fendatix.p2p.bean.CameraMemberRealAutBean;
import com.fendatix.p2p.bean.CarControlBean;
import com.fendatix.p2p.bean.CarEarnBean;
import com.fendatix.p2p.bean.CarEarnDetailBean;
import com.fendatix.p2p.bean.CarLogAllBean;
import com.fendatix.p2p.bean.CarLogDetailBean;
import com.fendatix.p2p.bean.ChargeStatusBean;
import com.fendatix.p2p.bean.CompensationReasonBean;
import com.fendatix.p2p.bean.ConfirmOrderStatusBean;
import com.fendatix.p2p.bean.DepositBean;
import com.fendatix.p2p.bean.DrivingLicenseInBean;
import com.fendatix.p2p.bean.EvaluateRecordBean;
import com.fendatix.p2p.bean.GroupIdBean;
import com.fendatix.p2p.bean.HomePageBean;
import com.fendatix.p2p.bean.InsurancesCompanyBean;
import com.fendatix.p2p.bean.InviteHistoryBean;
import com.fendatix.p2p.bean.LoginBean;
import com.fendatix.p2p.bean.LogoutBean;
import com.fendatix.p2p.bean.MeContentBean;
import com.fendatix.p2p.bean.MessageBean;
import com.fendatix.p2p.bean.MessageCountBean;
import com.fendatix.p2p.bean.MessageDetailBean;
import com.fendatix.p2p.bean.OrderChargingDetailBean;
import com.fendatix.p2p.bean.OrderDetailBean;
import com.fendatix.p2p.bean.OwnerApplyCancelOrderBean;
import com.fendatix.p2p.bean.OwnerCancelOrderReasonBean;
import com.fendatix.p2p.bean.OwnerPayCancelBean;
import com.fendatix.p2p.bean.OwnerPpCarShareBean;
import com.fendatix.p2p.bean.OwnerProfitBean;
import com.fendatix.p2p.bean.PlatformActiveBean;
import com.fendatix.p2p.bean.PlatformDealBean;
import com.fendatix.p2p.bean.RealNameInfoBean;
import com.fendatix.p2p.bean.SaleSearchBean;
import com.fendatix.p2p.bean.UpKeepBean;
import com.fendatix.p2p.bean.UpOrDownLineBean;
import com.fendatix.p2p.bean.UpdateBean;
import com.fendatix.p2p.bean.UploadBaseResponse;
import com.fendatix.p2p.bean.ViolationBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

public interface HttpApi {

    //for test
    @GET("invoke.do")
    Observable<BaseResponse> test();

    /*------------------------------------以下为接口----------------------------------------*/

    /**
     * 用户登录
     */
    @FormUrlEncoded
    @POST("invoke.do")
    Observable<BaseResponse<LoginBean>> login(@FieldMap Map<String,Object> data);

    /**
     * 确认实名认证
     */
    @GET("invoke.do")
    Observable<BaseResponse> confirmRealNameAuth(@QueryMap Map<String, Object> data);


    /**
     * Like the other calls that return a bare BaseResponse, this one declares no data type, so
     * only the shared envelope is parsed from the reply.
     */
    @GET("invoke.do")
    Observable<BaseResponse> getVerifyCode(@QueryMap Map<String, Object> data);

    /**
     * 获取支付短信验证码
     */
    @GET("invoke.do")
    Observable<BaseResponse> getPaySms(@QueryMap Map<String, Object> data);

    /**
     * 判断充电费是否支付确认
     */
    @GET("invoke.do")
    Observable<BaseResponse<ChargeStatusBean>> getChargStates(@QueryMap Map<String, Object> data);

    /**
     * 获取群组列表
     */
    @GET("invoke.do")
    Observable<BaseResponse<GroupIdBean>> getHxGroups(@QueryMap Map<String, Object> data);

    /**
     * 退出登录
     */
    @GET("invoke.do")
    Observable<BaseResponse<LogoutBean>> logout(@QueryMap Map<String, Object> data);

    /**
     * 更新用户信息
     */
    @GET("invoke.do")
    Observable<BaseResponse> updateMemberInfo(@QueryMap Map<String, Object> data);

    /**
     * 首页
     */
    @GET("invoke.do")
    Observable<BaseResponse<HomePageBean>> homePage(@QueryMap Map<String, Object> data);

    /**
     * 轮播图
     */
    @GET("invoke.do")
    Observable<BaseResponse<BannerBean>> activeHome(@QueryMap Map<String, Object> data);

    /**
     * 版本更新
     */

    @GET("invoke.do")
    Observable<BaseResponse<UpdateBean>> appUpgrade(@QueryMap Map<String, Object> data);

    /**
     * 获取用户信息
     */
    @GET("invoke.do")
    Observable<BaseResponse<MeContentBean>> getUserInfo(@QueryMap Map<String, Object> data);

    /**
     * 订单详情
     */
    @GET("invoke.do")
    Observable<BaseResponse<OrderDetailBean>> ownerOrderDetial(@QueryMap Map<String, Object> data);

    /**
     * 车主订单列表
     */
    @GET("invoke.do")
    Observable<BaseResponse<PageResponse<OrderDetailBean>>> ownerOrderList(@QueryMap Map<String, Object> data);

    /**
     * 获取车辆信息
     */
    @GET("invoke.do")
    Observable<BaseResponse<AddCarInfoBean>> getPPCarInfo(@QueryMap Map<String, Object> data);

    /**
     * 车主评价
     */
    @GET("invoke.do")
    Observable<BaseResponse> ownerEvaluation(@QueryMap Map<String, Object> data);

    /**
     * 车主估计车主分红
     */
    @GET("invoke.do")
    Observable<BaseResponse<OwnerProfitBean>> getOwnerProfit(@QueryMap Map<String, Object> data);

    /**
     * 车主绑定的车的信息
     */
    @GET("invoke.do")
    Observable<BaseResponse<OwnerPpCarShareBean>> getOwnerPpCarInt(@QueryMap Map<String, Object> data);

    /**
     * 车主控车
     */
    @GET("invoke.do")
    Observable<BaseResponse<CarControlBean>> ownerControlCar(@QueryMap Map<String, Object> data);

    /**
     * 设置车辆其他信息
     */
    @GET("invoke.do")
    Observable<BaseResponse> setPpCarOther(@QueryMap Map<String, Object> data);

    /**
     * 车辆上下架
     */
    @GET("invoke.do")
    Observable<BaseResponse<UpOrDownLineBean>> upLine(@QueryMap Map<String, Object> data);

    /**
     * Counterpart of upLine. Unlike upLine it declares no data type, so only the BaseResponse
     * envelope is read, although both go to invoke.do and differ only in the map passed.
     */
    @GET("invoke.do")
    Observable<BaseResponse> downLine(@QueryMap Map<String, Object> data);

    /**
     * 车主查询日志
     */
    @GET("invoke.do")
    Observable<BaseResponse<CarLogAllBean>> getDriveRecord(@QueryMap Map<String, Object> data);

    /**
     * 车主查询日志详情
     */
    @GET("invoke.do")
    Observable<BaseResponse<CarLogDetailBean>> getDriveDetial(@QueryMap Map<String, Object> data);

    /**
     * 我的进行中的订单
     */
    @GET("invoke.do")
    Observable<BaseResponse<CarEarnBean>> myRecentOrders(@QueryMap Map<String, Object> data);

    /**
     * 我的进行中的订单详情
     */
    @GET("invoke.do")
    Observable<BaseResponse<CarEarnDetailBean>> myRecentOrdersDetail(@QueryMap Map<String, Object> data);

    /**
     * 获取保险公司列表
     */
    @GET("invoke.do")
    Observable<BaseResponse<InsurancesCompanyBean>> getInsurances(@QueryMap Map<String, Object> data);

    /**
     * 车主出险上报提交接口
     */
    @GET("invoke.do")
    Observable<BaseResponse> leaveMessage(@QueryMap Map<String, Object> data);

    /**
     * 出险留言上传图片
     */
    @Multipart
    // The braces go percent-encoded: OkHttp sends them raw, and a server may refuse a raw brace.
    @POST("upload/ossup.do?json=%7B'app':'YOUR_APP_ID','key':'YOUR_UPLOAD_KEY'%7D")
    Observable<UploadBaseResponse<String>> uploadImageFile(@Part MultipartBody.Part file, @PartMap Map<String, Object> args);

    /**
     * 车主车辆列表
     */
    @GET("invoke.do")
    Observable<BaseResponse<PageResponse<SaleSearchBean>>> search(@QueryMap Map<String, Object> data);

    /**
     * 查询注册来源
     */
    @GET("invoke.do")
    Observable<BaseResponse<InviteHistoryBean>> getInviteHistory(@QueryMap Map<String, Object> data);

    /**
     * 确认订单查询开关
     */
    @GET("invoke.do")
    Observable<BaseResponse<ConfirmOrderStatusBean>> getOrderStatus(@QueryMap Map<String, Object> data);

    /**
     * 接单
     */
    @GET("invoke.do")
    Observable<BaseResponse> orderReceive(@QueryMap Map<String, Object> data);

    /**
     * 车辆解约-取消
     */
    @GET("invoke.do")
    Observable<BaseResponse> cancelPlatformDeal(@QueryMap Map<String, Object> data);

    /**
     * 车辆解约-发起
     */
    @GET("invoke.do")
    Observable<BaseResponse<PlatformDealBean>> platformDeal(@QueryMap Map<String, Object> data);

    /**
     * 获取车主活动列表
     */
    @GET("invoke.do")
    Observable<BaseResponse<PageResponse<PlatformActiveBean>>> platformActive(@QueryMap Map<String, Object> data);

    /**
     * 车主撤回取消订单申请
     */
    @GET("invoke.do")
    Observable<BaseResponse> ownerRevokeCancelOrder(@QueryMap Map<String, Object> data);

    /**
     * 查询车主取消订单申请结果
     */
    @GET("invoke.do")
    Observable<BaseResponse<OwnerApplyCancelOrderBean>> ownerApplyCancelOrder(@QueryMap Map<String, Object> data);

    /**
     * 车主发起取消订单
     */
    @GET("invoke.do")
    Observable<BaseResponse<OwnerPayCancelBean>> ownerPayCancel(@QueryMap Map<String, Object> data);

    /**
     * 取消订单原因
     */
    @GET("invoke.do")
    Observable<BaseResponse<OwnerCancelOrderReasonBean>> ownerCancelOrderReason(@QueryMap Map<String, Object> data);

    /**
     * 充电订单详情
     */
    @GET("invoke.do")
    Observable<BaseResponse<OrderChargingDetailBean>> orderChargingDetial(@QueryMap Map<String, Object> data);

    /**
     * 申请理赔
     */
    @GET("invoke.do")
    Observable<BaseResponse> applyCompensation(@QueryMap Map<String, Object> data);


    /**
     * 获取申请理赔原因
     */
    @GET("invoke.do")
    Observable<BaseResponse<CompensationReasonBean>> compensationReason(@QueryMap Map<String, Object> data);

    /**
     * 预约保养
     */
    @GET("invoke.do")
    Observable<BaseResponse> commonUpKeep(@QueryMap Map<String, Object> data);

    /**
     * 预约保养
     */
    @GET("invoke.do")
    Observable<BaseResponse<UpKeepBean>> upKeep(@QueryMap Map<String, Object> data);

    /**
     * 查询车主账户当前余额
     */
    @GET("invoke.do")
    Observable<BaseResponse<BalanceBean>> getBalance(@QueryMap Map<String, Object> data);

    /**
     * 车主账户提现
     */
    @GET("invoke.do")
    Observable<BaseResponse> withDrawalMoney(@QueryMap Map<String, Object> data);

    /**
     * 车主账户充值
     */
    @GET("invoke.do")
    Observable<BaseResponse<DepositBean>> topUpMoney(@QueryMap Map<String, Object> data);

    /**
     * 查询账户流水
     */
    @GET("invoke.do")
    Observable<BaseResponse<PageResponse<BillDetailBean>>> getBillList(@QueryMap Map<String, Object> data);

    /**
     * 确认驾驶证信息
     */
    @GET("invoke.do")
    Observable<BaseResponse> confirmDrivingLicen(@QueryMap Map<String, Object> data);

    /**
     * 我的通知列表
     */
    @GET("invoke.do")
    Observable<BaseResponse<PageResponse<MessageBean>>> msgList(@QueryMap Map<String, Object> data);

    /**
     * 我的通知详情
     */
    @GET("invoke.do")
    Observable<BaseResponse<MessageDetailBean>> msgDetail(@QueryMap Map<String, Object> data);

    /**
     * 驾驶证录入结果
     */
    @GET("invoke.do")
    Observable<BaseResponse<DrivingLicenseInBean>> getDrivingLicenseIn(@QueryMap Map<String, Object> data);

    /**
     * 查询车主实名认证信息
     */
    @GET("invoke.do")
    Observable<BaseResponse<RealNameInfoBean>> getRealNameInfo(@QueryMap Map<String, Object> data);

    /**
     * 摄像头加盟车主实名认证接口
     */
    @GET("invoke.do")
    Observable<BaseResponse<CameraMemberRealAutBean>> cameraMemberRealAut(@QueryMap Map<String, Object> args);

    /**
     * 车主查询违章记录
     */
    @GET("invoke.do")
    Observable<BaseResponse<ViolationBean>> getViolationList(@QueryMap Map<String, Object> data);

    /**
     * 发布车辆
     */
    @GET("invoke.do")
    Observable<BaseResponse> releaseCar(@QueryMap Map<String, Object> data);

    /**
     * 车主评价历史记录
     */
    @GET("invoke.do")
    Observable<BaseResponse<PageResponse<EvaluateRecordBean>>> evaluationList(@QueryMap Map<String, Object> data);

    /**
     * 订单的评价记录
     */
    @GET("invoke.do")
    Observable<BaseResponse<EvaluateRecordBean>> getEvaluateRecord(@QueryMap Map<String, Object> data);

    /**
     * 未读消息数
     */
    @GET("invoke.do")
    Observable<BaseResponse<MessageCountBean>> msgCount(@QueryMap Map<String, Object> data);

    /**
     * 更新消息状态
     */
    @GET("invoke.do")
    Observable<BaseResponse> updateMsgStatus(@QueryMap Map<String, Object> data);
}
