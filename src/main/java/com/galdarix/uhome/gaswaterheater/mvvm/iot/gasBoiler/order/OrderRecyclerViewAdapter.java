/*
 * Shows one weekday's list of OrderModel time periods in a RecyclerView, with an optional trailing
 * "+" row. setOrderModelList sets the list and decides whether the "+" row appears by comparing
 * the size with OrderModel.getItemMax. getItemCount and onBindViewHolder both depend on that
 * decision. Each bound row passes clicks to the registered OnClickListener. A normal item click
 * also records the selection, posts an OrderItemClickEvent on the default EventBus and redraws the
 * list. The selected weekday is kept in a static field shared by every instance, so only the
 * adapter whose mWeekday matches it highlights its chosen row.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.order;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.mvvm.base.model.OrderModel;
import com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.event.OrderItemClickEvent;
import com.galdarix.uhome.gaswaterheater.utils.TypefaceUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 让一个item为不可点击的item最为"+"
 */
public class OrderRecyclerViewAdapter extends RecyclerView.Adapter<OrderRecyclerViewAdapter.ViewHolder> {

    /**
     * Shared across all instances and set on an item click. Example: a click in the weekday-3
     * adapter makes this 3, so a weekday-5 adapter with the same mCurChooseIndex shows no
     * highlight.
     */
    public static int sChooseWeekDay;
    /**
     * Starts at -1, which matches no position, so nothing is highlighted until the first item
     * click.
     */
    private int mCurChooseIndex;
    private OnClickListener onClickListener;

    private List<OrderModel> mOrderModelList;
    /**
     * True when a trailing "+" row is added after the models.
     */
    private boolean mShowAdd;
    private int mWeekday;
    private boolean mIsHeaterOrWater;
    /**
     * 是否开启温度控制功能
     */
    public boolean isTempControl;

    @Bind(R.id.label_order_heater_now)
    TextView mLabelOrderHeaterNow;
    @Bind(R.id.iv_info)
    ImageView mIvInfo;
    @Bind(R.id.tv_start_time)
    TextView mTvStartTime;
    @Bind(R.id.iv_bar)
    ImageView mIvBar;
    @Bind(R.id.tv_end_time)
    TextView mTvEndTime;
    @Bind(R.id.tv_time_desc)
    TextView mTvTimeDesc;
    @Bind(R.id.tv_order_temperature)
    TextView mTvOrderTemperature;
    @Bind(R.id.tv_temp_unit)
    TextView mTvTempUnit;
    @Bind(R.id.rl_order_item)
    RelativeLayout mRlOrderItem;
    @Bind(R.id.ib_order_add)
    ImageButton mIbOrderAdd;
    @Bind(R.id.rl_order_add)
    RelativeLayout mRlOrderAdd;
    @Bind(R.id.root_order_item)
    RelativeLayout mRootOrderItem;

    /**
     * mIsHeaterOrWater must be set before setOrderModelList, because the item limit used there is
     * read from it.
     */
    public OrderRecyclerViewAdapter(List<OrderModel> orderModelList, int weekday, boolean isHeaterOrWater) {
        mCurChooseIndex = -1;
        mIsHeaterOrWater = isHeaterOrWater;
        setOrderModelList(orderModelList);
        setWeekday(weekday);
    }

