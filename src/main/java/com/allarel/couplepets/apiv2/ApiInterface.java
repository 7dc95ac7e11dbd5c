/*
 * Declares the v2 endpoints for Retrofit. Each method posts its request object as the JSON body to
 * a path relative to the client's base url. It returns an Observable of the server's envelope, so
 * nothing is sent until that Observable is subscribed. Calls whose payload is not read are typed
 * Object.
 */
package com.allarel.couplepets.apiv2;

import com.allarel.couplepets.apiv2.request.FollowListRequest;
import com.allarel.couplepets.apiv2.request.FollowRequest;
import com.allarel.couplepets.apiv2.request.PayOrderRequest;
import com.allarel.couplepets.apiv2.request.PetPageRequest;
import com.allarel.couplepets.apiv2.request.PetShowInfoRequest;
import com.allarel.couplepets.apiv2.request.RemoveScriptRequest;
import com.allarel.couplepets.apiv2.request.ScriptInfoRequest;
import com.allarel.couplepets.model.FollowListData;
import com.allarel.couplepets.model.PayOrderBean;
import com.allarel.couplepets.model.PetConfigResponse;
import com.allarel.couplepets.model.PetMineData;
import com.allarel.couplepets.model.PetScriptInfoBean;
import com.allarel.couplepets.model.PetShowInfoData;
import com.allarel.couplepets.model.PetRequestBean;
import com.prisavia.library.base.netbase.BaseResponse;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The v2 API: each call posts its request bean as JSON and gives the server's envelope.
 */
public interface ApiInterface {

    /**
     * Takes PetRequestBean from the model package rather than one of the request package's beans.
     */
    @POST("pet/v2/pet/config")
    Observable<BaseResponse<PetConfigResponse>> getPetConfig(@Body PetRequestBean request);

    @POST("pet/v2/pay/query")
    Observable<BaseResponse<PayOrderBean>> queryPayOrder(@Body PayOrderRequest request);

    @POST("pet/v2/user/follow/list")
    Observable<BaseResponse<FollowListData>> followList(@Body FollowListRequest request);

    /**
     * The request's operate value decides between follow and unfollow; no payload is read.
     */
    @POST("pet/v2/user/follow")
    Observable<BaseResponse<Object>> follow(@Body FollowRequest request);

    /**
     * Paged by the last pet id seen rather than by a page number.
     */
    @POST("pet/v2/pet/page")
    Observable<BaseResponse<PetMineData>> queryAllPets(@Body PetPageRequest request);

    @POST("pet/v2/show/info")
    Observable<BaseResponse<PetShowInfoData>> getPetShowInfo(@Body PetShowInfoRequest request);

    /**
     * sids can join several ids, so one call can remove many scripts.
     */
    @POST("pet/v2/script/remove")
    Observable<BaseResponse<Object>> removeScript(@Body RemoveScriptRequest request);

    @POST("pet/v2/script/info")
    Observable<BaseResponse<PetScriptInfoBean>> scriptInfo(@Body ScriptInfoRequest request);
}
