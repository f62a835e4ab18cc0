package com.fendatix.p2p.bean;

import com.fendatix.lib.bean.BaseResponse;

/**
 * 图片上传服务的返回：与接口返回同一结构，data 为上传后的图片地址
 */
public class UploadBaseResponse<T> extends BaseResponse<T> {
}