    public void setTempControl(boolean tempControl) {
        isTempControl = tempControl;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    public List<OrderModel> getOrderModelList() {
        return mOrderModelList;
    }

    /**
     * Nothing here triggers a redraw, so callers must notify the adapter after changing the list.
     */
    public void setOrderModelList(List<OrderModel> orderModelList) {
        mOrderModelList = orderModelList;

        int itemMax = OrderModel.getItemMax(mIsHeaterOrWater);
        // Example: if getItemMax returns 6, a list of 6 or more hides the "+" row, while 5 items
        // or a null list show it.
        if (mOrderModelList != null && mOrderModelList.size() >= itemMax) {
            mShowAdd = false;
        } else {
            mShowAdd = true;
        }
    }

    /**
     * Only stores the value and does not rebind rows. The highlight check reads it at bind time.
     */
    public void setWeekday(int weekday) {
        this.mWeekday = weekday;
    }

    public OrderModel getOrderModel(int index) {
        // Returns null for a null list or any position outside it, which includes the "+" row's
        // position.
        if (mOrderModelList == null || index < 0 || mOrderModelList.size() <= index) {
            return null;
        }
        return mOrderModelList.get(index);
    }


    /**
     * Item, info and long-click callbacks receive the row index. onAddClick is only wired to the
     * "+" row.
     */
    interface OnClickListener {
        void onItemClick(int index);

        void onInfoClick(int index);

        void onItemLongClick(int index);

        void onAddClick();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gas_order, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        if (mIsHeaterOrWater) {
            holder.mLabelOrderHeaterNow.setVisibility(View.GONE);
        } else {
            holder.mLabelOrderHeaterNow.setVisibility(View.VISIBLE);
        }

        // A null list counts as empty, so position 0 then becomes the "+" row.
        int size = 0;
        if (mOrderModelList != null) {
            size = mOrderModelList.size();
        }

        // Any position past the last model is the "+" row. getItemCount adds at most one such row.
        if (position >= size) {
            // 不可点击的加"+"按钮
            holder.mRlOrderItem.setVisibility(View.GONE);
            holder.mRlOrderAdd.setVisibility(View.VISIBLE);

            // Listeners are set on every bind because holders are recycled between rows.
            holder.mIbOrderAdd.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onAddClick();
                }
            });
        } else {

            // 开启温度控制功能
            if (isTempControl) {
                holder.mTvOrderTemperature.setVisibility(View.GONE);
                holder.mTvTempUnit.setVisibility(View.GONE);
            } else {
                holder.mTvOrderTemperature.setVisibility(View.VISIBLE);
                holder.mTvTempUnit.setVisibility(View.VISIBLE);
            }

            OrderModel orderModel = getOrderModel(position);
            holder.mRlOrderItem.setVisibility(View.VISIBLE);
            holder.mRlOrderAdd.setVisibility(View.GONE);
            // Uses the position captured at bind time, while the item and long-click handlers ask
            // the holder for its current adapter position.
            holder.mIvInfo.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onInfoClick(position);
                }
            });

            // 开启温度控制功能, 点击无效果
            if (!isTempControl) {
                // The whole handler runs only when a listener is registered. It records the chosen
                // index and weekday, then calls notifyDataSetChanged so the highlight moves. Other
                // adapter instances are not notified.
                holder.mRlOrderItem.setOnClickListener(view -> {
                    if (onClickListener != null) {
                        onClickListener.onItemClick(holder.getAdapterPosition());
                        mCurChooseIndex = holder.getAdapterPosition();
                        sChooseWeekDay = mWeekday;
                        EventBus.getDefault().post(new OrderItemClickEvent(mWeekday,
                                getOrderModel(mCurChooseIndex), mIsHeaterOrWater, orderModel.isCurPeriod()));
                        notifyDataSetChanged();
                    }
                });
            } else {
                // Clears any click handler a recycled holder kept from an earlier bind.
                holder.mRlOrderItem.setOnClickListener(null);
            }

            holder.mRlOrderItem.setLongClickable(true);
            holder.mRlOrderItem.setOnLongClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onItemLongClick(holder.getAdapterPosition());
                }
                // Returning true consumes the long press, so the click handler does not also fire.
                return true;
            });

            // 修改item选中后的背景
            boolean isCurPress = false;
            // The weekday and the index must both match, because the index alone would highlight
            // the same row in every weekday's list.
            if (sChooseWeekDay == mWeekday && mCurChooseIndex == position) {
                isCurPress = true;
            }

            if (isCurPress) {
                holder.mRlOrderItem.setBackgroundColor(Color.parseColor("#E5E6E7"));
            } else {
                // Resets the background explicitly so a recycled holder does not keep the
                // highlight of the row it showed before.
                holder.mRlOrderItem.setBackgroundColor(Color.TRANSPARENT);
            }

            if (orderModel != null) {
                // 正在执行的方案字体颜色为蓝色, info按钮背景选中状态
                int tintColor = Color.parseColor("#2A2A2A");
                // The current period gets the primary color, a blue bar and a selected info icon.
                // Every other row resets all of these, which recycled holders need.
                if (orderModel.isCurPeriod()) {
                    tintColor = holder.mTvStartTime.getResources().getColor(R.color.primary_color);
                    holder.mIvInfo.setSelected(true);

                    holder.mTvStartTime.setTextColor(tintColor);
                    holder.mIvBar.setImageResource(R.drawable.shape_blue_square);
                    holder.mTvEndTime.setTextColor(tintColor);

                    holder.mTvTimeDesc.setTextColor(tintColor);
                    holder.mTvOrderTemperature.setTextColor(tintColor);
                    holder.mTvTempUnit.setTextColor(tintColor);
                } else {
                    tintColor = Color.parseColor("#2A2A2A");

                    holder.mIvInfo.setSelected(false);

                    holder.mTvStartTime.setTextColor(tintColor);
                    holder.mIvBar.setImageResource(R.drawable.shape_black_square);
                    holder.mTvEndTime.setTextColor(tintColor);

                    holder.mTvTimeDesc.setTextColor(tintColor);
                    holder.mTvOrderTemperature.setTextColor(tintColor);
                    holder.mTvTempUnit.setTextColor(tintColor);
                }

                holder.mTvStartTime.setText(orderModel.getBeginTime());
                holder.mTvEndTime.setText(orderModel.getEndTime());
                holder.mTvTimeDesc.setText(orderModel.getName());
                // getData fills the temperature text even when temperature control hides that
                // view.
                holder.mTvOrderTemperature.setText(orderModel.getData());
            }
        }
    }


    @Override
    public int getItemCount() {
        // Example: three models with mShowAdd true give 4, and position 3 is the "+" row.
        int size = (mOrderModelList != null) ? mOrderModelList.size() : 0;
        return (mShowAdd) ? size + 1 : size;
    }

    /**
     * Holds one row's views. Each row contains both the period layout and the "+" layout, and
     * onBindViewHolder toggles which one is visible.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.label_order_heater_now)
        TextView mLabelOrderHeaterNow;
        @Bind(R.id.iv_info)
        ImageView mIvInfo;
        @Bind(R.id.tv_start_time)
        TextView mTvStartTime;
        @Bind(R.id.iv_bar)
        ImageView mIvBar;
        @Bind(R.id.tv_end_time)
        TextView mTvEndTime;
        @Bind(R.id.tv_time_desc)
        TextView mTvTimeDesc;
        @Bind(R.id.tv_order_temperature)
        TextView mTvOrderTemperature;
        @Bind(R.id.tv_temp_unit)
        TextView mTvTempUnit;
        @Bind(R.id.rl_order_item)
        RelativeLayout mRlOrderItem;
        @Bind(R.id.ib_order_add)
        ImageButton mIbOrderAdd;
        @Bind(R.id.rl_order_add)
        RelativeLayout mRlOrderAdd;
        @Bind(R.id.root_order_item)
        RelativeLayout mRootOrderItem;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // This must come after ButterKnife.bind, because these fields are null until binding
            // fills them.
            TypefaceUtils.setDinProTypeface(mTvStartTime, mTvEndTime, mTvOrderTemperature, mTvTempUnit);
        }
    }
}
