/*
 * Declares the mall backend's HTTP API as a Retrofit service interface. Each method maps to one
 * relative path under the Retrofit base URL and returns an RxJava Observable of a Gson-parsed
 * bean; the request runs when something subscribes, for example an ApiCallback. Requests made
 * through ApiClient's Retrofit also pass through TokenInterceptor. Some requests are declared
 * twice: addCartItem and addToCart send identical parameters to trade/cart.json but parse the
 * reply into different beans, and prepareLianlianPay and prepareLianlianPayAgain post different
 * body types to one path. searchProducts pages by limit and offset, while the order and refund
 * lists page by limit and page.
 */
package com.evnerel.shoppingmall.http;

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

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface ApiStores {

    /**
     * Fields declared in an interface are implicitly public static final, and these String
     * initializers are compile-time constants, so classes that read them get the value inlined and
     * must be recompiled after a change. This one ends in a slash, which Retrofit requires of a
     * base URL. The relative paths below have no leading slash, so against such a base they are
     * appended after its path rather than replacing it.
     */
    String baseUrl = "http://api.shop.example/";
    /**
     * A complete address that includes the path of one endpoint, unlike baseUrl, so it names a
     * single resource and is not a prefix for the relative paths below.
     */
    String noticeUrl = "http://api.shop.example/notice/certify/getNotice";
    /**
     * No request declared in this interface sends this value; other code reads it as a constant.
     */
    String clientId = "YOUR_CLIENT_ID";
    /**
     * Full addresses of HTML pages on a different host from the API. They return pages rather than
     * JSON, so they are not targets for the Gson-based Observable methods below.
     */
    String indexUrl = "http://admin.shop.example/html/index.html";
    /**
     * Sibling page in the same directory as indexUrl.
     */
    String aboutUrl = "http://admin.shop.example/html/about.html";
    /**
     * Sibling page in the same directory as indexUrl and aboutUrl.
     */
    String helpUrl = "http://admin.shop.example/html/help.html";

    // 轮播图
    @GET(value = "shop/banners.json?1=1")
    Observable<BannerBeen> getBanners();

    // 获取分类
    @GET(value = "product/classifys.json?is_all=1")
    @Headers(value = { "is_all:1" })
    Observable<ClassifyBeen> getAllClassifies();

    // 获取首页模块
    @GET(value = "product/classifys.json?is_home=1")
    @Headers(value = { "is_home:1" })
    Observable<HomeClassifyBeen> getHomeClassifies();

    // 获取推荐商品
    @GET(value = "product/products.json?is_recommend=1")
    @Headers(value = { "is_recommend:1" })
    Observable<BestBeen> getBestProducts();

    // 获取人气商品
    @GET(value = "product/products.json?is_hot=1")
    @Headers(value = { "is_hot:1" })
    Observable<HotBeen> getHotProducts();

    // 获取分类商品
    @GET(value = "product/products.json?1=1")
    Observable<ClassifyInfoBeen> getClassifyProducts(@Query(value = "classify_id") int classifyId);

    // 获取商品详情
    @GET(value = "product/product.json?1=1")
    Observable<ProductdetailsBeen> getProductDetails(@Query(value = "product_id") int productId);

    // 获取地区信息
    @GET(value = "system/region.json?1=1")
    Observable<CityBeen> getRegions(@Query(value = "source") String source, @Query(value = "parent_id") int parentId);

    // 搜索商品
    @GET(value = "product/products.json?1=1")
    Observable<ClassifyInfoBeen> searchProducts(@Query(value = "keyword") String keyword,
                                                @Query(value = "limit") int limit,
                                                @Query(value = "offset") int offset);



    // [业务] 登录
    @FormUrlEncoded
    @POST(value = "auth/mobile/login.json?1=1")
    Observable<LoginBean> login(@Field(value = "mobile") String mobile, @Field(value = "password") String password);

    // 配置 刷新 token
    @FormUrlEncoded
    @POST(value = "auth/mobile/refresh/token.json?1=1")
    Observable<LoginBean> refreshToken(@Field(value = "refresh_token") String refreshToken);

    // [业务] 发送短信验证码
    @FormUrlEncoded
    @POST(value = "system/sms/send.json?1=1")
    Observable<NormalBean> sendSms(@Field(value = "mobile") String mobile);

    // 注册
    @FormUrlEncoded
    @POST(value = "auth/mobile/register.json?1=1?")
    Observable<RegisterBeen> register(@Field(value = "mobile") String mobile,
                                      @Field(value = "password") String password,
                                      @Field(value = "sms_code") String smsCode);


    // 重置密码
    @FormUrlEncoded
    @PUT(value = "auth/mobile/reset/password.json?1=1")
    Observable<NormalBean> resetPassword(@Field(value = "password") String password,
                                         @Field(value = "new_password") String newPassword,
                                         @Field(value = "source") String source);

    // 忘记密码
    @FormUrlEncoded
    @PUT(value = "auth/mobile/retrieve/password.json?1=1")
    Observable<NormalBean> retrievePassword(@Field(value = "mobile") String mobile,
                                         @Field(value = "password") String password,
                                         @Field(value = "sms_code") String smsCode,
                                         @Field(value = "source") String source);

    // 增加购物车商品
    @POST(value = "trade/cart.json?1=1")
    Observable<CarShoopBeen> addCartItem(@Query(value = "source") String source,
                                    @Query(value = "product_id") int productId,
                                    @Query(value = "sku_id") int skuId,
                                    @Query(value = "quantity") int quantity,
                                    @Query(value = "type") int type);

    // [业务] 为购物车单独添加商品
    @POST(value = "trade/cart.json?1=1")
    Observable<CofirmOrderBean> addToCart(@Query(value = "source") String source,
                                         @Query(value = "product_id") int productId,
                                         @Query(value = "sku_id") int skuId,
                                         @Query(value = "quantity") int quantity,
                                         @Query(value = "type") int type);

    // [业务] 获取购物车商品
    @GET(value = "trade/carts.json?1=1")
    Observable<ShopCarBeen> getCarts(@Query(value = "source") String source);

    // [业务] 编辑购物车商品
    @PUT(value = "trade/cart.json?1=1")
    Observable<CarBeen> updateCart(@Query(value = "source") String source,
                                   @Query(value = "cart_id") int cartId,
                                   @Query(value = "sku_id") int skuId,
                                   @Query(value = "quantity") int quantity);

    // [业务] 清除购物车商品
    @DELETE(value = "trade/cart.json?1=1")
    Observable<NormalBean> removeFromCart(@Query(value = "source") String source, @Query(value = "carts[]") List<Integer> carts);

    // trade-service 流程预估
    @GET(value = "trade/advance.json?1=1")
    Observable<BeforeOrderBeen> getAdvanceOrder(@Query(value = "source") String source, @Query(value = "carts[]") List<Integer> carts);
    // trade-service 创建订单
    @POST(value = "trade/buy.json?1=1")
    Observable<GreatOrderBeen> createOrder(@Query(value = "source") String source,
                                           @Query(value = "carts[]") ArrayList<Integer> carts,
                                           @Query(value = "addr_id") int addrId);
    // 获取地址
    @GET(value = "member/addrs.json?1=1")
    Observable<ReceivingBeen> getAddresses(@Query(value = "source") String source);
    // 设置默认地址
    @PUT (value = "member/addr/default.json?1=1")
    Observable<BaseBean> setDefaultAddress(@Query(value = "source") String source, @Query(value = "addr_id") int addrId);
    // 新增地址
    @POST(value = "member/addr.json?1=1")
    Observable<AddresstoBean> addAddress(@Query(value = "province_id") int provinceId,
                                       @Query(value = "city_id") int cityId,
                                       @Query(value = "district_id") int districtId,
                                       @Query(value = "is_default") int isDefault,
                                       @Query(value = "consignee") String consignee,
                                       @Query(value = "mobile") String mobile,
                                       @Query(value = "province_name") String provinceName,
                                       @Query(value = "city_name") String cityName,
                                       @Query(value = "district_name") String districtName,
                                       @Query(value = "addr") String addr,
                                       @Query(value = "source") String source);
    // 删除地址
    @DELETE(value = "member/addr.json?1=1")
    Observable<DelectBeen> deleteAddress(@Query(value = "source") String source, @Query(value = "addr_id") int addrId);

    // 修改地址
    @PUT (value = "member/addr.json?1=1")
    Observable<AddressBean> updateAddress(@Query(value = "province_id") int provinceId,
                                          @Query(value = "city_id") int cityId,
                                          @Query(value = "district_id") int districtId,
                                          @Query(value = "is_default") int isDefault,
                                          @Query(value = "consignee") String consignee,
                                          @Query(value = "mobile") String mobile,
                                          @Query(value = "province_name") String provinceName,
                                          @Query(value = "city_name") String cityName,
                                          @Query(value = "district_name") String districtName,
                                          @Query(value = "addr") String addr,
                                          @Query(value = "addr_id") int addrId,
                                          @Query(value = "source") String source);


    // trade-service 获取订单列表
    @GET(value = "trade/trades.json?1=1")
    Observable<OrderListBeen> getOrders(@Query(value = "source") String source, @Query(value = "limit") int limit, @Query(value = "page") int page);

    // trade-service 获取订单列表
    @GET(value = "trade/trades.json?1=1")
    Observable<OrderListBeen> getOrdersByStatus(@Query(value = "source") String source, @Query(value = "trade_status") int status, @Query(value = "limit") int limit, @Query(value = "page") int page);

    // trade-service 获取退货列表
    @GET(value = "trade/refunds.json?1=1")
    Observable<RefundBeen> getRefunds(@Query(value = "source") String source, @Query(value = "limit") int limit, @Query(value = "page") int page);

    // trade-service 申请退货
    @POST(value = "trade/refund/apply.json?1=1")
    Observable<NormalBean> applyRefund(@Query(value = "source") String source, @Query(value = "type") int type, @Query(value = "trade_detail_id") int tradeDetailId, @Query(value = "refund_amount") Double refundAmount, @Query(value = "reason") String reason, @Query(value = "description") String description);

    // [业务] 获取个人信息统计状态
    @GET(value = "member/myself.json?1=1")
    Observable<MineStatisticBeen> getMineStatistics(@Query(value = "source") String source);

    // [业务] 添加收藏列表
    @FormUrlEncoded
    @POST(value = "product/collect.json?1=1")
    Observable<NormalBean> addCollect(@Field(value = "source") String source, @Query(value = "product_id") int productId);
    // [业务] 取消收藏列表
    @DELETE (value = "product/collect.json?1=1")
    Observable<BaseBean> cancelCollect(@Query(value = "source") String source, @Query(value = "product_id") int productId);

    // [业务] 获取收藏列表
    @GET(value = "product/collects.json?1=1")
    Observable<CollectionBeen> getCollections(@Query(value = "source") String source);

    //订单详情
    @GET(value = "trade/trade.json?1=1")
    Observable<OrderInfoBeen> getOrderInfo(@Query(value = "source") String source,
                                           @Query(value = "trade_id") int trade_id);
    //订单物流
    @GET(value = "system/logistics/kuaidi100.json?1=1")
    Observable<WuLiuBeen> getLogistics(@Query(value = "source") String source,
                                       @Query(value = "trade_id") int trade_id);

    // [业务] 取消订单
    @PUT(value = "trade/cancel.json?1=1")
    Observable<BaseBean> cancelOrder(@Query(value = "source") String source, @Query(value = "trade_id") int tradeId);

    // [业务] 支付宝发起支付
    @POST(value = "pay/prepare/ali?1=1")
    Observable<AliBeen> prepareAliPay(@Query(value = "source") String source, @Body AliPayReqBody body);

    // [业务] 微信发起支付
    @POST(value = "pay/prepare/wx?1=1")
    Observable<WxBeen> prepareWxPay(@Query(value = "source") String source, @Body AliPayReqBody body);


    //连连预支付
    @POST(value = "pay/prepare/lianlian?1=1")
    Observable<PayOrderBeen> prepareLianlianPay(@Query(value = "source") String source, @Body PayOrderReqBody body);

    // [业务] 获取绑定的银行卡
    @POST(value = "pay/bankcard/bindlist?1=1")
    Observable<BankCardBeen> getBankCards(@Query(value = "source") String source, @Body BankCardReqBody body);

    //退款详情/trade/refund.json
    @GET(value = "trade/refund.json?1=1")
    Observable<RefundDetailBeen> getRefundDetail(@Query(value = "source") String source, @Query(value = "refund_id") int refund_id);

    //完成订单/trade/complete.json
    @PUT(value = "trade/complete.json?1=1")
    Observable<NormalBean> completeOrder(@Query(value = "source") String source, @Query(value = "trade_id") int tradeId);
    //allregion
    @GET(value = "system/region.json?1=1")
    Observable<CityBeen> getAllRegions(@Query(value = "source") String source);
    //连连再次预支付
    @POST(value = "pay/prepare/lianlian?1=1")
    Observable<PayOrderBeen> prepareLianlianPayAgain(@Query(value = "source") String source, @Body PayAgainReqBody body);
}
