/*
 * Turns each user action of the shopping mall app into one asynchronous call and sends every
 * outcome back to a single MainView. A public method builds an Observable, usually from apiStores,
 * and hands it to subscribe from BasePresenter together with an anonymous ApiCallback. That
 * callback forwards the typed reply to showResult, the failure text to showError and the end of
 * the call to hideLoading. No state lives here beyond the view bound in the constructor, and
 * nothing here orders, cancels or serialises overlapping requests. Callers must supply the source
 * string, ids and bodies each endpoint expects, because the presenter forwards them exactly as
 * given.
 */
package com.evnerel.shoppingmall.base;

import com.evnerel.shoppingmall.http.ApiCallback;
import com.evnerel.shoppingmall.model.dao.AddressBean;
import com.evnerel.shoppingmall.model.dao.AddresstoBean;
import com.evnerel.shoppingmall.model.dao.AliBeen;
import com.evnerel.shoppingmall.model.dao.BankCardBeen;
import com.evnerel.shoppingmall.model.dao.BannerBeen;
import com.evnerel.shoppingmall.model.dao.BaseBean;
import com.evnerel.shoppingmall.model.dao.BeforeOrderBeen;
import com.evnerel.shoppingmall.model.dao.BestBeen;
import com.evnerel.shoppingmall.model.dao.CarBeen;
import com.evnerel.shoppingmall.model.dao.CarShoopBeen;
import com.evnerel.shoppingmall.model.dao.CityBeen;
import com.evnerel.shoppingmall.model.dao.ClassifyBeen;
import com.evnerel.shoppingmall.model.dao.ClassifyInfoBeen;
import com.evnerel.shoppingmall.model.dao.CofirmOrderBean;
import com.evnerel.shoppingmall.model.dao.CollectionBeen;
import com.evnerel.shoppingmall.model.dao.DelectBeen;
import com.evnerel.shoppingmall.model.dao.GreatOrderBeen;
import com.evnerel.shoppingmall.model.dao.HomeClassifyBeen;
import com.evnerel.shoppingmall.model.dao.HotBeen;
import com.evnerel.shoppingmall.model.dao.LoginBean;
import com.evnerel.shoppingmall.model.dao.MineStatisticBeen;
import com.evnerel.shoppingmall.model.dao.NormalBean;
import com.evnerel.shoppingmall.model.dao.OrderInfoBeen;
import com.evnerel.shoppingmall.model.dao.OrderListBeen;
import com.evnerel.shoppingmall.model.dao.PayOrderBeen;
import com.evnerel.shoppingmall.model.dao.ProductdetailsBeen;
import com.evnerel.shoppingmall.model.dao.ReceivingBeen;
import com.evnerel.shoppingmall.model.dao.RefundBeen;
import com.evnerel.shoppingmall.model.dao.RefundDetailBeen;
import com.evnerel.shoppingmall.model.dao.RegisterBeen;
import com.evnerel.shoppingmall.model.dao.ShopCarBeen;
import com.evnerel.shoppingmall.model.dao.WuLiuBeen;
import com.evnerel.shoppingmall.model.dao.WxBeen;
import com.evnerel.shoppingmall.model.dto.AliPayReqBody;
import com.evnerel.shoppingmall.model.dto.BankCardReqBody;
import com.evnerel.shoppingmall.model.dto.PayAgainReqBody;
import com.evnerel.shoppingmall.model.dto.PayOrderReqBody;
import com.evnerel.shoppingmall.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Presenter for MainView. Every public method sends one apiStores request through subscribe and
 * reports back on the same callbacks: a success model goes to showResult, a failure message goes
 * to showError, and onFinish calls hideLoading. Because all models arrive through the single
 * showResult(Object), a view must tell replies apart by runtime type. Several methods share a type
 * (NormalBean, LoginBean, ClassifyInfoBeen, CityBeen, OrderListBeen, PayOrderBeen, BaseBean). A
 * view that issues two of them cannot tell the replies apart by type alone. No method checks its
 * arguments, so null tokens, empty lists and zero ids go straight to apiStores.
 */
