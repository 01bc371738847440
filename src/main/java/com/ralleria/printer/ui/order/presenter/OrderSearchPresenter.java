/*
 * Presenter for the order search screen. It keeps the last loaded thumbnail list and the last
 * keyword. searchOrders filters that list off the main thread and sends the matches to the view.
 * loadThumbnails replaces the list from the server and, when asked to filter, reruns the stored
 * keyword against the new data. A RefreshEvent reloads status 1 with filtering on.
 */
package com.ralleria.printer.ui.order.presenter;

import android.text.TextUtils;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.http.callback.HttpOnNextListener;
import com.ralleria.printer.sdk.http.provider.ProSub;
import com.ralleria.printer.sdk.model.order.OrderThumbnailBean;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.OrderThumbnailView;
import com.ralleria.printer.utils.EventBus;
import com.ralleria.printer.utils.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class OrderSearchPresenter extends BasePresenter<OrderThumbnailView> {
    /**
     * Replaced wholesale by each successful load, and read by filterOrders and getOrderList.
     */
    private List<OrderThumbnailBean.DataDTO> orderList = new ArrayList<>();
    /**
     * Stored so that a later loadThumbnails call with filter set can apply the same search to
     * fresh data.
     */
    private String searchKeyword;

    /**
     * Filter the order list by the given keyword
     */
    private List<OrderThumbnailBean.DataDTO> filterOrders(String searchKeyword) {
        // Matching is a case-insensitive substring test. For example, "Ab" matches "xaby" because
        // "xaby" contains "ab". An empty keyword matches every order whose search list is not
        // empty.
        List<OrderThumbnailBean.DataDTO> filteredOrders = new ArrayList<>();
        int                              size           = orderList.size();
        for (int i = 0; i < size; i++) {
            if (orderList.get(i).getSearch_list() != null && orderList.get(i).getSearch_list().size() > 0) {
                for (int j = 0; j < orderList.get(i).getSearch_list().size(); j++) {
                    String content = orderList.get(i).getSearch_list().get(j);
                    if (content.toLowerCase().contains(searchKeyword.toLowerCase())) {
                        // The matching entry is written into the order's text_two, which changes
                        // the shared item in orderList, not a copy. Only the first match per order
                        // is kept.
                        orderList.get(i).setText_two(orderList.get(i).getSearch_list().get(j));
                        filteredOrders.add(orderList.get(i));
                        break;
                    }
                }
            }
        }
        return filteredOrders;
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();

        request(EventBus.RefreshEvent.class, event -> {
            if (view != null) {
                loadThumbnails(1, true);
            }
        });
    }

    public void searchOrders(String keyword) {
        searchKeyword = keyword;

        // Filtering runs on the io scheduler, and the result is delivered to the view on the
        // Android main thread.
        Observable.create(new ObservableOnSubscribe<List<OrderThumbnailBean.DataDTO>>() {
            @Override
            public void subscribe(ObservableEmitter<List<OrderThumbnailBean.DataDTO>> emitter) {
                emitter.onNext(filterOrders(keyword));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<OrderThumbnailBean.DataDTO>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(List<OrderThumbnailBean.DataDTO> filteredOrders) {
                        if (view == null) {
                            return;
                        }
                        // Update the view with filtered results
                        view.showThumbnails(filteredOrders);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showThumbnails(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void loadThumbnails(int status, final boolean filter) {
        PrinterApp.getInstance().getApiManager().getOrderService().getOrderThumbnailsInfo(new ProSub<OrderThumbnailBean>(
                new HttpOnNextListener<OrderThumbnailBean>() {

                    @Override
                    public void onNext(OrderThumbnailBean orderThumbnailInfo) {
                        if (view == null) {
                            return;
                        }
                        if (orderThumbnailInfo.getCode() == 0 && orderThumbnailInfo.getData() != null) {
                            // The new list is stored before searchOrders runs, so the search sees
                            // the data just loaded.
                            orderList = orderThumbnailInfo.getData();
                            // With filter set and a non-empty keyword, the view gets filtered
                            // thumbnails through showThumbnails instead of the full info.
                            if (filter) {
                                if (TextUtils.isEmpty(searchKeyword)) {
                                    view.showThumbnailInfo(orderThumbnailInfo);
                                } else {
                                    searchOrders(searchKeyword);
                                }
                            } else {
                                view.showThumbnailInfo(orderThumbnailInfo);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) {
                            return;
                        }
                        // Network failures show a toast and clear the view with null. A non-zero
                        // code leaves the view as it was.
                        ToastUtil.showToast(view.getActivity(),
                                view.getActivity().getString(R.string.common_err_network),
                                3);
                        view.showThumbnailInfo(null);
                    }
                }, view.getActivity(), false, new WeakReference<>(nullObject)), status);
    }

    public List<OrderThumbnailBean.DataDTO> getOrderList() {
        return orderList;
    }
}
