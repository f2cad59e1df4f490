/*
 * Every method returns an Observable that sends its request only when subscribed, and again for
 * each new subscriber. The body arrives parsed into BaseData with the declared data type.
 */
package com.quanolio.app.api;

import com.calmeto.model.BannerBean;
import com.calmeto.model.HomeModuleBean;
import com.quanolio.app.BaseData;
import com.quanolio.app.bean.MoreProgramBean;
import com.quanolio.app.bean.MoreTheaterBean;
import com.quanolio.app.bean.PlayerUrlBean;
import com.quanolio.app.bean.SidelightsBean;
import com.quanolio.app.bean.TheatreBean;
import com.quanolio.app.bean.TheatreBottomBean;
import com.quanolio.app.bean.TheatreSidelightsBean;
import com.quanolio.app.bean.VideoPlayBean;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Home, theatre and program endpoints of the Java version's API (the paths are this build's own: the
 * original service's are not known).
 */
public interface HomeApi {
    @GET("home/banner")
    Observable<BaseData<List<BannerBean>>> getBanner();

    @GET("home/module")
    Observable<BaseData<HomeModuleBean>> getModule();

    /**
     * Being ints, page and size are always sent, so there is no way to omit them and fall back to
     * a server default.
     */
    @GET("home/moreProgram")
    Observable<BaseData<List<MoreProgramBean>>> getMoreProgram(@Query("page") int page, @Query("size") int size);

    @GET("home/moreTheater")
    Observable<BaseData<List<MoreTheaterBean>>> getMoreTheater();

    @GET("theater/detail")
    Observable<BaseData<TheatreBean>> getTheatre(@Query("id") String id, @Query("type") int type);

    /**
     * Same path and query as getTheatre(), but the body's data is read as a list of
     * TheatreBottomBean. Which method fits depends on the shape the server returns for that type.
     */
    @GET("theater/detail")
    Observable<BaseData<List<TheatreBottomBean>>> getTheatreTwo(@Query("id") String id, @Query("type") int type);

    @GET("theater/sidelights")
    Observable<BaseData<List<TheatreSidelightsBean>>> getTopTheatreSidelights(@Query("domain") String domain, @Query("index") int index);

    /**
     * data comes back as a plain string, and anything structured inside it is left to the caller
     * to parse.
     */
    @GET("video/sts")
    Observable<BaseData<String>> getStsInfo();

    @GET("program/synopsis")
    Observable<BaseData<VideoPlayBean>> getSynopsis(@Query("id") String id);

    @GET("program/playInfo")
    Observable<BaseData<PlayerUrlBean>> getPlayInfo(@Query("id") String id);

    @GET("program/sidelights")
    Observable<BaseData<List<SidelightsBean>>> getSidelights(@Query("id") String id);

    /**
     * The address arrives as a bare string in data, with no wrapper object.
     */
    @GET("video/projection")
    Observable<BaseData<String>> getProjectionUrl(@Query("videoId") String videoId);
}
