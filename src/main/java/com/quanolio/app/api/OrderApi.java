package com.quanolio.app.api;

import com.quanolio.app.BaseData;
import com.quanolio.app.bean.BillBean;
import com.quanolio.app.bean.ListData;
import com.quanolio.app.bean.PurchasedBean;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * Purchase and bill endpoints of the Java version's API (paths of this build; the bill list is the app backend's).
 */
public interface OrderApi {
    /**
     * getBillRecord sends its authorization argument verbatim as the Authorization header, so any
     * scheme prefix must already be in the string.
     */
    @GET("order/purchased")
    Observable<BaseData<ListData<PurchasedBean>>> getPurchased(@Query("page") int page, @Query("size") int size);

    /**
     * The app backend's bill list (ApiService.getBillList), which wants the app's bearer token.
     */
    @GET("api/v1/user/transactions/list")
    Observable<BillBean> getBillRecord(@Header("Authorization") String authorization, @Query("page") int page);
}
