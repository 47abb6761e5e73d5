/*
 * Lists vehicles in a RecyclerView on top of BaseRecyclerAdapter, which receives the list through
 * super(list). Every row uses one layout; onBindViewHolder, which is handed the row's
 * CarListEntity, fills plate number, age, unit, branch, line, fuel type and body length. Tapping a
 * row opens CarDetailedActivity with the vehicle's id as the "id" extra.
 */
package com.selnelix.pdbusconverge.homepage.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnelix.pdbusconverge.R;
import com.selnelix.pdbusconverge.homepage.home.activity.CarDetailedActivity;
import com.selnelix.pdbusconverge.homepage.home.bean.CarListEntity;
import com.selnelix.pdbusconverge.homepage.home.utils.BaseRecyclerAdapter;

import java.util.List;

public class CarListAdapter extends BaseRecyclerAdapter<BaseRecyclerAdapter.BaseRecyclerViewHolder, CarListEntity> {

    List<CarListEntity> mlist;
    Context mContext;
    private List<CarListEntity> list;

    /**
     * Item ids are row positions, so an id changes whenever rows are inserted or removed before
     * it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public CarListAdapter(List<CarListEntity> list, Context mContext) {
        super(list);
        this.list = list;
        this.mContext = mContext;
    }

    // 界面
    @Override
    public BaseRecyclerViewHolder createViewHolder(LayoutInflater inflater,
                                                   ViewGroup parent, int viewType) {
        return new ProductHolder(inflater.inflate(
                R.layout.item_choose_act_type1, parent, false));
    }

    /**
     * Every row has view type 0, so all rows share the one holder type built in createViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    // 赋值
    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder,
                                 int position, final CarListEntity data) {
        final ProductHolder productHolder = (ProductHolder) holder;
        productHolder.car_platenumber.setText(data.getPlatenumber());
        productHolder.car_autoage.setText(data.getAutoage());
        productHolder.car_districtunit.setText(data.getDistrictunit());
        productHolder.car_fgsmc.setText(data.getFgsmc());
        productHolder.car_line.setText(data.getLine());
        productHolder.car_fueltype.setText(data.getFueltype());
        // The length gets a unit suffix: a value of 12000 is shown as "12000mm".
        productHolder.car_bodylenght.setText(data.getCar_long() + "mm");
        /*
         * 跳转
         * */
        productHolder.view_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mContext launches the detail screen; the entity's id travels as the "id" extra.
                Intent intent = new Intent(mContext, CarDetailedActivity.class);
                intent.putExtra("id", data.getId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Java runs field initializers after super(itemView) returns, so each findView call below runs
     * once the item view has been handed to the base holder.
     */
    class ProductHolder extends BaseRecyclerAdapter.BaseRecyclerViewHolder {

        public ProductHolder(View itemView) {
            super(itemView);
        }

        public TextView car_platenumber = (TextView) findView(R.id.car_platenumber);
        public TextView car_autoage = (TextView) findView(R.id.car_autoage);
        public TextView car_districtunit = (TextView) findView(R.id.car_districtunit);
        public TextView car_fgsmc = (TextView) findView(R.id.car_fgsmc);
        public TextView car_line = (TextView) findView(R.id.car_line);
        public TextView car_fueltype = (TextView) findView(R.id.car_fueltype);
        public View view_layout = findView(R.id.view_layout);
        TextView car_bodylenght = (TextView) findView(R.id.car_bodylenght);
    }

}
