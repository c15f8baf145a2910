/*
 * Shows one weekday's list of orders, with an order temperature and a "heat now" button panel. The
 * host pushes data in through `updateDevInfo`, and `updateView` then picks one of three layouts: a
 * closed label, the order list, or an empty label with an add button. User actions either open
 * `OrderEditActivity` with extras or go out as EventBus posts. Incoming events update the button
 * and the temperature. The static `sFakeTemp` is shared by every instance; once positive, it takes
 * precedence over the device's reported temperature. Views exist only between `onCreateView` and
 * `onDestroyView`, which is why several methods check for null first.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.BaseFragment;
import com.galdarix.uhome.gaswaterheater.mvvm.base.model.OrderModel;
import com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.event.HeaterNowClickEvent;
import com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.event.HeaterNowStatusChangeEvent;
import com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.event.IsHeaterNowEvent;
import com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.event.OrderItemClickEvent;
import com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.event.OrderItemDeleteEvent;
import com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.event.OrderTempClickEvent;
import com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.event.OrderTempStatusChangeEvent;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl.uOrderDeleteApiImpl;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uOrderDeleteApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.ErrorInfo;
import com.galdarix.uhome.gaswaterheater.ui.utils.AlertDialogUtils;
import com.galdarix.uhome.gaswaterheater.usdk.model.uGasBoilerModel;
import com.galdarix.uhome.gaswaterheater.utils.TypefaceUtils;
import com.galdarix.uhomex.DeviceManager;
import com.galdarix.uhomex.usdk.model.uDeviceModel;

import de.greenrobot.event.EventBus;

import java.util.List;

public class GasBoilerOrderFragment extends BaseFragment {

    /**
     * These argument keys are written by `newInstance` and read back in `onCreate`. The two must
     * use the same strings.
     */
    private static final String ARG_WEEKDAY = "arg.weekday";
    private static final String ARG_HEATER_OR_WATER = "arg.heater.or.water";
    private static final String ARG_TEMP_MAX = "arg.temp.max";
    private static final String ARG_TEMP_MIN = "arg.temp.min";
    public static final String TAG = "GasBoilerOrderFragment";

    /**
     * Seven day labels, indexed 0 to 6.
     */
    public static final String[] TAGS_WEEKDAY = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    @Bind(R.id.ib_order_add)
    ImageButton mIbOrderAdd;

    @Bind(R.id.label_order_close)
    TextView mLabelOrderClose;

    @Bind(R.id.rv_order)
    RecyclerView mRvOrder;

    @Bind(R.id.label_order_empty)
    TextView mLabelOrderEmpty;

    @Bind(R.id.rl_heat_now)
    RelativeLayout mRlHeatNow;

    @Bind(R.id.tv_order_temperature)
    TextView mTvOrderTemperature;

    @Bind(R.id.tv_temp_unit)
    TextView mTvTempUnit;

    @Bind(R.id.btn_heat_now)
    Button mBtnHeatNow;

    /**
     * Index of the day this fragment shows. It is passed to the adapter and the edit activity, and
     * compared against `OrderItemClickEvent`.
     */
    int mCurWeekday;
    /**
     * When true, the heat-now panel stays hidden in every state. It also picks the first of the
     * two label suffixes and is forwarded to the adapter and the edit activity.
     */
    boolean mHeaterOrWater;
    /**
     * Only `updateDevInfo` sets this, so it stays false until the host calls it. When true, it
     * hides the temperature and its unit.
     */
    boolean mIsTempControl;
    int mTempMax;
    int mTempMin;

    private OrderRecyclerViewAdapter mOrderAdapter;

    private OnFragmentInteractionListener mListener;
    /**
     * Set for three seconds after a heat-now tap, so taps in that window are dropped.
     */
    private boolean mIsOperate;

    /**
     * May be null. The adapter gets this same reference in `onViewCreated`, and later replacements
     * reach it only through `updateDevInfo`.
     */
    List<OrderModel> mWeekDayOrders;
    private boolean mIsOrderOpen;

    public int getCurWeekday() {
        return mCurWeekday;
    }

    public void setOrderOpen(boolean orderOpen) {
        mIsOrderOpen = orderOpen;
    }

    /**
     * Only stores the field. It does not refresh the adapter or the views; `updateDevInfo` does
     * both.
     */
    public void setWeekDayOrders(List<OrderModel> weekDayOrders) {
        mWeekDayOrders = weekDayOrders;
    }

    public GasBoilerOrderFragment() {
    }

    /**
     * The values go into the arguments `Bundle`, which Android keeps when it recreates the
     * fragment.
     */
    @SuppressWarnings("unused")
    public static GasBoilerOrderFragment newInstance(int weekday, boolean heaterOrWater, int tempMax, int tempMin) {
        GasBoilerOrderFragment fragment = new GasBoilerOrderFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_WEEKDAY, weekday);
        args.putBoolean(ARG_HEATER_OR_WATER, heaterOrWater);
        args.putInt(ARG_TEMP_MAX, tempMax);
        args.putInt(ARG_TEMP_MIN, tempMin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the weekday and both temperature limits stay 0, and the mode flag
        // stays false.
        if (getArguments() != null) {
            mCurWeekday = getArguments().getInt(ARG_WEEKDAY);
            mHeaterOrWater = getArguments().getBoolean(ARG_HEATER_OR_WATER);
            mTempMax = getArguments().getInt(ARG_TEMP_MAX);
            mTempMin = getArguments().getInt(ARG_TEMP_MIN);
        }

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gas_order, container, false);
        ButterKnife.bind(this, view);
        // Registering here and unregistering in `onDestroyView` limits the view-touching event
        // handlers to the time the views are bound. Unregistering comes before `unbind`, so no
        // event arrives while the fields are being nulled.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement the interface, `mListener` stays null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TypefaceUtils.setDinProTypeface(mTvOrderTemperature);

        // The list may still be null here if `updateDevInfo` has not run yet.
        mOrderAdapter = new OrderRecyclerViewAdapter(mWeekDayOrders, mCurWeekday, mHeaterOrWater);
        mOrderAdapter.setTempControl(mIsTempControl);
        mOrderAdapter.setOnClickListener(new OrderRecyclerViewAdapter.OnClickListener() {
            @Override
            public void onInfoClick(int position) {
                Intent intent = new Intent(getActivity(), OrderEditActivity.class);
                // The adapter position is used as the list index. The result is null when that
                // position is outside the list.
                intent.putExtra("extra.order.model", getOrderModelSomeDay(position));
                intent.putExtra("extra.temp.setting.min", mTempMin);
                intent.putExtra("extra.temp.setting.max", mTempMax);
                intent.putExtra("extra.cur.weekday", mCurWeekday);
                // True only when the list holds exactly one order; a null list gives false.
                intent.putExtra("extra.is.last.one", mWeekDayOrders != null && mWeekDayOrders.size() == 1);
                intent.putExtra("extra.is.add.or.edit", false);
                intent.putExtra("extra.is.heater.or.water", mHeaterOrWater);
                intent.putExtra("extra.is.temp.control", mIsTempControl);
                startActivity(intent);
            }

            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onItemLongClick(int position) {
                // Whether this is the last order decides the dialog's title and message. When not
                // last, the title includes the order's name, or an empty name if no model is
                // found.
                boolean isLastOne = mWeekDayOrders != null && mWeekDayOrders.size() == 1;
                final OrderModel orderModel = getOrderModelSomeDay(position);

                String title = isLastOne ? "确定删除最后一个场景?" : String.format("确定删除\"%s\"场景?",
                        orderModel != null ? orderModel.getName() : "");

                String message = isLastOne ? "删除该场景后, 全天将处于待机状态" : "删除该场景后, 这段时间将处于待机状态";

                //弹出对话框提醒是否删除
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(R.string.dlg_action_ok, new DialogInterface.OnClickListener() {
                            // Only the positive button deletes; cancel just dismisses the dialog.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //确定删除，执行删除操作
                                doDeleteOrder(orderModel);
                            }
                        })
                        .setNegativeButton(R.string.dlg_action_cancel, null)
                        .show();
                AlertDialogUtils.setDialogWidth(alertDialog);
            }

            @Override
            public void onAddClick() {
                // The adapter's add row goes through the same path as the add button.
                onOrderAddClick();
            }
        });

        mRvOrder.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvOrder.setLayoutManager(layoutManager);
        mRvOrder.setAdapter(mOrderAdapter);
        mRvOrder.setHasFixedSize(true);

        String suffix = mHeaterOrWater ? "暖气" : "热水";
        // Appends the mode suffix to the layout's text. This happens once each time the view is
        // created, because the layout is inflated fresh.
        mLabelOrderEmpty.setText(mLabelOrderEmpty.getText() + suffix);
        mLabelOrderClose.setText(mLabelOrderClose.getText() + suffix);

        // This sets the starting visibility. `updateView` may override it afterwards, but in the
        // true case it never shows the panel.
        if (mHeaterOrWater) {
            mRlHeatNow.setVisibility(View.GONE);
        } else {
            mRlHeatNow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads the device state on every resume, so changes made while paused, for example in
        // `OrderEditActivity`, become visible.
        updateView();
    }

    @OnClick(R.id.btn_heat_now)
    public void onHeatNowClick() {
        // Example: a tap at 0 s posts the event, a tap at 1 s is ignored, and a tap at 3.1 s posts
        // again. The `Handler` is created on the main thread, so the reset runs there.
        if (!mIsOperate) {
            mIsOperate = true;
            EventBus.getDefault().post(new HeaterNowClickEvent());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mIsOperate = false;
                }
            }, 3000);
        }
    }

    @OnClick(R.id.tv_order_temperature)
    public void onOrderTempClick() {
        EventBus.getDefault().post(new OrderTempClickEvent());
    }

    @OnClick(R.id.ib_order_add)
    public void onOrderAddClick() {
        // Unlike the edit path, this intent carries no order model and no last-one flag, so the
        // receiver sees their defaults.
        Intent intent = new Intent(getActivity(), OrderEditActivity.class);

        intent.putExtra("extra.temp.setting.min", mTempMin);
        intent.putExtra("extra.temp.setting.max", mTempMax);
        intent.putExtra("extra.cur.weekday", mCurWeekday);

        intent.putExtra("extra.is.add.or.edit", true);
        intent.putExtra("extra.is.heater.or.water", mHeaterOrWater);
        intent.putExtra("extra.is.temp.control", mIsTempControl);

        startActivity(intent);
    }

    public void onEventMainThread(HeaterNowStatusChangeEvent event) {
        boolean isHeaterOn = event.isOrderHeaterRunning();
        boolean isEnabled = event.isEnabled();
        updateHeaterNowView(isHeaterOn, isEnabled);

        // The second argument is true here and false when the same event is posted from
        // `updateView`. That lets receivers tell the two sources apart.
        EventBus.getDefault().post(new IsHeaterNowEvent(isHeaterOn, true));
    }

    public void onEventMainThread(OrderTempStatusChangeEvent event) {
        // Stores the value in the static field even when it is not positive. Only positive values
        // are shown, and a stored positive value also wins in later `updateView` calls on any
        // instance.
        sFakeTemp = event.getHeaterNowTemp();
        if (sFakeTemp > 0) {
            mTvOrderTemperature.setText(String.valueOf(sFakeTemp));
        }
    }

    public void onEventMainThread(OrderItemClickEvent event) {
        //如果被点击的不是当前日期, 则切换了日期, 刷新布局
        if (event.getWeekday() != mCurWeekday && mOrderAdapter != null) {
            mOrderAdapter.notifyDataSetChanged();
        }
    }

    public interface OnFragmentInteractionListener {

    }

    /**
     * A null model does nothing. The progress dialog is shown before the request and dismissed in
     * both callbacks. On success only an `OrderItemDeleteEvent` is posted; the list itself is not
     * changed here.
     */
    final void doDeleteOrder(OrderModel orderModel) {
        if (orderModel != null) {
            getBaseActivity().showProgressDlg("删除中");
            uOrderDeleteApi api = new uOrderDeleteApiImpl();
            // The request sends this fragment, the current device's id and the order's book id.
            api.deleteOrder(this, DeviceManager.getInstance().getCurDeviceId(), orderModel.getBookId(), new uOrderDeleteApi.ResultListener() {
                @Override
                public void onSuccess() {
                    getBaseActivity().dismissProgressDlg();
                    EventBus.getDefault().post(new OrderItemDeleteEvent());
                }

                @Override
                public void onFailure(ErrorInfo error) {
                    getBaseActivity().dismissProgressDlg();
                    getBaseActivity().showErrorDlg(error.getErrMsg());
                }
            });
        }
    }

    /**
     * Callers pass an adapter position. It returns null for a null list or any index at or past
     * its size.
     */
    final OrderModel getOrderModelSomeDay(int weekday) {
        return mWeekDayOrders != null && mWeekDayOrders.size() > weekday ? mWeekDayOrders.get(weekday) : null;
    }

    /**
     * Before the views exist, this only stores the fields, and the adapter picks them up when it
     * is created. After that, it also pushes them into the adapter.
     */
    public void updateDevInfo(List<OrderModel> weekdayOrder, boolean isOrderOpen, boolean isTempControl) {
        mWeekDayOrders = weekdayOrder;
        mIsOrderOpen = isOrderOpen;
        mIsTempControl = isTempControl;

        if (mOrderAdapter != null) {
            mOrderAdapter.setOrderModelList(mWeekDayOrders);
            mOrderAdapter.setTempControl(mIsTempControl);
            mOrderAdapter.notifyDataSetChanged();
        }

        updateView();
    }

    private void updateView() {
        // A null `mRvOrder` means the views are not bound. In that case nothing is touched, which
        // makes this callable from `updateDevInfo` at any time.
        if (mRvOrder != null) {
            // With temperature control on, the temperature and its unit are hidden. With it off,
            // they are shown.
            if (mIsTempControl) {
                mTvTempUnit.setVisibility(View.GONE);
                mTvOrderTemperature.setVisibility(View.GONE);
            } else {
                mTvTempUnit.setVisibility(View.VISIBLE);
                mTvOrderTemperature.setVisibility(View.VISIBLE);
            }

            uDeviceModel device = DeviceManager.getInstance().getCurDevice();
            // Only a device of type `uGasBoilerModel` updates the temperature and the button; any
            // other type skips that part.
            if (device != null && device instanceof uGasBoilerModel) {
                uGasBoilerModel gb = (uGasBoilerModel) device;
                // Example: if an event set `sFakeTemp` to 55, then 55 is shown whatever the device
                // reports. While it is 0, the device's heating-now temperature is shown.
                mTvOrderTemperature.setText(String.valueOf(sFakeTemp > 0 ? sFakeTemp : gb.getHeatingNowTemp()));
                // The button is enabled only when both the switch and the water are on.
                boolean isEnabled = gb.isSwitchOn() && gb.isWaterOn();
                updateHeaterNowView(gb.isOrderHeaterRunning(), isEnabled);

                EventBus.getDefault().post(new IsHeaterNowEvent(gb.isOrderHeaterRunning(), false));
            }

            // A closed state overrides everything else. Example: open with two orders shows the
            // list and hides the add button. Open with a null or empty list shows the add button
            // and the empty label instead.
            if (!mIsOrderOpen) {
                mRvOrder.setVisibility(View.GONE);
                mRlHeatNow.setVisibility(View.GONE);
                mIbOrderAdd.setVisibility(View.GONE);
                mLabelOrderEmpty.setVisibility(View.GONE);
                mLabelOrderClose.setVisibility(View.VISIBLE);
            } else if (mWeekDayOrders != null && !mWeekDayOrders.isEmpty()) {
                mRvOrder.setVisibility(View.VISIBLE);
                if (!mHeaterOrWater) {
                    mRlHeatNow.setVisibility(View.VISIBLE);
                }
                mIbOrderAdd.setVisibility(View.GONE);
                mLabelOrderEmpty.setVisibility(View.GONE);
                mLabelOrderClose.setVisibility(View.GONE);
            } else {
                mRvOrder.setVisibility(View.GONE);
                if (!mHeaterOrWater) {
                    mRlHeatNow.setVisibility(View.VISIBLE);
                }
                mIbOrderAdd.setVisibility(View.VISIBLE);
                mLabelOrderEmpty.setVisibility(View.VISIBLE);
                mLabelOrderClose.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The running state picks the button text, and the separate enabled flag controls taps. A
     * disabled button is dimmed to 35% opacity.
     */
    private void updateHeaterNowView(boolean isHeaterOn, boolean isEnabled) {
        if (isHeaterOn) {
            mBtnHeatNow.setText("取消加热");
        } else {
            mBtnHeatNow.setText("立即加热");
        }

        if (isEnabled) {
            mBtnHeatNow.setEnabled(true);
            mBtnHeatNow.setAlpha(1.0f);
        } else {
            mBtnHeatNow.setEnabled(false);
            mBtnHeatNow.setAlpha(0.35f);
        }
    }

    /**
     * Shared by all instances and kept for the life of the process. A value of 0 or less means no
     * usable temperature has arrived by event.
     */
    public static int sFakeTemp;
}
