package com.tencent.midas.api.request;

/** Stand-in for Tencent Midas, a billing service that is not rebuilt here. */
public class APMidasGameRequest extends APMidasBaseRequest {
}
