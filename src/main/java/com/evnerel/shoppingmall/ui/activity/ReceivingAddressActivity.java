/*
 * Lists the signed-in user's receiving addresses and lets them add, edit, delete, set or clear the
 * default, or pick one. The list is fetched through the presenter on every resume and on
 * pull-to-refresh. Every reply comes back to showResult, which tells replies apart by their type
 * and builds a new adapter for each non-empty list. A successful change reloads the list. Code
 * 10001 asks for a token refresh, and its LoginBean reply stores the new tokens and loads the list
 * again. When the screen is launched with a non-empty "ConfirmType" extra, tapping a row posts an
 * AddressEvent on EventBus and closes the screen.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.adapter.AddressAdapter;
import com.evnerel.shoppingmall.base.MainPresenter;
import com.evnerel.shoppingmall.base.MainView;
import com.evnerel.shoppingmall.base.util.ToastUtil;
import com.evnerel.shoppingmall.model.dao.AddressBean;
import com.evnerel.shoppingmall.model.dao.AddressEvent;
import com.evnerel.shoppingmall.model.dao.BaseBean;
import com.evnerel.shoppingmall.model.dao.DelectBeen;
import com.evnerel.shoppingmall.model.dao.LoginBean;
import com.evnerel.shoppingmall.model.dao.ReceivingBeen;
import com.evnerel.shoppingmall.mvp.BasePresenter;
import com.evnerel.shoppingmall.mvp.MvpActivity;
import com.evnerel.shoppingmall.service.BaseService;
import com.evnerel.shoppingmall.utils.NetWorkUtils;
import com.evnerel.shoppingmall.utils.Swiprefshlayoutview;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 收货地址管理
 */
public class ReceivingAddressActivity extends MvpActivity implements MainView {

