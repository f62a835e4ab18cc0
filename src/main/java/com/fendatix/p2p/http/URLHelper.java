/*
 * Builds the parameter map for each remote operation. Every public method names one operation and
 * passes its arguments to params as alternating key/value pairs. The map always carries "method",
 * and any null value is dropped, so a caller can leave out an optional String field by passing
 * null. Primitive arguments are boxed and are therefore always present, including 0 and false. The
 * HashMap keeps no key order.
 */
package com.fendatix.p2p.http;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the parameters of each call to invoke.do: the operation's name under "method", then the
 * caller's values, each under its parameter's name (a null value is left out).
 */
public class URLHelper {

    /**
     * keyValues must hold an even number of entries, each String key followed by its value. An odd
     * count throws ArrayIndexOutOfBoundsException at keyValues[i + 1], and a non-String key throws
     * ClassCastException. A repeated key keeps the later value, and a key named "method" would
     * replace the operation name. For example, params("X.y", "a", "1", "b", null) gives
     * {method=X.y, a=1}.
     */
    private static Map<String, Object> params(String method, Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        map.put("method", method);
        // Steps by two so that i always lands on a key and i + 1 on its value.
        for (int i = 0; i < keyValues.length; i += 2) {
            // A null value is skipped rather than stored, so an absent argument never appears as a
            // null entry.
            if (keyValues[i + 1] != null) {
                map.put((String) keyValues[i], keyValues[i + 1]);
            }
        }
        return map;
    }

    //region 账户与登录
    public static Map<String, Object> getLoginSms(String phone) {
        // A null phone gives a map holding only "method".
        return params("MemberApi.getLoginSms", "phone", phone);
    }

    public static Map<String, Object> vCodeLogin(String phone, String code) {
        // Either value is left out when it is null; the other is still sent.
        return params("MemberApi.vCodeLogin", "phone", phone, "code", code);
    }

    public static Map<String, Object> getUserInfo(String token) {
        return params("MemberApi.getUserInfo", "token", token);
    }

    /**
     * Each of the five profile fields is sent only when it is non-null, so an update can carry
     * just the fields being changed.
     */
    public static Map<String, Object> updateMemberInfo(String token, String header, String nickName, String area, String address) {
        return params("MemberApi.updateMemberInfo",
                "token", token,
                "header", header,
                "nickName", nickName,
                "area", area,
                "address", address);
    }
    //endregion

    //region 资金
    public static Map<String, Object> getBalance(String token) {
        return params("MyFundsApi.getBalance", "token", token);
    }

    public static Map<String, Object> getPaySms(String token) {
        return params("MyFundsApi.getPaySms", "token", token);
    }

    /**
     * All five values are strings and each is dropped when null; amount goes as text, not as a
     * number.
     */
    public static Map<String, Object> withDrawalMoney(String token, String cardId, String smsCode, String orderNo, String amount) {
        return params("MyFundsApi.withDrawalMoney",
                "token", token,
                "cardId", cardId,
                "smsCode", smsCode,
                "orderNo", orderNo,
                "amount", amount);
    }

    /**
     * As with withdrawal, every value is a string and money is sent as text.
     */
    public static Map<String, Object> topUpMoney(String token, String orderNo, String payType, String cardName, String money) {
        return params("MyFundsApi.topUpMoney",
                "token", token,
                "orderNo", orderNo,
                "payType", payType,
                "cardName", cardName,
                "money", money);
    }

    /**
     * billType, page and size are ints, so they are always sent, even when 0.
     */
    public static Map<String, Object> getBillList(String token, int billType, int page, int size) {
        return params("MyFundsApi.getBillList",
                "token", token,
                "billType", billType,
                "page", page,
                "size", size);
    }
    //endregion

    //region 首页与消息
    public static Map<String, Object> homePage(String token) {
        return params("HomeApi.homePage", "token", token);
    }

    public static Map<String, Object> msgCount(String token) {
        return params("HomeApi.msgCount", "token", token);
    }

    /**
     * Passes no pairs, so the map holds only "method"; the same holds for getOwnerPpCarInt,
     * getInsurances, compensationReason and getInviteHistory.
     */
    public static Map<String, Object> activeHome() {
        return params("HomeApi.activeHome");
    }

    public static Map<String, Object> appUpgrade(String versionName) {
        return params("HomeApi.appUpgrade", "versionName", versionName);
    }

    public static Map<String, Object> msgList(String token, int page, int count) {
        // page and count are ints and always present; only token can drop out.
        return params("HomeApi.msgList", "token", token, "page", page, "count", count);
    }

    /**
     * id is a long and goes into the map boxed as a Long.
     */
    public static Map<String, Object> msgDetail(String token, long id) {
        return params("HomeApi.msgDetail", "token", token, "id", id);
    }

    public static Map<String, Object> updateMsgStatus(String token) {
        return params("HomeApi.updateMsgStatus", "token", token);
    }

    public static Map<String, Object> platformActive(int page, int count) {
        // No token here, only the two paging numbers.
        return params("HomeApi.platformActive", "page", page, "count", count);
    }
    //endregion

