package com.quanolio.app.api;

import com.quanolio.app.BaseData;
import com.quanolio.app.bean.BillRecordBean;
import com.quanolio.app.bean.ListData;
import com.quanolio.app.bean.PurchasedBean;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Purchase and bill endpoints of the Java version's API (paths of this build).
 */
public interface OrderApi {
    @GET("order/purchased")
    Observable<BaseData<ListData<PurchasedBean>>> getPurchased(@Query("page") int page, @Query("size") int size);

    @GET("order/bill")
    Observable<BaseData<ListData<BillRecordBean>>> getBillRecord(@Query("page") int page, @Query("size") int size);
}
