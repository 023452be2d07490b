/*
 * Shows one product, chosen by the integer "goodid" intent extra, and lets the user buy it, add it
 * to the cart, collect or uncollect it, and share it. onCreate and onResume ask MainPresenter for
 * the product details, and every presenter response comes back through showResult. showResult
 * picks a branch by the runtime type of the result and updates the views, the collected flag or
 * the stored login tokens. productData stays null until the first details response arrives, so the
 * buy, collect and share paths check it before they use it. The buy popup and the window-dimming
 * animation share animUtil and animReversed, which stay in step only while each popup show is
 * followed by its dismiss.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.hankkin.library.GradationScrollView;
import com.hankkin.library.ScrollViewContainer;
import com.hankkin.library.StatusBarUtil;
import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.base.MainPresenter;
import com.evnerel.shoppingmall.base.MainView;
import com.evnerel.shoppingmall.base.util.ToastUtil;
import com.evnerel.shoppingmall.base.util.misc.GlideImageLoader;
import com.evnerel.shoppingmall.base.util.misc.NoDoubleClickListener;
import com.evnerel.shoppingmall.model.dao.BaseBean;
import com.evnerel.shoppingmall.model.dao.CarShoopBeen;
import com.evnerel.shoppingmall.model.dao.CofirmOrderBean;
import com.evnerel.shoppingmall.model.dao.LoginBean;
import com.evnerel.shoppingmall.model.dao.NormalBean;
import com.evnerel.shoppingmall.model.dao.ProductdetailsBeen;
import com.evnerel.shoppingmall.mvp.BasePresenter;
import com.evnerel.shoppingmall.mvp.MvpActivity;
import com.evnerel.shoppingmall.service.BaseService;
import com.evnerel.shoppingmall.utils.AnimUtil;
import com.evnerel.shoppingmall.utils.SelectPicPopupWindow;
import com.evnerel.shoppingmall.utils.SharePopupWindow;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

//商品详情界面
public class ProductdetailsActivity extends MvpActivity implements GradationScrollView.ScrollViewListener, MainView,UMShareListener {

    @BindView(R.id.iv_good_detai_img)
    ImageView ivGoodDetaiImg;
    @BindView(R.id.productdetails_banner)
    Banner productdetailsBanner;
    @BindView(R.id.productdetails_title)
    TextView productdetailsTitle;
    @BindView(R.id.productdetails_price)
    TextView productdetailsPrice;
    @BindView(R.id.ll_offset)
    LinearLayout llOffset;


    @BindView(R.id.productdetails_evaluitnrecycler)
    RecyclerView productdetailsEvaluitnrecycler;
    @BindView(R.id.tv_good_detail_cate)
    TextView tvGoodDetailCate;
    @BindView(R.id.tv_good_detail_tuodong)
    TextView tvGoodDetailTuodong;
    @BindView(R.id.scrollview)
    GradationScrollView scrollview;
    @BindView(R.id.productdetails_webview)
    WebView productdetailsWebview;
    @BindView(R.id.tv_good_detail_daodi)
    TextView tvGoodDetailDaodi;
    @BindView(R.id.sv_container)
    ScrollViewContainer container;
    @BindView(R.id.iv_good_detai_back)
    ImageView ivGoodDetaiBack;
    @BindView(R.id.iv_good_detai_share)
    ImageView ivGoodDetaiShare;
    @BindView(R.id.ll_good_detail)
    RelativeLayout llGoodDetail;
    @BindView(R.id.tv_good_detail_shop)
    ImageView tvGoodDetailShop;
    @BindView(R.id.tv_good_detail_buy)
    TextView tvGoodDetailBuy;
    @BindView(R.id.ll_good_detail_bottom)
    LinearLayout llGoodDetailBottom;
    @BindView(R.id.goods_details)
    LinearLayout goodsDetails;
    @BindView(R.id.mains)
    LinearLayout mains;

    @BindView(R.id.tv_good_detail_Shoppingbags)
    TextView tvGoodDetailShoppingbags;
    @BindView(R.id.tv_good_detail_shop_cart)
    TextView tvGoodDetailShopCart;

    /**
     * Set from ivGoodDetaiImg's measured height in the first global-layout callback; it stays 0
     * until then.
     */
    private int imageViewHeight;
    /**
     * Static handle so finishActivity() can close this screen from another class. It is set in
     * onCreate and holds the most recently created instance until that one is destroyed.
     */
    static ProductdetailsActivity currentInstance = null;
    /**
     * Built again on every buy, cart or category tap, so each popup starts from the current
     * productData.
     */
    private SelectPicPopupWindow selectPicPopup;
    private SharePopupWindow sharePopup;
    private List<String> imageUrls;
    /**
     * Null until the first ProductdetailsBeen response. Every showResult call replaces it with
     * fresh data.
     */
    private ProductdetailsBeen.DataBean productData;

    /**
     * Taken from the "goodid" intent extra, or 0 when the extra is missing. It is sent with every
     * details, collect and uncollect request.
     */
    int goodId;

    CofirmOrderBean confirmOrderBean;
    private AnimUtil animUtil;
    /**
     * Mirrors the server's collect state for this product. showResult sets it from is_collect on
     * load and flips it on add or cancel responses, and toggleCollect reads it to choose the
     * request.
     */
    private boolean collected=false;

    @BindView(R.id.item_hua_price)
    TextView itemHuaPrice;

    @Override
    protected BasePresenter createPresenter() {
        // Every (MainPresenter) cast in this class relies on this returning a MainPresenter, so an
        // override of createMainPresenter must keep that type.
        return createMainPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productdetails);
        ButterKnife.bind(this);
        // Overwrites any earlier instance's handle, so finishActivity closes only the newest
        // screen.
        currentInstance=this;

        goodId = getIntent().getIntExtra("goodid", 0);
        StatusBarUtil.setTransparentForImageView(this, llOffset);

        animUtil=new AnimUtil();

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llOffset
                .getLayoutParams();
        // Pulls llOffset up by a quarter of the status bar height StatusBarUtil gives. For example, 80
        // gives a top margin of -20.
        lp.setMargins(0, -StatusBarUtil.getStatusBarHeight(this) / 4, 0, 0);
        llOffset.setLayoutParams(lp);

        // This replaces the ScrollViewContainer that ButterKnife.bind put in this field just
        // above, so later reads of container see the new object.
        container = new ScrollViewContainer(getApplicationContext());
        ((MainPresenter) presenter).loadProductDetails(goodId);

        // Both listener setups need the views bound by ButterKnife.bind, so they must run after
        // it.
        initScrollListener();
        initClickListeners();
        // The client is only built here. onStart connects it and onStop disconnects it.
        googleApiClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    protected MainPresenter createMainPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected void onResume() {
        // onCreate has already issued a details request, so the first launch sends two. Coming
        // back from another screen, this refresh updates the price and the collect icon.
        super.onResume();
        ((MainPresenter) presenter).loadProductDetails(goodId);
    }

    @Override
    public void showResult(Object data) {
        if (data instanceof ProductdetailsBeen) {
            // getData() is used without a null check, so a details response without data fails on
            // the next lines.
            productData = ((ProductdetailsBeen) data).getData();
            imageUrls = new ArrayList<>();
            // The gallery images are copied in server order when present; an empty or null list
            // leaves only the main image.
            if (productData.getImages()!=null&&productData.getImages().size()>0){
                for (int i = 0; i < productData.getImages().size(); i++) {
                    imageUrls.add(productData.getImages().get(i).getImage());
                }
            }
            // The main image always goes first. For example, main m with gallery [a, b] gives
            // banner pages [m, a, b], and with no gallery just [m].
            imageUrls.add(0, productData.getImage());
            productdetailsBanner.setImageLoader(new GlideImageLoader());
            productdetailsBanner.setBannerStyle(1);
            // Starts the banner on the URL list with the default transition and switches pages
            // every 3000 ms.
            productdetailsBanner.setImages(imageUrls).setBannerAnimation(Transformer.Default).setDelayTime(3000).start();
            Glide.with(this).load(productData.getImage()).into(ivGoodDetaiImg);
            productdetailsTitle.setText(productData.getName());
            productdetailsPrice.setText("¥" + productData.getPrice());
            // The original price text is set only when non-empty, so an empty value leaves the
            // view showing whatever it already held.
            if (!TextUtils .isEmpty(productData.getOrigin_price())){
                itemHuaPrice.setText(productData.getOrigin_price());
            }
            // Any positive is_collect counts as collected and 0 as not collected. A negative value
            // leaves both the icon and the flag unchanged.
            if (productData.getIs_collect()>0){
                tvGoodDetailShop.setImageResource(R.mipmap.collectionlight);
                collected=true;
            }else  if (productData.getIs_collect()==0){
                tvGoodDetailShop.setImageResource(R.mipmap.collection);
                collected=false;
            }


        }else if (data instanceof CofirmOrderBean){
            confirmOrderBean = (CofirmOrderBean) data;
            // Code 0 opens order confirmation. Code 10001 calls refreshToken with the stored
            // refreshToken. Any other code toasts the server message.
            if (confirmOrderBean.getCode()== 0){
                // The new order's id is sent as a one-element list under the "carid" extra for
                // NewConfirmOrderActivity.
                Integer orderId = confirmOrderBean.getData().getId();
                ArrayList<Integer> orderIds = new ArrayList<Integer>();
                orderIds.add(orderId);
                Intent intent = new Intent(ProductdetailsActivity.this,NewConfirmOrderActivity.class);
                intent.putIntegerArrayListExtra("carid", orderIds);
                startActivity(intent);
            }else if (confirmOrderBean.getCode()==10001){
                ((MainPresenter) presenter).refreshToken(BaseService.getInstance().refreshToken);
            }else {
                ToastUtil.showToast(this, confirmOrderBean.getMsg());
            }

        }else if (data instanceof  CarShoopBeen){
            // Add-to-cart response: code 0 toasts a success message, 10001 refreshes the token,
            // and any other code toasts the server's message.
            if (((CarShoopBeen) data).getCode()== 0){
                ToastUtil.showToast(this, "加入购物车成功");
            }else if (((CarShoopBeen) data).getCode()==10001){
                ((MainPresenter) presenter).refreshToken(BaseService.getInstance().refreshToken);
            }else {
                ToastUtil.showToast(this, ((CarShoopBeen) data).getMsg());
            }

        }else if (data instanceof NormalBean){
            // Response to addCollect: on code 0 the icon turns to the highlighted mipmap and
            // collected becomes true.
            if (((NormalBean) data).getCode()==0){
                ToastUtil.showToast(this,"收藏成功");
                tvGoodDetailShop.setImageResource(R.mipmap.collectionlight);
                collected=true;
            }else if (((NormalBean) data).getCode()==10001){
                ((MainPresenter) presenter).refreshToken(BaseService.getInstance().refreshToken);
            }else {
                ToastUtil.showToast(this,((NormalBean) data).getMsg());
            }
        }else  if (data instanceof BaseBean){
            // Response to cancelCollect: on code 0 the icon and the collected flag return to the
            // uncollected state.
            if (((BaseBean) data).getCode()==0){
                ToastUtil.showToast(this,"取消收藏成功");
                tvGoodDetailShop.setImageResource(R.mipmap.collection);
                collected=false;
            }else if (((BaseBean) data).getCode()==10001){
                ((MainPresenter) presenter).refreshToken(BaseService.getInstance().refreshToken);
            }else {
                ToastUtil.showToast(this,((BaseBean) data).getMsg());
            }
        }else if (data instanceof LoginBean){
            LoginBean loginBeen = (LoginBean)data;
            if (loginBeen.getCode()==0){
                // commit() writes synchronously. The keys "token" and "t_token" hold the new
                // access and refresh tokens.
                getSharedPreferences("login_info", Context.MODE_PRIVATE).edit()
                        .putString("token", loginBeen.getData().getToken())
                        .putString("t_token", loginBeen.getData().getRefresh_token())
                        .commit();
                // The BaseService singleton gets the same tokens, so toggleCollect and later
                // requests see the user as logged in.
                BaseService.getInstance().loggedIn = true;
                BaseService.getInstance().token = loginBeen.getData().getToken();
                BaseService.getInstance().refreshToken= loginBeen.getData().getRefresh_token();
            }else if (loginBeen.getCode()==10001){
                // The refresh token has run out too: the user logs in again.
                startActivity(new Intent(this,LoginActivity.class));
            }
        }


        // These steps run after every result, toasts included. The web view goes back to the top
        // and reloads the description each time productData is set.
        productdetailsWebview.scrollTo(0,0);
        // Only the first entry of contents is rendered, once product data has loaded.
        if (productData!=null&&!productData.getContents().isEmpty()&&productData.getContents().get(0).getContent()!=null){
            // A null base URL loads the wrapped HTML as inline data, so relative links in the
            // content have no base to resolve against.
            productdetailsWebview.loadDataWithBaseURL(null,wrapHtmlContent(productData.getContents().get(0).getContent()), "text/html", "utf-8", null);
        }



        // Both settings are applied again on every showResult call.
        productdetailsWebview.getSettings().setJavaScriptEnabled(true);
        productdetailsWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Handles every link itself by loading it in this same web view, and returns true
                // so no external browser opens.
                productdetailsWebview.loadUrl(url);
                return true;
            }
        });

    }

    @Override
    public void showError(String message) {
        // Shows presenter errors as plain toasts. productData and the views are left unchanged.
        ToastUtil.showToast(this,message);
    }

    /**
     * Lets other screens close the most recent product screen. It does nothing when none is alive.
     */
    public static void finishActivity(){
        if (currentInstance!=null){
            currentInstance.finish();
        }
    }

    private void initClickListeners() {
        // Buy, add-to-cart and the category row all open the same SKU popup, with the presenter
        // passed in for its requests.
        tvGoodDetailBuy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                showBuyPopup(view, (MainPresenter) presenter);
            }
        });

        tvGoodDetailShopCart.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                showBuyPopup(view, (MainPresenter) presenter);
            }
        });


        // Opens the shopping cart screen without checking login or product state.
        tvGoodDetailShoppingbags.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                Intent shopCar = new Intent(ProductdetailsActivity.this,ShopCarActivity.class);
                startActivity(shopCar);
            }
        });

        tvGoodDetailCate.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                showBuyPopup(view, (MainPresenter) presenter);
            }
        });

        // Unlike the other buttons, this uses a plain OnClickListener, so each tap reaches
        // toggleCollect.
        tvGoodDetailShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCollect();
            }
        });

        ivGoodDetaiBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
        ivGoodDetaiShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The share popup reads the product's name, id and image, so sharing waits until
                // details have loaded.
                if (productData!=null){
                    showSharePopup();
                }

            }
        });

        productdetailsBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Keeps the banner index current while pages scroll. The other two callbacks do
                // nothing.
                bannerPosition = position;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * Does nothing until product data has loaded. Without login it opens LoginActivity instead.
     * When collected it calls cancelCollect, otherwise addCollect.
     */
    public void toggleCollect(){
        if (BaseService.getInstance().loggedIn){
            if (productData!=null){
                if (collected){
                    ((MainPresenter) presenter).cancelCollect("mobile",goodId);
                }else {
                    ((MainPresenter) presenter).addCollect("mobile",goodId);
                }

            }
        }else {
            startActivity(new Intent(this,LoginActivity.class));
        }

    }

    /**
     * The page index last reported by the banner's onPageScrolled, 0 before any scroll.
     */
    int bannerPosition=0;

    private void showBuyPopup(View view, MainPresenter presenter) {
        // The popup is built from the product's SKUs, so a tap before product data has arrived
        // does nothing.
        if (productData==null){
            return;
        }
        // A new popup is built from productData on every call and drawn at the bottom-left of the
        // window, with a y offset that is the negative of the tapped view's on-screen top.
        selectPicPopup = new SelectPicPopupWindow(this, productData, presenter);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        selectPicPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        // Dims the window as the popup opens; the dismiss listener runs the same animation again
        // to brighten it.
        startPopupAnimation();
        selectPicPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                startPopupAnimation();
                // Clears the popup's SKU state on dismiss, after the fade back is started.
                selectPicPopup.clearSkus();
            }
        });

    }

    /**
     * Sets the alpha of the whole activity window and adds FLAG_DIM_BEHIND on each call; the
     * animation calls it on every frame.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Last alpha given to setWindowAlpha, kept between animation frames.
     */
    private float windowAlpha=1f;
    /**
     * False means the next run dims and true means it brightens. It flips only when a run ends, so
     * a show and its dismiss must alternate.
     */
    private boolean animReversed = false;

    private void startPopupAnimation() {
        // Each run animates a value from 0.5 to 1 over 350 ms.
        animUtil.setRange(0.5f, 1f,350);
        animUtil.setUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void onValueUpdate(float value) {
                if (!animReversed){
                    // Dimming maps 0.5..1 to 1..0.5: at value 0.5 alpha is 1.0, at 0.75 it is
                    // 0.75, and at 1 it is 0.5.
                    windowAlpha = 1.5f-value;
                }else {
                    // Brightening uses the value directly, so alpha climbs from 0.5 back to 1.
                    windowAlpha = value;
                }

                setWindowAlpha(windowAlpha);
            }
        });
        animUtil.setEndListener(new AnimUtil.EndListener() {
            @Override
            public void onAnimationEnded(Animator animation) {
                animReversed=!animReversed;
            }
        });
        animUtil.start();
    }

    /**
     * Height in pixels from the default display's metrics.
     */
    public int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Width in pixels from the default display's metrics; it is static, unlike getScreenHeight.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    private void initScrollListener() {
        ViewTreeObserver vto = ivGoodDetaiImg.getViewTreeObserver();
        // Registers the scroll callback only once layout has run and ivGoodDetaiImg has a measured
        // height. It then removes itself, so this happens once.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llGoodDetail.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Read after layout because getHeight returns 0 before a view is measured.
                imageViewHeight = ivGoodDetaiImg.getHeight();
                // The scroll callback is attached only from here, so onScrollChanged never fires
                // before the first layout.
                scrollview.setScrollViewListener(ProductdetailsActivity.this);
            }
        });
    }

    /**
     * The offsets are ignored: every scroll event sets the title bar background to fully
     * transparent, argb(0,0,0,0).
     */
    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        //设置标题的背景颜色
        llGoodDetail.setBackgroundColor(Color.argb(0, 0, 0, 0));
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards each result to the share SDK, so share flows that open another app can report
        // back to the UMShareListener methods below.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private GoogleApiClient googleApiClient;
    /**
     * The share link is this prefix followed by the product id; for example, id 42 gives the
     * prefix ending in "42".
     */
    private String shareUrlPrefix="http://admin.mall.example/html/detail.html?id=";

    private void showSharePopup(){
        // The product name is used as both the share title and the text. This activity is passed
        // twice: as the Context and as the share listener.
        sharePopup=new SharePopupWindow(this,productData.getName(),productData.getName(),shareUrlPrefix+productData.getId(),productData.getImage(), this,this);
        sharePopup.showAtLocation(ivGoodDetaiShare, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the app-index action before the client disconnects on the next lines, the reverse
        // of the order in onStart.
        AppIndex.AppIndexApi.end(googleApiClient, buildAppIndexAction());
        productdetailsBanner.stopAutoPlay();
        googleApiClient.disconnect();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connects the client before AppIndexApi.start uses it, and resumes banner auto-play while
        // the screen is visible.
        googleApiClient.connect();
        productdetailsBanner.startAutoPlay();
        AppIndex.AppIndexApi.start(googleApiClient, buildAppIndexAction());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the handle only if it still points here, so a newer instance's handle survives
        // this one being destroyed.
        if (currentInstance==this){
            currentInstance=null;
        }
    }

    /**
     * Builds a new Action on each call, so start and end each get their own object with the same
     * name and URL.
     */
    public Action buildAppIndexAction() {
        Thing object =
                new Thing.Builder()
                        .setName("Productdetails Page")
                        .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                        .build();
        return new Action.Builder("http://schema.org/ViewAction")
                .setObject(object)
                .setActionStatus("http://schema.org/CompletedActionStatus")
                .build();
    }


    /**
     * Wraps the description fragment in a full page whose viewport fits the device width and whose
     * images scale to the page width with their proportions kept. The fragment is inserted as-is:
     * "<p>x</p>" becomes "<html>…<body><p>x</p></body></html>".
     */
    private String wrapHtmlContent(String src){
        StringBuilder sb=new StringBuilder();
        sb.append("<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style></head><body>");
        sb.append(src);
        sb.append("</body></html>");
        return sb.toString();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // A progress dialog is shown when sharing starts; each of the three callbacks below
        // dismisses it and then toasts the outcome.
        showProgressDialogWithMessage("正在分享...");
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        dismissProgressDialog();
        showToastText("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        dismissProgressDialog();
        showToastText("分享失败，请重试！");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        dismissProgressDialog();
        showToastText("分享取消！");
    }
}