    //region 认证
    public static Map<String, Object> getRealNameInfo(String token) {
        return params("AuthApi.getRealNameInfo", "token", token);
    }

    public static Map<String, Object> cameraMemberRealAut(String token, String cameraNo) {
        return params("AuthApi.cameraMemberRealAut", "token", token, "cameraNo", cameraNo);
    }

    public static Map<String, Object> getDrivingLicenseIn(String token, String photoUrl) {
        return params("AuthApi.getDrivingLicenseIn", "token", token, "photoUrl", photoUrl);
    }

    // The keys name the values the certification screens pass, in their order.
    public static Map<String, Object> confirmRealNameAuth(String token, String name, String idNum, String sex, String homeAddress, String birthday, String endDate, String startDate, String happen, String nationality, String photoUrl, int drivingId) {
        // drivingId is the only primitive here and is always sent; each of the eleven String
        // values is dropped when null.
        return params("AuthApi.confirmRealNameAuth",
                "token", token,
                "name", name,
                "idNum", idNum,
                "sex", sex,
                "homeAddress", homeAddress,
                "birthday", birthday,
                "endDate", endDate,
                "startDate", startDate,
                "happen", happen,
                "nationality", nationality,
                "photoUrl", photoUrl,
                "drivingId", drivingId);
    }

    public static Map<String, Object> confirmDrivingLicen(String token, String vin, String engineNo, String carNo, String registerDate, String vehicleType, String name, String photoUrl, int flag, int subjection, String ownerIdCard, String ownerMobile, String enterpriseLicense, String enterpriseMobile) {
        // flag and subjection are ints and always sent; the owner and enterprise fields are
        // strings and are left out when null.
        return params("AuthApi.confirmDrivingLicen",
                "token", token,
                "vin", vin,
                "engineNo", engineNo,
                "carNo", carNo,
                "registerDate", registerDate,
                "vehicleType", vehicleType,
                "name", name,
                "photoUrl", photoUrl,
                "flag", flag,
                "subjection", subjection,
                "ownerIdCard", ownerIdCard,
                "ownerMobile", ownerMobile,
                "enterpriseLicense", enterpriseLicense,
                "enterpriseMobile", enterpriseMobile);
    }
    //endregion

    //region 车辆与共享计划
    public static Map<String, Object> getChargStates(String userId) {
        // Keyed by userId rather than token.
        return params("CarApi.getChargStates", "userId", userId);
    }

    public static Map<String, Object> getDriveRecord(String userId, String date) {
        return params("CarApi.getDriveRecord", "userId", userId, "date", date);
    }

    public static Map<String, Object> getDriveDetial(String token, long recordId) {
        // recordId is boxed as a Long.
        return params("CarApi.getDriveDetial", "token", token, "recordId", recordId);
    }

    public static Map<String, Object> getPPCarInfo(String token, long carId) {
        return params("CarApi.getPPCarInfo", "token", token, "carId", carId);
    }

    public static Map<String, Object> releaseCar(String token, long id, String pic, String getAddress, String getLongitude, String getLatitude, String retAddress, String retLongitude, String retLatitude, String remark, boolean require, String phone, String emergencyContact, boolean isSame, String times, long getId, long retId, String carConfigs, String otherCarConfig, String carRequires, String otherRequire, long strongRiskCompany, long bussinessRiskCompany, String strongRiskPic, String bussinessRiskPic, double minutePrice, String retEle) {
        // The 27 keys each have one value, so the pairs stay even. require and isSame go in as
        // Boolean, the ids and both insurance company ids as Long, and minutePrice as Double;
        // these are always present. Each String, including the coordinates passed as text, is
        // dropped when null.
        return params("CarApi.releaseCar",
                "token", token,
                "id", id,
                "pic", pic,
                "getAddress", getAddress,
                "getLongitude", getLongitude,
                "getLatitude", getLatitude,
                "retAddress", retAddress,
                "retLongitude", retLongitude,
                "retLatitude", retLatitude,
                "remark", remark,
                "require", require,
                "phone", phone,
                "emergencyContact", emergencyContact,
                "isSame", isSame,
                "times", times,
                "getId", getId,
                "retId", retId,
                "carConfigs", carConfigs,
                "otherCarConfig", otherCarConfig,
                "carRequires", carRequires,
                "otherRequire", otherRequire,
                "strongRiskCompany", strongRiskCompany,
                "bussinessRiskCompany", bussinessRiskCompany,
                "strongRiskPic", strongRiskPic,
                "bussinessRiskPic", bussinessRiskPic,
                "minutePrice", minutePrice,
                "retEle", retEle);
    }

    public static Map<String, Object> setPpCarOther(long carId, int otherType, String remark) {
        // No token is sent; otherType is always present and remark only when non-null.
        return params("CarApi.setPpCarOther", "carId", carId, "otherType", otherType, "remark", remark);
    }

