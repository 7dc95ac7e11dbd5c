/*
 * Runs the main screen's four tabs by keeping one fragment per tab in a fixed array and swapping
 * them inside the container id given to the constructor, hiding the current one and showing or
 * adding the chosen one, then telling MessageRepository which page is visible. It also loads pet
 * configuration into PrisaviaConstants. queryPayNoStatus reads stored pay records and sends each
 * through requestPayQuery, which queries the order with retries through PayOrderQueryFun, reports
 * the outcome and writes the status back locally. onDestroy drops the cached Retrofit and disposes
 * the latest payment query.
 */
package com.allarel.couplepets.module.main;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.prisavia.lib_data.local.database.data.PayQueryData;
import com.prisavia.lib_data.local.database.provider.pay.PayQueryRepository;
import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.PayOrderRequest;
import com.allarel.couplepets.base.BasePresenter;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.manager.EventReporter;
import com.allarel.couplepets.model.PayOrderBean;
import com.allarel.couplepets.model.PetConfigResponse;
import com.allarel.couplepets.model.PetRequestBean;
import com.allarel.couplepets.module.main.chat.ChatListFragment;
import com.allarel.couplepets.module.main.feed.FeedPageFragment;
import com.allarel.couplepets.module.main.my.MySelfFragment;
import com.allarel.couplepets.module.main.pet.PetFragment;
import com.allarel.couplepets.module.vip.PayOrderQueryFun;
import com.allarel.couplepets.module.vip.throwable.QueryThrowable;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.widget.pet.message.MessageRepository;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import retrofit2.Retrofit;

public class MainTabPresenter extends BasePresenter<MainTabModel> implements MainTabBusiness.IMainTabPresenter {

    public MainTabBusiness.IMainTabView mainTabView;
    public FragmentManager fragmentManager;
    /**
     * Container view id that each fragment is added into on its first selection.
     */
    public int rootContentID;
    //Tab for fragment lists
    public Fragment[] fragments = {new PetFragment(),
            new FeedPageFragment(),
            new ChatListFragment(),
            new MySelfFragment()
    };

    /**
     * Null until the first changeTab, in which case no fragment is hidden during the switch.
     */
    public Fragment currentFragment;
    public boolean feedGoTop = false;
    public boolean petGoTop = false;

    /**
     * Filled lazily by getRetrofit and cleared by onDestroy; loadPetConfig does not use it and
     * goes to RetrofitClient directly.
     */
    public Retrofit mRetrofit;

    public MainTabPresenter(MainTabBusiness.IMainTabView mainTabView, FragmentManager fragmentManager, int rootContentID) {
        super(new MainTabModel());
        this.mainTabView = mainTabView;
        this.fragmentManager = fragmentManager;
        this.rootContentID = rootContentID;
    }

    /**
     * Caches the shared client's Retrofit on first use; after onDestroy clears it, the next call
     * fetches it again.
     */
    private Retrofit getRetrofit() {
        if (mRetrofit == null) {
            mRetrofit = RetrofitClient.getInstance().getRetrofit();
        }
        return mRetrofit;
    }


    @Override
    public void refresh(Fragment currentFragment) {
        if (currentFragment == null) {
            return;
        }
        // Scrolls to the top only when the matching flag is set. Both flags start false; the pet
        // and feed pages set them while they are scrolled away from their top.
        if (currentFragment instanceof PetFragment) {
            if (petGoTop) {
                //回到页面顶部
                ((PetFragment) currentFragment).pageGoTop();
            }
        } else if (currentFragment instanceof FeedPageFragment) {
            if (feedGoTop) {
                //回到页面顶部
                ((FeedPageFragment) currentFragment).pageGoTop();
            }
        } else if (currentFragment instanceof ChatListFragment) {

        } else if (currentFragment instanceof MySelfFragment) {
        }
    }

    @Override
    public void changeMessagePosition(Fragment currentFragment, boolean isShow) {
        // Hiding always maps to "none"; when shown, only the feed and my-self pages get their own
        // key, so the pet and chat pages also map to "none".
        if (!isShow) {
            MessageRepository.getInstance().setCurrentPosition("none");
            return;
        }
        if (currentFragment instanceof FeedPageFragment) {
            MessageRepository.getInstance().setCurrentPosition("fragment_feed_page");
        } else if (currentFragment instanceof MySelfFragment) {
            MessageRepository.getInstance().setCurrentPosition("fragment_my_self");
        } else {
            MessageRepository.getInstance().setCurrentPosition("none");
        }
    }

