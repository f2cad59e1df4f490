/*
 * Drives the user profile screen: on start it builds province and city lists from a bundled JSON
 * asset and fetches the user's profile, and it saves edits back to the server. Saving an avatar
 * takes two requests in a fixed order. updateImage uploads the file and writes the returned URL
 * into the UserBean, and only then calls updateUserInfo, which sends the whole editable profile.
 * Every request is bound to the lifecycle through bindToLifeCycle.
 */
package com.quanolio.app.mvp.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.quanolio.app.BaseData;
import com.quanolio.app.api.UserApi;
import com.quanolio.app.bean.SelectCityBean;
import com.quanolio.app.bean.UserBean;
import com.quanolio.app.mvp.view.mine.UserInfoView;
import com.quanolio.app.utils.AssetsTool;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoPresenter extends BasePresenter<UserInfoView> {
    private UserApi userApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        // Set on attach; the profile requests below depend on it.
        userApi = getApi(UserApi.class);
    }

    @Override
    protected void onViewResume() {
        super.onViewResume();
    }

    @Override
    public void onStart() {
        // Both loads start together; neither waits for the other, and each ends in its own view
        // callback.
        super.onStart();
        getCityData();
        getUserInfo();
    }

    private void getCityData() {
        // The asset is parsed inside Observable.create, so the work runs when the chain is
        // subscribed and JSON errors reach the emitter instead of escaping.
        Observable.create((ObservableOnSubscribe<SelectCityBean>) emitter -> {
            try {
                List<String> mProvinceList = new ArrayList<>();
                List<List<String>> mCityList = new ArrayList<>();
                List<List<List<String>>> mCountryList = new ArrayList<>();

                // AssetsTool reads city.json from the app's assets as one string; the top level
                // must be a JSON array of provinces.
                JSONArray array = new JSONArray(AssetsTool.getString(getContext(),"city.json"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.optJSONObject(i);
                    // Each province object supplies ProvinceName and a City array whose entries
                    // supply CityName.
                    mProvinceList.add(obj.optString("ProvinceName"));

                    List<String> provinceCities = new ArrayList<>();
                    List<List<String>> provinceAreas = new ArrayList<>();
                    JSONArray cityArray = obj.optJSONArray("City");
                    for (int j = 0; j < cityArray.length(); j++) {
                        provinceCities.add(cityArray.optJSONObject(j).optString("CityName"));
                    }
                    mCityList.add(provinceCities);
                    // Each province adds exactly one entry to each of the three lists, so index i
                    // refers to the same province in all of them; the area entry stays empty.
                    mCountryList.add(provinceAreas);
                }

                // One bean is emitted once every province has been read, so the view gets the
                // whole lists in a single renderCityData call.
                SelectCityBean selectCityBean = new SelectCityBean();
                // Example: an asset with two provinces holding three and one cities gives a
                // provinceList of size 2 and cityList entries of sizes 3 and 1.
                selectCityBean.provinceList = mProvinceList;
                selectCityBean.cityList = mCityList;
                selectCityBean.areaList = mCountryList;

                emitter.onNext(selectCityBean);
            }catch (JSONException e){
                e.printStackTrace();
                // A malformed asset is reported through onError rather than by emitting a partial
                // bean.
                emitter.onError(e);
            }
            emitter.onComplete();
        }).compose(bindToLifeCycle()).compose(new ResponseTransformer<>())
                .subscribe(selectCityBean -> view.renderCityData(selectCityBean));
    }

    public void getUserInfo() {
        // The loading indicator is shown before the request, so the view must already be attached.
        view.showLoading();
        userApi.getUserInfo().compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<BaseData<UserBean>>(view) {
                    @Override
                    public void success(BaseData<UserBean> userBeanBaseData) {
                        view.renderUserInfo(userBeanBaseData.data);
                    }
                });
    }

    public void updateUserInfo(UserBean userBean) {
        HashMap<String, Object> map = new HashMap<>();
        // All five editable fields are sent on every update, so the bean must hold current values
        // for the ones not being changed.
        map.put("nickName", userBean.nickName);
        map.put("imageUrl", userBean.imageUrl);
        map.put("birthday", userBean.birthday);
        map.put("zone", userBean.zone);
        map.put("sex", userBean.sex);
        userApi.updateUserInfo(map).compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData userBeanBaseData) {

                    }
                });
    }

    public void updateImage(String cutPath,UserBean userBean){
        File file = new File(cutPath);
        RequestBody body=RequestBody.create( MediaType.parse("image/*"), file);
        MultipartBody.Part part =MultipartBody.Part.createFormData("uploadFile",file.getName(),body);
        userApi.updateImage(part).compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<BaseData<String>>(view) {
                    @Override
                    public void success(BaseData<String> stringBaseData) {
                        // data carries the uploaded image's URL; it replaces imageUrl before the
                        // profile is saved, so the save includes the new avatar.
                        userBean.imageUrl = stringBaseData.data;
                        updateUserInfo(userBean);
                    }
                });
    }
}
