/*
 * Loads the user's bill records page by page from OrderApi and turns each server BillData into a
 * display-ready BillRecordBean. onStart requests the first page, and later pages come through
 * getBillRecord(false). doPagination decides whether a request may go out, and
 * PaginationSubscriber hands page results back to this ListPagePresenter. toRecords maps the order
 * type to a description and a pay label, formats the creation time and signs the amount by side.
 */
package com.quanolio.app.mvp.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.pagination.presenter.ListPagePresenter;
import com.calmeto.subscriber.PaginationSubscriber;
import com.quanolio.app.api.OrderApi;
import com.quanolio.app.bean.BillBean;
import com.quanolio.app.bean.BillData;
import com.quanolio.app.bean.BillRecordBean;
import com.quanolio.app.mvp.view.interfaces.BillView;
import com.quanolio.app.utils.SpUtil;
import com.welvanex.jupai.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the bill list, paged like PurchasedPresenter; each BillData of the app backend is
 * shown as the Kotlin BillVH shows it.
 */
public class BillPresenter extends ListPagePresenter<BillView> {
    private OrderApi orderApi;

    @Override
    protected void onViewAttach() {
        orderApi = getApi(OrderApi.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        getBillRecord(true);
    }

    /**
     * refresh true restarts from the first page and shows the loading state; false asks for the
     * next page. If doPagination returns false, no request is made.
     */
    public void getBillRecord(boolean refresh) {
        if (!doPagination(refresh))
            return;
        if (refresh) {
            view.showLoading();
        }
        // The token is read from SpUtil on each call and sent with a Bearer prefix, e.g. token abc
        // becomes "Bearer abc".
        orderApi.getBillRecord("Bearer " + SpUtil.getInstance().getString("token"), getPageNo()).compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .subscribe(new PaginationSubscriber<BillBean>(view, this, refresh) {
                    @Override
                    protected void onDataNotNull(BillBean billBean) {
                        view.renderData(toRecords(billBean.getData()), refresh);
                    }

                    // The raw list serves PaginationSubscriber both as the data-present test and,
                    // when data is present, as the page result; otherwise the page result is null.
                    @Override
                    protected Object getCondition(BillBean billBean, boolean dataNotNull) {
                        return billBean.getData();
                    }

                    @Override
                    protected List getListResult(BillBean billBean, boolean dataNotNull) {
                        return dataNotNull ? billBean.getData() : null;
                    }
                });
    }

    /**
     * Builds one record per BillData, in list order; list must not be null, since the loop reads
     * it directly.
     */
    private static List<BillRecordBean> toRecords(List<BillData> list) {
        List<BillRecordBean> records = new ArrayList<>();
        for (BillData data : list) {
            BillRecordBean record = new BillRecordBean();
            // String.valueOf turns a null method into the text "null", which matches no case
            // below.
            String method = String.valueOf(data.getOrder().getPayment_method());
            // An order type other than buy, online or offline leaves details and payType null.
            switch (data.getOrder().getOrder_type()) {
                case "buy":
                    record.details = "购买《" + data.getOrder().getProgram().getName() + "》";
                    // A purchase paid with coin shows as account payment; any other method is
                    // labelled by payType.
                    record.payType = "coin".equals(method) ? "账户支付" : payType(method);
                    break;
                case "online":
                    record.details = "充值时光币";
                    record.payType = payType(method);
                    break;
                case "offline":
                    record.details = "充值时光币";
                    // Offline top-ups ignore the payment method and always show as a back-office
                    // top-up.
                    record.payType = "后台充值";
                    break;
            }
            record.createTime = DateUtils.INSTANCE.timeStamp2Date(data.getCreated_at(), "yyyy.MM.dd HH:mm");
            // side -1 prefixes a minus and 1 a plus, e.g. face value 30 with side -1 gives "-30元";
            // any other side leaves amt unset.
            if (data.getSide() == -1) {
                record.amt = "-" + data.getOrder().getFace_value() + "元";
            } else if (data.getSide() == 1) {
                record.amt = "+" + data.getOrder().getFace_value() + "元";
            }
            records.add(record);
        }
        return records;
    }

    /**
     * Maps wechat and alipay to their Chinese labels and keeps applepay as it is; any other
     * method, including "null", returns null.
     */
    private static String payType(String method) {
        switch (method) {
            case "wechat":
                return "微信支付";
            case "alipay":
                return "支付宝支付";
            case "applepay":
                return "applepay";
        }
        return null;
    }
}