    public static Map<String, Object> getOwnerProfit(String carId) {
        // carId is a String here, unlike the long carId elsewhere, so it can be left out when
        // null.
        return params("CarApi.getOwnerProfit", "carId", carId);
    }

    public static Map<String, Object> getOwnerPpCarInt() {
        return params("CarApi.getOwnerPpCarInt");
    }

    public static Map<String, Object> upLine(String token, long id) {
        return params("CarApi.upLine", "token", token, "id", id);
    }

    public static Map<String, Object> downLine(String token, long id) {
        return params("CarApi.downLine", "token", token, "id", id);
    }

    public static Map<String, Object> upKeep(String token, long id) {
        return params("CarApi.upKeep", "token", token, "id", id);
    }

    public static Map<String, Object> commonUpKeep(String token, long id, int status, String date, double mileage) {
        // status is boxed as Integer and mileage as Double, so both are always sent; date is
        // dropped when null.
        return params("CarApi.commonUpKeep",
                "token", token,
                "id", id,
                "status", status,
                "date", date,
                "mileage", mileage);
    }

    public static Map<String, Object> getInsurances() {
        return params("CarApi.getInsurances");
    }

    public static Map<String, Object> search(String lat, String lng, int page, String keyword) {
        // lat and lng go as strings and keyword is dropped when null; page is always present.
        return params("CarApi.search", "lat", lat, "lng", lng, "page", page, "keyword", keyword);
    }

    public static Map<String, Object> ownerControlCar(String token, long carId, int command) {
        // command is an int and is always sent.
        return params("CarApi.ownerControlCar", "token", token, "carId", carId, "command", command);
    }

    public static Map<String, Object> getViolationList(String token) {
        return params("CarApi.getViolationList", "token", token);
    }
    //endregion

    //region 订单
    public static Map<String, Object> ownerOrderList(int status, int page) {
        // The order calls in this region take no token argument, so each map holds only "method"
        // and the listed values.
        return params("OrderApi.ownerOrderList", "status", status, "page", page);
    }

    public static Map<String, Object> ownerOrderDetial(long orderId) {
        return params("OrderApi.ownerOrderDetial", "orderId", orderId);
    }

    public static Map<String, Object> ownerEvaluation(long orderId, int rating, String note) {
        // rating is always sent, while note is dropped when null.
        return params("OrderApi.ownerEvaluation", "orderId", orderId, "rating", rating, "note", note);
    }

    public static Map<String, Object> evaluationList(int page, int pageSize, int type) {
        return params("OrderApi.evaluationList", "page", page, "pageSize", pageSize, "type", type);
    }

    public static Map<String, Object> getEvaluateRecord(long orderId) {
        return params("OrderApi.getEvaluateRecord", "orderId", orderId);
    }

    public static Map<String, Object> orderReceive(long orderId, int orderType, int value) {
        // All three values are primitives, so this map always has four entries.
        return params("OrderApi.orderReceive", "orderId", orderId, "orderType", orderType, "value", value);
    }

    public static Map<String, Object> ownerPayCancel(long orderId, int type) {
        return params("OrderApi.ownerPayCancel", "orderId", orderId, "type", type);
    }

    public static Map<String, Object> ownerApplyCancelOrder(long orderId, int reasonId, String remark) {
        return params("OrderApi.ownerApplyCancelOrder",
                "orderId", orderId,
                "reasonId", reasonId,
                "remark", remark);
    }

    public static Map<String, Object> ownerCancelOrderReason(long orderId) {
        return params("OrderApi.ownerCancelOrderReason", "orderId", orderId);
    }

    public static Map<String, Object> ownerRevokeCancelOrder(long orderId) {
        return params("OrderApi.ownerRevokeCancelOrder", "orderId", orderId);
    }

    public static Map<String, Object> orderChargingDetial(long orderId) {
        return params("OrderApi.orderChargingDetial", "orderId", orderId);
    }

    public static Map<String, Object> platformDeal(long orderId) {
        return params("OrderApi.platformDeal", "orderId", orderId);
    }

    public static Map<String, Object> compensationReason() {
        return params("OrderApi.compensationReason");
    }

    public static Map<String, Object> applyCompensation(long orderId, String types, String desc, String pics, int type) {
        // types and pics are each one string, and either is dropped when null; type is always
        // sent.
        return params("OrderApi.applyCompensation",
                "orderId", orderId,
                "types", types,
                "desc", desc,
                "pics", pics,
                "type", type);
    }

    public static Map<String, Object> getHxGroups(String auth, String orderId) {
        // orderId is a String here, not a long, so it is dropped when null.
        return params("OrderApi.getHxGroups", "auth", auth, "orderId", orderId);
    }
    //endregion

    //region 其他
    public static Map<String, Object> leaveMessage(String token, String content, String phone, int type) {
        // type is an int and is always sent; the three strings drop out when null.
        return params("OtherApi.leaveMessage",
                "token", token,
                "content", content,
                "phone", phone,
                "type", type);
    }

    public static Map<String, Object> getInviteHistory() {
        return params("OtherApi.getInviteHistory");
    }
    //endregion
}
