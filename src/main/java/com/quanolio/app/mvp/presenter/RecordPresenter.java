/*
 * Shows the viewing history as a paged list and deletes entries from it. getRecord sends the
 * current page number and size in a query map and passes the result to the view through a
 * PaginationSubscriber. The two deleteRecord overloads send the same delete request but differ in
 * how the list catches up afterwards: one removes the row from the adapter, the other reloads the
 * first page.
 */
package com.quanolio.app.mvp.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.pagination.presenter.ListPagePresenter;
import com.calmeto.subscriber.PaginationSubscriber;
import com.calmeto.subscriber.ResponseSubscriber;
import com.quanolio.app.BaseData;
import com.quanolio.app.adapter.RecordAdapter;
import com.quanolio.app.api.VideoApi;
import com.quanolio.app.bean.RecordBean;
import com.quanolio.app.mvp.view.interfaces.RecordView;

import java.util.HashMap;
import java.util.List;

public class RecordPresenter extends ListPagePresenter<RecordView> {
    private VideoApi videoApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        // Set on attach; every request below goes through it, so none may run before attachment.
        videoApi = getApi(VideoApi.class);
    }

    @Override
    public void onStart() {
        // Starts with a refresh, so the first page is requested and the loading indicator is
        // shown.
        this.getRecord(true);
    }

    public void getRecord(boolean refresh) {
        // Stops here when doPagination returns false, so neither a request nor a loading indicator
        // happens.
        if(!doPagination(refresh))
            return;
        if (refresh) {
            view.showLoading();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("programId","");
        map.put("videoId","");
        // page and num carry the page number and size held by ListPagePresenter.
        map.put("page",getPageNo());
        map.put("num",getPageSize());
        videoApi.getHistory(map).compose(this.bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .subscribe(new PaginationSubscriber<BaseData<List<RecordBean>>>(view, this, refresh) {
                    @Override
                    protected void onDataNotNull(BaseData<List<RecordBean>> listDataBaseData) {
                        // Here data is the bare list itself, passed along with the refresh flag.
                        view.renderData(listDataBaseData.data, refresh);
                    }

                    @Override
                    protected Object getCondition(BaseData<List<RecordBean>> listDataBaseData, boolean dataNotNull) {
                        return listDataBaseData.data;
                    }

                    @Override
                    protected List getListResult(BaseData<List<RecordBean>> listDataBaseData, boolean dataNotNull) {
                        // The list is handed back only when the subscriber reports data present;
                        // otherwise null.
                        if(dataNotNull){
                            return listDataBaseData.data;
                        }
                        return null;
                    }
                });
    }

    /**
     * Removes the row in place after the server confirms, so the list is not reloaded; the row is
     * found again when the response arrives, as an earlier removal may have moved it.
     */
    public void deleteRecord(String id,RecordAdapter adapter,int position) {
        // Read by position now, before the request, so the same entry can be searched for with
        // indexOf when the answer arrives.
        RecordBean record = adapter.getItem(position);
        HashMap<String, Object> map = new HashMap<>();
        // The id goes out under the videoIds key.
        map.put("videoIds",id);
        videoApi.deleteRecord(map).compose(this.bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData success) {
                        int current = adapter.getData().indexOf(record);
                        // indexOf gives -1 when the entry is no longer in the adapter's data, and
                        // then nothing is removed.
                        if (current >= 0) {
                            adapter.remove(current);
                        }
                    }
                });
    }

    /**
     * Sends the same delete request without an adapter; once the server answers, the whole list is
     * reloaded from the first page.
     */
    public void deleteRecord(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("videoIds",id);
        videoApi.deleteRecord(map).compose(this.bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData success) {
                        getRecord(true);
                    }
                });
    }
}