    /**
     * The class and its presenter calls depend on the cast to MainPresenter, which holds only
     * while createPresenter returns the MainPresenter built by createMainPresenter().
     */
    @BindView(R.id.default_view)
    RelativeLayout defaultView;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;
    @BindView(R.id.add_list)
    RecyclerView addList;
    @BindView(R.id.default_layout)
    LinearLayout defaultLayout;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refresh_rece)
    Swiprefshlayoutview refreshRece;

    /**
     * Replaced with a new Intent on every add tap.
     */
    Intent addIntent;
    AddressAdapter addressAdapter;

    /**
     * Holds the last reply of its type and is overwritten by each showResult; of these fields only
     * addressList is read again outside showResult.
     */
    ReceivingBeen receivingBean;
    /**
     * The adapter callbacks and updateDefaultAddress index this by position, so it must be the
     * list the current adapter shows; showResult replaces both together.
     */
    List<ReceivingBeen.DataBean> addressList;
    BaseBean baseBean;
    AddressBean addressBean;
    DelectBeen deleteBean;

    /**
     * Public and static, so any class can read it; only onActivityResult here compares against it.
     */
    public static int addressRequestCode = 10;

    @Override
    protected BasePresenter createPresenter() {
        return createMainPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_receiving_address);
        // Binding must come before initAddressList, which calls a method on addList; until bind
        // runs, the view fields are null.
        ButterKnife.bind(this);
        initBackToolbar("地址管理");
        initAddressList();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainPresenter) presenter).loadReceiving("mobile");
        // Runs on each resume and sets the colours and listener again; the new listener replaces
        // the old one.
        initRefreshLayout();
    }

    protected MainPresenter createMainPresenter() {
        return new MainPresenter(this);
    }

    private void initAddressList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        addList.setLayoutManager(linearLayoutManager);
    }

    @OnClick(R.id.tv_add_address)
    public void onViewClicked() {
        addIntent = new Intent(this, AddAddressActivity.class);
        // The edit path sends "编辑地址" under the same "toobar" key, together with the address
        // fields; here only this key is set.
        addIntent.putExtra("toobar", "添加地址");
        startActivity(addIntent);
    }

    /**
     * 请求码匹配时重新加载地址列表.
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code triggers a reload; other results go to super and are otherwise
        // ignored.
        if (requestCode == addressRequestCode) {
            ((MainPresenter) presenter).loadReceiving("mobile");
            addressAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Dispatches on the result type with instanceof checks, tried in order, so a subclass would be
     * caught by the first branch it matches. Code 0 is success and reloads the list after any
     * change, so the screen follows the server. Code 10001 calls refreshToken with the stored
     * refresh token.
     */
    @Override
    public void showResult(Object object) {

        if (object instanceof ReceivingBeen) {
            receivingBean = (ReceivingBeen) object;
            if (receivingBean.getCode() == 0) {
                // An empty list is shown as the server's message plus the placeholder layout,
                // while a non-empty list hides the placeholder.
                if (receivingBean.getData().size() > 0) {
                    addList.setVisibility(View.VISIBLE);
                    defaultLayout.setVisibility(View.GONE);
                    addressList = receivingBean.getData();
                    // A new adapter and listener are built on every load, so the positions handed
                    // to the callbacks below always index the addressList assigned just above.
                    addressAdapter = new AddressAdapter(this, addressList);
                    addList.setAdapter(addressAdapter);
                    addressAdapter.setOnItemClickListener(new AddressAdapter.onItemClickLitener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The extra is read from the launching intent on each tap; when it is
                            // absent or empty the tap does nothing, so only a screen opened for
                            // picking returns an address.
                            String confirm = getIntent().getStringExtra("ConfirmType");
                            if (!TextUtils.isEmpty(confirm)) {
                                // The address text joins province, city, district and street with
                                // no separator: "A省"+"B市"+"C区"+"D路1号" gives "A省B市C区D路1号". The last
                                // argument is always 1.
                                EventBus.getDefault().post(new AddressEvent(addressList.get(position).getConsignee(), addressList.get(position).getMobile(),
                                        addressList.get(position).getIs_default(), addressList.get(position).getProvince_name() + addressList.get(position).getCity_name() + addressList.get(position).getDistrict_name() + addressList.get(position).getAddr(), addressList.get(position).getId(), 1));
                                finish();
                            }
                        }

                        @Override
                        public void onEditClick(View view, int position) {
                            Intent intent = new Intent(ReceivingAddressActivity.this, AddAddressActivity.class);
                            // Every field of the row and its id go out as string-keyed extras, so
                            // renaming a key here needs the same change wherever these extras are
                            // read.
                            intent.putExtra("provinceid", addressList.get(position).getProvince_id());
                            intent.putExtra("cityid", addressList.get(position).getCity_id());
                            intent.putExtra("districtid", addressList.get(position).getDistrict_id());
                            intent.putExtra("isdefault", addressList.get(position).getIs_default());
                            intent.putExtra("consignee", addressList.get(position).getConsignee());
                            intent.putExtra("mobile", addressList.get(position).getMobile());
                            intent.putExtra("provincename", addressList.get(position).getProvince_name());
                            intent.putExtra("cityname", addressList.get(position).getCity_name());
                            intent.putExtra("districtname", addressList.get(position).getDistrict_name());
                            intent.putExtra("addr", addressList.get(position).getAddr());
                            intent.putExtra("addrid", addressList.get(position).getId());
                            intent.putExtra("toobar", "编辑地址");
                            startActivity(intent);
                        }

                        // Deletion sends the id the adapter passes in, not the position.
                        @Override
                        public void onDeleteClick(View view, int position, int id) {

                            ((MainPresenter) presenter).deleteAddress("mobile", id);
                        }

                        @Override
                        public void onDefaultChanged(CheckBox v, int position, boolean checked) {
                            //设置默认地址
                            updateDefaultAddress(checked, position, v);
                        }

                    });

                } else {
                    ToastUtil.show(ReceivingAddressActivity.this, receivingBean.getMsg());
                    addList.setVisibility(View.GONE);
                    defaultLayout.setVisibility(View.VISIBLE);
                }
            } else if (receivingBean.getCode() == 10001) {
                ((MainPresenter) presenter).refreshToken(BaseService.getInstance().refreshToken);
            } else {
                // Any other non-zero list code lands here: the placeholder is shown, with no message.
                addList.setVisibility(View.GONE);
                defaultLayout.setVisibility(View.VISIBLE);
            }
        } else if (object instanceof BaseBean) {
            baseBean = (BaseBean) object;
            // Each change reply below follows one pattern. Code 0 toasts and reloads the list,
            // 10001 refreshes the token, and any other code toasts the server message. After a
            // refresh only the list is reloaded; the change that got 10001 is not sent again.
            if (baseBean.getCode() == 0) {
                ToastUtil.show(ReceivingAddressActivity.this, "修改成功");
                ((MainPresenter) presenter).loadReceiving("mobile");
            } else if (baseBean.getCode() == 10001) {
                ((MainPresenter) presenter).refreshToken(BaseService.getInstance().refreshToken);
            } else {
                ToastUtil.show(ReceivingAddressActivity.this, baseBean.getMsg());
            }
        } else if (object instanceof DelectBeen) {
            deleteBean = (DelectBeen) object;
            if (deleteBean.getCode() == 0) {
                ToastUtil.show(ReceivingAddressActivity.this, "删除成功");
                ((MainPresenter) presenter).loadReceiving("mobile");
            } else if (deleteBean.getCode() == 10001) {
                ((MainPresenter) presenter).refreshToken(BaseService.getInstance().refreshToken);
            } else {
                ToastUtil.show(ReceivingAddressActivity.this, deleteBean.getMsg());
            }
        } else if (object instanceof AddressBean) {
            addressBean = (AddressBean) object;
            if (addressBean.getCode() == 0) {
                ToastUtil.show(ReceivingAddressActivity.this, "修改成功");
                ((MainPresenter) presenter).loadReceiving("mobile");
            } else if (addressBean.getCode() == 10001) {
                ((MainPresenter) presenter).refreshToken(BaseService.getInstance().refreshToken);
            } else {
                ToastUtil.show(ReceivingAddressActivity.this, addressBean.getMsg());
            }
        } else if (object instanceof LoginBean) {
            LoginBean loginBean = (LoginBean) object;
            // Codes other than 0 and 10001 are ignored here.
            if (loginBean.getCode() == 0) {
                // commit writes the new token pair synchronously under "token" and "t_token"
                // before the in-memory copies are updated.
                getSharedPreferences("login_info", MODE_PRIVATE).edit()
                        .putString("token", loginBean.getData().getToken())
                        .putString("t_token", loginBean.getData().getRefresh_token())
                        .commit();
                // The 10001 branches above read refreshToken from here, so it must be updated
                // before the next request can fail again.
                BaseService.getInstance().loggedIn = true;
                BaseService.getInstance().token = loginBean.getData().getToken();
                BaseService.getInstance().refreshToken = loginBean.getData().getRefresh_token();
                ((MainPresenter) presenter).loadReceiving("mobile");
            } else if (loginBean.getCode() == 10001) {
                // The refresh token has run out too: the user logs in again.
                startActivity(new Intent(ReceivingAddressActivity.this, LoginActivity.class));
            }
        }
    }

    @Override
    public void showError(String e) {
        // Errors only show a toast; the list and placeholder stay as they were.
        ToastUtil.show(ReceivingAddressActivity.this, e);
    }

    /**
     * position indexes addressList as last loaded. Checking asks setDefaultAddress to make this id
     * the default.
     */
    private void updateDefaultAddress(boolean checked, int position, CheckBox checkBox) {
        // Unchecking passes the row's stored values unchanged except for the fourth argument, so
        // the rest of the saved address stays as it was.
        if (checked) {
            //设置默认
            ((MainPresenter) presenter).setDefaultAddress("mobile", addressList.get(position).getId());
        } else {
            //取消默认：以 is_default=0 重新保存整条地址
            ((MainPresenter) presenter).saveAddress(addressList.get(position).getProvince_id(), addressList.get(position).getCity_id(), addressList.get(position).getDistrict_id(), 0,
                    addressList.get(position).getConsignee(), addressList.get(position).getMobile(), addressList.get(position).getProvince_name(),
                    addressList.get(position).getCity_name(), addressList.get(position).getDistrict_name(),
                    addressList.get(position).getAddr(), addressList.get(position).getId(), "mobile");

        }
    }

    private void initRefreshLayout() {
        // 设置下拉进度的主题颜色
        refreshRece.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);

        // 下拉时触发SwipeRefreshLayout的下拉动画，动画完毕之后就会回调这个方法
        refreshRece.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 判断网络
                if (NetWorkUtils.isNetworkAvailable(ReceivingAddressActivity.this)) {
                    // 网络正常刷新页面
                    ((MainPresenter) presenter).loadReceiving("mobile");
                    // The spinner stops as soon as the request is sent rather than when the reply
                    // arrives, so it never stays up waiting on the network.
                    refreshRece.setRefreshing(false);
                } else {
                    showToastText("当前网络不可用");
                    refreshRece.setRefreshing(false);
                }
            }
        });
    }
}
