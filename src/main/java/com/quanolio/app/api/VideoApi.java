/*
 * Groups the watch-history, payment-amount and comment requests. The history and payment calls,
 * including the history fetch, send their parameters as a map body through POST, while comment
 * lookups and deletion pass them as query parameters.
 */
package com.quanolio.app.api;

import com.quanolio.app.BaseData;
import com.quanolio.app.bean.CommentBean;
import com.quanolio.app.bean.ListData;
import com.quanolio.app.bean.MyCommentBean;
import com.quanolio.app.bean.PayMoneyBean;
import com.quanolio.app.bean.RecordBean;

import java.util.HashMap;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * History, price and comment endpoints of the Java version's API (paths of this build).
 */
public interface VideoApi {
    /**
     * A fetch sent as POST, so the filter goes in the body map rather than the query.
     */
    @POST("video/history")
    Observable<BaseData<List<RecordBean>>> getHistory(@Body HashMap<String, Object> map);

    @POST("video/history/delete")
    Observable<BaseData> deleteRecord(@Body HashMap<String, Object> map);

    @POST("video/saveHistory")
    Observable<BaseData> saveHistories(@Body HashMap<String, Object> map);

    @POST("order/payMoney")
    Observable<BaseData<PayMoneyBean>> getPayMoney(@Body HashMap<String, Object> map);

    @GET("comment/mine")
    Observable<BaseData<MyCommentBean>> getMyComment(@Query("programId") String programId);

    /**
     * page and size select one page, and the items arrive in ListData.list.
     */
    @GET("comment/list")
    Observable<BaseData<ListData<CommentBean>>> getCommentList(@Query("programId") String programId, @Query("page") int page, @Query("size") int size);

    @GET("comment/detail")
    Observable<BaseData<CommentBean>> getComment(@Query("id") String id);

    @POST("comment/add")
    Observable<BaseData> addComment(@Body HashMap<String, Object> map);

    /**
     * Deletion goes out as GET with the id in the query.
     */
    @GET("comment/delete")
    Observable<BaseData> deleteComment(@Query("id") String id);
}
