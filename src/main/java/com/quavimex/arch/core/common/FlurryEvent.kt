/*
 * Holds analytics event names and related labels, grouped into location events, a debug event,
 * registration type labels and app registration, login and share-card events. Only the string
 * values are recorded, so editing a value changes the reported name, while renaming a constant
 * does not.
 */
package com.quavimex.arch.core.common

object FlurryEvent {

    //flurry埋点Location定位事件
    const val GET_LOCATION_SUCCESS = "get_location_success"
    const val GET_LOCATION_FAIL = "get_location_fail"
    const val UPDATE_LOCATION_SUCCESS = "update_location_success" //更新经纬度
    const val UPDATE_LOCATION_FAIL = "update_location_fail"
    const val GET_ADDRESSINFO_FAIL = "get_addressinfo_fail"
    const val LOCATION_PERMISSION_GRANTED = "location_permission_granted"//地理位置权限的允许与拒绝
    const val LOCATION_PERMISSION_DENIED = "location_permission_denied"
    const val DEBUG_INFO = "debug_info" // 调试埋点统计
    /**
     * RegisterType holds "Type", and the next two hold the labels "FaceBook" and "Phone" with
     * exactly that spelling and casing.
     */
    const val RegisterType = "Type"
    const val RegisterTypeWithFacebook = "FaceBook"
    const val RegisterTypeWithPhone = "Phone"
    const val CRCrushAppRegister = "CRCrushAppRegister"
    const val CRCrushAppLogin = "CRCrushAppLogin"
    const val CRCrushAppRegisterCompleted = "CRCrushAppRegisterCompleted"
    const val CRCrushAppRegisterCompleteProfile = "CRCrushAppRegisterCompleteProfile"
    const val CRCrushAppShareCardShared = "CRCrushAppShareCardShared"
    const val CRCrushAppShareCardSelectMatch = "CRCrushAppShareCardSelectMatch"
    const val CRCrushAppShareCardClickShareType = "CRCrushAppShareCardClickShareType"
    const val CRCrushAppShareCardClickYES = "CRCrushAppShareCardClickYES"
    const val CRCrushAppShareCardClickNO = "CRCrushAppShareCardClickNO"
    const val CRCrushAppShareCardSaveCard = "CRCrushAppShareCardSaveCard"

}
