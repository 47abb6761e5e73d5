/*
 * Lists bus lines in a RecyclerView on top of BaseRecyclerAdapter, which receives the list through
 * super(list). Each row shows the line name, its start and end stations, and the first and last
 * departure times at each end. Tapping a row opens LineDetailedActivity with the line's code as
 * "lineCode" and its name as "title".
 */
package com.selnelix.pdbusconverge.homepage.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnelix.pdbusconverge.R;
import com.selnelix.pdbusconverge.homepage.home.activity.LineDetailedActivity;
import com.selnelix.pdbusconverge.homepage.home.bean.LineListEntity;
import com.selnelix.pdbusconverge.homepage.home.utils.BaseRecyclerAdapter;

import java.util.List;

public class LineListAdaputer extends BaseRecyclerAdapter<BaseRecyclerAdapter.BaseRecyclerViewHolder, LineListEntity> {

    List<LineListEntity> mlist;
    Context mContext;

    // 构造方法
    public LineListAdaputer(Context mContext, List<LineListEntity> list) {
        // The base class gets the list for binding; mlist holds the same list object.
        super(list);
        mlist = list;
        this.mContext = mContext;
    }

    // 界面
    @Override
    public BaseRecyclerViewHolder createViewHolder(LayoutInflater inflater,
                                                   ViewGroup parent, int viewType) {
        return new ProductHolder(inflater.inflate(
                R.layout.item_linelist_adapte, parent, false));
    }

    /**
     * A single view type, so every row uses the holder from createViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    // 赋值
    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder,
                                 int position, final LineListEntity data) {
        final ProductHolder productHolder = (ProductHolder) holder;
        productHolder.line_name.setText(data.getName());
        // Start and end stations, each followed by its first and last times in the lines below.
        productHolder.line_sstationname.setText(data.getStartStationName());
        productHolder.line_estationname.setText(data.getEndStationName());
        productHolder.line_sstationfirsttime.setText(data.getStartStationFirstTime());
        productHolder.line_sstationendtime.setText(data.getStartStationEndTime());
        productHolder.line_estationfirsttime.setText(data.getEndStationFirstTime());
        productHolder.line_estationendtime.setText(data.getEndStationEndTime());
        productHolder.view_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen gets the line code to look the line up and the name to show as
                // its title.
                Intent i = new Intent(mContext, LineDetailedActivity.class);
                i.putExtra("lineCode", data.getLineCode());
                i.putExtra("title", data.getName());
                mContext.startActivity(i);
            }
        });
    }

    // 控件
    class ProductHolder extends BaseRecyclerAdapter.BaseRecyclerViewHolder {
        public ProductHolder(View itemView) {
            super(itemView);
        }

        public TextView line_name = (TextView) findView(R.id.line_name);
        public TextView line_sstationname = (TextView) findView(R.id.line_sstationname);
        public TextView line_estationname = (TextView) findView(R.id.line_estationname);
        public TextView line_sstationfirsttime = (TextView) findView(R.id.line_sstationfirsttime);
        public TextView line_sstationendtime = (TextView) findView(R.id.line_sstationendtime);
        public TextView line_estationfirsttime = (TextView) findView(R.id.line_estationfirsttime);
        public View view_layout = findView(R.id.view_layout);
        TextView line_estationendtime = (TextView) findView(R.id.line_estationendtime);
    }
}