    @Override
    public Fragment changeTab(int position) {
        // Positions follow the array order: 0 pet, 1 feed, 2 chat, 3 my-self; the pet tab reports
        // no event.
        if (position == 1){
            EventReporter.report("100161", "200180");
        } else if (position == 3){
            EventReporter.report("100176", "200198");
        } else if (position == 2){
            EventReporter.report("100209", "200233");
        }
        // The array is indexed before any check, so a position outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException instead of returning null as searchTab does.
        Fragment fragment = fragments[position];
        // Choosing the tab already shown skips the transaction, but the tab bar is still redrawn
        // below.
        if (currentFragment != fragment) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            //判断fragment不为空
            if (fragment == null) {
                return null;
            }
            // Each fragment is added once and afterwards only shown or hidden, so its views and
            // state survive tab switches.
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(rootContentID, fragment);
            }
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            // Recording the new fragment before commit lets the next switch hide it.
            currentFragment = fragment;
            changeMessagePosition(currentFragment, true);
            // Allowing state loss lets the switch go through even after the host has saved its
            // state; the change is then lost if that state is restored.
            transaction.commitAllowingStateLoss();
        }
        mainTabView.changeTabUI(position);
        return fragment;
    }

    @Override
    public Fragment searchTab(int position) {
        // Positions at or past the array length give null; a negative position still throws.
        if (position < fragments.length) {
            return fragments[position];
        }
        return null;
    }

    @Override
    public void loadPetConfig() {
        // A failure only logs, and PrisaviaConstants keeps its previous value.
        RetrofitClient.getInstance().getRetrofit().create(ApiInterface.class)
                .getPetConfig(new PetRequestBean())
                .compose(RxTransformerHelper.observableIO2Main())
                .subscribe(new BaseIoObserver<PetConfigResponse>() {
                    @Override
                    public void onFailure(int code, String message) {
                        LogUtils.e("getPetConfig",message);
                    }

                    @Override
                    public void onSuccess(PetConfigResponse result) {
                        // 动态赋值分离后是否隐藏
                        PrisaviaConstants.setHideAfterSeparate(result.getHideAfterSeparate());
                    }
                });
    }

    @Override
    public void onResume(Fragment currentFragment) {
        if (currentFragment == null) return;
        if (currentFragment instanceof PetFragment) {

        } else if (currentFragment instanceof FeedPageFragment) {

        } else if (currentFragment instanceof ChatListFragment) {
        } else if (currentFragment instanceof MySelfFragment) {
        }
    }

    @Override
    public void onPause(Fragment currentFragment) {
        if (currentFragment == null) return;
        if (currentFragment instanceof PetFragment) {

        } else if (currentFragment instanceof FeedPageFragment) {
        } else if (currentFragment instanceof ChatListFragment) {
        } else if (currentFragment instanceof MySelfFragment) {
        }
    }

    @Override
    public void queryPayNoStatus() {
        LogUtils.e("pay","queryPayNoStatus: ----------> 查询数据");
        PayQueryRepository.getInstance().getPayQueryNo()
            .subscribe(datas -> {
                LogUtils.e("pay","queryPayNoStatus: ----------> 没有支付状态的订单数量"+datas.size());
                if (datas != null && datas.size() > 0) {
                    for (int i = 0; i < datas.size();i++) {
                        PayQueryData data = datas.get(i);
                        requestPayQuery(data);
                    }
                }
            });
    }

    /**
     * Holds only the most recently started payment query: each requestPayQuery call overwrites it,
     * and onDestroy disposes whatever it holds at that point.
     */
    public Disposable disposable;
    public void requestPayQuery(PayQueryData queryData) {
        Log.e("pay", "requestPayQuery: >>>>>>> 查询   " + queryData.toString());
        // Copies the four fields that identify the stored order into the request body.
        PayOrderRequest order = new PayOrderRequest();
        order.payType = queryData.getPayType();
        order.goodsId = queryData.getGoodsId();
        order.outTradeNo = queryData.getOutTradeNo();
        order.goodsType = queryData.getGoodsType();

        disposable = getRetrofit().create(ApiInterface.class)
            .queryPayOrder(order)
            .flatMap(response -> {
                // Only statuses 3 and 4 pass downstream; any other status, a missing bean or a
                // non-zero code becomes an error, which hands control to the retryWhen stage
                // below.
                if (response.getCode() == 0) {
                    PayOrderBean bean = response.getData();
                    if (bean != null) {
                        if (bean.getOrderStatus() == 3 || bean.getOrderStatus() == 4) {
                            return Observable.just(bean);
                        } else {
                            return Observable.error(new QueryThrowable());
                        }
                    } else {
                        return Observable.error(new Throwable("未知异常"));
                    }
                } else {
                    // Falls back to a fixed message when the server sends none, so the logged
                    // error always has text.
                    String msg = response.getMsg() != null ? response.getMsg() : "服务器请求失败";
                    return Observable.error(new Throwable(msg));
                }
            }).compose(RxTransformerHelper.observableIO2Main())
            .retryWhen(new PayOrderQueryFun(10, 1000))
            .subscribe(orderBean -> {
                if (orderBean != null) {
                    // Status 4 reports the cancel event and status 3 the success event; both then
                    // fall through to store the status locally.
                    if (orderBean.getOrderStatus() == 4) {//支付取消
                        EventReportManager.getInstance().reportEvent("200328");
                    } else if (orderBean.getOrderStatus() == 3 || orderBean.getOrderStatus() == 2) {//支付成功
                        EventReportManager.getInstance().reportEvent("200329");
                    } else if (orderBean.getOrderStatus() == 1) {//等待支付
                        return;
                    }

                    // Writes the final status back to the local record keyed by outTradeNo; this
                    // inner subscription is not held in disposable.
                    PayQueryRepository.getInstance()
                        .update(orderBean.getOutTradeNo(), orderBean.getOrderStatus())
                        .subscribe(success -> {
                            if (success) {
                                Log.e("pay:", "pay update:----------------> onSuccess");
                            } else {
                                Log.e("pay:", "pay update:----------------> onFailure");
                            }
                        }, Throwable::printStackTrace);
                } else {
                    LogUtils.e("orderBean is null");
                }
            }, e -> {
                // An error that ends the stream is only logged and the local record is left as it
                // was.
                LogUtils.e(e.getMessage());
            });
    }

    @Override
    public void onDestroy() {
        // Clearing the cached Retrofit makes getRetrofit fetch it again if the presenter is used
        // after this.
        if (mRetrofit != null) {
            mRetrofit = null;
        }
        // Disposing stops the pending query's retries and its result handling before
        // super.onDestroy runs.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