public class MainPresenter extends BasePresenter<MainView> {
    /**
     * Binding the view here matters because every callback below writes to view. This way it is
     * set before any request method can start a call.
     */
    public MainPresenter(MainView view) {
        attachView(view);
    }
    /**
     * Only sendCode, register, retrievePassword, login, submitAction and updateInfo call showMessage before the
     * request. The other methods start the request without it. The reply is a NormalBean, the same
     * type as seven other methods.
     */
    public void sendCode(String mobile){
        // Calling showMessage before subscribe keeps the order right even if the callback runs at
        // once: the text is shown first, and the hideLoading from onFinish always comes after it.
        view.showMessage("发送中...");
        subscribe(apiStores.sendSms(mobile), new ApiCallback<NormalBean>(){
            @Override
            public void onSuccess(NormalBean model) {
                // The model goes to showResult without inspection, so reading its contents,
                // including any status it carries, is entirely the view's job.
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                // Only msg reaches the view. The int code is dropped here, as in every callback in
                // this class, so a view cannot branch on it.
                view.showError(msg);
            }
            // hideLoading takes no argument, so the view gets no hint of which request finished.
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    /**
     * The String parameter code is the verification code sent to apiStores. It is not the int
     * code passed to onFailure below.
     */
    public void register(String mobile, String password, String code){
        view.showMessage("正在注册...");
        // mobile, password and code go to apiStores.register in the order they arrive.
        // RegisterBeen is a reply type that no other method here delivers, so this result is
        // unambiguous.
        subscribe(apiStores.register(mobile, password, code), new ApiCallback<RegisterBeen>(){
            @Override
            public void onSuccess(RegisterBeen model) {
                // A successful registration is only forwarded. Nothing here stores the
                // RegisterBeen or starts a login, so any follow-up step is the view's.
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    /**
     * 忘记密码: sets a new password for mobile once the SMS code matches. The reply is a
     * NormalBean, the same type sendCode delivers.
     */
    public void retrievePassword(String mobile, String password, String code, String source){
        view.showMessage("提交中...");
        // source is the fourth argument here, but most other methods take it first, so a caller
        // adapting a call from elsewhere must keep it last.
        subscribe(apiStores.retrievePassword(mobile, password, code, source), new ApiCallback<NormalBean>(){
            @Override
            public void onSuccess(NormalBean model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    /**
     * The reply is a LoginBean, the same type refreshToken delivers, so a view that calls both
     * cannot tell them apart by type.
     */
    public void login(String mobile, String password){
        view.showMessage("登录中...");
        // Credentials go out as given. Nothing trims or validates mobile or password first, so an
        // empty password still triggers a request and any rejection comes back through showError.
        subscribe(apiStores.login(mobile, password), new ApiCallback<LoginBean>(){
            @Override
            public void onSuccess(LoginBean model) {
                // The LoginBean is only passed on. Nothing in this class keeps it, so the view
                // must save whatever later requests need from it.
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    /**
     * Takes no arguments and shows no progress text, yet onFinish still calls hideLoading, so the
     * view must accept a hideLoading with no matching show.
     */
    public void loadHotProducts(){
        subscribe(apiStores.getHotProducts(), new ApiCallback<HotBeen>(){
            @Override
            public void onSuccess(HotBeen model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    /**
     * Same shape as loadHotProducts but with a BestBeen reply. Because the two reply types differ,
     * a screen can start both at once and route each result by its type.
     */
    public void loadBestProducts(){
        subscribe(apiStores.getBestProducts(), new ApiCallback<BestBeen>(){
            @Override
            public void onSuccess(BestBeen model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    /**
     * No ApiStores endpoint takes these four values, so nothing is sent and the empty reply only
     * ends in onFinish.
     */
    public void submitAction(String userId,String number,String content,String token){
        // The progress text is shown even though the observable below is empty, so the view sees
        // it appear and then receives hideLoading with no result in between.
        view.showMessage("操作中");
        // The type witness ties the empty observable to NormalBean so that it lines up with the
        // callback's type parameter.
        subscribe(Observable.<NormalBean>empty(), new ApiCallback<NormalBean>(){
            @Override
            public void onSuccess(NormalBean model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    /**
     * No ApiStores endpoint takes these values, so nothing is sent and the empty reply only ends in
     * onFinish.
     */
    public void updateInfo(String token,String nickName,String age){
        // Like submitAction, the progress text is followed by hideLoading with no result model,
        // whatever nickName and age hold.
        view.showMessage("正在修改...");
        subscribe(Observable.<NormalBean>empty(), new ApiCallback<NormalBean>(){
            @Override
            public void onSuccess(NormalBean model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    /**
     * Delivers a LoginBean like login does, but shows no progress text. onFinish still calls
     * hideLoading.
     */
    public void refreshToken(String refreshToken){
        // The single refreshToken string is the only input, and even a null value is sent. A
        // rejection arrives as text through showError.
        subscribe(apiStores.refreshToken(refreshToken), new ApiCallback<LoginBean>(){
            @Override
            public void onSuccess(LoginBean model) {
                // As with login, the new LoginBean is not kept here. The view must replace
                // whatever it held from the earlier login.
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    /**
     * HomeClassifyBeen and the ClassifyBeen from loadClassify are different types, so a view may
     * run both requests together and still route each reply by type.
     */
    public void loadHomeClassify(){
        subscribe(apiStores.getHomeClassifies(), new ApiCallback<HomeClassifyBeen>(){
            @Override
            public void onSuccess(HomeClassifyBeen model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    public void loadClassify(){
        subscribe(apiStores.getAllClassifies(), new ApiCallback<ClassifyBeen>(){
            @Override
            public void onSuccess(ClassifyBeen model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    /**
     * The reply is a ClassifyInfoBeen, the same type searchProducts delivers.
     */
    public void loadClassifyInfo(int categoryId){
        // Because searchProducts delivers the same type, a view that runs a keyword search and a
        // category load at once cannot tell from the reply alone which list it holds.
        subscribe(apiStores.getClassifyProducts(categoryId), new ApiCallback<ClassifyInfoBeen>(){
            @Override
            public void onSuccess(ClassifyInfoBeen model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    /**
     * Paged lookup by keyword rather than by categoryId. limit and page are forwarded without range
     * checks. The reply type matches loadClassifyInfo.
     */
    public void searchProducts(String keyword,int limit,int page){
        // Example: searchProducts("shoe", 20, 3) sends keyword "shoe", limit 20 and page 3
        // unchanged. Whether page numbers start at 0 or 1 is not decided in this method.
        subscribe(apiStores.searchProducts(keyword,limit,page), new ApiCallback<ClassifyInfoBeen>(){
            @Override
            public void onSuccess(ClassifyInfoBeen model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    /**
     * The body is handed to apiStores in this same call, so it must be filled completely before
     * loadBankCards is invoked.
     */
    public void loadBankCards(String source, BankCardReqBody body){
        subscribe(apiStores.getBankCards(source,body), new ApiCallback<BankCardBeen>(){
            @Override
            public void onSuccess(BankCardBeen model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    /**
     * The reply is a ShopCarBeen. updateCart is a separate request with its own type.
     */
    public void loadShopCart(String source){
        // Nothing in this class reloads the cart after updateCart, removeFromCart or addToCart. A
        // view that wants a fresh cart calls loadShopCart again itself.
        subscribe(apiStores.getCarts(source), new ApiCallback<ShopCarBeen>(){
            @Override
            public void onSuccess(ShopCarBeen model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    /**
     * Sets the sku and quantity of the cart row cartId. All four arguments go to
     * apiStores.updateCart in this order.
     */
    public void updateCart(String source,int cartId,int skuId,int quantity){
        // Example: updateCart(src, 12, 40, 3) sends cart row 12, sku 40 and quantity 3. A quantity
        // of 0 is sent unchanged and is never turned into a removeFromCart call here.
        subscribe(apiStores.updateCart(source,cartId,skuId,quantity), new ApiCallback<CarBeen>(){
            @Override
            public void onSuccess(CarBeen model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    /**
     * Several cart rows go out in one request. For example, [3, 7, 9] sends all three ids together
     * rather than making three calls.
     */
    public void removeFromCart(String source, List<Integer> cartIds){
        subscribe(apiStores.removeFromCart(source,cartIds), new ApiCallback<NormalBean>(){
            @Override
            public void onSuccess(NormalBean model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    /**
     * The id is an int product id, the same kind addCollect and cancelCollect take as productId,
     * so a details screen can pass it straight on.
     */
    public void loadProductDetails(int id){
        subscribe(apiStores.getProductDetails(id), new ApiCallback<ProductdetailsBeen>(){
            @Override
            public void onSuccess(ProductdetailsBeen model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    /**
     * Takes only a product id. The reply is a NormalBean.
     */
    public void addCollect(String source, int productId){
        subscribe(apiStores.addCollect(source,productId), new ApiCallback<NormalBean>(){
            @Override
            public void onSuccess(NormalBean model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    /**
     * The five arguments go to apiStores.addToCart in this exact order. Swapping productId and
     * skuId would compile silently.
     */
    public void buyNow(String source, int productId, int skuId, int quantity, int type){
        // This method calls apiStores.addToCart and receives a CofirmOrderBean, while the method
        // named addToCart calls apiStores.addCartItem. Choose between the two by endpoint and
        // reply type, not by method name.
        subscribe(apiStores.addToCart(source,productId, skuId, quantity, type), new ApiCallback<CofirmOrderBean>(){
            @Override
            public void onSuccess(CofirmOrderBean model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    /**
     * quantity is forwarded unchecked, so zero or
     * negative values reach the request.
     */
    public void addToCart(String source,int productId, int skuId, int quantity, int type){
        // The reply is a CarShoopBeen, not the CofirmOrderBean that buyNow delivers, so a view can
        // tell an add-to-cart reply from a buy-now reply by type.
        subscribe(apiStores.addCartItem(source,productId,skuId, quantity, type), new ApiCallback<CarShoopBeen>(){
            @Override
            public void onSuccess(CarShoopBeen model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    /**
     * list is declared as a List here, but createOrder takes an ArrayList. A caller that reuses
     * the same ids for the order must hold them in an ArrayList or copy them into one.
     */
    public void loadPreOrder(String source,List<Integer> list){
        subscribe(apiStores.getAdvanceOrder(source,list), new ApiCallback<BeforeOrderBeen>(){
            @Override
            public void onSuccess(BeforeOrderBeen model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    /**
     * loadCities and loadDistricts both deliver CityBeen. Example: a view that requests the full
     * region list and then regions for id 5 receives two CityBeen replies and must track which
     * call it made last to place each one.
     */
    public void loadCities(String source){
        subscribe(apiStores.getAllRegions(source), new ApiCallback<CityBeen>(){
            @Override
            public void onSuccess(CityBeen model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    /**
     * Only the int id differs from the input loadCities takes. An id that matches no region is not
     * caught here, and the outcome is left to apiStores.
     */
    public void loadDistricts(String source, int id){
        subscribe(apiStores.getRegions(source,id), new ApiCallback<CityBeen>(){
            @Override
            public void onSuccess(CityBeen model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    /**
     * Takes no token; source comes last. The ids and their display texts are sent
     * side by side and are not cross-checked here.
     */
    public void addAddress(int provinceId,int cityId,int districtId,int isDefault,String consignee,String mobile,String provinceName,String cityName,String districtName,String addr,String source){
        // All eleven arguments go to apiStores.addAddress in this order. isDefault is an int
        // passed straight through, so whatever value the caller gives is sent.
        subscribe(apiStores.addAddress(provinceId,cityId,districtId,isDefault,consignee,mobile,provinceName,cityName,districtName,addr,source), new ApiCallback<AddresstoBean>(){
            @Override
            public void onSuccess(AddresstoBean model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    public void loadReceiving(String source){
        // The address list arrives as a ReceivingBeen. addAddress, saveAddress, setDefaultAddress
        // and deleteAddress each reply with their own type, and none of them reloads this list.
        subscribe(apiStores.getAddresses(source), new ApiCallback<ReceivingBeen>(){
            @Override
            public void onSuccess(ReceivingBeen model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    /**
     * The reply is a BaseBean, the same type cancelCollect and cancelOrder deliver.
     */
    public void setDefaultAddress(String source,int addressId){
        // addressId picks the address to mark. Nothing here updates the previous default or
        // reloads the address list, so the view must refresh it.
        subscribe(apiStores.setDefaultAddress(source,addressId), new ApiCallback<BaseBean>(){
            @Override
            public void onSuccess(BaseBean model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    /**
     * Takes no token. The twelve arguments go to apiStores.updateAddress in this order, with the
     * province id first, the address's own id eleventh and source last.
     */
    public void saveAddress(int provinceId, int cityId, int districtId, int isDefault, String consignee, String mobile, String provinceName, String cityName, String districtName, String addr, int addressId, String source){
        // The reply is an AddressBean, while addAddress delivers AddresstoBean, so a form that
        // both adds and edits addresses can tell which request finished by type.
        subscribe(apiStores.updateAddress(provinceId,cityId,districtId,isDefault,consignee,mobile,provinceName,cityName,districtName,addr,addressId,source), new ApiCallback<AddressBean>(){
            @Override
            public void onSuccess(AddressBean model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    public void deleteAddress(String source, int addressId){
        // The DelectBeen reply is only forwarded. Nothing here removes the address from any list
        // the view already shows.
        subscribe(apiStores.deleteAddress(source,addressId), new ApiCallback<DelectBeen>(){
            @Override
            public void onSuccess(DelectBeen model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    /**
     * ids must be an ArrayList, so a plain List from elsewhere has to be copied into one first.
     * The GreatOrderBeen reply type is unique to this method.
     */
    public void createOrder(String source, ArrayList<Integer> ids, int addressId){
        subscribe(apiStores.createOrder(source,ids,addressId), new ApiCallback<GreatOrderBeen>(){
            @Override
            public void onSuccess(GreatOrderBeen model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    public void loadOrderList(String source,int status,int limit,int page){
        // Example: loadOrderList(src, 2, 10, 1) asks getOrdersByStatus for status 2, ten per page,
        // page 1. loadOrderListPage(src, 10, 1) asks getOrders for the same page with no status,
        // and both replies are OrderListBeen.
        subscribe(apiStores.getOrdersByStatus(source,status,limit,page), new ApiCallback<OrderListBeen>(){
            @Override
            public void onSuccess(OrderListBeen model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    public void loadOrderListPage(String source,int limit, int page){
        subscribe(apiStores.getOrders(source,limit,page), new ApiCallback<OrderListBeen>(){
            @Override
            public void onSuccess(OrderListBeen model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    /**
     * limit and page are forwarded without range checks.
     */
    public void loadRefunds(String source,int limit, int page){
        // The RefundBeen reply type is unique to this method, so paging through refunds never
        // collides with the order list replies.
        subscribe(apiStores.getRefunds(source,limit,page), new ApiCallback<RefundBeen>(){
            @Override
            public void onSuccess(RefundBeen model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    public void loadOrderInfo(String source, int orderId){
        // orderId is an int, like the orderId taken by cancelOrder, completeOrder and
        // loadLogistics, so one order screen can drive all four requests with the same value.
        subscribe(apiStores.getOrderInfo(source,orderId), new ApiCallback<OrderInfoBeen>(){
            @Override
            public void onSuccess(OrderInfoBeen model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    public void loadMineStatistics(String source){
        // Takes only source. The MineStatisticBeen reply type is unique here, so this request can
        // run alongside any other without confusion.
        subscribe(apiStores.getMineStatistics(source), new ApiCallback<MineStatisticBeen>(){
            @Override
            public void onSuccess(MineStatisticBeen model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    public void loadLogistics(String source, int orderId){
        // The WuLiuBeen reply is unique to this method. The orderId is forwarded unchanged.
        subscribe(apiStores.getLogistics(source,orderId), new ApiCallback<WuLiuBeen>(){
            @Override
            public void onSuccess(WuLiuBeen model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    /**
     * Looks up by refundId, unlike completeOrder, which takes an orderId.
     */
    public void loadRefundDetail(String source, int refundId){
        subscribe(apiStores.getRefundDetail(source,refundId), new ApiCallback<RefundDetailBeen>(){
            @Override
            public void onSuccess(RefundDetailBeen model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    public void loadCollections(String source){
        // Nothing in this class refreshes the collection list after cancelCollect or addCollect,
        // so a view calls loadCollections again itself.
        subscribe(apiStores.getCollections(source), new ApiCallback<CollectionBeen>(){
            @Override
            public void onSuccess(CollectionBeen model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    /**
     * The reply is a BaseBean, shared with setDefaultAddress and cancelOrder.
     */
    public void cancelCollect(String source, int productId){
        subscribe(apiStores.cancelCollect(source,productId), new ApiCallback<BaseBean>(){
            @Override
            public void onSuccess(BaseBean model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    /**
     * The reply is a BaseBean, shared with setDefaultAddress and cancelCollect.
     */
    public void cancelOrder(String source,int orderId){
        subscribe(apiStores.cancelOrder(source,orderId), new ApiCallback<BaseBean>(){
            @Override
            public void onSuccess(BaseBean model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    public void completeOrder(String source,int orderId){
        // completeOrder delivers a NormalBean while cancelOrder delivers a BaseBean, so the two
        // order actions arrive as different types even for the same orderId.
        subscribe(apiStores.completeOrder(source,orderId), new ApiCallback<NormalBean>(){
            @Override
            public void onSuccess(NormalBean model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    public void  payOrder(String source,PayOrderReqBody body){
        // The reply is a PayOrderBeen, the same type payAgain delivers. Only the request body type
        // differs: PayOrderReqBody here, PayAgainReqBody there.
        subscribe(apiStores.prepareLianlianPay(source,body), new ApiCallback<PayOrderBeen>(){
            @Override
            public void onSuccess(PayOrderBeen model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    public void payAgain(String source, PayAgainReqBody body){
        // A view that can start both payOrder and payAgain must remember which one it started,
        // because both results reach showResult as PayOrderBeen.
        subscribe(apiStores.prepareLianlianPayAgain(source,body), new ApiCallback<PayOrderBeen>(){
            @Override
            public void onSuccess(PayOrderBeen model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    public void aliPay(String source, AliPayReqBody body){
        // The AliBeen reply is passed on untouched, so any later payment step built from it is
        // done by the view.
        subscribe(apiStores.prepareAliPay(source,body), new ApiCallback<AliBeen>(){
            @Override
            public void onSuccess(AliBeen model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    /**
     * Takes the same AliPayReqBody as aliPay. Only the apiStores call and the reply type (WxBeen)
     * differ.
     */
    public void wxPay(String source, AliPayReqBody body){
        subscribe(apiStores.prepareWxPay(source,body), new ApiCallback<WxBeen>(){
            @Override
            public void onSuccess(WxBeen model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    public void loadBanners(){
        // Takes no arguments, not even source, like loadHotProducts, loadBestProducts,
        // loadHomeClassify and loadClassify.
        subscribe(apiStores.getBanners(), new ApiCallback<BannerBeen>(){
            @Override
            public void onSuccess(BannerBeen model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
    /**
     * refundAmount is a boxed Double and is forwarded unchecked, so a null amount reaches apiStores.
     */
    public void applyRefund(String source,int type,int tradeDetailId,Double refundAmount,String reason,String description){
        // Example: applyRefund(src, 1, 55, 19.9, reason, description) forwards type 1, detail id
        // 55 and amount 19.9 unchanged. The amount is neither rounded nor compared with any order
        // total here.
        subscribe(apiStores.applyRefund(source,type,tradeDetailId,refundAmount,reason,description), new ApiCallback<NormalBean>(){
            @Override
            public void onSuccess(NormalBean model) {
                view.showResult(model);
            }
            @Override
            public void onFailure(String msg, int code) {
                view.showError(msg);
            }
            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }
}
