/*
 * Binds one row per RealbuszdMessageEntity, showing a 1-based index, the entity's getZdname text
 * and an image chosen by whether the row's position appears in listCarID.
 */
package com.selnelix.pdbusconverge.homepage.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnelix.pdbusconverge.R;
import com.selnelix.pdbusconverge.homepage.home.bean.RealbuszdMessageEntity;

import java.util.List;


public class NowBusAdapter extends RecyclerView.Adapter<NowBusAdapter.ViewHolder> {

    private List<RealbuszdMessageEntity> mDataList;

    private LayoutInflater inflater;

    private Context context;

    /**
     * Zero-based row positions that get the xingshibus image; they are matched by value, since
     * contains autoboxes the int position.
     */
    private List<Integer> listCarID;

    /**
     * Position compared in onBindViewHolder; the first bind of that position clears isfirst.
     */
    private int onclickId;

    private boolean isfirst = true;

    public NowBusAdapter(List<RealbuszdMessageEntity> mDataList, Context context, List<Integer> listCarID,
                         int onclickId) {
        this.mDataList = mDataList;
        this.listCarID = listCarID;
        this.inflater = LayoutInflater.from(context);
        this.onclickId = onclickId;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public NowBusAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_zhandian, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.zdname = ((TextView) view.findViewById(R.id.rb4_zdname1));
        holder.zdId = ((TextView) view.findViewById(R.id.rb4_zdindex));
        holder.mImg = ((ImageView) view.findViewById(R.id.rb4_imgcar1));
        return holder;
    }

    @Override
    public void onBindViewHolder(NowBusAdapter.ViewHolder holder, int position) {
        if (position == onclickId) {
            holder.zdname.setText(mDataList.get(position).getZdname());
            if (isfirst) {
                isfirst = false;
            }
        } else {
            holder.zdname.setText(mDataList.get(position).getZdname());
        }
        // The index shown is position + 1, so position 0 displays 1.
        holder.zdId.setText(String.valueOf(position + 1));
        // A null or empty listCarID gives every row the xingshibustouming image; otherwise
        // positions found in it get xingshibus. An image is set in every case, so a recycled
        // holder never keeps a stale one.
        if (listCarID != null && listCarID.size() != 0) {
            if (listCarID.contains(position)) {
                holder.mImg.setImageResource(R.mipmap.xingshibus);
            } else {
                holder.mImg.setImageResource(R.mipmap.xingshibustouming);
            }
        } else {
            holder.mImg.setImageResource(R.mipmap.xingshibustouming);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView zdId;
        TextView zdname;
        ImageView mImg;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


}
